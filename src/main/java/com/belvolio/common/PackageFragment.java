/*
 * Shows the current user's owned gifts as a paged grid of four columns by two rows, and reports a
 * tapped gift to a listener. onCreateView binds the pager and indicator, then loadPackage requests
 * the user profile. On success, each owned entry is matched to gift data by id and wrapped with
 * its owned count, and initViewPager splits the list into one GridView page per eight items. Every
 * page adapter reads the shared selectId, so a tap sets it and redraws all pages to move the
 * highlight, and unSelect clears it the same way. onDestroy calls clear, which drops the listener
 * and empties the adapter, page and item lists.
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
import com.lee.module_base.api.bean.staticbean.PackageItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.emoji.EmojiIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class PackageFragment extends Fragment {

    /**
     * Set either by setListener or, when the host activity implements the interface, in onAttach;
     * whichever assignment runs later replaces the earlier one.
     */
    private OnGiftClickListener listener;
    /**
     * Gift id of the highlighted cell, read by every GiftAdapter on every bind; unSelect sets it
     * to 0.
     */
    private long selectId;
    /**
     * Kept across reloads so the previous adapter can be notified after ViewPagerItems is cleared,
     * before a new adapter replaces it.
     */
    private FaceVPAdapter mVpAdapter;

    public interface OnGiftClickListener {
        void onGiftClick(GiftItemBean emojiBean);
    }

    /**
     * The arguments Bundle stays empty; nothing here reads arguments, and the listener is supplied
     * separately.
     */
    public static PackageFragment Instance(){
        PackageFragment fragment = new PackageFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(OnGiftClickListener listener){
        this.listener = listener;
    }

    /**
     * Redraws every page with selectId at 0, so on rebind cells stop pulsing and get the plain
     * background.
     */
    public void unSelect(){
        selectId=0;
        for (GiftAdapter adapter : adapters){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // A listener set earlier through setListener is kept when the activity does not implement
        // the interface.
        if(activity instanceof OnGiftClickListener){
            listener = (OnGiftClickListener) activity;
        }
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The pager and indicator are looked up before loadPackage, because its success callback
        // writes to both.
        View view = inflater.inflate(R.layout.fragment_gift,container,false);
        faceViewPager = (ViewPager) view.findViewById(R.id.face_viewPager);
        faceIndicator = (EmojiIndicatorView) view.findViewById(R.id.face_indicator);
        loadPackage();
        return view;
    }

    /**
     * One GridView per page, reused across reloads and handed by reference to FaceVPAdapter, so
     * clearing it also empties that adapter's pages.
     */
    ArrayList<View> ViewPagerItems= new ArrayList<View>();
    /**
     * Page size is columns * rows - deleteCount, here 4 * 2 - 0 = 8 items.
     */
    private int columns = 4;
    private int rows = 2;
    ViewPager faceViewPager;
    EmojiIndicatorView faceIndicator;
    private int deleteCount = 0;
    /**
     * Owned gifts built by loadPackage; stays null until the first successful response with a gift
     * section.
     */
    List<PackageItemBean> emojiList;

    public void loadPackage(){
        // Passed as the last argument of user_profile so that only the gift part of the profile is
        // requested.
        List<String> type = new ArrayList<>();
        type.add("gift");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean data) {
                // A null gift section returns without rebuilding, leaving emojiList and the pager
                // as they were.
                UserProfileBean.GiftBean gift = data.getGift();
                if (gift != null) {
                    List<UserProfileBean.GiftBean.DataBeanXX> beanList = gift.getData();
                    // A fresh list per response, so a reload replaces the previous items instead
                    // of appending to them.
                    emojiList = new ArrayList<>();
                    if(beanList!=null){
                        for(UserProfileBean.GiftBean.DataBeanXX dataBean:beanList){
                            // Entries whose id has no match in StaticResourceManager's gift data
                            // are dropped, so the grid can hold fewer items than the response
                            // lists.
                            GiftItemBean bean = StaticResourceManager.getInstance().getGoodsDataById(dataBean.getSpecial());
                            if(bean!=null){
                                PackageItemBean packageItemBean = new PackageItemBean();
                                packageItemBean.giftItemBean=bean;
                                packageItemBean.haveNum=dataBean.getNumber();
                                emojiList.add(packageItemBean);
                            }
                        }
                    }
                    // Runs even when beanList is null; the empty list then yields zero pages.
                    initViews();
                }
            }

            // Errors are ignored, so the pager keeps whatever it showed before.
            @Override
            public void onError(ApiException t) {
            }
        },UserManager.getInstance().getUserId(),type);
    }

    private void initViews() {
        initViewPager(emojiList);
    }

    private void initViewPager(List<PackageItemBean> emojiStrings) {
        // The indicator is sized first, so the page positions later passed to playBy fall within
        // its dot count.
        intiIndicator(emojiStrings);

        // The old adapter holds this same list, so clearing it and notifying makes the pager drop
        // its current pages before new ones are built.
        ViewPagerItems.clear();
        if (mVpAdapter != null) {
            mVpAdapter.notifyDataSetChanged();
        }
        // Example: 19 items give 3 pages, holding items 0 to 7, 8 to 15 and 16 to 18.
        for (int i = 0; i < getPagerCount(emojiStrings); i++) {
            View gvChild = getViewPagerItem(i,emojiStrings);
            // getViewPagerItem returns null once the fragment has no activity; such pages are
            // skipped, so fewer pages than indicator dots can result.
            if (gvChild != null) {
                ViewPagerItems.add(gvChild);
            }
        }
        mVpAdapter = new FaceVPAdapter(ViewPagerItems);
        faceViewPager.setAdapter(mVpAdapter);
        // Keeps every other page alive so no grid is torn down while swiping; with 3 pages the
        // limit is 2.
        faceViewPager.setOffscreenPageLimit(ViewPagerItems.size() - 1);
        faceViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Previous page for the indicator animation; it starts at 0 because a freshly set
            // adapter opens on the first page.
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
        mVpAdapter.notifyDataSetChanged();
    }

    private void intiIndicator(List<PackageItemBean> emojiStrings) {
        if (faceIndicator != null) {
            faceIndicator.init(getPagerCount(emojiStrings));
        }
    }

    /**
     * Ceiling of item count over page size: 16 items give 16 / 8 = 2 pages, 17 give 2 + 1 = 3, and
     * an empty list gives 0.
     */
    private int getPagerCount(List<PackageItemBean> emojiStrings) {
        int count = emojiStrings.size();
        return count % (columns * rows - deleteCount) == 0 ? count / (columns * rows - deleteCount) : count / (columns * rows - deleteCount) + 1;

    }

    /**
     * Serves prebuilt page views by position and holds the caller's list, not a copy, so its count
     * follows ViewPagerItems.
     */
    class FaceVPAdapter extends PagerAdapter {

        private List<View> views;

        public FaceVPAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in the list and is added again if its page is
            // instantiated again.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewPager pViewPager = (ViewPager) container;
            pViewPager.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its view, so identity is the match.
            return arg0 == arg1;
        }
    }

    /**
     * Every grid adapter created across all reloads, so a selection change can redraw every page;
     * emptied only by clear.
     */
    List<GiftAdapter> adapters = new ArrayList<>();

    private View getViewPagerItem(int pos,List<PackageItemBean> emojiStrings) {
        // Without an activity there is no inflater, so null tells initViewPager to skip this page.
        if (getActivity()==null){
            return null;
        }
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The returned page is the GridView found inside this inflated layout.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.layout_gift_grid, null);
        GridView gv = (GridView) layout.findViewById(R.id.chart_face_gv);
        // Copies this page's slice with the end index capped at the list size: for 19 items, page
        // 2 takes indexes 16 up to 19 exclusive, three items.
        List<PackageItemBean> subList = new ArrayList<>(
                emojiStrings.subList(
                        pos * (columns * rows - deleteCount),
                        ((columns * rows - deleteCount) * (pos + 1)) > emojiStrings
                                .size() ? emojiStrings.size()
                                : ((columns * rows - deleteCount) * (pos + 1))));
        GiftAdapter giftAdapter = new GiftAdapter(subList,getActivity());
        adapters.add(giftAdapter);
        gv.setAdapter(giftAdapter);
        gv.setNumColumns(columns);
        gv.setVerticalSpacing(ScreenUtil.dp2px(5.f));
        // position indexes this page's subList, not the whole list.
        gv.setOnItemClickListener((parent, view, position, id) -> {
            PackageItemBean bean = subList.get(position);
            if (bean != null&&bean.giftItemBean!=null) {
                // Selection is by gift id, so any cell showing that gift on any page is
                // highlighted.
                selectId = bean.giftItemBean.getId();
                if(listener!=null){
                    listener.onGiftClick(bean.giftItemBean);
                }
                // Redraws all pages, not just this one, so a highlight on another page is cleared.
                for (GiftAdapter adapter : adapters){
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        return gv;
    }

    /**
     * Binds one page's owned gifts to grid cells, and highlights the cell whose gift id equals
     * selectId.
     */
    class GiftAdapter extends BaseAdapter {
        private Context mContext;
        private List<PackageItemBean> list;


        public GiftAdapter(List<PackageItemBean> emojiBeanList,Context context) {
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
            // New cells store a ViewHolder as their tag and recycled cells reuse it, so every bind
            // must set each view's state in both branches below.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift, null);
                holder.iv_svga_tip = (ImageView) convertView.findViewById(R.id.iv_svga_tip);
                holder.tv_gift_content = (TextView) convertView.findViewById(R.id.tv_gift_content);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv_gift_image);
                holder.tvGiftNum = (TextView) convertView.findViewById(R.id.tv_have_gift_num);
                holder.noticeTip = (ImageView) convertView.findViewById(R.id.iv_notice_tip);
                holder.rlGift = convertView.findViewById(R.id.rl_gift_bg);
                holder.name = (TextView) convertView.findViewById(R.id.tv_gift_name);
                holder.num = (TextView) convertView.findViewById(R.id.tv_gift_num);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PackageItemBean bean = list.get(position);
            GiftItemBean giftItemBean = bean.giftItemBean;
            if(giftItemBean!=null){
                // The selected cell pulses, scaling from 0.8 to 1.0 around its centre over 600 ms
                // and back again, repeating until a later bind clears it.
                if(giftItemBean.getId() == selectId ){
                    ScaleAnimation anim = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    anim.setDuration(600);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    holder.iv.setAnimation(anim);
                    holder.iv.startAnimation(holder.iv.getAnimation());
                    holder.rlGift.setBackgroundResource(R.drawable.shape_gift_select);
                }else{
                    // A recycled cell may still carry the pulse from the item it showed before, so
                    // the animation is cleared explicitly.
                    holder.iv.clearAnimation();
                    holder.rlGift.setBackgroundResource(R.drawable.shape_00000000);
                }
                int haveNum = bean.haveNum;
                // Owned count from the profile response, as stored by loadPackage.
                holder.tvGiftNum.setText(String.valueOf(haveNum));
                holder.tvGiftNum.setVisibility(View.VISIBLE);
                ImageUtil.displayStaticImage(holder.iv, UrlManager.getRealHeadPath(giftItemBean.getImage()));
                holder.name.setText(giftItemBean.getGiftName());
                holder.num.setText(String.valueOf(giftItemBean.getPrice()));
                // A price of 500 or more shows the notice tip; lower prices hide it.
                if(giftItemBean.getPrice()>=500){
                    holder.noticeTip.setVisibility(View.VISIBLE);
                }else{
                    holder.noticeTip.setVisibility(View.GONE);
                }
                String svgResource = giftItemBean.getResource();
                // The svga tip shows only when the resource string ends with svga; a null, empty
                // or other resource hides it.
                if(TextUtils.isEmpty(svgResource)){
                    holder.iv_svga_tip.setVisibility(View.GONE);
                }else{
                    if(svgResource.endsWith("svga")){
                        holder.iv_svga_tip.setVisibility(View.VISIBLE);
                    }else{
                        holder.iv_svga_tip.setVisibility(View.GONE);
                    }
                }
            }
            return convertView;
        }

        class ViewHolder{
            ImageView iv;
            TextView tvGiftNum,tv_gift_content;
            View rlGift;
            ImageView iv_svga_tip,noticeTip;
            TextView name,num;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clear();
    }
    /**
     * The null checks cover emojiList, which stays null until a load succeeds; after this, taps
     * and unSelect find no adapters to redraw.
     */
    public void clear(){
        listener=null;
        if (adapters!=null)adapters.clear();
        if (ViewPagerItems!=null)ViewPagerItems.clear();
        if(emojiList!=null)emojiList.clear();
    }
}
