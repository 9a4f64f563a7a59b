/*
 * Shows a web page inside the app, either full screen or under a toolbar. The static jumpActivity
 * helpers pack the URL and display options into intent extras, and initData reads them, sets up
 * the WebView and loads the page, with or without the added query parameters. HelloWebViewClient
 * intercepts links with the custom scheme and turns their action parameter into native steps such
 * as logging in, closing, showing a recharge dialog, joining a room, opening the backpack panel,
 * opening a profile or handling a recharge result. All other links load in the same WebView. Back
 * presses are handled in a fixed order: game mode first, then the backpack overlay, then web
 * history.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belvolio.common.PackageFragment;
import com.belvolio.home.view.CustomWebView;
import com.belvolio.login.activity.LoginChinaActivity;
import com.belvolio.util.UrlUtil;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.DeviceUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.NetUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.calvora.vest2.R;

import java.net.URLDecoder;
import java.util.Map;

/**
 *
 * WebView 页面
 *
 */

public class WebViewActivity extends BaseActivity {

    /**
     * Starts empty and is replaced by the title extra, which may be null. onPageFinished puts the
     * page's own title in the toolbar only while this is still empty.
     */
    private String title = "";

    CustomWebView webView;
    ProgressBar progressBar;
    LinearLayout rootView;
    BaseToolBar toolbar;
    private View packView;

    /**
     * Extra keys shared by the jumpActivity helpers and initData.
     */
    public static final String DATA_TITLE = "DATA_TITLE";
    public static final String DATA_URL = "DATA_URL";
    public static final String DATA_IS_SCREEN = "DATA_IS_SCREEN";

    /**
     * Holds the normalized URL after initData runs. onDestroy checks it for a file prefix.
     */
    private String intentUrl = "";
    private static final String TAG = WebViewActivity.class.getName();

    /**
     * Hides the toolbar when isScreen is true. It leaves isAddParam unset, so initData defaults it
     * to true and appends the public parameters.
     */
    public static void jumpActivity(Context context, String title, String url, boolean isScreen) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(DATA_TITLE, title);
        intent.putExtra(DATA_URL, url);
        intent.putExtra(DATA_IS_SCREEN, isScreen);
        context.startActivity(intent);
    }

    /**
     * Leaves DATA_IS_SCREEN unset, so the page opens under a visible toolbar showing the given
     * title.
     */
    public static void jumpActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(DATA_TITLE, title);
        intent.putExtra(DATA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Passes no title, so the toolbar takes the page's title once it finishes loading.
     */
    public static void jumpActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(DATA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Passing false loads the URL unchanged, with zoom enabled and a white background.
     */
    public static void jumpActivity(Context context, String url, boolean isAddParam) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(DATA_URL, url);
        intent.putExtra("isAddParam", isAddParam);
        context.startActivity(intent);
    }

    /**
     * isGame makes the back key leave the page at once, skipping the web history and the backpack
     * overlay.
     */
    public static void jumpActivity(Context context,String url,boolean isScreen,boolean isAddParam,boolean isGame){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(DATA_URL, url);
        intent.putExtra(DATA_IS_SCREEN, isScreen);
        intent.putExtra("isAddParam", isAddParam);
        intent.putExtra("isGame",isGame);
        context.startActivity(intent);
    }

    /**
     * Must run before initData reads any view field, because every view reference is null until
     * these lookups run.
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(com.belvolio.R.id.web_view);
        progressBar = findViewById(com.belvolio.R.id.progress_bar);
        rootView = findViewById(com.belvolio.R.id.rootView);
        packView = findViewById(com.belvolio.R.id.pack_view);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
        // With no intent there is nothing to load, so the activity closes before reading any
        // extras.
        if (getIntent() == null) {
            finish();
            return;
        }
        // Full-screen mode hides the status bar, the backpack overlay and the toolbar. Otherwise,
        // fitsSystemWindows keeps the content below the status bar.
        boolean isScreen = getIntent().getBooleanExtra(DATA_IS_SCREEN, false);
        if (isScreen) {
            setStatusBarStyle(Constant.BarStyle.HIDE);
            packView.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            rootView.setFitsSystemWindows(true);
        }
        intentUrl = getIntent().getStringExtra(DATA_URL);
        if (TextUtils.isEmpty(intentUrl)) {
            finish();
            return;
        }
        if (intentUrl.startsWith("www.")) {
            intentUrl = "http://" + intentUrl;
        }

        title = getIntent().getStringExtra(DATA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
        // Tapping the backpack overlay dismisses it.
        packView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packView.setVisibility(View.GONE);
            }
        });
        // The clients are attached before any loadUrl call so that the first page's navigation,
        // title and progress go through them.
        webView.setWebViewClient(new HelloWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // Sets a transparent color and zeroes the background's alpha so that content behind the
        // WebView shows through.
        webView.setBackgroundColor(getResources().getColor(com.belvolio.R.color.c_transparent));
        webView.getBackground().setAlpha(0);

        // Defaults to true when the extra is absent, so only the helpers that pass false skip the
        // parameters.
        boolean isAddParam = getIntent().getBooleanExtra("isAddParam", true);

        isGame = getIntent().getBooleanExtra("isGame", false);

        // The log prints the URL without the added parameters, while the WebView loads the version
        // with them.
        if (isAddParam) {
            String url = addPublicParams(intentUrl);
            LogUtils.i("-----weburl-----"+intentUrl);
            webView.loadUrl(url);
            webView.setBackgroundResource(com.belvolio.R.color.transparent);
        } else {
            LogUtils.i("-----weburl-----"+intentUrl);
            // For pages loaded unchanged, the wide viewport is turned off and pinch zoom is
            // allowed without the on-screen zoom buttons.
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setBackgroundResource(com.belvolio.R.color.c_ffffff);
            webView.loadUrl(intentUrl);
        }
    }

    private String addPublicParams(String url) {
        if (TextUtils.isEmpty(url)) return "";
        // The session token and the device id go to the app's own servers alone.
        if (!UrlManager.isOwnHost(url)) return url;
        return url + (url.contains("?") ? "&" : "?") + getPublicParams();
    }

    /**
     * Joins nine key=value pairs with "&", leaving no trailing separator. The time value is read
     * on each call, so every load gets a fresh timestamp.
     */
    private String getPublicParams() {
        StringBuilder builder = new StringBuilder();
        builder.append("X-APP-Network").append("=").append(NetUtils.getNetworkType().name()).append("&");
        builder.append("X-Client-Os-Mode").append("=").append(DeviceUtils.getModel()).append("&");
        builder.append("X-Client-Imei").append("=").append(DeviceUtils.getIMEI()).append("&");
        builder.append("X-Client-Os-Time").append("=").append(System.currentTimeMillis()).append("&");
        builder.append("X-Client-Os-Version").append("=").append(DeviceUtils.getSDKVersionCode()).append("&");
        builder.append("X-Client-Type").append("=").append("200").append("&");
        builder.append("X-Client-Version").append("=").append("1").append("&");
        builder.append("_token").append("=").append(SPUtils.getInstance().getString("user_token")).append("&");
        builder.append("lg").append("=").append(UserManager.getInstance().getLanguage());
        return builder.toString();
    }

    @Override
    public int getLayoutId() {
        return com.belvolio.R.layout.activity_webview;
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    /**
     * Set from the intent in initData and read only by onBackPressed.
     */
    boolean isGame = false;

    /**
     * Order matters here: in game mode the page closes at once; otherwise an open backpack overlay
     * is closed first, then web history is stepped back, and only with no history left does the
     * activity close.
     */
    @Override
    public void onBackPressed() {
        if (isGame) {
            super.onBackPressed();
            return;

        }
        if (packView.getVisibility() == View.VISIBLE) {
            packView.setVisibility(View.GONE);
            return;
        }

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Reloads the user's balance when a local file page is closed.
        if (!TextUtils.isEmpty(intentUrl) && intentUrl.startsWith("file")) {
            UserManager.getInstance().loadBlance();
        }
        // The WebView is destroyed before super.onDestroy, and the null check covers a closing
        // before initView.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Routes custom-scheme links to native actions and updates the toolbar title when a page
     * finishes.
     */
    public class HelloWebViewClient extends WebViewClient {

        /**
         * Always returns true, so WebView never navigates by itself. Links of other schemes are
         * loaded again through loadUrl into the same view, and custom-scheme links never reach the
         * page.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.v(TAG, "shouldOverrideUrlLoading url:" + url);
            if (url.startsWith("belvolio://")) {

                Map<String, String> params = UrlUtil.parse(url).params;
                try {
                    String action = params.get("action");
                    if (action == null) return true;
                    int actionCode;
                    // Maps the action name to a code, then the code to its behavior. An unknown
                    // name becomes -1, which matches no case, so the link is consumed with no
                    // effect.
                    switch (action) {
                        case "recharge":
                            actionCode = 3;
                            break;
                        case "share":
                            actionCode = 4;
                            break;
                        case "login":
                            actionCode = 0;
                            break;
                        case "back":
                            actionCode = 1;
                            break;
                        case "finish":
                            actionCode = 2;
                            break;
                        case "room":
                            actionCode = 5;
                            break;
                        case "backpack":
                            actionCode = 6;
                            break;
                        case "personal":
                            actionCode = 7;
                            break;
                        case "rechargeCallback":
                            actionCode = 8;
                            break;
                        default:
                            actionCode = -1;
                            break;
                    }
                    switch (actionCode) {
                        case 0:
                            // Logs the user out and opens the login screen, leaving this page open
                            // underneath.
                            UserManager.getInstance().logout();
                            LoginChinaActivity.jumpActivity(WebViewActivity.this);
                            break;
                        case 1:
                            // Reuses onBackPressed, so the page's "back" link follows the same
                            // order as the hardware key.
                            onBackPressed();
                            break;
                        case 2:
                            finish();
                            break;
                        case 3:
                            UserManager.getInstance().getLanguage();
                            // Confirming the dialog opens the wallet route, and cancelling only
                            // closes the dialog.
                            new TwoButtonDialog(WebViewActivity.this)
                                    .setTitle(getString(com.belvolio.R.string.balance_less))
                                    .setSure(com.belvolio.R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                        @Override
                                        public void clickListener() {
                                            ARouter.getInstance().build("my_wallet")
                                                    .navigation(WebViewActivity.this);
                                        }
                                    }).setCancel(com.belvolio.R.string.cancel, null)
                                    .show();
                            break;
                        case 4:
                            break;
                        case 5://进入语音房
                            String roomId = params.get("id");
                            if (!TextUtils.isEmpty(roomId)) {
                                // A non-numeric id makes Long.parseLong throw, which the outer
                                // catch absorbs, so nothing happens.
                                AudioRoomManager.getInstance().joinRoom(WebViewActivity.this, Long.parseLong(roomId));
                            }
                            break;
                        case 6://显示背包
                            // The fragment is created on first use. Later requests refresh the
                            // existing one, and it is placed into fl_package only if it is not
                            // already added.
                            if (packFragment == null) {
                                packFragment = PackageFragment.Instance();
                            } else {
                                packFragment.loadPackage();
                            }
                            if (!packFragment.isAdded()) {
                                getSupportFragmentManager().beginTransaction().replace(com.belvolio.R.id.fl_package, packFragment).commitAllowingStateLoss();
                            }
                            packView.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            String strUserId = params.get("id");
                            // Skips the literal "undefined", which is what a page produces when it
                            // stringifies a missing JavaScript value.
                            if (!TextUtils.isEmpty(strUserId) && !"undefined".equals(strUserId)) {
                                ARouter.getInstance().build("user_profile")
                                        .withString("userId", strUserId)
                                        .navigation(WebViewActivity.this);
                            }
                            break;
                        case 8:
                            String state = params.get("state");
                            // On success the page closes and shows a toast. A numeric "update"
                            // value, for example update=50, adds 50 through addGoldNum, while a
                            // missing or unparsable value changes nothing.
                            if ("success".equals(state)) {
                                finish();
                                ToastUtils.showShort(com.belvolio.R.string.success);
                                String coins = params.get("update");
                                if (TextUtils.isEmpty(coins)) {
                                    return true;
                                }
                                try {
                                    int newCoin = Integer.valueOf(coins);
                                    UserManager.getInstance().addGoldNum(newCoin);
                                } catch (Exception e) {

                                }

                            } else {
                                // Decodes the message as UTF-8 form encoding, so "Card+declined"
                                // is shown as "Card declined". The page closes whether or not a
                                // message is present.
                                String rawMsg = params.get("msg");
                                String msg = rawMsg == null ? null : URLDecoder.decode(rawMsg, "UTF-8");
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.showShort(msg);
                                }
                                finish();
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.v(TAG, "onPageStarted url:" + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // An explicit title extra always wins over the title of the loaded page.
            LogUtils.v(TAG, "onPageFinished url:" + url + "  webView.getTitle() = " + webView.getTitle());
            super.onPageFinished(view, url);
            String pageTitle = view.getTitle();
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                toolbar.setTitle(pageTitle);
            }
        }
    }

    /**
     * The name matches the platform class, so the superclass must be written fully qualified.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Copies page console output to the log with its level, source and line.
            Log.i("chrome","["+consoleMessage.messageLevel()+"] "
                    +consoleMessage.message()+"("+consoleMessage.sourceId()+":"
                    +consoleMessage.lineNumber()+")");
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100 and reappears when a later load reports lower progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Created lazily by the backpack action and kept for the activity's life so later requests
     * reuse it.
     */
    private PackageFragment packFragment;


    /**
     * Methods marked with JavascriptInterface can be called by page scripts when an instance is
     * registered with the WebView.
     */
    public class MyJavascriptInterface {

        @JavascriptInterface
        public void XUpdataCoin() {
            // Closes the page, then asks for a fresh balance.
            finish();
            UserManager.getInstance().loadBlance();
        }

        @JavascriptInterface
        public void XGPay() {
            // Offers a path to the wallet with a "go to recharge" title, unlike the low-balance
            // title used by the recharge link action.
            new TwoButtonDialog(WebViewActivity.this)
                    .setTitle(getString(com.belvolio.R.string.go_to_recharge))
                    .setSure(com.belvolio.R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                        @Override
                        public void clickListener() {
                            ARouter.getInstance().build("my_wallet")
                                    .navigation(WebViewActivity.this);
                        }
                    }).setCancel(com.belvolio.R.string.cancel, null)
                    .show();
        }
    }

}
