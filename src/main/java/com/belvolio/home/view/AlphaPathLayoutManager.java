/*
 * Path layout manager that scales each child by its distance from the vertical center, dims all
 * but the centered one, and ticks when a new child reaches center while scrolling.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.graphics.Path;
import android.view.View;

import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.SoundUtils;
import com.wuyr.pathlayoutmanager.PathLayoutManager;

public class AlphaPathLayoutManager extends PathLayoutManager {
    boolean isScrolling=false;
    Context mContext;

    public AlphaPathLayoutManager(Path path, int itemOffset) {
        super(path, itemOffset);
        this.itemOffset=itemOffset;


    }

    public AlphaPathLayoutManager(Context context,Path path, int itemOffset,int pathOrigin) {
        super(path, itemOffset,pathOrigin);

        mContext=context;
        this.itemOffset=itemOffset;

    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 0 is the idle scroll state
        isScrolling= state != 0;
    }
    int itemOffset;
    int selectedItem;
    @Override
    public void layoutDecorated(View child, int left, int top, int right, int bottom) {
        super.layoutDecorated(child, left, top, right, bottom);
        // With height 1000, child height 200 and itemOffset 100, top 300 gives distance 100 and
        // scale 0.9; top 400 gives 1.
        float alpah=1-(float)Math.abs((getHeight()/2-(child.getHeight()/2+top)))/(itemOffset*2)*0.2f;
        child.setPivotX(ScreenUtil.dp2px(24));
        child.setPivotY(child.getHeight()/2);
        child.setScaleX(alpah);
        child.setScaleY(alpah);
        // Above 0.96 means within 0.4 item offsets of center, such as 40 pixels when itemOffset is
        // 100.
        if(alpah>0.96f){
            // selectedItem stays 0 until a child is first centered, so the first centering clears
            // the scrolling flag and plays no tick.
            if(selectedItem==0){
                onScrollStateChanged(0);
            }
            if(selectedItem!=child.hashCode()){
                if(isScrolling){
                    SoundUtils.getInstance().playSound(SoundUtils.SOUND_TIC);
                }
                selectedItem=child.hashCode();
            }
            child.setAlpha(1.0f);
        }else {
            child.setAlpha(0.5f);
        }
    }

}
