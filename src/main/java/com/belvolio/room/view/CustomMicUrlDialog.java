/*
 * Bottom dialog for changing the picture of a mic slot in the current room, either for one slot
 * or, with the checkbox ticked, for all of them. Choosing a photo starts a circular crop flow with
 * this dialog as its callback, so selectSuccess later uploads the cropped file. The default button
 * asks the server to clear the picture and clears it locally on success. A low-balance upload
 * error offers a route to the wallet screen.
 */
package com.belvolio.room.view;

import android.Manifest;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.chat.utils.UCropEntity;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;

import java.io.File;

/**
 * 自定义麦位头像弹窗
 * 更换头像
 */
public class CustomMicUrlDialog extends BaseBottomEnterDialog implements UCropEntity.OnUcropInteface {

    private TextView mTvTitle;
    /**
     * 是否更换所有头像
     */
    CheckBox mCbCheck;
    /**
     * 本地图像
     */
    private TextView mTvChosePhoto;
    /**
     * 默认头像
     */
    private TextView mTvDefault;
    private TextView mTvCancel;
    /**
     * Slot number used by the clear and upload requests and by the local setMicImg update.
     */
    int micNum;


    public CustomMicUrlDialog(Context context, int micNum) {
        super(context);
        this.micNum = micNum;
    }

    @Override
    protected void initViews(Context mContext) {
        initView();
    }

    private void initView() {
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mCbCheck = rootView.findViewById(R.id.cb_check);
        mTvChosePhoto = rootView.findViewById(R.id.tv_chose_photo);
        mTvDefault = rootView.findViewById(R.id.tv_default);
        mTvCancel = rootView.findViewById(R.id.tv_cancel);
        RxViewUtils.setOnClickListeners(mTvChosePhoto, v -> {
            // Storage read permission is requested before picking, and the crop is forced to a
            // circle.
            UCropEntity.Builder builder = UCropEntity.Builder.create(getContext());
            builder.putPermissin(Manifest.permission.READ_EXTERNAL_STORAGE);
            builder.fromType = 19011;
            builder.isNeedCrop = true;
            builder.isCircle = true;
            UCropEntity uCropEntity = builder.build();
            // Passing the dialog itself routes the result to selectSuccess and selectFailed.
            uCropEntity.start(this);
            // The dialog closes right away; the crop result arrives later on this same object.
            dismiss();
        });
        RxViewUtils.setOnClickListeners(mTvDefault, v -> {
            // Slot 0 is sent when the checkbox is ticked, and the slot number otherwise.
            RoomRequest.clearMicImage(mCbCheck.isChecked() ? 0 : micNum, AudioRoomManager.getInstance().getRoomId(), new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils.showLong(R.string.success);
                    // The local update receives the checkbox flag and the real slot number
                    // separately, so it can clear one slot or all of them.
                    AudioRoomManager.getInstance().setMicImg(mCbCheck.isChecked(), micNum, "");

                }

                @Override
                public void onError(ApiException e) {

                }
            });
            dismiss();
        });
        RxViewUtils.setOnClickListeners(mTvCancel, v -> dismiss());
        // Hides the soft keyboard when the dialog is built, since this dialog has no text field.
        KeyboardUtil.hideKeyboard(mTvCancel);

    }

    @Override
    protected int layoutResId() {
        return R.layout.dialog_custom_mic_img;
    }

    @Override
    public void selectSuccess(File file) {
        // A missing file is dropped with no request and no message.
        if (file.exists()) {
            // The checkbox is read now, after the dialog was dismissed; it still holds the state
            // chosen before the photo was picked.
            RoomRequest.customMicImage(AudioRoomManager.getInstance().getRoomId(), micNum, mCbCheck.isChecked(), file, new UploadCallback<SendGiftResultBean>() {
                @Override
                public void onSuccess(SendGiftResultBean bean) {
                    // Unlike the clear path, a successful upload does not update AudioRoomManager
                    // here.
                    ToastUtils.showShort(R.string.custom_mic_image_success);
                }

                @Override
                public void onError(ApiException e) {
                    // Same BALANCE_LESS handling as the name dialog, leading to the wallet
                    // screen.
                    if (e.getCode() == Constant.Code.BALANCE_LESS) {
                        new TwoButtonDialog(CustomMicUrlDialog.this.getContext())
                                .setTitle(AppUtils.getString(R.string.balance_less))
                                .setSure(R.string.to_recharge, () -> ARouter.getInstance().build("my_wallet").navigation(CustomMicUrlDialog.this.getContext()))
                                .setCancel(R.string.cancel, null)
                                .show();
                    } else {
                        ToastUtils.showShort(R.string.request_fail);
                    }
                }
            });
        }
    }

    @Override
    public void selectFailed(Throwable e) {
    }
}
