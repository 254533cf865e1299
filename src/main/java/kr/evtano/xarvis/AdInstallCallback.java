/*
 * Handles the result of joining an ad from its detail sheet. On success with a returned link, it
 * records the pending install in UserSession and in the "adbc_reward" preferences, opens the link
 * and can switch the join button into a save button. On failure it shows the error message in a
 * dialog.
 */
package kr.evtano.xarvis;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AdInstallCallback implements CampaignApi.ParticipateCallback {
    /**
     * The sheet supplies the context, the ad item, the progress view and the join button used
     * below.
     */
    public final AdDetailSheet dialog;
    public final boolean showSaveButton;

    public AdInstallCallback(AdDetailSheet dialog, boolean showSaveButton) {
        this.dialog = dialog;
        this.showSaveButton = showSaveButton;
    }

    @Override
    public void onInstallResult(boolean success, String scheme, String errMsg) {
        // The progress indicator is hidden first, whatever the outcome.
        dialog.hideProgress();
        // Success only counts when a link is returned; a failure shows the error message.
        if (success && !TextUtils.isEmpty(scheme)) {
            UserSession.setInstallData(false, dialog.adItem.getAdId(), dialog.adItem.getPackageName());
            AppUtils.setPrefBoolean(dialog.context, "isInstall", false);
            Context context = dialog.context;
            // The ad id and package are stored under "reqAdid" and "reqPackage"; each write is
            // skipped when the sheet has no context.
            String adId = dialog.adItem.getAdId();
            if (context != null) {
                context.getSharedPreferences("adbc_reward", Context.MODE_PRIVATE)
                        .edit().putString("reqAdid", adId).apply();
            }
            context = dialog.context;
            String packageName = dialog.adItem.getPackageName();
            if (context != null) {
                context.getSharedPreferences("adbc_reward", Context.MODE_PRIVATE)
                        .edit().putString("reqPackage", packageName).apply();
            }
            // Open the returned link in a new task
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(scheme));
            // NO_HISTORY keeps the opened screen out of the back stack, and CLEAR_TASK together
            // with NEW_TASK clears the target task before the link opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                dialog.startActivity(intent);
            } catch (Exception e) {
                // If the first start throws, it is retried without a package restriction; a second
                // failure is ignored.
                intent.setPackage(null);
                try {
                    dialog.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
            if (showSaveButton) {
                dialog.joinButton.setText(dialog.getString(R.string.xarvis_ad_save_btn));
                // The tag set to true records that the button now shows the save label.
                dialog.joinButton.setTag(true);
            }
            return;
        }

        // An error is shown whenever the request failed.
        if (!success) {
            // A success with an empty link also reaches this point but shows nothing; only the
            // progress was hidden.
            dialog.showDialog(dialog.getString(R.string.xarvis_common_confirm), errMsg);
        }
    }
}
