/*
 * Holds typed references to the message assistant screen's ten views: a BaseToolBar, three Switch
 * widgets, four TextViews and two plain Views. Static factories either inflate
 * R.layout.activity_message_assistant or bind an existing view tree to it. Each shorter factory
 * forwards to a longer one with DataBindingUtil's default component, so the deprecated overloads
 * are where ViewDataBinding is called.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityMessageAssistantBinding extends ViewDataBinding {
    @NonNull
    public final View lineOne;
    @NonNull
    public final View lineTwo;
    @NonNull
    public final Switch swPresent;
    @NonNull
    public final Switch swReply;
    @NonNull
    public final Switch swThumbUp;
    @NonNull
    public final BaseToolBar toolbar;
    @NonNull
    public final TextView tvPresent;
    @NonNull
    public final TextView tvRemind;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvThumbUp;
    /**
     * Subclasses pass views already found in the layout. The fields are final, so the references
     * cannot be swapped after construction, and _localFieldCount sizes the base class's table of
     * field observers.
     */
    protected ActivityMessageAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View lineOne, View lineTwo, Switch swPresent, Switch swReply, Switch swThumbUp,
        BaseToolBar toolbar, TextView tvPresent, TextView tvRemind, TextView tvReply,
        TextView tvThumbUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.swPresent = swPresent;
        this.swReply = swReply;
        this.swThumbUp = swThumbUp;
        this.toolbar = toolbar;
        this.tvPresent = tvPresent;
        this.tvRemind = tvRemind;
        this.tvReply = tvReply;
        this.tvThumbUp = tvThumbUp;
    }
    @NonNull
    public static ActivityMessageAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false, through the default
        // component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageAssistantBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent, the root's layout params from the XML are not resolved against any
        // parent, and the result is attached nowhere.
        return (ActivityMessageAssistantBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_assistant, null, false, component);
    }
    @NonNull
    public static ActivityMessageAssistantBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, keeping the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageAssistantBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding for it; the cast holds
        // because the layout id is this screen's.
        return (ActivityMessageAssistantBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_assistant, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMessageAssistantBinding bind(@NonNull View view) {
        // For a view tree that is already inflated, e.g. by setContentView.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageAssistantBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Looks up or builds the binding for view under this layout id.
        return (ActivityMessageAssistantBinding)bind(component, view, R.layout.activity_message_assistant);
    }
}
