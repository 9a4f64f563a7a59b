/*
 * Shows a list of items in a full-screen window anchored to the bottom, with a cancel label and an
 * optional title row. The constructor stores the items and listener, inflates the layout, connects
 * the ListView to the inner adapter and works out viewHeight once; show and dismiss both slide
 * ll_container by that offset. Item taps go through registerListener, which turns list positions
 * back into item indexes (shifted by one after addTitle) and skips disabled items. Every close
 * goes through the overridden dismiss, which animates first, calls the framework dismiss when the
 * animation ends, and reports onCancel.
 */
package com.lee.module_base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.module_base.R;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ScreenUtil;

import java.util.List;

public class DialogBottomSpaceList extends Dialog {
    /**
     * Read by initView, the click handler and the adapter; it must be non-null at construction
     * because initView calls size() on it.
     */
    private List<Item> mItems;
    private OnDialogItemClickListener mListener;
    /**
     * Set by addTitle so the click handler subtracts one for the header row.
     */
    private boolean isNeedTitle = false;
    private int screenHeight = ScreenUtil.getScreenHeight();
    private LinearLayout ll_container;
    private TextView mCancel;
    private ListView mListView;
    /**
     * Pixel distance ll_container slides on enter and exit; it is computed once in initView, so
     * later changes to mItems do not update it.
     */
    private int viewHeight;
    /**
     * Set by the first dismiss call so that repeated calls while the exit animation runs return at
     * once.
     */
    private boolean isExiting;

    private DialogAdapter adapter;

    public DialogBottomSpaceList(Context context, String str, List<Item> list, OnDialogItemClickListener listener) {
        super(context, R.style.Dialog);
        this.mItems = list;
        this.mListener = listener;
        // initView must run first, because registerListener attaches listeners to mCancel and
        // mListView, which initView looks up.
        initView(str);
        registerListener();
    }

    private void initView(String str) {
        setContentView(R.layout.dialog_space_list);
        Window window = this.getWindow();
        // A full-width, full-height window with bottom gravity lets the layout decide where the
        // list sits and lets rl_content receive taps outside it.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        ll_container = findViewById(R.id.ll_container);

        mCancel = (TextView) findViewById(R.id.tv_cancel_dialog);
        mCancel.setText(str);
        mListView = (ListView) findViewById(R.id.lv_content_dialog);
        adapter = new DialogAdapter();
        mListView.setAdapter(adapter);

        // Screen height minus n+2 rows of 55dp and 10dp more; e.g. 3 items, a 2000px screen, dp2px
        // giving 165 and 30: 2000 - (165*5 + 30) = 1145.
        viewHeight = screenHeight - (ScreenUtil.dp2px(55f) * (mItems.size() + 2) + ScreenUtil.dp2px(10f));

        // Tapping rl_content closes through the animated dismiss below.
        findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A null or empty title is ignored; the header is disabled and not clickable, but it still
     * takes list position 0.
     */
    public void addTitle(String str) {
        if (TextUtils.isEmpty(str)) return;
        isNeedTitle = true;
        View headView = View.inflate(getContext(), R.layout.dialog_list_headview, null);
        TextView tv_title = headView.findViewById(R.id.tv_title_dialog);
        headView.setEnabled(false);
        headView.setClickable(false);
        mListView.addHeaderView(headView);
        tv_title.setText(str);
    }

    private void registerListener() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The listener is called before dismiss, and dismiss then calls onCancel too, so a
        // selection reports both callbacks.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    if (isNeedTitle) {//需要添加标题时
                        // With a header, position p maps to item p-1 (position 1 → item 0);
                        // position 0 and anything past the last item are dropped.
                        if (position - 1 >= 0 && position < mItems.size() + 1) {
                            // A disabled item neither notifies the listener nor closes the dialog.
                            if (mItems.get(position - 1).enable) {
                                mListener.onDialogItemClick(mItems.get(position - 1), position - 1);
                                dismiss();
                            }
                        }
                    } else {
                        if (mItems.get(position).enable) {
                            mListener.onDialogItemClick(mItems.get(position), position);
                            dismiss();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        // super.show throws BadTokenException when the owning window is gone; it is logged and no
        // animation starts.
        try {
            super.show();
            // X stays at a fixed 1px while Y moves from viewHeight up to 0 over 300ms.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, 1f, Animation.ABSOLUTE,
                    1f, Animation.ABSOLUTE, viewHeight,
                    Animation.ABSOLUTE, 0f);

            animation.setDuration(300);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            ll_container.startAnimation(animation);
        } catch (WindowManager.BadTokenException e) {
            LogUtils.i("创建弹窗失败，Activity已销毁");
        }
    }

    @Override
    public void dismiss() {
        if (isExiting) return;
        isExiting = true;
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 1f, Animation.ABSOLUTE,
                1f, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, viewHeight);
        animation.setDuration(300);
        // fillAfter holds the container at its end offset until the window is removed, so it does
        // not jump back.
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The framework dismiss runs only once the slide-out has finished.
                DialogBottomSpaceList.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_container.startAnimation(animation);
        // onCancel fires as the exit animation starts, not after the window is gone.
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    /**
     * onCancel is called on every close, including after a selection.
     */
    public interface OnDialogItemClickListener {
        abstract void onDialogItemClick(Item item, int position);

        abstract void onCancel();
    }

    /**
     * Row data: title is shown, itemId is passed to the listener unchanged, enable controls clicks
     * and colour.
     */
    public static class Item {
        public String title;
        public long itemId;
        public boolean enable;
        public int textColor;

        public Item(String title, long id) {
            this(title, id, true);
        }

        public Item(String title, long id, boolean enable) {
            // Colour resource used when the caller gives none.
            this(title, id, enable, R.color.c_242323);
        }

        public Item(String title, long id, int textColor) {
            this(title, id, true, textColor);
        }

        public Item(String title, long id, boolean enable, int textColor) {
            this.title = title;
            this.itemId = id;
            this.enable = enable;
            // The textColor argument is a resource id; the resolved colour from AppUtils.getColor
            // is what gets stored.
            this.textColor = AppUtils.getColor(textColor);
        }
    }

    public class DialogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the row position, not Item.itemId.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // Recycled rows reuse their ViewHolder tag instead of inflating the layout again.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(getContext(), R.layout.dialog_list_item, null);
                viewHolder.item = (TextView) view.findViewById(R.id.tv_content_dialog_item);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.item.setText(mItems.get(position).title);
            viewHolder.item.setEnabled(mItems.get(position).enable);
            if (mItems.get(position).enable) {
                viewHolder.item.setTextColor(mItems.get(position).textColor);
            } else {
                // Disabled rows use a fixed light grey in place of their own colour.
                viewHolder.item.setTextColor(Color.parseColor("#cccccc"));
            }
            return view;
        }
    }

    static class ViewHolder {
        TextView item;
    }
}
