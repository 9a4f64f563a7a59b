/*
 * Search bar for family members: every constructor inflates layout_family_search_member and looks
 * up its back, head and member icons, the unread-count label and the search field.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.R;

public class FamilySearchMemberView extends ConstraintLayout {



    /**
     * Public fields let other code attach listeners and read input directly; init assigns each
     * during construction.
     */
    public ImageView ivBack,ivHead,ivMembers;
    public EditText etInput;
    public TextView tvUnread;
    private int state;

    public FamilySearchMemberView(Context context) {
        super(context);
        init();
    }

    public FamilySearchMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FamilySearchMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Lookups run right after inflation, and each yields null if the layout lacks that id.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_family_search_member,this);
        ivBack = findViewById(R.id.iv_back);
        ivHead = findViewById(R.id.iv_head);
        ivMembers = findViewById(R.id.iv_member);

        tvUnread = findViewById(R.id.tv_unRead_message_num);
        etInput = findViewById(R.id.et_search);

    }

    private boolean fromMembers(){
        return state == 2;
    }
}
