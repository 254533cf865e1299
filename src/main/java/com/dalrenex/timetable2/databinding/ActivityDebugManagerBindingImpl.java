/*
 * Wires the debug manager screen: one top bar and four switch rows, each an included binding whose
 * title and content strings and top bar options are set once. Changes reported by the five
 * children set bits 0x1 to 0x10 in mDirtyFlags. invalidateAll sets 0x40, the only bit
 * executeBindings tests, so the texts are written only after a full invalidation. Every pass then
 * runs the pending bindings of all five children. The lifecycle owner, invalidation and pending
 * checks are passed on to the same five children.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ActivityDebugManagerBindingImpl extends ActivityDebugManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: view_common_top_bar goes into slot 2 under the root in slot 0, and
        // four item_debug_manager rows go into slots 3 to 6 under the container in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {2},
            new int[] {R.layout.view_common_top_bar});
        sIncludes.setIncludes(1, 
            new String[] {"item_debug_manager", "item_debug_manager", "item_debug_manager", "item_debug_manager"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.item_debug_manager,
                R.layout.item_debug_manager,
                R.layout.item_debug_manager,
                R.layout.item_debug_manager});
        // Plain views with ids take the remaining slots, 7 and 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsvContainer, 7);
        sViewsWithIds.put(R.id.groupShowNetworkSub, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public ActivityDebugManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 9 slots that the private constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDebugManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields, one per included binding, numbered as in onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.dalrenex.timetable2.databinding.ItemDebugManagerBinding) bindings[3]
            , (com.dalrenex.timetable2.databinding.ItemDebugManagerBinding) bindings[4]
            , (com.dalrenex.timetable2.databinding.ItemDebugManagerBinding) bindings[5]
            , (com.dalrenex.timetable2.databinding.ItemDebugManagerBinding) bindings[6]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            );
        // Each child is linked to this binding, so its rebind requests go through here.
        setContainedBinding(this.incDebugManager);
        setContainedBinding(this.incGambleSuccess);
        setContainedBinding(this.incShowNetwork);
        setContainedBinding(this.incShowNetworkException);
        setContainedBinding(this.incToolbar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The container sits in slot 1 and is the parent of the four row includes.
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Writes 0x40 over the all-ones start, so the first pass sets every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 also clears child bits 0x1 to 0x10, which executeBindings never
                // tests, so dropping them changes nothing.
                mDirtyFlags = 0x40L;
        }
        incToolbar.invalidateAll();
        incDebugManager.invalidateAll();
        incGambleSuccess.invalidateAll();
        incShowNetwork.invalidateAll();
        incShowNetworkException.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here or in any of the five children makes the whole screen pending; the
            // checks stop at the first hit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incToolbar.hasPendingBindings()) {
            return true;
        }
        if (incDebugManager.hasPendingBindings()) {
            return true;
        }
        if (incGambleSuccess.hasPendingBindings()) {
            return true;
        }
        if (incShowNetwork.hasPendingBindings()) {
            return true;
        }
        if (incShowNetworkException.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the view model's variable id; any other id returns false.
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.debugmanager.DebugManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.debugmanager.DebugManagerViewModel ViewModel) {
        // Stores the model only: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incToolbar.setLifecycleOwner(lifecycleOwner);
        incDebugManager.setLifecycleOwner(lifecycleOwner);
        incGambleSuccess.setLifecycleOwner(lifecycleOwner);
        incShowNetwork.setLifecycleOwner(lifecycleOwner);
        incShowNetworkException.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to children as 0 gamble success, 1 show network, 2 show network exception,
        // 3 toolbar and 4 debug manager; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncGambleSuccess((com.dalrenex.timetable2.databinding.ItemDebugManagerBinding) object, fieldId);
            case 1 :
                return onChangeIncShowNetwork((com.dalrenex.timetable2.databinding.ItemDebugManagerBinding) object, fieldId);
            case 2 :
                return onChangeIncShowNetworkException((com.dalrenex.timetable2.databinding.ItemDebugManagerBinding) object, fieldId);
            case 3 :
                return onChangeIncToolbar((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
            case 4 :
                return onChangeIncDebugManager((com.dalrenex.timetable2.databinding.ItemDebugManagerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncGambleSuccess(com.dalrenex.timetable2.databinding.ItemDebugManagerBinding IncGambleSuccess, int fieldId) {
        // Only field 0 of the child counts; it marks 0x1, and the handlers below do the same with
        // 0x2, 0x4, 0x8 and 0x10.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncShowNetwork(com.dalrenex.timetable2.databinding.ItemDebugManagerBinding IncShowNetwork, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncShowNetworkException(com.dalrenex.timetable2.databinding.ItemDebugManagerBinding IncShowNetworkException, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncToolbar(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncDebugManager(com.dalrenex.timetable2.databinding.ItemDebugManagerBinding IncDebugManager, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so updates made during this pass wait for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after invalidateAll the flags are 0x40 and the texts are written; if only
        // the toolbar reported a change, the flags are 0x8, this block is skipped and only the
        // children rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            this.incDebugManager.setContentText(getRoot().getResources().getString(R.string.debug_manager_switch_content));
            this.incDebugManager.setTitleText(getRoot().getResources().getString(R.string.debug_manager_switch_title));
            this.incGambleSuccess.setContentText(getRoot().getResources().getString(R.string.debug_manager_gamble_success_content_on));
            this.incGambleSuccess.setTitleText(getRoot().getResources().getString(R.string.debug_manager_gamble_success_title));
            this.incShowNetwork.setContentText(getRoot().getResources().getString(R.string.debug_manager_show_network_title));
            this.incShowNetwork.setTitleText(getRoot().getResources().getString(R.string.debug_manager_show_network_content));
            this.incShowNetworkException.setContentText(getRoot().getResources().getString(R.string.debug_manager_show_network_exception_content_on));
            this.incShowNetworkException.setTitleText(getRoot().getResources().getString(R.string.debug_manager_show_network_exception_title));
            // The top bar shows its divider, uses no action icon and takes the navigation title
            // string.
            this.incToolbar.setIsDividerHidden(false);
            this.incToolbar.setIsUseActionIcon(false);
            this.incToolbar.setTitleText(getRoot().getResources().getString(R.string.debug_manager_navi_title));
        }
        // Children rebind on every pass, whether or not 0x40 was set.
        executeBindingsOn(incToolbar);
        executeBindingsOn(incDebugManager);
        executeBindingsOn(incGambleSuccess);
        executeBindingsOn(incShowNetwork);
        executeBindingsOn(incShowNetworkException);
    }
    /**
     * All bits are set until the constructor's invalidateAll assigns 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
