// Stand-in for Audience Network's RewardedVideoAdListener (not the vendor's code): rewarded video callbacks.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
