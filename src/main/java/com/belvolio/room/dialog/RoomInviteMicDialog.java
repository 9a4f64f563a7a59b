/*
 * Bottom dialog that presents a mic invitation carried by a RoomInviteMicMessage and sends the
 * user's answer. showDialog stores the message, fills in the message's nickname and head picture,
 * then shows the dialog. Both buttons route their clicks to accept, which this class implements as
 * an RxJava Consumer. accept dismisses and then either reports a refusal through RoomRequest or
 * asks AudioRoomManager to put the user on the mic number from the message.
 */
package com.belvolio.room.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomInviteMicMessage;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

/**
 * 房间邀请上麦Dialog
 */

public class RoomInviteMicDialog extends BaseBottomEnterDialog implements Consumer<View> {

    private ImageView mIvUserHeadPic;
    private TextView mTvSureButton;
    private TextView mIdTvCancel;
    private TextView mTvUserName;
    /**
     * Set only by showDialog; while it is null, accept ignores every click.
     */
    private RoomInviteMicMessage message;

    public RoomInviteMicDialog(Context context) {
        super(context);
    }

    public RoomInviteMicDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RoomInviteMicDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    public RoomInviteMicDialog(Context context, boolean cancelable, int themeResId) {
        super(context, cancelable, themeResId);
    }

    @Override
    protected int layoutResId() {
        return R.layout.dialog_room_invit_mic;
    }

    @Override
    protected void initViews(Context context) {
        initView(rootView);
    }

    /**
     * Use this instead of plain show: it fills the views built in initView and stores the message
     * accept depends on, so initViews must already have run.
     */
    public void showDialog(RoomInviteMicMessage message) {
        this.message = message;
        String nickName = message.getNickName();
        String headPic = message.getHeadPic();
        mTvUserName.setText(nickName);
        ImageUtil.displayStaticImage(mIvUserHeadPic, UrlManager.getRealHeadPath(headPic));
        show();
    }

    private void initView(View rootView) {
        mIvUserHeadPic = rootView.findViewById(R.id.iv_user_head_pic);
        mTvUserName = rootView.findViewById(R.id.tv_user_name);
        mTvSureButton = rootView.findViewById(R.id.tv_sure_button);
        mIdTvCancel = rootView.findViewById(R.id.id_tv_cancel);
        RxViewUtils.setOnClickListeners(mTvSureButton, this);
        RxViewUtils.setOnClickListeners(mIdTvCancel, this);
    }

    @Override
    public void accept(View view) throws Exception {
        if (message == null) {
            return;
        }
        // Both buttons close the dialog before acting, so a slow or failing request does not keep
        // it on screen.
        dismiss();
        switch (view.getId()) {
            case R.id.id_tv_cancel:
                dismiss();
                // The refusal passes the current user id first, followed by the userId and roomId
                // carried in the message.
                RoomRequest.refuseUpMic(UserManager.getInstance().getUserId(),
                        message.userId, message.roomId);
                break;
            case R.id.tv_sure_button:
                AudioRoomManager.getInstance()
                        .upMic(message.micNumber, true, true);
                break;
        }
    }
}
