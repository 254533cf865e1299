/*
 * Handles a tap on the user-agreement control. A null or unselected view opens a cancelable
 * message dialog built from the campaign's agreement texts. A selected view stores agreement in
 * preferences, resumes the layout and notifies the SDK. Both paths first dismiss any current
 * dialog, so the new state replaces it.
 */
package com.igaworks.adpopcorn.renewal.layout.custom;

import android.view.View;

import com.igaworks.adpopcorn.core.AdPopcornSdk;
import com.igaworks.adpopcorn.core.PrefManager;
import com.igaworks.adpopcorn.renewal.dialog.DialogFactory.MessageDialog;

class ApRewardCustomOfferWallLayout$AgreementClickListener implements android.view.View.OnClickListener {

    final ApRewardCustomOfferWallLayout layout;
    final boolean shouldResume;

    ApRewardCustomOfferWallLayout$AgreementClickListener(ApRewardCustomOfferWallLayout layout, boolean shouldResume) {
        this.layout = layout;
        this.shouldResume = shouldResume;
    }

    public void onClick(View view) {
        try{
            if(view == null || !view.isSelected()) {
                // Agreement not checked: show the agreement dialog instead of resuming
                this.layout.dismissCurrentDialog();
                String str_title = this.layout.campaignTexts.agreementDialogTitle;
                String str_message = this.layout.campaignTexts.agreementDialogMessage;
                String str_confirm_text = this.layout.campaignTexts.agreementDialogButtonText;
                // Confirming this dialog only dismisses it and resumes the layout; it neither
                // saves agreement nor notifies the SDK.
                this.layout.currentDialog = new MessageDialog(this.layout.context, this.layout.themeId, str_title, str_message, -1, str_confirm_text, new ApRewardCustomOfferWallLayout$AgreementClickListener$ConfirmListener(this), this.layout.isLandscapeMode(this.layout.context, false), false);
                this.layout.currentDialog.setCancelable(true);
                this.layout.currentDialog.show();
            } else {
                this.layout.dismissCurrentDialog();
                // The flag is saved before resuming, so it is already set when the layout
                // continues.
                PrefManager.getInstance().saveBoolean(this.layout.context, "adpopcorn_parameter", "check_user_agreement", true);
                this.layout.resume(this.shouldResume);
                // The instance is null-checked before onUserAgreed is called, and any exception in
                // either branch is swallowed by the surrounding catch.
                if(AdPopcornSdk.getInstance(this.layout.context) != null) {
                    AdPopcornSdk.getInstance(this.layout.context).onUserAgreed();
                }
            }
        } catch (Exception e){}
    }
}
