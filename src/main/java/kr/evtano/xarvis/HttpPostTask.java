/*
 * Runs HttpClient.request on a background thread and hands the response text to a callback on the
 * main thread. The JSON body travels as request parameters; exceptions leave the result at its
 * initial value, so the callback still runs after a failed request.
 */
package kr.evtano.xarvis;

import android.os.AsyncTask;

import org.json.JSONObject;

public class HttpPostTask extends AsyncTask<Void, Void, String> {
    public static final int DEFAULT_CODE = 0;

    public final String url;
    public final JSONObject body;
    public final ResultCallback callback;

    public interface ResultCallback {
        void onResult(String result);
    }

    public HttpPostTask(String url, JSONObject body, ResultCallback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public String doInBackground(Void... voids) {
        String result = "";
        try {
            HttpClient httpClient = new HttpClient();
            result = httpClient.request(url, body);
        } catch (Exception ignored) {
        }

        return result;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // onPostExecute runs on the main thread, so the callback may update views directly.
        this.callback.onResult(result);
    }
}
