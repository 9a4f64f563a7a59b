/*
 * Lists medal slots in three row kinds: worn medals, add slots and locked slots, each with its own
 * layout. Only worn rows are bound with data: a medal image and a name, plus a click on the cancel
 * icon. The isMedal, isAdd and isLock helpers let click handlers check a position's kind,
 * returning false when the position has no item.
 */
package com.belvolio.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class WearingMedalsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These ids are the values items return from getItemType, and addItemTypes maps each one to
     * its layout.
     */
    public static final int TYPE_WEARING = 1;
    public static final int TYPE_ADD = 2;
    public static final int TYPE_LOCK = 3;


    public WearingMedalsAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemTypes();
    }

    private void addItemTypes() {
        addItemType(TYPE_WEARING, R.layout.item_medals_type_weared);
        addItemType(TYPE_ADD, R.layout.item_medals_type_add);
        addItemType(TYPE_LOCK, R.layout.item_medals_type_lock);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity baseBean) {
        // Add and lock rows are shown exactly as their layouts define, with no data bound.
        switch (baseBean.getItemType()) {
            case TYPE_WEARING:
                baseViewHolder.addOnClickListener(R.id.iv_cancel);
                // Items of the wearing type must be MedalAdapterBean instances, or this cast
                // throws.
                setUi(baseViewHolder, (MedalAdapter.MedalAdapterBean) baseBean);
                break;
            default:
                break;
        }
    }

    private void setUi(BaseViewHolder holder, MedalAdapter.MedalAdapterBean baseBean) {
        ImageView ivIcon = holder.getView(R.id.item_iv_big_medal);
        TextView tvTitle = holder.getView(R.id.item_tv_title);
        // The bean's level is used as an index into its level list, so it must fall within that
        // list's range.
        ImageUtil.displayImage(ivIcon, UrlManager.getRealHeadPath(baseBean.getLeve().get(baseBean.getLevel()).getImage()), 0);
        tvTitle.setText(baseBean.getName());
    }

    public boolean isMedal(int pos) {
        // getItem returns null for a position outside the data, which is why each check guards
        // before reading the type.
        MultiItemEntity item = getItem(pos);
        if (item == null) return false;
        return item.getItemType() == TYPE_WEARING;
    }

    public boolean isAdd(int pos) {
        MultiItemEntity item = getItem(pos);
        if (item==null) return false;
        return item.getItemType()==TYPE_ADD;
    }
    public boolean isLock(int pos) {
        MultiItemEntity item = getItem(pos);
        if (item==null) return false;
        return item.getItemType()==TYPE_LOCK;
    }


}
