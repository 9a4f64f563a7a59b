/*
 * Lists the device's songs from MusicListPresenter and lets the user add them to the room's play
 * list through LocalMusicManager. The presenter supplies two lists: the history, whose paths go
 * into the added set, and the local songs, which become the adapter's data. Each row reads the set
 * when it is bound, so once a song's path is in the set its row shows the added text in place of
 * the singer.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.contract.MusicListContract;
import com.belvolio.room.presenter.MusicListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LocalMusicManager;
import com.lee.module_base.utils.ToastUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The device's songs, to add to the room's play list: a tap adds a song, songs already on the
 * list are marked.
 */
public class MusicActivity extends BaseActivity implements MusicListContract.View {
    /**
     * Keyed by path rather than by song object, so a song matches no matter which SongInfo
     * instance describes it.
     */
    private final Set<String> added = new HashSet<>();
    private BaseQuickAdapter<SongInfo, BaseViewHolder> adapter;

    public static void jumpActivity(Context context) {
        context.startActivity(new Intent(context, MusicActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music;
    }

    @Override
    protected void toolBarSetting(BaseToolBar toolBar) {
        toolBar.setTitle(R.string.music);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        RecyclerView list = findViewById(R.id.rcl_music);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<SongInfo, BaseViewHolder>(R.layout.item_room_music) {
            @Override
            protected void convert(BaseViewHolder helper, SongInfo item) {
                // Rows are numbered from 1: the row at adapter position 0 shows 1.
                helper.setText(R.id.tv_music_position, String.valueOf(helper.getAdapterPosition() + 1))
                        .setText(R.id.tv_music_item_name, item.getName())
                        .setText(R.id.tv_music_item_singer, added.contains(item.getPath()) ? getString(R.string.added) : item.getSinger());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            SongInfo song = adapter.getItem(position);
            // A tap on a song that is already on the list does nothing.
            if (song == null || added.contains(song.getPath())) return;
            LocalMusicManager.getInstance().addToPlayList(song, new RequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The path is recorded only after the add succeeds, and only the tapped row is
                    // rebound.
                    added.add(song.getPath());
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showShort(R.string.request_fail);
                }
            });
        });
        list.setAdapter(adapter);
        MusicListPresenter presenter = new MusicListPresenter(this);
        // The history and the local songs can arrive in either order: setHistory redraws every
        // row, and setNewData binds against whatever the set already holds.
        presenter.loadHistory();
        presenter.loadLocalMusic();
    }

    @Override
    public void setLocalMusic(List<SongInfo> list) {
        adapter.setNewData(list);
    }

    @Override
    public void setHistory(List<SongInfo> list) {
        for (SongInfo song : list) added.add(song.getPath());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Error codes are ignored here; a failed add shows its own toast.
     */
    @Override
    public void error(int code) {
    }
}
