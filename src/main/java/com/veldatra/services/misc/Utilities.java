/*
 * Collects stateless helpers plus one shared counter: a thread-safe id sequence, posting work to
 * the main thread, SHA-256 hashing to lowercase hex, whole-file writing and reading, recursive
 * JSON merging, and a configuration-context helper for older Android versions. The hash methods
 * all produce their text through toHexString.
 */
package com.veldatra.services.misc;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.veldatra.services.log.ADLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class Utilities {

    /**
     * Returns the current value and advances it atomically. Ids start at 1 and run up to
     * Long.MAX_VALUE - 1, after which the next caller gets 1 again, so 0 and Long.MAX_VALUE are
     * never returned.
     */
    public static long getNextGeneratedId() {

        AtomicLong result = Utilities.nextGeneratedId;
        for (; ; ) {
            long id = Utilities.nextGeneratedId.get();
            long nextId = id + 1;
            long newGeneratedId;
            if (nextId > 9223372036854775806L) {
                newGeneratedId = 1L;
            } else {
                newGeneratedId = id + 1;
            }
            // If another thread moved the counter after the read, the swap fails and the loop
            // reads again, so concurrent callers never get the same id within one cycle.
            if (result.compareAndSet(id, newGeneratedId)) {
                return id;
            }
        }
    }

    private static final AtomicLong nextGeneratedId = new AtomicLong(1);

    public static void runOnUiThread(Runnable runnable) {
        runOnUiThread(runnable, 0);
    }

    /**
     * A delay of zero or less still posts rather than running inline, so the runnable runs on a
     * later main-loop turn even when called from the main thread.
     */
    public static void runOnUiThread(Runnable runnable, long delay) {

        Handler handler = new Handler(Looper.getMainLooper());
        if (delay > 0) {
            handler.postDelayed(runnable, delay);
        } else {
            handler.post(runnable);
        }
    }

    public static String Sha256(String str) {
        // Encodes with the platform default charset, which is UTF-8 on Android. A null string
        // throws here rather than returning null as the byte overload does.
        return Sha256(str.getBytes());
    }

    public static String Sha256(byte[] data) {
        if (data == null) {
            return null;
        }

        MessageDigest mdSha256 = null;
        try {
            mdSha256 = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e1) {
            return null;
        }

        mdSha256.update(data, 0, data.length);
        byte[] sha256data = mdSha256.digest();
        String result = toHexString(sha256data);

        return result;
    }

    public static String Sha256(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }

        MessageDigest mdSha256 = null;
        try {
            mdSha256 = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e1) {
            return null;
        }

        byte[] buffer = new byte[4096];
        int size = 0;
        // Reads to the end of the stream in 4096-byte blocks and leaves the stream open for the
        // caller to close.
        while ((size = in.read(buffer)) != -1) {
            mdSha256.update(buffer, 0, size);
        }
        byte[] sha256data = mdSha256.digest();
        String result = toHexString(sha256data);

        return result;
    }

    public static String toHexString(byte buf[]) {
        String result = "";
        for (int i = 0; i < buf.length; i++) {
            int value = buf[i] & 0xFF;
            // Pads values below 16 so each byte gives two digits; for example, 0x0A becomes 0a
            // rather than a.
            if (value <= 0x0F) {
                result += "0";
            }
            result += Integer.toHexString(value);
        }
        return result;
    }

    /**
     * Overwrites any existing file. Returns false for a null file or when any exception occurs,
     * including a null content.
     */
    public static boolean writeFile(File file, String content) {
        if (file == null) {
            return false;
        }
        FileOutputStream output = null;
        boolean result = false;
        try {
            output = new FileOutputStream(file);
            output.write(content.getBytes());
            output.flush();
            result = true;
        } catch (Exception e) {
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                }
            }
        }

        return result;
    }

    public static byte[] readFileBytes(File file) throws IOException {

        if (file == null) {
            return null;
        }

        InputStream is = new FileInputStream(file);

        // You cannot create an array using a long type.
        // It needs to be an int type.
        byte[] bytes = new byte[(int) file.length()];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;

        int maxRead = 4096;
        // Each read is capped at the bytes still missing, so the last read fits the array exactly.
        // A 10000-byte file reads 4096, 4096 and then 1808; the cap then drops to 0, read returns
        // 0 and the loop stops. An empty file stops at once.
        if (file.length() < maxRead) {
            maxRead = (int) file.length();
        }
        while ((numRead = is.read(bytes, offset, maxRead)) > 0) {
            offset += numRead;
            if (file.length() - offset < maxRead) {
                maxRead = ((int) file.length() - offset);
            }
        }

        // Close the input stream
        is.close();

        return bytes;
    }

    /**
     * B is copied first and A's entries then overwrite it, with recursion where both hold objects
     * under the same key, so A wins on conflicts. For example, A {x:1, o:{a:1}} and B {x:2, y:3,
     * o:{b:2}} give {x:1, y:3, o:{a:1, b:2}}. When either argument is null, the other is returned
     * as is.
     */
    public static JSONObject mergeJsonObjects(JSONObject jsonObjectA, JSONObject jsonObjectB) throws JSONException {
        if (jsonObjectA == null) {
            return jsonObjectB;
        }

        if (jsonObjectB == null) {
            return jsonObjectA;
        }

        JSONObject jsonObject = new JSONObject();

        for (Iterator<String> iteratorB = jsonObjectB.keys(); iteratorB.hasNext(); ) {
            String keyB = iteratorB.next();
            jsonObject.put(keyB, jsonObjectB.get(keyB));
        }

        for (Iterator<String> iteratorA = jsonObjectA.keys(); iteratorA.hasNext(); ) {
            String keyA = iteratorA.next();

            if (jsonObject.has(keyA)
                    && jsonObject.get(keyA) instanceof JSONObject
                    && jsonObjectA.get(keyA) instanceof JSONObject) {
                jsonObject.put(keyA, mergeJsonObjects(jsonObjectA.getJSONObject(keyA), jsonObject.getJSONObject(keyA)));
            } else {
                jsonObject.put(keyA, jsonObjectA.get(keyA));
            }
        }

        return jsonObject;
    }

    /**
     * Returns a context with a fresh Configuration on SDK versions below 23,
     * otherwise the given context.
     */
    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ADLog.i("WebView version is LOLLIPOP");
            Configuration configuration = new Configuration();
            context = context.createConfigurationContext(configuration);
        }
        return context;
    }
}
