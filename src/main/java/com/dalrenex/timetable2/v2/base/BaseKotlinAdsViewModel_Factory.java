/*
 * Supplies BaseKotlinAdsViewModel instances to dependency injection through one shared factory
 * object; get, provideInstance and newBaseKotlinAdsViewModel each build a fresh view model with
 * the no-argument constructor.
 */
package com.dalrenex.timetable2.v2.base;

import dagger.internal.Factory;

public final class BaseKotlinAdsViewModel_Factory implements Factory<BaseKotlinAdsViewModel> {

    /**
     * Held once, since the factory has no state of its own.
     */
    private static final BaseKotlinAdsViewModel_Factory INSTANCE = new BaseKotlinAdsViewModel_Factory();

    @Override
    public BaseKotlinAdsViewModel get() {
        // Returns a new model on every call; nothing is cached.
        return provideInstance();
    }

    public static BaseKotlinAdsViewModel provideInstance() {
        return new BaseKotlinAdsViewModel();
    }

    /** Creates a factory for {@link BaseKotlinAdsViewModel}. */
    public static BaseKotlinAdsViewModel_Factory create() {
        return INSTANCE;
    }

    /** Creates an instance of {@link BaseKotlinAdsViewModel}. */
    public static BaseKotlinAdsViewModel newBaseKotlinAdsViewModel() {
        return new BaseKotlinAdsViewModel();
    }
}
