/*
 * Shows the current audio room's settings and sends each edit the user makes to
 * RoomSettingViewModel. Room data comes from AudioRoomManager: setUi runs once at start and again
 * on every roomInfoLiveData change, and it matches the tag and country ids against the lists
 * cached in StaticResourceManager. Edits come back by four routes. Switches call the view model
 * directly. Name and notice return through onActivityResult with request codes 101 and 102. Tag
 * and country choices arrive as EventBus posts from the pickers opened in select mode. Cover
 * images arrive through selectSuccess. The view model's loadState drives a shared loading dialog,
 * and errorLiveData drives a failure toast.
 */
package com.belvolio.room.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belvolio.R;
import com.belvolio.Wiki;
import com.belvolio.chat.utils.UCropEntity;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.room.viewmodel.RoomSettingViewModel;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.DialogList;
import com.lee.module_base.view.dialog.RoomPasswordDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Consumer<View> so that every tappable row wired through RxViewUtils ends up in
 * accept. Implements OnUcropInteface to receive the result of the image picker.
 */
public class RoomSettingActivity extends BaseMVVMActivity<RoomSettingViewModel> implements Consumer<View>,UCropEntity.OnUcropInteface {

    private BaseToolBar toolbar;
    private ImageView ivRoomSettingPic;
    private TextView tvRoomSettingRoomName;
    private TextView tvRoomSettingRoomNotice;
    private TextView tvRoomSettingRoomTag;
    private LinearLayout llCountry;
    private ImageView ivCreateCountryImage;
    private TextView tvCreateRoomCountry;
    private LinearLayout ll_setting_tag;
    private TextView tvRoomSettingRoomPermissions;
    private TextView tvRoomSettingRoomMemberFee;
    private Switch switchRoomSettingDataDisplay;
    private TextView tvCreateRoomPassword;
    private Switch switchRoomSettingLock;
    private TextView tvRoomSettingConstum;
    /**
     * Set to true once a password is committed from the dialog after the lock switch is turned on,
     * and reset when the switch is turned off. The dialog's dismiss listener reads it to decide
     * whether to undo the switch.
     */
    private boolean isPassword = false;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_setting;
    }

    @Override
    protected void processLogic() {
        // initView must run first, because setUi in initRoomData writes into the views that
        // initView looks up.
        initView();
        initRoomData();
    }

    private void initRoomData() {
        AudioRoomManager.getInstance().roomInfoLiveData.observe(this, new Observer<RoomInfoBean>() {
            @Override
            public void onChanged(RoomInfoBean roomInfoBean) {
                setUi(roomInfoBean);
            }
        });
        // The current room info is also rendered directly, so the screen is filled without waiting
        // for a change. setUi does nothing when this is null.
        setUi(AudioRoomManager.getInstance().getRoomInfoBean());
        // ROOM_MIC_1V1 rooms have no tag row
        if (AudioRoomManager.ROOM_MIC_1V1 == AudioRoomManager.getInstance().getAudioType()){
            ll_setting_tag.setVisibility(View.GONE);
        }else {
            ll_setting_tag.setVisibility(View.VISIBLE);
        }
        mViewModel.loadState.observe(this, integer -> {
            // Only a loadState of 1 shows the dialog; any other value dismisses it.
            if (integer == 1){
                LoadingDialog.getInstance(this).show();
            }else {
                LoadingDialog.getInstance(this).dismiss();
            }
        });
        mViewModel.errorLiveData.observe(this, integer -> ToastUtils.showShort(R.string.request_fail));
    }

    /**
     * Fills every field from roomInfoBean. Fields whose lookup fails keep their previous text. For
     * example, a roomTagId that is absent from the cached label list leaves the tag row as it was.
     */
    public void setUi(RoomInfoBean roomInfoBean) {
        if (null != roomInfoBean){
            String roomPicUrl = roomInfoBean.getRoomPicUrl();
            ImageUtil.displayWithCorner(ivRoomSettingPic, UrlManager.getRealHeadPath(roomPicUrl),8);
            String roomNotice = roomInfoBean.getRoomNotice();
            tvRoomSettingRoomNotice.setText(roomNotice);
            tvRoomSettingRoomName.setText(roomInfoBean.getRoomTitle());
            List<TagItemBean> labelData = StaticResourceManager.getInstance().getLabelData();
            if (labelData != null) {
                for (TagItemBean tagItemBean : labelData) {
                    // The first label with a matching id wins. If the cache is null, the loop is
                    // skipped and the tag text is left unchanged.
                    if (roomInfoBean.getRoomTagId()==tagItemBean.getId()){
                        tvRoomSettingRoomTag.setText(tagItemBean.getTag());
                        break;
                    }
                }
            }
            List<CountryItemBean> countries = StaticResourceManager.getInstance().getCountryData();
            if (countries != null) {
                for (CountryItemBean countryListBean : countries) {
                    // Same lookup for the country. The flag uses a 4-pixel corner, while the cover
                    // uses 8.
                    if (roomInfoBean.getRoomCountryId()==countryListBean.getId()){
                        tvCreateRoomCountry.setText(countryListBean.getCountry());
                        ImageUtil.displayWithCorner(ivCreateCountryImage, UrlManager.getRealHeadPath(countryListBean.getImage()),4);
                        break;
                    }
                }
            }
            String cipher = roomInfoBean.getCipher();
            // A non-empty cipher shows as the password_ string followed by the cipher. An empty
            // cipher does not clear the text; it only leaves the lock switch unchecked on the next
            // line.
            if (!TextUtils.isEmpty(cipher)){
                tvCreateRoomPassword.setText(AppUtils.getString(R.string.password_)+cipher);
            }
            // This programmatic setChecked does not count as a press, so the lock listener ignores
            // it and no dialog opens.
            switchRoomSettingLock.setChecked(!TextUtils.isEmpty(cipher));
            switchRoomSettingDataDisplay.setChecked(roomInfoBean.showUserCenter());
            RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
            if (memberBean != null) {
                int cost = memberBean.getCost();
                String memberTitle = memberBean.getMemberTitle();
                int micRights = memberBean.getMicRights();
                tvRoomSettingRoomMemberFee.setText(String.valueOf(cost));
                // A micRights of 0 shows "all people"; any other value, such as 1, shows "only
                // member".
                tvRoomSettingRoomPermissions.setText(micRights == 0 ? R.string.all_people :R.string.only_member);
            }
        }
    }

    private void initView() {
        toolbar = (BaseToolBar) findViewById(R.id.toolbar);
        ivRoomSettingPic = (ImageView) findViewById(R.id.iv_room_setting_pic);
        tvRoomSettingRoomName = (TextView) findViewById(R.id.tv_room_setting_room_name);
        tvRoomSettingRoomNotice = (TextView) findViewById(R.id.tv_room_setting_room_notice);
        tvRoomSettingRoomTag = (TextView) findViewById(R.id.tv_room_setting_room_tag);
        llCountry = (LinearLayout) findViewById(R.id.ll_country);
        ivCreateCountryImage = (ImageView) findViewById(R.id.iv_create_country_image);
        tvCreateRoomCountry = (TextView) findViewById(R.id.tv_create_room_country);
        ll_setting_tag = (LinearLayout) findViewById(R.id.ll_setting_tag);
        tvRoomSettingRoomPermissions = (TextView) findViewById(R.id.tv_room_setting_room_permissions);
        tvRoomSettingRoomMemberFee = (TextView) findViewById(R.id.tv_room_setting_room_member_fee);
        switchRoomSettingDataDisplay = (Switch) findViewById(R.id.switch_room_setting_data_display);
        tvCreateRoomPassword = (TextView) findViewById(R.id.tv_create_room_password);
        switchRoomSettingLock = (Switch) findViewById(R.id.switch_room_setting_lock);
        tvRoomSettingConstum = (TextView) findViewById(R.id.tv_room_setting_constum);
        toolbar.setTitle(R.string.room_setting);
        switchRoomSettingDataDisplay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The isPressed guard limits the listener to real taps, so setUi's setChecked calls
            // are not sent back to the view model.
            if (!buttonView.isPressed())return;
            mViewModel.setDidPlayData(isChecked);
        });
        // Turning the lock on opens the password dialog; the password is sent only when the user
        // commits it. Turning the lock off clears the shown text and sends an empty password to
        // the view model.
        switchRoomSettingLock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed())return;
            if (isChecked){
                RoomPasswordDialog roomPasswordDialog = new RoomPasswordDialog(this);
                roomPasswordDialog.setListener(new RoomPasswordDialog.DialogListener() {
                    @Override
                    public void commit(String pwd) {
                        mViewModel.setPassword(pwd);
                        isPassword = true;
                        tvCreateRoomPassword.setText(Wiki.getInstance().getString(R.string.password_)+pwd);
                    }
                });
                roomPasswordDialog.show();
                // When the dialog closes without a commit, the switch is turned back off. That
                // call is not a press, so it does not reach the else branch and does not send an
                // empty password.
                roomPasswordDialog.setOnDismissListener(dialog -> {
                    if (!isPassword){
                        switchRoomSettingLock.setChecked(false);
                    }
                });
            }else {
                tvCreateRoomPassword.setText("");
                isPassword = false;
                mViewModel.setPassword("");
            }
        });
        // Each of these views is routed to accept, which picks the action by view id.
        RxViewUtils.setOnClickListeners(ivRoomSettingPic,this);
        RxViewUtils.setOnClickListeners(tvRoomSettingRoomPermissions,this);
        RxViewUtils.setOnClickListeners(tvRoomSettingRoomMemberFee,this);
        RxViewUtils.setOnClickListeners(tvRoomSettingConstum,this);
        RxViewUtils.setOnClickListeners(llCountry,this);
        RxViewUtils.setOnClickListeners(tvRoomSettingRoomTag,this);
        RxViewUtils.setOnClickListeners(tvRoomSettingRoomName,this);
        RxViewUtils.setOnClickListeners(tvRoomSettingRoomNotice,this);
    }

    @Override
    public boolean registerEvent() {
        return true;
    }

    /**
     * Receives the TagItemBean that SelectTagActivity posts in select mode. It updates the label
     * at once, then records the tag in the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTag(TagItemBean selectTagEvent){
        tvRoomSettingRoomTag.setText(selectTagEvent.getTag());
        mViewModel.setTag(selectTagEvent);
    }

    /**
     * An overload with the same name; EventBus dispatches by parameter type, so this one receives
     * the CountryItemBean posted by SelectCountryActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTag(CountryItemBean selectCountryEvent){
        tvCreateRoomCountry.setText(selectCountryEvent.getCountry());
        ImageUtil.displayWithCorner(ivCreateCountryImage, UrlManager.getRealHeadPath(selectCountryEvent.getImage()),4);
        mViewModel.setCountry(selectCountryEvent);
    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.iv_room_setting_pic:
                // Starts the picker with storage read permission and cropping. The outcome arrives
                // in selectSuccess or selectFailed.
                UCropEntity.Builder builder = UCropEntity.Builder.create(RoomSettingActivity.this);
                builder.putPermissin(Manifest.permission.READ_EXTERNAL_STORAGE);
                builder.fromType = 19011;
                builder.isNeedCrop=true;
                builder.build().start(RoomSettingActivity.this);
                break;
            case R.id.tv_room_setting_room_name:
                // Request code 101 is matched in onActivityResult to update the room name.
                RoomInputActivity.jumpActivity(this, tvRoomSettingRoomName.getText().toString(),getString(R.string.room_name),101);
                break;
            case R.id.tv_room_setting_room_notice:
                // Request code 102 is matched in onActivityResult to update the notice.
                RoomInputActivity.jumpActivity(this, tvRoomSettingRoomNotice.getText().toString(),getString(R.string.notice),false,102);
                break;
            case R.id.tv_room_setting_room_tag:
                // true opens the picker in select mode, so the chosen tag is posted back here
                // rather than opening a room list.
                SelectTagActivity.jumpActivity(this, true);
                break;
            case R.id.ll_country:
                SelectCountryActivity.jumpActivity(this, true);
                break;
            case R.id.tv_room_setting_room_permissions:
                List<DialogList.Item> list = new ArrayList<>();
                // These ids only tell the two dialog items apart in the click callback. The
                // permissions text is not changed here; it refreshes only when setUi runs again.
                long idAllPeople = 555, idOnlyMem = 666;
                list.add(new DialogList.Item(AppUtils.getString(R.string.all_people), idAllPeople, R.color.c_353096));
                list.add(new DialogList.Item(AppUtils.getString(R.string.only_member), idOnlyMem, R.color.c_353096));
                (new DialogList(this, getString(R.string.cancel), list, new DialogList.OnDialogItemClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDialogItemClick(DialogList.Item item, int position) {
                        // "All people" sends true to setMicPermissions, and "only member" sends
                        // false. Cancel does nothing.
                        if (item.itemId == idAllPeople){
                            mViewModel.setMicPermissions(true);
                        }else if (item.itemId == idOnlyMem){
                            mViewModel.setMicPermissions(false);
                        }
                    }
                })).show();
                break;
            case R.id.tv_room_setting_room_member_fee:
                // The fee and custom card screens return no result to this activity.
                RoomCardMoneyActivity.jumpActivity(this);
                break;
            case R.id.tv_room_setting_constum:
                RoomCustomCardActivity.jumpActivity(this);
                break;
        }
    }

    /**
     * Needs no extras, because the screen reads all its state from AudioRoomManager.
     */
    public static void jumpActivity(Context context){
        context.startActivity(new Intent(context,RoomSettingActivity.class));
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    public void selectFailed(Throwable e) {

    }
    @Override
    public void selectSuccess(File file) {
        // A file that does not exist is ignored. A path ending in "gif" is rejected with a toast
        // before any preview or upload.
        if (file.exists()){
            String path = file.getAbsolutePath();
            if (path.endsWith("gif")){
                ToastUtils.showShort(R.string.not_gif);
                return;
            }
            // The cropped file is previewed locally first and then handed to the view model.
            ImageUtil.displayWithCorner(ivRoomSettingPic,file,8,0);
            mViewModel.setBackground(file);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null Intent is handled, and the edited text is read from the
        // "content" extra. Any request code other than 101 or 102 is ignored.
        if (RESULT_OK == resultCode && data != null){
            String content = data.getStringExtra("content");
            if (requestCode == 101){
                tvRoomSettingRoomName.setText(content);
                mViewModel.setRoomName(content);
            }else if (requestCode == 102){
                tvRoomSettingRoomNotice.setText(content);
                mViewModel.setRoomNotice(content);
            }
        }
    }
}
