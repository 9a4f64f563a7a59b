/*
 * Fragment shell for the badge tab, using the dressing-up view model. Once the base class runs
 * processLogic, it looks up the list view in the colourful-nickname layout.
 */
package com.belvolio.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.user.viewmodel.DressUpViewModel;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.zhihu.matisse.R;

public class BadgeFragment extends BaseMVVMFragment<DressUpViewModel> {

    private RecyclerView mRclView;


    public static BadgeFragment newInstance() {
        
        Bundle args = new Bundle();
        
        BadgeFragment fragment = new BadgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processLogic() {
        initView(rootView);
    }

    private void initView(View view) {
        // This id comes from the matisse library's R class, while the layout comes from the app's
        // R, so the inflated layout must contain that id.
        mRclView = (RecyclerView) view.findViewById(R.id.rcl_view);
    }

    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_color_nikename;
    }
}
