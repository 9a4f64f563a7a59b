/*
 * Tests the in-app web view: the pages it loads and the app links it handles. Each test reaches a
 * WebViewActivity through Settings or a direct jump, then reads the shadow WebView's last loaded
 * URL or calls its WebViewClient with link URLs. Server pages carry the session's parameters and
 * outside sites do not.
 */
package com.belvolio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.belvolio.R;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.home.activity.YouthModelActivity;
import com.belvolio.login.activity.LoginChinaActivity;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.router.ARouter;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** In-app web pages: the server's H5 pages with the session's parameters, and the page's app links. */
public class WebPageTest extends SettingsAppTest {

    /** Opens the privacy policy from Settings. */
    private WebViewActivity privacyPolicy(Store.User me) {
        home(me);
        // Opens the settings screen by its router path from the home activity.
        ARouter.getInstance().build("user_setting").navigation(main);
        nextScreen().findViewById(R.id.tv_privacy_policy).performClick();
        return (WebViewActivity) nextScreen();
    }

    /**
     * Gives access to the last loaded URL and the installed WebViewClient.
     */
    private static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view));
    }

    /** A page opens the server's H5 key with the user's token and language. */
    @Test
    public void pageLoadsWithTheSession() throws IOException {
        Store.User me = signIn("Lina");
        WebViewActivity page = privacyPolicy(me);
        String url = web(page).getLastLoadedUrl();
        assertTrue(url.startsWith(backend.url("privacyPolicycp_jiumi") + "?"));
        // The ampersands on both sides show the token is neither the first nor the last parameter.
        assertTrue(url.contains("&_token=" + me.token + "&"));
        // The language parameter comes last.
        assertTrue(url.endsWith("&lg=" + UserManager.getInstance().getLanguage()));
        // Fetches the URL itself to show that the backend serves that key's page;
        // try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // The body holds the policy page's expected title text.
            assertTrue(response.body().string().contains("隐私政策"));
        }
    }

    /** A page of another site gets none of the session's parameters. */
    @Test
    public void outsidePageLoadsWithoutTheSession() {
        home(signIn("Lina"));
        WebViewActivity.jumpActivity(main, "https://example.org/news?id=1");
        assertEquals("https://example.org/news?id=1", web(nextScreen()).getLastLoadedUrl());
    }

    /** The page's belvolio:// links: a room (locked in youth mode), the backpack, sign-in. */
    @Test
    public void appLinks() {
        Store.User me = signIn("Lina");
        // Setting a youth-mode code makes room links open the youth-mode lock instead of the room.
        me.childrenCode = "1234";
        WebViewActivity page = privacyPolicy(me);
        WebView view = page.findViewById(R.id.web_view);
        // Calling the client directly acts as a tap on that link in the page.
        web(page).getWebViewClient().shouldOverrideUrlLoading(view, "belvolio://?action=room&id=5");
        assertTrue(nextScreen() instanceof YouthModelActivity);
        web(page).getWebViewClient().shouldOverrideUrlLoading(view, "belvolio://?action=backpack");
        assertEquals(View.VISIBLE, page.findViewById(R.id.pack_view).getVisibility());
        web(page).getWebViewClient().shouldOverrideUrlLoading(view, "belvolio://?action=login");
        // The login link signs the user out before it opens the sign-in screen.
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(nextScreen() instanceof LoginChinaActivity);
    }
}
