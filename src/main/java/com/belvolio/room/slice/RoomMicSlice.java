/*
 * Builds the grid of seat views for a voice room and keeps it in step with the seat list held by
 * AudioRoomManager. initMic clears the grid, lays holders out in rows of mMicColumns inside
 * micsContainer and keys each holder by seat number in micViewHolderMap. updateViewHolder then
 * redraws one holder from a MicInfo and attaches its click menu. EventBus handlers run on the main
 * thread and either re-read the shared seat list or update single holders for seat changes, heat,
 * volume, special faces, chat faces and gifts. Holders are found per user through the user id
 * stored as the item view's tag, and non-flying gifts are drained through a queue guarded by
 * isCanLoop.
 */
package com.belvolio.room.slice;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomOnlineActivity;
import com.belvolio.room.bean.OpenUserCardEvent;
import com.belvolio.room.bean.SendGiftBean;
import com.belvolio.room.bean.event.CloseRoomDressUpEvent;
import com.belvolio.room.bean.event.HideShowChangeEvent;
import com.belvolio.room.bean.event.OpenRoomDressUpEvent;
import com.belvolio.room.bean.event.RoomPagerChangeEvent;
import com.belvolio.room.dialog.RoomInviteMicDialog;
import com.belvolio.room.utils.AnimUtils;
import com.belvolio.room.utils.EmojInfo;
import com.belvolio.room.utils.EmojManager;
import com.belvolio.room.utils.SVGAUtils;
import com.belvolio.room.view.CustomMicNameDialog;
import com.belvolio.room.view.CustomMicUrlDialog;
import com.belvolio.room.view.FlyView;
import com.belvolio.room.viewmodel.RoomViewModel;
import com.belvolio.widget.CountryView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.api.bean.event.MicChangeEvent;
import com.lee.module_base.api.bean.event.RoomAttrShowChangeEvent;
import com.lee.module_base.api.bean.event.RoomMicHotChangeEvent;
import com.lee.module_base.api.bean.event.RoomMicHotResetEvent;
import com.lee.module_base.api.bean.event.RoomMicVolumeEvent;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.UserState;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomInviteMicMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSpecialFaceTypeMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserMicUpdateSoulCpMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.WaveView;
import com.lee.module_base.view.dialog.DialogList;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 麦位处理
 */
public class RoomMicSlice extends BaseSlice<RoomActivity> {

    /**
     * Seat number (MicInfo.getMicNumber) to holder, filled by addMicView and emptied by clear;
     * lookups for a seat number without a holder return null.
     */
    private Map<Integer, MicViewHolder> micViewHolderMap = new HashMap<>();
    /**
     * Count of holders added since the last clear; addMicView derives the target row and whether a
     * new row is needed from it, so it must return to 0 whenever the rows are removed.
     */
    private int mMicSize = 0;

    /**
     * Parent of the row LinearLayouts, one child per row; it is looked up in initData before
     * initMic runs, because clear and addMicView both use it.
     */
    private LinearLayout micsContainer;
    /**
     * Created on the first invite message and reused afterwards; onNewIntent dismisses it if it is
     * still showing.
     */
    private RoomInviteMicDialog roomInviteMicDialog;

    /**
     * Seats per row, set by initMic from the audio type (2 for a 1v1 room, 5 otherwise);
     * addMicView treats 0 as 5.
     */
    private int mMicColumns = 0;



    /**
     * Removes the seat views and cancels pending gift hide callbacks once the base slice has torn
     * down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clear();
    }

    /**
     * Removes every row, stops each holder's plain gift animation so no hide runnable fires on a
     * detached view, then empties the map and resets mMicSize to 0 so the next addMicView starts a
     * new first row.
     */
    public void clear() {
        micsContainer.removeAllViews();
        for (MicViewHolder viewHolder : micViewHolderMap.values()) {
            if (viewHolder != null) {
                viewHolder.stopGiftAnimation();
            }
        }
        micViewHolderMap.clear();
        mMicSize = 0;
    }

    /**
     * A new intent can carry another room, so the grid is rebuilt from the current seat list and
     * any invite dialog left from before is closed.
     */
    @Override
    public void onNewIntent() {
        super.onNewIntent();
        initMic();
        if (null != roomInviteMicDialog && roomInviteMicDialog.isShowing())
            roomInviteMicDialog.dismiss();

    }

    /**
     * micsContainer has to be found before initMic, since initMic clears and fills it. Special
     * faces are re-enabled for the local user on entry; showResult turns the flag back on after
     * each face the local user sends.
     */
    @Override
    protected void initData() {
        registerEvent();
        micsContainer = mRootView.findViewById(R.id.grid_room_mic);
        AudioRoomManager.getInstance().setCanSpecialFace(true);
        initMic();
        RoomViewModel roomViewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
        // On every countdown tick, each soul gem icon that is currently visible is shaken; the
        // tick value itself is not read.
        roomViewModel.countDownTime.observe(getActivity(), new Observer<Long>() {
            @Override
            public void onChanged(Long timestamp) {
                for (Map.Entry<Integer, MicViewHolder> integerMicViewHolderEntry : micViewHolderMap.entrySet()) {
                    ImageView iv_soul_gem_icon = integerMicViewHolderEntry.getValue().iv_soul_gem_icon;
                    if (iv_soul_gem_icon != null && iv_soul_gem_icon.getVisibility() == View.VISIBLE) {
                        AnimUtils.startShakeByViewAnimNotVibrate(iv_soul_gem_icon);
                    }
                }
            }
        });

        // Seat state changes coming from the view model are passed straight to
        // AudioRoomManager.upMicState with their index and state.
        roomViewModel.micState.observe(getActivity(), micStateBean -> AudioRoomManager.getInstance().upMicState(micStateBean.index, micStateBean.state));
    }

    /**
     * Redraws every holder from the shared seat list, matching list entries to holders by seat
     * number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micChange(MicChangeEvent event) {
        List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
        for (MicInfo micInfo : micInfoList) {
            MicViewHolder micViewHolder = micViewHolderMap.get(micInfo.getMicNumber());
            updateViewHolder(micViewHolder, micInfo);

        }
    }
    /**
     * Stores the room-wide heat flag on RoomInfoBean before redrawing, because updateViewHolder
     * reads isRoomMicHotShow to decide whether tvMicHot is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMicChange(RoomAttrShowChangeEvent event) {
        if (event == null || event.message == null) {
            return;
        }
        AudioRoomManager.getInstance().getRoomInfoBean().setRoomMicHotShow(event.message.roomMicHotAttrValue);
        List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
        for (MicInfo micInfo : micInfoList) {
            // Turning heat off also zeroes each seat's heat, so when it is turned back on every
            // seat shows 0 until new heat values arrive.
            if (!event.message.roomMicHotAttrValue) {
                micInfo.setMicHot(0L);
            }
            MicViewHolder micViewHolder = micViewHolderMap.get(micInfo.getMicNumber());
            updateViewHolder(micViewHolder, micInfo);
        }
    }

    /**
     * Updates the heat of the first seat whose number matches the message and redraws only that
     * holder; when no seat matches, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micHotChange(RoomMicHotChangeEvent event) {
        if (event == null || event.message == null) {
            return;
        }
        List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
        for (MicInfo micInfo : micInfoList) {
            if (micInfo.getMicNumber() == event.message.micNumber) {
                micInfo.setMicHot(event.message.roomMicHot);
                MicViewHolder micViewHolder = micViewHolderMap.get(micInfo.getMicNumber());
                updateViewHolder(micViewHolder, micInfo);
                break;
            }
        }
    }

    /**
     * Any non-null reset event zeroes the heat of every seat in the shared list and redraws each
     * holder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micHotReset(RoomMicHotResetEvent event) {
        if (event == null) {
            return;
        }
        List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
        for (MicInfo micInfo : micInfoList) {
            micInfo.setMicHot(0L);
            MicViewHolder micViewHolder = micViewHolderMap.get(micInfo.getMicNumber());
            updateViewHolder(micViewHolder, micInfo);
        }
    }

    /**
     * isShow is set to true and the message reposted once a face finishes (see playSpicalFcae), so
     * this early return keeps a reposted message from being played a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(RoomSpecialFaceTypeMessage message) {
        if (message.isShow)
            return;
        // For a face sent to all seats, each holder plays it, except holders whose special face
        // view is already animating when the sender is not the local user; those keep their
        // current animation.
        if (message.isAll()) {
            for (MicViewHolder holder : micViewHolderMap.values()) {
                if (holder != null && holder.avAnim != null
                        && holder.avAnim.isAnimating() && message.isAll()
                        && !UserManager.getInstance().isSelf(message.userId))
                    continue;
                playSpicalFcae(holder, message);
            }
        } else {
            // A face for one user goes to the holder whose tag matches that user id; a null holder
            // is handled in playSpicalFcae.
            MicViewHolder holder = getHolderById(message.getUserId());
            if (holder != null && holder.avAnim != null
                    && holder.avAnim.isAnimating() && message.isAll()
                    && !UserManager.getInstance().isSelf(message.userId))
                return;
            playSpicalFcae(holder, message);
        }

    }

    /**
     * Plays the emoji's SVGA asset on the seat's special face view, then shows the result image.
     * It returns early for a missing holder, an empty seat (tag 0), a layout without that view, or
     * an emoji type EmojManager does not know.
     */
    private void playSpicalFcae(MicViewHolder holder, RoomSpecialFaceTypeMessage message) {
        LogUtils.i("特殊表情====playSpicalFcae===" + message.getUserId());
        if (holder == null)
            return;
        // Empty seats are tagged with 0 by updateViewHolder, so they never play faces.
        if (holder.itemView.getTag() instanceof Long && (long) holder.itemView.getTag() == 0) {
            return;
        }
        if (holder.avAnim == null) {
            return;
        }
        int type = message.getGameType();
        int value = message.getGameValue();
        final EmojInfo emoj = getEmoj(type);
        if (emoj == null) {
            return;
        }
        // gameValue is a 1-based index into the emoji's results. With 6 results, a value of 3
        // picks results[2], while 0 or 7 gives an empty string, so showResult shows no result
        // image.
        final String resultImg = value < 1 || value > emoj.getResults().length ? "" : emoj.getResults()[value - 1];
        holder.avAnim.setVisibility(View.VISIBLE);
        holder.avAnim.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override

            public void onFinished() {
                LogUtils.i("特殊表情====finish===" + message.getUserId());
                holder.avAnim.setVisibility(View.GONE);
                // The finished message is marked shown and reposted so other subscribers receive
                // it; receiveMessage ignores it because of isShow.
                message.isShow = true;
                // The repost only happens if the seat still belongs to the sender, since the seat
                // can change hands while the animation plays.
                if (holder.itemView.getTag() instanceof Long && message.getUserId() == (long) holder.itemView.getTag())
                    EventBus.getDefault().post(message);
                // The result is shown only after the animation, and the local user can send
                // another special face only once showResult re-enables it.
                showResult(holder, emoj, resultImg, UserManager.getInstance().isSelf(message.userId));
            }

            @Override
            public void onRepeat() {
                LogUtils.i("特殊表情====onRepeat");
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
        SVGAUtils.displayAssetSVGA(holder.avAnim, emoj.getAnim(), false);
    }

    /**
     * With a result image, it shows the image for type.getResultShowTime() milliseconds and hides
     * it afterwards; without one, only the local user's special face flag is restored, and that
     * happens at once.
     */
    private void showResult(MicViewHolder holder, EmojInfo type, String resultImg, boolean isSelf) {
        if (!TextUtils.isEmpty(resultImg)) {
            holder.iv_room_mic_result.setVisibility(View.VISIBLE);
            ImageUtil.displayAssetsFile(holder.iv_room_mic_result, resultImg);
            holder.iv_room_mic_result.postDelayed(() -> {
                // The flag is restored before the activity check, so the local user can send faces
                // again even if the activity is finishing when the delay ends.
                if (isSelf)
                    AudioRoomManager.getInstance().setCanSpecialFace(true);
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                holder.iv_room_mic_result.setVisibility(View.GONE);
            }, type.getResultShowTime());
        } else {
            if (isSelf)
                AudioRoomManager.getInstance().setCanSpecialFace(true);
        }

    }

    /**
     * Passes straight through to EmojManager; playSpicalFcae treats a null result as an unknown
     * face type and plays nothing.
     */
    public EmojInfo getEmoj(int id) {
        return EmojManager.getInstance().getEmoj(id);
    }


    /**
     * The event is keyed by seat number, not user id. A volume above 0 starts the wave and 0 or
     * less stops it; a seat without a holder or without a wave view is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userVolumeChange(RoomMicVolumeEvent event) {
        MicViewHolder holder = micViewHolderMap.get(event.micNum);
        if (holder != null) {
            LogUtils.i("RoomMicVolumeEvent===" + event);
            if (holder.wave_volume_view != null) {
                if (event.volume > 0) {
                    holder.wave_volume_view.start();
                } else {
                    holder.wave_volume_view.stop();
                }
            }
        }
    }
    /**
     * The dialog is created once and reused, so a later invite replaces what the earlier one
     * showed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inviteMic(RoomInviteMicMessage message) {

        if(roomInviteMicDialog == null){
            roomInviteMicDialog = new RoomInviteMicDialog(getActivity());
        }
        roomInviteMicDialog.showDialog(message);
    }

    /**
     * Each update covers the whole room: every gem icon is hidden first and shown again only for
     * seats listed in the message, so seats missing from the list lose their gem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soulGemUpData(UserMicUpdateSoulCpMessage message) {
        List<UserMicUpdateSoulCpMessage.MicSoulCpBean> micSoulCp = message.getMicSoulCp();

        for (Map.Entry<Integer, MicViewHolder> entry : micViewHolderMap.entrySet()) {
            MicViewHolder holder = entry.getValue();
            if (holder.iv_soul_gem_icon != null) {
                holder.iv_soul_gem_icon.setVisibility(View.GONE);
                for (UserMicUpdateSoulCpMessage.MicSoulCpBean soulCpBean : micSoulCp) {
                    // Seats are matched by the map key, which is the seat number each holder was
                    // stored under.
                    if (soulCpBean.getMicNumber() == entry.getKey()) {
                        holder.iv_soul_gem_icon.setVisibility(View.VISIBLE);
                        GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGoodsDataById(soulCpBean.getGoodsId());
                        // When the goods data for the gem is unknown, the icon stays visible with
                        // whatever image it already had, and the loop moves on to further entries.
                        if (giftItemBean == null) continue;
                        ImageUtil.displayStaticImage(holder.iv_soul_gem_icon, UrlManager.getRealHeadPath(giftItemBean.getImage()));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Flying gifts need both the sender and the receiver to be seated; non-flying gifts are queued
     * and played through playGiftImage, which drains the queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverGift(SendGiftBean message) {
        GiftItemBean giftItemBean = StaticResourceManager.getInstance().getGoodsDataById(message.getTheGiftId());
        if (message.isFlyAnim) {
            int theUserId = message.getTheUserId();
            long fromUserId = message.fromUserId;
            SVGAImageView startImageView = null;
            SVGAImageView endImageView = null;
            // A seat's user id is read from the item view's tag. The sender and the receiver can
            // be the same seat, in which case the flight starts and ends on the same icon.
            for (Map.Entry<Integer, MicViewHolder> integerMicViewHolderEntry : micViewHolderMap.entrySet()) {
                MicViewHolder holder = integerMicViewHolderEntry.getValue();
                // Any failure while reading one holder's tag is ignored, so the search continues
                // with the remaining holders.
                try {
                    if (holder.itemView.getTag() instanceof Long) {
                        long uid = (long) holder.itemView.getTag();
                        if (uid == theUserId) {
                            endImageView = holder.micImageIcon;
                        }
                        if (uid == fromUserId) {
                            startImageView = holder.micImageIcon;
                        }
                    }
                } catch (Exception e) {
                }

            }
            // If either user is not seated, the gift is dropped with no animation at all.
            if (startImageView == null || endImageView == null) {
                return;
            }
            FlyView flyView = new FlyView(getActivity(), startImageView, endImageView, message.getGiftImg());
            // After the 500 ms flight, the gift is shown on the receiver's seat for the gift's
            // configured time; time 0 is used when the gift is not in the static goods data.
            flyView.startFly(500, new Runnable() {
                @Override
                public void run() {
                    if (giftItemBean != null) {
                        playGiftImage(message.getGiftImg(), message.getTheUserId(), giftItemBean.getTime(), message.getTheGiftId());
                    } else {
                        playGiftImage(message.getGiftImg(), message.getTheUserId(), 0, message.getTheGiftId());
                    }
                }
            });
        } else {
            // The gift is always queued first. When no drain is running (isCanLoop), the head of
            // the queue is played at once and playGiftImage keeps polling until the queue is
            // empty.
            queue.add(message);
            if (isCanLoop) {
                SendGiftBean poll = queue.poll();
                if (poll != null) {
                    if (giftItemBean != null) {
                        playGiftImage(poll.getGiftImg(), poll.getTheUserId(), giftItemBean.getTime(), poll.getTheGiftId());
                    } else {
                        playGiftImage(poll.getGiftImg(), poll.getTheUserId(), 0, poll.getTheGiftId());
                    }
                }
            }

        }
    }

    /**
     * Shows a chat face on one seat, or on every seat when isAll is set. 1v1 rooms (ROOM_MIC_1V1)
     * and user id 0 are ignored.
     */
    private void playGifImage(String url, long userId, boolean isAll) {
        if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1) {
            return;
        }
        if (userId == 0) {
            return;
        }
        // For a face sent to all, empty seats are skipped inside disPlayGif by their 0 tag.
        if (isAll) {
            for (MicViewHolder micViewHolder : micViewHolderMap.values()) {
                disPlayGif(micViewHolder, url);
            }
        } else {
            MicViewHolder holderById = getHolderById(userId);
            disPlayGif(holderById, url);
        }
    }

    /**
     * Shows a chat face image on the seat's gift icon, choosing the gif loader when the URL ends
     * with "gif". It returns for a missing holder or an empty seat, whose tag is 0.
     */
    private void disPlayGif(MicViewHolder holderById, String url) {
        if (holderById == null || holderById.itemView == null) {
            return;
        }
        if (holderById.itemView.getTag() instanceof Long && (long) holderById.itemView.getTag() == 0) {
            return;
        }
        if (url.endsWith("gif")) {
            ImageUtil.displayAssetsGif(holderById.micImageIcon, url);
        } else {
            ImageUtil.displayAssetsFile(holderById.micImageIcon, url);
        }
        // time 0 makes GiftAnimation hide the icon after 3000 ms. When the face ends, the next
        // queued gift is taken and shown through playGifImage, so the gift queue is also drained
        // from here.
        holderById.startGiftAnimation(() -> {
            final SendGiftBean poll = queue.poll();
            LogUtils.i("roomMicSlice====我在播放队列里面的礼物图片2");
            if (poll != null) {
                playGifImage(poll.getGiftImg(), poll.getTheUserId(), false);
            }
        }, 0);
    }


    /**
     * Pending non-flying gifts in arrival order; polled by playGiftImage's recursion and by the
     * end callback of chat faces.
     */
    private LinkedBlockingQueue<SendGiftBean> queue = new LinkedBlockingQueue<>();
    /**
     * True while no gift drain is running; playGiftImage sets it to false once it has found a
     * holder and back to true when it finds the queue empty.
     */
    private boolean isCanLoop = true;

    /**
     * Shows one gift on the receiver's seat and then plays the next queued entry right away. A 1v1
     * room, user id 0 or an unseated receiver returns before isCanLoop is touched, so nothing is
     * drained on those paths.
     */
    private void playGiftImage(String giftImage, long theUserId, long time, long theGiftId) {
        if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1) {
            return;
        }

        if (theUserId == 0) {
            return;
        }
        MicViewHolder holderById = getHolderById(theUserId);
        if (holderById == null) {
            return;
        }
        isCanLoop = false;
        // A positive time uses the separate timed icon and keeps it up for time milliseconds;
        // otherwise the plain icon is used, and time 0 hides it after 3000 ms.
        if (time > 0) {

            // The timed view's loop count and running animation are reset before new content is
            // drawn into it.
            if (holderById.micImageIconTime != null) {
                holderById.micImageIconTime.setLoops(0);
                holderById.micImageIconTime.clearAnimation();
                // When the gift's SVGA animation cannot be shown, the goods resource is used in
                // its place if there is one, otherwise the given image, drawn as a gif or a still
                // image by suffix.
                if (!SVGAUtils.displayGoodAnimIgnoringTime(holderById.micImageIconTime, theGiftId, null)) {
                    GiftItemBean goodsDataById = StaticResourceManager.getInstance().getGoodsDataById(theGiftId);
                    if (goodsDataById != null && !TextUtils.isEmpty(goodsDataById.getResource())) {
                        giftImage = goodsDataById.getResource();
                    }
                    if (giftImage.endsWith("gif")) {
                        ImageUtil.displayGif(holderById.micImageIconTime, UrlManager.getRealHeadPath(giftImage));
                    } else {
                        ImageUtil.displayStaticImage(holderById.micImageIconTime, UrlManager.getRealHeadPath(giftImage));
                    }
                }
                holderById.startGiftTimeAnimation(() -> {
                }, time);
            }
        } else {
            if (holderById.micImageIcon != null) {
                if (giftImage.endsWith("gif")) {
                    ImageUtil.displayGif(holderById.micImageIcon, UrlManager.getRealHeadPath(giftImage));
                } else {
                    ImageUtil.displayStaticImage(holderById.micImageIcon, UrlManager.getRealHeadPath(giftImage));
                }
                // Restarting the plain animation stops the previous one first, so a later gift on
                // the same seat replaces the image and the timer of an earlier one.
                holderById.startGiftAnimation(() -> {
                }, time);
            }
        }
        // The drain runs in a single call: each queued entry is drawn at once and reuses this
        // call's time. For example, three gifts queued for one user are drawn in turn and only the
        // last stays visible.
        final SendGiftBean poll = queue.poll();
        if (poll != null) {
            playGiftImage(poll.getGiftImg(), poll.getTheUserId(), time, poll.getTheGiftId());
        } else {
            isCanLoop = true;
        }
    }

    /**
     * Only "RoomFace" chat messages count. The message text is parsed as an emoji id; type 1 shows
     * the emoji's animation asset and any other type shows its picture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEmoji(RoomChatMessage message) {
        if ("RoomFace".equals(message.messageType)) {
            String message1 = message.getMessage();
            try {
                EmojInfo emojInfo = EmojManager.getInstance().getEmoj(Integer.parseInt(message1));
                if (emojInfo.getEmojType() == 1) {
                    playGifImage(emojInfo.getAnim(), message.getUserId(), message.isAll());
                } else {
                    playGifImage(emojInfo.getEmojPic(), message.getUserId(), message.isAll());
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Scans every holder for a tag equal to the user id and returns the first match in map
     * iteration order. Occupied seats are tagged with the user's id, an empty host seat with the
     * owner's id, and other empty seats with 0; callers reject user id 0 before calling.
     */
    public MicViewHolder getHolderById(long userId) {
        for (MicViewHolder micViewHolder : micViewHolderMap.values()) {
            // A failure while reading one holder's tag is ignored, so the scan moves on to the
            // next holder.
            try {
                if (micViewHolder.itemView.getTag() instanceof Long && (long) micViewHolder.itemView.getTag() == userId) {
                    return micViewHolder;
                }
            } catch (Exception e) {
            }

        }
        return null;
    }


    /**
     * Pops an ImageView in with a 1000 ms bounce scale from 0 to full size around its centre.
     * After time milliseconds (3000 when time is 0) it hides the view and runs onEnd.
     */
    static class GiftAnimation {
        /**
         * The same runnable instance is posted on each start, which is what lets stop cancel it
         * with removeCallbacks.
         */
        Runnable hideRunnable = new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(View.GONE);
                    if (onEnd != null){
                        onEnd.run();
                    }
                }
            };
        /**
         * Replaced on every start; hideRunnable reads it when it runs, so only the latest callback
         * is invoked.
         */
        private Runnable onEnd;

        ImageView imageView;
        public GiftAnimation(ImageView imageView){
            this.imageView = imageView;
        }

        public void start(Runnable onEnd, long time){
            this.onEnd = onEnd;
            this.imageView.setVisibility(View.VISIBLE);
            ScaleAnimation scaleAnim = new ScaleAnimation
                    (0.0f, 1.0f, 0.0f, 1.0f,
                            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                            ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            BounceInterpolator interpolator = new BounceInterpolator();
            scaleAnim.setInterpolator(interpolator);
            int duration = 1000;
            scaleAnim.setDuration(duration);
            imageView.startAnimation(scaleAnim);

            imageView.postDelayed(hideRunnable, time == 0 ? 3000 : time);
        }

        /**
         * Cancels the scale and the pending hide without running onEnd, so a stopped gift never
         * triggers the callback that polls the next queued gift.
         */
        public void stop(){
            imageView.clearAnimation();
            imageView.removeCallbacks(hideRunnable);
            imageView.setVisibility(View.GONE);
        }
    }
    /**
     * Behaves the same as GiftAnimation but is bound to the timed gift view, so a timed gift and a
     * plain gift or face on one seat run and hide independently.
     */
    static class GiftTimeAnimation {
        Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                imageView.setVisibility(View.GONE);
                if (onEnd != null){
                    onEnd.run();
                }
            }
        };
        private Runnable onEnd;

        ImageView imageView;
        public GiftTimeAnimation(ImageView imageView){
            this.imageView = imageView;
        }

        public void start(Runnable onEnd, long time){
            this.onEnd = onEnd;
            this.imageView.setVisibility(View.VISIBLE);
            ScaleAnimation scaleAnim = new ScaleAnimation
                    (0.0f, 1.0f, 0.0f, 1.0f,
                            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                            ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            BounceInterpolator interpolator = new BounceInterpolator();
            scaleAnim.setInterpolator(interpolator);
            int duration = 1000;
            scaleAnim.setDuration(duration);
            imageView.startAnimation(scaleAnim);

            imageView.postDelayed(hideRunnable, time == 0 ? 3000 : time);
        }

        public void stop(){
            imageView.clearAnimation();
            imageView.removeCallbacks(hideRunnable);
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 麦位ItemViewHolder
     */
    static class MicViewHolder {
        /**
         * The tag holds the seated user id as a Long, or 0 for an empty seat; the gift, face and
         * special face code locates seats through it.
         */
        public View itemView;
        private final View micBgView;
        private final View hostLeaveMengban;
        private GiftAnimation giftAnimation;
        private GiftTimeAnimation giftTimeAnimation;
        private final View hostLeaveIcon;
        /**
         * The layouts differ between room types, so several views here can be null; the code
         * null-checks most of them before use.
         */
        private WaveView wave_volume_view;
        private final UserHeadImage micHeadPic;
        private TextView tvMicHot;
        public SexAgeView sexAgeView;
        private CountryView countryView;
        private final ImageView micLockIcon;
        private final ImageView micAddIcon;
        private final ImageView micCloseIcon;
        private final ImageView micMutexIcon;
        private SVGAImageView avAnim;
        private final ImageView iv_soul_gem_icon;
        private final NikeNameTextView micName;
        private final SVGAImageView micImageIcon;
        private final SVGAImageView micImageIconTime;

        private final ImageView iv_room_mic_hide_show;

        private final ImageView iv_room_mic_result;

        /**
         * The two animation wrappers are bound to the plain and the timed gift icons, so those
         * icons must exist in the inflated layout.
         */
        public MicViewHolder(View itemView) {
            this.itemView = itemView;
            this.micBgView = itemView.findViewById(R.id.fl_room_mic);
            this.hostLeaveMengban = itemView.findViewById(R.id.iv_room_mic_host_mengban);
            iv_room_mic_hide_show = itemView.findViewById(R.id.iv_room_mic_hide_show);
            iv_soul_gem_icon = itemView.findViewById(R.id.iv_soul_gem_icon);
            this.hostLeaveIcon = itemView.findViewById(R.id.iv_room_mic_host_leave);
            this.micHeadPic = itemView.findViewById(R.id.iv_room_mic_head_pic);
            this.micLockIcon = itemView.findViewById(R.id.iv_room_mic_lock);
            this.micImageIcon = itemView.findViewById(R.id.iv_room_mic_image);
            this.micImageIconTime = itemView.findViewById(R.id.iv_room_mic_image_time);
            countryView = itemView.findViewById(R.id.iv_room_mic_country_icon);
            sexAgeView = itemView.findViewById(R.id.sex_room_mic_view);
            this.micAddIcon = itemView.findViewById(R.id.iv_room_mic_add);
            this.micCloseIcon = itemView.findViewById(R.id.iv_room_mic_close);
            this.iv_room_mic_result = itemView.findViewById(R.id.iv_room_mic_result);
            this.micMutexIcon = itemView.findViewById(R.id.iv_room_mic_mutex);
            this.micName = itemView.findViewById(R.id.tv_room_mic_name);
            this.wave_volume_view = itemView.findViewById(R.id.wave_volume_view);
            this.avAnim = itemView.findViewById(R.id.lotty_special_gif);
            this.giftAnimation = new GiftAnimation(micImageIcon);
            this.giftTimeAnimation = new GiftTimeAnimation(micImageIconTime);
            this.tvMicHot = itemView.findViewById(R.id.tv_mic_hot);

        }

        /**
         * Stopping first cancels the previous hide, so a new gift restarts the timer and the
         * previous onEnd never runs.
         */
        public void startGiftAnimation(Runnable onEnd, long time){
            giftAnimation.stop();
            giftAnimation.start(onEnd, time);
        }

        public void startGiftTimeAnimation(Runnable onEnd, long time){
            giftTimeAnimation.stop();
            giftTimeAnimation.start(onEnd, time);
        }

        /**
         * Only the plain gift animation is stopped; clear relies on this when it tears holders
         * down.
         */
        public void stopGiftAnimation(){
            giftAnimation.stop();
        }
    }

    /**
     * True while room dress-up is open: clicking a seat then toggles whether it is hidden, and
     * hidden seats stay visible so they can be toggled back.
     */
    private boolean isHideShowModel = false;

    /**
     * 初始化麦位图
     */
    private void initMic() {
        EmojManager.getInstance();
        clear();
        List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
        int audioType = AudioRoomManager.getInstance().getAudioType();
        int size;
        if (audioType == AudioRoomManager.ROOM_MIC_1V1) {
            size = 2;
            mMicColumns = 2;
        }else if(audioType == AudioRoomManager.ROOM_MIC_10){
            size = 10;
            mMicColumns = 5;
        }  else {
            size = 15;
            mMicColumns = 5;
        }


        //如果麦位信息是空的 就创建一个
        if (micInfoList.size() == 0) {
            // Placeholders are numbered from 1 and added to the list returned by AudioRoomManager,
            // so later lookups of that list see them too.
            for (int index = 0; index < size; index++) {
                MicInfo micInfo = new MicInfo();
                micInfo.setRoomId(AudioRoomManager.getInstance().getRoomId());
                micInfo.setMicNumber(index + 1);
                micInfoList.add(micInfo);
            }
        }

        for (MicInfo micInfo : micInfoList) {
            addMicView(micInfo);
        }
    }

    /**
     * A single posted MicInfo redraws only its own seat; seat numbers without a holder are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micInfoChange(MicInfo micInfo) {
        int micNumber = micInfo.getMicNumber();
        MicViewHolder micViewHolder = micViewHolderMap.get(micNumber);
        if (micViewHolder != null)
            updateViewHolder(micViewHolder, micInfo);
    }

    /**
     * Opening dress-up darkens the slice background and switches seats into hide/show mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micInfoChange(OpenRoomDressUpEvent event) {
        mRootView.setBackgroundResource(R.color.e6000000);
        lockModel(true);
    }

    /**
     * Closing dress-up restores a transparent background and leaves hide/show mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void micInfoChange(CloseRoomDressUpEvent event) {
        mRootView.setBackgroundResource(R.color.transparent);
        lockModel(false);
    }

    /**
     * Clears the manager's hide list and, when locking, refills it with every seat whose micShow
     * is false. Seat 1 is always skipped, so the host seat is never hidden or toggled here. On
     * unlock the hide list is left empty.
     */
    private void lockModel(boolean lock) {
        isHideShowModel = lock;
        List<MicInfo> micInfoList = AudioRoomManager.getInstance().getMicInfoList();
        AudioRoomManager.getInstance().clearHideList();
        for (MicInfo micInfo : micInfoList) {
            MicViewHolder micViewHolder = micViewHolderMap.get(micInfo.getMicNumber());
            if (micInfo.getMicNumber() == 1) {
                continue;
            }
            if (micViewHolder == null) continue;
            // While locked, every seat is shown with its overlay, and the hide/show icon reflects
            // the seat's current micShow value.
            if (lock) {
                if (!micInfo.getMicShow()) {
                    AudioRoomManager.getInstance().addHide(micInfo.getMicNumber());
                }
                micViewHolder.itemView.setVisibility(View.VISIBLE);
                micViewHolder.hostLeaveMengban.setVisibility(View.VISIBLE);
                if (micViewHolder.iv_room_mic_hide_show != null) {
                    micViewHolder.iv_room_mic_hide_show.setVisibility(View.VISIBLE);
                    micViewHolder.iv_room_mic_hide_show.setImageResource(micInfo.getMicShow() ? R.drawable.icon_room_mic_show : R.drawable.icon_room_mic_hide);
                }
            } else {
                // On unlock, the overlay is removed only from seats with no custom image or with a
                // user, so empty seats with a custom image keep it.
                if (TextUtils.isEmpty(micInfo.getMicUrl()) || micInfo.getUser() != null) {
                    micViewHolder.hostLeaveMengban.setVisibility(View.GONE);
                }
                if (micViewHolder.iv_room_mic_hide_show != null)
                    micViewHolder.iv_room_mic_hide_show.setVisibility(View.GONE);
                // INVISIBLE keeps the hidden seat's slot in its row, so the remaining seats do not
                // shift.
                if (micInfo.getMicShow()) {
                    micViewHolder.itemView.setVisibility(View.VISIBLE);
                } else {
                    micViewHolder.itemView.setVisibility(View.INVISIBLE);
                }

            }

        }
    }

    /**
     * 添加一个麦位视图
     */
    private void addMicView(MicInfo micInfo) {
        addMicView(micInfo, mMicSize);
    }

    /**
     * A new row is started whenever mMicSize is a multiple of the column count; otherwise the seat
     * goes into row mMicSize / columns. With 5 columns and mMicSize 7, the seat lands in row 1 at
     * index 2.
     */
    private void addMicView(MicInfo micInfo, int position) {
        LinearLayout rowContainer;
        if (mMicColumns == 0) {
            mMicColumns = 5;
        }
        if (mMicSize % mMicColumns == 0) {
            rowContainer = new LinearLayout(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Children of the row may draw outside its bounds, for example the scaled gift icons.
            rowContainer.setClipChildren(false);
            micsContainer.addView(rowContainer, layoutParams);
        } else {
            if (mMicColumns == 0) {
                mMicColumns = 5;
            }
            rowContainer = (LinearLayout) micsContainer.getChildAt(mMicSize / mMicColumns);
        }

        MicViewHolder viewHolder = createViewHolder(rowContainer, micInfo);

        rowContainer.addView(viewHolder.itemView, position % mMicColumns);
        // A duplicate seat number replaces the earlier map entry, and the earlier view stays in
        // its row.
        micViewHolderMap.put(micInfo.getMicNumber(), viewHolder);
        mMicSize++;
    }

    /**
     * 创建麦位ItemViewHolder
     */
    private MicViewHolder createViewHolder(ViewGroup parent, MicInfo micInfo) {
        // A 1v1 room (ROOM_MIC_1V1) uses its own layout, forced square at half the screen width so
        // two seats fill the width.
        int layoutId = AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1 ? R.layout.item_mics_1v1 : R.layout.item_mics_10;
        View itemView = getActivity().getLayoutInflater().inflate(layoutId, parent, false);
        if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getScreenWidth() / 2, ScreenUtil.getScreenWidth() / 2));
        }
        // The holder is filled from micInfo before it is returned, so the view already shows the
        // seat when addMicView attaches it.
        MicViewHolder viewHolder = new MicViewHolder(itemView);
        updateViewHolder(viewHolder, micInfo);
        return viewHolder;
    }

    /**
     * 根据麦位数据 更新麦位视图
     */
    private void updateViewHolder(final MicViewHolder viewHolder, final MicInfo micInfo) {
        // Stays 0 for occupied seats and for the owner seat outside 1v1, so their background
        // resource is cleared below.
        int micBg = 0;
        // A null micInfo removes the view from the first row and returns before any other redraw.
        if (micInfo == null) {
            if (micsContainer != null) {
                ((LinearLayout) micsContainer.getChildAt(0)).removeView(viewHolder.itemView);
            }
            return;
        }

        //更新 麦位开关
        viewHolder.itemView.setVisibility(View.VISIBLE);
        // State 3 shows the close icon here; the empty seat switch further down does not hide it
        // again for that state.
        if (micInfo.getMicState() == 3) {
            viewHolder.micCloseIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.micCloseIcon.setVisibility(View.GONE);
        }
        if (viewHolder.hostLeaveMengban != null) {
            viewHolder.hostLeaveMengban.setVisibility(View.GONE);
        }
        if (viewHolder.hostLeaveIcon != null) {
            viewHolder.hostLeaveIcon.setVisibility(View.GONE);
        }

        //更新麦位的数据
        MicInfo.UserBean user = micInfo.getUser();
        if (viewHolder.micName != null) {
            // The name dressing is reset first, so a seat that has just been emptied does not keep
            // the previous occupant's style.
            viewHolder.micName.setDressBean(new DressUpBean());
        }

        // Seat heat only applies to audio types ROOM_MIC_10 and ROOM_MIC_15; in other types
        // tvMicHot is left untouched.
        if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_10 || AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_15) {
            if (AudioRoomManager.getInstance().getRoomInfoBean() != null && AudioRoomManager.getInstance().getRoomInfoBean().isRoomMicHotShow()) {
                viewHolder.tvMicHot.setVisibility(View.VISIBLE);
                viewHolder.tvMicHot.setText(String.valueOf(micInfo.getMicHot()));
            }else {
                viewHolder.tvMicHot.setVisibility(View.GONE);
            }
        }
        if (user != null) {
            long userId = user.getUserId();
            UserState userState = AudioRoomManager.getInstance().getUserState(userId);
            LogUtils.iTag("mydata", "userState:" + userState.state);
            // The mute icon follows the per-user state held by AudioRoomManager.
            if (userState.isShut()) {
                viewHolder.micMutexIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.micMutexIcon.setVisibility(View.GONE);
            }
            if (viewHolder.wave_volume_view != null) {
                // Sex 1 gets one wave colour pair and any other value gets the other.
                if (user.getSex() == 1) {
                    viewHolder.wave_volume_view.setColor(Color.parseColor("#7320CCFF"), Color.parseColor("#5920CCFF"));
                } else {
                    viewHolder.wave_volume_view.setColor(Color.parseColor("#73FE5CC2"), Color.parseColor("#59FE5CC2"));
                }
            }

            String userName = user.getNickName();
            viewHolder.micHeadPic.setVisibility(View.VISIBLE);
            DressUpBean dressBean = user.getDressBean();
            dressBean.headPicImage = user.getHeadPicUrl();
            dressBean.sex = user.getSex();
            if (viewHolder.micBgView != null) {
                // A head pendant hides the seat's background ring; in 1v1 the pendant is cleared
                // only after this choice has been made.
                if (dressBean.getHeadPendantId() != 0) {
                    viewHolder.micBgView.setVisibility(View.GONE);
                } else {
                    viewHolder.micBgView.setVisibility(View.VISIBLE);
                }
            }
            // In 1v1 the head is drawn square, without sex or pendant decoration.
            if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1) {
                dressBean.sex = 0;
                dressBean.setHeadPendantId(0);
                viewHolder.micHeadPic.setCircle(false);
            }
            viewHolder.micHeadPic.setHeadData(dressBean, true);
            if (viewHolder.micName != null) {
                viewHolder.micName.setText(userName);
                viewHolder.micName.setDressBean(dressBean);
            }
            viewHolder.micAddIcon.setVisibility(View.GONE);
            viewHolder.micLockIcon.setVisibility(View.GONE);
            // The user id tag lets gifts, faces and getHolderById find this seat.
            viewHolder.itemView.setTag(Long.valueOf(user.getUserId()));
            if (viewHolder.sexAgeView != null) {
                viewHolder.sexAgeView.setVisibility(View.VISIBLE);
                viewHolder.sexAgeView.setData(user.getBirthday(), user.getSex());
            }

            if (viewHolder.countryView != null) {
                String country = user.getUserCountry();
                viewHolder.countryView.setData(country);
            }

        } else {
            // An empty seat hides the gift icons, the gem and the wave left by a previous
            // occupant.
            if (viewHolder.micMutexIcon != null) {
                viewHolder.micMutexIcon.setVisibility(View.GONE);
            }
            if (viewHolder.iv_soul_gem_icon != null) {
                viewHolder.iv_soul_gem_icon.setVisibility(View.GONE);
            }

            if (viewHolder.micImageIcon != null) {
                viewHolder.micImageIcon.setVisibility(View.GONE);
            }
            if (viewHolder.micImageIconTime != null) {
                viewHolder.micImageIconTime.setVisibility(View.GONE);
            }
            if (viewHolder.micBgView != null) {
                viewHolder.micBgView.setVisibility(View.VISIBLE);
            }
            if (viewHolder.wave_volume_view != null) {
                viewHolder.wave_volume_view.setVisibility(View.GONE);
            }

            // Outside 1v1, an empty seat 1 shows the room owner with the leave overlay and icon.
            if (micInfo.getMicNumber() == 1 && AudioRoomManager.getInstance().getAudioType() != AudioRoomManager.ROOM_MIC_1V1) {
                //房主位显示房主的头像
                RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                if (roomInfoBean == null) {
                    // Without room info the method returns here, skipping the background, the
                    // click listener and the micShow check, so the holder keeps its previous
                    // listener.
                    return;
                }
                RoomInfoBean.UserBean roomUser = roomInfoBean.getUser();
                if (viewHolder.hostLeaveMengban != null) {
                    viewHolder.hostLeaveMengban.setVisibility(View.VISIBLE);
                }
                if (viewHolder.hostLeaveIcon != null) {
                    viewHolder.hostLeaveIcon.setVisibility(View.VISIBLE);
                }
                String headPicUrl = roomUser.getHeadPicUrl();
                String userName = roomUser.getNickName();
                viewHolder.micHeadPic.setVisibility(View.VISIBLE);
                viewHolder.micHeadPic.setHeadData(headPicUrl, 0, 0);
                viewHolder.micName.setText(userName);
                viewHolder.micAddIcon.setVisibility(View.GONE);
                viewHolder.micLockIcon.setVisibility(View.GONE);
                // Tagged with the owner's id, so gifts and faces aimed at the owner land on seat 1
                // even while it is empty.
                viewHolder.itemView.setTag(roomUser.getUserId());
                if (viewHolder.sexAgeView != null) {
                    viewHolder.sexAgeView.setVisibility(View.VISIBLE);
                    viewHolder.sexAgeView.setData(roomUser.getBirthday(), roomUser.getSex());
                }

                if (viewHolder.countryView != null) {
                    String country = roomUser.getUserCountry();
                    viewHolder.countryView.setData(country);
                }


            } else {
                // Reached for every other empty seat, and for seat 1 in a 1v1 room.
                RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                if (roomInfoBean == null) {
                    return;
                }
                RoomInfoBean.UserBean roomUser = roomInfoBean.getUser();
                // Seat 1 here is always in a 1v1 room; it shows the owner's details when present
                // but hides the add icon.
                if (micInfo.getMicNumber() == 1) {
                    //房主
                    if (viewHolder.hostLeaveMengban != null) {
                        viewHolder.hostLeaveMengban.setVisibility(View.VISIBLE);
                    }
                    if (viewHolder.hostLeaveIcon != null) {
                        viewHolder.hostLeaveIcon.setVisibility(View.VISIBLE);
                    }
                    if (roomUser != null) {
                        String headPicUrl = roomUser.getHeadPicUrl();
                        String userName = roomUser.getNickName();
                        viewHolder.micHeadPic.setVisibility(View.VISIBLE);
                        viewHolder.micHeadPic.setHeadData(headPicUrl, 0, 0);
                        if (viewHolder.sexAgeView != null)
                            viewHolder.sexAgeView.setData(roomUser.getBirthday(), roomUser.getSex());
                        if (viewHolder.countryView != null)
                            viewHolder.countryView.setData(roomUser.getUserCountry());
                        viewHolder.micName.setText(userName);
                    }
                    viewHolder.micAddIcon.setVisibility(View.GONE);
                } else {
                    // A custom seat image is shown under the overlay; without one, the head view
                    // is hidden.
                    viewHolder.micAddIcon.setVisibility(View.VISIBLE);
                    String micUrl = micInfo.getMicUrl();
                    if (TextUtils.isEmpty(micUrl)) {
                        if (viewHolder.hostLeaveMengban != null) {
                            viewHolder.hostLeaveMengban.setVisibility(View.GONE);
                        }
                        viewHolder.micHeadPic.setVisibility(View.GONE);
                    } else {
                        if (viewHolder.hostLeaveMengban != null) {
                            viewHolder.hostLeaveMengban.setVisibility(View.VISIBLE);
                        }
                        viewHolder.micHeadPic.setVisibility(View.VISIBLE);
                        viewHolder.micHeadPic.setBorderColor(R.color.transparent);
                        viewHolder.micHeadPic.setHeadData(micUrl, 0, 0);
                    }

                    if (AudioRoomManager.getInstance().getAudioType() == AudioRoomManager.ROOM_MIC_1V1) {
                        viewHolder.micName.setText(R.string.invite_mic);
                    } else {
                        // Outside 1v1, a seat without a custom name shows its number, so seat 4
                        // reads "4".
                        if (TextUtils.isEmpty(micInfo.getMicName())) {
                            viewHolder.micName.setText(String.valueOf(micInfo.getMicNumber()));
                        } else {
                            viewHolder.micName.setText(String.valueOf(micInfo.getMicName()));
                        }
                    }

                    if (viewHolder.sexAgeView != null)
                        viewHolder.sexAgeView.setVisibility(View.GONE);
                    if (viewHolder.countryView != null)
                        viewHolder.countryView.setData("");
                }
                // Tag 0 marks the seat as empty, so faces, special faces and gifts skip it.
                viewHolder.itemView.setTag(Long.valueOf(0));
                //更新麦位状态
                switch (micInfo.getMicState()) {
                    case 0:// 正常
                    case 1:
                        viewHolder.micLockIcon.setVisibility(View.GONE);
                        viewHolder.micAddIcon.setVisibility(View.VISIBLE);
                        viewHolder.micCloseIcon.setVisibility(View.GONE);
                        micBg = R.drawable.shape_room_mic_no_bg;
                        break;
                    case 2:// 锁麦
                        viewHolder.micLockIcon.setVisibility(View.VISIBLE);
                        viewHolder.micAddIcon.setVisibility(View.GONE);
                        viewHolder.micCloseIcon.setVisibility(View.GONE);
                        micBg = R.drawable.shape_room_mic_lock_bg;
                        break;
                    case 3://关闭麦位
                        viewHolder.micLockIcon.setVisibility(View.GONE);
                        viewHolder.micAddIcon.setVisibility(View.VISIBLE);
                        micBg = R.drawable.shape_room_mic_no_bg;
                        break;
                }
            }
        }

        // Applied for every seat, so 0 clears the background for occupied and owner seats.
        if (viewHolder.micBgView != null) {
            viewHolder.micBgView.setBackgroundResource(micBg);

        }

        // The listener reads this micInfo as it was when the seat was last redrawn, so state
        // checks inside it use that snapshot.
        viewHolder.itemView.setOnClickListener(v -> {
            if (isHideShowModel) {
                // In hide/show mode a click only toggles the seat through addHide: true sets
                // icon_room_mic_show, false sets icon_room_mic_hide. Seat 1's icon is never
                // changed, but the toggle and HideShowChangeEvent still happen for it.
                boolean addHide = AudioRoomManager.getInstance().addHide(micInfo.getMicNumber());
                if (micInfo.getMicNumber() != 1 && viewHolder.iv_room_mic_hide_show != null) {
                    if (addHide) {
                        viewHolder.iv_room_mic_hide_show.setImageResource(R.drawable.icon_room_mic_show);
                    } else {
                        viewHolder.iv_room_mic_hide_show.setImageResource(R.drawable.icon_room_mic_hide);
                    }
                }
                EventBus.getDefault().post(new HideShowChangeEvent());
                return;
            }

            // A click on an occupied seat opens that user's card.
            if (micInfo.getUser() != null) {
                EventBus.getDefault().post(
                                new OpenUserCardEvent(micInfo.getRoomId(), micInfo.getUser().getUserId(),
                                        micInfo.getUser().getNickName(),
                                        micInfo.getUser().getHeadPicUrl(),
                                        micInfo.getUser().getSex(),
                                        micInfo.getUser().getBirthday(),
                                        micInfo.getUser().getUserCountry(),
                                        micInfo.getUser().getSurfing(),
                                        micInfo.getUser().getDressBean(),
                                        null));
            } else {
                // A click on an empty seat 1 opens the owner's card, with dress data built only
                // from the owner's head URL.
                if (micInfo.getMicNumber() == 1) {
                    //房主
                    RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
                    if (roomInfoBean == null) {
                        return;
                    }
                    RoomInfoBean.UserBean roomUser = roomInfoBean.getUser();
                    if (roomUser != null)
                        EventBus.getDefault().post(
                              new OpenUserCardEvent(micInfo.getRoomId(),
                                      roomUser.getUserId(),
                                      roomUser.getNickName(), roomUser.getHeadPicUrl(),
                                      roomUser.getSex(),
                                      roomUser.getBirthday(),
                                      roomUser.getUserCountry(),
                                      roomUser.getSurfing(),
                                      new DressUpBean(roomUser.getHeadPicUrl()),
                                      roomUser.getLevelInfoBean()));
                } else {
                    // For host or admin in a 1v1 room, the click posts a page change instead of
                    // opening a menu.
                    if (getActivity().isHost() || getActivity().isAdmin()) {
                        if (AudioRoomManager.ROOM_MIC_1V1 == AudioRoomManager.getInstance().getAudioType()) {
                            //一对一房间,房主或管理员点击时切换页面
                            EventBus.getDefault().post(new RoomPagerChangeEvent(2));
                            return;
                        }
                        // Menu for host or admin. For example, an admin who is not seated,
                        // clicking a state 0 seat in a 10-seat room, sees invite, lock, up mic and
                        // mute; the host also gets the paid name and image options.
                        final List<DialogList.Item> itemList = new ArrayList<>();
                        itemList.add(new DialogList.Item(getActivity().getString(R.string.invite_mic), 555L));

                        if (micInfo.getMicState() == 2) {
                            itemList.add(new DialogList.Item(getActivity().getString(R.string.un_lock), 333L));
                        } else {
                            itemList.add(new DialogList.Item(getActivity().getString(R.string.lock), 444L));
                            if (getActivity().isAdmin() && !AudioRoomManager.getInstance().isOnMic()) {
                                itemList.add(new DialogList.Item(getActivity().getString(R.string.up_mic), 999L));
                            }
                        }

                        if (micInfo.getMicState() != 2) {
                            //如果 麦位不是锁着的
                            if (micInfo.getMicState() == 3) {
                                //麦位已关闭
                                itemList.add(new DialogList.Item(getActivity().getString(R.string.un_mute), 777L));
                            } else {
                                itemList.add(new DialogList.Item(getActivity().getString(R.string.mute), 666L));
                            }
                        }

                        if (getActivity().isAdmin() && AudioRoomManager.getInstance().isOnMic() && micInfo.getMicState() != 2 && AudioRoomManager.getInstance().getAudioType() != AudioRoomManager.ROOM_MIC_1V1) {
                            itemList.add(new DialogList.Item(getActivity().getString(R.string.jump_mic), 1111L));
                        }

                        // Prices for renaming a seat or setting its image are read from SPUtils
                        // under "MIC_NAME" and "MIC_URL" and only shown in the host's menu labels.
                        int micNamePrise = SPUtils.getInstance().getInt("MIC_NAME");
                        int urlNamePrise = SPUtils.getInstance().getInt("MIC_URL");

                        if (getActivity().isHost()) {
                            String string = AppUtils.format(R.string.set_mic_name_prise, micNamePrise);
                            itemList.add(new DialogList.Item(string, 111L));
                            String string2 = AppUtils.format(R.string.set_mic_img_prise, urlNamePrise);
                            itemList.add(new DialogList.Item(string2, 222L));

                        }

                        new DialogList(getActivity(), getActivity().getString(R.string.cancel), itemList, new DialogList.OnDialogItemClickListener() {
                            @Override
                            public void onDialogItemClick(DialogList.Item item, int position) {
                                RoomViewModel roomViewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
                                switch ((int) item.itemId) {
                                    case 333://解锁
                                        roomViewModel.unLockMic(micInfo.getMicNumber(), micInfo.getRoomId());

                                        break;
                                    case 444://上锁
                                        roomViewModel.lockMic(micInfo.getMicNumber(), micInfo.getRoomId());

                                        break;
                                    case 777: //开启麦位
                                        roomViewModel.unMuteMic(micInfo.getMicNumber(), micInfo.getRoomId());

                                        break;
                                    case 666: //关闭麦位
                                        roomViewModel.muteMic(micInfo.getMicNumber(), micInfo.getRoomId());
                                        break;
                                    case 555:
                                        // This dialog only opens for host or admin, so 1 is always
                                        // passed here.
                                        RoomOnlineActivity.jumpActivity(getActivity(), getActivity().isHost() || getActivity().isAdmin() ? 1 : 2, micInfo.getMicNumber());//邀请上麦
                                        break;
                                    case 999:
                                        // The lock check uses the snapshot bound when the seat was
                                        // drawn, not a fresh state.
                                        if (micInfo.getMicState() != 2) {
                                            AudioRoomManager.getInstance().upMic(micInfo.getMicNumber());
                                        }
                                        break;
                                    case 1111:
                                        new TwoButtonDialog(getActivity()).setContent(getActivity().getString(R.string.jump_mic_tip))
                                                .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                                                    @Override
                                                    public void clickListener() {
                                                        // The seat jump happens only after the user confirms
                                                        // the dialog.
                                                        AudioRoomManager.getInstance().jumpMic(micInfo.getMicNumber());
                                                    }
                                                }).setCancel(R.string.cancel, null)

                                                .show();
                                        break;
                                    case 222:
                                        new CustomMicUrlDialog(getActivity(), micInfo.getMicNumber()).show();
                                        break;
                                    case 111:
                                        new CustomMicNameDialog(getActivity(), micInfo.getMicNumber(), micInfo.getMicName()).show();
                                        break;
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                    } else if (micInfo.getMicState() != 2) {

                        // Other users tap a free unlocked seat to sit: someone already seated must
                        // confirm a jump, and someone unseated goes up directly.
                        if (AudioRoomManager.getInstance().isOnMic() && !getActivity().isHost()){
                               new TwoButtonDialog(getActivity()).setContent(getActivity().getString(R.string.jump_mic_tip))
                                       .setSure(R.string.sure, new TwoButtonDialog.ButtonListener() {
                                           @Override
                                           public void clickListener() {
                                               AudioRoomManager.getInstance().jumpMic(micInfo.getMicNumber());
                                           }
                                       }).setCancel(R.string.cancel, null)

                               .show();
                        }else{
                            AudioRoomManager.getInstance().upMic(micInfo.getMicNumber());
                        }



                    } else {
                        // A locked seat only shows a toast to users who are neither host nor
                        // admin.
                        ToastUtils.showShort(R.string.mic_is_lock);
                    }
                }
            }

        });

        // Runs after the VISIBLE set at the top, so a hidden seat stays INVISIBLE and keeps its
        // slot, except in hide/show mode.
        if (!micInfo.getMicShow() && !isHideShowModel) {
            viewHolder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Layout that holds micsContainer, whose id initData looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.slice_room_mic;
    }
}
