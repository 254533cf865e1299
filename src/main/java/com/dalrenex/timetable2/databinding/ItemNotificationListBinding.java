/*
 * Declares the abstract binding for the item_notification_list layout. It exposes six views: an
 * icon for the checked status and its LinearLayout container, a notification icon, and TextViews
 * for the message, time and title. The inflate overloads all end in inflateInternal with that
 * layout id, and the bind overloads end in ViewDataBinding.bind. Overloads that take no component
 * pass DataBindingUtil's default.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemNotificationListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCheckedStatus;

    @NonNull
    public final ImageView ivNotificationIcon;

    @NonNull
    public final LinearLayout layoutCheckedStatus;

    @NonNull
    public final TextView tvNotificationMessage;

    @NonNull
    public final TextView tvNotificationTime;

    @NonNull
    public final TextView tvNotificationTitle;

    protected ItemNotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivCheckedStatus, ImageView ivNotificationIcon,
        LinearLayout layoutCheckedStatus, TextView tvNotificationMessage,
        TextView tvNotificationTime, TextView tvNotificationTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each view passed to the constructor is stored in a final field, so these references
        // never change after construction.
        this.ivCheckedStatus = ivCheckedStatus;
        // Nothing here connects layoutCheckedStatus to ivCheckedStatus. How they sit in the layout
        // is decided by the layout file, not by this class.
        this.ivNotificationIcon = ivNotificationIcon;
        this.layoutCheckedStatus = layoutCheckedStatus;
        this.tvNotificationMessage = tvNotificationMessage;
        this.tvNotificationTime = tvNotificationTime;
        this.tvNotificationTitle = tvNotificationTitle;
    }

    @NonNull
    public static ItemNotificationListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and forwards. The parent argument may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotificationListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses R.layout.item_notification_list as the only layout this binding inflates.
        return ViewDataBinding.<ItemNotificationListBinding>inflateInternal(inflater, R.layout.item_notification_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotificationListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller places the returned root.
        return ViewDataBinding.<ItemNotificationListBinding>inflateInternal(inflater, R.layout.item_notification_list, null, false, component);
    }

    public static ItemNotificationListBinding bind(@NonNull View view) {
        // Binds a view that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotificationListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the binding made for item_notification_list to be of this type.
        return (ItemNotificationListBinding)bind(component, view, R.layout.item_notification_list);
    }
}
