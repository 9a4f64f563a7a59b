/*
 * Shows a gift's detail card with its biography stages in a horizontally paged list with a page
 * indicator. setGiftBean fills the header from a GiftItemBean: level badge, price, an owned count
 * with a coloured border or a greyscale icon, and a label tag. It then builds one row per
 * biography, and the row layout depends on isSelf and on how far the gift is unlocked. On rows
 * whose stage is ready, an unlock button posts an unlock request for that stage. On success the
 * bean's level is set to that stage, the listener is told, and the card is drawn again at that
 * page if it still shows the same gift. giftId and currentPosition carry this state between calls
 * to setGiftBean.
 */
package com.belvolio.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.widget.MarqueeTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.CommonDialog;
import com.lee.module_base.view.emoji.BiogiIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiftBiographiesDialog extends CommonDialog {

    private ConstraintLayout mClBorder;
    private TextView mTvNum;
    private TextView mTvName;
    private ImageView mIvBg;
    private MarqueeTextView mTvGiftName;
    private ImageView mIvGiftLine;
    private ImageView mIvIcon;
    private TextView mTvGiftValue;
    private ImageView iv_gift_level;
    private GiftBiographiesProgress mRclGiftBiogLevel;
    private TextView mTvGiftType;
    private RecyclerView mRclGiftBiogContent;
    private BiogiIndicatorView emojiIndicatorView;
    /**
     * Badge icons indexed by the gift's biogLevel, which setGiftBean clamps to 0..2 before using
     * it.
     */
    int[] res = new int[]{
            R.drawable.icon_gift_level1,
            R.drawable.icon_gift_level2,
            R.drawable.icon_gift_level3,
    };
    /**
     * Id of the gift most recently passed to setGiftBean; the unlock callback compares it so that
     * a late response does not redraw a different gift.
     */
    long giftId;

    public GiftBiographiesDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same edge-to-edge window styling as the other dialogs: content is laid out under
        // transparent system bars.
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_biographies, null, false);
    }

    @Override
    protected void initView() {
        // setGiftBean uses all these fields, so it must run only after the content view exists.
        mIvBg = findViewById(R.id.iv_bg);
        mTvGiftName = findViewById(R.id.tv_gift_name);
        mIvGiftLine = findViewById(R.id.iv_gift_line);
        iv_gift_level = findViewById(R.id.iv_gift_level);
        mIvIcon = findViewById(R.id.iv_icon);
        mClBorder = findViewById(R.id.cl_border);
        mTvNum = findViewById(R.id.tv_num);
        mTvName = findViewById(R.id.tv_name);
        mTvGiftValue = findViewById(R.id.tv_gift_value);
        mTvGiftType = findViewById(R.id.tv_gift_type_name);
        mRclGiftBiogLevel = findViewById(R.id.rcl_gift_biog_level);
        mRclGiftBiogContent = findViewById(R.id.rcl_gift_biog_content);
        emojiIndicatorView = findViewById(R.id.face_indicator);
    }
    /**
     * A RecyclerView accepts only one fling listener, and attaching a second PagerSnapHelper
     * throws IllegalStateException, so the helper is attached once even though setGiftBean runs
     * again after each unlock.
     */
    private boolean isAttachToRecyclerView = false;
    /**
     * Page to scroll to when rendering; it is set only after a successful unlock and otherwise
     * stays 0.
     */
    int currentPosition;
    /**
     * A null bean is ignored. getBiographies() must not be null, since its size is read at once.
     */
    public void setGiftBean(GiftItemBean bean, boolean isSelf) {
        if (bean == null) {
            return;
        }
        giftId = bean.getId();

        emojiIndicatorView.init(bean.getBiographies().size());

        // A negative level hides the badge. Above 2, the level is clamped and written back into
        // the bean. Example: biogLevel 5 becomes 2 and shows res[2].
        if (bean.biogLevel >= 0) {
            if (bean.biogLevel > 2) {
                bean.biogLevel = 2;
            }
            iv_gift_level.setImageResource(res[bean.biogLevel]);
            iv_gift_level.setVisibility(View.VISIBLE);
        } else {
            iv_gift_level.setVisibility(View.GONE);
        }

        mRclGiftBiogLevel.setLevel(bean, isSelf);
        // The price is concatenated into a String so that the CharSequence overload of setText is
        // used, not the resource-id overload.
        mTvGiftValue.setText("" + bean.getPrice());
        mTvName.setText(bean.getGiftName());

        // An owned gift gets a coloured icon, a formatted count such as "x" plus the formatted
        // number, and a border chosen by type 0, 1 or 2; any other type keeps the border's
        // previous background. An unowned gift is drawn greyscale, and its border goes INVISIBLE,
        // which still keeps its space in the layout.
        if (bean.getNumber() > 0) {
            String name = bean.getGiftName();
            mClBorder.setVisibility(View.VISIBLE);
            ImageUtil.displayStaticImage(mIvIcon, UrlManager.getRealHeadPath(bean.getImage()));
            // The name goes on the marquee view's tag, not into its text.
            mTvGiftName.setTag(name);
            String num = "x" + NumberUtils.INSTANCE.formattNumber(bean.getNumber() + "");
            mTvNum.setText(num);

            int type = bean.getType();
            switch (type) {
                case 0:
                    mClBorder.setBackgroundResource(R.drawable.bg_profile_gift_blue);
                    break;
                case 1:
                    mClBorder.setBackgroundResource(R.drawable.bg_profile_gift_violet);
                    break;
                case 2:
                    mClBorder.setBackgroundResource(R.drawable.bg_profile_gift_golden);
                    break;
            }
            mTvNum.setVisibility(View.VISIBLE);
        } else {
            ImageUtil.loadBlackWhite(mIvIcon, UrlManager.getRealHeadPath(bean.getImage()));
            mTvNum.setVisibility(View.GONE);
            mClBorder.setVisibility(View.INVISIBLE);
        }
        int label = bean.getLabel();

        // The tag is made visible first and hidden only for label 0. Labels outside 0..4 keep
        // whatever text and background the view had before. Label 4 reuses the jue background.
        mTvGiftType.setVisibility(View.VISIBLE);
        switch (label) {
            case 0:
                mTvGiftType.setVisibility(View.GONE);
                mTvGiftType.setText("");
                break;
            case 1:
                mTvGiftType.setText(R.string.gift_label_hot);
                mTvGiftType.setBackgroundResource(R.drawable.shape_gift_type_hot);
                break;
            case 2:
                mTvGiftType.setText(R.string.gift_label_time);
                mTvGiftType.setBackgroundResource(R.drawable.shape_gift_type_time);
                break;
            case 3:
                mTvGiftType.setText(R.string.gift_label_jue);
                mTvGiftType.setBackgroundResource(R.drawable.shape_gift_type_jue);
                break;
            case 4:
                mTvGiftType.setText(R.string.soul_gem);
                mTvGiftType.setBackgroundResource(R.drawable.shape_gift_type_jue);
                break;
        }

        // The index i is passed as the stage level that getBiogBean compares with the unlock
        // level.
        List<GiftItemBean.BiographiesBean> biographies = bean.getBiographies();
        List<BiogBean> list = new ArrayList<>();
        for (int i = 0; i < biographies.size(); i++) {
            list.add(BiogBean.getBiogBean(biographies.get(i), isSelf, i));
        }
        // A new adapter and layout manager are created on each call, so a redraw after unlock
        // rebuilds every row from the updated levels.
        BiogAdapter adapter = new BiogAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRclGiftBiogContent.setLayoutManager(layoutManager);
        mRclGiftBiogContent.setAdapter(adapter);
        if (!isAttachToRecyclerView) {
            new PagerSnapHelper().attachToRecyclerView(mRclGiftBiogContent);
            isAttachToRecyclerView = true;
        }
        if (mRclGiftBiogContent != null) {
            // Jumps to currentPosition, and then keeps the indicator on the first visible page
            // while scrolling.
            mRclGiftBiogContent.scrollToPosition(currentPosition);
            mRclGiftBiogContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int pos = layoutManager.findFirstVisibleItemPosition();
                    emojiIndicatorView.playTo(pos);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }


        // Only TYPE_SELF_NO_OPEN rows whose stage is ready register the button with
        // addOnClickListener, so only those rows reach here. The row position is both the stage
        // sent to the server and the new unlock level.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            BiogBean item = adapter.getItem(position);
            if (item == null) return;
            GiftItemBean.BiographiesBean biog = item.getItemBean();
            if (biog == null) return;
            if (getContext() == null) {
                return;
            }
            LoadingDialog.getInstance(getContext()).show();
            UserRequest.unLockGiftBiog(bean.getId(), position, new RequestCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (getContext() == null) {
                        return;
                    }
                    // Every biography gets the same level, so that getBiogBean marks stages up to
                    // it as open. Example: unlocking position 1 opens rows 0 and 1, and row 2
                    // stays locked.
                    bean.biogLevel = position;
                    for (GiftItemBean.BiographiesBean biographiesBean : bean.getBiographies()) {
                        biographiesBean.biogLevel = position;
                    }
                    if (lockGiftBiogListener != null) {
                        lockGiftBiogListener.unLock(bean);
                    }
                    if (giftId == bean.getId()) {
                        currentPosition = position;
                        setGiftBean(bean, isSelf);
                    }
                    LoadingDialog.getInstance(getContext()).dismiss();
                }

                @Override
                public void onError(ApiException e) {

                    // The loading dialog is dismissed only while this dialog is showing and its
                    // activity is neither finishing nor destroyed; otherwise the error is dropped.
                    if (!isShowing()) {
                        return;
                    }
                    if (getContext() == null) {
                        return;
                    }
                    Activity activity = findActivity(getContext());
                    if (activity != null && !activity.isFinishing()
                            && !activity.isDestroyed()) {
                        LoadingDialog.getInstance(getContext()).dismiss();
                    }
                }
            });
        });
    }

    /**
     * Dialog contexts are usually ContextThemeWrappers, so this unwraps base contexts until it
     * reaches an Activity; it returns null when the chain ends without one.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static class BiogBean implements MultiItemEntity {
        /**
         * When isSelf is true, stages at or below the biography's biogLevel are open and later
         * ones are not open; when it is false, every stage gets TYPE_OTHER. Example: biogLevel 0
         * gives open, not open, not open, and -1 leaves all three not open.
         */
        public static BiogBean getBiogBean(GiftItemBean.BiographiesBean itemBean, boolean isSelf, int level) {
            BiogBean bean = new BiogBean();
            int biogLevel = itemBean.biogLevel;
            if (isSelf) {
                if (level <= biogLevel) {
                    bean.type = TYPE_SELF_OPEN;
                } else {
                    bean.type = TYPE_SELF_NO_OPEN;
                }
            } else {
                bean.type = TYPE_OTHER;
            }
            bean.itemBean = itemBean;
            return bean;
        }

        public static final int TYPE_SELF_OPEN = 1;
        public static final int TYPE_SELF_NO_OPEN = 2;
        public static final int TYPE_OTHER = 3;
        public int type;
        GiftItemBean.BiographiesBean itemBean;

        @Override
        public int getItemType() {
            return type;
        }

        public GiftItemBean.BiographiesBean getItemBean() {
            return itemBean;
        }

        public void setItemBean(GiftItemBean.BiographiesBean itemBean) {

            this.itemBean = itemBean;
        }
    }

    /**
     * Maps the three row types to their own layouts; the type a row gets is fixed in getBiogBean.
     */
    static class BiogAdapter extends BaseMultiItemQuickAdapter<BiogBean, BaseViewHolder> {
        /**
         * Titles exist only for positions 0 to 2; later rows keep the layout's default title.
         */
        private int[] biog_name = new int[]{R.string.biog_level1, R.string.biog_level2, R.string.biog_level3};

        public BiogAdapter(List<BiogBean> data) {
            super(data);
            addItemType(BiogBean.TYPE_SELF_OPEN, R.layout.item_biog_self_open);
            addItemType(BiogBean.TYPE_SELF_NO_OPEN, R.layout.item_biog_no_open);
            addItemType(BiogBean.TYPE_OTHER, R.layout.item_biog_other);
        }

        @Override
        protected void convert(BaseViewHolder helper, BiogBean item) {
            GiftItemBean.BiographiesBean biographiesBean = item.getItemBean();
            // The title is set from the adapter position before the null check, so a row with no
            // biography still gets its title.
            int position = helper.getAdapterPosition();
            if (position < biog_name.length) {
                helper.setText(R.id.tv_biog_level_name, biog_name[position]);
            }
            if (biographiesBean == null) return;

            switch (helper.getItemViewType()) {
                case BiogBean.TYPE_SELF_OPEN:
                    helper.setText(R.id.tv_biog_level_content, biographiesBean.getBiographiesName());
                    break;
                case BiogBean.TYPE_OTHER:
                    // For TYPE_OTHER rows, the button shows unlocked or locked but never gets a
                    // click registration; the tip shows the required gift count only while the row
                    // is locked.
                    if (position <= biographiesBean.biogLevel) {
                        helper.setText(R.id.tv_biog_level_tip, "");
                        helper.setEnabled(R.id.tv_gift_lock_bt, true);
                        helper.setText(R.id.tv_gift_lock_bt, R.string.biog_is_un_lock);
                    } else {
                        helper.setText(R.id.tv_biog_level_tip, String.format(Locale.US, mContext.getString(R.string.unlock_after_receiving_1_gifts), String.valueOf(biographiesBean.getNumber())));
                        helper.setEnabled(R.id.tv_gift_lock_bt, false);
                        helper.setText(R.id.tv_gift_lock_bt, R.string.biog_lock);
                    }
                    break;
                case BiogBean.TYPE_SELF_NO_OPEN:
                    // The button is enabled and clickable only once receiverNum reaches the
                    // required number. Example: 12 received against 10 required enables it, and 9
                    // against 10 shows the tip instead.
                    if (biographiesBean.receiverNum >= biographiesBean.getNumber()) {
                        helper.setText(R.id.tv_gift_lock_bt, R.string.biog_un_lock);
                        helper.setEnabled(R.id.tv_gift_lock_bt, true);
                        helper.addOnClickListener(R.id.tv_gift_lock_bt);
                        helper.setText(R.id.tv_biog_level_tip, "");
                    } else {
                        helper.setEnabled(R.id.tv_gift_lock_bt, false);
                        helper.setText(R.id.tv_biog_level_tip, String.format(Locale.US, mContext.getString(R.string.unlock_after_receiving_1_gifts), String.valueOf(biographiesBean.getNumber())));
                        helper.setText(R.id.tv_gift_lock_bt, R.string.biog_lock);
                    }
                    break;

            }
        }
    }

    UnLockGiftBiogListener lockGiftBiogListener;

    public void setLockGiftBiogListener(UnLockGiftBiogListener lockGiftBiogListener) {
        this.lockGiftBiogListener = lockGiftBiogListener;
    }

    /**
     * Called after a successful unlock with the same bean, whose level fields have already been
     * updated in place.
     */
    public interface UnLockGiftBiogListener {
        void unLock(GiftItemBean bean);
    }
}
