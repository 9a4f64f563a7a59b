/*
 * Bottom-sheet dialog for creating a voice room: the user enters a name, picks a room type, for
 * types 1 and 3 a tag, and a country, then saves. show() lazily builds a RoomSettingPresenter,
 * registers for EventBus and asks it to load room info, which comes back through setRoomInfo to
 * prefill the form. Tag and country picks arrive as EventBus events, and each change re-sends the
 * name to presenter.checkNull. A save ends in createSuccess, error or isAlreadyHave, and detaching
 * tears down the presenter and subscription so the next show() starts fresh.
 */
package com.belvolio.home.view;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvolio.R;
import com.belvolio.chat.utils.UCropEntity;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.room.activity.SelectCountryActivity;
import com.belvolio.room.activity.SelectTagActivity;
import com.belvolio.room.contract.RoomSettingContract;
import com.belvolio.room.presenter.RoomSettingPresenter;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.EventBusUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class CreateRoomDialog extends BaseBottomEnterDialog implements RoomSettingContract.View {

    private View llCountry;
    private View llRoomTag;
    private TextView tvCreateRoomTag;
    private TextView tvRoomSettingSaveButton;
    private EditText etRoomSettingRoomName;
    private ImageView countryImage;
    private RoomSettingPresenter presenter;
    private TextView countryName;
    private View rb_create_type3;

    /**
     * Makes the window edge-to-edge: content lays out under transparent status and navigation
     * bars, the light-status-bar flag asks for dark status icons, and width and height are set to
     * MATCH_PARENT to cover the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.setNavigationBarColor(Color.TRANSPARENT);
                    getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        }
    }

    public CreateRoomDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void initViews(Context context) {
        initView(rootView);
    }

    private void initView(View view) {
        countryImage = view.findViewById(R.id.iv_create_country_image);
        countryName = view.findViewById(R.id.tv_create_room_country);
        llCountry = view.findViewById(R.id.ll_country);
        View rlRoomSettingRoot = view.findViewById(R.id.ll_slice_room_setting);

        //选择标签
        llRoomTag = view.findViewById(R.id.ll_room_tag);
        rb_create_type3 = view.findViewById(R.id.rb_create_type3);

        etRoomSettingRoomName = view.findViewById(R.id.et_room_setting_room_name);
        tvCreateRoomTag = view.findViewById(R.id.tv_create_room_tag);
        view.findViewById(R.id.tv_create_title).setOnClickListener(v -> dismiss());
        tvRoomSettingSaveButton = view.findViewById(R.id.tv_room_setting_save_button);
        RadioGroup group = view.findViewById(R.id.rg_create_layout);
        // Each edit passes the whole current name to presenter.checkNull; the presenter is created
        // only in show(), so this listener depends on show() having run before text changes.
        etRoomSettingRoomName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.checkNull(s.toString());
            }
        });
        // The loading dialog shown here is dismissed in error and in createSuccess.
        tvRoomSettingSaveButton.setOnClickListener(v -> {
            LoadingDialog.getInstance(getContext()).show();
            presenter.create();
        });
        // Maps the radio buttons to presenter types 1, 2 and 3; the tag row is shown for types 1
        // and 3 and hidden for type 2. Unknown ids leave the type unchanged, but the name is still
        // re-checked below.
        group.setOnCheckedChangeListener((group1, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_create_type1:
                    presenter.setType(1);
                    llRoomTag.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_create_type2:
                    presenter.setType(2);
                    llRoomTag.setVisibility(View.GONE);
                    break;
                case R.id.rb_create_type3:
                    presenter.setType(3);
                    llRoomTag.setVisibility(View.VISIBLE);
                    break;
                default:
            }
            presenter.checkNull(etRoomSettingRoomName.getText().toString());
        });
        rlRoomSettingRoot.setOnClickListener(v -> KeyboardUtil.hideKeyboard(etRoomSettingRoomName));
        // Tag and country pickers are separate activities; their results come back as EventBus
        // events handled by selectTag and selectCountry, so they only land while this dialog is
        // registered.
        llRoomTag.setOnClickListener(v -> SelectTagActivity.jumpActivity(getContext(), true));
        findViewById(R.id.ll_create_country).setOnClickListener(v -> SelectCountryActivity.jumpActivity(getContext(), true));
        // Type 3 is offered when the stored ROOMTYPES string contains the character 3, e.g.
        // "1,2,3" shows it; otherwise the button keeps the layout's visibility. It is a substring
        // match, so any 3 counts.
        String roomTypes = SPUtils.getInstance().getString("ROOMTYPES");
        if(roomTypes != null && roomTypes.contains("3")){
            if(rb_create_type3 != null) {
                rb_create_type3.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int layoutResId() {
        return R.layout.create_room_dialog;
    }

    /**
     * The null check runs setup once per open: repeated show() calls do not register twice, and
     * onDetachedFromWindow resets presenter to null so a later show() repeats it.
     */
    @Override
    public void show() {
        super.show();
        if (presenter == null) {
            EventBusUtils.register(this);
            presenter = new RoomSettingPresenter(this);
            presenter.loadRoomInfo();
        }
    }

    /**
     * Runs on the main thread when a tag is picked: shows it with a framed background, stores it
     * in the presenter and re-checks the form. setRoomInfo also calls it directly to prefill a
     * saved tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTag(TagItemBean tagItemBean) {
        tvCreateRoomTag.setBackgroundResource(R.drawable.bg_frame);
        tvCreateRoomTag.setText(tagItemBean.getTag());
        presenter.setTag(tagItemBean);
        presenter.checkNull(etRoomSettingRoomName.getText().toString());
    }

    /**
     * Country counterpart of selectTag: highlights the country row, shows the name and the image
     * resolved through UrlManager.getRealHeadPath, stores the pick in the presenter and re-checks
     * the form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCountry(CountryItemBean countryItemBean) {
        llCountry.setBackgroundResource(R.drawable.shape_4d5e57e1_cor8);
        countryName.setText(countryItemBean.getCountry());
        presenter.setCountry(countryItemBean);
        ImageUtil.displayStaticImage(countryImage, UrlManager.getRealHeadPath(countryItemBean.getImage()));
        presenter.checkNull(etRoomSettingRoomName.getText().toString());
    }

    /**
     * Undoes show(): detaches from the presenter, drops it and unregisters from EventBus, so no
     * later tag or country event reaches a null presenter.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.removeView(this);
        presenter = null;
        EventBusUtils.unregister(this);
    }

    @Override
    public void error(int code) {
        ToastUtils.showLong(R.string.request_failed);
        LoadingDialog.getInstance(getContext()).dismiss();
    }

    @Override
    public void showToast(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void setSaveEnable(boolean enable) {
        tvRoomSettingSaveButton.setEnabled(enable);
    }

    /**
     * Closes the loading dialog and this dialog, then asks for RECORD_AUDIO; the new room is
     * joined only after the permission is granted, and a refusal does nothing.
     */
    @Override
    public void createSuccess(RoomInfoBean roomInfoBean) {
        LoadingDialog.getInstance(getContext()).dismiss();
        dismiss();
        UCropEntity.Builder.create(getContext())
                .putPermissin(Manifest.permission.RECORD_AUDIO)
                .build().start(new UCropEntity.OnPermission() {
            @Override
            public void permissionSuccess() {
                AudioRoomManager.getInstance().joinRoom(getContext(), roomInfoBean.getRoomId(), "");
            }

            @Override
            public void permissionFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Called when the user already has a room. The create button leaves the current audio room and
     * asks the presenter to delete that room by id; cancel enters the existing room through
     * createSuccess.
     */
    @Override
    public void isAlreadyHave(RoomInfoBean roomInfoBean) {
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(getContext());
        twoButtonDialog.setContent(AppUtils.getString(R.string.room_already_have));
        twoButtonDialog.setSure(R.string.create, () -> {
            AudioRoomManager.getInstance().leaveRoom();
            presenter.deleteCreate(roomInfoBean.getRoomId());
        }).setCancel(R.string.cancel, () -> {
            createSuccess(roomInfoBean);
        });
        // Neither back nor an outside touch closes the prompt, so one of the two buttons must be
        // chosen.
        twoButtonDialog.setCancelable(false);
        twoButtonDialog.setCanceledOnTouchOutside(false);
        twoButtonDialog.show();
    }

    @Override
    public void setRoomInfo(UserProfileBean.UserRoomBean bean) {
        UserProfileBean.UserRoomBean.UserRoom data = bean.getData();
        if(data == null){
            return;
        }
        String roomTitle = data.getRoomTitle();
        long roomCountryId = data.getRoomCountryId();

        // The tag id comes from the stored int roomTag, not from the response; 0 matches nothing.
        // For a stored 5, the label with id 5 goes through selectTag.
        long roomTagId = SPUtils.getInstance().getInt("roomTag");
        List<TagItemBean> labelData = StaticResourceManager.getInstance().getLabelData();
        for (TagItemBean tagItemBean : labelData) {
            if(roomTagId !=0  && tagItemBean.getId() == roomTagId){
                selectTag(tagItemBean);
                presenter.setTag(tagItemBean);
                break;
            }
        }

        // The country is matched by the response's roomCountryId against the static country list;
        // with no match the country row stays unchanged.
        List<CountryItemBean> countryData = StaticResourceManager.getInstance().getCountryData();
        for (CountryItemBean countryItemBean : countryData) {
            if(countryItemBean.getId() == roomCountryId){
                selectCountry(countryItemBean);
                break;
            }
        }

        // Set last: this fires the TextWatcher, so checkNull runs again with the prefilled name
        // after tag and country are in place.
        etRoomSettingRoomName.setText(roomTitle);
    }

}
