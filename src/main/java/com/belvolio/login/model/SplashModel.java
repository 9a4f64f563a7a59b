/*
 * Resolves the app's host-URL map at startup from three sources: a network request, the local
 * database, and a bundled asset file. getHostUrl records the cached version in hostVersion and
 * sends it with the request. saveHostUrlToDB then compares the server's version against it: on a
 * match it reuses the stored rows, otherwise it loads the new map into UrlManager and persists it.
 * Rx results reach the RequestCallback on the main thread. The cached "host_url_version" is
 * written only after a successful store, and it is cleared when a store fails.
 */
package com.belvolio.login.model;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.belvolio.Wiki;
import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.db.DataVersion;
import com.lee.module_base.base.db.bean.HostUrlBean;
import com.lee.module_base.base.db.bean.HostUrlData;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.manager.UrlManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashModel {
    /**
     * Version sent by the last getHostUrl call. saveHostUrlToDB dereferences it, so getHostUrl
     * must run first.
     */
    private String hostVersion;

    /**
     * hostVersion is assigned inside the argument list, so the later comparison in saveHostUrlToDB
     * sees exactly the value that was sent.
     */
    public void getHostUrl(RequestCallback<HostUrlBean> callback) {
        // Sends the cached version so the server can tell whether the host list changed. The
        // system property belvolio.hostUrl points the lookup at another host (the backend stand-in).
        LoginRequest.getHostUrl(System.getProperty("belvolio.hostUrl", "https://api.app.example/app/uri/"), hostVersion = DataVersion.getCache("host_url_version"), callback);
    }

    //存入缓存和数据库
    public void saveHostUrlToDB(String version, Map<String, String> map, RequestCallback callback) {
        // A matching version means the stored rows are still current, so they are reloaded rather
        // than rewritten. Example: cached "3" and reply "3" take the database path, while reply
        // "4" installs and saves the new map.
        if (hostVersion.equals(version)){
            getHostUrlByDb(callback);
        }else {
            // UrlManager receives the new map before the asynchronous save runs, so it holds the
            // fresh URLs even if the save later fails.
            UrlManager.put(map);
            urlMapToDB(version, map, callback);
        }

    }
    public void getHostUrlByDb(RequestCallback observer){
        // loadAll runs synchronously on the calling thread, before the Rx chain starts.
        List<HostUrlData> clientParamsDataList = DBManager.getInstance().getDaoSession().getHostUrlDataDao().loadAll();
        // When there are no stored rows (null or empty), the error is reported at once and
        // synchronously, and nothing is put into UrlManager.
        if (clientParamsDataList == null || clientParamsDataList.size() == 0) {
            observer.onError(new Throwable("数据库无数据"));
            return;
        }
        Observable.just(clientParamsDataList)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<HostUrlData>, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(List<HostUrlData> hostUrlData) throws Exception {
                        Map<String, String> urlMap = new HashMap<>();
                        for (HostUrlData hostUrl : hostUrlData) {
                            urlMap.put(hostUrl.getUrlName(), hostUrl.getUrlValue());
                        }
                        return urlMap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> map) throws Exception {
                        if (map == null) {
                            DataVersion.saveCache("host_url_version", "");
                            observer.onError(new Throwable("从数据库取出Url列表失败，直接清空version，关闭App，下次打开App可以重新拉取"));
                            return;
                        }
                        // Success carries an empty string. The useful result is the state of
                        // UrlManager, not the payload.
                        UrlManager.put(map);
                        observer.onSuccess("");
                    }
                });
    }

    /**
     * Reads the bundled hostUrl.json asset as UTF-8 text and passes the raw string to the
     * callback. No parsing happens here.
     */
    public void getHostUrlByLocal(RequestCallback<String> callback){
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                AssetManager assets = Wiki.getInstance().getAssets();
                InputStream open = assets.open("hostUrl.json");
                // The buffer is sized from available() and filled by a single read call.
                byte[] bytes = new byte[open.available()];
                open.read(bytes);
                String urlString = new String(bytes, StandardCharsets.UTF_8);
                // An empty file goes to the error path instead of emitting an empty string.
                if (TextUtils.isEmpty(urlString)){
                    emitter.onError(null);
                }else {
                    emitter.onNext(urlString);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        callback.onSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    // Exceptions thrown while opening or reading the asset also end up here,
                    // because Observable.create routes exceptions thrown inside subscribe to
                    // onError.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                    }
                });
    }

    /**
     * Saves each map entry as a HostUrlData row and then records version as the cached one. The
     * version is written only after the insert succeeds. On an error it is cleared instead, so a
     * failed version is never recorded against incomplete rows.
     */
    private void urlMapToDB(String version, Map<String, String> map, RequestCallback observer) {
        Observable.fromIterable(map.entrySet())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Map.Entry<String, String>, HostUrlData>() {
                    @Override
                    public HostUrlData apply(Map.Entry<String, String> clientParamsEntry) {
                        return new HostUrlData(clientParamsEntry.getKey(), clientParamsEntry.getValue());
                    }
                })
                .toList()
                .map(new Function<List<HostUrlData>, String>() {
                    @Override
                    public String apply(List<HostUrlData> list) throws Exception {
                        DBManager.getInstance().getDaoSession().getHostUrlDataDao().insertOrReplaceInTx(list);
                        return "";
                    }
                }).subscribe(
                new Consumer<String>() {
                    @Override
                    public void accept(String o) {
                        DataVersion.saveCache("host_url_version", version);
                        observer.onSuccess(o);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        DataVersion.saveCache("host_url_version", "");

                        observer.onError(throwable);
                    }
                }

        );
    }
}
