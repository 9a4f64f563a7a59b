/*
 * Quantity stepper: plus and minus buttons move a count between 1 and a caller-set maximum, and a
 * ProgressBar shows the count as its progress. The upper bound starts at 0, so plus does nothing
 * until setMaxMun runs. Each accepted step updates the bar and tells the registered
 * OnNumChangeListener the direction and the new count.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belvolio.R;

public class CicleAddAndSubView extends LinearLayout implements View.OnClickListener {

    public static final int TYPE_SUBTRACT = 0;
    public static final int TYPE_ADD = 1;
    /**
     * Lower bound of the count, and the value the count resets to in initData and setMaxMun.
     */
    private static final int DEFAULT_NUM = 1;

    private ImageView mBtnSub;
    private ImageView mBtnAdd;
    private ProgressBar mTvCount;
    private View mLayoutView;
    private Context mContext;
    private int mNum;
    /**
     * Upper bound for plus; it stays 0 until setMaxMun is called.
     */
    private int maxNum;
    private OnNumChangeListener mOnNumChangeListener;

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.mOnNumChangeListener = onNumChangeListener;
    }

    public CicleAddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout to it and returns this view, so
        // the child lookups go through mLayoutView.
        mLayoutView = LayoutInflater.from(context).inflate(R.layout.add_sub_view, this);
        mContext = context;
        initView();
        initData();
        setListener();
    }

    private void initView() {
        mBtnAdd = mLayoutView.findViewById(R.id.btn_add);
        mBtnSub = mLayoutView.findViewById(R.id.btn_sub);
        mTvCount = mLayoutView.findViewById(R.id.tv_count);
    }

    private void initData() {
        mNum = DEFAULT_NUM;
        setNum(mNum);
        if (mOnNumChangeListener != null) {
            mOnNumChangeListener.onNumChange(mLayoutView, CicleAddAndSubView.TYPE_ADD, getNum());
        }
    }

    private void setListener() {
        mBtnAdd.setOnClickListener(this);
        mBtnSub.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // With max 3 and count 3, a plus click is ignored and no callback fires.
                if (mNum + 1 <= maxNum) {
                    setNum(mNum + 1);
                    if (mOnNumChangeListener != null) {
                        mOnNumChangeListener.onNumChange(mLayoutView, CicleAddAndSubView.TYPE_ADD, getNum());
                    }
                }
                break;
            case R.id.btn_sub:
                // Minus stops at DEFAULT_NUM, so a click at a count of 1 does nothing.
                if (mNum - 1 >= DEFAULT_NUM) {
                    setNum(mNum - 1);
                    if (mOnNumChangeListener != null) {
                        mOnNumChangeListener.onNumChange(mLayoutView, CicleAddAndSubView.TYPE_SUBTRACT, getNum());
                    }
                }
                break;
        }
    }

    /**
     * 赋值
     *
     * @param num
     */
    private void setNum(int num) {

        mNum = num;
        if (mNum > 0) {
            mBtnSub.setVisibility(VISIBLE);
            mTvCount.setVisibility(VISIBLE);
        } else {
            mBtnSub.setVisibility(INVISIBLE);
            mTvCount.setVisibility(INVISIBLE);
        }
        // The count lives both in mNum and in the bar's progress. getNum reads the bar, and
        // Android clamps progress to the bar's max.
        mTvCount.setProgress(mNum);
    }

    /**
     * Resets the count to 1 and sets the bar's max. It writes progress directly rather than
     * through setNum, so minus visibility is left unchanged and no listener is called.
     */
    public void setMaxMun(int max) {
        this.maxNum = max;
        mNum = DEFAULT_NUM;
        mTvCount.setMax(max);
        mTvCount.setProgress(mNum);
    }

    public int getNum() {
        return mTvCount.getProgress();
    }

    public interface OnNumChangeListener {
        void onNumChange(View view, int type, int num);
    }
}
