/*
 * Thin subclass that passes radius, margin and corner type straight to the library transformation
 * and adds no behaviour of its own.
 */
package com.lee.module_base.base.glide;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Rounds the corners of an image by radius (px), margin and corner type (CornerType is the one of
 * glide-transformations' RoundedCornersTransformation).
 */
public class RoundCornersTransformation extends RoundedCornersTransformation {

    public RoundCornersTransformation(int radius, int margin, CornerType cornerType) {
        super(radius, margin, cornerType);
    }
}
