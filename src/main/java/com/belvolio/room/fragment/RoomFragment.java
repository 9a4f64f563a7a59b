/*
 * Builds the room screen from seven slices and places each one in a ConstraintSet. createSlices
 * stores every slice in a field, and layoutSlice uses those fields both to tell which slice it is
 * placing and to anchor slices to each other's ids. Once set up, intent updates are passed to
 * every slice, and the hide-mic slice is hidden after setup.
 */
package com.belvolio.room.fragment;

import androidx.constraintlayout.widget.ConstraintSet;

import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.slice.RoomBottomBarSlice;
import com.belvolio.room.slice.RoomChatSlice;
import com.belvolio.room.slice.RoomHideMicSlice;
import com.belvolio.room.slice.RoomIntoSlice;
import com.belvolio.room.slice.RoomMicSlice;
import com.belvolio.room.slice.RoomOnlineSlide;
import com.belvolio.room.slice.RoomRightBottomSlice;
import com.lee.module_base.base.fragment.SliceFragment;
import com.lee.module_base.base.slice.BaseSlice;

import java.util.ArrayList;
import java.util.List;

public class RoomFragment extends SliceFragment<RoomActivity> {

    /**
     * The slice fields are kept so layoutSlice can match slices by equals and read their ids, so
     * they must be set before layout runs.
     */
    private RoomMicSlice roomMicSlice;

    private RoomOnlineSlide roomOnlineSlide;
    private RoomBottomBarSlice bottomBarSlice;
    private RoomChatSlice chatSlice;
    private RoomHideMicSlice roomHideMicSlice;
    private RoomIntoSlice roomIntoSlice;
    private RoomRightBottomSlice roomRightBottomSlice;

    @Override
    protected List<BaseSlice> createSlices()
    {
        List<BaseSlice> slices = new ArrayList<>();

        // Each call builds new instances and overwrites the fields, so the fields always point to
        // the latest slice list.
        roomMicSlice = new RoomMicSlice();
        roomOnlineSlide = new RoomOnlineSlide();
        bottomBarSlice = new RoomBottomBarSlice();
        chatSlice = new RoomChatSlice();
        roomHideMicSlice = new RoomHideMicSlice();
        roomIntoSlice = new RoomIntoSlice();
        roomRightBottomSlice = new RoomRightBottomSlice();

        slices.add(roomMicSlice);
        slices.add(roomOnlineSlide);
        slices.add(bottomBarSlice);
        slices.add(chatSlice);
        slices.add(roomHideMicSlice);
        slices.add(roomIntoSlice);
        slices.add(roomRightBottomSlice);
        return slices;
    }

    @Override
    protected void layoutSlice(BaseSlice slice, ConstraintSet set, int childViewId, int index)
    {
        // The checks are separate ifs, not else-ifs, and each one adds only the constraints for
        // its own slice.
        if (slice.equals(roomMicSlice)) {
            set.connect(childViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        }
        if (slice.equals(roomOnlineSlide)) {
            // Anchored under the mic slice, so it follows the mic slice's height.
            set.connect(childViewId,ConstraintSet.TOP,roomMicSlice.getId(),ConstraintSet.BOTTOM);
        }
        if (slice.equals(bottomBarSlice)) {
            set.connect(childViewId,ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM);
        }
        if (slice.equals(roomRightBottomSlice)) {
            set.connect(childViewId,ConstraintSet.BOTTOM,bottomBarSlice.getId(),ConstraintSet.TOP);
        }
        // Pinned to both the top and bottom of the parent, so it spans the full height.
        if (slice.equals(roomIntoSlice)) {
            set.connect(childViewId,ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP);
            set.connect(childViewId,ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM);
        }
        if (slice.equals(chatSlice)) {
            // Chat fills the space between the online slice above and the bottom bar below.
            set.connect(childViewId,ConstraintSet.TOP,roomOnlineSlide.getId(),ConstraintSet.BOTTOM);
            set.connect(childViewId,ConstraintSet.BOTTOM,bottomBarSlice.getId(),ConstraintSet.TOP);
        }
        if (slice.equals(roomHideMicSlice)) {
            set.connect(childViewId,ConstraintSet.TOP,roomMicSlice.getId(),ConstraintSet.BOTTOM);
            set.connect(childViewId,ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM);
        }
    }

    public void onNewIntent() {
        // Guards against a call that arrives before the slice list exists.
        if(getmSliceList() != null) {
            for(BaseSlice slice:getmSliceList()){
                slice.onNewIntent();
            }
        }
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onInited() {
        // Runs after setup, once roomHideMicSlice has been created.
        roomHideMicSlice.hide(false);
    }
}
