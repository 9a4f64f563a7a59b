/*
 * Tests the Me tab and the screens it opens. Notices and invitation data are seeded into the
 * backend's HomeApi.State before the home screen opens. meTab opens the home screen, switches to
 * the Me tab and waits for the notice button to be visible, so every test starts there. The notice
 * test also keeps the home screen's controller so it can pause and resume it, which is how a later
 * notice gets noticed.
 */
package com.belvolio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.belvolio.R;
import com.belvolio.backend.HomeApi;
import com.belvolio.backend.Store;
import com.belvolio.home.activity.MainActivity;
import com.lee.module_base.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The "me" tab, its app notices and the invitations. */
public class MeTest extends HomeTest {

    /**
     * Creates a registered store user with only a nickname set. Unlike HomeTest.room, it creates
     * no room.
     */
    private Store.User user(String name) {
        Store.User user = backend.store.newUser();
        user.registered = true;
        user.nickName = name;
        return user;
    }

    private MainActivity meTab() {
        MainActivity main = home();
        main.findViewById(R.id.tv_main_tab_me).performClick();
        // The tab's views may not exist right after the tap. The null check keeps the wait from
        // throwing before they are inflated.
        idleUntil(() -> main.findViewById(R.id.tv_me_notice_bt) != null && main.findViewById(R.id.tv_me_notice_bt).isShown());
        return main;
    }

    /** The "me" tab shows the user. */
    @Test
    public void meTabShowsTheUser() {
        signIn("Lina");
        MainActivity main = meTab();
        idleUntil(() -> shows(main.findViewById(R.id.tv_me_user_name), "Lina"));
    }

    /** New notices mark the notice button; the notices show the top one and the gift ones, a CP notice is liked once, and all top notices are a tap away. */
    @Test
    public void noticesAreLikedOnce() {
        signIn("Lina");
        Store.User amir = user("Amir"), bea = user("Bea");
        HomeApi.State state = backend.state(HomeApi.State.class);
        state.notice(backend.store, 5, amir, bea, 0, 1, 1);
        state.notice(backend.store, 0, bea, amir, 0, 2, 3);
        MainActivity main = meTab();
        // lastScreen is read straight after meTab, so it is the home screen's controller, kept for
        // the pause and resume near the end.
        ActivityController<?> home = lastScreen;
        idleUntil(() -> main.findViewById(R.id.view_app_notice_un_read).isShown());
        main.findViewById(R.id.tv_me_notice_bt).performClick();
        Activity notices = nextScreen();
        // Both the like count of 0 and the text X3 must be on screen before the first like is
        // tapped.
        idleUntil(() -> shows(notices, "0 likes") && shows(notices, "X3"));
        notices.findViewById(R.id.tv_like).performClick();
        idleUntil(() -> shows(notices, "1 likes"));
        // A second like on the same notice is refused: the count stays at 1 and the cp_like_limit
        // text appears as a toast instead.
        notices.findViewById(R.id.tv_like).performClick();
        String limit = RuntimeEnvironment.getApplication().getString(R.string.cp_like_limit);
        idleUntil(() -> limit.equals(toast()));
        notices.findViewById(R.id.tv_top_notice_more).performClick();
        Activity top = nextScreen();
        // The full list of top notices keeps the like made on the notices screen, and does not
        // include the X3 notice.
        idleUntil(() -> shows(top, "1 likes") && !shows(top, "X3"));
        top.finish();
        notices.finish();
        main.findViewById(R.id.tv_main_tab_home).performClick();
        // Leaving the tab and coming back re-shows the Me tab. The notices have been viewed by
        // then, so the unread mark must be gone.
        main.findViewById(R.id.tv_main_tab_me).performClick();
        idleUntil(() -> !main.findViewById(R.id.view_app_notice_un_read).isShown());
        // a later notice marks the button on the next resume, which keeps its version as seen
        state.notice(backend.store, 0, bea, amir, 0, 2, 1);
        home.pause().resume();
        idleUntil(() -> main.findViewById(R.id.view_app_notice_un_read).isShown());
        // Compares the store's current notice version with the one saved in SPUtils under
        // NOTICE_VERSION.
        assertEquals(backend.store.noticeVersion, SPUtils.getInstance().getLong(SPUtils.NOTICE_VERSION));
    }

    /** The invitation screen shows the user's code, what the invited friends brought and the best inviters; the code copies. */
    @Test
    public void invitationShowsCodeAndIncome() {
        Store.User me = signIn("Lina");
        Store.User bea = user("Bea");
        HomeApi.State state = backend.state(HomeApi.State.class);
        // Bea counts as invited by the user. Her earnings of 120 are what the invitation screen
        // must show as income.
        state.invitedBy.put(bea.id, me.id);
        state.earn(bea.id, 120);
        MainActivity main = meTab();
        main.findViewById(R.id.tv_me_invitation_bt).performClick();
        Activity invitation = nextScreen();
        // No invite code was seeded, so the wait first checks that the backend has issued one
        // before looking for it on screen.
        idleUntil(() -> state.inviteCodes.containsKey(me.id) && shows(invitation, state.inviteCodes.get(me.id)));
        idleUntil(() -> shows(invitation.findViewById(R.id.tv_income), "120") && shows(invitation, "Lina"));
        invitation.findViewById(R.id.iv_invite).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must equal the issued code, which shows the iv_invite tap
        // copied it.
        assertEquals(state.inviteCodes.get(me.id), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Bea brings the income but is not among the best inviters shown, so her name must not
        // appear.
        assertFalse(shows(invitation, "Bea"));
    }
}
