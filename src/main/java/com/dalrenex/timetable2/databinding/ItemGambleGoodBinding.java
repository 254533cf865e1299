/*
 * Keeps direct references to the views of the item_gamble_good layout and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Every factory ends
 * in ViewDataBinding: inflateInternal for a new view, or bind for an existing one, each time with
 * R.layout.item_gamble_good. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() in its place. The view fields are final and are set once
 * by the constructor, which a concrete subclass calls after it has located each view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class ItemGambleGoodBinding extends ViewDataBinding {

    public final TextView brandTextView;

    public final ImageView coinImageView;

    public final ConstraintLayout diabledLayout;

    public final TextView fakeNameTextView;

    public final ConstraintLayout gambleContentLayout;

    /**
     * The subclass fills this from slot 0 of its bindings array, which holds the root, so this
     * card is the outermost view of the item.
     */
    public final CardView gambleGoodItem;

    public final ImageView goodImgImageView;

    public final ConstraintLayout itemInfoLayout;

    public final ConstraintLayout itemWinningLayout;

    public final TextView maxNumberTextView;

    public final TextView nameTextView;

    public final LinearLayout priceLayout;

    public final TextView priceTextView;

    public final ImageView statusImageView;

    public final TextView totalHelperTextView;

    /**
     * Nothing here sets an adapter or layout manager on this nested list, so the code that fills
     * the item has to supply both before any rows can appear.
     */
    public final RecyclerView winnerProfileRecyclerView;

    public final TextView winnerTextView;

    public final TextView winningHelperTextView;

    /**
     * The view arguments are assigned in the same order as the fields are declared, with no null
     * checks, so a null argument leaves its field null. _localFieldCount goes to ViewDataBinding,
     * which uses it to size its tracking of observed fields.
     */
    protected ItemGambleGoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView brandTextView, ImageView coinImageView, ConstraintLayout diabledLayout,
        TextView fakeNameTextView, ConstraintLayout gambleContentLayout, CardView gambleGoodItem,
        ImageView goodImgImageView, ConstraintLayout itemInfoLayout,
        ConstraintLayout itemWinningLayout, TextView maxNumberTextView, TextView nameTextView,
        LinearLayout priceLayout, TextView priceTextView, ImageView statusImageView,
        TextView totalHelperTextView, RecyclerView winnerProfileRecyclerView,
        TextView winnerTextView, TextView winningHelperTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandTextView = brandTextView;
        this.coinImageView = coinImageView;
        this.diabledLayout = diabledLayout;
        this.fakeNameTextView = fakeNameTextView;
        this.gambleContentLayout = gambleContentLayout;
        this.gambleGoodItem = gambleGoodItem;
        this.goodImgImageView = goodImgImageView;
        this.itemInfoLayout = itemInfoLayout;
        this.itemWinningLayout = itemWinningLayout;
        this.maxNumberTextView = maxNumberTextView;
        this.nameTextView = nameTextView;
        this.priceLayout = priceLayout;
        this.priceTextView = priceTextView;
        this.statusImageView = statusImageView;
        this.totalHelperTextView = totalHelperTextView;
        this.winnerProfileRecyclerView = winnerProfileRecyclerView;
        this.winnerTextView = winnerTextView;
        this.winningHelperTextView = winningHelperTextView;
    }
    
    /**
     * When attachToRoot is false, root only supplies layout parameters for the inflated view and
     * the view is not added to it. When it is true, the view is added to root.
     */
    public static ItemGambleGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGambleGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed through unchanged, along with this class's layout id.
        return ViewDataBinding.<ItemGambleGoodBinding>inflateInternal(inflater, R.layout.item_gamble_good, root, attachToRoot, component);
    }
    
    /**
     * This path goes through the overload below, which gives inflateInternal a null parent and
     * false. The new view therefore has no parent and takes no layout parameters from one.
     */
    public static ItemGambleGoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGambleGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemGambleGoodBinding>inflateInternal(inflater, R.layout.item_gamble_good, null, false, component);
    }
    
    /**
     * Use this when the item view already exists. The overload below may cast the result because
     * ViewDataBinding.bind is asked for R.layout.item_gamble_good.
     */
    public static ItemGambleGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGambleGoodBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGambleGoodBinding)bind(component, view, R.layout.item_gamble_good);
    }
}
