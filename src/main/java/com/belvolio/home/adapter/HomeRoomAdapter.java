/*
 * Binds room cards for the home feed: cover image, title, member count, tag or 1v1 label, hot
 * badge, lock, footprint mark and up to three mic-user avatars. Tag names and country images are
 * loaded once from the static resource catalogue into id-keyed maps when the adapter is built.
 * Lock display depends on the isSearch flag, and footprint marks depend on room ids passed to
 * setFootMark; both are read on each bind. Card background and tag text colour cycle through seven
 * colours based on adapter position.
 */
package com.belvolio.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {
    /**
     * Tag id to tag text, filled by initTag.
     */
    private Map<Long, String> tags = new HashMap<>();
    /**
     * Country id to country image path, filled by initTag.
     */
    private Map<Long, String> country = new HashMap<>();
    /**
     * Room id to footprint flag. A room with no entry counts as unmarked.
     */
    private Map<Long,Boolean> mapFootMarks=new HashMap<>();
    private boolean isSearch;

    /**
     * Each map is filled only while it is empty, so calling this again does not reload or
     * duplicate entries once data has been stored.
     */
    public void initTag() {
        if (tags.isEmpty()) {
            List<TagItemBean> likeBeanList = StaticResourceManager.getInstance().getLabelData();
            for (TagItemBean bean : likeBeanList) {
                tags.put(bean.getId(), bean.getTag());
            }
        }

        if (country.isEmpty()) {
            List<CountryItemBean> countryItemBeans = StaticResourceManager.getInstance().getCountryData();
            for (CountryItemBean bean : countryItemBeans) {
                country.put(bean.getId(), bean.getImage());
            }
        }
    }

    public HomeRoomAdapter(int layoutResId) {
        super(layoutResId);
        initTag();
    }

    public HomeRoomAdapter(int layoutResId, List<RoomBean> data) {
        super(layoutResId, data);
        initTag();
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean bean) {
        ImageView iv_pic = helper.getView(R.id.iv_feed_room_item_pic);
        ImageView iv_room_user_1 = helper.getView(R.id.iv_room_user_1);
        ImageView iv_room_user_2 = helper.getView(R.id.iv_room_user_2);
        ImageView iv_room_user_3 = helper.getView(R.id.iv_room_user_3);
        ImageUtil.displayStaticImage(iv_pic, UrlManager.getRealHeadPath(bean.getRoomPicUrl()));
        helper.setText(R.id.tv_feed_room_item_name, bean.getRoomTitle())
                .setText(R.id.tv_feed_room_item_num, bean.getRoomUserCount() + "人" )
                .setText(R.id.tv_feed_room_item_tag1,bean.getRoomType() == AudioRoomManager.ROOM_MIC_1V1? mContext.getString(R.string._1v1):getLabel(bean.getRoomTagId()));
        getCountry(bean.getRoomCountryId());
        ImageView iv_room_hot_tag = helper.getView(R.id.iv_room_hot_tag);
        // Rooms with six or more users show the animated fire badge, and fewer users hide it with
        // GONE. For example, 6 users show it and 5 do not.
        if (bean.getRoomUserCount() >= 6 ) {
            iv_room_hot_tag.setVisibility(View.VISIBLE);
            ImageUtil.displayAssetsGif(iv_room_hot_tag, "fire.gif");
        } else {
            iv_room_hot_tag.setVisibility(View.GONE);
        }
        View lockView = helper.getView(R.id.iv_room_lock);
        // The lock shows only when both conditions hold: the room has a non-empty cipher and
        // setIsSearch(true) was called.
        if (!TextUtils.isEmpty(bean.getCipher()) && isSearch) {
            lockView.setVisibility(View.VISIBLE);
        } else {
            lockView.setVisibility(View.GONE);
        }

        Boolean isFootMark = mapFootMarks.get(bean.getRoomId());
        if(isFootMark!=null&&isFootMark){
            // BaseViewHolder.setGone makes the view VISIBLE when passed true and GONE when passed
            // false, so only rooms stored as true show the mark.
            helper.setGone(R.id.iv_foot_mark, true);
        }else {
            helper.setGone(R.id.iv_foot_mark, false);
        }
        List<RoomBean.MicUsersBean> micList = bean.getMicUsers();
        // All three avatars are hidden first, because recycled rows may still show avatars from an
        // earlier room.
        iv_room_user_1.setVisibility(View.GONE);
        iv_room_user_2.setVisibility(View.GONE);
        iv_room_user_3.setVisibility(View.GONE);
        if (micList != null) {
            for (int i = 0; i < micList.size(); i++) {
                if (i == 0) {
                    iv_room_user_1.setVisibility(View.VISIBLE);
                    ImageUtil.displayStaticImage(iv_room_user_1, UrlManager.getRealHeadPath(micList.get(i).getHeadPic()), 0);
                } else if (i == 1) {
                    iv_room_user_2.setVisibility(View.VISIBLE);
                    ImageUtil.displayStaticImage(iv_room_user_2, UrlManager.getRealHeadPath(micList.get(i).getHeadPic()), 0);
                } else {
                    iv_room_user_3.setVisibility(View.VISIBLE);
                    ImageUtil.displayStaticImage(iv_room_user_3, UrlManager.getRealHeadPath(micList.get(i).getHeadPic()), 0);
                }
            }
        }
        //判断颜色    ff5f7e    ffca2e     9da3b5   ad54fe    3abbff    ff53a1     3de2c1
        RelativeLayout relativeLayout = helper.getView(R.id.ll_item_bg);
        TextView tvToatl = helper.getView(R.id.tv_feed_room_item_tag1);
        // The adapter position modulo 7 picks the colour pair. For example, position 9 gives 2,
        // which means the ffca2e background and #FFCA2E tag text, and position 7 gives 0, which
        // means the 3de2c1 pair.
        int temp = helper.getAdapterPosition() % 7;
        if (temp == 1) {
            if (relativeLayout == null) {
                return;
            }
            relativeLayout.setBackgroundResource(R.drawable.shape_ff5f7e_feed_list);
            tvToatl.setTextColor(Color.parseColor("#FF5F7E"));
        } else if (temp == 2) {
            if (relativeLayout == null) {
                return;
            }
            relativeLayout.setBackgroundResource(R.drawable.shape_ffca2e_feed_list);
            tvToatl.setTextColor(Color.parseColor("#FFCA2E"));
        } else if (temp == 3) {
            if (relativeLayout == null) {
                return;
            }
            relativeLayout.setBackgroundResource(R.drawable.shape_9da3b5_feed_list);
            tvToatl.setTextColor(Color.parseColor("#9DA3B5"));
        } else if (temp ==4) {
            relativeLayout.setBackgroundResource(R.drawable.shape_ad54fe_feed_list);
            tvToatl.setTextColor(Color.parseColor("#AD54FE"));
        } else if (temp == 5) {
            relativeLayout.setBackgroundResource(R.drawable.shape_3abbff_feed_list);
            tvToatl.setTextColor(Color.parseColor("#3ABBFF"));
        } else if (temp == 6) {
            relativeLayout.setBackgroundResource(R.drawable.shape_ff53a1_feed_list);
            tvToatl.setTextColor(Color.parseColor("#FF53A1"));
        } else if (temp == 0) {
            relativeLayout.setBackgroundResource(R.drawable.shape_3de2c1_feed_list);
            tvToatl.setTextColor(Color.parseColor("#3DE2C1"));
        }
    }

    /**
     * The new value only shows up on rows bound after this call.
     */
    public void setIsSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    /**
     * Returns an empty string for unknown or empty tags, so setText never gets null.
     */
    private String getLabel(long tagId) {
        String value = tags.get(tagId);
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;

    }

    /**
     * Returns the country image path for the id, or an empty string when there is none.
     */
    private String getCountry(long cid) {
        String value = country.get(cid);
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }
    /**
     * Stores the flag for that room id. The row only reflects it when it is bound again.
     */
    public void  setFootMark(long roomId,boolean isFootMark){
        mapFootMarks.put(roomId,isFootMark);
    }
}
