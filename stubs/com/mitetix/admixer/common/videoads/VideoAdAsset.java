// Stand-in for the AdMixer SDK's VAST video ad data (not the vendor's code): NativeMainAdView only
// hands it to the video view; AdResponseParser, which fills it from VAST XML, stays out of the build.
package com.mitetix.admixer.common.videoads;

public class VideoAdAsset {
}
