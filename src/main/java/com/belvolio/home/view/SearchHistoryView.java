/*
 * Shows recent search keywords as tappable tags in a FlowLayout and stores them as one
 * comma-joined string under the "search_room_history" key in SPUtils. initView inflates the
 * layout, wires the clear button to a confirmation dialog and loads the stored tags. loadData
 * reads and splits that string and either draws the tags or hides the view. addSearch moves a
 * keyword to the front, keeps at most ten entries, redraws the tags and writes the string back.
 * Tag taps are forwarded to the TagListener when one is set.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.R;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoryView extends ConstraintLayout {
    private TextView tvClear;
    private FlowLayout flKeyword;
    private TagListener listener;
    private View view;
    public SearchHistoryView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SearchHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.home_search_head_view2, this);

        tvClear = (TextView) findViewById(R.id.tv_clear);
        flKeyword = (FlowLayout) findViewById(R.id.tv_search_history_view);
        tvClear.setOnClickListener(v -> new TwoButtonDialog(context)
                .setContent(AppUtils.getString(R.string.are_you_clear_history))
                .setSure(R.string.sure, () -> {
                    // Clearing stores an empty string, so the loadData call that follows takes its
                    // empty branch and hides the whole view.
                    SPUtils.getInstance().put("search_room_history", "");
                    loadData(false);
                }).setCancel(R.string.cancel, null).show());

        // Passing false means this first load can hide the view when there is no history but never
        // makes it visible; only show() does that.
        loadData(false);
    }

    private void loadData(boolean isShow) {
        String history = SPUtils.getInstance().getString("search_room_history");
        if (!TextUtils.isEmpty(history)) {
            if(isShow) {
                 setVisibility(VISIBLE);
            }
            // String.split drops trailing empty strings, so the trailing comma that addSearch
            // writes yields no empty tag: "x,a," becomes [x, a].
            final String[] his = history.split(",");
            flKeyword.setTextSize(14);
            flKeyword.setTextColor(getResources().getColor(R.color.white));
            flKeyword.setBackgroundResource(R.drawable.bg_frame);
            flKeyword.setHorizontalSpacing(15);
            flKeyword.setVerticalSpacing(10);
            flKeyword.setTextPaddingV(7);
            flKeyword.setTextPaddingH(10);
            flKeyword.setViews(Arrays.asList(his), data -> {
                if(listener != null) {
                    listener.tagCLick(data);
                }
            });
        } else {
          setVisibility(GONE);
        }
    }

    /**
     * 更新搜索历史列表
     */
    public void addSearch(String keyword) {
        if(TextUtils.isEmpty(keyword)) return;
        List<String> history = new ArrayList(Arrays.asList(SPUtils.getInstance()
                .getString("search_room_history").split(",")));

        // With ten stored entries and a new keyword "x", the tenth entry is dropped and "x" goes
        // to index 0, so the size stays at ten; a keyword already in the list is moved to the
        // front instead.
        if (history.size() >= 10) {
            if (history.contains(keyword)) {
                history.remove(keyword);
            } else {
                // 先删除最后一个
                history.remove(history.size() - 1);
            }
            // 后添加第一个位置
            history.add(0, keyword);
        } else {
            // remove returns false and leaves the list unchanged when the keyword is absent, so a
            // repeated search moves to the front instead of appearing twice.
            history.remove(keyword);
            history.add(0, keyword);
        }
        // Unlike loadData, this neither reapplies the tag styling nor changes the view's
        // visibility.
        flKeyword.setViews(history, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String data) {
                if(listener != null) {
                    listener.tagCLick(data);
                }
            }
        });
        // Each entry is followed by a comma, so [x, a] is stored as "x,a,".
        StringBuilder cache = new StringBuilder();
        for (int i = 0; i < history.size(); i++) {
            cache.append(history.get(i));
            cache.append(",");
        }
        SPUtils.getInstance().put("search_room_history", cache.toString());
    }


    public void setListener(TagListener listener) {
        this.listener = listener;
    }

    /**
     * Re-reads storage and becomes visible only if some history is stored; otherwise the view is
     * hidden.
     */
    public void show() {
        loadData(true);
    }


    public interface TagListener{
        void tagCLick(String data);
    }
}
