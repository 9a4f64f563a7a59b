/*
 * Drives the dress-up shop and wardrobe screens by loading goods, grouping them, and posting each
 * category's list to its own LiveData. loadDataByData asks GoodsModel for one category's goods,
 * sorts them, and groups them under star-level header rows. Buying, gifting, wearing and
 * exchanging go through GoodsModel; balance changes go to UserManager and failures to
 * errorCodeData as an API error code. getMyDress fetches four wardrobe sections from the user
 * profile and posts each as activated and not-activated groups, plus the worn item of each. Wear
 * and exchange post loadState 1 before the request, then 2 or 3, and call getMyDress after
 * success.
 */
package com.belvolio.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.belvolio.user.model.GoodsModel;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.api.bean.user.MyDressupUiBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.ChatTextMessage;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DressUpViewModel extends BaseViewModel {

    /**
     * Category keys: loadDataByData sends them to GoodsModel and matches them in its switch, and
     * getMyDress stamps them on wardrobe beans through setGoodsType.
     */
    public static final String headPendant = "headPendant";
    public static final String dynamicHead = "dynamicHead";
    public static final String colorfulNick = "colorfulNick";
    public static final String badge = "badge";
    public static final String car = "car";//座驾

    /**
     * Shop lists filled by loadDataByData, one per category; each mixes star-level header rows
     * with goods rows in sorted order.
     */
    public MutableLiveData<List<GoodUIBean>> headPendantListDataLiveData = new MutableLiveData<>();//头饰
    public MutableLiveData<List<GoodUIBean>> colorfulNickListDataLiveData = new MutableLiveData<>();//靓号
    public MutableLiveData<List<GoodUIBean>> dynamicHeadDataLiveData = new MutableLiveData<>();//动态头像框
    public MutableLiveData<List<GoodUIBean>>badgeDataLiveData = new MutableLiveData<>();//勋章
    /**
     * Item ids posted by tryHeadPendant and tryDynamicHead for previewing; no request is made.
     */
    public MutableLiveData<Integer> userHeadPendantLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> userDynamicHeadLiveData = new MutableLiveData<>();
    /**
     * Error code from any failed gift, buy, wear or exchange request, for the screen to react to.
     */
    public MutableLiveData<Integer> errorCodeData = new MutableLiveData<>();
    /**
     * Wardrobe lists built by getMyDress, each an activated header and its items followed by a
     * not-activated header and its items.
     */
    public MutableLiveData<List<MyDressupUiBean>> dressWarehouseBadgeLiveData = new MutableLiveData<>();//勋章刷新
    public MutableLiveData<List<MyDressupUiBean>> dressWarehouseDynamicHeadLiveData = new MutableLiveData<>();//动画头像框刷新
    public MutableLiveData<List<MyDressupUiBean>> dressWarehouseColourNickLiveData = new MutableLiveData<>();//靓号刷新
    public MutableLiveData<List<MyDressupUiBean>> dressWarehouseHeadpendantLiveData = new MutableLiveData<>();//头饰刷新
    /**
     * The item currently worn in each category, taken from the activated beans whose status is 1
     * in getMyDress; dressUpPendant is also set directly by tryDress.
     */
    public MutableLiveData<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> dressUpPendant = new MutableLiveData<>();//头饰穿戴选中
    public MutableLiveData<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> dressUpDynamic = new MutableLiveData<>();//动画头像框穿戴选中
    public MutableLiveData<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> dressUpColourNick = new MutableLiveData<>();//靓号穿戴选中
    public MutableLiveData<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> dressUpBadge = new MutableLiveData<>();//勋章穿戴选中
    /**
     * Bean returned by a successful dressUp call, with goodsId and goodsType filled in from the
     * request before posting.
     */
    public MutableLiveData<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>dressUPLiveData = new MutableLiveData<>();

    /**
     * Assigned once in the constructor and never reassigned here.
     */
    private GoodsModel model;

    public DressUpViewModel(Application application) {
        super(application);
        model =new GoodsModel();
    }

    /**
     * 更新勋章数据
     */
    public void setBadgedata(){
        // The result arrives asynchronously in badgeDataLiveData.
        loadDataByData(badge);
    }

    /**
     * 更新动态头像框数据
     */
    public void setDynamicHeaddata(){
        // The result arrives asynchronously in dynamicHeadDataLiveData.
        loadDataByData(dynamicHead);
    }

    /**
     * 更新靓号数据
     */

    public void setColorfulNickdata(){
        // The result arrives asynchronously in colorfulNickListDataLiveData.
        loadDataByData(colorfulNick);
    }

    /**
     * 更新头饰数据
     */
    public void setHeadPendantdata(){
        // The result arrives asynchronously in headPendantListDataLiveData.
        loadDataByData(headPendant);
    }

    /**
     * Builds a flat list for a sectioned view, with a header row each time the star level changes.
     * Goods below star 2 or above 6 are dropped. Example: levels 3, 3, 5 after sorting give header
     * 3, good, good, header 5, good. A null response or an error posts nothing, so the LiveData
     * keeps its previous list.
     */
    private void loadDataByData(final String type){
        model.loadGoodsByType(type, new RequestCallback<List<GoodsBean>>() {
            @Override
            public void onSuccess(List<GoodsBean> data) {
                if(data!=null){
                    // Sorts the response list in place; headers appear once per level only if the
                    // comparator keeps equal star levels next to each other.
                    Collections.sort(data,new GoodsBean.CompareByStar());
                    List<GoodUIBean> grouped = new ArrayList<>();
                    // Starts outside the kept range 2 to 6, so the first kept good always gets a
                    // header row before it.
                    int lastStarLevel = 7;
                    for (GoodsBean bean : data) {
                        if (bean.getStarLeval() >= 2 && bean.getStarLeval() <= 6) {
                            if (bean.getStarLeval() != lastStarLevel) {
                                lastStarLevel = bean.getStarLeval();
                                grouped.add(new GoodUIBean(true, bean.getStarLeval(), ""));
                                grouped.add(new GoodUIBean(bean));
                            } else {
                                grouped.add(new GoodUIBean(bean));
                            }
                        }
                    }
                    // A type that matches none of the four cases builds the list but posts it
                    // nowhere.
                    switch (type) {
                        case headPendant:
                            headPendantListDataLiveData.postValue(grouped);
                            break;
                        case dynamicHead:
                            dynamicHeadDataLiveData.postValue(grouped);
                            break;
                        case colorfulNick:
                            colorfulNickListDataLiveData.postValue(grouped);
                            break;
                        case badge:
                            badgeDataLiveData.postValue(grouped);
                            break;
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * Only publishes the id for preview; nothing is bought or worn.
     */
    public void tryHeadPendant(int id){
        userHeadPendantLiveData.postValue(id);
    }

    public void tryDynamicHead(int id){
        userDynamicHeadLiveData.postValue(id);
    }

    /**
     * Gifts an item by calling GoodsModel.sendFriendDressUp with both user ids and an empty
     * string. On success it inserts a local message of type PrivateDress, built from d_Id and
     * type, as already sent into the conversation keyed by sendUserId. It then shows a toast and
     * updates the balance the result names. A failed insert is ignored, and the toast and balance
     * update do not wait for the insert.
     */
    public void sendFriendDressUp(final String type, final int d_Id, long userid, final long sendUserId) {
        if (model != null) {
            model.sendFriendDressUp(userid, sendUserId, "", new RequestCallback<SendGiftResultBean>() {
                @Override
                public void onSuccess(SendGiftResultBean result) {
                    BaseChatMessage message = new BaseChatMessage();
                    message.time = System.currentTimeMillis();
                    message.messageType = "PrivateDress";
                    message.data = GsonUtil.GsonString(ChatTextMessage.getSelfDressUpMessage(d_Id, type));
                    RongCloudManager.getInstance().insertSendMessage(sendUserId + "", Message.SentStatus.SENT, message, new RongCloudCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {
                            // Lets conversation views know the conversation with sendUserId has a
                            // new message; posted only after the local insert succeeds.
                            EventBus.getDefault().post(new ConversationChanged(sendUserId + ""));
                        }

                        @Override
                        public void onFailed(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                    ToastUtils.showShort(R.string.give_success);
                    // The result type picks which balance to overwrite with getCurrent(): 2 is
                    // gold, 3 is setSuipianNum, and any other value is diamonds.
                    if (result.type == 2) {
                        UserManager.getInstance().setGoldNum(result.getCurrent());
                    } else if (result.type == 3) {
                        UserManager.getInstance().setSuipianNum(result.getCurrent());
                    } else {
                        UserManager.getInstance().setDiamondNum(result.getCurrent());
                    }
                }

                @Override
                public void onError(ApiException e) {
                    errorCodeData.postValue(e.getCode());
                }
            });
        }
    }

    /**
     * Buys an item for the current user and applies the same balance rule as gifting: type 2 gold,
     * 3 setSuipianNum, any other diamonds. The wardrobe is not reloaded here.
     */
    public void buyDressUp(long  goodsId) {
        if (model != null) {
            model.buyDressUp(goodsId, new RequestCallback<SendGiftResultBean>() {
                @Override
                public void onSuccess(SendGiftResultBean data) {
                    ToastUtils.showShort(R.string.buy_dress_up_success);
                    // Stores a true flag in preferences under isNewDressUP after each successful
                    // purchase.
                    SPUtils.getInstance().put("isNewDressUP",true);
                    if (data.type == 2) {
                        UserManager.getInstance().setGoldNum(data.getCurrent());
                    } else if (data.type == 3) {
                        UserManager.getInstance().setSuipianNum(data.getCurrent());
                    } else {
                        UserManager.getInstance().setDiamondNum(data.getCurrent());
                    }
                }
                @Override
                public void onError(ApiException e) {
                    // Failures only post the error code; no toast is shown here.
                    errorCodeData.postValue(e.getCode());
                }
            });
        }
    }

    /**
     * 获取我的装扮
     */
    public void getMyDress() {
        // Section names asked of user_profile for the current user; each maps to a dressWarehouse
        // field handled below.
        final List<String> infoType = new ArrayList<>();
        infoType.add("dressWarehouseBadge");//勋章仓库
        infoType.add("dressWarehouseColourNick");//靓号仓库
        infoType.add("dressWarehouseDynamicHead");//动态头像框仓库
        infoType.add("dressWarehouseHeadpendant");//头饰仓库
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean data) {
                // Each of the four sections is handled the same way. A null section or null data
                // skips it and leaves its LiveData unchanged. Otherwise, an activated header and
                // the current beans come first, then a not-activated header and the special beans.
                // A null or empty group drops its header too, so both empty posts an empty list.
                // Example: one activated and two not-activated items give five rows.
                if (data == null) return;
                if (data.dressWarehouseBadge != null) {
                    UserProfileBean.DressPackBean.DataBean dressPackBeanData = data.dressWarehouseBadge.getData();
                    if (dressPackBeanData != null) {
                        List<MyDressupUiBean> dressupBeans = new ArrayList<>();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> activation = dressPackBeanData.getCurrrentBeans();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> noActiontion = dressPackBeanData.getSpecialBeans();
                        if (activation != null && !activation.isEmpty()) {
                            dressupBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dress_up_activation)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean : activation) {
                                bean.setGoodsType(badge);
                                // An activated bean with status 1 is posted as the worn item; if
                                // several match, later posts replace earlier ones.
                                if (bean.getStatus() == 1) {
                                    dressUpBadge.postValue(bean);
                                }
                                dressupBeans.add(new MyDressupUiBean(bean));
                            }
                        }
                        if (noActiontion != null && !noActiontion.isEmpty()) {
                            dressupBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dress_up_no_activation)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean : noActiontion) {
                                dressupBeans.add(new MyDressupUiBean(bean));
                                // Tags each bean with its category key, as in the activated loop
                                // above.
                                bean.setGoodsType(badge);
                            }
                        }
                        dressWarehouseBadgeLiveData.postValue(dressupBeans);
                    }
                }
                if (data.dressWarehouseColourNick != null) {
                    UserProfileBean.DressPackBean.DataBean dressPackBeanData = data.dressWarehouseColourNick.getData();
                    if (dressPackBeanData != null) {
                        List<MyDressupUiBean> dressupBeans = new ArrayList<>();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> activation = dressPackBeanData.getCurrrentBeans();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> noActiontion = dressPackBeanData.getSpecialBeans();
                        if (activation != null && !activation.isEmpty()) {
                            dressupBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dress_up_activation)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean : activation) {
                                bean.setGoodsType(colorfulNick);
                                if (bean.getStatus() == 1) {
                                    dressUpColourNick.postValue(bean);
                                }
                                dressupBeans.add(new MyDressupUiBean(bean));
                            }
                        }
                        if (noActiontion != null && !noActiontion.isEmpty()) {
                            dressupBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dress_up_no_activation)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean : noActiontion) {
                                bean.setGoodsType(colorfulNick);
                                dressupBeans.add(new MyDressupUiBean(bean));
                            }
                        }
                        dressWarehouseColourNickLiveData.postValue(dressupBeans);
                    }
                }
                if (data.dressWarehouseDynamicHead != null) {
                    UserProfileBean.DressPackBean.DataBean dressPackBeanData = data.dressWarehouseDynamicHead.getData();
                    if (dressPackBeanData != null) {
                        List<MyDressupUiBean> dressupBeans = new ArrayList<>();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> activation = dressPackBeanData.getCurrrentBeans();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> noActiontion = dressPackBeanData.getSpecialBeans();

                        if (activation != null && !activation.isEmpty()) {
                            dressupBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dress_up_activation)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean : activation) {
                                bean.setGoodsType(dynamicHead);
                                if (bean.getStatus() == 1) {
                                    dressUpDynamic.postValue(bean);
                                }
                                dressupBeans.add(new MyDressupUiBean(bean));
                            }
                        }
                        if (noActiontion != null && !noActiontion.isEmpty()) {
                            dressupBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dress_up_no_activation)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean : noActiontion) {
                                bean.setGoodsType(dynamicHead);
                                dressupBeans.add(new MyDressupUiBean(bean));
                            }
                        }
                        dressWarehouseDynamicHeadLiveData.postValue(dressupBeans);
                    }
                }
                if (data.dressWarehouseHeadpendant != null) {
                    UserProfileBean.DressPackBean.DataBean dressPackBeanData = data.dressWarehouseHeadpendant.getData();
                    if (dressPackBeanData != null) {
                        List<MyDressupUiBean> dressupBeans = new ArrayList<>();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> activation = dressPackBeanData.getCurrrentBeans();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> noActiontion = dressPackBeanData.getSpecialBeans();

                        if (activation != null && !activation.isEmpty()) {
                            dressupBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dress_up_activation)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean : activation) {
                                bean.setGoodsType(headPendant);
                                if (bean.getStatus() == 1) {
                                    dressUpPendant.postValue(bean);
                                }
                                dressupBeans.add(new MyDressupUiBean(bean));
                            }
                        }
                        if (noActiontion != null && !noActiontion.isEmpty()) {
                            dressupBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dress_up_no_activation)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean : noActiontion) {
                                bean.setGoodsType(headPendant);
                                dressupBeans.add(new MyDressupUiBean(bean));
                            }
                        }
                        dressWarehouseHeadpendantLiveData.postValue(dressupBeans);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }, UserManager.getInstance().getUserId(), infoType);
    }

    /**
     * Posts the bean to dressUpPendant whatever its category, with no request.
     */
    public void tryDress(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean){
        dressUpPendant.postValue(bean);
    }

    /**
     * 穿戴装扮，未激活且无结束时间的装扮走首次穿戴接口
     */
    public void dressUp(final String type, final UserProfileBean.DressPackBean.DataBean.SpecialBeansBean selectBean){
        // Sets loading state 1 before either request; success sets 2 and failure sets 3.
        loadState.postValue(1);
        // Only a bean with endTime 0 and status 0 takes the first-wear request. Any other bean,
        // such as endTime 0 with status 1, takes the regular dressUp request.
        if (selectBean.getEndTime() == 0 && selectBean.getStatus() == 0) {
            model.firstDressUp(selectBean, new RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>() {
                @Override
                public void onSuccess(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean data) {
                    loadState.postValue(2);
                    // Reloads the user's current dress in UserManager before the local wardrobe
                    // refresh below.
                    UserManager.getInstance().loadCurrentDressUP();
                    if(data!=null) {
                        data.setGoodsId(selectBean.getGoodsId());
                        data.setGoodsType(type);
                        dressUPLiveData.postValue(data);
                    }
                    // Reloads the wardrobe even when the response bean is null, so the worn and
                    // wardrobe LiveData reflect the change.
                    getMyDress();
                }

                @Override
                public void onError(ApiException e) {
                    loadState.postValue(3);
                    errorCodeData.postValue(e.getCode());
                }
            });
        }else{
            model.dressUp(selectBean, new RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>() {
                @Override
                public void onSuccess(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean data) {
                    loadState.postValue(2);
                    UserManager.getInstance().loadCurrentDressUP();
                    if(data!=null){
                        // Copies goodsId and the type argument onto the returned bean before
                        // posting it to dressUPLiveData.
                        data.setGoodsId(selectBean.getGoodsId());
                        data.setGoodsType(type);
                        dressUPLiveData.postValue(data);
                    }
                    getMyDress();
                }

                @Override
                public void onError(ApiException e) {
                    loadState.postValue(3);
                    errorCodeData.postValue(e.getCode());
                }
            });
        }
    }


    /**
     * Exchanges suipian for the given bean. Only a non-null result with type 3 updates the suipian
     * balance; any other result leaves balances alone. On success it sets loadState 2 and reloads
     * the wardrobe through getMyDress; on failure it sets 3 and posts the error code.
     */
    public void exchangeDressUP(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean, int suipian) {
        loadState.postValue(1);
        model.exchangeDressUP(bean,suipian, new RequestCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean resultBean) {
                if (resultBean != null && resultBean.type==3) {
                    UserManager.getInstance().setSuipianNum(resultBean.getCurrent());
                }
                loadState.postValue(2);
                getMyDress();
            }
            @Override
            public void onError(ApiException e) {
                loadState.postValue(3);
                errorCodeData.postValue(e.getCode());
            }
        });
    }
}
