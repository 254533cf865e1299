/*
 * Declares two callbacks: one with no arguments, and one taking a campaign key, title and reward
 * as strings.
 */
package com.igaworks.adpopcorn.interfaces;

public interface IOnestoreEventListener {
    void OnClosedOfferWallPage();

    void OnParticipatedSuccess(String campaignKey, String campaignTitle, String reward);
}
