/*
 * Shows a single-column picker from the bigkoo pickerview library over the given strings and
 * reports the chosen index. Only the first column index, options1, reaches SelectListener; a null
 * listener makes the selection a no-op.
 */
package com.lee.module_base.view.dialog;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class OptionsPickerViewDialog {

    public static void show(Context context,List<String> list,SelectListener listener){
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (listener!=null){
                    listener.selectPosition(options1);
                }
            }
        }).build();
        pickerView.setPicker(list);
        pickerView.show();
    }

    public interface SelectListener {
        void selectPosition(int position);
    }
}
