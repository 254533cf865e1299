/*
 * Keeps the two views of the item_gamble_winner_profile layout, one image and one text, and offers
 * static factories that either inflate that layout or attach to an existing view of it. Every
 * factory calls ViewDataBinding with R.layout.item_gamble_winner_profile and fills in
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class ItemGambleWinnerProfileBinding extends ViewDataBinding {

    public final ImageView profileImageView;

    public final TextView profileTextView;

    /**
     * Both views are stored exactly as given, with no null check. _localFieldCount goes to
     * ViewDataBinding, which uses it for observed-field tracking.
     */
    protected ItemGambleWinnerProfileBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView profileImageView, TextView profileTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImageView = profileImageView;
        this.profileTextView = profileTextView;
    }
    
    /**
     * With attachToRoot false, root only lends layout parameters to the new view. With true, the
     * view is also added to root.
     */
    public static ItemGambleWinnerProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGambleWinnerProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGambleWinnerProfileBinding>inflateInternal(inflater, R.layout.item_gamble_winner_profile, root, attachToRoot, component);
    }
    
    /**
     * This path ends in inflateInternal with null and false, so the view has no parent and takes
     * no layout parameters from one.
     */
    public static ItemGambleWinnerProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGambleWinnerProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemGambleWinnerProfileBinding>inflateInternal(inflater, R.layout.item_gamble_winner_profile, null, false, component);
    }
    
    /**
     * ViewDataBinding.bind is asked for this layout id, which is why the overload below may cast
     * its result to this type.
     */
    public static ItemGambleWinnerProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGambleWinnerProfileBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemGambleWinnerProfileBinding)bind(component, view, R.layout.item_gamble_winner_profile);
    }
}
