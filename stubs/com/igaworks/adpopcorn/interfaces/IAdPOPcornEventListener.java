// Stand-in for the AdPopcorn offerwall event listener (not the vendor's code).
package com.igaworks.adpopcorn.interfaces;

public interface IAdPOPcornEventListener {
    void OnAgreePrivacy();

    void OnDisagreePrivacy();

    void OnClosedOfferWallPage();
}
