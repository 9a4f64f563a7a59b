/*
 * Lists head pendants or dynamic heads, chosen by the isPendant argument, in a three-column grid
 * fed by DressUpViewModel LiveData, and lets the user try on, buy or give each item. processLogic
 * calls initView, which asks the view model to load the list for the current mode and observes the
 * matching LiveData. Taps are routed by child view: the background tries the item on, the buy
 * button asks for confirmation and then calls buyDressUp, and the give button stores the item and
 * opens ContactsActivity. onActivityResult pairs the stored item with the chosen friend in a
 * GiveingDressUpDialog, and confirming that dialog sends the gift through the view model.
 */
package com.belvolio.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.user.activity.TwistEggActivity;
import com.belvolio.user.adapter.DressUpHeadGoodsAdapter;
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
import com.zhihu.matisse.R;

import java.util.ArrayList;
import java.util.List;

public class HeadPendantFragment extends BaseMVVMFragment<DressUpViewModel> {
    private boolean isPendant;//区分是头像框 还是动态头像
    /**
     * Only the mode flag is passed, and initView reads it back under the same "isPendant" key.
     */
    public static HeadPendantFragment newInstance(boolean Pendant) {
        Bundle args = new Bundle();
        HeadPendantFragment fragment = new HeadPendantFragment();
        args.putBoolean("isPendant",Pendant);
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView mRclView;
    private DressUpHeadGoodsAdapter myAdapter;
    @Override
    protected void processLogic() {
        initView();
    }

    private TwoButtonDialog twoButtonDialog;
    private void initView() {
        // Missing arguments leave isPendant false, which is dynamic-head mode.
        if (getArguments()!=null){
            isPendant=getArguments().getBoolean("isPendant");
        }


        mRclView = rootView.findViewById(R.id.rcl_view);
        mRclView.setLayoutManager(new GridLayoutManager(getContext(),3));
        myAdapter=new DressUpHeadGoodsAdapter(com.belvolio.R.layout.goods_item_head_pendant,com.belvolio.R.layout.item_goods_level,new ArrayList<GoodUIBean>());
        mRclView.setAdapter(myAdapter);

        // Observers use the activity as lifecycle owner, so updates arrive for as long as the
        // activity lives. Without an activity nothing is loaded and the grid stays empty.
        if (getActivity()!=null){
            if (isPendant){
                // The load is started before observing. Any value the LiveData already holds is
                // delivered once the observer is attached while the activity is active.
                mViewModel.setHeadPendantdata();
                mViewModel.headPendantListDataLiveData.observe(getActivity(), new Observer<List<GoodUIBean>>() {
                    @Override
                    public void onChanged(List<GoodUIBean> bean) {
                        myAdapter.setNewData(bean);
                    }
                });
            }else {
                mViewModel.setDynamicHeaddata();
                mViewModel.dynamicHeadDataLiveData.observe(getActivity(), new Observer<List<GoodUIBean>>() {
                    @Override
                    public void onChanged(List<GoodUIBean> bean) {
                        myAdapter.setNewData(bean);
                    }
                });
            }
        }


        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without a goodsBean are ignored, so taps on them do nothing.
                GoodUIBean item = myAdapter.getItem(position);
                if (item==null)return;
                GoodsBean goodsBean=item.goodsBean;
                if (goodsBean==null)return;


                switch (view.getId()){
                    case com.belvolio.R.id.iv_bg:{
                        if (mViewModel!=null){
                            // The selection is updated and the try-on call is made whether or not
                            // the item is owned.
                            myAdapter.setSelectPosition(position);
                            if (isPendant){
                                mViewModel.tryHeadPendant(goodsBean.getGoodsId());
                            }else {
                                mViewModel.tryDynamicHead(goodsBean.getGoodsId());
                            }
                            // An id of 0 opens showDialog, whose single entry leads to
                            // TwistEggActivity.
                            if (goodsBean.getId() == 0){
                                showDialog();
                            }
                        }
                        break;
                    }
                    case com.belvolio.R.id.tv_buy_button:{
                        if (getContext()==null)return;

                        // The dialog is kept in a field so the sure-button listener can dismiss
                        // it. buyDressUp receives getId(), not the getGoodsId() used for trying
                        // on.
                        twoButtonDialog=new TwoButtonDialog(getContext())
                                .setTitle(getString(com.belvolio.R.string.are_you_buy))
                                .setSure(com.belvolio.R.string.sure, new TwoButtonDialog.ButtonListener() {
                                    @Override
                                    public void clickListener() {
                                        twoButtonDialog.dismiss();
                                        mViewModel.buyDressUp(goodsBean.getId());
                                    }
                                })
                                .setCancel(com.belvolio.R.string.cancel, null);
                        twoButtonDialog.show();

                        break;
                    }
                    case com.belvolio.R.id.tv_give_button:{
                        // The tapped bean is kept in sendGoodsId because onActivityResult only
                        // gets a friend id back. Request code 100 ties this call to that result.
                        sendGoodsId=goodsBean;

                        Intent intent = new Intent(getContext(), ContactsActivity.class);
                        intent.putExtra("isSelect", true);
                        startActivityForResult(intent, 100);
                        break;
                    }
                }



            }
        });


    }



    /**
     * Builds a one-entry list dialog titled with the get string. The entry's id 555 is matched in
     * the click callback to start TwistEggActivity, and cancelling does nothing.
     */
    private void showDialog( ) {
        if (getActivity() == null) return;
        List<DialogList.Item> items = new ArrayList<>();
        items.add(new DialogList.Item(AppUtils.getString(com.belvolio.R.string.twistegg), 555L));
        DialogList dialog = new DialogList(getActivity(), getActivity().getString(com.belvolio.R.string.cancel), items, new DialogList.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(DialogList.Item item, int position) {
                if (item.itemId == 555L) {
                    startActivity(new Intent(getContext(), TwistEggActivity.class));
                }

            }

            @Override
            public void onCancel() {
            }
        });
        dialog.addTitle(AppUtils.getString(com.belvolio.R.string.get));
        dialog.show();
    }



    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_head_pendant;
    }

    private GiveingDressUpDialog giveingDressUpDialog;
    private GoodsBean sendGoodsId;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The friend id comes from the "id" extra with a default of 0,
        // and it must resolve through FriendManager or nothing happens.
        if (requestCode == 100 && resultCode == -1 && data != null) {
            long friendUserId = data.getLongExtra("id", 0);
            FriendInfoBean friend = FriendManager.getInstance().findFriend(friendUserId);
            if (friend != null&&sendGoodsId!=null&&getContext()!=null){
                // The dialog is created once and reused. Its listener and bean are set again on
                // every result, so they reflect the latest friend and item.
                if (giveingDressUpDialog==null){
                    giveingDressUpDialog =new GiveingDressUpDialog(getContext());
                }
                giveingDressUpDialog.setListener(new GiveingDressUpDialog.BuyListener() {
                    @Override
                    public void onBuy(GoodsBean bean) {
                        giveingDressUpDialog.dismiss();
                        // Passes the dialog bean's type and goods id, the stored item's id and the
                        // friend's user id. sendGoodsId is read when the button is pressed, so it
                        // is whichever item the last give tap stored.
                        mViewModel.sendFriendDressUp(bean.getGoodsType(),bean.getGoodsId(),sendGoodsId.getId(),friend.getFriendUserId());
                    }
                });
                giveingDressUpDialog.setDressBean(sendGoodsId,friend);
                giveingDressUpDialog.show();
            }
        }



    }
}
