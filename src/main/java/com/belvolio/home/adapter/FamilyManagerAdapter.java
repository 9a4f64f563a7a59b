/*
 * Lists family members with avatar frame, level, sex and age, medals and a role icon, and adapts
 * each row to the screen mode passed as state. Mode 1 shows the manage button on every row. Mode 4
 * shows a kick-out control on members whose type isn't 0 and who aren't the signed-in user. A type
 * 0 member gets the family-leader text on the button and no button click; type 2 turns on the
 * button's member state.
 */
package com.belvolio.home.adapter;

import android.view.View;

import com.belvolio.R;
import com.belvolio.home.view.ManageTextView;
import com.belvolio.util.FamilyUtil;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.ThreeMedalView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.base.manager.UserManager;

import java.util.List;

public class FamilyManagerAdapter extends BaseQuickAdapter<FamilyMemberBean, BaseViewHolder> {
    /**
     * Screen mode, fixed at construction. 1 shows the manage button, 4 allows kicking members, and
     * any other value enables neither.
     */
    private int state;

    public FamilyManagerAdapter(int layoutResId, List<FamilyMemberBean> data, int state) {
        super(layoutResId, data);
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberBean item) {
        ManageTextView manageTextView = helper.getView(R.id.tv_apply_list_add_button);
        if (fromManager()) {
            manageTextView.setVisibility(View.VISIBLE);
        } else {
            manageTextView.setVisibility(View.GONE);

        }
        UserHeadImage headerImage = helper.getView(R.id.iv_apply_list_headpic);
        helper.addOnClickListener(R.id.iv_apply_list_headpic);
        FamilyMemberBean.InfoBeanBean infoBeanBean = item.getInfoBean();
        // Every role-dependent and profile view below is bound only when info is present.
        if (infoBeanBean != null) {
            boolean isMember = getType(item.getType());
            manageTextView.setState(isMember);
            // Type 0 gets the leader text and no click registration on the button; every other
            // type's button reports clicks.
            if (item.getType() == 0) {
                manageTextView.setText(R.string.family_leader);
            } else {
                helper.addOnClickListener(R.id.tv_apply_list_add_button);
            }
            helper.addOnClickListener(R.id.iv_apply_list_headpic);
            // Kick-out needs mode 4, a type other than 0 and a user id different from the current
            // user's. So the signed-in user's own row never shows it, even in mode 4.
            if (isManager() && item.getType() != 0&&item.getUserId()!=UserManager.getInstance().getUserId() ) {
                helper.setVisible(R.id.iv_kick_out, true);
                helper.addOnClickListener(R.id.iv_kick_out);
            } else {
                helper.setVisible(R.id.iv_kick_out, false);

            }
            // The role icon is always shown, with its image chosen by FamilyUtil from the member
            // type.
            helper.setGone(R.id.iv_user_type, true);
            helper.setImageResource(R.id.iv_user_type, FamilyUtil.getIdentifyRes(item.getType()));
            DressUpBean dressUpBean = item.getInfoBean().getDressBean();
            // Copies the avatar URL into the dress-up bean, then passes the same bean to both the
            // head image and the badge frame.
            dressUpBean.headPicImage = item.getInfoBean().getHeadPicUrl();
            headerImage.setHeadData(dressUpBean);
            helper.setText(R.id.tv_apply_list_name,infoBeanBean.getNickName());
            BadgeView badgeView = helper.getView(R.id.frame_avatar);
            badgeView.setDressUp(dressUpBean,true);
            LevelView levelView = helper.getView(R.id.level_family_member);
            LevelInfoBean levelInfoBean = infoBeanBean.getLevelInfoBean();
            // Level is set only when level info exists; otherwise the view is not touched.
            if (levelInfoBean!=null){
                levelView.setLevel(levelInfoBean.getLevel());
            }
            SexAgeView sexAgeView = helper.getView(R.id.sex_age_apply_list);
            sexAgeView.setData(infoBeanBean.getBirthday(), infoBeanBean.getSex());
            ThreeMedalView threeMedalView = helper.getView(R.id.three_medal_view);
            threeMedalView.setDatas(infoBeanBean.getMedalBeans());
        }
    }
    
    //判断是否可以踢出成员
    private boolean isManager(){
        return state== 4;
    }
    
    //判断是否显示管理按钮
    private boolean fromManager(){
        return state== 1;
    }


    /**
     * True only for type 2; the result drives the manage button's state.
     */
    private boolean getType(int type) {
        return type == 2;
    }

}
