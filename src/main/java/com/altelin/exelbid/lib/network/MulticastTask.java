/*
 * Sends an ad payload as UDP datagrams, in the background, to each address object listed in a JSON
 * string. The input needs a "conn" array of {ip, port} objects and a "data" string, and the
 * ${ADID} placeholder in data is replaced by the advertising device id. Nothing is sent unless
 * advertising info is set, the active network is Wi-Fi and the id is non-empty.
 */
package com.altelin.exelbid.lib.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.altelin.exelbid.lib.ads.AdvertisingInfo;
import com.altelin.exelbid.lib.utils.ExelLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MulticastTask extends AsyncTask<String, Void, Void> {
    public static final String TAG = "ZERO-MulticastTask";

    private final String connectionKey = "conn";
    private final String dataKey = "data";
    private final String adIdPlaceholder = "${ADID}";

    public MulticastTask() {}

    public static void multicast(String adCache) {
        try {
            // Failures to start the task are only logged, so callers never see an exception.
            new MulticastTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, adCache);
        } catch (Exception e) {
            ExelLog.e(e.toString());
        }
    }

    @Override
    protected Void doInBackground(String... params) {
        if (params.length == 0) {
            return null;
        }

        AdvertisingInfo ai = AdvertisingInfo.getInstance();
        if (ai == null || !ai.isAdvertisingInfoSet()) {
            return null;
        }

        if (ai.getActiveNetworkType() != AdvertisingInfo.NetworkType.WIFI) {
            return null;
        }

        String adid = ai.getDeviceId();

        if (TextUtils.isEmpty(adid)) {
            return null;
        }

        DatagramSocket socket = null;
        try {
            JSONObject adData = new JSONObject(params[0]);
            // Both keys must be present, otherwise nothing is sent.
            if (!adData.has(connectionKey) || !adData.has(dataKey)) {
                return null;
            }
            JSONArray connData = adData.optJSONArray(connectionKey);
            String sendData = adData.optString(dataKey).replace(adIdPlaceholder, adid);
            for (int q = 0; q < connData.length(); q++) {
                JSONObject conn = connData.optJSONObject(q);
                if (conn == null) {
                    continue;
                }

                String ip = conn.optString("ip");
                // A missing port reads as 0 and a missing ip as an empty string.
                int port = conn.optInt("port");
                // Hostnames may trigger a DNS lookup. An UnknownHostException or a send failure is
                // an IOException, which ends the whole loop, so later entries are not sent.
                InetAddress address = InetAddress.getByName(ip);
                byte[] sendByte = sendData.getBytes();
                DatagramPacket data = new DatagramPacket(sendByte, sendByte.length, address, port);
                socket = new DatagramSocket();
                socket.send(data);

                ExelLog.d(TAG, "multicast()... ip=" + ip + ", port=" + port + ", sendData=" + sendData);
            }
        } catch (IOException | NumberFormatException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        return null;
    }
}
