/*
 * A dialog that shows the result of a family sign-in: the rank is highlighted inside a formatted
 * message, and the chip count is shown with a leading plus sign. setData must be called before
 * show(), because the views are filled only inside show(). Without data the text views keep their
 * layout defaults. Touching outside the dialog does not close it; the accept button does.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.api.bean.family.FamilySignInBean;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.view.dialog.CommonDialog;

public class SignInDialog extends CommonDialog implements View.OnClickListener {

    private TextView tvAccept;
    private TextView tvHint;
    private TextView tvNum;
    private FamilySignInBean data;

    public SignInDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_sign_in,parent,false);
    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(false);
        tvAccept = (TextView) findViewById(R.id.tv_accept);
        tvAccept.setOnClickListener(this);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        tvNum = (TextView) findViewById(R.id.tv_num);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.tv_accept) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // The views are filled after super.show(), so every show reflects the data from the latest
        // setData call.
        setUi();
    }

    private void setUi() {
        if(data == null) return;
        // The rank is wrapped in a coloured font tag and inserted into the state_signed_in_rank
        // string; Html.fromHtml then turns the tag into a coloured span.
        String hint = "<font color='#FFCA28'>" + data.getRank() + "</font>";
        Spanned s = Html.fromHtml(String.format(AppUtils.getString(R.string.state_signed_in_rank),hint));
        tvHint.setText(s);
        // A chip value of 50 is shown as "+50".
        tvNum.setText("+" + data.getChip());
    }

    public void setData(FamilySignInBean data) {
        this.data = data;
    }
}
