/*
 * Shows recommended users in pairs side by side and animates picking one. like(position, left)
 * records the row and side and rebinds that row. convert then calls anim, which hides the other
 * side, widens the chosen side, and after about a second removes the row from the data and clears
 * the selection. While isAnim is true, further like calls are ignored. The constraints of the
 * first bound ConstraintLayout row are cloned once and reapplied on every later bind, which undoes
 * layout changes an animation left on a recycled view.
 */
package com.belvolio.home.adapter;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.belvolio.R;
import com.belvolio.home.bean.SelectFriendItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.WaveView;

public class SelectFriendAdapter extends BaseQuickAdapter<SelectFriendItemBean,BaseViewHolder> {
    /**
     * Which side of the selected pair was chosen. Only read for the row at selectPosition.
     */
    private boolean isLeft;
    /**
     * Adapter position of the row being animated, or -1 when none is selected.
     */
    private int selectPosition=-1;
    /**
     * True from the start of the transition until the delayed removal runs. It blocks new
     * selections.
     */
    private boolean isAnim=false;
    /**
     * Baseline constraints taken from the first ConstraintLayout row bound. Null until then.
     */
    private ConstraintSet constraintSet2;

    public SelectFriendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectFriendItemBean item){
        LogUtils.i("---------1111111111111"+(item.left==null?null:item.left.getNickName()));
        View view = helper.itemView;
        if (view instanceof ConstraintLayout) {
            ConstraintSet constraintSet = constraintSet2;
            // On the first bind the baseline is only captured. Every later bind applies it,
            // restoring the group visibility and connections that anim changed.
            if (constraintSet==null){
                constraintSet2=new ConstraintSet();
                constraintSet2.clone((ConstraintLayout) view);
            }else {
                constraintSet.applyTo((ConstraintLayout) view );
            }
        }

        RecommendBean left = item.left;
        RecommendBean right = item.right;
        // A row missing either user gets only the constraint reset. Its texts, images and
        // listeners stay as the recycled view had them.
        if (left == null||right==null) return ;

        // The age ends with "·" and the city starts with "·", e.g. age 25 with a city gives
        // "25岁·", then the zodiac text, then "·" and the city. With a null city the line ends at
        // the zodiac.
        String leftAge = DateTimeUtils.getAgeByBirth(left.getBirthday()) + "岁" + "·";
        String rightAge = DateTimeUtils.getAgeByBirth(right.getBirthday()) + "岁" + "·";
        String leftZodiac = DateTimeUtils.getZodiac(left.getBirthday());
        String rightZodiac = DateTimeUtils.getZodiac(right.getBirthday());
        String leftCity=left.getCity()==null?"":"·"+left.getCity();
        String rightCity=right.getCity()==null?"":"·"+right.getCity();

        ImageView iv_left = helper.getView(R.id.iv_left);
        ImageView iv_right = helper.getView(R.id.iv_right);
        WaveView id_left_wave_view = helper.getView(R.id.id_left_wave_view);
        WaveView id_right_wave_view = helper.getView(R.id.id_right_wave_view);
        helper.setText(R.id.tv_left_name,left.getNickName())
                .setText(R.id.tv_right_name, right.getNickName())
                .setText(R.id.tv_left_online, DateTimeUtils.onlineColor(left.getLastLoginTime()))
                .setText(R.id.tv_right_online, DateTimeUtils.onlineColor(right.getLastLoginTime()))
                .setText(R.id.tv_left_data, leftAge + leftZodiac+leftCity)
                .setText(R.id.tv_right_data, rightAge + rightZodiac+rightCity)
                .addOnClickListener(R.id.id_right_iv_cp, R.id.id_left_iv_cp,R.id.iv_left,R.id.iv_right);
        // getAdapterPosition is compared with the position stored by like, so only that row
        // animates and shows the selected icon on the chosen side.
        if (helper.getAdapterPosition()==selectPosition){
            anim(helper.itemView);
            if (isLeft){
                helper.setImageResource(R.id.id_left_iv_cp,R.drawable.icon_select_friend);
            }else {
                helper.setImageResource(R.id.id_right_iv_cp,R.drawable.icon_select_friend);
            }
            // Both wave views stop on the selected row while it animates.
            id_left_wave_view.stop();
            id_right_wave_view.stop();
        }else {
            // Unselected rows restart their waves and reset both icons, because a recycled view
            // may still hold the selected state.
            id_left_wave_view.start();
            id_right_wave_view.start();
            helper.setImageResource(R.id.id_left_iv_cp,R.drawable.icon_un_select_friend);
            helper.setImageResource(R.id.id_right_iv_cp,R.drawable.icon_un_select_friend);


            // Room indicators are updated only for unselected rows. The room wave view is
            // registered for child clicks only when that user is in an online room.
            WaveView id_left_wave_view_in_room = helper.getView(R.id.id_left_wave_view_in_room);
            ImageView iv_left_room = helper.getView(R.id.iv_left_room);
            if (left.isOnlineRoom()){
                id_left_wave_view_in_room.setVisibility(View.VISIBLE);
                iv_left_room.setVisibility(View.VISIBLE);
                id_left_wave_view_in_room.start();
                helper.addOnClickListener(R.id.id_left_wave_view_in_room);
            }else {
                iv_left_room.setVisibility(View.GONE);
                id_left_wave_view_in_room.setVisibility(View.GONE);
                id_left_wave_view_in_room.stop();
            }
            WaveView id_right_wave_view_in_room = helper.getView(R.id.id_right_wave_view_in_room);
            ImageView iv_right_room = helper.getView(R.id.iv_right_room);
            if (right.isOnlineRoom()){
                id_right_wave_view_in_room.setVisibility(View.VISIBLE);
                iv_right_room.setVisibility(View.VISIBLE);
                id_right_wave_view_in_room.start();
                helper.addOnClickListener(R.id.id_right_wave_view_in_room);
            }else {
                iv_right_room.setVisibility(View.GONE);
                id_right_wave_view_in_room.setVisibility(View.GONE);
                id_right_wave_view_in_room.stop();
            }
        }

        // Head pictures load on every full bind, whether or not the row is selected.
        ImageUtil.displayWithCornerNoAnim(iv_left,
                UrlManager.getRealHeadPath(left.getHeadPicUrl()), 10, R.drawable.bg_default_2_1);
        ImageUtil.displayWithCornerNoAnim(iv_right,
                UrlManager.getRealHeadPath(right.getHeadPicUrl()), 10, R.drawable.bg_default_2_1);

    }

    /**
     * Returns isAnim as it was when called. false means the selection was stored and a rebind
     * requested; true means a transition is running and the call changed nothing. isAnim only
     * becomes true later, when the rebind reaches anim.
     */
    public boolean like(int position,boolean left){
          if (!isAnim) {
              selectPosition=position;
              isLeft=left;
              notifyItemChanged(position);
          }
        return isAnim;
    }

    /**
     * Starts from a clone of the row's current constraints. It hides the opposite side's group,
     * connects the chosen picture's inner edge to bg_white's edge, and ties the name, data and
     * online texts to both edges of that picture so they span it.
     */
    private void anim(View view) {
        if (view instanceof ConstraintLayout) {
            ConstraintLayout container = (ConstraintLayout) view;
            ConstraintSet set = new ConstraintSet();
            set.clone(container);
            if (isLeft) {
                set.setVisibility(R.id.group_right,View.GONE);
                set.connect(R.id.iv_left,ConstraintSet.END,R.id.bg_white,ConstraintSet.END);
                set.connect(R.id.tv_left_name,ConstraintSet.END,R.id.iv_left,ConstraintSet.END);
                set.connect(R.id.tv_left_data,ConstraintSet.END,R.id.iv_left,ConstraintSet.END);
                set.connect(R.id.tv_left_online,ConstraintSet.END,R.id.iv_left,ConstraintSet.END);
                set.connect(R.id.tv_left_name,ConstraintSet.START,R.id.iv_left,ConstraintSet.START);
                set.connect(R.id.tv_left_data,ConstraintSet.START,R.id.iv_left,ConstraintSet.START);
                set.connect(R.id.tv_left_online,ConstraintSet.START,R.id.iv_left,ConstraintSet.START);

            } else {
                set.setVisibility(R.id.group_left,View.GONE);
                set.connect(R.id.iv_right,ConstraintSet.START,R.id.bg_white,ConstraintSet.START);
                set.connect(R.id.tv_right_name,ConstraintSet.END,R.id.iv_right,ConstraintSet.END);
                set.connect(R.id.tv_right_data,ConstraintSet.END,R.id.iv_right,ConstraintSet.END);
                set.connect(R.id.tv_right_online,ConstraintSet.END,R.id.iv_right,ConstraintSet.END);
                set.connect(R.id.tv_right_name,ConstraintSet.START,R.id.iv_right,ConstraintSet.START);
                set.connect(R.id.tv_right_data,ConstraintSet.START,R.id.iv_right,ConstraintSet.START);
                set.connect(R.id.tv_right_online,ConstraintSet.START,R.id.iv_right,ConstraintSet.START);

            }
            // The 200 ms delay plus the 700 ms duration ends at about 900 ms, before the 1000 ms
            // removal posted below.
            AutoTransition transition = new AutoTransition();
            transition.setDuration(700L);
            transition.setStartDelay(200);
            TransitionManager.beginDelayedTransition(container, transition);
            set.applyTo(container);
            isAnim=true;
            // after the transition, drop the chosen pair and reset the selection
            view.postDelayed(() -> {
                 // remove shifts later rows up by one. notifyDataSetChanged only schedules the
                 // rebind, so selectPosition is already -1 when the rows are bound again.
                 if (selectPosition!=-1){
                     remove(selectPosition);
                 }
                 notifyDataSetChanged();
                selectPosition=-1;
                isAnim=false;
            }, 1000);
        }
    }
}
