/*
 * Builds on CommonDialog by supplying the password layout and wiring its buttons in initView. The
 * sure button reads and trims the entry: an empty entry only shows a toast and leaves the dialog
 * open, while anything else dismisses the dialog and is passed on. Cancel dismisses without
 * calling the listener.
 */
package com.lee.module_base.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lee.module_base.R;
import com.lee.module_base.utils.ToastUtils;

/**
 * Asks for a room password; confirming with a non-empty entry closes the dialog and hands the
 * password to the listener.
 */
public class RoomPasswordDialog extends CommonDialog {
    // Set in initView, which CommonDialog runs from its constructor, so these have no initialisers.
    private EditText etPassword;
    private TextView tvSure;
    private DialogListener listener;

    public RoomPasswordDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup rootView) {
        return getLayoutInflater().inflate(R.layout.dialog_room_password, rootView, false);
    }

    @Override
    protected void initView() {
        etPassword = findViewById(R.id.et_room_password);
        tvSure = findViewById(R.id.tv_room_password_sure);
        findViewById(R.id.tv_room_password_cancel).setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            // Trimming makes an entry of only spaces count as empty and strips spaces around a
            // real password.
            String password = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(R.string.password_not_empty);
                return;
            }
            // The listener field is read at click time, so it can be set after the dialog is
            // shown; the dialog is already dismissed when it runs.
            dismiss();
            if (listener != null) {
                listener.commit(password);
            }
        });
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setSureMessage(String sureMessage) {
        // Only the button label changes. tvSure is assigned during construction, so this works any
        // time after that.
        tvSure.setText(sureMessage);
    }

    public interface DialogListener {
        void commit(String pwd);
    }
}
