/*
 * Shows the feed's rooms page as a single-column list or a two-column grid, with a banner header,
 * pull-to-refresh and load-more. The presenter loads rooms and banners and calls back into
 * setNewData and setBannerData; the fragment renders the results and forwards refresh and
 * load-more requests. EventBus events switch the display mode or force a scroll to the top and a
 * refresh. The fragment itself posts HomeShowRefresh as the user scrolls past one screen height or
 * pulls to refresh. Tapping a room asks for the microphone permission before joining that room.
 */
package com.belvolio.home.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.chat.utils.UCropEntity;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.home.adapter.HomeRoomAdapter;
import com.belvolio.home.bean.FeedRoomListModelEvent;
import com.belvolio.home.contract.FeedRoomContract;
import com.belvolio.home.presenter.FeedRoomPresenter;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.room.event.HomeRefreshData;
import com.lee.module_base.api.bean.room.event.HomeShowRefresh;
import com.lee.module_base.api.bean.staticbean.BannerItemBean;
import com.lee.module_base.base.fragment.AbstractBaseFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhihu.matisse.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedRoomFragment extends AbstractBaseFragment<FeedRoomPresenter> implements FeedRoomContract.View {

    /**
     * Scroll distance in pixels after which HomeShowRefresh(true) is posted. It is read once from
     * the screen height when the class loads.
     */
    private static final int CHANGE_HOME_TAB_DISTANCE = ScreenUtil.getScreenHeight();
    private RecyclerView rclView;
    HomeRoomAdapter adapter;
    private SmartRefreshLayout refreshView;
    private View headView;
    private Banner banner;
    private List<BannerItemBean> bannerItemBeans;
    /**
     * When true, the scroll-triggered load-more is skipped. The pull-up load-more from the refresh
     * layout does not check this flag.
     */
    private boolean isNoMoreData;
    /**
     * Holds whichever manager initRecyclerView built, which may be a GridLayoutManager. Since
     * GridLayoutManager extends LinearLayoutManager, the scroll listener's cast works in both
     * modes.
     */
    private RecyclerView.LayoutManager linearLayoutManager;
    /**
     * Running total of vertical scroll since the last refresh, growing while scrolling down.
     */
    private int scrollY;
    /**
     * True for the list layout, false for the two-column grid. It is replaced from UserManager in
     * initData and from FeedRoomListModelEvent afterwards.
     */
    private boolean isList = true;

    @Override
    protected void initData() {

        // The mode must be read before initView, because initRecyclerView picks the layout manager
        // and item view from it.
        isList = UserManager.getInstance().isFeedRoomListModel();
        registerEvent();
        initView();
    }

    /**
     * Jumps to the first item, then runs the same refresh as a pull-down, which resets scrollY and
     * reloads through the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(HomeRefreshData event) {
        if (rclView != null) {
            rclView.scrollToPosition(0);
        }
        refreshView.autoRefresh();
    }

    /**
     * Rebuilds the list for the new mode. The current rooms carry over to the new adapter, and an
     * automatic refresh follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(FeedRoomListModelEvent event) {
        isList = event.isList();
        initRecyclerView();
    }

    public static FeedRoomFragment newInstance() {
        Bundle bundle = new Bundle();
        FeedRoomFragment fragment = new FeedRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Last visible position that already triggered a scroll load-more, so the same position does
     * not call loadMore twice in a row.
     */
    private int currentItemPosition = 0;
    /**
     * Load-more fires when the last visible item is this many positions before the end.
     */
    private int startLoadMorePosition = 10;


    private void initView() {
        rclView = rootView.findViewById(R.id.rcl_view);
        refreshView = rootView.findViewById(com.belvolio.R.id.refresh_view);
        initRecyclerView();

        rclView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItemPosition = 0;

                if (linearLayoutManager instanceof LinearLayoutManager) {//如果是线性布局
                    lastVisibleItemPosition = ((LinearLayoutManager) linearLayoutManager).findLastVisibleItemPosition();
                }
                // Worked example: with 40 items, a downward scroll that leaves position 30 as the
                // last visible item calls loadMore. Later events at 30 are ignored because
                // currentItemPosition already holds 30. The check is an exact equality, so
                // position 30 must be the last visible item during some scroll event.
                if (lastVisibleItemPosition == (linearLayoutManager.getItemCount()
                        - startLoadMorePosition) && dy > 0 && currentItemPosition != lastVisibleItemPosition) {
                    //加载更多功能的代码
                    currentItemPosition = lastVisibleItemPosition;
                    if (!isNoMoreData) {
                        presenter.loadMore();
                    }
                }
                // Once the total is above the threshold, later events only keep counting and post
                // nothing.
                if (scrollY > CHANGE_HOME_TAB_DISTANCE) {
                    scrollY +=dy;
                    return;
                }

                scrollY +=dy;
                // Posts when the running total reaches one screen height. For example, on a 2000px
                // screen the event fires on the scroll that takes scrollY from 1990 to 2010.
                if (scrollY>=CHANGE_HOME_TAB_DISTANCE){
                    EventBus.getDefault().post(new HomeShowRefresh(true));
                }

            }
        });

        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting scrollY lets the threshold event fire again after a refresh.
                // HomeShowRefresh(false) is posted along with the reload.
                scrollY = 0;
                presenter.loadData();
                EventBus.getDefault().post(new HomeShowRefresh(false));
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();

            }
        });


    }

    private void initRecyclerView() {
        // The old adapter's rooms are reused, so switching modes keeps the shown rooms until the
        // refresh replaces them. On the first call there is no adapter yet, and the list starts
        // empty.
        List<RoomBean> roomList = new ArrayList<>();
        if (adapter != null) {
            roomList = adapter.getData();
        }
        // Clearing headView makes the next setBannerData inflate a fresh banner header and attach
        // it to the new adapter.
        headView = null;
        adapter = null;
        if (isList) {
            linearLayoutManager = new LinearLayoutManager(getContext());
            adapter = new HomeRoomAdapter(com.belvolio.R.layout.item_feed_room_list3, roomList);
        } else {
            // Grid mode uses two columns and its own item layout.
            linearLayoutManager = new GridLayoutManager(getContext(), 2);
            adapter = new HomeRoomAdapter(com.belvolio.R.layout.item_feed_room_list4, roomList);
        }
        rclView.setLayoutManager(linearLayoutManager);
        rclView.setAdapter(adapter);
        adapter.setHeaderAndEmpty(true);
        if (headView != null) {
            adapter.addHeaderView(headView);
        }
        // A refresh follows every rebuild, including the first one from initView, so data loads
        // without a manual pull.
        refreshView.autoRefresh();

        // Taps are ignored when the position is past the data or the item is not a RoomBean.
        // Otherwise the room is joined only after RECORD_AUDIO is granted; a denial does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getData().size() <= position) {
                return;
            }
            if (!(adapter.getItem(position) instanceof RoomBean)) {
                return;
            }
            RoomBean item = (RoomBean) adapter.getItem(position);
            if (item != null) {
                UCropEntity.Builder.create(getContext())
                        .putPermissin(Manifest.permission.RECORD_AUDIO)
                        .build()
                        .start(new UCropEntity.OnPermission() {
                            @Override
                            public void permissionSuccess() {
                                AudioRoomManager.getInstance().joinRoom(getContext(), item.getRoomId(), "");
                                // The lambda parameter named adapter hides the field, so the field
                                // is reached through FeedRoomFragment.this to get
                                // HomeRoomAdapter's footmark methods. It refers to whichever
                                // adapter is current when the permission result arrives.
                                HomeRoomAdapter roomAdapter = FeedRoomFragment.this.adapter;
                                roomAdapter.setFootMark(item.getRoomId(), true);
                                roomAdapter.refreshNotifyItemChanged(position);
                            }

                            @Override
                            public void permissionFailed(Throwable e) {

                            }
                        });

            }
        });



    }

    @Override
    public void setNewData(List<RoomBean> roomUserBeans) {

        // Returns early when isFinish reports true, so no views are touched.
        if (isFinish()) {
            return;
        }
        // Stops both the refresh and the load-more indicators, then calls initTag before replacing
        // the adapter's list.
        refreshView.finishLoadMore();
        refreshView.finishRefresh();
        adapter.initTag();
        adapter.setNewData(roomUserBeans);
    }

    @Override
    public void setBannerData(List<BannerItemBean> bannerItemBeans) {
        // Stored for the banner click handler, which reads the list at tap time.
        this.bannerItemBeans = bannerItemBeans;
        // The header is added only when none exists for the current adapter; headView is null
        // again after each initRecyclerView.
        if (headView == null) {
            adapter.addHeaderView(getHeadView());
        }
        // An empty list removes the header. A non-empty list hands the BannerItemBean objects
        // themselves to the banner, as GlideImageLoader expects, and starts it.
        if (bannerItemBeans.size() == 0) {
            if (headView != null) {
                adapter.removeHeaderView(headView);
            }

        } else {

            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(bannerItemBeans);
            banner.start();
        }

        // Returns the list to its first position after banner data is applied.
        rclView.scrollToPosition(0);

    }

    @Override
    public void setOnLineData(List<String> disPlayUsers) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(int errorCode) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_feed_room;
    }

    /**
     * Inflates the header and keeps it and its banner in fields. The banner gets a zoom-out slide
     * transition and a 5000 ms delay.
     */
    private View getHeadView() {
        headView = getLayoutInflater().inflate(com.belvolio.R.layout.feed_room_head_view, null);
        banner = headView.findViewById(com.belvolio.R.id.banner);
        banner.setBannerAnimation(Transformer.ZoomOutSlide);
        banner.setDelayTime(5000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Link 2 opens the uri as a web page. Link 1 treats the uri as a numeric room id,
                // so "123" joins room 123, and a parse failure is only logged. Any other link
                // value does nothing.
                if (bannerItemBeans.size() <= position) {
                    return;
                }
                BannerItemBean itemBean = bannerItemBeans.get(position);
                if (itemBean == null) {
                    return;
                }
                String uri = itemBean.getUri();
                if (itemBean.getLink() == 2) {
                    WebViewActivity.jumpActivity(getContext(), uri);

                } else if (itemBean.getLink() == 1) {
                    try {
                        long id = Long.parseLong(uri);
                        AudioRoomManager.getInstance().joinRoom(getContext(), id);
                    } catch (Exception e) {
                        LogUtils.i("banner 房间id解析失败");
                    }

                }
            }
        });
        return headView;

    }


    /**
     * Renders banner items. Each object is cast to BannerItemBean, so setImages must receive
     * BannerItemBean elements. The item's image path is resolved through
     * UrlManager.getRealHeadPath before display.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object obj, ImageView imageView) {

            BannerItemBean item = (BannerItemBean) obj;
            ImageUtil.displayStaticImage(imageView, UrlManager.getRealHeadPath(item.getImage()));
        }

        @Override
        public ImageView createImageView(Context context) {
            // Each banner image gets a 16px corner radius and its own click handler that navigates
            // to the "room" route.
            RoundedImageView imageView = new RoundedImageView(context);
            imageView.setCornerRadius(16);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("room").navigation(getContext());
                }
            });
            return imageView;
        }
    }
}
