/*
 * Drives the wallet screens under Robolectric against the test backend inherited from AppTest,
 * checking both what the screens show and what the backend holds afterwards. Each test signs in
 * with signIn, sets balances on the returned Store.User, and then goes through wallet(), which
 * starts the app and follows the my_wallet route from the main screen. Screens the app starts are
 * caught as Intents by opened() and built by open(). Intents that are seen but not yet asked for
 * wait in the started list for a later call, so tests can ask for screens in the order they expect
 * them. Orders, balances and payout data are read back from backend.state(WalletApi.Wallet.class),
 * backend.store and UserManager, so each test can compare the server side with the device side.
 */
package com.belvolio.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.AppTest;
import com.belvolio.R;
import com.belvolio.backend.Backend;
import com.belvolio.backend.Store;
import com.belvolio.backend.WalletApi;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.user.activity.BindPhoneActivity;
import com.belvolio.user.activity.DiamondExchangeActivity;
import com.belvolio.user.activity.MyWalletActivity;
import com.belvolio.user.activity.RechargeChannelActivity;
import com.belvolio.user.activity.WithdrawalActivity;
import com.belvolio.user.activity.WithdrawalBindActivity;
import com.belvolio.user.view.FirstRechargeDialog;
import com.calvora.vest2.wxapi.WXPayEntryActivity;
import com.lee.module_base.api.bean.user.RechargeProductsBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.router.ARouter;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yy.mobile.rollingtextview.RollingTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The wallet, reached by its route as the Me tab and the low-balance prompts reach it. */
public class WalletTest extends AppTest {
    /**
     * Every started-activity Intent drained from the application shadow and not yet taken by
     * opened(), oldest first; it keeps starts that a later opened() call may still ask for.
     */
    private final List<Intent> started = new ArrayList<>();

    /** Starts the app with the user signed in and opens the wallet (route my_wallet). */
    private MyWalletActivity wallet() {
        // startApp must come first so that nextScreen yields the main screen the route is
        // navigated from.
        startApp();
        Activity main = nextScreen();
        assertTrue(main instanceof MainActivity);
        ARouter.getInstance().build("my_wallet").navigation(main);
        return open(MyWalletActivity.class);
    }

    /** Waits until the app starts a screen of this class, then opens it. */
    private <T extends Activity> T open(Class<T> type) {
        // setup() takes the activity through create, start and resume with the Intent the app
        // actually sent, so its extras reach the screen as in the app.
        return Robolectric.buildActivity(type, opened(type)).setup().get();
    }

    /**
     * Polls until a start of this class has been seen, then hands back that Intent and drops it
     * from started.
     */
    private Intent opened(Class<?> type) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) started.add(next);
            for (Intent intent : started) {
                // Later matches overwrite earlier ones, so when a class was started twice the
                // newest Intent is returned.
                if (intent.getComponent().getClassName().equals(type.getName())) found[0] = intent;
            }
            return found[0] != null;
        }, 10000);
        // Removing the taken Intent means a second screen of the same class needs a new start
        // before opened() finds it again.
        started.remove(found[0]);
        return found[0];
    }

    /**
     * Depth-first search for a TextView whose text contains the given text; since this is a
     * substring match, "300" would also match "3000".
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Unlike shows, the text must match exactly, and the first such TextView in depth-first order
     * is returned; it gives null when none matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Text of the newest toast, or null when no toast has been shown; an older toast still counts,
     * so the checks compare against text that a new step would change.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Copies the backend's orders and fails unless there is exactly one, so a test that uses it
     * must submit only once.
     */
    private WalletApi.Order onlyOrder() {
        List<WalletApi.Order> orders = new ArrayList<>(backend.state(WalletApi.Wallet.class).orders.values());
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    /** Opens the product of the wallet's list showing this much gold on the payment screen. */
    private RechargeChannelActivity buy(MyWalletActivity wallet, String gold) {
        // The product list fills asynchronously, so the row is waited for before it is clicked.
        RecyclerView products = wallet.findViewById(R.id.rl_recharges);
        idleUntil(() -> find(products, gold) != null);
        // Because find matches exactly, "60" picks the 60-gold row and not a longer number;
        // findContainingItemView climbs from the label to the row, whose click opens the payment
        // screen.
        products.findContainingItemView(find(products, gold)).performClick();
        return open(RechargeChannelActivity.class);
    }

    /**
     * What no payment app does under Robolectric, done by the test itself: the payment provider tells
     * the backend the order is paid, and WeChat answers the app's pay request.
     */
    private void weChatPaid(WalletApi.Order order) {
        // The backend marks the order paid before WeChat's answer is sent, because the app reloads
        // the balance on that answer and would otherwise read the unpaid one.
        backend.state(WalletApi.Wallet.class).pay(backend.store, order.id);
        PayResp resp = new PayResp();
        // An errCode of 0 is the WeChat SDK's success code.
        resp.errCode = 0;
        resp.prepayId = "wx" + order.id;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The response travels through the SDK's own send path to WXPayEntryActivity, whose start
        // is then caught among the recorded starts and built.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        open(WXPayEntryActivity.class);
    }

    /** The wallet lists the gold products and shows the balances. */
    @Test
    public void walletShowsProductsAndBalances() {
        Store.User me = signIn("Lina");
        me.gold = 120;
        me.diamond = 1530;
        MyWalletActivity wallet = wallet();
        RecyclerView products = wallet.findViewById(R.id.rl_recharges);
        // The app shows four products; "300" is a gold amount and "30 元" a price, the same
        // ten-gold-per-yuan rate the 60-gold product's price of 6 shows.
        idleUntil(() -> products.getAdapter().getItemCount() == 4 && shows(products, "300") && shows(products, "30 元"));
        // Diamonds are shown with a grouping comma (1530 as "1,530"); gold is read from the
        // RollingTextView's own text, which is "120" here.
        idleUntil(() -> shows(wallet.findViewById(R.id.tv_num2), "1,530")
                && "120".equals(String.valueOf(((RollingTextView) wallet.findViewById(R.id.tv_num)).getText())));
    }

    /** An Alipay recharge: no Alipay answers here, so the order stays unpaid and nothing moves. */
    @Test
    public void alipayRechargeStaysUnpaid() {
        Store.User me = signIn("Lina");
        me.gold = 120;
        RechargeChannelActivity channel = buy(wallet(), "60");
        // The 60-gold product is priced 6 on the payment screen.
        assertEquals("6", ((TextView) channel.findViewById(R.id.tv_recharge_money)).getText().toString());
        ((RadioButton) channel.findViewById(R.id.rb_recharge_type_aplipay)).setChecked(true);
        channel.findViewById(R.id.tv_submit_recharge_bt).performClick();
        // The wait ends on the app's failure toast; the order is then checked to have been created
        // but left unpaid.
        idleUntil(() -> channel.getString(R.string.recharge_fail).equals(toast()), 10000);
        WalletApi.Order order = onlyOrder();
        assertEquals("4", order.channel);
        assertFalse(order.paid);
        // The gold balance is still the 120 set before the purchase.
        assertEquals(120, me.gold);
        assertFalse(channel.isFinishing());
    }

    /** A WeChat Pay recharge, paid by the test's own call: WeChat's answer reloads the balance. */
    @Test
    public void weChatPaymentRaisesTheBalance() {
        Store.User me = signIn("Lina");
        me.gold = 120;
        MyWalletActivity wallet = wallet();
        RechargeChannelActivity channel = buy(wallet, "60");
        ((RadioButton) channel.findViewById(R.id.rb_recharge_type_wx)).setChecked(true);
        channel.findViewById(R.id.tv_submit_recharge_bt).performClick();
        // Waiting for this fixed toast shows that the submit has been handled and the order
        // created, so onlyOrder can run next.
        idleUntil(() -> "请先安装微信".equals(toast()));
        WalletApi.Order order = onlyOrder();
        assertFalse(order.paid);
        assertEquals(120, me.gold);
        weChatPaid(order);
        // 120 gold plus the 60-gold product gives 180 once the app reloads after WeChat's answer,
        // and the payment screen closes.
        idleUntil(() -> channel.isFinishing() && UserManager.getInstance().getGold() == 180);
        assertEquals(channel.getString(R.string.success), toast());
    }

    /** The first-recharge offer opens by itself, leads to its product and is gone once paid. */
    @Test
    public void firstRechargeOfferLeadsToItsProduct() {
        signIn("Lina");
        // Clearing the cached offer list makes the next wait see the list that the app loads again
        // at start.
        UserManager.getInstance().setFirstRechargeBeanList(null);
        startApp();
        Activity main = nextScreen();
        idleUntil(() -> UserManager.getInstance().getFirstRechargeBeanList() != null);
        ARouter.getInstance().build("my_wallet").navigation(main);
        MyWalletActivity wallet = open(MyWalletActivity.class);
        // The offer dialog opens with no tap once the wallet is shown.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof FirstRechargeDialog);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.iv_first_recharge).getVisibility());
        Dialog offer = ShadowDialog.getLatestDialog();
        View content = offer.getWindow().getDecorView();
        idleUntil(() -> shows(content, "¥6") && shows(content, "¥30"));
        offer.findViewById(R.id.tv_recharge_now).performClick();
        // opened() is used rather than open() so the Intent's extras can be checked before the
        // screen is built from it.
        Intent intent = opened(RechargeChannelActivity.class);
        // The offer leads to the gold_60 product and marks the purchase as a first recharge.
        assertEquals("gold_60", ((RechargeProductsBean) intent.getSerializableExtra("item")).getPlatformId());
        assertTrue(intent.getBooleanExtra("isFirstRecharge", false));
        RechargeChannelActivity channel = Robolectric.buildActivity(RechargeChannelActivity.class, intent).setup().get();
        ((RadioButton) channel.findViewById(R.id.rb_recharge_type_wx)).setChecked(true);
        channel.findViewById(R.id.tv_submit_recharge_bt).performClick();
        // No toast marks this submit, so the test waits for the order to appear in the backend
        // instead.
        idleUntil(() -> !backend.state(WalletApi.Wallet.class).orders.isEmpty());
        weChatPaid(onlyOrder());
        idleUntil(() -> channel.getString(R.string.complete_recharge).equals(toast()));
        // After the payment, only gold_300 is left in the offer list, so the paid gold_60 offer is
        // gone.
        assertEquals("gold_300", UserManager.getInstance().getFirstRechargeBeanList().get(0).productId);
        assertEquals(1, UserManager.getInstance().getFirstRechargeBeanList().size());
        // Reads the backend's balance for the signed-in user, found through UserManager's user id.
        assertEquals(60, backend.store.users.get(UserManager.getInstance().getUserId()).gold);
    }

    /** Diamonds are exchanged for gold in tens (the wallet's counter rolls up to it); an amount that is not a multiple of ten can't be sent. */
    @Test
    public void diamondsExchangeForGold() {
        Store.User me = signIn("Lina");
        me.diamond = 1535;
        MyWalletActivity wallet = wallet();
        idleUntil(() -> shows(wallet.findViewById(R.id.tv_num2), "1,535"));
        wallet.findViewById(R.id.tv_change_money).performClick();
        DiamondExchangeActivity exchange = open(DiamondExchangeActivity.class);
        // 15 is not a multiple of ten, so the exchange button stays disabled.
        type(exchange, R.id.et_converted, "15");
        assertFalse(exchange.findViewById(R.id.bt_immediately_change).isEnabled());
        // The all button fills in 1530, the largest multiple of ten not above the 1535 diamonds
        // held.
        exchange.findViewById(R.id.bt_all_dollars).performClick();
        assertEquals("1530", ((TextView) exchange.findViewById(R.id.et_converted)).getText().toString());
        // The gold to receive is shown as 1530 for 1530 diamonds.
        idleUntil(() -> shows(exchange.findViewById(R.id.tv_coins), "1530"));
        exchange.findViewById(R.id.bt_immediately_change).performClick();
        idleUntil(() -> exchange.isFinishing());
        // 1535 − 1530 leaves 5 diamonds.
        assertEquals(5, me.diamond);
        assertEquals(1530, me.gold);
        // The device's copies of the balances follow the backend once the exchange screen closes.
        idleUntil(() -> UserManager.getInstance().getDiamond() == 5 && UserManager.getInstance().getGold() == 1530);
        RollingTextView gold = wallet.findViewById(R.id.tv_num);
        // The wallet's counter shows the new gold with a grouping comma.
        idleUntil(() -> "1,530".contentEquals(gold.getText()));
    }

    /** An amount of more digits than any balance (20) can't be sent. */
    @Test
    public void hugeExchangeAmountCantBeSent() {
        Store.User me = signIn("Lina");
        me.diamond = 1530;
        MyWalletActivity wallet = wallet();
        idleUntil(() -> shows(wallet.findViewById(R.id.tv_num2), "1,530"));
        wallet.findViewById(R.id.tv_change_money).performClick();
        DiamondExchangeActivity exchange = open(DiamondExchangeActivity.class);
        // This is above Long.MAX_VALUE (9,223,372,036,854,775,807, 19 digits), so the amount can't
        // be held in a long.
        type(exchange, R.id.et_converted, "12345678901234567890");
        assertFalse(exchange.findViewById(R.id.bt_immediately_change).isEnabled());
        // No exchange reached the backend, and the diamonds are untouched.
        assertEquals(1530, me.diamond);
    }

    /** Without a bound phone the withdrawal screen sends the user to bind one. */
    @Test
    public void withdrawalNeedsABoundPhone() {
        signIn("Lina");
        MyWalletActivity wallet = wallet();
        wallet.findViewById(R.id.tv_tixian_money).performClick();
        open(WithdrawalActivity.class);
        // Confirming the dialog that the withdrawal screen shows when no phone is bound leads to
        // the bind-phone screen, which opened() waits for.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_button_sure).performClick();
        opened(BindPhoneActivity.class);
    }

    /** A withdrawal takes the diamonds at once; cancelling it while pending gives them back. */
    @Test
    public void withdrawalAndItsCancel() {
        Store.User me = signIn("Lina");
        // With a phone set the withdrawal screen skips the bind-phone prompt that
        // withdrawalNeedsABoundPhone hits.
        me.mobile = "13800000001";
        me.diamond = 1530;
        // The payout account the backend already holds; the withdrawal list header shows its
        // holder's name.
        me.cashOut = Backend.map("aliNo", "lina@example.com", "bankCardNo", "6222020200112233445", "cardNo",
                "110105199003071239", "bankName", "", "bankAddress", "", "userId", me.id, "userName", "Li Na");
        MyWalletActivity wallet = wallet();
        wallet.findViewById(R.id.tv_tixian_money).performClick();
        WithdrawalActivity withdrawal = open(WithdrawalActivity.class);
        View list = withdrawal.findViewById(R.id.rcl_view);
        idleUntil(() -> shows(list, "1,530") && shows(list, "Li Na"));
        type(withdrawal, R.id.ed_input_money, "60");
        withdrawal.findViewById(R.id.tv_submit_withdrawal_bt).performClick();
        // Withdrawing 60 shows a row taking 1200 diamonds, so 1530 drops to 330, which is 20
        // diamonds per unit of money.
        idleUntil(() -> shows(list, "提现60元") && shows(list, "-1200"));
        assertEquals(330, me.diamond);
        idleUntil(() -> UserManager.getInstance().getDiamond() == 330);
        // The cancel control is found by its exact text in the list row.
        find(list, "取消提现").performClick();
        idleUntil(() -> shows(list, "已取消"));
        // Cancelling the pending withdrawal restores the full 1530.
        assertEquals(1530, me.diamond);
    }

    /** A lone "." is no amount: the withdrawal asks for one and takes no diamonds. */
    @Test
    public void loneDotIsNoWithdrawalAmount() {
        Store.User me = signIn("Lina");
        me.mobile = "13800000001";
        me.diamond = 1530;
        MyWalletActivity wallet = wallet();
        wallet.findViewById(R.id.tv_tixian_money).performClick();
        WithdrawalActivity withdrawal = open(WithdrawalActivity.class);
        idleUntil(() -> shows(withdrawal.findViewById(R.id.rcl_view), "1,530"));
        type(withdrawal, R.id.ed_input_money, ".");
        withdrawal.findViewById(R.id.tv_submit_withdrawal_bt).performClick();
        // The toast is checked right after the click with no wait, so the amount is rejected on
        // the click itself, before any request.
        assertEquals(withdrawal.getString(R.string.withdrawal_money_is_not_empty), toast());
        assertEquals(1530, me.diamond);
    }

    /** The payout account is bound with a valid ID card of an adult. */
    @Test
    public void payoutAccountIsBound() {
        Store.User me = signIn("Lina");
        me.mobile = "13800000001";
        WithdrawalBindActivity bind = bindScreen();
        fill(bind, "110105199003071239");
        bind.findViewById(R.id.tv_submit_bt).performClick();
        idleUntil(() -> bind.isFinishing());
        // The backend stores the submitted card number as the payout account.
        assertEquals("110105199003071239", me.cashOut.get("cardNo"));
        // The device's withdrawal data takes the bound holder's name.
        assertEquals("Li Na", UserManager.getInstance().getWithdrawalDataBean().getUserName());
    }

    /** An ID card IDCardUtils rejects (wrong check character, or a minor's) is not sent. */
    @Test
    public void badIdCardIsRejected() throws InterruptedException {
        Store.User me = signIn("Lina");
        me.mobile = "13800000001";
        WithdrawalBindActivity bind = bindScreen();
        // This number differs from the one that binds in payoutAccountIsBound only in its last
        // character.
        fill(bind, "110105199003071238");
        bind.findViewById(R.id.tv_submit_bt).performClick();
        assertEquals(bind.getString(R.string.real_idcard_is_not_validate), toast());
        Thread.sleep(1100); // the button takes one tap a second
        fill(bind, "44030420100101002X");
        bind.findViewById(R.id.tv_submit_bt).performClick();
        assertEquals(bind.getString(R.string.real_idcard_is_not_adult), toast());
        // Neither attempt stored a payout account, and the bind screen stays open.
        assertNull(me.cashOut);
        assertFalse(bind.isFinishing());
    }

    /** The bind screen as the withdrawal header's edit button opens it. */
    private WithdrawalBindActivity bindScreen() {
        MyWalletActivity wallet = wallet();
        wallet.findViewById(R.id.tv_tixian_money).performClick();
        WithdrawalActivity withdrawal = open(WithdrawalActivity.class);
        withdrawal.findViewById(R.id.iv_edit_bt).performClick();
        WithdrawalBindActivity bind = open(WithdrawalBindActivity.class);
        ((android.widget.CheckBox) bind.findViewById(R.id.cb_check)).setChecked(true);
        return bind;
    }

    private static void fill(WithdrawalBindActivity bind, String idCard) {
        type(bind, R.id.et_real_name, "Li Na");
        type(bind, R.id.et_id_card, idCard);
        type(bind, R.id.et_bank_card, "6222020200112233445");
        type(bind, R.id.et_account, "lina@example.com");
        // Idling the main looper lets work posted by the text changes run before the submit click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
