/*
 * Binds room cards for the join list from OnlineJoinBean. It fills the same view ids and uses the
 * same steps as the followed-room cards: the title in the name view, the picture as a static image
 * resolved through UrlManager, and the user count as text.
 */
package com.belvolio.home.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.OnlineJoinBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

public class OnlineJoinAdapter extends BaseQuickAdapter<OnlineJoinBean, BaseViewHolder> {

    public OnlineJoinAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineJoinBean item) {
        ImageView imageView = helper.getView(R.id.iv_head_pic);
        helper.setText(R.id.tv_user_name, item.getRoomTitle());
        ImageUtil.displayStaticImage(imageView, UrlManager.getRealHeadPath(item.getRoomPicUrl()));
        helper.setText(R.id.tv_hot_room_num, String.valueOf(item.getRoomUserCount()));
    }
}
