/*
 * Shows a closable dialog that lays out lucky-draw results in a three-column grid. initView
 * attaches an adapter holding an empty list and makes the close icon dismiss the dialog. bindData
 * later replaces the grid contents.
 */
package com.belvolio.room.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.adapter.LuckyResultAdapter;
import com.lee.module_base.api.bean.room.LuckyResultBean;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class LuckyResultDialog extends CommonDialog {

    private RecyclerView recyclerView;
    private LuckyResultAdapter adapter;
    private ImageView ivClose;

    public LuckyResultDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_lucky_result, container, false);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        ivClose = findViewById(R.id.iv_close);
        // Three columns per row: for example, seven results fill two full rows and put one item
        // alone in the third.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LuckyResultAdapter(R.layout.item_lucky_result, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Replaces the whole result set. If this is called before initView has created the adapter,
     * the data is dropped rather than stored.
     */
    public void bindData(List<LuckyResultBean> results) {
        if (adapter != null) adapter.setNewData(results);
    }
}
