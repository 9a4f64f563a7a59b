/*
 * Asks the user to accept or refuse another user's soul gem contract request, then sends the
 * answer to the server. setData stores the requester's id and fills the two prompt texts from the
 * gem's static data. It then starts a short countdown that keeps the refuse button disabled, and
 * shows the dialog. Back presses and outside touches cannot cancel the dialog, so it closes only
 * through one of the two buttons, and each button dismisses it before sending its request. A
 * successful refusal is also posted on EventBus as a RejectSoulCpMessage.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RejectSoulCpMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.CommonDialog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class SoulGemApplyDialog extends CommonDialog {
    private TextView mTvSoulGemTip;
    private TextView mTvSoulGemTip2;
    private TextView mTvSoulGemAgree;
    private TextView mTvSoulGemRefuse;
    /**
     * The requester id is set by setData and sent with either answer; it stays 0 if setData was
     * never called.
     */
    private long userId;
    /**
     * The countdown timer is created in setData and is null until then, hence the null check in
     * the dismiss listener.
     */
    private RxTimer rxTimer;

    public SoulGemApplyDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(0x00000000);
            window.setNavigationBarColor(0x00000000);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_soul_gem_apply, null, false);
    }

    @Override
    protected void initView() {
        mTvSoulGemTip = findViewById(R.id.tv_soul_gem_tip);
        mTvSoulGemTip2 = findViewById(R.id.tv_soul_gem_tip2);
        mTvSoulGemAgree = findViewById(R.id.tv_soul_gem_agree);
        mTvSoulGemRefuse = findViewById(R.id.tv_soul_gem_refuse);
        // Stops the countdown when the dialog closes, so its ticks no longer update the refuse
        // button.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (rxTimer != null) {
                    rxTimer.cancel();
                }
            }
        });

        RxViewUtils.setOnClickListeners(mTvSoulGemAgree, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                // The dialog is dismissed before the request is sent, so a toast is the only
                // feedback about the result.
                dismiss();
                //接受
                RoomRequest.agreeSoulGem(String.valueOf(userId), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.showShort(R.string.success);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(R.string.request_fail);

                    }
                });
            }
        });
        RxViewUtils.setOnClickListeners(mTvSoulGemRefuse, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                dismiss();
                RoomRequest.refuseSoulGem(String.valueOf(userId), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Only after the server accepts the refusal is the reject message built,
                        // filled by RoomContentMessage.setUerBean and posted to any EventBus
                        // subscribers.
                        RejectSoulCpMessage rejectSoulCpMessage = new RejectSoulCpMessage();
                        RoomContentMessage.setUerBean(rejectSoulCpMessage);
                        EventBus.getDefault().post(rejectSoulCpMessage);
                        ToastUtils.showShort(R.string.success);

                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(R.string.request_fail);

                    }
                });
            }
        });

    }

    /**
     * If no gem data exists for stoneId, the method returns before filling the texts or showing
     * the dialog, so the dialog stays hidden; only userId has been stored.
     */
    public void setData(String userName, long stoneId, long userId) {
        this.userId = userId;
        GiftItemBean goodsDataById = StaticResourceManager.getInstance().getGoodsDataById(stoneId);
        if (goodsDataById == null) {
            return;
        }
        // Shows the user name in the highlight color, followed by the fixed request text.
        CTextUtils.getBuilder(userName).setForegroundColor(Color.parseColor("#FFCD00"))
                .append("向你发起了灵魂宝石契约申请。").into(mTvSoulGemTip);

        mTvSoulGemTip2.setText("你愿意和他通过"+goodsDataById.getGiftName()+"缔结契约吗？");
        rxTimer = new RxTimer();
        // Ticks every 1000 ms, starting at once. For any tick value other than 2, the refuse
        // button is disabled and shows the seconds left, 2 minus number; so tick 0 shows "拒绝  2s"
        // and tick 1 shows "拒绝  1s".
        rxTimer.interval(0, 1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                // At tick 2 the plain label returns, the button is enabled and the timer stops, so
                // refusing becomes possible only once this tick arrives.
                if (number == 2) {
                    mTvSoulGemRefuse.setText("拒绝");
                    mTvSoulGemRefuse.setEnabled(true);
                    rxTimer.cancel();
                } else {
                    mTvSoulGemRefuse.setText("拒绝" + "  " + (2 - number) + "s");
                    mTvSoulGemRefuse.setEnabled(false);
                }
            }
        });
        // The dialog is shown only after the texts and the timer are set up.
        show();
    }
}
