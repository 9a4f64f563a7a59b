/*
 * Edits the price a user pays to join the current room as a member. The field is prefilled from
 * the room info cached by AudioRoomManager. Save is enabled whenever the text is non-empty, and
 * the value is checked to lie in 0 to 1000 before RoomRequest.setMemberCost is called. Only on
 * server success does the cached room record get the new amount and the screen close; failures
 * just show a toast.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.calvora.vest2.R;

public class RoomCardMoneyActivity extends BaseActivity {
    private BaseToolBar mToolbar;
    private EditText mEtInput;
    private TextView mTvJoinMemberNum;
    private TextView mIvSaveButton;

    @Override
    protected void initData(Bundle bundle) {
        initView();
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mEtInput = findViewById(R.id.et_input);
        mTvJoinMemberNum = findViewById(R.id.tv_join_member_num);
        mIvSaveButton = findViewById(R.id.iv_save_button);
        // Save starts disabled; from then on the text watcher below drives its state.
        mIvSaveButton.setEnabled(false);
        mToolbar.setTitle(R.string.member_money);
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        if(roomInfoBean != null){
            RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
            if(memberBean != null){
                int cost = memberBean.getCost();
                // A stored cost of 0 leaves the field empty rather than showing "0".
                if(cost != 0){
                    mEtInput.setText(String.valueOf(cost));
                }
            }
        }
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
                    String spent = s.toString();
                    boolean empty = TextUtils.isEmpty(spent);
                    // Any non-empty text enables save; checking that it is a number and in range
                    // happens on click.
                    mIvSaveButton.setEnabled(!empty);
                }
            }
        });

        RxViewUtils.setOnClickListeners(mIvSaveButton, v -> {
            String s = mEtInput.getText().toString();
            try {
                // Integer.valueOf throws for text that is not a number or is beyond the int range.
                // The catch below gives that the same toast as an out-of-range value, so "abc" and
                // "1001" are both rejected, while "0" and "1000" pass.
                Integer in = Integer.valueOf(s);
                if (in < 0 || in > 1000) {
                    ToastUtils.showShort(R.string.num_format_error);
                    return;
                }
                // The request sends the text exactly as typed, while the cache receives the parsed
                // number in; "050" is sent as "050" and cached as 50.
                RoomRequest.setMemberCost(AudioRoomManager.getInstance().getRoomId(), s, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The local cache changes only after the server confirms, so a failed
                        // request leaves the old cost in place.
                        AudioRoomManager.getInstance().setRoomMemberMoney(in);
                        finish();
                        ToastUtils.showShort(R.string.success);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(R.string.request_fail);
                    }
                });
            } catch (Exception e) {
                ToastUtils.showShort(R.string.num_format_error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_card_money;
    }


    public static void jumpActivity(Context context){
        Intent intent = new Intent(context, RoomCardMoneyActivity.class);
        context.startActivity(intent);
    }

}
