// Stand-in for Audience Network's Ad (not the vendor's code): what every ad unit answers.
package com.facebook.ads;

public interface Ad {

    String getPlacementId();

    void destroy();
}
