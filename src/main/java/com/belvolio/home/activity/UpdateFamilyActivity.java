/*
 * Shows and edits the settings of one family, whose FamilyBean arrives as the Serializable intent
 * extra "data" and is read in initData; initView depends on that field already being set. Leaders
 * get handlers for picture, disband, manager and join-permission, while other members get a leave
 * button and a tap-to-enlarge picture. Name and slogan edits go to FamilyEditActivity and come
 * back through onActivityResult, while picture, join type and disband go through FamilyViewModel
 * and return through its LiveData observers. Each edit is copied onto both this screen's bean and
 * the family cached on the user in UserManager, and then userLiveData is posted so other observers
 * refresh.
 */
package com.belvolio.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belvolio.R;
import com.belvolio.chat.utils.UCropEntity;
import com.belvolio.databinding.ActivityUpdateFamilyBinding;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.belvolio.user.view.BigAvatarView;
import com.belvolio.user.view.BottomDialog;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.family.EDisbandSuccessBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateFamilyActivity extends BaseVMActivity<FamilyViewModel, ActivityUpdateFamilyBinding> {
    /**
     * The bean goes in under the key "data", which initData reads with getSerializableExtra, so
     * the two keys must stay the same.
     */
    public static void jump(Context context, FamilyBean bean) {
        Intent intent = new Intent(context, UpdateFamilyActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    /**
     * Holds the file from the most recent successful crop.
     */
    private File photoFile;
    /**
     * These request codes go to FamilyEditActivity and are matched again in onActivityResult; the
     * two values must stay distinct.
     */
    public static final int CODE_EDIT_FAMILY_NAME = 2001;
    private String familyName = "";
    public static final int CODE_EDIT_FAMILY_DECLARATION = 2002;
    private String familyDeclaration = "";
    private FamilyBean familyBean;
    /**
     * Labels are indexed by join type: 0 is the free label and 1 is the apply label.
     * chooseJoinType sends the dialog position as the join type, so positions and labels line up;
     * a join type outside 0..1 throws ArrayIndexOutOfBoundsException wherever it is used to index
     * this array.
     */
    private static final String[] JOIN_TYPS = {AppUtils.getString(R.string.join_type_free), AppUtils.getString(R.string.join_type_apply)};
    /**
     * Holds the position last picked in the join-type dialog.
     */
    private int joinType = 0;
    /**
     * Created on the first tap in bigPicture and reused after that; onKeyDown also checks it so it
     * can close the enlarged view.
     */
    private BigAvatarView bigAvatarView;

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initView();
    }

    @Override
    protected void initData(Bundle bundle) {
        familyBean = (FamilyBean) getIntent().getSerializableExtra("data");
    }

    private void initView() {
        binding.toolbar.setTitle(AppUtils.getString(R.string.family_setting));
        binding.toolbar.setBackIcon(R.drawable.icon_title_bar_back);
        binding.tvFamilyNameEdit.setText(familyBean.getFamilyName());
        binding.tvFamilyDeclarationEdit.setText(familyBean.getSlogan());
        // Example: a family with join type 1 shows the apply label.
        binding.tvFreeOrApply.setText(JOIN_TYPS[familyBean.getJoinType()]);
        int memberCount = familyBean.getUserCount();
        // A family with 12 users shows "(12)".
        binding.tvMemberCount.setText("(" + memberCount + ")");
        String headUrl = UrlManager.getRealHeadPath(familyBean.getFamilyImage());
        ImageUtil.displayImage(binding.ivFamilyPicture, headUrl,0);
        RxViewUtils.setOnClickListeners(binding.layoutFamilyName, this::name);
        RxViewUtils.setOnClickListeners(binding.layoutFamilyDeclaration, this::declaration);
        if (familyBean.isLeader()) {
            RxViewUtils.setOnClickListeners(binding.tvFamilyPicture, this::photo);
            RxViewUtils.setOnClickListeners(binding.tvDisbandFamily, this::disband);
            RxViewUtils.setOnClickListeners(binding.tvFamilyManager, this::manager);
            RxViewUtils.setOnClickListeners(binding.tvJoinPermission, this::chooseJoinType);
        } else {
            // For non-leaders the disband button becomes a leave button, and it is visible only
            // when getUserStatus() returns 2.
            binding.tvFamilyManager.setVisibility(View.GONE);
            binding.tvDisbandFamily.setText(getString(R.string.out_family));
            RxViewUtils.setOnClickListeners(binding.tvDisbandFamily, this::out);
            RxViewUtils.setOnClickListeners(binding.ivFamilyPicture, this::bigPicture);
            if(familyBean.getUserStatus() == 2){
                binding.tvDisbandFamily.setVisibility(View.VISIBLE);
            }else{
                binding.tvDisbandFamily.setVisibility(View.GONE);
            }
        }

        // Managers and leaders see the member entry, which opens FamilyManagerActivity in mode 2;
        // the leader-only manager entry uses mode 1.
        if (familyBean.isManager() || familyBean.isLeader()) {
            binding.layoutMembers.setVisibility(View.VISIBLE);
            RxViewUtils.setOnClickListeners(binding.layoutMembers, this::members);
        } else {
            binding.layoutMembers.setVisibility(View.GONE);
        }

        initObserver();
    }

    /**
     * The URL is captured only when the view is first created, so later taps replay the animation
     * from that first URL even if the picture has changed since.
     */
    private void bigPicture(View view) {
        String headurl = UrlManager.getRealHeadPath(familyBean.getFamilyImage());
        if(bigAvatarView == null){
            bigAvatarView = new BigAvatarView(this, headurl, binding.layoutContent,binding.ivFamilyPicture);
        }else {
            bigAvatarView.initAnimation(binding.ivFamilyPicture);
        }
        bigAvatarView.start();
    }

    private void out(View view) {
        TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setContent(getString(R.string.are_you_sure_out_family))
                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        // Once the user confirms, the screen asks the view model to leave. On
                        // success it hides the button, clears stored family messages
                        // asynchronously, removes the family from the cached user, posts
                        // EDisbandSuccessBean and closes the screen. On error it passes the
                        // exception to errorCode and hides the loading dialog.
                        LoadingDialog.getInstance(UpdateFamilyActivity.this).show();
                        mViewModel.out(familyBean.getFamily(), new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                binding.tvDisbandFamily.setVisibility(View.GONE);
                                FamilyMessageDbHelper.deleteAllAsync();
                                UserBean userBean = UserManager.getInstance().getUserBean();
                                if (userBean != null) {
                                    userBean.setFamilyBean(null);
                                    UserManager.getInstance().userLiveData.postValue(userBean);
                                }
                                EventBus.getDefault().post(new EDisbandSuccessBean());
                                UpdateFamilyActivity.this.finish();
                                LoadingDialog.getInstance(UpdateFamilyActivity.this).dismiss();
                            }

                            @Override
                            public void onError(ApiException e) {
                                mViewModel.errorCode(e);
                                LoadingDialog.getInstance(UpdateFamilyActivity.this).dismiss();
                            }
                        });
                    }
                }).setCancel(R.string.cancel, null);
        dialog.show();
    }

    private void manager(View view) {
        FamilyManagerActivity.jump(this, familyBean,1);
    }

    private void members(View view) {
        FamilyManagerActivity.jump(this, familyBean,2);
    }

    private void initObserver() {
        mViewModel.familyBean.observe(this, new Observer<FamilyBean>() {
            @Override
            public void onChanged(FamilyBean bean) {
                // A null value is ignored. Otherwise the new join type and image are applied both
                // to this screen and to the user's cached family.
                if (bean == null) return;
                // This local shadows the field: it is the family cached on the logged-in user, not
                // the one this screen was opened with. That cached copy gets the new image and
                // join type; the screen's own family keeps the join type for its next edit.
                UpdateFamilyActivity.this.familyBean.setJoinType(bean.getJoinType());
                FamilyBean familyBean = UserManager.getInstance().getUserBean().getFamilyBean();
                if (familyBean != null) {
                    // The cached family also takes the user's own head picture URL.
                    familyBean.setHeadPicUrl(UserManager.getInstance().getUserBean().getHeadPicUrl());
                    familyBean.setJoinType(bean.getJoinType());
                    familyBean.setFamilyImage(bean.getFamilyImage());
                }
                String headUrl = UrlManager.getRealHeadPath(bean.getFamilyImage());
                ImageUtil.displayImage(binding.ivFamilyPicture, headUrl,0);
                binding.tvFreeOrApply.setText(JOIN_TYPS[bean.getJoinType()]);
                // The user bean is posted again, so other observers of userLiveData pick up the
                // changed family.
                UserManager.getInstance().userLiveData.postValue(UserManager.getInstance().getUserBean());
            }
        });
        //解散家族
        mViewModel.disbandFamily.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                // The string value is never read: any emission counts as a successful disband. The
                // same loading dialog that disband opened is shown, the family is removed from the
                // cached user, EDisbandSuccessBean is posted and the screen closes.
                LoadingDialog.getInstance(UpdateFamilyActivity.this).show();
                UserBean userBean = UserManager.getInstance().getUserBean();
                if (userBean != null) {
                    userBean.setFamilyBean(null);
                    UserManager.getInstance().userLiveData.postValue(userBean);
                }
                EventBus.getDefault().post(new EDisbandSuccessBean());
                UpdateFamilyActivity.this.finish();
            }
        });

        mViewModel.applyList.observe(this, new Observer<BaseListBean<FamilyMemberBean>>() {
            @Override
            public void onChanged(BaseListBean<FamilyMemberBean> bean) {
                // A null list or a total of 0 hides the badge. Example: a total of 42 shows "42",
                // and 150 shows "99+".
                if (bean != null && bean.getTotal() != 0) {
                    binding.tvUnReadMessageNum.setVisibility(View.VISIBLE);
                    if (bean.getTotal() > 99) {
                        binding.tvUnReadMessageNum.setText("99+");
                    } else {
                        binding.tvUnReadMessageNum.setText(String.valueOf(bean.getTotal()));
                    }
                } else {
                    binding.tvUnReadMessageNum.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 of pending applications is fetched again each time the screen returns to the
        // foreground, for example after FamilyManagerActivity, so the badge count stays current.
        if (familyBean != null) {
            mViewModel.loadApplyList(familyBean.getFamily(), 1);
        }
    }

    private void disband(View view) {
        TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setContent(getString(R.string.are_you_sure_disband_family))
                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        LoadingDialog.getInstance(UpdateFamilyActivity.this).show();
                        // There is no callback here; the result comes back through the
                        // disbandFamily observer set up in initObserver.
                        mViewModel.disbandFamily(familyBean.getFamily());
                    }
                }).setCancel(R.string.cancel, null);
        dialog.show();
    }

    private void chooseJoinType(View view) {
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.addItem(JOIN_TYPS[0]);
        bottomDialog.addItem(JOIN_TYPS[1]);
        bottomDialog.setOnClickCallback(new BottomDialog.OnClickCallback() {
            @Override
            public void onClickCallback(BottomDialog dialog, int position) {
                joinType = position;
                bottomDialog.dismiss();
                // No image is sent. The current name and slogan go with the new join type, and the
                // family id is sent as a string. Those fields already hold any edits, because
                // onActivityResult writes them into familyBean.
                mViewModel.updateFamilyInfo(null, familyBean.getFamily() + "", familyBean.getFamilyName(), familyBean.getSlogan(), joinType);
            }
        });
        bottomDialog.show();
    }

    private void declaration(View view) {
        FamilyEditActivity.jump(this, familyBean, AppUtils.getString(R.string.family_declaration), CODE_EDIT_FAMILY_DECLARATION);
    }

    private void name(View view) {
        FamilyEditActivity.jump(this, familyBean, AppUtils.getString(R.string.family_name), CODE_EDIT_FAMILY_NAME);
    }

    private void photo(View view) {
        UCropEntity.Builder builder = UCropEntity.Builder.create(this);
        // Camera and storage permissions are requested first, and the picker dialog opens only
        // after they are granted; a denial does nothing.
        builder.putPermissin(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE)
                .build()
                .start(new UCropEntity.OnPermission() {
                    @Override
                    public void permissionSuccess() {
                        showPickPhotoDialog(builder);
                    }

                    @Override
                    public void permissionFailed(Throwable e) {

                    }
                });
    }

    private void showPickPhotoDialog(UCropEntity.Builder builder1) {
        // If no builder is passed in, a fresh one is created, so the method also works without the
        // permission step.
        UCropEntity.Builder builder = builder1 == null ? UCropEntity.Builder.create(this) : builder1;
        BottomDialog dialog = new BottomDialog(this);
        dialog.addItem(AppUtils.getString(R.string.camera));
        dialog.addItem(AppUtils.getString(R.string.photo));
        dialog.setOnClickCallback(new BottomDialog.OnClickCallback() {
            @Override
            public void onClickCallback(BottomDialog bottomDialog, int position) {
                // The first dialog item, labelled camera, sets one fromType value, and any other
                // position sets the other.
                if (position == 0) {
                    builder.fromType = 19022;
                } else {
                    builder.fromType = 19011;
                }
                builder.isNeedCrop = true;
                builder.build().start(new UCropEntity.OnUcropInteface() {
                    @Override
                    public void selectSuccess(File file) {
                        if (file != null) {
                            LogUtils.iTag("mydata", "file:" + file.getAbsolutePath());
                            photoFile = file;
                            // This call uses the overload that takes the file and the whole bean;
                            // its result arrives through the familyBean observer, which redraws
                            // the picture.
                            mViewModel.updateFamilyInfo(file, familyBean);
                        }
                    }

                    @Override
                    public void selectFailed(Throwable ex) {
                    }
                });

                // The dialog is dismissed right after the pick starts; the selection callback runs
                // later.
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results with no intent, are ignored, so the labels keep their old
        // values.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case CODE_EDIT_FAMILY_NAME:
                        // The edited text comes back under the extra "text". It goes to the label
                        // and this screen's bean, and it is copied to the cached family only when
                        // both the user and the user's family exist.
                        familyName = data.getStringExtra("text");
                        binding.tvFamilyNameEdit.setText(familyName);
                        this.familyBean.setFamilyName(familyName);
                        UserBean userBean = UserManager.getInstance().getUserBean();
                        if (userBean != null && userBean.getFamilyBean() != null) {
                            userBean.getFamilyBean().setFamilyName(familyName);
                            UserManager.getInstance().userLiveData.postValue(userBean);
                            LogUtils.iTag("mydata","发送数据");
                        }
                    break;
                case CODE_EDIT_FAMILY_DECLARATION:
                    familyDeclaration = data.getStringExtra("text");
                    binding.tvFamilyDeclarationEdit.setText(familyDeclaration);
                    this.familyBean.setSlogan(familyDeclaration);
                    // This local shadows the field; it is the user's cached family, and it gets
                    // the new slogan before the user bean is posted.
                    FamilyBean familyBean = UserManager.getInstance().getUserBean().getFamilyBean();
                    if (familyBean != null) {
                        familyBean.setSlogan(familyDeclaration);
                        UserManager.getInstance().userLiveData.postValue(UserManager.getInstance().getUserBean());
                    }
                    break;
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This applies to the back key, and also to any key release that is not a repeat. If the
        // enlarged picture is showing, it is closed and the event is consumed; otherwise the
        // default handling runs.
        if(keyCode == KeyEvent.KEYCODE_BACK || (event.getAction()==KeyEvent.ACTION_UP && (event.getRepeatCount() == 0))){
            if(bigAvatarView != null && bigAvatarView.isVisitable()){
                bigAvatarView.close();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public int getLayoutId() {
        // Layout inflated into the ActivityUpdateFamilyBinding used throughout this screen.
        return R.layout.activity_update_family;
    }
}
