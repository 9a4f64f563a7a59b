/*
 * A panel listing recent dating-plane messages. Its data comes from two observers registered with
 * DatingPlaneMessageManager in init: observerOne passes single new messages to handleOne, and
 * observerAll passes whole lists to handleList. In TYPE_PART mode the list keeps at most three
 * newest items and wraps its height. In TYPE_ALL it keeps every item and fills the parent. destroy
 * is the only place the observers are unregistered.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.activity.DatingPlaneActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.DatingPlaneBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.DatingPlaneMessageManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class DatingPlaneView extends ConstraintLayout {

    /**
     * Partial mode: at most three items, height wraps content.
     */
    public static final int TYPE_PART = 1;
    /**
     * Full mode: no item cap, height matches the parent.
     */
    public static final int TYPE_ALL = 2;

    private MyAdapter adapter;
    RecyclerView recyclerView;
    private OnUserShowListener listener;

    private TextView tvTitle;
    private int type = TYPE_PART;
    private boolean firstVisible = true;


    public DatingPlaneView(Context context) {
        super(context);
        init();
    }

    public DatingPlaneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DatingPlaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_dating_plane, this);
        recyclerView = findViewById(R.id.recycler_view);
        tvTitle=findViewById(R.id.tv_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The title opens the full dating-plane screen. Taps on rows are handled below.
        tvTitle.setOnClickListener(v -> DatingPlaneActivity.jump(getContext()));
        // The observer fields are initialised before the constructor body runs init, so they are
        // non-null here.
        DatingPlaneMessageManager.get().registerOne(observerOne);
        DatingPlaneMessageManager.get().registerAll(observerAll);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DatingPlaneBean item = DatingPlaneView.this.adapter.getItem(position);
                if (item==null){
                    return;
                }
                switch (view.getId()){
                    case R.id.iv_bg:
                        // Tapping the row background joins the item's room, passing the sender's
                        // nickname.
                        AudioRoomManager.getInstance().joinRoom(getContext(),item.getRoomId(),
                                "",item.getNickName());
                        break;
                    case R.id.iv_head:
                        UserProfileActivity.Companion
                                .jumpActivity(getContext(), String.valueOf(item.getUserId()));
                        break;
                }

            }
        });
        // Applies the default TYPE_PART height before any setType call. pullOnce then asks the
        // manager for data, which comes back through the observers.
        changeMode();
        DatingPlaneMessageManager.get().pullOnce();
    }
    public void setOnUserShowListener(OnUserShowListener listener){
        this.listener=listener;
    }
    private Observer observerOne=new Observer<DatingPlaneBean>() {
        @Override
        public void onChanged(DatingPlaneBean datingPlaneBean) {
            handleOne(datingPlaneBean);
        }
    };
    private Observer observerAll=new Observer<List<DatingPlaneBean>>() {
        @Override
        public void onChanged(List<DatingPlaneBean> datingPlaneBeans) {
            handleList(datingPlaneBeans);
        }
    };


    /**
     * A null item is ignored, and the view's visibility is left as it was.
     */
    private void handleOne(DatingPlaneBean item) {
        if(item==null){
            return;
        }
        List<DatingPlaneBean> data = adapter.getData();
        // Removes any earlier entry from the same user, so each user appears at most once and the
        // new message goes to the top.
        for(int i=0;i<data.size();i++){
            if(data.get(i).getUserId()==item.getUserId()){
                adapter.getData().remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }

        }
        if(type==TYPE_ALL){
            adapter.addData(0,item);
        }else {
            // Example in TYPE_PART with three rows and a new user: the last row is removed,
            // leaving 2, then the new item is added, giving 3. If the user was already listed, the
            // removal above leaves 2, so this branch adds the item and the count is 3 again.
            if(adapter.getItemCount()<3){
                adapter.addData(0,item);
                // The list height wraps its content in this mode, so growing the list needs a new
                // layout pass.
                requestLayout();
            }else {
                adapter.remove(adapter.getItemCount()-1);
                adapter.addData(0,item);
            }

        }
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    private void handleList(List<DatingPlaneBean> datingPlaneBeans) {
        if(datingPlaneBeans==null){
            return;
        }
        // Copied so that cutting and clearing never touch the caller's list. For example, five
        // items in TYPE_PART become the first three.
        List<DatingPlaneBean> temp=new ArrayList<>(datingPlaneBeans);
        if(type==TYPE_PART&&temp!=null&&temp.size()>3){
            temp=temp.subList(0,3);
        }
        // The adapter's own list is refilled in place, then everything is redrawn once.
        adapter.getData().clear();
        adapter.getData().addAll(temp);
        adapter.notifyDataSetChanged();

        if (adapter.getData() == null || adapter.getData().size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

    }

    /**
     * Only changes the RecyclerView height. Items already shown are not trimmed.
     */
    private void changeMode() {
        if (type == TYPE_PART) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Switching to TYPE_PART keeps the rows already shown. handleList applies the three-item cap
     * next time, and handleOne keeps the current count once it is three or more.
     */
    public void setType(int type) {
        this.type = type;
        changeMode();
    }

    public void showTitle(boolean visible){
        if(visible){
            tvTitle.setVisibility(VISIBLE);
        }else {
            tvTitle.setVisibility(GONE);
        }
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Unregisters both observers added in init. Without this call the manager keeps references to
     * this view.
     */
    public void destroy(){
        DatingPlaneMessageManager.get().remove(observerOne);
        DatingPlaneMessageManager.get().removeAll(observerAll);
    }

    public interface OnUserShowListener{
        void onShowUser(int index);
    }

    /**
     * Only ITEM_NORMAL has a layout registered, so items are expected to report type 1. convert
     * binds nothing for any other type.
     */
    private static class MyAdapter extends BaseMultiItemQuickAdapter<DatingPlaneBean, BaseViewHolder>{



        public static final int ITEM_NORMAL = 1;


        public MyAdapter(List<DatingPlaneBean> data) {
            super(data);
            addItemType(ITEM_NORMAL, R.layout.item_dating_plane_normal);
        }

        @Override
        protected void convert(BaseViewHolder helper, DatingPlaneBean item) {

            switch (item.getItemType()) {
                case ITEM_NORMAL:
                    bindNormal(helper, item);
                    break;
            }
        }

        /**
         * The same head image is loaded into both the avatar and the background, with a default
         * drawable used for the background. The two child click listeners registered here are what
         * onItemChildClick in init receives.
         */
        private void bindNormal(BaseViewHolder helper, DatingPlaneBean item) {
            helper.setText(R.id.tv_name, item.getNickName());
            helper.setText(R.id.tv_message, item.getMessage());
            ImageView ivBg = helper.getView(R.id.iv_bg_head);
            ImageView ivHead = helper.getView(R.id.iv_head);
            String url=UrlManager.getRealHeadPath(item.getHeadPic());
            ImageUtil.displayStaticImage(ivHead, url);
            ImageUtil.displayStaticImage(ivBg, url, R.drawable.bg_default_1_2);
            helper.setText(R.id.tv_online_num, String.valueOf(item.getRoomUserCount()));
            helper.addOnClickListener(R.id.iv_head);
            helper.addOnClickListener(R.id.iv_bg);

        }

    }
}
