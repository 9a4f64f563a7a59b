/*
 * Draws a user avatar as a circular image together with a pendant frame in an SVGA view. When the
 * pendantSize attribute is non-zero, the frame takes that size and the avatar half of it, so 120
 * px gives a 60 px avatar. The setHeadData overloads choose the avatar source, either a plain head
 * image or a dynamic head looked up in DressUpManager. They then always end in setPendant, which
 * clears, hides, animates or statically shows the frame. The DressUpBean overloads also color the
 * avatar border by sex.
 */
package com.belvolio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.room.utils.SVGAUtils;
import com.lee.module_base.api.bean.staticbean.DynamicHeadItemBean;
import com.lee.module_base.api.bean.staticbean.HeadPendantItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class UserHeadImage extends FrameLayout {
    private CircleImageView mIvHeadPic;
    private SVGAImageView mSvgaHeadPic;
    /**
     * Pixel size from the pendantSize attribute; it stays 0 for the Context-only constructor, so
     * that path keeps the sizes set in the layout.
     */
    private int pendantSize;

    public UserHeadImage(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Only turns the border off; passing true leaves the current border width as it is.
     */
    public void setCircle(boolean isCircle) {
        if (!isCircle) {
            mIvHeadPic.setBorderWidth(0);
        }
    }

    public UserHeadImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray storedAttributes = context.obtainStyledAttributes(attrs, R.styleable.UserHeadImage);
        // A pendant size of 0 keeps the sizes set in the layout.
        pendantSize = storedAttributes.getDimensionPixelSize(R.styleable.UserHeadImage_pendantSize, 0);
        storedAttributes.recycle();
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_head_image, this);
        mIvHeadPic = findViewById(R.id.iv_head_pic);
        mSvgaHeadPic = findViewById(R.id.svag_head_pic);
        if (pendantSize != 0) {
            ViewGroup.LayoutParams layoutParams = mIvHeadPic.getLayoutParams();
            // The int cast truncates, so an odd size such as 121 px gives a 60 px avatar.
            layoutParams.width = (int) (pendantSize * 0.5);
            layoutParams.height = (int) (pendantSize * 0.5);
            mIvHeadPic.setLayoutParams(layoutParams);
        }
        if (pendantSize != 0) {
            ViewGroup.LayoutParams layoutParams = mSvgaHeadPic.getLayoutParams();
            layoutParams.width = pendantSize;
            layoutParams.height = pendantSize;
            mSvgaHeadPic.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows a dynamic head's image as a static picture; id 0, or an id DressUpManager does not
     * know, leaves the avatar as it was.
     */
    public void setHeadData(int headPendantId) {
        if (headPendantId != 0) {
            DynamicHeadItemBean data = DressUpManager.getDynamicHeadById(headPendantId);
            if (data != null) {
                ImageUtil.displayStaticImage(mIvHeadPic, UrlManager.getRealHeadPath(data.getImage()), 0);
            }
        }

    }

    public void setPendant(int headPendantId, boolean hasAnim) {
        // Stopping first, with clear, keeps an earlier animation from running on under a new or
        // removed pendant.
        mSvgaHeadPic.stopAnimation(true);
        if (headPendantId == 0) {
            // Id 0 empties the frame but leaves its visibility as it is, while an unknown id below
            // makes it INVISIBLE.
            mSvgaHeadPic.setImageBitmap(null);
            return;
        }

        HeadPendantItemBean data = DressUpManager.getPendantById(headPendantId);
        if (data != null) {
            mSvgaHeadPic.setVisibility(VISIBLE);
            String resource = data.getResource();
            // The animation is used only when hasAnim is set and the resource ends in svga. Every
            // other case shows the static image through getRealHeadPath, while the svga resource
            // is passed to SVGAUtils without that call.
            if (TextUtils.isEmpty(resource) || !hasAnim) {
                ImageUtil.displayStaticImage(mSvgaHeadPic, UrlManager.getRealHeadPath(data.getImage()), 0);
            } else {
                if (resource.endsWith("svga")) {
                    SVGAUtils.displayBadgeAnim(mSvgaHeadPic, resource, true);
                } else {
                    ImageUtil.displayStaticImage(mSvgaHeadPic, UrlManager.getRealHeadPath(data.getImage()), 0);
                }
            }
        } else {
            mSvgaHeadPic.setVisibility(INVISIBLE);
        }
    }

    public void setHeadData(String headImage, int headPendantId, int dynamicHeadId) {
        setHeadData(headImage, headPendantId, dynamicHeadId, false);
    }

    public void setHeadData(String headImage, int headPendantId, int dynamicHeadId, boolean hasAnim) {
        // A dynamic head id takes priority over headImage. With id 0, a non-empty headImage loads
        // with the default placeholder; otherwise an empty path is loaded with no placeholder.
        if (dynamicHeadId == 0) {
            if (!TextUtils.isEmpty(headImage)) {
                ImageUtil.displayStaticImage(mIvHeadPic, UrlManager.getRealHeadPath(headImage),
                        R.drawable.bg_default_1_1);
            } else {
                ImageUtil.displayStaticImage(mIvHeadPic, "", 0);
            }
        } else {
            setHeadData(dynamicHeadId);
        }
        setPendant(headPendantId, hasAnim);
    }

    public void setHeadData(DressUpBean bean) {
        setHeadData(bean, false);
    }

    public void setHeadData(final DressUpBean bean, boolean hasAnim) {
        if (bean != null) {
            // Sex 1 and 2 pick the boy and girl colors and any other value a transparent one. All
            // three branches set border width 1, so this also undoes setCircle(false).
            if (bean.sex == 1) {
                mIvHeadPic.setBorderWidth(1);
                mIvHeadPic.setBorderColor(getResources().getColor(R.color.color_boy));
            } else if (bean.sex == 2) {
                mIvHeadPic.setBorderWidth(1);
                mIvHeadPic.setBorderColor(getResources().getColor(R.color.color_girl));
            } else {
                mIvHeadPic.setBorderWidth(1);
                mIvHeadPic.setBorderColor(getResources().getColor(R.color.transparent));
            }
            int headPendantId = bean.getHeadPendantId();
            int dynamicHeadId = bean.getDynamicHeadId();
            setHeadData(bean.headPicImage, headPendantId, dynamicHeadId, hasAnim);
        }
    }

    public void setImageResource(int resId) {
        // Hides the pendant; a later setPendant with a known id makes it visible again.
        mSvgaHeadPic.setVisibility(GONE);
        mIvHeadPic.setImageResource(resId);
    }

    public void setBorderColor(int color) {
        mIvHeadPic.setBorderWidth(1);
        mIvHeadPic.setBorderColor(color);
    }

    public void setBorderColor(int borderWidth, int color) {
        mIvHeadPic.setBorderWidth(borderWidth);
        mIvHeadPic.setBorderColor(color);
    }
    public ImageView getHead(){
        return mIvHeadPic;
    }
}
