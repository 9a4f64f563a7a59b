/*
 * MVP contract for a music list: the presenter loads local music and play history and hands each
 * result list to the matching view setter.
 */
package com.belvolio.room.contract;

import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

/**
 * @ClassName MusicListContract
 * @Description 音乐契约
 */
public interface MusicListContract {

    interface Model {
    }

    interface View extends BaseView {
        void setLocalMusic(List<SongInfo> list);
        void setHistory( List<SongInfo> list);
    }

    interface Presenter {
        void loadLocalMusic();
        void loadHistory();
    }
}
