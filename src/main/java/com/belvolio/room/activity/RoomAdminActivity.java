/*
 * Shows the admins of the current room and their count, and lets the user add or remove admins.
 * Data flows one way: onResume asks RoomAdminViewModel to load, and two observers react to its
 * LiveData. loadState shows or hides the loading dialog, and roomAdminsLiveData fills the list and
 * the count label. Row taps either open the tapped user's profile or confirm and request removal
 * through the same view model.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.adapter.RoomUserAdapter;
import com.belvolio.room.viewmodel.RoomAdminViewModel;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.Locale;

public class RoomAdminActivity extends BaseMVVMActivity<RoomAdminViewModel> {

    private RoomUserAdapter myAdapter;
    private BaseToolBar mToolbar;
    private TextView mTvTip;
    private TextView mTvRoomAdminNum;
    private RecyclerView mRclView;

    /**
     * initView must run before initRclView, because initRclView uses mRclView and mTvRoomAdminNum,
     * which initView looks up; in the other order both are still null.
     */
    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initView();
        initRclView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_admin;
    }


    private void initRclView() {
        mRclView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new RoomUserAdapter(R.layout.item_online_user_list, R.layout.item_online_head, new ArrayList<>());
        // The adapter is given type 4 so the shared RoomUserAdapter renders the rows for this
        // screen.
        myAdapter.setType(4);
        mRclView.setAdapter(myAdapter);
        myAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guards against a click whose position no longer exists after the list was replaced;
            // for example, with 3 items, position 3 returns here.
            if(myAdapter.getData().size() <= position)return;
            RoomUsersBean bean = myAdapter.getData().get(position);
            if(bean == null)return;
            switch (view.getId()){
                case R.id.iv_apply_list_headpic:
                    ARouter.getInstance().build("user_profile").withString("userId", bean.getUserId() + "").navigation(this);
                    break;
                case R.id.tv_apply_list_add_button:
                    // Removal runs only from the confirm button, and cancel passes no listener.
                    // The list itself changes only when the view model emits roomAdminsLiveData
                    // again.
                    new TwoButtonDialog(this).setTitleRes(R.string.admin)
                            .setContent(getString(R.string.is_delete_admin))
                            .setSure(R.string.sure, () -> mViewModel.deleteAdmin(bean.getUserId(), bean.getRoomId()))
                            .setCancel(R.string.cancel, null).show();
                    break;
            }
        });
        mViewModel.loadState.observe(this, integer -> {
            // 1 means loading is in progress
            if(integer == 1){
                LoadingDialog.getInstance(this).show();
            }else{
                LoadingDialog.getInstance(this).dismiss();
            }
        });
        // Locale.US keeps the digits Western whatever the device language. The size is passed as a
        // String, so three admins put "3" into the resource's placeholder.
        mViewModel.roomAdminsLiveData.observe(this, roomUsersBeans -> {
            mTvRoomAdminNum.setText(String.format(Locale.US, getString(R.string.admins_num), "" + roomUsersBeans.size()));
            myAdapter.setNewData(roomUsersBeans);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading happens on every resume, not once, so the list is fresh again after returning
        // from the add screen opened by the toolbar menu.
        mViewModel.loadData();
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mToolbar.setTitle(R.string.admin);
            // The arguments 3 and -1 are passed unchanged to RoomOnlineActivity, which decides
            // what they select.
            mToolbar.setMenu(getString(R.string.add), v ->
                    RoomOnlineActivity.jumpActivity(this, 3, -1));
        }
        mTvTip = findViewById(R.id.tv_room_admin_tip);
        mTvRoomAdminNum = findViewById(R.id.tv_room_admin_num);
        mRclView = findViewById(R.id.rcl_view);
    }


    /**
     * The intent carries no extras, so everything shown comes from the view model's loadData.
     */
    public static void jumpActivity(Context context){
        Intent intent = new Intent(context, RoomAdminActivity.class);
        context.startActivity(intent);
    }

}
