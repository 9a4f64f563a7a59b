/*
 * A GIF search panel for the chat screen. Text typed into the EditText becomes an Observable of
 * non-empty strings, debounced by 500 ms, and each query is fetched over HTTP and parsed by Gson
 * into a SearchGiftBean. Each result's first media entry becomes a GifBean, and the list fills a
 * horizontal RecyclerView on the main thread. Tapping an item passes it to the listener, hides the
 * panel and clears the text, while the close button hides the panel and calls dismiss. Every
 * constructor runs initView, which builds the views and then starts the single search subscription
 * held in disposable.
 */
package com.belvolio.chat.view;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lee.module_base.api.bean.SearchGiftBean;
import com.lee.module_base.utils.ImageUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class SearchGiftView extends RelativeLayout {
    private ImageView mIvSearchGiftClose;
    private EditText mEtChatSearchGiftView;
    private RecyclerView mRclView;
    private RelativeLayout mGiftView;
    private MyAdapter myAdapter;

    public SearchGiftView(Context context) {
        super(context);
        initView(context);
    }

    public SearchGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_search_gift_view, this);
        mGiftView = findViewById(R.id.gift_view);
        mRclView = findViewById(com.zhihu.matisse.R.id.rcl_view);
        LinearLayoutManager playoutManager = new LinearLayoutManager(getContext());
        playoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRclView.setLayoutManager(playoutManager);
        myAdapter = new MyAdapter(R.layout.item_search_gift_layout);
        mRclView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The position is checked against the current data size before the item is
                    // read, so a tap that arrives after the list is replaced by a shorter one is
                    // ignored.
                    List<GifBean> data = myAdapter.getData();
                    if (data.size() > position) {
                        if (disposable != null && disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        listener.click(data.get(position));
                        setVisibility(GONE);
                        // Clearing the text fires afterTextChanged with an empty string, which the
                        // watcher filters out, so no new search starts.
                        mEtChatSearchGiftView.setText("");
                    }
                }
            }
        });
        mEtChatSearchGiftView = (EditText) findViewById(R.id.et_chat_search_gift_view);
        mIvSearchGiftClose = findViewById(R.id.iv_search_gift_close);
        mIvSearchGiftClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(GONE);
                if (listener != null) {
                    listener.dismiss();
                }
                if (disposable != null && disposable.isDisposed()) {
                    disposable.dispose();
                }
                mEtChatSearchGiftView.setText("");
            }
        });
        initSearch();
    }


    /**
     * Holds the one subscription made in initSearch for the lifetime of this view.
     */
    Disposable disposable;

    private void initSearch() {

        // debounce passes only the last text after 500 ms with no typing, so typing c, ca and cat
        // in quick succession sends a single query for cat. flatMap does not cancel an earlier
        // request, so each result that arrives replaces the list in turn.
        disposable = getObservable().debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<SearchGiftBean>>() {
                    @Override
                    public ObservableSource<SearchGiftBean> apply(String query) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<SearchGiftBean>() {
                            @Override
                            public void subscribe(ObservableEmitter<SearchGiftBean> emitter) throws Exception {
                                // getSearchResults blocks on the network and returns null on any
                                // failure. A null result emits nothing, so the list keeps its
                                // previous contents. This inner Observable emits at most one item
                                // and never signals completion.
                                SearchGiftBean searchResults = getSearchResults(query);
                                if (emitter != null && searchResults != null) {
                                    emitter.onNext(searchResults);
                                }
                                if (searchResults == null && disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchGiftBean>() {
                    @Override
                    public void accept(SearchGiftBean searchGiftBean) throws Exception {
                        if (searchGiftBean != null) {
                            List<SearchGiftBean.ResultsBean> results = searchGiftBean.getResults();
                            List<GifBean> list = new ArrayList<>();
                            // Each result adds one GifBean built from its first media entry, and
                            // results with an empty media list are skipped. For example, 10
                            // results with 2 empty media lists give 8 items. nanogif supplies the
                            // small URL and gif the large one, and either may stay null.
                            for (SearchGiftBean.ResultsBean result : results) {
                                List<SearchGiftBean.ResultsBean.MediaBean> media = result.getMedia();
                                if (media.size() > 0) {
                                    GifBean gifBean = new GifBean();
                                    SearchGiftBean.ResultsBean.MediaBean mediaBean = media.get(0);
                                    SearchGiftBean.ResultsBean.MediaBean.NanogifBean nanogif = mediaBean.getNanogif();
                                    if (nanogif != null) {
                                        gifBean.smallGiftUrl = nanogif.getUrl();
                                    }
                                    SearchGiftBean.ResultsBean.MediaBean.GifBean gif = mediaBean.getGif();
                                    if (gif != null) {
                                        gifBean.bigGiftUrl = gif.getUrl();
                                    }
                                    list.add(gifBean);
                                }

                            }
                            // setNewData replaces the whole list rather than appending, so only
                            // the latest query's GIFs are shown.
                            myAdapter.setNewData(list);
                            mRclView.setVisibility(VISIBLE);
                        } else {
                            myAdapter.setNewData(new ArrayList<>());
                            mRclView.setVisibility(GONE);
                        }
                    }
                });

    }

    /**
     * The TextWatcher is attached only when the stream is subscribed, which happens once from
     * initSearch. Only non-empty text is emitted, so clearing the field leaves the last results in
     * place. The emitter is never completed and the watcher is never removed.
     */
    private Observable<String> getObservable() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                mEtChatSearchGiftView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String s2 = s.toString();
                        if (emitter != null && !TextUtils.isEmpty(s2)) {
                            emitter.onNext(s2);
                        }
                    }
                });
            }
        });
    }

    /**
     * Holds a large and a small GIF URL, and each getter falls back to the other when its own is
     * empty. For example, with bigGiftUrl null and smallGiftUrl set, both getters return the small
     * URL. If both are empty, the getter returns the other field, which may be null.
     */
    public static class GifBean {
        private String bigGiftUrl;
        private String smallGiftUrl;

        public GifBean() {
        }

        public GifBean(String bigGiftUrl, String smallGiftUrl) {
            this.bigGiftUrl = bigGiftUrl;
            this.smallGiftUrl = smallGiftUrl;
        }

        public String getBigGiftUrl() {
            if (TextUtils.isEmpty(bigGiftUrl)) {
                return smallGiftUrl;
            }
            return bigGiftUrl;
        }

        public void setBigGiftUrl(String bigGiftUrl) {
            this.bigGiftUrl = bigGiftUrl;
        }

        public String getSmallGiftUrl() {
            if (TextUtils.isEmpty(smallGiftUrl)) {
                return bigGiftUrl;
            }
            return smallGiftUrl;
        }

        public void setSmallGiftUrl(String smallGiftUrl) {
            this.smallGiftUrl = smallGiftUrl;
        }
    }

    static class MyAdapter extends BaseQuickAdapter<GifBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GifBean item) {
            // Reads the smallGiftUrl field directly, so the getter's fallback to the large URL
            // does not apply here; 4 is the corner value passed to ImageUtil.
            ImageUtil.displayWithCorner(helper.getView(R.id.iv_view), item.smallGiftUrl, 4);
        }
    }

    private SearchGiftClickListener listener;

    /**
     * click receives the tapped item and is followed by the panel hiding. dismiss is called only
     * from the close button, not after a click.
     */
    public interface SearchGiftClickListener {
        void click(GifBean url);

        void dismiss();
    }

    public void setListener(SearchGiftClickListener listener) {
        // The listener is read at tap time, so it can be set or replaced at any point, and a null
        // listener makes item taps do nothing.
        this.listener = listener;
    }


    public EditText getEditView() {
        return mEtChatSearchGiftView;
    }


    /**
     * Searches Tenor for gifs matching the query string.
     *
     * @param query the search text
     * @return the parsed search results, or null on failure
     */
    public SearchGiftBean getSearchResults(String query) {
        // The query is URL-encoded before it is put into the URL, and at most 10 results are
        // requested. The system property belvolio.tenorUrl points the search at another host (the
        // backend stand-in).
        String url = String.format("%1$s?q=%2$s&key=%3$s&limit=%4$s", System.getProperty("belvolio.tenorUrl", "https://api.tenor.com/v1/search"),
                Uri.encode(query), "YOUR_TENOR_API_KEY", 10);
        // The request runs on the caller's thread. Android does not allow network calls on the
        // main thread, so this must be called from a background thread, as the search stream does.
        SearchGiftBean giphyList = null;
        try {
            giphyList = get(url);
        } catch (IOException | JSONException e) {
        }
        return giphyList;
    }

    /**
     * Executes an HTTP GET request on the given url and parses the response body.
     *
     * @param url the url to access.
     * @return the parsed response, or null on failure.
     * @throws IOException Signals that an I/O exception of some sort has occurred.
     */
    private SearchGiftBean get(String url) throws IOException, JSONException {
        HttpURLConnection client = null;
        try {
            URL urlObj = new URL(url);
            client = (HttpURLConnection) urlObj.openConnection();
            client.setDoInput(true);
            client.setDoOutput(false);
            client.setRequestMethod("GET");
            client.setRequestProperty("Content-Type", "application/json");
            client.setRequestProperty("Accept", "application/json");
            // setRequestProperty replaces any earlier value for the same key, so only this charset
            // form of Content-Type is sent.
            client.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            final int responseCode = client.getResponseCode();
            // Only 200 and 201 are parsed. Any other code throws a ConnectException, which the
            // catch below turns into null like any other exception, and the finally block
            // disconnects in every case.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                return parser(client);
            } else {
                throw new ConnectException(
                        String.format("HTTP Code: '%1$s' from '%2$s'", responseCode, url));
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (client != null) {
                client.disconnect();
            }
        }
    }

    /**
     * Reads the body as UTF-8 in 4 KB chunks into a StringWriter and then maps the whole text with
     * Gson. An IOException returns null, and a Gson parse error propagates to get, which also
     * returns null. The stream is closed in finally, and errors from close are ignored.
     */
    private SearchGiftBean parser(HttpURLConnection client) throws JSONException {
        InputStream is = null;
        try {
            is = new BufferedInputStream(client.getInputStream());
            final InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            final int BUFFER_SIZE = 1024 * 4;
            final char[] buffer = new char[BUFFER_SIZE];
            final StringWriter out = new StringWriter();
            for (; ; ) {
                int rsz = reader.read(buffer);
                if (-1 == rsz) {
                    break;
                }
                out.write(buffer, 0, rsz);
            }
            Gson g = new Gson();
            return g.fromJson(out.toString(), SearchGiftBean.class);
        } catch (IOException e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

    }
}
