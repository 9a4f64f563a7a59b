/*
 * Shows a paged grid of gifts and reports the one the user taps. onCreate picks the gift list from
 * StaticResourceManager by the isPlay argument. onCreateView splits that list into pages of
 * columns*rows-deleteCount items, each a GridView with its own GiftAdapter, held in a ViewPager
 * whose indicator follows page changes. One selected gift id is shared by all page adapters: a tap
 * stores it, notifies the listener and redraws every page so only items with that id are
 * highlighted, and unSelect clears it. clear, run from onDestroy, drops the listener, adapters,
 * pages and gift list.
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

public class GiftFragment extends Fragment {

    ViewPager faceViewPager;
    EmojiIndicatorView faceIndicator;
    /**
     * Page views in order. FaceVPAdapter reads from this same list object.
     */
    ArrayList<View> ViewPagerItems = new ArrayList<>();
    /**
     * Gift list for all pages, chosen in onCreate.
     */
    List<GiftItemBean> emojiList;
    /**
     * Set by onAttach when the activity implements OnGiftClickListener, or by setListener. It is
     * null after clear.
     */
    private OnGiftClickListener listener;
    private int columns = 4;//初始表情列数
    private int rows = 2;//初始表情行数
    /**
     * Slots removed from each page's capacity. With 0, every page holds columns*rows = 8 gifts.
     */
    private int deleteCount = 0; //删除按钮占位

    /**
     * Stores isPlay in the arguments, so onCreate can pick the play or normal gift list, also
     * after the fragment is recreated.
     */
    public static GiftFragment Instance(boolean isPlay) {
        GiftFragment giftFragment = new GiftFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPlay", isPlay);
        giftFragment.setArguments(bundle);
        return giftFragment;
    }

    public void setListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        // An implementing activity becomes the listener and replaces one set earlier. Otherwise
        // the existing listener stays.
        if (activity instanceof OnGiftClickListener) {
            listener = (OnGiftClickListener) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clear();
    }

    /**
     * Dropping the listener means later taps only update the selection, and emptying adapters
     * leaves unSelect nothing to redraw.
     */
    public void clear() {
        listener = null;
        adapters.clear();
        ViewPagerItems.clear();
        emojiList.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean isPlay = bundle.getBoolean("isPlay");
            // isPlay true picks the play-panel gifts, false picks the normal ones.
            emojiList = isPlay ? StaticResourceManager.getInstance().getPlayGiftPanelData()
                    : StaticResourceManager.getInstance().getNormalGiftPanelData();
        }
        // Falls back to the normal list when there were no arguments or the chosen list is null.
        if (emojiList == null){
            emojiList = StaticResourceManager.getInstance().getNormalGiftPanelData();
        }
        LogUtils.iTag("mydata", "emojilist:" + emojiList +",emi size:"+emojiList.size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gift, container, false);
        faceViewPager = (ViewPager) rootView.findViewById(R.id.face_viewPager);
        faceIndicator = (EmojiIndicatorView) rootView.findViewById(R.id.face_indicator);
        faceIndicator.setVisibility(View.VISIBLE);
        initViews();
        return rootView;
    }

    private void initViews() {
        initViewPager(emojiList);
    }

    /**
     * 初始化ViewPage
     *
     * @param
     */
    private void initViewPager(List<GiftItemBean> emojiData) {
        // The indicator is sized before the pages are built, and both use getPagerCount on the
        // same list.
        intiIndicator(emojiData);
        ViewPagerItems.clear();

        // ViewPagerItems is cleared first, so a repeat call rebuilds the pages and does not append
        // duplicates.
        for (int i = 0; i < getPagerCount(emojiData); i++) {
            ViewPagerItems.add(getViewPagerItem(i, emojiData));
        }
        FaceVPAdapter mVpAdapter = new FaceVPAdapter(ViewPagerItems);
        faceViewPager.setAdapter(mVpAdapter);
        // The limit equals the number of other pages, so all pages stay attached while swiping.
        faceViewPager.setOffscreenPageLimit(ViewPagerItems.size() - 1);
        faceViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last selected page, so the indicator can move from it to the new one.
            int oldPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                faceIndicator.playBy(oldPosition, position);
                oldPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 初始化游标
     */
    private void intiIndicator(List<GiftItemBean> emojiData) {
        faceIndicator.init(getPagerCount(emojiData));
    }

    /**
     * 根据表情数量以及GridView设置的行数和列数计算Pager数量
     *
     * @param data
     * @return
     */
    private int getPagerCount(List<GiftItemBean> data) {

        // Page count is a ceiling division. Example: 10 gifts with page size 4*2-0 = 8 give 10 % 8
        // = 2, so 10 / 8 + 1 = 2 pages; 16 gifts give exactly 2, and an empty list gives 0.
        int count = data.size();

        // 每页显示 columns*rows-deleteCount 个礼物，不足一页也算一页
        return count % (columns * rows - deleteCount) == 0 ? count / (columns * rows - deleteCount) : count / (columns * rows - deleteCount) + 1;
    }
    /**
     * One adapter per page, in page order. All of them are redrawn when the selection changes.
     */
    List<GiftAdapter> adapters = new ArrayList<>();
    /**
     * 表情页界面
     *
     * @param position
     * @param emojiData
     * @return
     */
    private View getViewPagerItem(int position, List<GiftItemBean> emojiData) {

        // Needs an attached activity, which holds here because this runs from onCreateView.
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_gift_grid, null);//表情布局
        GridView gridView = view.findViewById(R.id.chart_face_gv);

        // Page position covers items from position*size up to the smaller of (position+1)*size and
        // the list size. Example: page size 8 and 10 gifts, so page 1 takes indices 8 and 9. The
        // slice is copied into a new list.
        final List<GiftItemBean> subData = new ArrayList<>(emojiData.subList(position * (columns * rows - deleteCount),
                ((columns * rows - deleteCount) * (position + 1) > emojiData.size()) ? emojiData.size() : (columns * rows - deleteCount) * (position + 1)));
        //为適配器准备數據

        GiftAdapter adapter = new GiftAdapter(subData, getActivity());
        //配置适配器
        adapters.add(adapter);
        gridView.setAdapter(adapter);
        gridView.setVerticalSpacing(ScreenUtil.dp2px(5));
        gridView.setNumColumns(columns);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//表情的点击事件
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the position inside this page, so it indexes the page's own slice, not
                // the whole list.
                GiftItemBean mFaceEntity = subData.get(arg2);

                if (mFaceEntity != null) {
                    selectId = mFaceEntity.getId();
                    if (listener != null){
                        listener.onGiftClick(mFaceEntity);
                    }
                    // Every page is redrawn so an item highlighted on another page loses its
                    // highlight.
                    for (GiftAdapter giftAdapter : adapters) {
                        if (giftAdapter != null){
                            giftAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        return gridView;
    }

    /**
     * Id of the highlighted gift, shared by every page adapter. It is 0 after unSelect.
     */
    private long selectId;

    public void unSelect(){
        selectId = 0;
        for (GiftAdapter giftAdapter : adapters) {
            giftAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 表情列表gridView数据适配器
     */
    class GiftAdapter extends BaseAdapter {
        private List<GiftItemBean> list;
        private Context mContext;

        private GiftAdapter(List<GiftItemBean> list, Context context) {
            this.list = list;
            mContext = context;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Row views are inflated once and their children cached in a ViewHolder tag, so a
            // recycled row skips the findViewById calls.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift, null);
                viewHolder.iv_svga_tip = convertView.findViewById(R.id.iv_svga_tip);
                viewHolder.tv_gift_content = convertView.findViewById(R.id.tv_gift_content);
                viewHolder.iv = convertView.findViewById(R.id.iv_gift_image);
                viewHolder.noticeTip = convertView.findViewById(R.id.iv_notice_tip);
                viewHolder.rlGift = convertView.findViewById(R.id.rl_gift_bg);
                viewHolder.name = convertView.findViewById(R.id.tv_gift_name);
                viewHolder.num = convertView.findViewById(R.id.tv_gift_num);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            GiftItemBean giftItemBean = list.get(position);
            if (giftItemBean != null) {
                // The selected gift pulses between 80% and 100% size around its centre, 600 ms
                // each way, repeating without end. Other items have their animation cleared and
                // the other background set, so recycled rows do not keep an earlier highlight.
                if (giftItemBean.getId() == selectId){
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(600);
                    scaleAnimation.setRepeatMode(Animation.REVERSE);
                    scaleAnimation.setRepeatCount(Animation.INFINITE);
                    viewHolder.iv.setAnimation(scaleAnimation);
                    viewHolder.iv.startAnimation(viewHolder.iv.getAnimation());
                    viewHolder.rlGift.setBackgroundResource(R.drawable.shape_gift_select);
                } else {
                    viewHolder.iv.clearAnimation();
                    viewHolder.rlGift.setBackgroundResource(R.drawable.shape_00000000);
                }
                ImageUtil.displayStaticImage(viewHolder.iv, UrlManager.getRealHeadPath(giftItemBean.getImage()));
                viewHolder.name.setText(giftItemBean.getGiftName());
                viewHolder.num.setText(String.valueOf(giftItemBean.getPrice()));
                // Prices of 500 and above show the notice tip.
                if (giftItemBean.getPrice() >= 500){
                    viewHolder.noticeTip.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.noticeTip.setVisibility(View.GONE);
                }
                String resource = giftItemBean.getResource();
                // The tip shows only for a resource ending in svga. An empty or other resource
                // hides it.
                if (TextUtils.isEmpty(resource)){
                    viewHolder.iv_svga_tip.setVisibility(View.GONE);
                } else if (resource.endsWith("svga")){
                    viewHolder.iv_svga_tip.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_svga_tip.setVisibility(View.GONE);
                }
                // An empty description hides the text view, so a recycled row does not show the
                // text of an earlier gift.
                if (!TextUtils.isEmpty(giftItemBean.getDesc())){
                    viewHolder.tv_gift_content.setText(giftItemBean.getDesc());
                    viewHolder.tv_gift_content.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_gift_content.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv_svga_tip;
            ImageView iv;
            TextView name;
            TextView num;
            ImageView noticeTip;
            View rlGift;
            TextView tv_gift_content;
        }
    }


    /**
     * Pager over prebuilt page views. instantiateItem adds the stored view and returns that view
     * as the key, which is why isViewFromObject compares by identity.
     */
    static class FaceVPAdapter extends PagerAdapter {

        private List<View> views;

        private FaceVPAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }
    }

    /**
     * Receives the tapped gift on each tap, including repeat taps on the item already selected.
     */
    public interface OnGiftClickListener {
        void onGiftClick(GiftItemBean bean);
    }

}
