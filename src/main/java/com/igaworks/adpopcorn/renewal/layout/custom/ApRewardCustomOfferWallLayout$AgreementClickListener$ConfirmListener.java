/*
 * Closes the agreement dialog when its confirm button is tapped and resumes the owning layout,
 * passing the resume flag held by the enclosing agreement listener.
 */
package com.igaworks.adpopcorn.renewal.layout.custom;

import android.view.View;

class ApRewardCustomOfferWallLayout$AgreementClickListener$ConfirmListener implements android.view.View.OnClickListener {

    final ApRewardCustomOfferWallLayout$AgreementClickListener outer;

    ApRewardCustomOfferWallLayout$AgreementClickListener$ConfirmListener(ApRewardCustomOfferWallLayout$AgreementClickListener listener) {
        outer = listener;
    }

    public void onClick(View view) {
        this.outer.layout.dismissCurrentDialog();
        this.outer.layout.resume(this.outer.shouldResume);
    }
}
