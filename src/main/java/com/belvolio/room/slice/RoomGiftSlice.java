/*
 * Bottom-sliding gift panel for the room. An OpenGiftSliceEvent fills the GiftPanel with
 * recipients and shows it. The panel's send callback closes the slice and picks one of three
 * RoomRequest send calls by gift type. Successful sends post one gift message per recipient on the
 * EventBus, and the package and ordinary branches also post an OpenGiftComboEvent for gifts whose
 * send flag is 0. The soul gem and ordinary branches write the returned balance to UserManager,
 * and every failure goes to handlerErrorMessage. A MaskClickEvent hides the slice, and
 * show(boolean) reloads the panel's package data.
 */
package com.belvolio.room.slice;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belvolio.R;
import com.belvolio.room.bean.HideMaskSlice;
import com.belvolio.room.bean.MaskClickEvent;
import com.belvolio.room.bean.event.OpenGiftComboEvent;
import com.belvolio.room.bean.event.OpenGiftSliceEvent;
import com.belvolio.room.view.GiftPanel;
import com.belvolio.user.view.FirstRechargeDialog;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.activity.SliceActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomGiftSlice extends BaseSlice<SliceActivity> {

    /**
     * Gift picker view bound in initView and null before that, which is why show and the recharge
     * listener setup check it first.
     */
    private GiftPanel flRoomGiftSlice;
    @Override
    protected void initData() {
        // Registration comes before initView; the @Subscribe handlers below rely on it to receive
        // events.
        registerEvent();
        initView();
    }

    @Override
    protected Animation getOpenAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    protected Animation getCloseAnim() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openSlice(OpenGiftSliceEvent event) {
        // A userID of 0 means no single target, so every on-mic seat from AudioRoomManager is
        // offered and the panel gets false. Any other id, e.g. 123, builds a one-element list from
        // the event's name, dress, head picture and room, and the panel gets true.
        if (event.userID == 0) {
            List<MicInfo> onMicInfoList = AudioRoomManager.getInstance().getOnMicInfoList();
            flRoomGiftSlice.setNewData(false, onMicInfoList);
        } else {
            MicInfo micInfo = new MicInfo();
            MicInfo.UserBean userBean = new MicInfo.UserBean();
            userBean.setNickName(event.name);
            userBean.setDressBean(event.dressBean);
            userBean.setHeadPicUrl(event.headPic);
            userBean.setUserId(event.userID);
            micInfo.setRoomId(event.roomId);
            micInfo.setUser(userBean);
            List<MicInfo> list = new ArrayList<>();
            list.add(micInfo);
            flRoomGiftSlice.setNewData(true, list);
        }
        // Recipients are set before showing, so the panel opens with the new list rather than the
        // previous one.
        show();
    }

    @Override
    public void show(boolean isShowAnim) {
        super.show(isShowAnim);
        if(flRoomGiftSlice != null) {
            // Package contents are fetched on each show(boolean) call, so the panel reflects gifts
            // used since it was last open.
            flRoomGiftSlice.loadPackageData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openSlice(MaskClickEvent event) {
        // This overload shares the openSlice name but only hides the slice when a MaskClickEvent
        // arrives.
        hide();
    }

    private void initView() {
        flRoomGiftSlice = mRootView.findViewById(R.id.fl_room_gift_slice);
        // number is the gift count and ids the recipients. type selects the request: 2 is package,
        // 1 is soul gem, and anything else is ordinary. allSeat is passed only to the package and
        // ordinary requests.
        flRoomGiftSlice.setListener((number, ids, giftBean, type, allSeat, senNotice) -> {
            // The slice and its mask close before the request is sent, so they stay closed whether
            // the send succeeds or fails.
            hide(true);
            EventBus.getDefault().post(new HideMaskSlice());
            if (type == 2) {
                RoomRequest.sendPackageGiftMessage(giftBean.getId(), number, AudioRoomManager.getInstance().getRoomId(),
                        ids, allSeat,senNotice, new RequestCallback<SendGiftResultBean>() {
                    @Override
                    public void onSuccess(SendGiftResultBean result) {
                        // The combo offer is posted only for gifts whose send flag is 0. Here the
                        // true argument marks a package gift; the ordinary branch passes false.
                        // The package branch leaves the gold balance untouched.
                        if(giftBean.getSend() == 0) {
                            EventBus.getDefault().post(new OpenGiftComboEvent(number, ids, giftBean, true, senNotice));
                        }
                        // One RoomGiftMessage per recipient: sending 3 of a gift to 2 users posts
                        // 2 messages, each carrying number 3.
                        for (MicInfo.UserBean id : ids) {
                            RoomGiftMessage message = RoomGiftMessage.getMessage(number, id, giftBean);
                            EventBus.getDefault().post(message);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        //70001=余额不足，去充值
                        handlerErrorMessage(e.getCode());
                    }
                });
            } else if(type == 1){
                // The soul gem request takes no count or allSeat, but the count still goes into
                // the posted messages.
                RoomRequest.sendSoulGemGiftMessage(giftBean.getId(), AudioRoomManager.getInstance().getRoomId(),
                        ids, senNotice, new RequestCallback<SendGiftResultBean>() {
                    @Override
                    public void onSuccess(SendGiftResultBean result) {
                        // With a null result nothing happens, neither a balance update nor
                        // messages. Otherwise the balance becomes result.getCurrent(), and each
                        // message also carries result.getLevel().
                        if(result != null) {
                            int current = result.getCurrent();
                            UserManager.getInstance().setGoldNum(current);
                            for (MicInfo.UserBean id : ids) {
                                RoomSoulGemGiftMessage message = RoomSoulGemGiftMessage.getMessage(number, id, giftBean, result.getLevel());
                                EventBus.getDefault().post(message);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        //70001=余额不足，去充值
                        handlerErrorMessage(e.getCode());
                    }
                });
            } else {
                RoomRequest.sendGiftMessage(giftBean.getId(), number, AudioRoomManager.getInstance().getRoomId(),
                        ids, allSeat,senNotice, new RequestCallback<SendGiftResultBean>() {
                    @Override
                    public void onSuccess(SendGiftResultBean result) {
                        // Only the balance update depends on a non-null result; the combo event
                        // and per-recipient messages below are posted either way. This branch
                        // reads getCurrentBalance, not getCurrent.
                        if(result != null) {
                            int goldNum = result.getCurrentBalance();
                            UserManager.getInstance().setGoldNum(goldNum);
                        }
                        if(giftBean.getSend() == 0) {
                            EventBus.getDefault().post(new OpenGiftComboEvent(number, ids, giftBean, false, senNotice));
                        }
                        for (MicInfo.UserBean id : ids) {
                            RoomGiftMessage message = RoomGiftMessage.getMessage(number, id, giftBean);
                            EventBus.getDefault().post(message);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        //70001=余额不足，去充值
                        handlerErrorMessage(e.getCode());
                    }
                });
            }
        });

        if(flRoomGiftSlice != null) {
            // Tapping the panel's first-recharge entry opens a FirstRechargeDialog on the host
            // activity.
            flRoomGiftSlice.setRechargeListener(new GiftPanel.OnFirstRechargeListener() {
                @Override
                public void onSelect() {
                    new FirstRechargeDialog(getActivity()).show();
                }
            });
        }
    }

    /**
     * Maps server error codes to user feedback. BALANCE_LESS offers to open the wallet. 240005 and
     * 240006 report that the sender's or the receiver's soul gem storage is full. Any other code
     * shows a generic failure toast.
     */
    public void handlerErrorMessage(int code) {
        //70001=余额不足，去充值 240005=自己存满了 240006=对方存满了
        if (code == Constant.Code.BALANCE_LESS) {
            new TwoButtonDialog(getActivity())
                    .setTitle(AppUtils.getString(R.string.balance_less))
                    .setSure(R.string.to_recharge, () -> {
                        // Opens the wallet by route name through ARouter; the cancel button only
                        // dismisses the dialog.
                        ARouter.getInstance().build("my_wallet").navigation(getActivity());
                    })
                    .setCancel(R.string.cancel, null)
                    .show();
        }  else if(code == 240005) {
            ToastUtils.showShort("自己的灵魂宝石已经满了，删除之后可以才可以重新打造！");
        } else if(code == 240006) {
            ToastUtils.showShort("对方的灵魂宝石已经满了，删除之后可以才可以重新打造！");
        } else {
            ToastUtils.showShort(R.string.request_fail);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_gift;
    }
}
