/*
 * Converts between a view's position inside the activity's root layout and its own parent-relative
 * X/Y. Each method uses the first child of android.R.id.content as the reference and walks up the
 * view's parent chain to it, so the view must have an Activity context and sit inside that layout.
 */
package com.belvolio.room.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class CommonUtil {

    /**
     * Adds the view's X and every ancestor's X below the reference; each += narrows to int, so a
     * view at X 10.7 under a parent at 20.5 gives 30.
     */
    public static float getContentX(View view) {
        int positionX = 0;
        View parentView = ((Activity)view.getContext()).findViewById(android.R.id.content);
        parentView = ((ViewGroup) parentView) .getChildAt(0);
        positionX += view.getX();
        ViewGroup parent  = (ViewGroup) view.getParent();
        while (parent!= parentView){
            positionX += parent.getX();
            parent = (ViewGroup) parent.getParent();
        }
        return positionX;
    }


    public static float getContentY(View view) {
        int positionY = 0;
        View parentView = ((Activity)view.getContext()).findViewById(android.R.id.content);
        parentView = ((ViewGroup) parentView) .getChildAt(0);
        positionY += view.getY();
        ViewGroup parent  = (ViewGroup) view.getParent();
        while (parent!= parentView){
            positionY += parent.getY();
            parent = (ViewGroup) parent.getParent();
        }
        return positionY;
    }

    /**
     * Inverse of getContentX: subtracts each ancestor's X, so a target of 100 under parents at 30
     * and 20 sets the view's X to 50.
     */
    public static void setContentX(View view, float x) {
        View parentView = ((Activity)view.getContext()).findViewById(android.R.id.content);
        parentView = ((ViewGroup) parentView) .getChildAt(0);
        ViewGroup parent  = (ViewGroup) view.getParent();
        while (parent!= parentView){
            x -= parent.getX();
            parent = (ViewGroup) parent.getParent();
        }
        view.setX(x);
    }
    public static void setContentY(View view, float y) {
        View parentView = ((Activity)view.getContext()).findViewById(android.R.id.content);
        parentView = ((ViewGroup) parentView) .getChildAt(0);
        ViewGroup parent  = (ViewGroup) view.getParent();
        while (parent!= parentView){
            y -= parent.getY();
            parent = (ViewGroup) parent.getParent();
        }
        view.setY(y);
    }

}
