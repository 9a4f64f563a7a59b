/*
 * Drives the room's music panel: a volume slider, a switch that sets the audio-mixing publish
 * volume, the local playlist, a progress bar and the playback buttons. Playback itself goes
 * through the MusicManager singleton, and the dialog follows it through MusicStateEvent, which it
 * receives over EventBus between show() and dismiss. initViews wires the widgets and calls
 * playState once with the current state, so the UI matches the player before any event arrives.
 * The playlist is reloaded from LocalMusicManager on init, on show, after clearing and after a
 * removal, and each load gives the same list to both the adapter and MusicManager.
 */
package com.belvolio.room.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.home.view.SemiBTextView;
import com.belvolio.room.activity.MusicActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysadex.videolibrary.FSAudioManager;
import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.api.bean.room.event.MusicStateEvent;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.EventBusUtils;
import com.lee.module_base.utils.LocalMusicManager;
import com.lee.module_base.utils.MusicManager;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing Consumer<View> lets the RxViewUtils click streams registered in initViews all end
 * in accept(View), which dispatches by view id.
 */
public class RoomMusicDialog extends BaseBottomEnterDialog implements Consumer<View> {
    private SemiBTextView tv1;
    private LinearLayout llVolume;
    private SeekBar seekbarRoomMusicVolume;
    private RecyclerView rclRoomMusicList;
    private LinearLayout llMusic;
    private TextView tvClear;
    private TextView tvRoomMusicCurrentProgress;
    private SeekBar seekbarRoomMusicProgress;
    private TextView tvRoomMusicAllProgress;
    private ImageView ivRoomMusicPlayType;
    private ImageView ivRoomMusicPrevious;
    private ImageView ivRoomMusicPlayButton;
    private Switch switch_music;
    private RelativeLayout rlSliceMusic;
    private ImageView ivRoomMusicNext;
    private ImageView ivRoomMusicAdd;
    private MyAdapter myAdapter;
    private TextView tv_music_volume;
    /**
     * Subscription of the one-second progress timer started in playState for state 2; it is
     * disposed on state 1, before a new timer starts, and on dismiss, so one timer at most updates
     * the views.
     */
    private Disposable mDisposable;

    public RoomMusicDialog(Context context) {
        super(context);
        // Dismiss undoes what show() set up: the EventBus registration and the progress timer, so
        // no later event or tick reaches the views of a closed dialog.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBusUtils.unregister(RoomMusicDialog.this);
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
            }
        });
    }

    @Override
    protected int layoutResId() {
        return R.layout.slice_room_music;
    }

    @Override
    protected void initViews(Context context) {
        rlSliceMusic = (RelativeLayout) rootView.findViewById(R.id.rl_slice_music);
        tv1 = (SemiBTextView) rootView.findViewById(R.id.tv_1);
        switch_music = (Switch) rootView.findViewById(R.id.switch_music);
        llVolume = (LinearLayout) rootView.findViewById(R.id.ll_volume);
        seekbarRoomMusicVolume = (SeekBar) rootView.findViewById(R.id.seekbar_room_music_volume);
        rclRoomMusicList = (RecyclerView) rootView.findViewById(R.id.rcl_room_music_list);
        llMusic = (LinearLayout) rootView.findViewById(R.id.ll_music);
        tvClear = (TextView) rootView.findViewById(R.id.tv_room_music_clear);
        tvRoomMusicCurrentProgress = (TextView) rootView.findViewById(R.id.tv_room_music_current_progress);
        tv_music_volume = (TextView) rootView.findViewById(R.id.tv_music_volume);
        seekbarRoomMusicProgress = (SeekBar) rootView.findViewById(R.id.seekbar_room_music_progress);
        tvRoomMusicAllProgress = (TextView) rootView.findViewById(R.id.tv_room_music_all_progress);
        ivRoomMusicPlayType = (ImageView) rootView.findViewById(R.id.iv_room_music_play_type);
        ivRoomMusicPrevious = (ImageView) rootView.findViewById(R.id.iv_room_music_previous);
        ivRoomMusicPlayButton = (ImageView) rootView.findViewById(R.id.iv_room_music_play_button);
        ivRoomMusicNext = (ImageView) rootView.findViewById(R.id.iv_room_music_next);
        ivRoomMusicAdd = (ImageView) rootView.findViewById(R.id.iv_room_music_add);
        RxViewUtils.setOnClickListeners(ivRoomMusicPlayType, this, 100);
        RxViewUtils.setOnClickListeners(ivRoomMusicPrevious, this, 100);
        RxViewUtils.setOnClickListeners(ivRoomMusicNext, this, 100);
        RxViewUtils.setOnClickListeners(ivRoomMusicAdd, this, 100);
        RxViewUtils.setOnClickListeners(ivRoomMusicPlayButton, this, 100);
        RxViewUtils.setOnClickListeners(tvClear, this, 100);
        //设置播放音量
        int musicVolume = MusicManager.getInstance().getMusicVolume();
        seekbarRoomMusicVolume.setProgress(musicVolume);
        // While dragging, the label only mirrors the number; the volume is applied to MusicManager
        // once, on release, and the label is then cleared.
        seekbarRoomMusicVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_music_volume.setText(String.valueOf(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tv_music_volume.setText(String.valueOf(seekBar.getProgress()));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tv_music_volume.setText("");
                MusicManager.getInstance().setVolume(seekBar.getProgress());
            }
        });

        //设置发布开关
        switch_music.setChecked(AudioRoomManager.getInstance().openMusic);
        // The initial state comes from AudioRoomManager.openMusic, but toggling writes nothing
        // back there; it only sets the publish volume of the audio mixing, 100 when on and 0 when
        // off.
        switch_music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    FSAudioManager.getInstance().adjustAudioMixingPublishVolume(100);
                } else {
                    FSAudioManager.getInstance().adjustAudioMixingPublishVolume(0);

                }

            }
        });
        //设置播放列表
        rclRoomMusicList.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new MyAdapter(R.layout.item_room_music);
        // The clicked row position goes straight to MusicManager.playPosition, which relies on the
        // adapter list and the MusicManager play list having the same order; loadLocalMusic keeps
        // this by setting both from one result.
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
                    MusicManager.getInstance().playPosition(position);
                }
        );
        rclRoomMusicList.setAdapter(myAdapter);
        loadLocalMusic();
        // The bar's max is set to the track duration in milliseconds in playState, so progress is
        // a millisecond position, and its label is reformatted on every change, whether from a
        // drag or from the timer. Touch start pauses the music and release seeks to the dragged
        // position.
        seekbarRoomMusicProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //转换成时间
                String time = DateTimeUtils.millisToTime(progress);
                tvRoomMusicCurrentProgress.setText(time);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                MusicManager.getInstance().pauseMusic();

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MusicManager.getInstance().seekTo(seekBar.getProgress());
            }
        });

        // Calls the event handler directly with the state MusicManager reports, which also starts
        // the progress timer if that state is 2.
        playState(new MusicStateEvent(MusicManager.getInstance().getPlayState()));
    }

    /**
     * The adapter and MusicManager receive the same list from one callback, keeping row positions
     * aligned with play positions. Failures are ignored, leaving both lists as they were.
     */
    private void loadLocalMusic() {
        LocalMusicManager.getInstance().loadPlayList(new RequestCallback<List<SongInfo>>() {
            @Override
            public void onSuccess(List<SongInfo> data) {
                if (myAdapter != null) {
                    myAdapter.setNewData(data);
                }
                MusicManager.getInstance().setPlayList(data);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Override
    public void accept(View view) {
        int id = view.getId();
        if (id == R.id.tv_room_music_clear) {
            // Clearing asks for confirmation first; only after the clear succeeds is the list
            // reloaded and the music stopped.
            new TwoButtonDialog(getContext())
                    .setTitleRes(R.string.are_you_clear_music_history)
                    .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                        @Override
                        public void clickListener() {
                            LocalMusicManager.getInstance().clearPlayList(new RequestCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    loadLocalMusic();
                                    MusicManager.getInstance().stopMusic();
                                }

                                @Override
                                public void onError(ApiException e) {

                                }
                            });
                        }
                    })
                    .setCancel(R.string.cancel, null)
                    .show();
        } else if (id == R.id.iv_room_music_play_type) {
            // setModeLoop returns the new mode; 0 shows the circle icon and 1 the random icon, and
            // any other value leaves the icon as it was.
            int mode = MusicManager.getInstance().setModeLoop();
            switch (mode) {
                case 0:
                    ivRoomMusicPlayType.setImageResource(R.drawable.icon_room_play_mode_circle);
                    break;
                case 1:
                    ivRoomMusicPlayType.setImageResource(R.drawable.icon_room_play_mode_random);
                    break;
                default:
                    break;

            }


        } else if (id == R.id.iv_room_music_previous) {
            MusicManager.getInstance().preMusic();

        } else if (id == R.id.iv_room_music_play_button) {
            // accept changes no play-button image itself; that image is updated in playState when
            // the resulting MusicStateEvent arrives.
            MusicManager.getInstance().loadPlay();

        } else if (id == R.id.iv_room_music_next) {
            MusicManager.getInstance().nextMusic();

        } else if (id == R.id.iv_room_music_add) {
            MusicActivity.jumpActivity(getContext());
        }
    }

    /**
     * Registers for MusicStateEvent after the dialog is shown, pairing with the unregister in the
     * dismiss listener, and reloads the list so songs added meanwhile appear.
     */
    @Override
    public void show() {
        super.show();
        EventBusUtils.register(this);
        loadLocalMusic();
    }

    /**
     * Runs on the main thread, whether invoked by EventBus or directly from initViews. The state
     * is first stored in MusicManager; states 2, 0, 4 and 1 each update the views below, and any
     * other value is only stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playState(MusicStateEvent musicStateEvent) {
        MusicManager.getInstance().setPlayState(musicStateEvent.state);
        if (musicStateEvent.state == 2) {
            // The old timer is disposed before a new one starts, so repeated state-2 events do not
            // stack timers that update the same views.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            //每秒刷新一次播放进度
            Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .map(aLong -> {
                        int currentPosition = FSAudioManager.getInstance().getAudioMixingCurrentPosition();
                        String time = DateTimeUtils.millisToTime(currentPosition);
                        return new MusicTimeBean(time,currentPosition);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MusicTimeBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Storing the Disposable in onSubscribe lets it be cancelled even
                            // before the first tick.
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(MusicTimeBean timeBean) {
                            tvRoomMusicCurrentProgress.setText(timeBean.time);
                            seekbarRoomMusicProgress.setProgress(timeBean.currentTime);

                        }

                        // An error ends the stream with nothing shown, so progress stops updating
                        // until the next state-2 event starts a new timer.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            // The duration is read once per state-2 event and becomes the bar's max, so the
            // millisecond positions from the timer fit its scale.
            int audioMixingDuration = FSAudioManager.getInstance().getAudioMixingDuration();
            String time = DateTimeUtils.millisToTime(audioMixingDuration);
            tvRoomMusicAllProgress.setText(time);

            seekbarRoomMusicProgress.setMax(audioMixingDuration);
            ivRoomMusicPlayButton.setImageResource(R.drawable.icon_room_music_play);
            // Marks the current song's row in the list.
            myAdapter.setPlayItemId();
        } else if (musicStateEvent.state == 0) {
            // Zeroes both labels and the bar and shows the stop image.
            tvRoomMusicAllProgress.setText("00:00");
            tvRoomMusicCurrentProgress.setText("00:00");
            seekbarRoomMusicProgress.setMax(0);
            seekbarRoomMusicProgress.setProgress(0);
            ivRoomMusicPlayButton.setImageResource(R.drawable.icon_room_music_stop);
        } else if (musicStateEvent.state == 4) {
            tvRoomMusicAllProgress.setText("00:00");
            tvRoomMusicCurrentProgress.setText("00:00");
            seekbarRoomMusicProgress.setMax(0);
            seekbarRoomMusicProgress.setProgress(0);
            ivRoomMusicPlayButton.setImageResource(R.drawable.icon_room_music_stop);
            MusicManager.getInstance().removeMusic(new RequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    loadLocalMusic();
                }

                @Override
                public void onError(ApiException e) {

                }
            });

        } else if (musicStateEvent.state == 1) {
            // Stopping the timer freezes the bar and label at the last position.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            ivRoomMusicPlayButton.setImageResource(R.drawable.icon_room_music_stop);
        }
    }


    /**
     * Lists songs and marks the row whose id equals itemId, the song MusicManager reports as
     * current.
     */
    static class MyAdapter extends BaseQuickAdapter<SongInfo, BaseViewHolder> {

        /**
         * -1 until setPlayItemId finds a current song, so no row is marked unless a song has id
         * -1.
         */
        private long itemId = -1;

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * With no current song it returns without change, keeping the previous mark; otherwise it
         * redraws every row so the old mark is cleared.
         */
        public void setPlayItemId() {
            SongInfo currentSongInfo = MusicManager.getInstance().getCurrentSongInfo();
            if (currentSongInfo == null) return;
            itemId = currentSongInfo.getId();
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, SongInfo item) {
            // The position number and the playing icon get visibility from opposite conditions, so
            // whether a row's id equals itemId decides which of the two the row shows. The
            // position text adds before concatenating: adapter position 0 gives 0 + 1 = 1, then
            // "1".
            helper.setText(R.id.tv_music_item_name, item.getName())
                    .setText(R.id.tv_music_item_singer, item.getSinger())
                    .setGone(R.id.tv_music_position, itemId != item.getId())
                    .setGone(R.id.iv_current_play, itemId == item.getId())
                    .setText(R.id.tv_music_position, helper.getAdapterPosition() + 1 + "");

        }
    }


    /**
     * Carries one tick's formatted time and raw millisecond position from the io thread to the
     * main thread.
     */
    static class MusicTimeBean {
        public String time;
        public int currentTime;

        public MusicTimeBean(String time, int currentTime) {
            this.time = time;
            this.currentTime = currentTime;
        }
    }
}
