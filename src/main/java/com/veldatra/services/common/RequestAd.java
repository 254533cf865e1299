/*
 * Builds an ad request as JSON from app, SDK, browser, device and user properties. It posts the
 * request to a path chosen by ad location, through a Retrofit instance from RetrofitFactory, and
 * reports the outcome to an AdResultListener. execute is the entry point: getPostData assembles
 * the body, post sends it asynchronously, and handleResponse reads the HTTP status and then the
 * body's own code field. Each request ends in exactly one listener call, either getResponse or
 * getFailure. The lazily created instance keeps no per-request state.
 */
package com.veldatra.services.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldatra.ads.MomentoAdLocation;
import com.veldatra.services.device.Device;
import com.veldatra.services.log.ADLog;
import com.veldatra.services.properties.BrowserProperties;
import com.veldatra.services.properties.ClientProperties;
import com.veldatra.services.properties.SdkProperties;

import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class RequestAd {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static RequestAd mRequestAd;

    private RequestAd() { }

    public static RequestAd getInstance() {
        if (mRequestAd == null) {
            mRequestAd = new RequestAd();
        }
        return mRequestAd;
    }

    /**
     * Returns at once; the listener is called later from the Retrofit callback, not from within
     * this method.
     */
    public void execute(String unitId, MomentoAdLocation adLocation, AdResultListener adResultListener) {
        post(getPostData(unitId, adLocation), adLocation, adResultListener);
    }

    private JsonObject getPostData(String unitId, MomentoAdLocation location) {
        JsonObject client = new JsonObject();
        client.addProperty("package", ClientProperties.getAppName());
        client.addProperty("appVer", ClientProperties.getAppVersionName());
        client.addProperty("sdkVer", SdkProperties.getVersionName());
        client.addProperty("browser", BrowserProperties.getTargetBrowser());
        client.addProperty("browserVer", BrowserProperties.getTargetBrowserVersionName());

        JsonObject device = new JsonObject();
        device.addProperty("os", "android");
        device.addProperty("osv",Device.getOsVersion());
        device.addProperty("model", Device.getModel());
        device.addProperty("ifa", ClientProperties.getAdId());
        device.addProperty("language", Locale.getDefault().getLanguage());
        device.addProperty("carrier", Device.getSimOperator().length() == 0 ? "0" : Device.getSimOperator());
        device.addProperty("w",Device.getScreenWidth());
        device.addProperty("h",Device.getScreenHeight());
        device.addProperty("powerSaveMode", Device.isPowerSavingMode());

        // The geo object is added only when a non-empty country code is available, so requests
        // without one carry no geo member at all.
        String countryCode = Device.getDeviceCountryCode();
        if (countryCode != null && !countryCode.isEmpty()) {
            JsonObject geo = new JsonObject();
            geo.addProperty("country", countryCode);
            geo.addProperty("type", 2);
            device.add("geo", geo);
        }
        device.addProperty("connectiontype", Device.getNetworkClass());

        JsonObject postData = new JsonObject();
        postData.add("device", device);
        postData.add("client", client);
        postData.addProperty("appId", ClientProperties.getAppId());
        postData.addProperty("unitId", unitId);

        final String phoneId = ClientProperties.getPhoneId();
        // Consent string kept in the app's private preferences. It is null when nothing was saved,
        // and is then still sent as a JSON null member because the converter from RetrofitFactory
        // serializes nulls.
        final String consent = ClientProperties.getApplicationContext().getSharedPreferences("CASHWALK_MOMENTO", Context.MODE_PRIVATE).getString("MOMENTO_IAB_TC_STRING", null);

        // With a phone id the user object carries that id as an extended id plus consent; without
        // one it carries consent only.
        if (!TextUtils.isEmpty(phoneId)) {
            postData.add("user", getUserProperty(phoneId, consent));
        } else {
            JsonObject user = new JsonObject();
            user.addProperty("consent", consent);
            postData.add("user", user);
        }

        boolean initLocalStorage = ClientProperties.isNeededToInitLocalStorage();
        // Video requests always send false here, whatever the stored flag says.
        postData.addProperty("initLocalStorage", (location == MomentoAdLocation.VIDEO) ? false : initLocalStorage);

        ADLog.d(postData.toString());
        ADLog.cacheFileWrite(ClientProperties.getApplicationContext(), "post ->" + postData.toString());

        return postData;
    }

    /**
     * Nests the phone id as user.ext.eids[0].uids[0].id under a fixed source string, e.g.
     * {"ext":{"eids":[{"source":…,"uids":[{"id":phoneId}]}]},"consent":…}.
     */
    private JsonObject getUserProperty(String phoneId, String consent) {
        JsonObject ubiquityId = new JsonObject();
        ubiquityId.addProperty("id", phoneId);
        JsonArray uids = new JsonArray();
        uids.add(ubiquityId);

        JsonObject eid = new JsonObject();
        eid.addProperty("source", "momentopid");
        eid.add("uids", uids);

        JsonArray eids = new JsonArray();
        eids.add(eid);

        JsonObject ext = new JsonObject();
        ext.add("eids", eids);

        JsonObject user = new JsonObject();
        user.add("ext", ext);
        user.addProperty("consent", consent);

        return user;
    }

    private void post(final JsonObject jsonObject,
                      MomentoAdLocation location,
                      final AdResultListener adResultListener) {

        // Base URL, interceptor and converter come from RetrofitFactory, and a new Retrofit is
        // built for every request. TC_STRING_TYPE selects the converter that keeps null members.
        Retrofit retrofit = RetrofitFactory.getInstance().create(location, RetrofitFactory.TC_STRING_TYPE);

        ADLog.d(retrofit.baseUrl().toString());
        retrofit.create(RequestDataService.class)
                .response(getUrlPath(location), jsonObject)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        handleResponse(jsonObject, response, adResultListener);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        ADLog.d(t.getMessage());
                        // Every failure Retrofit reports here maps to the single network-failed
                        // code; the throwable is only logged.
                        adResultListener.getFailure(MomentoError.INTERNAL_CODE_NETWORK_FAILED);
                    }
                });
    }

    /**
     * The path is inserted with encoded = true, so the slash in values such as "ads/video" stays a
     * path separator instead of being escaped.
     */
    private interface RequestDataService {
        @POST("{path}")
        Call<JsonObject> response(@Path(value = "path", encoded = true) String path, @Body JsonObject jsonObject);
    }

    /**
     * VIDEO and NATIVE get their own paths. BANNER and every other location, including
     * BANNER_MEDIATION, fall through to "ads/banner"; RetrofitFactory pairs BANNER_MEDIATION with
     * the mediation host.
     */
    private String getUrlPath(MomentoAdLocation location) {
        String urlPath;
        switch (location) {
            case VIDEO: {
                urlPath = "ads/video";
            }
            break;

            case NATIVE: {
                urlPath = "ads/native";
            }
            break;

            case BANNER:
            default: {
                urlPath = "ads/banner";
            }
            break;
        }

        return urlPath;
    }

    /**
     * Failure is decided in two stages: first the HTTP status, then the code field inside an OK
     * body. Only an OK status whose body code equals CODE_OK reaches getResponse.
     */
    private void handleResponse(final JsonObject jsonObject, final Response<JsonObject> response, final AdResultListener adResultListener) {
        if (response == null) {
            adResultListener.getFailure(MomentoError.INTERNAL_CODE_RESPONSE_NONE);
            return;
        }

        final String responseMessage = response.message();
        if (responseMessage != null) {
            ADLog.d(responseMessage);
        }

        int responseCode = response.code();
        // A non-OK status ends here: the no-content status maps to CODE_NO_AD, and any other
        // status tries to read a code from the JSON error body.
        if (responseCode != MomentoError.STATUS_OK.getCode()) {
            MomentoError e = MomentoError.CODE_SERVER_ERROR;
            if(responseCode == MomentoError.STATUS_NO_CONTENT.getCode()) {
                e = MomentoError.CODE_NO_AD;
            } else {
                // If the error body is missing, is not a JSON object or has no code member, the
                // exception is caught and the failure stays CODE_SERVER_ERROR. Example: an error
                // body {"code":X} reports whatever convertCodeToMomentoError returns for X.
                try {
                    ResponseBody errBody = response.errorBody();
                    JsonParser parser = new JsonParser();
                    JsonObject jobject = parser.parse(errBody.string()).getAsJsonObject();
                    int code = jobject.get("code").getAsInt();
                    e = MomentoError.Companion.convertCodeToMomentoError(code);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            adResultListener.getFailure(e);
            return;
        }
        JsonObject responseBody = response.body();
        if (responseBody == null) {
            adResultListener.getFailure(MomentoError.INTERNAL_CODE_RESPONSE_NONE);
            return;
        }

        // Gson returns null for a missing code member, so getAsInt throws NullPointerException and
        // the failure is reported as CODE_MISSING_PARAMS.
        try {
            int statusCode = responseBody.get("code").getAsInt();
            if (statusCode != MomentoError.CODE_OK.getCode()) {
                adResultListener.getFailure(MomentoError.Companion.convertCodeToMomentoError(statusCode));
                return;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            adResultListener.getFailure(MomentoError.CODE_MISSING_PARAMS);
            return;
        }
        // The listener receives the whole parsed body, including its code field.
        adResultListener.getResponse(responseBody);
    }
}
