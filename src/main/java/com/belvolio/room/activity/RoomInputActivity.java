/*
 * Edits one piece of room text on its own screen and hands it back to the caller. Callers start it
 * through jumpActivity with the current text, a toolbar title and a single-line flag. Save returns
 * the trimmed text under the content extra with RESULT_OK and closes the screen.
 */
package com.belvolio.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.calvora.vest2.R;

/**
 * 房间输入界面
 */
public class RoomInputActivity extends BaseActivity {

    private BaseToolBar toolbar;
    private EditText etInput;

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Started for a result, so the caller receives the edit in onActivityResult with the
     * requestCode it passed.
     */
    public static void jumpActivity(Activity activity, String content, String title, boolean isSingle, int requestCode) {

        Intent intent = new Intent(activity, RoomInputActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        intent.putExtra("singleLine", isSingle);

        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Defaults to single-line mode.
     */
    public static void jumpActivity(Activity activity, String content, String title, int requestCode) {
        jumpActivity(activity, content, title, true, requestCode);
    }

    private void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        // Falls back to single line when the flag is absent, matching the short overload.
        boolean singleLine = intent.getBooleanExtra("singleLine", true);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        etInput = findViewById(R.id.et_input);
        etInput.setText(content);
        etInput.setSingleLine(singleLine);
        // Single-line input is capped at 10 characters and multi-line input at 400.
        if (singleLine) {
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else {
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
        }
        toolbar.setMenu(getString(com.belvolio.R.string.save), v -> {
            String newInput = etInput.getText().toString().trim();
            // Blank or whitespace-only input is ignored and the screen stays open, so an empty
            // result is never returned.
            if (TextUtils.isEmpty(newInput)) {
                return;
            }
            Intent data = new Intent(this, RoomInputActivity.class);
            data.putExtra("content", newInput);
            setResult(Activity.RESULT_OK, data);
            finish();

        });
    }
    @Override
    public int getLayoutId() {
        return com.belvolio.R.layout.activity_room_input;
    }
}
