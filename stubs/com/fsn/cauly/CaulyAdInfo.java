// Stand-in for the Cauly SDK ad settings (not the vendor's code): holds what CaulyAdInfoBuilder set.
package com.fsn.cauly;

public class CaulyAdInfo {

    final String appCode;
    final String effect;
    final boolean enableLock;
    final int reloadInterval;
    final boolean dynamicReloadInterval;
    final String bannerHeight;
    final int bannerWidthDp;
    final int bannerHeightDp;

    CaulyAdInfo(CaulyAdInfoBuilder builder) {
        appCode = builder.appCode;
        effect = builder.effect;
        enableLock = builder.enableLock;
        reloadInterval = builder.reloadInterval;
        dynamicReloadInterval = builder.dynamicReloadInterval;
        bannerHeight = builder.bannerHeight;
        bannerWidthDp = builder.bannerWidthDp;
        bannerHeightDp = builder.bannerHeightDp;
    }
}
