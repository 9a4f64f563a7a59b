/*
 * Shows the user's profile pendants with a selected mark and a live countdown of time left. A map
 * keyed by goods id holds each pendant's selected flag, seeded from `isCurrent` and changed
 * through `changeState`. `convert` reads the pendant's image and name from `StaticResourceManager`
 * and draws the mark from that map. It registers one countdown observer per time view, and each
 * tick rewrites the remaining time for whichever pendant the view currently shows.
 */
package com.belvolio.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.util.CountDownObservable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class PendantHouseAdapter extends BaseQuickAdapter<UserProfileBean.Pendant, BaseViewHolder> {
    /**
     * Selected flag per goods id. Pendants sharing a goods id share one entry, and the later one
     * in the list wins at construction.
     */
    private Map<Long, Boolean> states = new HashMap<>();

    public PendantHouseAdapter(int layoutResId, List<UserProfileBean.Pendant> data) {
        super(layoutResId, data);
        this.states.clear();
        if (data != null)
            for (UserProfileBean.Pendant pendant : data) {
                this.states.put(pendant.getGoodsId(), pendant.isCurrent());
            }
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserProfileBean.Pendant item) {

        ProfilePendantItemBean profilePendantItemBean = StaticResourceManager.getInstance().getProfilePendant(item.getGoodsId());
        // Returns before touching the row when no static pendant config exists for the goods id.
        // The image, name, mark and time are then not set for this bind.
        if (profilePendantItemBean == null) return;
        String uri = UrlManager.getRealHeadPath(profilePendantItemBean.getImage());
        ImageView imageView = helper.getView(R.id.iv_pendant);
        ImageUtil.displayImage(mContext, imageView, uri, 0);

        // A goods id missing from the map counts as not selected.
        Boolean state = this.states.get(item.getGoodsId());

        if (state != null && state) {
            helper.setVisible(R.id.view_line, true);
            helper.setVisible(R.id.iv_selected, true);
        } else {
            helper.setVisible(R.id.view_line, false);
            helper.setVisible(R.id.iv_selected, false);
        }
        helper.setText(R.id.tv_name, profilePendantItemBean.getPendantName());

        final TextView tvTime = helper.getView(R.id.tv_time);
        // One observer is added per time view and reads the pendant currently bound to it. It
        // refreshes the remaining time from the end time minus the current milliseconds, on each countdown tick.
        boolean observed = tvTime.getTag(R.id.tv_time) != null;
        // The tag is both the marker that this view already has an observer and the pendant the
        // observer reads. Setting it on every bind lets a reused view switch its countdown to the
        // new pendant.
        tvTime.setTag(R.id.tv_time, item);
        if (!observed) CountDownObservable.get().add(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                try {
                    // Any failure while reading the tag or formatting the time is ignored for that
                    // tick, so the label keeps its last text.
                    UserProfileBean.Pendant bound = (UserProfileBean.Pendant) tvTime.getTag(R.id.tv_time);
                    tvTime.setText(DateTimeUtils.millisToTime(bound.getEndTime() - System.currentTimeMillis()));
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Only updates the map and triggers no redraw, so the caller must refresh the list for the
     * mark to change.
     */
    public void changeState(UserProfileBean.Pendant pendant, boolean state) {
        states.put(pendant.getGoodsId(), state);
    }

    public void changeState(long goodsId, boolean state) {
        states.put(goodsId, state);
    }

    /**
     * Returns false for a pendant whose goods id has never been recorded.
     */
    public boolean getState(UserProfileBean.Pendant pendant) {
        Boolean state = this.states.get(pendant.getGoodsId());
        if (state == null) {
            return false;
        } else {
            return state;
        }
    }
}
