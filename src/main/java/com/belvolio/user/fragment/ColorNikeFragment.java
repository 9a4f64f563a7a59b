/*
 * Lists either colorful-nickname goods or badge goods, chosen by a boolean argument, and lets the
 * user get, buy or give an item. initView reads the flag, asks the view model to build the
 * matching list, observes the matching LiveData, and tells the adapter which mode it is in. Child
 * clicks branch by view: tapping the background selects the row and offers the twist-egg page for
 * id 0; the buy button confirms and then calls buyDressUp; the give button remembers the goods and
 * opens ContactsActivity for a result. onActivityResult resolves the picked friend and opens a
 * gifting dialog whose confirm calls sendFriendDressUp.
 */
package com.belvolio.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.user.activity.TwistEggActivity;
import com.belvolio.user.adapter.DressUpNameGoodsAdapter;
import com.belvolio.user.view.GiveingDressUpDialog;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.view.dialog.DialogList;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class ColorNikeFragment extends BaseMVVMFragment<DressUpViewModel> {
    private RecyclerView mRclView;
    private DressUpNameGoodsAdapter myAdapter;
    /**
     * Taken from the "is" argument: true selects colorful nicknames and false selects badges.
     */
    private boolean isColoNikeName;
    /**
     * Holds the goods picked for gifting between launching the contact picker and
     * onActivityResult. Only the give branch sets it.
     */
    private GoodsBean sendGoodsId;
    private TwoButtonDialog twoButtonDialog;
    private GiveingDressUpDialog giveingDressUpDialog;

    /**
     * The key "is" must match the one read in initView.
     */
    public static ColorNikeFragment newInstance(boolean isColoNikeName) {
        Bundle args = new Bundle();
        args.putBoolean("is", isColoNikeName);
        ColorNikeFragment fragment = new ColorNikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_color_nikename;
    }

    @Override
    protected void processLogic() {
        initView();
    }

    private void initView() {
        // With no arguments the flag stays false, so the badge list is shown.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isColoNikeName = arguments.getBoolean("is");
        }
        // 先进行View的映射
        mRclView = rootView.findViewById(R.id.rcl_view);
        // 设置RecyclerView的布局方式
        mRclView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 初始化适配器
        myAdapter = new DressUpNameGoodsAdapter(R.layout.goods_item_name_,R.layout.item_goods_level,new ArrayList<>());
        // 赋予适配器对象
        mRclView.setAdapter(myAdapter);
        // The activity is the lifecycle owner here, so each observer lives as long as the host
        // activity, not the fragment. When there is no activity, neither list is requested or
        // observed.
        if (getActivity() != null) {
            if (isColoNikeName) {
                mViewModel.setColorfulNickdata();
                mViewModel.colorfulNickListDataLiveData.observe(getActivity(), new Observer<List<GoodUIBean>>() {
                    @Override
                    public void onChanged(List<GoodUIBean> goodUIBeans) {
                        myAdapter.setNewData(goodUIBeans);
                    }
                });
            }else {
                mViewModel.setBadgedata();
                mViewModel.badgeDataLiveData.observe(getActivity(), new Observer<List<GoodUIBean>>() {
                    @Override
                    public void onChanged(List<GoodUIBean> goodUIBeans) {
                        myAdapter.setNewData(goodUIBeans);
                    }
                });
            }
        }
        myAdapter.setIsColoNikeName(isColoNikeName);
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                GoodUIBean goodUIBean = myAdapter.getItem(position);
                if (goodUIBean == null || goodUIBean.goodsBean == null) {
                    return;
                }
                GoodsBean goodsBean = goodUIBean.goodsBean;
                switch (view.getId()) {
                    case R.id.iv_bg:
                        if (mViewModel == null) {
                            return;
                        }
                        myAdapter.setSelectPosition(position);
                        // The row is marked selected before the check. Only goods whose id is 0
                        // also open the get dialog.
                        if (goodsBean.getId() == 0) {
                            showDialog();
                        }
                        break;
                    case R.id.tv_buy_button:
                        if (getContext() == null) {
                            return;
                        }
                        // 购买
                        twoButtonDialog = new TwoButtonDialog(getContext())
                                .setTitle(getString(R.string.are_you_buy))
                                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                                    @Override
                                    public void clickListener() {
                                        twoButtonDialog.dismiss();
                                        // Uses the id of the goodsBean captured from the tapped
                                        // row.
                                        mViewModel.buyDressUp(goodsBean.getId());
                                    }
                                })
                                .setCancel(R.string.cancel,null);
                        twoButtonDialog.show();
                        break;
                    case R.id.tv_give_button:
                        // Request code 100 must match the check in onActivityResult, and
                        // "isSelect" is passed to ContactsActivity as true.
                        sendGoodsId = goodsBean;
                        // 选择赠送的好友
                        Intent intent = new Intent(getContext(),ContactsActivity.class);
                        intent.putExtra("isSelect",true);
                        startActivityForResult(intent,100);
                        break;
                }
            }
        });
    }

    private void showDialog() {
        if (getActivity() == null) {
            return;
        }
        List<DialogList.Item> list = new ArrayList<>();
        // The only entry is tagged 555, and the listener below matches on that tag.
        list.add(new DialogList.Item(AppUtils.getString(R.string.twistegg), 555));
        DialogList dialog = new DialogList(getActivity(), getActivity().getString(R.string.cancel), list, new DialogList.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(DialogList.Item item, int position) {
                if (item.itemId == 555) {
                    startActivity(new Intent(getContext(), TwistEggActivity.class));
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.addTitle(AppUtils.getString(R.string.get));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK and an Intent is handled. The friend id comes from the
        // "id" extra and defaults to 0.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            long id = data.getLongExtra("id", 0);
            FriendInfoBean friend = FriendManager.getInstance().findFriend(id);
            // The dialog is skipped if the friend is not found through FriendManager, if no goods
            // are pending, or if the fragment is detached.
            if (friend == null || sendGoodsId == null || getContext() == null) {
                return;
            }
            // Created once and reused. The listener is reset on every result so it captures the
            // friend just picked.
            if (giveingDressUpDialog == null) {
                giveingDressUpDialog = new GiveingDressUpDialog(getContext());
            }
            giveingDressUpDialog.setListener(new GiveingDressUpDialog.BuyListener() {
                @Override
                public void onBuy(GoodsBean goodsBean) {
                    giveingDressUpDialog.dismiss();
                    // Sends the goods type, goods id and record id of the goodsBean passed to
                    // onBuy, together with the friend's user id.
                    mViewModel.sendFriendDressUp(goodsBean.getGoodsType(),goodsBean.getGoodsId(),goodsBean.getId(),friend.getFriendUserId());
                }
            });
            giveingDressUpDialog.setDressBean(sendGoodsId,friend);
            giveingDressUpDialog.show();
        }

    }
}
