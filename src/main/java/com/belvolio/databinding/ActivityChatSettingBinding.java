/*
 * Abstract data-binding class for the activity_chat_setting layout. It exposes each id'd view,
 * including the header image, name, id, CP section and the report, blacklist, clear-chat and
 * delete-friend actions, as a final field. It also declares a bindable FriendInfoBean variable.
 * The concrete subclass supplies the setter that applies the bean. The static inflate and bind
 * overloads delegate to ViewDataBinding with the activity_chat_setting layout id, using the
 * default component unless one is given.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.CountryView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.SexAgeView;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityChatSettingBinding extends ViewDataBinding {
    /**
     * Every view field is non-null and set once in the constructor.
     */
    @NonNull
    public final BadgeView badgeView;
    @NonNull
    public final CountryView countryView;
    @NonNull
    public final ImageView itemNickName;
    @NonNull
    public final UserHeadImage ivChatSettingHeadPic;
    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final ConstraintLayout layoutCp;
    /**
     * These separators are typed only as View, so anything more specific needs a cast.
     */
    @NonNull
    public final View line3;
    @NonNull
    public final View line6;
    @NonNull
    public final RelativeLayout rlUser;
    @NonNull
    public final SexAgeView sexAgeChatSetting;
    @NonNull
    public final BaseToolBar toolbar;
    @NonNull
    public final TextView tvChatSettingBlack;
    @NonNull
    public final TextView tvChatSettingClearChat;
    @NonNull
    public final TextView tvChatSettingDeleteFriend;
    @NonNull
    public final TextView tvChatSettingId;
    @NonNull
    public final NikeNameTextView tvChatSettingName;
    @NonNull
    public final TextView tvChatSettingReport;
    @NonNull
    public final TextView tvCost;
    @NonNull
    public final TextView tvCpHint;
    @NonNull
    public final TextView tvIntimacy;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvRemoveCp;
    @NonNull
    public final TextView tvSubmitCp;
    /**
     * Holds the bean for layout expressions; getFriendBean returns it, and it stays null until a
     * bean is set.
     */
    @Bindable
    protected FriendInfoBean mFriendBean;

    /**
     * Parameters follow the alphabetical order of the field names. Many share the TextView type,
     * so two swapped arguments would still compile but wire the wrong views.
     */
    protected ActivityChatSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BadgeView badgeView, CountryView countryView, ImageView itemNickName,
        UserHeadImage ivChatSettingHeadPic, ImageView ivGift, ConstraintLayout layoutCp, View line3,
        View line6, RelativeLayout rlUser, SexAgeView sexAgeChatSetting, BaseToolBar toolbar,
        TextView tvChatSettingBlack, TextView tvChatSettingClearChat,
        TextView tvChatSettingDeleteFriend, TextView tvChatSettingId,
        NikeNameTextView tvChatSettingName, TextView tvChatSettingReport, TextView tvCost,
        TextView tvCpHint, TextView tvIntimacy, TextView tvName, TextView tvNickName,
        TextView tvRemoveCp, TextView tvSubmitCp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeView = badgeView;
        this.countryView = countryView;
        this.itemNickName = itemNickName;
        this.ivChatSettingHeadPic = ivChatSettingHeadPic;
        this.ivGift = ivGift;
        this.layoutCp = layoutCp;
        this.line3 = line3;
        this.line6 = line6;
        this.rlUser = rlUser;
        this.sexAgeChatSetting = sexAgeChatSetting;
        this.toolbar = toolbar;
        this.tvChatSettingBlack = tvChatSettingBlack;
        this.tvChatSettingClearChat = tvChatSettingClearChat;
        this.tvChatSettingDeleteFriend = tvChatSettingDeleteFriend;
        this.tvChatSettingId = tvChatSettingId;
        this.tvChatSettingName = tvChatSettingName;
        this.tvChatSettingReport = tvChatSettingReport;
        this.tvCost = tvCost;
        this.tvCpHint = tvCpHint;
        this.tvIntimacy = tvIntimacy;
        this.tvName = tvName;
        this.tvNickName = tvNickName;
        this.tvRemoveCp = tvRemoveCp;
        this.tvSubmitCp = tvSubmitCp;
    }

    /**
     * Abstract so the concrete binding provides how the bean reaches the views; this class only
     * reads mFriendBean back.
     */
    public abstract void setFriendBean(@Nullable FriendInfoBean friendBean);

    @Nullable
    public FriendInfoBean getFriendBean() {
        return mFriendBean;
    }

    /**
     * Same as the LayoutInflater convention: attachToRoot true adds the view to root.
     */
    @NonNull
    public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChatSettingBinding>inflateInternal(inflater, R.layout.activity_chat_setting, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, leaving placement to the caller.
     */
    @NonNull
    public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityChatSettingBinding>inflateInternal(inflater, R.layout.activity_chat_setting, null, false, component);
    }

    /**
     * Binds an existing view tree. The cast in the component overload assumes it was inflated from
     * activity_chat_setting.
     */
    public static ActivityChatSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChatSettingBinding)bind(component, view, R.layout.activity_chat_setting);
    }
}
