/*
 * Lists the accounts in a SelectAccountBean passed by intent and logs in with the one the user
 * taps. processLogic either builds the list and hands the bean to the view model, or finishes when
 * no bean arrived. A row tap marks that row selected and calls mViewModel.login with its position.
 * The screen then reacts only through LiveData: loadState shows or hides a loading dialog, and any
 * loginLiveData change routes to "main" and closes this screen.
 */
package com.belvolio.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.login.viewmodule.SelectAccountViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.login.SelectAccountBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.LoadingDialog;
import com.zhihu.matisse.R;

import java.io.Serializable;
import java.util.List;

public class SelectAccountActivity extends BaseMVVMActivity<SelectAccountViewModel> {

    private RecyclerView rclView;
    private MyAdapter myAdapter;

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_BLACK);
        Intent intent = getIntent();
        Serializable object = intent.getSerializableExtra("bean");
        // A missing extra or one of another type closes the screen without building the list.
        if (object instanceof SelectAccountBean) {
            initView();
            SelectAccountBean bean = (SelectAccountBean) object;
            initRclView(bean);
            // The view model receives the same bean whose list backs the adapter, and clicks pass
            // it only a row position.
            mViewModel.setBean(bean);
            initLiveData();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return com.belvolio.R.layout.activity_select_account;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed through onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
            return  true ;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initLiveData() {
        // The posted value is ignored. Any change counts as a completed login.
        mViewModel.loginLiveData.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                ARouter.getInstance().build("main").navigation(SelectAccountActivity.this);
                finish();
            }
        });
        mViewModel.loadState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // A state of 1 shows the dialog, and every other value dismisses it.
                if (integer == 1) {
                    LoadingDialog.getInstance(SelectAccountActivity.this).show();
                } else {
                    LoadingDialog.getInstance(SelectAccountActivity.this).dismiss();
                }
            }
        });
    }

    private void initView() {
        rclView = findViewById(R.id.rcl_view);
    }

    private void initRclView(SelectAccountBean bean) {
        rclView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(com.belvolio.R.layout.item_login_users, bean.list);
        rclView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                myAdapter.setSelectPosition(position);
                // A full refresh is needed so the previously selected row rebinds and hides its
                // check mark.
                myAdapter.notifyDataSetChanged();
                mViewModel.login(position);
            }
        });
    }

    /**
     * The bean goes under "bean", the key processLogic reads. The bean must be a SelectAccountBean
     * or the screen closes at once.
     */
    public static void jumpActivity(Context context, SelectAccountBean bean) {
        Intent intent = new Intent(context, SelectAccountActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    static class MyAdapter extends BaseQuickAdapter<SelectAccountBean.AccountBean, BaseViewHolder> {

        /**
         * -1 means no row is selected, so at first no check mark is shown.
         */
        private int selectPosition = -1;

        public MyAdapter(int layoutResId, List<SelectAccountBean.AccountBean> data) {
            super(layoutResId, data);
        }

        public int getSelectPosition() {
            return selectPosition;
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectAccountBean.AccountBean item) {
            ImageUtil.displayStaticImage((ImageView) helper.getView(com.belvolio.R.id.iv_user_pic), UrlManager.getRealHeadPath(item.getHeadPic()));
            // The check view is visible only on the row whose adapter position equals
            // selectPosition. Tapping row 2 after row 0 shows the mark on row 2 alone once
            // rebound.
            helper.setText(com.belvolio.R.id.tv_user_id, item.getSurfing()).setText(com.belvolio.R.id.tv_user_name, item.getNickName())
            .setVisible(com.belvolio.R.id.iv_select_view, selectPosition == helper.getAdapterPosition());
        }
    }
}
