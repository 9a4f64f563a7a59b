/*
 * Shows a dialog of hot rooms in a three-column grid, drawn edge to edge behind transparent system
 * bars, where the user can follow rooms one by one or all at once. The adapter keeps the ids of
 * rooms followed from this dialog. setIntegers both tests and records an id, so each room gets at
 * most one follow request per adapter, and convert picks each follow button's background from that
 * list. The room list arrives asynchronously after initView and is applied only if the dialog is
 * still showing. Request results are not acted on.
 */
package com.belvolio.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.request.RoomListRequest;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class RecommendDialog extends CommonDialog {

    private TextView mTvNextButton;
    private RecyclerView mRclView;
    private TextView mTvFollowBt;
    private MyAdapter myAdapter;

    public RecommendDialog(Context context) {
        super(context, R.style.Dialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lets content lay out behind the status and navigation bars, which are made transparent.
        // This is skipped when the dialog has no window.
        if (window != null){
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_recomment, null, false);
    }
    @Override
    protected void initView() {
        mTvNextButton = (TextView) findViewById(R.id.tv_next_button);
        mRclView = (RecyclerView) findViewById(R.id.rcl_view);
        mTvFollowBt = (TextView) findViewById(R.id.tv_follow_bt);
        mTvNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Follow-all collects only the ids setIntegers had not yet recorded, and records them as
        // it goes. With rooms A, B and C where B was followed singly, the list is A and C. An
        // empty adapter yields an empty list.
        RxViewUtils.setOnClickListeners(mTvFollowBt, view->{
            List<RoomBean> data = myAdapter.getData();
            List<Long> list = new ArrayList<>();
                for (RoomBean datum : data) {
                    long roomId = datum.getRoomId();
                    if (!myAdapter.setIntegers(roomId)) {
                        list.add(roomId);
                    }
                }
            // The dialog closes before the batch request is sent, and the request's callbacks do
            // nothing.
            dismiss();
            RoomRequest.followRooms(list, new RequestCallback<String>() {
                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onError(ApiException e) {

                }
            });
        });
        initRclView();
    }

    private void initRclView() {
        mRclView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        myAdapter = new MyAdapter(R.layout.item_recomment_dialog);
        mRclView.setAdapter(myAdapter);

        RoomListRequest.getHomeRoomHotListNew(6,new RequestCallback<List<RoomBean>>() {
            @Override
            public void onSuccess(List<RoomBean> data) {

                // The response can arrive after the dialog was dismissed, so data is applied only
                // while it is showing. A null list leaves the grid empty.
                if (isShowing() && data !=null)
                    myAdapter.setNewData(data);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
        // Fires for the follow button that each row registers in convert. A room already recorded
        // sends nothing, so repeat taps on it are ignored.
        myAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            RoomBean roomBean = myAdapter.getData().get(i);
            if (roomBean != null){
              if (!myAdapter.setIntegers(roomBean.getRoomId())){
                  RoomRequest.follow( roomBean.getRoomId(), new RequestCallback<String>() {
                      @Override
                      public void onSuccess(String data) {

                      }

                      @Override
                      public void onError(ApiException e) {

                      }
                  });
              }
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    static class MyAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder>{
        /**
         * Ids of rooms followed from this dialog. setIntegers keeps this list free of duplicates.
         */
        private List<Long>integers = new ArrayList<>();
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }
        /**
         * Returns true when the id is already recorded and changes nothing. Otherwise it records
         * the id, refreshes every row so its button redraws, and returns false.
         */
        public boolean setIntegers(Long id) {
            if (integers.contains(id)){
                return true;
            }else {
                integers.add(id);
                notifyDataSetChanged();
                return false;
            }
        }

        /**
         * A read-only check that, unlike setIntegers, never records the id.
         */
        public boolean containsIds(Long id){
            return integers.contains(id);
        }
        @Override
        protected void convert(BaseViewHolder helper, RoomBean item) {
            ImageView view = helper.getView(R.id.iv_image);
            ImageUtil.displayStaticImage(view, UrlManager.getRealHeadPath(item.getRoomPicUrl()));
            helper.setText(R.id.tv_user_name,item.getRoomTitle())
                    .addOnClickListener(R.id.tv_follow_bt);

            // One background marks rooms not yet followed here, and the other marks rooms recorded
            // in the id list.
            if (!integers.contains(item.getRoomId())){
                helper.setBackgroundRes(R.id.tv_follow_bt,R.drawable.shape_27c2bf_cor_4);
            }else {
                helper.setBackgroundRes(R.id.tv_follow_bt,R.drawable.shape_a4a6cc_cor_4);
            }
        }
    }
}
