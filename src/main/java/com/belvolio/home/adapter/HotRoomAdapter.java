/*
 * Shows hot rooms as a sectioned grid of square cells. Header rows display the section title and
 * content rows display a room's cover, title and user count. Cell size is computed once from the
 * screen width and applied to each content cell.
 */
package com.belvolio.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.home.bean.HomeDiscoverRoomBean;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;

import java.util.List;

public class HotRoomAdapter extends BaseSectionQuickAdapter<HomeDiscoverRoomBean, BaseViewHolder> {

    /**
     * Width and height in pixels of every room cell. The screen width minus 64dp is split into
     * three equal parts; for example, 1080px at 3x density gives (1080 - 192) / 3 = 296.
     */
    private final int w;

    public HotRoomAdapter(int layoutResId, int sectionHeadResId, List<HomeDiscoverRoomBean> data) {
        super(layoutResId, sectionHeadResId, data);
        w = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(16 * 4)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDiscoverRoomBean item) {
        View view = helper.getView(R.id.rl_home);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The same value is used for width and height, which keeps each cell square whatever the
        // layout file says.
        layoutParams.width = w;
        layoutParams.height = w;
        view.setLayoutParams(layoutParams);
        RoomBean room = item.t;
        // An entry without a room still gets its size set, but its text and image views are left
        // unchanged.
        if (room != null) {
            ImageView imageView = helper.getView(R.id.iv_hot_room_view);
            helper.setText(R.id.tv_hot_room_num, room.getRoomUserCount() + "")
                    .setText(R.id.tv_hot_room_name, room.getRoomTitle());
            ImageUtil.displayStaticImage(imageView, UrlManager.getRealHeadPath(item.t.getRoomPicUrl()));
        }

    }

    @Override
    protected void convertHead(BaseViewHolder helper, HomeDiscoverRoomBean item) {
        // Header rows only show the section's header string.
        helper.setText(R.id.tv_hot_room_head, item.header);
    }
}
