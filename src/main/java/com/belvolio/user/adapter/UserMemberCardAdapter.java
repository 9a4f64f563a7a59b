/*
 * Shows a user's room member cards, one per row, each with a level card image and an optional
 * title that is hidden when empty. The static get method offers the same level-to-drawable mapping
 * for callers outside the list, falling back to level 1.
 */
package com.belvolio.user.adapter;

import android.text.TextUtils;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.UserProfileBean;

import java.util.List;

public class UserMemberCardAdapter extends BaseQuickAdapter<UserProfileBean.MemberCardModels.DataBean, BaseViewHolder> {
    public UserMemberCardAdapter(int layoutResId, List<UserProfileBean.MemberCardModels.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Indexed directly by level, not level minus one: index 0 only pads the array, so level 1
     * reads index 1 and level 5 reads index 5.
     */
    private int[] levelCard = {
            R.drawable.room_member_level1,
            R.drawable.room_member_level1,
            R.drawable.room_member_level2,
            R.drawable.room_member_level3,
            R.drawable.room_member_level4,
            R.drawable.room_member_level5,};

    @Override
    protected void convert(BaseViewHolder helper, UserProfileBean.MemberCardModels.DataBean item) {
        int level = item.getLevel();
        // For levels outside 1 to 5 the card image is not set at all.
        if (level >= 1 && level <= 5) {
            helper.setImageResource(R.id.iv_room_card, levelCard[level]);
        }
        String cardName = item.getMemberTitle();
        if (TextUtils.isEmpty(cardName)) {
            helper.setVisible(R.id.tv_card_name, false);
        } else {
            helper.setVisible(R.id.tv_card_name, true);
            helper.setText(R.id.tv_card_name, cardName);
        }

    }

    /**
     * Returns the card drawable for levels 2 to 5. Level 1, 0, negatives and anything above 5 all
     * fall through to the level-1 card.
     */
    public static int get(int level) {
        switch (level) {
            case 2:
                return R.drawable.room_member_level2;
            case 3:
                return R.drawable.room_member_level3;
            case 4:
                return R.drawable.room_member_level4;
            case 5:
                return R.drawable.room_member_level5;
            case 1:
            default:
                break;
        }

        return R.drawable.room_member_level1;
    }

}
