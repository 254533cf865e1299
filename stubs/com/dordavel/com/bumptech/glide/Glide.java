// Stand-in for the Channel SDK's repackaged Glide 3 (not the library's code), written from
// ProfileLayout's calls: the requests are made with the Glide 4 that the app itself uses.
package com.dordavel.com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(com.bumptech.glide.Glide.with(context));
    }
}
