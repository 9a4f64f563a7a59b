/*
 * Shows one family feed post in full: the author header, the text or notice body, the pictures,
 * the reply, like and gift counts, a horizontal list of likers, and a container that switches
 * between a comment fragment and a gift fragment. initData reads the intent extras. processLogic
 * then builds the views, fills the header from the passed post and subscribes to the view model's
 * LiveData. autoRefresh starts onRefresh, which loads the post and the first page of likers; each
 * result comes back through an observer. Liking, commenting, replying and gifting go through the
 * view model with callbacks, and successes are broadcast on EventBus with the feed position so the
 * caller's list can update its row. Whether the send button posts a comment or a reply is shared
 * state in comment, item and replySp: receiveOneReply sets it, and deleting the prefix or a
 * successful reply resets it.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.belvolio.R;
import com.belvolio.common.manager.ErrorAndEmptyManager;
import com.belvolio.databinding.ActivityFeedDetailBinding;
import com.belvolio.home.adapter.LikeAdapter;
import com.belvolio.home.fragment.FeedDetailsCommentFragment;
import com.belvolio.home.fragment.FeedDetailsGiftFragment;
import com.belvolio.home.viewmodel.FamilyViewModel;
import com.belvolio.room.view.GiftPanel;
import com.belvolio.user.activity.ReportActvity;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.user.view.BottomDialog;
import com.belvolio.util.FamilyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.family.AddOneGift;
import com.lee.module_base.api.bean.family.AddOneReply;
import com.lee.module_base.api.bean.family.EFeedGiftRefreshBean;
import com.lee.module_base.api.bean.family.EReceiveOnGiftBean;
import com.lee.module_base.api.bean.family.EReceiveOneReplyBean;
import com.lee.module_base.api.bean.family.ERefreshBean;
import com.lee.module_base.api.bean.family.ERemoveItemBean;
import com.lee.module_base.api.bean.family.EReplyNumberBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.family.LikeBean;
import com.lee.module_base.api.bean.family.SendGiftBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TextWatcher for the input field and OnRefreshListener for pull-to-refresh, plus
 * load-more and child-click listeners for the liker list.
 */
public class FeedDetailActivity extends BaseVMActivity<FamilyViewModel, ActivityFeedDetailBinding>
        implements TextWatcher, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Shows the empty state when a detail load yields a null post.
     */
    private ErrorAndEmptyManager emptyManager;
    public LikeAdapter adapter;
    /**
     * The post being shown. It starts as the intent copy and is replaced by every non-null
     * feedDetail update; counts and like state are changed on it in place.
     */
    FamilyFeedBean familyFeedBean;
    private FamilyBean familyBean;
    /**
     * The reply being answered; only read when comment is false.
     */
    FamilyFeedBean.ReplayBeansBean item;
    /**
     * True means the send button posts a top-level comment; false means it replies to item.
     */
    private boolean comment = true;
    /**
     * Position of this post in the caller's list, or -1 when the launcher did not pass one; every
     * broadcast event carries it so the receiver can find the row.
     */
    private int postion;
    /**
     * 1-based page index of the liker list; onRefresh resets it to 1 and each load-more adds 1
     * before requesting.
     */
    private int indexLike = 1;
    /**
     * The coloured "reply to name:" prefix put into the input; commentReply removes this many
     * characters from the front before sending.
     */
    private SpannableString replySp;
    /**
     * One of the ACTION_ values from the intent, or -1; execAction runs it once and it is then
     * cleared.
     */
    private int action;
    public static final int ACTION_SHOW_GIFT = 1;
    public static final int ACTION_SHOW_COMMENT = 2;
    public static final int ACTION_SHOW_REPLY = 3;
    /**
     * Gift and count last chosen in the gift panel; the send-success observer reads it to build
     * the gift record.
     */
    private SendGiftBean giftBean;
    private FeedDetailsGiftFragment fgGift;
    private FeedDetailsCommentFragment fgReply;
    /**
     * 1 while the reply fragment is shown, 2 while the gift fragment is shown; onRefresh uses it
     * to choose which refresh event to post.
     */
    private int currentFragment = 1;

    /**
     * Passes no action extra, so action stays -1 and nothing opens on its own after the first
     * load.
     */
    public static void jump(Context context, FamilyBean familyBean, FamilyFeedBean familyFeedBean, int feedPosition) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra("data", familyFeedBean);
        intent.putExtra("familyBean", familyBean);
        intent.putExtra("position", feedPosition);
        context.startActivity(intent);
    }
    /**
     * @param context 上下文
     * @param familyBean 家族信息
     * @param familyFeedBean 帖子信息
     * @param feedPosition 帖子的位置
     */
    public static void jump(Context context, FamilyBean familyBean, FamilyFeedBean familyFeedBean, int feedPosition, int action, FamilyFeedBean.ReplayBeansBean replayBeansBean) {
        // action picks what opens after the first successful load; replayBeansBean is read back
        // only when action is ACTION_SHOW_REPLY.
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra("data", familyFeedBean);
        intent.putExtra("position", feedPosition);
        intent.putExtra("familyBean", familyBean);
        intent.putExtra("action",action);
        intent.putExtra("replayBeansBean",replayBeansBean);
        context.startActivity(intent);
    }


    /**
     * Does not set the familyBean extra, so the familyBean field is null when the screen is opened
     * this way.
     */
    public static void jump(Context context, FamilyFeedBean familyFeedBean, int position, int action) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra("data", familyFeedBean);
        intent.putExtra("position", position);
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    /**
     * Delays liker load-more requests; onDestroy clears it so a pending page load does not run
     * after the screen is gone.
     */
    private Handler handler = new Handler();

    /**
     * initView runs first because it creates emptyManager, the adapter and the fragments that
     * setData and the observers use, and it also starts the first refresh.
     */
    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initView();
        setData();
        initObser();
    }

    /**
     * Fills the header from the intent copy so the screen has content before the network result
     * arrives.
     */
    private void setData() {
        if (familyFeedBean != null) {
            setHeadData(familyFeedBean);
        }
    }

    /**
     * Wires every view model stream to the UI; each observer is tied to this activity's lifecycle.
     */
    private void initObser() {
        // A non-null post replaces the field, redraws the header and reveals the content and input
        // areas that initView hid; a null post shows the empty state. The refresh spinner is
        // stopped in both cases.
        mViewModel.feedDetail.observe(this, new Observer<FamilyFeedBean>() {
            @Override
            public void onChanged(FamilyFeedBean familyFeedBean) {
                LogUtils.iTag("mydata", "更新数据:" + familyFeedBean);

                if (familyFeedBean != null) {
                    FeedDetailActivity.this.familyFeedBean = familyFeedBean;
                    setHeadData(familyFeedBean);
                    binding.ivLike.setImageResource(familyFeedBean.isIsLike() ? R.drawable.icon_like_selected : R.drawable.icon_like);
                    binding.layoutContent.setVisibility(View.VISIBLE);
                    binding.layoutSend.setVisibility(View.VISIBLE);

                    // Runs only after the first successful detail update; the action is then
                    // cleared so a pull to refresh or a like (which posts feedDetail again) does
                    // not repeat it.
                    execAction();
                    action = -1;
                } else {
                    emptyManager.showEmpty();
                }
                binding.refreshLayout.finishRefresh();

            }
        });

        // Only code 230016 is handled; the dialog has no cancel button and its confirm button
        // finishes the screen.
        mViewModel.feedDetailErrorCode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 230016) {
                    //帖子不存在，提示并且退出界面
                    new TwoButtonDialog(FeedDetailActivity.this).setContent(getString(R.string.family_feed_no_exist)).setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                        @Override
                        public void clickListener() {
                            finish();
                        }
                    }).cancelGone().show();
                }

            }
        });
        // Hands each liker page to setLikeData, which uses indexLike to decide whether to replace
        // the list or append to it.
        mViewModel.likeBeans.observe(this, new Observer<List<LikeBean>>() {
            @Override
            public void onChanged(List<LikeBean> likeBeans) {
                LogUtils.iTag("mydata", "点赞列表：" + likeBeans);

                setLikeData(likeBeans);
            }
        });

        mViewModel.sendGiftErrorLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                // BALANCE_LESS means the balance was too low for the gift; the dialog offers the
                // wallet screen instead.
                if (code == Constant.Code.BALANCE_LESS) {
                    new TwoButtonDialog(FeedDetailActivity.this).setTitle(AppUtils.getString(R.string.balance_less))
                            .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                @Override
                                public void clickListener() {
                                    ARouter.getInstance().build("my_wallet").navigation(FeedDetailActivity.this);

                                }
                            }).setCancel(R.string.cancel,null).show();
                }
            }
        });

        // On success the panel is closed. If a gift was chosen, the gift count goes up by one and
        // two events are posted: EReceiveOnGiftBean with the chosen number and the post position,
        // and AddOneGift with a record built from familyBean and giftBean.
        mViewModel.sendGiftMessageLiveData.observe(this, new Observer<SendGiftResultBean>() {
            @Override
            public void onChanged(SendGiftResultBean sendGiftResultBean) {
                binding.sendGiftPanel.hide();
                if (giftBean != null) {
                    // The count rises by one per send, whatever num is: sending 5 of a gift moves
                    // tvGiftCount from 3 to 4, while the event carries 5.
                    familyFeedBean.setSendGiftNumber(familyFeedBean.getSendGiftNumber() + 1);
                    EventBus.getDefault().post(new EReceiveOnGiftBean(giftBean.num, postion));
                    setGiftData(familyFeedBean);
                    FamilyFeedBean.ReplayBeansBean replayBean = FamilyUtil.getGiftBean(familyBean, giftBean);
                    EventBus.getDefault().post(new AddOneGift(replayBean));
                }

            }
        });

        // Plays the gift animation for the message the view model returns.
        mViewModel.sendGiftResultLiveData.observe(this, new Observer<RoomGiftMessage>() {
            @Override
            public void onChanged(RoomGiftMessage roomGiftMessage) {
                binding.giftShowView.showGift(roomGiftMessage);
            }
        });
    }

    /**
     * Sets up the views, listeners, liker list, gift panel and fragments, then starts the first
     * refresh.
     */
    private void initView() {
        // Content and input stay hidden until the first non-null feedDetail arrives.
        binding.layoutContent.setVisibility(View.INVISIBLE);
        binding.layoutSend.setVisibility(View.INVISIBLE);
        binding.toolbar.setTitle(R.string.family_feed_details);
        if (familyFeedBean != null) {
            binding.ivLike.setImageResource(familyFeedBean.isIsLike() ? R.drawable.icon_like_selected : R.drawable.icon_like);

        }
        emptyManager = new ErrorAndEmptyManager(binding.layoutRoot);
        // Tapping the input opens the keyboard; typing is watched by this activity's TextWatcher
        // methods.
        RxViewUtils.setOnClickListeners(binding.etSend, view -> showKeyBoard(view));
        binding.etSend.addTextChangedListener(this);
        RxViewUtils.setOnClickListeners(binding.tvSend, view -> sendMessage(view));
        RxViewUtils.setOnClickListeners(binding.ivGift, view -> sendGift(view));
        RxViewUtils.setOnClickListeners(binding.ivLike, view -> like(view));
        RxViewUtils.setOnClickListeners(binding.ivMore, view -> more(view));
        RxViewUtils.setOnClickListeners(binding.tvReplayCount, view -> replyData(view));
        RxViewUtils.setOnClickListeners(binding.tvGiftCount, view -> giftData(view));
        // Tapping the like count likes the post, the same as the like icon.
        RxViewUtils.setOnClickListeners(binding.tvLikeCount, view -> like(view));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The liker adapter starts empty; setLikeData fills it page by page.
        adapter = new LikeAdapter(R.layout.item_like, new ArrayList<LikeBean>());
        binding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemChildClickListener(this);
        // Sends nothing unless the post and its author info are present.
        binding.sendGiftPanel.setListener(new GiftPanel.SendGiftListener() {
            @Override
            public void select(int num, List<MicInfo.UserBean> receiveList, GiftItemBean itemBean, int giftMsgType, boolean isAll, boolean packageGift) {
                if (familyFeedBean != null && familyFeedBean.getInfoBean() != null) {
                    FamilyFeedBean.InfoBeanBean infoBean = familyFeedBean.getInfoBean();

                    // A type of 2 goes through the package-gift request; every other type goes
                    // through the regular gift request. Both are addressed to the post's author
                    // and feed id.
                    if (giftMsgType == 2) {
                        //背包礼物
                        mViewModel.sendPackageGiftMessage(familyFeedBean.getFeedId(), familyFeedBean.getUserId(), infoBean.getNickName(), itemBean, num);
                    } else {
                        mViewModel.sendGiftMessage(familyFeedBean.getFeedId(), familyFeedBean.getUserId(), infoBean.getNickName(), itemBean, num);
                    }
                    // Stored for the sendGiftMessageLiveData observer, which uses it to count the
                    // gift and build the AddOneGift record.
                    giftBean = new SendGiftBean(itemBean, num);
                }
            }
        });

        binding.refreshLayout.setOnRefreshListener(this);

        // autoRefresh calls onRefresh, which reads familyFeedBean's ids. Load-more on the refresh
        // layout is turned off because liker paging is handled by the adapter.
        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setEnableLoadMore(false);
        // Both fragments are built from the intent data, but only the reply fragment is added
        // here; giftData adds the gift fragment the first time it is needed.
        fgReply = FeedDetailsCommentFragment.newInstance(familyFeedBean, familyBean,postion);
        fgGift = FeedDetailsGiftFragment.newInstance(familyFeedBean);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout_container, fgReply);
        transaction.commitAllowingStateLoss();
        // Marks the reply tab as current so the first refresh posts ERefreshBean.
        replyData(binding.tvReplayCount);
    }

    /**
     * ACTION_SHOW_GIFT opens the gift panel unless the post is the user's own; ACTION_SHOW_COMMENT
     * opens the keyboard; ACTION_SHOW_REPLY reads the reply from the intent and enters reply mode
     * through receiveOneReply. Any other value does nothing.
     */
    private void execAction() {
        if (action == ACTION_SHOW_GIFT) {
            if (familyFeedBean != null && !UserManager.getInstance().isSelf(familyFeedBean.getUserId())) {
                binding.sendGiftPanel.show();
            }
        } else if (action == ACTION_SHOW_COMMENT) {
            showKeyBoard(binding.etSend);
        } else if ( action == ACTION_SHOW_REPLY) {
             FamilyFeedBean.ReplayBeansBean item = (FamilyFeedBean.ReplayBeansBean) getIntent().getSerializableExtra("replayBeansBean");
            receiveOneReply(item);
        }
    }

    /**
     * A notice post shows the notice text, a fixed body string and no picture grid; a normal post
     * shows its text only when it is non-empty.
     */
    public void setHeadData(FamilyFeedBean familyFeedBean) {
        if (familyFeedBean == null) {
            return;
        }
        LogUtils.iTag("mydata", "notice:" + familyFeedBean.isNotice());
        if (familyFeedBean.isNotice()) {
            binding.tvNoticeContent.setVisibility(View.VISIBLE);
            binding.layoutPics.setVisibility(View.GONE);
            binding.tvContent.setVisibility(View.VISIBLE);
            binding.tvContent.setText(getString(R.string.all_the_face));
            CharSequence str = FamilyUtil.getNoticeContent(familyFeedBean);
            binding.tvNoticeContent.setText(str);
        } else {
            binding.tvNoticeContent.setVisibility(View.GONE);
            binding.layoutPics.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(familyFeedBean.getContent())) {
                binding.tvContent.setVisibility(View.GONE);
            } else {
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.tvContent.setText(familyFeedBean.getContent());

            }
        }
        FamilyFeedBean.InfoBeanBean infoBeanBean = familyFeedBean.getInfoBean();
        if (infoBeanBean != null) {
            String headUrl = UrlManager.getRealHeadPath(infoBeanBean.getHeadPicUrl());
            ImageUtil.displayImage(binding.ivHead, headUrl, 0);
            RxViewUtils.setOnClickListeners(binding.ivHead, view -> gotoProfile(view));
            binding.tvName.setText(infoBeanBean.getNickName());
            binding.tvName.setTextColor(FamilyUtil.getIdentifyColor(familyFeedBean.getUserType()));
            // A user type of -1 means no badge; INVISIBLE keeps the badge's space so the name does
            // not shift.
            if (familyFeedBean.getUserType() != -1) {
                binding.ivIdentify.setVisibility(View.VISIBLE);
                binding.ivIdentify.setImageResource(FamilyUtil.getIdentifyRes(familyFeedBean.getUserType()));
            } else {
                binding.ivIdentify.setVisibility(View.INVISIBLE);
            }
            binding.tvDate.setText(DateTimeUtils.getFamilyTime(familyFeedBean.getCreateTime()));
        }
        List<String> images = familyFeedBean.getImages();

        // Tapping a picture opens the preview at that index with the whole list.
        if (images != null && images.size() > 0) {
            binding.layoutPics.setVisibility(View.VISIBLE);
            binding.layoutPics.setData(familyFeedBean.convertImages());
            binding.layoutPics.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    FeedImagePicPreActivity.jumpLook(FeedDetailActivity.this, (ArrayList<String>) models, position, FeedImagePicPreActivity.TYPE_LOOK);

                }

                @Override
                public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {

                }
            });
        } else if (familyFeedBean.isNotice()) {
            // A notice with no pictures collapses the grid; a normal post with no pictures keeps
            // its space as INVISIBLE.
            binding.layoutPics.setVisibility(View.GONE);
        } else {
            binding.layoutPics.setVisibility(View.INVISIBLE);
        }
        int replyNumber = familyFeedBean.getReplyNumber();

        binding.tvReplayCount.setText(String.valueOf(replyNumber));
        int likeNumber = familyFeedBean.getLikeNumber();
        binding.tvLikeCount.setText(String.valueOf(likeNumber));

        // Unliked posts show a white count with the plain heart; liked posts show the count in the
        // accent colour with the selected heart, on both the count and the liker strip icon.
        if (!familyFeedBean.isIsLike()) {
            binding.tvLikeCount.setTextColor(Color.WHITE);
            binding.tvLikeCount.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_like), null, null, null);
            binding.ivLikeSelected.setImageResource(R.drawable.icon_like);
        } else {
            binding.tvLikeCount.setTextColor(Color.parseColor("#FF4B6D"));
            binding.ivLikeSelected.setImageResource(R.drawable.icon_like_selected);

            binding.tvLikeCount.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_like_selected), null, null, null);
        }

        // The gift count comes from the post; setGiftData refreshes only this value after a send.
        int sendGiftNumber = familyFeedBean.getSendGiftNumber();
        binding.tvGiftCount.setText(String.valueOf(sendGiftNumber));
    }

    /**
     * Opens the profile of the post's author.
     */
    private void gotoProfile(View view) {
        if (familyFeedBean != null) {
            UserProfileActivity.Companion.jumpActivity(FeedDetailActivity.this, String.valueOf(familyFeedBean.getUserId()));
        }

    }

    /**
     * Page size is taken as 10. For example, page 1 with 7 likers replaces the list and ends
     * load-more; page 1 with 10 allows another page; page 2 with 0 ends load-more; page 1 with
     * none hides the liker strip.
     */
    public void setLikeData(List<LikeBean> likeBeans) {
        if (likeBeans != null && likeBeans.size() > 0) {
            binding.ivLikeSelected.setVisibility(View.VISIBLE);
            binding.bgLike.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            if (indexLike == 1) {
                adapter.setNewData(likeBeans);
            } else if (indexLike > 1) {
                adapter.addData(likeBeans);
            }
            if (likeBeans.size() < 10) {
                //表示没有更多数据
                adapter.setEnableLoadMore(false);
            } else {
                adapter.loadMoreComplete();
            }

        } else {
            if (indexLike == 1) {
                likeGone();
            } else {
                adapter.setEnableLoadMore(false);

            }

        }
    }

    /**
     * Hides the liker icon, its background and the list together.
     */
    private void likeGone() {
        binding.ivLikeSelected.setVisibility(View.GONE);
        binding.bgLike.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Redraws only the gift count, leaving the rest of the header as it is.
     */
    public void setGiftData(FamilyFeedBean familyFeedBean) {
        if (familyFeedBean == null) {
            return;
        }

        int sendGiftNumber = familyFeedBean.getSendGiftNumber();

        binding.tvGiftCount.setText(String.valueOf(sendGiftNumber));
    }

    /**
     * The first call adds the gift fragment to the container; later calls only show it and hide
     * the reply fragment.
     */
    private void giftData(View view) {
        currentFragment = 2;
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> getFragments = fm.getFragments();
        if (getFragments.contains(fgGift)) {
            fm.beginTransaction().show(fgGift).hide(fgReply).commitAllowingStateLoss();

        } else {
            fm.beginTransaction().add(R.id.layout_container, fgGift).show(fgGift).hide(fgReply).commitAllowingStateLoss();

        }

    }

    /**
     * The reply fragment is always added in initView, so this only switches visibility back to it.
     */
    private void replyData(View view) {
        currentFragment = 1;
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().show(fgReply).hide(fgGift).commitAllowingStateLoss();
    }

    /**
     * A deadline of 0 asks to kick the author out for good; any other value uses the 7-day text.
     * The loading dialog is dismissed on both outcomes and the screen is not changed.
     */
    private void kickOut(FamilyBean familyBean, FamilyFeedBean feed, int deadline) {
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this);
        twoButtonDialog.setContent(getString(deadline == 0 ? R.string.are_you_sure_kick_out_per : R.string.are_you_sure_kick_out_7))
                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        LoadingDialog.getInstance(FeedDetailActivity.this).show();
                        mViewModel.kickOut(familyBean.getFamily(), feed.getUserId(), deadline, new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                LoadingDialog.getInstance(FeedDetailActivity.this).dismiss();
                            }

                            @Override
                            public void onError(ApiException exception) {
                                LoadingDialog.getInstance(FeedDetailActivity.this).dismiss();

                            }
                        });
                    }
                }).setCancel(R.string.cancel, null);
        twoButtonDialog.show();

    }

    /**
     * After confirmation the post is deleted. On success it posts ERemoveItemBean when a list
     * position was given, then finishes; if the screen is already finishing, the callback does
     * nothing at all.
     */
    private void deleteFeed() {
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this);
        twoButtonDialog.setContent(getString(R.string.are_you_sure_delete))
                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        LoadingDialog.getInstance(FeedDetailActivity.this).show();
                        mViewModel.deleteFeed(familyFeedBean.getFeedId(), new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                if (isFinishing()) {
                                    return;
                                }
                                LoadingDialog.getInstance(FeedDetailActivity.this).dismiss();

                                if (postion != -1) {
                                    EventBus.getDefault().post(new ERemoveItemBean(familyFeedBean, postion));
                                }
                                finish();
                            }

                            @Override
                            public void onError(ApiException exception) {
                                LoadingDialog.getInstance(FeedDetailActivity.this).dismiss();
                                mViewModel.errorCode(exception);
                            }
                        });
                    }
                }).setCancel(R.string.cancel, null);
        twoButtonDialog.show();

    }

    /**
     * Only likes, never unlikes. isLike is set before the request so a second tap while it is
     * pending is ignored, and an error clears it again.
     */
    private void like(View view) {
        if (familyFeedBean == null) {
            return;
        }

        if (!familyFeedBean.isIsLike()) {
            familyFeedBean.setIsLike(true);
            //点赞
            mViewModel.feedLike(familyFeedBean.getFeedId(), new RequestCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // On success the count goes up by one and the user's own LikeBean is put first
                    // in the current liker list. Both LiveData values are then posted so the
                    // observers redraw the header and the list.
                    if (isFinishing()) {
                        return;
                    }
                    familyFeedBean.setIsLike(true);
                    familyFeedBean.setLikeNumber(familyFeedBean.getLikeNumber() + 1);
                    UserBean userBean = UserManager.getInstance().getUserBean();
                    if (userBean != null) {
                        LikeBean likeBean = new LikeBean();
                        likeBean.setHeadPicUrl(userBean.getHeadPicUrl());
                        likeBean.setSex(userBean.getSex());
                        // The user id is narrowed to int to fit LikeBean.
                        likeBean.setUserId((int) userBean.getUserId());

                        List<LikeBean> likeBeans = mViewModel.likeBeans.getValue();
                        if (likeBeans == null) {
                            likeBeans = new ArrayList<>();
                        }
                        likeBeans.add(0, likeBean);
                        mViewModel.likeBeans.postValue(likeBeans);
                    }

                    // This repost goes through the feedDetail observer; action is already -1, so
                    // execAction does nothing again.
                    mViewModel.feedDetail.postValue(familyFeedBean);

                }

                @Override
                public void onError(ApiException exception) {
                    familyFeedBean.setIsLike(false);
                }
            });
        }
    }

    /**
     * A post cannot be gifted by its own author; that case only shows a toast.
     */
    private void sendGift(View view) {
        if (familyFeedBean != null && !UserManager.getInstance().isSelf(familyFeedBean.getUserId())) {
            binding.sendGiftPanel.show();
        } else {
            ToastUtils.showShort(R.string.family_me_gift_disable);
        }
    }

    /**
     * Routes to a reply or a plain comment depending on the comment flag.
     */
    private void sendMessage(View view) {

        if (comment) {
            comment();
        } else {
            commentReply();
        }
    }

    /**
     * Needs both a prefix and a target, set by receiveOneReply. The trimmed text loses
     * replySp.length() characters from the front: with a 10-character prefix, a 12-character text
     * leaves the last 2.
     */
    private void commentReply() {
        if (replySp == null || item == null) {
            return;
        }
        String content = binding.etSend.getText().toString().trim();
        try {
            // When the text is shorter than the prefix, substring throws, and the full trimmed
            // text is kept.
            content = content.substring(replySp.length());
        } catch (Exception exception) {
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(getString(R.string.reply_comment_tip));
            return;

        }
        // The button is disabled until the callback so a double tap cannot send twice; it is
        // re-enabled before the finishing check.
        binding.tvSend.setEnabled(false);
        String finalContent = content;
        mViewModel.commentReply(item.getId(), content, new RequestCallback<FamilyFeedBean.ReplayBeansBean>() {
            @Override
            public void onSuccess(FamilyFeedBean.ReplayBeansBean replayBean) {
                binding.tvSend.setEnabled(true);

                if (isFinishing()) {
                    return;
                }
                if (replayBean != null) {
                    LogUtils.iTag("mydata", "commentReply:" + replayBean);
                    // Success returns to comment mode and clears the field. The reply shown
                    // locally is built from the sent text and the target, with the server's id.
                    comment = true;
                    binding.etSend.setText("");
                    hideKeyBoard(binding.etSend);
                    FamilyFeedBean.ReplayBeansBean replyBean = FamilyUtil.getReplyBean(finalContent, familyBean, familyFeedBean, item);
                    replyBean.setId(replayBean.getId());
                    familyFeedBean.setReplyNumber(familyFeedBean.getReplyNumber() + 1);

                    binding.tvReplayCount.setText(String.valueOf(familyFeedBean.getReplyNumber()));
                    // AddOneReply carries the new reply, and EReceiveOneReplyBean also carries the
                    // post position for the caller's list.
                    EventBus.getDefault().post(new AddOneReply(replyBean));
                    EventBus.getDefault().post(new EReceiveOneReplyBean(replyBean, postion));

                }

            }

            @Override
            public void onError(ApiException exception) {
                binding.tvSend.setEnabled(true);

            }
        });

    }

    /**
     * Sends the text untrimmed and does not check for an empty string; the send button is only
     * visible while the field is non-empty.
     */
    private void comment() {
        if (familyFeedBean == null) {
            return;
        }

        String content = binding.etSend.getText().toString();
        binding.tvSend.setEnabled(false);

        mViewModel.comment(familyFeedBean.getFeedId(), content, new RequestCallback<FamilyFeedBean.ReplayBeansBean>() {
            @Override
            public void onSuccess(FamilyFeedBean.ReplayBeansBean replayBean) {
                binding.tvSend.setEnabled(true);

                if (isFinishing()) {
                    return;
                }
                if (replayBean != null) {
                    LogUtils.iTag("mydata", "comment:" + replayBean);
                    binding.etSend.setText("");
                    hideKeyBoard(binding.etSend);
                    // The local comment record is built from the sent text and takes the server's
                    // id so later actions on it match the server.
                    FamilyFeedBean.ReplayBeansBean replyBean = FamilyUtil.getReplyBean(content, familyBean, familyFeedBean);
                    replyBean.setId(replayBean.getId());
                    familyFeedBean.setReplyNumber(familyFeedBean.getReplyNumber() + 1);

                    binding.tvReplayCount.setText(String.valueOf(familyFeedBean.getReplyNumber()));
                    EventBus.getDefault().post(new AddOneReply(replyBean));
                    EventBus.getDefault().post(new EReceiveOneReplyBean(replyBean, postion));

                }

            }

            @Override
            public void onError(ApiException exception) {
                binding.tvSend.setEnabled(true);
                mViewModel.errorCode(exception);

            }
        });
    }

    /**
     * processLogic reads these fields, so they must be set before it runs. A missing position or
     * action defaults to -1.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        familyFeedBean = (FamilyFeedBean) getIntent().getSerializableExtra("data");
        postion = getIntent().getIntExtra("position", -1);

        action = getIntent().getIntExtra("action", -1);
        familyBean = (FamilyBean) getIntent().getSerializableExtra("familyBean");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_detail;
    }

    @Override
    public boolean registerEvent() {
        return true;
    }

    /**
     * Always hides the keyboard for etSend, whatever view is passed.
     */
    private void hideKeyBoard(View view) {
        KeyboardUtil.hideKeyboard(binding.etSend);

    }

    /**
     * Always opens the keyboard for etSend, whatever view is passed.
     */
    private void showKeyBoard(View view) {
        KeyboardUtil.showKeyboard(binding.etSend);
    }

    /**
     * When the field holds exactly the reply prefix and a deletion is about to happen (count > 0,
     * after == 0), the whole field is cleared and comment mode returns. replySp is nulled first,
     * so the watcher call caused by setText("") does not come back in here.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LogUtils.iTag("mydata", "s:" + s + ",start:" + start + ",count:" + count + ",after:" + after);
        if (s != null && replySp != null && TextUtils.equals(s, replySp)) {
            if (count != 0 && after == 0) {
                replySp = null;
                binding.etSend.setText("");
                comment=true;
            }

        }
    }

    /**
     * The send button is shown only while the field has at least one character.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            if (s.toString().length() > 0) {
                binding.tvSend.setVisibility(View.VISIBLE);
            } else {
                binding.tvSend.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Reloads the post and the liker page at indexLike; it reads familyFeedBean, so that field
     * must not be null here.
     */
    private void loadData() {
        mViewModel.loadData(familyFeedBean.getFeedId());
        mViewModel.loadLikeData(familyFeedBean.getFeedId(), familyFeedBean.getUserId(), indexLike);
    }

    /**
     * Resets liker paging to page 1, reloads, and posts the refresh event for whichever fragment
     * is visible.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        indexLike = 1;
        loadData();
        if (currentFragment == 1) {
            EventBus.getDefault().post(new ERefreshBean());
        } else {
            EventBus.getDefault().post(new EFeedGiftRefreshBean());
        }
    }

    /**
     * The option indexes follow the order FamilyUtil.setUpBottomDialog sets up: 0 report, 1
     * delete, 2 permanent kick, 3 seven-day kick. The dialog closes after any tap.
     */
    private void more(View view) {
        BottomDialog bottomDialog = new BottomDialog(this);
        FamilyUtil.setUpBottomDialog(bottomDialog, familyBean, familyFeedBean);
        bottomDialog.setOnClickCallback(new BottomDialog.OnClickCallback() {
            @Override
            public void onClickCallback(BottomDialog dialog, int position) {
                if (position == 0) {
                    //举报
                    ReportActvity.Companion.jumpActivityForFeed(FeedDetailActivity.this, "" + familyFeedBean.getFeedId());
                } else if (position == 1) {
                    //删除帖子
                    deleteFeed();
                } else if (position == 2) {
                    //永久踢出
                    kickOut(familyBean, familyFeedBean, 0);
                } else if (position == 3) {
                    //踢出7天
                    kickOut(familyBean, familyFeedBean, 7);
                }

                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();

    }

    /**
     * Takes one off the reply count for each event. No threadMode is given, so EventBus calls it
     * on the posting thread even though it updates a view.
     */
    @Subscribe
    public void changeReplyNum(EReplyNumberBean eReplyNumberBean) {
        if (eReplyNumberBean != null) {
            familyFeedBean.setReplyNumber(familyFeedBean.getReplyNumber() - 1);
            binding.tvReplayCount.setText(String.valueOf(familyFeedBean.getReplyNumber()));
        }
    }

    /**
     * Enters reply mode for the given reply. If the author info is missing, only comment and item
     * change and no prefix is placed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOneReply(FamilyFeedBean.ReplayBeansBean replayBeansBean) {
        if (replayBeansBean == null) {
            return;
        }
        comment = false;
        item = replayBeansBean;
        FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean infoBean = replayBeansBean.getUserInfoBean();
        if (infoBean != null) {
            // Builds the reply label followed by "nickname:" and colours just the nickname and
            // colon. For example, a 2-character label and the name "Tom" give a span from 2 to 6.
            StringBuilder sb = new StringBuilder(getString(R.string.replay));
            int start = sb.length();
            sb.append(infoBean.getNickName());
            sb.append(":");
            int end = sb.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(FamilyUtil.getIdentifyColor(replayBeansBean.getUserType()));
            SpannableString spannableString = new SpannableString(sb);
            spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            replySp = spannableString;
            binding.etSend.setText(spannableString);
            // Puts the cursor after the prefix so typing goes after it.
            binding.etSend.setSelection(spannableString.length());
            comment = false;

            showKeyBoard(binding.etSend);
        }

    }

    /**
     * Drops any load-more request still waiting in the handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Waits one second, then moves to the next liker page and requests it.
     */
    @Override
    public void onLoadMoreRequested() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                indexLike += 1;
                mViewModel.loadLikeData(familyFeedBean.getFeedId(), familyFeedBean.getUserId(), indexLike);
            }
        }, 1000);
    }

    /**
     * While the gift panel is open, back (or an unknown key) closes the panel instead of leaving
     * the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode==KeyEvent.KEYCODE_BACK || keyCode==KeyEvent.KEYCODE_UNKNOWN)&&binding.sendGiftPanel.getVisibility()==View.VISIBLE){
            binding.sendGiftPanel.hide();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tapping a liker's avatar opens that liker's profile.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LikeBean likeBean = this.adapter.getItem(position);
        switch (view.getId()){
            case R.id.iv_room_online_list_pic:
                //跳转用户主页
                UserProfileActivity.Companion.jumpActivity(FeedDetailActivity.this, String.valueOf(likeBean.getUserId()));
                break;
        }
    }
}
