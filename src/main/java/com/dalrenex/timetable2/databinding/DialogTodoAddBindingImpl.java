/*
 * Concrete binding for dialog_todo_add. Its public constructor has mapBindings walk the inflated
 * tree and put each view into a 36-slot array, using sViewsWithIds to turn a view id into a slot.
 * The private constructor then casts each slot into the matching parent-class parameter. The
 * layout declares no variables or observed fields, so the rebind cycle only moves mDirtyFlags:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class DialogTodoAddBindingImpl extends DialogTodoAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 35 are used with no gaps,
     * and slot 0 is not in the map because it holds the root layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: dialogTodoCloseButton gets slot 1, so bindings[1] is cast to ImageButton and
        // passed as the third view argument, dialogTodoCloseButton.
        sViewsWithIds.put(R.id.dialogTodoCloseButton, 1);
        sViewsWithIds.put(R.id.dialogTodoBG, 2);
        sViewsWithIds.put(R.id.dialogTodoEditText, 3);
        sViewsWithIds.put(R.id.dialogTodoTopLineView, 4);
        sViewsWithIds.put(R.id.dialogTodoColorLayout, 5);
        sViewsWithIds.put(R.id.dialogTodoColor666666, 6);
        sViewsWithIds.put(R.id.dialogTodoColor666666CheckImageView, 7);
        sViewsWithIds.put(R.id.dialogTodoColor35a7f0, 8);
        sViewsWithIds.put(R.id.dialogTodoColor35a7f0CheckImageView, 9);
        sViewsWithIds.put(R.id.dialogTodoColor8788fe, 10);
        sViewsWithIds.put(R.id.dialogTodoColor8788feCheckImageView, 11);
        sViewsWithIds.put(R.id.dialogTodoColoraf32a8, 12);
        sViewsWithIds.put(R.id.dialogTodoColoraf32a8CheckImageView, 13);
        sViewsWithIds.put(R.id.dialogTodoColorfa4a85, 14);
        sViewsWithIds.put(R.id.dialogTodoColorfa4a85CheckImageView, 15);
        sViewsWithIds.put(R.id.dialogTodoColorff8700, 16);
        sViewsWithIds.put(R.id.dialogTodoColorff8700CheckImageView, 17);
        sViewsWithIds.put(R.id.dialogTodoColor29bc78, 18);
        sViewsWithIds.put(R.id.dialogTodoColor29bc78CheckImageView, 19);
        sViewsWithIds.put(R.id.dialogTodoColor4ed2c2, 20);
        sViewsWithIds.put(R.id.dialogTodoColor4ed2c2CheckImageView, 21);
        sViewsWithIds.put(R.id.dialogTodoDdayLayout, 22);
        sViewsWithIds.put(R.id.dialogTodoDdayCheckBox, 23);
        sViewsWithIds.put(R.id.dialogTodoTopFixLayout, 24);
        sViewsWithIds.put(R.id.dialogTodoTopFixCheckBox, 25);
        sViewsWithIds.put(R.id.dialogTodoDdaySelectedTextView, 26);
        sViewsWithIds.put(R.id.dialogTodoBottomLineView, 27);
        sViewsWithIds.put(R.id.dialogTodoCompleteLayout, 28);
        sViewsWithIds.put(R.id.dialogTodoCompleteImageButton, 29);
        sViewsWithIds.put(R.id.dialogTodoCompleteTextView, 30);
        sViewsWithIds.put(R.id.dialogTodoEditLayout, 31);
        sViewsWithIds.put(R.id.dialogTodoDeleteButtonLayout, 32);
        sViewsWithIds.put(R.id.dialogTodoEditButtonLayout, 33);
        sViewsWithIds.put(R.id.dialogTodoEditImageButton, 34);
        sViewsWithIds.put(R.id.dialogTodoEditTextView, 35);
    }

    public DialogTodoAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the slot count, 35 mapped ids plus the root in slot 0; adding an id to the map
        // needs this number raised so its index stays in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private DialogTodoAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: dialogTodoBG comes first
        // from slot 2, and dialogTodoLayout comes from slot 0. The 0 after root means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[27]
            , (android.widget.ImageButton) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageButton) bindings[34]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[4]
            );
        // Resets the root view's tag to null now that the views have been mapped into slots.
        this.dialogTodoLayout.setTag(null);
        // Records this binding on the root view, which lets a later bind on the same view find
        // this instance.
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones starting value of
        // mDirtyFlags with 1 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same instance lock that invalidateAll and executeBindings use to
            // write the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for every
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable field is registered (the field count passed up is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, a rebind only clears the flag; hasPendingBindings then
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
