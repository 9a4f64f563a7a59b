/*
 * Discover header acting as the view of a DiscoverHeadPresenter: the constructor inflates the
 * layout, sets up horizontal tag and country lists and a two-column ranking grid, then creates the
 * presenter. The presenter fills the lists through setTag and setCountry and the cards through
 * setRanking, and refresh asks it to reload rankings. A timer flips both ranking cards between day
 * and week lists, and window attach and detach restart or cancel that timer.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.home.activity.RankActivity;
import com.belvolio.home.contract.DiscoverHeadContract;
import com.belvolio.home.presenter.DiscoverHeadPresenter;
import com.belvolio.room.activity.RoomListByHotActivity;
import com.belvolio.room.activity.RoomListByTagActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.room.AppRankBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.base.manager.DatingPlaneMessageManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Discover page header with two rotating ranking cards, horizontal lists of room tags and
 * countries, and the entry to the new rooms.
 */
public class DisCoverHeadView extends LinearLayout implements DiscoverHeadContract.View {

    private Context context;
    private final DiscoverHeadPresenter presenter;
    private View view;
    private RecyclerView rclViewRanking;
    private TextView tvTag;
    private RecyclerView rclViewTag;
    private RecyclerView rclViewCountry;
    /**
     * At most one live timer: setRanking cancels the old one before creating the next, and detach
     * cancels and clears it.
     */
    private RxTimer rxTimer;
    TagAdapter tagAdapter;
    CountryAdapter countryAdapter;
    private RankingAdapter rankingAdapter;
    /**
     * Last rankings received, kept so onAttachedToWindow can restart the flipping without a
     * reload.
     */
    private AppRankBean lastRankBean;

    public DisCoverHeadView(Context context) {
        super(context);
        this.context = context;
        initView(context);
        // Created after initView, so the adapters exist before the presenter does.
        presenter = new DiscoverHeadPresenter(this);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_discover_head, this);
        rclViewRanking = findViewById(R.id.rcl_view_ranking);
        tvTag = findViewById(R.id.tv_tag);
        rclViewTag = findViewById(R.id.rcl_view_tag);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rclViewTag.setLayoutManager(layoutManager);

        tagAdapter = new TagAdapter(R.layout.item_discover_tag_list);
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            TagItemBean item = tagAdapter.getItem(position);
            if (item != null) {
                // Tag and country clicks open the same room-list activity; the first argument, "1"
                // here and "2" for countries, distinguishes the two entry points, and the id is
                // passed as a string.
                RoomListByTagActivity.Companion.jumpActivity(getContext(), "1", item.getId() + "", item.getTag());
            }
        });
        rclViewTag.setAdapter(tagAdapter);
        rclViewCountry = findViewById(R.id.rcl_view_country);
        rclViewCountry.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        countryAdapter = new CountryAdapter(R.layout.item_discover_country_list);
        countryAdapter.setOnItemClickListener((adapter, view, position) -> {
            CountryItemBean item = countryAdapter.getItem(position);
            if (item != null) {
                RoomListByTagActivity.Companion.jumpActivity(getContext(), "2", item.getId() + "", item.getCountry());
            }
        });
        rclViewCountry.setAdapter(countryAdapter);
        findViewById(R.id.tv_new_room).setOnClickListener(v -> RoomListByHotActivity.Companion.jumpActivity(context, false));
        // Two-column grid holding the two ranking cards side by side.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rclViewRanking.setLayoutManager(gridLayoutManager);
        rankingAdapter = new RankingAdapter(R.layout.item_discover_ranking_list);
        rclViewRanking.setAdapter(rankingAdapter);
        // Position 0 opens RankActivity with 1 as its third argument, any other position with 2.
        rankingAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                RankActivity.Companion.jumpActivity(context, 0L, 1,0);
            } else {
                RankActivity.Companion.jumpActivity(context, 0L, 2,0);
            }

        });
        // Two empty strings give the grid exactly two items, one per card; convert ignores the
        // string and picks icon, title and switcher by position.
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        if (rankingAdapter != null) {
            rankingAdapter.setNewData(list);
        }
    }

    /**
     * 设置标签
     *
     * @param labelData
     */
    @Override
    public void setTag(List<TagItemBean> labelData) {
        if (tagAdapter != null) {
            tagAdapter.setNewData(labelData);
        }
    }

    @Override
    public void setCountry(List<CountryItemBean> countryData) {
        if (countryAdapter != null) {
            countryAdapter.setNewData(countryData);
        }
    }

    /**
     * Caches the bean for reattach and cancels any running timer before starting a new one, so
     * only one timer flips the cards; the new timer is started with the arguments 0 and 3000.
     */
    @Override
    public void setRanking(AppRankBean appRankBean) {
        lastRankBean = appRankBean;
        List<RankBean.RanksBean> charmWeek = appRankBean.getCharmWeek();
        List<RankBean.RanksBean> charmDay = appRankBean.getCharmDay();
        List<RankBean.RanksBean> richesDay = appRankBean.getRichesDay();
        List<RankBean.RanksBean> richesWeek = appRankBean.getRichesWeek();
        if(rxTimer != null){
            rxTimer.cancel();
        }
        rxTimer = new RxTimer();
        rxTimer.interval(0, 3000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                // The action gets a tick count: even counts (0, 2, 4…) show the day lists and odd
                // counts the week lists, so both cards alternate between the two periods.
                if (number % 2 == 0) {
                    // setRankData puts its second argument on the first card and its first on the
                    // second, so here card 0 gets richesDay and card 1 charmDay; odd ticks do the
                    // same with richesWeek and charmWeek.
                    rankingAdapter.setRankData(charmDay, richesDay);
                } else {
                    rankingAdapter.setRankData(charmWeek, richesWeek);

                }
            }
        });
    }

    /**
     * Failures are only logged; the header keeps whatever it last showed.
     */
    @Override
    public void error(int code) {
        LogUtils.i("code===" + code);
    }

    @Override
    public void showToast(String str) {
        ToastUtils.showShort(str);
    }

    /**
     * Reloads rankings through the presenter and triggers a single pull in
     * DatingPlaneMessageManager.
     */
    public void refresh() {
        presenter.loadRanking();
        DatingPlaneMessageManager.get().pullOnce();
    }

    /**
     * Restarts the ranking timer with the last loaded rankings when the view is attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view detached before any rankings arrived has nothing to replay, so the timer stays
        // off.
        if (lastRankBean != null) {
            setRanking(lastRankBean);
        }
    }

    /**
     * Detaches the presenter and cancels the ranking timer.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.removeView(this);
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    /**
     * Binds each tag's text into a single label.
     */
    static class TagAdapter extends BaseQuickAdapter<TagItemBean, BaseViewHolder> {
        private TagAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TagItemBean item) {
            helper.setText(R.id.tv_feed_room_item_tag1, item.getTag());
        }
    }


   /**
    * Scales text and image to the country name's length: over 6 characters uses text size 10 and a
    * 22 dp wide, 12 dp high image; 4 to 6 uses 14 and 26 by 16 dp; 3 or fewer uses 16 and 28 by 18
    * dp. For example "Brazil" (6) gets the middle tier. A null name skips sizing but still loads
    * the image.
    */
   static class CountryAdapter extends BaseQuickAdapter<CountryItemBean, BaseViewHolder> {

        private CountryAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CountryItemBean item) {
            ImageView imageView = helper.getView(R.id.iv_country_image);
             helper.setText(R.id.tv_country_name, item.getCountry());
            TextView countryName = helper.getView(R.id.tv_country_name);
            if (item.getCountry() != null) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if (item.getCountry().length() > 6) {
                    countryName.setTextSize(10);
                    layoutParams.height = ScreenUtil.dp2px(12);
                    layoutParams.width = ScreenUtil.dp2px(22);
                    imageView.setLayoutParams(layoutParams);
                } else if (item.getCountry().length() <= 6 && item.getCountry().length() > 3) {
                    countryName.setTextSize(14);
                    layoutParams.height = ScreenUtil.dp2px(16);
                    layoutParams.width = ScreenUtil.dp2px(26);

                } else {
                    layoutParams.height = ScreenUtil.dp2px(18);
                    layoutParams.width = ScreenUtil.dp2px(28);
                    countryName.setTextSize(16);
                }
                imageView.setLayoutParams(layoutParams);
            }
            ImageUtil.displayWithCorner(imageView, UrlManager.getRealHeadPath(item.getImage()), 2);
        }
    }

    /**
     * Holds the two cards as ViewSwitchers captured in convert; switcher1 is the position 0 card
     * and switcher2 the other.
     */
    static class RankingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private ViewSwitcher switcher1, switcher2;

        private RankingAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (helper.getAdapterPosition() == 0) {
                switcher1 = helper.getView(R.id.view_rank_switcher);
                // The factory builds the switcher's children from item_discover_rank_item;
                // setRankData casts them to RankItemView, so that layout's root has to be one.
                switcher1.setFactory(new ViewSwitcher.ViewFactory() {
                    @Override
                    public View makeView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.item_discover_rank_item, null);
                    }
                });
                helper.setBackgroundRes(R.id.iv_rank_bt, R.drawable.icon_home_discover_1)
                        .setText(R.id.text_rank_name, R.string.rank_type_1);
            } else {
                helper.setBackgroundRes(R.id.iv_rank_bt, R.drawable.icon_home_discover_2)
                        .setText(R.id.text_rank_name, R.string.rank_type_2);
                switcher2 = helper.getView(R.id.view_rank_switcher);
                switcher2.setFactory(new ViewSwitcher.ViewFactory() {
                    @Override
                    public View makeView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.item_discover_rank_item, null);
                    }
                });
            }

        }

        /**
         * Fills the hidden child of each switcher, then showNext brings it into view, so the data
         * changes in one swap. Both switchers must already be bound by convert; the first argument
         * goes to switcher2, the second to switcher1.
         */
        public void setRankData(List<RankBean.RanksBean> week, List<RankBean.RanksBean> dateTime) {
            RankItemView currentView1 = (RankItemView) switcher1.getNextView();
            RankItemView currentView2 = (RankItemView) switcher2.getNextView();
            currentView1.setData(dateTime);
            currentView2.setData(week);
            switcher1.showNext();
            switcher2.showNext();
        }
    }


}
