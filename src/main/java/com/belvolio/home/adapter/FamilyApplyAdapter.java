/*
 * Binds pending family join requests. Each row gets agree and ignore click targets, the
 * applicant's head with dress-up, badge, level, sex and age, medals, ID and apply time. Nothing
 * but the click targets is bound when the request has no applicant info.
 */
package com.belvolio.home.adapter;

import com.belvolio.R;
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
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class FamilyApplyAdapter extends BaseQuickAdapter<FamilyMemberBean, BaseViewHolder> {

    private DateFormat dateFormat = new SimpleDateFormat("dd/MM HH:mm");

    public FamilyApplyAdapter(int layoutResId, List<FamilyMemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberBean item) {
        // Registered before the info check, so the agree and ignore buttons report clicks even for
        // a request without applicant info.
        helper.addOnClickListener(R.id.tv_agree);
        helper.addOnClickListener(R.id.tv_ignore);
        UserHeadImage civHead = helper.getView(R.id.iv_apply_list_headpic);
        FamilyMemberBean.InfoBeanBean infoBean = item.getInfoBean();
        if (infoBean == null) {
            return;
        }
        DressUpBean bean = item.getInfoBean().getDressBean();
        // The head URL is written into the applicant's dress-up bean, and that same bean then
        // drives both the head view and the badge view.
        bean.headPicImage = item.getInfoBean().getHeadPicUrl();
        civHead.setHeadData(bean);
        helper.setText(R.id.tv_apply_list_name, infoBean.getNickName());
        BadgeView badgeView = helper.getView(R.id.iv_apply_list_badge);
        badgeView.setDressUp(bean, true);
        LevelView levelView = helper.getView(R.id.level_apply_list);
        LevelInfoBean levelInfoBean = infoBean.getLevelInfoBean();
        // The level is set only when level info is present.
        if (levelInfoBean != null) {
            levelView.setLevel(levelInfoBean.getLevel());
        }
        SexAgeView sexAgeView = helper.getView(R.id.sex_age_apply_list);
        sexAgeView.setData(infoBean.getBirthday(), infoBean.getSex());
        ThreeMedalView threeMedalView = helper.getView(R.id.medal_apply_list);
        threeMedalView.setDatas(infoBean.getMedalBeans());
        // The surfing value goes through String.valueOf and then AppUtils.getID to form the
        // displayed ID text.
        helper.setText(R.id.tv_surfing, AppUtils.getID(String.valueOf(infoBean.getSurfing())));
        // The apply time is formatted by DateTimeUtils.getFamilyTime.
        String applyTime = DateTimeUtils.getFamilyTime(item.getApplyTime());
        helper.setText(R.id.tv_apply_time, applyTime);
    }




}
