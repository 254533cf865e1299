// Stand-in for AppLovin MAX's loaded ad (not the vendor's code): the network that served it.
package com.applovin.mediation;

public interface MaxAd {

    String getNetworkName();
}
