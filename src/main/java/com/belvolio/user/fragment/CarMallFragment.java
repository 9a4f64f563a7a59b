/*
 * Grid store of cars with the car view model. Each card can be bought after a confirmation, given
 * to a friend or requested from one, and tapping it opens a car preview. Giving and asking first
 * open the contacts picker for a result. The chosen goods wait in sendGoodsId until
 * onActivityResult, and the request code decides between the give dialog and the ask request. View
 * model LiveData drives a loading dialog and error feedback; a low balance offers to open the
 * wallet screen.
 */
package com.belvolio.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.room.view.LookCarDialog;
import com.belvolio.user.adapter.DressUpAdapter;
import com.belvolio.user.adapter.DressUpHeadGoodsAdapter;
import com.belvolio.user.view.GiveingDressUpDialog;
import com.belvolio.user.viewmodel.CarMallViewModel;
import com.belvolio.widget.StarsLevelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.BaseNoDoubleChildClickListener;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.List;

public class CarMallFragment extends BaseMVVMFragment<CarMallViewModel> {

    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    private LookCarDialog lookCarDialog;
    private TwoButtonDialog twoButtonDialog;
    /**
     * Holds the goods picked before the contacts screen opens, so onActivityResult knows which car
     * to give or ask for.
     */
    private GoodsBean sendGoodsId;
    private GiveingDressUpDialog giveingDressUpDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme;
    }

    public static CarMallFragment newInstance() {

        Bundle args = new Bundle();
        CarMallFragment fragment = new CarMallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processLogic() {
        // initView also calls loadData, which loads the cars and starts observing the car list.
        initView();
        initLiveData();
    }

    private void initLiveData() {
        // A value of 1 shows the loading dialog, and any other value hides it.
        mViewModel.loadState.observe(this, integer -> {
            if (integer.intValue() == 1) {
                LoadingDialog.getInstance(getContext()).show();
            } else {
                LoadingDialog.getInstance(getContext()).dismiss();
            }
        });

        mViewModel.errorCodeData.observe(this, integer -> {
            // BALANCE_LESS means the balance is too low, so the user is offered a route to the
            // wallet. Every other error code shows a generic toast.
            if (Constant.Code.BALANCE_LESS == integer.intValue()) {
                if (getContext() == null) {
                    return;
                }
                new TwoButtonDialog(getContext())
                        .setTitleRes(R.string.balance_less)
                        .setContent(getString(R.string.balance_less))
                        .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                            @Override
                            public void clickListener() {
                                // Opens the wallet screen through the router by its route name.
                                ARouter.getInstance().build("my_wallet")
                                        .navigation(getContext());
                            }
                        })
                        .setCancel(R.string.cancel, null).show();
            } else {
                ToastUtils.showShort(R.string.request_fail);
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void initView() {
        // The id comes from the matisse library's R class, so the fragment_theme layout must
        // contain it.
        recyclerView = rootView.findViewById(com.zhihu.matisse.R.id.rcl_view);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        myAdapter = new MyAdapter(R.layout.item_car_mall_list);
        // Child clicks arrive only from the three ids MyAdapter.convert registers; rows without
        // car data are ignored.
        myAdapter.setOnItemChildClickListener(new BaseNoDoubleChildClickListener() {
            @Override
            public void onItemChildClickDouble(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = myAdapter.getItem(position);
                if (item ==null || item.getCarItemBean()==null) return;
                switch (view.getId()) {
                    case R.id.tv_buy_button:
                        if (getContext() == null) return;
                        // Kept in a field so its confirm listener can dismiss it before the
                        // purchase starts.
                        twoButtonDialog = new TwoButtonDialog(getContext())
                                .setTitle(getString(R.string.are_you_buy))
                                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                                    @Override
                                    public void clickListener() {
                                        twoButtonDialog.dismiss();
                                        // Buying uses the record's getId, while giving and asking
                                        // pass getGoodsId as well.
                                        mViewModel.buyDressUp(item.getId());
                                    }
                                }).setCancel(R.string.cancel, null);
                        twoButtonDialog.show();
                        break;
                    case R.id.tv_ask_bt: // 求赠送
                        sendGoodsId = item;
                        // Request code 200 marks an ask and 100 a give; onActivityResult treats
                        // 100 as a give and every other code as an ask.
                        selectFriend(200);
                        break;
                    case R.id.tv_give_button: // 赠送给好友
                        sendGoodsId = item;
                        selectFriend(100);
                        break;
                    default:
                        break;
                }
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview dialog is created on the first tap and reused afterwards.
                if (getContext() != null && lookCarDialog == null) {
                    lookCarDialog = new LookCarDialog(getContext());
                }
                GoodsBean item = myAdapter.getItem(position);
                if (item == null || item.getCarItemBean()==null) return;
                // The car image and its resource both pass through getRealHeadPath before the
                // preview gets them.
                lookCarDialog.lookBg(UrlManager.getRealHeadPath(item.getCarItemBean().getImage()), UrlManager.getRealHeadPath(item.getCarItemBean().getResource()));
            }
        });
        recyclerView.setAdapter(myAdapter);
        loadData();
    }

    private void selectFriend(int flag) {
        Intent intent = new Intent(getContext(), ContactsActivity.class);
        // The contacts screen receives flags telling it to run as a picker in car mode, and it
        // must return the chosen friend's id as a long extra named "id".
        intent.putExtra("isSelect", true);
        intent.putExtra("isCar", true);
        startActivityForResult(intent, flag);
    }

    /**
     * 获取座驾数据
     */
    private void loadData() {
        // The load starts before the observer is added; LiveData still passes the newest value to
        // an observer when it becomes active.
        mViewModel.loadCar();
        mViewModel.carListLiveData.observe(this, new Observer<List<GoodsBean>>() {
            @Override
            public void onChanged(List<GoodsBean> baseBeans) {
                // Replaces the whole list with each new value.
                myAdapter.setNewData(baseBeans);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) return;
        // A missing id reads as 0, and nothing happens unless a matching friend is found.
        long id = data.getLongExtra("id", 0);
        FriendInfoBean bean = FriendManager.getInstance().findFriend(id);
        if (bean == null || sendGoodsId == null) return;
        if (requestCode == 100) {
            if (getContext() == null) return;
            if (giveingDressUpDialog == null) {
                giveingDressUpDialog = new GiveingDressUpDialog(getContext());
            }
            // The listener ignores its own argument and sends to the friend picked in the contacts
            // screen.
            giveingDressUpDialog.setListener(bean1 -> {
                giveingDressUpDialog.dismiss();
                mViewModel.sendFriendDressUp(sendGoodsId.getId(), sendGoodsId.getGoodsId(), bean.getFriendUserId(), "");
            });
            // The dialog is given the goods and the friend before it is shown.
            giveingDressUpDialog.setDressBean(sendGoodsId, bean);
            giveingDressUpDialog.show();
        } else {
            // 请求赠送
            mViewModel.askFriendCar(sendGoodsId.getId(), bean.getFriendUserId(),sendGoodsId.getGoodsId(), sendGoodsId.getPrice());
        }
    }

    /**
     * Static, so it keeps no reference to the fragment, and every click is handled through the
     * listeners the fragment sets on it.
     */
    static class MyAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, GoodsBean item) {
            if (item == null) return;
            // The expiry background comes from DressUpHeadGoodsAdapter's static getDaysBg, and the
            // day text from DressUpAdapter.getDays.
            baseViewHolder.setText(R.id.tv_background_days, DressUpAdapter.getDays(item.getExpireDay()))
                    .setBackgroundRes(R.id.tv_background_days, DressUpHeadGoodsAdapter.getDaysBg(item.getExpireDay()))
                    .setText(R.id.tv_prise_tip, "" + item.getPrice())
                    .setText(R.id.item_tv_title, item.getCarItemBean().getCarName())
                    .addOnClickListener(R.id.tv_ask_bt)
                    .addOnClickListener(R.id.tv_give_button)
                    .addOnClickListener(R.id.tv_buy_button);
            StarsLevelView starView = baseViewHolder.getView(R.id.star_view);
            // The star count shown is the goods' star level.
            starView.setStartCount(item.getStarLeval());
            ImageUtil.displayStaticImage((ImageView) baseViewHolder.getView(R.id.iv_bg), UrlManager.getRealHeadPath(item.getCarItemBean().getImage()));
        }
    }
}
