/*
 * Concrete binding for fragment_quiz that keeps its views in step with three variables through a
 * dirty-flag bitmask. Each setter stores its value, sets one bit under the object lock and
 * requests a rebind. executeBindings later takes and clears all the bits at once, then updates
 * only the views whose bit or the full-rebind bit 0x10 is set. The cash text is the remaining-cash
 * string formatted into a string resource, and the title text comes from the live broadcast's
 * getTitle. The thumbnail's single click listener leads through _internalCallbackOnClick to the
 * fragment.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class FragmentQuizBindingImpl extends FragmentQuizBinding implements com.dalrenex.timetable2.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts that need bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 23 of the array filled by mapBindings; slots 0 to 3 are the
        // root and the three views that carry expressions, which are not listed in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nsView, 4);
        sViewsWithIds.put(R.id.ivQuizBanner, 5);
        sViewsWithIds.put(R.id.liNotificationAllowance, 6);
        sViewsWithIds.put(R.id.tvNotificationAllowance, 7);
        sViewsWithIds.put(R.id.clTimer, 8);
        sViewsWithIds.put(R.id.tvTimerText, 9);
        sViewsWithIds.put(R.id.tvTimer, 10);
        sViewsWithIds.put(R.id.ctBroadcastLayout, 11);
        sViewsWithIds.put(R.id.tvBroadcastSoon, 12);
        sViewsWithIds.put(R.id.tvBroadcastPast, 13);
        sViewsWithIds.put(R.id.groupOneBroadCast, 14);
        sViewsWithIds.put(R.id.cvBroadcastContent, 15);
        sViewsWithIds.put(R.id.ctBroadcastTitleCashInfo, 16);
        sViewsWithIds.put(R.id.ivBroadcastLiveIcon, 17);
        sViewsWithIds.put(R.id.ivVideoStartIcon, 18);
        sViewsWithIds.put(R.id.rvMultipleBroadcast, 19);
        sViewsWithIds.put(R.id.lvQuizList, 20);
        sViewsWithIds.put(R.id.llNoItem, 21);
        sViewsWithIds.put(R.id.flTopMove, 22);
        sViewsWithIds.put(R.id.viewBottomBanner, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public FragmentQuizBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the length of the bindings array, slots 0 to 23; a new view in the table needs a
        // larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type that the base constructor expects at that position, for
        // example slot 8 to clTimer and slot 1 to ivBroadcastThumbnail; the local field count is 0
        // because onFieldChange observes nothing.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.dalrenex.timetable2.v2.ads.MediationAdsBannerView) bindings[23]
            );
        // Clears the layout tags on the thumbnail, the root and the two text views after
        // mapBindings has located them.
        this.ivBroadcastThumbnail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBroadcastRemainCash.setTag(null);
        this.tvBroadcastTitle.setTag(null);
        // Links this binding to the root view, so a later bind or lookup on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback21 = new com.dalrenex.timetable2.generated.callback.OnClickListener(this, 1);
        // Ends construction with a full rebind, so the first executeBindings attaches the listener
        // and sets both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is included in every mask that executeBindings
                // tests (0x11, 0x14 and 0x10), so all three update blocks run anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the setters use, so a bit set from another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setLbRemainCash((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setFragment((com.dalrenex.timetable2.v2.quiz.fragment.QuizFragment) variable);
        }
        else if (15 == variableId) {
            setCurrentLiveBroadcast((com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData) variable);
        }
        else if (29 == variableId) {
            setLbTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLbRemainCash(@Nullable java.lang.String LbRemainCash) {
        this.mLbRemainCash = LbRemainCash;
        synchronized(this) {
            // Bit 0x1 selects the cash block; notifyPropertyChanged(28) informs property
            // listeners, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.dalrenex.timetable2.v2.quiz.fragment.QuizFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 is not tested in executeBindings, because the fragment is read only when the
            // click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setCurrentLiveBroadcast(@Nullable com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData CurrentLiveBroadcast) {
        this.mCurrentLiveBroadcast = CurrentLiveBroadcast;
        synchronized(this) {
            // Bit 0x4 selects the title block through mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setLbTitle(@Nullable java.lang.String LbTitle) {
        this.mLbTitle = LbTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them under the lock, so a setter that runs during the rest
        // of this method sets a fresh bit for the next pass instead of having it cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read into locals once, so both text updates in this pass use the same
        // values.
        java.lang.String lbRemainCash = mLbRemainCash;
        java.lang.String currentLiveBroadcastRemainCashGetResourcesGetStringRTldxacbandroidStringLivebroadcastLiveTitleCashInfolbRemainCash = null;
        com.dalrenex.timetable2.v2.quiz.fragment.QuizFragment fragment = mFragment;
        com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData currentLiveBroadcast = mCurrentLiveBroadcast;
        java.lang.String currentLiveBroadcastTitle = null;

        // Mask 0x11 runs when lbRemainCash changed (0x1) or on a full rebind (0x10); lbRemainCash
        // is passed as the format argument of the cash info string.
        if ((dirtyFlags & 0x11L) != 0) {

                    currentLiveBroadcastRemainCashGetResourcesGetStringRTldxacbandroidStringLivebroadcastLiveTitleCashInfolbRemainCash = tvBroadcastRemainCash.getResources().getString(R.string.livebroadcast_live_title_cash_info, lbRemainCash);
        }
        if ((dirtyFlags & 0x14L) != 0) {



                // When there is no broadcast, the title stays null and is passed to setText that
                // way.
                if (currentLiveBroadcast != null) {
                    // read currentLiveBroadcast.title
                    currentLiveBroadcastTitle = currentLiveBroadcast.getTitle();
            }
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivBroadcastThumbnail.setOnClickListener(mCallback21);
        }
        // Example: after setLbRemainCash alone the flags are 0x1, so 0x1 & 0x11 is nonzero and the
        // cash text updates, while 0x1 & 0x14 is zero and the title is not touched.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBroadcastRemainCash, currentLiveBroadcastRemainCashGetResourcesGetStringRTldxacbandroidStringLivebroadcastLiveTitleCashInfolbRemainCash);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBroadcastTitle, currentLiveBroadcastTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dalrenex.timetable2.v2.quiz.fragment.QuizFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // Reads the fields at click time rather than the values from the last rebind, so a setter
        // that ran just before the click already applies.
        com.dalrenex.timetable2.v2.livebroadcast.model.LiveBroadcastCurrentData currentLiveBroadcast = mCurrentLiveBroadcast;



        // A click is ignored while no fragment is set; the broadcast is not checked and may be
        // passed as null.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.startBroadcastActivity(currentLiveBroadcast);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lbRemainCash
        flag 1 (0x2L): fragment
        flag 2 (0x4L): currentLiveBroadcast
        flag 4 (0x10L): full rebind
    flag mapping end*/
}
