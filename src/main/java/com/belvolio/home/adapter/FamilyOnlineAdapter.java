/*
 * Binds room covers with 5-radius rounded corners. Only the last item shows the ll_online view and
 * keeps a zero end margin. Every other item gets a negative 8dp end margin, so it overlaps its
 * neighbour.
 */
package com.belvolio.home.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ScreenUtil;

import java.util.List;

public class FamilyOnlineAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {
    public FamilyOnlineAdapter(int layoutResId, List<RoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        ImageUtil.displayWithCorner((ImageView) helper.getView(R.id.iv_room_online_list_pic), UrlManager.getRealHeadPath(item.getRoomPicUrl()),5);
        FrameLayout contentLayout = helper.getView(R.id.layout_content);
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        // Compares the holder's position with the data size. With 4 rooms, only position 3 counts
        // as last. Both branches set visibility and margin, because recycled views may carry the
        // other state.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            LogUtils.iTag("mydata","最后一个：");
            helper.setVisible(R.id.ll_online,true);
            margin.setMarginEnd(0);
        } else {
            helper.setVisible(R.id.ll_online,false);
            margin.setMarginEnd(ScreenUtil.dp2px(-8));
        }

    }
}
