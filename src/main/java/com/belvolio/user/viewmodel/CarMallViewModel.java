/*
 * Backs the car shop. It lists cars for sale, loads the user's own car warehouse, and runs buy,
 * use, gift and ask-for-car requests through one GoodsModel. Results go out through LiveData:
 * carListLiveData and myCarLiveData carry the lists, errorCodeData carries server error codes, and
 * the inherited loadState tracks buy and use progress. Buying and using a car both end by calling
 * getMyDress, so the warehouse list reloads after each change. Gifting and asking also write a
 * chat message into the friend's conversation through RongCloudManager and post
 * ConversationChanged on EventBus.
 */
package com.belvolio.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.user.model.GoodsModel;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.user.GoodsBean;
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
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarMallViewModel extends BaseViewModel {

    /**
     * Created once in the constructor and shared by all request methods.
     */
    private final GoodsModel model;

    public MutableLiveData<List<GoodsBean>> carListLiveData = new MutableLiveData<>();
    public MutableLiveData<List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>> myCarLiveData = new MutableLiveData<>();

    /**
     * Receives ApiException codes from the gift, buy, use and ask requests; the list loads do not
     * post here.
     */
    public MutableLiveData<Integer> errorCodeData = new MutableLiveData<>();


    public CarMallViewModel(Application application) {
        super(application);
        model = new GoodsModel();
    }


    public void loadCar() {
        model.loadGoodsByType("car", new RequestCallback<List<GoodsBean>>() {
            @Override
            public void onSuccess(List<GoodsBean> data) {
                List<GoodsBean> gifts = new ArrayList<>();
                // Null data posts nothing, while an error posts an empty list, so observers can
                // clear their view.
                if (data != null) {
                    for (GoodsBean goodsBean : data) {
                        // Keeps only goods that DressUpManager knows as cars and attaches that car
                        // data; the id is narrowed to int for the lookup, and goods with no
                        // matching car are dropped.
                        CarItemBean carById = DressUpManager.getCarById((int) (long) goodsBean.getGoodsId());
                        if (carById != null) {
                            goodsBean.setCarItemBean(carById);
                            gifts.add(goodsBean);
                        }
                    }
                    carListLiveData.postValue(gifts);
                }
            }

            @Override
            public void onError(ApiException e) {
                carListLiveData.postValue(new ArrayList<>());
            }
        });
    }

    public void getMyDress() {
        // Asks the profile request for only the carWarehouse section of the current user.
        List<String> dressUpTye = new ArrayList<>();
        dressUpTye.add("carWarehouse");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean data) {
                if (data == null)
                    return;
                UserProfileBean.DressPackBean carWarehouse = data.carWarehouse;
                if (carWarehouse != null) {
                    UserProfileBean.DressPackBean.DataBean carWarehouseData = carWarehouse.getData();
                    if (carWarehouseData != null) {
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> specialBeans = carWarehouseData.getSpecialBeans();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> currrentBeans = carWarehouseData.getCurrrentBeans();
                        // currrentBeans go first, then specialBeans; null lists are skipped, so an
                        // empty result still posts an empty list.
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> datas = new ArrayList<>();
                        if (currrentBeans != null)
                            datas.addAll(currrentBeans);
                        if (specialBeans != null)
                            datas.addAll(specialBeans);
                        myCarLiveData.postValue(datas);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }, UserManager.getInstance().getUserId(), dressUpTye);
    }

    /**
     * The request carries carPrice, friendId and dynamicId; goodsId goes only into the chat
     * message.
     */
    public void sendFriendDressUp(long carPrice, final int goodsId, long friendId, String dynamicId) {
        if (model != null) {
            model.sendFriendDressUp(carPrice, friendId, dynamicId, new RequestCallback<SendGiftResultBean>() {
                @Override
                public void onSuccess(SendGiftResultBean data) {
                    ToastUtils.showShort(R.string.give_success);
                    // The response type selects which balance takes the returned current amount: 2
                    // sets gold, 3 sets the suipian count, any other value sets diamonds.
                    if (data.type == 2) {
                        UserManager.getInstance().setGoldNum(data.getCurrent());
                    } else if (data.type == 3) {
                        UserManager.getInstance().setSuipianNum(data.getCurrent());
                    } else {
                        UserManager.getInstance().setDiamondNum(data.getCurrent());
                    }
                    BaseChatMessage baseChatMessage = new BaseChatMessage();
                    baseChatMessage.time = System.currentTimeMillis();
                    baseChatMessage.messageType = "SendCar";
                    baseChatMessage.data = GsonUtil.GsonString(ChatTextMessage.getDressUpMessage(dynamicId, goodsId, "car"));

                    // The message is stored in the friend's conversation with status SENT, and
                    // ConversationChanged is posted only after that insert succeeds; an insert
                    // failure is silent.
                    RongCloudManager.getInstance().insertSendMessage(String.valueOf(friendId), Message.SentStatus.SENT,
                            baseChatMessage, new RongCloudCallback<Message>() {
                                @Override
                                public void onSuccess(Message message) {
                                    EventBus.getDefault().post(new ConversationChanged(friendId + ""));
                                }

                                @Override
                                public void onFailed(RongIMClient.ErrorCode msg) {

                                }
                            });

                }

                @Override
                public void onError(ApiException e) {
                    errorCodeData.postValue(e.getCode());

                }
            });
        }

    }

    public void buyDressUp(long goodsId) {
        // Posts 1 before the request and 2 when it ends, on success and on error alike.
        loadState.postValue(1);
        if (model != null) {
            model.buyDressUp(goodsId, new RequestCallback<SendGiftResultBean>() {
                @Override
                public void onSuccess(SendGiftResultBean data) {
                    loadState.postValue(2);
                    ToastUtils.showShort(R.string.success);
                    if (data.type == 2) {
                        UserManager.getInstance().setGoldNum(data.getCurrent());
                    } else if (data.type == 3) {
                        UserManager.getInstance().setSuipianNum(data.getCurrent());
                    } else {
                        UserManager.getInstance().setDiamondNum(data.getCurrent());
                    }
                    // Reloads the warehouse so the bought car shows up in myCarLiveData.
                    getMyDress();

                }

                @Override
                public void onError(ApiException e) {
                    loadState.postValue(2);
                    errorCodeData.postValue(e.getCode());

                }
            });
        }
    }

    public void useDressUp(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean selectBean) {
        loadState.postValue(1);
        // An item with endTime 0 and status 0 goes through firstDressUp; every other item goes
        // through dressUp.
        if (selectBean.getEndTime() == 0 && selectBean.getStatus() == 0) {
            model.firstDressUp(selectBean, new RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>() {
                @Override
                public void onSuccess(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean data) {
                    loadState.postValue(2);
                    getMyDress();
                    // Takes the current car id from the requested bean, not from the response.
                    UserManager.getInstance().setCarId(selectBean.getGoodsId());
                }

                @Override
                public void onError(ApiException e) {
                    // A failed use posts 3 to loadState, where a failed buy posts 2.
                    loadState.postValue(3);
                    errorCodeData.postValue(e.getCode());
                }
            });
        } else {
            model.dressUp(selectBean, new RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>() {
                @Override
                public void onSuccess(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean data) {
                    loadState.postValue(2);
                    if (data != null) {
                        // Response status 1 makes the returned goods id the current car; any other
                        // status sets it to 0, so status 0 for goods 12 gives car id 0. A null
                        // response leaves the car id as it was.
                        if (data.getStatus() == 1) {
                            UserManager.getInstance().setCarId(data.getGoodsId());
                        } else {
                            UserManager.getInstance().setCarId(0);
                        }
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
     * receiveGoodsId is used as the conversation target id and, narrowed to int, inside the
     * message; the server's response string is passed as the first argument of getAskCarMessage.
     */
    public void askFriendCar(long coachId, long receiveGoodsId, long carId, int price) {
        if (model != null) {
            model.askFriendDressUp(coachId, receiveGoodsId, carId, price, new RequestCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    BaseChatMessage baseChatMessage = new BaseChatMessage();
                    baseChatMessage.time = System.currentTimeMillis();
                    baseChatMessage.messageType = "AskForCar";
                    baseChatMessage.data = GsonUtil.GsonString(ChatTextMessage.getAskCarMessage(data,carId,coachId,price, UserManager.getInstance().getUserBean(),(int)receiveGoodsId,"AskForCar"));

                    RongCloudManager.getInstance().insertSendMessage("" + receiveGoodsId, Message.SentStatus.SENT,
                            baseChatMessage, new RongCloudCallback<Message>() {
                                @Override
                                public void onSuccess(Message message) {
                                    EventBus.getDefault().post(new ConversationChanged("" + receiveGoodsId));
                                }

                                @Override
                                public void onFailed(RongIMClient.ErrorCode msg) {

                                }
                            });
                    // Shown as soon as the insert is started, without waiting for its callback.
                    ToastUtils.showLong(R.string.success);
                }

                @Override
                public void onError(ApiException e) {
                    // Failures post only the error code; no chat message is inserted.
                    errorCodeData.postValue(e.getCode());
                }
            });
        }
    }


}
