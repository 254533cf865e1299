/*
 * Fetches an image into a "xarvis" folder under the app's files directory and reuses a file that
 * is already there. doInBackground derives a file name from the URL, then either takes the cached
 * file or calls downloadFile. Both paths set filePath and loaded, which onPostExecute passes to
 * listener on the main thread. resolveInCache refuses any name that would resolve outside the
 * folder.
 */
package kr.evtano.xarvis;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ImageLoadTask extends AsyncTask<Void, Void, Void> {
    public final String url;
    public final File cacheDir;
    /**
     * Set just before the copy starts, so it can be non-null while loaded is false, and callers
     * should check loaded first.
     */
    public String filePath;
    /**
     * True only after a complete copy or a cache hit.
     */
    public boolean loaded = false;
    /**
     * Set this before execute, because a null listener means the result is dropped.
     */
    public ImageLoadListener listener;

    public ImageLoadTask(Context context, String url) {
        this.url = url;
        this.cacheDir = new File(context.getApplicationContext().getFilesDir(), "xarvis");
    }

    public final void downloadFile(String filename, String downloadUrl) throws IOException {
        // The name is checked before any network access, so an invalid name fails without
        // connecting.
        File saveFile = resolveInCache(filename);
        URL url = new URL(downloadUrl);
        // connection holds only the first hop, and it is what the finally block disconnects.
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        URLConnection urlConnection = connection;
        InputStream content;
        boolean redirect;
        int redirectCount = 0;
        // Redirects are followed by hand: at most five, and only to http or https.
        do {
            redirect = false;
            // Automatic following is turned off on every hop so that each redirect goes through
            // the checks below.
            if (urlConnection instanceof HttpURLConnection) {
                ((HttpURLConnection) urlConnection).setInstanceFollowRedirects(false);
            }
            content = urlConnection.getInputStream();
            if (urlConnection instanceof HttpURLConnection) {
                HttpURLConnection urlc = (HttpURLConnection) urlConnection;
                int responseCode = urlc.getResponseCode();
                // Covers 300 to 307 except 304 and 306. Any other status ends the loop and its
                // stream is saved, since codes of 400 and above have already thrown from
                // getInputStream.
                if (responseCode >= 300 && responseCode <= 307 && responseCode != 306 && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
                    URL base = urlc.getURL();
                    String location = urlc.getHeaderField("Location");
                    URL target = null;
                    if (location != null) {
                        // A relative Location such as "../a.png" is resolved against the URL that
                        // answered.
                        target = new URL(base, location);
                    }
                    urlc.disconnect();
                    // redirectCount counts the hops already followed, so hops one to five pass and
                    // a sixth redirect throws.
                    if (target == null || !(target.getProtocol().equals("http") || target.getProtocol().equals("https")) || redirectCount >= 5) {
                        throw new SecurityException("illegal URL redirect");
                    }
                    redirect = true;
                    urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(target.openConnection());
                    redirectCount++;
                }
            }
        } while (redirect);

        BufferedInputStream bis = new BufferedInputStream(content);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        filePath = cacheDir + File.separator + filename;

        DataInputStream dis = new DataInputStream(bis);
        OutputStream os = null;
        try {
            os = new FileOutputStream(saveFile);
            byte[] buffer = new byte[1024];
            int length;

            while ((length = dis.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            os.close();
            // Clearing os marks success, so the finally block deletes the file only when the copy
            // failed partway.
            os = null;
            loaded = true;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
                saveFile.delete();
            }
            connection.disconnect();
            bis.close();
        }
    }

    @Override
    public Void doInBackground(Void... voids) {
        String filename;
        try {
            // The checks look for these extensions anywhere in the URL, and a match keeps the last
            // path segment, query included. Other URLs get ".png" appended to the query string or,
            // when there is no query, to the last segment, e.g. "icon?id=7" gives "id=7.png".
            if (url.contains(".jpg") || url.contains("jpeg") || url.contains("png") || url.contains("bmp")) {
                int index = url.lastIndexOf('/');
                // With no '/' the name is empty, which resolves to the cache folder itself.
                // resolveInCache rejects that, so the load reports failure.
                filename = index >= 0 ? url.substring(index + 1) : "";
            } else {
                int index = url.lastIndexOf('?');
                if (index >= 0) {
                    filename = url.substring(index + 1) + ".png";
                } else {
                    index = url.lastIndexOf('/');
                    if (index < 0) {
                        filename = "temp.png";
                    } else {
                        filename = url.substring(index + 1) + ".png";
                    }
                }
            }
        } catch (Exception ex) {
            // Returning without setting loaded makes onPostExecute report failure.
            return null;
        }
        try {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File file = resolveInCache(filename);
            // An existing file is reused without checking its contents; a failed download
            // leaves no file behind, so it is retried on the next load.
            if (!file.exists()) {
                downloadFile(filename, url);
            } else {
                filePath = file.getAbsolutePath();
                loaded = true;
            }

        } catch (Exception ex) {
        }
        // Failures from the name check or the download are swallowed above, so loaded stays false
        // and the listener receives false.
        return null;
    }

    private File resolveInCache(String filename) throws IOException {
        File file = new File(cacheDir, filename);
        String base = cacheDir.getCanonicalPath() + File.separator;
        // Canonical paths resolve ".." and links, so a name like "../x" that lands outside the
        // folder is refused. The trailing separator also rejects a sibling folder whose name
        // starts with "xarvis".
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("invalid file name: " + filename);
        }
        return file;
    }

    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        // onPostExecute runs on the main thread, so the listener can update views directly.
        if (null != listener) {
            listener.onImageLoaded(loaded, filePath);
        }
    }

    public interface ImageLoadListener {
        void onImageLoaded(boolean loaded, String path);
    }
}
