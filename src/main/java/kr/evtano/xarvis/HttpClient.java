/*
 * Performs a blocking HTTP request and returns the response body as text. request flattens the
 * JSON parameters into a URL-encoded query string on the url, opens a Firebase
 * Performance-instrumented connection through openConnection, reads the body with readStream only
 * for code 200, and rewrites escape sequences with decodeUnicodeEscapes. Exceptions are swallowed,
 * so on failure the caller gets the initial responseText or, if decoding failed, the undecoded
 * body, and must treat an empty or unparsable result as an error.
 */
package kr.evtano.xarvis;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONObject;

public class HttpClient {
    public String request(String url, JSONObject params) {
        StringBuilder param = new StringBuilder();
        try {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = params.get(key);

                // The first pair gets no leading ampersand, e.g. {a:1, b:"x y"} becomes a=1&b=x+y,
                // since URLEncoder turns spaces into plus signs.
                if (param.length() <= 0) {
                    param.append(key);
                } else {
                    param.append("&");
                    param.append(key);
                }

                param.append("=");
                // String.valueOf sends nested JSON objects and arrays as their JSON text,
                // URL-encoded like any other value.
                param.append(URLEncoder.encode(String.valueOf(value), "utf-8"));
            }
        } catch (Exception err) {
            // no-ops
        }

        // An exception inside the loop keeps the pairs built so far, and with no parameters the
        // url still ends with a bare question mark.
        String requestUrl = url + "?" + param.toString();
        String responseText = "";
        HttpURLConnection conn = null;

        try {
            params.toString();
            conn = openConnection("", requestUrl);
            // getResponseCode sends the request; replies other than 200 leave the body unread, so
            // their text never reaches the caller.
            int responseCode = conn.getResponseCode();

            // receive response as inputStream
            if (responseCode == 200) {
                InputStream inputStream = conn.getInputStream();
                responseText = readStream(inputStream);
            }
            responseText = decodeUnicodeEscapes(responseText);
            conn.disconnect();
        } catch (Exception ex) {
        }

        return responseText;
    }

    /**
     * Reads the whole stream as UTF-8 in chunks of up to 1024 chars until read returns -1, then
     * closes the reader.
     */
    public final String readStream(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(is, StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[1024];
        int readLength;

        while ((readLength = reader.read(buffer)) >= 0) {
            sb.append(buffer, 0, readLength);
        }

        String text = sb.toString();
        reader.close();

        return text;
    }

    /**
     * Replaces, one at a time from the left, each six-character sequence starting at the searched
     * prefix with the single char whose code is the hex value of its last four chars, e.g. a
     * sequence ending in 00E9 becomes é. A tail that is not hex throws NumberFormatException,
     * which request catches, keeping the undecoded text.
     */
    public final String decodeUnicodeEscapes(String text) {
        while (true) {
            int begin = text.indexOf("");
            // Stops once a full six-char sequence no longer fits, e.g. a match at index 5 of a
            // 10-char text, because 5 is greater than 10 - 6.
            if (begin <= -1 || begin > text.length() - 6) {
                break;
            }

            int end = begin + 6;
            String src = text.substring(begin, end);
            int code = Integer.parseInt(src.substring(2), 16);
            String dest = "" + ((char) code);
            text = text.substring(0, begin) + dest + text.substring(end);
        }

        return text;
    }

    /**
     * The first parameter is used as the HTTP request method; input, output and disabled caching
     * are set only when it is POST. Read and connect timeouts are both 10 seconds.
     */
    public final HttpURLConnection openConnection(String requestBody, String url) throws IOException {
        URL uri = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection
                .instrument(uri.openConnection());
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(10000);
        conn.setRequestMethod(requestBody);

        if ("POST".equals(requestBody)) {
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
        }

        return conn;
    }
}
