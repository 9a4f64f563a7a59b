/*
 * Keeps the signed-in user's friends in an IMCache keyed by friend user id, backed by a greenDAO
 * table and published to observers through LiveData. The constructor reads the table on an IO
 * thread into the cache. requestFriendList then pages through server changes since a stored
 * version time, merging each page into cache, LiveData and table. When a page comes back empty, it
 * removes friends the server reports as deleted and starts a three-minute loop, driven by the
 * handler, that refreshes last-active times. Other methods update single friends after profile
 * fetches, intimacy changes, remark edits, additions and deletions, and onDestroy wipes this state
 * for the next login.
 */
package com.lee.module_base.base.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.github.promeg.pinyinhelper.Pinyin;
import com.greendao.gen.FriendInfoBeanDao;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.api.bean.IMCache;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.event.DeleteFriendEvent;
import com.lee.module_base.api.bean.event.FriendLevelChangeEVent;
import com.lee.module_base.api.bean.friend.FriendActiveBean;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.friend.FriendListbean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SoundUtils;
import com.lee.module_base.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendManager {

    /**
     * 1000 * 60 * 3 = 180000 ms, the delay between one round of refreshFriendActiveTime and the
     * next.
     */
    private final static int TIME_REFRESH_FRIEND_ACTIVE_TIME_LIMIT = 1000 * 60 * 3; //刷新我的好友最后活跃时间的时间间隔

    /**
     * Assigned on the IO thread in the constructor, so it stays null until that work runs, and
     * also if the session supplies none; every database access checks for null and then falls back
     * to the cache alone.
     */
    private FriendInfoBeanDao friendInfoBeanDao;

    /**
     * Created eagerly, so the constructor's database load starts when the class is first loaded.
     */
    private static final FriendManager ourInstance = new FriendManager();

    public MutableLiveData<List<FriendInfoBean>> getFriendListLiveData() {
        return friendListLiveData;
    }

    /**
     * Always set with postValue, so callers on network or worker threads can publish, and
     * observers get the whole cache rather than just the changed entries.
     */
    private MutableLiveData<List<FriendInfoBean>> friendListLiveData = new MutableLiveData<>();
    private IMCache<Long, FriendInfoBean> cache = new IMCache<>(1000);
    /**
     * False while a list sync or a profile fetch from addFriend or addFriendNotInsertMessage is in
     * progress. True once the server returns an empty page or the profile request finishes.
     */
    public boolean isLoadEnd = false;
    /**
     * Set only by a 10025 error in applyFriendFindFriend and reset only in onDestroy; while true,
     * that method shows a toast instead of sending requests.
     */
    public boolean addCountMax = false;     //好友数量达到上限
    /**
     * Set by a 10005 error in applyFriendFindFriend and cleared only in onDestroy.
     */
    public boolean addCountMaxDay = false;  //今日可以加的好友数量达到上限

    public static FriendManager getInstance() {
        return ourInstance;
    }

    /**
     * Every message runs refreshFriendActiveTime; code 1 is the only one sent or removed in this
     * class.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshFriendActiveTime();
        }
    };

    private FriendManager() {
        // Emits the stored rows once, or an empty list when there is no DAO. If loadAll returns
        // null, nothing is emitted and the cache stays empty.
        Observable.create(emitter -> {
            friendInfoBeanDao = DBManager.getInstance().getDaoSession().getFriendInfoBeanDao();
            if (friendInfoBeanDao != null) {
                List<FriendInfoBean> list = friendInfoBeanDao.loadAll();
                if (list != null) {
                    emitter.onNext(list);
                }
            } else {
                emitter.onNext(new ArrayList<FriendInfoBean>());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // The cast is needed because Observable.create is used without a type parameter.
            for (FriendInfoBean bean : (List<FriendInfoBean>) list) {
                cache.put(bean.getFriendUserId(), bean);
            }
            // Drops any queued active-time refresh (message 1) once the stored friends are in the
            // cache.
            handler.removeMessages(1);
        });
    }

    public void requestFriendList() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        // Pages are fetched one after another, using the stored version time as a cursor. Example:
        // the stored value is "0"; the first page ends with versionTime 1500, so "1500" is saved
        // and the next call asks for changes since 1500. This repeats until a page is empty.
        isLoadEnd = false;
        FriendRequest.getFriendListSince(getLoadFriendTime(), new RequestCallback<BaseBean<FriendListbean>>() {
            @Override
            public void onSuccess(BaseBean<FriendListbean> data) {

                if (data.data != null) {
                    List<FriendInfoBean> list = data.data.getList();
                    if (list != null && !list.isEmpty()) {
                        // The cursor moves to the versionTime of the page's last item, so the
                        // order in which the server returns the page decides where the next page
                        // starts.
                        FriendInfoBean bean = list.get(list.size() - 1);
                        saveLoadFriendTime(bean.getVersionTime() + "");
                        setFriendList(list);
                        // The next page is requested before this page is written to the table. The
                        // cursor was already saved above, so the recursive call uses the new
                        // value.
                        requestFriendList();
                        saveFriendToDB(list);
                    } else {
                        isLoadEnd = true;
                        loadRemoveFriend();
                        // Starts the active-time loop. Each run schedules the next one, so
                        // repeated syncs can queue more than one message 1.
                        handler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void onError(ApiException ex) {
                LogUtils.i("requestFriendList====code===" + ex.getCode());
            }
        });
    }

    /**
     * Calls delFriend for each id the server returns. That drops the friend from cache, table and
     * LiveData, posts a DeleteFriendEvent and clears the chat history with them.
     */
    private void loadRemoveFriend() {
        /**
         * 加载已经删除的好友，移除本地的好友信息
         */
        FriendRequest.getRemoveFriendList(new RequestCallback<List<Long>>() {
            @Override
            public void onSuccess(List<Long> data) {
                if (data != null) {
                    for (Long uid : data) {
                        delFriend(uid);
                    }
                }
                OnLineFriendManager.getInstance().loadData(); //可能存在已删除的好友，刷新一次列表
            }

            @Override
            public void onError(ApiException ex) {

            }
        });
    }


    /**
     * insertOrReplaceInTx writes the whole page in one transaction and replaces rows that already
     * have the same friend id.
     */
    private void saveFriendToDB(List<FriendInfoBean> list) {
        if (friendInfoBeanDao != null) {
            friendInfoBeanDao.insertOrReplaceInTx(list);
        }
    }

    public void saveLoadFriendTime(String time) {
        DataVersion.saveCache("loadFriendTime", time);
    }

    /**
     * Returns "0" when nothing is stored, which is the cursor that requestFriendList sends on its
     * first call.
     */
    public String getLoadFriendTime() {
        String time = DataVersion.getCache("loadFriendTime");
        if (TextUtils.isEmpty(time)) {
            return "0";
        }
        return DataVersion.getCache("loadFriendTime");
    }

    public List<FriendInfoBean> getAllFriendList() {
        return cache.toList();
    }

    /**
     * Sorts the list returned by cache.toList with the bean's active-time comparator; the cache
     * itself is not reordered.
     */
    public List<FriendInfoBean> getAllFriendListSortActiveTime() {
        List<FriendInfoBean> list = cache.toList();
        Collections.sort(list, FriendInfoBean.CompareByActiveTime);
        return list;
    }

    /**
     * Sorts by the bean's PinyinComparator, which can use the pinYinIndex that setFriendList and
     * setNote assign.
     */
    public List<FriendInfoBean> getAllFriendListSortPinYin() {
        List<FriendInfoBean> list = cache.toList();
        Collections.sort(list, new FriendInfoBean.PinyinComparator());
        return list;
    }

    /**
     * Merges a server page into the cache and gives each entry a one-letter index for the
     * alphabetical list. It does nothing on a null or empty list.
     */
    public void setFriendList(List<FriendInfoBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Friends removed by the blacklist filter are not put in the cache, but an entry cached
        // earlier under the same id is left in place.
        for (FriendInfoBean bean : UserBlackManager.getInstance().filterBlackList(list)) {
            cache.put(bean.getFriendUserId(), bean);
            //生成拼音索引
            String pyType = bean.getRemarks();
            if (TextUtils.isEmpty(pyType)) {
                pyType = bean.getName();
            }
            try {
                // Takes the first letter of the first pinyin syllable. Example: "张三" becomes
                // "ZHANG-SAN", then "ZHANG", then "Z"; "alice" gives "A"; "7bob" gives "7", which
                // is not a letter, so it becomes "#". An empty name makes substring(0, 1) throw,
                // and the catch below sets "#".
                String sortString = Pinyin.toPinyin(pyType, "-").split("-")[0].substring(0, 1).toUpperCase();
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(sortString)) {
                    bean.setPinYinIndex(sortString);
                } else {
                    bean.setPinYinIndex("#");
                }
            } catch (Exception e) {
                bean.setPinYinIndex("#");
            }
        }

        // Publishes the whole cache, not just the page that was merged.
        friendListLiveData.postValue(cache.toList());
    }

    /**
     * Splits the friends' ids into chunks of pageSize, using ceiling division for the chunk count.
     * Example: 250 friends with pageSize 100 give pageTotal 3, with chunks 0–99, 100–199 and
     * 200–249; the inner check skips indexes 250–299. An empty list gives no chunks.
     */
    private static List<List<String>> createList(List<FriendInfoBean> list, int pageSize) {
        List<List<String>> result = new ArrayList<>();
        int pageTotal = list.size() % pageSize == 0 ? list.size() / pageSize : list.size() / pageSize + 1;
        for (int i = 0; i < pageTotal; i++) {
            List<String> childList = new ArrayList<>();
            for (int j = i * pageSize; j <= pageSize * (i + 1) - 1; j++) {
                if (j <= list.size() - 1) {
                    childList.add(list.get(j).getFriendUserId() + "");
                }
            }
            result.add(childList);
        }
        return result;
    }

    /**
     * Sends one last-active request for every 100 cached friends, then schedules itself again.
     * Each run is started from the handler after a sync, or by a direct call.
     */
    public void refreshFriendActiveTime() {
        //查询最后活跃时间
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        for (List<String> list : createList(cache.toList(), 100)) {
            FriendRequest.getFriendLastActivityTime(list, new RequestCallback<List<FriendActiveBean>>() {
                @Override
                public void onSuccess(List<FriendActiveBean> list) {
                    if (list == null) {
                        return;
                    }
                    if (cache.toList() == null) {
                        return;
                    }
                    // Only friends still in the cache are updated. The new times are not written
                    // to the table, and LiveData is not posted.
                    for (FriendActiveBean bean : list) {
                        FriendInfoBean friendInfoBean = cache.get(bean.friendUserId);
                        if (friendInfoBean != null) {
                            friendInfoBean.setLastUpdateTime(bean.lastUpdateTime);
                            cache.put(friendInfoBean.getFriendUserId(), friendInfoBean);
                        }
                    }
                }

                @Override
                public void onError(ApiException ex) {

                }
            });
        }
        // The next round is scheduled whatever the outcome of the requests. The loop stops once
        // the user is logged out, or when onDestroy removes the pending message.
        if (UserManager.getInstance().isLogin()) {
            handler.sendEmptyMessageDelayed(1, TIME_REFRESH_FRIEND_ACTIVE_TIME_LIMIT);
        }
    }

    /**
     * Checks the cache first and then the table. A friend found only in the table is not added to
     * the cache.
     */
    public boolean isFriend(long userID) {
        FriendInfoBean bean = cache.get(userID);
        if (bean != null) {
            return true;
        }
        if (friendInfoBeanDao != null) {
            bean = friendInfoBeanDao.load(userID);
        }
        if (bean == null) {
            return false;
        }
        return true;
    }

    /**
     * Copies profile fields onto an existing friend and saves it. Unknown users and user id 0 are
     * ignored, so this never adds a friend.
     */
    public void upFriendData(UserProfileBean.UserBean.DataBeanXXXX bean) {
        if (bean != null) {
            if (bean.getUserId() == 0) {
                return;
            }
            FriendInfoBean infoBean = findFriend(bean.getUserId());
            if (infoBean != null) {
                infoBean.setNickName(bean.getNickName());
                infoBean.setLastUpdateTime(bean.getActiveTime());
                infoBean.setHeadPicUrl(bean.getHeadPicUrl());
                infoBean.setSurfing(String.valueOf(bean.getSurfing()));
                infoBean.setBirthday(bean.getBirthday());
                infoBean.setLastUpdateTime(bean.getActiveTime());
                infoBean.setUserType(bean.getUserType());
                infoBean.setDressBean(bean.dressUpBean);
                cache.put(bean.getUserId(), infoBean);
                if (friendInfoBeanDao != null) {
                    friendInfoBeanDao.insertOrReplace(infoBean);
                }
                friendListLiveData.postValue(cache.toList());
            }
        }

    }

    /**
     * Unlike the overload above, this one writes the active time only when isOnLineShow is false,
     * and also copies level info when the profile includes it.
     */
    public void upFriendData(UserProfileBean bean) {
        UserProfileBean.UserBean userBean = bean.getUser();
        if (userBean != null) {
            UserProfileBean.UserBean.DataBeanXXXX dataBeanXXXX = userBean.getData();
            if (dataBeanXXXX != null) {
                if (dataBeanXXXX.getUserId() == 0) {
                    return;
                }
                FriendInfoBean infoBean = findFriend(dataBeanXXXX.getUserId());
                if (infoBean != null) {
                    infoBean.setNickName(dataBeanXXXX.getNickName());
                    infoBean.setHeadPicUrl(dataBeanXXXX.getHeadPicUrl());
                    infoBean.setSurfing(String.valueOf(dataBeanXXXX.getSurfing()));
                    infoBean.setBirthday(dataBeanXXXX.getBirthday());
                    if (!dataBeanXXXX.isOnLineShow()) { //该项为隐藏上线时间
                        infoBean.setLastUpdateTime(dataBeanXXXX.getActiveTime());
                    }
                    infoBean.setUserType(dataBeanXXXX.getUserType());
                    infoBean.setDressBean(dataBeanXXXX.dressUpBean);
                    UserProfileBean.UserLevel userLevelBase = bean.userLevel;
                    if (userLevelBase != null) {
                        if (userLevelBase.getData() != null) {
                            infoBean.setLevelInfoBean(userLevelBase.getData());
                        }
                    }
                    cache.put(dataBeanXXXX.getUserId(), infoBean);
                    if (friendInfoBeanDao != null) {
                        friendInfoBeanDao.insertOrReplace(infoBean);
                    }
                    friendListLiveData.postValue(cache.toList());
                }
            }
        }


    }

    /**
     * Fetches the user's profile, converts it to a FriendInfoBean and stores it. It also posts
     * ConversationChanged and removes the pending friend application. A converted id of 0 returns
     * before the event and the application removal; a null conversion still does both.
     */
    public void addFriend(long userId) {
        isLoadEnd = false;
        List<String> types = new ArrayList<>();
        types.add("userLevel"); //请求的数据字段
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean data) {
                isLoadEnd = true;
                FriendInfoBean friendInfoBean = FriendInfoBean.conversionBean(data);
                if (friendInfoBean != null) {
                    if (friendInfoBean.getFriendUserId() == 0) {
                        return;
                    }
                    cache.put(friendInfoBean.getFriendUserId(), friendInfoBean);
                    if (friendInfoBeanDao != null) {
                        friendInfoBeanDao.insertOrReplace(friendInfoBean);
                    }
                    friendListLiveData.postValue(cache.toList());
                }
                EventBus.getDefault().post(new ConversationChanged(String.valueOf(userId)));
                FriendApplyManager.getInstance().deleteApply(userId + "");
            }

            @Override
            public void onError(ApiException ex) {
                isLoadEnd = true;
            }
        }, userId + "");

    }

    /**
     * Does the same as addFriend but posts no ConversationChanged event.
     */
    public void addFriendNotInsertMessage(long userId) {
        isLoadEnd = false;
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean data) {
                isLoadEnd = true;
                FriendInfoBean friendInfoBean = FriendInfoBean.conversionBean(data);
                if (friendInfoBean != null) {
                    if (friendInfoBean.getFriendUserId() == 0) {
                        return;
                    }
                    cache.put(friendInfoBean.getFriendUserId(), friendInfoBean);
                    if (friendInfoBeanDao != null) {
                        friendInfoBeanDao.insertOrReplace(friendInfoBean);
                    }
                    friendListLiveData.postValue(cache.toList());
                }
                FriendApplyManager.getInstance().deleteApply(userId + "");
            }

            @Override
            public void onError(ApiException ex) {
                isLoadEnd = true;
            }
        }, userId + "");
    }

    /**
     * The sound plays before the request. The flags stop further requests once a limit has been
     * hit in this session. The error code decides the toast: 10006 and 10009 show nothing. The
     * caller's callback receives the error after the toast.
     */
    public void applyFriendFindFriend(long friendId, RequestCallback<String> callback){
        if (addCountMax) {
            ToastUtils.showShort(R.string.friend_is_max);
        } else if (addCountMaxDay) {
            ToastUtils.showShort(R.string.today_add_friend_is_max);
        } else{
            SoundUtils.getInstance().playSound(SoundUtils.SOUND_LIKE);
            // Passes "1" as the second argument, where applyFriend passes "0".
            FriendRequest.addFriend(friendId + "", "1", new RequestCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                }
                @Override
                public void onError(ApiException ex) {
                    if (10025 == ex.getCode()) {
                        ToastUtils.showShort(R.string.friend_is_max);
                        addCountMax = true;
                    } else if (10011 == ex.getCode()) {
                        ToastUtils.showShort(R.string.user_open_not_add_friend);
                    } else if (10005 == ex.getCode()) {
                        ToastUtils.showShort(R.string.today_add_friend_is_max);
                        addCountMaxDay = true;
                    } else if (10006 == ex.getCode() || 10009 == ex.getCode()) {
                        // 重复申请好友，不提示
                    } else if (10026 == ex.getCode()) {
                        ToastUtils.showShort(R.string.other_friend_is_max);
                    } else {
                        ToastUtils.showShort(R.string.request_fail);
                    }
                    if (callback != null) {
                        callback.onError(ex);
                    }
                }
            });
        }
    }

    /**
     * Uses the same error-to-toast mapping as applyFriendFindFriend, but has no limit guard and
     * leaves addCountMax and addCountMaxDay unchanged.
     */
    public void applyFriend(long friendId, RequestCallback<String> callback) {
        SoundUtils.getInstance().playSound(SoundUtils.SOUND_LIKE);
        FriendRequest.addFriend(friendId + "", "0", new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (10025 == ex.getCode()) {
                    ToastUtils.showShort(R.string.friend_is_max);
                } else if (10011 == ex.getCode()) {
                    ToastUtils.showShort(R.string.user_open_not_add_friend);
                } else if (10005 == ex.getCode()) {
                    ToastUtils.showShort(R.string.today_add_friend_is_max);
                } else if (10006 == ex.getCode() || 10009 == ex.getCode()) {
                    // 重复申请好友，不提示
                } else if (10026 == ex.getCode()) {
                    ToastUtils.showShort(R.string.other_friend_is_max);
                } else {
                    ToastUtils.showShort(R.string.request_fail);
                }
                if (callback != null) {
                    callback.onError(ex);
                }
            }
        });
    }

    /**
     * Removes the friend from the cache, publishes the list, deletes the table row, posts
     * DeleteFriendEvent and then deletes all chat messages with that user id. Unknown ids still
     * produce the event and the message deletion.
     */
    public void delFriend(long friendId) {
        FriendInfoBean infoBean = new FriendInfoBean();
        infoBean.setFriendUserId(friendId);
        cache.remove(friendId);
        friendListLiveData.postValue(cache.toList());
        if (friendInfoBeanDao != null) {
            friendInfoBeanDao.deleteByKey(friendId);
        }
        EventBus.getDefault().post(new DeleteFriendEvent(friendId));
        //删除聊天记录
        RongCloudManager.getInstance().deleteAllMessage(friendId + "", null);
    }

    /**
     * Only raises intimacy. Example: stored 50 with growVal 40, or 50 with growVal 50, changes
     * nothing; growVal 60 stores 60 and the new level, saves the friend, publishes the list and
     * posts FriendLevelChangeEVent.
     */
    public void upDataIntimacy(int growVal, int level, long friendId) {
        FriendInfoBean infoBean = findFriend(friendId);
        if (infoBean != null && infoBean.getIntimacy() < growVal) {
            infoBean.setIntimacy(growVal);
            infoBean.setLevel(level);
            cache.put(infoBean.getFriendUserId(), infoBean);
            if (friendInfoBeanDao != null) {
                friendInfoBeanDao.insertOrReplace(infoBean);
            }
            friendListLiveData.postValue(cache.toList());
            EventBus.getDefault().post(new FriendLevelChangeEVent(infoBean));
        }
    }

    /**
     * Checks the cache, then the table; a table hit is returned but not cached.
     */
    public FriendInfoBean findFriend(long userId) {
        FriendInfoBean friendInfoBean = cache.get(userId);
        if (friendInfoBean != null) {
            return friendInfoBean;
        }
        if (friendInfoBeanDao != null) {
            friendInfoBean = friendInfoBeanDao.load(userId);
        }
        return friendInfoBean;
    }

    /**
     * Any parse failure, such as "abc" or null, returns null instead of throwing.
     */
    public FriendInfoBean findFriend(String userId) {
        try {
            long friendId = Long.parseLong(userId);

            FriendInfoBean friendInfoBean = cache.get(friendId);
            if (friendInfoBean != null) {
                return friendInfoBean;
            }
            if (friendInfoBeanDao != null) {
                friendInfoBean = friendInfoBeanDao.load(friendId);
            }
            return friendInfoBean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Clears the table, the limit flags and the cache, and resets the sync cursor to "0" so the
     * next requestFriendList fetches from the start. Removing all handler messages ends the
     * active-time loop. The last LiveData value is not cleared.
     */
    public void onDestroy() {
        if (friendInfoBeanDao != null) {
            friendInfoBeanDao.deleteAll();
        }
        addCountMax = false;
        addCountMaxDay = false;
        cache.clear();
        saveLoadFriendTime("0");
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * After the server accepts the remark, the local friend gets the new remark and a new pinyin
     * index, and is saved to the table. If the friend is not found locally, addFriend fetches
     * them. The caller's success callback runs in both cases. No new list is posted to LiveData.
     */
    public void setNote(long userId, String name, RequestCallback<String> callback) {
        FriendRequest.setNote(userId, name, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                FriendInfoBean friendInfoBean = findFriend(userId);
                if (friendInfoBean != null) {
                    friendInfoBean.setRemarks(name);
                    //生成拼音索引
                    String pyType = name;
                    // An empty remark falls back to the friend's name for the index, the same rule
                    // setFriendList uses.
                    if (TextUtils.isEmpty(name)) {
                        pyType = friendInfoBean.getName();
                    }
                    try {
                        String sortString = Pinyin.toPinyin(pyType, "-").split("-")[0].substring(0, 1).toUpperCase();
                        if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(sortString)) {
                            friendInfoBean.setPinYinIndex(sortString);
                        } else {
                            friendInfoBean.setPinYinIndex("#");
                        }
                    } catch (Exception e) {
                        friendInfoBean.setPinYinIndex("#");
                    }

                    if (friendInfoBeanDao != null) {
                        friendInfoBeanDao.insertOrReplace(friendInfoBean);
                    }
                } else {
                    addFriend(userId);
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (callback != null) {
                    callback.onError(ex);
                }
            }
        });
    }
}
