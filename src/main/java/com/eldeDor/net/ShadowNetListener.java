/*
 * Callback with a single ad-start message method.
 */
package com.eldeDor.net;

public interface ShadowNetListener {
	public void onAdsStart(String msg);
}
