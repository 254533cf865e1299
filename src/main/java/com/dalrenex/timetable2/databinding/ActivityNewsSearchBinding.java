/*
 * Holds typed references to the views of the activity_news_search layout, so callers reach each
 * widget as a field instead of looking it up by id. The static inflate overloads build the view
 * tree from that layout and bind it. The bind overloads attach to a view tree that already exists.
 * Each overload without a component argument forwards DataBindingUtil's default component to the
 * overload that takes one. A concrete subclass hands the views to the protected constructor, which
 * stores each one once in a final field.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

/**
 * Abstract: callers obtain instances through inflate or bind, and ViewDataBinding supplies the
 * concrete subclass that matches the layout id.
 */
public abstract class ActivityNewsSearchBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clSearchBrowser;

    @NonNull
    public final ConstraintLayout clSearchMore;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDeleteKeyword;

    @NonNull
    public final ImageView ivSearchBrowser;

    @NonNull
    public final ImageView ivSearchCoupang;

    @NonNull
    public final ImageView ivSearchGoogle;

    @NonNull
    public final ImageView ivSearchNaver;

    @NonNull
    public final ImageView ivSearchYoutube;

    @NonNull
    public final LinearLayout llSearchBrowser;

    @NonNull
    public final RecyclerView rvSearchList;

    @NonNull
    public final TextView tvNoContent;

    @NonNull
    public final TextView tvSearchCoupang;

    @NonNull
    public final TextView tvSearchGoogle;

    @NonNull
    public final TextView tvSearchNaver;

    @NonNull
    public final TextView tvSearchYoutube;

    @NonNull
    public final View viewSearchMoreDim;

    /**
     * Parameters run in alphabetical order of field name, not in layout order, so a subclass must
     * put each view in its matching slot or a field will point at the wrong widget;
     * _localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivityNewsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clSearchBrowser, ConstraintLayout clSearchMore, EditText etTitle,
        ImageView ivBack, ImageView ivDeleteKeyword, ImageView ivSearchBrowser,
        ImageView ivSearchCoupang, ImageView ivSearchGoogle, ImageView ivSearchNaver,
        ImageView ivSearchYoutube, LinearLayout llSearchBrowser, RecyclerView rvSearchList,
        TextView tvNoContent, TextView tvSearchCoupang, TextView tvSearchGoogle,
        TextView tvSearchNaver, TextView tvSearchYoutube, View viewSearchMoreDim) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSearchBrowser = clSearchBrowser;
        this.clSearchMore = clSearchMore;
        this.etTitle = etTitle;
        this.ivBack = ivBack;
        this.ivDeleteKeyword = ivDeleteKeyword;
        this.ivSearchBrowser = ivSearchBrowser;
        this.ivSearchCoupang = ivSearchCoupang;
        this.ivSearchGoogle = ivSearchGoogle;
        this.ivSearchNaver = ivSearchNaver;
        this.ivSearchYoutube = ivSearchYoutube;
        this.llSearchBrowser = llSearchBrowser;
        this.rvSearchList = rvSearchList;
        this.tvNoContent = tvNoContent;
        this.tvSearchCoupang = tvSearchCoupang;
        this.tvSearchGoogle = tvSearchGoogle;
        this.tvSearchNaver = tvSearchNaver;
        this.tvSearchYoutube = tvSearchYoutube;
        this.viewSearchMoreDim = viewSearchMoreDim;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root may still be
     * given so the new views get layout parameters suited to that parent.
     */
    @NonNull
    public static ActivityNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal return this binding type, and
        // R.layout.activity_news_search selects which view tree is built.
        return ViewDataBinding.<ActivityNewsSearchBinding>inflateInternal(inflater, R.layout.activity_news_search, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root view is detached and the caller must place it,
     * for example through setContentView.
     */
    @NonNull
    public static ActivityNewsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing null and false means the tree is neither attached to nor sized against any
        // parent.
        return ViewDataBinding.<ActivityNewsSearchBinding>inflateInternal(inflater, R.layout.activity_news_search, null, false, component);
    }

    /**
     * The view must come from the activity_news_search layout, because the lookup is keyed on that
     * layout id.
     */
    @NonNull
    public static ActivityNewsSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewsSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding.
        return (ActivityNewsSearchBinding)bind(component, view, R.layout.activity_news_search);
    }
}
