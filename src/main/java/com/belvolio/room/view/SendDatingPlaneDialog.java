/*
 * Builds an empty FrameLayout with a generated id as its view, puts NormalPlaneSendFragment into
 * it through the child fragment manager, and in onStart pins the dialog window to the bottom of
 * the screen at full width. The id has to be set in onCreateView, because the transaction in
 * onViewCreated finds its container by that id.
 */
package com.belvolio.room.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belvolio.room.fragment.NormalPlaneSendFragment;

/**
 * The bottom sheet for sending a dating plane: it holds NormalPlaneSendFragment, which closes it
 * once the plane is sent.
 */
public class SendDatingPlaneDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // replace leaves exactly one fragment in the container, whatever it held before.
        getChildFragmentManager().beginTransaction().replace(view.getId(), NormalPlaneSendFragment.newInstance()).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because the dialog and its window exist by then.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
