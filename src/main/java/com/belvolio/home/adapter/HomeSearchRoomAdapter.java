/*
 * Binds room cards for search results: cover, title, member count, tag or 1v1 label, hot badge,
 * lock, footprint mark and up to three mic-user avatars. Tag text and country image maps are
 * filled once from the static resource catalogue when the adapter is built. Lock display depends
 * on setIsSearch and footprint marks depend on setFootMark, and both are read on each bind.
 */
package com.belvolio.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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

public class HomeSearchRoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {
    private Map<Long, String> tags = new HashMap<>();
    private Map<Long, String> country = new HashMap<>();
    private Map<Long,Boolean> mapFootMarks=new HashMap<>();
    /**
     * When false, no room shows the lock icon, whatever its cipher.
     */
    private boolean isSearch;

    /**
     * A map is refilled only when it is empty, so repeated calls keep the entries already stored.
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

    public HomeSearchRoomAdapter(int layoutResId) {
        super(layoutResId);
        initTag();
    }

    public HomeSearchRoomAdapter(int layoutResId, List<RoomBean> data) {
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
        if (bean.getRoomUserCount() >= 6 ) {
            iv_room_hot_tag.setVisibility(View.VISIBLE);
            ImageUtil.displayAssetsGif(iv_room_hot_tag, "fire.gif");
        } else {
            // Below six users the fire badge is made INVISIBLE rather than GONE, so it keeps its
            // space and the row layout does not shift. For example, 5 users hide it and 6 show it.
            iv_room_hot_tag.setVisibility(View.INVISIBLE);
        }
        View lockView = helper.getView(R.id.iv_room_lock);
        if (!TextUtils.isEmpty(bean.getCipher()) && isSearch) {
            lockView.setVisibility(View.VISIBLE);
        } else {
            lockView.setVisibility(View.GONE);
        }

        // A room id without an entry gives null, which is treated as unmarked.
        Boolean isFootMark = mapFootMarks.get(bean.getRoomId());
        if(isFootMark!=null&&isFootMark){
            helper.setGone(R.id.iv_foot_mark, true);
        }else {
            helper.setGone(R.id.iv_foot_mark, false);
        }
        List<RoomBean.MicUsersBean> micList = bean.getMicUsers();
        // Avatars are reset before filling, because recycled rows may carry pictures from an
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
    }

    public void setIsSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    /**
     * Null or empty tag text becomes an empty string.
     */
    private String getLabel(long tagId) {
        String value = tags.get(tagId);
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;

    }

    private String getCountry(long cid) {
        String value = country.get(cid);
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }
    /**
     * Stores the footprint flag for the room. It takes effect the next time that row is bound.
     */
    public void  setFootMark(long roomId,boolean isFootMark){
        mapFootMarks.put(roomId,isFootMark);
    }
}
