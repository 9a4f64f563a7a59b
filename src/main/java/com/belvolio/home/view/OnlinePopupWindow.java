/*
 * Bottom popup panel for one family that shows three lists fetched from the server: rooms where
 * family members are present, members currently online, and all members. The constructor inflates
 * the layout and wires three RecyclerViews with their adapters once. Each showPup call then fires
 * three independent FamilyRequest calls, and their callbacks fill the adapters and count labels as
 * results arrive, in any order. setFamilyBean must be called before showPup, because setUi reads
 * the family id from it. Avatar taps open a user profile, the look-at-all link opens the family
 * manager screen, and the chat-room area posts a GotoChatRoomBean event and closes the panel.
 */
package com.belvolio.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.home.activity.FamilyManagerActivity;
import com.belvolio.home.adapter.FamilyManagerAdapter;
import com.belvolio.home.adapter.FamilyOnlineAdapter;
import com.belvolio.home.adapter.FamilyOnlineUserAdapter;
import com.belvolio.user.activity.UserProfileActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.api.bean.family.GotoChatRoomBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.request.FamilyRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both listener interfaces itself, so one instance handles plain view clicks through
 * onClick and list item child clicks through onItemChildClick.
 */
public class OnlinePopupWindow extends PopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context context;
    private ImageView ivClose,ivRoomOnline ,ivGotoChatRoom;
    private TextView tvMembersOnline, tvOnlineCount, tvAllMembers, tvLookAtAll;
    private View rootView;
    private RecyclerView rvOnlineMembers, rvOnlineFamilyMembers,rvAllMembers;
    private FamilyOnlineUserAdapter onlineUserAdapter;
    private FamilyOnlineAdapter familyOnlineAdapter;
    private FamilyManagerAdapter adapterAll;
    /**
     * Read only once, when initOther builds the all-members adapter during construction.
     */
    private int state;
    /**
     * Source of the family id for all three requests in setUi; it stays null until setFamilyBean
     * is called.
     */
    private FamilyBean familyBean;
    /**
     * Clickable area over the in-room section; a tap on it runs gotoChatRoom.
     */
    private View bgChatRoom;

    /**
     * Inflates and configures the window immediately. The same content view is reused across
     * shows, and showPup refreshes only the data.
     */
    public OnlinePopupWindow(Context context) {
        super(context);
        initView(context);
        this.context = context;
    }

    private void initView(Context context) {
        // Inflated without a parent because the PopupWindow hosts the view; its size comes from
        // setWidth and setHeight below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_window_online, null);
        if (contentView != null) {
            //通过contentView.findViewById()得到控件对象
            ivClose = contentView.findViewById(R.id.iv_close);
            tvMembersOnline = contentView.findViewById(R.id.tv_online_count);
            tvOnlineCount = contentView.findViewById(R.id.tv_family_count);
            tvAllMembers = contentView.findViewById(R.id.tv_all_members);
            tvLookAtAll = contentView.findViewById(R.id.tv_look_at_all);
            rvOnlineMembers = contentView.findViewById(R.id.rv_online);
            rvOnlineFamilyMembers = contentView.findViewById(R.id.rv_in_room);
            rvAllMembers = contentView.findViewById(R.id.rv_members);
            ivRoomOnline = contentView.findViewById(R.id.iv_room_online);
            ivGotoChatRoom = contentView.findViewById(R.id.iv_goto_chat_room);
            bgChatRoom  = contentView.findViewById(R.id.bg_in_the_chat);
            //设置弹出窗口的View
            this.setContentView(contentView);
            //设置弹出窗口的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置弹出窗口的高
            this.setHeight(ScreenUtil.dp2px(600));
            // 设置背景
            this.setBackgroundDrawable(new BitmapDrawable());
            // A tap outside the window dismisses it. On older platform versions PopupWindow
            // handles outside touches only when it has a background, which is why an empty
            // BitmapDrawable is set just above.
            this.setOutsideTouchable(true);
            // Not focusable, so key events, including back, stay with the window underneath.
            this.setFocusable(false);

        }
        this.setAnimationStyle(R.style.picker_view_slide_anim);
        initOther();
    }

    /**
     * Builds the three lists: online users and occupied rooms scroll horizontally, and all members
     * scroll vertically. Each adapter starts with an empty list that setUi later replaces through
     * setNewData. Only the online-user and all-members adapters report child clicks, both to
     * onItemChildClick, which reads their items as FamilyMemberBean.
     */
    private void initOther(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOnlineMembers.setLayoutManager(layoutManager);
        onlineUserAdapter = new FamilyOnlineUserAdapter(R.layout.item_family_online_user, new ArrayList<>());
        rvOnlineMembers.setAdapter(onlineUserAdapter);
        onlineUserAdapter.setOnItemChildClickListener(this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOnlineFamilyMembers.setLayoutManager(layoutManager1);
        // No child-click listener is set on the room adapter, so its items are display only.
        familyOnlineAdapter = new FamilyOnlineAdapter(R.layout.item_family_online,new ArrayList<>());
        rvOnlineFamilyMembers.setAdapter(familyOnlineAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvAllMembers.setLayoutManager(layoutManager2);
        adapterAll = new FamilyManagerAdapter(R.layout.item_family_member,new ArrayList<>(),state);
        rvAllMembers.setAdapter(adapterAll);
        adapterAll.setOnItemChildClickListener(this);
        tvLookAtAll.setOnClickListener(this);
        bgChatRoom.setOnClickListener(this);
    }

    public void setFamilyBean(FamilyBean familyBean) {
        this.familyBean = familyBean;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Shows the panel at the bottom of rootView's window and starts a data refresh. It returns
     * silently when rootView is null or its activity is finishing or destroyed, because adding a
     * window for a dead activity fails with a bad token.
     */
    public void showPup(View rootView){
        if (rootView == null){
            return;
        }
        Context context = rootView.getContext();
        if (context instanceof Activity){
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()){
                return;
            }
        }

        this.update();
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            rootView.getGlobalVisibleRect(rect);
            int h = rootView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            int i = rect.bottom;
        }
        // setUi runs before showAtLocation, so the requests are already under way while the window
        // opens.
        this.rootView = rootView;
        setUi();
        this.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Starts three requests for the current family id. Each callback writes only to its own views,
     * so they can finish in any order. The onError handlers are empty, so a failed request leaves
     * whatever an earlier show displayed.
     */
    private void setUi(){

        // The close listener is set again on every show; the lambda only dismisses the window.
        ivClose.setOnClickListener((v -> close(v)));

        FamilyRequest.familyMemberRooms(familyBean.getFamily(), new RequestCallback<BaseListBean<RoomBean>>() {
            @Override
            public void onSuccess(BaseListBean<RoomBean> beanBaseListBean) {
                // A null body or list counts as zero rooms, and in that case the room adapter
                // keeps its previous items.
                if (beanBaseListBean != null && beanBaseListBean.getList() != null){
                    int size = beanBaseListBean.getList().size();
                    tvOnlineCount.setText(String.valueOf(size));
                    familyOnlineAdapter.setNewData(beanBaseListBean.getList());
                    // The first room's picture becomes the preview image. With an empty list, the
                    // image from an earlier show stays.
                    if(size > 0){
                        String realHeadPath = UrlManager.getRealHeadPath(beanBaseListBean.getList().get(0).getRoomPicUrl());
                        ImageUtil.displayImage(ivRoomOnline, realHeadPath,0);
                    }
                } else {
                    tvOnlineCount.setText(String.valueOf(0));
                }

            }
            @Override
            public void onError(ApiException e) { }
        });

        // Here the family id is passed as a string, unlike the other two requests, and page 1 is
        // requested, so the label counts the members of that page.
        FamilyRequest.userList(String.valueOf(familyBean.getFamily()), 1, new RequestCallback<BaseListBean<FamilyMemberBean>>() {
            @Override
            public void onSuccess(BaseListBean<FamilyMemberBean> beanBaseListBean) {
                if (beanBaseListBean != null && beanBaseListBean.getList() != null){
                    List<FamilyMemberBean> list = beanBaseListBean.getList();
                    adapterAll.setNewData(list);
                    // The string resource is a format pattern that takes the member count as its
                    // integer argument.
                    tvAllMembers.setText(String.format(AppUtils.getString(R.string.all_the_members), list.size()));
                } else {
                    tvAllMembers.setText(String.format(AppUtils.getString(R.string.all_the_members), 0));
                }

            }
            @Override
            public void onError(ApiException e) { }
        });

        FamilyRequest.familyOnlineUserList(familyBean.getFamily(), 0, new RequestCallback<FamilyOnlineUserBean>() {
            @Override
            public void onSuccess(FamilyOnlineUserBean data) {
                if(data != null ){
                    int count = data.getCount();
                    // The label uses the server's count rather than the list size. A count of 5
                    // with 3 users returned shows 5 and lists 3. A zero count or a null user list
                    // shows 0 and leaves the adapter's previous items in place.
                    if(count == 0 || data.getUsers() == null){
                        tvMembersOnline.setText(String.format(AppUtils.getString(R.string.members_of_online_count), 0));
                        return;
                    }
                    List<FamilyMemberBean> users = data.getUsers();
                    onlineUserAdapter.setNewData(users);
                    tvMembersOnline.setText(String.format(AppUtils.getString(R.string.members_of_online_count), count));
                }
            }

            @Override
            public void onError(ApiException e) { }
        });

    }

    private void close(View v){
        dismiss();
    }

    /**
     * Dispatches by view id. Only the look-at-all link and the chat-room area register this
     * listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_look_at_all:
                lookAll();
                break;
            case R.id.bg_in_the_chat:
                gotoChatRoom();
                break;
        }
    }

    /**
     * Posts an empty GotoChatRoomBean on the default EventBus and leaves the navigation to
     * whatever subscribes to it, then closes the panel.
     */
    private void gotoChatRoom() {
        EventBus.getDefault().post(new GotoChatRoomBean());
        dismiss();
    }

    private void lookAll() {
        // Opens the family manager screen for this family with 3 as its third argument. The panel
        // stays open.
        FamilyManagerActivity.jump(context, familyBean, 3);
    }

    /**
     * Both adapters that report here hold FamilyMemberBean items, so the cast fits either list.
     * Either avatar id opens the profile of the tapped member, looked up by user id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyMemberBean bean = (FamilyMemberBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.iv_apply_list_headpic:
                UserProfileActivity.Companion.jumpActivity(context, String.valueOf(bean.getUserId()));
                break;
        }
    }

}
