/*
 * Declares the data operations behind the user profile screen, grouped under one interface along
 * with its View and Presenter roles. Each Model method starts a request and reports its result
 * later through the callback passed in, rather than returning it. The calls cover profile info,
 * gift wall, charm and car data, feedback, the blacklist, followed and joined rooms, adding
 * friends, gifts and praise, privacy settings, custom room backgrounds and static resource
 * lookups.
 */
package com.belvolio.user.contract;

import android.util.ArrayMap;

import com.google.gson.JsonObject;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.JoinRoomBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.bean.user.BlackListBean;
import com.lee.module_base.api.bean.user.PraiseHistoryBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.mvp.BaseView;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;

import java.io.File;

/**
 * MVP contract for the user profile screen.
 */
public interface UserProfileContract {
    interface Model {
        void getUserProfileInfo(String userId, RequestCallback<UserProfileBean> callback);

        void getUserProfileGiftWall(String userId, RequestCallback<UserProfileBean> callback);

        void feedback(String contact, String content, RequestCallback<String> callback);

        /**
         * Results come back page by page, with pageNum selecting the page.
         */
        void getBlackList(int pageNum, RequestCallback<BlackListBean> callback);

        void deleteBlack(String userId, RequestCallback<String> callback);

        /**
         * Takes a version value along with the page number, and returns raw JSON instead of a
         * typed bean.
         */
        void getFollowRoomList(int pageNum, long version, RequestCallback<JsonObject> callback);

        void getJoinRoomList(int pageNum, String userId, RequestCallback<JoinRoomBean> callback);

        void addBuddy(String friend_user_id, RequestCallback<String> callback);

        /**
         * The regular gift and package gift calls take the same arguments: a friend id, a gift id
         * and a count.
         */
        void sendGiftMessage(long friend_user_id, long giftsId, int giftsNum, RequestCallback<SendGiftResultBean> callback);

        void sendPackageGiftMessage(long friend_user_id, long giftsId, int giftsNum, RequestCallback<SendGiftResultBean> callback);

        /**
         * Sends the privacy options as a name-to-boolean map to the endpoint given by url.
         */
        void privacySetting(String url, ArrayMap<String, Boolean> map, RequestCallback<String> callback);

        void getUserCharm(String userId, RequestCallback<UserProfileBean> callback);

        /**
         * All room ids travel in one string, and the answer comes back as raw JSON.
         */
        void getRoomUserNumber(String roomIds, RequestCallback<JsonObject> callback);

        void loadNewPraise(RequestCallback<UserProfileBean.PraiseBean.DataBean> callback);

        void praise(String userId, int giftsId, RequestCallback<SendGiftResultBean> callback);

        /**
         * Pages are addressed by page number and page length.
         */
        void loadPraiseHistory(int page, int length, RequestCallback<BaseListBean<PraiseHistoryBean>> requestCallback);

        /**
         * Uploads a file and reports through an UploadCallback, not a RequestCallback.
         */
        void customRoomBg(File file, UploadCallback<SendGiftResultBean> requestCallback);

        void loadPrice(RequestCallback<StaticResourceBean> callback);

        void loadPraiseId(RequestCallback<StaticResourceBean> callback);

        void loadCar(String userId, RequestCallback<UserProfileBean> callback);

        /**
         * Identifies which car to show by goods id, special type and star level.
         */
        void showCar(int goodsId, int specialType, int star, RequestCallback<String> callback);
    }

    /**
     * Adds nothing beyond the members of BaseView.
     */
    interface View extends BaseView {

    }

    /**
     * Declares no methods.
     */
    interface Presenter {

    }
}
