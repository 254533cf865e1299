/*
 * Callbacks for a native ad's load, display, failure and click events.
 */
package com.veldatra.services.nativead.common;

import com.veldatra.services.common.MomentoError;

public interface OnAdNativeListener {
    void onShow();
    void onFailed(MomentoError error);
    void onLoaded();
    void onClick();
}
