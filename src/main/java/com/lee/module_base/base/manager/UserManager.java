/*
 * Process-wide singleton that keeps the signed-in user's session: the token and id stored in
 * SPUtils, a UserBean held in memory, the gold, diamond and chip balances, and other profile
 * pieces. Each of these is mirrored into a MutableLiveData for observers. loginSuccess is reached
 * from a login screen or from refreshUser. It stores the token and id, connects IM, refreshes the
 * friend and blacklist managers, starts a keep-alive timer, and calls loadUserData, which fills
 * the bean from the user_profile parts and then chains into loadFamilyData. Every network callback
 * publishes with postValue, so observers see the update on the main thread. logout cancels the
 * timer, clears the stored session and clears the family databases.
 */
package com.lee.module_base.base.manager;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.user.FirstRechargeBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.api.bean.user.ProfileSoulGemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.bean.user.WithdrawalDataBean;
import com.lee.module_base.api.request.FamilyRequest;
import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.config.UserErrorCode;
import com.lee.module_base.base.db.FamilyFeedDbHelper;
import com.lee.module_base.base.db.FamilyHistoryDbHelper;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.ws.WsManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UserManager {
    /**
     * Eager singleton built when the class loads. The constructor reads SPUtils, so SPUtils must
     * be usable before the first getInstance call.
     */
    private static final UserManager manager=new UserManager();
    /**
     * Keep-alive timer. loginSuccess cancels any previous timer and creates a new one; logout
     * cancels it.
     */
    private RxTimer rxTimer;
    /**
     * Cached withdrawal data. It stays null until loadWithdrawalDataBean succeeds, and logout
     * resets it to null.
     */
    private WithdrawalDataBean withdrawalDataBean;
    /**
     * logout sets this to true; nothing in this class sets it back to false.
     */
    public static boolean isJumpLogin=false;
    /**
     * Held only in memory and not persisted, so it returns to "100" after a process restart.
     * getLanguage and getLanguageCode both return this field.
     */
    private String languageCode = "100";
    /**
     * Last level list loaded by loadLevelData. A failed load posts null to levelInfoBeansLiveData
     * but keeps this cached list.
     */
    private List<LevelInfoBean> levelInfoBeans;
    public MutableLiveData<List<LevelInfoBean>> levelInfoBeansLiveData = new MutableLiveData<>();
    private List<FirstRechargeBean> firstRechargeBeanList;
    public MutableLiveData<List<FirstRechargeBean>> firstRechargeLiveData=new MutableLiveData<>();

    /**
     * Set from the goodsId of the carCurrent part in loadUserData(long).
     */
    private int carId;//座驾ID

    /**
     * True once a profile fetch has started or a login result has been applied. getUserBean relies
     * on it to fetch only once. refreshUser's error path and logout set it back to false so a
     * later call retries.
     */
    private boolean isLoad=false;

    /**
     * On the first call this starts an async load and returns null. The loaded value only shows up
     * on a later call.
     */
    public WithdrawalDataBean getWithdrawalDataBean() {
        if (withdrawalDataBean==null){
            loadWithdrawalDataBean();
        }
        return withdrawalDataBean;
    }

    /**
     * A null response is ignored, and an error leaves the cached value unchanged.
     */
    private void loadWithdrawalDataBean(){
        UserRequest.loadWithdrawalDataBean(new RequestCallback<WithdrawalDataBean>() {
            @Override
            public void onSuccess(WithdrawalDataBean data) {
                if (data!=null) {
                    setWithdrawalDataBean(data);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Requests only the chip part of the profile. The result goes through setSuipianNum, which
     * posts to suiPianNumLiveData.
     */
    public void loadSuiPian() {
        long userId = getUserId();
        List<String> parts = new ArrayList<>();
        parts.add("chip");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                // The chip part uses the same GoldBean shape as the gold balance and holds an int
                // count.
                UserProfileBean.GoldBean suipianBean = userProfileBean.getChip();
                if (suipianBean != null) {
                    setSuipianNum(suipianBean.getData());
                }
            }

            @Override
            public void onError(ApiException e) {
                userLiveData.postValue(bean);
            }
        }, userId, parts);
    }

    public void setWithdrawalDataBean(WithdrawalDataBean withdrawalDataBean) {
        this.withdrawalDataBean = withdrawalDataBean;
    }

    public List<FirstRechargeBean> getFirstRechargeBeanList() {
        return firstRechargeBeanList;
    }

    /**
     * Stores the list and posts that same list object. removeFirstRecharge later edits this object
     * in place.
     */
    public void setFirstRechargeBeanList(List<FirstRechargeBean> firstRechargeBeanList) {
        this.firstRechargeBeanList = firstRechargeBeanList;
        firstRechargeLiveData.postValue(firstRechargeBeanList);
    }

    /**
     * If nothing is loaded yet, this starts an async refreshUser and returns the current bean at
     * once. That bean may still be the constructor's placeholder, which holds only the id and
     * token. When the user is not logged in, refreshUser returns without setting isLoad, so each
     * call checks again.
     */
    public UserBean getUserBean() {
        if (!isLoad) {
            refreshUser();
        }
        return bean;
    }

    /**
     * Falls back to the persisted "selfId" when the bean is null (for example after
     * loginSuccess(null)) or still holds id 0.
     */
    public long getUserId() {
        if(bean == null || bean.getUserId() == 0){
            return SPUtils.getInstance().getLong("selfId");
        }
        return bean.getUserId();
    }

    /**
     * Persists the id first, so getUserId returns it even when the bean is null. logout passes 0.
     */
    public void setUserId(long id){
        SPUtils.getInstance().put("selfId",id);
        if (bean != null){
            bean.setUserId(id);
        }
    }

    public static UserManager getInstance(){
        return manager;
    }
    /**
     * Created by the constructor. It becomes null only through loginSuccess(null) or
     * setUserBean(null).
     */
    private UserBean bean;

    private UserProfileBean.UserRoomBean roomBean;

    private int goldNum=0;
    /**
     * Kept as a long, but diamondNumLiveData carries an Integer, so the value is narrowed when it
     * is posted.
     */
    private long diamondNum=0;
    /**
     * Goods id picked by setSoulGem; 0 when the list it scanned was empty.
     */
    private int soulGemId;

    private int suipianNum=0;
    public MutableLiveData<Integer> goldNumLiveData=new MutableLiveData<>();

    public MutableLiveData<Integer> suiPianNumLiveData=new MutableLiveData<>();

    public MutableLiveData<Integer> diamondNumLiveData=new MutableLiveData<>();

    public MutableLiveData<UserBean> userLiveData=new MutableLiveData<>();
    /**
     * Mirrored in SPUtils under "YouthModelPassword" whenever setYouthModelPassword is called with
     * isAdd true.
     */
    private String youthModelPassword;
    /**
     * Persisted under "feed_room_list" and read once here with a default of false.
     */
    private boolean feedRoomListModel;

    private UserManager() {
        //初始化用户
        bean = new UserBean();
        // Gives getUserId a value before the profile has loaded.
        bean.setUserId(SPUtils.getInstance().getLong("selfId"));
        // Passing true writes the value just read back to the same key.
        setYouthModelPassword(SPUtils.getInstance().getString("YouthModelPassword"),true);
        if (isLogin()){
            // The bean's token is filled only when a non-empty token is stored.
            bean.setToken(getToken());
        }
        feedRoomListModel = SPUtils.getInstance().getBoolean("feed_room_list",false);
    }

    /**
     * Logged in means only that a non-empty token is stored; the server is not asked.
     */
    public boolean isLogin(){
        if (!TextUtils.isEmpty(getToken())){
            return true;
        }else {
            return false;
        }
    }

    public boolean isSelf(long userId){
        // Id 0 never counts as self, so after logout, which stores id 0, no numeric id matches.
        if (userId == 0){
            return false;
        }
        if (userId == getUserId()){
            return true;
        }else {
            return false;
        }
    }

    public boolean isSelf(String userIdStr){
        if (TextUtils.isEmpty(userIdStr)){
            return false;
        }else {
            // Compares against the decimal form of the id, so "123" matches id 123 but "0123" does
            // not.
            return String.valueOf(getUserId()).equals(userIdStr);
        }
    }

    /**
     * 获取token
     * @return
     */
    public String getToken(){
        // Becomes empty after logout, because logout calls saveToken("").
        return SPUtils.getInstance().getString("user_token");
    }

    /**
     * Stored under its own key, separate from the user token.
     */
    public String getWsToken(){
        return SPUtils.getInstance().getString("ws_token");
    }

    public void saveWSToken(String token){
        SPUtils.getInstance().put("ws_token",token);
    }

    public void saveToken(String token){
        SPUtils.getInstance().put("user_token",token);
    }


    /**
     * A null userBean still marks the profile as loaded and sets bean to null, then returns before
     * any other step runs. getUserId then falls back to the stored id.
     */
    public void loginSuccess(UserBean userBean){
        isLoad=true;
        bean=userBean;
        if (userBean == null){
            return;
        }
        Set<String> set=new HashSet<>();
        set.add(String.valueOf(userBean.getSex()));
        // The server's childrenCode becomes the youth-mode password and is persisted.
        setYouthModelPassword(userBean.getChildrenCode(),true);
        setUserId(userBean.getUserId());
        // If the response has no token, the stored one is copied into the bean. Otherwise the new
        // token replaces the stored one.
        if (TextUtils.isEmpty(userBean.getToken())){
            if (isLogin()){
                userBean.setToken(getToken());
            }
        }else {
            saveToken(userBean.getToken());
        }
        // after the token is stored: the IM token (third_token) is asked for with it
        RongCloudManager.getInstance().connect();
        // Loads the full profile for this id, which then loads the family info. The withdrawal
        // cache is refreshed at the same time.
        loadUserData(userBean.getUserId());
        loadWithdrawalDataBean();
        // the first-recharge offer that the wallet, the gift panel and the chat show
        UserRequest.loadFirstRecharge(new RequestCallback<List<FirstRechargeBean>>() {
            @Override
            public void onSuccess(List<FirstRechargeBean> data) {
                setFirstRechargeBeanList(data);
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        // Reloads the friend-request list, the friend list and the blacklist for the new session.
        FriendApplyManager.getInstance().loadFriendApplyList();
        FriendManager.getInstance().requestFriendList();
        UserBlackManager.getInstance().refreshData();
        // The timer runs right away and then every 2 minutes (2*60*1000 = 120000 ms). It
        // reconnects the websocket when it is down and sends a keep-alive. Each call cancels the
        // previous timer before creating a new one, which logout cancels.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        rxTimer = new RxTimer();
        rxTimer.interval(0, 2 * 60 * 1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                if (!WsManager.getInstance().isWsConnected()){
                    WsManager.getInstance().init();
                }
                UserRequest.keepLive();
            }
        });
    }

    /**
     * Replaces the bean and notifies observers without touching isLoad or SPUtils.
     */
    public void setUserBean(UserBean userBean) {
        bean = userBean;
        userLiveData.postValue(userBean);
    }

    public void refreshUser() {
        // Not logged in: isLoad stays false and no request is sent.
        if (!isLogin()){
            return;
        }
        // Set before the request, so getUserBean calls made while it is in flight do not send a
        // second one.
        isLoad=true;
        LoginRequest.getMySelfInfo(new RequestCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                // Success goes through loginSuccess, so every login side effect runs again: IM
                // connect, timer restart and friend-list reloads.
                loginSuccess(user);
            }

            @Override
            public void onError(ApiException e) {
                isLoad=false;
                // These two error codes open the "completion" route so the user can fill in their
                // profile.
                if (e.getCode()==UserErrorCode.USER_NO_EXISTS_ERROR||e.getCode()==UserErrorCode.USER_FILL_INFO){
                    //跳转到完善资料
                    ARouter.getInstance().build("completion").navigation();
                }
            }
        });
    }

    /**
     * Requests only the dressCurrent part. The bean is posted on both success and error, so
     * observers always redraw.
     */
    public void loadCurrentDressUP(){
        List<String> parts = new ArrayList<>();
        parts.add("dressCurrent");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean data) {
                if (data.dressCurrent != null) {
                    if (data.dressCurrent.getData() != null) {
                        bean.setDressCurrent(data.dressCurrent.getData());
                    }
                }
                userLiveData.postValue(bean);
            }

            @Override
            public void onError(ApiException e) {
                userLiveData.postValue(bean);
            }
        }, getUserId(), parts);
    }

    /**
     * Requests only the userLevel part and hands the result to the caller's callback. Nothing is
     * stored here.
     */
    public void loadLevelDetail(RequestCallback<UserProfileBean> requestCallback){
        List<String> list=new ArrayList<>();
        list.add("userLevel");
        UserRequest.user_profile(requestCallback,getUserId(),list);
    }
    /**
     * Requests ten profile parts for the given id but writes every result into this user's own
     * state, so callers pass the self id. Each part is applied only if it is present, so a missing
     * part keeps its old value. After the bean is posted, loadFamilyData posts it a second time.
     */
    public void loadUserData(long id){
        List<String> list=new ArrayList<>();
        list.add("gold");
        list.add("diamond");
        list.add("chip");
        list.add("user");
        list.add("userRoom");
        list.add("dressCurrent");
        list.add("medalCurrent");
        list.add("userLevel");
        list.add("userSoulCp");
        list.add("carCurrent");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                UserProfileBean.GoldBean goldBean = userProfileBean.getGold();
                UserProfileBean.DiamondBean diamondBean = userProfileBean.getDiamond();
                UserProfileBean.UserBean userBean = userProfileBean.getUser();
                UserProfileBean.UserLevel userLevel = userProfileBean.userLevel;
                if (goldBean!=null){
                    int num=goldBean.getData();
                    setGoldNum(num);
                }
                UserProfileBean.GoldBean suipianBean = userProfileBean.getChip();
                if (suipianBean!=null){
                    int num=suipianBean.getData();
                    setSuipianNum(num);
                }
                if (diamondBean!=null){
                    long num=diamondBean.getData();
                    setDiamondNum(num);
                }
                UserProfileBean.UserRoomBean userRoomBean=userProfileBean.getUserRoom();
                if (userRoomBean!=null){
                    roomBean=userRoomBean;
                }
                if (userBean != null){
                    if (userBean.getData() != null){
                        UserProfileBean.UserBean.DataBeanXXXX dataBean = userBean.getData();
                        // The surfing value is turned into a string by concatenation, e.g. 5
                        // becomes "5".
                        bean.setSurfing(dataBean.getSurfing()+"");
                        bean.setDisturb(dataBean.isDisturb());
                        bean.setOnlineShow(dataBean.isOnLineShow());
                        bean.setTracked(dataBean.isTracked());
                        bean.setUserCountry(dataBean.getUserCountry());
                        bean.setBindMobile(dataBean.getBindMobile());
                    }
                }
                if (userProfileBean.dressCurrent != null) {
                    if (userProfileBean.dressCurrent.getData() != null) {
                        bean.setDressCurrent(userProfileBean.dressCurrent.getData());
                    }
                }
                UserProfileBean.MedalBeans medalCurrent = userProfileBean.medalCurrent;
                if (medalCurrent != null){
                    bean.setMedal(medalCurrent.getData());
                }
                if (userLevel != null){
                    bean.setLevelInfoBean(userLevel.getData());
                }
                UserProfileBean.CarCurrentBean carCurrentBean = userProfileBean.carCurrent;
                if (carCurrentBean != null){
                    if (carCurrentBean.getData() != null) {
                        // The current car arrives as a dress-pack special item, and its goodsId is
                        // used as the car id.
                        UserProfileBean.DressPackWallBean.DataBean.SpecialBeansBean dataBean = carCurrentBean.getData();
                        setCarId(dataBean.getGoodsId());
                    }
                }
                // Picks the soul-gem goods id from the userSoulCp part of the same response.
                setSoulGem(userProfileBean);
                userLiveData.postValue(bean);
                //加载家族
                loadFamilyData();
            }

            @Override
            public void onError(ApiException e) {
                userLiveData.postValue(bean);
            }
        },id,list);
    }



    public int getSoulGemId() {
        return soulGemId;
    }

    /**
     * Keeps the last entry whose level and score are both at least the best seen so far. For
     * [(level 2, score 50, goods 7), (level 3, score 40, goods 9)], the first entry sets 2/50/7.
     * The second is skipped because 40 < 50, so the result is 7. An empty list gives 0, and a null
     * list keeps the old id.
     */
    public void setSoulGem(UserProfileBean userProfileBean) {
        if (userProfileBean!=null) {
            List<ProfileSoulGemBean.DataBean> soulGemBeans = userProfileBean.userSoulCp.getData();
            if (soulGemBeans != null) {
                soulGemId = 0;
                int maxDex = 0;
                int maxLevel = 0;
                for (ProfileSoulGemBean.DataBean bean : soulGemBeans) {
                    if (bean.getLevel() >= maxLevel && bean.getLevelScore() >= maxDex) {
                        maxLevel = bean.getLevel();
                        maxDex = bean.getLevelScore();
                        soulGemId = bean.getGoodsId();
                    }
                }
            }
        }
    }

    /**
     * Same selection as the UserProfileBean overload, applied to a bare list.
     */
    public void setSoulGem(List<ProfileSoulGemBean.DataBean> soulGemBeans) {
        if (soulGemBeans!=null) {
            soulGemId = 0;
            int maxDex = 0;
            int maxLevel = 0;
            for (ProfileSoulGemBean.DataBean bean : soulGemBeans) {
                if (bean.getLevel() >= maxLevel && bean.getLevelScore() >= maxDex) {
                    maxLevel = bean.getLevel();
                    maxDex = bean.getLevelScore();
                    soulGemId = bean.getGoodsId();
                }
            }
        }
    }

    public void setMedal(List<MedalBean> medals) {
        // Does nothing if either the bean or the medal list is null.
        if (bean != null && medals != null) {
            bean.setMedal(medals);
            userLiveData.postValue(bean);
        }

    }

    /**
     * 只刷新余额
     */
    public void loadBlance() {
        // Requests only the gold and diamond parts. The bean is posted either way so balance views
        // refresh.
        List<String> parts = new ArrayList<>();
        parts.add("gold");
        parts.add("diamond");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                UserProfileBean.GoldBean goldBean = userProfileBean.getGold();
                UserProfileBean.DiamondBean diamondBean = userProfileBean.getDiamond();
                if (goldBean != null) {
                    int num = goldBean.getData();
                    setGoldNum(num);
                }
                if (diamondBean != null) {
                    long num = diamondBean.getData();
                    setDiamondNum(num);
                }
                userLiveData.postValue(bean);
            }

            @Override
            public void onError(ApiException e) {
                userLiveData.postValue(bean);
            }
        }, getUserId(), parts);
    }

    /**
     * Requests only the "user" part. The gold, diamond and room branches apply only if the
     * response carries those parts. Unlike loadUserData(long), this also copies the avatar URL and
     * nickname, but not the bound phone, dress, medal, level, car or soul gem.
     */
    public void loadUserData() {
        List<String> parts = new ArrayList<>();
        parts.add("user");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                UserProfileBean.GoldBean goldBean = userProfileBean.getGold();
                UserProfileBean.DiamondBean diamondBean = userProfileBean.getDiamond();
                UserProfileBean.UserBean userBean = userProfileBean.getUser();
                if (goldBean != null) {
                    int num = goldBean.getData();
                    setGoldNum(num);
                }
                if (diamondBean != null) {
                    long num = diamondBean.getData();
                    setDiamondNum(num);
                }
                UserProfileBean.UserRoomBean userRoomBean = userProfileBean.getUserRoom();
                if (userRoomBean != null) {
                    roomBean = userRoomBean;
                }
                if (userBean != null) {
                    if (userBean.getData() != null) {
                        UserProfileBean.UserBean.DataBeanXXXX dataBean = userBean.getData();
                        bean.setSurfing(dataBean.getSurfing() + "");
                        bean.setDisturb(dataBean.isDisturb());
                        bean.setOnlineShow(dataBean.isOnLineShow());
                        bean.setTracked(dataBean.isTracked());
                        bean.setUserCountry(dataBean.getUserCountry());
                        bean.headPicUrl = dataBean.getHeadPicUrl();
                        bean.nickName = dataBean.getNickName();
                    }
                }
                userLiveData.postValue(bean);
            }

            @Override
            public void onError(ApiException e) {
                userLiveData.postValue(bean);
            }
        }, getUserId(), parts);
    }
    public UserProfileBean.UserRoomBean getRoomBean(){
        return roomBean;
    }

    public void setRoomBean(UserProfileBean.UserRoomBean roomBean) {
        this.roomBean = roomBean;
    }

    /**
     * Returns the same field as getGoldNum.
     */
    public int getGold(){
        return goldNum;
    }

    public long getDiamond(){
        return diamondNum;
    }


    /** goldNum, diamondNum and languageCode as the Kotlin callers read and write them (properties) */
    public int getGoldNum() {
        return goldNum;
    }

    public int getDiamondNum() {
        // Narrowed to int. A stored 3000000000 reads back as -1294967296.
        return (int) diamondNum;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setGoldNum(int goldNum) {
        // Every balance change goes through here so goldNumLiveData stays in step with the field.
        this.goldNum = goldNum;
        goldNumLiveData.postValue(goldNum);
    }

    /**
     * A negative addNum deducts: 100 plus -30 gives 70, which is then posted.
     */
    public void addGoldNum(int addNum){
        this.goldNum+=addNum;
        setGoldNum(this.goldNum);
    }

    public int getSuipianNum() {
        return suipianNum;
    }

    public void setSuipianNum(int suipianNum) {
        this.suipianNum = suipianNum;
        suiPianNumLiveData.postValue(suipianNum);
    }

    public void setDiamondNum(long diamondNum) {
        // The field keeps the full long value; only the posted copy is narrowed to int.
        this.diamondNum = diamondNum;
        diamondNumLiveData.postValue((int) diamondNum);
    }

    /**
     * Called when the argument is an int, as in setBalance. It stores the value and posts it
     * without narrowing.
     */
    public void setDiamondNum(int diamondNum) {
        this.diamondNum = diamondNum;
        diamondNumLiveData.postValue(diamondNum);
    }

    public void loadLevelData(){
        // The URL is looked up under "level_info". The response is unwrapped by HttpRequestFunc
        // and delivered on the main-thread schedulers.
        String url= UrlManager.getUrl("level_info");
        HttpManager.getInstance().getService().levelList(url).map(new HttpManager.HttpRequestFunc<>()).compose(RxMainHelper.applySchedulers()).subscribe(new RequestCallback<List<LevelInfoBean>>() {
            @Override
            public void onSuccess(List<LevelInfoBean> data) {
                levelInfoBeans=data;
                levelInfoBeansLiveData.postValue(data);
            }

            @Override
            public void onError(ApiException e) {
                // Observers must handle null, which means the load failed.
                levelInfoBeansLiveData.postValue(null);
            }
        });
    }

    public void logout(){
        // The timer is cancelled first so no keep-alive fires with the session being torn down.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        // The bean object is kept, but its id drops to 0 through setUserId(0). Because isLoad is
        // false, the next getUserBean reaches refreshUser, which returns early once the token is
        // cleared.
        roomBean = null;
        isJumpLogin=true;
        isLoad=false;
        setWithdrawalDataBean(null);
        setUserId(0);
        OnLineFriendManager.getInstance().destroy();
        FriendManager.getInstance().onDestroy();
        setYouthModelPassword("",true);
        AudioRoomManager.getInstance().finishRoom();
        FriendApplyManager.getInstance().onDestroy();
        UserBlackManager.getInstance().onDestroy();
        // Family messages are deleted asynchronously; the history and feed tables are cleared
        // before the next step.
        FamilyMessageDbHelper.deleteAllAsync();
        FamilyHistoryDbHelper.deleteAll();
        FamilyFeedDbHelper.deleteAll();
        // An empty token makes isLogin false from this point on.
        saveToken("");
        RongCloudManager.getInstance().logout();
    }

    /**
     * Persisted across restarts; logout does not reset it.
     */
    public void setXiaomi(boolean bool){
        SPUtils.getInstance().put("xiaomi",bool);
    }

    public boolean isXiaomiLogin(){
        return SPUtils.getInstance().getBoolean("xiaomi",false);
    }

    /**
     * 设置语言
     * @param languageCode
     */
    public void setLanguageCode(String languageCode) {
        // Held only in memory; it is not written to SPUtils.
        this.languageCode = languageCode;
    }
    public String getLanguage(){
        return languageCode;
    }

    /** 房间粉丝通知 */
    public boolean notificationRoomFansNotice() {
        // Defaults to true when the key was never written. This class only reads these
        // notification switches and never writes them.
        return SPUtils.getInstance().getBoolean("notification_room_fans_notice", true);
    }

    /** CP请求通知*/
    public boolean notificationCpRequest() {
        return SPUtils.getInstance().getBoolean("notification_cp_request", true);
    }

    /** 新消息通知 */
    public boolean notificationNewMessage() {
        return SPUtils.getInstance().getBoolean("notification_new_message", true);
    }

    /** 应用消息通知 */
    public boolean notificationAppMessage() {
        return SPUtils.getInstance().getBoolean("notification_app_message", true);
    }

    /** 房间访客提醒*/
    public boolean notificationRoomVisitorAlert() {
        return SPUtils.getInstance().getBoolean("notification_room_visitor_alert", true);
    }

    public List<LevelInfoBean> getLevelInfoBeans() {
        return levelInfoBeans;
    }

    public void setLevelInfoBeans(List<LevelInfoBean> levelInfoBeans) {
        // Unlike loadLevelData, this does not post to levelInfoBeansLiveData.
        this.levelInfoBeans = levelInfoBeans;
    }

    public String getYouthModelPassword() {
        return youthModelPassword;
    }

    public void setYouthModelPassword(String youthModelPassword,boolean isAdd) {
        // With isAdd false, only the in-memory value changes and the persisted one stays.
        if (isAdd) {
            SPUtils.getInstance().put("YouthModelPassword", youthModelPassword);
        }
        this.youthModelPassword = youthModelPassword;
    }

    public void loadFamilyData(){
        FamilyRequest.userInfo(new RequestCallback<FamilyBean>() {
            @Override
            public void onSuccess(FamilyBean familyBean) {
                //存储
                bean.setFamilyBean(familyBean);
                // The family result is stored on the bean as returned, and the bean is posted on
                // both success and error.
                userLiveData.postValue(bean);
            }

            @Override
            public void onError(ApiException e) {
                userLiveData.postValue(bean);
            }
        });
    }

    /**
     * 设置バランス
     * @param resultBean
     */
    public void setBalance(SendGiftResultBean resultBean) {
        // Type 2 updates gold, 3 updates chip and 1 updates diamond; any other type is ignored.
        // getBalance feeds setGoldNum(int), so the diamond case resolves to the int overload.
        switch (resultBean.type) {
            case 2:
                setGoldNum(resultBean.getBalance());
                break;
            case 3:
                setSuipianNum(resultBean.getBalance());
                break;
            case 1:
                setDiamondNum(resultBean.getBalance());
                break;
        }
    }

    public void setBindPhoneNum(String phoneNum) {
        // A null phone number is ignored. Only the in-memory bean changes; nothing is persisted.
        if (phoneNum != null) {
            if (bean != null) {
                bean.setBindMobile(phoneNum);
            }
        }
    }

    /**
     * 是否有cp关系
     */
    public boolean hasCp() {
        // getUserBean may start a refresh, but the answer comes from the bean as it is now, so it
        // reads false until a bean with a cpUserId loads.
        return getUserBean() != null && getUserBean().getCpUserId() != 0;
    }

    /**
     * Removes only the first entry whose productId matches and shows the completion toast for it.
     * The list is posted even when nothing matched, and it is posted as null when no list was
     * loaded.
     */
    public void removeFirstRecharge(String productId) {
        List<FirstRechargeBean> list = getFirstRechargeBeanList();
        if (list != null) {
            Iterator<FirstRechargeBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(productId,iterator.next().productId)) {
                    ToastUtils.showShort(R.string.complete_recharge);
                    iterator.remove();
                    break;
                }
            }
        }
        firstRechargeLiveData.postValue(list);
    }

    public int getCarId() {
        return carId;
    }
    public void setCarId(int carId) {
        this.carId = carId;
    }

    public boolean isFeedRoomListModel() {
        return feedRoomListModel;
    }

    public void setFeedRoomListModel(boolean feedRoomListModel) {
        // The value is persisted before memory is updated, so it survives a restart.
        SPUtils.getInstance().put("feed_room_list", feedRoomListModel);
        this.feedRoomListModel = feedRoomListModel;
    }
}
