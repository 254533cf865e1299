/*
 * Binds two strings of the view_exist_user layout to views. accountType picks the SNS icon through
 * DataBindingAdapter.setSnsIcon, and profileImage is loaded into the circular thumbnail through
 * DataBindingAdapter.setImageResource. Each setter sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings copies and clears the bits under the lock and then calls only the
 * adapters whose bits are set.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.home.DataBindingAdapter;
import com.dalrenex.timetable2.v2.view.CircleImageView;

public class ViewExistUserBindingImpl extends ViewExistUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // ivQuestionIcon has no expression, so it is located by id into slot 3 of the four slots,
        // and the constructor does not clear its tag.
        sViewsWithIds.put(R.id.ivQuestionIcon, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewExistUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewExistUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 3 to ivQuestionIcon, 2 to ivSnsIcon and 1 to ivThumbnail, with slot 0 the
        // root ConstraintLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (CircleImageView) bindings[1]);
        this.ivSnsIcon.setTag(null);
        this.ivThumbnail.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 overlaps both masks in executeBindings (0x6 and 0x5), so the pass after
            // construction runs both adapters.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading inside the lock keeps this consistent with setters and executeBindings,
            // which change the word under the same lock.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 36 and 1 are the ones the setters pass to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (36 == variableId) {
            setProfileImage((String) variable);
        }
        else if (1 == variableId) {
            setAccountType((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfileImage(@Nullable String profileImage) {
        this.mProfileImage = profileImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setAccountType(@Nullable String accountType) {
        this.mAccountType = accountType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together means a setter called during the adapter calls sets a
            // new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String profileImage = mProfileImage;
        String accountType = mAccountType;

        // Example: after only setAccountType the copy is 0x2. Since 0x2 & 0x6 is non-zero the icon
        // is set, while 0x2 & 0x5 is zero, so the thumbnail is not reloaded.
        if ((dirtyFlags & 0x6L) != 0) {
            DataBindingAdapter.setSnsIcon(this.ivSnsIcon, accountType);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            DataBindingAdapter.setImageResource(this.ivThumbnail, profileImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileImage
        flag 1 (0x2L): accountType
        flag 2 (0x4L): null
    flag mapping end*/
}
