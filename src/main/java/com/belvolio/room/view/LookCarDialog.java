/*
 * Full-screen dialog stacking an SVGAImageView over an ImageView. Each lookBg sets up the picture
 * and loop count, shows the dialog and hands the animation to SVGAUtils; when the animation
 * finishes, onFinished dismisses the dialog. Every dismissal, by tap or by finish, first stops the
 * animation with its clear flag set, so a reused dialog starts blank.
 */
package com.belvolio.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.room.utils.SVGAUtils;
import com.lee.module_base.utils.ImageUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Shows a car over the screen: its picture, and its entrance animation (SVGA), which closes the
 * dialog when it has played. A tap closes it earlier.
 */
public class LookCarDialog extends Dialog implements SVGACallback {
    private final ImageView image;
    private final SVGAImageView animation;

    public LookCarDialog(Context context) {
        super(context, R.style.Dialog);
        FrameLayout content = new FrameLayout(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        animation = new SVGAImageView(context);
        animation.setCallback(this);
        content.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added second, so the animation draws over the picture.
        content.addView(animation, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.setOnClickListener(v -> dismiss());
        setContentView(content);
        // Makes the window fill the screen instead of wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Plays the car's animation the given number of times. */
    public void lookBg(String resource, int loops) {
        // Clears a picture left from an earlier lookBg(imageUrl, resource) on the same dialog.
        image.setImageDrawable(null);
        play(resource, loops);
    }

    /** Shows the car's picture and plays its animation once. */
    public void lookBg(String imageUrl, String resource) {
        ImageUtil.displayStaticImage(image, imageUrl);
        play(resource, 1);
    }

    private void play(String resource, int loops) {
        animation.setLoops(loops);
        show();
        SVGAUtils.displayHttpSVGA(animation, resource);
    }

    @Override
    public void dismiss() {
        animation.stopAnimation(true);
        super.dismiss();
    }

    @Override
    public void onFinished() {
        // Guarded so a finish arriving after a tap has already dismissed the dialog does not
        // dismiss it a second time.
        if (isShowing()) dismiss();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
