/*
 * Shows one row of the level table per list position, using three parallel arrays: level ranges,
 * rank icons and experience ranges. The list items themselves are never read.
 */
package com.belvolio.user.adapter;

import androidx.annotation.Nullable;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LevelAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Each array has eight entries, and entry i covers five levels.
     */
    public static final String[] LEVELS = {"LV1-LV5", "LV6-LV10", "LV11-LV15", "LV16-LV20", "LV21-LV25", "LV26-LV30", "LV31-LV35", "LV36-LV40"};
    public static final int[] RESES = {R.drawable.icon_level5, R.drawable.icon_level10, R.drawable.icon_level15, R.drawable.icon_level20, R.drawable.icon_level25, R.drawable.icon_level30, R.drawable.icon_level35, R.drawable.icon_level40};
    public static final String[] EXPERIENCES = {"0-2639", "2640-8039", "8040-88999", "89000-430399", "430400-1550399","1550400-5537999","5538000-22204666","22204667-47000000"};

    public LevelAdapter(int layoutResId, @Nullable List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The row position indexes all three arrays, so the list must hold at most eight items.
        // For example, position 2 shows LV11-LV15 with 8040-88999.
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_level, LEVELS[adapterPosition]);
        helper.setImageResource(R.id.iv_rank_insignia, RESES[adapterPosition]);
        helper.setText(R.id.tv_experience, EXPERIENCES[adapterPosition]);
    }
}
