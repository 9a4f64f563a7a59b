/*
 * Binds chat-room rows: cover image with corners, title, a hot marker, online count and a tag. The
 * constructor turns the cached label data into an id-to-text map once, and convert looks tags up
 * there. Rooms of type ROOM_MIC_1V1 show a fixed 1v1 label instead of a looked-up tag.
 */
package com.belvolio.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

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
import java.util.Locale;
import java.util.Map;

public class FamilyChatRoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    /**
     * Filled only in the constructor, so labels cached later do not appear until a new adapter is
     * made.
     */
    Map<Long, String> tags = new HashMap<>();
    public FamilyChatRoomAdapter(int layoutResId, List<RoomBean> data) {
        super(layoutResId, data);
        List<TagItemBean> labelData = StaticResourceManager.getInstance().getLabelData();
        for (TagItemBean bean: labelData) {
            tags.put(bean.getId(), bean.getTag());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        // Locale.US keeps the number in Western digits whatever the device locale is.
        String onlineStr = String.format(Locale.US, AppUtils.getString(R.string.online_tip), item.getRoomUserCount());
        ImageUtil.displayWithCorner((ImageView) helper.getView(R.id.iv_head), UrlManager.getRealHeadPath(item.getRoomPicUrl()), 0);
        // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so the hot icon keeps
        // its space. For example, 6 users shows it and 5 hides it.
        helper.setText(R.id.tv_room_name, item.getRoomTitle())
                .setVisible(R.id.iv_hot, item.getRoomUserCount()>=6)
                .setText(R.id.tv_user_count, onlineStr)
                .setText(R.id.tv_tag, item.getRoomType() == AudioRoomManager.ROOM_MIC_1V1 ? AppUtils.getString(R.string._1v1) : getLabel(item.getRoomTagId()));
    }

    /**
     * Returns "" when the id has no entry (the map returns null) or its text is empty. The long id
     * is boxed to a Long key, matching the map's key type.
     */
    private String getLabel(long id){
        String label = tags.get(id);
        return TextUtils.isEmpty(label)?"":label;
    }

}
