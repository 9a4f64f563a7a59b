/*
 * Invitation screen showing the user's invite income history and total, their invite code, and a
 * scrolling ticker of top inviters. Each of the three is loaded through InvitationViewModel and
 * rendered by its own LiveData observer once it arrives. The copy button puts the displayed invite
 * code on the clipboard.
 */
package com.belvolio.home.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.databinding.ActivityInvitationBinding;
import com.belvolio.home.adapter.InviteCoinAdapter;
import com.belvolio.home.viewmodel.InvitationViewModel;
import com.lee.module_base.api.bean.user.InviteCoinDataBean;
import com.lee.module_base.api.bean.user.InviteTopData;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.SizeLabel;

import java.util.ArrayList;
import java.util.List;

public class InvitationActivity extends BaseVMActivity<InvitationViewModel, ActivityInvitationBinding> {


    private InviteCoinAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation;
    }

    /**
     * Left empty; all setup happens in processLogic.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic() {
        // initView runs first because the observers use the adapter and binding views.
        initView();
        initObser();
    }

    private void initObser() {
        mViewModel.coinDatasLiveData.observe(this, new Observer<InviteCoinDataBean>() {
            @Override
            public void onChanged(InviteCoinDataBean hallBeanList) {
                // A null result is ignored, so the previous list and total stay on screen;
                // otherwise setNewData replaces the history rows.
                if(hallBeanList != null){
                    adapter.setNewData(hallBeanList.getHistory());
                    binding.tvIncome.setText(String.valueOf(hallBeanList.getTotalInviteIncome()));
                }
            }
        });
        mViewModel.inviteCodeLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.tvInviteCodeContent.setText(s);
            }
        });

        mViewModel.coinDatasTopLiveData.observe(this, new Observer<List<InviteTopData>>() {
            @Override
            public void onChanged(List<InviteTopData> inviteTopData) {
                // Null is ignored; an empty list hides the ticker area, and any other list starts
                // the ticker with one formatted line per inviter.
                if (inviteTopData == null) {
                    return;
                }
                if(inviteTopData.size() == 0){
                    binding.layoutTitle.setVisibility(View.GONE);
                }else {
                    binding.layoutTitle.setVisibility(View.VISIBLE);
                    binding.tvTitle.startWithList(getStr(inviteTopData));
                }
            }
        });
        // The three loads start after all observers are attached.
        mViewModel.loadInviteCoinData();
        mViewModel.loadInviteCode();
        mViewModel.loadInviteCoinTopData();
    }

    /**
     * Builds one styled line per inviter: the nickname is wrapped in a colour tag and a custom
     * size tag, inserted with the count into the invite_coin format string, and parsed by
     * Html.fromHtml with SizeLabel(14) as the handler for the size tag.
     */
    private List getStr(List<InviteTopData> list) {
        List<Spanned> sList = new ArrayList<>();
        for (InviteTopData inviteTopData : list) {
            String nickName = "<font color='#FFCD00'><size>" + inviteTopData.getNickName() + "</size></font>";
            String count = String.valueOf(inviteTopData.getAddBalanceCount());
            String showStr = String.format(getString(R.string.invite_coin), nickName, count);
            sList.add(Html.fromHtml(showStr, null, new SizeLabel(14)));
        }
        return sList;
    }

    private void initView() {
        binding.toolbar.setTitle(R.string.invite_boss);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new InviteCoinAdapter(R.layout.item_invite_detail, new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        RxViewUtils.setOnClickListeners(binding.ivInvite, v -> copy(v));
    }

    private void copy(View v) {
        CharSequence text = binding.tvInviteCodeContent.getText();
        // Copies only when a code is shown, so tapping before the code loads does nothing.
        if (!TextUtils.isEmpty(text)) {
            AppUtils.copyText(text.toString());
            ToastUtils.showShort(R.string.copy_success);
        }
    }

}
