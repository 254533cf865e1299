/*
 * Keeps a short history of ad clicks that were handed to a browser, and later asks the ad server
 * which of them were lost so one can be reopened. The constructor picks a preferences key from the
 * ad location. Both the save path and the retry callback read and write the JSON array stored
 * under that key, so instances of the same location type share it.
 * saveBrowserLandingSuccessClickInfo appends entries, while setRetryOpenLostClickCallback
 * registers a callback that later drains the array, posts it, and reopens the first click the
 * server reports as lost. getRemadeRedirectUrl separately wraps a landing URI in the redirect URL
 * when one is set.
 */
package com.veldatra.services.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldatra.ads.MomentoAdLocation;
import com.veldatra.ads.OnAdsRetryClickCallback;
import com.veldatra.services.log.ADLog;
import com.veldatra.services.properties.AdsProperties;
import com.veldatra.services.properties.BrowserProperties;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class RedirectData {
    /**
     * Native and banner locations each keep their own stored click list under these keys.
     */
    private static final String SAVED_BANNER_CLICK_INFO = "SAVED_BANNER_CLICK_INFO";
    private static final String SAVED_NATIVE_CLICK_INFO = "SAVED_NATIVE_CLICK_INFO";

    private static final String SHARED_REFERENCE_NAME = "CASHWALK_MOMENTO";

    private SharedPreferences mSharedPreferences;

    private String mRedirectUrl;
    private String mExpectClickInfo;
    private MomentoAdLocation mLocation;

    public RedirectData(Context context, String redirectUrl, MomentoAdLocation location) {
        mSharedPreferences = context.getSharedPreferences(SHARED_REFERENCE_NAME, Context.MODE_PRIVATE);

        mRedirectUrl = redirectUrl;
        mLocation = location;
        // This must follow the mLocation assignment, because getExpectClickInfo reads the field
        // rather than its argument; NATIVE gives the native key, BANNER and BANNER_MEDIATION the
        // banner key, and any other location null.
        mExpectClickInfo = getExpectClickInfo(mLocation);
    }

    public Uri getRemadeRedirectUrl(Uri originUri) {

        // Without a redirect URL, the original link is opened directly.
        if (mRedirectUrl == null || mRedirectUrl.equals("")) return originUri;

        // The original URI is form-encoded so its own ? and & stay inside the uri parameter
        // instead of splitting the outer query. Browser name, browser version and SDK version are
        // appended as plain parameters.
        return Uri.parse(mRedirectUrl + "?uri=" + URLEncoder.encode(originUri.toString())
                + "&browser=" + BrowserProperties.getTargetBrowser()
                + "&browser_version=" + BrowserProperties.getTargetBrowserVersionName()
                + "&sdk_version=0.1.54");
    }


    public void saveBrowserLandingSuccessClickInfo(String requestId, String dsp, String str_uri) {
        saveBrowserLandingSuccessClickInfo(requestId, dsp, Uri.parse(str_uri));
    }

    public void saveBrowserLandingSuccessClickInfo(String requestId, String dsp, Uri uri) {
        ADLog.entered();

        try {
            // An absent entry starts as an empty array.
            String savedClickInfoStr = mSharedPreferences.getString(mExpectClickInfo, "[]");
            ADLog.d("get save click info");
            ADLog.d(savedClickInfoStr);

            JsonParser parser = new JsonParser();
            JsonArray savedClickInfo = (JsonArray) parser.parse(savedClickInfoStr);

            // Drops only the oldest entry once more than ten are stored: with 11 saved, one is
            // removed and the new click brings the count back to 11, so a list built only here
            // never grows past 11.
            if (savedClickInfo.size() > 10) savedClickInfo.remove(0);

            // A requestId already present means the click was recorded; returning here also skips
            // saving the trimmed list.
            for (JsonElement element : savedClickInfo) {
                JsonObject object = element.getAsJsonObject();
                String element_id = object.get("requestId").getAsString();

                if (requestId.equals(element_id)) {
                    ADLog.d("request id duplicate : " + requestId);
                    return;
                }
            }

            JsonObject clickInfo = new JsonObject();
            clickInfo.addProperty("requestId", requestId);
            clickInfo.addProperty("dsp", dsp);
            clickInfo.addProperty("uri", uri.toString());
            clickInfo.addProperty("timestamp", System.currentTimeMillis());
            clickInfo.addProperty("browser", BrowserProperties.getTargetBrowser());
            clickInfo.addProperty("browser_version", BrowserProperties.getTargetBrowserVersionName());
            clickInfo.addProperty("sdk_version", "0.1.54");

            savedClickInfo.add(clickInfo);

            ADLog.d("get save click info replace");
            ADLog.d(savedClickInfo.toString());

            // apply updates memory at once and writes to disk asynchronously; the whole array is
            // rewritten as one string.
            mSharedPreferences.edit().putString(mExpectClickInfo, savedClickInfo.toString()).apply();
        } catch (Exception e) {
            // Parse errors, a non-array value or entries missing requestId end here, leaving the
            // stored list unchanged.
            e.printStackTrace();
        }

    }

    /**
     * Retrofit endpoint whose path is inserted unencoded, so a value with slashes such as
     * lostclick/check stays a multi-segment path.
     */
    public interface RequestClickLostService {
        @POST("{path}")
        Call<JsonObject> response(
                @Path(value = "path", encoded = true) String path,
                @Body JsonObject body
        );
    }

    public void setRetryOpenLostClickCallback() {
        ADLog.entered();

        // Only one retry callback is kept: any previously registered one is removed before this
        // instance's callback is set.
        OnAdsRetryClickCallback removeCallback = AdsProperties.getOnAdsRetryCallback();
        if (removeCallback != null) AdsProperties.removeOnAdsRetryCallback(removeCallback);

        OnAdsRetryClickCallback callback = new OnAdsRetryClickCallback() {
            @Override
            public void execute(Context context) {
                try {
                    String saveDataJsonStr = mSharedPreferences.getString(mExpectClickInfo, "[]");
                    // The stored list is cleared before posting, so if the request fails these
                    // clicks are not sent again by a later call.
                    mSharedPreferences.edit().remove(mExpectClickInfo).apply();

                    JsonParser parser = new JsonParser();
                    JsonArray savedClicks = (JsonArray) parser.parse(saveDataJsonStr);

                    if (savedClicks.size() <= 0) return;

                    JsonObject postContents = new JsonObject();
                    // The request body has the form {"clicks":[...]}, with the saved entries
                    // exactly as stored.
                    postContents.add("clicks", savedClicks);

                    Retrofit retrofit = RetrofitFactory.getInstance().create(mLocation, "TC_STRING_TYPE");
                    ADLog.d(retrofit.baseUrl().toString());

                    RedirectData.RequestClickLostService requestClickLostService = retrofit.create(RedirectData.RequestClickLostService.class);
                    ADLog.d("post : " + postContents.toString());

                    Call<JsonObject> retrofitService = requestClickLostService.response("lostclick/check", postContents);
                    retrofitService.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            ADLog.d(response.message());
                            try {
                                JsonObject responseJson = response.body();

                                // A missing body, such as from a non-2xx HTTP response, or a JSON
                                // status other than 200 ends handling silently.
                                if (responseJson == null) return;

                                ADLog.d("response : " + responseJson.toString());
                                int status = responseJson.get("status").getAsInt();
                                if (status != 200) return;

                                JsonObject contents = responseJson.getAsJsonObject("contents");
                                JsonArray lostClicks = contents.get("lostClicks").getAsJsonArray();

                                // Indexes the clicks sent in this request by requestId, so server
                                // entries can be matched to their stored URI.
                                Map<String, JsonObject> mSavedClickInfo = new HashMap<>();

                                for (JsonElement element : savedClicks) {
                                    JsonObject object = element.getAsJsonObject();
                                    String element_id = object.get("requestId").getAsString();

                                    mSavedClickInfo.put(element_id, object);
                                }

                                for (JsonElement element : lostClicks) {
                                    JsonObject object = element.getAsJsonObject();

                                    String requestId = object.get("requestId").getAsString();

                                    // Server entries for clicks not in this batch are ignored.
                                    if (!mSavedClickInfo.containsKey(requestId)) continue;

                                    JsonObject savedClickObject = mSavedClickInfo.get(requestId);
                                    String url = savedClickObject.get("uri").getAsString();
                                    // The marker is appended as-is to the stored URI string to
                                    // flag the reopened visit.
                                    url += "&reopen=1";
                                    Uri uri = Uri.parse(url);
                                    ADLog.d("Retry Url : " + uri);

                                    UrlAction urlAction = new UrlAction();
                                    urlAction.landingBrowser(context, uri);

                                    // Only the first matching lost click is reopened; the rest are
                                    // dropped along with the cleared list.
                                    break;
                                }
                            } catch (NullPointerException e) {
                                ADLog.d(e.getMessage());
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            ADLog.d(t.getMessage());
                        }
                    });

                } catch (Exception e) {
                    ADLog.d(e.getMessage());
                }

            }
        };

        AdsProperties.setOnAdsRetryCallback(callback);
    }

    private String getExpectClickInfo(MomentoAdLocation location) {
        // Reads the field, not the location parameter.
        if (mLocation == MomentoAdLocation.NATIVE) return SAVED_NATIVE_CLICK_INFO;
        if (mLocation == MomentoAdLocation.BANNER || mLocation == MomentoAdLocation.BANNER_MEDIATION)
            return SAVED_BANNER_CLICK_INFO;
        return null;
    }
}
