/*
 * Binds five variables of a top bar layout to its views: a title string, an action icon drawable,
 * and three Boolean switches for the action text, the action icon and the divider. Each setter
 * stores its value, sets its own bit in mDirtyFlags, notifies observers and requests a rebind.
 * executeBindings later copies the bits under the object lock, clears them, and updates only the
 * views whose masks overlap the copy. mDirtyFlags is the one piece of state the setters and the
 * binding pass share, and setVariable routes numeric ids to the same setters.
 */
package com.dalrenex.timetable2.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.home.DataBindingAdapter;

public class ViewCommonTopBarBindingImpl extends ViewCommonTopBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // ivBack carries no expression, so mapBindings finds it by its id and stores it in slot 5,
        // the last of six; the constructor reads it back from bindings[5].
        sViewsWithIds.put(R.id.ivBack, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewCommonTopBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, with slot 0 holding the root ConstraintLayout; the private
        // constructor then passes the child views to the superclass in the order that constructor
        // declares.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewCommonTopBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[4]
            );
        // Clears the tags on the views that carry expressions; ivBack, located by id, is left
        // alone.
        this.ivAction.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubAction.setTag(null);
        this.tvTitle.setTag(null);
        this.vDivider.setTag(null);
        // setRootTag stores this binding on root so it can be looked up from the view, and
        // invalidateAll then makes the first pass fill every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings (0x21, 0x22, 0x24, 0x28,
                // 0x30), so this one bit makes the next pass refresh every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll ran after the last executeBindings
            // cleared the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those each setter passes to notifyPropertyChanged. An unknown id changes
        // nothing and returns false, and a value of the wrong type fails with ClassCastException
        // at the cast.
        if (41 == variableId) {
            setTitleText((String) variable);
        }
        else if (25 == variableId) {
            setIsUseActionText((Boolean) variable);
        }
        else if (2 == variableId) {
            setActionIcon((Drawable) variable);
        }
        else if (20 == variableId) {
            setIsDividerHidden((Boolean) variable);
        }
        else if (24 == variableId) {
            setIsUseActionIcon((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the field, ORs in its own bit under the lock, then notifies and requests
     * a rebind. It does not compare with the old value, so setting the same title again still
     * rebinds tvTitle.
     */
    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setIsUseActionText(@Nullable Boolean IsUseActionText) {
        this.mIsUseActionText = IsUseActionText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setActionIcon(@Nullable Drawable ActionIcon) {
        this.mActionIcon = ActionIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setIsDividerHidden(@Nullable Boolean IsDividerHidden) {
        this.mIsDividerHidden = IsDividerHidden;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setIsUseActionIcon(@Nullable Boolean IsUseActionIcon) {
        this.mIsUseActionIcon = IsUseActionIcon;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one synchronized block means that a setter running
        // during this pass sets a fresh bit and requests another rebind, so its change is not
        // wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleText = mTitleText;
        Boolean isUseActionText = mIsUseActionText;
        Drawable actionIcon = mActionIcon;
        Boolean isDividerHidden = mIsDividerHidden;
        Boolean isUseActionIcon = mIsUseActionIcon;

        String tvTitleTitleTextAndroidStringEmpty = null;
        boolean isDividerHiddenBoolean = false;
        boolean titleTextNull = false;
        boolean isUseActionTextBoolean = false;
        int isUseActionTextBooleanViewVISIBLEViewGONE = 0;
        int isDividerHiddenBooleanViewGONEViewVISIBLE = 0;
        boolean actionIconNull = false;
        Drawable actionIconNullIvActionHelpActionIcon = null;
        boolean isUseActionIconBoolean = false;
        int isUseActionIconBooleanViewVISIBLEViewGONE = 0;

        // Each block below tests one variable's bit together with 0x20. For example, after
        // setTitleText(null) only 0x1 is set, 0x1 & 0x21 is non-zero, titleTextNull becomes true,
        // and tvTitle later gets an empty string.
        if ((dirtyFlags & 0x21L) != 0) {
            titleTextNull = titleText == null;
            if ((dirtyFlags & 0x21L) != 0) {
                if (titleTextNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset isUseActionText makes
            // tvSubAction GONE instead of throwing.
            isUseActionTextBoolean = ViewDataBinding.safeUnbox(isUseActionText);
            if ((dirtyFlags & 0x22L) != 0) {
                if (isUseActionTextBoolean) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            isUseActionTextBooleanViewVISIBLEViewGONE = isUseActionTextBoolean ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            actionIconNull = actionIcon == null;
            if ((dirtyFlags & 0x24L) != 0) {
                if (actionIconNull) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            isDividerHiddenBoolean = ViewDataBinding.safeUnbox(isDividerHidden);
            if ((dirtyFlags & 0x28L) != 0) {
                if (isDividerHiddenBoolean) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // The mapping is inverted here: true gives GONE, and false or null gives VISIBLE.
            isDividerHiddenBooleanViewGONEViewVISIBLE = isDividerHiddenBoolean ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // ivAction's visibility depends only on bit 0x10. Setting a drawable while
            // isUseActionIcon is false or null leaves ivAction GONE.
            isUseActionIconBoolean = ViewDataBinding.safeUnbox(isUseActionIcon);
            if ((dirtyFlags & 0x30L) != 0) {
                if (isUseActionIconBoolean) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            isUseActionIconBooleanViewVISIBLEViewGONE = isUseActionIconBoolean ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x21L) != 0) {
            tvTitleTitleTextAndroidStringEmpty = titleTextNull ? "" : titleText;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // without an action icon the help icon is shown
            actionIconNullIvActionHelpActionIcon = actionIconNull
                    ? AppCompatResources.getDrawable(this.ivAction.getContext(), R.drawable.ic_help)
                    : actionIcon;
        }

        if ((dirtyFlags & 0x24L) != 0) {
            // The image is refreshed only when bit 0x4 or 0x20 is set, so toggling isUseActionIcon
            // alone changes visibility but keeps the current drawable.
            DataBindingAdapter.setImageDrawable(this.ivAction, actionIconNullIvActionHelpActionIcon);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.ivAction.setVisibility(isUseActionIconBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.tvSubAction.setVisibility(isUseActionTextBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, tvTitleTitleTextAndroidStringEmpty);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.vDivider.setVisibility(isDividerHiddenBooleanViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleText
        flag 1 (0x2L): isUseActionText
        flag 2 (0x4L): actionIcon
        flag 3 (0x8L): isDividerHidden
        flag 4 (0x10L): isUseActionIcon
        flag 5 (0x20L): null
    flag mapping end*/
}
