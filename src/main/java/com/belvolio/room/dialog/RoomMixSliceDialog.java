/*
 * Bottom sheet for in-room audio settings, reading from and writing to fields and setters on the
 * AudioRoomManager singleton. initViews binds the views and registers a listener per control that
 * forwards user changes to the manager. It then restores each control from the manager's stored
 * values. Radio choices map to codes 0 to 3, the monitoring switch toggles in-ear monitoring, and
 * the seek bar sends its value only when a drag ends.
 */
package com.belvolio.room.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import com.belvolio.R;
import com.belvolio.home.view.SemiBTextView;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.AudioRoomManager;

public class RoomMixSliceDialog extends BaseBottomEnterDialog {
    private RadioGroup rgMixMixVoice;
    private LinearLayout llSliceRoomMix;
    private SemiBTextView tvRoomSettingTitle;
    private Switch switchMixMonitor;
    private SeekBar seekbarMixVolume;
    private RadioGroup rgMixChangeVoice;


    public RoomMixSliceDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context) {
        llSliceRoomMix = (LinearLayout) rootView.findViewById(R.id.ll_slice_room_mix);
        tvRoomSettingTitle = (SemiBTextView) rootView.findViewById(R.id.tv_room_setting_title);
        switchMixMonitor = (Switch) rootView.findViewById(R.id.switch_mix_monitor);
        seekbarMixVolume = (SeekBar) rootView.findViewById(R.id.seekbar_mix_volume);
        rgMixMixVoice = (RadioGroup) rootView.findViewById(R.id.rg_mix_mix_voice);
        rgMixChangeVoice = (RadioGroup) rootView.findViewById(R.id.rg_mix_change_voice);

        // Radio ids map to codes by position: rb_mix_1 gives 0 up to rb_mix_4 giving 3; any other
        // id is ignored.
        rgMixMixVoice.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_mix_1:
                    AudioRoomManager.getInstance().setMixVoice(0);
                    break;
                case R.id.rb_mix_2:
                    AudioRoomManager.getInstance().setMixVoice(1);
                    break;
                case R.id.rb_mix_3:
                    AudioRoomManager.getInstance().setMixVoice(2);
                    break;
                case R.id.rb_mix_4:
                    AudioRoomManager.getInstance().setMixVoice(3);
                    break;
            }
        });

        // The switch is set before its listener is attached, so restoring the stored state does
        // not call enableInEarMonitoring again.
        switchMixMonitor.setChecked(AudioRoomManager.getInstance().enableInEarMonitoring);
        switchMixMonitor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AudioRoomManager.getInstance().enableInEarMonitoring(isChecked);
            }
        });


        seekbarMixVolume.setProgress(AudioRoomManager.getInstance().inEarMonitoringVolume);
        seekbarMixVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reading the value only when touch stops sends one update per drag instead of one
                // per step.
                int progress = seekBar.getProgress();
                AudioRoomManager.getInstance().setInEarMonitoringVolume(progress);
            }
        });


        rgMixChangeVoice.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_voice_1:
                    AudioRoomManager.getInstance().changeVoice(0);
                    break;
                case R.id.rb_voice_2:
                    AudioRoomManager.getInstance().changeVoice(1);
                    break;
                case R.id.rb_voice_3:
                    AudioRoomManager.getInstance().changeVoice(2);
                    break;
                case R.id.rb_voice_4:
                    AudioRoomManager.getInstance().changeVoice(3);
                    break;

            }
        });


        // Restores the selection by child index, so it assumes the group's direct children are the
        // radio buttons in code order; for example, type 2 checks the third child. An index past
        // the end yields null and fails the instanceof test, leaving nothing checked.
        int changeVoiceType = AudioRoomManager.getInstance().changeVoiceType;
        View childAt = rgMixChangeVoice.getChildAt(changeVoiceType);
        // Because the group listener is already attached, checking the child here calls
        // changeVoice again with the stored code.
        if (childAt instanceof RadioButton) {
            ((RadioButton) childAt).setChecked(true);
        }


        // The same index-based restore is used for the mix group; checking fires the listener
        // above, so setMixVoice is called with the stored mixType.
        int mixType = AudioRoomManager.getInstance().mixType;
        View mixChilid = rgMixMixVoice.getChildAt(mixType);
        if (mixChilid instanceof RadioButton) {
            try {
                ((RadioButton) mixChilid).setChecked(true);
            } catch (Exception e) {

            }
        }
        // The bar's range is fixed at 0 to 100 before the stored volume is applied, so SeekBar
        // clamps a stored value above 100 down to 100.
        seekbarMixVolume.setMax(100);
        seekbarMixVolume.setProgress(AudioRoomManager.getInstance().volume);
        seekbarMixVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // As with the earlier listener, the volume is pushed once when the drag ends.
                int progress = seekBar.getProgress();
                AudioRoomManager.getInstance().setVolume(progress);
            }
        });
    }

    @Override
    protected int layoutResId() {
        return R.layout.slice_room_mix;
    }
}
