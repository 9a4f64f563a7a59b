/*
 * Binds recommended users to card rows with a rounded head picture, nickname, an age/zodiac/city
 * line and a room icon that is shown only when the user is in an online room. A tap on like or
 * dislike passes the row view, its item and its adapter position to the callback given to
 * setAddlike. Taps on the card content and the room icon go through the base adapter's child-click
 * listener. like(int) stores the position and rebinds that row only while isAnim is false, and it
 * returns that flag.
 */
package com.belvolio.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.belvolio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

public class SelectFriend1Adapter extends BaseQuickAdapter<RecommendBean,BaseViewHolder> {

    /**
     * Must be set through setAddlike before a like or dislike tap, because the click lambdas call
     * it without a null check.
     */
    addlike addlike;
    private boolean isAnim=false;
    private int selectPosition=-1;
    public SelectFriend1Adapter(List<RecommendBean> data) {
        super(R.layout.card_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        helper.addOnClickListener(R.id.card_item_content,R.id.iv_add_room);
        // The position is read at click time, not at bind time, so it follows the row after
        // earlier rows are inserted or removed.
        helper.getView(R.id.iv_like).setOnClickListener(v -> {
            addlike.like(helper.itemView,item,helper.getAdapterPosition());
        });
        helper.getView(R.id.iv_dislike).setOnClickListener(v -> {
            addlike.disLike(helper.itemView,item,helper.getAdapterPosition());
        });
        ImageUtil.displayWithCornerNoAnim((ImageView) helper.itemView.findViewById(R.id.card_image_view), UrlManager.getRealHeadPath(item.getHeadPicUrl()),10, R.drawable.bg_default_2_1);
        helper.setText(R.id.card_user_name,item.getNickName());
        ImageView iv_add_room = helper.getView(R.id.iv_add_room);
        if (item.isOnlineRoom()){
            iv_add_room.setVisibility(View.VISIBLE);
        }else {
            iv_add_room.setVisibility(View.GONE);
        }
        // Birthday is parsed with Long.valueOf, so a null or non-numeric value throws. The
        // exception is caught, and the description keeps whatever text the recycled view last
        // showed.
        try {
            if (item.getCity()!=null){
                // Parts are joined with "." here, e.g. age 25 and a city gives "25岁.", then the
                // zodiac text, then ".", then the city.
                helper.setText(R.id.card_other_description,(DateTimeUtils.getUserAge(Long.valueOf(item.getBirthday())) + "岁" + "." + DateTimeUtils.getZodiac(item.getBirthday()) + "." + item.getCity()));
            }else {
                helper.setText(R.id.card_other_description,(DateTimeUtils.getUserAge(Long.valueOf(item.getBirthday())) + "岁" + "." + DateTimeUtils.getZodiac(item.getBirthday())));
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public boolean like(int position){
          if (!isAnim) {
              selectPosition=position;
              notifyItemChanged(position);
          }
        return isAnim;
    }

    public  interface addlike{
        public void like(View view, RecommendBean item, int position);

        void disLike(View view, RecommendBean item, int position);
    }

    public void setAddlike(addlike addlike) {
        this.addlike = addlike;
    }
}
