/*
 * Full-screen, non-cancelable confirmation dialog that previews a dress-up goods item together
 * with a friend's avatar and name, then reports the confirmed item through BuyListener. initView
 * binds the views and buttons. setDressBean relies on those bound views: it stores the item, picks
 * border and expiry backgrounds from its star level, resolves the goods name and icon from
 * DressUpManager by goods type, and dresses the friend's head and name. The confirm button hands
 * the stored item to the listener before dismissing, while cancel only dismisses.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.widget.MarqueeTextView;
import com.belvolio.user.adapter.DressUpAdapter;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.StarsLevelView;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.view.dialog.CommonDialog;

public class GiveingDressUpDialog extends CommonDialog {


    private ImageView mClBorder;
    private ImageView mIvBg;
    private MarqueeTextView mTvGiftName;
    private StarsLevelView star_view;
    private NikeNameTextView tv_name_view;
    private TextView tv_goods_name;
    private NikeNameTextView tvUserName;
    private UserHeadImage mIvIcon;
    private UserHeadImage head_view;
    private TextView tv_goods_date;
    private TextView mTvSureButton;
    private TextView mTvCancelButton;
    /**
     * Item from the latest setDressBean call; it stays null until then, and while it is null the
     * confirm button skips the listener.
     */
    private GoodsBean specialBeansBean;
    private BuyListener listener;
    public GiveingDressUpDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the dialog content extend under transparent status and navigation bars while
        // keeping the layout stable.
        Window window = this.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected View createContentView(ViewGroup viewGroup) {
        // Inflated without a parent, so the root view's layout_ attributes from the XML are not
        // applied here.
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_give, null, false);
    }

    /**
     * Border backgrounds indexed by star level minus one; entry 0 repeats the level-2 drawable, so
     * it doubles as the fallback for out-of-range levels.
     */
    private int[] levelBgRes=new int[]{
            R.drawable.bg_goods_name_sel_level2,
            R.drawable.bg_goods_name_sel_level2,
            R.drawable.bg_goods_name_sel_level3,
            R.drawable.bg_goods_name_sel_level4,
            R.drawable.bg_goods_name_sel_level5,
            R.drawable.bg_goods_name_sel_level6,
    };
    @Override
    protected void initView() {
        mIvBg = findViewById(R.id.iv_bg);
        mTvGiftName = findViewById(R.id.tv_gift_name);
        star_view=findViewById(R.id.star_view);
        tv_name_view=findViewById(R.id.tv_name_view);
        tv_goods_name=findViewById(R.id.tv_goods_name);
        tvUserName=findViewById(R.id.tv_user_name);
        mIvIcon=findViewById(R.id.iv_icon);
        head_view = findViewById(R.id.head_view);
        mClBorder=findViewById(R.id.cl_border);
        tv_goods_date=findViewById(R.id.tv_goods_date);
        mTvSureButton = findViewById(R.id.tv_sure_button);
        mTvCancelButton = findViewById(R.id.tv_cancel_button);
        // Outside taps and back presses do not close the dialog, so only the two buttons dismiss
        // it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mTvCancelButton.setOnClickListener(v -> dismiss());
        // Dismisses even when no listener or item is set, so confirm never leaves the dialog open.
        mTvSureButton.setOnClickListener(v -> {
            if(listener!=null&&specialBeansBean!=null){
                listener.onBuy(specialBeansBean);
            }
            dismiss();
        });
    }

    /**
     * A null bean returns without touching any view; the views are bound in initView, so this must
     * run after it. When userBean is null, the friend's head and name are left as they were.
     */
    public void setDressBean(GoodsBean bean, FriendInfoBean userBean){
        if(bean==null){
            return;
        }
        specialBeansBean=bean;
        // Example: star 4 selects levelBgRes[3], the level-4 border, while star 1, 0 or 7 falls
        // back to entry 0.
        if(bean.getStarLeval()>=2&&bean.getStarLeval()<=6){
            mClBorder.setImageResource(levelBgRes[bean.getStarLeval()-1]);
        }else{
            mClBorder.setImageResource(levelBgRes[0]);
        }
        star_view.setStartCount(bean.getStarLeval());
        tv_goods_date.setText(DressUpAdapter.getDays(bean.getExpireDay()));
        tv_goods_date.setBackgroundResource(getDaysBg(bean.getStarLeval()));
        String type = bean.getGoodsType();
        if(!TextUtils.isEmpty(type)){
            // Unrecognised types leave the name and icon untouched. headPendant and dynamicHead
            // pass the goods id in different argument positions of setHeadData, while car and
            // badge pass an image path, and only when the item is found.
            switch (type){
                case "headPendant":
                    HeadPendantItemBean itemBean = DressUpManager.getPendantById(bean.getGoodsId());
                    if(itemBean!=null){
                        tv_goods_name.setText(itemBean.getGoodsName());
                    }
                    mIvIcon.setHeadData("",bean.getGoodsId(),0);
                    break;
                case "dynamicHead":
                    DynamicHeadItemBean dynamicHeadItemBean = DressUpManager.getDynamicHeadById(bean.getGoodsId());
                    if(dynamicHeadItemBean!=null){
                        tv_goods_name.setText(dynamicHeadItemBean.getGoodsName());
                    }
                    mIvIcon.setHeadData("",0,bean.getGoodsId());
                    break;
                // Previews the colored nickname on the signed-in user's own nickname, not on the
                // friend's name.
                case "colorfulNick":
                    ColorNickItemBean itemBean1 = DressUpManager.getColorNameById(bean.getGoodsId());
                    if(itemBean1!=null){
                        tv_goods_name.setText(itemBean1.getGoodsName());
                        tv_name_view.setVisibility(View.VISIBLE);
                        tv_name_view.setText(UserManager.getInstance().getUserBean().nickName);
                        tv_name_view.setType(itemBean1.getType(),itemBean1.getColor());
                    }
                    mIvIcon.setHeadData("",0,0);
                    break;
                case "car":
                    CarItemBean itemBean2 = DressUpManager.getCarById(bean.getGoodsId());
                    if(itemBean2!=null){
                        tv_goods_name.setText(itemBean2.getCarName());
                        String iconPath = itemBean2.getImage();
                        mIvIcon.setHeadData(iconPath,0,0);
                    }
                    break;
                case "badge":
                    BadgeItemBean itemBean3 = DressUpManager.getBadgeById(bean.getGoodsId());
                    if(itemBean3!=null){
                        tv_goods_name.setText(itemBean3.getGoodsName());
                        String imagePath = itemBean3.getImage();
                        mIvIcon.setHeadData(imagePath,0,0);
                    }
                    break;
            }
        }
        if(userBean!=null) {
            // Falls back to an empty DressUpBean so the head and name still render without dress
            // data; headPicImage and sex are written onto whichever bean is used.
            DressUpBean dressBean = userBean.getDressBean();
            if (dressBean == null) {
                dressBean = new DressUpBean();
            }
            dressBean.headPicImage = userBean.getHeadPicUrl();
            dressBean.sex = userBean.getSex();
            head_view.setHeadData(dressBean, true);
            tvUserName.setDressBean(dressBean);
            tvUserName.setText(userBean.getName());
        }
    }

    public BuyListener getListener() {
        return listener;
    }

    public void setListener(BuyListener listener) {
        this.listener = listener;
    }

    /**
     * 0 or 30 and above give level1, 7 to 29 give level2, and everything else, including 1 to 6
     * and negatives, gives level3; for example, 5 gives level3.
     */
    public int getDaysBg(int star_count) {
        if (star_count == 0 || star_count >= 30) {
            return R.drawable.shape_goods_days_level1;
        } else if (star_count >= 7) {
            return R.drawable.shape_goods_days_level2;
        } else {
            return R.drawable.shape_goods_days_level3;
        }
    }

    /**
     * Receives the exact GoodsBean stored by setDressBean when the confirm button is tapped.
     */
    public interface BuyListener {
        void onBuy(GoodsBean itemBean);
    }
}
