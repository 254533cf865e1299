// Stand-in for the Cauly SDK settings builder (not the vendor's code).
package com.fsn.cauly;

public class CaulyAdInfoBuilder {

    final String appCode;
    String effect;
    boolean enableLock;
    int reloadInterval;
    boolean dynamicReloadInterval;
    String bannerHeight;
    int bannerWidthDp;
    int bannerHeightDp;

    public CaulyAdInfoBuilder(String appCode) {
        this.appCode = appCode;
    }

    public CaulyAdInfoBuilder effect(String effect) {
        this.effect = effect;
        return this;
    }

    public CaulyAdInfoBuilder enableLock(boolean enableLock) {
        this.enableLock = enableLock;
        return this;
    }

    public CaulyAdInfoBuilder reloadInterval(int seconds) {
        this.reloadInterval = seconds;
        return this;
    }

    public CaulyAdInfoBuilder dynamicReloadInterval(boolean dynamic) {
        this.dynamicReloadInterval = dynamic;
        return this;
    }

    public CaulyAdInfoBuilder bannerHeight(String bannerHeight) {
        this.bannerHeight = bannerHeight;
        return this;
    }

    public CaulyAdInfoBuilder setBannerSize(int widthDp, int heightDp) {
        this.bannerWidthDp = widthDp;
        this.bannerHeightDp = heightDp;
        return this;
    }

    public CaulyAdInfo build() {
        return new CaulyAdInfo(this);
    }
}
