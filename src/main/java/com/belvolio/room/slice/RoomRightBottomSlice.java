/*
 * Controls the room's bottom-right overlay: an animated Lucky button, a music button, a winner
 * button, a dating-plane button and a banner of actions. The banner is filled by one loadAction
 * request and each slide opens its uri in WebViewActivity. The dating plane asks the server for a
 * countdown first, then either shows SendDatingPlaneDialog or a toast with the remaining time.
 * EventBus handlers toggle visibility: music state for the music button, ShowWinnerEvent for the
 * winner button, and mic events for the plane. The Lottie animation follows the slice's resume and
 * pause.
 */
package com.belvolio.room.slice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.belvolio.R;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.room.activity.LuckyActivity;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.event.OpenRoomMusicEvent;
import com.belvolio.room.bean.event.OpenWinnerEvent;
import com.belvolio.room.bean.event.ShowWinnerEvent;
import com.belvolio.room.view.SendDatingPlaneDialog;
import com.lee.module_base.api.bean.event.MicChangeEvent;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomActionBean;
import com.lee.module_base.api.bean.room.event.MusicStateEvent;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.MusicManager;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.NiceImageView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 房间右下角控制层view
 */
public class RoomRightBottomSlice extends BaseSlice<RoomActivity> {

    private LottieAnimationView ivLuckButton;

    private TextView tvMusicButton;
    private ImageView ivDatingPlane;
    private SendDatingPlaneDialog dialog;
    private RelativeLayout rlSliceRightBottom;
    private View mWinnerBt;
    private Banner banner;

    @Override
    protected void initData() {
        registerEvent();
        initView();
        // Sets the music button from the player's current state, because MusicStateEvent only
        // reports later changes. State 2 shows it; any other value hides it but keeps its space.
        if (MusicManager.getInstance().getPlayState() == 2){
            tvMusicButton.setVisibility(View.VISIBLE);
        }else {
            tvMusicButton.setVisibility(View.INVISIBLE);
        }
    }

    private void initView() {

        mWinnerBt = mRootView.findViewById(R.id.iv_winner_button);
        rlSliceRightBottom = mRootView.findViewById(R.id.rl_slice_right_bottom);
        ivLuckButton = mRootView.findViewById(R.id.iv_luck_button);
        tvMusicButton = mRootView.findViewById(R.id.tv_music_button);
        ivDatingPlane = mRootView.findViewById(R.id.iv_dating_plane);
        banner = mRootView.findViewById(R.id.action_banner);

        ivLuckButton.setOnClickListener(v -> getActivity().startActivity(new Intent(getActivity(), LuckyActivity.class)));
        tvMusicButton.setOnClickListener(v -> EventBus.getDefault().post(new OpenRoomMusicEvent()));
        mWinnerBt.setOnClickListener((v)->EventBus.getDefault().post(new OpenWinnerEvent()));
        initDatingPlane();
        initAction();
    }

    private void initAction() {
        banner.setImageLoader(new GlideImageLoader());
        // Requests the action list with argument 0. The image loader is set before the request, so
        // it is in place when setData starts the banner; errors leave the banner as laid out.
        RoomRequest.loadAction(0, new RequestCallback<List<RoomActionBean>>() {
            @Override
            public void onSuccess(List<RoomActionBean> roomActionBeans) {
                // The response can arrive after the activity is finishing or destroyed, so the
                // banner is not touched then.
                if (getActivity() == null|| getActivity().isFinishing() || getActivity().isDestroyed()){
                    return;
                }
                setData(roomActionBeans);
            }

            @Override
            public void onError(ApiException e) {

            }
        });

    }

    private void setData(List<RoomActionBean> roomActionBeans) {
        // A null or empty list removes the banner from layout entirely.
        if (roomActionBeans == null ||roomActionBeans.size() == 0){
            banner.setVisibility(View.GONE);
        }else {
            banner.setVisibility(View.VISIBLE);
            banner.setBannerAnimation(Transformer.Default);
            banner.setDelayTime(3000);
            banner.setBannerStyle(0);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Checks that the position is in range and the bean is not null before opening
                    // its uri.
                    if (roomActionBeans.size()>position){
                        RoomActionBean actionBean = roomActionBeans.get(position);
                        if(actionBean !=null){
                            String uri = actionBean.getUri();
                            WebViewActivity.jumpActivity(getActivity(),uri);
                        }
                    }
                }
            });
            // The RoomActionBean objects themselves are passed as images, which is why
            // GlideImageLoader casts each path back to RoomActionBean.
            banner.setImages(roomActionBeans);
            banner.start();
        }

    }

    public class GlideImageLoader extends ImageLoader{

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Loads only the bean's image field, resolved through UrlManager.getRealHeadPath.
            RoomActionBean banner = (RoomActionBean) path;
            ImageUtil.displayStaticImage(imageView, UrlManager.getRealHeadPath(banner.getImage()));
        }

        @Override
        public ImageView createImageView(Context context) {
            // Each slide view has 12dp rounded corners.
            NiceImageView view = new NiceImageView(context);
            view.setCornerRadius(ScreenUtil.dp2px(12));
            return view;
        }
    }

    private void initDatingPlane() {
        ivDatingPlane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One dialog instance is created lazily and reused for every later click.
                if (dialog == null) {
                    dialog = new SendDatingPlaneDialog();
                }
                // Disables the button while the countdown request is pending so repeated taps
                // don't send parallel requests; the success and error paths enable it again.
                ivDatingPlane.setEnabled(false);
                RoomRequest.loadCountTime(new RequestCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        if (getActivity() == null|| getActivity().isFinishing() || getActivity().isDestroyed()){
                            return;
                        }
                        // A countdown of 0 opens the dialog, unless it is already added. Any other
                        // value is formatted by DateTimeUtils.countTime into the counting_time
                        // message and shown as a toast.
                        if (aLong == 0) {
                            if (!dialog.isAdded()) {
                                dialog.show(getActivity().getSupportFragmentManager(), "plane");
                            }
                        } else {
                            String time = DateTimeUtils.countTime(aLong);
                            ToastUtils.showShort(String.format(getActivity().getString(R.string.counting_time), time));
                        }
                        ivDatingPlane.setEnabled(true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ivDatingPlane.setEnabled(true);
                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the Lottie animation with the slice stops it from running while the
        // screen is not active.
        ivLuckButton.pauseAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        ivLuckButton.playAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openMusic(MusicStateEvent event){
        // Uses the same rule as initData: only state 2 makes the music button visible.
        if (event.state == 2){
            tvMusicButton.setVisibility(View.VISIBLE);
        }else {
            tvMusicButton.setVisibility(View.INVISIBLE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openMusic(ShowWinnerEvent event){
        // Ignored until initView has found the winner button. Otherwise the event's isShow flag
        // picks VISIBLE or GONE.
        if(mWinnerBt != null){
            if (event.isShow){
                mWinnerBt.setVisibility(View.VISIBLE);
            }else {
                mWinnerBt.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micInfoChange(MicInfo micInfo) {
        // The event payload is not read; the plane button's visibility is recomputed from
        // AudioRoomManager.isOnMic(), and it is removed from layout when the user is off the mic.
        if (AudioRoomManager.getInstance().isOnMic()){
            ivDatingPlane.setVisibility(View.VISIBLE);
        }else {
            ivDatingPlane.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micInfoChange(MicChangeEvent micInfo) {
        // Uses the same check for MicChangeEvent, so either kind of mic update refreshes the
        // button.
        if (AudioRoomManager.getInstance().isOnMic()){
            ivDatingPlane.setVisibility(View.VISIBLE);
        }else {
            ivDatingPlane.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.slice_right_bottom_layout;
    }


}
