/*
 * Shows a gift-combo button after a gift is sent, letting the user resend the same gift to the
 * same recipients with one tap while a five-second countdown runs. An OpenGiftComboEvent from the
 * event bus supplies the gift, count, recipients and package flag, then shows the panel and starts
 * the countdown. Each tap repeats the send through RoomRequest; on success it posts one
 * RoomGiftMessage per recipient and restarts the countdown. The countdown, the click handler and
 * the event handler share the send fields, so a tap always resends whatever the latest accepted
 * event stored. The panel hides itself when the countdown reaches zero.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.widget.FrameLayout;

import com.belvolio.R;
import com.belvolio.home.view.SemiBTextView;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.event.OpenGiftComboEvent;
import com.belvolio.room.utils.SVGAUtils;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomGiftComboSlice extends BaseSlice<RoomActivity> {
    private FrameLayout flSliceGiftCombo;
    private SVGAImageView svgaGiftComboImage;
    private SemiBTextView tvGiftComboTime;
    private RxTimer rxTimer;
    /**
     * Countdown length in seconds. The timer ticks once per second, shows (5 - tick) seconds and
     * hides the panel on tick 5; for example, tick 2 shows 3000 ms as formatted by DateTimeUtils.
     */
    public static final int Combo_time = 5;
    /**
     * Send parameters copied from the last accepted OpenGiftComboEvent and read by the click
     * handler. They stay unset until an event passes the check in openEvent.
     */
    private int num;
    private GiftItemBean bean;
    private List<MicInfo.UserBean> ids;
    private boolean isPackage;
    private boolean sendNotice;


    @Override
    protected void initData() {
        registerEvent();
        initView();
        rxTimer = new RxTimer();
        // The panel starts hidden and is shown only by openEvent.
        hide(false);
    }

    private void initView() {
        flSliceGiftCombo = mRootView.findViewById(R.id.fl_slice_gift_combo);
        svgaGiftComboImage = mRootView.findViewById(R.id.svga_gift_combo_image);
        tvGiftComboTime = mRootView.findViewById(R.id.tv_gift_combo_time);
        flSliceGiftCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the request by the package flag from the event; both branches resend the
                // stored gift id, count and recipients to the current room with the stored
                // sendNotice.
                if (isPackage) {
                    RoomRequest.sendPackageGiftMessage(bean.getId(), num, AudioRoomManager.getInstance().getRoomId(),
                            ids, false, sendNotice, new RequestCallback<SendGiftResultBean>() {

                        @Override
                        public void onSuccess(SendGiftResultBean sendGiftBean) {
                            // Posts one RoomGiftMessage per recipient, so three recipients give
                            // three messages; RoomGiftShowSlice receives these on the event bus to
                            // play the gift display.
                            for (MicInfo.UserBean userBean : ids) {
                                RoomGiftMessage roomGiftMessage = RoomGiftMessage.getMessage(num, userBean, bean);
                                EventBus.getDefault().post(roomGiftMessage);
                            }
                            // Restarting on success keeps the panel open another five seconds
                            // after each successful tap. A failed send does not restart it, so the
                            // panel still hides when the running timer ends.
                            countDownTIme();
                        }

                        @Override
                        public void onError(ApiException e) {
                            // BALANCE_LESS offers a route to the wallet.
                            if (e.getCode() == Constant.Code.BALANCE_LESS) {
                                new TwoButtonDialog(getActivity())
                                        .setTitle(AppUtils.getString(R.string.balance_less))
                                        .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                            @Override
                                            public void clickListener() {
                                                ARouter.getInstance().build("my_wallet").navigation(getActivity());
                                            }
                                        }).setCancel(R.string.cancel, null).show();
                            } else if (e.getCode() == Constant.Code.PACKAGE_GIFT_NO) {
                                // PACKAGE_GIFT_NO shows the "package gift not owned" toast; only
                                // the package branch handles this code.
                                ToastUtils.showShort(R.string.package_gift_no_have);
                            } else {
                                ToastUtils.showShort(R.string.request_fail);
                            }
                        }
                    });
                } else {
                    RoomRequest.sendGiftMessage(bean.getId(), num, AudioRoomManager.getInstance().getRoomId(), ids, false, sendNotice, new RequestCallback<SendGiftResultBean>() {

                        @Override
                        public void onSuccess(SendGiftResultBean sendGiftBean) {
                            // Only this branch writes the returned balance into UserManager. A
                            // null response skips that update but still posts the messages and
                            // restarts the countdown.
                            if (sendGiftBean != null) {
                                int currentBalance = sendGiftBean.getCurrentBalance();
                                UserManager.getInstance().setGoldNum(currentBalance);
                            }
                            for (MicInfo.UserBean userBean : ids) {
                                RoomGiftMessage roomGiftMessage = RoomGiftMessage.getMessage(num, userBean, bean);
                                EventBus.getDefault().post(roomGiftMessage);
                            }
                            countDownTIme();
                        }

                        @Override
                        public void onError(ApiException e) {
                            // Unlike the package branch, any code other than BALANCE_LESS falls
                            // through to the generic failure toast.
                            if (e.getCode() == Constant.Code.BALANCE_LESS) {
                                new TwoButtonDialog(getActivity())
                                        .setTitle(AppUtils.getString(R.string.balance_less))
                                        .setSure(R.string.to_recharge , new TwoButtonDialog.ButtonListener() {
                                            @Override
                                            public void clickListener() {
                                                ARouter.getInstance().build("my_wallet").navigation(getActivity());
                                            }
                                        }).setCancel(R.string.cancel, null).show();
                            } else {
                                ToastUtils.showShort(R.string.request_fail);
                            }

                        }
                    });
                }
                // The click animation plays at once, before the request answers, and does not
                // loop; tick 1 of the countdown switches back to the looping normal animation.
                SVGAUtils.displayAssetSVGA(svgaGiftComboImage, "gift/cmobo_click.svga", false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEvent(OpenGiftComboEvent event) {
        // Events with a negative count, no gift or an empty recipient list are ignored and leave
        // the panel as it was; a count of zero is accepted.
        if (event.num >= 0 && event.bean != null && event.ids != null && event.ids.size() > 0) {
            num = event.num;
            bean = event.bean;
            ids = event.ids;
            isPackage = event.isPackage;
            sendNotice = event.sendNotice;
            show(false);
            countDownTIme();
            // Loops the idle animation while the panel waits for taps.
            SVGAUtils.displayAssetSVGA(svgaGiftComboImage, "gift/combo_normal.svga", true);
        }
    }

    private void countDownTIme() {
        if (rxTimer == null) {
            rxTimer = new RxTimer();
        }
        // Cancels any running countdown first, so repeated taps never leave two timers writing the
        // text.
        rxTimer.cancel();
        // Shows the full five seconds at once, before the first tick arrives.
        String s = DateTimeUtils.millisToTime(Combo_time * 1000L);
        tvGiftComboTime.setText(s);
        // Ticks start at number 0 with no delay and then come once per second: 0 shows 5 s, 1
        // shows 4 s, and 5 shows 0 s and hides the panel.
        rxTimer.interval(0L, 1000L, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                String s = DateTimeUtils.millisToTime((Combo_time - number) * 1000L);
                tvGiftComboTime.setText(s);
                if (number == 1) {
                    SVGAUtils.displayAssetSVGA(svgaGiftComboImage, "gift/combo_normal.svga", true);
                }
                if (number == Combo_time) {
                    hide();
                }
            }
        });
    }

    @Override
    public void hide() {
        // Stops and clears the animation whenever the panel hides, including the automatic hide at
        // the end of the countdown.
        super.hide();
        if (svgaGiftComboImage != null) {
            svgaGiftComboImage.stopAnimation(true);
        }
    }

    @Override
    public void onPause() {
        // Pausing stops the animation but neither hides the panel nor cancels the countdown.
        super.onPause();
        if (svgaGiftComboImage != null) {
            svgaGiftComboImage.stopAnimation(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from touching the views after the slice is destroyed.
        if (rxTimer != null)
            rxTimer.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slice_gift_combo;
    }
}
