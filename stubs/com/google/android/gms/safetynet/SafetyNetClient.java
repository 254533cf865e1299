// Stand-in for Google Play services SafetyNetClient: without Play services no reCAPTCHA can be shown, so verification fails.
package com.google.android.gms.safetynet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SafetyNetClient {
    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        return Tasks.forException(new IllegalStateException("reCAPTCHA is not available without Google Play services"));
    }
}
