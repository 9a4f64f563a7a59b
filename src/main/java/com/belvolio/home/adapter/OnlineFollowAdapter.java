/*
 * Binds followed rooms into small cards. Each card shows the room title in the name view, the room
 * picture as a static image resolved through UrlManager, and the user count as plain text.
 */
package com.belvolio.home.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

public class OnlineFollowAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    public OnlineFollowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {

        ImageView imageView = helper.getView(R.id.iv_head_pic);
        // The room title goes into the view named for the user name, and the room picture goes
        // into the head view.
        helper.setText(R.id.tv_user_name, item.getRoomTitle());
        ImageUtil.displayStaticImage(imageView, UrlManager.getRealHeadPath(item.getRoomPicUrl()));
        helper.setText(R.id.tv_hot_room_num, String.valueOf(item.getRoomUserCount()));
    }
}
