/*
 * Shows the soul gem gifts as a paged grid of three columns by two rows, and reports a tapped gem
 * to a listener. onCreate takes the gem list from StaticResourceManager, and onCreateView binds
 * the pager and indicator and builds the pages at once, with no network request. Each page is a
 * GridView with its own adapter over a slice of the list. Every adapter reads the shared selectId,
 * so a tap sets it and redraws all pages, and unSelect clears it the same way. onDestroy calls
 * clear to drop the listener and empty the lists.
 */
package com.belvolio.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.emoji.EmojiIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class SoulGemFragment extends Fragment {

    /**
     * Set either by setListener or, when the host activity implements the interface, in onAttach;
     * whichever runs later replaces the other.
     */
    private OnGiftClickListener listener;
    private long selectId;

    public interface OnGiftClickListener {
        void onGiftClick(GiftItemBean emojiBean);
    }

    /**
     * The arguments Bundle stays empty; nothing here reads arguments.
     */
    public static SoulGemFragment Instance() {
        SoulGemFragment fragment = new SoulGemFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        // A listener set through setListener is kept when the activity does not implement the
        // interface.
        if (activity instanceof OnGiftClickListener) {
            listener = (OnGiftClickListener) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Loaded in onCreate because onCreateView builds the pages from it straight away.
        emojiList = StaticResourceManager.getInstance().getSoulGemGiftData();
        LogUtils.iTag("mydata",     "emojilist:"+emojiList+",emi size:"+emojiList.size());
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift, container, false);
        faceViewPager = (ViewPager) view.findViewById(R.id.face_viewPager);
        faceIndicator = (EmojiIndicatorView) view.findViewById(R.id.face_indicator);
        // The indicator is made visible here; its dot count is set in intiIndicator.
        faceIndicator.setVisibility(View.VISIBLE);
        initViews();
        return view;
    }

    ArrayList<View> ViewPagerItems = new ArrayList<View>();
    /**
     * Page size is columns * rows - deleteCount, here 3 * 2 - 0 = 6 gems.
     */
    private int columns = 3;
    private int rows = 2;
    ViewPager faceViewPager;
    EmojiIndicatorView faceIndicator;
    private int deleteCount = 0;
    List<GiftItemBean> emojiList;

    private void initViews() {
        initViewPager(emojiList);
    }

    private void initViewPager(List<GiftItemBean> emojiStrings) {
        intiIndicator(emojiStrings);

        ViewPagerItems.clear();
        // Example: 14 gems give 3 pages of 6, 6 and 2 gems.
        for (int i = 0; i < getPagerCount(emojiStrings); i++) {
            View gvChild = getViewPagerItem(i, emojiStrings);
            ViewPagerItems.add(gvChild);
        }
        // A new adapter on each build; it holds ViewPagerItems by reference.
        FaceVPAdapter mVpAdapter = new FaceVPAdapter(ViewPagerItems);
        faceViewPager.setAdapter(mVpAdapter);
        // Keeps every other page alive so no grid is torn down while swiping; with 3 pages the
        // limit is 2.
        faceViewPager.setOffscreenPageLimit(ViewPagerItems.size() - 1);
        faceViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Previous page for the indicator animation, starting at 0 because a new adapter opens
            // on the first page.
            int oldPosition = 0;

            @Override
            public void onPageSelected(int position) {
                faceIndicator.playBy(oldPosition, position);
                oldPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void intiIndicator(List<GiftItemBean> emojiStrings) {
        // One dot per page, so 14 gems give 3 dots.
        faceIndicator.init(getPagerCount(emojiStrings));
    }

    private int getPagerCount(List<GiftItemBean> emojiStrings) {
        int count = emojiStrings.size();
        // Ceiling of gem count over page size: 12 gems give 2 pages, 13 give 2 + 1 = 3, and an
        // empty list gives 0.
        return count % (columns * rows - deleteCount) == 0 ? count / (columns * rows - deleteCount) : count / (columns * rows - deleteCount) + 1;

    }

    /**
     * Static, so it keeps no reference to the fragment; it only serves the prebuilt page views by
     * position.
     */
    static class FaceVPAdapter extends PagerAdapter {

        private List<View> views;

        private FaceVPAdapter(List<View> views) {
            this.views = views;
        }

        /**
         * Uses the PagerAdapter overloads that take a View container, which is cast to ViewPager.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Every grid adapter created, so a selection change can redraw every page; emptied only by
     * clear.
     */
    List<GiftAdapter> adapters = new ArrayList<>();

    /**
     * Redraws every page with selectId at 0, so cells stop pulsing and get the plain background.
     */
    public void unSelect() {
        selectId = 0;
        for (GiftAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    private View getViewPagerItem(int pos, List<GiftItemBean> emojiStrings) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.layout_gift_grid, null);
        GridView gv = (GridView) layout.findViewById(R.id.chart_face_gv);

        // Copies this page's slice with the end capped at the list size: for 14 gems, page 2 takes
        // indexes 12 up to 14 exclusive, two gems.
        List<GiftItemBean> subList = new ArrayList<>(
                emojiStrings.subList(
                        pos * (columns * rows - deleteCount),
                        ((columns * rows - deleteCount) * (pos + 1)) > emojiStrings
                                .size() ? emojiStrings.size()
                                : ((columns * rows - deleteCount) * (pos + 1))));
        GiftAdapter giftAdapter = new GiftAdapter(subList, getActivity());
        adapters.add(giftAdapter);
        gv.setAdapter(giftAdapter);
        gv.setVerticalSpacing(ScreenUtil.dp2px(5.f));
        gv.setNumColumns(columns);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes this page's subList; selection is by gem id, and all adapters
                // then redraw so a highlight on another page is cleared.
                GiftItemBean bean = subList.get(position);
                if (bean != null) {
                    selectId = bean.getId();
                    if (listener != null) {
                        listener.onGiftClick(bean);
                    }
                    for (GiftAdapter adapter : adapters) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        return gv;
    }

    /**
     * Binds one page's gems to grid cells, highlighting the cell whose id equals selectId.
     */
    class GiftAdapter extends BaseAdapter {
        private List<GiftItemBean> list;
        private Context mContext;


        private GiftAdapter(List<GiftItemBean> emojiBeanList, Context context) {
            list = emojiBeanList;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New cells store a ViewHolder as their tag and recycled cells reuse it, so each bind
            // sets every view's state in both branches.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_soul_gem, null);
                holder.iv_svga_tip = (ImageView) convertView.findViewById(R.id.iv_svga_tip);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv_gift_image);
                holder.noticeTip = (ImageView) convertView.findViewById(R.id.iv_notice_tip);
                holder.rlGift = convertView.findViewById(R.id.rl_gift_bg);
                holder.name = (TextView) convertView.findViewById(R.id.tv_gift_name);
                holder.num = (TextView) convertView.findViewById(R.id.tv_gift_num);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GiftItemBean bean = list.get(position);
            if (bean != null) {
                // The selected cell pulses, scaling from 0.8 to 1.0 around its centre over 600 ms
                // and back, repeating until a later bind clears it.
                if (bean.getId() == selectId) {
                    ScaleAnimation anim = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    anim.setDuration(600);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    holder.iv.setAnimation(anim);
                    holder.iv.startAnimation(holder.iv.getAnimation());
                    holder.rlGift.setBackgroundResource(R.drawable.shape_gift_select);
                } else {
                    // A recycled cell may still carry a pulse from the gem it showed before, so it
                    // is cleared explicitly.
                    holder.iv.clearAnimation();
                    holder.rlGift.setBackgroundResource(R.drawable.shape_00000000);
                }
                ImageUtil.displayStaticImage(holder.iv, UrlManager.getRealHeadPath(bean.getImage()));
                holder.name.setText(bean.getGiftName());
                holder.num.setText(String.valueOf(bean.getPrice()));
                // A price of 500 or more shows the notice tip; lower prices hide it.
                if (bean.getPrice() >= 500) {
                    holder.noticeTip.setVisibility(View.VISIBLE);
                } else {
                    holder.noticeTip.setVisibility(View.GONE);
                }
                String svgResource = bean.getResource();
                // The svga tip shows only when the resource ends with svga; a null, empty or other
                // resource hides it.
                if (TextUtils.isEmpty(svgResource)) {
                    holder.iv_svga_tip.setVisibility(View.GONE);
                } else {
                    if (svgResource.endsWith("svga")) {
                        holder.iv_svga_tip.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_svga_tip.setVisibility(View.GONE);
                    }
                }
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv;
            View rlGift;
            ImageView iv_svga_tip, noticeTip;
            TextView name, num;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clear();
    }

    /**
     * Drops the listener and empties the adapter, page and gem lists; after this, taps and
     * unSelect find no adapters to redraw.
     */
    public void clear() {
        listener = null;
        adapters.clear();
        ViewPagerItems.clear();
        emojiList.clear();
    }

}
