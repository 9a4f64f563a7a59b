/*
 * Header view for a feed details screen that inflates its own layout and binds one FamilyFeedBean
 * into author info, text or notice content, an image grid, reply/like/gift counters and the like
 * state. setData fills everything from the bean and hides the row of likers. setLikeData then
 * shows that row and fills or pages its adapter. setGiftData refreshes only the gift counter.
 * Child views are looked up once during construction and exposed as public fields.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.belvolio.R;
import com.belvolio.home.adapter.LikeAdapter;
import com.belvolio.util.FamilyUtil;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.LikeBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailsHeadView extends ConstraintLayout {

    public ImageView ivHead;
    public ImageView ivIdentify;
    public ImageView ivMore;
    public TextView tvName;
    public TextView tvDate;
    public TextView tvContent;
    public TextView tvNotice;
    public TextView tvReplay;
    public TextView tvLike;
    public TextView tvGift;
    public RecyclerView recyclerView;
    public BGANinePhotoLayout photoLayout;

    /**
     * Starts with an empty list and is filled only through setLikeData, which replaces its data on
     * page 1 and appends on later pages.
     */
    public LikeAdapter adapter;

    /**
     * Serves two roles: setData swaps its icon between the liked and unliked drawables, while
     * likeGone and setLikeData toggle its visibility together with bgLike and the liker list.
     */
    public ImageView ivLike;
    public View bgLike;

    public FeedDetailsHeadView(Context context) {
        super(context);
        init();
    }

    public FeedDetailsHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedDetailsHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates with this as the root, so the layout's children are attached directly to this view;
     * initView must run afterwards because its lookups find nothing before inflation.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_feed_detail_head,this);
        initView();
    }

    private void initView() {
        ivHead = (ImageView) findViewById(R.id.iv_head);
        ivIdentify = (ImageView) findViewById(R.id.iv_identify);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvReplay = (TextView) findViewById(R.id.tv_replay_count);
        tvLike = (TextView) findViewById(R.id.tv_like_count);
        tvGift = (TextView) findViewById(R.id.tv_gift_count);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        photoLayout = (BGANinePhotoLayout) findViewById(R.id.layout_pics);
        ivLike = (ImageView) findViewById(R.id.iv_like_selected);
        bgLike = findViewById(R.id.bg_like);
        tvNotice = findViewById(R.id.tv_notice_content);
        // Likers are laid out in one horizontal row rather than the manager's default vertical
        // list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LikeAdapter(R.layout.item_like, new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    public void setData(FamilyFeedBean inviteBean){
        // A null bean returns early and leaves every view showing whatever the previous call set.
        if (inviteBean == null) return;
        if (inviteBean.isNotice()){
            tvNotice.setVisibility(VISIBLE);
            photoLayout.setVisibility(GONE);
            // The content view shows the notice caption; the notice text itself goes into tvNotice.
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(R.string.all_the_face);
            CharSequence charSequence = FamilyUtil.getNoticeContent(inviteBean);
            tvNotice.setText(charSequence);
        }else {
            tvNotice.setVisibility(GONE);
            photoLayout.setVisibility(VISIBLE);
            // Empty or null text hides the content view instead of leaving a blank line.
            if (TextUtils.isEmpty(inviteBean.getContent())){
                tvContent.setVisibility(GONE);
            }else {
                tvContent.setVisibility(VISIBLE);
                tvContent.setText(inviteBean.getContent());
            }
        }
        // Avatar and name are only updated when info is present; otherwise they keep their earlier
        // values.
        FamilyFeedBean.InfoBeanBean infoBean = inviteBean.getInfoBean();
        if (infoBean != null){
            String realPath = UrlManager.getRealHeadPath(infoBean.getHeadPicUrl());
            ImageUtil.displayImage(ivHead, realPath,0);
            tvName.setText(infoBean.getNickName());
        }

        // This check decides photoLayout's final visibility and overrides the branch above: a
        // notice with images still shows the grid, a notice without images hides it entirely, and
        // a normal post without images becomes INVISIBLE, keeping its space in the layout.
        if (inviteBean.getImages() != null && inviteBean.getImages().size() > 0){
            photoLayout.setVisibility(View.VISIBLE);
            photoLayout.setData(inviteBean.convertImages());
            photoLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getContext())
                            .saveImgDir(null);
                    // One image opens the single-photo preview on the clicked item; two or more
                    // open the whole list, positioned at the clicked index.
                    if (photoLayout.getItemCount() == 1) {
                        // 预览单张图片
                        photoPreviewIntentBuilder.previewPhoto(photoLayout.getCurrentClickItem());
                    } else if (photoLayout.getItemCount() > 1) {
                        // 预览多张图片
                        photoPreviewIntentBuilder.previewPhotos(photoLayout.getData())
                                .currentPosition(photoLayout.getCurrentClickItemPosition()); // 当前预览图片的位置
                    }
                    getContext().startActivity(photoPreviewIntentBuilder.build());
                }

                @Override
                public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {

                }
            });
        }else {
            if (inviteBean.isNotice()){
                photoLayout.setVisibility(GONE);
            }else {
                photoLayout.setVisibility(INVISIBLE);
            }

        }
        int replyNumber = inviteBean.getReplyNumber();
        tvReplay.setText(String.valueOf(replyNumber));
        int likeNumber = inviteBean.getLikeNumber();
        tvLike.setText(String.valueOf(likeNumber));
        // The counter's text colour, its leading drawable and ivLike all switch together between
        // the plain and selected like icons, so both like indicators agree.
        if (!inviteBean.isIsLike()){
            tvLike.setTextColor(Color.WHITE);
            tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_like), null, null, null);
            ivLike.setImageResource(R.drawable.icon_like);
        }else {
            tvLike.setTextColor(Color.parseColor("#FF4B6D"));
            ivLike.setImageResource(R.drawable.icon_like_selected);
            tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_like_selected), null, null, null);
        }
        int sendGiftNumber = inviteBean.getSendGiftNumber();
        tvGift.setText(String.valueOf(sendGiftNumber));
        // Hides the liker row on every bind; it reappears only when setLikeData later receives a
        // non-empty list, so setLikeData must run after setData.
        likeGone();
    }

    /**
     * pager is a 1-based page number: page 1 replaces the adapter's list and pages above 1 append
     * to it. A non-empty list with pager 0 or less shows the row without changing its data. A null
     * or empty list hides the row for any pager, so an empty page 3 hides likers already loaded
     * from pages 1 and 2.
     */
    public void setLikeData(List<LikeBean> likeBeans, int pager){
        if (likeBeans != null && likeBeans.size() > 0) {
            ivLike.setVisibility(VISIBLE);
            bgLike.setVisibility(VISIBLE);
            recyclerView.setVisibility(VISIBLE);
            if (pager == 1) {
                adapter.setNewData(likeBeans);
            } else if (pager > 1) {
                adapter.addData(likeBeans);
            }
        }else {
            likeGone();
        }
    }

    private void likeGone(){
        ivLike.setVisibility(GONE);
        bgLike.setVisibility(GONE);
        recyclerView.setVisibility(GONE);
    }

    /**
     * Updates only the gift counter and leaves all other views as the last setData left them; a
     * null bean changes nothing.
     */
    public void setGiftData(FamilyFeedBean inviteBean){
        if (inviteBean == null) return;
        int sendGiftNumber = inviteBean.getSendGiftNumber();
        tvGift.setText(String.valueOf(sendGiftNumber));
    }
}
