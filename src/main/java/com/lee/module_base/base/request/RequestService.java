/*
 * Declares the Retrofit contract for the app's HTTP calls, one method per request, with the
 * address of each call taken from its @Url argument and resolved against the Retrofit base URL
 * when relative. Retrofit generates the implementation, and the io.reactivex Observable return
 * type needs an RxJava 2 call adapter on that Retrofit instance; each subscription sends the
 * request again. Arguments travel as query parameters on GET, as form fields on form-encoded POST,
 * as multipart parts, or as a ready-made body. Nearly every reply is decoded into BaseBean around
 * a typed payload. The interface keeps no state, so calls need no particular order here.
 */
package com.lee.module_base.base.request;

import android.util.ArrayMap;

import com.google.gson.JsonObject;
import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.SearchGiftBean;
import com.lee.module_base.api.bean.SignDataBean;
import com.lee.module_base.api.bean.family.CreateFeedBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.api.bean.family.FamilyRankBean;
import com.lee.module_base.api.bean.family.FamilySignInBean;
import com.lee.module_base.api.bean.family.LikeBean;
import com.lee.module_base.api.bean.friend.FriendActiveBean;
import com.lee.module_base.api.bean.friend.FriendApplyBean;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.friend.FriendIntimacyBean;
import com.lee.module_base.api.bean.friend.FriendListbean;
import com.lee.module_base.api.bean.friend.FriendOnlineBean;
import com.lee.module_base.api.bean.friend.OnlineBean;
import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.api.bean.friend.SendTextMessageBean;
import com.lee.module_base.api.bean.login.RongTokenBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.AppRankBean;
import com.lee.module_base.api.bean.room.CreateRoomBean;
import com.lee.module_base.api.bean.room.CreateWinnerGameBean;
import com.lee.module_base.api.bean.room.DatingPlaneBean;
import com.lee.module_base.api.bean.room.EventBean;
import com.lee.module_base.api.bean.room.GiftLeftoverBean;
import com.lee.module_base.api.bean.room.JoinRoomBean;
import com.lee.module_base.api.bean.room.LuckyHistoryBean;
import com.lee.module_base.api.bean.room.LuckyNewHistoryBean;
import com.lee.module_base.api.bean.room.LuckyResultBean;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.NoticeHistoryBean;
import com.lee.module_base.api.bean.room.OnlineJoinBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.room.RankFirstBean;
import com.lee.module_base.api.bean.room.RoomActionBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.room.RoomCarItemBean;
import com.lee.module_base.api.bean.room.RoomHistroyBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomLuckyPoolBean;
import com.lee.module_base.api.bean.room.RoomLuckyRankBean;
import com.lee.module_base.api.bean.room.RoomMemberBean;
import com.lee.module_base.api.bean.room.RoomUserCardBean;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.bean.user.AliPayStateBean;
import com.lee.module_base.api.bean.user.BalanceExchangeBean;
import com.lee.module_base.api.bean.user.BlackListBean;
import com.lee.module_base.api.bean.user.ExchangeCountBean;
import com.lee.module_base.api.bean.user.FirstRechargeBean;
import com.lee.module_base.api.bean.user.GashaponInfoBean;
import com.lee.module_base.api.bean.user.GashaponResult;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.api.bean.user.InviteCoinDataBean;
import com.lee.module_base.api.bean.user.InviteTopData;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MeThemeBean;
import com.lee.module_base.api.bean.user.MedalDetailBean;
import com.lee.module_base.api.bean.user.NewTwistRecordBean;
import com.lee.module_base.api.bean.user.PhotoBean;
import com.lee.module_base.api.bean.user.PraiseHistoryBean;
import com.lee.module_base.api.bean.user.RechargeDetailBean;
import com.lee.module_base.api.bean.user.RechargePlayBean;
import com.lee.module_base.api.bean.user.RechargeProductsBean;
import com.lee.module_base.api.bean.user.SendGiftsBean;
import com.lee.module_base.api.bean.user.UpdateAvatarBean;
import com.lee.module_base.api.bean.user.UserInfoBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.bean.user.WithdrawalDataBean;
import com.lee.module_base.api.bean.user.WithdrawalListBean;
import com.lee.module_base.api.request.OnlineTotalBean;
import com.lee.module_base.base.db.bean.HostUrlBean;
import com.lee.module_base.base.rongCloud.ws.message.RoomSpecialFaceTypeMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserMicUpdateSoulCpMessage;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RequestService {
    /**
     * Form fields follow parameter order, so roomId 12 and content "hi" give the body
     * roomId=12&content=hi. The reply payload is read as a Long.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Long>> sendNormalDatingPlane(@Url String url, @Field("roomId") long roomId, @Field("content") String content);

    /**
     * channel is a String, so a null channel drops the field and the request goes out as an empty
     * form body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Integer>> loadSelectTimes(@Url String url, @Field("channel") String channel);

    /**
     * Each String field is left out when null, so a null appId sends only the phone field.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> sendPhoneCode(@Url String url, @Field("phone") String phone, @Field("appId") String appId);

    /**
     * allMic is a primitive boolean, so it is always sent as the text true or false. The payload
     * is decoded straight into the room message type RoomSpecialFaceTypeMessage.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomSpecialFaceTypeMessage>> sendSpecialFaceMessage(@Url String url, @Field("specialFaceType") String specialFaceType, @Field("roomId") long roomId, @Field("allMic") boolean allMic);

    /**
     * Takes a single long under friend_user_ids, written in decimal, so 1001 appends
     * ?friend_user_ids=1001. The reply is still a list.
     */
    @GET
    Observable<BaseBean<List<FriendIntimacyBean>>> loadIntimacy(@Url String url, @Query("friend_user_ids") long friendUserIds);

    /**
     * Uses the same query name as loadIntimacy but takes a String. The caller formats the value,
     * and a null leaves the parameter out entirely.
     */
    @GET
    Observable<BaseBean<List<FriendActiveBean>>> getFriendActive(@Url String url, @Query("friend_user_ids") String friendUserIds);

    /**
     * Declares no query parameters, so any the server needs must already be written into url.
     */
    @GET
    Observable<BaseBean<UserProfileBean>> getUserProfile(@Url String url);

    /**
     * Each map entry becomes one query parameter. Retrofit throws IllegalArgumentException for a
     * null map, key or value, so optional entries must be left out of the map rather than set to
     * null.
     */
    @GET
    Observable<BaseBean<UserProfileBean>> getUserProfile(@Url String url, @QueryMap ArrayMap<String, String> queryMap);

    /**
     * Only the url is sent. The payload is decoded as the nested type
     * UserProfileBean.PraiseBean.DataBean.
     */
    @GET
    Observable<BaseBean<UserProfileBean.PraiseBean.DataBean>> loadNewPraise(@Url String url);

    /**
     * Paging goes in the query string, so pageNo 2 and pageSize 20 append ?pageNo=2&pageSize=20.
     * Rows arrive wrapped in BaseListBean.
     */
    @GET
    Observable<BaseBean<BaseListBean<PraiseHistoryBean>>> loadPraiseHistory(@Url String url, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * condition is form-encoded, so characters such as & or = in the search text are escaped and
     * cannot split the body into extra fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<RoomMemberBean>>> searchMember(@Url String url, @Field("roomId") long roomId, @Field("condition") String condition);

    /**
     * Both credentials go as form fields in the request body, not in the URL, and the payload is
     * decoded as UserBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<UserBean>> testBean(@Url String url, @Field("loginName") String loginName, @Field("password") String password);

    /**
     * The query name friend_user_id is spelled in snake_case to match the server. A null String
     * omits it.
     */
    @GET
    Observable<BaseBean<Integer>> cpState(@Url String url, @Query("friend_user_id") String friend_user_id);

    @GET
    Observable<BaseBean<GashaponInfoBean.DataBean>> Gashapon_Info(@Url String url);


    @GET
    Observable<BaseBean<Long>> NoticeVersion(@Url String url);

    /**
     * All four values are Strings, so the caller formats the numbers and any null drops that
     * parameter. For balance "1", gashaponId "3", num "10" and roomId "55" the query is
     * ?balance=1&gashaponId=3&num=10&roomId=55, in declaration order.
     */
    @GET
    Observable<BaseBean<List<GashaponResult>>> GashaponStart(@Url String url,
                                                             @Query("balance") String balance,
                                                             @Query("gashaponId") String gashaponId,
                                                             @Query("num") String num,
                                                             @Query("roomId") String roomId);


    @GET
    Observable<BaseBean<List<NewTwistRecordBean>>> GashaponLatest(@Url String url);

    /**
     * Retrofit repeats a field only for an Iterable or array argument. With this single String,
     * any set of ids must be packed into one value by the caller.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> followRooms(@Url String url, @Field("roomIds") String roomIds);

    /**
     * The RequestBody is sent unchanged, and its own content type becomes the request's
     * Content-Type, so the caller decides the encoding.
     */
    @POST
    Observable<BaseBean<String>> reportPoint(@Url String url, @Body RequestBody body);

    /**
     * A POST with no parameters besides url; Retrofit sends it with an empty body.
     */
    @POST
    Observable<BaseBean<List<LevelInfoBean>>> levelList(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> sendYouthModelVerifyCode(@Url String url, @Field("phone") String phone);

    /**
     * code travels in the form body. A null code leaves an empty body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> youthModelState(@Url String url, @Field("code") String code);

    @Multipart
    @POST
    Observable<BaseBean<String>> reportUser(@Url String url, @Part List<MultipartBody.Part> type);


    /**
     * The type parts are added before the content parts, following argument order. The call fails
     * only when both lists are empty, because the body then has no parts.
     */
    @Multipart
    @POST
    Observable<BaseBean<String>> reportUser(@Url String url,
                                            @Part List<MultipartBody.Part> type,
                                            @Part List<MultipartBody.Part> content
    );

    @GET
    Observable<BaseBean<List<GoodsBean>>> getAllGoods(@Url String url);

    /**
     * A null goodsType drops the query parameter, so the request matches the one-argument
     * overload.
     */
    @GET
    Observable<BaseBean<List<GoodsBean>>> getAllGoods(@Url String url, @Query("goodsType") String goodsType);

    /**
     * Both ids are Strings sent as form fields; the reply is a list of medal details.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<MedalDetailBean>>> getMedalDetail(@Url String url, @Field("goodsId") String goodsId, @Field("userId") String userId);

    /**
     * isCurrent is always sent as true or false. The payload type is Object, so callers get
     * whatever untyped value the converter builds.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> takeOffOrWear(@Url String url, @Field("goodsId") String goodsId, @Field("isCurrent") boolean isCurrent);

    /**
     * giftId (long) and level (int) are sent in decimal, e.g. 501 and 3 give giftId=501&level=3.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> unLockGiftBiog(@Url String url, @Field("giftId") long giftId, @Field("level") int level);

    @GET
    Observable<BaseBean<WithdrawalDataBean>> loadWithdrawalDataBean(@Url String url);

    /**
     * Paging here uses the query string, unlike loadMeResource, which puts the same kind of values
     * in a form body.
     */
    @GET
    Observable<BaseBean<List<WithdrawalListBean>>> loadWithdrawalListData(@Url String url, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * diamond is an int, so amounts above Integer.MAX_VALUE cannot be passed. The reply reuses
     * SendGiftResultBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> submitWithdrawal(@Url String url, @Field("diamond") int diamond);

    /**
     * The argument name is sent under the field name userName. All four values are Strings and any
     * null is left out, so a partial bind sends only the non-null fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> bindWithdrawalData(@Url String url,
                                                    @Field("userName") String name,
                                                    @Field("cardNo") String cardNo,
                                                    @Field("bankCardNo") String bankCardNo,
                                                    @Field("aliNo") String aliNo
    );

    /**
     * The count argument goes out under the query name num. For count 10, balance 1, roomId 7,
     * turntableId 2 and type 0 the query is ?num=10&balance=1&roomId=7&turntableId=2&type=0.
     */
    @GET
    Observable<BaseBean<List<LuckyResultBean>>> playLucky(@Url String url,
                                                          @Query("num") int count,
                                                          @Query("balance") int balance,
                                                          @Query("roomId") long roomId,
                                                          @Query("turntableId") int turntableId,
                                                          @Query("type") int type
    );

    /**
     * type is a primitive int, so it is always present in the query, including the value 0.
     */
    @GET
    Observable<BaseBean<List<EventBean>>> loadEvent(@Url String url, @Query("type") int type);

    @GET
    Observable<BaseBean<AppRankBean>> loadAppRank(@Url String url);


    /**
     * The same type query parameter as loadLuckyNewHistory; the reply is one pool object, not a
     * list.
     */
    @GET
    Observable<BaseBean<RoomLuckyPoolBean>> loadLuckyPool(@Url String url, @Query("type") int type);

    @GET
    Observable<BaseBean<List<LuckyNewHistoryBean>>> loadLuckyNewHistory(@Url String url, @Query("type") int type);

    /**
     * All four values are primitive ints and always sent. The payload is the nested
     * SpecialBeansBean of the user profile dress pack.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>> firstDressUp(@Url String url,
                                                                                               @Field("expire") int expire,
                                                                                               @Field("goodsId") int goodsId,
                                                                                               @Field("specialType") int specialType,
                                                                                               @Field("star") int star);

    /**
     * startTime and endTime are longs written in decimal. Their unit is whatever the caller
     * passes, since nothing here converts them.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>> dressUp(@Url String url,
                                                                                          @Field("startTime") long startTime,
                                                                                          @Field("endTime") long endTime,
                                                                                          @Field("goodsId") int goodsId,
                                                                                          @Field("specialType") int specialType,
                                                                                          @Field("status") int status);

    /**
     * count is a String, so a null count sends an empty form body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<ExchangeCountBean>> exchangeCount(@Url String url, @Field("count") String count);

    /**
     * orderId is a boxed Long, so a null drops that field, while purchaseData and signature are
     * passed as given and only form-escaped.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<BalanceExchangeBean>> rechargeCallback(@Url String url,
                                                               @Field("orderId") Long orderId,
                                                               @Field("purchaseData") String purchaseData,
                                                               @Field("signature") String signature
    );

    /**
     * A POST with no parameters; Retrofit sends it with an empty body.
     */
    @POST
    Observable<BaseBean<String>> userKeepLive(@Url String url);

    /**
     * Sends the same count field as exchangeCount but decodes the payload as a list.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<BalanceExchangeBean>>> balanceExchange(@Url String url, @Field("count") String count);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<AliPayStateBean>> aliPayState(@Url String url, @Field("orderId") String orderId);

    /**
     * The orderId argument is sent under the query name localOrderId. Both values are Strings and
     * are omitted when null.
     */
    @GET
    Observable<BaseBean<AliPayStateBean>> miPayState(@Url String url,
                                                     @Query("localOrderId") String orderId,
                                                     @Query("uid") String uid);

    /**
     * no is a primitive int and always sent, while size is a String and is dropped when null.
     */
    @GET
    Observable<BaseBean<BaseListBean<NoticeHistoryBean>>> loadNoticeHistory(@Url String url,
                                                                            @Query("noticeType") String noticeType,
                                                                            @Query("no") int no,
                                                                            @Query("size") String size);

    /**
     * productType is a single String; the reply is the product list for it.
     */
    @GET
    Observable<BaseBean<List<RechargeProductsBean>>> getRechargeProductsList(@Url String url, @Query("productType") String productType);

    /**
     * The reply is a map from a String key to a product list. A key absent from the reply yields
     * null from Map.get.
     */
    @GET
    Observable<BaseBean<Map<String, List<RechargeProductsBean>>>> getAllRechargeProductsList(@Url String url, @Query("productTypes") String productTypes);

    /**
     * Every query value is a String, so the caller formats page numbers and a null drops that
     * parameter.
     */
    @GET
    Observable<BaseBean<RechargeDetailBean>> getBalanceHistory(@Url String url,
                                                               @Query("detailsType") String detailsType,
                                                               @Query("page") String page,
                                                               @Query("pageSize") String pageSize);

    /**
     * Paging goes in the form body here, not the query string, so pageNo 1 and pageSize 20 give
     * the body pageNo=1&pageSize=20.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<MeThemeBean>>> loadMeResource(@Url String url, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> useBgByMoney(@Url String url, @Field("id") long id);

    /**
     * resourceId is a long; the reply reuses SendGiftResultBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> buyBg(@Url String url, @Field("resourceId") long resourceId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> sendBindPhoneVerifyCode(@Url String url, @Field("phone") String phone);

    /**
     * The phone number goes under the field name mobile, not phone as in sendBindPhoneVerifyCode.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> bindPhone(@Url String url,
                                           @Field("mobile") String mobile,
                                           @Field("verifyCode") String verifyCode);


    /**
     * Only the code is sent; the number is not repeated in this request.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> verityCodePhone(@Url String url,
                                                 @Field("verifyCode") String verifyCode);

    /**
     * resourceId is an int here, so a long id must be narrowed by the caller before calling.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> useBgByFree(@Url String url, @Field("resourceId") int resourceId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> closeYouthModelByCode(@Url String url, @Field("verifyCode") String verifyCode);

    /**
     * password travels as a form field in the body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> closeYouthModel(@Url String url, @Field("password") String password);

    /**
     * Both values are Strings and omitted when null; the payload is decoded as RechargePlayBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RechargePlayBean>> recharge(@Url String url,
                                                    @Field("productId") String productId,
                                                    @Field("channelType") String channelType);

    /**
     * friend_user_id is a single String field.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> deleteApply(@Url String url, @Field("friend_user_id") String friendUserId);

    /**
     * The argument is sent under the plural field friend_user_ids, as one String value.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> deleteAllApply(@Url String url, @Field("friend_user_ids") String friendUserId);

    /**
     * Declares no parameters, so any query must already be in url. The body is decoded into
     * SearchGiftBean directly, with no BaseBean wrapper.
     */
    @GET
    Observable<SearchGiftBean> searchGift(@Url String url);

    /**
     * Both ids are primitive longs and always sent; the payload is a user card for that room.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomUserCardBean>> getUSerCard(@Url String url, @Field("roomId") long roomId, @Field("userId") long userId);

    /**
     * The userId argument is sent under the field name toUserId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> handleSoulGem(@Url String url,
                                               @Field("toUserId") String userId,
                                               @Field("roomId") long roomId);

    /**
     * roomId is a String query value here, so a null omits it.
     */
    @GET
    Observable<BaseBean<List<UserMicUpdateSoulCpMessage.MicSoulCpBean>>> loadSoulGem(@Url String url,
                                                                                     @Query("roomId") String roomId);

    /**
     * sendNotice is a boxed Boolean, so a null leaves the field out, while true or false are sent
     * as text.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> sendSoulGemGiftMessage(@Url String url,
                                                                    @Field("goodsId") long goodsId,
                                                                    @Field("roomId") long roomId,
                                                                    @Field("toUserId") String toUserId,
                                                                    @Field("sendNotice") Boolean sendNotice);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> joinMemberRoom(@Url String url,
                                                @Field("roomId") long roomId);

    /**
     * time is a long written in decimal into the form body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> refreshToken(@Url String url,
                                              @Field("time") long time);

    /**
     * The userId argument is sent under the field name toUserId, as in handleSoulGem.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> cancelSoulGem(@Url String url,
                                               @Field("toUserId") String userId);

    /**
     * memberTitle is a String and omitted when null, while roomId is always sent.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> setMemberTitle(@Url String url,
                                                @Field("roomId") long roomId
            , @Field("memberTitle") String memberTitle
    );

    /**
     * Four fields in parameter order. The messageId String is dropped when null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> disagreeSendCar(@Url String url,
                                                 @Field("dressId") long dressId,
                                                 @Field("friendUserId") long friendUserId,
                                                 @Field("goodsId") int goodsId,
                                                 @Field("messageId") String messageId);

    /**
     * goodsId is a long here, while disagreeSendCar takes it as an int.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> askFriendDressUp(@Url String url,
                                                  @Field("dressId") long dressId,
                                                  @Field("friendUserId") long friendUserId,
                                                  @Field("goodsId") long goodsId,
                                                  @Field("price") int price);

    /**
     * time is a long query value; the payload is a list of Long ids.
     */
    @GET
    Observable<BaseBean<List<Long>>> getRemoveFriendList(@Url String url, @Query("time") long time);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> removeCp(@Url String url, @Field("friend_user_id") String friendUserId);

    @GET
    Observable<BaseBean<Integer>> getCpGift(@Url String url);

    /**
     * noticeId is a long query value; the payload is an Integer.
     */
    @GET
    Observable<BaseBean<Integer>> likeNoticeCp(@Url String url, @Query("noticeId") long noticeId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> rejectCp(@Url String url, @Field("friend_user_id") String friendUserId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> agreeCp(@Url String url, @Field("friend_user_id") String friendUserId);

    /**
     * Both values are Strings. The reply reuses SendGiftResultBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> applyCp(@Url String url,
                                                     @Field("friend_user_id") String friendUserId,
                                                     @Field("goodsId") String goodsId);

    /**
     * micRights is a String, so the caller decides its textual format.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> setMemberMicPer(@Url String url,
                                                 @Field("roomId") long roomId,
                                                 @Field("micRights") String micRights);

    /**
     * cost is a String, so the caller formats the number.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> setMemberCost(@Url String url,
                                               @Field("roomId") long roomId,
                                               @Field("cost") String cost);

    /**
     * Returns the updated RoomInfoBean rather than a plain String.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> setRoomTitle(@Url String url,
                                                    @Field("roomId") long roomId,
                                                    @Field("title") String title);

    /**
     * periodType and rankType are primitive ints and always present in the query.
     */
    @GET
    Observable<BaseBean<RankFirstBean>> getRoomRankWinner(@Url String url,
                                                          @Query("periodType") int periodType,
                                                          @Query("rankType") int rankType);

    /**
     * The paging name here is pageIndex, not pageNo. Values 1, 20, 9 and 0 give
     * ?pageIndex=1&pageSize=20&roomId=9&type=0.
     */
    @GET
    Observable<BaseBean<BaseListBean<LuckyHistoryBean>>> loadLuckyHistory(@Url String url,
                                                                          @Query("pageIndex") int pageIndex,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("roomId") long roomId,
                                                                          @Query("type") int type);

    @GET
    Observable<BaseBean<List<RoomLuckyRankBean>>> loadRoomRank(@Url String url,
                                                               @Query("periodType") int periodType, @Query("rankType") int rankType);

    /**
     * Same two query parameters as loadRoomRank but decodes a single RankBean.
     */
    @GET
    Observable<BaseBean<RankBean>> getRank(@Url String url,
                                           @Query("periodType") int periodType, @Query("rankType") int rankType);

    /**
     * Adds roomId to the rank query; the query is ordered periodType, rankType, roomId.
     */
    @GET
    Observable<BaseBean<RankBean>> getFamilyMemberRank(@Url String url,
                                                       @Query("periodType") int periodType, @Query("rankType") int rankType, @Query("roomId") long roomId
    );

    @GET
    Observable<BaseBean<RankBean>> getRoomRank(@Url String url,
                                               @Query("periodType") int periodType, @Query("rankType") int rankType, @Query("roomId") long roomId);

    /**
     * type is a primitive int and always sent.
     */
    @GET
    Observable<BaseBean<List<RoomActionBean>>> loadRoomActionData(@Url String url, @Query("type") int type);

    /**
     * roomId is a String form field here, so a null sends an empty body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<RoomCarItemBean>>> roomCarList(@Url String url, @Field("roomId") String roomId);


    /**
     * status is a String while the other three are ints, so only status can be omitted, by passing
     * null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> showCar(@Url String url,
                                         @Field("goodsId") int goodsId,
                                         @Field("specialType") int specialType,
                                         @Field("status") String status,
                                         @Field("star") int star);

    @GET
    Observable<BaseBean<UserInfoBean>> getUserEditInfo(@Url String url);

    /**
     * micNumber picks the seat and is sent with roomId, e.g. roomId=5&micNumber=2.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> clearMicName(@Url String url,
                                               @Field("roomId") long roomId,
                                               @Field("micNumber") int micNumber);




    /**
     * micName is a String and dropped when null; the reply reuses SendGiftResultBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> customMicName(@Url String url,
                                                           @Field("roomId") long roomId,
                                                           @Field("micNumber") int micNumber,
                                                           @Field("micName") String micName);

    /**
     * Five primitive ints, all always sent, in parameter order.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> exchangeDressUP(@Url String url,
                                                             @Field("expire") int expire,
                                                             @Field("goodsId") int goodsId,
                                                             @Field("specialType") int specialType,
                                                             @Field("star") int star,
                                                             @Field("number") int number);

    /**
     * applyId is a long; the reply reuses SendGiftResultBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> cancelWithdrawal(@Url String url,
                                                              @Field("applyId") long applyId);

    /**
     * Same fields as feedSendGift; the two differ only by the url the caller passes.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> feedSendPackGift(@Url String url,
                                                              @Field("feedId") String feedId,
                                                              @Field("giftId") String giftId,
                                                              @Field("giftNum") String giftNum);


    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> feedSendGift(@Url String url,
                                                          @Field("feedId") String feedId,
                                                          @Field("giftId") String giftId,
                                                          @Field("giftNum") String giftNum);

    /**
     * feedId is the only field, so a null feedId sends an empty form body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> feedLike(@Url String url, @Field("feedId") String feedId);

    /**
     * The reply target is named by id, while familyFeedComment takes feedId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<FamilyFeedBean.ReplayBeansBean>> familyFeedCommentReply(@Url String url,
                                                                                @Field("id") String id,
                                                                                @Field("content") String content);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<FamilyFeedBean.ReplayBeansBean>> familyFeedComment(@Url String url,
                                                                           @Field("feedId") String feedId,
                                                                           @Field("content") String content);

    /**
     * index and length are Strings, so the caller formats the paging and a null drops that
     * parameter.
     */
    @GET
    Observable<BaseBean<List<FamilyFeedBean.ReplayBeansBean>>> familyFeedCommentList(@Url String url,
                                                                                     @Query("feedId") String feedId,
                                                                                     @Query("index") String index,
                                                                                     @Query("length") String length,
                                                                                     @Query("toUserId") String toUserId);

    /**
     * Same query shape as familyFeedCommentList, and the reply is decoded into the same
     * ReplayBeansBean list.
     */
    @GET
    Observable<BaseBean<List<FamilyFeedBean.ReplayBeansBean>>> familyFeedGiftList(@Url String url,
                                                                                  @Query("feedId") String feedId,
                                                                                  @Query("index") String index,
                                                                                  @Query("length") String length,
                                                                                  @Query("toUserId") String toUserId);

    /**
     * The query order puts toUserId before index and length, unlike the comment and gift lists.
     */
    @GET
    Observable<BaseBean<List<LikeBean>>> familyFeedLikeList(@Url String url,
                                                            @Query("feedId") String feedId,
                                                            @Query("toUserId") String toUserId,
                                                            @Query("index") String index,
                                                            @Query("length") String length);

    @GET
    Observable<BaseBean<FamilyFeedBean>> familyFeedDetail(@Url String url, @Query("feedId") String feedId);


    /**
     * index and length are primitive ints, always present in the query.
     */
    @GET
    Observable<BaseBean<List<FamilyFeedBean>>> familyFeedList(@Url String url,
                                                              @Query("family") String family, @Query("index") int index, @Query("length") int length);

    /**
     * Adds a long time value after the paging parameters.
     */
    @GET
    Observable<BaseBean<List<FamilyFeedBean>>> familyFeedListLate(@Url String url,
                                                                  @Query("family") String family, @Query("index") int index, @Query("length") int length, @Query("time") long time);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyLike(@Url String url,
                                            @Field("family") String family);

    /**
     * page and size are Strings and omitted when null.
     */
    @GET
    Observable<BaseBean<BaseListBean<RoomBean>>> familyMemberRooms(@Url String url,
                                                                   @Query("family") String family,
                                                                   @Query("page") String page,
                                                                   @Query("size") String size
    );

    /**
     * size is a String; the payload is one FamilyOnlineUserBean.
     */
    @GET
    Observable<BaseBean<FamilyOnlineUserBean>> familyOnlineUserList(@Url String url,
                                                                    @Query("family") String family,
                                                                    @Query("size") String size
    );

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyRejectJoin(@Url String url,
                                                  @Field("family") String family,
                                                  @Field("userId") String userId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyAgreeJoin(@Url String url,
                                                 @Field("family") String family,
                                                 @Field("userId") String userId);

    /**
     * Three String fields: family, type and userId, each dropped when null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familySetType(@Url String url,
                                               @Field("family") String family,
                                               @Field("type") String type,
                                               @Field("userId") String userId);

    /**
     * sex is an int and time a long, both always sent.
     */
    @GET
    Observable<BaseBean<List<RecommendBean>>> getLikeList(@Url String url,
                                                          @Query("sex") int sex,
                                                          @Query("time") long time
    );

    /**
     * The payload is read as a String, so any number in it stays text for the caller to parse.
     */
    @GET
    Observable<BaseBean<String>> roomFollowCount(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyApplyJoin(@Url String url, @Field("family") String family);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyOut(@Url String url, @Field("family") String family);

    /**
     * The payload is a FamilySignInBean rather than a plain String.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<FamilySignInBean>> familySignIn(@Url String url, @Field("family") String family);

    /**
     * day is a String, so the caller formats it.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyKickOut(@Url String url,
                                               @Field("day") String day,
                                               @Field("family") String family,
                                               @Field("userId") String userId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyDisband(@Url String url,
                                               @Field("family") String family
    );

    /**
     * The file part carries its own name and filename in its headers, while the three text parts
     * take their names from the annotations. A null file is skipped, and the request still has the
     * three named parts.
     */
    @Multipart
    @POST
    Observable<BaseBean<FamilyBean>> familyCreate(@Url String url, @Part MultipartBody.Part file,
                                                  @Part("familyName") RequestBody familyName,
                                                  @Part("familySlogan") RequestBody familySlogan,
                                                  @Part("joinType") RequestBody joinType
    );

    /**
     * Each map entry becomes a part named by its key, added after the file part. Retrofit rejects
     * a null key or value in the map, and an empty map with a null file leaves no parts, so the
     * call fails.
     */
    @Multipart
    @POST
    Observable<BaseBean<FamilyBean>> familyUpdate(@Url String url, @Part MultipartBody.Part file,
                                                  @PartMap Map<String, RequestBody> requestBodyMap
    );

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyDeleteFeed(@Url String url, @Field("feedId") String feedId
    );

    /**
     * family is a String query value; without it the request carries no parameters.
     */
    @GET
    Observable<BaseBean<FamilyBean>> familyInfo(@Url String url, @Query("family") String family);

    /**
     * Takes no parameters, so the server has to tell the family from the session.
     */
    @GET
    Observable<BaseBean<FamilyBean>> familyUserInfo(@Url String url);

    /**
     * index and length are primitive ints, unlike the String paging of familyApplyList.
     */
    @GET
    Observable<BaseBean<BaseListBean<FamilyBean>>> familyList(@Url String url, @Query("index") int index, @Query("length") int length);

    /**
     * index and length are Strings, so a null drops them from the query.
     */
    @GET
    Observable<BaseBean<BaseListBean<FamilyMemberBean>>> familyApplyList(@Url String url, @Query("family") String family, @Query("index") String index, @Query("length") String length);

    @GET
    Observable<BaseBean<BaseListBean<FamilyMemberBean>>> familyUserList(@Url String url, @Query("family") String family, @Query("index") String index, @Query("length") String length);

    /**
     * Decodes the reply as FriendListbean, while the map overload decodes BlackListBean.
     */
    @GET
    Observable<BaseBean<FriendListbean>> getBlackList(@Url String url, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Each Integer value is turned into text, so {page=1, pageSize=20} gives page=1 and
     * pageSize=20 in the query. A null key or value throws.
     */
    @GET
    Observable<BaseBean<BlackListBean>> getBlackList(@Url String url, @QueryMap Map<String, Integer> queryMap);

    /**
     * A GET carrying the id as the query parameter userId.
     */
    @GET
    Observable<BaseBean<String>> cancelBlack(@Url String url, @Query("userId") long uid);

    /**
     * content and family are both Strings; the reply is a plain list, not a BaseListBean page.
     */
    @GET
    Observable<BaseBean<List<FamilyMemberBean>>> familySearchList(@Url String url, @Query("content") String content, @Query("family") String family);

    @GET
    Observable<BaseBean<BaseListBean<RoomBean>>> familyUserRooms(@Url String url,
                                                                 @Query("family") String family,
                                                                 @Query("page") String page,
                                                                 @Query("size") String size
    );


    /**
     * The String argument is sent under the query name userIds.
     */
    @GET
    Observable<BaseBean<String>> deleteBlack(@Url String url, @Query("userIds") String uids);

    /**
     * contact and content are form-escaped, so free text cannot break the body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> feedback(@Url String url,
                                          @Field("contact") String contact, @Field("content") String content);


    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> clearRoomMicHot(@Url String url,
                                                       @Field("roomId") String roomId);

    /**
     * show is a primitive boolean, always sent as true or false.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> changeRoomMicHot(@Url String url,
                                                        @Field("roomId") String roomId,
                                                        @Field("show") boolean show);

    /**
     * Only a part map is sent. An empty map leaves no parts, and OkHttp refuses to build the body,
     * so at least one entry is needed.
     */
    @Multipart
    @POST
    Observable<BaseBean<CreateFeedBean>> createFeed(@Url String url, @PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * The countryId argument is sent under the field name countryTagId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> setRoomCountry(@Url String url, @Field("roomId") long roomId, @Field("countryTagId") long countryId);


    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> setRoomTag(@Url String url, @Field("roomId") long roomId, @Field("tagId") long tagId);

    /**
     * show is a String here, unlike the boolean show of changeRoomMicHot.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> setRoomShowPage(@Url String url, @Field("roomId") long roomId, @Field("show") String show);

    /**
     * The reply is a list of RoomUsersBean, while setRoomAdmin returns one.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<RoomUsersBean>>> deleteRoomAdmin(@Url String url, @Field("roomId") long roomId, @Field("adminId") long adminId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomUsersBean>> setRoomAdmin(@Url String url, @Field("roomId") long roomId, @Field("adminId") long adminId);


    /**
     * The whole MultipartBody is the request body, and its Content-Type, boundary included, comes
     * from that object. The caller therefore sets its type, for example MultipartBody.FORM, before
     * building.
     */
    @POST
    Observable<BaseBean<RoomInfoBean>> setRoomHeadPic(@Url String url, @Body MultipartBody multipartBody);

    /**
     * roomId is always sent; the four String fields are each omitted when null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> deleteCreateRoom(@Url String url,
                                                        @Field("roomId") long roomId
            , @Field("roomCountryId") String roomCountryId
            , @Field("roomTagId") String roomTagId
            , @Field("roomTitle") String roomTitle
            , @Field("roomType") String roomType
    );

    /**
     * chatArea is a String, so its format is up to the caller.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> displayChat(@Url String url,
                                                   @Field("roomId") long roomId, @Field("chatArea") String chatArea);

    /**
     * Same body handling as setRoomHeadPic, but the reply is decoded as SendGiftResultBean.
     */
    @POST
    Observable<BaseBean<SendGiftResultBean>> customUserProfileBg(@Url String url,
                                                                 @Body MultipartBody multipartBody);


    @POST
    Observable<BaseBean<SendGiftResultBean>> customRoomBg(@Url String url, @Body MultipartBody multipartBody);
    /**
     * commentId is the only field, so a null sends an empty form body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> familyDeleteReply(@Url String url, @Field("commentId") String commentId);
    /**
     * Uses the same commentId field as familyDeleteReply.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> replyLike(@Url String url, @Field("commentId") String commentId);


    /**
     * A null file leaves no parts, and OkHttp then refuses to build the multipart body.
     */
    @Multipart
    @POST
    Observable<BaseBean<PhotoBean>> uploadPhoto(@Url String url,
                                                @Part MultipartBody.Part file
    );

    /**
     * no, size and roomId form the query, e.g. ?no=1&size=20&roomId=8.
     */
    @GET
    Observable<BaseBean<BaseListBean<RoomUsersBean>>> getRoomUsers(@Url String url,
                                                                   @Query("no") int no,
                                                                   @Query("size") int size,
                                                                   @Query("roomId") String roomId
    );

    /**
     * roomId is a String query value and dropped when null.
     */
    @GET
    Observable<BaseBean<RoomInfoBean>> getRoomInfo(@Url String url,@Query("roomId") String roomId);

    /**
     * The no and size arguments are sent under the names pageNo and pageSize.
     */
    @GET
    Observable<BaseBean<BaseListBean<RoomUsersBean>>> getRoomBlackList(@Url String url,
                                                                       @Query("pageNo") int no,
                                                                       @Query("pageSize") int size,
                                                                       @Query("roomId") long roomId
    );

    /**
     * The payload stays a raw Gson JsonObject, so the caller reads each field by name.
     */
    @GET
    Observable<BaseBean<JsonObject>> getRoomUserNumber(@Url String url,@Query("roomIds") String roomIds);

    @GET
    Observable<BaseBean<OnlineTotalBean>> getRoomRelatedOnlineTotal(@Url String url);

    /**
     * Each map entry becomes a query parameter, and a null key or value throws. The payload is a
     * raw JsonObject.
     */
    @GET
    Observable<BaseBean<JsonObject>> getFollowRoomList(@Url String url, @QueryMap Map<String, String> map
    );

    /**
     * Pages by pageNo and pageSize, unlike the length-only home lists.
     */
    @GET
    Observable<BaseBean<List<RoomBean>>> getHomeRoomNewList(@Url String url,@Query("pageNo") int pageNo,@Query("pageSize") int pageSize);
    /**
     * Takes only length, an int that is always sent.
     */
    @GET
    Observable<BaseBean<List<RoomBean>>> getHomeRoomListNew(@Url String url, @Query("length") int length
    );

    @GET
    Observable<BaseBean<List<RoomBean>>> getHomeRoomList(@Url String url, @Query("length") int length);


    /**
     * Each entry becomes a form field with true or false as its value, so {showOnline=true} gives
     * showOnline=true. An empty map sends an empty body, and a null key or value throws.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> privacySetting(@Url String url,
                                                @FieldMap Map<String, Boolean> map
    );

    @GET
    Observable<BaseBean<List<FamilyRankBean>>> familyRank(@Url String url, @Query("periodType") int periodType,
                                                          @Query("rankType") int rankType);

    /**
     * cipher and state are Strings, so passing null omits either one.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> setLockRoom(@Url String url,
                                                   @Field("roomId") long roomId,
                                                   @Field("cipher") String cipher,
                                                   @Field("state") String state
    );

    /**
     * dressId is a long; the reply reuses SendGiftResultBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> byGoods(@Url String url,
                                                     @Field("dressId") long dressId);


    /**
     * gift_num comes from an int, so 5 gives gift_num=5. The snake_case names match the server.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> sendGift(@Url String url,
                                                      @Field("friend_user_id") long userId,
                                                      @Field("gift_id") long giftId,
                                                      @Field("gift_num") int giftCount);

    /**
     * Same three fields as sendGift; only the url differs.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> sendPackageGIft(@Url String url,
                                                             @Field("friend_user_id") long userId,
                                                             @Field("gift_id") long giftId,
                                                             @Field("gift_num") int giftNum);

    /**
     * Leaves out cipher and roomPageShow entirely. The result matches calling the longer overload
     * with both set to null, because null fields are omitted.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<CreateRoomBean>> room_create(@Url String url,
                                                     @Field("roomCountryId") String roomCountryId,
                                                     @Field("roomTagId") String roomTagId,
                                                     @Field("roomTitle") String roomTitle,
                                                     @Field("roomType") String roomType);

    /**
     * Adds cipher and roomPageShow after the four basic fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<CreateRoomBean>> room_create(@Url String url,
                                                     @Field("roomCountryId") String roomCountryId,
                                                     @Field("roomTagId") String roomTagId,
                                                     @Field("roomTitle") String roomTitle,
                                                     @Field("roomType") String roomType,
                                                     @Field("cipher") String cipher,
                                                     @Field("roomPageShow") String roomPageShow
    );

    /**
     * Every field is a String, roomId included, so any null one is left out of the body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> room_setting(@Url String url,
                                                    @Field("chatArea") String chatArea,
                                                    @Field("cipher") String cipher,
                                                    @Field("roomId") String roomId,
                                                    @Field("roomPageShow") String roomPageShow,
                                                    @Field("roomTagId") String roomTagId,
                                                    @Field("roomTitle") String roomTitle,
                                                    @Field("roomCountryId") String roomCountryId
    );

    /**
     * A GET that carries the search text as the condition query parameter.
     */
    @GET
    Observable<BaseBean<List<RoomBean>>> searchRoom(@Url String url, @Query("condition") String condition);

    /**
     * The same condition field as searchRoom but sent as a POST form body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<UserProfileBean.UserBean.DataBeanXXXX>>> searchUser(@Url String url, @Field("condition") String condition);

    /**
     * The body order is index then roomId, e.g. index=2&roomId=9.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<MicInfo>> micAction(@Url String url, @Field("index") int index, @Field("roomId") long roomId);

    /**
     * invite and special are primitive booleans, always sent.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<MicInfo>> upMic(@Url String url, @Field("roomId") long roomId, @Field("index") int index, @Field("invite") boolean invite, @Field("special") boolean special);


    /**
     * uid and session are Strings and omitted when null.
     */
    @GET
    Observable<BaseBean<String>> verifySession(@Url String url, @Query("uid") String uid, @Query("session") String session);


    /**
     * A null cipher is omitted.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> joinRoom(@Url String url, @Field("roomId") String roomId, @Field("cipher") String cipher, @Field("planeNickName") String planeNickName);

    /**
     * roomNotice is form-escaped; the reply is the updated RoomInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RoomInfoBean>> roomNotice(@Url String url, @Field("roomId") long roomId, @Field("roomNotice") String roomNotice);


    /**
     * The uid argument is sent as friend_user_id, and remarks as given.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> setNote(@Url String url, @Field("friend_user_id") long uid, @Field("remarks") String remarks);

    /**
     * roomId is a String form field here.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> outRoom(@Url String url, @Field("roomId") String roomId);

    /**
     * roomId is a primitive long, always sent.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> follow(@Url String url, @Field("roomId") long roomId);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> unFollow(@Url String url, @Field("roomId") long roomId);

    /**
     * The source argument is sent under the field name channel.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> addFriend(@Url String url, @Field("friend_user_id") String uid, @Field("channel") String source);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> agreeApply(@Url String url, @Field("friend_user_id") String uid);

    /**
     * time is a String here, while getFriendListByTime takes a long.
     */
    @GET
    Observable<BaseBean<FriendListbean>> getFriendListByTime1(@Url String url, @Query("time") String time, @Query("index") int index, @Query("length") int length);

    /**
     * time is a long in decimal; index and length are ints.
     */
    @GET
    Observable<BaseBean<List<FriendInfoBean>>> getFriendListByTime(@Url String url, @Query("time") long time, @Query("index") int index, @Query("length") int length);

    /**
     * The reply is a BaseListBean page of applications.
     */
    @GET
    Observable<BaseBean<BaseListBean<FriendApplyBean>>> getFriendApplyList(@Url String url, @Query("index") int index, @Query("length") int length);


    /**
     * Three long fields, all always sent.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> roomRefuseOnMic(@Url String url, @Field("userId") long userId, @Field("toUserId") long toUserId, @Field("roomId") long roomId);

    /**
     * The toUserId argument is sent under the field name invitedUserId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> inviteMic(@Url String url, @Field("invitedUserId") long toUserId, @Field("roomId") long roomId, @Field("userId") long userId, @Field("index") int index);


    /**
     * The userId argument is sent as toUserId; giftId is an int.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> praise(@Url String url,
                                                    @Field("giftId") int giftId, @Field("toUserId") String userId);

    /**
     * The payload is a boxed Boolean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Boolean>> isFriend(@Url String url,
                                           @Field("friend_user_id") long friend_user_id);

    /**
     * The message text is form-escaped, and a null leaves only friend_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendTextMessageBean>> sendTextMessage(
            @Url String url,
            @Field("friend_user_id") String userId,
            @Field("message") String message);

    /**
     * The messageUrl argument is sent under the field name message_url.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendTextMessageBean>> sendSearchGifMessage(@Url String url, @Field("friend_user_id") String userId, @Field("message_url") String messageUrl);

    /**
     * The payload is an Integer.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Integer>> sendDiceMessage(@Url String url, @Field("roomId") long roomId, @Field("userId") long userId);

    /**
     * The MultipartBody is sent as built, and its Content-Type comes from it.
     */
    @POST
    Observable<BaseBean<SendTextMessageBean>> sendChatMessage(@Url String url,
                                                              @Body MultipartBody body);

    /**
     * Same body handling as sendChatMessage.
     */
    @POST
    Observable<BaseBean<SendTextMessageBean>> sendRoomChatMessage(@Url String url,
                                                              @Body MultipartBody body);

    /**
     * Same body handling; the reply reuses SendGiftResultBean.
     */
    @POST
    Observable<BaseBean<SendGiftResultBean>> customMicImage(@Url String url,
                                                            @Body MultipartBody body);

    /**
     * The message argument is sent under the field name content. allMic is always sent.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> sendRoomTextMessage(@Url String url,
                                                     @Field("content") String message,
                                                     @Field("roomId") long roomId,
                                                     @Field("messageType") String messageType,
                                                     @Field("toUserId") String toUserId,
                                                     @Field("allMic") boolean allMic);


    /**
     * toUserIds is one String value, while allMic and sendNotice are primitive and always sent as
     * true or false.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> sendRoomGift(@Url String url,
                                                          @Field("goodsId") long goodsId,
                                                          @Field("goodsNum") int goodsNum,
                                                          @Field("roomId") long roomId,
                                                          @Field("toUserIds") String toUserIds,
                                                          @Field("allMic") boolean allMic,
                                                          @Field("sendNotice") boolean sendNotice);

    /**
     * pageSize is a long here while pageNo is an int; both are written in decimal.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<BaseListBean<RoomMemberBean>>> loadRoomMember(@Url String url,
                                                                      @Field("roomId") long roomId, @Field("pageNo") int pageNo, @Field("pageSize") long pageSize);

    /**
     * The MultipartBody is the whole request body.
     */
    @POST
    Observable<BaseBean<UserBean>> userInit(@Url String url, @Body MultipartBody multipartBody);

    /**
     * registerType and data are Strings, each omitted when null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<UserBean>> thirdLogin(@Url String url, @Field("registerType") String registerType,
                                              @Field("data") String data);


    /**
     * gwtToken and userId are sent as form fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<UserBean>> gwtLogin(@Url String url, @Field("gwtToken") String gwtToken,
                                            @Field("userId") String userId);

    /**
     * version is the only query parameter.
     */
    @GET
    Observable<BaseBean<HostUrlBean>> getHostUrl(@Url String url, @Query("version") String version);

    @GET
    Observable<BaseBean<RongTokenBean>> obtainRongYunToken(@Url String url);


    @GET
    Observable<BaseBean<List<SignDataBean>>> loadSignData(@Url String url);


    @GET
    Observable<BaseBean<Integer>> loadSignState(@Url String url);

    @GET
    Observable<BaseBean<List<FirstRechargeBean>>> userFirstRecharge(@Url String url);


    @GET
    Observable<BaseBean<String>> userInviteCode(@Url String url);

    @GET
    Observable<BaseBean<InviteCoinDataBean>> userInviteCoinsData(@Url String url);

    @GET
    Observable<BaseBean<List<InviteTopData>>> userInviteTopCoinsData(@Url String url);

    /**
     * onMic is a String, so the caller formats it and a null omits it.
     */
    @GET
    Observable<BaseBean<String>> keepLive(@Url String url,
                                          @Query("roomId") long roomId,
                                          @Query("onMic") String onMic
    );


    @GET
    Observable<BaseBean<UserBean>> getMySelfInfo(@Url String url);

    /**
     * no and size are Strings and dropped when null.
     */
    @GET
    Observable<BaseBean<SendGiftsBean>> getSendGiftHistory(@Url String url, @Query("no") String no, @Query("size") String size);

    /**
     * Same paging as getSendGiftHistory.
     */
    @GET
    Observable<BaseBean<SendGiftsBean>> getReceiveGiftHistory(@Url String url, @Query("no") String no, @Query("size") String size);

    @GET
    Observable<BaseBean<StaticResourceBean>> getStaticResource(@Url String url);

    /**
     * queryType and tagId are Strings, while no and size are ints and always sent.
     */
    @GET
    Observable<BaseBean<BaseListBean<RoomBean>>> searchByTagId(@Url String url, @Query("queryType") String queryType, @Query("no") int no,
                                                               @Query("size") int size,
                                                               @Query("tagId") String tagId);

    /**
     * id is a String form field.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> deletePhoto(@Url String url,
                                             @Field("id") String id
    );

    /**
     * giftId is a long.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<GiftLeftoverBean>> loadGiftLeftover(@Url String url,
                                                            @Field("giftId") long giftId
    );

    /**
     * Four ints in the query: index, length, periodType, rankType.
     */
    @GET
    Observable<BaseBean<BaseListBean<RankBean.RanksBean>>> loadKingRank(@Url String url,
                                                                        @Query("index") int index,
                                                                        @Query("length") int length,
                                                                        @Query("periodType") int periodType,
                                                                        @Query("rankType") int rankType);

    /**
     * The room argument is sent under the query name roomId.
     */
    @GET
    Observable<BaseBean<WinnerResultBean>> getWinnerResult(@Url String url, @Query("roomId") long room);

    /**
     * The room argument is sent as roomId.
     */
    @GET
    Observable<BaseBean<List<RoomUsersBean>>> loadRoomAdmins(@Url String url, @Query("roomId") long room);

    /**
     * The id argument is sent as roomId; cost, count and self are ints.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<CreateWinnerGameBean>> createWinnerGame(@Url String url, @Field("roomId") long id, @Field("cost") int cost, @Field("count") int count, @Field("self") int self);

    /**
     * The body order is index then roomId, as in micAction.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> unMicAction(@Url String url, @Field("index") int index, @Field("roomId") long roomId);


    /**
     * The body order here is roomId then index, e.g. roomId=9&index=2.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> downMic(@Url String url, @Field("roomId") long roomId, @Field("index") int index);

    /**
     * The id argument is sent as roomId along with superWinnerId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> joinWinnerGame(@Url String url, @Field("roomId") long id, @Field("superWinnerId") long superWinnerId);

    /**
     * Same two fields as joinWinnerGame.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> exitWinnerGame(@Url String url, @Field("roomId") long id, @Field("superWinnerId") long superWinnerId);


    /**
     * Same two fields; the reply is a WinnerResultBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<WinnerResultBean>> startWinnerGame(@Url String url, @Field("roomId") long id, @Field("superWinnerId") long superWinnerId);


    @GET
    Observable<BaseBean<List<RoomBean>>> getFollowRoomOnlineList(@Url String url);


    /**
     * The id argument is sent as roomId.
     */
    @GET
    Observable<BaseBean<List<RoomHistroyBean>>> loadRoomChatHistory(@Url String url, @Query("roomId") long id);

    @GET
    Observable<BaseBean<OnlineBean>> getFriendInRoom(@Url String url);

    /**
     * userIds is one String form field.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<FriendOnlineBean>>> getFriendInRoomList(@Url String url, @Field("userIds") String userIds);

    /**
     * roomId is a long query value.
     */
    @GET
    Observable<BaseBean<List<MicInfo>>> getRoomMicUsers(@Url String url, @Query("roomId") long roomId);

    @GET
    Observable<BaseBean<List<OnlineJoinBean>>> getJoinRoomOnlineList(@Url String url);

    /**
     * Each entry becomes a form field, and a null key or value throws.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<JoinRoomBean>> getJoinRoomList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The uid argument is sent as banUserId, and time as an int.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> banUser(@Url String url
            , @Field("banUserId") long uid
            , @Field("roomId") long roomId,
                                         @Field("time") int time
    );

    /**
     * micNumber and time are ints, always sent.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> kicMicUser(@Url String url
            , @Field("roomId") long roomId
            , @Field("micNumber") int micNumber,
                                            @Field("time") int time
    );

    /**
     * Each entry becomes a form field. An empty map sends an empty body, and a null key or value
     * throws.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> updateUserInfo(@Url String url,
                                                @FieldMap ArrayMap<String, String> params);

    /**
     * A null file leaves no parts, and OkHttp refuses to build the body.
     */
    @Multipart
    @POST
    Observable<BaseBean<UpdateAvatarBean>> updateUserAvatar(@Url String url, @Part MultipartBody.Part file);

    /**
     * dayTime is an int; forbidUserId is a String.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> adminBanUser(@Url String url, @Field("dayTime") int dayTime, @Field("forbidUserId") String forbidUserId
    );

    /**
     * The day argument is sent under the field name timeLength.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> adminBanRoom(@Url String url, @Field("roomId") long roomId, @Field("timeLength") int day);

    /**
     * The type argument is sent under the field name kickedType.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> kicRoom(@Url String url,
                                         @Field("kickedUserId") long kickedUserId
            , @Field("roomId") long roomId,
                                         @Field("kickedType") int type
    );

    /**
     * The id argument is sent as toUserId.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> inviteJoinRoom(@Url String url, @Field("toUserId") long id, @Field("roomId") long roomId, @Field("userId") long userId);


    /**
     * micNumbers is one String value.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> hideMic(@Url String url, @Field("roomId") long roomId, @Field("micNumbers") String micNumbers);


    /**
     * A GET carrying the id as the query parameter userId.
     */
    @GET
    Observable<BaseBean<String>> addBlack(@Url String url, @Query("userId") long userId);

    /**
     * kickUserId is an int.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> kickMember(@Url String url, @Field("roomId") long roomId, @Field("kickUserId") int kickUserId);


    /**
     * The ids argument is sent as blackUserIds.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<String>> removeBlack(@Url String url, @Field("roomId") long id, @Field("blackUserIds") String ids);

    @GET
    Observable<BaseBean<List<DatingPlaneBean>>> loadNewPlane(@Url String url);

    /**
     * The id argument is sent as dressId; a null messageId is omitted.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<SendGiftResultBean>> sendFriendDressUp(@Url String url, @Field("dressId") long id,
                                                               @Field("friendUserId") long friendUserId, @Field("messageId") String messageId
    );

    /**
     * A POST with no parameters, so it is sent with an empty body; the payload is a Long.
     */
    @POST
    Observable<BaseBean<Long>> loadPlaneCountTime(@Url String url);
}
