// Stand-in for the Channel SDK's repackaged Glide 3 request manager (not the library's code): starts an
// image request on the app's Glide 4.
package com.dordavel.com.bumptech.glide;

public class RequestManager {
    private final com.bumptech.glide.RequestManager glide;

    RequestManager(com.bumptech.glide.RequestManager glide) {
        this.glide = glide;
    }

    public DrawableRequestBuilder load(String url) {
        return new DrawableRequestBuilder(glide.load(url));
    }
}
