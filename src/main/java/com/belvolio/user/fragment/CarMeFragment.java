/*
 * Shows the user's owned cars as a two-column grid and lets them preview a car or use or activate
 * it. processLogic runs initView. initView binds the list, registers the click handlers, asks the
 * view model for the user's dress-up items with getMyDress, and then observes myCarLiveData so
 * each emitted list replaces the adapter contents. Tapping a card looks up the car by goods id in
 * DressUpManager and shows it in a LookCarDialog. Tapping the card's button passes the item to
 * useDressUp on the view model.
 */
package com.belvolio.user.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.room.view.LookCarDialog;
import com.belvolio.user.adapter.DressUpAdapter;
import com.belvolio.user.adapter.DressUpHeadGoodsAdapter;
import com.belvolio.user.viewmodel.CarMallViewModel;
import com.belvolio.widget.StarsLevelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class CarMeFragment extends BaseMVVMFragment<CarMallViewModel> {
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * Created on the first tap that resolves a car and a non-null context, then reused for every
     * later preview.
     */
    private LookCarDialog lookCarDialog;

    /**
     * The arguments Bundle is empty because this fragment reads no arguments.
     */
    public static CarMeFragment newInstance() {
        Bundle args = new Bundle();
        CarMeFragment fragment = new CarMeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the fragment_theme layout, so initView needs that layout to contain rcl_view.
        return R.layout.fragment_theme;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processLogic() {
        initView();
    }

    private void initView() {
        // 先进行View的映射
        recyclerView = rootView.findViewById(R.id.rcl_view);
        // 设置RecyclerView的布局方式
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        // 初始化适配器
        myAdapter = new MyAdapter(R.layout.item_car_me_list);
        // 赋予适配器对象
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserProfileBean.DressPackBean.DataBean.SpecialBeansBean item = myAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // A goods id that DressUpManager cannot resolve returns null here, and the tap
                // then does nothing.
                CarItemBean carById = DressUpManager.getCarById(item.getGoodsId());
                if (carById != null) {
                    if (getContext() != null && lookCarDialog == null) {
                        lookCarDialog = new LookCarDialog(getContext());
                    }
                    // Both the still image and the resource path go through getRealHeadPath before
                    // they are handed to the dialog.
                    lookCarDialog.lookBg(UrlManager.getRealHeadPath(carById.getImage()),UrlManager.getRealHeadPath(carById.getResource()));
                }
            }
        });
        // convert registers tv_buy_button as the only clickable child, so this handler runs for
        // that button.
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserProfileBean.DressPackBean.DataBean.SpecialBeansBean item = myAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                mViewModel.useDressUp(item);
            }
        });
        // 初始化显示的数据
        loadData();
        initLiveData();
    }

    private void initLiveData() {
        // The fragment is the lifecycle owner, and each emitted list is swapped into the adapter
        // as a whole with setNewData.
        mViewModel.myCarLiveData.observe(this, new Observer<List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>>() {
            @Override
            public void onChanged(List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> dataBeans) {
                myAdapter.setNewData(dataBeans);
            }
        });
    }

    private void loadData() {
        mViewModel.getMyDress();
    }

    /**
     * Static nested class, so it holds no reference to the enclosing fragment.
     */
    static class MyAdapter extends BaseQuickAdapter<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, UserProfileBean.DressPackBean.DataBean.SpecialBeansBean dataBean) {
            ImageView ivCarBg = holder.getView(R.id.iv_head);
            StarsLevelView starsLevelView = holder.getView(R.id.star_view);
            starsLevelView.setStartCount(dataBean.getStar());
            CarItemBean carItemBean = DressUpManager.getCarById(dataBean.getGoodsId());

            // Days start from the expire field and are recomputed from the end time only when both
            // timestamps are set. For example, expire 7 with startTime 0 shows 7 days, while
            // non-zero start and end times use DateTimeUtils.getDay(endTime) instead.
            int days = dataBean.getExpire();
            if (dataBean.getEndTime() != 0 && dataBean.getStartTime() != 0) {
                days = DateTimeUtils.getDay(dataBean.getEndTime());
            }
            // The used label shows only when endTime is non-zero and status is 1. The button is
            // registered as a child click target so the fragment's child listener receives it.
            holder.setText(R.id.tv_background_days, DressUpAdapter.getDays(days))
                    .setVisible(R.id.iv_bg_used_label, dataBean.getEndTime() != 0 && dataBean.getStatus() == 1)
                    .setBackgroundRes(R.id.tv_background_days, DressUpHeadGoodsAdapter.getDaysBg(days))
                    .addOnClickListener(R.id.tv_buy_button);
            int stringId = R.string.use;
            String color = "#27C2BF";
            // Button state: if either timestamp is 0, the label is activation_car in #27C2BF. If
            // both are set and status is 1, it is used in #E067E3. Otherwise it is use in #27C2BF.
            if (dataBean.getEndTime() == 0 || dataBean.getStartTime() == 0) {
                stringId = R.string.activation_car;
            } else {
                if (dataBean.getStatus() == 1) {
                    stringId = R.string.used;
                    color = "#E067E3";
                }
            }
            holder.setText(R.id.tv_buy_button, stringId)
                    .setTextColor(R.id.tv_buy_button, Color.parseColor(color));
            String number = "";
            // A count of 3 appends " X3" to the title. A count of 0 or below appends nothing.
            if (dataBean.getNumber() > 0) {
                number = " X" + dataBean.getNumber();
            }
            // When the car id is unknown, the title and image are not set for this row.
            if (carItemBean != null) {
                holder.setText(R.id.tv_o_title, carItemBean.getCarName() + number);
                ImageUtil.displayStaticImage(ivCarBg, UrlManager.getRealHeadPath(carItemBean.getImage()));
            }
        }
    }
}
