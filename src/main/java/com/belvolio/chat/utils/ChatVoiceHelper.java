/*
 * Turns a TextView into a press-and-hold voice recording button. It drives the shared
 * AudioRecordManager from touch events and mirrors its state in a full-screen popup and in the
 * button text. Pressing starts recording when microphone and storage permissions are held, sliding
 * out of the button marks the take for cancel, and releasing stops it. The recorder's onFinish
 * hands the file path and duration to RecordVoiceCallback. playVoice stops any current playback
 * before starting a file, and destroy stops playback, destroys the recorder and drops the activity
 * and callback.
 */
package com.belvolio.chat.utils;

import android.Manifest;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.Wiki;
import com.belvolio.chat.utils.voice.AudioPlayManager;
import com.belvolio.chat.utils.voice.AudioRecordManager;
import com.belvolio.chat.utils.voice.IAudioPlayListener;
import com.belvolio.chat.utils.voice.IAudioRecordListener;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

public class ChatVoiceHelper {
    private BaseActivity activity;
    private RecordVoiceCallback callback;
    private TextView sendVoiceView;
    /**
     * The constructor wires the button and the recorder listener immediately, so the helper is
     * live as soon as it is built.
     */
    public ChatVoiceHelper(BaseActivity activity, RecordVoiceCallback callback, TextView voiceSend) {
        this.activity = activity;
        this.callback = callback;
        this.sendVoiceView = voiceSend;
        initVoiceListener();
    }

    private void initVoiceListener() {
        // Sets the recorder's length cap to 60 before any recording can start.
        AudioRecordManager.getInstance(Wiki.context).setMaxVoiceDuration(60);
        File voicePath = new File(PathUtils.getPathVoice());
        // If the voice folder cannot be created, a toast is shown and setup stops here. Neither
        // the touch listener nor the record listener is attached, so the button stays inert.
        if (!voicePath.exists()) {
            if (!voicePath.mkdirs()) {
                ToastUtils.showShort(R.string.request_fail);
                return;
            }
        }
        AudioRecordManager.getInstance(Wiki.context).setAudioSavePath(voicePath.getAbsolutePath());
        sendVoiceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                LogUtils.iTag("MoveMoveMoveMove", motionEvent.getAction());
                switch (motionEvent.getAction()) {
                    // Returning true consumes the down event, so the MOVE and UP events of the
                    // same gesture come back to this listener.
                    case MotionEvent.ACTION_DOWN:
                        sendVoiceView.setBackgroundResource(R.drawable.shape_press_cor_10);
                        if (AndPermission.hasPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                            AudioRecordManager.getInstance(Wiki.context).startRecord();
                        } else {
                            sendVoiceView.setText(AppUtils.getString(R.string.chat_voice_bt));
                            UCropEntity.Builder.create(activity)
                                    .putPermissin(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .build()
                                    .start(new UCropEntity.OnPermission() {
                                        @Override
                                        public void permissionFailed(Throwable throwable) {
                                        }

                                        @Override
                                        public void permissionSuccess() {

                                        }
                                    });
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        sendVoiceView.setBackgroundResource(R.drawable.shape_press_cor_10);
                        // This is re-evaluated on every move, so sliding back inside the button
                        // switches from pending cancel to recording again.
                        if (isCancelled(view, motionEvent)) {
                            AudioRecordManager.getInstance(Wiki.context).willCancelRecord();
                        } else {
                            AudioRecordManager.getInstance(Wiki.context).continueRecord();
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    // UP and CANCEL are handled alike, so a gesture taken away by a parent view
                    // still stops and releases the recorder.
                    case MotionEvent.ACTION_CANCEL:
                        sendVoiceView.setText(AppUtils.getString(R.string.chat_voice_bt));
                        sendVoiceView.setTextColor(AppUtils.getColor(R.color.black_title_color));
                        sendVoiceView.setBackgroundResource(R.drawable.shape_press_cor_10);
                        AudioRecordManager.getInstance(Wiki.context).stopRecord();
                        AudioRecordManager.getInstance(Wiki.context).destroyRecord();
                        return true;
                    default:
                        return false;
                }
            }
        });

        AudioRecordManager.getInstance(Wiki.context).setAudioRecordListener(new IAudioRecordListener() {

            // These references exist only between initTipView and destroyTipView; each setter
            // checks mRecordWindow so it does nothing to the popup when none is shown.
            private PopupWindow mRecordWindow;
            private ImageView mStateIV;
            private TextView mStateTV;
            private TextView mTimerTV;

            @Override
            public void initTipView() {
                View view = View.inflate(activity, R.layout.chat_record_layout, null);
                mStateIV = (ImageView) view.findViewById(R.id.iv_record_state_img);
                mStateTV = (TextView) view.findViewById(R.id.tv_record_state_desc);
                mTimerTV = (TextView) view.findViewById(R.id.tv_record_remain_time);
                // The popup is created only for a live activity. Otherwise mRecordWindow stays
                // null and the later tip setters change only the button text.
                if (activity != null &&!activity.isFinishing()) {
                    // The -1 sizes are MATCH_PARENT, so the popup covers the screen, centred on
                    // the button's window.
                    mRecordWindow = new PopupWindow(view, -1, -1);
                    mRecordWindow.showAtLocation(sendVoiceView, Gravity.CENTER, 0, 0);
                    mRecordWindow.setFocusable(true);
                    mRecordWindow.setOutsideTouchable(false);
                    mRecordWindow.setTouchable(false);
                }
            }

            @Override
            public void setTimeoutTipView(int counter) {
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.GONE);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(AppUtils.getString(R.string.release_over));
                    mStateTV.setBackgroundResource(0);
                    // The counter value from the recorder is shown as text in the timer field.
                    mTimerTV.setText(String.format("%s", counter));
                    mTimerTV.setVisibility(View.VISIBLE);
                }
                sendVoiceView.setText(AppUtils.getString(R.string.release_over));
            }

            @Override
            public void setRecordingTipView() {
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.drawable.ic_volume_1);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(AppUtils.getString(R.string.release_over));
                    mStateTV.setBackgroundResource(0);
                    mTimerTV.setVisibility(View.GONE);
                }
                sendVoiceView.setText(AppUtils.getString(R.string.release_over));
            }

            @Override
            public void setAudioShortTipView() {
                // Only the state icon changes to the error image; the text and timer are left as
                // they were.
                if (mRecordWindow != null) {
                    mStateIV.setImageResource(R.drawable.icon_chat_voice_error);
                }
            }

            @Override
            public void setCancelTipView() {
                if (mRecordWindow != null) {
                    mTimerTV.setVisibility(View.GONE);
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.drawable.icon_chat_voice_cancle);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(AppUtils.getString(R.string.relase_cancel));
                }
                sendVoiceView.setText(AppUtils.getString(R.string.relase_cancel));
            }

            @Override
            public void destroyTipView() {
                if (mRecordWindow != null) {
                    mRecordWindow.dismiss();
                    mRecordWindow = null;
                    mStateIV = null;
                    mStateTV = null;
                    mTimerTV = null;
                }
            }

            @Override
            public void onStartRecord() {

            }

            @Override
            public void onFinish(Uri audioPath, int duration) {
                File file = new File(audioPath.getPath());
                if (file.exists()) {
                    if (callback != null) {
                        callback.recordVoiceSuccess(file.getPath(), duration);
                    }
                } else {
                    ToastUtils.showShort(R.string.request_fail);
                }
            }

            @Override
            public void onAudioDBChanged(int db) {
                // Volume levels are grouped in steps of 5 across eight icons. Values 0–4 show
                // ic_volume_1, 5–9 ic_volume_2, and so on up to 30–34 for ic_volume_7; 35 and
                // above show ic_volume_8. Example: 23 / 5 = 4, which selects ic_volume_5.
                switch (db / 5) {
                    case 0:
                        mStateIV.setImageResource(R.drawable.ic_volume_1);
                        break;
                    case 1:
                        mStateIV.setImageResource(R.drawable.ic_volume_2);
                        break;
                    case 2:
                        mStateIV.setImageResource(R.drawable.ic_volume_3);
                        break;
                    case 3:
                        mStateIV.setImageResource(R.drawable.ic_volume_4);
                        break;
                    case 4:
                        mStateIV.setImageResource(R.drawable.ic_volume_5);
                        break;
                    case 5:
                        mStateIV.setImageResource(R.drawable.ic_volume_6);
                        break;
                    case 6:
                        mStateIV.setImageResource(R.drawable.ic_volume_7);
                        break;
                    default:
                        mStateIV.setImageResource(R.drawable.ic_volume_8);
                        break;
                }
            }
        });
    }

    /**
     * 判断手指上滑的距离
     */
    private boolean isCancelled(View view, MotionEvent event) {
        // The finger counts as cancelling when it is left or right of the button, or more than 40
        // px above its top edge; moving below the button never cancels. Example: button top at
        // screen y 1500, so rawY 1455 cancels (1455 < 1460) and rawY 1470 does not.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return event.getRawX() < location[0]
                || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40;

    }

    public void playVoice(File file, IAudioPlayListener audioPlayListener) {
        // Only one clip plays at a time, because any clip already playing is stopped before the
        // new one starts.
        AudioPlayManager.getInstance().stopPlay();
        Uri uri = Uri.fromFile(file);
        AudioPlayManager.getInstance().startPlay(activity, uri, audioPlayListener);
    }

    public interface RecordVoiceCallback {
        /**
         * 录音完成回调
         *
         * @param voicePath 语音路径
         * @param duration  时长
         */
        void recordVoiceSuccess(String voicePath, int duration);
    }

    public void destroy(){
        // Clearing callback means a recording that finishes after this point is not delivered.
        AudioPlayManager.getInstance().stopPlay();
        AudioRecordManager.getInstance(Wiki.context).destroy();
        activity = null;
        callback = null;
    }
}
