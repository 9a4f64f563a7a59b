/*
 * Lazily created singleton that keeps each user's playlist of SongInfo rows in greenDAO through
 * DBManager. Rows are keyed by the current id from UserManager. It also scans the device
 * MediaStore for local audio. Each public playlist method wraps a private DB method, which runs on
 * the caller's thread and calls the RequestCallback before returning. The player region keeps the
 * current song and play state, plus a progress runnable posted on a Handler.
 */
package com.lee.module_base.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;

import com.greendao.gen.SongInfoDao;
import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicManager {
    private static LocalMusicManager instance;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static LocalMusicManager getInstance() {
        if (instance == null) {
            instance = new LocalMusicManager();
        }
        return instance;
    }

    private static final String KEY_SONG_ID = "music_id";
    private static final String KEY_SONG_NAME = "song_name";
    private static final String KEY_SINGER_NAME = "singer";
    private SongInfo mCurrentSongInfo;
    /**
     * new Handler() binds to the Looper of the thread that builds the manager, which is the thread
     * that first calls getInstance.
     */
    private Handler handler = new Handler();
    private Runnable updatePlayProgressRunable = new Runnable() {

        @Override
        public void run() {
        }
    };
    private int playState;
    private List<SongInfo> infos = new ArrayList<>();

    private LocalMusicManager() {

    }


    public void init() {
    }

    public int getPlayState() {
        return playState;
    }

    public SongInfo getCurrentSongInfo() {
        return mCurrentSongInfo;
    }

    public void addToPlayList(SongInfo songInfo, RequestCallback callback) {
        // The user id is read at call time. The callback is called without a null check, so it
        // must not be null here.
        addToPlayListDB(UserManager.getInstance().getUserId(), songInfo, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Every song in the list gets the current user id and its new row id. The same list is then
     * passed to onSuccess.
     */
    public void addListToPlayList(List<SongInfo> infos, RequestCallback callback) {
        addListToPlayListDB(UserManager.getInstance().getUserId(), infos, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }

    public void removeFromPlayList(SongInfo songInfo, RequestCallback callback) {
        removePlayListDB(songInfo, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Unlike the add and load methods, remove and clear accept a null callback.
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    public void clearPlayList(RequestCallback callback) {
        clearPlayListDB(UserManager.getInstance().getUserId(), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }


    /**
     * The MediaStore query runs on the caller's thread, and the callback is called synchronously
     * once the cursor is read.
     */
    public void loadLocalMusic(Context mContext, final RequestCallback<List<SongInfo>> callback) {
        List<SongInfo> songInfos = new ArrayList<>();
        // 媒体库查询语句
        Cursor cursor = mContext.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.AudioColumns.TITLE_KEY);
        // A null cursor gives an empty list, and onSuccess is still called.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    SongInfo song = new SongInfo();
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    String singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    song.setName(name);
                    song.setSinger(singer);
                    song.setPath(path);
                    // Only files larger than 1000 * 1024 = 1,024,000 bytes are kept, so shorter
                    // audio files are left out.
                    if (size > 1000 * 1024) {
                        songInfos.add(song);
                    }
                }catch (IllegalStateException e){
                    // A row that throws IllegalStateException is logged and skipped, and the scan
                    // continues with the next row.
                    LogUtils.i("解析音乐文件崩溃");
                }
            }
            cursor.close();
        }
        callback.onSuccess(songInfos);
    }

    public void loadPlayList(final RequestCallback<List<SongInfo>> callback) {
        loadPlayListDB(UserManager.getInstance().getUserId(), new RequestCallback<List<SongInfo>>() {
            @Override
            public void onSuccess(List<SongInfo> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }


    //region 播放器用
    private void startPlayProgress() {
        // Posts the runnable once, after 1000 ms.
        handler.postDelayed(updatePlayProgressRunable, 1000);
    }

    private void stopPlayProgress() {
        handler.removeCallbacks(updatePlayProgressRunable);
    }

    private void playMusic(SongInfo songInfo) {

    }

    public void pauseMusic() {
        // Pausing clears the current song; playState is not changed here.
        mCurrentSongInfo = null;
    }

    private void stopMusic() {
        pauseMusic();
    }

    //endregion

    private void refreshPlayList() {
    }

    //region dbManager
    private void loadPlayListDB(long userId, RequestCallback<List<SongInfo>> callback) {
        // Only rows whose UserId matches are returned, so each user sees only their own playlist.
        List<SongInfo> list = DBManager.getInstance().getDaoSession().queryBuilder(SongInfo.class)
                .where(SongInfoDao.Properties.UserId.eq(userId))
                .list();
        callback.onSuccess(list);
    }


    private void addToPlayListDB(long userId, SongInfo songInfo, RequestCallback callback) {
        // The user id is set before the insert so that loadPlayListDB finds the row.
        // insertOrReplace returns the row id, which is written back to the entity.
        songInfo.setUserId(userId);
        long id = DBManager.getInstance().getDaoSession().insertOrReplace(songInfo);
        songInfo.setId(id);
        callback.onSuccess(songInfo);
    }

    private void addListToPlayListDB(long userId, List<SongInfo> songInfos, RequestCallback callback) {
        for (SongInfo info : songInfos) {
            info.setUserId(userId);
            long id = DBManager.getInstance().getDaoSession().insertOrReplace(info);
            info.setId(id);
        }
        callback.onSuccess(songInfos);
    }


    private void removePlayListDB(SongInfo songInfo, RequestCallback callback) {
        // With a null songInfo nothing is deleted and neither callback method runs.
        if (songInfo != null) {
            DBManager.getInstance().getDaoSession().delete(songInfo);
            callback.onSuccess(songInfo);
        }
    }

    private void clearPlayListDB(long userId, RequestCallback callback) {
        // Removes only the SongInfo rows that belong to userId.
        List<SongInfo> list = DBManager.getInstance().getDaoSession().queryBuilder(SongInfo.class)
                .where(SongInfoDao.Properties.UserId.eq(userId))
                .list();
        // The user's rows are deleted in one transaction.
        DBManager.getInstance().getDaoSession().getSongInfoDao().deleteInTx(list);
        // onSuccess receives a new placeholder Object, not the deleted rows.
        callback.onSuccess(new Object());
    }
    //endregion
}
