/*
 * Shows user search results in a vertical list where each row can open a profile, send a friend
 * request or open a chat. processLogic builds the list, then observes the view model's search
 * LiveData and hands each result to MyAdapter, showing a shared empty view when the result is null
 * or empty. The adapter keeps a list of user ids whose request is pending or sent. The click
 * handler adds an id before calling FriendManager and takes it out again on most failures, and
 * each change rebinds every row so the button follows.
 */
package com.belvolio.home.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.home.viewmodel.SearchViewModel;
import com.belvolio.widget.CountryView;
import com.belvolio.widget.EmptyView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.UserProfileBean.UserBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.router.ARouter;

import java.util.ArrayList;
import java.util.List;

public class SearchUserFragment extends BaseMVVMFragment<SearchViewModel> {
    MyAdapter myAdapter;
    private RecyclerView rclSearchView;

    public static SearchUserFragment newInstance() {
        Bundle args = new Bundle();
        SearchUserFragment fragment = new SearchUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processLogic() {
        initView();
        initList();

        // initList must already have run, because this lambda uses myAdapter.
        mViewModel.getSearchUserLiveData().observe(this, searchUserList -> {
            if (searchUserList == null || searchUserList.size() == 0) {
                // The empty view is built once and reused for every later empty result. setNewData
                // still runs so that rows from an earlier search are cleared.
                if (null == emptyView){
                    emptyView = new EmptyView(getContext());
                    emptyView.setContent(R.string.msg_no_data);
                    emptyView.setContentColor(R.color.black_title_color);
                }
                myAdapter.setEmptyView(emptyView);
                myAdapter.setNewData(searchUserList);

            } else {
                myAdapter.setNewData(searchUserList);
            }
        });
    }

    private EmptyView emptyView;

    private void initView() {
        rclSearchView = rootView.findViewById(R.id.rcl_view);

    }

    private void initList() {
        rclSearchView.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter=new MyAdapter(R.layout.item_search_user_list);
        rclSearchView.setAdapter(myAdapter);
        myAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserBean.DataBeanXXXX item = myAdapter.getItem(position);
            if (item==null){
                return;
            }
            switch (view.getId()){
                case R.id.iv_apply_list_headpic:
                    // The profile route takes the id as a string, hence the concatenation.
                    ARouter.getInstance().build("user_profile").withString("userId",""+item.getUserId()).navigation(getContext());
                    break;

                case R.id.tv_apply_list_add_button:
                    // friend state "2" means already friends: open the chat instead
                    if (!"2".equals(item.getFriendState()+"")){
                        // Marking the id first makes the next bind disable the button, so the row
                        // stops offering the action while the request is pending.
                        myAdapter.setAddUserId(item.getUserId());
                        FriendManager.getInstance().applyFriend(item.getUserId(), new RequestCallback<String>() {
                            // Nothing happens on success, so the id stays in addIds and the button
                            // stays disabled for as long as this adapter lives.
                            @Override
                            public void onSuccess(String bean) {


                            }

                            @Override
                            public void onError(ApiException e) {
                                // Once the fragment is finished, the adapter is left untouched.
                                if (isFinish()){
                                    return;
                                }
                                // Any error code other than 10006 removes the id and re-enables
                                // the button. With 10006 the button stays disabled, as after a
                                // success.
                                if (e.getCode()!= 10006){
                                    myAdapter.removerUserId(item.getUserId());

                                }
                            }
                        });
                    }else {
                        ARouter.getInstance().build("chat").withLong("chat_u_id",item.getUserId()).navigation(getContext());
                    }
                    break;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_user_fragment;
    }


    /**
     * Binds one search result row. addIds is not cleared when new data arrives, so a button
     * disabled by a request stays disabled across later searches.
     */
    static class MyAdapter extends BaseQuickAdapter<UserBean.DataBeanXXXX, BaseViewHolder> {

        private List<Long> addIds = new ArrayList<>();

        private MyAdapter(int layoutResId) {
            super(layoutResId);
            for (MicInfo micInfo : AudioRoomManager.getInstance().getOnMicInfoList()) {
                addIds.add(micInfo.getRoomId());
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, UserBean.DataBeanXXXX item) {
            ((CountryView) helper.getView(R.id.tv_apply_list_message)).setData(item.getCity());

            helper.setText(R.id.tv_apply_list_name, item.getNickName())
                    .addOnClickListener(R.id.tv_apply_list_add_button).addOnClickListener(R.id.iv_apply_list_headpic);
            TextView addButton = helper.getView(R.id.tv_apply_list_add_button);
            boolean isAdd = addIds.contains(item.getUserId());
            // The state is concatenated with "" so the comparison works on its string form. A
            // state of 2 shows an enabled chat button whatever addIds holds.
            if ("2".equals(item.getFriendState() + "")) {
                addButton.setText(R.string.chat);
                addButton.setEnabled(true);
                helper.addOnClickListener(R.id.tv_apply_list_add_button);

            }else {
                if (isAdd) {
                    addButton.setEnabled(false);
                    addButton.setText(R.string.add_buddy);
                } else {
                    addButton.setEnabled(true);
                    helper.addOnClickListener(R.id.tv_apply_list_add_button);
                    addButton.setText(R.string.add_buddy);
                }
            }
            // The button is hidden on the signed-in user's own row, whatever state was set above.
            helper.setVisible(R.id.tv_apply_list_add_button,item.getUserId()==UserManager.getInstance().getUserId()?false:true);
            ((SexAgeView) helper.getView(R.id.sex_age_apply_list)).setData(item.getBirthday(), item.getSex());
            UserHeadImage userHeadImage = helper.getView(R.id.iv_apply_list_headpic);
            // If the item already carries a dress-up bean, that same object is updated in place
            // with the current head picture and sex. Otherwise a fresh bean is used just for this
            // bind.
            DressUpBean dressUpBean = item.dressBean;
            if (dressUpBean == null) {
                dressUpBean = new DressUpBean();
            }
            dressUpBean.headPicImage = item.getHeadPicUrl();
            dressUpBean.sex = item.getSex();

            userHeadImage.setHeadData(dressUpBean);
        }

        private void setAddUserId(long userId) {
            addIds.add(userId);
            notifyDataSetChanged();
        }

        /**
         * A long argument cannot narrow to int, so this resolves to remove(Object) with a boxed
         * Long rather than remove(int index). It deletes the first matching id, so an id added
         * twice leaves one copy behind.
         */
        final void removerUserId(long userId) {
            addIds.remove(userId);
            notifyDataSetChanged();
        }
    }

}
