/*
 * Shows a user's nickname next to a badge image, both styled from dress-up items looked up in
 * DressUpManager. The two-argument constructor reads text size, weight, color and badge size from
 * XML attributes, and initView applies them once. setDressBean sets the badge and then the
 * nickname style. setBadge chooses between an SVGA animation and a static image, and setColorName
 * passes a colored-nick type and color to the name view.
 */
package com.belvolio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.room.utils.SVGAUtils;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;
import com.opensource.svgaplayer.SVGAImageView;

public class UserNameView extends LinearLayout {
    private NikeNameTextView tv_name;
    private SVGAImageView ivBadge;
    private int textSize;
    private int textStyle;
    private int imageSize;
    private int textColor;

    /**
     * Fields keep their Java default of 0 here, not the attribute defaults, so initView applies
     * text size 0, color 0, normal weight and badge size 0.
     */
    public UserNameView(Context context) {
        super(context);
        initView(context);
    }

    public UserNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray storedAttributes = context.obtainStyledAttributes(attrs, R.styleable.UserNameView);
        // The text size is passed to setTextSize as sp, a text style of 1 means bold, and the
        // badge size is in dp.
        textSize = storedAttributes.getInt(R.styleable.UserNameView_nameTextSize, 16);
        textStyle = storedAttributes.getInt(R.styleable.UserNameView_nameTextStyle, 0);
        imageSize = storedAttributes.getInt(R.styleable.UserNameView_badgeSize, 30);
        // Default is opaque white.
        textColor = storedAttributes.getColor(R.styleable.UserNameView_nameTextColor, 0xffffffff);
        storedAttributes.recycle();
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_name, this);
        tv_name = findViewById(R.id.tv_name);
        ivBadge = findViewById(R.id.iv_badge);
        tv_name.setTextSize(textSize);
        tv_name.setTextColor(textColor);
        if (textStyle == 1) {
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        ViewGroup.LayoutParams layoutParams = ivBadge.getLayoutParams();
        // When the badge has no layout params, the size from the layout is kept.
        if (layoutParams != null) {
            layoutParams.height = ScreenUtil.dp2px(imageSize);
            layoutParams.width = ScreenUtil.dp2px(imageSize);
            ivBadge.setLayoutParams(layoutParams);
        }
    }

    public void setName(String nickName) {
        tv_name.setText(nickName);
        tv_name.setVisibility(NikeNameTextView.VISIBLE);
    }

    /**
     * Any type other than "badge" is treated as a colorful nickname id.
     */
    public void setType(String type, int id, boolean hasAnim) {
        if ("badge".equals(type)) {
            setBadge(id, hasAnim);
        } else {
            setColorName(id);
        }
    }

    /**
     * The bean must be non-null, and hasRing is passed as the animation flag to both the badge and
     * setType. The colour nick id goes through setType, which routes it to setColorName, and then
     * through setColorName directly.
     */
    public void setDressBean(DressUpBean bean, boolean hasRing) {
        setBadge(bean.getBadgeId(), hasRing);
        setType("colorfulNick", bean.getColourNickId(), hasRing);
        setColorName(bean.getColourNickId());
    }

    private void setColorName(int colourNickId) {
        // An id with no match leaves the name's current style and visibility unchanged.
        ColorNickItemBean colorName = DressUpManager.getColorNameById(colourNickId);
        if (colorName != null) {
            int type = colorName.getType();
            tv_name.setVisibility(VISIBLE);
            tv_name.setType(type, colorName.getColor());
        }
    }

    /**
     * Shows the badge for an id, or makes it INVISIBLE so it still keeps its space. With hasSvga,
     * a resource ending in "svga" is animated. Otherwise the static image is shown, and the badge
     * is hidden when no image is set.
     */
    public void setBadge(int id, boolean hasSvga) {
        BadgeItemBean badge = DressUpManager.getBadgeById(id);
        // Reset before the lookup so that a miss leaves the badge hidden rather than showing the
        // previous one.
        ivBadge.setVisibility(INVISIBLE);
        if (badge != null) {
            ivBadge.setVisibility(VISIBLE);
            if (hasSvga) {
                String image = badge.getImage();
                String resource = badge.getResource();
                if (TextUtils.isEmpty(resource)) {
                    ImageUtil.displayWithCorner(ivBadge, UrlManager.getRealHeadPath(image), 0, 0);
                } else {
                    if (resource.endsWith("svga")) {
                        // The raw resource goes to SVGAUtils, while static images are resolved
                        // through getRealHeadPath first.
                        SVGAUtils.displayBadgeAnim(ivBadge, resource, true);
                    } else {
                        ImageUtil.displayWithCorner(ivBadge, UrlManager.getRealHeadPath(image), 0, 0);
                    }
                }
            } else {
                String image = badge.getImage();
                if (TextUtils.isEmpty(image)) {
                    ivBadge.setVisibility(INVISIBLE);
                } else {
                    ImageUtil.displayWithCorner(ivBadge, UrlManager.getRealHeadPath(image), 0, 0);
                }
            }
        } else {
            ivBadge.setVisibility(INVISIBLE);
        }
    }
}
