/*
 * Shows the user's conversation list in a RecyclerView inside a pull-to-refresh layout, with row 0
 * kept as a fixed header and conversations from index 1 on. The presenter loads pages and reports
 * back through setData, addMoreData, receiverNewMessage and remove, which this view applies to the
 * adapter. The list reloads when the friend list changes or an IM state event with state 1
 * arrives, asking for as many rows as are currently shown. Taps open a chat or the friend-apply
 * screen, and a long press deletes a conversation after confirmation.
 */
package com.belvolio.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.chat.bean.ui.ChatListUiBean;
import com.belvolio.home.adapter.MessageAdapter;
import com.belvolio.home.contract.MessageContract;
import com.belvolio.home.presenter.MessagePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.base.fragment.AbstractBaseFragment;
import com.lee.module_base.base.manager.FriendApplyManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.rongCloud.bean.ImStateEvent;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.StatusBarUtils;
import com.lee.module_base.view.BaseNoDoubleChildClickListener;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhihu.matisse.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends AbstractBaseFragment<MessagePresenter> implements MessageContract.View, Consumer<View> {
    private RecyclerView rclView;
    private SmartRefreshLayout refreshView;
    private MessageAdapter adapter;
    /**
     * Index of the first conversation row; receiverNewMessage starts its scan here, and new or
     * newer conversations are placed here, below the header at 0.
     */
    private int headViewCount = 1;
    /**
     * When false, the title and contacts button are hidden; it stays false only if the fragment
     * has no arguments at all.
     */
    private boolean isFragment;

    public static MessageFragment newInstance(boolean is) {
        Bundle args = new Bundle();
        args.putBoolean("is",is);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Leaves "is" unset, so initData reads the default true and shows the title and button.
     */
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_message;
    }


    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            isFragment = arguments.getBoolean("is",true);
        }
        // Top padding equal to the status bar height keeps the content below the status bar.
        rootView.setPadding(0,StatusBarUtils.getStatusBarHeight(),0,0);
        rclView = rootView.findViewById(R.id.rcl_view);
        rclView.setHasFixedSize(true);
        refreshView = rootView.findViewById(com.belvolio.R.id.refresh_view);
        rclView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter(new ArrayList<>());
        rclView.setAdapter(adapter);
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.lodMoreMessageList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh asks for 10 rows, the same size setData uses to decide whether another
                // page may exist.
                presenter.loadMessageList(10);
            }
        });
        // Starts the first load by firing onRefresh.
        refreshView.autoRefresh();
        adapter.setOnItemChildClickListener(new BaseNoDoubleChildClickListener() {
            @Override
            public void onItemChildClickDouble(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field, because the lambda parameter of the
                // same name shadows it.
                ChatListUiBean item = MessageFragment.this.adapter.getItem(position);
                if (item != null) {
                    // type 2 is the friend-apply entry
                    if (item.type != 2) {
                        ARouter.getInstance().build("chat")
                                .withLong("chat_u_id",item.userId)
                                .withString("chat_u_name",item.userName)
                                .withString("chat_u_pic",item.headPic)
                                .navigation(getContext());
                    }else{
                        ARouter.getInstance().build("friend_apply").navigation(getContext());
                    }
                }
            }
        });
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            ChatListUiBean item = MessageFragment.this.adapter.getItem(position);
            // The context check guards the dialog, which needs one; the apply entry cannot be
            // deleted.
            if (item != null && item.getItemType() != 2 && getContext() != null) {
                new TwoButtonDialog(getContext())
                        .setContent(getString(com.belvolio.R.string.delete_conver))
                        .setCancel(com.belvolio.R.string.cancel, null)
                        .setSure(com.belvolio.R.string.sure, () -> {
                            // The row is removed locally first, using the position captured at
                            // long press, then the presenter deletes it by userId.
                            MessageFragment.this.adapter.remove(position);
                            presenter.deleteItem(item.userId);
                        }).show();
            }
            return false;
        });

        ImageView addBut = rootView.findViewById(com.belvolio.R.id.iv_message_contact_bt);
        TextView tvTitle = rootView.findViewById(com.belvolio.R.id.tv_message_title);
        // Clicks on the contacts button are delivered to accept(View).
        RxViewUtils.setOnClickListeners(addBut,this);
        FriendApplyManager.getInstance().getApplyNum().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // An apply-count change only redraws the header row at position 0.
                adapter.notifyItemChanged(0);
            }
        });
        if (!isFragment){
            tvTitle.setVisibility(View.GONE);
            addBut.setVisibility(View.GONE);
        }

        FriendManager.getInstance().getFriendListLiveData().observe(this, new Observer<List<FriendInfoBean>>() {
            @Override
            public void onChanged(List<FriendInfoBean> infoBeans) {

                // Reloading with the current count keeps the same number of rows loaded, e.g. 25
                // rows shown requests 25; an empty list falls back to 10. The count includes the
                // header row.
                int count = adapter.getItemCount();
                if (count == 0) {
                    presenter.loadMessageList(10);
                } else {
                    presenter.loadMessageList(count);
                }
            }
        });

    }

    /**
     * Delivered by EventBus on the main thread; only state 1 triggers a reload, other states are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverSysNotice(ImStateEvent event) {
        switch (event.state) {
            case 1:
                presenter.loadMessageList(adapter.getItemCount());
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void error(int msg) {
        refreshView.finishRefresh();

    }

    @Override
    public void setData(List<ChatListUiBean> data) {
        refreshView.finishRefresh();
        // Load more stays on only after a full page, e.g. 10 or more rows enables it and 7
        // disables it.
        refreshView.setEnableLoadMore(data.size() >= 10);
        adapter.setNewData(data);
    }

    @Override
    public void addMoreData(List<ChatListUiBean> data) {
        refreshView.finishLoadMore();
        // A short page means the end of the list, so load more is turned off until the next
        // refresh.
        if (data.size() < 10) {
            refreshView.setEnableLoadMore(false);
        }
        adapter.addData(data);
    }

    @Override
    public void receiverNewMessage(ChatListUiBean uiBean) {
        if (uiBean != null) {
            // Matching uses ChatListUiBean.equals; the header row is skipped.
            for (int i = headViewCount; i < adapter.getData().size(); i++) {
                ChatListUiBean listBean = adapter.getData().get(i);
                if (uiBean.equals(listBean)) {
                    adapter.setData(i, uiBean);
                    // listBean still holds the old entry, so this compares the new time with the
                    // previous one.
                    if (uiBean.time > listBean.time) {
                        // A swap, not a move: if the match is at index 4, the former top row at
                        // index 1 ends up at index 4.
                        Collections.swap(adapter.getData(), i, headViewCount);
                        adapter.notifyItemChanged(i);
                        adapter.notifyItemChanged(headViewCount);
                    }
                    return;
                }
            }
            // An unmatched conversation is inserted as the new top row, just below the header.
            adapter.addData(headViewCount, uiBean);
        }
    }

    @Override
    public void remove(long userId) {
        // Only the first row with that userId is removed.
        for (int i = 0; i < adapter.getData().size(); i++) {
            ChatListUiBean bean = adapter.getData().get(i);
            if (userId == bean.userId) {
                adapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void jumpFirstChat() {
        // Opens the first conversation of item type 3 with unread messages; otherwise it opens the
        // row at index 1, the first one after the header, if the list holds more than one row.
        List<ChatListUiBean> data = adapter.getData();
        for (ChatListUiBean bean : data) {
            if (bean.getItemType() == 3 && bean.unReadMessage > 0) {
                ARouter.getInstance().build("chat")
                        .withLong("chat_u_id", bean.userId)
                        .withString("chat_u_name", bean.userName)
                        .withString("chat_u_pic", bean.headPic)
                        .navigation(getContext());
                return;
            }
        }
        if (data.size() > 1){
            ChatListUiBean bean = data.get(1);
            ARouter.getInstance().build("chat")
                    .withLong("chat_u_id", bean.userId)
                    .withString("chat_u_name", bean.userName)
                    .withString("chat_u_pic", bean.headPic)
                    .navigation(getContext());
        }
    }

    @Override
    public void accept(View view) throws Exception {
        // Only the contacts button is handled; clicks from any other view do nothing.
        if (view.getId()== com.belvolio.R.id.iv_message_contact_bt){
            ARouter.getInstance().build("friend_contacts").navigation(getContext());
        }
    }
}
