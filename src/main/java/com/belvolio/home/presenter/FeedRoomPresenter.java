/*
 * Backs the home feed. loadData fetches a batch of rooms and the home banners, loadMore fetches
 * another batch and appends only rooms not already held, and clear empties everything. The rooms
 * field is the single list both loads share, and it is handed to the view after every result,
 * success or failure. Banners come from the StaticResourceManager cache when it holds any.
 * Otherwise they come from a HomeBanner fetch, filtered to items whose time window contains the
 * current moment.
 */
package com.belvolio.home.presenter;

import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.common.model.StaticResourceModel;
import com.belvolio.home.contract.FeedRoomContract;
import com.belvolio.home.model.FeedRoomModel;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.staticbean.BannerItemBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class FeedRoomPresenter extends AbstractPresenter<FeedRoomModel, FeedRoomContract.View> implements FeedRoomContract.Presenter {
    /**
     * This is the room count sent on every request. loadMore sends the same count as loadData, and
     * new rooms are told apart only by the contains check there.
     */
    private int length = 30;

    /**
     * The presenter owns this list and passes the list itself, not a copy, to the view.
     */
    private List<RoomBean> rooms = new ArrayList<>();

    @Override
    public void loadData() {
        model.loadHomeRoom(length, new RequestCallback<List<RoomBean>>() {
            @Override
            public void onSuccess(final List<RoomBean> list) {
                // Clearing first makes loadData a full refresh, and a null result leaves the feed
                // empty.
                rooms.clear();
                if (list != null)
                    rooms.addAll(list);
                eachView(view -> view.setNewData(rooms));
            }

            @Override
            public void onError(ApiException e) {
                // On failure the view still receives the held rooms, unchanged.
                eachView(view -> view.setNewData(rooms));
            }
        });
        // The banner load starts right after the room request is sent, not after it returns.
        loadBanner();
    }

    private void loadBanner() {
        List<BannerItemBean> bannerList = StaticResourceManager.getInstance().getBannerList();
        if (bannerList == null || bannerList.size() == 0) {
            StaticResourceModel model = new StaticResourceModel();
            model.getStaticResource(Constant.StaticResourceType.HomeBanner, new RequestCallback<StaticResourceBean>() {
                @Override
                public void onSuccess(StaticResourceBean bean) {
                    // bean is checked for null here, as in the static loads in
                    // DIscoverHeadModel.
                    if (bean != null && bean.banner != null) {
                        List<BannerItemBean> info = bean.banner.info;
                        // An empty info list sends nothing to the view.
                        if (info != null && info.size() != 0) {
                            List<BannerItemBean> data = new ArrayList<>();
                            for (BannerItemBean temp : info) {
                                long l = System.currentTimeMillis();
                                // The clock is read for each item, and both window ends are
                                // excluded. For example, with start 100 and end 200, an item shows
                                // only for times 101 to 199.
                                if (l > temp.getStartTime() && l < temp.getEndTime()) {
                                    data.add(temp);
                                }
                            }
                            eachView(view -> view.setBannerData(data));
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        } else {
            // Cached banners go to the view without the time filter applied to fetched ones.
            eachView(view -> view.setBannerData(bannerList));
        }
    }

    @Override
    public void loadMore() {
        model.loadHomeRoom(length, new RequestCallback<List<RoomBean>>() {
            @Override
            public void onSuccess(List<RoomBean> list) {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        RoomBean bean = list.get(i);
                        // contains relies on RoomBean equality. For example, held [A, B] and
                        // fetched [B, C] give [A, B, C].
                        if (!rooms.contains(bean)) {
                            rooms.add(bean);
                        }
                    }
                }
                eachView(view -> view.setNewData(rooms));
            }

            @Override
            public void onError(ApiException e) {
                eachView(view -> view.setNewData(rooms));
            }
        });
    }

    @Override
    public void clear() {
        // Parent cleanup runs first, then the room list is emptied, so a later loadMore starts
        // from an empty feed.
        super.clear();
        rooms.clear();
    }
}
