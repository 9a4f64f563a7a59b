/*
 * A footer view that lists soul gem level ranges in a vertical RecyclerView. Its rows are filled
 * once, when the view is constructed, from the static SoulGemCenterActivity.beans list. Each row
 * shows a start-to-end range and the level it maps to.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.user.activity.SoulGemCenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SoulGemFootView extends RelativeLayout {

    private View view;
    private RecyclerView mRecyclerView;
    private SoulGemLevelAdapter soulGemLevelAdapter;


    public SoulGemFootView(Context context) {
        super(context);
        initView(context);
    }

    public SoulGemFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SoulGemFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context){
        // Inflates with this view as the root, so the layout's children are attached directly
        // inside this RelativeLayout.
        view = LayoutInflater.from(context).inflate(R.layout.view_soul_gem_foot, this);
        mRecyclerView = view.findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        soulGemLevelAdapter = new SoulGemLevelAdapter(R.layout.item_soul_gem_level);
        mRecyclerView.setAdapter(soulGemLevelAdapter);
        // The static list is read when the view is constructed, so beans must be filled before
        // this view is created for its rows to appear.
        soulGemLevelAdapter.setNewData(SoulGemCenterActivity.beans);


    }
    private static class SoulGemLevelAdapter extends BaseQuickAdapter<LevelBean,BaseViewHolder>{

        public SoulGemLevelAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, LevelBean item) {
            // The range text is start and end joined by a dash; for example, "1" and "10" give
            // "1-10". A bean made with the no-argument constructor shows "null-null".
            helper.setText(R.id.tv_soul_level_value,item.levelStart+"-"+item.levelEnd)
                    .setText(R.id.tv_user_soul_level,item.level);
        }
    }

    /**
     * A plain holder for one level row; all three values are display strings.
     */
    public static class LevelBean{
        public String levelStart;
        public String levelEnd;
        public String level;

        public LevelBean(String levelStart, String levelEnd, String level) {
            this.levelStart = levelStart;
            this.levelEnd = levelEnd;
            this.level = level;
        }

        public LevelBean() {
        }
    }
}
