/*
 * Shows one ad in a bottom sheet and drives the steps of joining it. onCreate builds the
 * CampaignApi client. onCreateView fills the views from adItem, which must be set before the sheet
 * is shown, and starts an ImageLoadTask for the icon. onClick branches on the join button's
 * Boolean tag: false sends a participate request, and true launches the installed app and sends a
 * complete request. Both requests show progressWrap until a callback hides it, and once joined is
 * set, onDismiss reports the ad id to the target fragment.
 */
package kr.evtano.xarvis;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.evtano.xarvis.ui.view.RegularButton;
import kr.evtano.xarvis.ui.view.TextBoldView;
import kr.evtano.xarvis.ui.view.TextMediumView;
import kr.evtano.xarvis.ui.view.TextRegularView;

public class AdDetailSheet extends BaseBottomSheetFragment implements View.OnClickListener {

    /**
     * Must be assigned before onCreateView runs, because every view binding and both click
     * branches read it.
     */
    public AdItem adItem;
    public RegularButton joinButton;
    public CampaignApi adApi;
    /**
     * AdJoinCallback sets this to true after a successful save, and onDismiss reads it to decide
     * whether to report back.
     */
    public boolean joined = false;
    public String userId;
    public String referrer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xarvis_item_ad_bottom_sheet, container, false);
        progressWrap = view.findViewById(R.id.progressbar_wrap);
        ImageView thumb = view.findViewById(R.id.img);
        TextBoldView title = view.findViewById(R.id.title);
        TextRegularView type = view.findViewById(R.id.ad_type);
        TextMediumView price = view.findViewById(R.id.price);
        TextRegularView priceType = view.findViewById(R.id.price_type);
        TextRegularView summary = view.findViewById(R.id.summary);
        joinButton = view.findViewById(R.id.join);
        // The tag chooses the branch in onClick. False starts with participation, while a true tag
        // sends the tap to the launch-and-complete branch.
        joinButton.setTag(false);
        joinButton.setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);

        // Any failure while binding is caught here and shown as a toast, and the view is returned
        // partly filled. This includes a null adItem or a type that is not a number.
        try {
            // Type "5" relabels the join button, and every other type keeps the label from the
            // layout.
            if (adItem.getType().equals("5")) {
                joinButton.setText(getString(R.string.xarvis_ad_subs_btn));
            }
            ImageLoadTask imageLoadTask = new ImageLoadTask(context, adItem.getIconImg());
            // Runs on the main thread once the download ends, and a failed load falls back to the
            // placeholder drawable.
            imageLoadTask.listener = (loaded, path) -> {
                if (loaded) {
                    thumb.setImageURI(Uri.parse(path));
                } else {
                    thumb.setImageResource(R.drawable.xarvis_icon_no_image_grid);
                }
            };
            // The thread pool executor lets the icon load run alongside other AsyncTasks instead
            // of queueing behind them on the default serial executor.
            imageLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            title.setText(adItem.getName());
            price.setText(AppUtils.formatNumber(String.valueOf(adItem.getPrice())));
            priceType.setText(adItem.getPriceType());
            // getType() must parse as an int, or the exception lands in the catch below.
            type.setText(AppUtils.getButtonText(false, Integer.parseInt(adItem.getType())));
            // Literal backslash-n sequences and real line breaks both become <br /> for
            // Html.fromHtml. Both kinds of carriage return are dropped, and stray backslashes are
            // removed last so they cannot break the earlier patterns, e.g. a\nb written with a
            // real backslash becomes a<br />b.
            String s = adItem.getSummary().replaceAll("\\\\n", "<br />")
                    .replaceAll("\\n", "<br />")
                    .replaceAll("\\\\r", "")
                    .replaceAll("\\r", "")
                    .replaceAll("\\\\", "");
            // The one-argument Html.fromHtml is the only form available below API 24 (N), and
            // FROM_HTML_MODE_LEGACY keeps the same rendering on newer versions.
            summary.setText(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Html.fromHtml(s) : Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY)
                    , TextView.BufferType.SPANNABLE);

        } catch (Exception ex) {
            // A null adItem gets the "no detail data" message, and any other failure gets a
            // generic error.
            Toast.makeText(getContext(), getString(adItem == null ? R.string.xarvis_ad_no_detail_data : R.string.xarvis_ad_error), Toast.LENGTH_LONG).show();
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adApi = new CampaignApi();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.join) {
            // A missing tag counts as false, so the tap goes to the participate branch.
            if (null != v.getTag() && (boolean) v.getTag()) {
                final String pkgName = adItem.getPackageName();
                boolean isInstalled = !TextUtils.isEmpty(pkgName);
                // Launching needs three things: a non-empty package name, that package present on
                // the device, and UserSession.isInstall() true. If any is missing, the user sees
                // the not-installed dialog.
                if (AppUtils.isPackageInstalled(context, pkgName) && isInstalled && UserSession.isInstall()) {
                    try {
                        // A null launch intent or a failed start throws into the catch below,
                        // which shows a join-error dialog and leaves the progress hidden.
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(launchIntent);
                        String androidId = AppUtils.getAndroidId(getContext());
                        progressWrap.setVisibility(View.VISIBLE);
                        // Completion is requested only after the app has been started, and
                        // AdJoinCallback hides the progress when the result arrives.
                        adApi.complete(androidId, new AdJoinCallback(this));
                    } catch (Exception ex) {
                        showDialog(getString(R.string.xarvis_common_err),
                                getString(R.string.xarvis_ad_join_error));
                    }
                } else {
                    showDialog(getString(R.string.xarvis_common_confirm),
                            getString(R.string.xarvis_ad_join_no_install));
                }

            } else {
                final String androidId = AppUtils.getAndroidId(getContext());
                final String pkgName = adItem.getPackageName();
                // Only a type "1" ad whose package is already installed is refused. Every other ad
                // goes to the participate request.
                boolean isSubs = adItem.getType().equals("1");
                boolean isPkgNameValid = !TextUtils.isEmpty(pkgName);
                boolean isInstalled = AppUtils.isPackageInstalled(context, pkgName);
                if (isSubs && isInstalled && isPkgNameValid) {
                    showDialog(getString(R.string.xarvis_common_confirm),
                            getString(R.string.xarvis_ad_join_already_installed));
                } else {
                    progressWrap.setVisibility(View.VISIBLE);
                    // AdInstallCallback receives this sheet and the isSubs flag, and progressWrap
                    // stays visible until a callback hides it.
                    adApi.participate(userId, androidId, adItem.getAdId(), new AdInstallCallback(this, isSubs));
                }
            }

        } else if (id == R.id.close) {
            dismiss();
        }
    }

    /**
     * Static setter that also returns the value it assigned.
     */
    public static boolean setJoined(AdDetailSheet dialog, boolean joined) {
        return dialog.joined = joined;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a completed join is reported. The result Intent carries the ad id under "adid" with
        // RESULT_OK, so a target fragment must be set whenever joined becomes true.
        if (joined) {
            Bundle bundle = new Bundle();
            bundle.putString("adid", adItem.getAdId());
            Intent resultData = new Intent().putExtras(bundle);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, resultData);
        }
    }
}
