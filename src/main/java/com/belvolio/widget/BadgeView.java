/*
 * Shows a user's badge, looked up by id from DressUpManager, either as an SVGA animation or as a
 * still image, and hides itself when no badge matches. Every constructor sets a loop count of 0
 * and keeps the last frame after playback stops, so all three inflation paths behave the same.
 */
package com.belvolio.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belvolio.common.manager.DressUpManager;
import com.belvolio.room.utils.SVGAUtils;
import com.lee.module_base.api.bean.staticbean.BadgeItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 徽章
 */
public class BadgeView extends SVGAImageView {

    public BadgeView(Context context) {
        super(context);
        setLoops(0);
        setClearsAfterStop(false);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLoops(0);
        setClearsAfterStop(false);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLoops(0);
        setClearsAfterStop(false);
    }

    /**
     * item must be non-null. A resource ending in "svga" is animated only when isAnim is true;
     * otherwise the badge's image field is shown. Any other non-empty resource is loaded as an
     * image. An empty resource also falls back to the image field.
     */
    public void setDressUp(DressUpBean item, boolean isAnim) {
        BadgeItemBean badgeById = DressUpManager.getBadgeById(item.getBadgeId());
        if (badgeById != null) {
            setVisibility(View.VISIBLE);
            String resource = badgeById.getResource();
            if (!TextUtils.isEmpty(resource)) {
                // Only the suffix is checked, without a dot, so "x.svga" is animated.
                if (resource.endsWith("svga")) {
                    if(isAnim){
                        SVGAUtils.displayBadgeAnim(this, resource, true);
                    }else {
                        ImageUtil.displayWithCorner(this, UrlManager.getRealHeadPath(badgeById.getImage()),0,0);
                    }
                } else {
                    ImageUtil.displayWithCorner(this, UrlManager.getRealHeadPath(resource),0,0);
                }
            } else {
                ImageUtil.displayWithCorner(this, UrlManager.getRealHeadPath(badgeById.getImage()),0,0);
            }
        } else {
            setVisibility(View.GONE);

        }
    }
}
