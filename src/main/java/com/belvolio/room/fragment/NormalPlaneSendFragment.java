/*
 * Lets the user type a plane message, send it to the current room, and then blocks sending until a
 * shared cooldown runs out. The cooldown value lives in DatingPlaneMessageManager.countTime, so
 * the send result written here and the refresh asked for in processLogic both reach the UI through
 * the same observer. Each countdown runs on one RxTimer that is restarted on each new cooldown
 * value and cancelled in onDestroy. A successful send clears the input, publishes the new cooldown
 * and closes the parent dialog.
 */
package com.belvolio.room.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.belvolio.R;
import com.belvolio.databinding.FragmentNormalPlaneSendBinding;
import com.belvolio.room.viewmodel.DatingPlaneViewModel;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.DatingPlaneMessageManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.ToastUtils;

public class NormalPlaneSendFragment extends BaseLazyVMFragment<DatingPlaneViewModel, FragmentNormalPlaneSendBinding> {
    /**
     * Created on first visibility and shared by every countdown run; while it is still null, a
     * cooldown value only sets the label once and no countdown runs.
     */
    private RxTimer rxTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_normal_plane_send;
    }
    @Override
    protected void onFragmentFirstVisible() {
        rxTimer = new RxTimer();
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void processLogic() {
        // Asks the manager to refresh the shared cooldown; the result arrives through the
        // countTime observer in initData.
        DatingPlaneMessageManager.get().refreshCountTime();
    }

    @Override
    protected void initData() {
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so leading and trailing spaces are not counted.
                // Html.fromHtml(...).toString() returns only the text, so the number reaches the
                // format string as plain digits.
                String length = Html.fromHtml("<font color='#ff0000'>" + binding.etContent.getText().toString().trim().length() + "</font>").toString();
                String text = String.format(getString(R.string.text_limit_plane), length);
                binding.tvLimit.setText(text);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        DatingPlaneMessageManager.get().countTime.observe(NormalPlaneSendFragment.this, new Observer<Long>() {
            @Override
            public void onChanged(Long time) {
                // The null check must come first because comparing a Long to 0 unboxes it. Null or
                // zero means no cooldown, so sending is allowed.
                if (time == null || time == 0)
                {
                    binding.tvSend.setAlpha(1);
                    binding.tvSend.setEnabled(true);
                    binding.tvCountTime.setVisibility(View.GONE);
                }else
                {
                    binding.tvSend.setAlpha(0.6f);
                    binding.tvSend.setEnabled(false);
                    binding.tvCountTime.setVisibility(View.VISIBLE);
                    String countTime = DateTimeUtils.countTime(time);
                    binding.tvCountTime.setText(String.format(getString(R.string.counting_time), countTime));
                    if (rxTimer != null) {
                        // Cancels any countdown already running so that two timers never update
                        // the label at once.
                        rxTimer.cancel();
                        rxTimer.interval(0, 1000, new RxTimer.RxAction() {
                            @Override
                            public void action(long number) {
                                // remaining is the starting value minus the tick number the timer
                                // passes in; for example, time 5 at tick 3 gives 2, and at tick 5
                                // it gives 0, which restores the button and stops the timer.
                                long remaining = time - number;
                                if (remaining <= 0) {
                                    binding.tvSend.setAlpha(1);
                                    binding.tvSend.setEnabled(true);
                                    binding.tvCountTime.setVisibility(View.GONE);
                                    rxTimer.cancel();
                                }else
                                {
                                    String countTime = DateTimeUtils.countTime(remaining);
                                    binding.tvCountTime.setText(String.format(getString(R.string.counting_time), countTime));
                                }

                            }
                        });
                    }
                }
            }
        });

        // Sets the limit label to a count of zero before any text is typed.
        String text = String.format(getString(R.string.text_limit_plane), String.valueOf(0));
        binding.tvLimit.setText(text);
        mViewModel.sendNormal.observe(NormalPlaneSendFragment.this, new Observer<Long>() {
            @Override
            public void onChanged(Long stopTime) {
                // Re-enables the button on every result, even null or non-positive ones, so a
                // failed send does not leave it locked after the click handler disabled it.
                binding.tvSend.setEnabled(true);
                if (stopTime == null) {
                    return;
                }
                if (stopTime > 0)
                {
                    binding.etContent.setText("");
                    ToastUtils.showShort(R.string.send_success);
                    // Posting to the shared LiveData starts the cooldown through the countTime
                    // observer above, and reaches any other observer of the manager.
                    DatingPlaneMessageManager.get().countTime.postValue(stopTime);
                    dismiss();
                }
            }
        });

        // server error codes for sending a plane message
        mViewModel.errorCode.observe(NormalPlaneSendFragment.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Codes not listed here leave errorStr empty, so no toast is shown for them.
                String errorStr = "";
                switch (integer)
                {
                    case 250003:
                        errorStr = getString(R.string.no_user_on_mic);
                        break;
                    case 250001:
                        errorStr = getString(R.string.send_failure);
                        break;
                    case 250004:
                        errorStr = getString(R.string.level_low);
                        break;
                    case 250005:
                        errorStr = getString(R.string.rich_charm_low);
                        break;
                    case 250002:
                        errorStr = getString(R.string.send_frequently);
                        break;
                }
                if(!TextUtils.isEmpty(errorStr))
                    ToastUtils.showShort(errorStr);
            }
        });
        binding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = binding.etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(R.string.content_not_null);
                    return;
                }
                // Disabled until sendNormal reports back, which blocks repeated sends while a
                // request is pending.
                binding.tvSend.setEnabled(false);
                mViewModel.sendPlane(AudioRoomManager.getInstance().getRoomId(), content);
            }
        });
    }

    /**
     * Closes the enclosing dialog only when the parent fragment is a DialogFragment; otherwise it
     * does nothing.
     */
    private void dismiss() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof DialogFragment) {
            DialogFragment fragment1 = (DialogFragment) fragment;
            fragment1.dismiss();
        }
    }

    public static NormalPlaneSendFragment newInstance() {
        Bundle args = new Bundle();
        NormalPlaneSendFragment fragment = new NormalPlaneSendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running countdown so no tick touches the binding after the fragment is
        // destroyed.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
    }
}
