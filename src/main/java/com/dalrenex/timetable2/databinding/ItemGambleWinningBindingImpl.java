/*
 * Concrete binding for item_gamble_winning. The constructor maps the inflated views into a 28-slot
 * array through the id table, passes 27 of them to the parent, and keeps the root LinearLayout in
 * a private field. The layout has no variables or observed fields, so the only state is one dirty
 * flag. invalidateAll sets the flag, hasPendingBindings reads it and executeBindings clears it,
 * each under the instance lock.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ItemGambleWinningBindingImpl extends ItemGambleWinningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 through 27 because mapBindings reserves slot 0 for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.leftTopLayout, 2);
        sViewsWithIds.put(R.id.leftTopLayoutTopLayout, 3);
        sViewsWithIds.put(R.id.profileImageImageView, 4);
        sViewsWithIds.put(R.id.userNameTextView, 5);
        sViewsWithIds.put(R.id.timeTextView, 6);
        sViewsWithIds.put(R.id.leftTopLayoutBottomLayout, 7);
        sViewsWithIds.put(R.id.goodTextView, 8);
        sViewsWithIds.put(R.id.contentTextView, 9);
        sViewsWithIds.put(R.id.goodImageImageView, 10);
        sViewsWithIds.put(R.id.topBorderLine, 11);
        sViewsWithIds.put(R.id.bottomLayout, 12);
        sViewsWithIds.put(R.id.buttonLayout, 13);
        sViewsWithIds.put(R.id.likeButton, 14);
        sViewsWithIds.put(R.id.likeImageView, 15);
        sViewsWithIds.put(R.id.likeCountTextView, 16);
        sViewsWithIds.put(R.id.layoutGambleBtn, 17);
        sViewsWithIds.put(R.id.commentLayout, 18);
        sViewsWithIds.put(R.id.textMoreComment, 19);
        sViewsWithIds.put(R.id.commentRecyclerView, 20);
        sViewsWithIds.put(R.id.commentWriteLayoutTopBorderline, 21);
        sViewsWithIds.put(R.id.commentWriteLayout, 22);
        sViewsWithIds.put(R.id.winningCommentWriteProfileImageView, 23);
        sViewsWithIds.put(R.id.winningCommentWriteLayout, 24);
        sViewsWithIds.put(R.id.winningCommentWriteEditText, 25);
        sViewsWithIds.put(R.id.btnCommentWrite, 26);
        sViewsWithIds.put(R.id.commentWriteLayoutBottomBorderline, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGambleWinningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the 27 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ItemGambleWinningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the id table. For example, bottomLayout gets bindings[12]
        // because R.id.bottomLayout was put at 12, and commentWriteLayoutBottomBorderline gets
        // bindings[27], the highest slot, which is why 28 slots are needed. The 0 after root means
        // no fields are observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on root so DataBindingUtil
        // can return it for that view. invalidateAll comes last, once every field is set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means pending, and this layout uses only bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is stored for any variableId, and the method returns true whatever is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is never a field change to react to, so no change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so the pass only clears the flag.
            // hasPendingBindings then reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
