/*
 * Binds the lucky-box result dialog layout to a LuckyboxResultOfferwallViewModel. The view model
 * exposes four LiveData values: box count, cash amount, offerwall type and tooltip flag. These
 * drive the button texts, which one of four content groups is visible, and the tooltip group.
 * Changes are tracked as bits in mDirtyFlags: setViewModel, invalidateAll and the LiveData
 * callbacks routed through onFieldChange set bits and request a rebind. executeBindings later
 * takes and clears those bits, recomputes only the affected values and writes them to the views.
 * Six clickable views call back into the view model through _internalCallbackOnClick. The included
 * tooltip layout has its own binding, and invalidation, lifecycle owner and each binding pass are
 * passed on to it.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dalrenex.timetable2.BR;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.home.DataBindingAdapter;
import com.dalrenex.timetable2.v2.offerwall.OfferwallType;
import com.dalrenex.timetable2.v2.offerwall.luckybox.LuckyboxResultOfferwallViewModel;

/**
 * Implements the click Listener so each callback wrapper made in the constructor can route its
 * click back here by a numeric source id.
 */
public class DialogLuckyboxOfferwallBindingImpl extends DialogLuckyboxOfferwallBinding implements com.dalrenex.timetable2.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout: the root view in slot 0 holds the tooltip layout,
     * whose binding is stored in slot 15 of the 20-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no binding expressions to slots 16 to 19, so mapBindings can
     * find them by id and hand them to the parent constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"view_tooltip_luckybox_back"},
            new int[] {15},
            new int[] {R.layout.view_tooltip_luckybox_back});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivIconNoBox, 16);
        sViewsWithIds.put(R.id.ivIconSpecialBox, 17);
        sViewsWithIds.put(R.id.ivLuckybox, 18);
        sViewsWithIds.put(R.id.llOfferwall, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the inflated tree and fills a 20-element array, one slot per bound,
     * included or id-carrying view; the private constructor then unpacks that array by index.
     */
    public DialogLuckyboxOfferwallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogLuckyboxOfferwallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable fields and matches the localFieldIds 0 to 4
        // handled in onFieldChange. The slots that follow must stay in the order the parent
        // constructor declares its views.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.dalrenex.timetable2.databinding.ViewTooltipLuckyboxBackBinding) bindings[15]
            );
        // Clears the tags that marked the bound views for mapBindings; once the views are mapped
        // into fields, those tags are no longer needed.
        this.groupGetCash.setTag(null);
        this.groupMoreBox.setTag(null);
        this.groupNoBox.setTag(null);
        this.groupSpecialBox.setTag(null);
        this.groupTooltip.setTag(null);
        this.ivBack.setTag(null);
        this.ivClose.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCashStation.setTag(null);
        this.tvEarnCash.setTag(null);
        this.tvEarnCashNoBox.setTag(null);
        this.tvEarnCashSpecialBox.setTag(null);
        this.tvMoreBox.setTag(null);
        this.tvNextBox.setTag(null);
        // Links the included tooltip binding to this one as its container.
        setContainedBinding(this.vTooltip);
        setRootTag(root);
        // listeners
        mCallback15 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 1);
        // Each wrapper carries the source id that _internalCallbackOnClick switches on. The ids
        // are wired in executeBindings as follows: 1 back icon, 2 close icon, 3 tooltip root, 4
        // icon, 5 next-box text and 6 cash-station text.
        mCallback19 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 5);
        mCallback16 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 2);
        mCallback17 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 6);
        mCallback18 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 4);
        // Requests a full first pass, so every value and every click listener is bound before the
        // dialog is first drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask tested in executeBindings. This single bit
                // therefore makes the next pass recompute every value. It also attaches the click
                // listeners, which happens only when 0x40 is set.
                mDirtyFlags = 0x40L;
        }
        // The tooltip binding is invalidated as well, so the executeBindingsOn call at the end of
        // the pass rebinds it fully.
        vTooltip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included tooltip binding counts as pending here too, even when this
        // binding's own bits are clear.
        if (vTooltip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false and changes
        // nothing. A value of the wrong class fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.offerwall.luckybox.LuckyboxResultOfferwallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.offerwall.luckybox.LuckyboxResultOfferwallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every data mask. A new view model therefore makes the next pass fetch
            // all four LiveData objects again and move the observers from the old objects to the
            // new ones.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the tooltip binding, so the LiveData it observes follows the same
        // lifecycle as the LiveData observed here.
        super.setLifecycleOwner(lifecycleOwner);
        vTooltip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a source was registered under: 0 box, 1 offerwall type, 3 cash
        // and 4 tooltip flag through updateLiveDataRegistration, and 2 for the tooltip binding.
        // Each handler sets its matching dirty bit, and the return value tells the caller whether
        // a rebind is needed. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBox((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelOfferwallType((androidx.lifecycle.LiveData<com.dalrenex.timetable2.v2.offerwall.OfferwallType>) object, fieldId);
            case 2 :
                return onChangeVTooltip((com.dalrenex.timetable2.databinding.ViewTooltipLuckyboxBackBinding) object, fieldId);
            case 3 :
                return onChangeViewModelCash((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelTooltipVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBox(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBox, int fieldId) {
        // Only a whole-object change (BR._all) is recorded. Any other field id returns false and
        // marks nothing, and the four handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOfferwallType(androidx.lifecycle.LiveData<com.dalrenex.timetable2.v2.offerwall.OfferwallType> ViewModelOfferwallType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVTooltip(com.dalrenex.timetable2.databinding.ViewTooltipLuckyboxBackBinding VTooltip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCash(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCash, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTooltipVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelTooltipVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the bits and clears them under the lock. A change that arrives while this pass
        // runs then sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass works against a single view model reference.
        LuckyboxResultOfferwallViewModel viewModel = mViewModel;
        java.lang.Integer viewModelCashGetValue = null;
        LiveData<java.lang.Integer> viewModelBox = null;
        int moreBoxVisibility = 0;
        int cashVisibility = 0;
        int noBoxVisibility = 0;
        int specialBoxVisibility = 0;
        boolean viewModelOfferwallTypeGetValueIsMoreBox = false;
        boolean viewModelOfferwallTypeGetValueIsCash = false;
        boolean viewModelOfferwallTypeGetValueIsNoBox = false;
        boolean viewModelOfferwallTypeGetValueIsSpecialBox = false;
        boolean viewModelTooltipVisibleGetValue1 = false;
        LiveData<java.lang.Integer> viewModelCash = null;
        OfferwallType viewModelOfferwallTypeGetValue = null;
        LiveData<java.lang.Boolean> viewModelTooltipVisible = null;
        java.lang.Boolean viewModelTooltipVisibleGetValue = null;
        LiveData<OfferwallType> viewModelOfferwallType = null;
        java.lang.Integer viewModelBoxGetValue = null;
        java.lang.String nextBoxText = null;
        java.lang.String moreBoxText = null;
        java.lang.String earnCashText = null;
        java.lang.String earnCashSpecialBoxText = null;
        java.lang.String earnCashNoBoxText = null;

        // 0x7b covers every input bit except the tooltip binding's 0x4. Example: when only cash
        // changes, the bits are 0x8. The masks 0x61, 0x62 and 0x70 then give zero, and only the
        // 0x68 block recomputes the three earn-cash texts, which the later 0x68 block writes to
        // the views.
        if ((dirtyFlags & 0x7bL) != 0) {
                // 0x61 is the box LiveData (0x1), a new view model (0x20) or a full pass (0x40).
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.box
                            viewModelBox = viewModel.getBox();
                        }
                        // Moves observation of slot 0 to the current box LiveData; a null here
                        // clears the slot. If the view model or the box value is null, null is
                        // passed as the format argument of both strings.
                        updateLiveDataRegistration(0, viewModelBox);


                        if (viewModelBox != null) {
                            // read viewModel.box.getValue()
                            viewModelBoxGetValue = viewModelBox.getValue();
                        }
                        // read @string/luckybox_more_box_button
                        nextBoxText = tvNextBox.getResources().getString(R.string.luckybox_more_box_button, viewModelBoxGetValue);
                        // read @string/luckybox_more_box_more_box
                        moreBoxText = tvMoreBox.getResources().getString(R.string.luckybox_more_box_more_box, viewModelBoxGetValue);
                }
                // 0x62 is an offerwall type change, a new view model or a full pass. instanceof is
                // false for null, so a missing view model or a null type value leaves all four
                // groups GONE.
                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.offerwallType
                            viewModelOfferwallType = viewModel.getOfferwallType();
                        }
                        updateLiveDataRegistration(1, viewModelOfferwallType);


                        if (viewModelOfferwallType != null) {
                            // read viewModel.offerwallType.getValue()
                            viewModelOfferwallTypeGetValue = viewModelOfferwallType.getValue();
                        }


                        // read viewModel.offerwallType.getValue() instanceof OfferwallType.LuckyBox.MoreBox
                        viewModelOfferwallTypeGetValueIsMoreBox = viewModelOfferwallTypeGetValue instanceof OfferwallType.LuckyBox.MoreBox;
                        // read viewModel.offerwallType.getValue() instanceof OfferwallType.LuckyBox.Cash
                        viewModelOfferwallTypeGetValueIsCash = viewModelOfferwallTypeGetValue instanceof OfferwallType.LuckyBox.Cash;
                        // read viewModel.offerwallType.getValue() instanceof OfferwallType.LuckyBox.NoBox
                        viewModelOfferwallTypeGetValueIsNoBox = viewModelOfferwallTypeGetValue instanceof OfferwallType.LuckyBox.NoBox;
                        // read viewModel.offerwallType.getValue() instanceof OfferwallType.LuckyBox.SpecialBox
                        viewModelOfferwallTypeGetValueIsSpecialBox = viewModelOfferwallTypeGetValue instanceof OfferwallType.LuckyBox.SpecialBox;
                    // Records which side of each type test was taken in the local bits 0x80 to
                    // 0x4000, following the flag mapping at the end of the class.
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelOfferwallTypeGetValueIsMoreBox) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                if ((dirtyFlags & 0x62L) != 0) {
                    if(viewModelOfferwallTypeGetValueIsCash) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if(viewModelOfferwallTypeGetValueIsNoBox) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if(viewModelOfferwallTypeGetValueIsSpecialBox) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read viewModel.offerwallType.getValue() instanceof OfferwallType.LuckyBox.MoreBox ? View.VISIBLE : View.GONE
                moreBoxVisibility = viewModelOfferwallTypeGetValueIsMoreBox ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.offerwallType.getValue() instanceof OfferwallType.LuckyBox.Cash ? View.VISIBLE : View.GONE
                cashVisibility = viewModelOfferwallTypeGetValueIsCash ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.offerwallType.getValue() instanceof OfferwallType.LuckyBox.NoBox ? View.VISIBLE : View.GONE
                noBoxVisibility = viewModelOfferwallTypeGetValueIsNoBox ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.offerwallType.getValue() instanceof OfferwallType.LuckyBox.SpecialBox ? View.VISIBLE : View.GONE
                specialBoxVisibility = viewModelOfferwallTypeGetValueIsSpecialBox ? android.view.View.VISIBLE : android.view.View.GONE;
                }

                // 0x70 covers the tooltip flag. safeUnbox turns a null Boolean into false before
                // the value reaches bindVisibility.
                if ((dirtyFlags & 0x70L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tooltipVisible
                            viewModelTooltipVisible = viewModel.getTooltipVisible();
                        }
                        updateLiveDataRegistration(4, viewModelTooltipVisible);


                        if (viewModelTooltipVisible != null) {
                            // read viewModel.tooltipVisible.getValue()
                            viewModelTooltipVisibleGetValue = viewModelTooltipVisible.getValue();
                        }

                    // read safeUnbox(viewModel.tooltipVisible.getValue())
                    viewModelTooltipVisibleGetValue1 = ViewDataBinding.safeUnbox(viewModelTooltipVisibleGetValue);

                        }
                // 0x68 covers the cash LiveData. The same cash value is formatted with one string
                // resource for three separate text views, one in each cash-bearing group.
                if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cash
                            viewModelCash = viewModel.getCash();
                        }
                        updateLiveDataRegistration(3, viewModelCash);


                        if (viewModelCash != null) {
                            // read viewModel.cash.getValue()
                            viewModelCashGetValue = viewModelCash.getValue();
                        }

                    // read @string/luckybox_more_box_earn_cash
                    earnCashText = tvEarnCash.getResources().getString(R.string.luckybox_more_box_earn_cash, viewModelCashGetValue);
                    // read @string/luckybox_more_box_earn_cash
                    earnCashSpecialBoxText = tvEarnCashSpecialBox.getResources().getString(R.string.luckybox_more_box_earn_cash, viewModelCashGetValue);
                    // read @string/luckybox_more_box_earn_cash
                    earnCashNoBoxText = tvEarnCashNoBox.getResources().getString(R.string.luckybox_more_box_earn_cash, viewModelCashGetValue);

                }
            }
            // In the apply phase, each block re-tests the snapshot with the same mask used to
            // compute its values. Views are touched only when their inputs changed, and never
            // receive the default values left in locals that were not computed.
            if ((dirtyFlags & 0x62L) != 0) {
                this.groupGetCash.setVisibility(cashVisibility);
                this.groupMoreBox.setVisibility(moreBoxVisibility);
                this.groupNoBox.setVisibility(noBoxVisibility);
                this.groupSpecialBox.setVisibility(specialBoxVisibility);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                this.groupTooltip.setVisibility(DataBindingAdapter.bindVisibility(viewModelTooltipVisibleGetValue1));
            }
            // Listeners are attached only on a full pass. They read mViewModel at click time, so a
            // later setViewModel does not need them re-attached.
            if ((dirtyFlags & 0x40L) != 0) {
                this.ivBack.setOnClickListener(mCallback15);
                this.ivClose.setOnClickListener(mCallback16);
                this.ivIcon.setOnClickListener(mCallback18);
                this.tvCashStation.setOnClickListener(mCallback20);
                this.tvNextBox.setOnClickListener(mCallback19);
                this.vTooltip.getRoot().setOnClickListener(mCallback17);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                TextViewBindingAdapter.setText(this.tvEarnCash, earnCashText);
                TextViewBindingAdapter.setText(this.tvEarnCashNoBox, earnCashNoBoxText);
                TextViewBindingAdapter.setText(this.tvEarnCashSpecialBox, earnCashSpecialBoxText);
            }
            if ((dirtyFlags & 0x61L) != 0) {
                TextViewBindingAdapter.setText(this.tvMoreBox, moreBoxText);
                TextViewBindingAdapter.setText(this.tvNextBox, nextBoxText);
            }
            // Runs any pending bindings of the included tooltip layout after this layout's views
            // have been updated.
            executeBindingsOn(vTooltip);
    }

    @Override
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by the source id fixed in the constructor and reads the view model at click
        // time; with no view model set, a click does nothing. Ids 1 and 3 both call onClickBack,
        // ids 4 and 5 both call onClickToNextBox, and an unknown id falls through silently.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.dalrenex.timetable2.v2.offerwall.luckybox.LuckyboxResultOfferwallViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.onClickBack();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.dalrenex.timetable2.v2.offerwall.luckybox.LuckyboxResultOfferwallViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.onClickToNextBox();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.dalrenex.timetable2.v2.offerwall.luckybox.LuckyboxResultOfferwallViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.onClickClose();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.dalrenex.timetable2.v2.offerwall.luckybox.LuckyboxResultOfferwallViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.onClickBack();
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.dalrenex.timetable2.v2.offerwall.luckybox.LuckyboxResultOfferwallViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.onClickToCashStation();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.dalrenex.timetable2.v2.offerwall.luckybox.LuckyboxResultOfferwallViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.onClickToNextBox();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.box
        flag 1 (0x2L): viewModel.offerwallType
        flag 2 (0x4L): vTooltip
        flag 3 (0x8L): viewModel.cash
        flag 4 (0x10L): viewModel.tooltipVisible
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): offerwallType is not Cash
        flag 8 (0x100L): offerwallType is Cash
        flag 9 (0x200L): offerwallType is not NoBox
        flag 10 (0x400L): offerwallType is NoBox
        flag 11 (0x800L): offerwallType is not SpecialBox
        flag 12 (0x1000L): offerwallType is SpecialBox
        flag 13 (0x2000L): offerwallType is not MoreBox
        flag 14 (0x4000L): offerwallType is MoreBox
    flag mapping end*/
}
