/*
 * Shows a paged emoji picker: a ViewPager of GridView pages with a dot indicator, filled from a
 * list that EmojManager loads asynchronously. With the room flag set, the special emoji come first
 * and the normal ones follow. The list is cut into pages of columns × rows − deleteCount entries,
 * and each page gets its own GiftAdapter over a copied slice. A tap on an emoji goes to an
 * OnGiftClickListener, taken from the hosting Activity on attach or set through setListener. The
 * room flag must arrive through the Instance factory's arguments, because onCreate reads it before
 * onCreateView uses it to pick padding and grid spacing.
 */
package com.belvolio.room.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.belvolio.room.utils.EmojInfo;
import com.belvolio.room.utils.EmojManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.emoji.EmojiIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GifFragment extends Fragment {
    EmojiIndicatorView faceIndicator;
    /**
     * Set by setListener or by onAttach; when the Activity implements the interface, onAttach
     * replaces any listener set before the fragment was attached.
     */
    private OnGiftClickListener listener;
    /**
     * Puts the room flag in the fragment arguments, which Android keeps when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static GifFragment Instance(boolean isRoom) {
        GifFragment gifFragment = new GifFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRoom", isRoom);
        gifFragment.setArguments(bundle);
        return gifFragment;
    }
    public void setListener(OnGiftClickListener l) {
        listener = l;
    }
    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof OnGiftClickListener) {
            listener = (OnGiftClickListener) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isRoom = getArguments().getBoolean("isRoom");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_face, container, false);
        faceViewPager = view.findViewById(R.id.face_viewPager);
        faceViewPager.setPadding(0, ScreenUtil.dp2px(10),0,0);
        // Outside a room the grid is set to 5 columns by 10 rows, giving 50 emoji per page; inside
        // a room the field defaults apply, which are also 5 by 10.
        if (!isRoom) {
            columns = 5;
            rows = 10;
            faceViewPager.setPadding(0, ScreenUtil.dp2px(16),0,0);
            ViewGroup.LayoutParams layoutParams = faceViewPager.getLayoutParams();
            faceViewPager.setLayoutParams(layoutParams);
        } else {
            faceViewPager.setPadding(0, ScreenUtil.dp2px(16), 0, 0);
            ViewGroup.LayoutParams layoutParams = faceViewPager.getLayoutParams();
            faceViewPager.setLayoutParams(layoutParams);
        }
        faceIndicator = view.findViewById(R.id.face_indicator);
        // Pages are built only in the success callback; on error the pager stays without pages.
        EmojManager.getInstance().loadEmojMap(new RequestCallback<Map<String, List<EmojInfo>>>() {
            @Override
            public void onSuccess(Map<String, List<EmojInfo>> result) {
                List<EmojInfo> normalEmojList = result.get("normal");
                List<EmojInfo> specialEmojList = result.get("special");
                // Clearing first lets a repeated load rebuild the list without duplicates; pages
                // already built keep working because each holds its own copied slice.
                emojiList.clear();
                if (isRoom && specialEmojList != null) {
                    emojiList.addAll(specialEmojList);
                }
                // Pages are built only when a normal list is present, so a result with special
                // emoji but no normal list shows nothing.
                if (normalEmojList != null) {
                    emojiList.addAll(normalEmojList);
                    initViews();
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });

        return view;
    }

    ViewPager faceViewPager;
    ArrayList<View> ViewPagerItems = new ArrayList<>();
    List<EmojInfo> emojiList = new ArrayList<>();
    private boolean isRoom;
    /**
     * A page holds columns × rows − deleteCount emoji, and that value must stay above zero because
     * getPagerCount divides by it.
     */
    private int columns = 5;
    private int rows = 10;
    /**
     * Cells per page left out of the emoji count; at zero every cell holds an emoji.
     */
    private int deleteCount = 0;

    private void initViews() {
        initViewPager(emojiList);
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager(List<EmojInfo> emojiList) {
        // The indicator is sized from the same page count the loop below uses, so the dots match
        // the pages.
        intiIndicator(emojiList);
        // 获取页卡数
        ViewPagerItems.clear();
        // The page count is recomputed on each pass; pages that come back null because the
        // fragment has no Activity are skipped.
        for (int i = 0; i < getPagerCount(emojiList); i++) {
            View view = getViewPagerItem(i, emojiList);
            if (view != null) {
                ViewPagerItems.add(view);
            }
        }
        // With an empty emoji list there are no pages, and the pager keeps whatever adapter it had
        // before.
        if (ViewPagerItems.size() == 0) {
            return;
        }
        FaceVPAdapter adapter = new FaceVPAdapter(ViewPagerItems);
        faceViewPager.setAdapter(adapter);
        faceViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the previously selected page so the indicator can move from it to the new
            // one; it starts at 0, the page the pager opens on.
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

    private void intiIndicator(List<EmojInfo> emojiList) {
        faceIndicator.init(getPagerCount(emojiList));
    }

    /**
     * 获取页卡数
     */
    private int getPagerCount(List<EmojInfo> emojiList) {
        // Ceiling division of the list size by the page capacity. With 120 emoji and 50 per page,
        // 120 % 50 is 20, so the result is 120 / 50 + 1 = 3. With 100 emoji it is exactly 2, and
        // an empty list gives 0 pages.
        int count = emojiList.size();
        return count % (columns * rows - deleteCount) == 0 ? count / (columns * rows - deleteCount)
                : count / (columns * rows - deleteCount) + 1;
    }

    /**
     * 获取页卡视图
     *
     */
    private View getViewPagerItem(int position, List<EmojInfo> emojiList) {
        if (getActivity() == null) {
            return null;
        }
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_gif_grid, null);// 表情布局
        GridView gridView = layout.findViewById(R.id.chart_face_gv);
        // Only the vertical spacing depends on the room flag: 18 dp outside a room and 6 dp
        // inside.
        if (!isRoom) {
            gridView.setVerticalSpacing(ScreenUtil.dp2px(18));
        } else {
            gridView.setVerticalSpacing(ScreenUtil.dp2px(6));
        }
        /**
         * 存放当前页面的图标名字和图片
         */
        List<EmojInfo> subList = new ArrayList<>(emojiList.subList(position * (columns * rows - deleteCount),
                (position + 1) * (columns * rows - deleteCount) > emojiList.size() ? emojiList.size() : (position + 1) * (columns * rows - deleteCount)));

        /**
         * 给GridView设置表情图片
         */
        final GiftAdapter mGvAdapter = new GiftAdapter(subList, getActivity());
        // The slice above runs from position × capacity to the next multiple, capped at the list
        // size, so page 2 of 120 emoji covers indexes 100 to 120, which is 20 emoji. It is copied
        // into a new list so that clearing emojiList later leaves built pages intact.
        gridView.setAdapter(mGvAdapter);
        gridView.setNumColumns(columns);// 表情列数

        // 单击表情执行的操作
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the cell within this page's slice, not an index into the full
                // emoji list.
                EmojInfo spannableString = subList.get(position);
                if (null != spannableString) {
                    mGvAdapter.notifyDataSetChanged();
                    if (null != listener) {
                        listener.onGiftClick(spannableString);
                    }
                }

            }
        });
        return gridView;
    }

    public interface OnGiftClickListener {
        void onGiftClick(EmojInfo emo);
    }

    /**
     * 表情gridview的adapter
     */
    class GiftAdapter extends BaseAdapter {

        private Context mContext;
        private List<EmojInfo> list;

        public GiftAdapter(List<EmojInfo> mList, Context mContext) {
            this.list = mList;
            this.mContext = mContext;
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
            ViewHolder gViewHolder = null;
            // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                gViewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_emoji_gif, null);
                gViewHolder.iv = convertView.findViewById(R.id.face_image);
                gViewHolder.name = convertView.findViewById(R.id.face_title);
                convertView.setTag(gViewHolder);
            } else {
                gViewHolder = (ViewHolder) convertView.getTag();
            }

            // 加载表情图片
            EmojInfo emoticonEntry = list.get(position);
            if (emoticonEntry != null) {
                ImageUtil.displayAssetsFile(gViewHolder.iv, emoticonEntry.getEmojPic());
                // The name is shown only for emoji type 0; other types get an empty string, so a
                // recycled row does not keep a previous name.
                gViewHolder.name.setText(emoticonEntry.getEmojType() == 0 ? emoticonEntry.getEmojName() : "");
            }

            return convertView;
        }

        class ViewHolder {
            ImageView iv;
            TextView name;
        }
    }

    /**
     * viewpager的adapter
     */
    class FaceVPAdapter extends PagerAdapter {
        /**
         * Holds prebuilt page views. Each page object is its own view, which is why
         * isViewFromObject compares by identity and destroyItem removes the object directly.
         */
        private List<View> views;

        public FaceVPAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);// 删除页卡
        }

        @Override
        public int getCount() {
            return views.size();// 返回页卡的数量
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // 这个方法用来实例化页卡
            ((ViewPager) container).addView(views.get(position));// 添加页卡
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
