// Stand-in for the ad library's last-frame task (not the library's code): shows the video's last frame, unblurred, in the image view.
package com.veldatra.services.fullscreen.common.vast;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.widget.ImageView;

public class VastVideoBlurLastVideoFrameTask extends AsyncTask<String, Void, Boolean> {

    private final MediaMetadataRetriever mediaMetadataRetriever;
    private final ImageView imageView;
    private final int videoDurationMs;
    private Bitmap lastFrame;

    public VastVideoBlurLastVideoFrameTask(MediaMetadataRetriever mediaMetadataRetriever, ImageView imageView, int videoDurationMs) {
        this.mediaMetadataRetriever = mediaMetadataRetriever;
        this.imageView = imageView;
        this.videoDurationMs = videoDurationMs;
    }

    @Override
    protected Boolean doInBackground(String... videoPaths) {
        if (videoPaths == null || videoPaths.length == 0 || videoPaths[0] == null) {
            return false;
        }
        try {
            mediaMetadataRetriever.setDataSource(videoPaths[0]);
            lastFrame = mediaMetadataRetriever.getFrameAtTime(videoDurationMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
            return lastFrame != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (Boolean.TRUE.equals(success) && !isCancelled()) {
            imageView.setImageBitmap(lastFrame);
        }
    }
}
