/*
 * Builds the room screen from slices and wires up the shared mask. createSlices fixes the stacking
 * order and records which slices belong to the top, bottom and full-screen groups, and layoutSlice
 * pins each slice according to its group. Once set up, every bottom panel starts hidden. Panel
 * events arriving on EventBus show the mask, and a tap on the mask or the back key hides it again
 * and posts MaskClickEvent. A global layout listener also reports the soft keyboard's height.
 */
package com.belvolio.room.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintSet;

import com.belvolio.R;
import com.belvolio.home.fragment.RoomMemberFragment;
import com.belvolio.room.bean.HideMaskSlice;
import com.belvolio.room.bean.MaskClickEvent;
import com.belvolio.room.bean.OpenRoomSendSlice;
import com.belvolio.room.bean.OpenUserCardEvent;
import com.belvolio.room.bean.event.OpenFirePowerEvent;
import com.belvolio.room.bean.event.OpenGameEvent;
import com.belvolio.room.bean.event.OpenGifEvent;
import com.belvolio.room.bean.event.OpenGiftSliceEvent;
import com.belvolio.room.bean.event.OpenMemberEvent;
import com.belvolio.room.bean.event.OpenMemberNoFamilyEvent;
import com.belvolio.room.bean.event.OpenRoomActionEvent;
import com.belvolio.room.bean.event.OpenRoomMixEvent;
import com.belvolio.room.bean.event.OpenRoomMusicEvent;
import com.belvolio.room.bean.event.OpenRoomNotiEvent;
import com.belvolio.room.bean.event.OpenWinnerEvent;
import com.belvolio.room.bean.event.OpenWinnerSettingEvent;
import com.belvolio.room.dialog.RoomMixSliceDialog;
import com.belvolio.room.dialog.RoomMusicDialog;
import com.belvolio.room.slice.RoomActionBarSlice;
import com.belvolio.room.slice.RoomBgSlice;
import com.belvolio.room.slice.RoomFinishSlice;
import com.belvolio.room.slice.RoomFirePowerSlice;
import com.belvolio.room.slice.RoomGameSlice;
import com.belvolio.room.slice.RoomGifSlice;
import com.belvolio.room.slice.RoomGiftComboSlice;
import com.belvolio.room.slice.RoomGiftShowSlice;
import com.belvolio.room.slice.RoomGiftSlice;
import com.belvolio.room.slice.RoomHideMicTopSlice;
import com.belvolio.room.slice.RoomInfoSlice;
import com.belvolio.room.slice.RoomMemberNoFamilySlice;
import com.belvolio.room.slice.RoomPagerSlice;
import com.belvolio.room.slice.RoomSendMessageSlice;
import com.belvolio.room.slice.RoomUserCardSlice;
import com.belvolio.room.slice.RoomWinnerSettingSlice;
import com.belvolio.room.slice.RoomWinnerSlice;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.base.activity.SliceActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.event.SoftKeyboardUpEvent;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The voice room (route "room"; extra isFirst is false when the user comes back to the room he is
 * in). Its slices, bottom to top: the background, the pager (discover, the room, invite) below the
 * info header, the dress-up bar, the gift animations, a mask, the bottom panels, the user card and
 * the leave dialog. A panel opened by its event lays the mask behind it; a tap on the mask posts
 * MaskClickEvent, which closes the panels, and HideMaskSlice takes the mask away.
 */
public class RoomActivity extends SliceActivity {

    /**
     * Kept so the pager can be pinned below it in layoutSlice.
     */
    private RoomInfoSlice infoSlice;
    /**
     * Its visibility decides what the back key does.
     */
    private PlainSlice maskSlice;
    private PlainSlice memberSlice;
    private List<BaseSlice> topSlices;
    /**
     * The group lists are built in createSlices and read by layoutSlice and initData, so they must
     * exist before either of these runs.
     */
    private List<BaseSlice> bottomSlices;
    private List<BaseSlice> fullSlices;
    /**
     * Last keyboard height posted; it starts at 0, so the first real keyboard height is always
     * posted.
     */
    private int keyboardHeight;

    @Override
    protected List<BaseSlice> createSlices() {
        infoSlice = new RoomInfoSlice();
        maskSlice = new PlainSlice(R.layout.slice_room_mask);
        memberSlice = new PlainSlice(R.layout.slice_room_member);
        topSlices = Arrays.asList(infoSlice, new RoomHideMicTopSlice());
        bottomSlices = Arrays.asList(new RoomActionBarSlice(), new RoomGiftSlice(), new RoomGiftComboSlice(),
                new RoomGifSlice(), new RoomGameSlice(), new RoomFirePowerSlice(), new RoomMemberNoFamilySlice(),
                memberSlice, new RoomWinnerSettingSlice(), new RoomWinnerSlice(), new RoomSendMessageSlice());
        // The indexes matter below: 0 is the background, 1 the gift animations, 2 the mask, and 3
        // and 4 the user card and the leave dialog.
        fullSlices = Arrays.asList(new RoomBgSlice(), new RoomGiftShowSlice(), maskSlice, new RoomUserCardSlice(),
                new RoomFinishSlice());
        // The order of this list is the stacking order, bottom first; the background, gift layer
        // and mask are picked out of fullSlices one at a time so the pager and header can sit
        // between them.
        List<BaseSlice> slices = new ArrayList<>();
        slices.add(fullSlices.get(0));
        slices.add(new RoomPagerSlice());
        slices.addAll(topSlices);
        slices.add(fullSlices.get(1));
        slices.add(maskSlice);
        slices.addAll(bottomSlices);
        // subList(3, 5) takes the last two full-screen slices, the user card and the leave dialog,
        // so they sit above the bottom panels.
        slices.addAll(fullSlices.subList(3, 5));
        return slices;
    }

    @Override
    protected void layoutSlice(BaseSlice slice, ConstraintSet set, int childViewId, int index) {
        // Group membership decides the constraints; the pager is in no group and falls through to
        // the last branch.
        if (topSlices.contains(slice)) {
            set.connect(childViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        } else if (bottomSlices.contains(slice)) {
            set.connect(childViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else if (fullSlices.contains(slice)) {
            set.connect(childViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(childViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            // the pager fills the space below the info header
            set.connect(childViewId, ConstraintSet.TOP, infoSlice.getId(), ConstraintSet.BOTTOM);
            set.connect(childViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        // Every bottom panel starts hidden, so the screen opens with no panel up.
        for (BaseSlice slice : bottomSlices) slice.hide(false);
        maskSlice.view().setOnClickListener(v -> {
            // A tap both hides the mask and tells the open panels to close through MaskClickEvent;
            // the member frame and the winner panel both subscribe to it.
            maskSlice.hide(false);
            EventBus.getDefault().post(new MaskClickEvent());
        });
        View content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // the soft keyboard's height sizes the emoji panel of the message bar
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                // The keyboard height is the root height minus the bottom of the visible frame.
                // With a 2000 px root and a frame ending at 1200, the height is 800, above the
                // quarter limit of 500, so it is posted; a frame ending at 1880 gives 120, which
                // is ignored.
                int height = content.getRootView().getHeight() - visible.bottom;
                // Posting only on a change keeps repeated layout passes from sending the same
                // height again.
                if (height > content.getRootView().getHeight() / 4 && height != keyboardHeight) {
                    keyboardHeight = height;
                    EventBus.getDefault().post(new SoftKeyboardUpEvent(height));
                }
            }
        });
    }

    /**
     * Read by slices such as the winner panel to decide which controls to show.
     */
    public boolean isHost() {
        return AudioRoomManager.getInstance().isHost();
    }

    public boolean isAdmin() {
        return AudioRoomManager.getInstance().isAdmin();
    }

    @Override
    public boolean registerEvent() {
        return true;
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // While the mask is up, back closes the open panel through the same path as a tap, instead
        // of leaving the room.
        if (maskSlice.view().getVisibility() == View.VISIBLE) {
            maskSlice.view().performClick();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each panel event below only lays down the mask; the panel itself, such as RoomWinnerSlice,
     * subscribes to the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMask(OpenGiftSliceEvent event) {
        maskSlice.show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMask(OpenRoomActionEvent event) {
        maskSlice.show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMask(OpenUserCardEvent event) {
        maskSlice.show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMask(OpenGifEvent event) {
        maskSlice.show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMask(OpenGameEvent event) {
        maskSlice.show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMask(OpenFirePowerEvent event) {
        maskSlice.show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMask(OpenMemberNoFamilyEvent event) {
        maskSlice.show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMask(OpenWinnerSettingEvent event) {
        maskSlice.show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMask(OpenWinnerEvent event) {
        maskSlice.show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMask(OpenRoomSendSlice event) {
        maskSlice.show(false);
    }

    /**
     * Sent by panels that close without a mask tap, such as the winner panel after a dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideMask(HideMaskSlice event) {
        maskSlice.hide(false);
    }

    /**
     * A family room's member panel (RoomMemberFragment), over the mask until a mask tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openMember(OpenMemberEvent event) {
        // The fragment is added once and then kept; later events only show the frame again.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_room_member) == null) {
            // commitAllowingStateLoss lets the transaction go through even after the state has
            // been saved, where commit would throw.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_room_member, new RoomMemberFragment())
                    .commitAllowingStateLoss();
        }
        maskSlice.show(false);
        memberSlice.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeMember(MaskClickEvent event) {
        memberSlice.hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openMusic(OpenRoomMusicEvent event) {
        // A new dialog is built for each event.
        new RoomMusicDialog(this).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openMix(OpenRoomMixEvent event) {
        new RoomMixSliceDialog(this).show();
    }

    /**
     * The room's notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openNotice(OpenRoomNotiEvent event) {
        RoomInfoBean info = AudioRoomManager.getInstance().getRoomInfoBean();
        // A room with no info, or with an empty notice, shows the fixed empty-notice text.
        String notice = info == null ? null : info.getRoomNotice();
        new TwoButtonDialog(this).setTitleRes(R.string.notice)
                .setContent(TextUtils.isEmpty(notice) ? getString(R.string.room_notice_empty) : notice)
                .setSure(R.string.sure, null).cancelGone().show();
    }

    /**
     * A slice that only shows its layout: the mask, the member panel's frame.
     */
    static class PlainSlice extends BaseSlice<RoomActivity> {
        /**
         * The layout is fixed at construction; initData is empty because these slices have no
         * behaviour of their own.
         */
        private final int layoutId;

        PlainSlice(int layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        protected int getLayoutId() {
            return layoutId;
        }

        @Override
        protected void initData() {
        }

        /**
         * Exposes the root view so the activity can set the mask's click listener and read its
         * visibility.
         */
        View view() {
            return mRootView;
        }
    }
}
