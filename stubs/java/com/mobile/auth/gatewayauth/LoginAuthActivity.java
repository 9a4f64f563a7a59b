// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth): the SDK's auth page, in
// its plainest form: the login button, the "switch" text, the consent box with the privacy text
// of AuthUIConfig, and the layout the app adds (AuthRegisterXmlConfig) with its view delegate.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class LoginAuthActivity extends Activity {

    private PhoneNumberAuthHelper helper;
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = PhoneNumberAuthHelper.asking;
        if (helper == null) {
            finish();
            return;
        }
        helper.page = this;
        AuthUIConfig config = helper.config;
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        page.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(config.navText);
        page.addView(title);
        // The SDK's page also shows the device's number, partly masked, above the login button;
        // this page shows no number.
        Button login = new Button(this);
        login.setId(android.R.id.button1);
        login.setText(config.logBtnText);
        page.addView(login);
        TextView other = new TextView(this);
        other.setId(android.R.id.button2);
        other.setText(config.switchAccText);
        page.addView(other);
        CheckBox consent = new CheckBox(this);
        consent.setId(android.R.id.checkbox);
        consent.setText(config.privacy());
        page.addView(consent);
        consent.setOnClickListener(v -> helper.clicked("700003", this, consent.isChecked()));
        login.setOnClickListener(v -> {
            helper.clicked("700002", this, consent.isChecked());
            if (!consent.isChecked()) {
                Toast.makeText(this, "请同意服务条款", Toast.LENGTH_SHORT).show();
            } else if (!answered) {
                answered = true;
                helper.login();
            }
        });
        other.setOnClickListener(v -> close("700001"));
        AuthRegisterXmlConfig xml = helper.xmlConfig;
        if (xml != null) {
            View custom = getLayoutInflater().inflate(xml.layoutId, page, false);
            page.addView(custom);
            xml.delegate.setRootView(custom);
            xml.delegate.onViewCreated(custom);
        }
        setContentView(page);
    }

    @Override
    public void onBackPressed() {
        close("700000");
    }

    private void close(String code) {
        helper.answer(code, null, false);
        finish();
    }

    /** Asked again while open (the app's login failed): the button answers once more. */
    void rearm() {
        answered = false;
    }

    @Override
    protected void onDestroy() {
        if (helper != null && helper.page == this) helper.page = null;
        super.onDestroy();
    }
}
