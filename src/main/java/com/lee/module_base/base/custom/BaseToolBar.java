/*
 * A custom toolbar that inflates its own layout into itself, but only when it is created with an
 * Activity context; that Activity also receives back-button clicks. XML attributes for style and
 * title are applied during construction. Afterwards callers change the title, subtitle, menu, line
 * and colours through the public setters. Those setters need the child views, which are looked up
 * only after that inflation, so this view must be created from an Activity. It implements
 * Consumer<View> so it can serve as its own click handler for the back button.
 */
package com.lee.module_base.base.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.lee.module_base.R;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

/**
 * <p>Des:工具栏
 */
public class BaseToolBar extends FrameLayout implements Consumer<View> {

    /**
     * 风格：透明背景，白色字
     */
    public static final short STYLE_BG_TRAN_FONT_WHITE = 0;

    /**
     * 风格：白色背景，黑色字
     */
    public static final short STYLE_BG_WHITE_FONT_BLACK = 1;


    /**
     * A separate background view, so background colour and alpha can change without fading the
     * title or buttons.
     */
    private View toolBarBg;
    /**
     * Stays null unless the constructing context is an Activity; it serves as both the layout
     * inflater and the target of back presses.
     */
    private Activity activity;
    private ImageView toolBarBack;
    private TextView toolBarTitle;
    private TextView toolBarSubTitle;
    private TextView toolBarMenu;
    private ImageView toolBarMenuIcon;
    private View toolBarLine;


    /**
     * When built from code there are no XML attributes, so the title and style keep the layout's
     * defaults.
     */
    public BaseToolBar(Context context) {
        super(context);
        initView(context, null);
    }

    public BaseToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BaseToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        // 获取宿主Activity
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        // 获取容器并填充子控件
        if (activity == null) {
            // Returning here leaves every child view field null, so later setter calls have
            // nothing to act on.
            return;
        }
        //注意一旦这个填充告一段落，我们的布局就被挂在了上面，所以下面的获取控件就是获取给自己的控件
        View view = activity.getLayoutInflater().inflate(R.layout.base_toolbar, this, true);

        // 获取相关控件
        toolBarBg = view.findViewById(R.id.toolBarBg);
        toolBarBack = view.findViewById(R.id.toolBarBack);
        toolBarTitle = view.findViewById(R.id.toolBarTitle);
        toolBarSubTitle = view.findViewById(R.id.toolBarSubTitle);
        toolBarMenu = view.findViewById(R.id.toolBarMenu);
        toolBarMenuIcon = view.findViewById(R.id.toolBarMenuIcon);
        toolBarLine = view.findViewById(R.id.toolBarLine);

        // 如果有相关属性，设置标题和主题
        if (attrs != null) {
            // The defStyleAttr given to the three-argument constructor is not forwarded; zero is
            // passed for both default style arguments.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseToolBar, 0, 0);
            // getIndexCount covers only the attributes actually present, so unset ones are
            // skipped. The order of style and title does not matter, because setStyle never
            // touches the title text.
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int local = typedArray.getIndex(i);
                if (local == R.styleable.BaseToolBar_style) {
                    // Any value other than 0 selects the dark-text look in setStyle, including
                    // values beyond 1.
                    setStyle(typedArray.getInt(local, STYLE_BG_WHITE_FONT_BLACK));
                } else if (local == R.styleable.BaseToolBar_title) {
                    // getString can return null; setTitle(String) turns null into an empty title.
                    setTitle(typedArray.getString(local));
                }
            }
            //注意回收
            typedArray.recycle();
        }
        // 设置回退
        RxViewUtils.setOnClickListeners(toolBarBack, this);
    }

    @Override
    public void accept(View view) throws Exception {
        // 回退事件
        if (view.getId() == R.id.toolBarBack) {
            // The isFinishing check stops a back press from reaching an Activity that is already
            // closing.
            if (activity != null && !activity.isFinishing()) {
                activity.onBackPressed();
            }
        }
    }

    // ----------------------------------------对外提供API----------------------------------------

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        // isEmpty treats null and "" alike, so both clear the title instead of passing null to the
        // TextView.
        if (TextUtils.isEmpty(title)) {
            toolBarTitle.setText("");
        } else {
            toolBarTitle.setText(title);
        }
    }

    /**
     * 设置标题
     *
     * @param stringRes 标题
     */
    public void setTitle(@StringRes int stringRes) {
        // Resource id 0 is never valid, so it is used to mean "no title".
        if (stringRes == 0) {
            toolBarTitle.setText("");
        } else {
            toolBarTitle.setText(stringRes);
        }
    }

    /**
     * 获取标题View
     *
     */
    public View getTitleView() {
        return toolBarTitle;
    }

    public void setSubTitle(String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            // An empty subtitle is hidden with GONE, so it takes up no space; a non-empty one
            // makes it visible again.
            toolBarSubTitle.setVisibility(View.GONE);
        } else {
            toolBarSubTitle.setVisibility(View.VISIBLE);
            toolBarSubTitle.setText(subTitle);
        }
    }

    /**
     * 设置标题颜色
     */
    public void setTitleColor(int colorRes) {
        // colorRes is a colour resource id that AppUtils.getColor resolves, not a packed ARGB
        // value.
        toolBarTitle.setTextColor(AppUtils.getColor(colorRes));
    }

    /**
     * 设置副标题颜色
     */
    public void setSubTitleColor(int colorRes) {
        toolBarSubTitle.setTextColor(AppUtils.getColor(colorRes));
    }

    /**
     * 设置标题字体大小
     */
    public void setTitleSize(int size) {
        // The size is read as sp, so it scales with the user's font setting.
        toolBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 修改工具栏背景颜色，背景为View
     *
     */
    public void setBackgroundToolbar(int colorRes) {
        toolBarBg.setBackgroundColor(AppUtils.getColor(colorRes));
    }

    /**
     * 设置menu
     */
    public void setMenu(String tvMenu, Consumer<View> righMenuClickEvent) {
        // Text menu and icon menu are mutually exclusive; showing one hides the other.
        toolBarMenu.setText(tvMenu);
        toolBarMenuIcon.setVisibility(View.GONE);
        toolBarMenu.setVisibility(View.VISIBLE);
        RxViewUtils.setOnClickListeners(toolBarMenu, righMenuClickEvent);
    }

    /**
     * 设置menu
     */
    public void setMenu(String tvMenu) {
        // Only shows the text; this overload binds no click handler.
        toolBarMenu.setText(tvMenu);
        toolBarMenuIcon.setVisibility(View.GONE);
        toolBarMenu.setVisibility(View.VISIBLE);
    }

    /**
     * 显示一个icon
     */
    public void setMenuIcon(@DrawableRes int resId, Consumer<View> righMenuClickEvent) {
        toolBarMenuIcon.setImageResource(resId);
        toolBarMenuIcon.setVisibility(View.VISIBLE);
        toolBarMenu.setVisibility(GONE);
        RxViewUtils.setOnClickListeners(toolBarMenuIcon, righMenuClickEvent);
    }

    /**
     * 设置menu的字体大小
     */
    public void setMenuSize(int size) {
        toolBarMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 设置menu的字体颜色
     */
    public void setMenuColor(int colorRes) {
        toolBarMenu.setTextColor(AppUtils.getColor(colorRes));
    }

    /**
     * 隐藏返回键
     */
    public void hideBack() {
        toolBarBack.setVisibility(GONE);
    }

    /**
     * 分割线颜色
     */
    public void setLineColor(int colorRes) {
        toolBarLine.setBackgroundColor(AppUtils.getColor(colorRes));
    }

    /**
     * 返回键图标
     */
    public void setBackIcon(@DrawableRes int resId) {
        toolBarBack.setImageResource(resId);
    }


    /**
     * 隐藏分割线
     */
    public void hideLine() {
        // INVISIBLE keeps the line's space in the layout, unlike the GONE used by setStyle(0).
        toolBarLine.setVisibility(INVISIBLE);
    }

    /**
     * 显示分割线
     */
    public void showLine() {
        // Also restores the line after setStyle(0) has set it to GONE.
        toolBarLine.setVisibility(VISIBLE);
    }


    /**
     * 设置透明度
     */
    public void setToolBarAlpha(float alpha) {
        // Only the line and background fade; title, back button and menu keep their own alpha,
        // which setTitleAlpha handles for the two titles.
        toolBarLine.setAlpha(alpha);
        toolBarBg.setAlpha(alpha);
    }

    /**
     * titlebar标题的透明度
     */
    public void setTitleAlpha(float alpha) {
        toolBarTitle.setAlpha(alpha);
        toolBarSubTitle.setAlpha(alpha);
    }

    /**
     * Affects the text menu only; pair it with setMenuEnableColor so the disabled state shows a
     * different colour.
     */
    public void setMenuEnable(boolean enable) {
        toolBarMenu.setEnabled(enable);
    }

    public void setMenuEnableColor(int colorRes) {
        // colorRes should be a colour or selector resource so the enabled and disabled states can
        // map to different colours.
        ColorStateList colorStateList = getResources().getColorStateList(colorRes);
        toolBarMenu.setTextColor(colorStateList);
    }

    public void setStyle(int style) {
        // Both branches make the background transparent. The dark branch never resets the line's
        // visibility, so after setStyle(0) a later setStyle(1) recolours a line that stays hidden
        // until showLine is called.
        if (style != STYLE_BG_TRAN_FONT_WHITE) {
            toolBarBg.setBackgroundColor(AppUtils.getColor(R.color.c_transparent));
            toolBarBack.setImageResource(R.drawable.ic_back_black);
            toolBarTitle.setTextColor(AppUtils.getColor(R.color.c_242323));
            toolBarSubTitle.setTextColor(AppUtils.getColor(R.color.c_242323));
            toolBarMenu.setTextColor(AppUtils.getColor(R.color.c_242323));
            toolBarLine.setBackgroundColor(AppUtils.getColor(R.color.c_line_color_black));
        } else {
            toolBarBg.setBackgroundColor(AppUtils.getColor(R.color.c_transparent));
            toolBarBack.setImageResource(R.drawable.icon_title_bar_back);
            toolBarTitle.setTextColor(AppUtils.getColor(R.color.c_ffffff));
            toolBarSubTitle.setTextColor(AppUtils.getColor(R.color.c_ffffff));
            toolBarMenu.setTextColor(AppUtils.getColor(R.color.c_ffffff));
            toolBarLine.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏右侧布局
     */
    public void hideMenu() {
        // The menu icon set by setMenuIcon is not affected.
        toolBarMenu.setVisibility(View.GONE);
    }

    /**
     * 显示右侧布局
     */
    public void showMenu() {
        // Shows the text view even if setMenuIcon hid it; the icon stays visible as well.
        toolBarMenu.setVisibility(View.VISIBLE);
    }

}
