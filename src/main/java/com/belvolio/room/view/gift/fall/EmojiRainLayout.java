/*
 * Drops copies of one drawable from just above the top of the screen down to its bottom, as a
 * timed rain over this layout. The caller sets the drawable and timing directly, or lets
 * setGiftInfo choose them from a gift count and load the image. startDropping then builds a pool
 * of ImageView children big enough for the drops in flight. An Rx interval takes mEmojiPer views
 * from that pool on each tick and animates each fall on the main thread, and each view goes back
 * to the pool when its fall ends. A FinishCallback is posted for the nominal end of the rain.
 */
package com.belvolio.room.view.gift.fall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pools;

import com.belvolio.common.manager.StaticResourceManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ScreenUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class EmojiRainLayout extends FrameLayout {

    /**
     * Side of each square emoji view in pixels; generateEmoji also uses its negative as the top
     * margin, so each view starts just above the top edge.
     */
    private static int EMOJI_STANDARD_SIZE = ScreenUtil.dp2px(30);
    /**
     * Spread of each fall's duration around mDropAverageDuration: with the default 2400 ms a fall
     * lasts from 1800 ms to just under 3000 ms. Pool sizing uses the upper factor, 1.25.
     */
    private static final float RELATIVE_DROP_DURATION_OFFSET = 0.25f;

    /**
     * Views requested per tick; requests beyond what the pool holds at that moment are dropped.
     */
    private int mEmojiPer;
    /**
     * Length of emission in ms, split into mDuration / mDropFrequency whole ticks, e.g. 6000 / 500
     * = 12. It stays 0 until set, and 0 emits nothing.
     */
    private int mDuration;
    private int mDropAverageDuration = 2400;
    private int mDropFrequency = 500;
    /**
     * Only one drawable is held; each addEmoji overload replaces it, and every pooled view shares
     * it.
     */
    private Drawable mEmojis;
    private int mWindowHeight, mWindowWidth;
    /**
     * Replaced on each startDropping; onAnimationEnd compares against it by identity to tell this
     * rain's views from those of an earlier one.
     */
    private Pools.SynchronizedPool<ImageView> mEmojiPool;
    private Disposable mSubscriptions;

    public EmojiRainLayout(Context context) {
        this(context, null);
    }

    public EmojiRainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiRainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Screen size, not this layout's size, sets the fall distance and the spread of start
        // columns.
        mWindowHeight = ScreenUtil.getScreenHeight();
        mWindowWidth = ScreenUtil.getScreenWidth();
    }

    public void setPer(int per) {
        mEmojiPer = per;
    }

    public void setDuration(int ms) {
        mDuration = ms;
    }

    public void setDropDuration(int ms) {
        mDropAverageDuration = ms;
    }

    public void setDropFrequency(int ms) {
        mDropFrequency = ms;
    }

    public void addEmoji(Bitmap emojiBitmap) {
        mEmojis = new BitmapDrawable(getResources(), emojiBitmap);
    }

    public void addEmoji(Drawable emojiDrawable) {
        mEmojis = emojiDrawable;
    }

    public void addEmoji(int resId) {
        mEmojis = ContextCompat.getDrawable(getContext(), resId);
    }

    public void stopDropping() {
        if (null != mSubscriptions) {
            mSubscriptions.dispose();
            mSubscriptions = null;
        }
    }

    public void startDropping() {
        if (null != mSubscriptions) {
            stopDropping();
        }

        initEmojisPool();
        // Reseeds the shared static generator, so drift and duration offsets repeat the same
        // sequence on every start, also for any other user of Randoms.
        Randoms.setSeed(7);
        // interval first fires after one period, so the first emojis appear mDropFrequency ms
        // after this call. Views are acquired off the main thread, which the synchronized pool
        // allows.
        mSubscriptions = Observable.interval(mDropFrequency, TimeUnit.MILLISECONDS)//
                .take(mDuration / mDropFrequency)//
                .flatMap(new Function<Long, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Long aLong) {
                        // Fans each tick out to mEmojiPer items; their values are ignored, and
                        // each item only asks for one view.
                        return Observable.range(0, mEmojiPer);
                    }
                })//
                .map(new Function<Object, ImageView>() {
                    @Override
                    public ImageView apply(@NonNull Object o) throws Exception {
                        if (mEmojiPool != null) {
                            // acquire returns null once every pooled view is falling; the filter
                            // below drops those nulls, which caps how many views fall at once.
                            return mEmojiPool.acquire();
                        }
                        return null;
                    }
                })//
                .filter(view -> view != null)
                .observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new Consumer<ImageView>() {
                    @Override
                    public void accept(@NonNull ImageView emojiView) {
                        startDropAnimationForSingleEmoji(emojiView);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // An error ends the stream, and it is only logged.
                        LogUtils.iTag("播放礼物雨异常");
                    }
                });
        //播放完成后回调
        postDelayed(new Runnable() {

            @Override
            public void run() {
                // Posted for mDuration plus the average fall, so a slow fall may still be running
                // when it fires. stopDropping does not remove it, and each start posts its own.
                if(callback != null){
                    callback.onFinish();
                }
            }
        },mDuration + mDropAverageDuration);
    }

    private void startDropAnimationForSingleEmoji(final ImageView emojiView) {
        // Keeps the pool this view came from, for the check when its fall ends.
        final Pools.SynchronizedPool<ImageView> pool = mEmojiPool;
        // X moves from 0 to a random value between -5 and 5 times the view's own width, so a 30 dp
        // view drifts up to 150 dp sideways. Y runs from 0 to the screen height in pixels.
        TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, Randoms
                .floatAround(0, 5), TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.ABSOLUTE, mWindowHeight);
        // e.g. a random factor of 0.9 gives 2400 * 0.9 = 2160 ms.
        translate.setDuration((int) (mDropAverageDuration * Randoms.floatAround(1, RELATIVE_DROP_DURATION_OFFSET)));
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Returns the view to the pool only once its fall ends, so one view never runs two
                // animations at once. A view of an earlier rain's pool, replaced while it fell, is
                // taken out instead.
                if (pool == mEmojiPool) {
                    mEmojiPool.release(emojiView);
                } else {
                    post(() -> removeView(emojiView));
                }
            }
        });
        // A view animation changes only drawing, not layout, so each view keeps its leftMargin and
        // restarts from the same column when reused.
        emojiView.startAnimation(translate);
    }

    /**
     * Initialize pool which have some emojis used to animate
     */
    private void initEmojisPool() {
        // startDropping needs a drawable first; setGiftInfo supplies one only after its image
        // loads.
        if (null == mEmojis) {
            throw new IllegalStateException("There are no emojis");
        }

        // Views left idle in an earlier rain's pool are removed before the pool is rebuilt, so
        // children do not pile up across calls; those still falling go when their fall ends.
        clearDirtyEmojisInPool();

        // Enough views for the most that can be in flight: views per tick times the number of
        // ticks the slowest fall spans. With 40 per tick, 2400 ms falls and 500 ms ticks: 40 *
        // 1.25 * 2400 / 500 = 240.
        int maxQuantity = (int) (mEmojiPer * (1.0f + RELATIVE_DROP_DURATION_OFFSET) * mDropAverageDuration / mDropFrequency);
        if (maxQuantity <= 0) {
            // Covers mEmojiPer of 0, since a pool size must be positive.
            maxQuantity = 1;
        }

        mEmojiPool = new Pools.SynchronizedPool<>(maxQuantity);
        for (int i = 0; i < maxQuantity; i++) {
            ImageView emoji = generateEmoji(mEmojis);
            // Index 0 puts each new view below the children already present in drawing order.
            addView(emoji, 0);
            mEmojiPool.release(emoji);
        }
    }

    private ImageView generateEmoji(Drawable drawable) {
        ImageView emoji = new ImageView(getContext());
        emoji.setImageDrawable(drawable);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(EMOJI_STANDARD_SIZE, EMOJI_STANDARD_SIZE);
        lp.topMargin = -EMOJI_STANDARD_SIZE;
        // Random start column, from one emoji size left of the edge up to the screen width. A
        // fresh Random is used here rather than the seeded one, so columns differ between starts.
        lp.leftMargin = new Random().nextInt(mWindowWidth) - EMOJI_STANDARD_SIZE;
        emoji.setLayoutParams(lp);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Raises the view above siblings that have no elevation, on API 21 and up.
            emoji.setElevation(100);
        }
        return emoji;
    }

    private void clearDirtyEmojisInPool() {
        if (null == mEmojiPool) {
            return;
        }

        while (true) {
            // Only idle views are in the pool; views still falling are outside it and are handled
            // in onAnimationEnd.
            ImageView emoji = mEmojiPool.acquire();
            if (emoji == null) {
                break;
            }
            removeView(emoji);
        }
    }


    /**
     * Returns false, starting nothing, when the gift is unknown or special. Otherwise it returns
     * true once the image load is queued, even if the load later fails.
     */
    public boolean setGiftInfo(long goodId, int number) {
        GiftItemBean goodsDataById = StaticResourceManager.getInstance().getGoodsDataById(goodId);
        if (goodsDataById == null) {
            return false;
        }
        //过滤特殊礼物
        if (goodsDataById.getSpecial() > 0) {
            return false;
        }
        //1314，520，188，66，30，10
        List<Integer> numberData = new ArrayList<>();
        numberData.add(1314);
        numberData.add(520);
        numberData.add(188);
        numberData.add(66);
        numberData.add(30);
        numberData.add(10);
        numberData.add(1);
        // The first threshold the count reaches picks the tier. e.g. 100 reaches 66, giving 10 per
        // tick for 3000 ms: 6 ticks at 500 ms, up to 60 emojis. Below 10 no tier applies and the
        // previous values stay.
        if (number >= numberData.get(0)) {
            setPer(40);
            setDuration(6000);
        } else if (number >= numberData.get(1)) {
            setPer(30);
            setDuration(4000);
        } else if (number >= numberData.get(2)) {
            setPer(20);
            setDuration(3000);
        } else if (number >= numberData.get(3)) {
            setPer(10);
            setDuration(3000);
        } else if (number >= numberData.get(4)) {
            setPer(5);
            setDuration(2000);
        } else if (number >= numberData.get(5)) {
            setPer(3);
            setDuration(2000);
        }

        CustomTarget<Drawable> giftTarget = new CustomTarget<Drawable>() {
             @Override
             public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                 // Glide delivers this on the main thread, so the rain starts there once the
                 // drawable is ready.
                 addEmoji(drawable);
                 startDropping();
             }

             @Override
             public void onLoadCleared(@Nullable Drawable dr) {
             }
         };
        try {
            // Loaded through the application context, so the request is not tied to this view's
            // lifecycle. A thrown exception is ignored and true is still returned.
            Glide.with(App.context).asDrawable().load(UrlManager.getRealHeadPath(goodsDataById.getImage())).into(giftTarget);
        }catch (Exception e){

        }
        return true;
    }

    public interface FinishCallback {
        void onFinish();
    }

    /**
     * Single listener; setting another replaces it.
     */
    private FinishCallback callback;

    public void setFinishCallback(FinishCallback callback) {
        this.callback = callback;
    }
}
