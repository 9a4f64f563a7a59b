/*
 * Shows two lists of rooms for one family: one from the view model's chatRooms and one from
 * inRooms, inside a pull-to-refresh layout. A refresh, either pulled by the user or started
 * automatically on first visibility, resets a pending-response counter to two and asks the view
 * model to load both lists for the family in familyBean. Each observer fills or hides its own
 * section and decrements the counter. Only when both lists have answered does check reveal the
 * container and choose between the empty state and the content. familyBean comes from the fragment
 * arguments and can later be replaced through onReceiveNewFamily, and the next refresh uses the
 * new value.
 */
package com.belvolio.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.common.manager.ErrorAndEmptyManager;
import com.belvolio.databinding.FragmentFamilyChatRoomBinding;
import com.belvolio.home.activity.FamilyActivity;
import com.belvolio.home.adapter.FamilyChatRoomAdapter;
import com.belvolio.home.adapter.FamilyInRoomAdapter;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyChatRoomFragment extends BaseLazyVMFragment<FamilyViewModel, FragmentFamilyChatRoomBinding> implements OnRefreshListener, FamilyActivity.OnReceiveNewFamily {

    /**
     * Wraps the refresh layout so the empty state can be toggled; check shows it when both
     * sections are hidden and hides it otherwise.
     */
    private ErrorAndEmptyManager errorAndEmptyManager;
    private FamilyInRoomAdapter inRoomAdapter;
    private FamilyChatRoomAdapter chatRoomAdapter;
    private FamilyBean familyBean;
    /**
     * Number of list responses still awaited for the current refresh. It starts at 2 to match the
     * first automatic refresh and is set back to 2 in onRefresh.
     */
    private int count = 2;

    @Override
    protected void processLogic() {
        initView();
        initObser();
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Arguments are read before autoRefresh so that familyBean is set when onRefresh passes
        // its family to the view model.
        initData();
        binding.refreshLayout.autoRefresh();
    }


    private void initObser() {
        mViewModel.chatRooms.observe(this, new Observer<List<RoomBean>>() {
            @Override
            public void onChanged(List<RoomBean> roomBeans) {
                // Counts this response toward the pair the refresh waits for, whether the list is
                // empty or not.
                count--;
                // A null or empty list hides both the title and the list of this section; check
                // later reads the title's visibility to decide whether to show the empty state.
                if (roomBeans == null || roomBeans.size() == 0) {
                    binding.tvChatRoom.setVisibility(View.GONE);
                    binding.rvChatRoom.setVisibility(View.GONE);
                } else {
                    binding.tvChatRoom.setVisibility(View.VISIBLE);
                    binding.rvChatRoom.setVisibility(View.VISIBLE);
                    chatRoomAdapter.setNewData(roomBeans);
                }
                // Either response may stop the refresh animation; the counter, not this call,
                // decides when the page is revealed.
                binding.refreshLayout.finishRefresh();
                check();
            }
        });
        mViewModel.inRooms.observe(this, new Observer<List<RoomBean>>() {
            @Override
            public void onChanged(List<RoomBean> roomBeans) {
                count--;
                if (roomBeans == null || roomBeans.size() == 0) {
                    binding.tvInRoom.setVisibility(View.GONE);
                    binding.rvInRoom.setVisibility(View.GONE);
                } else {
                    binding.tvInRoom.setVisibility(View.VISIBLE);
                    binding.rvInRoom.setVisibility(View.VISIBLE);
                    inRoomAdapter.setNewData(roomBeans);
                }
                binding.refreshLayout.finishRefresh();
                check();
            }
        });
    }

    /**
     * Worked example: after a refresh, count is 2. The first list brings it to 1 and nothing
     * changes. The second brings it to 0, so the container becomes visible, and if both section
     * titles are GONE the empty view is shown instead of the content.
     */
    private void check() {
        if (count == 0) {
            binding.layoutContainer.setVisibility(View.VISIBLE);
            if (binding.tvInRoom.getVisibility() == View.GONE && binding.tvChatRoom.getVisibility() == View.GONE) {
                errorAndEmptyManager.showEmpty();
            } else {
                errorAndEmptyManager.hideAll();
            }
        }
    }

    private void initView() {
        errorAndEmptyManager = new ErrorAndEmptyManager(binding.refreshLayout);
        // Kept INVISIBLE until both lists have arrived, so sections never appear one at a time.
        binding.layoutContainer.setVisibility(View.INVISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvChatRoom.setLayoutManager(linearLayoutManager);
        chatRoomAdapter = new FamilyChatRoomAdapter(R.layout.item_family_chat_room, new ArrayList<>());
        binding.rvChatRoom.setAdapter(chatRoomAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        binding.rvInRoom.setLayoutManager(linearLayoutManager2);
        inRoomAdapter = new FamilyInRoomAdapter(R.layout.item_family_in_room, new ArrayList<>());
        binding.rvInRoom.setAdapter(inRoomAdapter);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setEnableLoadMore(false);
        // A tap on a row in either list joins that row's room through the shared AudioRoomManager,
        // using the room id of the tapped item.
        chatRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomBean roomBean = chatRoomAdapter.getItem(position);
                AudioRoomManager.getInstance().joinRoom(getContext(), roomBean.getRoomId());
            }
        });
        inRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomBean roomBean = inRoomAdapter.getItem(position);
                AudioRoomManager.getInstance().joinRoom(getContext(), roomBean.getRoomId());
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            familyBean = (FamilyBean) bundle.getSerializable("data");
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_chat_room;
    }


    public static FamilyChatRoomFragment newInstance(FamilyBean familyBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", familyBean);
        FamilyChatRoomFragment fragment = new FamilyChatRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both loads start together; resetting the counter lets check wait for both replies before
        // it reveals the page.
        count = 2;
        mViewModel.loadFamilyChatRoom(familyBean.getFamily());
        mViewModel.loadFamilyInRoom(familyBean.getFamily());
    }

    @Override
    public void onReceiveNewFamily(FamilyBean bean) {
        // Only stores the new family; the lists already shown stay until the next refresh loads
        // them for this family.
        this.familyBean = bean;
    }
}
