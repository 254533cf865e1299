/*
 * Binds the gamble result dialog to a GambleResultOfferwallViewModel: its LiveData values drive
 * the title, result text, success and failure panels, invite label, coupon link and review form,
 * and clicks and review edits flow back into the view model. All pending work lives in one long of
 * dirty bits, one per observed LiveData plus one for the view model and one for the first bind.
 * Setters and LiveData callbacks set bits and request a rebind, and executeBindings later takes
 * and clears the whole set, re-reading only the inputs whose bits are set. Eight OnClickListener
 * objects carry ids 1 to 8 that route clicks through _internalCallbackOnClick, and the review
 * field is two-way through a text watcher and an inverse listener.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

/**
 * Implementing the click Listener lets every OnClickListener built in the constructor call back
 * into this binding with its own numeric id.
 */
public class DialogGambleResultOfferwallBindingImpl extends DialogGambleResultOfferwallBinding implements com.dalrenex.timetable2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry a binding expression are found through their binding tags; llOfferwall
        // has none, so it is located by id and stored at slot 16 of the bindings array.
        sViewsWithIds.put(R.id.llOfferwall, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * All eight listeners are created once in the constructor and reused across every bind.
     */
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback22;

    public DialogGambleResultOfferwallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, indexes 0 to 16, cover the root at 0 and each view passed to the parent
        // constructor; mapBindings fills the array from the inflated tree before the private
        // constructor casts the entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogGambleResultOfferwallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed LiveData slots, matching cases 0 to 7 in onFieldChange; each
        // array index is a fixed position in the layout, so every cast must line up with the
        // parameter order the parent constructor declares.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The tags were needed only to find the views, so each is cleared once its view is
        // captured; setRootTag then records this binding on the root view so it can be looked up
        // from that view.
        this.btnFailInvite.setTag(null);
        this.btnFailRetry.setTag(null);
        this.btnSuccessInvite.setTag(null);
        this.btnSuccessReview.setTag(null);
        this.clFail.setTag(null);
        this.clSuccess.setTag(null);
        this.ivClose.setTag(null);
        this.ivCongratulation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reviewConfirm.setTag(null);
        this.successReview.setTag(null);
        this.successReviewForm.setTag(null);
        this.tvCashStation.setTag(null);
        this.tvResult.setTag(null);
        this.tvSuccessCoupon.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 6);
        // The ids are the cases of _internalCallbackOnClick: 1 close, 2 coupon, 3 submit, 4
        // review, 5 share, 6 retry, 7 invite, 8 cash station; which view gets which listener is
        // decided in the first-bind block of executeBindings.
        mCallback23 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 2);
        mCallback28 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 7);
        mCallback24 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 3);
        mCallback25 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 4);
        mCallback29 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 8);
        mCallback26 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 5);
        mCallback22 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 1);
        // mDirtyFlags starts as all ones, but invalidateAll narrows it to the first-bind bit,
        // which every group mask in executeBindings contains, so the first pass still reads every
        // input.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x200 alone satisfies every group
                // mask (0x311, 0x302, 0x304 and so on all include it).
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a view-model change not yet bound; sIncludes is null,
            // so there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the variable id of viewModel
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every group mask, so the next pass re-fetches each LiveData from the
            // new view model and moves the observers onto it; with a null view model every
            // LiveData becomes null and all values fall back to null or false.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // each case here must match the slot used there; returning true marks the binding dirty
        // and the base class schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSucceeded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelResultTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelReviewSummited((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelOfferwallType((androidx.lifecycle.LiveData<com.dalrenex.timetable2.v2.offerwall.OfferwallType>) object, fieldId);
            case 4 :
                return onChangeViewModelGoodsName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelInviteCash((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsCashGoods((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelReviewText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSucceeded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSucceeded, int fieldId) {
        // fieldId 0 stands for a whole-value change, which is how a LiveData update is reported;
        // the handler sets 1 shifted left by its slot, here 0x1 for slot 0, and the seven handlers
        // below follow the same pattern up to 0x80 for slot 7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultTime(androidx.lifecycle.LiveData<java.lang.String> ViewModelResultTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReviewSummited(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelReviewSummited, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOfferwallType(androidx.lifecycle.LiveData<com.dalrenex.timetable2.v2.offerwall.OfferwallType> ViewModelOfferwallType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsName(androidx.lifecycle.LiveData<java.lang.String> ViewModelGoodsName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInviteCash(androidx.lifecycle.LiveData<java.lang.String> ViewModelInviteCash, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCashGoods(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCashGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReviewText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReviewText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null or false, and those defaults are what reach the views for any
        // group whose view model or LiveData is null.
        java.lang.Boolean viewModelIsSucceededGetValue = null;
        java.lang.String viewModelGoodsNameGetValue = null;
        java.lang.String viewModelResultTimeGetValue = null;
        com.dalrenex.timetable2.v2.offerwall.OfferwallType viewModelOfferwallTypeGetValue = null;
        com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSucceeded = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInviteCash = null;
        java.lang.String viewModelInviteCashFailInviteText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGoodsName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelResultTime = null;
        boolean viewModelReviewSummitedGetValueBoolean = false;
        boolean notViewModelReviewSummited = false;
        java.lang.Boolean viewModelReviewSummitedGetValue = null;
        boolean viewModelOfferwallTypeFailed = false;
        java.lang.String viewModelInviteCashGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelReviewSummited = null;
        boolean viewModelOfferwallTypeSucceeded = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCashGoods = null;
        java.lang.Boolean viewModelIsCashGoodsGetValue = null;
        boolean viewModelIsCashGoodsGetValueBoolean1 = false;
        java.lang.String viewModelReviewTextGetValue = null;
        androidx.lifecycle.LiveData<com.dalrenex.timetable2.v2.offerwall.OfferwallType> viewModelOfferwallType = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReviewText = null;

        // 0x3ff covers all ten bits; each group below tests its own bit together with 0x300 (view
        // model replaced or first bind), e.g. 0x311 = 0x200 | 0x100 | 0x10 | 0x1.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // isSucceeded and goodsName share one group because the title needs both, so a change
            // to either re-reads both values.
            if ((dirtyFlags & 0x311L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSucceeded
                        viewModelIsSucceeded = viewModel.isSucceeded();
                        // read viewModel.goodsName
                        viewModelGoodsName = viewModel.getGoodsName();
                    }
                    // Registering a LiveData in its slot makes its later changes call
                    // onFieldChange with that slot; registering null drops the observer previously
                    // held there.
                    updateLiveDataRegistration(0, viewModelIsSucceeded);
                    updateLiveDataRegistration(4, viewModelGoodsName);


                    if (viewModelIsSucceeded != null) {
                        // read viewModel.isSucceeded.getValue()
                        viewModelIsSucceededGetValue = viewModelIsSucceeded.getValue();
                    }
                    if (viewModelGoodsName != null) {
                        // read viewModel.goodsName.getValue()
                        viewModelGoodsNameGetValue = viewModelGoodsName.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultTime
                        viewModelResultTime = viewModel.getResultTime();
                    }
                    updateLiveDataRegistration(1, viewModelResultTime);


                    if (viewModelResultTime != null) {
                        // read viewModel.resultTime.getValue()
                        viewModelResultTimeGetValue = viewModelResultTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reviewSummited
                        viewModelReviewSummited = viewModel.getReviewSummited();
                    }
                    updateLiveDataRegistration(2, viewModelReviewSummited);


                    // The unboxed flag goes to btnSuccessReview and its negation to
                    // successReviewForm, so the two always receive opposite values; a null
                    // LiveData or value unboxes to false, giving false and true.
                    if (viewModelReviewSummited != null) {
                        // read viewModel.reviewSummited.getValue()
                        viewModelReviewSummitedGetValue = viewModelReviewSummited.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.reviewSummited.getValue())
                    viewModelReviewSummitedGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReviewSummitedGetValue);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.reviewSummited.getValue())
                    notViewModelReviewSummited = !viewModelReviewSummitedGetValueBoolean;
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.offerwallType
                        viewModelOfferwallType = viewModel.getOfferwallType();
                    }
                    updateLiveDataRegistration(3, viewModelOfferwallType);


                    // Both instanceof tests are false when the value is null or of any other type,
                    // so clFail and clSuccess then both get bindVisibility(false); a Success value
                    // sets only the success flag, which also drives ivCongratulation.
                    if (viewModelOfferwallType != null) {
                        // read viewModel.offerwallType.getValue()
                        viewModelOfferwallTypeGetValue = viewModelOfferwallType.getValue();
                    }


                    // read viewModel.offerwallType.getValue() instanceof com.dalrenex.timetable2.v2.offerwall.OfferwallType.Gamble.Failed
                    viewModelOfferwallTypeFailed = viewModelOfferwallTypeGetValue instanceof com.dalrenex.timetable2.v2.offerwall.OfferwallType.Gamble.Failed;


                    // read viewModel.offerwallType.getValue() instanceof com.dalrenex.timetable2.v2.offerwall.OfferwallType.Gamble.Success
                    viewModelOfferwallTypeSucceeded = viewModelOfferwallTypeGetValue instanceof com.dalrenex.timetable2.v2.offerwall.OfferwallType.Gamble.Success;
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inviteCash
                        viewModelInviteCash = viewModel.getInviteCash();
                    }
                    updateLiveDataRegistration(5, viewModelInviteCash);


                    // The label is formatted from gamble_fail_invite with the current inviteCash
                    // value, which is null when the view model or its LiveData is missing;
                    // btnFailInvite's resources supply the string.
                    if (viewModelInviteCash != null) {
                        // read viewModel.inviteCash.getValue()
                        viewModelInviteCashGetValue = viewModelInviteCash.getValue();
                    }


                    // read @string/gamble_fail_invite
                    viewModelInviteCashFailInviteText = btnFailInvite.getResources().getString(R.string.gamble_fail_invite, viewModelInviteCashGetValue);
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCashGoods
                        viewModelIsCashGoods = viewModel.isCashGoods();
                    }
                    updateLiveDataRegistration(6, viewModelIsCashGoods);


                    // The local kept for tvSuccessCoupon ends up holding the negation despite its
                    // name: isCashGoods true yields false, while false or null yields true.
                    if (viewModelIsCashGoods != null) {
                        // read viewModel.isCashGoods.getValue()
                        viewModelIsCashGoodsGetValue = viewModelIsCashGoods.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCashGoods.getValue())
                    viewModelIsCashGoodsGetValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCashGoodsGetValue);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCashGoods.getValue())
                    viewModelIsCashGoodsGetValueBoolean1 = !viewModelIsCashGoodsGetValueBoolean1;
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reviewText
                        viewModelReviewText = viewModel.getReviewText();
                    }
                    updateLiveDataRegistration(7, viewModelReviewText);


                    // This is the same MutableLiveData the inverse listener writes to, so typing
                    // in successReview returns here as a rebind of that field.
                    if (viewModelReviewText != null) {
                        // read viewModel.reviewText.getValue()
                        viewModelReviewTextGetValue = viewModelReviewText.getValue();
                    }
            }
        }
        // Runs only on the first bind: the click listeners, the underline label and the text
        // watcher do not depend on the view model, since each click and each edit reads mViewModel
        // at the moment it happens.
        if ((dirtyFlags & 0x200L) != 0) {

            this.btnFailInvite.setOnClickListener(mCallback28);
            this.btnFailRetry.setOnClickListener(mCallback27);
            this.btnSuccessInvite.setOnClickListener(mCallback26);
            this.btnSuccessReview.setOnClickListener(mCallback25);

            com.dalrenex.timetable2.v2.home.DataBindingAdapter.bindTextUnderline(this.btnSuccessReview, btnSuccessReview.getResources().getString(R.string.gamble_success_submit_complete));
            this.ivClose.setOnClickListener(mCallback22);
            this.reviewConfirm.setOnClickListener(mCallback24);
            // Only the after-text-changed slot is filled, with
            // successReviewandroidTextAttrChanged, so each edit is pushed back into reviewText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.successReview, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, successReviewandroidTextAttrChanged);
            this.tvCashStation.setOnClickListener(mCallback29);
            this.tvSuccessCoupon.setOnClickListener(mCallback23);
        }
        // View updates run only after every value is computed, and each repeats its group's mask,
        // so a pass touches only the views whose inputs changed.
        if ((dirtyFlags & 0x320L) != 0) {

            com.dalrenex.timetable2.v2.home.DataBindingAdapter.bindTextUnderline(this.btnFailInvite, viewModelInviteCashFailInviteText);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.dalrenex.timetable2.v2.home.DataBindingAdapter.bindInvisibility(this.btnSuccessReview, viewModelReviewSummitedGetValueBoolean);
            com.dalrenex.timetable2.v2.home.DataBindingAdapter.bindInvisibility(this.successReviewForm, notViewModelReviewSummited);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.clFail.setVisibility(com.dalrenex.timetable2.v2.home.DataBindingAdapter.bindVisibility(viewModelOfferwallTypeFailed));
            this.clSuccess.setVisibility(com.dalrenex.timetable2.v2.home.DataBindingAdapter.bindVisibility(viewModelOfferwallTypeSucceeded));
            this.ivCongratulation.setVisibility(com.dalrenex.timetable2.v2.home.DataBindingAdapter.bindVisibility(viewModelOfferwallTypeSucceeded));
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so the round trip from the inverse listener does not rewrite the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.successReview, viewModelReviewTextGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResult, viewModelResultTimeGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.dalrenex.timetable2.v2.home.DataBindingAdapter.bindInvisibility(this.tvSuccessCoupon, viewModelIsCashGoodsGetValueBoolean1);
        }
        if ((dirtyFlags & 0x311L) != 0) {

            // The title adapter receives the raw Boolean and String, either of which may be null
            // when the view model or its LiveData is missing.
            com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallBindingAdapter.bindGambleResultOfferwallTitle(this.tvTitle, viewModelIsSucceededGetValue, viewModelGoodsNameGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor; in every case a click made
        // while no view model is set is dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickClose();
                }
                break;
            }
            case 2: {
                com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickCoupon();
                }
                break;
            }
            case 3: {
                com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickSubmit();
                }
                break;
            }
            case 4: {
                com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickReview();
                }
                break;
            }
            case 5: {
                com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickShare();
                }
                break;
            }
            case 6: {
                com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickRetry();
                }
                break;
            }
            case 7: {
                com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickInvite();
                }
                break;
            }
            case 8: {
                com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickToCashStation();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener successReviewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.reviewText.getValue()
            //         is viewModel.reviewText.setValue(successReview text)
            // successReview.getTextString()
            java.lang.String successReviewGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(successReview);
            // localize variables for thread safety
            com.dalrenex.timetable2.v2.offerwall.gamble.GambleResultOfferwallViewModel viewModel = mViewModel;

            // Nothing is written when the view model or its reviewText is null, so edits made
            // before a view model is set remain only in the view.
            if (viewModel != null) {
                // viewModel.reviewText
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReviewText1 = viewModel.getReviewText();

                if (viewModelReviewText1 != null) {
                    // setValue has to run on the main thread, where the text watcher fires; the
                    // resulting change sets 0x80 and rebinds successReview with the same text.
                    viewModelReviewText1.setValue(((java.lang.String) (successReviewGetTextString)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSucceeded
        flag 1 (0x2L): viewModel.resultTime
        flag 2 (0x4L): viewModel.reviewSummited
        flag 3 (0x8L): viewModel.offerwallType
        flag 4 (0x10L): viewModel.goodsName
        flag 5 (0x20L): viewModel.inviteCash
        flag 6 (0x40L): viewModel.isCashGoods
        flag 7 (0x80L): viewModel.reviewText
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): initial binding
    flag mapping end*/
}
