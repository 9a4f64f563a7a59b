/*
 * Dialog showing the value range of each of five member levels, read from the local database.
 * createContentView inflates and binds the views. initView fills them from every stored member
 * card row and makes the confirm button close the dialog.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.api.bean.staticbean.MemberCardItemBean;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.List;

public class DialogMemberContent extends CommonDialog {

    private TextView tvSureDialog;
    private TextView tv_level1;
    private TextView tv_level2;
    private TextView tv_level3;
    private TextView tv_level4;
    private TextView tv_level5;
    private TextView tv_tip2;

    public DialogMemberContent(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_member_content,null,false);
        tvSureDialog = view.findViewById(R.id.tv_sure_dialog);
        tv_level1 = view.findViewById(R.id.tv_level1);
        tv_level2 = view.findViewById(R.id.tv_level2);
        tv_level3 = view.findViewById(R.id.tv_level3);
        tv_level4 = view.findViewById(R.id.tv_level4);
        tv_level5 = view.findViewById(R.id.tv_level5);
        tv_tip2 = view.findViewById(R.id.tv_tip2);
        return view;
    }

    @Override
    protected void initView() {
        // Loads all rows at once; with an empty table the level texts keep their layout values.
        List<MemberCardItemBean> memberCardItemBeans = DBManager.getInstance().getDaoSession().getMemberCardItemBeanDao().loadAll();
        for (MemberCardItemBean data : memberCardItemBeans) {
            // For min 100 and max 499 this gives "100-499".
            String s = data.getMin() + "-" + data.getMax();
            // Rows with a level outside 1 to 5 are skipped, and a later row with the same level
            // overwrites an earlier one.
            if (data.getLevel()==1){
                tv_level1.setText(s);
            }else if (data.getLevel()==2){
                tv_level2.setText(s);
            }else if (data.getLevel()==3){
                tv_level3.setText(s);
            }else if (data.getLevel()==4){
                tv_level4.setText(s);
            }else if (data.getLevel()==5){
                // The top level shows only its minimum followed by an up arrow, as it has no upper
                // bound.
                tv_level5.setText(data.getMin()+"- ⬆️");
            }
        }
        tvSureDialog.setOnClickListener(v->{
            dismiss();
        });
    }
}
