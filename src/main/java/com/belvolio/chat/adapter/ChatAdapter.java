/*
 * Binds chat messages to list rows: the constructor maps each view-type id to a layout, and
 * convert picks a bind method by view type, then always applies the time label and send-state
 * icon. Voice rows store their AudioPlayView in playViews, keyed by local path or else remote URL,
 * and tag the view with that key. audioUrl holds the key of the audio last started from a row.
 * While startPlay's timer runs, each tick copies player progress into the view under that key, and
 * onComplete resets the key and rebinds every row. Ask-car rows share askMessageIds: a result row
 * records its answer, and a request row bound after it adopts that answer and stores it in the
 * message extra.
 */
package com.belvolio.chat.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.R;
import com.belvolio.chat.bean.ui.ChatUiBean;
import com.belvolio.chat.utils.voice.AudioPlayManager;
import com.belvolio.chat.view.AudioPlayView;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.room.utils.EmojInfo;
import com.belvolio.room.utils.EmojManager;
import com.belvolio.widget.NikeNameTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxTimer;

import io.rong.imlib.model.Message;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatUiBean, BaseViewHolder> {

    /**
     * Receives play, pause and seek requests from voice rows; while it is null, those taps and
     * drags do nothing.
     */
    private OnItemChildClickListener childClickListener;
    /**
     * Created on the first startPlay call and reused afterwards; stopPlay and onComplete only
     * cancel it.
     */
    private RxTimer rxTimer;
    /**
     * Key is the bound item's filePath when non-empty, otherwise its fileUrl; a later bind with
     * the same key overwrites the entry, and only clear() removes entries.
     */
    public Map<String, AudioPlayView> playViews = new HashMap<>();
    /**
     * Raw key (filePath or fileUrl, never the resolved URL) of the audio last started, so it can
     * match a playViews key and a view tag; reset to "" by onComplete.
     */
    private String audioUrl = "";
    /**
     * Ask message id to answer: true when the result row's extra is "1", false for any other
     * extra, including null.
     */
    public HashMap<String, Boolean> askMessageIds = new HashMap<>();

    /**
     * View-type ids: each one picks a layout in the constructor and, in convert, a bind method;
     * most come in ME/OTHER pairs that share one bind method.
     */
    public static final int TYPE_TEXT_MESSAGE_ME = 1;
    public static final int TYPE_TEXT_MESSAGE_OTHER = 2;

    public static final int TYPE_VOICE_MESSAGE_ME = 3;
    public static final int TYPE_VOICE_MESSAGE_OTHER = 4;

    public static final int TYPE_INVITE_MESSAGE_ME = 5;
    public static final int TYPE_INVITE_MESSAGE_OTHER = 6;

    public static final int TYPE_IMAGE_MESSAGE_ME = 7;
    public static final int TYPE_IMAGE_MESSAGE_OTHER = 8;

    /**
     * 礼物
     */
    public static final int TYPE_GIFT_MESSAGE_ME = 9;
    public static final int TYPE_GIFT_MESSAGE_OTHER = 10;

    /**
     * 表情
     */
    public static final int TYPE_GIF_MESSAGE_ME = 11;
    public static final int TYPE_GIF_MESSAGE_OTHER = 12;

    public static final int TYPE_GIF_NO_FRIEND_MESSAGE_OTHER = 13;
    public static final int TYPE_GIF_SEARCH_GIF_ME = 14;
    public static final int TYPE_GIF_SEARCH_GIF_OTHER = 15;
    public static final int TYPE_DRESS_UP_GIVE_ME = 16;
    public static final int TYPE_DRESS_UP_GIVE_OTHER = 17;

    public static final int TYPE_APPLY_CP_ME = 18;
    public static final int TYPE_APPLY_CP_OTHER = 19;
    public static final int TYPE_ASK_CAR_ME = 20;
    public static final int TYPE_ASK_CAR_OTHER = 21;
    public static final int TYPE_ASK_CAR_RESULT = 22;

    public static final int TYPE_SYSTEM_MESSAGE = 97;
    public static final int TYPE_TIP_MESSAGE = 98;
    public static final int TYPE_NOT_KNOW = 99;
    public static final int TYPE_SYSTEM_INFO_MESSAGE = 100;

    /**
     * TYPE_NOT_KNOW reuses the tip layout and TYPE_ASK_CAR_RESULT reuses the system layout, so
     * bindAskCarResult must fill the same two view ids that bindSystemMessage fills.
     */
    public ChatAdapter(List<ChatUiBean> data) {
        super(data);
        addItemType(TYPE_TEXT_MESSAGE_ME, R.layout.item_chat_message_text_me);
        addItemType(TYPE_TEXT_MESSAGE_OTHER, R.layout.item_chat_message_text_other);
        addItemType(TYPE_SYSTEM_MESSAGE, R.layout.item_chat_message_system);

        addItemType(TYPE_VOICE_MESSAGE_ME, R.layout.item_chat_message_voice_me);
        addItemType(TYPE_VOICE_MESSAGE_OTHER, R.layout.item_chat_message_voice_other);

        addItemType(TYPE_INVITE_MESSAGE_ME, R.layout.item_chat_message_invite_me);
        addItemType(TYPE_INVITE_MESSAGE_OTHER, R.layout.item_chat_message_invite_other);

        addItemType(TYPE_IMAGE_MESSAGE_ME, R.layout.item_chat_message_image_me);
        addItemType(TYPE_IMAGE_MESSAGE_OTHER, R.layout.item_chat_message_image_other);

        addItemType(TYPE_GIF_MESSAGE_ME, R.layout.item_chat_message_gif_me);
        addItemType(TYPE_GIF_MESSAGE_OTHER, R.layout.item_chat_message_gif_other);

        addItemType(TYPE_GIFT_MESSAGE_ME, R.layout.item_chat_message_gift_me);
        addItemType(TYPE_GIFT_MESSAGE_OTHER, R.layout.item_chat_message_gift_other);

        addItemType(TYPE_DRESS_UP_GIVE_ME, R.layout.item_chat_message_dress_up_me);
        addItemType(TYPE_DRESS_UP_GIVE_OTHER, R.layout.item_chat_message_dressup_other);


        addItemType(TYPE_TIP_MESSAGE, R.layout.item_chat_message_tip);
        addItemType(TYPE_GIF_NO_FRIEND_MESSAGE_OTHER, R.layout.item_no_friend_send_gift);
        addItemType(TYPE_NOT_KNOW, R.layout.item_chat_message_tip);

        addItemType(TYPE_SYSTEM_INFO_MESSAGE, R.layout.item_chat_message_system_info);

        addItemType(TYPE_GIF_SEARCH_GIF_ME, R.layout.item_chat_message_search_gif_me);
        addItemType(TYPE_GIF_SEARCH_GIF_OTHER, R.layout.item_chat_message_search_gif_other);

        addItemType(TYPE_APPLY_CP_ME, R.layout.item_chat_message_cp_me);
        addItemType(TYPE_APPLY_CP_OTHER, R.layout.item_chat_message_cp_other);
        addItemType(TYPE_ASK_CAR_ME, R.layout.item_chat_message_ask_car_me);
        addItemType(TYPE_ASK_CAR_OTHER, R.layout.item_chat_message_ask_car_other);
        addItemType(TYPE_ASK_CAR_RESULT, R.layout.item_chat_message_system);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatUiBean item) {
        // Example with 5 items: position 4 has no next item, so hideTime stays false; position 2
        // is compared with the item at index 3.
        int position = helper.getAdapterPosition();
        // true hides the time label of this item
        boolean hideTime = false;
        // The last item (the oldest, at the top) has no next item, so its time is always shown.
        // For other items, the time is hidden when the next (older) item is on the same date and
        // is neither a system nor a tip message.
        if (position < getData().size() - 1) {
            ChatUiBean nextItem = getData().get(position + 1);
            hideTime = DateTimeUtils.hasSameDate(item.time, nextItem.time)
                    && nextItem.getItemType() != TYPE_SYSTEM_MESSAGE
                    && nextItem.getItemType() != TYPE_TIP_MESSAGE;
        }
        // Every branch is followed by bindTime, which calls setVisibility on
        // tv_chat_list_message_time without a null check, so each registered layout needs a view
        // with that id.
        switch (helper.getItemViewType()) {
            case TYPE_TEXT_MESSAGE_ME:
            case TYPE_TEXT_MESSAGE_OTHER:
                bindTextMessage(helper, item, hideTime);
                break;
            case TYPE_SYSTEM_MESSAGE:
                bindSystemMessage(helper, item);
                break;
            case TYPE_VOICE_MESSAGE_ME:
            case TYPE_VOICE_MESSAGE_OTHER:
                bindVoiceMessage(helper, item, hideTime);
                break;
            case TYPE_INVITE_MESSAGE_ME:
            case TYPE_INVITE_MESSAGE_OTHER:
                bindInvite(helper, item);
                break;
            case TYPE_IMAGE_MESSAGE_ME:
            case TYPE_IMAGE_MESSAGE_OTHER:
                bindImage(helper, item);
                break;
            case TYPE_GIFT_MESSAGE_ME:
            case TYPE_GIFT_MESSAGE_OTHER:
                bindGift(helper, item);
                break;
            case TYPE_DRESS_UP_GIVE_ME:
            case TYPE_DRESS_UP_GIVE_OTHER:
                bindDressUp(helper, item);
                break;
            case TYPE_GIF_SEARCH_GIF_OTHER:
            case TYPE_GIF_SEARCH_GIF_ME:
                bindSearchGif(helper, item);
                break;
            case TYPE_GIF_MESSAGE_ME:
            case TYPE_GIF_MESSAGE_OTHER:
                bindGif(helper, item);
                break;
            case TYPE_GIF_NO_FRIEND_MESSAGE_OTHER:
                bindNotFriendSend(helper, item);
                break;
            case TYPE_SYSTEM_INFO_MESSAGE:
                bindSystemInfoMessage(helper, item);
                break;
            case TYPE_APPLY_CP_ME:
            case TYPE_APPLY_CP_OTHER:
                bindCp(helper, item);
                break;
            case TYPE_ASK_CAR_ME:
            case TYPE_ASK_CAR_OTHER:
                bindAskCar(helper, item);
                break;
            case TYPE_ASK_CAR_RESULT:
                bindAskCarResult(helper, item);
                break;
            default:
                bindUnKnowMessage(helper, item);
                break;
        }
        // Runs after the type binders, so its visibility choice from hideTime is the last one
        // applied; the text it writes is the same formatted time that the system and ask-car
        // result binders write.
        bindTime(helper, item, hideTime);
        // Runs for every type; layouts without the state icon are skipped inside.
        bindMessageState(helper, item);

    }

    /**
     * Records the answer for the linked request, then shows the agreed text when extra is "1" and
     * the refused text for anything else; for example, extra "2" stores false and shows
     * refuse_send_car.
     */
    private void bindAskCarResult(BaseViewHolder helper, ChatUiBean item) {

        // Results with no linked ask id record nothing, so no request row can pick them up.
        if(item.askMessageId != null){
            askMessageIds.put(item.askMessageId,"1".equals(item.extra));
        }

        helper
                .setText(R.id.tv_chat_list_message_time, DateTimeUtils.formatDateOr(item.time))
                .setText(R.id.tv_chat_list_message_content,"1".equals(item.extra) ? R.string.agreed_send_car : R.string.refuse_send_car);


    }

    /**
     * For a request, an empty extra means unanswered, "1" agreed and "2" refused. When extra is
     * empty or "0" and a result for askMessageId was already recorded, extra becomes "1" or "2"
     * and is written back through RongCloudManager on messageId. After that, the row shows the
     * answer without needing the result row again.
     */
    private void bindAskCar(BaseViewHolder helper, ChatUiBean item) {
        int id = item.goodsId;

        if((TextUtils.isEmpty(item.extra) || "0".equals(item.extra))
                && askMessageIds.containsKey(item.askMessageId)){

            // A value stored as true gives "1" and false gives "2"; a null value leaves extra
            // unchanged.
            Boolean result = askMessageIds.get(item.askMessageId);
            if(result != null){
                item.extra = result ? "1" : "2";
                RongCloudManager.getInstance().setMessageExtra(item.messageId,item.extra);
            }
        }

        // When DressUpManager knows no car for goodsId, nothing below runs, so the row keeps
        // whatever its views held before.
        CarItemBean carById = DressUpManager.getCarById(id);
        if(carById != null){
            String giftImg = carById.getImage();
            View tvAgree = helper.getView(R.id.tv_ask_car_agree);
            View tvDisAgree = helper.getView(R.id.tv_ask_car_disagree);
            helper.setText(R.id.tv_hint,carById.getCarName())
                    .setText(R.id.tv_price,String.valueOf(item.price));
            ImageUtil.displayStaticImage((ImageView) helper.getView(R.id.iv_gift), UrlManager.getRealHeadPath(giftImg));

            // An empty extra shows both buttons and wires their clicks; "1" shows only the agree
            // view and "2" only the disagree view, without wiring clicks, so the answered state is
            // display only.
            String res = item.extra;
            if(TextUtils.isEmpty(res)) {
                tvAgree.setVisibility(View.VISIBLE);
                tvDisAgree.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.tv_ask_car_agree)
                        .addOnClickListener(R.id.tv_ask_car_disagree);
            } else if ("1".equals(res)){
                tvAgree.setVisibility(View.VISIBLE);
                tvDisAgree.setVisibility(View.GONE);

            } else if ("2".equals(res)){
                tvDisAgree.setVisibility(View.VISIBLE);
                tvAgree.setVisibility(View.GONE);
            }
            // In BaseViewHolder, setGone(id, true) makes the view VISIBLE and false makes it GONE.
            // So the choose layout shows for OTHER rows and for any answered request, and is
            // hidden only for an unanswered ME request.
            helper.setGone(R.id.layout_choose,(helper.getItemViewType() == TYPE_ASK_CAR_OTHER) || !TextUtils.isEmpty(res));
        }
    }

    /**
     * Shows the gift image when item.good is set. applyStatus 0 enables both buttons, 1 keeps only
     * a disabled agree view, and 2 keeps only a disabled disagree view.
     */
    private void bindCp(BaseViewHolder helper, ChatUiBean item) {
        ImageView imageView = helper.getView(R.id.iv_gift);
        GiftItemBean good = item.good;
        if (good != null) {
            ImageUtil.displayImage(imageView, UrlManager.getRealHeadPath(good.getImage()),0);
        }

        TextView agreeTv = helper.getView(R.id.tv_cp_agree);
        ConstraintLayout disagreeTv = helper.getView(R.id.tv_cp_disagree);
        LinearLayout chooseLayout = helper.getView(R.id.layout_choose);


        if (item.applyStatus == 0) {
            agreeTv.setVisibility(View.VISIBLE);
            disagreeTv.setVisibility(View.VISIBLE);
            agreeTv.setEnabled(true);
            disagreeTv.setEnabled(true);
        } else if (item.applyStatus == 1){
            agreeTv.setVisibility(View.VISIBLE);
            agreeTv.setEnabled(false);
            disagreeTv.setVisibility(View.GONE);
        } else if (item.applyStatus == 2){
            agreeTv.setVisibility(View.GONE);
            disagreeTv.setVisibility(View.VISIBLE);
            disagreeTv.setEnabled(false);
        }

        // When the sender is the current user, the choice area is hidden; this method never sets
        // it VISIBLE.
        if (UserManager.getInstance().isSelf(item.userId)) {
            chooseLayout.setVisibility(View.GONE);
        }

        // Registered on every bind, but a disabled view does not deliver click events, so answered
        // requests cannot be tapped again.
        helper.addOnClickListener(R.id.tv_cp_agree,R.id.tv_cp_disagree);

    }

    /**
     * The image is reset to VISIBLE, the name label to GONE and the nickname to INVISIBLE before
     * the switch, because recycled rows may hold another goods type's state. Each case looks the
     * item up in DressUpManager by goodsId and shows nothing extra when the lookup returns null.
     */
    private void bindDressUp(BaseViewHolder helper, ChatUiBean item) {
        NikeNameTextView nickName = helper.getView(R.id.ncName);
        TextView dressUpName = helper.getView(R.id.tv_dress_up_name);
        dressUpName.setVisibility(View.GONE);
        ImageView imageView = helper.getView(R.id.iv_chat_message_image);
        imageView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the nickname's space in the layout while hidden.
        nickName.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(item.goodsType)) {
            switch (item.goodsType) {
                case "badge":
                    BadgeItemBean badge = DressUpManager.getBadgeById(item.goodsId);
                    if (badge != null) {
                        String giftImg = badge.getImage();
                        imageView.setVisibility(View.VISIBLE);
                        ImageUtil.displayStaticImage(imageView, UrlManager.getRealHeadPath(giftImg));
                    }
                    break;
                // The preview uses the current user's nickname from UserManager, styled with the
                // item's color type; the image is hidden so only the styled name shows.
                case "colorfulNick":
                    imageView.setVisibility(View.INVISIBLE);
                    ColorNickItemBean colorNameById = DressUpManager.getColorNameById(item.goodsId);
                    if (colorNameById != null) {
                        String color = colorNameById.getColor();
                        nickName.setType(colorNameById.getType(),color);
                        nickName.setVisibility(View.VISIBLE);
                        String nName = UserManager.getInstance().getUserBean().nickName;
                        nickName.setText(nName);
                    }
                    break;
                case "headPendant":
                    HeadPendantItemBean pendant = DressUpManager.getPendantById(item.goodsId);
                    if (pendant != null) {
                        String path = pendant.getImage();
                        imageView.setVisibility(View.VISIBLE);
                        ImageUtil.displayStaticImage(imageView, UrlManager.getRealHeadPath(path));
                    }
                    break;
                case "dynamicHead":
                    DynamicHeadItemBean dynamicHead = DressUpManager.getDynamicHeadById(item.goodsId);
                    if (dynamicHead != null) {
                        String giftImg = dynamicHead.getImage();
                        imageView.setVisibility(View.VISIBLE);
                        ImageUtil.displayStaticImage(imageView, UrlManager.getRealHeadPath(giftImg));
                    }
                    break;
                case "car":
                    CarItemBean carById = DressUpManager.getCarById(item.goodsId);
                    if (carById != null) {
                        String giftImg = carById.getImage();
                        imageView.setVisibility(View.VISIBLE);
                        ImageUtil.displayStaticImage(imageView, UrlManager.getRealHeadPath(giftImg));
                        dressUpName.setVisibility(View.VISIBLE);
                        // The car name is followed by a second line with a fixed quantity of one,
                        // for example "Racer\n X1".
                        dressUpName.setText(carById.getCarName() + "\n X1");
                    }
                    break;
            }

        }
        helper.addOnLongClickListener(R.id.iv_chat_message_image);
    }

    /**
     * fileUrl is loaded as given, without UrlManager path resolution, with corner radius 4, and
     * nothing is loaded when it is empty.
     */
    private void bindSearchGif(BaseViewHolder helper, ChatUiBean entity) {
        ImageView imageView = helper.getView(R.id.iv_chat_message_image);
        helper.addOnLongClickListener(R.id.iv_chat_message_image);
        String fileUrl = entity.fileUrl;
        if (!TextUtils.isEmpty(fileUrl)) {
            ImageUtil.displayWithCorner(imageView, fileUrl, 4);
        }
    }

    /**
     * Builds one spanned line from the sender name, the send string plus a fixed suffix, the gift
     * name and "X" plus goodNumber; for example, goodNumber 3 gives "X3". The name, gift and count
     * are colored, and the gift and count are bold. When item.good is null, the text is left as it
     * was.
     */
    private void bindNotFriendSend(BaseViewHolder helper, final ChatUiBean item) {
        TextView text_group_chat_message = helper.getView(R.id.text_group_chat_message);
        if (item.good != null) {
            String name = item.sendGiftUserName;
            String sends = AppUtils.getString(R.string.send) + "你";
            String giftName = item.good.getGiftName();
            String count = "X" + item.goodNumber;
            text_group_chat_message.setText(
                    CTextUtils.getBuilder(name).setForegroundColor(Color.parseColor("#FFCD00")).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Tapping the sender name routes to the user_profile page with
                            // item.userId as a string.
                            ARouter.getInstance().build("user_profile")
                                    .withString("userId", item.userId + "")
                                    .navigation(mContext);
                        }
                    })
                            .append(" ")
                            .append(sends)
                            .append(" ")
                            .append(giftName).setForegroundColor(Color.parseColor("#FFCD00")).setBold()
                            .append(" ")
                            .append(count).setForegroundColor(Color.parseColor("#FFCD00")).setBold()
                            .create());
            // Without LinkMovementMethod, the ClickableSpan on the name would not receive taps.
            text_group_chat_message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Looks the emoji up by gifId; type 1 plays an animated asset, and any other type shows a
     * static asset picture.
     */
    private void bindGif(BaseViewHolder helper, ChatUiBean entity) {
        ImageView imageView = helper.getView(R.id.iv_chat_message_image);
        helper.addOnLongClickListener(R.id.iv_chat_message_image);
        EmojInfo emoj = EmojManager.getInstance().getEmoj(entity.gifId);
        if (emoj != null) {
            if (emoj.getEmojType() == 1) {
                ImageUtil.displayAssetsGif(imageView, emoj.getAnim());
            } else {
                ImageUtil.displayAssetsFile(imageView, emoj.getEmojPic());
            }
        }
    }

    /**
     * Shows the gift name and "X" plus goodNumber on two lines in tv_gift_num, for example
     * "Rose\nX5".
     */
    private void bindGift(BaseViewHolder helper, ChatUiBean item) {
        ImageView imageView = helper.getView(R.id.iv_chat_message_image);
        GiftItemBean good = item.good;
        if (good != null) {
            helper.setText(R.id.tv_gift_num, CTextUtils
                    .getBuilder(good.getGiftName()).append("\n")
                    .append("X" + item.goodNumber).create());
            ImageUtil.displayStaticImage(imageView, UrlManager.getRealHeadPath(good.getImage()));
        }
        helper.addOnLongClickListener(R.id.iv_chat_message_image);
    }


    /**
     * Layouts without the state icon are skipped. Only FAILED makes the icon clickable; any status
     * other than the five handled leaves the icon as it was.
     */
    private void bindMessageState(BaseViewHolder helper, ChatUiBean item) {
        ImageView messageState = helper.getView(R.id.iv_chat_list_message_state);
        if (messageState != null) {
            if (item.sentStatus == Message.SentStatus.FAILED) {
                helper.addOnClickListener(R.id.iv_chat_list_message_state);
                messageState.setImageResource(R.drawable.icon_message_state_fail);
            } else if (item.sentStatus == Message.SentStatus.SENT) {
                messageState.setImageResource(R.drawable.icon_message_state_sent);
            } else if (item.sentStatus == Message.SentStatus.READ) {
                messageState.setImageResource(R.drawable.icon_message_state_read);
            } else if (item.sentStatus == Message.SentStatus.RECEIVED) {
                messageState.setImageResource(R.drawable.icon_message_state_receiver);
            } else if (item.sentStatus == Message.SentStatus.SENDING) {
                messageState.setImageResource(R.drawable.icon_message_state_sending);
            }
        }
    }

    /**
     * Own images (TYPE_IMAGE_MESSAGE_ME) load the local file if it still exists.
     * Otherwise, and for received images, the thumbnail URL is loaded with a default 1:1
     * placeholder.
     */
    private void bindImage(BaseViewHolder helper, ChatUiBean item) {
        String filePath = item.filePath;
        ImageView image = helper.getView(R.id.iv_chat_message_image);
        if (helper.getItemViewType() == TYPE_IMAGE_MESSAGE_ME) {
            if (!TextUtils.isEmpty(filePath)) {
                File f = new File(filePath);
                if (f.exists()) {
                    ImageUtil.displayStaticImage(image, f);
                } else {
                    ImageUtil.displayStaticImage(image, UrlManager.getRealHeadPath(item.smallFileUrl), R.drawable.bg_default_1_1);
                }
            } else {
                ImageUtil.displayStaticImage(image, UrlManager.getRealHeadPath(item.smallFileUrl), R.drawable.bg_default_1_1);
            }
        } else {
            ImageUtil.displayStaticImage(image, UrlManager.getRealHeadPath(item.smallFileUrl), R.drawable.bg_default_1_1);
        }
        // The image gets both a click and a long-click child listener, unlike most other message
        // types, which only get a long-click listener.
        helper.addOnClickListener(R.id.iv_chat_message_image);
        helper.addOnLongClickListener(R.id.iv_chat_message_image);
    }

    /**
     * isSame is the hideTime value from convert: true removes the label with GONE, and false shows
     * it.
     */
    private void bindTime(BaseViewHolder helper, ChatUiBean item, boolean isSame) {
        helper.getView(R.id.tv_chat_list_message_time).setVisibility(isSame ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_chat_list_message_time, DateTimeUtils.formatDateOr(item.time));
    }

    /**
     * The room picture is loaded with corner radius 8. A non-empty password puts the lock drawable
     * in front of the room name.
     */
    private void bindInvite(BaseViewHolder helper, ChatUiBean entity) {
        ImageView roomPic = helper.getView(R.id.iv_chat_message_invite_room_pic);
        ImageUtil.displayWithCorner(roomPic, UrlManager.getRealHeadPath(entity.roomPic), 8);
        if (!TextUtils.isEmpty(entity.password)) {
            helper.setText(R.id.tv_chat_message_invite_room_name, CTextUtils.getBuilder("")
                    .setResourceId(R.drawable.icon_chat_invite_lock)
                    .append(entity.roomName).create());
        } else {
            helper.setText(R.id.tv_chat_message_invite_room_name, entity.roomName);
        }
        helper.addOnClickListener(R.id.tv_invite_join_bt);
        helper.addOnLongClickListener(R.id.text_group_chat_message);
    }

    /**
     * Resets the view to progress 0 and the item's duration, then wires its controls. Own messages
     * play the local filePath. Other messages play the resolved fileUrl. In both cases audioUrl
     * gets the raw key, so the timer in startPlay can find this view in playViews.
     */
    private void bindVoiceMessage(BaseViewHolder helper, final ChatUiBean item, boolean isSame) {
        AudioPlayView playView = helper.getView(R.id.audio_play);
        playView.setAudioTime(0, item.fileTime);
        helper.addOnLongClickListener(R.id.audio_play);
        playView.getImagePlay().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (helper.getItemViewType() == TYPE_VOICE_MESSAGE_ME) {
                    if (childClickListener != null) {
                        audioUrl = item.filePath;
                        childClickListener.playAudio(item.filePath);
                    }
                } else {
                    if (childClickListener != null) {
                        audioUrl = item.fileUrl;
                        childClickListener.playAudio(UrlManager.getRealHeadPath(item.fileUrl));
                    }
                }
            }
        });

        // Only drags made by the user forward a seek. Pressing the bar pauses playback, and
        // releasing it starts playAudio again with the same source as the play button.
        playView.getAudioBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && childClickListener != null) {
                    childClickListener.seekToTime(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (childClickListener != null) {
                    childClickListener.pauseAudio();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (helper.getItemViewType() == TYPE_VOICE_MESSAGE_ME) {
                    if (childClickListener != null) {
                        audioUrl = item.filePath;
                        childClickListener.playAudio(item.filePath);
                    }
                } else {
                    if (childClickListener != null) {
                        audioUrl = item.fileUrl;
                        childClickListener.playAudio(UrlManager.getRealHeadPath(item.fileUrl));
                    }
                }
            }
        });

        // The same key choice as playViews: local path first, remote URL when the path is empty;
        // the tag lets the check below tell whether this view shows the current audio.
        if (TextUtils.isEmpty(item.filePath)) {
            playViews.put(item.fileUrl, playView);
            playView.setTag(item.fileUrl);
        } else {
            playViews.put(item.filePath, playView);
            playView.setTag(item.filePath);
        }
        // A view bound to any other audio is reset to progress 0, so a recycled view does not keep
        // another message's progress. The view for the current audio is left for the timer to
        // update.
        if (audioUrl != null && !audioUrl.equals(playView.getTag())) {
            playView.setAudioTime(0, item.fileTime);
        }
    }

    private void bindSystemMessage(BaseViewHolder helper, ChatUiBean item) {
        helper.setText(R.id.tv_chat_list_message_time, DateTimeUtils.formatDateOr(item.time))
                .setText(R.id.tv_chat_list_message_content, item.message);
    }

    private void bindTextMessage(BaseViewHolder helper, ChatUiBean item, boolean isSame) {
        TextView textView = helper.getView(R.id.text_group_chat_message);
        helper.addOnLongClickListener(R.id.text_group_chat_message);
        textView.setText(item.message);
    }

    private void bindUnKnowMessage(BaseViewHolder helper, ChatUiBean item) {
    }

    /**
     * The link view uses INVISIBLE rather than GONE when activityUrl is empty, so it keeps its
     * space. Its click is registered either way.
     */
    private void bindSystemInfoMessage(BaseViewHolder helper, ChatUiBean item) {
        TextView textView = helper.getView(R.id.text_group_chat_message);
        textView.setText(item.message);
        helper.setVisible(R.id.tv_system_info_message_link, !TextUtils.isEmpty(item.activityUrl));
        helper.addOnClickListener(R.id.tv_system_info_message_link);
    }

    /**
     * Empties the data list and the view map, but does not notify the adapter and leaves audioUrl
     * and the timer as they are.
     */
    public void clear() {
        getData().clear();
        playViews.clear();
    }


    /**
     * Replaces any earlier listener; rows bound earlier reach the new one, because their callbacks
     * read the field when they fire.
     */
    public void setListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    /**
     * playAudio gets a local path for own messages and a resolved URL for others; seekToTime gets
     * the SeekBar progress value unchanged.
     */
    public interface OnItemChildClickListener {
        void playAudio(String filePath);
        void pauseAudio();
        void seekToTime(int time);
    }

    /**
     * Only cancels the timer; audioUrl is kept, so a later startPlay resumes updating the same
     * view.
     */
    public void stopPlay() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }
    }

    /**
     * Cancels any running timer before starting a new one, so only one polling loop writes to the
     * views. Each tick looks up the view for audioUrl and copies the player's progress and
     * duration into it. A tick finds no view when no row has been bound with that key, for example
     * after onComplete sets it to "".
     */
    public void startPlay() {
        if (rxTimer == null) {
            rxTimer = new RxTimer();
        }
        rxTimer.cancel();
        rxTimer.interval(0, 100, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                AudioPlayView view = playViews.get(audioUrl);
                if (view != null) {
                    view.setAudioTime(AudioPlayManager.getInstance().getPlayerProgress(), AudioPlayManager.getInstance().getPlayerTime());
                }
            }

        });
    }

    /**
     * After audioUrl becomes "", the full rebind makes bindVoiceMessage see a mismatch on every
     * voice view whose tag is not "", so each one is reset to progress 0.
     */
    public void onComplete() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        audioUrl = "";
        notifyDataSetChanged();
    }

}
