/*
 * Shows room gift effects: every gift and soul-gem message is passed to the high-level animation
 * player, gift messages of six or more also queue an emoji rain, and shown messages are queued for
 * two slide-in tracks. Each incoming message updates a combo record keyed by receiver, gift and
 * sender in giftTimeBeanMap and joins a blocking queue. next() takes one message at a time, and
 * showRun or showSoulRun either raises the amount on a track already showing that combo or claims
 * a track, replacing one when both are busy. Track animations and the handler keep the queue
 * moving: after each number pop, and whenever a track is still free, NEXT_MESSAGE brings the
 * handler back to next(). onDestroy drops queued work, pending handler messages and running
 * animations.
 */
package com.belvolio.room.view.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.room.view.GiftSvgPlay;
import com.belvolio.room.view.gift.fall.EmojiRainLayout;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.utils.ImageUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 送礼效果view
 */
public class GiftShowView extends FrameLayout {
    /**
     * How long a track stays after its latest number pop: playNumAnimation reschedules
     * finishRunner this many milliseconds ahead, so every combo hit extends the display.
     */
    private static final int GIFT_SHOW_HOLD_TIME = 2000;//礼物动画展示时长
    private static final String TAG = "GifShowView__";
    /**
     * Message what used to ask the handler for the next queued gift; MyHandler ignores the what
     * and calls next() for any message.
     */
    public static final int NEXT_MESSAGE = 1;

    /**
     * Holds the view only through a weak reference, so delayed NEXT_MESSAGE posts do not keep a
     * detached view reachable; onDestroy removes them all.
     */
    public MyHandler handler;

    /**
     * Combo state per receiver, gift id and sender; written when a message is enqueued and read
     * when it is displayed.
     */
    Map<GiftKey, GiftTimeBean> giftTimeBeanMap=new HashMap<>();
    /**
     * Pending gift and soul-gem messages, taken one at a time by next().
     */
    private LinkedBlockingQueue<RoomContentMessage> queue = new LinkedBlockingQueue<>();

    public GiftShowView(Context context) {
        this(context, null);
    }

    public GiftShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Track slot 1 uses flGiftTrack1 and slot 2 uses flGiftTrack2.
     */
    FrameLayout flGiftTrack1;
    FrameLayout flGiftTrack2;
    GiftSvgPlay animHigh;
    EmojiRainLayout giftRainView;
    public GiftShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent, so the layout root's own layout attributes are not applied;
        // match-parent params are set by hand before adding it.
        View view = inflate(context, R.layout.view_gif_show_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        flGiftTrack1 = view.findViewById(R.id.fl_gift_track_1);
        flGiftTrack2 = view.findViewById(R.id.fl_gift_track_2);
        animHigh = view.findViewById(R.id.anim_high);
        giftRainView = view.findViewById(R.id.falling_view);
        this.addView(view);
        handler = new MyHandler(new WeakReference<>(this));
        initData();
    }


    /**
     * Chains gift rains: when the rain view reports it has finished, it is marked ready and the
     * next queued rain, if any, starts.
     */
    private void initData() {
        giftRainView.setFinishCallback(new EmojiRainLayout.FinishCallback() {
            @Override
            public void onFinish() {
                giftRainIsReady = true;
                nextGiftRain();
            }
        });
    }

    /**
     * Clears combo state, pending rains and queued messages, and removes every pending handler
     * message so next() is not called again; then halts the rain and the high-level animation.
     */
    public void onDestroy() {
        giftTimeBeanMap.clear();
        giftRainList.clear();
        queue.clear();
        handler.removeCallbacksAndMessages(null);
        giftRainView.stopDropping();
        animHigh.stopAnimation(true);
    }

    //礼物是否可以循环点击
    private boolean isCanLoop = true;
    /**
     * Gift rains waiting for the rain view, oldest first; only batches of MIN_GIFT_GROUP_NUM or
     * more are added.
     */
    private List<GiftRainBean> giftRainList = new ArrayList<>();
    /**
     * True when the rain view is free to start a rain; cleared in nextGiftRain and set again by
     * the finish callback or by a rejected start.
     */
    private boolean giftRainIsReady = true;
    /**
     * Smallest gift number that queues a rain.
     */
    private static final int MIN_GIFT_GROUP_NUM = 6;
    private int count = 0;

    /**
     * Starts one rain; when setGiftInfo returns false no finish callback is awaited, so the view
     * is marked ready and the next queued rain is tried at once.
     */
    public void showGiftRain(long goodsId, int number) {
        if (!giftRainView.setGiftInfo(goodsId, number)) {
            giftRainIsReady = true;
            nextGiftRain();
        }
    }

    /**
     * Entry point for a normal gift. Combo rule: a repeat of the same key within 5000 ms keeps
     * isComb true and refreshes the time; a later repeat clears isComb. The message is then queued
     * and shown at once if the pump is idle; otherwise the handler reaches it later.
     */
    public synchronized void showGift(RoomGiftMessage message) {
        animHigh.addBean(message);
        addGiftRainToList(message.getGoodId(), message.getNumber());
        GiftKey giftKey = new GiftKey(message.getToUserId(), (int)message.getGoodId(),message.getUserId());

        GiftTimeBean giftTimeBean = giftTimeBeanMap.get(giftKey);
        if (giftTimeBean!=null){
            if(System.currentTimeMillis()-giftTimeBean.time<5000){
                giftTimeBean.time = System.currentTimeMillis();
                giftTimeBean.isComb=true;
            }else{
                giftTimeBean.isComb=false;
                // After a gap the running total restarts at this gift's number, so the next combo
                // hit in showRun adds its number on top of this base.
                giftTimeBean.count = message.getNumber();
                giftTimeBean.time = System.currentTimeMillis();
            }
        }else{
            // A first gift starts with total 0 and isComb true, so showRun takes the combo path
            // and shows num + 0.
            giftTimeBean=new GiftTimeBean(System.currentTimeMillis(),0,true);
            giftTimeBeanMap.put(giftKey,giftTimeBean);
        }
        if(queue!=null){
            queue.add(message);
            // isCanLoop is true initially and after next() found nothing to take, so this restarts
            // an idle pump; while a message is being shown, handler messages drive next().
            if (isCanLoop) {
                next();
            }
        }
    }

    /**
     * Same combo bookkeeping and queueing as showGift, but no gift rain is queued, and when isShow
     * is false the message only reaches the high-level animation.
     */
    public synchronized void showSoulGem(RoomSoulGemGiftMessage message,boolean isShow) {
        animHigh.addBean(message);
        if(isShow){
            GiftKey giftKey = new GiftKey(message.getToUserId(),(int) message.getGoodId(),message.getUserId());
            GiftTimeBean giftTimeBean = giftTimeBeanMap.get(giftKey);
            if (giftTimeBean!=null){
                if(System.currentTimeMillis()-giftTimeBean.time<5000){
                    giftTimeBean.time = System.currentTimeMillis();
                    giftTimeBean.isComb=true;
                }else{
                    giftTimeBean.isComb=false;
                    giftTimeBean.count = message.getNumber();
                    giftTimeBean.time = System.currentTimeMillis();
                }
            }else{
                giftTimeBean=new GiftTimeBean(System.currentTimeMillis(),0,true);
                giftTimeBeanMap.put(giftKey,giftTimeBean);
            }
            if(queue!=null){
                queue.add(message);
                if (isCanLoop) {
                    next();
                }
            }
        }

    }

    /**
     * Ignores batches below MIN_GIFT_GROUP_NUM; for example, number 10 queues one rain bean and
     * tries to start it.
     */
    public void addGiftRainToList(long giftId, int number) {
        if (number < MIN_GIFT_GROUP_NUM) {
            return;
        }
        GiftRainBean bean = new GiftRainBean();
        bean.giftId = giftId;
        bean.giftNum = number;
        giftRainList.add(bean);
        nextGiftRain();
    }

    /**
     * Starts the oldest pending rain only when the view is ready, so only one rain runs at a time;
     * an empty list just marks the view ready.
     */
    private void nextGiftRain() {
        if (giftRainList.size() == 0) {
            giftRainIsReady = true;
            return;
        }
        if (giftRainIsReady) {
            giftRainIsReady = false;
            GiftRainBean bean = giftRainList.remove(0);
            showGiftRain(bean.giftId, bean.giftNum);
        }
    }

    /**
     * The two track slots; null means the track is free. A holder clears its own slot through its
     * TrackCallback when it starts fading out.
     */
    private GiftTrackHolder viewHolder1, viewHolder2;

    /**
     * Lets a track holder report to the view: onEnter after each number pop, and onEnd when the
     * holder starts to fade out.
     */
    public interface TrackCallback {
        //第一次进入
        public void onEnter();

        public void onEnd();
    }

    /**
     * Display data for one track entry. ts is the creation time used to pick which track to
     * replace; num is this message's number, later overwritten with the combo total by
     * updateGiftNum, and count is the combo total before it.
     */
    private static class GiftShow {
        public long ts;
        public long goodsId;
        public long sendUserId;
        public int sendSex;
        public String sendUserName;
        public String sendHeadPic;
        public long toUserId;
        public String toUserName;
        public int count;
        public int num;
        public DressUpBean dressBean;

        public GiftShow() {
            ts = System.currentTimeMillis();
        }
    }

    private static class GiftRainBean {
        public long giftId;
        public int giftNum;
    }

    /**
     * 跑道视图持有者
     */
    private class GiftTrackHolder {
        GiftShow giftShow;
        TrackCallback callback;
        View itemView;
        UserHeadImage ivSender;
        ImageView ivGift;
        NikeNameTextView tvSender;
        TextView tvReceiver;
        TextView tvGiftNum;
        FrameLayout track;

        /**
         * Takes over the track: any view still in it, including one fading out, is removed before
         * the new item is added. The amount starts as num plus count, so 1 + 2 shows x3. The
         * sender's head picture is written into the dress bean, using the message's own bean when
         * present and a new one otherwise. The gift image is loaded as a gif or as a static image
         * depending on the file suffix; when the gift has no static data, no image is set.
         */
        public GiftTrackHolder(GiftShow giftShow, FrameLayout track) {
            this.giftShow = giftShow;
            this.track = track;
            itemView = View.inflate(getContext(), R.layout.gift_animation_item, null);
            track.removeAllViews();
            track.addView(itemView);
            ivSender = itemView.findViewById(R.id.iv_gift_my_avatar);
            ivGift = itemView.findViewById(R.id.iv_gift_img);
            tvSender = itemView.findViewById(R.id.tv_gift_my_name);
            tvReceiver = itemView.findViewById(R.id.tv_gift_to_name);
            tvGiftNum = itemView.findViewById(R.id.tv_gift_amount);
            tvSender.setText(giftShow.sendUserName);
            tvReceiver.setText(giftShow.toUserName);
            tvGiftNum.setText("x" + (giftShow.num + giftShow.count));
            DressUpBean dressUpBean = giftShow.dressBean;
            if (dressUpBean == null) {
                dressUpBean = new DressUpBean();
            }
            dressUpBean.headPicImage = giftShow.sendHeadPic;
            ivSender.setHeadData(dressUpBean);
            tvSender.setDressBean(dressUpBean);


            GiftItemBean itemBean = StaticResourceManager.getInstance().getGoodsDataById(giftShow.goodsId);
            if (itemBean != null) {
                if(itemBean.getImage().endsWith(".gif")){
                    ImageUtil.displayGif(ivGift, UrlManager.getRealHeadPath(itemBean.getImage()));
                }else{
                    ImageUtil.displayStaticImage(ivGift, UrlManager.getRealHeadPath(itemBean.getImage()));
                }
            }
        }

        /**
         * 设置跑道回调监听
         */
        public void setTrackCallback(TrackCallback callback) {
            this.callback = callback;
        }

        /**
         * 展示
         */
        public void show() {
            // The amount stays hidden during the 300 ms slide-in from one item width to the left;
            // its pop animation starts when the slide ends.
            tvGiftNum.setVisibility(INVISIBLE);
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(300);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    playNumAnimation(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            itemView.startAnimation(animation);

        }

        /**
         * 回收自己
         */
        public void dismiss() {
            // Cancels the pending hold timer and runs the fade on the next loop, so the fade
            // starts now and does not run again when the hold time expires.
            itemView.removeCallbacks(finishRunner);
            itemView.post(finishRunner);

        }

        /**
         * Fades the item and slides it up by its own height over 200 ms. onEnd fires at once, so
         * the slot is free for the next gift while the view is still fading; the view is removed
         * and the callback dropped once the 200 ms are over.
         */
        Runnable finishRunner = new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
                alphaAnimation.setDuration(200);

                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                        0f, Animation.RELATIVE_TO_SELF, -1f);
                animation.setDuration(200);

                AnimationSet set=new AnimationSet(false);
                set.addAnimation(alphaAnimation);
                set.addAnimation(animation);

                itemView.startAnimation(set);
                itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With the callback cleared, any later run of this runner no longer
                        // reports onEnd.
                        callback = null;
                        track.removeView(itemView);
                    }
                }, 200);
                if (callback != null) {
                    callback.onEnd();
                }
            }
        };

        /**
         * 通知连击
         */
        public void updateGiftNum(int num) {
            // num here is already the combo total from showRun, so the text shows it directly; for
            // example, x2 after a second single gift.
            giftShow.num = num;
            tvGiftNum.setText("x" + giftShow.num);
            tvGiftNum.clearAnimation();
            playNumAnimation(true);
        }

        /**
         * 获取展示的礼物
         */
        public GiftShow getGiftShow() {
            return giftShow;
        }

        /**
         * Shows the amount, restarts the hold timer so the track fades GIFT_SHOW_HOLD_TIME after
         * this pop, and plays a 300 ms shrink from 1.5x to normal size.
         */
        private void playNumAnimation(boolean needResetAnimation) {
            tvGiftNum.setVisibility(VISIBLE);
            tvGiftNum.clearAnimation();
            itemView.removeCallbacks(finishRunner);
            itemView.postDelayed(finishRunner, GIFT_SHOW_HOLD_TIME);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setInterpolator( new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(300);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 700 ms after the pop ends, the handler calls next(); this is how the queue
                    // advances while both tracks are busy.
                    handler.sendEmptyMessageDelayed(NEXT_MESSAGE, 700);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            tvGiftNum.startAnimation(scaleAnimation);
            if (callback != null) {
                callback.onEnter();
            }
        }
    }


    /**
     * Shows one gift on a track. On the combo path, count takes the running total before this gift
     * and the total grows by this gift's number; if a track shows the same sender, receiver and
     * gift, only its amount is updated. Example with two single gifts within 5 s: the first shows
     * x1 and leaves the total at 1; the second gets count 1, raises the total to 2 and updates the
     * track to x2. Otherwise a track is chosen and a new holder slides in.
     */
    private synchronized void showRun(RoomGiftMessage msg) {
        GiftItemBean giftBean = StaticResourceManager.getInstance().getGoodsDataById(msg.getGoodId());
        if (giftBean == null) {
            giftBean = new GiftItemBean();
            giftBean.setImage(msg.getImage());
            giftBean.setId(msg.getGoodId());
        }

        GiftShow showInfo = new GiftShow();
        showInfo.goodsId = msg.getGoodId();
        showInfo.sendUserName = msg.getNickName();
        showInfo.sendSex = msg.getSex();
        showInfo.sendUserId = msg.getUserId();
        showInfo.sendHeadPic = msg.getHeadPic();
        showInfo.toUserName = msg.getToNickName();
        showInfo.toUserId = msg.getToUserId();
        showInfo.dressBean = msg.getDressInfo();

        // Read at display time, so isComb reflects the latest enqueue for this key, which may be
        // later than this message.
        GiftTimeBean giftTimeBean = giftTimeBeanMap.get(new GiftKey(msg.getToUserId(),(int) msg.getGoodId(),msg.getUserId()));
        showInfo.num = msg.getNumber();
        if (giftTimeBean!=null&&giftTimeBean.isComb) {
            showInfo.count = giftTimeBean.count;
            giftTimeBean.count +=msg.getNumber();
            //会话 存在同一条跑道中
            if (viewHolder1 != null && viewHolder1.getGiftShow().toUserId == showInfo.toUserId
                    && viewHolder1.getGiftShow().goodsId == showInfo.goodsId
                    && viewHolder1.getGiftShow().sendUserId == showInfo.sendUserId) {
                viewHolder1.updateGiftNum(showInfo.num + showInfo.count);
                if (viewHolder2 == null) {
                    // The other track is free, so the queue need not wait for this update's pop;
                    // the next message is taken now.
                    handler.sendEmptyMessage(NEXT_MESSAGE);
                }
                return;
            } else if (viewHolder2 != null && viewHolder2.getGiftShow().toUserId == showInfo.toUserId
                    && viewHolder2.getGiftShow().goodsId == showInfo.goodsId
                    && viewHolder2.getGiftShow().sendUserId == showInfo.sendUserId) {
                viewHolder2.updateGiftNum(showInfo.num + showInfo.count);
                if (viewHolder1 == null) {
                    handler.sendEmptyMessage(NEXT_MESSAGE);
                }
                return;
            }
        }
        // 分配跑道和触发动画
        int position = 2;
        if (viewHolder1 == null) {
            position = 1;
        } else if (viewHolder2 != null) {
            //两条跑道都有展示，回收较新的一条
            if (viewHolder1.getGiftShow().ts >= viewHolder2.getGiftShow().ts) {
                viewHolder2.dismiss();
                position = 2;
            } else {
                viewHolder1.dismiss();
                position = 1;
            }
        }
        FrameLayout track = position == 1 ? flGiftTrack1 : flGiftTrack2;
        GiftTrackHolder trackHolder = new GiftTrackHolder(showInfo, track);
        final GiftTrackHolder tempHolder = trackHolder;
        trackHolder.setTrackCallback(new TrackCallback() {
            @Override
            public void onEnter() {
            }

            @Override
            public void onEnd() {
                // The holder clears only the slot it still owns; if it was already replaced, no
                // slot is cleared.
                if (tempHolder.equals(viewHolder1)) {
                    viewHolder1 = null;
                } else if (tempHolder.equals(viewHolder2)) {
                    viewHolder2 = null;
                }
            }
        });

        // The slot is set before the fade posted by dismiss runs, so the replaced holder's onEnd
        // matches no slot and leaves the new holder in place.
        if (position == 1) {
            viewHolder1 = trackHolder;
        } else {
            viewHolder2 = trackHolder;
        }
        // While a track is still free, the next message is pulled right away so both tracks can
        // fill; with both busy, the number-pop handler message moves the queue on.
        if (viewHolder1 == null || viewHolder2 == null) {
            handler.sendEmptyMessage(NEXT_MESSAGE);
        }
        trackHolder.show();
    }

    /**
     * Same track logic as showRun, applied to soul-gem gifts.
     */
    private synchronized void showSoulRun(RoomSoulGemGiftMessage msg) {
        GiftItemBean giftBean = StaticResourceManager.getInstance().getGoodsDataById(msg.getGoodId());
        if (giftBean == null) {
            giftBean = new GiftItemBean();
            giftBean.setImage(msg.getImage());
            giftBean.setId(msg.getGoodId());
        }

        GiftShow showInfo = new GiftShow();
        showInfo.goodsId = msg.getGoodId();
        showInfo.sendUserName = msg.getNickName();
        showInfo.sendSex = msg.getSex();
        showInfo.sendUserId = msg.getUserId();
        showInfo.sendHeadPic = msg.getHeadPic();
        showInfo.toUserName = msg.getToNickName();
        showInfo.toUserId = msg.getToUserId();
        showInfo.dressBean = msg.getDressInfo();

        GiftTimeBean giftTimeBean = giftTimeBeanMap.get(new GiftKey(msg.getToUserId(),(int) msg.getGoodId(),msg.getUserId()));
        showInfo.num = msg.getNumber();
        //是否为连击
        if (giftTimeBean!=null&&giftTimeBean.isComb) {
            showInfo.count = giftTimeBean.count;
            giftTimeBean.count +=msg.getNumber();
            //可更新连击
            if (viewHolder1 != null && viewHolder1.getGiftShow().toUserId == showInfo.toUserId
                    && viewHolder1.getGiftShow().goodsId == showInfo.goodsId
                    && viewHolder1.getGiftShow().sendUserId == showInfo.sendUserId) {
                viewHolder1.updateGiftNum(showInfo.num + showInfo.count);
                if (viewHolder2 == null) {
                    handler.sendEmptyMessage(NEXT_MESSAGE);
                }
                return;
            } else if (viewHolder2 != null && viewHolder2.getGiftShow().toUserId == showInfo.toUserId
                    && viewHolder2.getGiftShow().goodsId == showInfo.goodsId
                    && viewHolder2.getGiftShow().sendUserId == showInfo.sendUserId) {
                viewHolder2.updateGiftNum(showInfo.num + showInfo.count);
                if (viewHolder1 == null) {
                    handler.sendEmptyMessage(NEXT_MESSAGE);
                }
                return;
            }
        }
        // 分配跑道和触发动画
        int position = 2;
        if (viewHolder1 == null) {
            position = 1;
        } else if (viewHolder2 != null) {
            //两条跑道都有展示，回收较新的一条
            if (viewHolder1.getGiftShow().ts >= viewHolder2.getGiftShow().ts) {
                viewHolder2.dismiss();
                position = 2;
            } else {
                viewHolder1.dismiss();
                position = 1;
            }
        }
        FrameLayout track = position == 1 ? flGiftTrack1 : flGiftTrack2;
        GiftTrackHolder trackHolder = new GiftTrackHolder(showInfo, track);
        final GiftTrackHolder tempHolder = trackHolder;
        trackHolder.setTrackCallback(new TrackCallback() {
            @Override
            public void onEnter() {

            }

            @Override
            public void onEnd() {
                if (tempHolder.equals(viewHolder1)) {
                    viewHolder1 = null;
                } else if (tempHolder.equals(viewHolder2)) {
                    viewHolder2 = null;
                }
            }
        });

        if (position == 1) {
            viewHolder1 = trackHolder;
        } else {
            viewHolder2 = trackHolder;
        }
        if (viewHolder1 == null || viewHolder2 == null) {
            handler.sendEmptyMessage(NEXT_MESSAGE);
        }
        trackHolder.show();
    }

    /**
     * Takes one queued message. When there is one to show, isCanLoop is cleared so new arrivals
     * only queue; when there is none, isCanLoop is set so the next showGift or showSoulGem calls
     * next() itself. Any message that is not a RoomGiftMessage is handled as a soul-gem message.
     */
    private synchronized void next() {
        if (queue == null) {
            return;
        }
        RoomContentMessage msg = queue.poll(); //返回并删除  跟pop() 一样
        if (msg != null && count == 0) {
            isCanLoop = false;
            if(msg instanceof RoomGiftMessage){
                showRun((RoomGiftMessage) msg);
            }else{
                showSoulRun((RoomSoulGemGiftMessage) msg);
            }
        } else {
            isCanLoop = true;
        }
    }


    static class MyHandler extends Handler {
        private WeakReference weakReference;

        public MyHandler(WeakReference<GiftShowView> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object reference = weakReference.get();
            // If the view has been collected, the message is dropped and next() is not called.
            if (reference instanceof GiftShowView) {
                ((GiftShowView) reference).next();
            }
        }
    }
}
