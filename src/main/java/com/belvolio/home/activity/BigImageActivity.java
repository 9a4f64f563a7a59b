/*
 * Shows one picture, named by a URL in an intent extra, full screen in a zoomable view. It is
 * launched with a scale-up animation from the tapped view's bounds, and a tap on the picture
 * finishes the screen.
 */
package com.belvolio.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.belvolio.R;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.BigImageView;

/**
 * A chat picture full screen (zoom and move with the fingers); it grows out of the tapped view
 * and a tap closes it.
 */
public class BigImageActivity extends BaseActivity {
    private static final String URL = "url";

    public static void router(Activity activity, View view, String url) {
        Intent intent = new Intent(activity, BigImageActivity.class).putExtra(URL, url);
        // The animation starts from the view's own rectangle (0, 0, width, height), so the window
        // appears to grow out of it.
        activity.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        BigImageView image = findViewById(R.id.pic);
        // The extra is passed through getRealHeadPath before the picture is loaded.
        ImageUtil.displayStaticImage(image, UrlManager.getRealHeadPath(getIntent().getStringExtra(URL)));
        image.setOnClickListener(view -> finish());
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }
}
