/*
 * Bottom dialog that reads a gift quantity from a text field and passes it to a listener. The
 * confirm button turns the trimmed text into a number, reports it and closes. Empty input reports
 * 1 and larger values are capped at 1314. Cancel closes without reporting.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;

/**
 * 礼物数量输入弹窗
 */
public class CustomGiftNumDialog extends BaseBottomEnterDialog {

    private TextView mTvTitle;
    private EditText mEtName;
    private TextView mTvCancel;
    private TextView mTvSure;
    private InputNumListener listener;


    public CustomGiftNumDialog(Context context,CustomGiftNumDialog.InputNumListener listener) {
       super(context);
        this.listener=listener;
    }

    @Override
    protected void initViews(Context mContext) {
        initView();
    }

    private void initView() {
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mEtName = rootView.findViewById(R.id.et_name);
        mTvCancel = rootView.findViewById(R.id.tv_cancel);
        mTvSure = rootView.findViewById(R.id.tv_sure);
        RxViewUtils.setOnClickListeners(mTvCancel, v -> dismiss());
        // Examples: "" gives 1, "20" gives 20 and "5000" gives 1314. "abc" or "99999999999", which
        // is beyond the int range, throws while parsing and gives 1. Only the upper bound is
        // clamped.
        RxViewUtils.setOnClickListeners(mTvSure, v -> {
            String name = mEtName.getText().toString().trim();
            if (TextUtils.isEmpty(name)){
                if (listener!=null){
                    listener.inputNum(1);
                }
            }else {
                try {
                    Integer num = Integer.valueOf(name);
                    if (num>1314){
                        num = 1314;
                    }
                    if (listener!=null){
                        listener.inputNum(num);
                    }
                }catch (Exception e){
                    if (listener!=null){
                        listener.inputNum(1);
                    }
                }

            }

            // Runs on every confirm path, after the listener call.
            dismiss();
        });

        // Opens the soft keyboard on the field as soon as the views are bound.
        KeyboardUtil.showKeyboard(mEtName);
    }



    @Override
    protected int layoutResId() {
        return R.layout.dialog_input_gift_num;
    }

    /**
     * Replaces the listener given to the constructor; null is allowed, since each call site checks
     * for it.
     */
    public void setListener(InputNumListener listener) {
        this.listener = listener;
    }

    public interface InputNumListener{
        void inputNum(int num);
    }
}
