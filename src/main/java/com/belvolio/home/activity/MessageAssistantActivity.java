/*
 * Settings screen with three switches that turn family message alerts for replies, likes and gifts
 * on or off. Each switch is stored as a boolean preference under its own key and defaults to on.
 * The activity itself is the change listener for all three switches and tells them apart by view
 * id.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.belvolio.R;
import com.belvolio.databinding.ActivityMessageAssistantBinding;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.utils.SPUtils;

public class MessageAssistantActivity extends BaseVMActivity<FamilyViewModel, ActivityMessageAssistantBinding>
 implements CompoundButton.OnCheckedChangeListener{

    private FamilyBean familyBean;

    /**
     * Starts the screen with the family passed as the Serializable extra "data", which initData
     * reads back.
     */
    public static void jump(Context context, FamilyBean familyBean) {
        Intent intent = new Intent(context, MessageAssistantActivity.class);
        intent.putExtra("data", familyBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_assistant;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        familyBean = (FamilyBean) getIntent().getSerializableExtra("data");
    }


    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initView();
    }

    private void initView() {
        binding.toolbar.setTitle(getString(R.string.assistant));
        // Listeners are attached before the saved states are restored. setChecked fires them only
        // when the state actually changes, and they then write back the same value just read, so
        // restoring leaves the stored preferences unchanged.
        binding.swReply.setOnCheckedChangeListener(this);
        binding.swThumbUp.setOnCheckedChangeListener(this);
        binding.swPresent.setOnCheckedChangeListener(this);
        binding.swReply.setChecked(SPUtils.getInstance().getBoolean("family_message_reply", true));
        binding.swThumbUp.setChecked(SPUtils.getInstance().getBoolean("family_message_like", true));
        binding.swPresent.setChecked(SPUtils.getInstance().getBoolean("family_message_gift", true));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ids other than the three switches are ignored.
        switch (buttonView.getId()){
            case R.id.sw_reply:
                SPUtils.getInstance().put("family_message_reply", isChecked);
                break;
            case R.id.sw_thumb_up:
                SPUtils.getInstance().put("family_message_like", isChecked);
                break;
            case R.id.sw_present:
                SPUtils.getInstance().put("family_message_gift", isChecked);
                break;
        }
    }

}
