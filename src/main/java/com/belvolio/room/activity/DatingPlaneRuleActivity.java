/*
 * Shows the dating plane rules page, which is opened from the menu icon of DatingPlaneActivity. It
 * sets only the toolbar title; everything else comes from the layout.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvolio.R;
import com.belvolio.databinding.ActivityDatingPlaneRuleBinding;
import com.belvolio.room.viewmodel.DatingPlaneViewModel;
import com.lee.module_base.base.activity.BaseVMActivity;

public class DatingPlaneRuleActivity extends BaseVMActivity<DatingPlaneViewModel, ActivityDatingPlaneRuleBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_dating_plane_rule;
    }

    /**
     * Nothing is read from the launching intent or from saved state.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic() {
        binding.toolbar.setTitle(R.string.plane_title_rule);
    }

    public static void jump(Context context) {
        context.startActivity(new Intent(context, DatingPlaneRuleActivity.class));
    }
}
