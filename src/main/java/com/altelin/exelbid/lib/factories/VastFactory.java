/*
 * Builds VastAdManager objects through one replaceable static instance. Both static create methods
 * delegate to instance.internalCreate, and the one-argument form passes true for isScreen.
 */
package com.altelin.exelbid.lib.factories;

import android.content.Context;

import com.altelin.exelbid.lib.vast.VastAdManager;

public class VastFactory {
    protected static VastFactory instance = new VastFactory();

    
    public static VastAdManager create(Context context){
        return instance.internalCreate(context, true);
    }

    
    public VastAdManager internalCreate(Context context, boolean isScreen){
        return new VastAdManager(context, isScreen);
    }

    public static VastAdManager create(Context context, boolean isScreen){
        return instance.internalCreate(context, isScreen);
    }

}
