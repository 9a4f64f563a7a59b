/*
 * Dispatches incoming RongCloud system messages by messageType. Most review-result types decode
 * the JSON data into SystemMessage and, when verifyCode is "2", insert a failure text as a local
 * system message; some of them also reload user data or push the submitted text into
 * AudioRoomManager. Other branches post a ban end time or sticky register award, insert a gift
 * message into the "-8" conversation, or save family feed interactions through
 * FamilyMessageDbHelper and post a sticky notice gated by SPUtils preferences. Unrecognised types
 * are ignored.
 */
package com.lee.module_base.api.message.parse;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.event.UserBanEvent;
import com.lee.module_base.api.bean.family.ENoticeFamilyBean;
import com.lee.module_base.api.bean.family.FamilyMessageBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.GrantMedalMessage;
import com.lee.module_base.api.message.system.BaseSystemMessage;
import com.lee.module_base.api.message.system.FamilyMsgMessage;
import com.lee.module_base.api.message.system.RegisterAwardMessage;
import com.lee.module_base.api.message.system.SystemMessage;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SPUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

public class SystemMessageParse implements RongCloudMessageParse {

    @Override
    public void parse(Message message) {
        // The content must be a BaseSystemMessage or this cast throws ClassCastException; data
        // holds the raw JSON payload that each branch decodes itself.
        BaseSystemMessage systemMessage = (BaseSystemMessage) message.getContent();
        String data = systemMessage.data;
        // Both the payload and the current thread name are logged under the "mydata" tag for every
        // system message, whatever its type.
        LogUtils.iTag("mydata", "system message : " + data);
        LogUtils.iTag("mydata", "system message thread : " + Thread.currentThread().getName());

        switch (systemMessage.messageType) {
            case "RoomBackgroundVerifyResult":
                //房间背景审核消息
                RongCloudManager.getInstance()
                        .insertSystemMessage(AppUtils.getString(R.string.theme_background_verify_fail),
                                message.getSentTime(), null);
                break;
            case "UserForbid":
                //用户被禁言
                SystemMessage.InfoBean infoBean = GsonUtil.getBean(data, SystemMessage.class)
                        .getInfo();
                // Only a decoded info object produces a UserBanEvent, which carries the ban's
                // endTime to subscribers.
                if (infoBean != null) {
                    EventBus.getDefault().post(new UserBanEvent(infoBean.endTime));
                }
                break;
            case "HeaderPicVerifyResult":
                //头像审核结果
                String verifyCode = GsonUtil.getBean(data, SystemMessage.class).getInfo().verifyCode;
                // Only verifyCode "2" adds the failure notice; any other code adds nothing.
                if ("2".equals(verifyCode)) {
                    String headPic = AppUtils.getString(R.string.head_pic_verify_fail);
                    RongCloudManager.getInstance()
                            .insertSystemMessage(headPic, message.getSentTime(), null);
                }
                // User data is reloaded whatever the review result, so an approved avatar also
                // reaches the cached profile.
                UserManager.getInstance().loadUserData();
                break;

            case "UserNickNameVerifyResult":
                //昵称审核结果
                String verifyCode1 = GsonUtil.getBean(data, SystemMessage.class).getInfo().verifyCode;
                // The reload runs before the result check, so the profile refreshes on both
                // approval and rejection; only "2" adds the rejection text.
                UserManager.getInstance().loadUserData();
                if ("2".equals(verifyCode1)) {
                    String headPic = "昵称没有通过审核，请重新提交";
                    RongCloudManager.getInstance()
                            .insertSystemMessage(headPic, message.getSentTime(), null);
                }
                break;

            case "UserSignatureVerifyResult":
                //签名审核结果
                String verifyCode2 = GsonUtil.getBean(data, SystemMessage.class).getInfo().verifyCode;
                // As with nicknames, the signature reload runs for every result and the notice
                // only for code "2".
                UserManager.getInstance().loadUserData();
                if ("2".equals(verifyCode2)) {
                    String headPic = "个人签名没有通过审核，请重新提交";
                    RongCloudManager.getInstance()
                            .insertSystemMessage(headPic, message.getSentTime(), null);
                }
                break;

            case "UserAlumVerifyResult":
                //相册审核结果
                String verifyCode3 = GsonUtil.getBean(data, SystemMessage.class).getInfo().verifyCode;
                // Album review inserts a failure notice for "2" but does not reload user data.
                if ("2".equals(verifyCode3)){
                    String headPic = AppUtils.getString(R.string.photo_verify_fail);
                    RongCloudManager.getInstance().insertSystemMessage(headPic,message.getSentTime(),null);
                }
                break;
            case "UserProfileImageVerify":
                //头像和背景审核消息
                String roomBackgroundVerify = GsonUtil.getBean(data, SystemMessage.class).getInfo().verifyCode;
                // Here user data is reloaded only on failure, together with the inserted failure
                // text; an approval changes nothing locally.
                if ("2".equals(roomBackgroundVerify)) {
                    String failStr = AppUtils.getString(R.string.background_verify_fail);
                    UserManager.getInstance().loadUserData();
                    RongCloudManager.getInstance().insertSystemMessage(failStr,message.getSentTime(),null);
                }
                break;
            case "RoomTitleVerifyResult":
                //房间标题审核结果
                SystemMessage.InfoBean roomTitleInfo = GsonUtil.getBean(data, SystemMessage.class).getInfo();
               String verifyCode4 = roomTitleInfo.verifyCode;
                String s=roomTitleInfo.content;
                // The reviewed title text is applied to AudioRoomManager before the result is
                // checked, so it is set even when verifyCode is "2".
                AudioRoomManager.getInstance().setRoomName(s);
                if ("2".equals(verifyCode4)) {
                    String failStr = "房间名字没有通过审核，请重新提交";
                    RongCloudManager.getInstance().insertSystemMessage(failStr,message.getSentTime(),null);
                }
                break;
            case "RoomNoticeVerifyResult":
                //房间公告审核
                SystemMessage.InfoBean infoBean1 = GsonUtil.getBean(data, SystemMessage.class)
                        .getInfo();
                // The notice content is stored in AudioRoomManager regardless of the review
                // result; only code "2" adds the rejection text.
                AudioRoomManager.getInstance().setNotice(infoBean1.content);
                if ("2".equals(infoBean1.verifyCode)) {
                    String failStr = "房间公告没有通过审核，请重新提交";
                    RongCloudManager.getInstance().insertSystemMessage(failStr,message.getSentTime(),null);
                }
                break;
            case "RoomMicUrlVerifyResult":
                //麦位图审核消息
                SystemMessage micUrlMessage = GsonUtil.getBean(data, SystemMessage.class);
                // The decoded message is null-checked before its verifyCode is read, and the
                // failure text is inserted only for "2".
                if (micUrlMessage != null && "2".equals(micUrlMessage.getInfo().verifyCode)) {
                    RongCloudManager.getInstance()
                            .insertSystemMessage(AppUtils.getString(R.string.room_mic_img_url), message.getSentTime(), null);
                }
                break;
            case "RechargeAward":
                //首冲优惠消息
                String failStr = AppUtils.getString(R.string.first_recharge_reward);
                RongCloudManager.getInstance().insertSystemMessage(failStr,message.getSentTime(),null);
                break;
            case "SystemNotice":
                //系统消息
                RongCloudManager.getInstance().insertSystemInfoMessage(data, message.getSentTime(), null);
                break;
            case "NoFriendPrivateGift":
                //礼物消息
                BaseChatMessage baseChatMessage = new BaseChatMessage();
                baseChatMessage.data = data;
                baseChatMessage.messageType = "NoFriendPrivateGift";
                baseChatMessage.time = systemMessage.time;
                // The gift is inserted into target "-8", and the success callback announces a
                // change for that same id, so both literals must stay equal.
                RongCloudManager.getInstance().insertReceiveMessage("-8", baseChatMessage, message.getSentTime(), new RongCloudCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        // Listeners hear of the change only after the insert succeeds; a failed
                        // insert is ignored and no event is posted.
                        EventBus.getDefault().post(new ConversationChanged("-8"));
                    }

                    @Override
                    public void onFailed(RongIMClient.ErrorCode errorCode) {
                    }
                });
                break;
            case "GrantMedalMessage":
                //勋章赠送
                LogUtils.iTag("mydata", "system message insert GrantMedalMessage: ");
                GrantMedalMessage grantMedalMessage = GsonUtil.getBean(data, GrantMedalMessage.class);
                if (grantMedalMessage != null) {
                    // The text inserted is whatever GrantMedalMessage.getString() builds from the
                    // decoded payload; a null decode skips the insert.
                    RongCloudManager.getInstance().insertSystemMessage(grantMedalMessage.getString(), message.getSentTime(), null);
                }
                break;
            case "RegisterAward":
                //注册几天通知消息
                LogUtils.iTag("mydata", "system message insert RegisterAward: ");
                RegisterAwardMessage registerAwardMessage = GsonUtil.getBean(data,RegisterAwardMessage.class);
                if (registerAwardMessage != null){
                    // Posted sticky so that a subscriber registering after arrival still receives
                    // the latest award message.
                    EventBus.getDefault().postSticky(registerAwardMessage);
                }
                break;
            // Five family-feed interaction types share one branch; the info bean's own flags tell
            // them apart below.
            case "FamilyFeedLike":
            case "FamilyFeedLikeComment":
            case "FamilyFeedComment":
            case "FamilyFeedReplay":
            case "FamilyFeedSendGift":
                //家族动态  点赞，回复，评论  送礼物
                FamilyMsgMessage message1 = GsonUtil.getBean(data, FamilyMsgMessage.class);
                // A null decode or a null info leaves info null, so neither saving nor notifying
                // happens.
                FamilyMessageBean info = message1 != null ? message1.getInfo() : null;
                if (info != null && message1 != null) {
                    // Time and type are copied from the outer message onto the info bean before it
                    // is saved asynchronously.
                    info.setTime(message1.getTime());
                    info.setType(message1.getType());
                    FamilyMessageDbHelper.saveAsync(info);

                    // The text stays "" when none of the gift, comment or like checks match, and a
                    // notice can still be posted with that empty text.
                    String event_str = "";
                    if (info.isSendGift()) {
                        //礼物
                        event_str = AppUtils.getString(R.string.sameone_give_you_gift);
                    } else if (info.isCommentFeed() || info.isCommentReply()) {
                        //评论
                        event_str = AppUtils.getString(R.string.sameone_comment_your_feed);
                    } else if (info.isLikeFeed() || info.isLikeReply()) {
                        //点赞
                        event_str = AppUtils.getString(R.string.samoe_like_your_feed);
                    }
                    // Only interactions that carry a feed raise a notice; those without one are
                    // saved but stay silent.
                    if (info.getFeed() != null) {

                        // Each preference defaults to true, so notices show until turned off. If
                        // "family_message_like" is false and the info is a feed like, parse
                        // returns here; the database save has already run, so only the notice is
                        // suppressed.
                        if (!SPUtils.getInstance().getBoolean("family_message_reply", true) && (info.isCommentFeed() || info.isCommentReply())) {
                            return;
                        } else if (!SPUtils.getInstance().getBoolean("family_message_like", true) && (info.isLikeFeed() || info.isLikeReply())) {
                            return;
                        } else if (!SPUtils.getInstance().getBoolean("family_message_gift", true) && info.isSendGift()) {
                            return;
                        }

                        // The sticky notice carries the chosen text and the feed id, and late
                        // subscribers receive the most recent one.
                        EventBus.getDefault().postSticky(new ENoticeFamilyBean(event_str, info.getFeed().getFeedId()));
                    }
                }
                break;

            // Unrecognised system message types are logged above and otherwise dropped.
            default:
                break;
        }
    }


}
