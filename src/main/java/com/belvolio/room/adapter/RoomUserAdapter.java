/*
 * Lists room users under section headers, and each row's action button changes with the mode set
 * through setType. Mode 1 invites to the mic, 3 sets an admin, 4 removes an admin, and any other
 * mode shows friend add or chat. addIds holds the ids treated as already invited or added. It is
 * filled from the on-mic list in the constructor and grows through setAddUserid, which redraws
 * every row.
 */
package com.belvolio.room.adapter;

import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.DressUpManager;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.ThreeMedalView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class RoomUserAdapter extends BaseSectionQuickAdapter<RoomUsersBean, BaseViewHolder> {
    /**
     * The default of 0 falls into the friend add/chat branch. Set the mode before rows bind,
     * because setType does not refresh the list.
     */
    private int type;


    /**
     * Ids are compared against item.getUserId() to decide the invited and added labels. Duplicates
     * are harmless because only contains is used.
     */
    private List<Long> addIds = new ArrayList<>();
    /**
     * Indexed by identity from 0 to 3. Index 2, the admin icon, is also forced for admins and in
     * mode 4.
     */
    private int[] userType = { R.drawable.icon_room_user_user,R.drawable.icon_room_user_member, R.drawable.icon_room_user_admin, R.drawable.icon_room_user_host};
    /**
     * Indexed by member level from 0 to 5. For example, level 3 picks room_member_level3.
     */
    private int[] levelCard = {
            R.drawable.room_member_level, R.drawable.room_member_level1,
            R.drawable.room_member_level2, R.drawable.room_member_level3,
            R.drawable.room_member_level4, R.drawable.room_member_level5};

    /**
     * Seeds addIds with one entry per item of the current on-mic list, so those entries show as
     * already invited.
     */
    public RoomUserAdapter(int layoutResId, int sectionHeadResId, List<RoomUsersBean> data) {
        super(layoutResId, sectionHeadResId, data);
        List<MicInfo> onMicInfoList = AudioRoomManager.getInstance().getOnMicInfoList();
        for (MicInfo onMicInfo : onMicInfoList) {
            addIds.add(onMicInfo.getRoomId());
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomUsersBean item) {
        NikeNameTextView tvName = helper.getView(R.id.tv_apply_list_name);
        BadgeView badgeView = helper.getView(R.id.iv_chat_list_badge_view);

        helper.setText(R.id.tv_apply_list_name, item.getNickName())
                .addOnClickListener(R.id.tv_apply_list_add_button)
                .addOnClickListener(R.id.iv_apply_list_headpic);
        TextView tvButton = helper.getView(R.id.tv_apply_list_add_button);
        // The button reads "invited" and is disabled when the id is in addIds. It is hidden for
        // users already on the mic and for the viewer's own row.
        if (type == 1) {
            // 邀请上麦
            helper.setText(R.id.tv_apply_list_add_button, addIds.contains(item.getUserId())?R.string.invited:R.string.invite_mic)
                    .setEnabled(R.id.tv_apply_list_add_button, !addIds.contains(item.getUserId()))
                    .setVisible(R.id.tv_apply_list_add_button, !item.isOnMic() && !UserManager.getInstance().isSelf(item.getUserId()));
        } else if (type == 3) {
            // 设置管理员
            helper.setText(R.id.tv_apply_list_add_button, item.isAdmin()?R.string.admin:R.string.set)
                    .setEnabled(R.id.tv_apply_list_add_button, !item.isAdmin())
                    .setVisible(R.id.tv_apply_list_add_button, !UserManager.getInstance().isSelf(item.getUserId()));
        } else if(type == 4){
            // In remove-admin mode the button is always enabled with a red background, and hidden
            // only on the viewer's own row.
            helper.setText(R.id.tv_apply_list_add_button, R.string.remove_admin)
                    .setEnabled(R.id.tv_apply_list_add_button, true)
                    .setBackgroundRes(R.id.tv_apply_list_add_button, R.drawable.shape_ff2929_cor_8)
                    .setVisible(R.id.tv_apply_list_add_button, !UserManager.getInstance().isSelf(item.getUserId()));
        }else {
            boolean isAdd = addIds.contains(item.getUserId());
            // A friendState of "2" turns the button into a chat action. Otherwise an id in addIds
            // shows a disabled "added", and anything else shows an enabled "add buddy".
            if ("2".equals(item.getFriendState())){
                tvButton.setText(R.string.chat);
                tvButton.setEnabled(true);
                helper.addOnClickListener(R.id.tv_apply_list_add_button);
            }else if (isAdd){
                tvButton.setEnabled(false);
                tvButton.setText(R.string.added);
            }else {
                tvButton.setEnabled(true);
                helper.addOnClickListener(R.id.tv_apply_list_add_button);
                tvButton.setText(R.string.add_buddy);
            }
            // The button is hidden on the row of the logged-in user.
            helper.setVisible(R.id.tv_apply_list_add_button, item.getUserId() != UserManager.getInstance().getUserId());
        }

        SexAgeView sexAgeView = helper.getView(R.id.sex_age_apply_list);
        sexAgeView.setData(item.getBirthday(), item.getSex());
        UserHeadImage userHeadImage = helper.getView(R.id.iv_apply_list_headpic);
        ThreeMedalView medalV = helper.getView(R.id.medalV);
        DressUpBean dressUpBean = item.dressBean;
        // Substitutes an empty DressUpBean so the dress-up widgets always get an object. The head
        // picture and sex are written into it afterwards.
        if (dressUpBean == null) {
            dressUpBean = new DressUpBean();
        }
        medalV.setDatasStr(DressUpManager.getMedalImage(item.getMedal()));
        tvName.setDressBean(dressUpBean);
        badgeView.setDressUp(dressUpBean, false);
        dressUpBean.headPicImage = item.getHeadPicUrl();
        dressUpBean.sex = item.getSex();
        userHeadImage.setHeadData(dressUpBean);

        int identity = item.getIdentity();
        int level = item.getLevel();
        helper.setVisible(R.id.iv_user_type, true)
                .setVisible(R.id.iv_user_member_level, level >= 0);
        // Levels outside 0 to 5 get no drawable set. Negative levels hide the view.
        if (level >= 0 && level <= 5){
            helper.setImageResource(R.id.iv_user_member_level, levelCard[level]);
        }
        // Identities outside 0 to 3 leave the type icon unchanged. For example, identity 3 (the
        // host icon) still shows the admin icon if item.isAdmin() is true.
        if (identity >= 0 && identity <= 3){
            if (type == 4 || item.isAdmin()){
                helper.setImageResource(R.id.iv_user_type, userType[2]);
            }else {
                helper.setImageResource(R.id.iv_user_type, userType[identity]);
            }

        }

        LevelView levelView = helper.getView(R.id.iv_chat_list_level);
        LevelInfoBean levelInfoBean = item.getLevelInfoBean();
        if (levelInfoBean != null) {
            levelView.setLevel(levelInfoBean.getLevel());
        }
    }

    /**
     * Section header rows show only the item's header text.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, RoomUsersBean item) {
        helper.setText(R.id.tv_online_head_view, item.header);
    }


    /**
     * Marks a user as added or invited and redraws the whole list, so every row's button state is
     * recomputed.
     */
    public void setAddUserid(long userId) {
        addIds.add(userId);
        notifyDataSetChanged();
    }
}
