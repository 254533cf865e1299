/*
 * Network interceptor that serves ad responses from local files instead of the network when any
 * are present. For each request it looks in a per-location folder under a storage directory. If
 * that folder holds entries, it reads one picked at random and returns it as a 200 JSON response
 * without calling the chain; otherwise it passes the request on unchanged. The location given at
 * construction fixes the folder for every request this instance handles.
 */
package com.veldatra.services.common;

import android.os.Build;
import android.os.Environment;

import com.veldatra.ads.MomentoAdLocation;
import com.veldatra.services.device.Device;
import com.veldatra.services.log.ADLog;
import com.veldatra.services.properties.ClientProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Random;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FakeInterceptor implements Interceptor {
    private MomentoAdLocation mLocation;

    public FakeInterceptor(MomentoAdLocation location) {
        mLocation = location;
    }

    /**
     * On Android 10 (Q) and later the app-specific external Downloads folder is used; earlier
     * versions use the root of shared external storage.
     */
    private String getDirectoryPath() {
        String path;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = ClientProperties.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } else {
            path = Environment.getExternalStorageDirectory().toString();
        }

        return path;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response fakeResponse = null;
        // A non-null name means a canned file exists, and the network is skipped for this request.
        String saveOrReadData = getFileNameExist(mLocation);

        if (saveOrReadData != null) {
            ADLog.d("Read data from file: " + saveOrReadData);
            try {
                FileReader file = new FileReader(new File(getDirectoryPath() + "/MmtAdFiles/" + mLocation + "/" + saveOrReadData));
                BufferedReader br = new BufferedReader(file);

                String line;
                StringBuilder response = new StringBuilder();

                // Each line gets its newline back because readLine strips it, so the body ends
                // with one.
                while ((line = br.readLine()) != null) {
                    response.append(line);
                    response.append('\n');
                }

                ADLog.d("Response: " + response.toString());

                fakeResponse = new Response.Builder()
                        .code(200)
                        .message(response.toString())
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_0)
                        .body(ResponseBody.create(MediaType.parse("application/json"), response.toString().getBytes()))
                        .addHeader("content-type", "application/json")
                        .addHeader("User-Agent", Device.getDefaultUserAgent())
                        .build();
            } catch (IOException e) {
                ADLog.e(e.getMessage(), e);
            }
        } else {
            fakeResponse = chain.proceed(chain.request());
        }

        ADLog.d("<-- END [" + saveOrReadData + "]");

        return fakeResponse;
    }

    private String getFileNameExist(MomentoAdLocation location) {
        ADLog.entered();
        String path = getDirectoryPath() + "/MmtAdFiles/" + location;
        File directory = new File(path);
        String[] list = directory.list();

        // File.list returns null when the path is not a directory or cannot be read, so a missing
        // folder falls through to the real network.
        if (list == null) return null;

        if (list.length == 0) return null;

        Random random = new Random();

        // Uniform pick among all entries, with a fresh Random per call.
        String fileName = list[random.nextInt(list.length)];
        return fileName;
    }
}
