/*
 * Shows a banner for each user entering the room, one at a time. Entries come from RoomJoinMessage
 * events, and from the current user at start-up. They are turned into RoomUsersBean objects and
 * queued. startAnim takes one entry, builds its text from a plane name, a car or the plain entry
 * string, styles it by level and slides it in. Timed Handler steps then slide it out and take the
 * next entry. The animating flag keeps this chain serial, so entries that arrive close together
 * wait in the queue instead of overlapping.
 */
package com.belvolio.room.slice;

import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.utils.SVGAUtils;
import com.belvolio.widget.LevelView;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomJoinMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.DeviceUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomIntoSlice extends BaseSlice<RoomActivity> {
    private TextView tvUserIntoMessage;
    RelativeLayout llUserJoin;
    /**
     * Pending banners, consumed in arrival order by startAnim.
     */
    private LinkedBlockingQueue<RoomUsersBean> queue;
    /**
     * Main-thread handler holding the timed hide and next-banner steps; clear removes them all.
     */
    private Handler mHandler = new Handler();
    /**
     * True from the start of a banner until its last delayed step; while set, startAnim does not
     * start another.
     */
    private boolean animating = false;
    private SVGAImageView svgStart;
    private SVGAImageView svgEnd;
    private LevelView ivLevel;
    private SVGAImageView svag_join_anim;
    private long time;

    @Override
    protected int getLayoutId() {
        return R.layout.slice_user_into;
    }

    @Override
    protected void initData() {
        registerEvent();
        initView();
    }



    private void initView() {
        llUserJoin = mRootView.findViewById(R.id.rl_slice_user_into);
        tvUserIntoMessage = mRootView.findViewById(R.id.tv_user_into_message);
        // Must run after tvUserIntoMessage is found, because it sets that view's text direction.
        checkDirection();

        svgStart = mRootView.findViewById(R.id.svg_start);
        svgEnd = mRootView.findViewById(R.id.svg_end);
        ivLevel = mRootView.findViewById(R.id.iv_level);
        svag_join_anim = mRootView.findViewById(R.id.svag_join_anim);
        queue = new LinkedBlockingQueue<>();

        // Without a logged-in user or an intent, no banner is queued for the user's own entry.
        if (UserManager.getInstance().getUserBean() == null || getActivity().getIntent() == null) {
            return;
        }
        // A missing extra counts as a first entry, so the user's own banner shows unless the
        // launcher passes false.
        boolean isFirst = getActivity().getIntent().getBooleanExtra("isFirst", true);
        if (isFirst) {
            RoomJoinMessage bean = new RoomJoinMessage();
            bean.userId = UserManager.getInstance().getUserId();
            bean.headPic = UserManager.getInstance().getUserBean().headPicUrl;
            bean.sex = UserManager.getInstance().getUserBean().getSex();
            bean.roomId = AudioRoomManager.getInstance().getRoomId();
            bean.nickName = UserManager.getInstance().getUserBean().getNickName();
            bean.car = UserManager.getInstance().getCarId();
            RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
            // Falls back to a user count of 1 when room info is not loaded yet.
            int userCount = roomInfoBean != null ? roomInfoBean.getRoomUserCount() : 1;
            bean.setUserCount(userCount);
            // Level info is stored as JSON, the same form intoRoom parses back from incoming join
            // messages.
            bean.setLevelInfoBean(GsonUtil.GsonString(UserManager.getInstance().getUserBean().getLevelInfoBean()));
            // Uses the same path as server join messages, so the user's own entry is queued like
            // any other.
            intoRoom(bean);
        }
    }
    /**
     * 根据系统语言切换文本对其方式
     */
    private void checkDirection(){
        int layoutDirection = getActivity().getResources().getConfiguration().getLayoutDirection();
        if(layoutDirection == View.LAYOUT_DIRECTION_RTL){
            LogUtils.iTag("mydata","RTL");
            tvUserIntoMessage.setTextDirection(View.TEXT_DIRECTION_RTL);
        }else {
            LogUtils.iTag("mydata","LTR");
            tvUserIntoMessage.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
    }
    /**
     * Queues, then tries to start. If a banner is already running, startAnim returns and this
     * entry waits until the chain reaches it.
     */
    public void addBean(RoomUsersBean bean) {
        if (queue != null) {
            queue.add(bean);
        }
        startAnim();
    }

    public void clear() {
        if (queue != null) {
            queue.clear();
        }
        // Drops every scheduled step, so the running banner's hide and follow-on steps no longer
        // run.
        mHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intoRoom(RoomJoinMessage roomJoinMessage) {
        RoomUsersBean bean = new RoomUsersBean(false, "");
        bean.setUserId(roomJoinMessage.userId);
        bean.setHeadPicUrl(roomJoinMessage.headPic);
        bean.setSex(roomJoinMessage.sex);
        bean.setRoomId(roomJoinMessage.roomId);
        bean.setNickName(roomJoinMessage.nickName);
        bean.car = roomJoinMessage.car;
        bean.planeUserNickName = roomJoinMessage.planeUserNickName;
        bean.setLevelInfoBean(GsonUtil.getBean(roomJoinMessage.getLevelInfoBean(), LevelInfoBean.class));
        addBean(bean);
    }


    /**
     * Returns early when busy or when the queue is empty. An empty queue ends the chain until
     * addBean starts it again.
     */
    private void startAnim() {
        if (animating) {
            return;
        }
        final RoomUsersBean bean = queue.poll();
        if (bean == null) {
            return;
        }

        animating = true;
        String nickName = bean.getNickName();
        String newName = bean.planeUserNickName;
        // user names are escaped so they can't inject markup into the HTML text
        String coloredNickName = "<font color='#3CFFFB'>" + TextUtils.htmlEncode(String.valueOf(nickName)) + "</font>";
        // Picks the template: a plane name wins over a car, and a car wins over the plain entry
        // text. Every template gets the coloured nickname, and the first two also get a coloured
        // second name.
        CarItemBean car = DressUpManager.getCarById(bean.car);
        if (!TextUtils.isEmpty(newName)) {
            newName = "<font color='#3CFFFB'>" + TextUtils.htmlEncode(newName) + "</font>";
            String s = getActivity().getString(R.string.in_room_level_effect_plane);
            Spanned spanned = Html.fromHtml(String.format(s, coloredNickName, newName));
            tvUserIntoMessage.setText(spanned);
        } else if (car != null) {
            String carName = "<font color='#3CFFFB'>" + car.getCarName() + "</font>";
            String s = getActivity().getString(R.string.in_room_car);
            Spanned spanned = Html.fromHtml(String.format(s, coloredNickName, carName));
            tvUserIntoMessage.setText(spanned);
        } else {
            String shipName = getActivity().getString(R.string.in_room_level_effect);
            Spanned spanned = Html.fromHtml(String.format(shipName, coloredNickName));
            tvUserIntoMessage.setText(spanned);
        }
        llUserJoin.setVisibility(View.VISIBLE);


        // Level styling: levels 11–20, 21–30 and 31–40 each get their own background and start/end
        // SVGA pair. Any other level, such as 5 or 45, uses the plain background and hides both
        // SVGA views. Without level info, the previous styling stays.
        LevelInfoBean levelInfoBean = bean.getLevelInfoBean();
        if (levelInfoBean != null) {
            int level = levelInfoBean.getLevel();
            LogUtils.iTag("mydata","level:"+level);
            svgStart.setVisibility(View.VISIBLE);
            svgEnd.setVisibility(View.VISIBLE);
            ivLevel.setLevel(level);
            if (level >= 11 && level <= 20) {
                tvUserIntoMessage.setBackgroundResource(R.drawable.shape_room_into_lv1);
                SVGAUtils.displayAssetSVGA(svgStart, "level/lv1/start.svga");
                SVGAUtils.displayAssetSVGA(svgEnd, "level/lv1/end.svga");

            } else if (level >= 21 && level <= 30) {
                tvUserIntoMessage.setBackgroundResource(R.drawable.shape_room_into_lv2);
                SVGAUtils.displayAssetSVGA(svgStart, "level/lv2/start.svga");
                SVGAUtils.displayAssetSVGA(svgEnd, "level/lv2/end.svga");

            } else if (level >= 31 && level <= 40) {
                tvUserIntoMessage.setBackgroundResource(R.drawable.shape_room_into_lv3);
                SVGAUtils.displayAssetSVGA(svgStart, "level/lv3/start.svga");
                SVGAUtils.displayAssetSVGA(svgEnd, "level/lv3/end.svga");

            } else {
                tvUserIntoMessage.setBackgroundResource(R.drawable.shape_room_into_room);
                svgStart.setVisibility(View.GONE);
                svgEnd.setVisibility(View.GONE);
            }
        }

        if (TextUtils.isEmpty(newName)) {
            // The car badge animation plays only for car entries without a plane name, and only on
            // SDK versions above M.
            if (car != null && DeviceUtils.getSDKVersionCode() > Build.VERSION_CODES.M) {
                SVGAUtils.displayBadgeAnim(svag_join_anim, UrlManager.getRealHeadPath(car.getResource()), false);
                time = car.getTime();
            }

        }
        if (time <= 3000) {
            time = 3000;
        }

        // Slides the banner in from one parent width to the right into place over 2000 ms.
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(2000);
        llUserJoin.startAnimation(mShowAction);
        // 3000 ms after start, the slide-out begins. It moves the banner one own width to the left
        // over 1500 ms and sets it GONE when done.
        mHandler.postDelayed(
                () -> {
                    if (llUserJoin == null) {
                        return;
                    }
                    TranslateAnimation mHiddenAction = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, -1,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    mHiddenAction.setDuration(1500);
                    mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            llUserJoin.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            llUserJoin.setVisibility(View.GONE);
                        }
                    });
                    llUserJoin.startAnimation(mHiddenAction);
                    // Another 3000 ms later, about 6000 ms after the banner began, it is made
                    // invisible, the flag is cleared and the next queued entry starts.
                    mHandler.postDelayed(() -> {
                        if (llUserJoin == null) {
                            return;
                        }
                        llUserJoin.setVisibility(View.INVISIBLE);
                        animating = false;
                        startAnim();
                    }, 3000);
                }
                , 3000);
    }


}
