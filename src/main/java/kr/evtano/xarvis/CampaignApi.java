/*
 * Sends the participate and complete calls for a campaign as asynchronous POST tasks and turns
 * each JSON reply into a callback. Each public method fills a request object from its arguments
 * and UserSession's static values, maps it to JSON with JsonMapper and starts an HttpPostTask on
 * the thread pool. The task's result arrives on the main thread and goes to the matching static
 * handler, where status "0", or the other literal compared, counts as success. The listeners must
 * really be AdJoinCallback and AdInstallCallback instances, because every path casts them to those
 * types.
 */
package kr.evtano.xarvis;

import android.os.AsyncTask;
import android.text.TextUtils;

import org.json.JSONObject;

public class CampaignApi {

    public interface CompleteCallback {
        void onJoinResult(String message);

        void showSaveSuccess();
    }

    public interface ParticipateCallback {
        void onInstallResult(boolean success, String scheme, String errMsg);
    }

    /**
     * Parses the complete reply and calls showSaveSuccess on success or onJoinResult with the
     * server message otherwise. An empty or unparsable result makes new JSONObject throw, and a
     * null from fromJson fails at getStatus; both send the exception message to onJoinResult
     * instead.
     */
    public static void handleCompleteResponse(JsonMapper jsonMapper, CompleteCallback listener,
                                               String result) {
        try {
            ApiResponse res = jsonMapper.fromJson(new JSONObject(result), ApiResponse.class);
            res.getStatus();
            res.getMsg();
            boolean success = false;
            String msg = null;

            if (TextUtils.equals(res.getStatus(), "0")
                    || TextUtils.equals(res.getStatus(), "")) {
                success = true;
            } else {
                success = false;
                msg = res.getMsg();
            }

            if (success) {
                ((AdJoinCallback) listener).showSaveSuccess();
            } else {
                ((AdJoinCallback) listener).onJoinResult(msg);
            }
        } catch (Exception e) {
            String errorMessage = e.getMessage();
            ((AdJoinCallback) listener).onJoinResult(errorMessage);
        }
    }

    /**
     * Parses the participate reply. The scheme passed to onInstallResult starts as adsIdx and is
     * replaced by the server url only on success, so a failure reports adsIdx together with the
     * server message. Parse errors skip onInstallResult entirely: the callback's dialog hides its
     * progress and its parent OfferwallFragment shows the exception message.
     */
    public static void handleUrlResponse(JsonMapper jsonMapper, ParticipateCallback listener,
                                          String adsIdx, String result) {
        try {
            UrlResponse res = jsonMapper.fromJson(new JSONObject(result), UrlResponse.class);
            res.getStatus();
            res.getMsg();
            boolean success = false;
            String msg = null;
            String url = adsIdx;

            if (TextUtils.equals(res.getStatus(), "0")
                    || TextUtils.equals(res.getStatus(), "")) {
                success = true;
                url = res.getUrl();
            } else {
                success = false;
                msg = res.getMsg();
            }

            ((AdInstallCallback) listener).onInstallResult(success, url, msg);
        } catch (Exception e) {
            String errorMessage = e.getMessage();

            AdInstallCallback installCallback = ((AdInstallCallback) listener);
            installCallback.dialog.hideProgress();
            ((OfferwallFragment) installCallback.dialog.getParentFragment())
                    .showError(errorMessage);
        }
    }


    /**
     * Reports completion for the ad and package held in UserSession.reqAdid and reqPackage, so
     * setInstallData or the req setters must run first or their initial values are sent. Returns
     * at once; the outcome arrives later through handleCompleteResponse.
     */
    public void complete(String deviceId, CompleteCallback listener) {
        CompleteRequest requestData = new CompleteRequest();
        requestData.setAdidx(UserSession.getReqAdid());
        requestData.setpName(UserSession.getReqPackage());
        requestData.setAppCode(UserSession.getAppCode());
        requestData.setDeviceId(deviceId);
        requestData.setUserId(UserSession.getUserId());

        try {
            JsonMapper jsonMapper = new JsonMapper();
            int encodingFlag = HttpPostTask.DEFAULT_CODE;
            JSONObject body = jsonMapper.toJson(requestData);
            HttpPostTask.ResultCallback resultCallback = (result) ->
                    handleCompleteResponse(jsonMapper, listener, result);
            new HttpPostTask("https://prod.offerwall.example/legacy/campaigns/complete", body, resultCallback)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            // Only exceptions while building the body or starting the task land here; a failed
            // network call shows up later as a result the handler cannot parse.
            String errorMessage = e.getMessage();
            ((AdJoinCallback) listener).onJoinResult(errorMessage);
        }
    }

    /**
     * Requests the participation url for ad adsIdx, with direct set to a fixed literal. Failures
     * before the task starts are handled like the handler's parse errors: progress is hidden on
     * the callback's dialog and the parent OfferwallFragment shows the message.
     */
    public void participate(String appUniqKey, String deviceId, String adsIdx, ParticipateCallback listener) {
        ParticipateRequest requestData = new ParticipateRequest();
        requestData.setDeviceId(deviceId);
        requestData.setUserId(UserSession.getUserId());
        requestData.setAppCode(UserSession.getAppCode());
        requestData.setAdsIdx(adsIdx);
        requestData.setAppUniqKey(appUniqKey);
        requestData.setDirect("");

        try {
            JsonMapper jsonMapper = new JsonMapper();
            int encodingFlag = HttpPostTask.DEFAULT_CODE;
            JSONObject body = jsonMapper.toJson(requestData);
            HttpPostTask.ResultCallback resultCallback = (result) ->
                    handleUrlResponse(jsonMapper, listener, adsIdx, result);
            new HttpPostTask("https://prod.offerwall.example/legacy/campaigns/participate", body, resultCallback)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            String errorMessage = e.getMessage();

            AdInstallCallback installCallback = ((AdInstallCallback) listener);
            installCallback.dialog.hideProgress();
            ((OfferwallFragment) installCallback.dialog.getParentFragment())
                    .showError(errorMessage);
        }
    }
}
