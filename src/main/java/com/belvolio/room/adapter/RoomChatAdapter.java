/*
 * Renders room chat messages as a multi-type list, where the type each bean reports picks a layout
 * (registered in the constructor) and a bind method (chosen in convert). Most bind methods call
 * binUser first or last to fill the shared sender header: name, avatar, badge, medals, soul gem
 * and level. Follow, host and self state are read from the AudioRoomManager and UserManager
 * singletons each time a row binds, not stored here. Buttons registered with addOnClickListener
 * report their taps through the adapter's child-click callbacks, not here.
 */
package com.belvolio.room.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.room.bean.RoomChatUiBean;
import com.belvolio.room.utils.EmojInfo;
import com.belvolio.room.utils.EmojManager;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.ThreeMedalView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.CTextUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.AitUtils;

import java.io.File;
import java.util.List;

public class RoomChatAdapter extends BaseMultiItemQuickAdapter<RoomChatUiBean, BaseViewHolder> {

    private int[] levelCard = {
            R.drawable.room_member_level1, R.drawable.room_member_level1,
            R.drawable.room_member_level2, R.drawable.room_member_level3,
            R.drawable.room_member_level4, R.drawable.room_member_level5};

    /**
     * Several codes share a layout: 4 and 12 use the follow layout, 7 and 14 the system layout,
     * and 3 and 16 the emoji layout. Code 999 has a layout but no case in convert, so it shows
     * only that layout's fixed content.
     */
    public RoomChatAdapter(List<RoomChatUiBean> data) {
        super(data);
        addItemType(1, R.layout.item_room_chat_text);
        addItemType(15, R.layout.item_room_chat_dice);
        addItemType(2, R.layout.item_room_chat_image);
        addItemType(13, R.layout.item_room_chat_search_gif);
        addItemType(3, R.layout.item_room_chat_emoji);
        addItemType(4, R.layout.item_room_chat_follow);
        addItemType(12, R.layout.item_room_chat_follow);
        addItemType(5, R.layout.item_room_chat_first_join);
        addItemType(6, R.layout.item_room_chat_hot_set);
        addItemType(14, R.layout.item_room_chat_system);
        addItemType(7, R.layout.item_room_chat_system);
        addItemType(8, R.layout.item_room_chat_notice);
        addItemType(9, R.layout.item_room_chat_gift);
        addItemType(10, R.layout.item_room_chat_app_notice);
        addItemType(11, R.layout.item_room_chat_luck);

        addItemType(999, R.layout.item_room_un_know);
        addItemType(16, R.layout.item_room_chat_emoji);



    }

    @Override
    protected void convert(BaseViewHolder helper, RoomChatUiBean item) {
        // Types 7, 8 and 14 are filled inline with no sender header. Type 7 ignores the message
        // and shows a fixed string, 8 shows the message as plain text, and 14 parses it as HTML.
        switch (helper.getItemViewType()) {
            case 1:
                bindText(helper, item);
                break;
            case 2:
                bindImage(helper, item);
                break;
            case 3:
                bindEmoji(helper, item);
                break;
            case 4:
                bindFollow(helper, item);
                break;
            case 5:
                bindFirstJoin(helper, item);
                break;
            case 6:
                bindHostSet(helper, item);
                break;
            case 7:
                helper.setText(R.id.tv_room_chat_message, R.string.room_system_notice);
                break;
            case 8:
                helper.setText(R.id.tv_room_chat_message, item.message);
                break;
            case 9:
                bindGift(helper, item);
                break;
            case 10:
                bindAppNotice(helper, item);
                break;
            case 11:
                bindLuckNotice(helper, item);
                break;
            case 12:
                bindFollowTip(helper, item);
                break;
            case 13:
                bindSearch(helper, item);
                break;
            case 14:
                helper.setText(R.id.tv_room_chat_message, Html.fromHtml(item.message));
                break;
            case 15:
                bindDice(helper, item);
                break;
            case 16:
                bindFace(helper, item);
                break;


        }
    }

    /**
     * Shows one result frame of a game emoji, such as a dice face, picked by gameType and
     * gameValue. Any exception thrown while displaying the image is swallowed, so the row stays
     * blank.
     */
    private void bindFace(BaseViewHolder helper, RoomChatUiBean item) {
        binUser(helper, item);
        int gameType = item.gameType;
        EmojInfo emoj = EmojManager.getInstance().getEmoj(gameType);

        // gameValue is treated as 1-based and clamped at the bottom. For example, 3 becomes index
        // 2, and 0 or any negative value becomes index 0. An index past the end of the results
        // array leaves res as the empty string.
        int i = item.gameValue;
        if(i <= 0) i =0;
        else i = i -1;
        String res = "";
        if(i < emoj.getResults().length) res = emoj.getResults()[i];
        try {
            ImageUtil.displayAssetsFile(helper.getView(R.id.image_room_chat_emoji), res);
        }catch (Exception e){

        }
    }

    /**
     * The message already holds the dice result text, so it is shown unchanged.
     */
    private void bindDice(BaseViewHolder helper, RoomChatUiBean item) {
        helper.setText(R.id.tv_room_chat_dice_num, item.message);
        binUser(helper, item);
    }

    /**
     * Only the room-follow state decides the button here. Unlike bindFollow, it does not hide the
     * button for the host or for the sender's own message.
     */
    private void bindFollowTip(BaseViewHolder helper, RoomChatUiBean item) {
        boolean follow = AudioRoomManager.getInstance().isFollow();
        binUser(helper, item);
        helper.setVisible(R.id.tv_chat_room_follow_button, !follow)
                .setText(R.id.text_group_chat_message, item.message)
                .addOnClickListener(R.id.tv_chat_room_follow_button);
    }

    /**
     * Needs a non-null giftBean, since its price and name are read directly. Each yellow color
     * call comes right after the winner's name, the price and the gift name.
     */
    private void bindLuckNotice(BaseViewHolder helper, RoomChatUiBean item) {
        helper.setText(R.id.tv_luck_content, CTextUtils.getBuilder(AppUtils.getString(R.string.notice_))
                .append("恭喜").append(item.name)
                .setForegroundColor(Color.parseColor("#FFCD00"))
                .append("在抽奖中抽中了价值")
                .append(item.giftBean.getPrice() + "")
                .setForegroundColor(Color.parseColor("#FFCD00"))
                .append("金币的")
                .append(item.giftBean.getGiftName())
                .setForegroundColor(Color.parseColor("#FFCD00"))
                .append("礼物，真是让人羡慕啊~")
                .create());

    }

    /**
     * The count is prefixed with "X", so a giftNum of 5 shows as "X5". This also needs a non-null
     * giftBean.
     */
    private void bindGift(BaseViewHolder helper, RoomChatUiBean item) {
        binUser(helper, item);
        helper.setText(R.id.tv_gift_to_user_name, item.toUserName)
                .setText(R.id.tv_gift_name, item.giftBean.getGiftName())
                .setText(R.id.tv_gift_num, "X"+item.giftNum);
    }

    /**
     * Unlike the luck notice, a missing giftBean is allowed here and yields an empty gift name.
     * The line reads as notice prefix, sender, send verb, receiver, gift name, "X" and count, with
     * single spaces between them.
     */
    private void bindAppNotice(BaseViewHolder helper, RoomChatUiBean item) {
        String from = item.name;
        String operate = AppUtils.getString(R.string.send);
        String to = item.toUserName;
        String giftName =item.giftBean!=null?item.giftBean.getGiftName():"";

        helper.setText(R.id.tv_app_notice, CTextUtils.getBuilder(mContext.getString(R.string.notice_))
                .append(from)
                .append(" ")
                .append(operate)
                .setForegroundColor(Color.parseColor("#FFCD00"))
                .append(" ")
                .append(to)
                .append(" ")
                .append(giftName)
                .setForegroundColor(Color.parseColor("#FFCD00"))

                .append(" ")
                .append("X")
                .setForegroundColor(Color.parseColor("#FFCD00"))
                .append(String.valueOf(item.giftNum))
                .setForegroundColor(Color.parseColor("#FFCD00"))
                .create());
    }


    private void bindHostSet(BaseViewHolder helper, RoomChatUiBean item) {
        binUser(helper, item);
        helper.setText(R.id.text_group_chat_message, item.message);
    }

    /**
     * Only the room host sees the invite button. It stays disabled once item.isInvite is set, so
     * re-binding after an invite keeps it greyed out.
     */
    private void bindFirstJoin(BaseViewHolder helper, RoomChatUiBean item) {
        binUser(helper, item);
        helper.setVisible(R.id.tv_chat_room_invite_button, AudioRoomManager.getInstance().isHost())
                .addOnClickListener(R.id.tv_chat_room_invite_button)
                .setEnabled(R.id.tv_chat_room_invite_button, !item.isInvite);
    }

    /**
     * The follow button shows only when all three hold: the user does not yet follow the room, is
     * not the host, and the message was not sent by themselves.
     */
    private void bindFollow(BaseViewHolder helper, RoomChatUiBean item) {
        boolean follow = AudioRoomManager.getInstance().isFollow();
        boolean host = AudioRoomManager.getInstance().isHost();
        boolean isSelf = UserManager.getInstance().isSelf(item.userId);
        binUser(helper, item);
        helper.setVisible(R.id.tv_chat_room_follow_button, !follow && !host && !isSelf)
                .addOnClickListener(R.id.tv_chat_room_follow_button);
    }

    /**
     * The message carries a numeric emoji id. Type 1 plays the animation asset and other types
     * show the still picture. A non-numeric message throws NumberFormatException, which is caught,
     * so no image is loaded.
     */
    private void bindEmoji(BaseViewHolder helper, RoomChatUiBean item) {
        binUser(helper, item);
        String message = item.message;
        try {
            int emojId = Integer.parseInt(message);
            EmojInfo emoj = EmojManager.getInstance().getEmoj(emojId);
            ImageView imageView = helper.getView(R.id.image_room_chat_emoji);
            // type 1 is an animated emoji
            if (emoj.getEmojType() == 1)
                ImageUtil.displayAssetsGif(imageView, emoj.getAnim());
            else
                ImageUtil.displayAssetsFile(imageView, emoj.getEmojPic());
        }catch (Exception e){

        }
    }

    /**
     * The message is first tried as a local file path. If that file does not exist, the remote
     * URLs are used instead: the full imageUrl for a ".gif" and the thumbnail otherwise, both with
     * a corner radius of 4. When the path is missing, imageUrl must be non-null. An empty message
     * loads nothing.
     */
    private void bindImage(BaseViewHolder helper, RoomChatUiBean item) {
        binUser(helper, item);
        ImageView imageView = helper.getView(R.id.image_room_chat_image);
        String message = item.message;
        if (!TextUtils.isEmpty(message)) {
            File file = new File(message);
            if (file.exists()) {
                if (message.endsWith(".gif"))
                    ImageUtil.displayGif(imageView, new File(message));
                else
                    ImageUtil.displayWithCorner(imageView, file, 4, R.drawable.ic_image_message_def);
            } else {
                if (item.imageUrl.endsWith(".gif"))
                    ImageUtil.displayGif(imageView, UrlManager.getRealHeadPath(item.imageUrl), 4);
                else
                    ImageUtil.displayWithCorner(imageView, UrlManager.getRealHeadPath(item.thumbnail), 4, R.drawable.ic_image_message_def);
            }
        }
        // The tap listener is registered even when no image was loaded.
        helper.addOnClickListener(R.id.image_room_chat_image);
    }

    /**
     * The message holds the image path, which is resolved through UrlManager.getRealHeadPath
     * before it is shown with rounded corners.
     */
    private void bindSearch(BaseViewHolder helper, RoomChatUiBean item) {
        binUser(helper, item);
        ImageView imageView = helper.getView(R.id.iv_chat_message_image);
        String message = item.message;
        if (!TextUtils.isEmpty(message)) {
            ImageUtil.displayWithCorner(imageView, UrlManager.getRealHeadPath(message), 4);

        }
    }


    /**
     * Fills the sender header shared by most layouts. It also makes the avatar and the name both
     * clickable and long-clickable.
     */
    private void binUser(BaseViewHolder helper, RoomChatUiBean item) {
        helper.setText(R.id.text_room_chat_name, item.name)
                .addOnClickListener(R.id.iv_chat_list_message_head_pic)
                .addOnLongClickListener(R.id.iv_chat_list_message_head_pic)
                .addOnClickListener(R.id.text_room_chat_name)
                .addOnLongClickListener(R.id.text_room_chat_name);
        NikeNameTextView nickNameView = helper.getView(R.id.text_room_chat_name);
        UserHeadImage userHeadImage = helper.getView(R.id.iv_chat_list_message_head_pic);
        DressUpBean dressUpBean = item.dressUpBean;
        // Substitutes an empty DressUpBean so that the name, badge and avatar widgets always
        // receive an object.
        if (dressUpBean == null) {
            dressUpBean = new DressUpBean();
        }
        BadgeView badgeView = helper.getView(R.id.iv_chat_list_badge_view);
        ThreeMedalView medalV = helper.getView(R.id.medalV);
        medalV.setDatasStr(item.medalBeans);

        // This writes into the item's own DressUpBean when one exists. headPicImage is set before
        // the widgets read it, and sex is set just before setHeadData, which uses both values.
        dressUpBean.headPicImage = item.headpic;
        nickNameView.setDressBean(dressUpBean);
        badgeView.setDressUp(dressUpBean, false);
        dressUpBean.sex = item.sex;
        userHeadImage.setHeadData(dressUpBean);
        ImageView imageView = helper.getView(R.id.iv_user_soul_gem);
        // The soul gem shows only when static resources have an entry for soulGemId. Otherwise the
        // view is set to GONE, so a recycled row cannot keep a previous user's gem.
        GiftItemBean goodsDataById = StaticResourceManager.getInstance().getGoodsDataById(item.soulGemId);
        if(goodsDataById != null){
            imageView.setVisibility(View.VISIBLE);
            ImageUtil.displayStaticImage(imageView, UrlManager.getRealHeadPath(goodsDataById.getImage()));
        }else{
            imageView.setVisibility(View.GONE);
        }
        LevelView levelView = helper.getView(R.id.iv_chat_list_level);
        LevelInfoBean levelInfoBean = item.levelInfoBean;
        // The null check on levelView lets layouts without a level view reuse this method.
        if (levelView != null && levelInfoBean != null) {
            levelView.setLevel(levelInfoBean.getLevel());
        }
    }

    /**
     * The message is passed through AitUtils.getString before display. An empty message skips
     * setText, so the view keeps whatever text it had before.
     */
    private void bindText(BaseViewHolder helper, RoomChatUiBean item) {
        TextView tvContent = helper.getView(R.id.text_group_chat_message);
        if (!TextUtils.isEmpty(item.message)) {
            tvContent.setText(AitUtils.getString(item.message));
        }
        binUser(helper, item);
    }
}
