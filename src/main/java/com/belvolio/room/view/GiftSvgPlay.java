/*
 * Plays full-screen animations for room gifts and soul-gem gifts one at a time from a queue.
 * `addBean` queues a message and starts it at once only when nothing is playing. `playPolled`
 * sends a message to `playGift` or `playSoulGem`, and both fill the shared fields and call `play`.
 * `play` loads the animation and the sender, receiver and gift images. When an animation finishes
 * or fails to load, `next` replays the current gift, starts the next queued message, or marks the
 * view idle.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.room.utils.SVGAUtils;
import com.belvolio.user.view.SoulGemApplyDialog;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.utils.DeviceUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.concurrent.LinkedBlockingQueue;

public class GiftSvgPlay extends RelativeLayout {
    private SVGAImageView mGiftSvgaPlay;
    private ImageView mIvSendUserImage;
    private TextView mTvSendUserName, tv_soul_gem_tip;
    private TextView mTvReceiverUserName;
    private ImageView mIvReceiverUserImage;
    private ImageView mIvGiftImage;
    private ImageView mIv;
    private View cl_gift_show;
    private SVGAImageView soul_gem_svga_play;
    private ImageView iv_soul_gem_level;
    //用来存放待播放的消息
    private LinkedBlockingQueue<RoomContentMessage> queue = new LinkedBlockingQueue<>();
    /**
     * True only when idle. It is cleared whenever a message starts and set again when `next` finds
     * the queue empty or an animation fails to load. `addBean` starts playback only while it is
     * true.
     */
    private boolean isCanLoop = true;//默认是可以进行动画
    private long goodsId = 0;
    //当前礼物剩余的播放次数
    private RoomGiftMessage repeatGift;
    /**
     * How many more times `repeatGift` is played after the current play. For a gift with number 3
     * it starts at 2, so the animation plays 3 times in all.
     */
    private int repeatRemaining;

    private RelativeLayout mRlUser;
    private View fl_soul_gem_data;

    /**
     * Indexed by the level the server sends, from 1 to 10; index 0 repeats the level-1 drawable
     * and serves as the fallback for out-of-range levels.
     */
    public final static int[] soulGemLevelRes = {R.drawable.bg_soul_gem_level1,
            R.drawable.bg_soul_gem_level1,
            R.drawable.bg_soul_gem_level2,
            R.drawable.bg_soul_gem_level3,
            R.drawable.bg_soul_gem_level4,
            R.drawable.bg_soul_gem_level5,
            R.drawable.bg_soul_gem_level6,
            R.drawable.bg_soul_gem_level7,
            R.drawable.bg_soul_gem_level8,
            R.drawable.bg_soul_gem_level9,
            R.drawable.bg_soul_gem_level10};

    public final static int[] soulGemLevelUserRes = {R.drawable.bg_soul_gem_user_level1,
            R.drawable.bg_soul_gem_user_level1,
            R.drawable.bg_soul_gem_user_level2,
            R.drawable.bg_soul_gem_user_level3,
            R.drawable.bg_soul_gem_user_level4,
            R.drawable.bg_soul_gem_user_level5,
            R.drawable.bg_soul_gem_user_level6,
            R.drawable.bg_soul_gem_user_level7,
            R.drawable.bg_soul_gem_user_level8,
            R.drawable.bg_soul_gem_user_level9,
            R.drawable.bg_soul_gem_user_level10};

    /**
     * A level from 1 to 10 picks its own drawable, for example 3 gives the level-3 background. A
     * level of 0, a negative level or 11 and above all give `soulGemLevelRes[0]`.
     */
    public static int getSoulGemLevelGiftRes(int levelServer) {
        if (levelServer > 0 && levelServer < soulGemLevelRes.length) {
            return soulGemLevelRes[levelServer];
        }
        return soulGemLevelRes[0];
    }

    public static int getSoulGemLevelUserDataRes(int levelServer) {
        if (levelServer > 0 && levelServer < soulGemLevelUserRes.length) {
            return soulGemLevelUserRes[levelServer];
        }
        return soulGemLevelUserRes[0];
    }

    public GiftSvgPlay(Context context) {
        super(context);
        init(context);
    }

    public GiftSvgPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftSvgPlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Gift messages with a number below 1 are dropped. Any other message is queued and later cast
     * to `RoomSoulGemGiftMessage` in `playPolled`, so only those two types may be passed.
     */
    public void addBean(RoomContentMessage message) {
        if (queue != null) {
            if (message instanceof RoomGiftMessage) {
                int giftNumber = ((RoomGiftMessage) message).getNumber();
                if (giftNumber >= 1) {
                    queue.add(message);
                }
            } else {
                queue.add(message);
            }

            // Polls instead of playing the new message directly, so the head of the queue plays
            // first if messages are already waiting.
            if (isCanLoop) {
                RoomContentMessage poll = queue.poll();
                if (poll != null) {
                    playPolled(poll);
                }
            }
        }
    }

    /**
     * Starting a gift records it for repeats. Starting a soul gem resets the repeat state, so no
     * earlier gift is replayed after it.
     */
    private void playPolled(RoomContentMessage poll) {
        if (poll instanceof RoomGiftMessage) {
            repeatGift = (RoomGiftMessage) poll;
            repeatRemaining = repeatGift.getNumber() - 1;
            playGift(repeatGift);
        } else {
            repeatGift = null;
            repeatRemaining = 0;
            playSoulGem((RoomSoulGemGiftMessage) poll);
        }
    }

    /**
     * Shared by both kinds of message: `isGift` chooses whether the soul-gem data panel is shown.
     * `svgaImageView` is the player to load into. `dynamucHeadId` and `recivesDynamicHeadId`
     * replace the head pictures when their dress-up entries exist.
     */
    public void play(boolean isGift, String userName, int sex, String headPic, String receivesUserName, int
            receivesSex, String receivesHeadPic, long goodsId, SVGAImageView svgaImageView, String giftImage, long
                             dynamucHeadId, long recivesDynamicHeadId) {
        // Marks the view busy before anything else, so a message added during loading is queued
        // instead of started.
        isCanLoop = false;
        if (DeviceUtils.getSDKVersionCode() <= 23) return;
        this.toUserName = userName;
        this.goodsId = goodsId;

        // A load error hides the user row and moves on with `next`, so a bad animation does not
        // stop the queue. A successful load shows the user row and the dimmed background; these
        // are hidden again in the finish callbacks.
        SVGAUtils.displayGoodAnim(svgaImageView, goodsId, false, new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
                isCanLoop = true;
                mRlUser.setVisibility(View.GONE);
                if (!isGift) fl_soul_gem_data.setVisibility(View.INVISIBLE);
                next();
            }

            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                mRlUser.setVisibility(View.VISIBLE);
                if (!isGift) fl_soul_gem_data.setVisibility(View.VISIBLE);
                cl_gift_show.setBackgroundResource(R.color.c_80000000);
            }
        });


        // If either head picture is empty, the animation still plays but the names and images from
        // the previous play stay in place.
        if (TextUtils.isEmpty(headPic) || TextUtils.isEmpty(receivesHeadPic)) return;
        mTvSendUserName.setText(userName);
        if (dynamucHeadId != 0) {
            DynamicHeadItemBean headBean = DressUpManager.getDynamicHeadById((int) dynamucHeadId);
            if (headBean != null) {
                ImageUtil.displayWithCorner(mIvSendUserImage, UrlManager.getRealHeadPath(headBean.getImage()), 8);
            } else {
                ImageUtil.displayWithCorner(mIvSendUserImage, UrlManager.getRealHeadPath(headPic), 8);
            }
        } else {
            ImageUtil.displayWithCorner(mIvSendUserImage, UrlManager.getRealHeadPath(headPic), 8);
        }
        mTvReceiverUserName.setText(receivesUserName);
        if (recivesDynamicHeadId != 0) {
            DynamicHeadItemBean headBean = DressUpManager.getDynamicHeadById((int) recivesDynamicHeadId);
            if (headBean != null) {
                ImageUtil.displayStaticImage(mIvReceiverUserImage, UrlManager.getRealHeadPath(headBean.getImage()));
            } else {
                ImageUtil.displayStaticImage(mIvReceiverUserImage, UrlManager.getRealHeadPath(receivesHeadPic));
            }
        } else {
            ImageUtil.displayStaticImage(mIvReceiverUserImage, UrlManager.getRealHeadPath(receivesHeadPic));
        }

        // Uses the passed gift image when there is one, and otherwise the image of the goods
        // entry; with no entry the gift image is left unchanged.
        String hasDataImage;
        if (TextUtils.isEmpty(giftImage)) {
            GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGoodsDataById(goodsId);
            if (giftItemBean == null) return;
            hasDataImage = giftItemBean.getImage();
        } else {
            hasDataImage = giftImage;
        }
        ImageUtil.displayWithCorner(mIvGiftImage, UrlManager.getRealHeadPath(hasDataImage), 0, 0);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_svga_play_view, this, true);
        initView();
        // When a plain gift animation finishes, `next` plays a repeat or the next message, and the
        // user row and dimmed background are cleared.
        mGiftSvgaPlay.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                LogUtils.i("开始播放===");
                next();
                mRlUser.setVisibility(View.GONE);
                cl_gift_show.setBackground(null);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        soul_gem_svga_play.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                LogUtils.i("开始播放===");
                fl_soul_gem_data.setVisibility(View.INVISIBLE);
                mRlUser.setVisibility(View.GONE);
                // Uses the receiver, goods id, sender and apply flag that `playSoulGem` stored.
                // The apply dialog opens only for the receiver, and only when the message has its
                // apply flag set.
                if (UserManager.getInstance().isSelf(toUserId) && isApply)
                    new SoulGemApplyDialog(getContext()).setData(toUserName, goodsId, fromUSerId);
                cl_gift_show.setBackground(null);
                next();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
    }

    /**
     * 播放队列中的特效
     */
    private void next() {
        // Repeats of the current gift come before any queued message. A gift with repeats left is
        // played again without polling the queue.
        if (queue != null) {
            if (repeatGift != null && repeatRemaining > 0) {
                repeatRemaining--;
                playGift(repeatGift);
                return;
            }
            repeatGift = null;
            repeatRemaining = 0;
            RoomContentMessage poll = queue.poll();
            if (poll != null) {
                playPolled(poll);
            } else {
                isCanLoop = true;
            }
        }
    }


    /**
     * Switches the shared layout into gift mode: no soul-gem tip, level background or data panel,
     * and the gift player made visible.
     */
    private void playGift(RoomGiftMessage giftMessage) {

        isCanLoop = false;

        if (DeviceUtils.getSDKVersionCode() <= 23) return;


        tv_soul_gem_tip.setVisibility(View.GONE);
        mRlUser.setBackground(null);
        fl_soul_gem_data.setVisibility(View.INVISIBLE);
        mGiftSvgaPlay.setVisibility(View.VISIBLE);

        String toNickName = giftMessage.getToNickName();
        String toHeadPic = giftMessage.getToHeadPic();
        int toSex = giftMessage.getToSex();
        int toDynamicHeadId = giftMessage.getToDynamicHeadId();
        String nickName = giftMessage.getNickName();
        String headPic = giftMessage.getHeadPic();
        int sex = giftMessage.getSex();
        int dynamicHeadId = giftMessage.getDynamicHeadId();
        String image = giftMessage.getImage();

        // A gift whose message has no image and whose goods id is unknown is skipped here with no
        // animation, and the queue moves on.
        if (TextUtils.isEmpty(image)) {
            GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGoodsDataById(giftMessage.getGoodId());
            if (giftItemBean == null) {
                next();
                return;
            }
            image = giftItemBean.getImage();
        }

        // Stored in the shared fields that the soul-gem finish callback reads. `isApply` is not
        // updated here, and only the soul-gem path reads it.
        toUserId = giftMessage.getToUserId();
        fromUSerId = giftMessage.userId;
        play(true, nickName, sex, headPic, toNickName, toSex, toHeadPic, giftMessage.getGoodId(), mGiftSvgaPlay, image
                , dynamicHeadId, toDynamicHeadId);
    }

    /**
     * Filled by whichever play started last and read when the soul-gem animation finishes, so they
     * describe the message now on screen.
     */
    private String toUserName;
    private long toUserId;
    private long fromUSerId;
    private boolean isApply;

    /**
     * The fields the finish callback needs are set before the version check, because on that
     * branch the apply dialog is shown at once, with no animation.
     */
    private void playSoulGem(RoomSoulGemGiftMessage giftMessage) {

        isCanLoop = false;
        toUserId = giftMessage.getToUserId();
        fromUSerId = giftMessage.userId;
        isApply = giftMessage.isApply();
        this.goodsId = giftMessage.getGoodId();
        this.toUserName = giftMessage.nickName;
        if (DeviceUtils.getSDKVersionCode() <= 23) {
            if (UserManager.getInstance().isSelf(toUserId) && isApply)
                new SoulGemApplyDialog(getContext()).setData(toUserName, goodsId, fromUSerId);
            return;
        }

        tv_soul_gem_tip.setVisibility(View.VISIBLE);
        // The background and the level image both come from the gem level and fall back to the
        // first entry for out-of-range levels; see the two lookup methods.
        mRlUser.setBackgroundResource(getSoulGemLevelUserDataRes(giftMessage.getSoulGemLevel()));
        mGiftSvgaPlay.setVisibility(View.GONE);
        iv_soul_gem_level.setImageResource(getSoulGemLevelGiftRes(giftMessage.getSoulGemLevel()));


        String toNickName = giftMessage.getToNickName();
        String toHeadPic = giftMessage.getToHeadPic();
        int toSex = giftMessage.getToSex();
        int toDynamicHeadId = giftMessage.getToDynamicHeadId();
        String nickName = giftMessage.getNickName();
        String headPic = giftMessage.getHeadPic();
        int sex = giftMessage.getSex();
        int dynamicHeadId = giftMessage.getDynamicHeadId();
        String image = giftMessage.getImage();

        GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGoodsDataById(giftMessage.getGoodId());
        // If the gem's goods id is unknown, this is skipped and the queue moves on.
        if (giftItemBean == null) {
            next();
            return;
        }

        if (TextUtils.isEmpty(image)) image = giftMessage.getImage();
        // Builds the tip from the goods name and the level; for example, level 4 gives the name
        // followed by `LV(4)`.
        String appendLevel = giftItemBean.getGiftName() + "LV(" + giftMessage.getSoulGemLevel() + ")";
        tv_soul_gem_tip.setText(appendLevel);
        play(false, nickName, sex, headPic, toNickName, toSex, toHeadPic, giftMessage.getGoodId(), soul_gem_svga_play
                , image, dynamicHeadId, toDynamicHeadId);
    }

    /**
     * 清空队列
     */
    public void clear() {
        // Drops waiting messages and any remaining repeats, but the animation on screen keeps
        // playing. `stopAnimation` stops it, and when it finishes `next` finds nothing to play.
        if (queue != null)
            queue.clear();
        repeatGift = null;
        repeatRemaining = 0;
    }

    private void initView() {
        mGiftSvgaPlay = findViewById(R.id.gift_svga_play);
        soul_gem_svga_play = findViewById(R.id.soul_gem_svga_play);

        cl_gift_show = findViewById(R.id.cl_gift_show);
        mRlUser = findViewById(R.id.rl_soul_gem_user_data);
        fl_soul_gem_data = findViewById(R.id.fl_soul_gem_data);
        iv_soul_gem_level = findViewById(R.id.iv_soul_gem_level);
        mIv = findViewById(R.id.iv);
        mTvSendUserName = findViewById(R.id.tv_send_user_name);
        tv_soul_gem_tip = findViewById(R.id.tv_soul_gem_tip);
        mIvSendUserImage = findViewById(R.id.iv_send_user_image);
        mTvReceiverUserName = findViewById(R.id.tv_receiver_user_name);
        mIvReceiverUserImage = findViewById(R.id.iv_receiver_user_image);
        mIvGiftImage = findViewById(R.id.iv_gift_image);
    }

    //停止播放
    public void stopAnimation(boolean clear) {
        // Passes the same flag to both players, since either one may be running.
        if (mGiftSvgaPlay != null) {
            mGiftSvgaPlay.stopAnimation(clear);
        }
        if (soul_gem_svga_play != null) {
            soul_gem_svga_play.stopAnimation(clear);
        }
    }
}
