package com.belvolio.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvolio.AppTest;
import com.belvolio.R;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.user.activity.MyWalletActivity;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A web page's top-up links. */
public class WebRechargeTest extends AppTest {

    /** "recharge" offers the wallet; a successful top-up adds its coins on the device and closes the page. */
    @Test
    public void webPageTopUp() {
        Store.User me = signIn("Lina");
        me.gold = 50;
        startApp();
        Activity main = nextScreen();
        // Waiting until the device holds the backend's 50 gold makes the later sum start from a
        // known balance.
        idleUntil(() -> UserManager.getInstance().getGold() == 50);
        WebViewActivity.jumpActivity(main, backend.url("h5_game_rule"));
        WebViewActivity page = (WebViewActivity) nextScreen();
        WebView view = page.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.shouldOverrideUrlLoading(view, "belvolio://?action=recharge");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_button_sure).performClick();
        // The wallet start is read at once with no wait, so it happens on the dialog's confirm
        // click.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), next.getComponent().getClassName());
        client.shouldOverrideUrlLoading(view, "belvolio://?action=rechargeCallback&state=success&update=100");
        // 50 plus update=100 gives 150, checked at once, so the sum is made on the device without
        // waiting for a reload.
        assertEquals(150, UserManager.getInstance().getGold());
        assertTrue(page.isFinishing());
    }

    /** "rechargeCallback" of a failed top-up whose message is left empty ("msg=") closes the page. */
    @Test
    public void failedTopUpWithAnEmptyMessage() {
        signIn("Lina");
        startApp();
        WebViewActivity.jumpActivity(nextScreen(), backend.url("h5_game_rule"));
        WebViewActivity page = (WebViewActivity) nextScreen();
        WebView view = page.findViewById(R.id.web_view);
        // A fail state with msg= left empty still closes the page.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "belvolio://?action=rechargeCallback&state=fail&msg=");
        assertTrue(page.isFinishing());
    }
}
