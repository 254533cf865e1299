// Stand-in for ShotWatch (com.abangfadli.shotwatch), written from the app's calls: watches MediaStore for a new image whose path names a screenshot.
package com.abangfadli.shotwatch;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

public class ShotWatch {
    public interface Listener {
        void onScreenShotTaken(ScreenshotData screenshotData);
    }

    public static class ScreenshotData {
        private final String path;

        ScreenshotData(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    private final ContentResolver contentResolver;
    private final Listener listener;
    private final ContentObserver observer;
    private boolean registered;

    public ShotWatch(ContentResolver contentResolver, Listener listener) {
        this.contentResolver = contentResolver;
        this.listener = listener;
        this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                ScreenshotData data = readScreenshot(uri);
                if (data != null) ShotWatch.this.listener.onScreenShotTaken(data);
            }
        };
    }

    public void register() {
        if (registered) return;
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        registered = true;
    }

    public void unregister() {
        if (!registered) return;
        contentResolver.unregisterContentObserver(observer);
        registered = false;
    }

    private ScreenshotData readScreenshot(Uri uri) {
        if (uri == null) return null;
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        try (Cursor cursor = contentResolver.query(uri, projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) return null;
            String fileName = cursor.getString(0);
            String path = cursor.getString(1);
            String name = ((path != null ? path : "") + " " + (fileName != null ? fileName : "")).toLowerCase();
            return name.contains("screenshot") ? new ScreenshotData(path) : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
