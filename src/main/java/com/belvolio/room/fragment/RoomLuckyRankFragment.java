/*
 * Shows a ranking list of rooms plus a top card filled from the first entry of yesterday's
 * ranking. processLogic sets up the RecyclerView and its adapter. onFirstVisible then observes two
 * LiveData lists on LuckyViewModel and asks for both rankings. Tapping the card or a row joins the
 * room when it is online and opens the owner's profile when it is not.
 */
package com.belvolio.room.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.databinding.FragmentRoomLuckyRankBinding;
import com.belvolio.room.adapter.LuckyFdAdapter;
import com.belvolio.room.viewmodel.LuckyViewModel;
import com.belvolio.user.activity.UserProfileActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.RoomLuckyRankBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.fragment.BaseLazyFragment2;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomLuckyRankFragment extends BaseLazyFragment2<LuckyViewModel, FragmentRoomLuckyRankBinding> {

    /**
     * Created in processLogic; the rankFdBeans observer calls setNewData on it, so it must exist
     * before that data arrives.
     */
    private LuckyFdAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_lucky_rank;
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {

    }

    @Override
    protected void onFirstVisible() {
        mViewModel.rankFdBeans.observe(this, new Observer<List<RoomLuckyRankBean>>() {
            @Override
            public void onChanged(List<RoomLuckyRankBean> beans) {
                adapter.setNewData(beans);
            }
        });
        mViewModel.rankFdYesterday.observe(this, new Observer<List<RoomLuckyRankBean>>() {
            @Override
            public void onChanged(List<RoomLuckyRankBean> roomLuckyRankBeans) {
                // An empty or null list leaves the top card unchanged.
                if (roomLuckyRankBeans != null && roomLuckyRankBeans.size() > 0) {
                    RoomLuckyRankBean bean = roomLuckyRankBeans.get(0);
                    setTop(bean);
                }

            }
        });
        // 0: current ranking, 2: yesterday's ranking
        mViewModel.loadFdRank(0);
        mViewModel.loadFdRank(2);
    }

    /**
     * Uses the dynamic head picture when the dress-up bean has a nonzero id. If that id is not
     * found in DressUpManager, the avatar is left unchanged rather than falling back to the room
     * image. With no dress-up bean or a zero id, it shows the room image instead.
     */
    private void setTop(RoomLuckyRankBean bean) {
        DressUpBean dressBean = bean.getDressBean();
        if (dressBean != null && dressBean.getDynamicHeadId() != 0) {

            DynamicHeadItemBean dynamicHead = DressUpManager.getDynamicHeadById(dressBean.getDynamicHeadId());
            if (dynamicHead != null) {
                ImageUtil.displayStaticImage(binding.ivHead, UrlManager.getRealHeadPath(dynamicHead.getImage()), 0);
            }
        } else {
            ImageUtil.displayImage(getContext(), binding.ivHead, UrlManager.getRealHeadPath(bean.getRoomImage()), 0);

        }

        binding.tvName.setText(bean.getRoomName());
        binding.tvCoin.setText(NumberUtils.INSTANCE.formatNumWithComma(bean.getScore()));
        // The online check happens when the card is filled, so the listener keeps the state from
        // that moment until the next setTop call.
        if (bean.isOnline()) {
            binding.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioRoomManager.getInstance().joinRoom(getContext(), bean.getRoomId());
                }
            });
        } else {
            binding.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DressUpBean dressBean = bean.getDressBean();
                    if (dressBean != null) {
                        // The user id comes from the dress-up bean; with no bean, the tap does
                        // nothing.
                        UserProfileActivity.Companion.jumpActivity(getContext(), "" + dressBean.userId);
                    }
                }
            });
        }
    }

    @Override
    protected void processLogic() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(manager);
        adapter = new LuckyFdAdapter(R.layout.item_lucky_rank, new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips clicks whose position is past the end of the current data, which can
                // happen after the list is replaced.
                if (RoomLuckyRankFragment.this.adapter.getData() == null || RoomLuckyRankFragment.this.adapter.getData().size() <= position) {
                    return;
                }

                RoomLuckyRankBean luckyRankBeans = RoomLuckyRankFragment.this.adapter.getData().get(position);
                // Same rule as the top card: online rooms are joined, and offline ones open the
                // owner's profile if a dress-up bean is present.
                if (luckyRankBeans.isOnline()) {
                    AudioRoomManager.getInstance().joinRoom(getContext(), luckyRankBeans.getRoomId());
                } else {
                    DressUpBean dressBean = luckyRankBeans.getDressBean();
                    if (dressBean != null) {
                        UserProfileActivity.Companion.jumpActivity(getContext(), "" + dressBean.userId);
                    }
                }

            }
        });
        // The layout is shared with the other ranking fragment, so the title is set in code.
        binding.tvTopName.setText(R.string.fd_title);
    }

    @Override
    protected void initData() {

    }

    public static RoomLuckyRankFragment newInstance() {
        Bundle args = new Bundle();

        RoomLuckyRankFragment fragment = new RoomLuckyRankFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
