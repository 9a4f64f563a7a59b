/*
 * Lets the user send a text message, insert emoji from an embedded panel, or pick an image, and
 * hands each of these to RoomSendPresenter. An OpenRoomSendSlice event shows the slice and raises
 * the keyboard. Sending a message, pressing back in the edit field, or a MaskClickEvent closes it
 * again. A SoftKeyboardUpEvent sizes the emoji container to the keyboard height, and a CheckBox
 * switches between keyboard and emoji input. The state of that CheckBox also decides whether a
 * back press hides the slice.
 */
package com.belvolio.room.slice;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.chat.utils.UCropEntity;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.HideMaskSlice;
import com.belvolio.room.bean.MaskClickEvent;
import com.belvolio.room.bean.OpenRoomSendSlice;
import com.belvolio.room.bean.event.AtUserEvent;
import com.belvolio.room.contract.RoomSendContract;
import com.belvolio.room.presenter.RoomSendPresenter;
import com.belvolio.room.utils.EmojInfo;
import com.belvolio.room.view.EmojiPanel;
import com.lee.module_base.base.event.SoftKeyboardUpEvent;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.BackEditText;
import com.lee.module_base.view.MsgEditText;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click Consumer for its own buttons and as the View side of RoomSendContract. The
 * presenter it uses is created in initView and detached in onDestroy.
 */
public class RoomSendMessageSlice extends BaseSlice<RoomActivity> implements Consumer<View>, RoomSendContract.View {
    private RelativeLayout idSliceRoomSendMsg;
    private ImageView idIvSendPic;
    private BackEditText idEtInputMsg;
    private View idIvSend;
    private CheckBox idIvKbEmoj;
    private FrameLayout llChatFace;
    RoomSendPresenter chatPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_send_message;

    }

    @Override
    protected void initData() {
        // The subscriber methods below read view fields that are only assigned in initView.
        registerEvent();
        initView();

    }

    private void initView() {
        chatPresenter = new RoomSendPresenter(this);
        idSliceRoomSendMsg = mRootView.findViewById(R.id.id_slice_room_send_msg);
        idIvSendPic = mRootView.findViewById(R.id.id_iv_send_pic);
        idEtInputMsg = mRootView.findViewById(R.id.id_et_input_msg);
        idIvSend = mRootView.findViewById(R.id.iv_chat_send_message_bt);
        idIvKbEmoj = ((CheckBox) mRootView.findViewById(R.id.id_iv_kb_emoj));
        llChatFace = ((FrameLayout) mRootView.findViewById(R.id.ll_chat_face));
        // Stays hidden until the first SoftKeyboardUpEvent with a new height gives it a size and
        // makes it visible.
        llChatFace.setVisibility(View.GONE);
        idEtInputMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs after the send.
                return false;
            }
        });
        // All three clicks arrive in accept(View), which switches on the view id.
        RxViewUtils.setOnClickListeners(idIvKbEmoj, this, 0);
        RxViewUtils.setOnClickListeners(idIvSend, this, 0);
        RxViewUtils.setOnClickListeners(idIvSendPic, this, 0);
        idEtInputMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows only while the field holds at least one character;
                // whitespace counts, so " " shows it.
                if (!TextUtils.isEmpty(s.toString())) {
                    idIvSend.setVisibility(View.VISIBLE);
                } else {
                    idIvSend.setVisibility(View.GONE);
                }
            }
        });
        // Back from the edit field always drops the mask. The slice itself hides only when the
        // emoji toggle is unchecked, so it stays open in emoji mode.
        idEtInputMsg.setBackListener(v -> {
            EventBus.getDefault().post(new HideMaskSlice());
            if (!idIvKbEmoj.isChecked()) {
                hide();
            }
        });
        // The panel fragment is added into the ll_chat_face container that the keyboard-height
        // event sizes.
        EmojiPanel fragment = EmojiPanel.newInstance(true);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.ll_chat_face, fragment).commit();
        fragment.setItemClick(new EmojiPanel.ItemClick() {
            @Override
            public void clickEmoji(String emoji) {
                try {
                    String text = idEtInputMsg.getText().toString();
                    // The emoji is always appended at the end, whatever the cursor position, and
                    // the cursor then moves to the new end. For example, "hi" plus a two-char
                    // emoji puts the cursor at 4.
                    idEtInputMsg.setText(text + emoji);
                    idEtInputMsg.setSelection((text + emoji).length());
                } catch (Exception e) {

                }
            }

            @Override
            public void clickEmojiDelete() {
                if (idEtInputMsg == null) {
                    return;
                }
                // Deletion works by sending a synthetic DEL key-down, so the field handles it the
                // same way as a keyboard backspace.
                int keyCode = KeyEvent.KEYCODE_DEL;
                KeyEvent keyEventDown = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, keyCode, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                idEtInputMsg.dispatchKeyEvent(keyEventDown);
            }

            @Override
            public void clickGif(EmojInfo emoj) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(MaskClickEvent event) {
        // A tap on the mask closes both the keyboard and the slice.
        KeyboardUtil.hideKeyboard(idEtInputMsg);
        hide(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAtMessage(AtUserEvent event) {
        try {
            if (idEtInputMsg.getText() != null) {
                // Inserts a mention span whose text is "@" plus the user name plus a tab. Any
                // exception is swallowed, so a failed insert leaves the text as it was.
                idEtInputMsg.addAtSpan("@", event.userName + "\t", "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * 软键盘弹起事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoftKeyboardUp(SoftKeyboardUpEvent event) {
        ViewGroup.LayoutParams layoutParams = llChatFace.getLayoutParams();
        // Only a change of height triggers the relayout, so repeated events with the same height
        // do nothing. For example, a height of 0 followed by an event with 800 sets the height to
        // 800 and shows the panel.
        if (layoutParams.height != event.keyboardHeight) {
            layoutParams.height = event.keyboardHeight;
            llChatFace.setVisibility(View.VISIBLE);
            llChatFace.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openInput(OpenRoomSendSlice event) {
        // Each open resets the toggle to unchecked, which is keyboard mode and matches the
        // showKeyboard call.
        show(true);
        KeyboardUtil.showKeyboard(idEtInputMsg);
        if (idIvKbEmoj != null) {
            idIvKbEmoj.setChecked(false);
        }
    }


    @Override
    public void accept(View v) throws Exception {
        int id = v.getId();
        switch (id) {
            case R.id.id_iv_kb_emoj:
                // Checked means emoji mode, so the keyboard is hidden. Unchecked brings the
                // keyboard back.
                if (idIvKbEmoj.isChecked()) {
                    KeyboardUtil.hideKeyboard(idEtInputMsg);
                } else {
                    KeyboardUtil.showKeyboard(idEtInputMsg);
                }
                break;
            case R.id.iv_chat_send_message_bt:
                sendMessage();
                break;
            case R.id.id_iv_send_pic:
                // The image pick asks for storage read permission and turns cropping off. On
                // success the chosen file goes to the presenter, and a failure is ignored.
                UCropEntity.Builder from = UCropEntity.Builder.create(v.getContext());
                from.putPermissin(Manifest.permission.READ_EXTERNAL_STORAGE);
                from.fromType = 19011;
                from.isNeedCrop = false;
                from.build().start(new UCropEntity.OnUcropInteface() {
                    @Override
                    public void selectFailed(Throwable t) {

                    }

                    @Override
                    public void selectSuccess(File resultFile) {
                        chatPresenter.sendImageMessage(resultFile);
                    }

                });
                // The mask and slice are hidden right after the picker starts, without waiting for
                // its result. The file still reaches the presenter later through the callback.
                EventBus.getDefault().post(new HideMaskSlice());
                hide();
                break;
        }
    }

    // 发送消息
    private void sendMessage() {
        Editable text = idEtInputMsg.getText();
        if (text != null) {
            MsgEditText.MyTextSpan[] spans = text.getSpans(0, text.length(), MsgEditText.MyTextSpan.class);
            StringBuilder builder = new StringBuilder();
            MsgEditText.MyTextSpan[] myTextSpans = spans;
            int length = spans.length;
            for (int i = 0; i < length; i++) {
                MsgEditText.MyTextSpan span = myTextSpans[i];
                builder.append("@");
                builder.append(span.getUserName());
                builder.append(" ");
            }
            // The text sent is the whole field, trimmed at both ends, so "  hi  " becomes "hi". An
            // empty field reaches the presenter as "".
            chatPresenter.sendTextMessage(idEtInputMsg.getText().toString().trim());
            // Clearing the field makes the watcher hide the send button, and the next open starts
            // with an empty field.
            idEtInputMsg.setText("");
            EventBus.getDefault().post(new HideMaskSlice());
            KeyboardUtil.hideKeyboard(idEtInputMsg);
            hide();
        }
    }


    @Override
    public void showToast(String message) {

    }

    @Override
    public void error(int code) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that happens before initView has created the
        // presenter.
        if (chatPresenter != null) {
            chatPresenter.removeView(this);
        }
    }
}
