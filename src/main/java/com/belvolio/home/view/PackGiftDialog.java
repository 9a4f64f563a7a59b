/*
 * DialogFragment that shows the gift-package layout and reuses its root view each time the
 * fragment's view is recreated.
 */
package com.belvolio.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belvolio.R;

public class PackGiftDialog extends DialogFragment {

    private View mRootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached. When it is reused, it is first detached from its old
        // parent, because a view can belong to only one parent at a time.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.dialog_gift_package_view, container, false);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * Only forwards to DialogFragment.show.
     */
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
