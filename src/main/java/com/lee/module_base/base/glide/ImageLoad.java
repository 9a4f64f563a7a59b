/*
 * Static helpers that build Glide requests for plain, blurred, rounded, grayscale and GIF images,
 * and for bitmap downloads reported through a listener. Most view methods first return early when
 * the Context is a finishing or destroyed Activity. They then build RequestOptions, often through
 * getMyOptions, which pairs one holder resource with a crop mode, and hand the request to into().
 * String overloads that see a model ending in "gif" route to displayGif. All blur calls share one
 * transformation cached in a static field.
 */
package com.lee.module_base.base.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lee.module_base.utils.LogUtils;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.SupportRSBlurTransformation;

public class ImageLoad {
    /**
     * Created on the first displayBlurImg call and reused by every later one, so the two numbers
     * passed on that first call stay in effect for the rest of the process.
     */
    static BitmapTransformation blurTransformation;

    /**
     * gif图片会进行不断循环
     * @param context
     * @param imageView
     * @param url
     * @param holderImage
     */
    public static void displayImg(final Context context, final ImageView imageView, final Object url,
                                  final int holderImage) {

        // Glide.with throws for an Activity that is already destroyed, so the load is skipped
        // instead; other Context types, such as an Application, pass through unchecked.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        // DiskCacheStrategy.ALL keeps both the fetched source data and the decoded result on disk.
        final RequestOptions mOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        if (url instanceof String) {
            String image = (String) url;
            // Matching is by suffix and is case-sensitive: "a.gif" goes to displayGif, which plays
            // it in a loop, while "a.GIF" or "a.gif?x=1" falls through to the static branch below.
            if (image.endsWith("gif")) {
                displayGif(context, imageView, url, holderImage);
            } else {
                // The holder resource fills the view while loading and again on failure.
                Glide.with(context)
                        .load(url)
                        .placeholder(holderImage)
                        //.dontAnimate与crossFade相互排斥
                        .dontAnimate()
                        .apply(mOptions)
                        .error(holderImage)
                        .into(imageView);
            }
        }else {
            // Non-String models such as resource ids, Uris or Files skip the GIF check and are
            // loaded without dontAnimate.
            Glide.with(context)
                    .load(url)
                    .placeholder(holderImage)
                    .apply(mOptions)
                    .error(holderImage)
                    .into(imageView);
        }


    }

    /**
     * 加载图片，非gif图片加载失败时打印日志
     * @param context
     * @param imageView
     * @param url
     * @param holderImage
     */
    public static void displayStaticImg(final Context context, final ImageView imageView, final Object url,
                                  final int holderImage) {

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        final RequestOptions mOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        if (url instanceof String) {
            String image = (String) url;
            if (image.endsWith("gif")) {
                displayGif(context, imageView, url, holderImage);
            } else {
                Glide.with(context)
                        .load(url)
                        .placeholder(holderImage)
                        .apply(mOptions)
                        .error(holderImage)
                        .listener(new RequestListener<Drawable>() {
                            // Logs the causes and message of a failed load, or the model alone
                            // when no exception is given; returning false lets Glide still show
                            // the error holder.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (e != null) {
                                    LogUtils.iTag("glideexception", e.getCauses() + "," + e.getMessage() + "，model:" + model);
                                } else {
                                    LogUtils.iTag("glideexception", "加载异常：" + model);
                                }
                                return false;
                            }

                            // Returning false leaves setting the drawable on the view to Glide.
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
            }
        }else{
            Glide.with(context)
                    .load(url)
                    .placeholder(holderImage)
                    .apply(mOptions)
                    .error(holderImage)
                    .into(imageView);
        }


    }

    /**
     * Same cached load as the first overload, but without GIF routing or dontAnimate. The caller's
     * listener sees each success and failure, and if it returns true Glide leaves the view
     * untouched for that outcome.
     */
    public static void displayImg(final Context context, final ImageView imageView, final Object url,
                                  final int holderImage, RequestListener<Drawable> listener) {

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        RequestOptions mOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .placeholder(holderImage)
                .apply(mOptions)
                .listener(listener)
                .error(holderImage)
                .into(imageView);

    }

    /**
     * Decodes the model into Glide's caches without a view; preload() uses the original size, and
     * the listener is the only way the caller learns the result. No Activity check is made here.
     */
    public static void displayStaticImg(final Context context , final Object url , RequestListener<Drawable> listener) {

        RequestOptions mOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .apply(mOptions)
                .listener(listener)
                .preload();

    }

    /**
     * The given scale type picks Glide's crop mode in getMyOptions; unlike most view methods, no
     * Activity lifecycle check runs first.
     */
    public static void displayStaticImg(final Context context, ImageView vImage, final Object url,
                                  final int holderImage , ImageView.ScaleType scaleType) {

        Glide.with(context)
                .load(url)
                .apply(getMyOptions(holderImage,scaleType ))
                .into(vImage);
    }

    /**
     * 显示模糊图片
     * @param context
     * @param imageView
     * @param url
     * @param holderImage
     */
    public static void displayBlurImg(final Context context, final ImageView imageView, final Object url,
                                      final int holderImage) {
        // Passes 50 and 3 as the two blur constructor arguments, but these take effect only if no
        // blur call has created the shared transformation yet.
        displayBlurImg(context, imageView, url, holderImage, 50, 3);
    }

    /**
     * 显示模糊图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param holderImage
     * @param antiAlias
     * @param downSampling
     */
    public static void displayBlurImg(final Context context, final ImageView imageView, final Object url,
                                      final int holderImage, int antiAlias,int downSampling) {

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // Reuses what the view already shows as the placeholder, so a reload does not flash the
        // holder image before the new blurred result arrives.
        Drawable drawable = imageView.getDrawable();
        // When nothing is shown yet and the model is a resource id, that resource becomes the
        // placeholder and is shown unblurred until the load finishes.
        if (drawable == null && url instanceof Integer) {
            drawable = context.getResources().getDrawable((Integer) url);
        }

        if (blurTransformation == null) {
            blurTransformation = new SupportRSBlurTransformation(antiAlias , downSampling);//安卓内置模糊api
        }

        // The placeholder is chosen below; on error, the holder resource is shown.
        RequestOptions options = new RequestOptions().error(holderImage);

        com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation;
        // The view's scale type is mirrored in the bitmap so the blur runs on the already scaled
        // image; any other type, such as FIT_XY, is treated as CENTER_CROP.
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_INSIDE) {
            transformation = new CenterInside();
        } else if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            transformation = new CenterCrop();
        } else if (imageView.getScaleType() == ImageView.ScaleType.FIT_CENTER) {
            transformation = new FitCenter();
        } else {
            transformation = new CenterCrop();
        }
        // transforms applies in order, scaling first and blurring second.
        if (drawable != null) {
            Glide.with(context).load(url).apply(options.placeholder(drawable)).transforms(transformation,blurTransformation).into(imageView);
        } else {
            Glide.with(context).load(url).apply(options.placeholder(holderImage)).transforms(transformation,blurTransformation).into(imageView);
        }


    }

    /**
     * Callback for downloadImg: onResultOk receives the decoded Bitmap, and onResultError a failed
     * load, which only the sized overload reports.
     */
    public interface OnDownloadOkListener {
        void onResultOk(Bitmap bitmap);

        void onResultError();
    }

    /**
     * 下载图片
     *
     * @param context
     * @param url
     * @param width
     * @param height
     * @param listener
     */
    public static void downloadImg(final Context context, final Object url, int width, int height, final OnDownloadOkListener listener) {
        // Decodes to a Bitmap of width by height through preload, so nothing is drawn and the
        // listener carries the result. Both callbacks return false so Glide's default target
        // handling still runs.
        Glide.with(context).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onResultError();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onResultOk(resource);
                }
                return false;
            }
        }).preload(width, height);
    }

    /**
     * 下载图片
     *
     * @param context
     * @param url
     * @param listener
     */
    public static void downloadImg(final Context context, final Object url, final OnDownloadOkListener listener) {
        // Like the sized overload, but decodes at the original size; a failure is not passed to
        // the listener, and only a non-null Bitmap reaches onResultOk.
        Glide.with(context).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (resource != null && listener != null) {
                    listener.onResultOk(resource);
                }
                return false;
            }
        }).preload();
    }

    /**
     * 圆角图片，会显示动画
     *
     * @param context
     * @param imageView
     * @param url
     * @param dp
     * @param cornerType
     * @param holderImage
     */
    public static void displayRoundImg(final Context context, final ImageView imageView,
                                       final Object url, final int dp, final RoundCornersTransformation.CornerType cornerType,
                                       final int holderImage) {


        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // The holder resource covers loading, error and a null model; dp, 0 and cornerType go to
        // the corner transformation's constructor.
        Glide.with(context).load(url)
                .apply(getMyOptions(holderImage))
                .transform(new RoundCornersTransformation(dp, 0, cornerType)).into(imageView);

    }

    /**
     * 圆角图片，不会做动画展示，适用于recyclerview加载。
     *
     * @param context
     * @param imageView
     * @param url
     * @param dp
     * @param cornerType
     * @param holderImage
     */
    public static void displayRoundImgNoAnim(final Context context, final ImageView imageView,
                                             final Object url, final int dp, final RoundCornersTransformation.CornerType cornerType,
                                             final int holderImage) {


        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        // Turns off both the transition and Glide's animation, so rows rebound in a recycled list
        // swap images at once.
        Glide.with(context).load(url)
                .apply(getMyOptions(holderImage))
                .transform(new RoundCornersTransformation(dp, 0, cornerType))
                .transition(getMyTransitionOptions())
                .dontAnimate()
                .into(imageView);

    }

    /**
     * 矩形圆角图片
     * @param context
     * @param imageView
     * @param url
     * @param radiusPx
     * @param holderImage
     */
    public static void displayRectRoundImg(final Context context, final ImageView imageView,
                                       final Object url, final int radiusPx, final int holderImage) {
        // This overload has no lifecycle check, error drawable or disk cache setting.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(radiusPx))
                .placeholder(holderImage);//占位符

        // RoundedCorners rounds all four corners by radiusPx in pixels.
        Glide.with(context).load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 圆角图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param dp
     */
    public static void displayRoundImg(final Context context, final ImageView imageView,
                                       final Object url, final int dp) {


        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // Crops before rounding, so the corners sit on the view's final bounds; no placeholder or
        // error image is set.
        Glide.with(context).load(url)
                .transforms(new CenterCrop(), new RoundCornersTransformation(dp, 0, RoundCornersTransformation.CornerType.ALL))
                .into(imageView);

    }

    /**
     * 圆角图片
     * @param context
     * @param imageView
     * @param url
     * @param dp
     * @param holderImage
     */
    public static void displayRoundImg(final Context context, final ImageView imageView,
                                       final Object url, final int dp, final int holderImage) {

        // Here dp goes straight to Glide's RoundedCorners, which reads it as pixels; no lifecycle
        // check runs first.
        Glide.with(context)
                .load(url)
                .apply(getMyOptions(holderImage)
                        .transform(new RoundedCorners(dp)))
                .into(imageView);

    }

    /**
     * 显示gif图片，会进行资源缓存
     * @param context
     * @param imageView
     * @param url
     * @param holderImage
     */
    public static void displayGif(final Context context, final ImageView imageView,
                                  final Object url, final int holderImage) {

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }


        // Decodes full ARGB_8888 frames. fitCenter replaces the centerCrop set by getMyOptions,
        // and the RESOURCE strategy, which caches only decoded data on disk, overrides the ALL set
        // there.
        Glide.with(context).asGif().load(url).format(DecodeFormat.PREFER_ARGB_8888)
                .apply(getMyOptions(holderImage))
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * 显示gif图片，会进行资源缓存，同时设置圆角
     * @param context
     * @param imageView
     * @param url
     * @param dpValue
     */
    public static void displayGifWithCorner(final Context context, final ImageView imageView,
                                  final Object url, int dpValue) {

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        // No placeholder or error image is set; frames are cropped to the view and then
        // corner-rounded with dpValue.
        Glide.with(context).asGif().load(url).format(DecodeFormat.PREFER_ARGB_8888)
                .transforms(new CenterCrop(), new RoundCornersTransformation(dpValue, 0, RoundCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * gif只播放一次，播放结束或加载失败时回调onOver
     * @param context
     * @param imageView
     * @param url
     * @param callback
     */
    public static void displayGif(final Context context, final ImageView imageView,
                           final Object url, final IGifOverCallback callback) {

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }


        // onOver marks the end of this request whether the GIF played through or failed to load.
        Glide.with(context).asGif().load(url).format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        if(callback != null){
                            callback.onOver();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Limits playback to a single pass so that onAnimationEnd can fire; with
                        // an endless loop it never would.
                        resource.setLoopCount(1);
                        // Returning false afterwards lets Glide set the drawable on the ImageView
                        // and start it.
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                // Removes itself before notifying, so the callback fires at most
                                // once even if the drawable is restarted.
                                resource.unregisterAnimationCallback(this);
                                if(callback != null){
                                    callback.onOver();
                                }
                            }
                        });
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Disables the transition step; used by displayRoundImgNoAnim together with dontAnimate.
     */
    private static DrawableTransitionOptions getMyTransitionOptions() {
        return new DrawableTransitionOptions().dontTransition();
    }

    /**
     * Defaults the crop mode to CENTER_CROP.
     */
    private static RequestOptions getMyOptions(int holderImage) {
        return getMyOptions(holderImage , ImageView.ScaleType.CENTER_CROP);
    }

    private static RequestOptions getMyOptions(int holderImage, ImageView.ScaleType scaleType) {

        RequestOptions options = new RequestOptions()
                .placeholder(holderImage)//占位符
                .error(holderImage)//错误占位符
                .fallback(holderImage)//url为空展示占位符
                .diskCacheStrategy(DiskCacheStrategy.ALL);//磁盘缓存

        // Same scale-type mapping as displayBlurImg, with unlisted types falling back to
        // centerCrop. The return values are ignored because, on a fresh unlocked RequestOptions,
        // these calls modify this same instance.
        if(scaleType == ImageView.ScaleType.CENTER_INSIDE){
            options.centerInside();
        }else if(scaleType == ImageView.ScaleType.CENTER_CROP){
            options.centerCrop();
        }else if(scaleType == ImageView.ScaleType.FIT_CENTER){
            options.fitCenter();
        }else{
            options.centerCrop();
        }
        return options;
    }

    /**
     * 图片变灰
     * @param context
     * @param url
     * @param imageView
     * @param holderImage
     */
    public static void loadBlackWhite(final Context context, final String url,
                                      final ImageView imageView,final int holderImage) {
        // Grayscale conversion is added on top of the holder options from getMyOptions; no
        // lifecycle check is made.
        Glide.with(context)
                .load(url)
                .apply(getMyOptions(holderImage))
                .transform(new GrayscaleTransformation())//将图片变为黑白
                .into(imageView);
    }

    /**
     * Callback for the play-once displayGif: onOver runs when the single pass ends or the load
     * fails.
     */
    public interface IGifOverCallback {
        void onOver();
        void onCancel();
    }
}
