// Stand-in for the Channel SDK's repackaged Glide 3 disk cache kinds (not the library's code), each the
// Glide 4 strategy that keeps the same images: RESULT, the transformed image, is Glide 4's RESOURCE.
package com.dordavel.com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL),
    NONE(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE),
    SOURCE(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA),
    RESULT(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);

    public final com.bumptech.glide.load.engine.DiskCacheStrategy glideStrategy;

    DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy glideStrategy) {
        this.glideStrategy = glideStrategy;
    }
}
