/*
 * Confirm action of the agreement dialog opened by AgreementClickListener: it closes the page's
 * dialogs and passes the listener's agreed value to onAgreed, leaving the stored preference flag
 * untouched.
 */
package com.igaworks.adpopcorn.activity.layout.component;

import android.view.View;

/*package*/ class DialogConfirmListener implements View.OnClickListener {
    final AgreementClickListener agreementListener;

    /*package*/ DialogConfirmListener(AgreementClickListener agreementListener) {
        this.agreementListener = agreementListener;
    }

    @Override
    public void onClick(View view) {
        agreementListener.page.clearDialogs();
        agreementListener.page.onAgreed(agreementListener.agreed);
    }
}
