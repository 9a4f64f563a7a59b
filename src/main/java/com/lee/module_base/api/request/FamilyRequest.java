/*
 * Wraps each family and family-feed endpoint in one static method. Each method resolves the URL
 * from a key, calls the matching HttpManager service method, maps the response through
 * HttpRequestFunc, applies RxMainHelper's schedulers and subscribes the caller's RequestCallback.
 * The methods return void, so the callback is the only way results or errors come back. Numeric
 * ids and paging values are mostly turned into strings before the service call, and the argument
 * order given to the service does not always follow the method's own parameter order. Multipart
 * uploads are assembled here with textPart and imagePart.
 */
package com.lee.module_base.api.request;

import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.family.CreateFeedBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.api.bean.family.FamilyRankBean;
import com.lee.module_base.api.bean.family.FamilySignInBean;
import com.lee.module_base.api.bean.family.LikeBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.HttpManager.HttpRequestFunc;
import com.lee.module_base.base.request.manager.UrlManager;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Family and family-feed endpoints, in the same key / unwrap / schedule chain as the other
 * requests. Pages are counted from 1.
 */
public class FamilyRequest {

    /**
     * Page size for the calls that take no size from the caller: familyList, userList, the two
     * room lists and the feed like list.
     */
    private static final int PAGE_SIZE = 20;

    //家族列表（page 从 1 开始）
    public static void familyList(int page, RequestCallback<BaseListBean<FamilyBean>> callback) {
        // page and PAGE_SIZE go to the service as ints, unlike most calls here, which pass
        // strings; page 1 with size 20 asks for the first 20 families.
        String url = UrlManager.getUrl("family_list");
        HttpManager.getInstance().getService()
                .familyList(url, page, PAGE_SIZE)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //自己所在的家族
    public static void userInfo(RequestCallback<FamilyBean> callback) {
        // Takes no family id, unlike familyInfo: the service call gets only the URL.
        String url = UrlManager.getUrl("family_info_user");
        HttpManager.getInstance().getService()
                .familyUserInfo(url)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //家族详情
    public static void familyInfo(int family, RequestCallback<FamilyBean> callback) {
        String url = UrlManager.getUrl("family_info");
        // The int family id is sent as its decimal string; for example, 1024 becomes "1024".
        HttpManager.getInstance().getService()
                .familyInfo(url, String.valueOf(family))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //关注家族
    public static void familyLike(int family, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("family_follow");
        // Uses the same id-to-string form as familyInfo, and the callback receives the server's
        // reply as a plain String.
        HttpManager.getInstance().getService()
                .familyLike(url, String.valueOf(family))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //申请加入家族
    public static void applyJoin(int family, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("family_apply_join");
        // The callback receives only a String reply; nothing local records that an application was
        // sent.
        HttpManager.getInstance().getService()
                .familyApplyJoin(url, String.valueOf(family))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //入族申请列表
    public static void applyList(int family, int page, int size, RequestCallback<BaseListBean<FamilyMemberBean>> callback) {
        String url = UrlManager.getUrl("family_apply_list");
        // page and size come from the caller here rather than from PAGE_SIZE, and all three
        // numbers are sent as strings.
        HttpManager.getInstance().getService()
                .familyApplyList(url, String.valueOf(family), String.valueOf(page), String.valueOf(size))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //同意入族申请
    public static void agreeJoin(int userId, int family, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("family_agree_join");
        // The service takes family before userId, the reverse of this method's parameters;
        // swapping them here would send each id in the other's place.
        HttpManager.getInstance().getService()
                .familyAgreeJoin(url, String.valueOf(family), String.valueOf(userId))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //拒绝入族申请
    public static void rejectApplyJoin(int userId, int family, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("family_reject_join");
        // Uses the same family-then-userId order as agreeJoin.
        HttpManager.getInstance().getService()
                .familyRejectJoin(url, String.valueOf(family), String.valueOf(userId))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //家族成员（分页）
    public static void userList(String family, int page, RequestCallback<BaseListBean<FamilyMemberBean>> callback) {
        String url = UrlManager.getUrl("family_user_list");
        // family is already a String and passes through unchanged. With PAGE_SIZE 20 and pages
        // counted from 1, page 2 asks for members 21 to 40.
        HttpManager.getInstance().getService()
                .familyUserList(url, family, String.valueOf(page), String.valueOf(PAGE_SIZE))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //搜索家族成员
    public static void searchFamilyMembers(String content, String family, RequestCallback<List<FamilyMemberBean>> callback) {
        String url = UrlManager.getUrl("family_search_list");
        // No paging: all matches arrive in one List, and content is sent unchanged, even when it
        // is empty.
        HttpManager.getInstance().getService()
                .familySearchList(url, content, family)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //踢出家族，day 为禁止再加入的天数
    public static void kickOut(int family, int userId, int day, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("family_kick_out");
        // The service takes day first, then family, then userId, unlike this method's order of
        // family, userId, day.
        HttpManager.getInstance().getService()
                .familyKickOut(url, String.valueOf(day), String.valueOf(family), String.valueOf(userId))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //设置成员身份
    public static void setType(int family, int userId, int type, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("family_set_type");
        // The service order is family, type, userId, and type is passed as a bare int code with no
        // range check here.
        HttpManager.getInstance().getService()
                .familySetType(url, String.valueOf(family), String.valueOf(type), String.valueOf(userId))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //退出家族
    public static void out(int family, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("family_out");
        // Only the family id is sent; no user id goes with the request.
        HttpManager.getInstance().getService()
                .familyOut(url, String.valueOf(family))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //解散家族
    public static void disband(int family, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("family_disband");
        // Same shape as out: one family id string in, a String reply out.
        HttpManager.getInstance().getService()
                .familyDisband(url, String.valueOf(family))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //家族签到
    public static void signIn(int family, RequestCallback<FamilySignInBean> callback) {
        String url = UrlManager.getUrl("family_sign_in");
        // The reply is parsed into FamilySignInBean rather than a String.
        HttpManager.getInstance().getService()
                .familySignIn(url, String.valueOf(family))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //家族在线成员
    public static void familyOnlineUserList(int family, int size, RequestCallback<FamilyOnlineUserBean> callback) {
        String url = UrlManager.getUrl("family_online_users");
        // size comes from the caller and is not capped by PAGE_SIZE, and no page value is sent.
        HttpManager.getInstance().getService()
                .familyOnlineUserList(url, String.valueOf(family), String.valueOf(size))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //家族聊天房间
    public static void familyMemberRooms(int family, RequestCallback<BaseListBean<RoomBean>> callback) {
        String url = UrlManager.getUrl("family_member_rooms");
        // Always asks for page "1" with PAGE_SIZE, so callers cannot get any page past the first
        // through this method.
        HttpManager.getInstance().getService()
                .familyMemberRooms(url, String.valueOf(family), "1", String.valueOf(PAGE_SIZE))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //成员所在的房间
    public static void familyUserRooms(int family, RequestCallback<BaseListBean<RoomBean>> callback) {
        String url = UrlManager.getUrl("family_user_rooms");
        // Fixed to page "1" with PAGE_SIZE, like familyMemberRooms.
        HttpManager.getInstance().getService()
                .familyUserRooms(url, String.valueOf(family), "1", String.valueOf(PAGE_SIZE))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //家族排行榜
    public static void rank(int periodType, int rankType, RequestCallback<List<FamilyRankBean>> callback) {
        String url = UrlManager.getUrl("rank_family");
        // periodType and rankType go through as ints; no value is checked here.
        HttpManager.getInstance().getService()
                .familyRank(url, periodType, rankType)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //家族内成员排行榜，家族 id 放在 roomId
    public static void familyMemberRank(int periodType, int rankType, int family, RequestCallback<RankBean> callback) {
        String url = UrlManager.getUrl("rank_family");
        // Uses the same rank_family key as rank, but a different service method that also takes
        // the family id as a fourth argument.
        HttpManager.getInstance().getService()
                .getFamilyMemberRank(url, periodType, rankType, family)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //家族动态列表
    public static void familyFeedList(int family, int index, RequestCallback<List<FamilyFeedBean>> callback) {
        String url = UrlManager.getUrl("family_time_feed_list");
        // index is an int passed as it is, and the page size comes from Constant.FEED_PAGE_SIZE,
        // not PAGE_SIZE.
        HttpManager.getInstance().getService()
                .familyFeedList(url, String.valueOf(family), index, Constant.FEED_PAGE_SIZE)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //time 之后的新动态
    public static void familyLastedFeedList(int family, int index, long time, RequestCallback<List<FamilyFeedBean>> callback) {
        String url = UrlManager.getUrl("family_time_latest_feed_list");
        // Adds time after the paging values; as a long it is passed without conversion.
        HttpManager.getInstance().getService()
                .familyFeedListLate(url, String.valueOf(family), index, Constant.FEED_PAGE_SIZE, time)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //动态详情
    public static void familyFeedDetail(String feedId, RequestCallback<FamilyFeedBean> callback) {
        String url = UrlManager.getUrl("family_time_feed");
        // feedId is already a String and is passed unchanged.
        HttpManager.getInstance().getService()
                .familyFeedDetail(url, feedId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //动态点赞的用户
    public static void familyFeedLikeList(String feedId, int toUserId, int index, RequestCallback<List<LikeBean>> callback) {
        String url = UrlManager.getUrl("family_time_like_list");
        // toUserId and index become strings, and the page size here is PAGE_SIZE rather than the
        // feed page size.
        HttpManager.getInstance().getService()
                .familyFeedLikeList(url, feedId, String.valueOf(toUserId), String.valueOf(index), String.valueOf(PAGE_SIZE))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //动态点赞
    public static void feedLike(String feedId, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("family_time_like");
        // The reply is typed as a plain String, so no updated like count comes back through this
        // call.
        HttpManager.getInstance().getService()
                .feedLike(url, feedId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //删除动态
    public static void deleteFeed(String feedId, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("family_time_feed_delete");
        HttpManager.getInstance().getService()
                .familyDeleteFeed(url, feedId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //评论动态
    public static void feedComment(String feedId, String content, RequestCallback<FamilyFeedBean.ReplayBeansBean> callback) {
        String url = UrlManager.getUrl("family_time_comment");
        // The created comment comes back as a ReplayBeansBean, so it can be shown without
        // reloading the list.
        HttpManager.getInstance().getService()
                .familyFeedComment(url, feedId, content)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //回复评论
    public static void feedCommentReply(String commentId, String content, RequestCallback<FamilyFeedBean.ReplayBeansBean> callback) {
        String url = UrlManager.getUrl("family_time_comment_replay");
        // Takes a comment id, not a feed id; the reply comes back as the same ReplayBeansBean
        // type.
        HttpManager.getInstance().getService()
                .familyFeedCommentReply(url, commentId, content)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //评论列表
    public static void feedCommentList(String feedId, int index, int size, RequestCallback<List<FamilyFeedBean.ReplayBeansBean>> callback) {
        String url = UrlManager.getUrl("family_time_comment_list");
        // The fifth service argument is always null from this method.
        HttpManager.getInstance().getService()
                .familyFeedCommentList(url, feedId, String.valueOf(index), String.valueOf(size), null)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //评论点赞
    public static void replyLike(String commentId, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("family_time_like_comment");
        // Targets a comment id; likes on the feed itself go through feedLike.
        HttpManager.getInstance().getService()
                .replyLike(url, commentId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //删除评论
    public static void deleteReply(String commentId, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("family_time_comment_delete");
        HttpManager.getInstance().getService()
                .familyDeleteReply(url, commentId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //动态收到的礼物
    public static void feedGiftList(String feedId, int index, int size, RequestCallback<List<FamilyFeedBean.ReplayBeansBean>> callback) {
        String url = UrlManager.getUrl("family_time_gift_list");
        // Gift entries are typed as ReplayBeansBean, like comments, and the last service argument
        // is null as in feedCommentList.
        HttpManager.getInstance().getService()
                .familyFeedGiftList(url, feedId, String.valueOf(index), String.valueOf(size), null)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //给动态送礼物
    public static void sendGiftMessage(String feedId, long giftId, int giftNum, RequestCallback<SendGiftResultBean> callback) {
        String url = UrlManager.getUrl("family_send_gift");
        // giftId and giftNum are sent as strings; for example, 5 of gift 12 go as "12" and "5".
        // The result arrives as a SendGiftResultBean.
        HttpManager.getInstance().getService()
                .feedSendGift(url, feedId, String.valueOf(giftId), String.valueOf(giftNum))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //给动态送背包礼物
    public static void sendPackageGiftMessage(String feedId, long giftId, int giftNum, RequestCallback<SendGiftResultBean> callback) {
        String url = UrlManager.getUrl("family_send_pack");
        // Same arguments as sendGiftMessage, but under the family_send_pack key and through a
        // different service method.
        HttpManager.getInstance().getService()
                .feedSendPackGift(url, feedId, String.valueOf(giftId), String.valueOf(giftNum))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //创建家族：图标和名称、口号、加入方式
    public static void create(File image, String familyName, String slogan, int joinType, RequestCallback<FamilyBean> callback) {
        String url = UrlManager.getUrl("family_create");
        // The icon goes as a file part and the three texts as separate text/plain bodies. A null
        // name or slogan is sent as an empty string, and image must not be null because imagePart
        // reads its name.
        HttpManager.getInstance().getService()
                .familyCreate(url, imagePart(image), textPart(familyName), textPart(slogan), textPart(String.valueOf(joinType)))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //修改家族资料（不换图标）
    public static void update(FamilyBean familyBean, RequestCallback<FamilyBean> callback) {
        // Passes a null image so the icon is kept, and turns the family id into a string for the
        // general overload.
        update(null, String.valueOf(familyBean.getFamily()), familyBean.getFamilyName(), familyBean.getSlogan(), familyBean.getJoinType(), callback);
    }

    //修改家族资料，image 为 null 时不换图标
    public static void update(File image, String family, String familyName, String slogan, int joinType, RequestCallback<FamilyBean> callback) {
        // HashMap leaves the order of these text parts unspecified.
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("family", textPart(family));
        parts.put("familyName", textPart(familyName));
        parts.put("familySlogan", textPart(slogan));
        parts.put("joinType", textPart(String.valueOf(joinType)));
        String url = UrlManager.getUrl("family_update");
        // When image is null, a null part is passed in place of the icon, so no new file is sent.
        HttpManager.getInstance().getService()
                .familyUpdate(url, image == null ? null : imagePart(image), parts)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //发动态：文字和图片，每张图片一个 images 部分
    public static void sendFeed(int family, String content, List<File> images, RequestCallback<CreateFeedBean> callback) {
        // LinkedHashMap keeps family and content first, then the images in list order.
        Map<String, RequestBody> parts = new LinkedHashMap<>();
        parts.put("family", textPart(String.valueOf(family)));
        parts.put("content", textPart(content));
        // An empty list sends only the two text parts; a null list throws before any request is
        // made.
        for (int i = 0; i < images.size(); i++) {
            // Every file is sent as image/jpg whatever its real format; for example, a second file
            // a.png gets the key images"; filename="1_a.png.
            File file = images.get(i);
            // The key carries the file name into the part's Content-Disposition; the index keeps
            // the keys apart.
            parts.put("images\"; filename=\"" + i + "_" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        }
        String url = UrlManager.getUrl("family_time_create");
        HttpManager.getInstance().getService()
                .createFeed(url, parts)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Maps null to an empty body so every field is always present in the request; for example, a
     * null slogan sends an empty text part.
     */
    private static RequestBody textPart(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text == null ? "" : text);
    }

    /**
     * The part name is always familyImage and the file's own name becomes the upload file name;
     * the file is read only when the request body is written.
     */
    private static MultipartBody.Part imagePart(File image) {
        return MultipartBody.Part.createFormData("familyImage", image.getName(),
                RequestBody.create(MediaType.parse("image/jpg"), image));
    }
}
