/*
 * A compound view for a voice message that shows a play/stop button, a progress seek bar and a
 * label with the time left. The attribute constructor picks one of two layouts and a matching pair
 * of icons from the isRTL attribute, then looks up the three child views. setAudioTime drives the
 * bar and label from a position and a length. setImagePlay switches the icon and, on stop, rewinds
 * the bar once playback has reached its end.
 */
package com.belvolio.chat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.utils.DateTimeUtils;

public class AudioPlayView extends RelativeLayout {

    /**
     * Drawable ids set by the attribute constructor; stopRes is shown while audio plays and
     * playRes while it is stopped.
     */
    int playRes;
    int stopRes;
    ImageView imagePlay;
    TextView audioTime;
    SeekBar audioBar;

    /**
     * Inflates no layout, so imagePlay, audioTime and audioBar stay null and playRes/stopRes stay
     * 0; setAudioTime and setImagePlay dereference imagePlay, so they need the attribute
     * constructor.
     */
    public AudioPlayView(Context context) {
        super(context);
    }

    public AudioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayView);
        // isRTL defaults to true, so a view declared without it gets the "me" layout
        // and icons.
        boolean isRTL = typedArray.getBoolean(R.styleable.AudioPlayView_isRTL, true);
        typedArray.recycle();
        View view = null;
        if (isRTL) {
            view = View.inflate(getContext(), R.layout.chat_view_audio_play, this);
            playRes = R.drawable.icon_voice_play_me;
            stopRes = R.drawable.icon_voice_stop_me;
        } else {
            view = View.inflate(getContext(), R.layout.chat_view_audio_play_other, this);
            playRes = R.drawable.icon_voice_play_other;
            stopRes = R.drawable.icon_voice_stop_other;
        }
        imagePlay = view.findViewById(R.id.iv_voice_message_play_bt);
        audioTime = view.findViewById(R.id.tv_chat_voice_message_time);
        audioBar = view.findViewById(R.id.seekbar_group_chat_audio_time);
    }

    public ImageView getImagePlay() {
        return imagePlay;
    }

    public SeekBar getAudioBar() {
        return audioBar;
    }

    /**
     * Both values are milliseconds: the bar max becomes time and progress becomes current, and the
     * label shows time - current. For example, time 30000 and current 12000 show 18000 ms left
     * with the stop icon. A current of 0 or less shows the play icon.
     */
    public void setAudioTime(int current, int time) {
        if (current > 0) {
            if (audioBar != null) {
                audioBar.setMax(time);
                audioBar.setProgress(current);
            }
            imagePlay.setImageResource(stopRes);
            if (audioTime != null) {
                audioTime.setText(DateTimeUtils.millisToTime(time - current));
            }
        } else {
            imagePlay.setImageResource(playRes);
            if (audioBar != null) {
                audioBar.setMax(time);
                audioBar.setProgress(current);
            }
            if (audioTime != null) {
                audioTime.setText(DateTimeUtils.millisToTime(time - current));
            }
        }

    }

    private boolean isPlay;

    public boolean isPlay() {
        return isPlay;
    }

    /**
     * On stop, progress equal to max means playback ran to the end, so the bar rewinds to 0 and
     * the label shows zero. For example, max 30000 and progress 30000 reset, while 12000 of 30000
     * keeps its place. Unlike setAudioTime, there is no null check on audioBar or audioTime.
     */
    public void setImagePlay(boolean isPlay) {
        this.isPlay = isPlay;
        if (isPlay) {
            imagePlay.setImageResource(stopRes);
        } else {
            if (audioBar.getProgress() == audioBar.getMax()) {
                audioBar.setProgress(0);
                audioTime.setText(DateTimeUtils.millisToTime(0L));
            }
            imagePlay.setImageResource(playRes);
        }
    }
}
