/*
 * Bottom dialog for naming a mic slot in the current room. The confirm button sends the trimmed
 * name with micNum and the room id from AudioRoomManager, and on success stores the same name in
 * AudioRoomManager. The default button asks the server to clear the name and blanks it locally on
 * success. Both buttons close the dialog at once, before the request answers, and a low-balance
 * error offers a route to the wallet screen.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

/**
 * 麦位名称自定义弹窗
 */
public class CustomMicNameDialog extends BaseBottomEnterDialog {

    private TextView mTvTitle;
    private TextView mTvDefaultButton;
    private EditText mEtName;
    private TextView mTvCancel;
    /**
     * 确定
     */
    private TextView mTvSure;
    /**
     * Slot number sent with every request and used as the key for the local setMicName update.
     */
    int micNum;
    private String name;

    public CustomMicNameDialog(Context context, int micNum, String name) {
        super(context);
        this.micNum = micNum;
        this.name = name;
        // Prefills only when the field is already bound and the given name is non-empty.
        if (mEtName!=null && !TextUtils.isEmpty(name)){
            mEtName.setText(name);
        }

    }

    @Override
    protected void initViews(Context mContext) {
        initView();
    }


    private void initView() {
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mTvDefaultButton = rootView.findViewById(R.id.tv_default_button);
        mEtName = rootView.findViewById(R.id.et_name);
        mTvCancel = rootView.findViewById(R.id.tv_cancel);
        mTvSure = rootView.findViewById(R.id.tv_sure);
        RxViewUtils.setOnClickListeners(mTvCancel, v -> dismiss());
        RxViewUtils.setOnClickListeners(mTvDefaultButton, v -> {
            // Errors from the clear request are ignored, so the local name changes only after a
            // successful reply.
            RoomRequest.clearMicName(micNum, AudioRoomManager.getInstance().getRoomId(), new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils.showLong(R.string.success);
                    // An empty string marks the slot name as cleared in the shared room state.
                    AudioRoomManager.getInstance().setMicName(micNum, "" );
                }

                @Override
                public void onError(ApiException ex) {
                }
            });
            dismiss();
        });
        RxViewUtils.setOnClickListeners(mTvSure, v -> {
            // This local variable hides the name field, so the text typed now is what gets sent
            // and stored, not the constructor argument.
            String name = mEtName.getText().toString().trim();
            // Empty input sends nothing but still closes the dialog below.
            if (!TextUtils.isEmpty(name)) {
                RoomRequest.customMicName(name, micNum, AudioRoomManager.getInstance().getRoomId(), new RequestCallback<SendGiftResultBean>() {
                    @Override
                    public void onSuccess(SendGiftResultBean bean) {
                        ToastUtils.showLong(R.string.custom_mic_name_success);
                        // The result bean is not read; success alone triggers the local update.
                        AudioRoomManager.getInstance().setMicName(micNum, name);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Code BALANCE_LESS means the balance is too low; the user is offered a
                        // route to the wallet screen instead of a plain failure toast.
                        if (e.getCode() == Constant.Code.BALANCE_LESS) {
                            new TwoButtonDialog(CustomMicNameDialog.this.getContext())
                                    .setTitle(AppUtils.getString(R.string.balance_less))
                                    .setSure(R.string.to_recharge, () -> ARouter.getInstance().build("my_wallet").navigation(CustomMicNameDialog.this.getContext()))
                                    .setCancel(R.string.cancel, null)
                                    .show();
                        } else {
                            ToastUtils.showShort(R.string.request_fail);
                        }
                    }
                });
            }
            // Closes immediately; the callbacks above still run later and show their toasts or
            // dialogs.
            dismiss();
        });
    }

    @Override
    protected int layoutResId() {
        return R.layout.dialog_custom_mic_name;
    }
}
