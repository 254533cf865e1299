/*
 * Declares the abstract binding for the item_present_card_image layout. It exposes a FrameLayout,
 * flRoot, and a thumbnail ImageView. The inflate overloads end in inflateInternal with that layout
 * id, and the bind overloads end in ViewDataBinding.bind. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemPresentCardImageBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final ImageView ivThumbnail;

    protected ItemPresentCardImageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout flRoot, ImageView ivThumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both views are held in final fields and set only here, so callers can load an image into
        // ivThumbnail without searching the view tree.
        this.flRoot = flRoot;
        this.ivThumbnail = ivThumbnail;
    }

    @NonNull
    public static ItemPresentCardImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. A non-null parent supplies layout parameters to the
        // inflated root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPresentCardImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflation path for this type goes through inflateInternal with
        // R.layout.item_present_card_image.
        return ViewDataBinding.<ItemPresentCardImageBinding>inflateInternal(inflater, R.layout.item_present_card_image, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPresentCardImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPresentCardImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and false for attach, the card comes back unattached.
        return ViewDataBinding.<ItemPresentCardImageBinding>inflateInternal(inflater, R.layout.item_present_card_image, null, false, component);
    }

    public static ItemPresentCardImageBinding bind(@NonNull View view) {
        // Wraps an existing item_present_card_image view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPresentCardImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view belongs to item_present_card_image, so that the binding
        // created for it has this type.
        return (ItemPresentCardImageBinding)bind(component, view, R.layout.item_present_card_image);
    }
}
