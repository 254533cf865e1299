/*
 * Declares the abstract binding for the item_quiz_recent_winners_list layout. It holds a profile
 * ImageView and four TextViews: a cash label, a cash-point amount, a user name and a time before
 * winning. The inflate overloads end in inflateInternal with that layout id. The bind overloads
 * end in ViewDataBinding.bind with the same id. Overloads without a component use
 * DataBindingUtil's default component.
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

public abstract class ItemQuizRecentWinnersListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final TextView tvCashGet;

    @NonNull
    public final TextView tvRecentWinningCashPoint;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvWinnerBeforeTime;

    protected ItemQuizRecentWinnersListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivProfile, TextView tvCashGet,
        TextView tvRecentWinningCashPoint, TextView tvUserName, TextView tvWinnerBeforeTime) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each of the five views is stored once in a final field. Callers fill in the text and the
        // profile image through these references.
        this.ivProfile = ivProfile;
        this.tvCashGet = tvCashGet;
        this.tvRecentWinningCashPoint = tvRecentWinningCashPoint;
        this.tvUserName = tvUserName;
        this.tvWinnerBeforeTime = tvWinnerBeforeTime;
    }

    @NonNull
    public static ItemQuizRecentWinnersListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and forwards to the overload that takes an explicit
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemQuizRecentWinnersListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_quiz_recent_winners_list and returns the binding
        // for it.
        return ViewDataBinding.<ItemQuizRecentWinnersListBinding>inflateInternal(inflater, R.layout.item_quiz_recent_winners_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemQuizRecentWinnersListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemQuizRecentWinnersListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and leaves the root detached, so the caller must add it to a
        // container.
        return ViewDataBinding.<ItemQuizRecentWinnersListBinding>inflateInternal(inflater, R.layout.item_quiz_recent_winners_list, null, false, component);
    }

    public static ItemQuizRecentWinnersListBinding bind(@NonNull View view) {
        // Binds an existing view from this layout with the default component, without inflating
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemQuizRecentWinnersListBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the binding found for this layout id is an
        // ItemQuizRecentWinnersListBinding.
        return (ItemQuizRecentWinnersListBinding)bind(component, view, R.layout.item_quiz_recent_winners_list);
    }
}
