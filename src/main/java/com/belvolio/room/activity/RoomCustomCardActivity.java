/*
 * Edits the member-card title of the current room and previews it live. The text watcher mirrors
 * the field into the preview label and toggles save. The field is then prefilled from the cached
 * room info. Saving calls RoomRequest.setMemberTitle; success updates AudioRoomManager and closes,
 * and a BALANCE_LESS error offers a route to the wallet. A stored CUSTOM_MEMBER number is shown
 * beside the title.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.calvora.vest2.R;

import java.util.Locale;

public class RoomCustomCardActivity extends BaseActivity {
    private BaseToolBar mToolbar;
    private ImageView mIvCardLevel;
    private TextView mTvMemberCardName;
    private TextView tv_custom_member_title;
    private EditText mEtInput;
    private ImageView mIvSaveButton;

    @Override
    protected void initData(Bundle bundle) {
        initView();
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mIvCardLevel = findViewById(R.id.iv_card_level);
        mTvMemberCardName = findViewById(R.id.tv_member_card_name);
        tv_custom_member_title = findViewById(R.id.tv_custom_member_title);
        mEtInput = findViewById(R.id.et_input);
        mIvSaveButton = findViewById(R.id.iv_save_button);
        mIvSaveButton.setEnabled(false);
        mToolbar.setTitle(R.string.member_card);
        // The watcher is attached before the prefill below, so setting the saved title also runs
        // afterTextChanged, which shows the preview and enables save at once.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String string = s.toString();
                    boolean empty = TextUtils.isEmpty(string);
                    if(empty){
                        // INVISIBLE rather than GONE keeps the preview's space in the layout, so
                        // nothing around it shifts while typing.
                        mTvMemberCardName.setVisibility(View.INVISIBLE);
                    }else{
                        mTvMemberCardName.setVisibility(View.VISIBLE);
                        mTvMemberCardName.setText(string);
                    }
                    mIvSaveButton.setEnabled(!empty);
                }
            }
        });
        // When there is no room info or member data, the field stays empty and save stays
        // disabled.
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        if(roomInfoBean != null){
            RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
            if(memberBean != null){
                mEtInput.setText(memberBean.getMemberTitle());
            }
        }
        RxViewUtils.setOnClickListeners(mIvSaveButton, v -> {
            String s = mEtInput.getText().toString();
            // Also guarded here, so an empty title is never sent even if the button somehow fires.
            if(TextUtils.isEmpty(s))return;
            RoomRequest.setMemberTitle(AudioRoomManager.getInstance().getRoomId(), s, new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The cached card name is updated only after the server accepts it.
                    AudioRoomManager.getInstance().setMemberCardName(s);
                    ToastUtils.showShort(R.string.success);
                    finish();
                }

                @Override
                public void onError(ApiException e) {
                    // Balance is not enough: offer to recharge
                    if(e.getCode() == Constant.Code.BALANCE_LESS){

                        // Confirming routes to the "my_wallet" page; cancel has no listener, and
                        // either way this screen stays open with the typed title.
                        new TwoButtonDialog(RoomCustomCardActivity.this)
                                .setContent(AppUtils.getString(R.string.balance_less))
                                .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                    @Override
                                    public void clickListener() {
                                        ARouter.getInstance().build("my_wallet").navigation(RoomCustomCardActivity.this);
                                    }
                                })
                                .setCancel(R.string.cancel, null)
                                .show();

                    }else{
                        ToastUtils.showShort(R.string.request_fail);
                    }
                }
            });
        });
        // A nonzero stored value is shown as "X" followed by the number, so 5 gives "X5". Zero
        // leaves the title view as the layout set it.
        int customMember = SPUtils.getInstance().getInt("CUSTOM_MEMBER");
        if(customMember != 0){
            // Locale.US keeps the digit formatting Western whatever the device language.
            tv_custom_member_title.setText(String.format(Locale.US, "X%d", customMember));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_custom_card;
    }

    public static void jumpActivity(Context context){
        Intent intent = new Intent(context, RoomCustomCardActivity.class);
        context.startActivity(intent);
    }

}
