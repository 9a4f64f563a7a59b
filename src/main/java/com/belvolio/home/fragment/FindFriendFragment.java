/*
 * Shows recommended users as cards along a vertical path in a RecyclerView, lets the user like the
 * current card, and lets them filter recommendations by sex. initData registers for EventBus
 * events, builds the views, shows a loading dialog and asks the presenter for data. The presenter
 * answers through setData, which dismisses the dialog and fills the adapter. currentPosition is
 * shared state: the layout manager's selection callback sets it, and both the heart button and the
 * LongClickAddFriend event read it to pick the liked user, advance it with wrap-around and scroll
 * to the next card. Scrolling dims and disables the heart button until a card is selected again.
 */
package com.belvolio.home.fragment;

import android.graphics.Path;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.home.adapter.FindFriendAdapter;
import com.belvolio.home.contract.FindFriendContract;
import com.belvolio.home.presenter.FindFriendPresenter;
import com.belvolio.home.view.AlphaPathLayoutManager;
import com.belvolio.home.view.WaveView;
import com.belvolio.widget.like.TCHeartLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.event.LongClickAddFriend;
import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.base.fragment.AbstractBaseFragment;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.EventBusUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.SoundUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.utils.VibratorUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.DialogBottomSpaceList;
import com.wuyr.pathlayoutmanager.PathLayoutManager;
import com.zhihu.matisse.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFriendFragment extends AbstractBaseFragment<FindFriendPresenter> implements Consumer<View>, FindFriendContract.View {

    private RecyclerView rvUserList;
    private AlphaPathLayoutManager layoutManager;
    private FindFriendAdapter adapter;
    private ImageView lightView;
    private View mTvFindFriendSelectBt;
    private WaveView wave_view;
    private ImageView ivCP;
    private TCHeartLayout animCp;


    /**
     * Index of the card treated as current, starting at 0; onSelected sets it and each like
     * advances it.
     */
    private int currentPosition;

    @Override
    protected void initData() {
        EventBusUtils.register(this);
        initView();
        LoadingDialog.getInstance(getContext()).show();
        loadData();
    }

    /**
     * Runs on the main thread because it touches views and the layout manager. The sound plays
     * even when the index is out of range, for example before any data has arrived, but nothing
     * else happens then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void longClickEvent(LongClickAddFriend event) {
        SoundUtils.getInstance().playSound(SoundUtils.SOUND_LIKE);
        if (currentPosition >= 0 && currentPosition < adapter.getData().size()) {
            animCp.addFavor();
            long liked = adapter.getData().get(currentPosition).getFriendUserId();
            // Advance with wrap-around: with 3 cards and currentPosition 2, it becomes 3 and is
            // reset to 0, so liking loops back to the first card.
            currentPosition++;
            if (currentPosition >= adapter.getData().size()) {
                currentPosition = 0;
            }
            // Both callbacks are empty, so the UI moves on to the next card whatever the request
            // result is.
            FriendManager.getInstance().applyFriendFindFriend(liked, new RequestCallback<String>() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onError(ApiException e) {

                }
            });
            // Moves to the next card; while it moves, the scroll listener dims and disables the
            // heart button.
            layoutManager.smoothScrollToPosition(currentPosition);
        }
    }

    private void loadData() {
        presenter.loadData();
    }

    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_find_friend;
    }

    public static FindFriendFragment newInstance() {
        Bundle args = new Bundle();
        FindFriendFragment fragment = new FindFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after rootView exists and before loadData, since setData and every listener rely on
     * the adapter, layout manager and views assigned here.
     */
    private void initView() {

        // Created first so the scroll, pre-draw and selection listeners below can attach to it.
        layoutManager = getLayoutManager();
        rvUserList = rootView.findViewById(R.id.rcl_view);
        lightView = rootView.findViewById(com.belvolio.R.id.id_iv_light);
        wave_view = rootView.findViewById(com.belvolio.R.id.id_wave_view);
        rvUserList.setLayoutManager(layoutManager);

        mTvFindFriendSelectBt = rootView.findViewById(com.belvolio.R.id.tv_find_friend_select_bt);
        ivCP = rootView.findViewById(com.belvolio.R.id.id_iv_cp);
        animCp = rootView.findViewById(com.belvolio.R.id.anim_cp);
        RxViewUtils.setOnClickListeners(mTvFindFriendSelectBt, this);
        adapter = new FindFriendAdapter(com.belvolio.R.layout.item_find_friend_list);
        rvUserList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field rather than the parameter;
                // BaseQuickAdapter returns null for a position outside its data, and that case is
                // skipped.
                RecommendBean recommendBean = FindFriendFragment.this.adapter.getItem(position);
                if (recommendBean == null) {
                    return;
                }
                // The numeric friend id is passed as a string under the userId key.
                ARouter.getInstance().build("user_profile").withString("userId", recommendBean.getFriendUserId() + "").navigation(getContext());
            }
        });

        rvUserList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动时委托不可点击
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    // Any non-idle state, dragging or settling, dims and disables the heart button
                    // and hides the wave and the light. onSelected later restores the button's
                    // alpha and enabled state and shows the light again.
                    ivCP.setAlpha(0.5f);
                    wave_view.setVisibility(View.GONE);
                    ivCP.setEnabled(false);
                    lightView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //根据RecyclerView本身的高设置Path的位置，高度不为0时移除监听
        rvUserList.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Returning false cancels the current draw pass when there is no list to measure.
                if (rvUserList == null) {
                    return false;
                }
                // Before the first layout the height is 0, so the path is rebuilt on every
                // pre-draw until a real height is seen.
                int height = rvUserList.getHeight();
                Path path = new Path();
                //竖直方向的路径，上下各超出半个item高度
                path.moveTo(ScreenUtil.dp2px(180f), (ScreenUtil.dp2px(-120f) / 2));
                path.lineTo(ScreenUtil.dp2px(180f), (ScreenUtil.dp2px(120f) / 2) + height);
                // The path is a vertical line at x = 180dp. Items are 120dp tall, so it starts
                // half an item above the top and ends half an item below the bottom; for a 1000px
                // list it ends at 1000px plus 60dp.
                layoutManager.updatePath(path);
                // Once a non-zero height has shaped the path, the list jumps to the first card and
                // the listener removes itself, so the path stops being rebuilt.
                if (height != 0) {
                    layoutManager.scrollToPosition(0);
                    rvUserList.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });

        //选中item后恢复按钮，并按性别显示光圈
        layoutManager.setOnItemSelectedListener(new PathLayoutManager.OnItemSelectedListener() {
            @Override
            public void onSelected(int position) {
                ivCP.setAlpha(1);
                ivCP.setEnabled(true);
                // Keeps the index in step with the card the layout manager settled on, so the next
                // like targets that card.
                if (currentPosition != position) {
                    currentPosition = position;
                }
                // A reload is requested on every selection; setData then replaces the adapter
                // contents with the presenter's answer.
                loadData();
                VibratorUtils.getInstance().vibrate(30);
                // Guards against a selection reported while the adapter holds fewer items than the
                // selected position.
                if (adapter.getData().size() <= position) {
                    return;
                }
                RecommendBean userBean = adapter.getData().get(position);
                if (userBean != null) {
                    // Sex value 1 shows the male light; any other value, including 2, shows the
                    // female one.
                    if (userBean.getSex() == 1) {
                        lightView.setImageResource(com.belvolio.R.drawable.ic_light_male);
                    } else {
                        lightView.setImageResource(com.belvolio.R.drawable.ic_light_female);
                    }
                    lightView.setVisibility(View.VISIBLE);
                }
                wave_view.start();
            }
        });


        ivCP.setSoundEffectsEnabled(true);
        ivCP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundUtils.getInstance().playSound(SoundUtils.SOUND_LIKE);
                // Same flow as longClickEvent: like the card shown, request friendship, move to
                // the next item with wrap-around and scroll there.
                if (currentPosition >= 0 && currentPosition < adapter.getData().size()) {
                    animCp.addFavor();
                    long liked = adapter.getData().get(currentPosition).getFriendUserId();
                    currentPosition++;
                    if (currentPosition >= adapter.getData().size()) {
                        currentPosition = 0;
                    }
                    FriendManager.getInstance().applyFriendFindFriend(liked, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onError(ApiException e) {

                        }
                    });
                    layoutManager.smoothScrollToPosition(currentPosition);
                }
            }
        });
    }

    /**
     * Items are spaced 120dp apart along the path, which matches the half-item overshoot used when
     * the path is built. Auto-select with fraction 0.5 lets the layout manager pick a selected
     * card by itself and report it through onSelected.
     */
    @NonNull
    private AlphaPathLayoutManager getLayoutManager() {
        //创建一个PathLayoutManager对象，Item沿一条竖直的路径排列
        AlphaPathLayoutManager layoutManager = new AlphaPathLayoutManager(getContext(), null, ScreenUtil.dp2px(120f), 1);
        layoutManager.setScrollMode(2);
        //自动选中item
        layoutManager.setAutoSelect(true);
        layoutManager.setAutoSelectFraction(0.5f);
        return layoutManager;
    }


    /**
     * Click consumer registered through RxViewUtils for the filter button; the id check ignores
     * any other view passed in.
     */
    @Override
    public void accept(View view) {
        if (view.getId() == com.belvolio.R.id.tv_find_friend_select_bt) {
            List<DialogBottomSpaceList.Item> list = new ArrayList<>();
            // Item ids 1 and 2 are the sex values handed to the presenter, and 1 matches the male
            // check in onSelected.
            list.add(new DialogBottomSpaceList.Item(getString(com.belvolio.R.string.male), 1));
            list.add(new DialogBottomSpaceList.Item(getString(com.belvolio.R.string.female), 2));
            DialogBottomSpaceList dialog = new DialogBottomSpaceList(getContext(), AppUtils.getString(com.belvolio.R.string.cancel), list, new DialogBottomSpaceList.OnDialogItemClickListener() {
                @Override
                public void onDialogItemClick(DialogBottomSpaceList.Item item, int position) {
                    // The filter is set before loadData is called below, so the reload follows the
                    // new choice.
                    presenter.setSex((int) item.itemId);
                    //重置光圈
                    if ((int) item.itemId == 1) {
                        lightView.setImageResource(com.belvolio.R.drawable.ic_light_male);
                    } else {
                        lightView.setImageResource(com.belvolio.R.drawable.ic_light_female);
                    }
                    lightView.setVisibility(View.VISIBLE);
                    loadData();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.addTitle(getString(com.belvolio.R.string.youw_want_like));
            dialog.show();
        }
    }

    @Override
    public void error(int code) {
        // Errors are only logged with their code.
        LogUtils.i("error===" + code);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the fragment stops receiving
        // LongClickAddFriend events.
        EventBusUtils.unregister(this);
    }

    @Override
    public void setData(List<RecommendBean> data) {
        // Dismisses the dialog shown in initData. setNewData replaces the previous list, so
        // currentPosition may point past the new end, which both like handlers check before use.
        LoadingDialog.getInstance(getContext()).dismiss();
        adapter.setNewData(data);
    }
}
