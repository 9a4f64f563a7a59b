/*
 * Presents a full-screen, bottom-anchored dialog with two swipeable ranking pages and a tab strip
 * that follows the pager. onCreateView inflates the layout and builds the pager each time the view
 * is created. onStart then makes the window transparent and stretches it to fill the screen. The
 * page to open is held in position: setCurrent stores it, and both initView and onResume apply it,
 * so a value set before showing, or while the view already exists, takes effect. Tapping the root
 * layout closes the dialog.
 */
package com.belvolio.room.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvolio.R;
import com.belvolio.room.fragment.RoomLuckyRankFragment;
import com.belvolio.room.fragment.RoomLuckyRankFxFragment;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.RtlViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class LuckyRankDialog extends DialogFragment {
    private ConstraintLayout layoutRoot;
    private SmartTabLayout tabLayout;
    private RtlViewPager viewPager;
    /**
     * Index of the page to select. It defaults to 0, the first tab, and must stay within the two
     * pages built in initView.
     */
    private int position;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lucky_rank,container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.view_pager);
        layoutRoot = view.findViewById(R.id.layout_root);
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Fragments and titles are built as parallel lists: index 0 pairs the first ranking
        // fragment with rank_fd, and index 1 pairs the second with rank_fx. Both lists must grow
        // together.
        ArrayList<Fragment> baseFragments = new ArrayList<>();
        baseFragments.add(RoomLuckyRankFragment.newInstance());
        baseFragments.add(RoomLuckyRankFxFragment.newInstance());
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.rank_fd));
        strings.add(getString(R.string.rank_fx));
        // Uses the child fragment manager because the pages live inside this dialog fragment.
        // getItem hands back the instances created above instead of making new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return baseFragments.get(position);
            }

            @Override
            public int getCount() {
                return baseFragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return strings.get(position);
            }
        });
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the window background. When an activity is attached, it also sets bottom gravity
        // with full width and full height, so the layout covers the whole screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    Display display = windowManager.getDefaultDisplay();
                    display.getMetrics(metrics);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.gravity = Gravity.BOTTOM;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                }
            }
        }
    }

    public void setCurrent(int position) {
        this.position = position;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.iTag("mydata","onResume");
        if (viewPager != null){
            viewPager.setCurrentItem(position);
        }
    }
}
