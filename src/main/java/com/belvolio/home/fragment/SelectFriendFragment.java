/*
 * Presents recommended users as a swipeable card stack where the user can like or skip a card,
 * open a profile or join a room. One list, dataList, is shared by the adapter and the swipe
 * callback. The view model's LiveData refills that list in place, and the like and dislike
 * animations remove cards from it when they finish. A like sends a friend request first, and only
 * when that succeeds does it animate the card away and call deleteTimes; a dislike animates at
 * once. The filter button stores a chosen sex in the view model and reloads.
 */
package com.belvolio.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.home.adapter.SelectFriend1Adapter;
import com.belvolio.home.viewmodel.SelectFriendViewModel;
import com.belvolio.util.swipecard.CardConfig;
import com.belvolio.util.swipecard.OverLayCardLayoutManager;
import com.belvolio.util.swipecard.TanTanCallback;
import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.view.cardslidepanel.CardSlidePanel;
import com.lee.module_base.view.dialog.DialogBottomSpaceList;

import java.util.ArrayList;
import java.util.List;

public class SelectFriendFragment extends BaseMVVMFragment<SelectFriendViewModel> {

    CardSlidePanel      slidePanel;
    private List<RecommendBean> dataList = new ArrayList<>();
    RecyclerView recyclerView;
    SelectFriend1Adapter mAdapter;



    float    mScaleRatio       = 0.4f;
    long     mAnimDuration     = 250;                            // 主动卡片移动的动画时间
    /**
     * Tilt in degrees at the end of a swipe: negated for a left swipe, positive for a right one.
     */
    float    mAnimRotateDegrees = 20;
    private CardSlidePanel.CardSwitchListener cardSwitchListener;


    public static SelectFriendFragment newInstance() {
        Bundle args = new Bundle();
        SelectFriendFragment fragment = new SelectFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processLogic() {
        // initRecyclerView creates mAdapter, which the LiveData observer uses, so it must run
        // before initLiveData. loadData is called only after the observer is registered.
        initView(rootView);
        initRecyclerView();
        initLiveData();
        mViewModel.loadData();


    }

    private void initLiveData() {

        mViewModel.selectListLiveData.observe(this, selectList -> {
            // The list is cleared and refilled rather than replaced, because the adapter and
            // TanTanCallback both hold this same object.
            dataList.clear();
            dataList.addAll(selectList);
            mAdapter.notifyDataSetChanged();
        });
    }

    private void initRecyclerView() {
        mAdapter = new SelectFriend1Adapter(dataList);
        recyclerView = rootView.findViewById(R.id.rv_friend);
        ItemTouchHelper.Callback callback;

        recyclerView.setLayoutManager(new OverLayCardLayoutManager());

        CardConfig.initConfig(getContext());
        // The callback gets the same RecyclerView, adapter and dataList that the observer and the
        // swipe animations work on. CardConfig is initialised with the context before it is built.
        callback = new TanTanCallback(recyclerView,mAdapter, dataList);
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RecommendBean item = mAdapter.getItem(position);
            if (item==null){
                return;
            }
            switch (view.getId()){
                case R.id.card_item_content:
                    ARouter.getInstance().build("user_profile").withString("userId", "" + item.getFriendUserId()).navigation(getContext());
                    break;
                case R.id.iv_add_room:
                    // Joins the room id carried by the tapped recommendation.
                    AudioRoomManager.getInstance().joinRoom(getContext(), item.getRoomId());
                    break;

            }

        });

        mAdapter.setAddlike(new SelectFriend1Adapter.addlike() {
            @Override
            public void like(View view, RecommendBean item, int curPos) {
                // onError does nothing, so on a failed request the card simply stays in the stack.
                FriendManager.getInstance().applyFriendFindFriend(item.getFriendUserId(), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        // The position is looked up again when the response arrives, instead of
                        // using curPos, because the list may have been reloaded in the meantime.
                        // If the item is gone, indexOf gives -1 and rightSwipeAnim returns without
                        // animating.
                        rightSwipeAnim(view,dataList.indexOf(item));
                        // This runs on every successful request, even when the card has left the
                        // list and no animation plays.
                        mViewModel.deleteTimes();

                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });

            }

            @Override
            public void disLike(View view, RecommendBean item, int curPos) {
                // A dislike sends no request and animates at once at the adapter's position.
                leftSwipeAnim(view,curPos);

            }
        });

    }

    private void initView(View rootView) {
        rootView.findViewById(R.id.tv_find_friend_select_bt).setOnClickListener(view -> {
            List<DialogBottomSpaceList.Item> itemList = new ArrayList<>();
            // Item ids 1 for male and 2 for female are later cast to int and passed as the sex
            // filter.
            itemList.add(new DialogBottomSpaceList.Item(getString(R.string.male), 1L));
            itemList.add(new DialogBottomSpaceList.Item(getString(R.string.female), 2L));
            DialogBottomSpaceList dialog= new DialogBottomSpaceList(getContext(), AppUtils.getString(R.string.cancel), itemList, new DialogBottomSpaceList.OnDialogItemClickListener() {
                @Override
                public void onDialogItemClick(DialogBottomSpaceList.Item item, int pos) {
                    mViewModel.setSex((int) item.itemId);
                    // The reload replaces the whole stack through the LiveData observer.
                    mViewModel.loadData();//刷新
                }

                @Override
                public void onCancel() {
                }
            });

            dialog.addTitle(getString(R.string.youw_want_like));
            dialog.show();
        });
    }

    /**
     * Slides and tilts a card past the left edge, then drops it from dataList when the animation
     * ends.
     */
    private void leftSwipeAnim(View slideView, final int curPos) {
        if (mAdapter == null || mAdapter.getData().isEmpty())
            return;
        // Out-of-range positions, such as -1 from indexOf, are ignored so that dataList.get cannot
        // throw.
        if (curPos < 0 || curPos >= dataList.size())
            return;
        final RecommendBean swipedItem = dataList.get(curPos);

        // 向左动画弹出
        float endPos = (slideView.getX() + slideView.getWidth());
        // The card moves left by its x plus its width. For example, with x = 40 and width = 300 it
        // moves 340 px, so its left edge ends at -300 and its right edge at 0, just past the
        // parent's left edge.
        TranslateAnimation translateAnim = new TranslateAnimation(0, -endPos, 0, 0);
        RotateAnimation  rotateAnim    = new RotateAnimation(0, -mAnimRotateDegrees, slideView.getX(), slideView.getY()+slideView.getHeight());
        // With false, each child keeps its own interpolator, while setDuration on the set gives
        // both children the same 250 ms.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(mAnimDuration);
        animationSet.addAnimation(translateAnim);
        animationSet.addAnimation(rotateAnim);
        slideView.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The item captured when the swipe started is removed, wherever it now sits in
                // the list. If the list was reloaded and no longer holds it, nothing is removed.
                if (dataList.remove(swipedItem)) {
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Mirror of leftSwipeAnim, with the same guards and captured item, but the card moves endPos
     * to the right and tilts the opposite way.
     */
    private void rightSwipeAnim(View slideView, final int curPos) {
        if (mAdapter == null || mAdapter.getData().isEmpty())
            return;
        if (curPos < 0 || curPos >= dataList.size())
            return;
        final RecommendBean swipedItem = dataList.get(curPos);

        // 向右动画弹出
        float  endPos= (slideView.getX() + slideView.getWidth());
        TranslateAnimation translateAnim = new TranslateAnimation(0, endPos, 0, 0);
        RotateAnimation  rotateAnim    = new RotateAnimation(0, +mAnimRotateDegrees, slideView.getX(), slideView.getY()+slideView.getHeight());

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(mAnimDuration);
        animationSet.addAnimation(translateAnim);
        animationSet.addAnimation(rotateAnim);
        slideView.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same rule as the left swipe: the item removed is the one captured at the start
                // of the animation.
                if (dataList.remove(swipedItem)) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_friend;
    }


}
