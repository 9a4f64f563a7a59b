/*
 * Loads the emoji catalogue from the app's bundled assets once and keeps it in a process-wide
 * singleton for lookup by id. loadEmojMap scans the folders on an IO thread, caches the grouped
 * result in mapEmojs and hands it to the callback on the main thread. getEmoj only searches that
 * cache, so it returns null until a load has finished.
 */
package com.belvolio.room.utils;

import com.lee.module_base.base.application.App;
import com.lee.module_base.base.request.callback.RequestCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EmojManager {

    private static EmojManager instance;

    /**
     * Keys are the folder names directly under emoj; each list holds that folder's entries in the
     * order the asset listing returns them.
     */
    private Map<String, List<EmojInfo>> mapEmojs;

    public static EmojManager getInstance(){
        if (instance == null){
            instance = new EmojManager();
        }
        return instance;
    }

    private EmojManager(){

    }

    /**
     * Calls after the first skip the scan and deliver the same cached map; the callback, if given,
     * receives it on the main thread.
     */
    public void loadEmojMap(RequestCallback<Map<String, List<EmojInfo>>> callback){

        Observable.create(new ObservableOnSubscribe<Map<String, List<EmojInfo>>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, List<EmojInfo>>> emitter) throws Exception {
                // The map is built aside and cached once filled, so a concurrent getEmoj or a
                // second load never sees it partial. If an IOException occurs partway, the partly
                // filled map is cached.
                if (mapEmojs == null){
                    Map<String, List<EmojInfo>> map = new HashMap<>();
                    try {
                        String[] fs = App.context.getAssets().list("emoj");
                        for (String f: fs) {
                            List<EmojInfo> list = new ArrayList<>();
                            String[] fs_items = App.context.getAssets().list("emoj/"+f);
                            for (String fi : fs_items){
                                // 目录名格式: 前缀-id-名称-类型-是否麦位专用
                                String[] args = fi.split("-");
                                EmojInfo info = new EmojInfo();
                                // Fields come by position, so entry e-7-wave-0-true gives id 7,
                                // name wave, type SVGA and mic-only true; Boolean.valueOf yields
                                // true only for the text true in any letter case.
                                info.setEmojId(Integer.valueOf(args[1]));
                                info.setEmojName(args[2]);
                                info.setEmojType(Integer.valueOf(args[3]));
                                info.setSpecialForMic(Boolean.valueOf(args[4]));
                                if (info.getEmojType() == EmojInfo.EMOJ_TYPE_SVGA) {
                                    info.setAnim("emoj/" + f + "/" + fi + "/anim.svga");
                                    info.setAnimImagesFolder("emoj/" + f + "/" + fi + "/anim/images");
                                    // Entry 123 gets no result time; every other SVGA entry shows
                                    // its result for four seconds.
                                    if (info.getEmojId() != 123) {
                                        info.setResultShowTime(1000 * 4);
                                    } else {
                                        info.setResultShowTime(0);
                                    }
                                } else if (info.getEmojType() == EmojInfo.EMOJ_TYPE_PNG){
                                    // PNG表情没有动画
                                }else {
                                    // Any type other than SVGA or PNG, including GIF, is played
                                    // from anim/data.gif.
                                    info.setAnim("emoj/" + f + "/" + fi + "/anim/data.gif");
                                    info.setResultShowTime(0);
                                }
                                // Names from the png folder are turned into full asset paths in
                                // place, so a.png becomes emoj/<group>/<entry>/png/a.png.
                                String[] fs_items_res = App.context.getAssets().list("emoj/"+f+"/"+fi+"/png");
                                for (int i = 0; i < fs_items_res.length; i++) {
                                    fs_items_res[i] = "emoj/"+f+"/"+fi+"/png/"+fs_items_res[i];
                                }
                                info.setResults(fs_items_res);
                                info.setEmojPic("emoj/"+f+"/"+fi+"/img.png");
                                list.add(info);
                            }
                            map.put(f, list);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mapEmojs = map;
                }
                if (null != mapEmojs) {
                    emitter.onNext(mapEmojs);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(map -> {
            // Passes the field rather than the emitted value; both refer to the same map.
            if (callback != null) {
                callback.onSuccess(mapEmojs);
            }
        });

    }

    /**
     * Linear search over every group; the first match in HashMap iteration order wins, so with
     * duplicate ids across groups which entry comes back is not fixed.
     */
    public EmojInfo getEmoj(int id){
        if (mapEmojs == null){
            return null;
        }
        Set<String> keys = mapEmojs.keySet();
        for (String k: keys) {
            List<EmojInfo> infos = mapEmojs.get(k);
            for (EmojInfo info : infos) {
                if (info.getEmojId() == id){
                    return info;
                }
            }
        }
        return null;
    }
}
