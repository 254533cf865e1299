/*
 * Declares the abstract binding for the item_news_launch_apps layout and holds three views: an
 * icon, the ConstraintLayout content container and a name TextView. All four inflate overloads end
 * in inflateInternal with this layout id. Both bind overloads end in ViewDataBinding.bind with
 * that id. Overloads without a component use DataBindingUtil's default.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemNewsLaunchAppsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llContent;

    @NonNull
    public final TextView tvName;

    protected ItemNewsLaunchAppsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIcon,
        androidx.constraintlayout.widget.ConstraintLayout llContent, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        // The three views are taken from whatever a subclass constructor passes in, and these
        // final fields fix them for the binding's lifetime.
        this.ivIcon = ivIcon;
        this.llContent = llContent;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemNewsLaunchAppsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. Passing a parent lets the inflated root take layout
        // parameters from it, even when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNewsLaunchAppsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Hands this layout id to inflateInternal, which builds the views and returns the matching
        // binding for it.
        return ViewDataBinding.<ItemNewsLaunchAppsBinding>inflateInternal(inflater, R.layout.item_news_launch_apps, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNewsLaunchAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNewsLaunchAppsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching it, so any layout parameters the root
        // declares are not resolved against a container.
        return ViewDataBinding.<ItemNewsLaunchAppsBinding>inflateInternal(inflater, R.layout.item_news_launch_apps, null, false, component);
    }

    public static ItemNewsLaunchAppsBinding bind(@NonNull View view) {
        // Wraps an existing view with the default component instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNewsLaunchAppsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding created for item_news_launch_apps being of this type.
        return (ItemNewsLaunchAppsBinding)bind(component, view, R.layout.item_news_launch_apps);
    }
}
