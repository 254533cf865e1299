/*
 * Handles a tap on the agreement control of an OfferwallPage. A selected view counts as consent:
 * the flag is stored in preferences, the page is told and the SDK is notified. An unselected view
 * opens a message dialog instead, whose confirm button reports the same agreed value without
 * writing the flag.
 */
package com.igaworks.adpopcorn.activity.layout.component;

import android.content.Context;
import android.view.View;

import com.igaworks.adpopcorn.activity.popup.dialog.MessageDialog;
import com.igaworks.adpopcorn.sdk.AdPopcornSdk;
import com.igaworks.adpopcorn.sdk.PrefManager;

/*package*/ class AgreementClickListener implements View.OnClickListener {
    final OfferwallPage page;
    final boolean agreed;

    /*package*/ AgreementClickListener(OfferwallPage page, boolean agreed) {
        this.page = page;
        this.agreed = agreed;
    }

    @Override
    public void onClick(View view) {
        try {
            // Dialogs are cleared first so none stays open after consent; a null view takes the
            // dialog path.
            if (view != null && view.isSelected()) {
                page.clearDialogs();
                PrefManager.getInstance().putBoolean(page.context, "adpopcorn_parameter", "check_user_agreement", true);
                page.onAgreed(agreed);
                if (AdPopcornSdk.getInstance((Context) page.context) != null) {
                    AdPopcornSdk.getInstance((Context) page.context).onUserAgreed();
                }
                return;
            }

            page.clearDialogs();
            String message = page.campaign.agreementMessage;
            String detail = page.campaign.agreementDetail;
            String notice = page.campaign.agreementNotice;
            // The confirm button gets a DialogConfirmListener wrapping this listener, so it reuses
            // page and agreed.
            page.dialog = new MessageDialog(page.context, page.dialogTitle, message, detail, -1, notice, new DialogConfirmListener(this), page.createConfirmListener(page.context, false), false);
            page.dialog.setCancelable(true);
            page.dialog.show();
        } catch (Exception e) {
        }
    }
}
