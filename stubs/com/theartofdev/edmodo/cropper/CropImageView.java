// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper), written from the app's calls: only its Guidelines option is used.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
