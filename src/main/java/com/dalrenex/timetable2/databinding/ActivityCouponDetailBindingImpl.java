/*
 * Binds a PresentInfoVO to the coupon detail screen. The layout switches between a shared and an
 * unshared look, and the present's message goes into an included message card. Setters and change
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the instance lock and writes only the views whose bits are set. Bit 0x1
 * marks a change reported by the card, 0x2 a new present and 0x4 a full invalidation, so a card
 * change alone rebinds just the card.
 */
package com.dalrenex.timetable2.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.store.model.PresentInfoVO;

public class ActivityCouponDetailBindingImpl extends ActivityCouponDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Describes one include: inside the view at binding slot 1, view_present_message_card is
        // placed at slot 7 of a 33-slot binding array.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1, 
            new String[] {"view_present_message_card"},
            new int[] {7},
            new int[] {R.layout.view_present_message_card});
        // Maps each plain view id to its fixed slot in the bindings array; slots 8 to 32 here are
        // the indexes the private constructor casts from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTopBar, 8);
        sViewsWithIds.put(R.id.ivBackBtn, 9);
        sViewsWithIds.put(R.id.tvOrderCancel, 10);
        sViewsWithIds.put(R.id.nsvProduct, 11);
        sViewsWithIds.put(R.id.llRecipient, 12);
        sViewsWithIds.put(R.id.tvLabelTo, 13);
        sViewsWithIds.put(R.id.tvBrandName, 14);
        sViewsWithIds.put(R.id.tvGoodsName, 15);
        sViewsWithIds.put(R.id.ivCoupon, 16);
        sViewsWithIds.put(R.id.clAwaitOrderDate, 17);
        sViewsWithIds.put(R.id.tvOrderDateTitle, 18);
        sViewsWithIds.put(R.id.tvApprovalDateTitle, 19);
        sViewsWithIds.put(R.id.tvCouponStateTitle, 20);
        sViewsWithIds.put(R.id.tvOrderDateDiv, 21);
        sViewsWithIds.put(R.id.tvApprovalDateDiv, 22);
        sViewsWithIds.put(R.id.tvOrderDateContent, 23);
        sViewsWithIds.put(R.id.tvApprovalDateContent, 24);
        sViewsWithIds.put(R.id.tvCouponState, 25);
        sViewsWithIds.put(R.id.viewDividerDash, 26);
        sViewsWithIds.put(R.id.tvPresentedProductInfo, 27);
        sViewsWithIds.put(R.id.viewDividerDash2, 28);
        sViewsWithIds.put(R.id.tvProductInfo, 29);
        sViewsWithIds.put(R.id.clBtnPresent, 30);
        sViewsWithIds.put(R.id.tvButtonTxt, 31);
        sViewsWithIds.put(R.id.ivGiftIcon, 32);
    }
    /**
     * Outermost view, taken from slot 0; its background colour is chosen from the share state on
     * each present rebind.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityCouponDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 33-slot array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityCouponDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the included card, watched as local
        // field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.dalrenex.timetable2.databinding.ViewPresentMessageCardBinding) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[28]
            );
        // Clears the view tags that served to locate these views during mapping.
        this.clPresentLayout.setTag(null);
        // Links the card to this binding, so a rebind the card requests goes through this one.
        setContainedBinding(this.incMessageCard);
        this.llPresentedProduct.setTag(null);
        this.llPresentedProductInfo.setTag(null);
        this.llProductInfo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRecipient.setTag(null);
        this.viewBackgroundGradient.setTag(null);
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-invalidation bit, so the first pass
        // writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 rather than OR-ing drops any other pending bits, but 0x4 alone
                // passes both the 0x6 test and the 0x4 test in executeBindings, so every view is
                // rewritten.
                mDirtyFlags = 0x4L;
        }
        incMessageCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts as pending here too, since this binding runs
        // the card's bindings.
        if (incMessageCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the variable id for present; any other id leaves the binding unchanged and returns
        // false.
        if (34 == variableId) {
            setPresent((PresentInfoVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresent(@Nullable PresentInfoVO Present) {
        this.mPresent = Present;
        synchronized(this) {
            // Marks only the present bit; the views change at the next executeBindings, not here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included card observes with the same lifecycle as this layout.
        incMessageCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included card; any other id is not observed and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncMessageCard((com.dalrenex.timetable2.databinding.ViewPresentMessageCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncMessageCard(com.dalrenex.timetable2.databinding.ViewPresentMessageCardBinding IncMessageCard, int fieldId) {
        // Only field 0 of the card marks bit 0x1 and returns true; other field ids leave the flags
        // alone and return false.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pPresentRecipient = null;
        java.lang.String pPresentMessage = null;
        boolean pPresentShareSuccess = false;
        Drawable presentedProductBackground = null;
        int rootBackgroundColor = 0;
        float presentedProductElevation = 0;
        int sharedVisibility = 0;
        int unsharedVisibility = 0;
        // Read once into a local so the whole pass uses the same present even if setPresent runs
        // meanwhile.
        com.dalrenex.timetable2.v2.store.model.PresentInfoVO mPresent = this.mPresent;

        // Example: after setPresent the flags hold 0x2, and 0x2 & 0x6 is nonzero, so this block
        // runs; after a card-only change they hold 0x1 and the block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null present, recipient and message stay null and shareSuccess stays
                // false, so the unshared look is chosen and the recipient text is cleared.
                if (mPresent != null) {
                    pPresentRecipient = mPresent.getRecipient();
                    pPresentMessage = mPresent.getMessage();
                    pPresentShareSuccess = mPresent.getShareSuccess();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(pPresentShareSuccess) {
                        dirtyFlags |= 0x1550L;
                }
                else {
                        dirtyFlags |= 0xaa8L;
                }
            }
            // Every value below is picked by shareSuccess. For true, the root gets color_f2f2f2,
            // the shared views are VISIBLE, the product info is GONE, and the disabled elevation
            // and the shape_r8b_ffffff background apply; for false, each choice reverses.
            rootBackgroundColor = getColorFromResource(rootLayout, pPresentShareSuccess ? R.color.color_f2f2f2 : R.color.whiteColor);
            sharedVisibility = pPresentShareSuccess ? View.VISIBLE : View.GONE;
            unsharedVisibility = pPresentShareSuccess ? View.GONE : View.VISIBLE;
            presentedProductElevation = llPresentedProduct.getResources().getDimension(pPresentShareSuccess ? R.dimen.dimen_coupon_product_info_elevation_disabled : R.dimen.dimen_coupon_product_info_elevation);
            presentedProductBackground = AppCompatResources.getDrawable(llPresentedProduct.getContext(), pPresentShareSuccess ? R.drawable.shape_r8b_ffffff : R.drawable.shape_rect8_eeeeee_1);
        }
    if ((dirtyFlags & 0x6L) != 0) {
        this.clPresentLayout.setVisibility(sharedVisibility);
        this.incMessageCard.setMessage(pPresentMessage);
        ViewBindingAdapter.setBackground(this.llPresentedProduct, presentedProductBackground);
        this.llPresentedProductInfo.setVisibility(sharedVisibility);
        this.llProductInfo.setVisibility(unsharedVisibility);
        ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootBackgroundColor));
        TextViewBindingAdapter.setText(this.tvRecipient, pPresentRecipient);
        this.viewBackgroundGradient.setVisibility(unsharedVisibility);
             // View.setElevation exists only from API level 21, so older builds keep the default
             // elevation.
             if (getBuildSdkInt() >= 21) {
                 this.llPresentedProduct.setElevation(presentedProductElevation);
         }
    }
    // Only a full invalidation sets 0x4, so the card is told it is a coupon once per invalidation,
    // not on every present change.
    if ((dirtyFlags & 0x4L) != 0) {
        this.incMessageCard.setIsCoupon(true);
    }
    // Runs the card's own pending bindings after its inputs were set above, even when none of this
    // layout's bits were dirty.
    executeBindingsOn(incMessageCard);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
