/*
 * An information dialog with a fixed title and rule text, a single confirm button passed no
 * listener, and the cancel button hidden by cancelGone.
 */
package com.belvolio.user.view;

import android.content.Context;

import com.belvolio.R;
import com.lee.module_base.view.dialog.TwoButtonDialog;

/**
 * The rule of the gift-wall avatar frames: how receiving gifts unlocks them.
 */
public class PendantRuleDialog extends TwoButtonDialog {
    public PendantRuleDialog(Context context) {
        super(context);
        setTitleRes(R.string.pendant_rule_title);
        setContentRes(R.string.pendant_rule);
        setSure(R.string.sure, null);
        cancelGone();
    }
}
