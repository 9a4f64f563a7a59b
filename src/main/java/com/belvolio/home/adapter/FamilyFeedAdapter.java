/*
 * Binds family feed posts in a RecyclerView, using one of two row layouts picked by each item's
 * type: posts with text and a photo grid, or change notices. Both row kinds go through bindCommon.
 * It fills the author header, identity badge, counters and like state, and drives a nested reply
 * list that shows at most three replies plus a "see more" footer. Taps on the header, name, more,
 * like, reply and gift views are reported through the base adapter's child-click listeners. Photo
 * taps open the image preview, and reply or footer taps are posted on the default EventBus. A feed
 * id read from preferences at construction picks which row shows the last-read marker.
 */
package com.belvolio.home.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.belvolio.R;
import com.belvolio.home.activity.FeedImagePicPreActivity;
import com.belvolio.util.FamilyUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.lee.module_base.api.bean.family.EMoreBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.ReplyAdapterGotoDetailsBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 家族动态Adapter
 */
public class FamilyFeedAdapter extends BaseMultiItemQuickAdapter<FamilyFeedBean, BaseViewHolder> {
    /**
     * Read once from preferences in the constructor. Rows whose feed id equals it show the
     * last-read marker views, and a later change to the stored value is only seen by a newly built
     * adapter.
     */
    private String lastFeedId;
    /**
     * Maps each nested reply adapter to the "see more" footer it currently holds. A recycled row
     * reuses that footer instead of adding a second one, and the row can remove it when rebound
     * with three or fewer replies.
     */
    private HashMap<BaseQuickAdapter,View> adapterFooter = new HashMap<>();
    public static final int TYPE_TEXT_IMAGES = 1;//文字图片
    public static final int TYPE_NOTICE = 2;  //变更通知

    private Activity activity;
    public FamilyFeedAdapter(List<FamilyFeedBean> data, Activity activity) {
        super(data);
        this.activity = activity;
        // One layout per item type is registered here, and convert switches on the same constants
        // to pick its binder.
        addItemType(TYPE_TEXT_IMAGES, R.layout.item_family_feed_pics);
        addItemType(TYPE_NOTICE, R.layout.item_family_feed_notice);
        lastFeedId = SPUtils.getInstance().getString("lastPosition");
    }

    @Override
    protected void convert(BaseViewHolder helper, final FamilyFeedBean item) {
        // A type matching neither constant falls through the switch and the row is left unbound.
        int itemType = item.getItemType();
        switch (itemType) {
            case TYPE_NOTICE:
                processNotice(helper, item);
                break;
            case TYPE_TEXT_IMAGES:
                processImage(helper, item);
                break;

        }
    }

    private void changeOneMargin(BaseViewHolder helper) {
        View view = helper.itemView;
        if (helper.getAdapterPosition() == 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = ScreenUtil.dp2px(18);
            view.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = 0;
            view.setLayoutParams(layoutParams);
        }
    }

    private void processNotice(BaseViewHolder helper, FamilyFeedBean item) {
        bindCommon(helper, item);
        TextView tv_notice_content = helper.getView(R.id.tv_notice_content);
        tv_notice_content.setText(FamilyUtil.getNoticeContent(item));
    }

    private void processImage(BaseViewHolder helper, FamilyFeedBean item) {
        bindCommon(helper, item);

        BGANinePhotoLayout photoLayout = helper.getView(R.id.layout_pics);
        List<String> images = item.getImages();
        // The photo grid is shown only for a non-empty list; null and empty both hide it.
        if (images != null && images.size() > 0) {
            helper.setGone(R.id.layout_pics,true);
            // Local items hand their image list over directly, which needs it to be an ArrayList
            // for the cast. Server items go through the bean's convertImages first.
            photoLayout.setData(item.isLocal() ? (ArrayList<String>) item.getImages() : item.convertImages());
            photoLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    // Opens the preview in look mode at the tapped index, with every model in the
                    // grid.
                    FeedImagePicPreActivity.jumpLook(activity, (ArrayList<String>) models,position, FeedImagePicPreActivity.TYPE_LOOK);
                }

                @Override
                public void onClickExpand(BGANinePhotoLayout bgaNinePhotoLayout, View view, int i, String s, List<String> list) {

                }
            });
        }else {
            helper.setGone(R.id.layout_pics,false);

        }
        ExpandableTextView expandableTextView = helper.getView(R.id.tv_content);
        String text = item.getContent();
        // Null or empty content hides the text view, but setContent still runs afterwards, so a
        // recycled row doesn't show the previous post's text.
        if (TextUtils.isEmpty(text)) {
            helper.setGone(R.id.tv_content,false);
        } else {
            helper.setGone(R.id.tv_content,true);
        }
        expandableTextView.setContent(text);

    }

    /**
     * Shared by both row kinds, so every view id used here must exist in both row layouts.
     */
    private void bindCommon(BaseViewHolder helper, FamilyFeedBean item) {
        FamilyFeedBean.InfoBeanBean infoBean = item.getInfoBean();
        // Without author info, the avatar, name and date are not touched.
        if (infoBean != null) {
            String headUrl = UrlManager.getRealHeadPath(infoBean.getHeadPicUrl());
            ImageView imageView = helper.getView(R.id.iv_head);
            ImageUtil.displayImage(imageView, headUrl, 0);
            helper.addOnClickListener(R.id.iv_head);
            helper.addOnClickListener(R.id.tv_name);
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(infoBean.getNickName());
            int identifyColor = FamilyUtil.getIdentifyColor(item.getUserType());
            tvName.setTextColor(identifyColor);
            TextView tv_date = helper.getView(R.id.tv_date);
            tv_date.setText(DateTimeUtils.getFamilyTime(item.getCreateTime()));

        }

        // A user type of -1 hides the identity badge; any other value takes its icon from
        // FamilyUtil.
        if (item.getUserType() != -1) {
            helper.setGone(R.id.iv_identify, true);
            helper.setImageResource(R.id.iv_identify, FamilyUtil.getIdentifyRes(item.getUserType()));
        } else {
            helper.setGone(R.id.iv_identify, false);

        }

        TextView tv_replay_count = helper.getView(R.id.tv_replay_count);
        tv_replay_count.setText(String.valueOf(item.getReplyNumber()));
        TextView tv_gift_count = helper.getView(R.id.tv_gift_count);
        tv_gift_count.setText(String.valueOf(item.getSendGiftNumber()));

        TextView tv_like_count = helper.getView(R.id.tv_like_count);
        tv_like_count.setText(String.valueOf(item.getLikeNumber()));
        // Each branch sets both the colour and the leading icon, so a recycled row can't mix the
        // liked and unliked looks.
        if (!item.isIsLike()) {
            tv_like_count.setTextColor(Color.WHITE);
            tv_like_count.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_like), null, null, null);
        } else {
            tv_like_count.setTextColor(Color.parseColor("#FF4B6D"));

            tv_like_count.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_like_selected), null, null, null);

        }
        helper.addOnClickListener(R.id.iv_more);
        helper.addOnClickListener(R.id.tv_like_count);
        helper.addOnClickListener(R.id.tv_replay_count);
        helper.addOnClickListener(R.id.tv_gift_count);

        //replay list
        RecyclerView rvReplay = helper.getView(R.id.rv_replay);
        RecyclerView.Adapter adapter = rvReplay.getAdapter();

        // The layout manager and reply adapter are created the first time a row view is bound,
        // then reused each time the holder is recycled.
        if (rvReplay.getLayoutManager()==null){
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvReplay.setLayoutManager(manager);
        }
        if (adapter==null){
            adapter = new FamilyFeedReplayAdapter(R.layout.item_family_replay, new ArrayList<>());
            rvReplay.setAdapter(adapter);
        }
        if (adapter instanceof FamilyFeedReplayAdapter){
            FamilyFeedReplayAdapter realAdapter = (FamilyFeedReplayAdapter) adapter;
            List<FamilyFeedBean.ReplayBeansBean> replayBeans = item.getReplayBeans();
            // Null or empty replies hide the nested list, and its adapter data is left as it was.
            if (replayBeans!=null&&replayBeans.size()>0){
                rvReplay.setVisibility(View.VISIBLE);
                // With more than three replies only the first three are shown; for example, seven
                // replies show items 0 to 2 plus a footer. The footer text uses the feed's reply
                // number, not the list size.
                if (replayBeans.size()>3){
                    List<FamilyFeedBean.ReplayBeansBean> list =  new ArrayList<>();
                    for (int i = 0; i < 3 ; i++) {
                        list.add(replayBeans.get(i));
                    }
                    realAdapter.setNewData(list);
                    View emptyView = adapterFooter.get(realAdapter);
                        // The first time a row is truncated its footer is created; later binds
                        // rewrite the text and rebind the click listener to the current item and
                        // holder.
                        if (emptyView==null){
                            TextView textView = new TextView(mContext);
                            textView.setText(String.format(AppUtils.getString(R.string.see_more),item.getReplyNumber()));
                            textView.setTextColor(mContext.getResources().getColor(R.color.domain));
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The holder position is read at click time, so the event
                                    // carries the row's current position rather than the one it
                                    // had at bind time.
                                    EventBus.getDefault().post(new EMoreBean(item, helper.getAdapterPosition()));
                                }
                            });
                            realAdapter.addFooterView(textView);
                            adapterFooter.put(realAdapter, textView);
                        }else if (emptyView instanceof TextView){
                            ((TextView)emptyView).setText(String.format(AppUtils.getString(R.string.see_more),String.valueOf(item.getReplyNumber())));
                            emptyView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventBus.getDefault().post(new EMoreBean(item, helper.getAdapterPosition()));
                                }
                            });
                        }
                }else {
                    // Three or fewer replies are all shown, and any footer left from an earlier
                    // truncated bind is removed and forgotten.
                    realAdapter.setNewData(replayBeans);
                    View emptyView = adapterFooter.get(realAdapter);
                    if (emptyView!=null){
                        realAdapter.removeFooterView(emptyView);
                        adapterFooter.remove(realAdapter);
                    }
                }
                // Set again on every bind so a tap refers to the current feed item and holder.
                realAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        FamilyFeedBean.ReplayBeansBean replayBeansBean = realAdapter.getItem(position);
                        // The event carries the holder position minus one, the fixed value 3 and
                        // the tapped reply.
                        ReplyAdapterGotoDetailsBean replyAdapterGotoBean =  new ReplyAdapterGotoDetailsBean(item, helper.getAdapterPosition() -1, 3,replayBeansBean);
                        EventBus.getDefault().post(replyAdapterGotoBean);
                    }
                });
            }else {
                rvReplay.setVisibility(View.GONE);
            }
        }
        // The marker shows only when a stored id exists and equals this item's feed id; an empty
        // stored id hides it on every row.
        if (!TextUtils.isEmpty(lastFeedId)&&TextUtils.equals(lastFeedId,item.getFeedId())){
            helper.setGone(R.id.tv_last,true);
            helper.setGone(R.id.iv_last_bg,true);

        }else {
            helper.setGone(R.id.tv_last,false);
            helper.setGone(R.id.iv_last_bg,false);
        }
    }

}
