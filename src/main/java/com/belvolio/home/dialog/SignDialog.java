/*
 * Runs a daily sign-in dialog: a three-column grid of reward cells around a center sign button, a
 * highlight that spins around the ring after signing, then a list of the rewards granted. loadData
 * asks whether the user has signed today; if not, it shows the dialog once per day unless
 * isCanShow forces it, and it fills the grid from StaticResourceManager or the network. Tapping
 * the button calls sign, whose success fills the result list and starts the static handler
 * stepping the highlight with growing delays until showResult swaps the grid for the success
 * views. dismiss clears that handler, which ends any running spin. SignStateListener receives the
 * sign state from loadData, from sign, and on dismissal when the notice box is checked.
 */
package com.belvolio.home.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.home.model.MainModel;
import com.belvolio.room.utils.SVGAUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.api.bean.SignDataBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.view.BaseNoDoubleChildClickListener;
import com.lee.module_base.view.dialog.CommonDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SignDialog extends CommonDialog {

    private RecyclerView rclView;
    private SVGAImageView svga_view;
    private ConstraintLayout mClView;
    private ImageView mIv1;
    private ImageView mIv;
    private ImageView mIv2;
    private TextView mTvSignTip;
    private Group mGroupSignSuccess;
    private RecyclerView mRclSignResult;
    private TextView mTvSureButton;
    private TextView mTvSignResultTip;
    private CheckBox mCbSigNotice;

    public SignDialog(Context context, SignStateListener listener) {
        this(context,false,listener);
    }

    public SignDialog(Context context, boolean isCanShow, SignStateListener listener) {
        super(context, R.style.Dialog);
        this.listener = listener;
        this.isCanShow = isCanShow;
        // The handler is static, so each new SignDialog replaces the one set by any earlier
        // instance. The weak reference means the handler does not hold this dialog alive.
        handler = new MyHandler(Looper.getMainLooper(),new WeakReference<SignDialog>(this));
    }
    /**
     * Grid positions of the ring, walked clockwise in the 3 × 3 grid from top-left (0) to mid-left
     * (3). Position 4, the center button, is skipped.
     */
    private int[] selects = {0, 1, 2, 5, 8, 7, 6, 3};

    public static class MyHandler extends  Handler{
        private WeakReference<SignDialog> reference;
        /**
         * Steps taken in the current spin. It is reset to 0 when the spin ends.
         */
        private int count = 0;

        public MyHandler(Looper looper,WeakReference<SignDialog> reference) {
            super(looper);
            this.reference = reference;
        }

        public WeakReference<SignDialog> getReference() {
            return reference;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SignDialog dialog = getReference().get();
            if (dialog != null){
                // If the dialog was collected or is no longer showing, the loop stops without
                // scheduling another step, and count keeps its value.
                if (dialog.isShowing()) {
                    dialog.myAdapter.setSelectCount(dialog.selects[count % 8]);
                    count++;
                    // The stop bound is redrawn each step from 31 to 40. So a count up to 31
                    // always continues, a count of 41 always stops, and the spin ends after 32 to
                    // 41 highlights.
                    int i = new Random().nextInt(10);
                    int value = i + 31;
                    if (count <= value) {
                        //转盘逐步减速，用系统的插值器算出每步的间隔
                        Interpolator decelerateInterpolator = new DecelerateInterpolator();
                        // DecelerateInterpolator computes 1 − (1 − x)², which goes negative once
                        // count passes 2. The delay therefore works out to ((count − 1)² − 2) / 5
                        // ms, truncated. Counts 1 to 3 give 0 ms, count 10 gives 79 / 5 = 15 ms,
                        // and count 31 gives 898 / 5 = 179 ms, so the highlight slows as it goes.
                        int time = (int) decelerateInterpolator.getInterpolation(count);
                        float v = time + 1.0f;
                        float i1 = -v;
                        int ms = (int) (i1 / 5);
                        Log.i("handler time", "====" + ms);
                        // This reads the static field, so a dismiss that nulled it stops the chain
                        // here.
                        if (handler != null)
                            handler.sendEmptyMessageDelayed(1, ms);
                    } else {
                        count = 0;
                        dialog.showResult();
                    }
                }
            }
        }
    }

    private static Handler handler;


    private SignStateListener listener;
    private MyAdapter myAdapter;
    private MyResultAdapter myResultAdapter;
    /**
     * Treated as signed until loadSignState reports otherwise. A dismissal with the box checked
     * before that answer arrives therefore passes true.
     */
    private boolean isSign = true;
    private boolean isCanShow;

    /**
     * Shrinks the grid horizontally to nothing over 500 ms while the success SVGA plays. It then
     * hides the grid, sets the congratulation text and icon, and scales the success group in over
     * another 500 ms.
     */
    private void showResult() {
        ObjectAnimator mAnimatorA = ObjectAnimator.ofFloat(rclView, View.SCALE_X, 1f, 0).setDuration(500);
        ObjectAnimator mAnimatorB1 = ObjectAnimator.ofFloat(mGroupSignSuccess, View.SCALE_X, 0f, 1).setDuration(500);
        mAnimatorA.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                svga_view.setVisibility(View.VISIBLE);
                SVGAUtils.displayAssetSVGA(svga_view, "sign_success.svga");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTvSignTip.setText(R.string.congratulations);
                rclView.setVisibility(View.GONE);
                mIv2.setImageResource(R.drawable.bg_sign_success_icon);
                mGroupSignSuccess.setVisibility(View.VISIBLE);
                mAnimatorB1.start();
            }
        });
        mAnimatorA.start();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null){
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_sign, null, false);
    }
    @Override
    protected void initView() {
        rclView = (RecyclerView) findViewById(R.id.rcl_view);
        svga_view = (SVGAImageView) findViewById(R.id.svga_view);
        mClView = (ConstraintLayout) findViewById(R.id.cl_view);
        mIv1 = (ImageView) findViewById(R.id.iv1);
        mIv = (ImageView) findViewById(R.id.iv);
        mIv2 = (ImageView) findViewById(R.id.iv2);
        mTvSignTip = (TextView) findViewById(R.id.tv_sign_tip);
        mGroupSignSuccess = (Group) findViewById(R.id.group_sign_success);
        mRclSignResult = (RecyclerView) findViewById(R.id.rcl_sign_result);
        mTvSureButton = (TextView) findViewById(R.id.tv_sure_button);
        mTvSureButton.setOnClickListener(v -> dismiss());
        mTvSignResultTip = (TextView) findViewById(R.id.tv_sign_result_tip);
        mCbSigNotice = (CheckBox) findViewById(R.id.cb_sig_notice);

        // Both adapters must exist before loadData, because its cached path and its callbacks fill
        // myAdapter.
        initRcl();
        initResultRcl();
        loadData();
        mCbSigNotice.setChecked(SPUtils.getInstance().getBoolean("is_notice",false));
        // On any dismissal the notice box state is saved for next time. Only when the box is
        // checked is the listener told whether the user has signed.
        setOnDismissListener(dialog -> {
            SPUtils.getInstance().put("is_notice",mCbSigNotice.isChecked());
            if (mCbSigNotice.isChecked()) {
                if (listener != null){
                    listener.signed(isSign);
                }
            }
        });
        svga_view.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Hides the SVGA view once its animation finishes so it no longer covers the
                // success views.
                svga_view.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    private void initResultRcl() {
        mRclSignResult.setLayoutManager(new LinearLayoutManager(getContext()));

        myResultAdapter = new MyResultAdapter(R.layout.item_sign_result);
        mRclSignResult.setAdapter(myResultAdapter);
    }

    private void loadData() {
        MainModel.loadSignState(new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // A state of 1 means already signed, and any other value means not signed.
                if (data == 1) {
                    isSign = true;
                } else {
                    isSign = false;
                    // Shows the dialog itself if it was not last shown today or if isCanShow
                    // forces it. It stores the show time so later checks that day skip it.
                    if (!DateTimeUtils.isToday(SPUtils.getInstance().getLong(SPUtils.showSignTime)) || isCanShow) {
                        SPUtils.getInstance().put(SPUtils.showSignTime, System.currentTimeMillis());
                        show();
                    }
                     // Reports not signed whether or not the dialog was shown.
                     listener.signed(isSign);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });

        // Rewards come from StaticResourceManager when it has any, and otherwise from the network.
        List<SignDataBean> signDataBeans = StaticResourceManager.getInstance().getSignDataBeans();
        if (signDataBeans != null && !signDataBeans.isEmpty()){
            List<MySignBean> list = new ArrayList<>();
            for (SignDataBean s : signDataBeans) {
                list.add(new MySignBean(s));
            }
            // Inserts the button at index 4, the center cell of the three-column grid, so eight
            // rewards fill the ring around it. Fewer than four rewards would make this insert
            // throw.
            list.add(4, new MySignBean(true));
            myAdapter.setNewData(list);
        }else {
            MainModel.signData(new RequestCallback<List<SignDataBean>>() {
                @Override
                public void onSuccess(List<SignDataBean> data) {
                    if (data != null && !data.isEmpty()) {
                        List<MySignBean> list = new ArrayList<>();
                        for (SignDataBean s : data) {
                            list.add(new MySignBean(s));
                        }
                        list.add(4, new MySignBean(true));
                        myAdapter.setNewData(list);
                    }else {
                        // With no rewards to show, or on a failed request, the dialog closes.
                        dismiss();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    dismiss();
                }
            });
        }
    }

    private void initRcl() {
        rclView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        myAdapter = new MyAdapter(new ArrayList<>());
        rclView.setAdapter(myAdapter);

        // The only child click the grid registers is the sign button, so any such click starts
        // sign.
        myAdapter.setOnItemChildClickListener(new BaseNoDoubleChildClickListener() {
            @Override
            public void onItemChildClickDouble(BaseQuickAdapter adapter, View view, int position) {
                sign();
            }
        });

    }

    private void sign() {
        MainModel.sign(new RequestCallback<List<SignDataBean>>() {
            @Override
            public void onSuccess(List<SignDataBean> data) {
                if (data != null && !data.isEmpty()) {
                    // Acts only while the dialog is still showing. The spin starts 50 ms later,
                    // and the listener hears signed right away.
                    if (isShowing()) {
                        isSign = true;
                        myResultAdapter.setNewData(data);
                        if (handler != null)
                            handler.sendEmptyMessageDelayed(1, 50);
                        if (listener != null)
                            listener.signed(isSign);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Clears pending spin steps and nulls the shared handler. A running spin then cannot
        // reschedule, and a sign success after dismissal starts none.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    static class MyAdapter extends BaseMultiItemQuickAdapter<MySignBean, BaseViewHolder> {
        /**
         * Adapter position of the highlighted cell; -1 highlights none.
         */
        private int selectCount = -1;

        public MyAdapter(List<MySignBean> data) {
            super(data);
            addItemType(1, R.layout.item_sign_goods);
            addItemType(2, R.layout.item_sign_button);
        }
        /**
         * Each step rebinds every row, so only the cell at the new position shows its highlight.
         */
        public void setSelectCount(int dst) {
            this.selectCount = dst;
            notifyDataSetChanged();
        }
        @Override
        protected void convert(BaseViewHolder helper, MySignBean item) {
            switch (helper.getItemViewType()) {
                case 1:
                    ImageView view = helper.getView(R.id.iv_goods_img);
                    if (item.signDataBean != null)
                        ImageUtil.displayStaticImage(view, UrlManager.getRealHeadPath(item.signDataBean.getImageUrl()));
                    helper.setVisible(R.id.iv_select_bg, helper.getAdapterPosition() == selectCount);
                    break;
                default:
                    helper.addOnClickListener(R.id.tv_sign_button);
                    break;
            }
        }
    }

    public static class MySignBean implements MultiItemEntity {
        private SignDataBean signDataBean;
        private boolean isButton;

        public boolean isButton() {
            return isButton;
        }

        public void setButton(boolean button) {
            this.isButton = button;
        }

        public MySignBean() {
        }

        public MySignBean(boolean is) {
            this.isButton = is;
        }

        public MySignBean(SignDataBean b) {
            this.signDataBean = b;

        }

        /**
         * Matches addItemType in MyAdapter: 2 for the button cell and 1 for a reward. That
         * includes a reward built with no SignDataBean, which convert tolerates.
         */
        @Override
        public int getItemType() {
            return isButton ? 2 : 1;
        }
    }

    public interface SignStateListener{
        /**
         * Receives isSign. It is false from loadData when not signed, true after a successful
         * sign, and the current value on a dismissal with the notice box checked.
         */
        void signed(boolean is);
    }

    static class MyResultAdapter extends BaseQuickAdapter<SignDataBean, BaseViewHolder> {
        public MyResultAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SignDataBean item) {
            ImageView view = helper.getView(R.id.iv_sign_goods_image);
            ImageUtil.displayStaticImage(view, UrlManager.getRealHeadPath(item.getImageUrl()));
            // Shows each granted reward's image and its count, prefixed with "X ".
            helper.setText(R.id.tv_sign_goods_num, "X " + item.getRewardNum());
        }
    }
}
