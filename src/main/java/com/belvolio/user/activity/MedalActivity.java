/*
 * Lists the medal catalog in a two-column grid, marks which medals the user owns, and shows the
 * currently worn medals in a separate three-slot view. requestAll feeds two LiveData streams: the
 * warehouse result builds the sorted, ownership-flagged catalog in the field all, and the current
 * result is kept in currentMedals. Tapping a grid item stores its index in position and requests
 * its details; the detail observer reads that index back to open a bottom dialog. The wear button
 * builds worn and owned-but-unworn lists from all and currentMedals for a popup. Closing the popup
 * re-requests the current medals so the three-slot view refreshes.
 */
package com.belvolio.user.activity;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.user.adapter.MedalAdapter;
import com.belvolio.user.view.MedalDetailsDialog;
import com.belvolio.user.view.MedalsWearPopWindow;
import com.belvolio.user.viewmodel.MedalViewMedal;
import com.belvolio.widget.ThreeMedalView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.api.bean.user.MedalDetailBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MedalActivity extends BaseMVVMActivity<MedalViewMedal> implements Consumer<View> {
    BaseToolBar toolBar;
    private RecyclerView rvMedal;
    private ThreeMedalView medalView;
    private TextView tvWear;
    private MedalAdapter medalAdapter;
    /**
     * Index of the last tapped grid item. It is set before the detail request and read when the
     * detail result arrives, so the dialog describes the most recent tap.
     */
    private int position;
    private MedalsWearPopWindow medalsWearPopWindow;
    private View rootView;
    /**
     * Full catalog converted to adapter beans, sorted and flagged with isAlready. It stays null
     * until the warehouse response arrives.
     */
    List<MedalAdapter.MedalAdapterBean> all;
    /**
     * Latest worn-medal response, used by popWear. It is replaced only by non-null results.
     */
    UserProfileBean.MedalBeans currentMedals;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medal;
    }


    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initView();
    }

    private void initView() {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle(R.string.medal_title);
        rvMedal = findViewById(R.id.rv_medal);
        medalView = findViewById(R.id.modeal_view);
        tvWear = findViewById(R.id.tv_wear);
        rootView = findViewById(R.id.root);
        // Clicks on the wear button go through RxViewUtils to accept. The grid starts with an
        // empty list that precessWare later fills.
        RxViewUtils.setOnClickListeners(tvWear, this);
        List<MedalAdapter.MedalAdapterBean> beans = new ArrayList<>();
        medalAdapter = new MedalAdapter(R.layout.item_medal, beans);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvMedal.setLayoutManager(layoutManager);
        rvMedal.setAdapter(medalAdapter);
        medalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MedalAdapter.MedalAdapterBean bean = medalAdapter.getItem(position);
                MedalActivity.this.position = position;
                LoadingDialog.getInstance(MedalActivity.this).show();
                mViewModel.getMedalDetail(bean.getId());
            }
        });
        mViewModel.medalDetail.observe(this, new Observer<List<MedalDetailBean>>() {
            @Override
            public void onChanged(List<MedalDetailBean> list) {
                LoadingDialog.getInstance(MedalActivity.this).dismiss();
                MedalAdapter.MedalAdapterBean adapterBean = medalAdapter.getItem(position);
                // The dialog is resized after show() to the height of this activity's decor view
                // and pinned to the bottom of the screen.
                int heigth = getWindow().getDecorView().getHeight();
                MedalDetailsDialog dialog = new MedalDetailsDialog(MedalActivity.this);
                dialog.setData(adapterBean, list);
                dialog.show();
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                LogUtils.iTag("mydata", "attributes.height:" + attributes.height + ",height:" + heigth);
                attributes.height = heigth;
                attributes.gravity = Gravity.BOTTOM;
                dialog.getWindow().setAttributes(attributes);
            }
        });
        mViewModel.currentMedal.observe(this, new Observer<UserProfileBean.MedalBeans>() {
            @Override
            public void onChanged(UserProfileBean.MedalBeans medalBeans) {
                processCurrent(medalBeans);
            }
        });
        mViewModel.medalWareHouse.observe(this, new Observer<UserProfileBean.MedalBeans>() {
            @Override
            public void onChanged(UserProfileBean.MedalBeans medalBeans) {
                precessWare(medalBeans);
            }
        });
        // This loading dialog is dismissed in precessWare when the warehouse result arrives, even
        // if that result carries no data.
        LoadingDialog.getInstance(this).show();
        mViewModel.requestAll(UserManager.getInstance().getUserId());
    }

    private void precessWare(UserProfileBean.MedalBeans medalBeans) {
        LoadingDialog.getInstance(this).dismiss();
        LogUtils.iTag("mydata", "已经获得:" + (medalBeans != null && medalBeans.getData() != null ? medalBeans.getData().size() : 0));
        if (medalBeans != null && medalBeans.getData() != null) {
            List<MedalBean> wareList = medalBeans.getData();
            // The grid always shows the whole catalog from DressUpManager. The owned list only
            // sets flags on it, and the catalog is sorted before flagging, so the grid order
            // follows MedalAdapter.Sort.
            all = convertDaoBean(DressUpManager.getMedalList());
            Collections.sort(all, new MedalAdapter.Sort());
            for (MedalAdapter.MedalAdapterBean adapterBean : all) {
                // Catalog ids are matched against owned goods ids. Example: catalog medal 12 found
                // at owned index 3 gets isAlready true and takes the level of owned entry 3.
                // Unmatched medals are explicitly reset to false because each call builds fresh
                // beans.
                int i = contains(wareList, adapterBean.getId());
                if (i != -1) {
                    adapterBean.isAlready = true;
                    adapterBean.setLevel(wareList.get(i).getLevel());
                } else {
                    adapterBean.isAlready = false;
                }
            }
            medalAdapter.setNewData(all);
        }
    }

    /**
     * A linear scan that returns the first matching index, or -1 when the goods id is absent.
     */
    private int contains(List<MedalBean> list, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getGoodsId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps the catalog entries that wareList does not contain, using the beans' equals for the
     * comparison. A null catalog gives an empty list.
     */
    private List<MedalAdapter.MedalAdapterBean> removeAlready(List<MedalAdapter.MedalAdapterBean> wareList, List<MedalAdapter.MedalAdapterBean> all) {
        if (all == null)
            return new ArrayList<>();
        List<MedalAdapter.MedalAdapterBean> noAlready = new ArrayList<>();
        for (MedalAdapter.MedalAdapterBean adapterBean : all) {
            if (!wareList.contains(adapterBean)) {
                noAlready.add(adapterBean);
            }
        }
        return noAlready;
    }

    /**
     * Maps each owned medal to its catalog entry by goods id through DressUpManager.getMedalById.
     */
    private List<MedalItemBean> getDaoBean(List<MedalBean> data) {
        List<MedalItemBean> mList = new ArrayList<>();
        for (MedalBean bean : data
        ) {
            mList.add(DressUpManager.getMedalById(bean.getGoodsId()));
        }
        return mList;
    }

    private List<MedalAdapter.MedalAdapterBean> convertDaoBean(List<MedalItemBean> medalList) {
        if (medalList == null)
            return new ArrayList<>();
        List<MedalAdapter.MedalAdapterBean> adapterBeans = new ArrayList<>();
        for (MedalItemBean bean : medalList) {
            adapterBeans.add(MedalAdapter.MedalAdapterBean.convert(bean));
        }
        return adapterBeans;
    }

    private void processCurrent(UserProfileBean.MedalBeans medalBeans) {
        // A null response or null data is ignored, so the three-slot view and currentMedals keep
        // their previous values.
        if (medalBeans != null && medalBeans.getData() != null) {
            LogUtils.iTag("mydata", "正在佩戴:" + medalBeans.getData().size());
            currentMedals = medalBeans;
            medalView.setDatas(medalBeans.getData());
        }
    }

    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. It is used to dim the screen behind the
        // wear popup, at 0.4 while open and back to 1 on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void accept(View view) throws Exception {
        if (view != null && view.getId() == R.id.tv_wear) {
            popWear(view);
        }
    }

    private void popWear(View view) {
        // The popup is created once and reused on later taps.
        if (medalsWearPopWindow == null)
            medalsWearPopWindow = new MedalsWearPopWindow(this);

        UserProfileBean.MedalBeans current = currentMedals;
        List<MedalAdapter.MedalAdapterBean> mWareHouse = all;

        List<MedalAdapter.MedalAdapterBean> adapterBeans = new ArrayList<>();//已经拥有的
        ArrayList<MedalAdapter.MedalAdapterBean> currentList = new ArrayList<>();//正在佩戴的
        ArrayList<MedalAdapter.MedalAdapterBean> noWear = new ArrayList<>();//已拥有但未佩戴的
        //得到已经拥有的勋章
        if (current != null && mWareHouse != null) {
            for (MedalAdapter.MedalAdapterBean bean : mWareHouse) {
                if (bean.isAlready) {
                    adapterBeans.add(bean);
                }
            }

            List<MedalBean> data = current.getData();
            if (data == null)
                data = new ArrayList<>();
            // Owned medals whose goods id is not among the worn ones go to noWear. Example: owned
            // ids 1, 2 and 5 with worn id 2 give noWear of 1 and 5 and a currentList of 2.
            if (data.size() == 0) {
                noWear.addAll(adapterBeans);
            } else {
                for (MedalAdapter.MedalAdapterBean bean : adapterBeans) {
                    if (!isContains(data, bean.getId())) {
                        noWear.add(bean);
                    }
                }
            }

            currentList.clear();
            // The worn list is built from the current response itself, not from the catalog beans.
            for (MedalBean bean : data) {
                currentList.add(MedalAdapter.MedalAdapterBean.convert(bean));
            }
            medalsWearPopWindow.setData(currentList, noWear);
        }
        medalsWearPopWindow.showPup(rootView);
        // The listener is set again on every open. Closing undims the window and re-requests only
        // the current medals, so the three-slot view updates through the currentMedal observer.
        medalsWearPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
                mViewModel.request(UserManager.getInstance().getUserId(), "currentMedal");
            }
        });
        //设置阴影
        backgroundAlpha(0.4f);
    }

    private boolean isContains(List<MedalBean> data, long id) {
        for (MedalBean bean : data
        ) {
            if (bean.getGoodsId() == id)
                return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // While the wear popup is open, back is handed to the popup's willBack instead of closing
        // the activity.
        if (medalsWearPopWindow != null && medalsWearPopWindow.isShowing()) {
            medalsWearPopWindow.willBack();
            return;
        }
        super.onBackPressed();
    }
}
