// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): a bottom dialog with one wheel per
// level of options (the second level lists the children of the first's choice), a title, and
// cancel/confirm buttons; confirm reports the chosen indices to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final Dialog dialog;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<? extends List<? extends T>> options2 = Collections.emptyList();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColor, int textSizeSp) {
        // The picker is always shown as a Dialog here, while Android-PickerView by default adds
        // its view to the activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, android.R.string.cancel, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(textColor);
        titleView.setGravity(Gravity.CENTER);
        TextView confirm = button(context, android.R.string.ok, padding);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        // dividerColor only colours this line under the title bar in the stub. In
        // Android-PickerView it colours the divider lines of the wheels.
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, padding / 12)));

        LinearLayout wheels = new LinearLayout(context);
        wheel1 = wheel(context, textColor, textSizeSp);
        wheel2 = wheel(context, textColor, textSizeSp);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(newVal));

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOptionsSelect(wheel1.getValue(), wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0, 0, v);
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Context context, int text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF057DFF);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static NumberPicker wheel(Context context, int textColor, int textSizeSp) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // Text colour and size reach the wheels only on Android 10 and later, because NumberPicker
        // gained these setters there. Older devices keep the default text, unlike the library's
        // own wheels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) labels[i] = String.valueOf(items.get(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
    }

    private void fillSecond(int option1) {
        fill(wheel2, option1 < options2.size() ? options2.get(option1) : Collections.emptyList());
    }

    public void setPicker(List<? extends T> optionsItems) {
        fill(wheel1, optionsItems);
        options2 = Collections.emptyList();
        wheel2.setVisibility(View.GONE);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        fill(wheel1, options1Items);
        options2 = options2Items;
        wheel2.setVisibility(View.VISIBLE);
        fillSecond(0);
    }

    public void show() {
        dialog.show();
    }
}
