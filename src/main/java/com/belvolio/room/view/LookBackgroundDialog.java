/*
 * Full-screen preview of one background inside a CommonDialog: createContentView builds the
 * ImageView, initView makes a tap on it dismiss, and lookBg loads a URL into it. lookBg uses the
 * view built in createContentView, so it must run only after the base dialog has built its
 * content.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.dialog.CommonDialog;

/**
 * A room background shown full size before it is bought or used; a tap closes it.
 */
public class LookBackgroundDialog extends CommonDialog {
    private ImageView image;

    public LookBackgroundDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup rootView) {
        image = new ImageView(getContext());
        // CENTER_CROP fills the screen and cuts the edges of a picture of another aspect ratio.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    protected void initView() {
        image.setOnClickListener(v -> dismiss());
    }

    public void lookBg(String url) {
        ImageUtil.displayStaticImage(image, UrlManager.getRealHeadPath(url));
    }
}
