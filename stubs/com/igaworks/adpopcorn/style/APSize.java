// Stand-in for the AdPopcorn offerwall size value (not the vendor's code): a width and height in dp.
package com.igaworks.adpopcorn.style;

public class APSize {

    public final int width;
    public final int height;

    public APSize(int width, int height) {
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
