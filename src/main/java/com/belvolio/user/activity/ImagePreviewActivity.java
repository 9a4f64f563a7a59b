/*
 * Opens with an album and a page index in the intent extras; initData reads them back, gives the
 * album's data to ImagePreviewAdapter on the pager, then jumps to the index. The album travels as
 * a Serializable extra and must be one.
 */
package com.belvolio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.user.adapter.ImagePreviewAdapter;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.activity.BaseActivity;

/**
 * The photos of an album full-screen, one a page, opened at the tapped one; a tap closes it.
 */
public class ImagePreviewActivity extends BaseActivity {
    private static final String ALBUM = "album";
    private static final String POSITION = "position";

    public static void router(Context context, UserProfileBean.AlbumBean album, int position) {
        context.startActivity(new Intent(context, ImagePreviewActivity.class).putExtra(ALBUM, album).putExtra(POSITION, position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        UserProfileBean.AlbumBean album = (UserProfileBean.AlbumBean) getIntent().getSerializableExtra(ALBUM);
        ViewPager pager = findViewById(R.id.vp_image);
        // a long press is left to the system
        pager.setAdapter(new ImagePreviewAdapter(this, album.getData(), url -> false));
        // Set after the adapter so the pager has pages to move to; a missing extra opens the first
        // photo.
        pager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
    }
}
