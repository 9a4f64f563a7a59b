/*
 * Turns family-related server calls into LiveData updates for the screens that observe this
 * ViewModel. Most public methods start one asynchronous FamilyRequest call whose callback writes
 * the result into a public MutableLiveData field with postValue. On failure they usually post null
 * and hand the ApiException to errorCode, which turns known server codes into a toast. Action
 * methods that take a RequestCallback forward it unchanged, so those results never reach the
 * LiveData fields. Feed pages are also cached locally through FamilyFeedDbHelper: later pages are
 * served from the database before the server is asked.
 */
package com.belvolio.home.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.belvolio.user.model.UserProfileModel;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.family.CreateFeedBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.api.bean.family.FamilyMessageBean;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.api.bean.family.FamilyRankBean;
import com.lee.module_base.api.bean.family.FamilySignInBean;
import com.lee.module_base.api.bean.family.LikeBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.request.FamilyRequest;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.FamilyFeedDbHelper;
import com.lee.module_base.base.db.FamilyHistoryDbHelper;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Several LiveData fields are written by more than one method. familyBean comes from create,
 * update and info loads, members from paging and search, and feedRefreshList and feedLoadList from
 * both feed paths. An observer therefore cannot tell which call produced a value.
 */
public class FamilyViewModel extends BaseViewModel {

    /**
     * Receives the list when getFamilyRank is called with periodType 0. It also receives null
     * whenever any rank request fails, including a weekly one.
     */
    public MutableLiveData<List<FamilyRankBean>> familyRanksByDay = new MutableLiveData<>();
    /**
     * Receives the list for every periodType other than 0. A failed request never touches it.
     */
    public MutableLiveData<List<FamilyRankBean>> familyRanksByWeek = new MutableLiveData<>();
    /**
     * Set to the server's bean after a create, update or info load. It is set to null only when
     * createFamily fails; the other failures leave the previous value.
     */
    public MutableLiveData<FamilyBean> familyBean = new MutableLiveData<>();
    /**
     * Holds the server's reply string after a successful disband, or null when the request fails.
     */
    public MutableLiveData<String> disbandFamily = new MutableLiveData<>();
    public MutableLiveData<List<FamilyMemberBean>> members = new MutableLiveData<>();
    public MutableLiveData<Integer> position = new MutableLiveData<>();
    /**
     * Holds the whole BaseListBean page rather than just its list. A failed request leaves it
     * unchanged.
     */
    public MutableLiveData<BaseListBean<FamilyMemberBean>> applyList = new MutableLiveData<>();
    //用户在家族里的状态
    public MutableLiveData<Integer> userState = new MutableLiveData<>();
    public MutableLiveData<Boolean> agree = new MutableLiveData<>();
    /**
     * 家族聊天房间
     */
    public MutableLiveData<List<RoomBean>> chatRooms = new MutableLiveData<>();
    /**
     * 成员在的房间
     */
    public MutableLiveData<List<RoomBean>> inRooms = new MutableLiveData<>();
    /**
     * 家族成员排行榜
     */
    public MutableLiveData<List<RankBean.RanksBean>> memberRanks = new MutableLiveData<>();
    /**
     * 动态列表
     */
    public MutableLiveData<List<FamilyFeedBean>> feedBeans = new MutableLiveData<>();
    /**
     * 动态详情
     */
    public MutableLiveData<FamilyFeedBean> feedDetail = new MutableLiveData<>();
    /**
     * Holds the ApiException code of a failed loadData. Nothing is posted here when the exception
     * is null.
     */
    public MutableLiveData<Integer> feedDetailErrorCode = new MutableLiveData<>();
    /**
     * 动态点赞用户
     */
    public MutableLiveData<List<LikeBean>> likeBeans = new MutableLiveData<>();
    /**
     * 家族在线成员
     */
    public MutableLiveData<FamilyOnlineUserBean> onlineMembers = new MutableLiveData<>();

    //家族公告
    public MutableLiveData<List<FamilyMessageBean>> noticeMessages = new MutableLiveData<>();

    /**
     * Holds the server result of a gift send. Both sendGiftMessage and sendPackageGiftMessage
     * write it.
     */
    public MutableLiveData<SendGiftResultBean> sendGiftMessageLiveData = new MutableLiveData<>();
    /**
     * Holds a RoomGiftMessage built from the sender's own arguments, not from the server response.
     */
    public MutableLiveData<RoomGiftMessage> sendGiftResultLiveData = new MutableLiveData<>();
    /**
     * In the shown code this only ever receives Constant.Code.BALANCE_LESS.
     */
    public MutableLiveData<Integer> sendGiftErrorLiveData = new MutableLiveData<>();

    //动态的回复列表
    public MutableLiveData<List<FamilyFeedBean.ReplayBeansBean>> replyList = new MutableLiveData<>();
    //动态礼物列表
    public MutableLiveData<List<FamilyFeedBean.ReplayBeansBean>> giftList = new MutableLiveData<>();
    public MutableLiveData<Boolean> feedRefresh = new MutableLiveData<>();
    public MutableLiveData<Boolean> feedLoad = new MutableLiveData<>();
    /**
     * Holds page 1 of the feed. loadFeedList writes it when index is 1, and loadLastedFamilyFeed
     * writes the merged cached data.
     */
    public MutableLiveData<List<FamilyFeedBean>> feedRefreshList = new MutableLiveData<>();
    /**
     * Holds pages after the first. It is written by loadFeedList and by loadFamilyFeed.
     */
    public MutableLiveData<List<FamilyFeedBean>> feedLoadList = new MutableLiveData<>();
    /**
     * Always receives 1 when loadFeedList fails, whatever the page index, so observers only learn
     * that a failure happened.
     */
    public MutableLiveData<Integer> feedRefreshListErrorCode = new MutableLiveData<>();
    /**
     * Receives the raw exception from a failed createFamily, so callers can read its code beyond
     * the toast that errorCode shows.
     */
    public MutableLiveData<ApiException> createFamilyError = new MutableLiveData<>();
    private UserProfileModel userProfileModel = new UserProfileModel();
    public FamilyViewModel(Application application) {
        super(application);
    }

    //创建家族
    public void createFamily(File imgFile, String familyName, String slogan, int join) {
        // Uploads the image file with the name, slogan and join setting. On failure it posts null
        // to familyBean before posting the exception, so observers of either field see the
        // failure.
        FamilyRequest.create(imgFile, familyName, slogan, join, new RequestCallback<FamilyBean>() {
            @Override
            public void onSuccess(FamilyBean bean) {
                familyBean.postValue(bean);
            }

            @Override
            public void onError(ApiException e) {
                familyBean.postValue(null);
                createFamilyError.postValue(e);
                errorCode(e);
            }
        });
    }

    public void getFamilyRank(int periodType, int size) {
        FamilyRequest.rank(periodType, size, new RequestCallback<List<FamilyRankBean>>() {
            @Override
            public void onSuccess(List<FamilyRankBean> list) {
                // The period is chosen by value 0 versus anything else. For example, periodType 1
                // or 7 both land in familyRanksByWeek.
                if (periodType == 0) {
                    familyRanksByDay.postValue(list);
                } else {
                    familyRanksByWeek.postValue(list);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Failures always clear the daily list, even when a weekly rank was requested.
                familyRanksByDay.postValue(null);
                errorCode(e);
            }
        });
    }

    /**
     * Sends the whole bean and posts the bean the server returns, not the one passed in.
     */
    public void updateFamilyInfo(FamilyBean familyBean) {
        FamilyRequest.update(familyBean, new RequestCallback<FamilyBean>() {
            @Override
            public void onSuccess(FamilyBean bean) {
                // The qualifier is needed because the parameter familyBean shadows the field of
                // the same name.
                FamilyViewModel.this.familyBean.postValue(bean);
            }

            @Override
            public void onError(ApiException e) {
                errorCode(e);
                // For code 230002, which errorCode maps to family_no_error, the family id is
                // removed from the local history table. Only this overload and loadFamilyInfo do
                // that cleanup.
                if (e != null && e.getCode() == 230002) {
                    // Here familyBean is the parameter, so getFamily() is the id of the family
                    // being updated.
                    FamilyHistoryDbHelper.delete(familyBean.getFamily());
                }
            }
        });
    }

    /**
     * Uploads a new image together with fields copied from the bean. Unlike the bean-only
     * overload, a 230002 error does not clear the history entry.
     */
    public void updateFamilyInfo(File file, FamilyBean familyBean) {
        // Concatenating with an empty string turns the numeric id into the String that the request
        // expects, so 42 becomes "42".
        FamilyRequest.update(file, familyBean.getFamily() + "", familyBean.getFamilyName(), familyBean.getSlogan(), familyBean.getJoinType(), new RequestCallback<FamilyBean>() {
            @Override
            public void onSuccess(FamilyBean familyBean) {
                FamilyViewModel.this.familyBean.postValue(familyBean);
            }

            @Override
            public void onError(ApiException e) {
                errorCode(e);
            }
        });
    }

    /**
     * Same upload as the overload above, but the caller supplies each field, with the id already
     * as text.
     */
    public void updateFamilyInfo(File file, String familyId, String familyName, String slogan, int joinType) {
        FamilyRequest.update(file, familyId, familyName, slogan, joinType, new RequestCallback<FamilyBean>() {
            @Override
            public void onSuccess(FamilyBean familyBean) {
                FamilyViewModel.this.familyBean.postValue(familyBean);
            }

            @Override
            public void onError(ApiException e) {
                errorCode(e);
            }
        });
    }

    /**
     * Posts only the inner list of the page. A null response body posts nothing, while a failure
     * posts null.
     */
    public void loadFamilyMembers(int id,int pageIndex) {
        FamilyRequest.userList(String.valueOf(id) , pageIndex, new RequestCallback<BaseListBean<FamilyMemberBean>>() {
            @Override
            public void onSuccess(BaseListBean<FamilyMemberBean> bean) {
                if (bean != null) {
                    List<FamilyMemberBean> list = bean.getList();
                    members.postValue(list);
                }
            }

            @Override
            public void onError(ApiException e) {
                members.postValue(null);
                errorCode(e);
            }
        });
    }

    /**
     * FamilyRequest.setType takes type before userId, so the arguments are reordered relative to
     * this method's own signature.
     */
    public void setMember(int targetId, int userId, int type, RequestCallback<String> callback) {
        FamilyRequest.setType(targetId, type, userId, callback);
    }

    /**
     * The page size is fixed at 30 per request.
     */
    public void loadApplyList(int familyId, int pageIndex) {
        FamilyRequest.applyList(familyId, pageIndex, 30, new RequestCallback<BaseListBean<FamilyMemberBean>>() {
            @Override
            public void onSuccess(BaseListBean<FamilyMemberBean> bean) {
                applyList.postValue(bean);
            }

            @Override
            public void onError(ApiException e) {
                errorCode(e);
            }
        });
    }

    /**
     * On success it replaces familyBean. On 230002 it drops this family id from the local history,
     * as the bean-only update does.
     */
    public void loadFamilyInfo(int family) {
        FamilyRequest.familyInfo(family, new RequestCallback<FamilyBean>() {
            @Override
            public void onSuccess(FamilyBean bean) {
                FamilyViewModel.this.familyBean.postValue(bean);
            }

            @Override
            public void onError(ApiException e) {
                errorCode(e);
                if (e != null && e.getCode() == 230002) {
                    FamilyHistoryDbHelper.delete(family);
                }
            }
        });
    }

    /**
     * Search results go into the same members field as paged loading, so a search replaces the
     * displayed member list. Failures leave members unchanged.
     */
    public void searchFamilyMembers(String keyword, String familyId) {
        FamilyRequest.searchFamilyMembers(keyword, familyId, new RequestCallback<List<FamilyMemberBean>>() {
            @Override
            public void onSuccess(List<FamilyMemberBean> bean) {
                members.postValue(bean);
            }

            @Override
            public void onError(ApiException e) {
                errorCode(e);
            }
        });
    }

    /**
     * After a successful application it reloads the family info with the same id, so familyBean
     * reflects the new state. Errors are only toasted.
     */
    public void applyJoinFamily(FamilyBean familyBean) {
        FamilyRequest.applyJoin(familyBean.getFamily(), new RequestCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                loadFamilyInfo(familyBean.getFamily());
            }

            @Override
            public void onError(ApiException e) {
                errorCode(e);
            }
        });
    }

    /**
     * Logs every call, returns early on null, and maps nine specific server codes to string
     * resources. Any other code leaves the message empty, so no toast appears.
     */
    public void errorCode(ApiException e) {
        LogUtils.iTag("mydata", "e:" + e);
        if (e == null) {
            return;
        }
        // The empty default marks "no known code" for the isEmpty check below.
        String message = "";
        switch (e.getCode()) {
            case 230002:
                message = AppUtils.getString(R.string.family_no_error);
                break;
            case 230003:
                message = AppUtils.getString(R.string.family_full_error);
                break;
            case 230006:
                message = AppUtils.getString(R.string.family_agree_error);
                break;
            case 230008:
                message = AppUtils.getString(R.string.family_out_error);
                break;
            case 230009:
                message = AppUtils.getString(R.string.family_out_7_error);
                break;
            case 230010:
                message = AppUtils.getString(R.string.family_out_forever_error);
                break;
            case 230012:
                message = AppUtils.getString(R.string.family_name_error);
                break;
            case 230013:
                message = AppUtils.getString(R.string.family_slogan_error);
                break;
            case 230014:
                message = AppUtils.getString(R.string.family_manager_error);
                break;
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    /**
     * This and the following action methods forward the caller's callback untouched. Their success
     * and error handling, including any toast, belong to the caller.
     */
    public void agreeJoin(int familyId, int uid, RequestCallback<String> callback) {
        FamilyRequest.agreeJoin(familyId, uid, callback);
    }


    public void rejectJoin(int familyId, int uid, RequestCallback<String> callback) {
        FamilyRequest.rejectApplyJoin(familyId, uid, callback);
    }


    /**
     * Leaving the family is passed through. No local cache is cleared here.
     */
    public void out(int family, RequestCallback<String> callback) {
        FamilyRequest.out(family, callback);
    }


    public void signIn(int familyId, RequestCallback<FamilySignInBean> familySignInBeanRequestCallback) {
        FamilyRequest.signIn(familyId, familySignInBeanRequestCallback);
    }



    public void kickOut(int familyId, int userId, int type, RequestCallback<String> callback) {
        FamilyRequest.kickOut(familyId, userId, type, callback);
    }



    /**
     * A null page and a failure both post null, so observers can treat null as "no rooms".
     */
    public void loadFamilyChatRoom(int familyId) {
        FamilyRequest.familyMemberRooms(familyId, new RequestCallback<BaseListBean<RoomBean>>() {
            @Override
            public void onSuccess(BaseListBean<RoomBean> bean) {
                if (bean != null) {
                    chatRooms.postValue(bean.getList());
                } else {
                    chatRooms.postValue(null);
                }
            }

            @Override
            public void onError(ApiException e) {
                chatRooms.postValue(null);
                errorCode(e);
            }
        });
    }


    /**
     * Follows the same pattern as loadFamilyChatRoom, but writes the rooms that members are in to
     * inRooms.
     */
    public void loadFamilyInRoom(int family) {
        FamilyRequest.familyUserRooms(family, new RequestCallback<BaseListBean<RoomBean>>() {


            @Override
            public void onSuccess(BaseListBean<RoomBean> bean) {
                if (bean != null) {
                    inRooms.postValue(bean.getList());
                } else {
                    inRooms.postValue(null);

                }

            }

            @Override
            public void onError(ApiException e) {
                inRooms.postValue(null);
                errorCode(e);
            }
        });
    }


    /**
     * 获取家族成员排行榜
     *
     * @param position 0 日榜，1 周榜
     * @param rankType 0 土豪，1 偶像
     */
    public void getFamilyMemberRank(int familyId, int position, int rankType) {
        // Posts null both when the response is null and when it has no ranks list. An empty list
        // is still posted as is.
        FamilyRequest.familyMemberRank(familyId, position, rankType, new RequestCallback<RankBean>() {
            @Override
            public void onSuccess(RankBean rankBean) {
                if (rankBean != null && rankBean.getRanks() != null) {

                    memberRanks.postValue(rankBean.getRanks());

                } else {
                    memberRanks.postValue(null);
                }
            }

            @Override
            public void onError(ApiException e) {
                memberRanks.postValue(null);
                errorCode(e);
            }
        });
    }



    /**
     * The photos are handed over as a list of local files, and the caller's callback receives the
     * created feed.
     */
    public void sendFeed(int family, String text, ArrayList<File> resultPhotos, RequestCallback<CreateFeedBean> callback) {
        FamilyRequest.sendFeed(family, text, resultPhotos, callback);
    }


    /**
     * Index 1 means a refresh and any other index means load-more. Either way the page is saved to
     * the local feed database in the background with no completion listener.
     */
    public void loadFeedList(int familyId, int index) {
        FamilyRequest.familyFeedList(familyId, index, new RequestCallback<List<FamilyFeedBean>>() {
            @Override
            public void onSuccess(List<FamilyFeedBean> list) {
                if (index == 1) {
                    feedRefreshList.postValue(list);
                } else {
                    feedLoadList.postValue(list);
                }
                FamilyFeedDbHelper.saveAsync(list, null);
            }

            @Override
            public void onError(ApiException e) {
                // errorCode runs after the flag is posted, so the toast, if any, shows alongside
                // the observer update.
                feedRefreshListErrorCode.postValue(1);
                errorCode(e);

            }
        });
    }


    /**
     * Reads the newest cached timestamp synchronously before the request. It asks the server for
     * page 1 newer than that time, then merges the result into the database and posts what the
     * database reads back.
     */
    public void loadLastedFamilyFeed(int familyId) {
        long lastTime = FamilyFeedDbHelper.getLastTime(familyId);
        FamilyRequest.familyLastedFeedList(familyId, 1, lastTime, new RequestCallback<List<FamilyFeedBean>>() {
            @Override
            public void onSuccess(List<FamilyFeedBean> list) {
                // The merge result, not the raw server list, is what reaches feedRefreshList, so
                // cached items appear together with the new ones.
                FamilyFeedDbHelper.saveAsyncAndGetByRefreshData(familyId, list, new FamilyMessageDbHelper.OnLoadFinishListener<List<FamilyFeedBean>>() {
                    @Override
                    public void onFinish(List<FamilyFeedBean> familyMessageBeans) {
                        feedRefreshList.postValue(familyMessageBeans);
                    }
                });


            }

            @Override
            public void onError(ApiException e) {
                // A failure posts null to the refresh list, unlike loadFeedList, which posts an
                // error code instead.
                feedRefreshList.postValue(null);
                errorCode(e);

            }
        });

    }

    /**
     * Does nothing for index 1 or below; the first page comes from loadLastedFamilyFeed. For a
     * higher index it serves the cached page, for example page 3 when three pages are stored.
     */
    public void loadFamilyFeed(int familyId, final int index) {

        if (index > 1) {
            FamilyFeedDbHelper.getDataByPage(familyId, index, new FamilyMessageDbHelper.OnLoadFinishListener<List<FamilyFeedBean>>() {
                @Override
                public void onFinish(List<FamilyFeedBean> familyFeedBeans) {
                    // An empty or null cached page falls back to the server. Example: index 3 with
                    // only two cached pages fetches page 3 remotely and stores it.
                    if (familyFeedBeans == null || familyFeedBeans.size() == 0) {
                        // A lastTime of 0 applies no time filter from the cache, so the server
                        // page is fetched by index alone.
                        FamilyRequest.familyLastedFeedList(familyId, index, 0L, new RequestCallback<List<FamilyFeedBean>>() {
                            @Override
                            public void onSuccess(List<FamilyFeedBean> list) {
                                feedLoadList.postValue(list);
                                FamilyFeedDbHelper.saveAsync(list, null);
                            }

                            @Override
                            public void onError(ApiException e) {
                                feedLoadList.postValue(null);
                                errorCode(e);

                            }
                        });
                    } else {
                        feedLoadList.postValue(familyFeedBeans);
                    }
                }
            });


        }

    }


    /**
     * On failure it clears feedDetail, shows any toast, and then publishes the code so the screen
     * can react to specific errors.
     */
    public void loadData(String feedId) {
        FamilyRequest.familyFeedDetail(feedId, new RequestCallback<FamilyFeedBean>() {
            @Override
            public void onSuccess(FamilyFeedBean familyFeedBean) {
                feedDetail.postValue(familyFeedBean);
            }

            @Override
            public void onError(ApiException e) {
                feedDetail.postValue(null);
                errorCode(e);
                if (e != null) {
                    feedDetailErrorCode.postValue(e.getCode());
                }
            }
        });
    }

    /**
     * Posts the like list for the given page and type, or null on failure.
     */
    public void loadLikeData(String feedId, int page, int type) {
        FamilyRequest.familyFeedLikeList(feedId, page, type, new RequestCallback<List<LikeBean>>() {
            @Override
            public void onSuccess(List<LikeBean> likeBeans) {
                FamilyViewModel.this.likeBeans.postValue(likeBeans);
            }

            @Override
            public void onError(ApiException e) {
                FamilyViewModel.this.likeBeans.postValue(null);
                errorCode(e);
            }
        });
    }

    /**
     * A null response body keeps the previous value, while a failure posts null.
     */
    public void loadFamilyOnlineUserList(int familyId, int position) {
        FamilyRequest.familyOnlineUserList(familyId, position, new RequestCallback<FamilyOnlineUserBean>() {
            @Override
            public void onSuccess(FamilyOnlineUserBean bean) {
                if (bean != null) {
                    onlineMembers.postValue(bean);
                }
            }

            @Override
            public void onError(ApiException e) {
                onlineMembers.postValue(null);
                errorCode(e);
            }
        });
    }

    /**
     * Reads the notices only from the local message database; no network request is made.
     */
    public void loadNoticeData(int family) {
        FamilyMessageDbHelper.loadPageAsync(family, new FamilyMessageDbHelper.OnLoadFinishListener<List<FamilyMessageBean>>() {
            @Override
            public void onFinish(List<FamilyMessageBean> familyMessageBeans) {
                FamilyViewModel.this.noticeMessages.postValue(familyMessageBeans);
            }
        });
    }


    /**
     * Uses a raw RequestCallback, so the caller's callback receives whatever result type the
     * request produces.
     */
    public void comment(String feedId, String comment, RequestCallback callback) {
        FamilyRequest.feedComment(feedId, comment, callback);

    }


    /**
     * On success it posts the server result, then a RoomGiftMessage built from count, uid,
     * nickname and gift. Failures bypass errorCode.
     */
    public void sendGiftMessage(String targetId, long uid, String nickname, GiftItemBean giftItemBean, int sendGiftCount) {
        FamilyRequest.sendGiftMessage(targetId, giftItemBean.getId(), sendGiftCount, new RequestCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean sendGiftResultBean) {
                LogUtils.iTag("mydata", "sendGiftResultBean:" + sendGiftResultBean);
                sendGiftMessageLiveData.postValue(sendGiftResultBean);
                sendGiftResultLiveData.postValue(RoomGiftMessage.getMessage(sendGiftCount, uid, nickname, giftItemBean));
            }

            @Override
            public void onError(ApiException e) {
                if (e != null) {
                    // Code BALANCE_LESS is passed to observers instead of toasted; every other
                    // non-null error shows a generic failure toast.
                    if (e.getCode() == Constant.Code.BALANCE_LESS) {
                        sendGiftErrorLiveData.postValue(e.getCode());
                    } else {
                        ToastUtils.showShort(AppUtils.getString(R.string.request_failed));
                    }
                }
            }
        });
    }


    /**
     * Same as sendGiftMessage but for package gifts with an int uid. It posts the RoomGiftMessage
     * before the server result, the opposite order.
     */
    public void sendPackageGiftMessage(String targetId, int uid, String nickname, GiftItemBean giftItemBean, int sendGiftCount) {
        FamilyRequest.sendPackageGiftMessage(targetId, giftItemBean.getId(), sendGiftCount, new RequestCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean sendGiftResultBean) {
                LogUtils.iTag("mydata", "sendPackageGiftMessage:" + sendGiftResultBean);
                sendGiftResultLiveData.postValue(RoomGiftMessage.getMessage(sendGiftCount, uid, nickname, giftItemBean));
                sendGiftMessageLiveData.postValue(sendGiftResultBean);
            }

            @Override
            public void onError(ApiException e) {
                if (e != null) {
                    // Code PACKAGE_GIFT_NO toasts package_gift_no_have and BALANCE_LESS goes to
                    // sendGiftErrorLiveData like in sendGiftMessage; a null exception shows
                    // nothing.
                    if (e.getCode() == Constant.Code.PACKAGE_GIFT_NO) {
                        ToastUtils.showShort(R.string.package_gift_no_have);
                    } else if (e.getCode() == Constant.Code.BALANCE_LESS) {
                        sendGiftErrorLiveData.postValue(e.getCode());
                    } else {
                        ToastUtils.showShort(R.string.request_fail);
                    }
                }
            }
        });
    }

    /**
     * Comments are requested ten per page. On failure it logs the exception, posts null and lets
     * errorCode toast.
     */
    public void loadFamilyFeedComment(String feedId, int index) {
        FamilyRequest.feedCommentList(feedId, index, 10, new RequestCallback<List<FamilyFeedBean.ReplayBeansBean>>() {
            @Override
            public void onSuccess(List<FamilyFeedBean.ReplayBeansBean> replayBeans) {
                LogUtils.iTag("mydata", "replayBeans:" + replayBeans);
                replyList.postValue(replayBeans);
            }

            @Override
            public void onError(ApiException e) {
                LogUtils.iTag("mydata", "replayBeans:" + e);
                replyList.postValue(null);
                errorCode(e);

            }
        });

    }

    public void replyLike(String replyId, RequestCallback<String> callback) {
        FamilyRequest.replyLike(replyId, callback);
    }

    public void feedLike(String feedId, RequestCallback<String> callback) {
        FamilyRequest.feedLike(feedId, callback);
    }

    public void commentReply(String replyId, String comment, RequestCallback<FamilyFeedBean.ReplayBeansBean> requestCallback) {
        FamilyRequest.feedCommentReply(replyId, comment, requestCallback);

    }

    /**
     * Gift entries are requested ten per page. A failure posts null without calling errorCode, so
     * no toast is shown.
     */
    public void loadFamilyFeedGift(String feedId, int index) {
        FamilyRequest.feedGiftList(feedId, index, 10, new RequestCallback<List<FamilyFeedBean.ReplayBeansBean>>() {
            @Override
            public void onSuccess(List<FamilyFeedBean.ReplayBeansBean> replayBeans) {
                giftList.postValue(replayBeans);
            }

            @Override
            public void onError(ApiException e) {
                giftList.postValue(null);

            }
        });

    }




    public void deleteFeed(String feedId, RequestCallback<String> callback) {
        FamilyRequest.deleteFeed(feedId, callback);
    }


    public void deleteReply(String replyId, RequestCallback<String> callback) {
        FamilyRequest.deleteReply(replyId, callback);

    }


    /**
     * On success it posts the reply and then clears every stored family message in the background.
     * deleteAllAsync takes no family id.
     */
    public void disbandFamily(int familyId) {
        FamilyRequest.disband(familyId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                disbandFamily.postValue(s);
                //清除家族公告
                FamilyMessageDbHelper.deleteAllAsync();
            }

            @Override
            public void onError(ApiException e) {
                disbandFamily.postValue(null);
                errorCode(e);
            }
        });
    }



    /**
     * Forwards the like request with the caller's callback and does not update familyBean.
     */
    public void familyLike(int familyId, RequestCallback<String> callback) {
        FamilyRequest.familyLike(familyId, callback);
    }


}
