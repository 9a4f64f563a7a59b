/*
 * Keeps one shared player state (a playlist of SongInfo, a current index and the current song) and
 * drives FSAudioManager audio mixing from it. loadPlay switches between pausing, resuming,
 * advancing and fetching the list through LocalMusicManager. The other moves only change the index
 * and call playMusic, which wraps the index into range and starts the song's path. playState
 * changes only through setPlayState and stopMusic, so callers must report playing and paused
 * themselves.
 */
package com.lee.module_base.utils;

import com.sysadex.videolibrary.FSAudioManager;
import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
    private static MusicManager instance;

    public final static int PLAY_STATE_STOP=0;//停止
    public final static int PLAY_STATE_PAUSE=1;//暂停
    public final static int PLAY_STATE_PLAY=2;//播放
    public final static int PLAY_STATE_ERROR=4;//错误
    public static final int MODE_CIRCLE = 0;
    public static final int MODE_RANDOM = 1;
    public static final int MODE_LOOP = 2;
    private int playMode;
    /**
     * Cycles only between MODE_CIRCLE and MODE_RANDOM: from 0 the increment gives 1, and from 1 it
     * gives 2, which equals MODE_LOOP and is reset to 0.
     */
    public int setModeLoop() {
        playMode++;
        if (playMode == MODE_LOOP) {
            playMode = MODE_CIRCLE;
        }
        return playMode;
    }

    public static MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();
        }
        return instance;
    }

    private List<SongInfo> songInfos=new ArrayList<>();
    private int mCurrentPosition = 0;
    private SongInfo mCurrentSongInfo;
    /**
     * Passes the removal on to LocalMusicManager and plays at once, without waiting for the
     * callback; in circle or loop mode the index is left as it is.
     */
    public void removeMusic(RequestCallback requestCallback){
        LocalMusicManager.getInstance().removeFromPlayList(mCurrentSongInfo,requestCallback);
        if (playMode==MODE_CIRCLE||playMode==MODE_LOOP){

        }else {
            // Random index from 0 to size minus 1; an empty list gives 0.
            mCurrentPosition=(int)(Math.random()*songInfos.size());
        }
        playMusic();
    }
    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    /**
     * Starts at -1, which matches no constant, so the first loadPlay takes the loading branch.
     */
    private int playState = -1;

    public SongInfo getCurrentSongInfo() {
        return mCurrentSongInfo;
    }

    /**
     * Toggle entry point: pause while playing, resume while paused, advance after stop or error,
     * and load the playlist on first use (state -1) or after stopMusic has cleared it.
     */
    public void loadPlay() {
        if (playState == PLAY_STATE_PLAY) {
            pauseMusic();
        } else if ((playState == PLAY_STATE_STOP && !songInfos.isEmpty())||playState == PLAY_STATE_ERROR) {
            nextMusic();
        } else if (playState == PLAY_STATE_PAUSE) {
            resumeMusic();
        } else {
            LocalMusicManager.getInstance().loadPlayList(new RequestCallback<List<SongInfo>>() {
                @Override
                public void onSuccess(List<SongInfo> data) {
                    if (data != null) {
                        // Appends rather than replaces, so songs already in the list stay ahead of
                        // the new ones.
                        songInfos.addAll(data);
                    }
                    mCurrentPosition = 0;
                    playMusic();
                }

                // On failure nothing plays and the state is left unchanged.
                @Override
                public void onError(ApiException ex) {

                }
            });
        }
    }

    public void playPosition(int position) {
        this.mCurrentPosition = position;
        playMusic();
    }

    private void playMusic() {
        try {
            // Wraps the index at both ends: with five songs, 5 becomes 0 and -1 becomes 4.
            if (mCurrentPosition >= songInfos.size()) {
                mCurrentPosition = 0;
            }
            if (mCurrentPosition < 0) {
                mCurrentPosition = songInfos.size() - 1;
            }
            // With an empty list no song is picked, so mCurrentSongInfo keeps what it held before,
            // which is null after stopMusic.
            if (songInfos.size() > mCurrentPosition) {
                mCurrentSongInfo = songInfos.get(mCurrentPosition);
            }
            if (mCurrentSongInfo != null) {
                FSAudioManager.getInstance().startAudioMixing(mCurrentSongInfo.getPath(),1);
            }
        } catch (Exception e) {
        }
    }

    public void init(){

    }

    public void pauseMusic() {
        FSAudioManager.getInstance().pauseAudioMixing();
    }

    public void resumeMusic() {
        FSAudioManager.getInstance().resumeAudioMixing();
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public void setVolume(int Volume) {
        this.musicVolume=Volume;
        FSAudioManager.getInstance().setAudioMixingVolume(Volume);
    }

    private int musicVolume = 100;

    /**
     * Clears the playlist and resets the position, so the next loadPlay call loads the
     * playlist again.
     */
    public void stopMusic() {
        if (songInfos != null) {
            songInfos.clear();
        }
        mCurrentSongInfo = null;
        mCurrentPosition = 0;
        playState=PLAY_STATE_STOP;
        FSAudioManager.getInstance().stopAudioMixing();
    }

    public void nextMusic() {
        // Circle steps forward and lets playMusic wrap past the end; loop keeps the index so the
        // same song restarts; random may pick the current index again.
        if (playMode==MODE_CIRCLE){
            mCurrentPosition += 1;
        } else if (playMode==MODE_LOOP){

        } else {
            mCurrentPosition=(int)(Math.random()*songInfos.size());
        }
        playMusic();
    }

    public void preMusic() {
        // Same choice as nextMusic but stepping back, so from the first song it wraps to the last.
        if (playMode==MODE_CIRCLE){
            mCurrentPosition -= 1;
        } else if (playMode==MODE_LOOP){

        } else {
            mCurrentPosition=(int)(Math.random()*songInfos.size());
        }
        playMusic();
    }

    public void seekTo(int time) {
        FSAudioManager.getInstance().setAudioMixingPosition(time);
        // Playback resumes after seeking, even if it was paused before.
        resumeMusic();
    }

    public void setPlayList(List<SongInfo> list) {
        songInfos.clear();
        songInfos.addAll(list);
        // Moves the index to the entry whose id matches the current song, so the index follows
        // that song in the new list; if no entry matches, or nothing is current, the old index is
        // kept.
        for (int i = 0; i < songInfos.size(); i++) {
            SongInfo songInfo = songInfos.get(i);
            if (songInfo != null&&null!= mCurrentSongInfo&&mCurrentSongInfo.getId().equals(songInfo.getId())) {
                mCurrentPosition=i;
                break;
            }
        }



    }


}
