/*
 * Loads song lists for the music list view through the LocalMusicManager singleton and passes each
 * result to every attached view via eachView. loadLocalMusic supplies the Wiki instance as the
 * context for loading local music, and loadHistory asks for the stored play list. Both report only
 * on success, because their onError bodies are empty.
 */
package com.belvolio.room.presenter;

import com.belvolio.Wiki;
import com.belvolio.room.contract.MusicListContract;
import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LocalMusicManager;

import java.util.List;

public class MusicListPresenter extends BasePresenter<MusicListContract.View> implements MusicListContract.Presenter {

    public MusicListPresenter(MusicListContract.View view) {
        super(view);
    }

    @Override
    public void loadLocalMusic() {
        LocalMusicManager.getInstance().loadLocalMusic(Wiki.getInstance(), new RequestCallback<List<SongInfo>>() {
            @Override
            public void onSuccess(List<SongInfo> data) {
                // Each attached view receives the same list instance.
                eachView(view -> view.setLocalMusic(data));

            }

            @Override
            public void onError(ApiException e) {

            }
        });

    }

    @Override
    public void loadHistory() {
        LocalMusicManager.getInstance().loadPlayList(new RequestCallback<List<SongInfo>>() {
            @Override
            public void onSuccess(List<SongInfo> data) {
                // The play list goes to setHistory, kept apart from the local-music list.
                eachView(view -> view.setHistory(data));
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
