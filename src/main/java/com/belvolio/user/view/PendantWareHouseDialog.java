/*
 * Shows the user's owned pendants in a horizontal list, where one can be selected and then worn or
 * taken off through a server call. setData builds the list and adapter, marks the currently worn
 * pendant, and wires the item taps and the submit button. Item taps move the single selection and
 * relabel the button from that pendant's status. Submit asks for confirmation and sends the dress
 * request through GoodsModel; on success it flips the pendant's status and posts a
 * ProfilePendantEvent before closing. The adapter's per-item selected state, read through
 * getState, is what links the tap handler to the submit handler.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.user.adapter.PendantHouseAdapter;
import com.belvolio.user.model.GoodsModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.event.ProfilePendantEvent;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.CommonDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PendantWareHouseDialog extends CommonDialog {
    private RecyclerView recyclerView;
    private TextView tvSubmit;
    private GoodsModel model = new GoodsModel();
    private List<UserProfileBean.Pendant> list;

    public PendantWareHouseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_pendant_war_house, null, false);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        tvSubmit = findViewById(R.id.tv_submit);
    }

    /**
     * Needs initView to have assigned recyclerView and tvSubmit first, and returns this so it can
     * be chained into show. A currentId above zero means a pendant is worn, so the button starts
     * as take off; zero or below gives the dress-up label.
     */
    public CommonDialog setData(List<UserProfileBean.Pendant> list,long currentId) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        PendantHouseAdapter pendantHouseAdapter = new PendantHouseAdapter(R.layout.item_pendant_house,list);
        recyclerView.setAdapter(pendantHouseAdapter);
        pendantHouseAdapter.changeState(currentId,true);
        if (currentId>0){
            tvSubmit.setText(R.string.take_off);
        }else {
            tvSubmit.setText(R.string.pendant_dress_up_bt);

        }
        pendantHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions past the end of the data.
                if (position<pendantHouseAdapter.getData().size()) {
                    UserProfileBean.Pendant pendant = pendantHouseAdapter.getData().get(position);
                    // Clears selection and the current flag on every pendant, so only the tapped
                    // one stays selected.
                    for (UserProfileBean.Pendant datum : pendantHouseAdapter.getData()) {
                        pendantHouseAdapter.changeState(datum,false);
                        datum.setCurrent(false);
                    }
                    pendantHouseAdapter.changeState(pendant,true);
                    LogUtils.iTag("mydata","pendant:"+pendant.hashCode()+",status:"+pendant.getStatus());
                    int textRes;
                    // Status 1 means worn, so the button offers take off; any other status offers
                    // dress up.
                    if (pendant.getStatus()==1){
                        textRes = R.string.take_off;;
                    }else {
                        textRes = R.string.pendant_dress_up_bt;
                    }
                    tvSubmit.setText(textRes);
                    // A full refresh is needed because the loop may have changed every row's
                    // state.
                    pendantHouseAdapter.notifyDataSetChanged();
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only the first selected pendant; with none selected, the tap does
                // nothing.
                for (UserProfileBean.Pendant datum : pendantHouseAdapter.getData()) {
                    boolean state = pendantHouseAdapter.getState(datum);
                    if (state) {
                        put(pendantHouseAdapter,datum);
                        break;
                    }

                }
            }
        });
        return this;
    }

    private void put(PendantHouseAdapter pendantHouseAdapter,UserProfileBean.Pendant datum) {
        int txtRes;
        // The confirmation text follows the same rule as the button: status 1 asks to take off,
        // and anything else asks to wear.
        if (datum.getStatus()==1){
            txtRes = R.string.sure_takeoff_pendant;
        }else {
            txtRes = R.string.sure_wearing_pendant;
        }
        new TwoButtonDialog(getContext())
                .setContent(getContext().getString(txtRes))
                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        LoadingDialog.getInstance(getContext()).show();
                        model.dressUp(datum, new RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>() {
                            @Override
                            public void onSuccess(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean specialBeansBean) {
                                // A returned status of 0 clears selection and the current flag on
                                // every pendant in the list.
                                if (specialBeansBean.getStatus()==0){
                                    List<UserProfileBean.Pendant> data = pendantHouseAdapter.getData();
                                    if (data!=null) {
                                        for (UserProfileBean.Pendant datum1 : data) {
                                            pendantHouseAdapter.changeState(datum1,false);
                                            datum1.setCurrent(false);
                                        }
                                    }
                                }
                                // Flips the local status whatever the response status was: 0
                                // becomes 1 and any other value becomes 0. The new value is then
                                // broadcast so other screens can update.
                                datum.setStatus(datum.getStatus()==0?1:0);
                                LogUtils.iTag("mydata","pendant:"+datum.hashCode()+",status:"+datum.getStatus());
                                EventBus.getDefault().post(new ProfilePendantEvent(datum,datum.getStatus()));
                                LoadingDialog.getInstance(getContext()).dismiss();
                                dismiss();
                            }

                            @Override
                            public void onError(ApiException e) {
                                // On failure only the loading indicator closes; the dialog stays
                                // open and the pendant's status is unchanged.
                                LoadingDialog.getInstance(getContext()).dismiss();
                            }
                        });
                    }
                })
                .setCancel(R.string.cancel, null)
                .show();
    }
}
