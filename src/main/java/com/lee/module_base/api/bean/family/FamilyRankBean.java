/*
 * Holds one family's ranking entry and tells a multi-type list adapter which row layout to use,
 * based on the rank.
 */
package com.lee.module_base.api.bean.family;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One family in the family ranking; the first place has its own layout.
 */
public class FamilyRankBean implements MultiItemEntity {
    private int familyId;
    private String familyName;
    private String familyImage;
    private int rank;
    private long score;

    public int getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyImage() {
        return familyImage;
    }

    public int getRank() {
        return rank;
    }

    public long getScore() {
        return score;
    }

    public static final int ITEM_TYPE_FIRST = 1;
    public static final int ITEM_TYPE_NORAML = 2;

    @Override
    public int getItemType() {
        // Only rank 1 gets the first-place layout, and every other value, including 0, gets the
        // normal one. For example, rank 2 returns ITEM_TYPE_NORAML, which is 2.
        return rank == 1 ? ITEM_TYPE_FIRST : ITEM_TYPE_NORAML;
    }
}
