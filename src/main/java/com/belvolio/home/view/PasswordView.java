/*
 * Four single-character input boxes that together collect a four-character code. Each box's
 * TextWatcher moves focus to the next box once that box gets a character. The shared onKey handler
 * clears the current box on delete or, when the box is already empty, clears the previous box and
 * moves focus back to it. getPassword joins the four boxes and returns the code only when all of
 * them are filled; in that case it also clears them and reopens the keyboard on the first box.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belvolio.R;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;

public class PasswordView extends LinearLayout implements View.OnKeyListener {

    /**
     * Boxes in input order; getPassword joins them in this order.
     */
    EditText etCode1, etCode2, etCode3, etCode4;

    /**
     * Does not call initView, so the boxes stay null; the view works only when built through the
     * attribute-set constructors, as happens when it is inflated from XML.
     */
    public PasswordView(Context context) {
        super(context);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated into this LinearLayout as parent, so the boxes become children of this view and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_password_view, this);
        this.etCode1 = findViewById(R.id.id_et_input_code_1);
        this.etCode2 = findViewById(R.id.id_et_input_code_2);
        this.etCode3 = findViewById(R.id.id_et_input_code_3);
        this.etCode4 = findViewById(R.id.id_et_input_code_4);

        // The watchers for boxes 1 to 3 share one rule: strOld holds the text from before each
        // change, and any growth or same-length replacement moves focus to the next box.
        etCode1.addTextChangedListener(new TextWatcher() {
            String strOld;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.v("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                strOld = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.v("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
                if (s.length() > strOld.length()) {
                    if (strOld.length() > 0) {
                        // Keeps only the newly typed character. If the box holds "5" and the user
                        // types "7", s is "57", replace gives "7", and that is set back. The
                        // setText runs this watcher again, but the text then shrinks, so no branch
                        // runs a second time.
                        String strNew = s.toString().replace(strOld, "");
                        etCode1.setText(strNew);
                    }
                    etCode2.requestFocus();
                } else if (s.length() == strOld.length() && strOld.length() > 0) {
                    etCode2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.v("BindPhoneCodeFragment", "afterTextChanged:" + s);
            }
        });

        // Same rule as the first box, moving focus to box 3.
        etCode2.addTextChangedListener(new TextWatcher() {
            String strOld;
            boolean isAdd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.v("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                strOld = s.toString();
                isAdd = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.v("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
                if (s.length() > strOld.length()) {
                    if (strOld.length() > 0) {
                        String strNew = s.toString().replace(strOld, "");
                        etCode2.setText(strNew);
                    }
                    etCode3.requestFocus();
                } else if (s.length() == strOld.length() && strOld.length() > 0) {
                    etCode3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.v("BindPhoneCodeFragment", "afterTextChanged:" + s);
            }
        });

        // Same rule, moving focus to box 4.
        etCode3.addTextChangedListener(new TextWatcher() {
            String strOld;
            boolean isAdd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.v("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                strOld = s.toString();
                isAdd = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.v("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
                if (s.length() > strOld.length()) {
                    if (strOld.length() > 0) {
                        String strNew = s.toString().replace(strOld, "");
                        etCode3.setText(strNew);
                    }
                    etCode4.requestFocus();
                } else if (s.length() == strOld.length() && strOld.length() > 0) {
                    etCode4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.v("BindPhoneCodeFragment", "afterTextChanged:" + s);
            }
        });

        // The last box keeps only the newest character like the others but has no next box, so
        // afterTextChanged hides the keyboard instead.
        etCode4.addTextChangedListener(new TextWatcher() {
            String strOld;
            boolean isAdd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.v("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                strOld = s.toString();
                isAdd = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.v("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
                if (s.length() > strOld.length() && strOld.length() > 0) {
                    String strNew = s.toString().replace(strOld, "");
                    etCode4.setText(strNew);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.v("BindPhoneCodeFragment", "afterTextChanged:" + s);
                // This also runs after the box is cleared; empty text leaves the keyboard as it
                // is.
                if (!TextUtils.isEmpty(s.toString())) {
                    KeyboardUtil.hideKeyboard(etCode4);
                }
            }
        });

        // One key listener serves all four boxes and tells them apart by view id.
        this.etCode1.setOnKeyListener(this);
        this.etCode2.setOnKeyListener(this);
        this.etCode3.setOnKeyListener(this);
        this.etCode4.setOnKeyListener(this);
    }

    /**
     * Acts only on the down event of the delete key, so one press acts once. A non-empty box is
     * cleared in place. An empty box clears the previous box and moves focus there, so repeated
     * deletes walk back from box 4 to box 1. Box 1 has no case, so delete in an empty first box
     * does nothing. Returning false lets the EditText handle the key as well.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            EditText editText = (EditText) v;
            String strContent = editText.getText().toString();
            if (strContent.length() > 0) {
                editText.setText("");
            } else {
                switch (v.getId()) {
                    case R.id.id_et_input_code_2:
                        etCode1.setText("");
                        etCode1.requestFocus();
                        break;
                    case R.id.id_et_input_code_3:
                        etCode2.setText("");
                        etCode2.requestFocus();
                        break;
                    case R.id.id_et_input_code_4:
                        etCode3.setText("");
                        etCode3.requestFocus();
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Returns the joined code only when the boxes hold four characters in total, and an empty
     * string otherwise. For example, "1", "2", "" and "4" join to "124", which has length 3, so ""
     * is returned and the boxes are kept. A successful read clears every box through refreshUi, so
     * a second call returns "" until the user types again.
     */
    public String getPassword() {
        String p1 = etCode1.getText().toString();
        String p2 = etCode2.getText().toString();
        String p3 = etCode3.getText().toString();
        String p4 = etCode4.getText().toString();

        String password = p1 + p2 + p3 + p4;
        if (password.length() == 4) {
            refreshUi();
            return password;
        } else {
            return "";
        }
    }

    /**
     * Clears the boxes. Each setText runs that box's watcher, but the text shrinks, so no focus
     * change happens there. The keyboard is shown on box 1 after a 100 ms delay, posted to run
     * after the current changes have been handled.
     */
    public void refreshUi() {
        etCode1.setText("");
        etCode2.setText("");
        etCode3.setText("");
        etCode4.setText("");

        etCode1.postDelayed(() -> {
            KeyboardUtil.showKeyboard(etCode1);
        }, 100);
    }
}
