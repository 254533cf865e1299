/*
 * Gives the news fragment layout typed access to its views, including two copies of the drawer
 * banner include. The static tables give each view a slot in an 80-entry array that `mapBindings`
 * fills. The private constructor casts each slot into the matching superclass field. A long
 * bitmask of dirty flags, read and written under `synchronized(this)`, records pending work: 0x1
 * and 0x2 for changes in the second and first banner, 0x8 for a full invalidation.
 * `executeBindings` clears the mask and then runs the pending bindings of both banners.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class FragmentNewsBindingImpl extends FragmentNewsBinding {

    /**
     * Describes the included layouts for `mapBindings`; null in layouts that have none.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 80 is the length of the bindings array: slot 0 is the root `CoordinatorLayout`, slots 1
        // to 3 are tagged views and includes, and slots 4 to 79 come from `sViewsWithIds` below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(80);
        // Inside the view in slot 1 the same banner layout is included twice. The two entries
        // share a layout name and resource, so only their target slots, 2 and 3, tell them apart.
        sIncludes.setIncludes(1, 
            new String[] {"include_news_drawer_banner", "include_news_drawer_banner"},
            new int[] {2, 3},
            new int[] { com.dalrenex.timetable2.R.layout.include_news_drawer_banner, com.dalrenex.timetable2.R.layout.include_news_drawer_banner});
        // Maps each view id that is reached only by id to its slot; `mapBindings` looks each id up
        // while walking the tree and stores the view at that index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 4);
        sViewsWithIds.put(R.id.ivUserProfileImg, 5);
        sViewsWithIds.put(R.id.tvNickName, 6);
        sViewsWithIds.put(R.id.tvPoint, 7);
        sViewsWithIds.put(R.id.ivTimeStamp, 8);
        sViewsWithIds.put(R.id.ivChangeBackground, 9);
        sViewsWithIds.put(R.id.ivClose, 10);
        sViewsWithIds.put(R.id.ivFavoriteCall, 11);
        sViewsWithIds.put(R.id.ivFavoriteCamera, 12);
        sViewsWithIds.put(R.id.ivFavoriteGallery, 13);
        sViewsWithIds.put(R.id.ivFavoriteBrowser, 14);
        sViewsWithIds.put(R.id.rvFavorite, 15);
        sViewsWithIds.put(R.id.ivFavoriteAdd, 16);
        sViewsWithIds.put(R.id.hsMenu, 17);
        sViewsWithIds.put(R.id.llMenu, 18);
        sViewsWithIds.put(R.id.ibDropDown, 19);
        sViewsWithIds.put(R.id.rvMenu, 20);
        sViewsWithIds.put(R.id.viewSearchMoreTopDim, 21);
        sViewsWithIds.put(R.id.tooltip, 22);
        sViewsWithIds.put(R.id.llSearchBrowser, 23);
        sViewsWithIds.put(R.id.ivSearchBrowser, 24);
        sViewsWithIds.put(R.id.tvSearch, 25);
        sViewsWithIds.put(R.id.ivSearchQr, 26);
        sViewsWithIds.put(R.id.nsContent, 27);
        sViewsWithIds.put(R.id.aflAdPopcornNativeAd, 28);
        sViewsWithIds.put(R.id.adPopcornNativeAd, 29);
        sViewsWithIds.put(R.id.adFitNativeAdView, 30);
        sViewsWithIds.put(R.id.listType1, 31);
        sViewsWithIds.put(R.id.imageType1, 32);
        sViewsWithIds.put(R.id.groupWeatherPermission, 33);
        sViewsWithIds.put(R.id.imgNoWeather, 34);
        sViewsWithIds.put(R.id.txtPermissionTitle, 35);
        sViewsWithIds.put(R.id.btnSetting, 36);
        sViewsWithIds.put(R.id.liCaptureLayout, 37);
        sViewsWithIds.put(R.id.cl_weather_parent, 38);
        sViewsWithIds.put(R.id.iv_weather_icon, 39);
        sViewsWithIds.put(R.id.tv_weather_now_temp, 40);
        sViewsWithIds.put(R.id.tv_weather_now_temp_unit, 41);
        sViewsWithIds.put(R.id.tv_location, 42);
        sViewsWithIds.put(R.id.tv_compare_yesterday, 43);
        sViewsWithIds.put(R.id.tv_min, 44);
        sViewsWithIds.put(R.id.tv_min_temp, 45);
        sViewsWithIds.put(R.id.tv_min_temp_unit, 46);
        sViewsWithIds.put(R.id.tv_max, 47);
        sViewsWithIds.put(R.id.tv_max_temp, 48);
        sViewsWithIds.put(R.id.tv_max_temp_unit, 49);
        sViewsWithIds.put(R.id.cl_dust_parent, 50);
        sViewsWithIds.put(R.id.tv_fine_dust, 51);
        sViewsWithIds.put(R.id.fl_fine_dust, 52);
        sViewsWithIds.put(R.id.tv_ultrafine_dust, 53);
        sViewsWithIds.put(R.id.fl_ultrafine_dust, 54);
        sViewsWithIds.put(R.id.llWeather, 55);
        sViewsWithIds.put(R.id.llRefresh, 56);
        sViewsWithIds.put(R.id.llShare, 57);
        sViewsWithIds.put(R.id.wvPopular, 58);
        sViewsWithIds.put(R.id.listType2, 59);
        sViewsWithIds.put(R.id.imageType2, 60);
        sViewsWithIds.put(R.id.listType3, 61);
        sViewsWithIds.put(R.id.imageType3, 62);
        sViewsWithIds.put(R.id.listType4, 63);
        sViewsWithIds.put(R.id.imageType4, 64);
        sViewsWithIds.put(R.id.imageType5, 65);
        sViewsWithIds.put(R.id.listType5, 66);
        sViewsWithIds.put(R.id.ivScrollUp, 67);
        sViewsWithIds.put(R.id.ctSearchMore, 68);
        sViewsWithIds.put(R.id.ivSearchGoogle, 69);
        sViewsWithIds.put(R.id.tvSearchGoogle, 70);
        sViewsWithIds.put(R.id.ivSearchNaver, 71);
        sViewsWithIds.put(R.id.tvSearchNaver, 72);
        sViewsWithIds.put(R.id.ivSearchYoutube, 73);
        sViewsWithIds.put(R.id.tvSearchYoutube, 74);
        sViewsWithIds.put(R.id.ivSearchCoupang, 75);
        sViewsWithIds.put(R.id.tvSearchCoupang, 76);
        sViewsWithIds.put(R.id.viewSearchMoreBottomDim, 77);
        sViewsWithIds.put(R.id.progressBarLayout, 78);
        // Slot 79 is the highest index used, which is why the array size above is 80.
        sViewsWithIds.put(R.id.progressBar, 79);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * `mapBindings` walks `root` once and returns the filled 80-slot array, which the private
     * constructor then unpacks.
     */
    public FragmentNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
    }
    private FragmentNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: the two banner bindings, numbered 0 and 1 in
        // `onFieldChange`. Each argument's position must match the superclass constructor's
        // parameter order, and each index must match a slot from the tables above. Swapping two
        // indices would put the wrong view into a field, and a type mismatch fails the cast with
        // `ClassCastException`.
        super(bindingComponent, root, 2
            , (com.kakao.adfit.ads.na.AdFitBizBoardAdTemplateLayout) bindings[30]
            , (com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd) bindings[29]
            , (com.dalrenex.timetable2.v2.ads.AdFrameLayout) bindings[28]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.Button) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (android.widget.FrameLayout) bindings[52]
            , (android.widget.FrameLayout) bindings[54]
            , (androidx.constraintlayout.widget.Group) bindings[33]
            , (android.widget.HorizontalScrollView) bindings[17]
            , (android.widget.ImageButton) bindings[19]
            , (com.dalrenex.timetable2.v2.lockscreen.news.NewsImageTypeView) bindings[32]
            , (com.dalrenex.timetable2.v2.lockscreen.news.NewsImageTypeView) bindings[60]
            , (com.dalrenex.timetable2.v2.lockscreen.news.NewsImageTypeView) bindings[62]
            , (com.dalrenex.timetable2.v2.lockscreen.news.NewsImageTypeView) bindings[64]
            , (com.dalrenex.timetable2.v2.lockscreen.news.NewsImageTypeView) bindings[65]
            , (android.widget.ImageView) bindings[34]
            , (com.dalrenex.timetable2.databinding.IncludeNewsDrawerBannerBinding) bindings[2]
            , (com.dalrenex.timetable2.databinding.IncludeNewsDrawerBannerBinding) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[37]
            , (com.dalrenex.timetable2.v2.lockscreen.news.NewsListTypeView) bindings[31]
            , (com.dalrenex.timetable2.v2.lockscreen.news.NewsListTypeView) bindings[59]
            , (com.dalrenex.timetable2.v2.lockscreen.news.NewsListTypeView) bindings[61]
            , (com.dalrenex.timetable2.v2.lockscreen.news.NewsListTypeView) bindings[63]
            , (com.dalrenex.timetable2.v2.lockscreen.news.NewsListTypeView) bindings[66]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[55]
            , (androidx.core.widget.NestedScrollView) bindings[27]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[79]
            , (android.widget.RelativeLayout) bindings[78]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.dalrenex.timetable2.v2.view.CustomTooltipView) bindings[22]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[77]
            , (android.view.View) bindings[21]
            , (com.dalrenex.timetable2.util.ui.SchemeWebView) bindings[58]
            );
        // Registers this object as the containing binding of each banner, so their rebinds are
        // driven through this binding rather than scheduled on their own.
        setContainedBinding(this.incAdBannerMiddle);
        setContainedBinding(this.incAdBannerMiddleSecond);
        // The tag only let `mapBindings` locate the view; it is cleared so the view's tag is free
        // again.
        this.llNsContent.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that binding lookups on that root return this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass; the constructor relies on
        // this for the views' initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x8 alone stands for "everything". Any
                // bits already set are not needed once this bit is set.
                mDirtyFlags = 0x8L;
        }
        // The banners keep their own dirty state, so they are invalidated explicitly. This happens
        // after the lock is released, so the child calls never run while this object is locked.
        incAdBannerMiddle.invalidateAll();
        incAdBannerMiddleSecond.invalidateAll();
        // Schedules a rebind instead of calling `executeBindings` directly, so several
        // invalidations before the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incAdBannerMiddle.hasPendingBindings()) {
            return true;
        }
        if (incAdBannerMiddleSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 42 is routed to `setViewModel`. Any other id leaves the value untouched and
        // returns false, so a caller can tell the variable was not accepted. A value of the wrong
        // type fails the cast below with `ClassCastException`; null is allowed.
        boolean variableSet = true;
        if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.lockscreen.news.NewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.lockscreen.news.NewsViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to both banners, so observation in the includes follows
        // the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        incAdBannerMiddle.setLifecycleOwner(lifecycleOwner);
        incAdBannerMiddleSecond.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncAdBannerMiddleSecond((com.dalrenex.timetable2.databinding.IncludeNewsDrawerBannerBinding) object, fieldId);
            case 1 :
                return onChangeIncAdBannerMiddle((com.dalrenex.timetable2.databinding.IncludeNewsDrawerBannerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncAdBannerMiddleSecond(com.dalrenex.timetable2.databinding.IncludeNewsDrawerBannerBinding IncAdBannerMiddleSecond, int fieldId) {
        // `fieldId` 0 means the included binding changed as a whole; changes to any other field
        // are ignored and reported as false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 belongs to the second banner and is OR'd in, so other pending bits
                    // are kept.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncAdBannerMiddle(com.dalrenex.timetable2.databinding.IncludeNewsDrawerBannerBinding IncAdBannerMiddle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 belongs to the first banner; for example, a mask of 0x1 becomes 0x3
                    // after this.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(incAdBannerMiddle);
        executeBindingsOn(incAdBannerMiddleSecond);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
