/*
 * Turns family feed data into display text and builds model objects locally. A user type of 0, 1
 * or 2 picks one of three role colours and icons, and any other type falls back to white or the
 * member icon. Notice feeds carry a JSON body that is parsed into a FamilyNoticeBean and rendered
 * either as HTML or as a string with colour spans. The dialog helpers add menu items depending on
 * the viewer's role and the author's type. The builder methods copy the current user from
 * UserManager into new replies, gift entries and feeds stamped with the local clock.
 */
package com.belvolio.util;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.user.view.BottomDialog;
import com.lee.module_base.api.bean.family.CreateFeedBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.FamilyMessageBean;
import com.lee.module_base.api.bean.family.FamilyNoticeBean;
import com.lee.module_base.api.bean.family.SendGiftBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.GsonUtil;

import java.io.File;
import java.util.ArrayList;

public class FamilyUtil {

    /**
     * Indexed directly by user type, so the order is type 0, 1, 2; getIdentifyRes checks the index
     * against this array's length.
     */
    private static int[] res = {R.drawable.icon_family_leader, R.drawable.icon_family_manager, R.drawable.icon_family_member};
    /**
     * These are resolved once, when the class is first initialised, and keep those int values from
     * then on.
     */
    private static int colorLeader = AppUtils.getColor(R.color.c_FFFE89_leader);
    private static int colorManager = AppUtils.getColor(R.color.c_F089FF_manager);
    private static int colorCommon = AppUtils.getColor(R.color.c_7FD9FF_common);

    /**
     * Type tags written into locally built ReplayBeansBean objects by getGiftBean and the two
     * getReplyBean methods.
     */
    public static final String TYPE_SEND_GIFT = "sendGift";
    public static final String TYPE_COMMENT = "comment";
    public static final String TYPE_REPLAY = "replay";

    /**
     * Unknown types return -1, which as an ARGB int is 0xFFFFFFFF, opaque white, the same as the
     * white fallback in the HTML notice.
     */
    public static int getIdentifyColor(int userType) {
        switch (userType) {
            case 0:
                return colorLeader;
            case 1:
                return colorManager;
            case 2:
                return colorCommon;
        }
        return -1;
    }

    /**
     * Out-of-range types, including -1, fall back to the same drawable as type 2, so
     * getIdentifyRes(5) and getIdentifyRes(2) return the same icon.
     */
    public static int getIdentifyRes(int userType) {
        if (userType < 0 || userType >= res.length) {
            return R.drawable.icon_family_member;
        } else {
            return res[userType];
        }
    }

    /**
     * The JSON content is parsed and the sender and receiver names are wrapped in font tags. All
     * three pieces are put into the message_notice format string, and Html.fromHtml then turns the
     * tags into styled text.
     */
    public static CharSequence getNoticeContent(FamilyFeedBean bean) {
        String content = bean.getContent();
        FamilyNoticeBean familyNoticeBean = null;
        if (!TextUtils.isEmpty(content)) {
            familyNoticeBean = GsonUtil.getBean(content, FamilyNoticeBean.class);
        }
        // Empty content, or a parse that yields null, returns an empty CharSequence rather than
        // null.
        if (familyNoticeBean == null) {
            return "";
        }

        String sender, receiver;

        // Font tags need a literal hex string, so these colours are written out here and do not
        // follow the colour resources used by getIdentifyColor.
        if (familyNoticeBean.getUserType() == 0) {
            sender = "<font color='#FFFE89'>" + familyNoticeBean.getUserName() + "</font>";
        } else if (familyNoticeBean.getUserType() == 1) {
            sender = "<font color='#F089FF'>" + familyNoticeBean.getUserName() + "</font>";
        } else if (familyNoticeBean.getUserType() == 2) {
            sender = "<font color='#7FD9FF'>" + familyNoticeBean.getUserName() + "</font>";
        } else {
            sender = "<font color='#ffffff'>" + familyNoticeBean.getUserName() + "</font>";
        }

        if (familyNoticeBean.getToUserType() == 0) {
            receiver = "<font color='#FFFE89'>" +familyNoticeBean.getToUserName() + "</font>";
        } else if (familyNoticeBean.getToUserType() == 1) {
            receiver = "<font color='#F089FF'>" + familyNoticeBean.getToUserName() + "</font>";
        } else if (familyNoticeBean.getToUserType() == 2) {
            receiver = "<font color='#7FD9FF'>" + familyNoticeBean.getToUserName() + "</font>";
        } else {
            receiver = "<font color='#ffffff'>" + familyNoticeBean.getToUserName() + "</font>";
        }
        // An unknown goods id leaves the gift name empty, so the format still receives all three
        // arguments.
        String giftName = "";
        GiftItemBean itemBean = StaticResourceManager.getInstance().getGoodsDataById(familyNoticeBean.getGoodsId());
        if (itemBean != null) {
            giftName = itemBean.getGiftName();
        }
        // Arguments are passed in the order sender, receiver, gift name, which message_notice must
        // expect.
        return Html.fromHtml(String.format(AppUtils.getString(R.string.message_notice), sender,receiver, giftName));
    }

    /**
     * Builds the same kind of notice as plain text with colour spans instead of HTML. It records
     * each name's start and end offset as the name is appended.
     */
    public static CharSequence getNoticeContent(FamilyMessageBean.FeedBean bean) {
        String content = bean.getContent();
        FamilyNoticeBean familyNoticeBean = null;
        if (!TextUtils.isEmpty(content)) {
            familyNoticeBean = GsonUtil.getBean(content, FamilyNoticeBean.class);
        }
        if (familyNoticeBean == null) {
            return "";
        }
        // Example: user "Ann", receiver "Bo", gift "Rose" and count 3 give "Ann Send Bo Rose3,
        // Make a name for the family". The sender span covers 0 to 3 and the receiver span covers
        // 9 to 11.
        StringBuilder builder = new StringBuilder();
        int senderStart = builder.length();
        builder.append(familyNoticeBean.getUserName());
        int senderEnd = builder.length();
        builder.append(" ");
        builder.append("Send");
        builder.append(" ");
        int receiverStart = builder.length();
        builder.append(familyNoticeBean.getToUserName());
        int receiverEnd = builder.length();
        // The gift name and count are appended with no space between them. This whole clause is
        // skipped when the goods id has no static entry.
        GiftItemBean itemBean = StaticResourceManager.getInstance().getGoodsDataById(familyNoticeBean.getGoodsId());
        if (itemBean != null) {
            String giftName = itemBean.getGiftName();
            builder.append(" ");
            builder.append(giftName);
            builder.append(familyNoticeBean.getGoodsNum());
            builder.append(",");
            builder.append(" ");
        }
        builder.append("Make a name for the family");
        SpannableString spannableString = new SpannableString(builder);
        ForegroundColorSpan senderSpan = new ForegroundColorSpan(getIdentifyColor(0));
        ForegroundColorSpan receiverSpan = new ForegroundColorSpan(getIdentifyColor(0));

        // The end offsets are exclusive, so each span covers only the name and not the space after
        // it.
        spannableString.setSpan(senderSpan, senderStart, senderEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(receiverSpan, receiverStart, receiverEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Report is always offered; delete and the two kick options depend on the viewer's role and
     * the author's type. For example, a viewer whose isManager is true gets all four items on a
     * type-2 author's feed, but only report on a type-1 author's feed.
     */
    public static void setUpBottomDialog(BottomDialog btmDialog, FamilyBean familyBean, FamilyFeedBean feedBean) {
        // A null feed leaves the dialog untouched; not even the report item is added.
        if (feedBean == null) {
            return;
        }
        String[] str = {AppUtils.getString(R.string.to_report), AppUtils.getString(R.string.family_delete),
                AppUtils.getString(R.string.kicked_out_of_the_family_permanent), AppUtils.getString(R.string.kicked_out_of_the_family_7)};
        btmDialog.addItem(str[0]);
        // With no family passed in, the current user's role is derived here. It is -1 when they
        // have no family or belong to a different family than the feed, otherwise their stored
        // type. The replacement object is local, so the caller's reference stays null.
        if (familyBean == null) {
            familyBean = new FamilyBean();
            FamilyBean info = UserManager.getInstance().getUserBean().getFamilyBean();
            if (info == null) {
                familyBean.setUserType(-1);
            } else if (info.getFamily() != feedBean.getFamily()) {
                familyBean.setUserType(-1);
            } else {
                familyBean.setUserType(info.getUserType());
            }
        }

        // Delete goes to the feed's own author and to any leader. A manager gets it only for
        // authors of type -1 or of type 2 and above.
        if (feedBean.getUserId() == UserManager.getInstance().getUserId()) {
            btmDialog.addItem(str[1]);
        } else if (familyBean.isLeader()) {
            btmDialog.addItem(str[1]);
        } else if (familyBean.isManager()) {
            if (feedBean.getUserType() > 1 || feedBean.getUserType() == -1) {
                btmDialog.addItem(str[1]);
            }
        }
        // No one is offered a kick on their own feed, and authors of type -1 or 0 can never be
        // kicked. A leader may kick types 1 and up, a manager only types 2 and up.
        if (feedBean.getUserId() != UserManager.getInstance().getUserId()) {
            if (familyBean.isLeader() && feedBean.getUserType() > 0) {
                btmDialog.addItem(str[2]);
                btmDialog.addItem(str[3]);
            } else if (familyBean.isManager() && feedBean.getUserType() > 1) {
                btmDialog.addItem(str[2]);
                btmDialog.addItem(str[3]);
            }
        }
    }

    /**
     * Uses the same role rules as the feed version, with two differences. A null family stops
     * after the report item instead of deriving a role. A non-null family needs a non-null reply.
     */
    public static void setUpBottomDialog(BottomDialog btmDialog, FamilyBean familyBean, FamilyFeedBean.ReplayBeansBean replayBeansBean) {
        String[] str = {AppUtils.getString(R.string.to_report), AppUtils.getString(R.string.family_delete),
                AppUtils.getString(R.string.kicked_out_of_the_family_permanent), AppUtils.getString(R.string.kicked_out_of_the_family_7)};
        btmDialog.addItem(str[0]);
        if (familyBean == null) {
            return;
        }
        if (replayBeansBean.getUserId() == UserManager.getInstance().getUserId()) {
            btmDialog.addItem(str[1]);
        } else if (familyBean.isLeader()) {
            btmDialog.addItem(str[1]);
        } else if (familyBean.isManager()) {
            if (replayBeansBean.getUserType() > 1 || replayBeansBean.getUserType() == -1) {
                btmDialog.addItem(str[1]);
            }
        }
        if (replayBeansBean.getUserId() != UserManager.getInstance().getUserId()) {
            if (familyBean.isLeader() && replayBeansBean.getUserType() > 0) {
                btmDialog.addItem(str[2]);
                btmDialog.addItem(str[3]);
            } else if (familyBean.isManager() && replayBeansBean.getUserType() > 1) {
                btmDialog.addItem(str[2]);
                btmDialog.addItem(str[3]);
            }
        }
    }

    /**
     * Builds a local comment with the content and TYPE_COMMENT. It adds a copy of the current
     * user's profile and role, their id, and the local time in milliseconds.
     */
    public static FamilyFeedBean.ReplayBeansBean getReplyBean(String content, FamilyBean familyBean, FamilyFeedBean feedBean) {
        FamilyFeedBean.ReplayBeansBean replayBeansBean = new FamilyFeedBean.ReplayBeansBean();
        replayBeansBean.setContent(content);
        replayBeansBean.setType(TYPE_COMMENT);
        UserBean user = UserManager.getInstance().getUserBean();
        // Without a user bean, only the content, type and creation time are set.
        if (user != null) {
            FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean bean = new FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean();
            bean.setNickName(user.getNickName());
            bean.setSex(user.getSex());
            bean.setHeadPicUrl(user.getHeadPicUrl());
            // Integer.parseInt throws NumberFormatException if the stored surfing value is null or
            // not a decimal integer.
            bean.setSurfing(Integer.parseInt(user.getSurfing()));
            bean.setBirthday(user.getBirthday());
            bean.setDressBean(user.getDressCurrent());
            replayBeansBean.setUserInfoBean(bean);
            // A passed family takes priority. Otherwise the role is derived as in
            // setUpBottomDialog, which reads feedBean only when the user has a family, so feedBean
            // must then be non-null.
            if (familyBean != null) {
                replayBeansBean.setUserType(familyBean.getUserType());
            } else {
                FamilyBean info = user.getFamilyBean();
                if (info == null) {
                    replayBeansBean.setUserType(-1);
                } else if (info.getFamily() != feedBean.getFamily()) {
                    replayBeansBean.setUserType(-1);
                } else {
                    replayBeansBean.setUserType(info.getUserType());
                }
            }
            // The user id is cast to int, so values beyond the int range would wrap.
            replayBeansBean.setUserId((int) user.getUserId());
        }
        replayBeansBean.setCreateTime(System.currentTimeMillis());
        return replayBeansBean;
    }

    /**
     * Works like the comment builder but tags the reply TYPE_REPLAY. When a target reply is given,
     * it also copies that reply's user info and type as the recipient.
     */
    public static FamilyFeedBean.ReplayBeansBean getReplyBean(String content, FamilyBean familyBean, FamilyFeedBean feedBean, FamilyFeedBean.ReplayBeansBean toUser) {
        FamilyFeedBean.ReplayBeansBean replayBeansBean = new FamilyFeedBean.ReplayBeansBean();
        replayBeansBean.setContent(content);
        replayBeansBean.setType(TYPE_REPLAY);
        UserBean user = UserManager.getInstance().getUserBean();
        if (user != null) {
            FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean bean = new FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean();
            bean.setNickName(user.getNickName());
            bean.setSex(user.getSex());
            bean.setHeadPicUrl(user.getHeadPicUrl());
            bean.setSurfing(Integer.parseInt(user.getSurfing()));
            bean.setBirthday(user.getBirthday());
            bean.setDressBean(user.getDressCurrent());
            replayBeansBean.setUserInfoBean(bean);
            if (familyBean != null) {
                replayBeansBean.setUserType(familyBean.getUserType());
            } else {
                FamilyBean info = user.getFamilyBean();
                if (info == null) {
                    replayBeansBean.setUserType(-1);
                } else if (info.getFamily() != feedBean.getFamily()) {
                    replayBeansBean.setUserType(-1);
                } else {
                    replayBeansBean.setUserType(info.getUserType());
                }
            }
            replayBeansBean.setUserId((int) user.getUserId());
        }
        replayBeansBean.setCreateTime(System.currentTimeMillis());
        // A null target yields a reply with no recipient fields, which differs from a comment only
        // in its type.
        if (toUser != null) {
            replayBeansBean.setToUserInfoBean(toUser.getUserInfoBean());
            replayBeansBean.setToUserType(toUser.getUserType());
        }
        return replayBeansBean;
    }

    /**
     * Returns null if either the family or the gift is missing. Unlike the reply builders, it
     * stores the sender through setInfoBean and takes the role only from the passed family.
     */
    public static FamilyFeedBean.ReplayBeansBean getGiftBean(FamilyBean bean, SendGiftBean giftBean) {
        if (giftBean == null || bean == null) {
            return null;
        }
        FamilyFeedBean.ReplayBeansBean replayBeansBean = new FamilyFeedBean.ReplayBeansBean();
        replayBeansBean.setType(TYPE_SEND_GIFT);
        UserBean user = UserManager.getInstance().getUserBean();
        if (user != null) {
            FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean userInfoBeanBean = new FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean();
            userInfoBeanBean.setNickName(user.getNickName());
            userInfoBeanBean.setSex(user.getSex());
            userInfoBeanBean.setHeadPicUrl(user.getHeadPicUrl());
            userInfoBeanBean.setSurfing(Integer.parseInt(user.getSurfing()));
            userInfoBeanBean.setBirthday(user.getBirthday());
            userInfoBeanBean.setDressBean(user.getDressCurrent());

            replayBeansBean.setInfoBean(userInfoBeanBean);
            // The role is set only when a user bean exists, so without a user the entry has gift
            // data and time but no sender or role.
            replayBeansBean.setUserType(bean.getUserType());
        }
        replayBeansBean.setCreateTime(System.currentTimeMillis());
        // giftBean.giftBean must be non-null, and its id is cast to int.
        replayBeansBean.setGiftId((int) giftBean.giftBean.getId());
        replayBeansBean.setGiftNum(giftBean.num);

        return replayBeansBean;
    }

    /**
     * Builds a feed marked local from the ids, type and times in createFeedBean, plus the posted
     * text, image files and the current user's profile. Returns null if createFeedBean is null.
     */
    public static FamilyFeedBean getFamilyFeedBean(String content, CreateFeedBean createFeedBean, ArrayList<File> images) {
        if (createFeedBean == null) {
            return null;
        }
        FamilyFeedBean familyFeedBean = new FamilyFeedBean();
        familyFeedBean.setFeedId(createFeedBean.getFeedId());
        familyFeedBean.setFamily(createFeedBean.getFamily());
        familyFeedBean.setUserId(createFeedBean.getUserId());
        familyFeedBean.setUserType(createFeedBean.getUserType());
        familyFeedBean.setType(createFeedBean.getType());
        familyFeedBean.setCreateTime(createFeedBean.getCreateTime());
        familyFeedBean.setLastUpdateTime(createFeedBean.getLastUpdateTime());
        familyFeedBean.setContent(content);
        // Images are stored as absolute file paths. A null list leaves images unset, while an
        // empty list sets an empty list.
        if (images != null) {
            ArrayList<String> imgs = new ArrayList<>();
            for (File image : images) {
                imgs.add(image.getAbsolutePath());
            }
            familyFeedBean.setImages(imgs);
        }

        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            FamilyFeedBean.InfoBeanBean infoBeanBean = new FamilyFeedBean.InfoBeanBean();
            infoBeanBean.setNickName(userBean.getNickName());
            infoBeanBean.setSex(userBean.getSex());
            infoBeanBean.setHeadPicUrl(userBean.getHeadPicUrl());
            infoBeanBean.setSurfing(Integer.parseInt(userBean.getSurfing()));
            infoBeanBean.setBirthday(userBean.getBirthday());
            infoBeanBean.setDressBean(userBean.getDressCurrent());
            familyFeedBean.setInfoBean(infoBeanBean);
        }

        familyFeedBean.setLocal(true);
        return familyFeedBean;
    }
}
