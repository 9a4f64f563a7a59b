/*
 * Shows up to three medal icons side by side, each paired with a Lottie background that plays the
 * medal/data.json animation when showing the background is switched on. init groups the inflated
 * background and icon views into three slot pairs. Each setter fills slots from index 0 upward,
 * makes them visible, and hides the unused slots from the end. Medal beans are turned into image
 * paths by getRes, while the string setters take paths directly. onMeasure squares every child to
 * the view's own height, and stopAnim halts any running SVGA or Lottie child.
 */
package com.belvolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.room.utils.SVGAUtils;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

public class ThreeMedalView extends ConstraintLayout {
    public static final String BG_RES = "medal/data.json";
    /**
     * Row i is slot i: column 0 holds its Lottie background and column 1 its SVGA icon. The
     * setters cast back to those types by column, so the pairing made in init must keep that
     * layout.
     */
    private ImageView[][] groupSVGImages = new ImageView[3][2];
    private LottieAnimationView ivBg1, ivBg2, ivBg3;
    private SVGAImageView iv1, iv2, iv3;

    /**
     * Read by the setters at fill time, so it must be set before data is applied; setShowBg only
     * stores the flag and does not start or stop backgrounds already playing.
     */
    private boolean isShowBg;
    /**
     * Medals behind the slots for setDatas, setAnimDatas, addData and addDataAnim. For a list of
     * three or fewer this is the caller's own list, so addData appends into it; for a longer list
     * it is a copy of the first three.
     */
    private List<MedalBean> datas;
    public static final int ICON_MARGIN = 3;

    public ThreeMedalView(Context context) {
        super(context);
        init();
    }

    public ThreeMedalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThreeMedalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.merge_three_medal, this);
        ivBg1 = findViewById(R.id.iv_1_bg);
        ivBg2 = findViewById(R.id.iv_2_bg);
        ivBg3 = findViewById(R.id.iv_3_bg);
        iv1 = findViewById(R.id.iv_1);
        iv2 = findViewById(R.id.iv_2);
        iv3 = findViewById(R.id.iv_3);
        // Slot order 0, 1, 2 here is the fill order every setter uses.
        groupSVGImages[0][0] = ivBg1;
        groupSVGImages[0][1] = iv1;
        groupSVGImages[1][0] = ivBg2;
        groupSVGImages[1][1] = iv2;
        groupSVGImages[2][0] = ivBg3;
        groupSVGImages[2][1] = iv3;

    }

    public boolean isShowBg() {
        return isShowBg;
    }

    public void setShowBg(boolean showBg) {
        isShowBg = showBg;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the normal measure pass, every child gets width and height equal to this view's
        // measured height, so each slot is square; a height of 40 px makes all six children 40 by
        // 40. setLayoutParams requests a new layout, so the sizes apply on the following pass.
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            layoutParams.width = height;
            layoutParams.height = height;
            child.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows image paths as static images without touching the datas list. A null list changes
     * nothing, and more than three paths keeps only the first three.
     */
    public void setDatasStr(List<String> datas) {
        if (datas != null) {
            if (datas.size() > 3) {
                datas = new ArrayList<>(datas.subList(0, 3));
            }
            for (int i = 0; i < datas.size(); i++) {
                ImageView[] imageViews = groupSVGImages[i];
                LottieAnimationView iv_bg = (LottieAnimationView) imageViews[0];
                SVGAImageView iv = (SVGAImageView) imageViews[1];
                iv_bg.setVisibility(VISIBLE);
                iv.setVisibility(VISIBLE);
                String res = datas.get(i);
                ImageUtil.displayImage(iv, res, 0);
                if (isShowBg) {
                    iv_bg.setAnimation(BG_RES);
                    iv_bg.playAnimation();
                }
            }

            // Number of empty slots, hidden from the last slot backward. With two paths other is 1
            // and only slot 2 is hidden; with an empty list other is 3 and slots 2, 1 and 0 are
            // all hidden.
            int other = 3 - datas.size();
            if (other > 0) {
                LogUtils.iTag("mydata", "child size:" + getChildCount() + ",other:" + other);
                for (int i = groupSVGImages.length - 1; i >= groupSVGImages.length - other; i--) {
                    ImageView[] imageViews = groupSVGImages[i];
                    LottieAnimationView iv_bg = (LottieAnimationView) imageViews[0];
                    SVGAImageView iv = (SVGAImageView) imageViews[1];
                    iv_bg.setVisibility(GONE);
                    iv.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Same flow as setDatasStr, but paths ending in svga are animated; entries must be non-null
     * because endsWith is called on each.
     */
    public void setAnimDatasStr(List<String> datas) {
        if (datas != null) {
            if (datas.size() > 3) {
                datas = new ArrayList<>(datas.subList(0, 3));
            }
            for (int i = 0; i < datas.size(); i++) {
                ImageView[] imageViews = groupSVGImages[i];
                LottieAnimationView iv_bg = (LottieAnimationView) imageViews[0];
                SVGAImageView iv = (SVGAImageView) imageViews[1];
                iv.setVisibility(VISIBLE);
                iv_bg.setVisibility(VISIBLE);

                String res = datas.get(i);
                if (res.endsWith("svga")) {
                    SVGAUtils.displayBadgeAnim(iv, res, true);
                } else  {
                    ImageUtil.displayImage(iv, res, 0);
                }
                if (isShowBg) {
                    iv_bg.setAnimation(BG_RES);
                    iv_bg.playAnimation();
                }
            }

            int other = 3 - datas.size();
            if (other > 0) {
                LogUtils.iTag("mydata", "child size:" + getChildCount() + ",other:" + other);
                for (int i = groupSVGImages.length - 1; i >= groupSVGImages.length - other; i--) {
                    ImageView[] imageViews = groupSVGImages[i];
                    LottieAnimationView iv_bg = (LottieAnimationView) imageViews[0];
                    SVGAImageView iv = (SVGAImageView) imageViews[1];
                    iv_bg.setVisibility(GONE);
                    iv.setVisibility(GONE);
                }
            }
        }
    }


    /**
     * Replaces the stored medals and shows each as a static image from getRes. Unlike the other
     * list setters, a null list clears the stored list and hides all three slots.
     */
    public void setDatas(List<MedalBean> datas) {
        if (datas != null) {
            if (datas.size() > 3) {
                this.datas = new ArrayList<>(datas.subList(0, 3));
            } else {
                this.datas = datas;
            }
            for (int i = 0; i < this.datas.size(); i++) {
                ImageView[] imageViews = groupSVGImages[i];
                LottieAnimationView iv_bg = (LottieAnimationView) imageViews[0];
                SVGAImageView iv = (SVGAImageView) imageViews[1];
                iv.setVisibility(VISIBLE);
                iv_bg.setVisibility(VISIBLE);

                // getRes returns null for an unknown goods id; the null path is still passed to
                // ImageUtil here, whereas setAnimDatas skips it.
                String res = getRes(this.datas.get(i), false);
                ImageUtil.displayImage(iv, res, 0);
                if (isShowBg) {
                    iv_bg.setAnimation(BG_RES);
                    iv_bg.playAnimation();
                }
            }
            int other = 3 - this.datas.size();
            if (other > 0) {
                LogUtils.iTag("mydata", "child size:" + getChildCount() + ",other:" + other);
                for (int i = groupSVGImages.length - 1; i >= groupSVGImages.length - other; i--) {
                    ImageView[] imageViews = groupSVGImages[i];
                    LottieAnimationView iv_bg = (LottieAnimationView) imageViews[0];
                    SVGAImageView iv = (SVGAImageView) imageViews[1];
                    iv_bg.setVisibility(GONE);
                    iv.setVisibility(GONE);
                }
            }
        } else {
            this.datas = null;
            for (int i = 0; i < groupSVGImages.length; i++) {
                ImageView[] imageViews = groupSVGImages[i];
                LottieAnimationView iv_bg = (LottieAnimationView) imageViews[0];
                SVGAImageView iv = (SVGAImageView) imageViews[1];
                iv_bg.setVisibility(GONE);
                iv.setVisibility(GONE);
            }
        }
    }

    /**
     * Like setDatas, but paths ending in svga are played through SVGAUtils; a null list leaves
     * both the slots and the stored list unchanged.
     */
    public void setAnimDatas(List<MedalBean> datas) {
        if (datas != null) {
            if (datas.size() > 3) {
                this.datas = new ArrayList<>(datas.subList(0, 3));
            } else {
                this.datas = datas;
            }
            for (int i = 0; i < this.datas.size(); i++) {
                ImageView[] imageViews = groupSVGImages[i];
                LottieAnimationView iv_bg = (LottieAnimationView) imageViews[0];
                SVGAImageView iv = (SVGAImageView) imageViews[1];
                iv.setVisibility(VISIBLE);
                iv_bg.setVisibility(VISIBLE);

                String res = getRes(this.datas.get(i), true);
                // A medal with no resolvable path keeps its slot visible with whatever the icon
                // already held.
                if (res != null) {
                    if (res.endsWith("svga")) {
                        SVGAUtils.displayBadgeAnim(iv, res, true);
                    } else {
                        ImageUtil.displayImage(iv, res, 0);
                    }
                }
                if (isShowBg) {
                    iv_bg.setAnimation(BG_RES);
                    iv_bg.playAnimation();
                }
            }

            int other = 3 - this.datas.size();
            if (other > 0) {
                LogUtils.iTag("mydata", "child size:" + getChildCount() + ",other:" + other);
                for (int i = groupSVGImages.length - 1; i >= groupSVGImages.length - other; i--) {
                    ImageView[] imageViews = groupSVGImages[i];
                    LottieAnimationView iv_bg = (LottieAnimationView) imageViews[0];
                    SVGAImageView iv = (SVGAImageView) imageViews[1];
                    iv_bg.setVisibility(GONE);
                    iv.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Appends one medal into the next free slot, which is datas.size() - 1 after the add; with two
     * medals stored, the new one goes to slot 2. Once three are stored, further calls return
     * without change. Slots after the new one keep their current visibility.
     */
    public void addData(MedalBean data) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (datas.size() >= 3) return;
        datas.add(data);
        ImageView[] imageViews = groupSVGImages[datas.size() - 1];
        LottieAnimationView iv_bg = (LottieAnimationView) imageViews[0];
        SVGAImageView iv = (SVGAImageView) imageViews[1];
        iv.setVisibility(VISIBLE);
        iv_bg.setVisibility(VISIBLE);
        String res = getRes(data, false);
        ImageUtil.displayImage(iv, res, 0);
        if (isShowBg) {
            iv_bg.setAnimation(BG_RES);
            iv_bg.playAnimation();
        }
    }

    /**
     * Animated variant of addData: the path goes straight to SVGAUtils.displayBadgeAnim without
     * the svga suffix check, and only the icon is made visible, so the background keeps its
     * current visibility.
     */
    public void addDataAnim(MedalBean data) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (datas.size() >= 3) return;
        datas.add(data);
        ImageView[] imageViews = groupSVGImages[datas.size() - 1];
        LottieAnimationView iv_bg = (LottieAnimationView) imageViews[0];
        SVGAImageView iv = (SVGAImageView) imageViews[1];
        iv.setVisibility(VISIBLE);
        String res = getRes(data, true);
        SVGAUtils.displayBadgeAnim(iv, res, true);
        if (isShowBg) {
            iv_bg.setAnimation(BG_RES);
            iv_bg.playAnimation();
        }

    }

    /**
     * Walks the direct children of this view, stopping each SVGA icon and cancelling each Lottie
     * background that is currently running.
     */
    public void stopAnim() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof SVGAImageView) {
                SVGAImageView imageView = (SVGAImageView) child;
                if (imageView.isAnimating()) {
                    imageView.stopAnimation();
                }
            } else if (child instanceof LottieAnimationView) {
                LottieAnimationView animationView = (LottieAnimationView) child;
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
            }
        }
    }


    /**
     * The goods id selects a medal definition from DressUpManager, and the bean's level is a
     * 1-based index into that definition's level list, so level 1 reads entry 0 and level 3 reads
     * entry 2. The chosen image goes through UrlManager.getRealHeadPath. Returns null for a null
     * bean, an unknown goods id or a definition without levels.
     */
    public String getRes(MedalBean medalBean, boolean anim) {
        if (medalBean == null) {
            return null;
        }

        MedalItemBean medalById = DressUpManager.getMedalById(medalBean.getGoodsId());
        if (null != medalById) {
            List<MedalItemBean.LeveBean> leve = medalById.getLevel();
            if (leve != null) {
                return UrlManager.getRealHeadPath(leve.get(medalBean.getLevel() - 1).getImage());
            }
        }
        return null;
    }


}
