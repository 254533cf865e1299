/*
 * Handles the result of CampaignApi.complete for an AdDetailSheet, and both paths first hide the
 * sheet's progress. An error is shown through the parent OfferwallFragment's error dialog. A
 * success clears the stored install data, shows a confirmation, marks the sheet as joined and
 * hides its join button.
 */
package kr.evtano.xarvis;

import android.view.View;

public class AdJoinCallback implements CampaignApi.CompleteCallback {
    public final AdDetailSheet adSheet;

    public AdJoinCallback(AdDetailSheet adDetailSheet) {
        this.adSheet = adDetailSheet;
    }

    @Override
    public void onJoinResult(String str) {
        // The sheet's parent fragment must be an OfferwallFragment, and showError substitutes a
        // default text when str is empty.
        this.adSheet.hideProgress();
        ((OfferwallFragment) this.adSheet.getParentFragment()).showError(str);
    }

    @Override
    public void showSaveSuccess() {
        this.adSheet.hideProgress();
        // Clears the install state in memory. The removePref calls below drop the saved copies
        // that OfferwallFragment reloads whenever UserSession has no app code.
        UserSession.setInstallData(false, "", "");
        OfferwallFragment offerwallFragment = (OfferwallFragment) this.adSheet.getParentFragment();
        String string = this.adSheet.getString(R.string.xarvis_common_confirm);
        String string2 = this.adSheet.getString(R.string.xarvis_ad_save_ok);
        String string3 = this.adSheet.getString(R.string.xarvis_common_close);
        AlertDialogFragment newInstance = AlertDialogFragment.newInstance();
        AlertDialogFragment.setTitle(newInstance, string);
        AlertDialogFragment.setMessage(newInstance, string2);
        // Only the left button's text and listener are set, which matches how mode 1 is used in
        // OfferwallFragment.showError.
        newInstance.buttonMode = 1;
        newInstance.leftText = string3;
        newInstance.leftClickListener = null;
        offerwallFragment.showDialog(newInstance);
        AppUtils.removePref(this.adSheet.context, "isInstall");
        AppUtils.removePref(this.adSheet.context, "reqAdid");
        AppUtils.removePref(this.adSheet.context, "reqPackage");
        // Makes onDismiss report this ad to the target fragment when the sheet closes.
        AdDetailSheet.setJoined(this.adSheet, true);
        this.adSheet.joinButton.setVisibility(View.GONE);
    }
}
