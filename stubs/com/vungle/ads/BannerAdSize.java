// Stand-in for the Vungle (Liftoff) SDK banner size (not the vendor's code).
package com.vungle.ads;

public class BannerAdSize {

    public static final BannerAdSize BANNER = new BannerAdSize(320, 50);

    private final int width;
    private final int height;

    public BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
