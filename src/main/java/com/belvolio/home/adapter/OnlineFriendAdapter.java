/*
 * Binds cards for online friends and the rooms they are in, reading the user part and the room
 * part of each FriendOnlineBean. The constructor builds a label id-to-text map from static label
 * data, and getLabel reads from that map.
 */
package com.belvolio.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.friend.FriendOnlineBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineFriendAdapter extends BaseQuickAdapter<FriendOnlineBean, BaseViewHolder> {

    private Map<Long, String> tags = new HashMap<>();

    public OnlineFriendAdapter(int layoutResId) {
        super(layoutResId);
        List<TagItemBean> tagL = StaticResourceManager.getInstance().getLabelData();
        for (TagItemBean tag : tagL) {
            tags.put(tag.getId(), tag.getTag());
        }
    }

    /**
     * Falls back to an empty string when the id is unknown or its label is empty.
     */
    private String getLabel(long id) {
        String label = tags.get(id);
        if (TextUtils.isEmpty(label)) {
            return "";
        } else {
            return label;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendOnlineBean item) {
        UserBean user = item.getUser();
        RoomBean model = item.getModel();
        // A bean missing either the user or the room is skipped, and the row's views are not
        // written.
        if (user == null || model == null) {
            return;
        }
        ImageView imageView = helper.getView(R.id.iv_feed_room_item_pic);
        // The room title gets a fixed suffix. The hot tag becomes invisible (not gone) below six
        // users.
        helper.setText(R.id.tv_feed_user_name, user.nickName)
                .setText(R.id.tv_playing_room_name, model.getRoomTitle() + "的聊天室")
                .setVisible(R.id.iv_room_hot_tag, model.getRoomUserCount() >= 6)
                .setText(R.id.tv_feed_room_item_num, String.valueOf(model.getRoomUserCount()));
        // The picture shown is the friend's head picture, not the room picture.
        ImageUtil.displayStaticImage(imageView, UrlManager.getRealHeadPath(user.headPicUrl));

    }
}
