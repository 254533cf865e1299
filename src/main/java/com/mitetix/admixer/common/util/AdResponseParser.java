/*
 * Turns ad-server payloads into model objects through three independent static entry points.
 * parseResponse reads a JSON envelope into an AdResponse, parseNativeAd reads a JSON native ad
 * into a NativeAdAsset, and parseVideoVast converts VAST XML to JSON and walks it into a
 * VideoAdAsset. The methods share no state and need no call order. Failure handling differs:
 * parseResponse always returns an object and marks failures with code 3002, and parseNativeAd
 * returns null on any Throwable. parseVideoVast returns null on JSON errors or missing mandatory
 * nodes, but may return a partly filled asset when optional structure is absent.
 */
package com.mitetix.admixer.common.util;

import com.mitetix.admixer.common.AdMixerLog;
import com.mitetix.admixer.common.core.AdResponse;
import com.mitetix.admixer.common.nativeads.NativeAdAsset;
import com.mitetix.admixer.common.util.xml.converter.XmlToJsonConverter;
import com.mitetix.admixer.common.videoads.VideoAdAsset;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods; being abstract, it cannot be instantiated directly.
 */
public abstract class AdResponseParser {
    /**
     * Reads error_code, error_msg and an optional body from the JSON envelope into a new
     * AdResponse. The result is never null: parse failures are reported through its error code and
     * message instead of an exception.
     */
    public static AdResponse parseResponse(String json, boolean row) {
        AdResponse adResponse = new AdResponse();

        try {
            JSONObject rootObj = new JSONObject(json);
            // The code is read as text and then parsed, so a numeric 404 becomes "404" and then
            // 404, and a missing key gives 200. A non-numeric value such as "abc" makes parseInt
            // throw, and the catch below turns the response into a 3002 error.
            int error_code = Integer.parseInt(rootObj.optString("error_code", "200"));
            // A missing error_msg yields the empty string from optString rather than null.
            String error_msg = rootObj.optString("error_msg");

            adResponse.setErrorCode(error_code);
            adResponse.setErrorMessage(error_msg);

            // The body is set only when the key exists. A body that is not a JSON object makes
            // getJSONObject throw, and the catch then overwrites the error code already set above
            // with 3002.
            if (rootObj.has("body")) {
                adResponse.setBody(rootObj.getJSONObject("body"));
            }

            if (row) {
                try {
                    MessageDigest sh1 = MessageDigest.getInstance("SHA-1");
                    byte[] d = sh1.digest(json.getBytes());
                    // the formatted digest bytes are not kept
                    for (byte bv : d)
                        String.format("%02x", bv);
                } catch (NoSuchAlgorithmException e) {
                    // A missing SHA-1 provider only prints the stack trace; the error code,
                    // message and body parsed above stay as they are.
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            // Any Throwable reaches this handler, including JSON syntax errors, a non-numeric
            // error_code and a non-object body. All of them end with code 3002 and the same fixed
            // message.
            e.printStackTrace();
            adResponse.setErrorCode(3002);
            adResponse.setErrorMessage("Invalid JSON Format");
        }

        return adResponse;
    }

    /**
     * Parses a JSON native ad into a NativeAdAsset by matching each entry of native.assets against
     * the known asset ids, then reading the optional link, event trackers and privacy block. Any
     * failure returns null rather than a partly filled asset.
     */
    public static NativeAdAsset parseNativeAd(String xml) {

        NativeAdAsset native_assets = new NativeAdAsset();

        try {
            JSONObject rootObj = new JSONObject(xml);
            // The native value is fetched as text and parsed again, so a nested object round-trips
            // through its string form. A missing native key gives an empty string, which fails to
            // parse and leads to a null result.
            JSONObject nativeObj = new JSONObject(rootObj.optString("native"));
            // The assets array is mandatory; without it getJSONArray throws and the method returns
            // null.
            JSONArray assets = nativeObj.getJSONArray("assets");

            // Each asset is tested against every id with independent ifs, comparing text, so a
            // numeric id in the payload is matched by its string form. When an id matches but the
            // expected child object (title, data, img or video) is missing, getJSONObject throws
            // and the whole ad becomes null.
            for (int i = 0; i < assets.length(); i++) {
                JSONObject obj = assets.getJSONObject(i);

                if (obj.optString("id").equals(NativeAdAsset.AssetId.TITLE_ASSET.toString())) {
                    JSONObject titleObj = obj.getJSONObject("title");
                    native_assets.setTitle(titleObj.optString("text"));
                }
                if (obj.optString("id").equals(NativeAdAsset.AssetId.ADVERTISER_ASSET.toString())) {
                    JSONObject dataObj = obj.getJSONObject("data");
                    native_assets.setAdvertiser(dataObj.optString("value"));
                }
                if (obj.optString("id").equals(NativeAdAsset.AssetId.CTA_ASSET.toString())) {
                    JSONObject dataObj = obj.getJSONObject("data");
                    native_assets.setCta(dataObj.optString("value"));
                }
                if (obj.optString("id").equals(NativeAdAsset.AssetId.DESCRIPTION_ASSET.toString())) {
                    JSONObject dataObj = obj.getJSONObject("data");
                    native_assets.setDescription(dataObj.optString("value"));
                }
                if (obj.optString("id").equals(NativeAdAsset.AssetId.MAIN_IMAGE_ASSET.toString())) {
                    JSONObject imgObj = obj.getJSONObject("img");
                    native_assets.setMainImage(imgObj.optString("url"));
                }
                if (obj.optString("id").equals(NativeAdAsset.AssetId.ICON_IMAGE_ASSET.toString())) {
                    JSONObject imgObj = obj.getJSONObject("img");
                    native_assets.setIconImage(imgObj.optString("url"));
                }
                if(obj.optString("id").equals(NativeAdAsset.AssetId.MAIN_VIDEO_ASSET.toString())){
                    JSONObject vidObj = obj.getJSONObject("video");
                    native_assets.setVideoVAST(vidObj.optString("vasttag"));
                }
            }

            // The link map holds only a "url" entry. Click trackers go into a separate map keyed
            // by their position in the array.
            if (nativeObj.has("link")) {
                JSONObject linkObj = nativeObj.getJSONObject("link");
                LinkedHashMap<String, String> link = new LinkedHashMap<>();

                link.put("url", linkObj.optString("url"));
                native_assets.setLink(link);

                if (linkObj.has("clicktrackers")) {
                    JSONArray clicktrackers = linkObj.getJSONArray("clicktrackers");
                    LinkedHashMap<String, String> t = new LinkedHashMap<>();

                    // Keys are array positions as strings, so ["a","b"] becomes {"0":"a","1":"b"};
                    // LinkedHashMap keeps that order.
                    for (int i = 0; i < clicktrackers.length(); i++) {
                        t.put(String.valueOf(i), clicktrackers.optString(i));
                    }

                    native_assets.setClickTrackers(t);
                }
            }

            // Only trackers whose event is "1" and that carry a url are kept. The key is the
            // position in the full array, so matches at positions 0 and 2 around a non-matching
            // entry at 1 give keys "0" and "2".
            if (nativeObj.has("eventtrackers")) {
                JSONArray eventtrackers = nativeObj.getJSONArray("eventtrackers");
                LinkedHashMap<String, String> t = new LinkedHashMap<>();

                for (int i = 0; i < eventtrackers.length(); i++) {

                    // Every entry must be a JSON object; a plain string here throws and the method
                    // returns null.
                    JSONObject obj = eventtrackers.getJSONObject(i);
                    if (obj.has("event") && obj.optString("event").equals("1")) {
                        if (obj.has("url")) {
                            t.put(String.valueOf(i), obj.optString("url"));
                        }
                    }
                }
                native_assets.setEventTrackers(t);
            }
            // The privacy map is set only when both imageurl and clickurl are present. If either
            // is missing, setPrivacy is not called at all.
            if (nativeObj.has("ext")) {
                if (nativeObj.getJSONObject("ext").has("privacy")) {
                    JSONObject privacy = nativeObj.getJSONObject("ext").getJSONObject("privacy");
                    if (privacy.has("imageurl") && privacy.has("clickurl")) {
                        LinkedHashMap<String, String> map = new LinkedHashMap<>();
                        map.put("imageurl", privacy.optString("imageurl"));
                        map.put("clickurl", privacy.optString("clickurl"));
                        native_assets.setPrivacy(map);
                    }
                }
            }
        } catch (Throwable e) {
            // Only the exception message is logged, and the asset built so far is discarded, so
            // callers see null for any malformed native payload.
            AdMixerLog.e(e.getMessage());
            native_assets = null;
        }
        return native_assets;
    }

    /**
     * Converts VAST XML to JSON and walks VAST, Ad, then InLine or Wrapper, collecting
     * impressions, errors, companion resources, linear tracking callbacks, click URLs and media
     * files into one VideoAdAsset. List-valued fields are appended to when already set, so several
     * Linear creatives accumulate into the same lists.
     */
    public static VideoAdAsset parseVideoVast(String xml) {
        VideoAdAsset videoAdData = new VideoAdAsset();

        // String.valueOf turns a null argument into the text "null" before conversion. The
        // conversion runs outside the try block, so its exceptions reach the caller, and a null
        // JSON result returns null at once.
        JSONObject obj = new XmlToJsonConverter(String.valueOf(xml)).convert().toJsonObject();
        if (obj == null) return null;

        try {
            // VAST and Ad are mandatory; the version is stored before the Ad check, but a missing
            // Ad still returns null.
            if (!obj.has("VAST"))
                return null;

            obj = obj.optJSONObject("VAST");
            videoAdData.setVersion(obj.optString("version"));

            if (!obj.has("Ad"))
                return null;

            // getJSONObject("Ad") throws when Ad is an array of several ads, which ends in the
            // JSONException handler and a null result. InLine wins over Wrapper. For a wrapper,
            // the tag URI is recorded and the remaining fields are read from the Wrapper node in
            // the same way.
            if (obj.getJSONObject("Ad").has("InLine")) {
                obj = obj.getJSONObject("Ad").getJSONObject("InLine");
            } else if (obj.getJSONObject("Ad").has("Wrapper")) {
                obj = obj.getJSONObject("Ad").getJSONObject("Wrapper");
                if (obj.has("VASTAdTagURI")) {
                    videoAdData.setVASTAdTagURI(obj.optString("VASTAdTagURI"));
                }
            } else {
                // With neither InLine nor Wrapper, the asset is returned holding only the version.
                return videoAdData;
            }
            if (obj.has("Description")) {
                videoAdData.setDescription(obj.optString("Description"));
            }
            // Error is appended as a single string. If the converted Error node is an object
            // rather than text, optString yields its JSON text.
            if (obj.has("Error")) {
                // Reuses the list already on the asset when there is one, so this adds to earlier
                // entries instead of replacing them.
                ArrayList<String> ret = ((videoAdData.getError() == null) ? new ArrayList<String>() : videoAdData.getError());
                ret.add(obj.optString("Error"));
                videoAdData.setError(ret);
            }

            // Impression may come as one object, an array or plain text. Objects and array entries
            // give their "content" value, plain text is added as is, and array entries that are
            // not objects make getJSONObject throw.
            if (obj.has("Impression")) {
                ArrayList<String> ret = ((videoAdData.getImpression() == null) ? new ArrayList<String>() : videoAdData.getImpression());
                // An Impression wrapped as a JSONObject is read through its "content" field, the
                // same as array entries.
                if (obj.get("Impression") instanceof JSONObject) {
                    ret.add(obj.getJSONObject("Impression").optString("content"));
                } else if (obj.get("Impression") instanceof JSONArray) {
                    JSONArray temp = obj.getJSONArray("Impression");
                    for (int i = 0; i < temp.length(); i++) {
                        ret.add(temp.getJSONObject(i).optString("content"));
                    }
                } else if (obj.get("Impression") instanceof String) {
                    ret.add(obj.optString("Impression"));
                }
                videoAdData.setImpression(ret);
            }
            // Creatives is mandatory here; when it is missing, getJSONObject throws and the method
            // returns null even though impressions were already read.
            JSONObject creatives = obj.getJSONObject("Creatives");

            if (creatives.has("Creative")) {
                JSONArray creative = null;
                // A single Creative is wrapped in a one-element array so both loops below handle
                // one or many creatives alike. Any other type returns the asset with what has been
                // gathered so far.
                if (creatives.get("Creative") instanceof JSONObject) {
                    creative = new JSONArray();
                    creative.put(creatives.get("Creative"));
                } else if (creatives.get("Creative") instanceof JSONArray) {
                    creative = creatives.getJSONArray("Creative");
                } else {
                    return videoAdData;
                }
                // The first pass over the creatives collects companion data; the second pass below
                // handles Linear elements.
                for (int i = 0; i < creative.length(); i++) {
                    if (creative.getJSONObject(i).has("CompanionAds")) {
                        JSONObject companionAds = creative.getJSONObject(i).getJSONObject("CompanionAds");
                        if (companionAds.has("Companion")) {
                            // The three lists are created fresh for each creative that has
                            // Companion entries, so they hold only that creative's companions.
                            ArrayList<String> staticresource = new ArrayList<>();
                            ArrayList<String> clickthrough = new ArrayList<>();
                            ArrayList<String> clicktracking = new ArrayList<>();
                            JSONObject companion = null;
                            // The bound is the array length when Companion is an array and 1 for a
                            // single object. For example, three companions run j from 0 to 2, and
                            // a lone object runs once.
                            for (int j = 0; j < (companionAds.optJSONArray("Companion") != null ? companionAds.optJSONArray("Companion").length() : 1); j++) {
                                if (companionAds.get("Companion") instanceof JSONArray)
                                    companion = companionAds.getJSONArray("Companion").getJSONObject(j);
                                else if (companionAds.get("Companion") instanceof JSONObject)
                                    companion = companionAds.getJSONObject("Companion");
                                // opt is used because StaticResource is optional: a missing one
                                // adds nothing, while an object or array entries give their
                                // "content" value.
                                if (companion.opt("StaticResource") instanceof JSONObject) {
                                    staticresource.add(companion.getJSONObject("StaticResource").optString("content"));
                                } else if (companion.opt("StaticResource") instanceof JSONArray) {
                                    for (int k = 0; k < companion.getJSONArray("StaticResource").length(); k++)
                                        staticresource.add(companion.getJSONArray("StaticResource").getJSONObject(k).optString("content"));
                                } else if (companion.has("StaticResource")) {
                                    staticresource.add(companion.optString("StaticResource"));
                                }

                                // The same three shapes apply to the click-through. Any value that
                                // is neither object nor array is taken as text.
                                if (companion.has("CompanionClickThrough")) {
                                    if (companion.get("CompanionClickThrough") instanceof JSONObject) {
                                        clickthrough.add(companion.getJSONObject("CompanionClickThrough").optString("content"));
                                    } else if (companion.get("CompanionClickThrough") instanceof JSONArray) {
                                        for (int k = 0; k < companion.getJSONArray("CompanionClickThrough").length(); k++)
                                            clickthrough.add(companion.getJSONArray("CompanionClickThrough").getJSONObject(k).optString("content"));
                                    } else {
                                        clickthrough.add(companion.optString("CompanionClickThrough"));
                                    }
                                }

                                if (companion.has("CompanionClickTracking")) {
                                    if (companion.get("CompanionClickTracking") instanceof JSONObject) {
                                        clicktracking.add(companion.getJSONObject("CompanionClickTracking").optString("content"));
                                    } else if (companion.get("CompanionClickTracking") instanceof JSONArray) {
                                        for (int k = 0; k < companion.getJSONArray("CompanionClickTracking").length(); k++)
                                            clicktracking.add(companion.getJSONArray("CompanionClickTracking").getJSONObject(k).optString("content"));
                                    } else {
                                        clicktracking.add(companion.optString("CompanionClickTracking"));
                                    }
                                }
                            }
                            // The lists are handed over after each creative's companion loop, so a
                            // later creative with companions passes its own newly built lists.
                            videoAdData.setStaticResource(staticresource);
                            videoAdData.setCompanionClickThrough(clickthrough);
                            videoAdData.setCompanionClickTracking(clicktracking);
                        }
                    }
                }

                // mediafiles is declared outside the loop and reassigned for each Linear creative
                // that has MediaFiles.
                JSONArray mediafiles = null;
                for (int i = 0; i < creative.length(); i++) {
                    if (creative.getJSONObject(i).has("Linear")) {
                        JSONObject linear = creative.getJSONObject(i).getJSONObject("Linear");
                        // skipoffset is stored as the raw attribute text, without converting it to
                        // a time.
                        if (linear.has("skipoffset")) {
                            videoAdData.setSkipOffset(linear.optString("skipoffset"));
                        }

                        // Each named callback below follows the same pattern: reuse the existing
                        // list, then append object content, array entry content or plain text.
                        // Callbacks from several Linear creatives therefore collect in one list.
                        if (linear.has("TrackingEvents")) {

                            JSONObject trackingevents = linear.getJSONObject("TrackingEvents");
                            if (trackingevents.has("VideoCompleteCallback")) {
                                ArrayList<String> resultObj = ((videoAdData.getVideoCompleteCallback() == null) ? new ArrayList<String>() : videoAdData.getVideoCompleteCallback());
                                if (trackingevents.get("VideoCompleteCallback") instanceof JSONObject) {
                                    resultObj.add(trackingevents.getJSONObject("VideoCompleteCallback").optString("content"));
                                } else if (trackingevents.get("VideoCompleteCallback") instanceof JSONArray) {
                                    for (int j = 0; j < trackingevents.getJSONArray("VideoCompleteCallback").length(); j++) {
                                        resultObj.add(trackingevents.getJSONArray("VideoCompleteCallback").getJSONObject(j).optString("content"));
                                    }
                                } else {
                                    resultObj.add(trackingevents.optString("VideoCompleteCallback"));
                                }
                                videoAdData.setVideoCompleteCallback(resultObj);
                            }

                            if (trackingevents.has("VideoFirstQuartileCallback")) {
                                ArrayList<String> resultObj = ((videoAdData.getVideoFirstQuartileCallback() == null) ? new ArrayList<String>() : videoAdData.getVideoFirstQuartileCallback());
                                if (trackingevents.get("VideoFirstQuartileCallback") instanceof JSONObject) {
                                    resultObj.add(trackingevents.getJSONObject("VideoFirstQuartileCallback").optString("content"));
                                } else if (trackingevents.get("VideoFirstQuartileCallback") instanceof JSONArray) {
                                    for (int j = 0; j < trackingevents.getJSONArray("VideoFirstQuartileCallback").length(); j++) {
                                        resultObj.add(trackingevents.getJSONArray("VideoFirstQuartileCallback").getJSONObject(j).optString("content"));
                                    }
                                } else {
                                    resultObj.add(trackingevents.optString("VideoFirstQuartileCallback"));
                                }
                                videoAdData.setVideoFirstQuartileCallback(resultObj);
                            }

                            if (trackingevents.has("VideoMidpointCallback")) {
                                ArrayList<String> resultObj = ((videoAdData.getVideoMidpointCallback() == null) ? new ArrayList<String>() : videoAdData.getVideoMidpointCallback());
                                if (trackingevents.get("VideoMidpointCallback") instanceof JSONObject) {
                                    resultObj.add(trackingevents.getJSONObject("VideoMidpointCallback").optString("content"));
                                } else if (trackingevents.get("VideoMidpointCallback") instanceof JSONArray) {
                                    for (int j = 0; j < trackingevents.getJSONArray("VideoMidpointCallback").length(); j++) {
                                        resultObj.add(trackingevents.getJSONArray("VideoMidpointCallback").getJSONObject(j).optString("content"));
                                    }
                                } else {
                                    resultObj.add(trackingevents.optString("VideoMidpointCallback"));
                                }
                                videoAdData.setVideoMidpointCallback(resultObj);
                            }

                            if (trackingevents.has("VideoThirdQuartileCallback")) {
                                ArrayList<String> resultObj = ((videoAdData.getVideoThirdQuartileCallback() == null) ? new ArrayList<String>() : videoAdData.getVideoThirdQuartileCallback());
                                if (trackingevents.get("VideoThirdQuartileCallback") instanceof JSONObject) {
                                    resultObj.add(trackingevents.getJSONObject("VideoThirdQuartileCallback").optString("content"));
                                } else if (trackingevents.get("VideoThirdQuartileCallback") instanceof JSONArray) {
                                    for (int j = 0; j < trackingevents.getJSONArray("VideoThirdQuartileCallback").length(); j++) {
                                        resultObj.add(trackingevents.getJSONArray("VideoThirdQuartileCallback").getJSONObject(j).optString("content"));
                                    }
                                } else {
                                    resultObj.add(trackingevents.optString("VideoThirdQuartileCallback"));
                                }
                                videoAdData.setVideoThirdQuartileCallback(resultObj);
                            }

                            if (trackingevents.has("VideoImpressionCallback")) {
                                ArrayList<String> resultObj = ((videoAdData.getVideoImpressionCallback() == null) ? new ArrayList<String>() : videoAdData.getVideoImpressionCallback());
                                if (trackingevents.get("VideoImpressionCallback") instanceof JSONObject) {
                                    resultObj.add(trackingevents.getJSONObject("VideoImpressionCallback").optString("content"));
                                } else if (trackingevents.get("VideoImpressionCallback") instanceof JSONArray) {
                                    for (int j = 0; j < trackingevents.getJSONArray("VideoImpressionCallback").length(); j++) {
                                        resultObj.add(trackingevents.getJSONArray("VideoImpressionCallback").getJSONObject(j).optString("content"));
                                    }
                                } else {
                                    resultObj.add(trackingevents.optString("VideoImpressionCallback"));
                                }
                                videoAdData.setVideoImpressionCallback(resultObj);
                            }

                            if (trackingevents.has("VideoStartCallBack")) {
                                ArrayList<String> resultObj = ((videoAdData.getVideoStartCallBack() == null) ? new ArrayList<String>() : videoAdData.getVideoStartCallBack());
                                if (trackingevents.get("VideoStartCallBack") instanceof JSONObject) {
                                    resultObj.add(trackingevents.getJSONObject("VideoStartCallBack").optString("content"));
                                } else if (trackingevents.get("VideoStartCallBack") instanceof JSONArray) {
                                    for (int j = 0; j < trackingevents.getJSONArray("VideoStartCallBack").length(); j++) {
                                        resultObj.add(trackingevents.getJSONArray("VideoStartCallBack").getJSONObject(j).optString("content"));
                                    }
                                } else {
                                    resultObj.add(trackingevents.optString("VideoStartCallBack"));
                                }
                                videoAdData.setVideoStartCallBack(resultObj);
                            }

                        }

                        // A lone Tracking value is wrapped in an array. Entries are then grouped
                        // by their event attribute into a map of URL lists, merged with any map
                        // already on the asset.
                        if (linear.has("TrackingEvents") && linear.getJSONObject("TrackingEvents").has("Tracking")) {
                            JSONArray temp = linear.getJSONObject("TrackingEvents").optJSONArray("Tracking");
                            if (temp == null) temp = new JSONArray().put(linear.getJSONObject("TrackingEvents").get("Tracking"));
                            HashMap<String, ArrayList<String>> temp_hashmap = ((videoAdData.getTrackingEventList() == null) ? new HashMap<String, ArrayList<String>>() : videoAdData.getTrackingEventList());
                            for (int j = 0; j < temp.length(); j++) {
                                // Entries sharing an event name share one list, so two "start"
                                // trackers with URLs u1 and u2 give start mapped to [u1, u2].
                                ArrayList<String> temp_arraylist = ((temp_hashmap.get(temp.getJSONObject(j).optString("event")) == null) ? new ArrayList<String>() : temp_hashmap.get(temp.getJSONObject(j).optString("event")));

                                temp_arraylist.add(temp.getJSONObject(j).optString("content"));
                                temp_hashmap.put(temp.getJSONObject(j).optString("event"), temp_arraylist);

                                // progress events are additionally grouped by their parsed offset
                                if (temp.getJSONObject(j).optString("event").equals("progress")) {
                                    // Progress entries are also grouped under the string form of
                                    // ParseUtil.parseOffset applied to their offset attribute.
                                    // Entries whose offsets parse to the same value share one
                                    // list, and the map is stored back on the asset after each
                                    // addition.
                                    HashMap<String, ArrayList<String>> temp_progress = (videoAdData.getTrackingEventProgressList() == null ? new HashMap<String, ArrayList<String>>() : videoAdData.getTrackingEventProgressList());
                                    ArrayList<String> temp_progress_cnt = (temp_progress.get(String.valueOf(ParseUtil.parseOffset(temp.getJSONObject(j).optString("offset")))) == null ? new ArrayList<String>() : videoAdData.getTrackingEventProgressList().get(String.valueOf(ParseUtil.parseOffset(temp.getJSONObject(j).optString("offset")))));
                                    temp_progress_cnt.add(temp.getJSONObject(j).optString("content"));
                                    temp_progress.put(String.valueOf(ParseUtil.parseOffset(temp.getJSONObject(j).optString("offset"))), temp_progress_cnt);
                                    videoAdData.setTrackingEventProgressList(temp_progress);
                                }
                            }
                            videoAdData.setTrackingEventList(temp_hashmap);
                        }

                        // ClickThrough and ClickTracking use the same shape handling, appending to
                        // lists already on the asset.
                        if (linear.has("VideoClicks")) {
                            JSONObject videoclick = linear.getJSONObject("VideoClicks");
                            if (videoclick.has("ClickThrough")) {
                                ArrayList<String> resultObj = ((videoAdData.getClickThrough() == null) ? new ArrayList<String>() : videoAdData.getClickThrough());
                                if (videoclick.get("ClickThrough") instanceof JSONObject) {
                                    resultObj.add(videoclick.getJSONObject("ClickThrough").optString("content"));
                                } else if (videoclick.get("ClickThrough") instanceof JSONArray) {
                                    for (int j = 0; j < videoclick.getJSONArray("ClickThrough").length(); j++) {
                                        resultObj.add(videoclick.getJSONArray("ClickThrough").getJSONObject(j).optString("content"));
                                    }
                                } else {
                                    resultObj.add(videoclick.optString("ClickThrough"));
                                }
                                videoAdData.setClickThrough(resultObj);
                            }

                            if (videoclick.has("ClickTracking")) {
                                ArrayList<String> resultObj = ((videoAdData.getClickTracking() == null) ? new ArrayList<String>() : videoAdData.getClickTracking());
                                if (videoclick.get("ClickTracking") instanceof JSONObject) {
                                    resultObj.add(videoclick.getJSONObject("ClickTracking").optString("content"));
                                } else if (videoclick.get("ClickTracking") instanceof JSONArray) {
                                    for (int j = 0; j < videoclick.getJSONArray("ClickTracking").length(); j++) {
                                        resultObj.add(videoclick.getJSONArray("ClickTracking").getJSONObject(j).optString("content"));
                                    }
                                } else {
                                    resultObj.add(videoclick.optString("ClickTracking"));
                                }
                                videoAdData.setClickTracking(resultObj);
                            }
                        }

                        // When MediaFiles is present, MediaFile must also exist: a missing key
                        // makes get throw and the method return null. A value that is neither
                        // object nor array returns null and discards everything parsed so far.
                        if (linear.has("MediaFiles")) {
                            if (linear.getJSONObject("MediaFiles").get("MediaFile") instanceof JSONObject) {
                                mediafiles = new JSONArray();
                                mediafiles.put(linear.getJSONObject("MediaFiles").get("MediaFile"));
                            } else if (linear.getJSONObject("MediaFiles").get("MediaFile") instanceof JSONArray) {
                                mediafiles = linear.getJSONObject("MediaFiles").getJSONArray("MediaFile");
                            } else {
                                return null;
                            }
                            ArrayList<String> mediafilelist = ((videoAdData.getMediaFileList() == null) ? new ArrayList<String>() : videoAdData.getMediaFileList());
                            for (int j = 0; j < mediafiles.length(); j++) {
                                // Each media file's content is trimmed, so a URL padded with
                                // spaces or newlines inside the element is stored without them.
                                mediafilelist.add(mediafiles.getJSONObject(j).optString("content").trim());
                            }
                            videoAdData.setMediaFileList(mediafilelist);
                        }
                    }
                }
            }
            return videoAdData;
        } catch (JSONException e) {
            AdMixerLog.e(e.getMessage());
            e.printStackTrace();
        }
        // Reached only after a JSONException has been logged; every successful path returns
        // earlier.
        return null;
    }
}
