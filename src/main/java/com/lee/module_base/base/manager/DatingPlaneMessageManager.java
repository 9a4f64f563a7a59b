/*
 * Keeps one shared, newest-first list of dating plane entries and publishes it through LiveData.
 * pullOnce replaces the list with the server's and posts the whole list to sourceAll observers.
 * addOne puts a single entry at the front, drops older entries for the same user, and posts only
 * that entry to sourceOne observers. remove(DatingPlaneBean) drops entries by user id and posts
 * the whole list again. refreshCountTime feeds countTime on its own, and observers added with
 * observeForever stay attached until the matching remove call.
 */
package com.lee.module_base.base.manager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lee.module_base.api.bean.room.DatingPlaneBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DatingPlaneMessageManager {

    private DatingPlaneMessageManager() {
        datas = new LinkedList<>();
    }

    private static final DatingPlaneMessageManager INSTANCE = new DatingPlaneMessageManager();

    public static DatingPlaneMessageManager get() {
        return INSTANCE;
    }

    /**
     * Carries the entire list, posted after a full reload or a removal.
     */
    private MutableLiveData<List<DatingPlaneBean>> sourceAll = new MutableLiveData<>();
    /**
     * Carries only the newly added entry, so observers can insert it without taking the whole list
     * again.
     */
    private MutableLiveData<DatingPlaneBean> sourceOne = new MutableLiveData<>();

    public MutableLiveData<Long> countTime = new MutableLiveData<>();

    private List<DatingPlaneBean> datas;

    public void pullOnce() {

        RoomRequest.loadNewPlaneData(new RequestCallback<List<DatingPlaneBean>>() {
            @Override
            public void onSuccess(List<DatingPlaneBean> result) {
                // The list is replaced, not merged, so entries added by addOne before this reply
                // are gone unless the server list also holds them.
                datas.clear();
                datas.addAll(result);
                sourceAll.postValue(datas);
            }

            @Override
            public void onError(ApiException e) {

            }
        });

    }

    public void addOne(DatingPlaneBean message) {
        if (datas != null) {
            Iterator<DatingPlaneBean> iterator = datas.iterator();
            while (iterator.hasNext()) {
                DatingPlaneBean bean = iterator.next();
                // Matching on user id keeps at most one entry per user: a list [A1, B1] receiving
                // A2 becomes [B1] here and then [A2, B1] below.
                if (bean.getUserId() == message.getUserId()) {
                    iterator.remove();
                }
            }
        }

        // Index 0 keeps the newest entry first.
        datas.add(0, message);

        sourceOne.postValue(message);
    }

    public void registerOne(Observer<DatingPlaneBean> observer) {
        sourceOne.observeForever(observer);
    }

    public void registerAll(Observer<List<DatingPlaneBean>> observer) {
        sourceAll.observeForever(observer);
    }

    public void remove(Observer<DatingPlaneBean> sourceOne) {
        this.sourceOne.removeObserver(sourceOne);
    }

    public void removeAll(Observer<List<DatingPlaneBean>> sourceAll) {
        this.sourceAll.removeObserver(sourceAll);
    }

    public void refreshCountTime() {

        RoomRequest.loadCountTime(new RequestCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                countTime.postValue(aLong);
            }

            @Override
            public void onError(ApiException e) {
                // For error code 250002 a countdown is still delivered, read as a long from the
                // collingTime field of the JSON in the error's ext. Other errors, a null ext or
                // unparsable JSON leave countTime unchanged.
                if(e.getCode() == 250002){
                    Object ext = e.getExt();
                    if(ext != null){
                        try {
                            JSONObject jsonObject = new JSONObject(ext.toString());

                            long collingTime = jsonObject.getLong("collingTime");

                            countTime.postValue(collingTime);

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }

                    }
                }
            }
        });

    }

    public void remove(DatingPlaneBean data) {
        if (datas != null && data != null) {
            Iterator<DatingPlaneBean> iterator = datas.iterator();
            while (iterator.hasNext()) {
                DatingPlaneBean bean = iterator.next();
                if (bean.getUserId() == data.getUserId()) {
                    iterator.remove();
                }
            }

            // Posted even when nothing matched, so observers refresh after every call with a
            // non-null entry.
            sourceAll.postValue(datas);
        }
    }
}
