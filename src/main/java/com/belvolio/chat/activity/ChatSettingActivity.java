/*
 * Shows the settings screen for a chat with one friend, whose id comes in as a long "id" extra.
 * The id is handed to the view model, and the screen then reacts to its LiveData streams: friend
 * info fills the profile header, CP state picks which CP controls appear, load state drives the
 * loading dialog, CP removal and error codes give feedback, and changes to the current user reload
 * the CP state. Clicks open confirmation dialogs that call view-model actions, or open the report,
 * profile or note-editing screens. A note edit comes back through onActivityResult under
 * CODE_NOTE, and a DeleteFriendEvent closes the screen.
 */
package com.belvolio.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belvolio.R;
import com.belvolio.chat.viewmodel.ChatSettingViewModel;
import com.belvolio.databinding.ActivityChatSettingBinding;
import com.belvolio.user.activity.EditInputActivity;
import com.belvolio.user.activity.ReportActvity;
import com.lee.module_base.api.bean.event.DeleteFriendEvent;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatSettingActivity extends BaseVMActivity<ChatSettingViewModel, ActivityChatSettingBinding> implements Consumer<View> {

    /**
     * Request code sent to EditInputActivity when editing the note, and matched again in
     * onActivityResult to recognise that result.
     */
    public static final int CODE_NOTE = 104;

    /**
     * Friend's user id read from the "id" extra; 0 means it was missing.
     */
    private long id;
    /**
     * Latest friend info from friendLiveData, null until the first load arrives, so handlers that
     * need the name or remarks check it and do nothing before then.
     */
    private FriendInfoBean infoBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean registerEvent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_setting;
    }

    @Override
    protected void processLogic() {
        // getLong returns 0 when the key is absent, so a missing bundle and a missing id both
        // close the screen. finish() does not return, so the setup below still runs, with id 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getLong("id");
            if (id == 0) {
                finish();
            }
        } else {
            finish();
        }

        binding.toolbar.setTitle(R.string.chat_setting);
        mViewModel.setUserId(id);


        // Listeners are bound here but read id and infoBean only at click time.
        initView();

        mViewModel.friendLiveData.observe(this, new Observer<FriendInfoBean>() {
            @Override
            public void onChanged(@Nullable FriendInfoBean friendInfoBean) {
                // A null friend info is taken to mean the user is not a friend: a toast is shown
                // and the screen closes.
                if (friendInfoBean == null) {
                    ToastUtils.showShort(R.string.not_friend);
                    finish();
                } else {
                    infoBean = friendInfoBean;
                    binding.setFriendBean(friendInfoBean);
                    binding.sexAgeChatSetting.setData(friendInfoBean.getBirthday(), friendInfoBean.getSex());
                    binding.tvChatSettingId.setText(AppUtils.getID(friendInfoBean.getSurfing() + ""));
                    DressUpBean dressBean = friendInfoBean.getDressBean();
                    // The head picture and sex are copied from the friend info into the dress
                    // bean, so the head and badge views below get them from that one bean.
                    dressBean.headPicImage = friendInfoBean.getHeadPicUrl();
                    dressBean.sex = friendInfoBean.getSex();

                    binding.tvChatSettingName.setID(dressBean.getColourNickId());
                    binding.ivChatSettingHeadPic.setHeadData(dressBean, true);
                    binding.badgeView.setDressUp(dressBean,true);
                    binding.countryView.setData(friendInfoBean.getCity());

                }
            }
        });
        mViewModel.cpState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // 2 means this friend is already the CP partner: only the remove button shows, and
                // the cached user records the id, cast to int. -1 hides both controls. Any other
                // value defers to showCpLayout with the current infoBean. If the CP state arrives
                // before the friend info, infoBean is null and the layout ends up hidden.
                if (integer == 2) {
                    binding.tvRemoveCp.setVisibility(View.VISIBLE);
                    binding.layoutCp.setVisibility(View.GONE);
                    // Keeps the cached user's CP partner in line with the server state without a
                    // reload.
                    UserManager.getInstance().getUserBean().setCpUserId((int) id);
                } else if (integer == -1) {
                    binding.tvRemoveCp.setVisibility(View.GONE);
                    binding.layoutCp.setVisibility(View.GONE);
                } else {
                    UserManager.getInstance().getUserBean();
                    binding.layoutCp.setVisibility(View.VISIBLE);
                    binding.tvRemoveCp.setVisibility(View.GONE);
                    showCpLayout(infoBean);
                }
            }
        });
        mViewModel.loadState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer state) {
                // 1 shows the loading dialog; any other value dismisses it.
                if (state == 1) {
                    LoadingDialog.getInstance(ChatSettingActivity.this).show();
                } else {
                    LoadingDialog.getInstance(ChatSettingActivity.this).dismiss();
                }
            }
        });
        mViewModel.cpRemove.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String str) {
                // Re-enabled whatever the outcome, undoing the disable done after confirming in
                // removeCp.
                binding.tvRemoveCp.setEnabled(true);
                // A non-null string means the removal succeeded. The cached CP id is reset to 0
                // and the user is reposted, which also fires the observer on userLiveData below,
                // and then the CP state is reloaded.
                if (str != null) {
                    UserBean userBean = UserManager.getInstance().getUserBean();
                    userBean.setCpUserId(0);
                    UserManager.getInstance().userLiveData.postValue(userBean);

                    mViewModel.loadCpState();
                }
            }
        });
        mViewModel.errorCodeLive.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Unboxes without a null check. Unlisted codes are ignored. BALANCE_LESS offers a
                // jump to the wallet screen instead of a toast.
                switch (integer) {
                    case 10026:
                        ToastUtils.showShort(getString(R.string.cp_already_apply));
                        break;
                    case 10028:
                        ToastUtils.showShort(getString(R.string.cp_friend_already_has_cp));
                        break;
                    case 10030:
                        ToastUtils.showShort(getString(R.string.cp_no_cp));
                        break;
                    case Constant.Code.BALANCE_LESS:
                        new TwoButtonDialog(ChatSettingActivity.this)
                                .setContent(AppUtils.getString(R.string.balance_less))
                                .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                    @Override
                                    public void clickListener() {
                                        ARouter.getInstance().build("my_wallet").navigation(ChatSettingActivity.this);
                                    }
                                })
                                .setCancel(R.string.cancel, null)
                                .show();
                        break;
                    default:
                        break;
                }
            }
        });


        // Any change to the current user reloads the CP state, so the CP controls follow a CP
        // being gained or lost anywhere.
        UserManager.getInstance().userLiveData.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(@Nullable UserBean bean) {
                mViewModel.loadCpState();
            }
        });

    }

    private void showCpLayout(FriendInfoBean friendInfoBean) {
        // 亲密度不小于1000,并且自己没有cp才能申请
        if (friendInfoBean != null && friendInfoBean.getIntimacy() >= 1000 && !UserManager.getInstance().hasCp()) {
            binding.layoutCp.setVisibility(View.VISIBLE);
            binding.tvIntimacy.setText(String.valueOf(friendInfoBean.getIntimacy()));
            mViewModel.giftBean.observe(this, new Observer<GiftItemBean>() {
                @Override
                public void onChanged(@Nullable GiftItemBean giftItemBean) {
                    if (giftItemBean != null) {
                        setCpGift(giftItemBean);
                    }
                }
            });
            // The gift request goes out only after the observer is attached, so the loaded gift
            // reaches setCpGift.
            mViewModel.loadCpGift();
        } else {
            binding.layoutCp.setVisibility(View.GONE);
        }

    }


    /**
     * Shows the CP gift's image, with its path resolved through UrlManager, and its price as the
     * cost. It then binds the submit button to this gift, so a newer gift value rebinds the click.
     */
    private void setCpGift(final GiftItemBean giftItemBean) {
        String imagePath = UrlManager.getRealHeadPath(giftItemBean.getImage());
        ImageUtil.displayImage(binding.ivGift, imagePath, 0);
        binding.tvCost.setText(String.valueOf(giftItemBean.getPrice()));
        giftItemBean.getGiftName();

        binding.tvCpHint.setText(R.string.cp_gift_hint);
        binding.tvSubmitCp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(giftItemBean);

            }
        });
    }

    /**
     * Shows the loader and disables the button until submitCpApply reports back. State 1 means the
     * application went through and closes the screen; any other value just restores the button.
     */
    private void submit(GiftItemBean giftItemBean) {
        LoadingDialog.getInstance(this).show();
        binding.tvSubmitCp.setEnabled(false);
        mViewModel.submitCpApply.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                binding.tvSubmitCp.setEnabled(true);
                LoadingDialog.getInstance(ChatSettingActivity.this).dismiss();

                if (state == 1) {
                    finish();
                }
            }
        });
        // Sends the friend's id and the chosen gift's id.
        mViewModel.applyCp(id, giftItemBean.getId());
    }

    private void initView() {
        RxViewUtils.setOnClickListeners(binding.itemNickName, this);
        RxViewUtils.setOnClickListeners(binding.tvChatSettingBlack, this);
        RxViewUtils.setOnClickListeners(binding.tvChatSettingClearChat, this);
        RxViewUtils.setOnClickListeners(binding.tvChatSettingReport, this);
        RxViewUtils.setOnClickListeners(binding.tvChatSettingDeleteFriend, this);
        RxViewUtils.setOnClickListeners(binding.rlUser, this);

        // The remove-CP button uses its own handler instead of the shared accept switch.
        RxViewUtils.setOnClickListeners(binding.tvRemoveCp, view -> removeCp(view));

    }

    /**
     * Asks for confirmation first. The button is disabled only after the user confirms, and the
     * cpRemove observer enables it again.
     */
    private void removeCp(View view) {
        new TwoButtonDialog(ChatSettingActivity.this)
                .setContent(getString(R.string.are_your_sure_remove_cp))
                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        binding.tvRemoveCp.setEnabled(false);
                        mViewModel.removeCp(id);
                    }
                })
                .setCancel(R.string.cancel, null)
                .show();
    }

    @Override
    public void accept(View view) throws Exception {
        // Dispatches by view id for every view registered in initView. Unlisted ids fall through
        // to the default branch.
        switch (view.getId()) {
            case R.id.tv_chat_setting_black:
                // The block dialog shows the friend's name, so clicks before the friend info loads
                // are ignored.
                if (infoBean != null) {
                    new TwoButtonDialog(this).setTitleRes(R.string.block)
                            .setContent(String.format(getString(R.string.add_friend_to_black), infoBean.getName()))
                            .setCancel(R.string.cancel, null)
                            .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                                @Override
                                public void clickListener() {
                                    mViewModel.addBlack();
                                }
                            }).show();
                }
                break;
            case R.id.tv_chat_setting_clear_chat:
                new TwoButtonDialog(this).setTitleRes(R.string.clear_chat)
                        .setContent(getString(R.string.is_clear_chat))
                        .setCancel(R.string.cancel, null)
                        .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                            @Override
                            public void clickListener() {
                                mViewModel.clearChat();
                            }
                        }).show();
                break;
            case R.id.tv_chat_setting_report:
                // The report screen takes the friend id as a string.
                ReportActvity.Companion.jumpActivity(this, String.valueOf(id));
                break;
            case R.id.tv_chat_setting_delete_friend:
                new TwoButtonDialog(this).setTitleRes(R.string.delete_friend)
                        .setContent(getString(R.string.is_delete_friend))
                        .setCancel(R.string.cancel, null)
                        .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                            @Override
                            public void clickListener() {
                                mViewModel.deleteFriend();
                            }
                        }).show();
                break;
            case R.id.rl_user:
                // Opens the friend's profile through the router, with the id passed as the
                // "userId" string.
                ARouter.getInstance().build("user_profile").withString("userId", id + "").navigation(this);
                break;
            case R.id.item_nick_name:
                if (infoBean != null) {
                    // Pre-fills the editor with the current remarks, or an empty string when there
                    // are none. The edited text comes back to onActivityResult.
                    EditInputActivity.Companion.router(this,
                            !TextUtils.isEmpty(infoBean.getRemarks()) ? infoBean.getRemarks() : "", CODE_NOTE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results that carry data are used. The "text" extra is shown and saved as
        // the note as it is, even if it is empty.
        if (requestCode == CODE_NOTE && resultCode == RESULT_OK && data != null) {
            String text = data.getStringExtra("text");
            binding.tvNickName.setText(text);
            mViewModel.setNote(text);
        }
    }

    /**
     * Runs on the main thread. It dismisses any loader still showing and closes the screen, since
     * the friendship it configures is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteFriend(DeleteFriendEvent event) {
        LoadingDialog.getInstance(this).dismiss();
        finish();
    }

    /**
     * Entry point for opening the screen. The id must be non-zero, or the screen closes right
     * away.
     */
    public static void jumpActivity(Context context, long id) {
        Intent intent = new Intent(context, ChatSettingActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
