/*
 * Runs a one-to-one chat screen for the peer whose id arrives in the intent extras, acting as the
 * View half of ChatContract while ChatPresenter loads history, sends messages and tracks the CP
 * (couple) state. initializeView reads the intent first, then builds the top bar, the input bar,
 * the voice helper, the emoji panel and the message list, and finally passes the id to the
 * presenter. User actions go to presenter calls through accept for the RxView clicks, through
 * adapter child clicks and through the panel listeners. The presenter answers through the
 * ChatContract callbacks here, which change the list held by chatAdapter. That list is drawn in a
 * reversed layout, so index 0, where new messages are inserted, sits at the bottom and older pages
 * are appended at the end. Many paths close the emoji or keyboard panel with hidePanelAndKeyboard
 * and then reset the emoji icon to its unselected image; the id -8 system conversation hides the
 * input bar and the profile and settings entry points.
 */
package com.belvolio.chat.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.Wiki;
import com.belvolio.chat.adapter.ChatAdapter;
import com.belvolio.chat.bean.ui.ChatUiBean;
import com.belvolio.chat.contract.ChatContract;
import com.belvolio.chat.presenter.ChatPresenter;
import com.belvolio.chat.utils.ChatVoiceHelper;
import com.belvolio.chat.utils.UCropEntity;
import com.belvolio.chat.utils.voice.AudioPlayManager;
import com.belvolio.chat.utils.voice.IAudioPlayListener;
import com.belvolio.chat.view.SearchGiftView;
import com.belvolio.home.activity.BigImageActivity;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.home.adapter.MessageAdapter;
import com.belvolio.room.utils.EmojInfo;
import com.belvolio.room.view.EmojiPanel;
import com.belvolio.room.view.GiftPanel;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.user.view.FirstRechargeDialog;
import com.belvolio.user.view.SendGiftPanel;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.event.DeleteFriendEvent;
import com.lee.module_base.api.bean.event.InsertApplyCpEvent;
import com.lee.module_base.api.bean.event.MessageReadEvent;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.activity.AbstractBaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.StatusBarUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.lee.module_base.view.kpswitch.util.KPSwitchConflictUtil;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;
import com.lee.module_base.view.kpswitch.widget.KPSwitchPanelLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Consumer<View> so every click listener set through RxViewUtils ends up in accept, and
 * RecordVoiceCallback so finished recordings from ChatVoiceHelper come back through
 * recordVoiceSuccess.
 */
public class ChatActivity extends AbstractBaseActivity<ChatPresenter> implements ChatContract.View, Consumer<View>, ChatVoiceHelper.RecordVoiceCallback {
    /**
     * Intent extra keys read by initIntent: CHAT_UID is read as a long, and the picture and name
     * are read as strings with an empty default.
     */
    public final static String CHAT_UID = "chat_u_id";
    public final static String CHAT_UPIC = "chat_u_pic";
    public final static String CHAT_UNAME = "chat_u_name";
    /**
     * Header picture and name from the intent, shown by setTitleUi until setFriendData replaces
     * them with server data.
     */
    private String headPic, userName;
    private long id;
    /**
     * Set to true only in initIntent, and nothing in this class sets it back, so it gates the
     * system-account behaviour for the whole screen.
     */
    private boolean isSystem;
    private KPSwitchPanelLinearLayout mPanelLayout;
    private EditText mSendEdt;
    private TextView tvVoiceButton;
    /**
     * Owns the message list; index 0 is the newest message, because addNewMessage inserts there
     * and the layout manager is reversed.
     */
    ChatAdapter chatAdapter;
    private ImageView ivBarBackBt;
    private NikeNameTextView tvChatMessageTitle;
    private UserHeadImage ivChatMessageHeadPic;
    private TextView tvChatMessageOnline;
    private ImageView ivChatMoreBt;
    private ImageView ivChatMenuVoice,
            ivChatMenuCamera,
            ivChatMenuImage,
            ivChatMenuEmoji,
            ivChatMenuGift;
    private RecyclerView rclView;
    LinearLayoutManager manager;
    private ImageView ivChatMenuGif;
    private SearchGiftView searchGiftView;
    private TextView mPlusIv;
    private SmartRefreshLayout refreshView;
    private ImageView ivFriendLevel;
    private BadgeView badge_view;
    private SendGiftPanel giftPanle;
    /**
     * Remembers the last CP accept or decline button pressed, which is disabled until the
     * presenter calls enableView(); only the most recent one is kept.
     */
    private View enableView;
    private ImageView ivCpCover;
    private ImageView ivCpIdentify;
    /**
     * Null until setFriendData runs; changeCpState reads its intimacy to decide whether the CP
     * cover shows.
     */
    private FriendInfoBean friendData;
    private View fl_ban_view;
    private View mBottomPanel;
    private ChatVoiceHelper chatVoiceHelper;
    /**
     * The most recent long-press menu; each menu action dismisses it before doing its work.
     */
    CustomPopWindow menuPopWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initializeData() {

    }

    @Override
    public void initializeView() {
        // Must run first: setTitleUi and setUi read isSystem, id, headPic and userName, which are
        // set here.
        initIntent(getIntent());
        initTopBar();
        initBottom();
        // Created after initBottom because it needs tvVoiceButton, which is assigned there.
        chatVoiceHelper = new ChatVoiceHelper(this, this, tvVoiceButton);
        initFacePanel();
        initMessageList();
        // Runs last so that ivFriendLevel and tvChatMessageOnline from initTopBar already exist.
        setUi();

    }

    /**
     * Shows or hides the friend level, the online line and the whole bottom input bar according to
     * isSystem, then tells the presenter which conversation it serves.
     */
    private void setUi() {
        mBottomPanel = findViewById(R.id.rl_chat_bottom);
        if (isSystem) {
            ivFriendLevel.setVisibility(View.GONE);
            tvChatMessageOnline.setVisibility(View.GONE);
            mBottomPanel.setVisibility(View.GONE);
        } else {
            ivFriendLevel.setVisibility(View.VISIBLE);
            tvChatMessageOnline.setVisibility(View.VISIBLE);
            mBottomPanel.setVisibility(View.VISIBLE);
        }
        presenter.setUserId(id);
    }

    @Override
    public void setStatusBarStyle(int skin) {
        super.setStatusBarStyle(skin);
        // Keeps the status bar visible, makes it fully transparent and switches it to light mode.
        StatusBarUtils.setStatusBarVisibility(this, true);
        StatusBarUtils.setStatusBarAlpha(this, 0);
        StatusBarUtils.setStatusBarLightMode(this, true);
    }

    private void initFacePanel() {
        // Puts the emoji panel fragment into the panel container and routes its picks into the
        // input field or straight to the presenter.
        EmojiPanel fragment = EmojiPanel.newInstance(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_chat_face, fragment).commit();
        fragment.setItemClick(new EmojiPanel.ItemClick() {
            @Override
            public void clickEmoji(String emojiCharacter) {
                // Appends the emoji to the end of the text whatever the cursor position, then
                // moves the cursor to the end; any error from setSelection is swallowed.
                String s = mSendEdt.getText().toString();
                mSendEdt.setText(s + emojiCharacter);
                try {
                    mSendEdt.setSelection(mSendEdt.getText().toString().length());
                } catch (Exception e) {

                }
            }

            @Override
            public void clickEmojiDelete() {
                if (mSendEdt == null) {
                    return;
                }
                // Deletes by sending a synthetic DEL key-down to the EditText, so it removes text
                // before the cursor the way the soft keyboard's backspace does, instead of cutting
                // the string here. Only the down event is sent.
                KeyEvent keyEventDown = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                mSendEdt.dispatchKeyEvent(keyEventDown);
            }

            @Override
            public void clickGif(EmojInfo emojInfo) {
                // A GIF pick closes the panel first, then sends the emoji id, turned into a
                // string, as a "FriendDynamicFace" text message.
                KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelLayout);
                ivChatMenuEmoji.setImageResource(R.drawable.icon_chat_menu_emoji);
                if (presenter != null) {
                    presenter.sendTextMessage(emojInfo.getEmojId() + "", "FriendDynamicFace", false);
                }
            }
        });
    }


    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight() + 300;
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN && isAllowAutoHideKeyboard) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, event)) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                // The down event is always passed on whether or not the keyboard was hidden, so
                // the touched view still gets its click.
                return super.dispatchTouchEvent(event);
            }
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
        } catch (Exception e) {

        }
        return onTouchEvent(event);
    }


    private void initMessageList() {
        refreshView = findViewById(R.id.refresh_view);
        fl_ban_view = findViewById(R.id.fl_ban_view);
        // Pull-down loads older history through the presenter; setData ends the refresh animation
        // when the page arrives. Load-more is disabled because history only grows at the top.
        refreshView.setEnableLoadMore(false);
        refreshView.setOnRefreshListener(refreshLayout -> {
            presenter.loadHistory();
        });
        rclView = findViewById(R.id.rcl_view);
        manager = new LinearLayoutManager(this);
        // With a reversed layout, item 0 is drawn at the bottom, so history pages appended at the
        // end appear above the current messages.
        manager.setReverseLayout(true);
        rclView.setLayoutManager(manager);
        chatAdapter = new ChatAdapter(new ArrayList<>()
        );
        chatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChatUiBean itemBean = chatAdapter.getData().get(position);
                if(itemBean == null){
                    return;
                }

                switch (view.getId()) {
                    // Opens the big image from the remote URL, or from the local filePath when
                    // fileUrl is empty.
                    case R.id.iv_chat_message_image:
                        if (!TextUtils.isEmpty(itemBean.fileUrl)) {
                            BigImageActivity.router(ChatActivity.this, view, itemBean.fileUrl);
                        } else {
                            BigImageActivity.router(ChatActivity.this, view, itemBean.filePath);
                        }
                        break;
                    // The message state icon opens the same menu as a long press, where a failed
                    // message shows its resend action.
                    case R.id.iv_chat_list_message_state:
                        showMenu(view, itemBean, position);
                        break;
                    case R.id.tv_invite_join_bt:
                        AudioRoomManager.getInstance().joinRoom(ChatActivity.this, itemBean.roomId, "");

                        break;
                    // The button is disabled at once so it cannot send a second request;
                    // enableView() restores it after the presenter answers.
                    case R.id.tv_cp_agree:
                        enableView = view;
                        enableView.setEnabled(false);
                        agreeCp(itemBean);
                        break;
                    case R.id.tv_cp_disagree:
                        enableView = view;
                        enableView.setEnabled(false);
                        disAgreeCp(itemBean);
                        break;
                    case R.id.tv_system_info_message_link:
                        String url = itemBean.activityUrl;
                        if (!TextUtils.isEmpty(url)) {
                            WebViewActivity.jumpActivity(ChatActivity.this, url);
                        }
                        break;
                    // Both car-request answers pass the whole item to the presenter, which decides
                    // what to send.
                    case R.id.tv_ask_car_agree:
                        presenter.sendCar(itemBean);
                        break;
                    case R.id.tv_ask_car_disagree:
                        presenter.disagreeSendCar(itemBean);
                        break;
                }
            }
        });
        // A tap on the chat area closes the emoji panel and keyboard only when the panel is
        // showing.
        findViewById(R.id.chat_view).setOnClickListener(view -> {
            if (mPanelLayout.getVisibility() == View.VISIBLE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelLayout);
                ivChatMenuEmoji.setImageResource(R.drawable.icon_chat_menu_emoji);
            }
        });
        // Returns true to consume the long press, so no normal click follows it.
        chatAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {

            ChatUiBean itemBean = chatAdapter.getItem(position);
            if(itemBean==null){
                return true;
            }
            showMenu(view, itemBean, position);
            return true;
        });
        // Audio actions from the list: play goes through the presenter with the message, while
        // pause and seek act directly on the shared AudioPlayManager.
        chatAdapter.setListener(new ChatAdapter.OnItemChildClickListener() {
            @Override
            public void playAudio(String message) {
                presenter.playAudio(message);
            }

            @Override
            public void pauseAudio() {
                AudioPlayManager.getInstance().stop();
            }

            @Override
            public void seekToTime(int time) {
                AudioPlayManager.getInstance().seekTo(time);
            }
        });
        rclView.setAdapter(chatAdapter);

    }

    /**
     * Both CP handlers drop a null item and otherwise leave the request to the presenter.
     */
    private void disAgreeCp(ChatUiBean itemBean) {
        if (itemBean == null) {
            return;
        }
        presenter.disAgreeCp(itemBean);
    }

    private void agreeCp(ChatUiBean itemBean) {
        if (itemBean == null) {
            return;
        }
        presenter.agreeCp(itemBean);
    }

    @Override
    public void changeCpState(ChatUiBean bean) {
        if (chatAdapter != null) {
            for (int i = 0; i < chatAdapter.getData().size(); i++) {
                if (bean != null && bean.equals(chatAdapter.getData().get(i))) {  //相等的确定是你想要的
                    chatAdapter.setData(i, bean);//替换掉
                    break;
                }
            }
        }
        if (bean.applyStatus == 1) {
            ivCpIdentify.setVisibility(View.VISIBLE);
            changeCpState(2);
        } else {
            ivCpIdentify.setVisibility(View.GONE);
            changeCpState(0);
        }
    }

    @Override
    public void changeCpState(Integer bean) {
        if (bean == 2) {
            ivCpIdentify.setVisibility(View.VISIBLE);
            ivCpCover.setVisibility(View.GONE);
            UserManager.getInstance().getUserBean().setCpUserId((int) id);

        } else if (bean == -1) {
            ivCpIdentify.setVisibility(View.GONE);
            ivCpCover.setVisibility(View.GONE);
        } else {
            ivCpIdentify.setVisibility(View.GONE);
            if (friendData != null) {
                if (friendData.getIntimacy() >= 1000 && !UserManager.getInstance().hasCp()) {
                    ivCpCover.setVisibility(View.VISIBLE);
                } else {
                    ivCpCover.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void enableView() {
        if (enableView != null) {
            enableView.setEnabled(true);
        }
    }

    @Override
    public void userOnLine(boolean isOnline, long time) {
        CharSequence txt = tvChatMessageOnline.getText();
        if (txt == null) {
            txt = "";
        }
        if (isOnline) {
            if (tvChatMessageOnline != null) {
                tvChatMessageOnline.setText(txt + DateTimeUtils.getOfflineString(time));
            }
        } else {
            tvChatMessageOnline.setText(txt + getString(R.string.stealth));
        }
    }

    /**
     * Builds a popup for one message. Resend shows only when the message FAILED, copy shows only
     * for item types 1 and 2, and delete asks for confirmation before it removes the row at the
     * position captured when the menu opened and deletes the stored message by its messageId.
     */
    private void showMenu(View anchor, ChatUiBean bean, int position) {
        View contentView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.layout_message_long_click_menu, null);
        View copyBt = contentView.findViewById(R.id.tv_copy_message_bt);
        View delete = contentView.findViewById(R.id.tv_delete_message_bt);
        View resend = contentView.findViewById(R.id.tv_resend_message_bt);
        if (bean.sentStatus == Message.SentStatus.FAILED) {
            resend.setVisibility(View.VISIBLE);
        } else {
            resend.setVisibility(View.GONE);
        }
        resend.setOnClickListener(view -> {
            if (menuPopWindow != null) {
                menuPopWindow.dissmiss();
            }
            presenter.resendMessage(bean, position);
        });
        copyBt.setOnClickListener(view -> {
            if (menuPopWindow != null) {
                menuPopWindow.dissmiss();
            }
            AppUtils.copyText(bean.message);

        });
        delete.setOnClickListener(view -> {
            if (menuPopWindow != null) {
                menuPopWindow.dissmiss();
            }
            new TwoButtonDialog(this)
                    .setContent(getString(R.string.are_you_delete_message))
                    .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                        @Override
                        public void clickListener() {
                            chatAdapter.remove(position);
                            presenter.deleteMessage(bean.messageId);
                        }
                    })
                    .setCancel(R.string.cancel, null)
                    .show();
        });
        menuPopWindow = new CustomPopWindow.PopupWindowBuilder(anchor.getContext()).setView(contentView).setFocusable(true).setOutsideTouchable(true).create();
        // only text messages can be copied
        if (bean.getItemType() == 1 || bean.getItemType() == 2) {
            copyBt.setVisibility(View.VISIBLE);
        } else {
            copyBt.setVisibility(View.GONE);
        }
        // A negative y offset of the anchor's height plus 40 dp lifts the popup above the anchor;
        // for example, a 120 px anchor at a density of 3 gives -(120 + 120) = -240.
        menuPopWindow.showAsDropDown(anchor, 0, -anchor.getMeasuredHeight() - ScreenUtil.dp2px(40));
    }


    /**
     * Finds the input bar views, wires the GIF search, the gift panel and the send-button
     * visibility, and attaches the keyboard/panel switcher to the emoji icon.
     */
    private void initBottom() {
        mPanelLayout = findViewById(R.id.panel_root);
        mSendEdt = findViewById(R.id.et_chat_input_view);
        mPlusIv = findViewById(R.id.iv_chat_send_message_bt);
        ivChatMenuVoice = findViewById(R.id.iv_chat_menu_voice);
        ivChatMenuCamera = findViewById(R.id.iv_chat_menu_camera);
        ivChatMenuImage = findViewById(R.id.iv_chat_menu_image);
        ivChatMenuEmoji = findViewById(R.id.iv_chat_menu_emoji);
        ivChatMenuGift = findViewById(R.id.iv_chat_menu_gift);
        ivChatMenuGif = findViewById(R.id.iv_chat_menu_search_gif);
        tvVoiceButton = findViewById(R.id.et_chat_record_button);
        searchGiftView = findViewById(R.id.search_gift_view);
        searchGiftView.setListener(new SearchGiftView.SearchGiftClickListener() {
            @Override
            public void click(SearchGiftView.GifBean gifBean) {
                // A picked search GIF is sent by its small URL; closing the search view needs no
                // action here.
                presenter.sendSearchGifMessage(gifBean.getSmallGiftUrl());
            }

            @Override
            public void dismiss() {
            }
        });
        giftPanle = findViewById(R.id.gift_send_panel);
        giftPanle.setListener(new GiftPanel.SendGiftListener() {
            @Override
            public void select(int position, List<MicInfo.UserBean> userList, GiftItemBean giftItem, int count, boolean isSpecialGift, boolean goldenBox) {
                presenter.sendPackGiftMessage(giftItem, position, count);
                giftPanle.hide();
            }
        });
        // The recharge hook is set only when the inner gift panel exists; it opens the
        // first-recharge dialog.
        if (giftPanle.getGiftPanel() != null) {
            giftPanle.getGiftPanel().setRechargeListener(new GiftPanel.OnFirstRechargeListener() {
                @Override
                public void onSelect() {
                    FirstRechargeDialog firstRechargeDialog = new FirstRechargeDialog(ChatActivity.this);
                    firstRechargeDialog.show();
                }
            });
        }
        mSendEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button shows whenever the text is non-empty, whitespace included;
                // INVISIBLE rather than GONE keeps its space so the bar does not shift.
                if (editable.toString().length() > 0) {
                    mPlusIv.setVisibility(View.VISIBLE);
                } else {
                    mPlusIv.setVisibility(View.INVISIBLE);
                }
            }
        });
        // All six buttons report to accept.
        RxViewUtils.setOnClickListeners(ivChatMenuVoice, this, 0);
        RxViewUtils.setOnClickListeners(ivChatMenuImage, this, 0);
        RxViewUtils.setOnClickListeners(ivChatMenuCamera, this, 0);
        RxViewUtils.setOnClickListeners(ivChatMenuGift, this, 0);
        RxViewUtils.setOnClickListeners(ivChatMenuGif, this, 0);
        RxViewUtils.setOnClickListeners(mPlusIv, this, 0);
        // Lets the emoji icon switch between the emoji panel and the keyboard for mSendEdt. When
        // switching to the panel, the GIF and voice icons are reset and the record button is
        // hidden, so voice input and the panel never show at the same time.
        KeyboardUtil.attach(this, mPanelLayout);
        KPSwitchConflictUtil.attach(mPanelLayout,
                ivChatMenuEmoji,
                mSendEdt,
                new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(View v, boolean switchToPanel) {
                        if (switchToPanel) {
                            ivChatMenuGif.setImageResource(R.drawable.icon_chat_menu_gif);

                            ivChatMenuEmoji.setImageResource(R.drawable.icon_chat_menu_emoji_sel);
                            tvVoiceButton.setVisibility(View.GONE);
                            ivChatMenuVoice.setImageResource(R.drawable.icon_chat_menu_voice);
                        } else {
                            ivChatMenuEmoji.setImageResource(R.drawable.icon_chat_menu_emoji);
                        }
                    }
                });
    }


    /**
     * Finds the header views, sends their clicks to accept, and fills them from the intent data
     * for now.
     */
    private void initTopBar() {
        ivBarBackBt = findViewById(R.id.iv_bar_back_bt);
        ivFriendLevel = findViewById(R.id.iv_friend_level);
        tvChatMessageTitle = findViewById(R.id.tv_chat_message_title);
        badge_view = findViewById(R.id.badge_view);
        ivChatMessageHeadPic = findViewById(R.id.iv_chat_message_head_pic);
        ivChatMoreBt = findViewById(R.id.iv_chat_more_bt);
        tvChatMessageOnline = findViewById(R.id.tv_chat_message_online);
        ivCpCover = findViewById(R.id.iv_cp_cover);
        ivCpIdentify = findViewById(R.id.iv_cp_identify);
        RxViewUtils.setOnClickListeners(ivBarBackBt, this);
        RxViewUtils.setOnClickListeners(ivChatMessageHeadPic, this);
        RxViewUtils.setOnClickListeners(ivChatMoreBt, this);
        RxViewUtils.setOnClickListeners(tvChatMessageTitle, this);
        RxViewUtils.setOnClickListeners(tvChatMessageOnline, this);
        setTitleUi();
    }

    /**
     * The system account gets a fixed title, colour nickname id 0 and a built-in icon, and has no
     * more button; other chats use the name and picture from the intent.
     */
    private void setTitleUi() {
        if (isSystem) {
            ivChatMoreBt.setVisibility(View.GONE);
            tvChatMessageTitle.setText(R.string.system_account);
            tvChatMessageTitle.setID(0);
            ivChatMessageHeadPic.setImageResource(R.drawable.icon_system_message);
        } else {
            ivChatMoreBt.setVisibility(View.VISIBLE);
            tvChatMessageTitle.setText(userName);
            ivChatMessageHeadPic.setHeadData(headPic, 0, 0);
        }
    }


    /**
     * Returns the typed text and clears the field as a side effect, so sending always empties the
     * input; returns "" if the field is not set up.
     */
    public String getInput() {
        if (mSendEdt != null) {
            String input = mSendEdt.getText().toString();
            mSendEdt.setText("");
            return input;
        }
        return "";
    }

    @Override
    public void setFriendData(FriendInfoBean bean) {
        if (bean != null) {
            tvChatMessageTitle.setText(bean.getName());
            int level = MessageAdapter.getFriendLevel(bean.getIntimacy());
            ivFriendLevel.setImageResource(level);
            DressUpBean dressBean = bean.getDressBean();
            dressBean.headPicImage = bean.getHeadPicUrl();
            dressBean.sex = bean.getSex();
            ivChatMessageHeadPic.setHeadData(dressBean, true);
            tvChatMessageTitle.setID(dressBean.getColourNickId());
            badge_view.setDressUp(dressBean, true);
            tvChatMessageOnline.setText(NumberUtils.INSTANCE.formattNumber(bean.getIntimacy() + "")
                    + " · " + DateTimeUtils.getOfflineString(bean.getLastUpdateTime()));
            friendData = bean;
            UserManager.getInstance().userLiveData.observe(this, new Observer<UserBean>() {
                @Override
                public void onChanged(UserBean userBean) {
                    if (!isSystem) {
                        presenter.cpState(id);
                    }
                }
            });
        }
    }

    @Override
    public void setData(List<ChatUiBean> data) {
        if (chatAdapter != null) {
            chatAdapter.addData(data);
        }
        if (data != null && data.size() > 5) {
            manager.setStackFromEnd(false);
        } else {
            manager.setStackFromEnd(true);
        }
        refreshView.finishRefresh();
    }

    @Override
    public void addNewMessage(ChatUiBean bean) {
        if (chatAdapter != null) {
            chatAdapter.addData(0, bean);
        }
    }

    @Override
    public void upDataMessage(ChatUiBean bean) {
        if (chatAdapter != null) {
            for (int i = 0; i < chatAdapter.getData().size(); i++) {
                if (bean != null && bean.equals(chatAdapter.getData().get(i))) {  //相等的确定是你想要的
                    chatAdapter.setData(i, bean);//替换掉
                    return;
                }
            }
        }
    }

    @Override
    public void scrollToPosition(int i) {
        if (rclView != null) {
            rclView.smoothScrollToPosition(i);
        }
    }

    @Override
    public void setDraft(String draft) {
        if (mSendEdt != null) {
            mSendEdt.setText(draft);
        }
    }

    @Override
    public void playAudio(File mAudioFile) {
        if (chatVoiceHelper != null)
            chatVoiceHelper.playVoice(mAudioFile, new IAudioPlayListener() {
                @Override
                public void onStart(Uri uri) {
                    chatAdapter.startPlay();
                }

                @Override
                public void onStop(Uri uri) {
                    chatAdapter.stopPlay();
                }

                @Override
                public void onComplete(Uri uri) {
                    chatAdapter.onComplete();
                }
            });
    }

    @Override
    public void readEvent(MessageReadEvent event) {
        int changed = 0;
        for (ChatUiBean bean : chatAdapter.getData()) {
            if (bean.sentStatus == Message.SentStatus.READ) {
                break;
            }
            if (bean.sentStatus == Message.SentStatus.FAILED) {
                continue;
            }
            changed++;
            bean.sentStatus = Message.SentStatus.READ;
        }
        if (changed > 0) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteMessage(int position) {
        chatAdapter.remove(position);
    }

    @Override
    public void error(int errorCode) {
        if (errorCode == Constant.Code.BALANCE_LESS) {
            //金币不足
            new TwoButtonDialog(this).setContent(AppUtils.getString(R.string.balance_less))
                    .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                        @Override
                        public void clickListener() {
                            ARouter.getInstance().build("my_wallet").navigation(ChatActivity.this);
                        }
                    }).setCancel(R.string.cancel, null).show();
        } else if (errorCode == 10007) {
            ToastUtils.showShort(R.string.user_is_block_you);
        } else if (errorCode == 10028) {
            ToastUtils.showShort(R.string.cp_friend_already_has_cp);
        } else if (errorCode == 10026) {
            ToastUtils.showShort(R.string.cp_already_apply);
        } else if (errorCode == 10027) {
            ToastUtils.showShort(R.string.already_has_cp);
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    @Override
    public void accept(View view) {
        switch (view.getId()) {
            case R.id.iv_bar_back_bt:
                // The back arrow first closes an open emoji/keyboard panel and only finishes the
                // screen when no panel is showing.
                if (mPanelLayout.getVisibility() == View.VISIBLE) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelLayout);
                    ivChatMenuEmoji.setImageResource(R.drawable.icon_chat_menu_emoji);
                } else {
                    finish();
                }
                break;
            case R.id.tv_chat_message_title:
            case R.id.tv_chat_message_online:
                // The title and online line open the peer's profile, and the head and more button
                // open chat settings; the system chat ignores all four.
                if (!isSystem) {
                    UserProfileActivity.Companion.jumpActivity(this, "" + id);
                }
                break;
            case R.id.iv_chat_message_head_pic:
            case R.id.iv_chat_more_bt:
                if (!isSystem) {
                    ChatSettingActivity.jumpActivity(this, id);
                }
                break;
            case R.id.iv_chat_menu_voice:
                // Toggles between the hold-to-record button and text input, changing the voice
                // icon to match, and closes the emoji panel if it is open.
                if (tvVoiceButton.getVisibility() == View.VISIBLE) {
                    tvVoiceButton.setVisibility(View.GONE);
                    ivChatMenuVoice.setImageResource(R.drawable.icon_chat_menu_voice);
                } else {
                    ivChatMenuVoice.setImageResource(R.drawable.icon_chat_menu_voice_sel);
                    tvVoiceButton.setVisibility(View.VISIBLE);
                }
                if (mPanelLayout.getVisibility() == View.VISIBLE) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelLayout);
                    ivChatMenuEmoji.setImageResource(R.drawable.icon_chat_menu_emoji);
                }
                break;
            case R.id.iv_chat_menu_camera:
                // Closes the panel, asks for camera and storage permission, and takes a photo with
                // no cropping; the file is sent as an image, and a failure does nothing.
                if (mPanelLayout.getVisibility() == View.VISIBLE) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelLayout);
                    ivChatMenuEmoji.setImageResource(R.drawable.icon_chat_menu_emoji);
                }
                UCropEntity.Builder builder = UCropEntity.Builder.create(view.getContext());
                builder.putPermissin(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                builder.fromType = 19022;
                builder.isNeedCrop = false;
                builder.build().start(new UCropEntity.OnUcropInteface() {
                    @Override
                    public void selectSuccess(File file) {
                        presenter.sendImageMessage(file, false);
                    }

                    @Override
                    public void selectFailed(Throwable throwable) {

                    }
                });
                break;
            case R.id.iv_chat_menu_image:
                if (mPanelLayout.getVisibility() == View.VISIBLE) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelLayout);
                    ivChatMenuEmoji.setImageResource(R.drawable.icon_chat_menu_emoji);
                }
                // Reuses the builder variable declared in the camera case, since both cases share
                // the switch's scope; only storage permission is needed to pick from the gallery.
                builder = UCropEntity.Builder.create(view.getContext());
                builder.putPermissin(Manifest.permission.READ_EXTERNAL_STORAGE);
                builder.fromType = 19011;
                builder.isNeedCrop = false;
                builder.build().start(new UCropEntity.OnUcropInteface() {
                    @Override
                    public void selectSuccess(File file) {
                        presenter.sendImageMessage(file, false);
                    }

                    @Override
                    public void selectFailed(Throwable throwable) {

                    }
                });
                break;
            case R.id.iv_chat_menu_gift:
                if (mPanelLayout.getVisibility() == View.VISIBLE) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelLayout);
                    ivChatMenuEmoji.setImageResource(R.drawable.icon_chat_menu_emoji);
                }
                if (giftPanle != null) {
                    giftPanle.show();
                }

                break;
            case R.id.iv_chat_menu_search_gif:
                if (mPanelLayout.getVisibility() == View.VISIBLE) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelLayout);
                    ivChatMenuEmoji.setImageResource(R.drawable.icon_chat_menu_emoji);
                }
                // The GIF search view toggles between shown and gone on each tap.
                searchGiftView.setVisibility(searchGiftView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_chat_send_message_bt:
                if (presenter != null) {
                    // getInput clears the field as it reads it; the text goes out as a
                    // "PrivateText" message.
                    presenter.sendTextMessage(getInput(), "PrivateText", false);

                }
                break;
        }
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            if (!isSystem) {
                presenter.saveDraft(mSendEdt.getText().toString().trim());
            }
        }
        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelLayout);
        ivChatMenuEmoji.setImageResource(R.drawable.icon_chat_menu_emoji);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isSystem) {
            presenter.loadFriendBean();
            presenter.loadDraft();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.clear();
        }
        if (chatVoiceHelper != null) {
            chatVoiceHelper.destroy();
            chatVoiceHelper = null;
        }
        super.onDestroy();
        if (giftPanle != null) {
            giftPanle.clear();
        }
        chatAdapter.clear();
        EventBus.getDefault().post(new ConversationChanged("" + id));
    }

    /**
     * Missing extras show a failure toast and finish the screen. A bundle without CHAT_UID gives
     * id 0, because Bundle.getLong defaults to 0, and a missing picture or name becomes "".
     */
    private void initIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            id = bundle.getLong(CHAT_UID);
            // the system account uses id -8
            if (id == -8L) {
                isSystem = true;
            }
            headPic = bundle.getString(CHAT_UPIC, "");
            userName = bundle.getString(CHAT_UNAME, "");
        } else {
            ToastUtils.showShort(Wiki.getInstance().getString(R.string.request_fail));
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the new intent's extras into the fields.
        initIntent(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mPanelLayout.getVisibility() == View.VISIBLE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelLayout);
                ivChatMenuEmoji.setImageResource(R.drawable.icon_chat_menu_emoji);
                return true;
            } else if(giftPanle.getVisibility()==View.VISIBLE){
                giftPanle.hide();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void recordVoiceSuccess(String audioPath, int time) {
        presenter.sendVoiceMessage(audioPath, time, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteFriend(DeleteFriendEvent event) {
        if (id == event.id) {
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyCp(InsertApplyCpEvent event) {
        presenter.sendApplyCpMessage(event.friendUserId, event.goodsId, event.resultBean);
    }

    @Override
    public boolean registerEvent() {
        return true;
    }
}
