package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

/**
 * Concrete binding for the lock-screen fragment; the view fields it fills, such as
 * incTodoSlidingContent and llcontent, are inherited from its superclass.
 */
public class FragmentLockscreenBindingImpl extends FragmentLockscreenBinding {

    /**
     * Describes the single include: which slot holds the parent view, which slot the included
     * binding occupies, and which layout resource it comes from. mapBindings reads it while
     * walking the tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 92 is the slot count: 0 is the root, 1 the include's parent, 2 the included binding, and
        // 3 through 91 the 89 views listed in sViewsWithIds. The size passed to mapBindings in the
        // public constructor must match it.
        sIncludes = new ViewDataBinding.IncludedLayouts(92);
        // Under the view in slot 1, the include tagged content_lockscreen_todo_sliding is inflated
        // from R.layout.content_lockscreen_todo_sliding. Its binding object, not a plain View, is
        // stored in slot 2.
        sIncludes.setIncludes(1,
                new String[] {"content_lockscreen_todo_sliding"},
                new int[] {2},
                new int[] {R.layout.content_lockscreen_todo_sliding});
        // Maps a view's resource id to its slot so mapBindings can place views it finds only by
        // id; a view whose id is absent here gets no slot. Numbering starts at 3 because slots 0
        // to 2 are taken by the root, the include's parent and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clLockscreenCash, 3);
        sViewsWithIds.put(R.id.tvLockscreenCash, 4);
        sViewsWithIds.put(R.id.ivLockScreenCash, 5);
        sViewsWithIds.put(R.id.clTopTooltip, 6);
        sViewsWithIds.put(R.id.tvLuckyBoxBadgeCount, 7);
        sViewsWithIds.put(R.id.ivLuckyBoxNewBadge, 8);
        sViewsWithIds.put(R.id.ivLuckyBox, 9);
        sViewsWithIds.put(R.id.tvLuckyBox, 10);
        sViewsWithIds.put(R.id.tvLuckyBoxAdTimer, 11);
        sViewsWithIds.put(R.id.clLuckyBoxTooltip, 12);
        sViewsWithIds.put(R.id.ivLuckyBoxTooltipTail, 13);
        sViewsWithIds.put(R.id.liLuckyBoxTooltip, 14);
        sViewsWithIds.put(R.id.ivCloseLuckyBoxTooltip, 15);
        sViewsWithIds.put(R.id.ivMemo, 16);
        sViewsWithIds.put(R.id.tvMemo, 17);
        sViewsWithIds.put(R.id.ivStatistic, 18);
        sViewsWithIds.put(R.id.tvStatistic, 19);
        sViewsWithIds.put(R.id.ivCollectPoint, 20);
        sViewsWithIds.put(R.id.tvCollectPoint, 21);
        sViewsWithIds.put(R.id.ivCollectPointTooltipTail, 22);
        sViewsWithIds.put(R.id.clCollectPointTooltip, 23);
        sViewsWithIds.put(R.id.llCollectPointTooltip, 24);
        sViewsWithIds.put(R.id.tvCollectPointTooltip, 25);
        sViewsWithIds.put(R.id.ivCloseCollectPointTooltip, 26);
        sViewsWithIds.put(R.id.llLocking, 27);
        sViewsWithIds.put(R.id.ivUnlocking, 28);
        sViewsWithIds.put(R.id.tvLockScreenTime, 29);
        sViewsWithIds.put(R.id.tvLockScreenDate, 30);
        sViewsWithIds.put(R.id.viewDateDivider, 31);
        sViewsWithIds.put(R.id.clWeather, 32);
        sViewsWithIds.put(R.id.groupWeather, 33);
        sViewsWithIds.put(R.id.tvTemperature, 34);
        sViewsWithIds.put(R.id.ivWeather, 35);
        sViewsWithIds.put(R.id.tvWeatherText, 36);
        sViewsWithIds.put(R.id.ivFineDust, 37);
        sViewsWithIds.put(R.id.viewWeather, 38);
        sViewsWithIds.put(R.id.groupNoWeather, 39);
        sViewsWithIds.put(R.id.tvNoWeather, 40);
        sViewsWithIds.put(R.id.ivNoWeatherMore, 41);
        sViewsWithIds.put(R.id.viewNoWeather, 42);
        sViewsWithIds.put(R.id.liQuizNotificationAllowance, 43);
        sViewsWithIds.put(R.id.ivQuizNotificationAllowance, 44);
        sViewsWithIds.put(R.id.ivCloseQuizNotificationAllowance, 45);
        sViewsWithIds.put(R.id.clNews, 46);
        sViewsWithIds.put(R.id.tvNewsTitle, 47);
        sViewsWithIds.put(R.id.tvNews, 48);
        sViewsWithIds.put(R.id.ivNewsMore, 49);
        sViewsWithIds.put(R.id.liSlide, 50);
        sViewsWithIds.put(R.id.avlivLockScreenActProgress, 51);
        sViewsWithIds.put(R.id.clRemainingTime, 52);
        sViewsWithIds.put(R.id.tvLockingRemainingTime, 53);
        sViewsWithIds.put(R.id.clRemainingTimeTooltip, 54);
        sViewsWithIds.put(R.id.llRemainingTimeTooltip, 55);
        sViewsWithIds.put(R.id.ivRemainingTimeTooltipIcon, 56);
        sViewsWithIds.put(R.id.tvRemainingTimeTooltip, 57);
        sViewsWithIds.put(R.id.ivCloseRemainingTimeTooltip, 58);
        sViewsWithIds.put(R.id.ivRemainingTimeTooltipTail, 59);
        sViewsWithIds.put(R.id.clLavHourglass, 60);
        sViewsWithIds.put(R.id.lavFallingSand, 61);
        sViewsWithIds.put(R.id.lavMinus10Seconds, 62);
        sViewsWithIds.put(R.id.lavHourglass, 63);
        sViewsWithIds.put(R.id.tvRemainingTimeTitle, 64);
        sViewsWithIds.put(R.id.tvRemainingTime, 65);
        sViewsWithIds.put(R.id.ivBoxCash, 66);
        sViewsWithIds.put(R.id.viewBoxCash, 67);
        sViewsWithIds.put(R.id.ivBoxQuiz, 68);
        sViewsWithIds.put(R.id.ivBoosterFlame, 69);
        sViewsWithIds.put(R.id.tvAvailableCash, 70);
        sViewsWithIds.put(R.id.tvBadgeMultiple, 71);
        sViewsWithIds.put(R.id.llBooster, 72);
        sViewsWithIds.put(R.id.tvBoosterNotice, 73);
        sViewsWithIds.put(R.id.lavCashLottie, 74);
        sViewsWithIds.put(R.id.lavCashLottie1, 75);
        sViewsWithIds.put(R.id.lavCashLottie2, 76);
        sViewsWithIds.put(R.id.rlTodoContent, 77);
        sViewsWithIds.put(R.id.sdSlideDrawer, 78);
        sViewsWithIds.put(R.id.rlTodoTitleLayout, 79);
        sViewsWithIds.put(R.id.rlTodoTitleContent, 80);
        sViewsWithIds.put(R.id.ivTodoCalendarIcon, 81);
        sViewsWithIds.put(R.id.tvTodoTitle, 82);
        sViewsWithIds.put(R.id.ibTodoAdd, 83);
        sViewsWithIds.put(R.id.clTodoAddGuideLayout, 84);
        sViewsWithIds.put(R.id.rlTodoAddGuideTextLayout, 85);
        sViewsWithIds.put(R.id.buttonTodoAdd, 86);
        sViewsWithIds.put(R.id.rlTodoCompleteGuideLayout, 87);
        sViewsWithIds.put(R.id.rlTodoCompleteGuideTextLayout, 88);
        sViewsWithIds.put(R.id.tvTodoCompleteGuide, 89);
        sViewsWithIds.put(R.id.ivTodoCompleteGuideGone, 90);
        sViewsWithIds.put(R.id.viewBanner, 91);
    }
    /**
     * Root ConstraintLayout taken from slot 0; it is held so its marker tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0 (0x1) marks a change reported by the included binding, and bit 1 (0x2) marks a full
     * invalidation. Starting at -1 sets every bit, so the binding counts as pending until the
     * first executeBindings. Every later read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Used when the layout is bound: mapBindings walks root using sIncludes and sViewsWithIds, and
     * returns the 92-slot array that the private constructor unpacks.
     */
    public FragmentLockscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 92, sIncludes, sViewsWithIds));
    }
    private FragmentLockscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields, matching the single case in
        // onFieldChange. Each cast takes the slot assigned above; for example, bindings[51] is the
        // view with id avlivLockScreenActProgress and bindings[2] is the included binding. A slot
        // holding a view of another type fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (com.wang.avi.AVLoadingIndicatorView) bindings[51]
            , (android.widget.Button) bindings[86]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[84]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.Group) bindings[39]
            , (androidx.constraintlayout.widget.Group) bindings[33]
            , (android.widget.ImageButton) bindings[83]
            , (com.dalrenex.timetable2.databinding.ContentLockscreenTodoSlidingBinding) bindings[2]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageButton) bindings[90]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[35]
            , (com.airbnb.lottie.LottieAnimationView) bindings[74]
            , (com.airbnb.lottie.LottieAnimationView) bindings[75]
            , (com.airbnb.lottie.LottieAnimationView) bindings[76]
            , (com.airbnb.lottie.LottieAnimationView) bindings[61]
            , (com.airbnb.lottie.LottieAnimationView) bindings[63]
            , (com.airbnb.lottie.LottieAnimationView) bindings[62]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[85]
            , (android.widget.RelativeLayout) bindings[87]
            , (android.widget.RelativeLayout) bindings[88]
            , (android.widget.RelativeLayout) bindings[77]
            , (android.widget.RelativeLayout) bindings[80]
            , (android.widget.RelativeLayout) bindings[79]
            , (android.widget.SlidingDrawer) bindings[78]
            , (android.widget.TextView) bindings[70]
            , (com.dalrenex.timetable2.util.OutLineTextView) bindings[71]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[91]
            , (android.view.View) bindings[67]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[38]
            );
        // Marks the included binding as contained by this one, so a rebind it requests is routed
        // here and then carried out through executeBindingsOn in executeBindings.
        setContainedBinding(this.incTodoSlidingContent);
        // Clears the marker tag that mapBindings used to find this view, leaving the tag free; the
        // root's tag is cleared the same way two lines below.
        this.llcontent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, so a later bind or lookup on that view returns
        // this instance instead of mapping the tree again.
        setRootTag(root);
        // Sets the full-invalidation bit and requests a rebind, so the first pass runs even though
        // nothing has changed yet.
        invalidateAll();
    }

    /**
     * Marks this binding dirty and invalidates the include too, because the include keeps its own
     * flags apart from these; then asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x2 alone means everything must be rebound, and
                // executeBindings does the same work for any non-zero value, so a pending 0x1
                // needs no separate bit.
                mDirtyFlags = 0x2L;
        }
        incTodoSlidingContent.invalidateAll();
        // Schedules executeBindings; the request is made after the lock is released.
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own bits are non-zero, and otherwise defers to the
     * include. For example, right after executeBindings clears 0x3 to 0, the answer depends only
     * on the include.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include keeps its own dirty flags, so it is asked separately and outside this
        // object's lock.
        if (incTodoSlidingContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forwards the same owner to the include, so the included layout observes on the same
     * lifecycle as this one; without this call the include would not receive the owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incTodoSlidingContent.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Receives the slot of an observed field. Slot 0 is the included binding; any other slot is
     * ignored and reported as no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncTodoSlidingContent((com.dalrenex.timetable2.databinding.ContentLockscreenTodoSlidingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncTodoSlidingContent(com.dalrenex.timetable2.databinding.ContentLockscreenTodoSlidingBinding IncTodoSlidingContent, int fieldId) {
        // Only field id 0 sets the dirty bit; other ids return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in 0x1 so a pending full invalidation is kept; for example, 0x2 becomes
                    // 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags under the lock before doing any work, so a change that arrives during the
     * pass sets a bit again and stays pending for the next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this pass; this is the only work
        // done here.
        executeBindingsOn(incTodoSlidingContent);
    }

    /**
     * Accepts any variable id and value and returns true; nothing is stored or read in this class.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    /* flag mapping
        flag 0 (0x1L): incTodoSlidingContent
        flag 1 (0x2L): null
        flag mapping end*/
}
