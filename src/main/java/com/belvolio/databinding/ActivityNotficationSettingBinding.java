/*
 * Keeps typed references to the notification setting screen's fifteen views: four ImageViews, five
 * Switch widgets, a BaseToolBar and five TextViews. Static factories inflate
 * R.layout.activity_notfication_setting or bind an existing tree. The convenience factories
 * forward DataBindingUtil's default component to deprecated overloads that call ViewDataBinding
 * directly. A subclass provides the views through the constructor, and the fields cannot change
 * afterwards.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityNotficationSettingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLine1;
    @NonNull
    public final ImageView ivLine2;
    @NonNull
    public final ImageView ivLine3;
    @NonNull
    public final ImageView ivLine4;
    /**
     * Switch state is read and set by callers; nothing in this class binds it.
     */
    @NonNull
    public final Switch sAppMsg;
    @NonNull
    public final Switch sFans;
    @NonNull
    public final Switch sNewMsg;
    @NonNull
    public final Switch sRequest;
    @NonNull
    public final Switch sVisitor;
    @NonNull
    public final BaseToolBar toolbar;
    @NonNull
    public final TextView tvApp;
    @NonNull
    public final TextView tvAppMessage;
    @NonNull
    public final TextView tvNewMessage;
    @NonNull
    public final TextView tvSystem;
    @NonNull
    public final TextView tvVisitor;
    /**
     * The parameter order fixes which view lands in which field. A subclass passing views in
     * another order would mix them without error when the types agree, e.g. two Switches or two
     * ImageViews.
     */
    protected ActivityNotficationSettingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivLine1, ImageView ivLine2, ImageView ivLine3,
        ImageView ivLine4, Switch sAppMsg, Switch sFans, Switch sNewMsg, Switch sRequest,
        Switch sVisitor, BaseToolBar toolbar, TextView tvApp, TextView tvAppMessage,
        TextView tvNewMessage, TextView tvSystem, TextView tvVisitor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLine1 = ivLine1;
        this.ivLine2 = ivLine2;
        this.ivLine3 = ivLine3;
        this.ivLine4 = ivLine4;
        this.sAppMsg = sAppMsg;
        this.sFans = sFans;
        this.sNewMsg = sNewMsg;
        this.sRequest = sRequest;
        this.sVisitor = sVisitor;
        this.toolbar = toolbar;
        this.tvApp = tvApp;
        this.tvAppMessage = tvAppMessage;
        this.tvNewMessage = tvNewMessage;
        this.tvSystem = tvSystem;
        this.tvVisitor = tvVisitor;
    }
    @NonNull
    public static ActivityNotficationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, not attached, default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNotficationSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the root's layout params are not resolved and the view is
        // returned unattached.
        return (ActivityNotficationSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_notfication_setting, null, false, component);
    }
    @NonNull
    public static ActivityNotficationSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNotficationSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates the layout, adding it to root when attachToRoot is true, and returns its
        // binding.
        return (ActivityNotficationSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_notfication_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNotficationSettingBinding bind(@NonNull View view) {
        // For a tree already inflated, e.g. through setContentView.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNotficationSettingBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Returns the binding for view under this layout id.
        return (ActivityNotficationSettingBinding)bind(component, view, R.layout.activity_notfication_setting);
    }
}
