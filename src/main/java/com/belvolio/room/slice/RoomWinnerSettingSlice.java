/*
 * Configures and creates a winner game in the current room. The host picks a player count of 6, 8
 * or 10 with radio buttons, a cost through a pop-up picker, and whether the creator joins. The
 * values start at 6 and 100, or are restored from the CreateWinnerGameBean stored in
 * WinnerManager. check() enables the create button only when both the count and the cost are
 * non-zero. The slice opens on OpenWinnerSettingEvent. A successful create stores the bean and the
 * join flag in WinnerManager and posts OpenWinnerEvent, while errors go to RoomViewModel's
 * errorLiveData.
 */
package com.belvolio.room.slice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.belvolio.R;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.bean.event.OpenWinnerEvent;
import com.belvolio.room.bean.event.OpenWinnerSettingEvent;
import com.belvolio.room.viewmodel.RoomViewModel;
import com.lee.module_base.api.bean.room.CreateWinnerGameBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.WinnerManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.pop.WinnerMoneyNumPopWindow;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomWinnerSettingSlice extends BaseSlice<RoomActivity> implements Consumer<View> {

    private ConstraintLayout mClSliceWinnerSetting;
    private ImageView mIvWinnerSettingClose;
    private RadioGroup mRbWinnerSetting;
    private RadioButton mRbMax1, mRbMax2, mRbMax3;
    private TextView mTvWinnerSettingMoney;
    private ImageView mTvWinnerSettingSelectMoney;
    private Switch mSwitchWinnerSettingIsJoin;
    private TextView mTvWinnerSettingBt;
    /**
     * The default count of 6 matches the first radio button.
     */
    private int selectUserCount = 6;
    /**
     * The default cost is not written to the money view here; only a stored bean or the picker
     * sets that text.
     */
    private int money = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_winner_setting;
    }

    @Override
    protected void initData() {
        registerEvent();
        initView();
    }

    private void initView() {
        mClSliceWinnerSetting = ((ConstraintLayout) mRootView.findViewById(R.id.cl_slice_winner_setting));
        mIvWinnerSettingClose = ((ImageView) mRootView.findViewById(R.id.iv_winner_setting_close));
        mRbWinnerSetting = ((RadioGroup) mRootView.findViewById(R.id.rb_winner_setting));
        mRbMax1 = ((RadioButton) mRootView.findViewById(R.id.rb_max_1));
        mRbMax2 = ((RadioButton) mRootView.findViewById(R.id.rb_max_2));
        mRbMax3 = ((RadioButton) mRootView.findViewById(R.id.rb_max_3));
        mTvWinnerSettingMoney = ((TextView) mRootView.findViewById(R.id.tv_winner_setting_money));
        mTvWinnerSettingSelectMoney = ((ImageView) mRootView.findViewById(R.id.iv_winner_setting_select_money));
        mSwitchWinnerSettingIsJoin = ((Switch) mRootView.findViewById(R.id.switch_winner_setting_is_join));
        // Joining defaults to on, and a stored bean's self flag overrides it below.
        mSwitchWinnerSettingIsJoin.setChecked(true);
        mTvWinnerSettingBt = ((TextView) mRootView.findViewById(R.id.tv_winner_setting_bt));
        RxViewUtils.setOnClickListeners(mTvWinnerSettingMoney, this);
        RxViewUtils.setOnClickListeners(mTvWinnerSettingSelectMoney, this);
        RxViewUtils.setOnClickListeners(mTvWinnerSettingBt, this);
        RxViewUtils.setOnClickListeners(mIvWinnerSettingClose, this);
        // The root layout has no case in accept, so a tap on the background does nothing.
        RxViewUtils.setOnClickListeners(mClSliceWinnerSetting, this);
        mRbWinnerSetting.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_max_1:
                        selectUserCount = 6;
                        break;
                    case R.id.rb_max_2:
                        selectUserCount = 8;
                        break;
                    case R.id.rb_max_3:
                        selectUserCount = 10;
                        break;
                }
                // Runs after every radio change so the button state follows the count.
                check();
            }

        });
        mSwitchWinnerSettingIsJoin.setOnCheckedChangeListener((buttonView, isChecked) -> check());
        CreateWinnerGameBean createWinnerGameBean = WinnerManager.getInstance().getCreateWinnerGameBean();
        if (createWinnerGameBean != null) {

            // Restores the previous game's cost, count and self flag, where a self flag of 1 means
            // checked.
            money = createWinnerGameBean.getCost();
            selectUserCount = createWinnerGameBean.getCount();
            int self = createWinnerGameBean.getSelf();
            // A cost of 0 leaves the money view in its layout's default look.
            if (money != 0) {
                mTvWinnerSettingMoney.setText(String.valueOf(money));
                mTvWinnerSettingMoney.setBackgroundResource(R.drawable.shape_574fe1_cor_8_line);
            }
            mSwitchWinnerSettingIsJoin.setChecked(self == 1);
            // Any count other than 6 or 8 checks the third button. Checking a button can fire the
            // group listener above, which then rewrites selectUserCount from the button that was
            // checked.
            if (selectUserCount == 6) {
                mRbMax1.setChecked(true);
            } else if (selectUserCount == 8) {
                mRbMax2.setChecked(true);
            } else {
                mRbMax3.setChecked(true);
            }

            check();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openEvent(OpenWinnerSettingEvent event) {
        show();
    }

    /**
     * Built lazily on the first money click and reused afterwards.
     */
    private WinnerMoneyNumPopWindow window;

    @Override
    public void accept(View o) throws Exception {
        switch (o.getId()) {
            case R.id.iv_winner_setting_close:
                hide();
                break;
            case R.id.iv_winner_setting_select_money:
            case R.id.tv_winner_setting_money:
                if (window == null) {
                    window = new WinnerMoneyNumPopWindow(getActivity(), (money) -> {
                        // The lambda parameter shadows the field, so the field is written through
                        // this.
                        this.money = money;
                        mTvWinnerSettingMoney.setBackgroundResource(R.drawable.shape_574fe1_cor_8_line);
                        mTvWinnerSettingMoney.setText(String.valueOf(this.money));
                        check();
                    });
                }
                window.showPup(mTvWinnerSettingMoney);
                break;
            case R.id.tv_winner_setting_bt:
                createWinner();
                break;
        }
    }

    public void check() {

        // A zero count or a zero cost each disables the button. For example, a stored cost of 0
        // keeps the button disabled until a cost is picked.
        if (selectUserCount == 0) {
            mTvWinnerSettingBt.setEnabled(false);
            return;
        }
        if (money == 0) {
            mTvWinnerSettingBt.setEnabled(false);
            return;
        }
        mTvWinnerSettingBt.setEnabled(true);

    }

    private void createWinner() {
        long roomId = AudioRoomManager.getInstance().getRoomId();
        // -1 from AudioRoomManager means there is no room id, and the request is skipped without
        // feedback.
        if (roomId == -1) {
            return;
        }
        // The switch is read once here, and the same value goes into the request and into
        // setJoinWinner in the callback.
        boolean selected = mSwitchWinnerSettingIsJoin.isChecked();
        LoadingDialog.getInstance(getActivity()).show();
        RoomRequest.createWinnerGame(roomId, selectUserCount, money, selected, new RequestCallback<CreateWinnerGameBean>() {
            @Override
            public void onSuccess(CreateWinnerGameBean bean) {
                WinnerResultBean winnerResultBean = WinnerManager.getInstance().getWinnerResultBean();
                if (winnerResultBean != null) {
                    // When a result is already stored, the new game is accepted only if its super
                    // winner id differs from the stored one. With an equal id, none of the steps
                    // below run.
                    if (winnerResultBean.getSuperWinnerId() != bean.getSuperWinnerId()) {
                        WinnerManager.getInstance().setJoinWinner(selected);
                        WinnerManager.getInstance().setCreateWinnerGameBean(bean);
                        EventBus.getDefault().post(new OpenWinnerEvent());
                        // State is stored and the event posted regardless of this check; only the
                        // dialog and hide calls need a live activity.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            LoadingDialog.getInstance(getActivity()).dismiss();
                            hide();
                        }
                    }
                } else {
                    WinnerManager.getInstance().setJoinWinner(selected);
                    WinnerManager.getInstance().setCreateWinnerGameBean(bean);
                    EventBus.getDefault().post(new OpenWinnerEvent());
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        LoadingDialog.getInstance(getActivity()).dismiss();
                        hide();
                    }
                }

            }

            @Override
            public void onError(ApiException exception) {
                LoadingDialog.getInstance(getActivity()).dismiss();
                // The error code is handed to the activity's RoomViewModel, and postValue delivers
                // it on the main thread.
                ViewModelProviders.of(getActivity()).get(RoomViewModel.class).errorLiveData.postValue(exception.getCode());
            }
        });
    }
}
