/*
 * Shows a ranking list of users plus a top card filled from the first entry of yesterday's
 * ranking. It reuses the same layout and LuckyViewModel as the room ranking, but the data arrives
 * as RankBean objects holding a ranks list. processLogic creates the adapter, and onFirstVisible
 * then observes both rankings and loads them. Tapping a row or the card opens that user's profile.
 */
package com.belvolio.room.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.databinding.FragmentRoomLuckyRankBinding;
import com.belvolio.room.adapter.LuckyFxAdapter;
import com.belvolio.room.viewmodel.LuckyViewModel;
import com.belvolio.user.activity.UserProfileActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.fragment.BaseLazyFragment2;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;

import java.util.ArrayList;

public class RoomLuckyRankFxFragment extends BaseLazyFragment2<LuckyViewModel, FragmentRoomLuckyRankBinding> {

    /**
     * Created in processLogic; the rankFxBeans observer uses it, so it must exist before results
     * arrive.
     */
    private LuckyFxAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_lucky_rank;
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {

    }

    @Override
    protected void onFirstVisible() {
        mViewModel.rankFxBeans.observe(this, new Observer<RankBean>() {
            @Override
            public void onChanged(RankBean beans) {
                // A null RankBean is ignored, so the list keeps its previous rows.
                if (beans != null) {
                    adapter.setNewData(beans.getRanks());

                }
            }
        });

        mViewModel.rankFxYesterday.observe(this, new Observer<RankBean>() {
            @Override
            public void onChanged(RankBean beans) {
                // The top card is only set when yesterday's ranks list holds at least one entry.
                if (beans != null && beans.getRanks() != null &&  beans.getRanks().size() > 0) {
                    RankBean.RanksBean ranksBean = beans.getRanks().get(0);
                    setTop(ranksBean);
                }

            }
        });
        // 0: current ranking, 2: yesterday's ranking
        mViewModel.loadFxRank(0);
        mViewModel.loadFxRank(2);
    }

    /**
     * Avatar choice matches the room ranking: a dynamic head picture when the id is nonzero and
     * found, nothing when the id is not found, and otherwise the user's own head picture.
     */
    private void setTop(RankBean.RanksBean roomLuckyRankBean) {
        DressUpBean dressBean = roomLuckyRankBean.getDressBean();
        if (dressBean != null && dressBean.getDynamicHeadId() != 0) {
            DynamicHeadItemBean dynamicHead = DressUpManager.getDynamicHeadById(dressBean.getDynamicHeadId());
            if (dynamicHead != null) {
                ImageUtil.displayStaticImage(binding.ivHead, UrlManager.getRealHeadPath(dynamicHead.getImage()), 0);
            }
        } else {
            ImageUtil.displayImage(getContext(), binding.ivHead, UrlManager.getRealHeadPath(roomLuckyRankBean.getHeadPic()), 0);

        }
        binding.tvName.setText(roomLuckyRankBean.getNickName());
        binding.tvCoin.setText(NumberUtils.INSTANCE.formatNumWithComma(roomLuckyRankBean.getScore()));
        binding.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile opens only when a dress-up bean is present, but the id it passes
                // comes from getUserId, not from the bean.
                if (roomLuckyRankBean.getDressBean() != null) {
                    UserProfileActivity.Companion.jumpActivity(getContext(),roomLuckyRankBean.getUserId()+"");
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(manager);
        adapter = new LuckyFxAdapter(R.layout.item_lucky_rank, new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions past the end of the current data, for example after the list
                // has been replaced.
                if (RoomLuckyRankFxFragment.this.adapter.getData() == null || RoomLuckyRankFxFragment.this.adapter.getData().size() <= position) {
                    return;
                }

                RankBean.RanksBean ranksBean = RoomLuckyRankFxFragment.this.adapter.getData().get(position);
                // Unlike the top card, a row always opens the profile, with no dress-up bean
                // check.
                UserProfileActivity.Companion.jumpActivity(getContext(),ranksBean.getUserId()+"");

            }
        });
        // Sets this fragment's own title on the shared layout.
        binding.tvTopName.setText(R.string.fx_title);
    }

    @Override
    protected void initData() {

    }

    public static RoomLuckyRankFxFragment newInstance() {
        Bundle args = new Bundle();

        RoomLuckyRankFxFragment fragment = new RoomLuckyRankFxFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
