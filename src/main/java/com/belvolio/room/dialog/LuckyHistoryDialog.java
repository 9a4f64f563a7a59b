/*
 * Shows a closable dialog that lists lucky-history records in a vertical scrolling list. initView
 * connects the list to an adapter that starts empty and makes the close icon dismiss the dialog.
 * Callers then pass records through bind, which replaces the adapter's whole data set.
 */
package com.belvolio.room.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.adapter.LuckyHistoryAdapter;
import com.lee.module_base.api.bean.room.LuckyHistoryBean;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class LuckyHistoryDialog extends CommonDialog {

    private RecyclerView recyclerView;
    private LuckyHistoryAdapter adapter;
    private ImageView ivClose;

    public LuckyHistoryDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_lucky_history, container, false);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list so the view can render before any records arrive; bind swaps
        // in the real data later.
        adapter = new LuckyHistoryAdapter(R.layout.item_lucky_history, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the shown rows rather than appending to them. The adapter is only created in
     * initView, so this must run after the view has been built.
     */
    public void bind(List<LuckyHistoryBean> beanList) {
        adapter.setNewData(beanList);
    }
}
