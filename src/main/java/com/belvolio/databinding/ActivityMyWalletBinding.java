/*
 * Holds typed references to the wallet screen's fourteen views, including a RollingTextView, a
 * SemiBTextView, a Guideline and a RecyclerView. Static factories inflate
 * R.layout.activity_my_wallet or bind an already inflated tree. The shorter factories add
 * DataBindingUtil's default component and forward to the deprecated overloads, which call
 * ViewDataBinding. The fields are final and set once in the constructor.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.home.view.SemiBTextView;
import com.lee.module_base.base.custom.BaseToolBar;
import com.yy.mobile.rollingtextview.RollingTextView;

public abstract class ActivityMyWalletBinding extends ViewDataBinding {
    /**
     * Declared as ImageView, unlike clContent2, which is a ConstraintLayout; the subclass casts
     * must match these types.
     */
    @NonNull
    public final ImageView clContent1;
    @NonNull
    public final ConstraintLayout clContent2;
    /**
     * A Guideline only takes part in ConstraintLayout positioning and draws nothing.
     */
    @NonNull
    public final Guideline gl1;
    @NonNull
    public final ImageView ivFirstRecharge;
    @NonNull
    public final RecyclerView rlRecharges;
    @NonNull
    public final BaseToolBar toolbar;
    @NonNull
    public final TextView tvBalance1;
    @NonNull
    public final TextView tvChangeMoney;
    @NonNull
    public final TextView tvDiamondBalance;
    /**
     * Its type must match the layout element exactly, or the subclass cast fails.
     */
    @NonNull
    public final RollingTextView tvNum;
    @NonNull
    public final SemiBTextView tvNum2;
    @NonNull
    public final TextView tvNumUp;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTixianMoney;
    /**
     * Views arrive in this parameter order from subclasses; the parameter order, not the id order,
     * decides which field each view lands in.
     */
    protected ActivityMyWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView clContent1, ConstraintLayout clContent2, Guideline gl1, ImageView ivFirstRecharge,
        RecyclerView rlRecharges, BaseToolBar toolbar, TextView tvBalance1, TextView tvChangeMoney,
        TextView tvDiamondBalance, RollingTextView tvNum, SemiBTextView tvNum2, TextView tvNumUp,
        TextView tvTitle, TextView tvTixianMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent1 = clContent1;
        this.clContent2 = clContent2;
        this.gl1 = gl1;
        this.ivFirstRecharge = ivFirstRecharge;
        this.rlRecharges = rlRecharges;
        this.toolbar = toolbar;
        this.tvBalance1 = tvBalance1;
        this.tvChangeMoney = tvChangeMoney;
        this.tvDiamondBalance = tvDiamondBalance;
        this.tvNum = tvNum;
        this.tvNum2 = tvNum2;
        this.tvNumUp = tvNumUp;
        this.tvTitle = tvTitle;
        this.tvTixianMoney = tvTixianMoney;
    }
    @NonNull
    public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, not attached, default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The overload that inflate(inflater) ends in; it passes a null parent and false, so the
        // view is returned unattached.
        return (ActivityMyWalletBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_wallet, null, false, component);
    }
    @NonNull
    public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // inflateInternal inflates the wallet layout and creates its binding; attachToRoot decides
        // whether the result joins root.
        return (ActivityMyWalletBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_wallet, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMyWalletBinding bind(@NonNull View view) {
        // For a tree inflated elsewhere.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyWalletBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Looks up or builds the binding for view under the wallet layout id.
        return (ActivityMyWalletBinding)bind(component, view, R.layout.activity_my_wallet);
    }
}
