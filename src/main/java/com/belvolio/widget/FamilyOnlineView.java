/*
 * Shows a family's online members as a horizontal scrolling list under a count label, filled by
 * setData from a FamilyOnlineUserBean. Every constructor runs init, which inflates the layout into
 * this view, finds the label and list, and attaches an adapter that starts empty; setData relies
 * on those references. With a non-empty user list the label shows the bean's count, gets 24dp
 * start padding and a -21dp start margin, and the adapter gets the users. Otherwise the label
 * shows zero with 6dp padding and no margin.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.home.adapter.FamilyOnlineViewAdapter;
import com.lee.module_base.api.bean.family.FamilyOnlineUserBean;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ScreenUtil;

import java.util.ArrayList;

public class FamilyOnlineView extends LinearLayout{

    private RecyclerView recyclerView;
    private TextView tvOnlineCount;
    private FamilyOnlineViewAdapter adapter;
    public FamilyOnlineView(Context context) {
        super(context);
        init();
    }

    public FamilyOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FamilyOnlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation must come first, because findViewById can only see the label and list after the
     * layout is attached to this view.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_family_online3,this);
        tvOnlineCount = findViewById(R.id.tv_online_count);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter starts with an empty list and an item layout; setData later swaps in the
        // user list.
        adapter = new FamilyOnlineViewAdapter(R.layout.layout_family_online2,new ArrayList<>());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Taps on the list are turned into a click on this view on ACTION_UP unless the list is
        // being dragged; returning false still lets the list scroll.
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP
                        && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING){
                    performClick();
                }
                return false;
            }
        });
    }

    public void setData(FamilyOnlineUserBean bean){
        // A null bean, a null user list and an empty list all take the zero branch.
        if(bean != null && bean.getUsers() != null && bean.getUsers().size() != 0){
            int padding = ScreenUtil.dp2px(24);
            tvOnlineCount.setPaddingRelative(padding,tvOnlineCount.getPaddingTop(),tvOnlineCount.getPaddingEnd(),tvOnlineCount.getPaddingBottom());
            ((ViewGroup.MarginLayoutParams)tvOnlineCount.getLayoutParams()).setMarginStart(ScreenUtil.dp2px(-21));
            // online_tip is a format string; a count of 12 fills its placeholder with the text 12.
            tvOnlineCount.setText(String.format(AppUtils.getString(R.string.online_tip),String.valueOf(bean.getCount())));
            adapter.setNewData(bean.getUsers());
        }else {
            int padding = ScreenUtil.dp2px(6);
            tvOnlineCount.setPaddingRelative(padding,tvOnlineCount.getPaddingTop(),tvOnlineCount.getPaddingEnd(),tvOnlineCount.getPaddingBottom());
            ((ViewGroup.MarginLayoutParams)tvOnlineCount.getLayoutParams()).setMarginStart(ScreenUtil.dp2px(0));
            tvOnlineCount.setText(String.format(AppUtils.getString(R.string.online_tip),"0"));
        }
    }
}
