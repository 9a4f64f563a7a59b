/*
 * Displays each item through ImageUtil after resolving its text form with
 * UrlManager.getRealHeadPath. The image view is registered for the adapter's child click and long
 * click listeners.
 */
package com.belvolio.family.adapter;

import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

/**
 * One full-screen page per image path (a local file or a network path); a tap or long press on the
 * image is reported as a child click.
 */
public class ImagesDetailAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ImagesDetailAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // String.valueOf accepts any item, turning null into the text "null" before it is
        // resolved.
        ImageUtil.displayImage((ImageView) helper.getView(R.id.iv_image), UrlManager.getRealHeadPath(String.valueOf(item)), 0);
        helper.addOnClickListener(R.id.iv_image);
        helper.addOnLongClickListener(R.id.iv_image);
    }
}
