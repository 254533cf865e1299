// Stand-in for the ironSource mediation SDK ad info (not the vendor's code): the network and precision the app reads.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {

    private final String adNetwork;
    private final String precision;

    public AdInfo(String adNetwork, String precision) {
        this.adNetwork = adNetwork;
        this.precision = precision;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getPrecision() {
        return precision;
    }
}
