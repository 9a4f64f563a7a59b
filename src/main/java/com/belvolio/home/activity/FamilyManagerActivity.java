/*
 * Lists the members of one family page by page and lets the user search them. Row actions open a
 * profile, toggle the manager role, or kick a member out for seven days or permanently. The
 * FamilyBean and a FROM_* state come from the intent; together with the bean's leader and manager
 * flags, the state decides whether the join-request badge and its entry icon appear. Every resume
 * and pull-to-refresh reloads page 1, load-more asks for the next page, and the members observer
 * uses the shared index to replace or append. Typed search text is debounced and then either
 * restores the full list or runs a search.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.databinding.ActivityFamilyManagerBinding;
import com.belvolio.home.adapter.FamilyManagerAdapter;
import com.belvolio.home.view.FamilySearchMemberView;
import com.belvolio.home.view.ManageTextView;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.user.view.BottomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FamilyManagerActivity extends BaseVMActivity<FamilyViewModel, ActivityFamilyManagerBinding> implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Comes from the intent and supplies the family id, the image and the leader and manager flags
     * used throughout.
     */
    FamilyBean familyBean;
    private FamilyManagerAdapter adapter;

    /**
     * i should be one of the FROM_* constants; it is stored as "state" and read back in initData.
     */
    public static void jump(Context context, FamilyBean data, int i) {
        Intent intent = new Intent(context, FamilyManagerActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("state", i);
        context.startActivity(intent);
    }

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initView();
        initObser();
    }

    private void initObser() {
        // A delivery while index is 1 replaces the rows and ends the refresh animation; any other
        // delivery is appended and ends load-more.
        mViewModel.members.observe(this, familyMemberBeans -> {
            if (index == 1) {
                adapter.setNewData(familyMemberBeans);
                binding.refreshLayout.finishRefresh();
            } else {
                binding.refreshLayout.finishLoadMore();
                adapter.addData(familyMemberBeans);
            }


            // A page shorter than 30 rows is taken as the last one. For example, a page of 30
            // keeps load-more on, while a page of 12 or a null list turns it off.
            if (familyMemberBeans == null || familyMemberBeans.size() < 30) {
                binding.refreshLayout.setEnableLoadMore(false);
            } else {
                binding.refreshLayout.setEnableLoadMore(true);
            }
        });
        // Only the total is used, as the badge count; a null result or a total of 0 hides the
        // badge.
        mViewModel.applyList.observe(this, familyMemberBeanBaseListBean -> {
            if (familyMemberBeanBaseListBean == null || familyMemberBeanBaseListBean.getTotal() <= 0) {
                binding.tvUnReadMessageNum.setVisibility(View.GONE);
            } else {
                binding.tvUnReadMessageNum.setVisibility(View.VISIBLE);
                binding.tvUnReadMessageNum.setText(String.valueOf(familyMemberBeanBaseListBean.getTotal()));
            }
        });

        // Each edit pushes the trimmed field text into the stream. debounce delivers on a
        // background scheduler by default, so results are moved to the main thread before they
        // reach the view model and the views.
        Observable.create(emitter -> {
            EditText etInput = binding.etInput;
            etInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    emitter.onNext(s.toString().trim());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }).debounce(500, TimeUnit.MILLISECONDS)   //只返回，事件流中，间隔时间大于500毫秒的事件序列的最后一个值
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    LogUtils.iTag("mydata", "search:" + text);
                    // Clearing the field reloads page 1 of the full member list, and any other
                    // text runs a search. Both branches reset index, so the members observer
                    // treats its next delivery as a first page.
                    if (TextUtils.isEmpty((String) text)) {
                        index = 1;
                        mViewModel.loadFamilyMembers(familyBean.getFamily(), index);
                    } else {
                        index = 1;
                        mViewModel.searchFamilyMembers((String) text, String.valueOf(familyBean.getFamily()));
                    }

                });


    }

    /**
     * Labels for the kick-out sheet, resolved once when the class is initialised. Index 0 is
     * permanent and index 1 is seven days, which matches the which value checked in
     * processKickOut.
     */
    private static final String[] res = {
            AppUtils.getString(R.string.kicked_out_of_the_family_permanent),
            AppUtils.getString(R.string.kicked_out_of_the_family_7)
    };

    /**
     * Launch mode from the intent, one of the FROM_* constants; it is passed to the adapter and
     * compared in setState, onResume and onRefresh.
     */
    private int state;

    public void setState(int state, FamilyBean familyBean) {
        this.state = state;
        LogUtils.iTag("mydata", "setState:" + state);
        // The join-request icon appears only when the screen is opened as FROM_MEMBER by a leader
        // or manager; every other combination hides it.
        if (state == FROM_MEMBER && (familyBean.isLeader() || familyBean.isManager())) {
            binding.ivMember.setVisibility(View.VISIBLE);
        } else {
            binding.ivMember.setVisibility(View.GONE);
        }
    }


    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets state at construction, so a later setState call does not reach it.
        adapter = new FamilyManagerAdapter(R.layout.item_family_member, new ArrayList<>(), state);
        binding.recyclerView.setAdapter(adapter);
        setState(state, familyBean);

        RxViewUtils.setOnClickListeners(binding.ivBack, view -> {
            back(view);
        });
        RxViewUtils.setOnClickListeners(binding.ivMember, view -> {
            members(view);
        });
        adapter.setOnItemChildClickListener(this);
        // The stored image value is turned into a full path before loading.
        String familyImage = UrlManager.getRealHeadPath(familyBean.getFamilyImage());
        ImageUtil.displayImage(binding.ivHead, familyImage, 0);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        index = 1;
        mViewModel.loadFamilyMembers(familyBean.getFamily(), index);
        if ((familyBean.isLeader() || familyBean.isManager())
                &&
                state == FROM_MEMBER) {
            // Only page 1 is requested, because the badge uses just its total.
            mViewModel.loadApplyList(familyBean.getFamily(), 1);
        }
    }

    private void members(View view) {
        // Passes the family id under "family", the key that FamilyApplyActivity reads.
        ARouter.getInstance().build("family_apply_list").withInt("family", familyBean.getFamily()).navigation();
    }

    private void back(View view) {
        finish();
    }

    private FamilySearchMemberView getHeadView() {
        return new FamilySearchMemberView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        familyBean = (FamilyBean) getIntent().getSerializableExtra("data");
        state = getIntent().getIntExtra("state", 0);
        LogUtils.iTag("mydata", "state:" + state);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read before dispatch, but only the profile jump uses it.
        FamilyMemberBean familyMemberBean = this.adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.tv_apply_list_add_button) {
            processManage(adapter, view, position);
        } else if (id == R.id.iv_kick_out) {
            processKickOut(adapter, view, position);
        } else if (id == R.id.iv_apply_list_headpic) {
            UserProfileActivity.Companion.jumpActivity(this, String.valueOf(familyMemberBean.getUserId()));
        }
    }

    private void processKickOut(BaseQuickAdapter adapter, View view, int position) {
        FamilyMemberBean item = this.adapter.getItem(position);
        //踢出时效为7天或者永久
        BottomDialog dialog = new BottomDialog(this);
        dialog.addItem(res[0]);
        dialog.addItem(res[1]);
        // which is the chosen sheet row: 1 means seven days, and any other value gives a day count
        // of 0, which the confirmation text treats as permanent.
        dialog.setOnClickCallback((dialog1, which) -> {
            int day = 0;
            if (which == 1) {
                //7天
                day = 7;
            } else {
                //永久
                day = 0;

            }
            // day is reassigned above, so it is not effectively final; the anonymous callback
            // captures this copy instead.
            int day2 = day;
            TwoButtonDialog dialog2 = new TwoButtonDialog(this);
            dialog2.setContent(getString(day == 0 ? R.string.are_you_sure_kick_out_per : R.string.are_you_sure_kick_out_7)).setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                @Override
                public void clickListener() {
                    LoadingDialog.getInstance(FamilyManagerActivity.this).show();
                    // A loading dialog covers the request and is dismissed on both success and
                    // failure, together with the bottom sheet.
                    mViewModel.kickOut(familyBean.getFamily(), item.getUserId(), day2, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtils.showShort(getString(R.string.success));
                            // adapter here is the method parameter, the adapter that reported the
                            // click, and the row is removed at the position captured at click
                            // time.
                            adapter.remove(position);
                            LoadingDialog.getInstance(FamilyManagerActivity.this).dismiss();
                            dialog.dismiss();

                        }

                        @Override
                        public void onError(ApiException error) {
                            dialog.dismiss();
                            LoadingDialog.getInstance(FamilyManagerActivity.this).dismiss();
                            mViewModel.errorCode(error);
                        }
                    });
                }
            }).setCancel(R.string.cancel, null);
            dialog2.show();

        });
        dialog.show();
    }

    private void processManage(BaseQuickAdapter
                                       adapter, View view, int position) {
        // Only a ManageTextView carries the state that tells which way the role is toggled.
        if (!(view instanceof ManageTextView)) {
            return;
        }
        ManageTextView view1 = (ManageTextView) view;
        FamilyMemberBean item = this.adapter.getItem(position);
        if (item.getType() == 0) {
            //家族长，不能操作
            return;
        }
        // true means the action makes the member a manager and sends type 1 through getType; false
        // removes the role and sends type 2.
        boolean state = view1.isState();
        String content = getString(state ? R.string.set_member_manager : R.string.remove_member_manager);
        new TwoButtonDialog(this).setContent(content).setSure(R.string.sure, () -> {
            mViewModel.setMember(familyBean.getFamily(), getType(state), item.getUserId(), new RequestCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // After success the button flips, and the stored type becomes
                    // getType(!view1.getState()), which equals the value sent. For example, state
                    // true sends 1, the view becomes false, and the item gets getType(true) = 1.
                    view1.setState(!state);

                    LogUtils.iTag("mydata", "state:" + getType(!view1.getState()));
                    item.setType(getType(!view1.getState()));
                    // Redraws only this row from the updated item.
                    adapter.refreshNotifyItemChanged(position);
                }

                @Override
                public void onError(ApiException error) {
                    mViewModel.errorCode(error);
                }
            });
        }).setCancel(R.string.cancel, null).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_manager;
    }

    /**
     * Only FROM_MANAGER and FROM_MEMBER are compared in this class; the value is also handed to
     * the adapter.
     */
    public final static int FROM_MANAGER = 1;
    public final static int FROM_MEMBER = 2;
    public final static int FROM_OTHER_COMM = 3;
    public final static int FROM_OTHER_MANAGER = 4;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        index = 1;
        // Switched back on because the members observer turns load-more off after a short page.
        binding.refreshLayout.setEnableLoadMore(true);
        mViewModel.loadFamilyMembers(familyBean.getFamily(), index);
        // Refreshes the badge for leaders and managers in every state except FROM_MANAGER, whereas
        // onResume requires FROM_MEMBER.
        if ((familyBean.isLeader() || familyBean.isManager())
                &&
                state != FROM_MANAGER) {
            mViewModel.loadApplyList(familyBean.getFamily(), 1);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so the observer appends the result.
        index++;
        mViewModel.loadFamilyMembers(familyBean.getFamily(), index);
    }

    /**
     * Current page, shared by onResume, onRefresh, onLoadMore, the search subscriber and the
     * members observer.
     */
    private int index = 1;

    /**
     * Member type sent to setMember and stored on the item: 1 for a manager, 2 otherwise. Type 0
     * is never produced here, and processManage leaves such rows alone.
     */
    final int getType(boolean isManager) {
        return isManager ? 1 : 2;
    }
}
