/*
 * Full-screen page for the dating plane view. It titles the toolbar, adds a menu icon that opens
 * DatingPlaneRuleActivity, and sets up the embedded view without its own title and with type 2.
 * The embedded view is destroyed in onDestroy.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvolio.R;
import com.belvolio.databinding.ActivityDatingPlaneBinding;
import com.belvolio.room.viewmodel.DatingPlaneViewModel;
import com.lee.module_base.base.activity.BaseVMActivity;

import io.reactivex.functions.Consumer;

public class DatingPlaneActivity extends BaseVMActivity<DatingPlaneViewModel, ActivityDatingPlaneBinding> {


    @Override
    public int getLayoutId() {
        return R.layout.activity_dating_plane;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic() {
        binding.toolbar.setTitle(R.string.dating_plane);
        binding.toolbar.setMenuIcon(R.drawable.icon_plane_why, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                DatingPlaneRuleActivity.jump(DatingPlaneActivity.this);
            }
        });
        // The toolbar already carries the title, so the embedded view's own title is hidden.
        binding.viewDatingPlane.showTitle(false);
        binding.viewDatingPlane.setType(2);
    }


    public static void jump(Context context) {
        context.startActivity(new Intent(context, DatingPlaneActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check ensures the embedded view is destroyed only when a binding exists.
        if(binding!=null){
            binding.viewDatingPlane.destroy();
        }
    }
}
