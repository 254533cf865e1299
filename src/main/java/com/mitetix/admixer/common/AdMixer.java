package com.mitetix.admixer.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mitetix.admixer.common.command.AdvertisingIdCommand;
import com.mitetix.admixer.common.command.Command;
import com.mitetix.admixer.common.command.DelayedCommand;
import com.mitetix.admixer.common.command.HttpCommand;
import com.mitetix.admixer.common.command.PackageListCommand;
import com.mitetix.admixer.common.core.AdRequest2;
import com.mitetix.admixer.common.core.AdResponse;
import com.mitetix.admixer.common.core.BrowserList;
import com.mitetix.admixer.common.util.AdIdUtils;
import com.mitetix.admixer.common.util.CollectTimestamp;
import com.mitetix.admixer.common.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder of the media key, per-ad-unit server config and config listeners. Command
 * results come back through onComplete and are routed by tag: 1 is the config download, 2 the
 * reload timer, 3 the advertising ID lookup.
 */
public class AdMixer implements Command.OnCommandCompletedListener {
    private static final long IMMEDIATE_REFRESH_INTERVAL = 2000;
    private static final long CONFIG_TIMEOUT = 7000;

    public static final String ADMIXER_RTB = "admixerrtb";

    public static final int AX_TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int AX_TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static int tagForChildDirectedTreatment = -1;

    public static final int AX_ERR_INIT = 0x80000001;
    public static final int AX_ERR_ADUNIT = 0x80000002;
    public static final int AX_ERR_HTTP = 0x80000003;
    public static final int AX_ERR_TIMEOUT = 0x80000004;
    public static final int AX_ERR_NO_ADAPTER = 0x80000005;
    public static final int AX_ERR_ADAPTER = 0x80000006;
    public static final int AX_ERR_CONFIG_FAIL = 0x80000007;
    public static final int AX_ERR_NO_ADS = 0x80000008;


    // 설정파일 업데이트 후 실행 인터페이스
    public interface OnServerConfigListener {
        void onServerConfigReady();
    }

    /**
     * Holder idiom: the shared instance is created on the first getInstance call. The public
     * constructor can still make separate instances that share none of this state.
     */
    private static abstract class InstanceHolder {
        private static final AdMixer instance = new AdMixer();
    }

    public static AdMixer getInstance() {
        return InstanceHolder.instance;
    }

    private final HashMap<String, AdUnit> adUnits;
    private String mediaKey;
    private boolean isConfigDownloading;
    private Context context;

    private HttpCommand configCommand;
    private final HashMap<String, OnServerConfigListener> listenerList;
    private DelayedCommand reloadCommand;

    private int RTBCloseButtonDelay;

    private boolean isNeedImmediateRefresh = false;

    private AdvertisingIdCommand androidAdIdCommand;


    public AdMixer() {
        adUnits = new HashMap<>();
        listenerList = new HashMap<>();
    }

    /**
     * Only one download runs at a time. If no advertising ID is cached yet, it is fetched first
     * (tag 3), and that completion calls back here. The flag is set before the early return so a
     * second caller cannot start another download in the meantime.
     */
    private void startConfigDownload(final int threadPriority) {
        if (isConfigDownloading()) {
            return;
        }
        setConfigDownloading(true); // 중복 Download 방지

        if (AdIdUtils.getAdId() == null) {
            androidAdIdCommand = new AdvertisingIdCommand(context, this);
            androidAdIdCommand.setThreadPriority(Thread.NORM_PRIORITY);
            androidAdIdCommand.setTag(3);
            androidAdIdCommand.execute();
            return;
        }

        // The request carries every registered ad unit ID joined with commas, including ones
        // already configured.
        final AdRequest2.Builder builder = new AdRequest2.Builder(Constants.mediaConfigUrl, mediaKey, TextUtils.join(",", adUnits.keySet()));
        final AdRequest2 adRequest = builder.build();

        configCommand = new HttpCommand(context, this);
        configCommand.setTimeout(CONFIG_TIMEOUT);
        configCommand.setThreadPriority(threadPriority);
        configCommand.setTag(1);
        configCommand.setUrl(adRequest.getUrl());
        configCommand.execute();
    }

    /**
     * Any pending timer is cancelled first, so at most one is active. After a failed config fetch
     * it fires after 2000 ms; otherwise it uses Constants.configReloadInterval, which is 300000 ms
     * by default.
     */
    private void startReloadTimer() {
        stopReloadTimer();

        final int interval;
        if (isNeedImmediateRefresh) {
            interval = (int) IMMEDIATE_REFRESH_INTERVAL;
        } else {
            interval = Constants.configReloadInterval;
        }
        AdMixerLog.d("Start Config Reload Timer : " + interval + "ms");
        reloadCommand = new DelayedCommand(interval, this);
        reloadCommand.setTag(2);
        reloadCommand.execute();
    }

    private void stopDownload() {
        stopReloadTimer();
        if (configCommand != null) {
            configCommand.cancel();
            configCommand = null;
        }
        setConfigDownloading(false);
    }

    private void stopReloadTimer() {
        if (reloadCommand == null) {
            return;
        }
        reloadCommand.cancel();
        reloadCommand = null;
    }

    // AdMixer Public 메서드
    public void clearConfig(boolean autoReload) {
        // 설정데이터 초기화
        for (String key : getAdUnits().keySet()) {
            // Keys are kept and their values set to null, so loadConfig sees them as unconfigured
            // and downloads again. Removing the keys instead would drop the units from the next
            // request.
            getAdUnits().put(key, null);
        }

        // 주기적 업데이트 중지
        stopReloadTimer();

        // 서버설정 재로드
        if (context != null && autoReload) {
            startConfigDownload(Thread.NORM_PRIORITY);
            startReloadTimer();
        }
    }

    public AdUnit getAdUnit(String adUnitId) {
        return getAdUnits().get(adUnitId);
    }

    public int getHeight(String adUnitId) {
        AdUnit target = adUnits.get(adUnitId);
        return target != null ? target.getHeight() : 0;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public int getRTBCloseButtonDelay() {
        return RTBCloseButtonDelay;
    }

    public long getReloadAdInterval(String adUnitId) {
        AdUnit target = adUnits.get(adUnitId);
        // The server interval is in seconds, so 30 becomes 30000 ms. An unknown unit falls back to
        // defaultAdInterval, which is 20000 ms.
        return target != null ? target.getInterval() * 1000 : Constants.defaultAdInterval;
    }

    public int getSdkBg() {
        try {
            if (context != null) {
                return PreferenceUtils.getIntValue(context.getApplicationContext(), "sdkBg", 0);
            }
        } catch(Exception ex) {
            AdMixerLog.d(ex.getMessage());
        }
        return 0;
    }

    public String getVideoPlacement(String adUnitId) {
        AdUnit target = adUnits.get(adUnitId);
        return target != null ? target.getVideoPlacement() : "1";
    }

    public String getVideoType(String adUnitId) {
        AdUnit target = adUnits.get(adUnitId);
        return target != null ? target.getVideoType() : "1";
    }

    public int getWidth(String adUnitId) {
        AdUnit target = adUnits.get(adUnitId);
        return target != null ? target.getWidth() : 0;
    }

    public int checkInterstitial(String adUnitId) {
        AdUnit target = getAdUnits().get(adUnitId);
        if (target != null)
            return target.getInterstitial();
        return 0;
    }

    public boolean hasAdUnit(String adUnitId) {
        return getAdUnits().containsKey(adUnitId);
    }
    public boolean hasServerConfigListener(String adUnitId) {
        return listenerList.containsKey(adUnitId);
    }

    /**
     * An empty key or empty list is logged and ignored. IDs must parse as integers. IDs registered
     * before a bad entry stay registered. The media key is set once, and only the first successful
     * call triggers a download; later calls only add units.
     */
    public void initialize(final Context context, final String mediaKey, final ArrayList<String> adUnits) {
        if (TextUtils.isEmpty(mediaKey)) {
            AdMixerLog.e("mediaKey item is Empty");
            return;
        }

        if (adUnits.isEmpty()) {
            AdMixerLog.e("adUnits item is Empty");
            return;
        }

        this.context = context;

        try {
            final int size = adUnits.size();
            for (int i = 0; i < size; i++) {
                final String adUnitID = adUnits.get(i);
                Integer.parseInt(adUnitID);

                if (!hasAdUnit(adUnitID))
                    setAdUnit(adUnitID);
            }
        } catch (Exception ex) {
            AdMixerLog.e("adUnit ID in adUnits accept only number");
            return;
        }

        // Config 파일 다운로드 실행
        if (TextUtils.isEmpty(this.mediaKey) == false)
            return;

        setMediaKey(mediaKey);

        // 설정 데이터 즉시 요청
        loadConfig(Thread.NORM_PRIORITY);
    }

    /**
     * If any registered unit still lacks config, a download starts and listeners are notified once
     * it is parsed. Otherwise listeners are notified right away.
     */
    public void loadConfig(int priority) {
        // adUnit config data 초기화 확인하고, 1개라도 초기화 됐으면 서버 config 파일 다시 받는다.
        for (String key : getAdUnits().keySet()) {
            if (getAdUnits().get(key) == null) {
                startConfigDownload(priority);
                return;
            }
        }

        updateServerConfigListener();
    }

    // Command.OnCommandCompletedListener 인터페이스 구현메서드
    @Override
    public void onComplete(final Command command) {
        switch (command.getTag()) {
            case 1: // 서버설정 다운로드 완료
            {
                // The flag is cleared before parsing so a later reload is not blocked.
                setConfigDownloading(false);

                final AdResponse response = (AdResponse) command.getData();
                if (response.getConfig() != null && response.getErrorCode() == 0) {
                    AdMixerLog.d("Succeeded to receive config Info");

                    isNeedImmediateRefresh = false;
                    handleRequestConfig(response.getConfig());

                } else {
                    AdMixerLog.d("Failed to receive config Info");
                    // A missing or empty config, or error code 3002, switches the next reload to
                    // the 2000 ms retry. Other errors keep the normal interval.
                    if (response.getConfig() == null || response.getConfig().length() == 0 || response.getErrorCode() == 3002)
                        isNeedImmediateRefresh = true;
                }
                break;
            }

            case 2: {     // 주기적 업데이트 타이머
                AdMixerLog.d("Reload Config Timeout");

                // When tracking is allowed, this returns without rescheduling, because completion
                // of the download (tag 1) restarts the timer. When tracking is limited, no
                // download happens and the timer is restarted at the normal interval.
                if(AdIdUtils.isLimitAdTracking(context.getApplicationContext()) == false) {
                    startConfigDownload(Thread.NORM_PRIORITY);
                    return;
                } else {
                    isNeedImmediateRefresh = false;
                }

                break;
            }

            case 3: // Android ADId 정보 요청
                // The flag must be cleared first, or the guard in startConfigDownload returns at
                // once. The priority is read before the field is nulled below.
                setConfigDownloading(false);
                startConfigDownload(androidAdIdCommand.getPriority());

                if (androidAdIdCommand != null) {
                    androidAdIdCommand.cancel();
                    androidAdIdCommand = null;
                }
                return;

            default:
                return;
        }

        startReloadTimer();
    }

    public void reloadConfig() {
        stopDownload();
        startConfigDownload(Thread.NORM_PRIORITY);
    }

    // 서버설정 업데이트 이벤트 리스너 등록 / 해제
    public synchronized void addServerConfigListener(String tag, OnServerConfigListener listener) {
        // The first listener registered under a tag wins; later ones under the same tag are
        // ignored until it is removed.
        if (!listenerList.containsKey(tag))
            listenerList.put(tag, listener);
    }

    public synchronized void removeServerConfigListener(String tag) {
        listenerList.remove(tag);
    }

    // 내부 메서드

    private void checkCollectPackageFiles(int allCollectSerial, int packageInterval) {
        // Decides whether to send the installed package list. A changed, positive collect serial
        // forces a full collection and clears the stored package data. Otherwise collection runs
        // only when at least packageInterval minutes have passed since the last one.
        final CollectTimestamp currentTime = new CollectTimestamp();
        final SharedPreferences pref = PreferenceUtils.getPref(context, "AdMixerPolicy");
        int lastAllCollectSerial = pref.getInt("LastAllCollectSerial", 0);
        String message;

        if (allCollectSerial > 0 && allCollectSerial != lastAllCollectSerial) {
            PreferenceUtils.removeValue(context, "packageHash");
            PreferenceUtils.removeValue(context, "packageList");
            final SharedPreferences.Editor edit = pref.edit();
            edit.putInt("LastAllCollectSerial", allCollectSerial);
            edit.putString("LastCollectTime", currentTime.toString());
            edit.apply();
            message = "Last PackageAllCollect Time : " + currentTime + " & Serial : " + allCollectSerial;
        } else {
            String lastCollectTime = pref.getString("LastCollectTime", "");
            CollectTimestamp lastTime = new CollectTimestamp(lastCollectTime);

            long difference = currentTime.diffMillis(lastTime);
            // Milliseconds are reduced to whole minutes, so 150000 ms gives 2.
            difference = difference / 1000 / 60;

            // An interval of 0 turns periodic collection off, though a new serial above still
            // forces one.
            if (packageInterval == 0) { //디바이스에 설치된 어플리케이션 리스트 업데이트 안 함
                return;
            }

			if (difference < packageInterval) {
				return;
			} else {
				final SharedPreferences.Editor edit = pref.edit();
				edit.putString("LastCollectTime", currentTime.toString());
				edit.apply();
				message = "Last PackageCollect Time : " + currentTime;
			}
        }
        AdMixerLog.d(message);

        new PackageListCommand(context, getMediaKey()).execute();
    }

    private HashMap<String, AdUnit> getAdUnits() {
        return adUnits;
    }

    private boolean isConfigDownloading() {
        return isConfigDownloading;
    }

    private void updateServerConfigListener() {
        try {
            // Listeners are only notified, not removed, so every registered listener fires each
            // time config is applied.
            synchronized (listenerList) {
                AdMixerLog.d("Config Info Listener Count : " + listenerList.size());
                for (String key : listenerList.keySet()) {
                    final OnServerConfigListener listener = listenerList.get(key);
                    if (listener == null) continue;
                    listener.onServerConfigReady();
                }
            }
        } catch (ConcurrentModificationException e) {
        }
    }

    public void setAdUnit(String adUnitId) {
        adUnits.put(adUnitId, null);
    }

    private void setConfigDownloading(boolean value) {
        isConfigDownloading = value;
    }

    private void setMediaKey(String value) {
        mediaKey = value;
    }

    private void setRTBCloseButtonDelay(int value) {
        RTBCloseButtonDelay = value;
    }

    /**
     * Parsing stops at the first malformed entry, and units stored before it are kept. The server
     * may return units that were never registered, and those are added too. Listeners are notified
     * even when parsing fails.
     */
    private void setAdUnitConfig(JSONObject jsonObject) {
        // 애드유닛 별 광고 표시 설정세팅
        try {
            JSONArray adUnitArr = jsonObject.getJSONArray("adunit");

            for (int i = 0; i < adUnitArr.length(); i++) {
                JSONObject obj = adUnitArr.getJSONObject(i);
                String adUnitId = obj.getString("adunit_id");
                String adFormat = obj.getString("adformat");
                String size = obj.getString("size");
                int width = obj.getInt("width");
                int height = obj.getInt("height");
                int fullscreen = obj.getInt("fullscreen");
                long interval = obj.getLong("interval");

                AdUnit.AdUnitBuilder builder = new AdUnit.AdUnitBuilder(adUnitId, adFormat)
                        .setSize(size)
                        .setWidth(width)
                        .setHeight(height)
                        .setInterstitial(fullscreen)
                        .setInterval(interval);

                // Video fields are read only for the video format; other units keep null there.
                if (adFormat.equals(Constants.ADFORMAT_VIDEO)) {
                    String videoType = obj.getJSONObject("video").getString("type");
                    String videoPlacement = obj.getJSONObject("video").getString("placement");

                    builder.setVideoType(videoType)
                            .setVideoPlacement(videoPlacement);
                }

                adUnits.put(adUnitId, builder.build());
            }
        } catch (JSONException ex) {
            AdMixerLog.d("App Config JSON parsing error");
        }

        updateServerConfigListener();
    }

    // JSONObject config JSON 데이터 파싱
    private void handleRequestConfig(JSONObject jsonObject) {
        // Zero defaults mean a config without these keys neither forces nor schedules package
        // collection.
        int packageInterval = 0;
        int packageCollect = 0;
        try {

            try {
                int sdkBg = jsonObject.getInt("sdk_background");
                PreferenceUtils.setIntValue(context.getApplicationContext(), "sdkBg", sdkBg);
            } catch (JSONException e) {}

            try {
                int closeButtonSec = jsonObject.getInt("close_delay");
                // Seconds to milliseconds: 3 becomes 3000.
                setRTBCloseButtonDelay(closeButtonSec * 1000);
            } catch (JSONException ignore) {}

            try {
                packageInterval = jsonObject.getInt("pkg_interval");
            } catch (JSONException ignore) {}

            try {
                packageCollect = jsonObject.getInt("pkg_collect");
            } catch (JSONException ignore) {}

            try {
                // An absent monitoring_type resets the stored value to 0 rather than keeping the
                // previous one.
                if(jsonObject.has("monitoring_type")) {
                    PreferenceUtils.setIntValue(context.getApplicationContext(), "monitoring_type", jsonObject.getInt("monitoring_type"));
                } else {
                    PreferenceUtils.setIntValue(context.getApplicationContext(), "monitoring_type", 0);
                }
            } catch (JSONException ignore) {}

            try {
                if(jsonObject.has("monitoring_url")) {
                    PreferenceUtils.setStrValue(context.getApplicationContext(), "monitoring_url", jsonObject.getString("monitoring_url"));
                }
            } catch (JSONException ignore) {}
        } catch (Exception ex) {
            ex.printStackTrace();
            AdMixerLog.d("Invalid Config Data");
        }

        // Ad unit config is applied first; the package check runs afterwards, even if any of the
        // optional fields above failed to parse.
        setAdUnitConfig(jsonObject);
        checkCollectPackageFiles(packageCollect, packageInterval);
    }

    public static void setTagForChildDirectedTreatment(int tagForChildDirectedTreatment) {
        // Only 0 or 1 are accepted. Any other value leaves the setting unchanged, and -1 means it
        // was never set.
        if (tagForChildDirectedTreatment == AdMixer.AX_TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
                || tagForChildDirectedTreatment == AdMixer.AX_TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE) {
            AdMixer.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        }
    }

    public static int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    /**
     * Keys 1001 to 1004 replace endpoint URLs. 2001 removes the units entirely, unlike
     * clearConfig, which keeps their keys.
     */
    public void setObject(int key, Object value) {
        switch (key) {
            case 1001:
                Constants.mediaConfigUrl = (String) value;
                break;
            case 1002:
                Constants.gaUrl = (String) value;
                break;
            case 1003:
                Constants.logUrl = (String) value;
                break;
            case 1004:
                Constants.adReqUrl = (String) value;
                break;
            case 2001:
                adUnits.clear();
                break;
        }
    }

    public static void setBrowser(ArrayList<String> browsers) {
        // The list is filled only while empty, so later calls have no effect. Duplicate names are
        // skipped.
        if(BrowserList.browsers.isEmpty()) {
            try {
                for (int i = 0; i < browsers.size(); i++) {
                    final String pkgName = browsers.get(i);

                    if (!BrowserList.browsers.contains(pkgName)) {
                        BrowserList.browsers.add(pkgName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
