/*
 * Binds room cards for a home feed list. The constructors load the tag labels once into an
 * id-to-name map, and convert uses that map to show each room's tag. Two pieces of outside state
 * change what a row shows. The search flag set through setIsSearch controls the lock icon. The
 * per-room footmark map filled through setFootMark controls the footmark icon. Both are read only
 * when a row is bound, so changes appear on the next bind. Card background and tag colour cycle
 * with the row's adapter position.
 */
package com.belvolio.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHomeRoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    /**
     * Label id to label text, filled from the static label data when the adapter is built.
     */
    private Map<Long, String> tags = new HashMap<>();

    private boolean isSearch;
    /**
     * Room id to footmark flag. A room with no entry counts as false.
     */
    Map<Long, Boolean> mapFootMarks = new HashMap<>();

    public NewHomeRoomAdapter(int layoutResId) {
        super(layoutResId);
        List<TagItemBean> tagL = StaticResourceManager.getInstance().getLabelData();
        StaticResourceManager.getInstance().getCountryData();
        for (TagItemBean tag : tagL) {
            tags.put(tag.getId(), tag.getTag());
        }
    }

    /**
     * Builds the same tag map as the one-argument constructor, for an adapter created with initial
     * data.
     */
    public NewHomeRoomAdapter(int layoutResId, List<RoomBean> data) {
        super(layoutResId, data);
        List<TagItemBean> tagL = StaticResourceManager.getInstance().getLabelData();
        for (TagItemBean tag : tagL) {
            tags.put(tag.getId(), tag.getTag());
        }
    }

    public void setIsSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        ImageUtil.displayWithCorner((ImageView) helper.getView(R.id.iv_feed_room_item_pic), UrlManager.getRealHeadPath(item.getRoomPicUrl()), 8);

        // The hot tag appears at six or more users. In 1v1 mic rooms the tag text is the 1v1
        // string instead of the room's label.
        helper.setText(R.id.tv_feed_room_item_name, item.getRoomTitle())
                .setGone(R.id.iv_room_hot_tag, item.getRoomUserCount() >= 6)
                .setText(R.id.tv_feed_room_item_num, item.getRoomUserCount() + "人")
                .setText(R.id.tv_feed_room_item_tag1, item.getRoomType() == AudioRoomManager.ROOM_MIC_1V1 ? AppUtils.getString(R.string._1v1) : getLabel(item.getRoomTagId()));
        View ll = helper.getView(R.id.iv_room_lock);
        // The lock icon needs both a non-empty cipher and search mode. Outside search, locked
        // rooms show no lock.
        if (!TextUtils.isEmpty(item.getCipher()) && isSearch) {
            ll.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.GONE);
        }
        // UI更新显示和隐藏
        long familyId = item.getFamily();
        if (familyId != 0) {
            // setVisible(false) makes the layout invisible but keeps its space, while the else
            // branch uses setGone and removes it.
            helper.setVisible(R.id.ll_family_layout, false);//有家族的时候，暂停显示
            helper.setText(R.id.tv_family_name,item.getFamilyName());
        } else {
            helper.setGone(R.id.ll_family_layout, false);
        }

        // A missing entry gives null, so the null check keeps unboxing from throwing.
        Boolean isFootMark = mapFootMarks.get(item.getRoomId());
        if (isFootMark != null && isFootMark) {
            helper.setGone(R.id.iv_foot_mark, true);
        } else {
            helper.setGone(R.id.iv_foot_mark,false);
        }

        LinearLayout linearLayout = helper.getView(R.id.ll_item_bg);
        TextView tvTag = helper.getView(R.id.tv_feed_room_item_tag1);

        // 按位置循环切换背景和标签颜色
        int number = helper.getAdapterPosition() % 7;
        if (number == 1) {
            if (linearLayout == null) {
                return;
            } else {
                linearLayout.setBackgroundResource(R.drawable.shape_ff5f7e_feed_list);
                tvTag.setTextColor(Color.parseColor("#FF5F7E"));
            }
        } else if (number == 2) {
            if (linearLayout == null) {
                return;
            }else{
                linearLayout.setBackgroundResource(R.drawable.shape_ffca2e_feed_list);
                tvTag.setTextColor(Color.parseColor("#FFCA2E"));
            }
        } else if (number == 3) {
            if (linearLayout == null) {
                return;
            }else{
                linearLayout.setBackgroundResource(R.drawable.shape_9da3b5_feed_list);
                tvTag.setTextColor(Color.parseColor("#9DA3B5"));
            }
        } else if (number == 4) {
            linearLayout.setBackgroundResource(R.drawable.shape_ad54fe_feed_list);
            tvTag.setTextColor(Color.parseColor("#AD54FE"));
        } else if (number == 5) {
            linearLayout.setBackgroundResource(R.drawable.shape_3abbff_feed_list);
            tvTag.setTextColor(Color.parseColor("#3ABBFF"));
        } else if (number == 6) {
            linearLayout.setBackgroundResource(R.drawable.shape_ff53a1_feed_list);
            tvTag.setTextColor(Color.parseColor("#FF53A1"));
        } else if (number == 7) {
            linearLayout.setBackgroundResource(R.drawable.shape_3de2c1_feed_list);
            tvTag.setTextColor(Color.parseColor("#3DE2C1"));
        }
    }

    /**
     * Returns an empty string for an unknown id or an empty label, so a TextView never receives
     * null.
     */
    private String getLabel(long id) {
        String label = tags.get(id);
        if (TextUtils.isEmpty(label)) {
            return "";
        } else {
            return label;
        }
    }

    /**
     * Only records the flag. The icon changes when the row is next bound.
     */
    public void setFootMark(long roomId, boolean isFootMark) {
        mapFootMarks.put(roomId, isFootMark);
    }
}
