/*
 * Keeps the process-wide state of which friends are online or in rooms, and publishes it through
 * two LiveData fields. loadData schedules repeated calls to loadCount, which posts a single
 * OnlineBean summary. load splits all friend IDs into batches of 50 and requests each batch. It
 * merges the replies into roomOnlineBeans without duplicates and posts the merged list once every
 * batch has answered. The shared count field ties those batch replies together, and destroy
 * cancels the timer and empties the list.
 */
package com.lee.module_base.base.manager;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.friend.FriendOnlineBean;
import com.lee.module_base.api.bean.friend.OnlineBean;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.RxTimer;

import java.util.ArrayList;
import java.util.List;

public class OnLineFriendManager {

    private static OnLineFriendManager manager = new OnLineFriendManager();

    private OnLineFriendManager() {

    }

    public static OnLineFriendManager getInstance() {
        return manager;
    }

    /**
     * Live list handed out directly by the getter and posted to liveData, so later clears and adds
     * by load are seen through every reference held to it.
     */
    private List<FriendOnlineBean> roomOnlineBeans = new ArrayList<>();

    public  List<FriendOnlineBean> getRoomOnlineBeans(){
        return roomOnlineBeans;
    }

    public MutableLiveData<List<FriendOnlineBean>> liveData = new MutableLiveData<>();
    public MutableLiveData<OnlineBean> onLineLiveData = new MutableLiveData<>();

    /**
     * Number of batch replies received in the current load round; it is reset to zero after the
     * round posts.
     */
    private int count = 0;

    private RxTimer rxTimer =new RxTimer();

    /**
     * Each tick runs only loadCount; the room list is refreshed only when load is called. The old
     * timer is cancelled before a new interval is set.
     */
    public void loadData(){
        if (rxTimer == null){
            rxTimer = new RxTimer();
        }

        rxTimer.cancel();
        rxTimer.interval(10000, 60000, number -> {
            loadCount();
        });
    }

    public void  load(){
        if (!UserManager.getInstance().isLogin()){
            return;
        }
        // With no friends, createList returns no batches, so no request is sent and liveData is
        // not posted; only this clear takes effect.
        roomOnlineBeans.clear();
        List<List<String>> lists = createList(FriendManager.getInstance().getAllFriendList(),50);

        for (List<String> list : lists){
            FriendRequest.getFriendInRoomList(list, new RequestCallback<List<FriendOnlineBean>>() {
                @Override
                public void onSuccess(List<FriendOnlineBean> data) {
                    if (count == 0){
                        roomOnlineBeans.clear();
                    }
                    if (data != null){
                        for (FriendOnlineBean onlineBean : data){
                            if (!roomOnlineBeans.contains(onlineBean)){
                                roomOnlineBeans.add(onlineBean);
                            }
                        }
                    }
                    count ++;
                    // Posts only once every batch has replied, then resets for the next round. A
                    // failed batch also counts, so the round still completes.
                    if (count>= lists.size()){
                        liveData.postValue(roomOnlineBeans);
                        count = 0;
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // A failed batch counts as a reply with no friends in rooms.
                    onSuccess(null);
                }
            });
        }


    }

    public void loadCount(){
        FriendRequest.getFriendInRoom(new RequestCallback<OnlineBean>() {
            @Override
            public void onSuccess(OnlineBean data) {
                if (data != null){
                    onLineLiveData.postValue(data);
                }

            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }


    /**
     * Splits the friends into ID strings, num per batch, with the last batch holding the
     * remainder. Example: 120 friends with num 50 gives count 3 and batches of 50, 50 and 20;
     * exactly 100 friends gives 2 full batches.
     */
    private static List<List<String>> createList(List<FriendInfoBean> data ,  int num) {
        List<List<String>> list = new ArrayList<List<String>>();

        int count ;
        if (data.size() % num == 0){
            count = data.size() / num;
        }else {
            count = data.size() / num + 1;
        }

        for (int index = 0; index <count ; index++) {
            List<String> subList = new ArrayList<String>();
            // subIndex: rules of inner loop, especially the number of inner loop.
            for (int subIndex = index * num; subIndex <= num *(index+1) - 1; subIndex++ ) {
                // To avoid out of bounds of array, so remove and discard redundant values.
                if (subIndex <= data.size() - 1) {
                    subList.add(""+data.get(subIndex).getFriendUserId());
                }
            }
            list.add(subList);
        }
        return list;
    }

    public void destroy(){
        if (rxTimer != null){
            rxTimer.cancel();
        }

        roomOnlineBeans.clear();
    }

}
