/*
 * Walks the app from the launcher screen through every screen it starts until none follows within
 * 10 seconds. Each screen gets half a second of looper time, and its visible texts and hints are
 * printed. It is then laid out at 480 × 800 and saved as a PNG. act fills in and submits the login
 * screens, using an account created in the backend and the code the backend stored for its phone.
 */
package com.belvolio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belvolio.backend.LoginApi;
import com.belvolio.backend.Store;
import com.belvolio.login.activity.Phone2Activity;
import com.belvolio.login.activity.PhoneActivity;
import com.belvolio.login.activity.SplashActivity;
import com.mobile.auth.gatewayauth.LoginAuthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): starts the app from its launcher screen with the backend
 * stand-in on 127.0.0.1 and prints each screen it reaches, with the texts shown, and draws each
 * into target/screens/; on the login screens it signs in as a user would (phone and SMS code of an
 * account in the backend). Not a test: its name keeps it out of the normal test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    /**
     * Used both as the account's mobile and as the number typed on the phone screen, which is how
     * the code is found later.
     */
    private static final String PHONE = "13800000000";

    @Test
    public void start() throws Exception {
        // an account with a phone, which the user signs in to on the login screens
        Store.User account = backend.store.newUser();
        account.registered = true;
        account.nickName = "Lina";
        account.mobile = PHONE;
        ActivityController<?> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        // n numbers the screens, for the printout and the file names; the loop ends at the break
        // when no further screen starts.
        for (int n = 1; screen != null; n++) {
            Activity shown = screen.get();
            // Lets posts from the screen's first half second run, so loaded texts are on screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            List<String> texts = new ArrayList<>();
            View root = shown.getWindow().getDecorView();
            collectTexts(root, texts);
            System.out.println("screen " + n + ": " + shown.getClass().getName() + " " + texts);
            // For example "3-PhoneActivity.png" for the third screen.
            File png = new File("target/screens", n + "-" + shown.getClass().getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            // Exact measure specs make every drawing 480 × 800 px regardless of the window size.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  drawn: " + png.getPath());
            // Acts before waiting, so a screen that needs input starts its successor within the
            // wait.
            act(shown);
            Intent[] next = new Intent[1];
            try {
                // The AssertionError that idleUntil throws on timeout is the signal that the walk
                // is over.
                idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
            } catch (AssertionError noneStarted) {
                break;
            }
            // the next screen covers this one
            if (!shown.isFinishing()) screen.pause().stop();
            screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup();
        }
    }

    /** What the user does where the app waits for input: signs in with the account's phone and SMS code. */
    private void act(Activity screen) {
        if (screen instanceof LoginAuthActivity) {
            screen.findViewById(android.R.id.button2).performClick(); // another number than the carrier's
        } else if (screen instanceof PhoneActivity) {
            ((EditText) screen.findViewById(R.id.et_login_phone_num)).setText(PHONE);
            ((CheckBox) screen.findViewById(R.id.cb_check)).setChecked(true);
            screen.findViewById(R.id.tv_login_login).performClick();
        } else if (screen instanceof Phone2Activity) {
            ((EditText) screen.findViewById(R.id.et_login_code)).setText(backend.state(LoginApi.State.class).codes.get(PHONE));
            screen.findViewById(R.id.tv_login_login).performClick();
        } else {
            // Screens without input are only shown, with no "user" line printed.
            return;
        }
        System.out.println("  user: " + screen.getClass().getSimpleName());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint instead, so the printout matches what the user sees.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) texts.add(shown.toString());
        }
        // Depth-first, so the texts come in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
