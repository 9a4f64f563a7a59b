/*
 * Shows a batch of gashapon results in a two-column grid, and closes through its close icon.
 * setData stores the result list and returns the dialog for chaining. show then adds the chips
 * among those results to the user's stored chip count, hands the list to the adapter, and opens
 * the dialog.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.user.adapter.TwistResultAdapter;
import com.lee.module_base.api.bean.user.GashaponResult;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc TwistResultMoreDialog 扭蛋结果
 **/
public class TwistResultMoreDialog extends CommonDialog {
    RecyclerView recyclerView;
    TwistResultAdapter twistResultAdapter;
    ImageView ivClose;
    /**
     * Results from setData. When this is null, show opens the dialog with the empty list the
     * adapter was created with.
     */
    private List<GashaponResult> gashaponResults;

    public TwistResultMoreDialog(Context context) {
        super(context, R.style.Dialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(0x00000000);
            window.setNavigationBarColor(0x00000000);
        }

    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_twist_result_more, null, false);
    }

    @Override
    protected void initView() {
        // Outside taps do not close the dialog; only the close icon dismisses it.
        setCanceledOnTouchOutside(false);
        recyclerView = findViewById(R.id.recycle_view);
        ivClose = findViewById(R.id.iv_close);


        List<Object> data = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            data.add(new Object());
        }
        // The adapter starts empty; show supplies the real results.
        twistResultAdapter = new TwistResultAdapter(R.layout.layout_twist_result, new ArrayList());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(twistResultAdapter);
        ivClose.setOnClickListener((view) -> {
            dismiss();
        });
    }

    /**
     * Returns the dialog typed as CommonDialog, and a chained show() still runs this class's
     * override.
     */
    public CommonDialog setData(List<GashaponResult> gashaponResults) {
        this.gashaponResults = gashaponResults;
        return this;
    }

    @Override
    public void show() {
        if (gashaponResults != null) {
            // Sums the chipNum of entries whose goodsType is "chip", using TextUtils.equals, which
            // accepts null. For example, chip 5, chip 3 and a non-chip item give 8.
            int suipianNum = 0;
            for (GashaponResult gashaponResult : gashaponResults) {
                if (TextUtils.equals(gashaponResult.getGoodsType(), "chip")) {
                    suipianNum += gashaponResult.getChipNum();
                }
            }
            // Adds to the current stored count, so every call to show with the same results adds
            // their chips again.
            UserManager.getInstance().setSuipianNum(UserManager.getInstance().getSuipianNum() + suipianNum);
            twistResultAdapter.setNewData(gashaponResults);
        }
        super.show();
    }
}
