/*
 * Builds a confirmation dialog on CommonDialog: createContentView supplies the layout, and
 * initView looks up the title, message and two button views and gives both buttons a plain
 * dismiss. The chained setters then fill in texts and, through bind, replace those click handlers.
 * Every setter reads a field that initView fills, so the setters are for use on a constructed
 * dialog. The title and message setters also make their views visible; a title or message never
 * set keeps whatever visibility the layout gives it.
 */
package com.lee.module_base.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lee.module_base.R;

/**
 * Confirmation dialog: an optional title and message above a cancel and a confirm button. Each
 * button closes the dialog and then runs its listener, if any; cancelGone leaves only the confirm
 * button.
 */
public class TwoButtonDialog extends CommonDialog {
    // Set in initView, which CommonDialog runs from its constructor, so these have no initialisers.
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;

    public TwoButtonDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup rootView) {
        return getLayoutInflater().inflate(R.layout.dialog_two_button, rootView, false);
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_two_button_title);
        tvContent = findViewById(R.id.tv_two_button_content);
        tvCancel = findViewById(R.id.tv_two_button_cancel);
        tvSure = findViewById(R.id.tv_two_button_sure);
        // Default handlers, so both buttons close the dialog even when setSure or setCancel is
        // never called; bind later replaces them.
        tvCancel.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> dismiss());
    }

    public TwoButtonDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public TwoButtonDialog setTitleRes(int titleRes) {
        return setTitle(getContext().getString(titleRes));
    }

    public TwoButtonDialog setContent(String content) {
        tvContent.setText(content);
        tvContent.setVisibility(View.VISIBLE);
        return this;
    }

    public TwoButtonDialog setContentRes(int contentRes) {
        return setContent(getContext().getString(contentRes));
    }

    public TwoButtonDialog setSure(int textRes, ButtonListener listener) {
        bind(tvSure, textRes, listener);
        return this;
    }

    public TwoButtonDialog setCancel(int textRes, ButtonListener listener) {
        bind(tvCancel, textRes, listener);
        return this;
    }

    /**
     * Hides only the cancel view; any listener bound to it stays but can no longer be clicked.
     */
    public TwoButtonDialog cancelGone() {
        tvCancel.setVisibility(View.GONE);
        return this;
    }

    /**
     * false keeps the dialog open on back and outside taps, so only the buttons close it.
     */
    public TwoButtonDialog setCancelableDialog(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Replaces the button's handler from initView. dismiss runs before the listener, so the
     * listener sees a dialog already closing, and a null listener leaves a button that only
     * closes.
     */
    private void bind(TextView button, int textRes, ButtonListener listener) {
        button.setText(textRes);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.clickListener();
            }
        });
    }

    public interface ButtonListener {
        void clickListener();
    }
}
