/*
 * Toolbar view with a back button, title, subtitle, text or icon menu, background and divider
 * line, plus setters to restyle them. It finds its hosting Activity by unwrapping the context and
 * inflates only when one is found. It then applies the style and title XML attributes and sends
 * back clicks to the Activity. Menu clicks go to consumers supplied by callers.
 */
package com.belvolio.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

public class BaseToolBar extends FrameLayout implements io.reactivex.functions.Consumer<View> {
    /**
     * Style codes accepted by setStyle and by the style XML attribute.
     */
    public static final short STYLE_BG_TRAN_FONT_WHITE =0;
    public static final short STYLE_BG_WHITE_FONT_BLACK =1;
    /**
     * Hosting Activity found in initView; null when the context chain holds none.
     */
    private Activity activity;
    private View toolBarBg;
    private ImageView toolBarBack;
    private TextView toolBarTitle;
    private TextView toolBarSubTitle;
    private TextView toolBarMenu;
    private ImageView toolBarMenuIcon;
    private View toolBarLine;

    public BaseToolBar(Context context) {
        super(context);
        initView(context,null);
    }

    public BaseToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public BaseToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context,AttributeSet attrs) {
        // Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
        // wrapper.
        Context base = context;
        while (base instanceof ContextWrapper) {
            if (base instanceof Activity) {
                activity = (Activity) base;
                break;
            }
            base = ((ContextWrapper) base).getBaseContext();
        }

        // Without an Activity nothing is inflated and the view fields stay null, so the setters
        // below, which use them, need an Activity context.
        if (activity==null)return;

        LayoutInflater inflater = activity.getLayoutInflater();
        // Attaching to this view makes the lookups below search the toolbar's own children.
        View view = inflater.inflate(R.layout.base_toolbar,this,true);
        toolBarBg = view.findViewById(R.id.toolBarBg);
        toolBarBack = view.findViewById(R.id.toolBarBack);
        toolBarTitle = view.findViewById(R.id.toolBarTitle);
        toolBarSubTitle = view.findViewById(R.id.toolBarSubTitle);
        toolBarMenu = view.findViewById(R.id.toolBarMenu);
        toolBarMenuIcon = view.findViewById(R.id.toolBarMenuIcon);
        toolBarLine = view.findViewById(R.id.toolBarLine);

        if(attrs!=null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseToolBar, 0, 0);
            for(int i = 0;i < typedArray.getIndexCount();i++){
                int myAttr = typedArray.getIndex(i);
                // attribute 0 is the style, attribute 1 the title
                if(myAttr == 0){
                    // The default 1 selects the white-background, black-font style.
                    int style = typedArray.getInt(myAttr, 1);
                    setStyle(style);
                }else if(myAttr == 1){
                    String title = typedArray.getString(myAttr);
                    setTitle(title);
                }
            }
            // Returns the TypedArray to the system; it must not be read after this.
            typedArray.recycle();
        }



       // Only the back button routes clicks to accept; menu clicks use the caller's consumer.
       RxViewUtils.setOnClickListeners(toolBarBack,this);


    }



    @Override
    public void accept(View view) throws Exception {
        if(view.getId() == R.id.toolBarBack){
            // Skips the back press when the Activity is already finishing.
            if(activity != null && !activity.isFinishing()){
                activity.onBackPressed();
            }
        }
    }

    public void setTitle(String title){
        // Null and empty titles both clear the text.
        if (TextUtils.isEmpty(title)){
            toolBarTitle.setText("");
        }else {
            toolBarTitle.setText(title);
        }
    }
    public void setTitle(int res){
        // 0 is treated as no resource and clears the title instead of being passed to setText.
        if(res==0){
            toolBarTitle.setText("");
        }else {
            toolBarTitle.setText(res);
        }
    }

    public View getTitleView() {
        return toolBarTitle;
    }

    public void setSubTitle(String title){
        // An empty subtitle hides the view rather than leaving blank space.
        if (TextUtils.isEmpty(title)){
            toolBarSubTitle.setVisibility(GONE);
        }else {
            toolBarSubTitle.setVisibility(VISIBLE);
            toolBarSubTitle.setText(title);
        }
    }

    public void setTitleColor(int res){
        toolBarTitle.setTextColor(AppUtils.getColor(res));
    }
    public void setSubTitleColor(int res){
        toolBarSubTitle.setTextColor(AppUtils.getColor(res));
    }
    public void setTitleSize(int size){
        toolBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }
    public void setBackgroundToolbar(int res){
        toolBarBg.setBackgroundColor(AppUtils.getColor(res));
    }

    public void setMenu(String text, io.reactivex.functions.Consumer<View> consumer){
        toolBarMenu.setText(text);
        // The text menu and the menu icon are shown one at a time: setting one hides the other.
        toolBarMenuIcon.setVisibility(GONE);
        toolBarMenu.setVisibility(VISIBLE);
        RxViewUtils.setOnClickListeners(toolBarMenu,consumer);
    }
    /**
     * Keeps whatever click listener the menu already had.
     */
    public void setMenu(String text){
        toolBarMenu.setText(text);
        toolBarMenuIcon.setVisibility(GONE);
        toolBarMenu.setVisibility(VISIBLE);
    }
    public void setMenuIcon(int res,Consumer<View> consumer){
        toolBarMenuIcon.setImageResource(res);
        toolBarMenuIcon.setVisibility(VISIBLE);
        toolBarMenu.setVisibility(GONE);

        RxViewUtils.setOnClickListeners(toolBarMenuIcon,consumer);
    }
    public void setMenuSize(int size){
        toolBarMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }
    public void setMenuColor(int res){
        toolBarMenu.setTextColor(AppUtils.getColor(res));
    }

    public void hideBack(){
        toolBarBack.setVisibility(GONE);
    }
    public void setLineColor(int res){
        toolBarLine.setBackgroundColor(AppUtils.getColor(res));
    }
    public void setBackIcon(int res){
        toolBarBack.setImageResource(res);
    }
    public void hideLine(){
        // INVISIBLE keeps the line's space in the layout, unlike the GONE used elsewhere.
        toolBarLine.setVisibility(View.INVISIBLE);
    }
    public void showLine(){
        toolBarLine.setVisibility(View.VISIBLE);
    }

    /**
     * Fades only the background and line; title and menu keep their alpha.
     */
    public void setToolBarAlpha(float alpha){
        toolBarLine.setAlpha(alpha);
        toolBarBg.setAlpha(alpha);
    }
    public void setTitleAlpha(float alpha){
        toolBarTitle.setAlpha(alpha);
        toolBarSubTitle.setAlpha(alpha);
    }
    public void setMenuEnable(boolean enable){
        toolBarMenu.setEnabled(enable);
    }
    public void setMenuEnableColor(int res){
        // res is read as a color state list, so the menu color can differ between the enabled and
        // disabled states set by setMenuEnable.
        ColorStateList stateList = getResources().getColorStateList(res);
        toolBarMenu.setTextColor(stateList);
    }
    public void setStyle(int style){
        switch (style){
            case STYLE_BG_TRAN_FONT_WHITE:
                toolBarBack.setImageResource(R.drawable.icon_title_bar_back);
                toolBarTitle.setTextColor(AppUtils.getColor(R.color.c_ffffff));
                toolBarSubTitle.setTextColor(AppUtils.getColor(R.color.c_ffffff));
                toolBarMenu.setTextColor(AppUtils.getColor(R.color.c_ffffff));
                // The transparent style hides the line; the other style recolors it but does not
                // show it again, so showLine is needed after a hide.
                toolBarLine.setVisibility(GONE);
                break;
            case STYLE_BG_WHITE_FONT_BLACK:
            // Any unknown value falls through to the white-background, black-font style.
            default:
                toolBarBack.setImageResource(R.drawable.ic_back_black);
                toolBarTitle.setTextColor(AppUtils.getColor(R.color.c_242323));
                toolBarSubTitle.setTextColor(AppUtils.getColor(R.color.c_242323));
                toolBarMenu.setTextColor(AppUtils.getColor(R.color.c_242323));
                toolBarLine.setBackgroundColor(AppUtils.getColor(R.color.c_line_color_black));
                break;
        }
    }
    public void hideMenu(){
        toolBarMenu.setVisibility(GONE);
    }
    public void showMenu(){
        toolBarMenu.setVisibility(VISIBLE);
    }
}
