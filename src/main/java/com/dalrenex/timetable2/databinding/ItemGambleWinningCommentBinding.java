/*
 * Keeps the two text views of the item_gamble_winning_comment layout and offers static factories
 * that either inflate that layout or attach to an existing view of it. Each factory passes
 * R.layout.item_gamble_winning_comment to ViewDataBinding and substitutes
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemGambleWinningCommentBinding extends ViewDataBinding {

    public final TextView contentTextView;

    public final TextView timeTextView;

    /**
     * Both views are stored exactly as given, with no null check. _localFieldCount sizes the
     * parent's observed-field tracking.
     */
    protected ItemGambleWinningCommentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView contentTextView, TextView timeTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTextView = contentTextView;
        this.timeTextView = timeTextView;
    }
    
    /**
     * With attachToRoot false, root only provides layout parameters and the new view is not added
     * to it.
     */
    public static ItemGambleWinningCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGambleWinningCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGambleWinningCommentBinding>inflateInternal(inflater, R.layout.item_gamble_winning_comment, root, attachToRoot, component);
    }
    
    /**
     * This path ends in inflateInternal with null and false, so the view has no parent and no
     * parent-derived layout parameters.
     */
    public static ItemGambleWinningCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGambleWinningCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemGambleWinningCommentBinding>inflateInternal(inflater, R.layout.item_gamble_winning_comment, null, false, component);
    }
    
    /**
     * ViewDataBinding.bind is asked for this layout id, which lets the overload below cast its
     * result to this type.
     */
    public static ItemGambleWinningCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGambleWinningCommentBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemGambleWinningCommentBinding)bind(component, view, R.layout.item_gamble_winning_comment);
    }
}
