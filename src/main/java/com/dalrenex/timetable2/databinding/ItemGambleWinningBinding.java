/*
 * Keeps references to 27 views of the item_gamble_winning layout and offers static factories that
 * inflate that layout or bind a view already inflated from it. The root view is not among these
 * fields and is reached through the parent class. Each factory passes R.layout.item_gamble_winning
 * to ViewDataBinding and uses DataBindingUtil.getDefaultComponent() when no component is given.
 * All fields are final and are assigned once from constructor arguments, which a subclass supplies
 * in declaration order.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class ItemGambleWinningBinding extends ViewDataBinding {

    public final ConstraintLayout bottomLayout;

    public final TextView btnCommentWrite;

    public final ConstraintLayout buttonLayout;

    public final LinearLayout commentLayout;

    /**
     * Nothing here sets an adapter or layout manager on this list, so the code that fills the item
     * has to attach both before any rows appear.
     */
    public final RecyclerView commentRecyclerView;

    public final RelativeLayout commentWriteLayout;

    public final TextView commentWriteLayoutBottomBorderline;

    public final TextView commentWriteLayoutTopBorderline;

    public final TextView contentTextView;

    public final ImageView goodImageImageView;

    public final TextView goodTextView;

    public final LinearLayout layoutGambleBtn;

    public final ConstraintLayout leftTopLayout;

    public final LinearLayout leftTopLayoutBottomLayout;

    public final LinearLayout leftTopLayoutTopLayout;

    /**
     * The like control is a LinearLayout, so click handling has to be set on the layout itself
     * rather than on a button widget.
     */
    public final LinearLayout likeButton;

    public final TextView likeCountTextView;

    public final ImageView likeImageView;

    public final ImageView profileImageImageView;

    public final TextView textMoreComment;

    public final TextView timeTextView;

    public final TextView topBorderLine;

    public final ConstraintLayout topLayout;

    public final TextView userNameTextView;

    public final TextView winningCommentWriteEditText;

    public final ConstraintLayout winningCommentWriteLayout;

    public final ImageView winningCommentWriteProfileImageView;

    /**
     * The 27 view arguments follow the field declaration order exactly and are stored without null
     * checks. A subclass that passes them in a different order would put a view into the wrong
     * field, or fail its cast, before this body runs. _localFieldCount sizes the parent's
     * observed-field tracking.
     */
    protected ItemGambleWinningBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout bottomLayout, TextView btnCommentWrite, ConstraintLayout buttonLayout,
        LinearLayout commentLayout, RecyclerView commentRecyclerView,
        RelativeLayout commentWriteLayout, TextView commentWriteLayoutBottomBorderline,
        TextView commentWriteLayoutTopBorderline, TextView contentTextView,
        ImageView goodImageImageView, TextView goodTextView, LinearLayout layoutGambleBtn,
        ConstraintLayout leftTopLayout, LinearLayout leftTopLayoutBottomLayout,
        LinearLayout leftTopLayoutTopLayout, LinearLayout likeButton, TextView likeCountTextView,
        ImageView likeImageView, ImageView profileImageImageView, TextView textMoreComment,
        TextView timeTextView, TextView topBorderLine, ConstraintLayout topLayout,
        TextView userNameTextView, TextView winningCommentWriteEditText,
        ConstraintLayout winningCommentWriteLayout, ImageView winningCommentWriteProfileImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.btnCommentWrite = btnCommentWrite;
        this.buttonLayout = buttonLayout;
        this.commentLayout = commentLayout;
        this.commentRecyclerView = commentRecyclerView;
        this.commentWriteLayout = commentWriteLayout;
        this.commentWriteLayoutBottomBorderline = commentWriteLayoutBottomBorderline;
        this.commentWriteLayoutTopBorderline = commentWriteLayoutTopBorderline;
        this.contentTextView = contentTextView;
        this.goodImageImageView = goodImageImageView;
        this.goodTextView = goodTextView;
        this.layoutGambleBtn = layoutGambleBtn;
        this.leftTopLayout = leftTopLayout;
        this.leftTopLayoutBottomLayout = leftTopLayoutBottomLayout;
        this.leftTopLayoutTopLayout = leftTopLayoutTopLayout;
        this.likeButton = likeButton;
        this.likeCountTextView = likeCountTextView;
        this.likeImageView = likeImageView;
        this.profileImageImageView = profileImageImageView;
        this.textMoreComment = textMoreComment;
        this.timeTextView = timeTextView;
        this.topBorderLine = topBorderLine;
        this.topLayout = topLayout;
        this.userNameTextView = userNameTextView;
        this.winningCommentWriteEditText = winningCommentWriteEditText;
        this.winningCommentWriteLayout = winningCommentWriteLayout;
        this.winningCommentWriteProfileImageView = winningCommentWriteProfileImageView;
    }
    
    /**
     * With attachToRoot false, root only lends layout parameters and the new view stays detached.
     * With true, inflation also adds the view to root.
     */
    public static ItemGambleWinningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGambleWinningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component goes to inflateInternal unchanged, paired with this class's layout id.
        return ViewDataBinding.<ItemGambleWinningBinding>inflateInternal(inflater, R.layout.item_gamble_winning, root, attachToRoot, component);
    }
    
    /**
     * This path reaches inflateInternal with a null parent and false, so the view gets no layout
     * parameters from a parent and is not attached to one.
     */
    public static ItemGambleWinningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGambleWinningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemGambleWinningBinding>inflateInternal(inflater, R.layout.item_gamble_winning, null, false, component);
    }
    
    /**
     * For a view that already exists. The overload below may cast the result because
     * ViewDataBinding.bind is given R.layout.item_gamble_winning.
     */
    public static ItemGambleWinningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGambleWinningBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGambleWinningBinding)bind(component, view, R.layout.item_gamble_winning);
    }
}
