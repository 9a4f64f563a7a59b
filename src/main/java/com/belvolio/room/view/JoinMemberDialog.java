/*
 * A two-button confirm dialog whose title states the membership fee; setMoney returns the dialog
 * so it can be chained before showing.
 */
package com.belvolio.room.view;

import android.content.Context;

import com.belvolio.R;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

/**
 * Asks before joining a room's membership, with the fee it costs as its title.
 */
public class JoinMemberDialog extends TwoButtonDialog {

    public JoinMemberDialog(Context context) {
        super(context);
    }

    public JoinMemberDialog setMoney(int cost) {
        setTitle(AppUtils.format(R.string.join_member_cost, cost));
        return this;
    }
}
