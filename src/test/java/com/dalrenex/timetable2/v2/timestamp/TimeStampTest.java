package com.dalrenex.timetable2.v2.timestamp;

import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.timestamp.main.TimeStampActivity;
import com.dalrenex.timetable2.v2.timestamp.main.gallery.TimeStampGalleryFragment;
import com.dalrenex.timetable2.v2.timestamp.share.TimeStampShareActivity;
import com.google.android.material.tabs.TabLayout;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.yalantis.ucrop.UCropActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The time-stamp camera as Home opens it: a photo (or a cropped gallery picture) with the template's date and time,
 * saved to the gallery and shared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class, shadows = TimeStampTest.CameraDevice.class,
        instrumentedPackages = "com.otaliastudios.cameraview")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeStampTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's camera: CameraView shows no preview here; a shot hands its listeners a plain blue photo. */
    @Implements(CameraView.class)
    public static class CameraDevice extends ShadowViewGroup {
        private final List<CameraListener> listeners = new ArrayList<>();

        @Implementation
        protected void addCameraListener(CameraListener listener) {
            listeners.add(listener);
        }

        @Implementation
        protected void open() {
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void destroy() {
        }

        @Implementation
        protected void takePictureSnapshot() throws ReflectiveOperationException {
            Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.BLUE);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
            Class<?> stubType = Class.forName("com.otaliastudios.cameraview.PictureResult$Stub");
            Constructor<?> stubNew = stubType.getDeclaredConstructor();
            stubNew.setAccessible(true);
            Object stub = stubNew.newInstance();
            stubType.getField("data").set(stub, jpeg.toByteArray());
            stubType.getField("isSnapshot").set(stub, true);
            stubType.getField("format").set(stub, com.otaliastudios.cameraview.controls.PictureFormat.JPEG);
            Constructor<PictureResult> resultNew = PictureResult.class.getDeclaredConstructor(stubType);
            resultNew.setAccessible(true);
            PictureResult result = resultNew.newInstance(stub);
            for (CameraListener listener : listeners) listener.onPictureTaken(result);
        }
    }

    /** Android's media store, which Robolectric lacks: each picture inserted is written to a file. */
    public static class MediaStoreStandIn extends ContentProvider {
        private int pictures;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri picture = ContentUris.withAppendedId(uri, ++pictures);
            File file = new File(getContext().getCacheDir(), "media-" + pictures);
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(picture, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return picture;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPhotoFromTheCameraIsSavedWithTheChosenTemplatesDateAndTimeAndShared() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // As Home opens it.
        ActivityController<TimeStampActivity> camera = Robolectric.buildActivity(TimeStampActivity.class,
                new Intent(app, TimeStampActivity.class)).setup();
        // The picker's second template (the first is the default), tapped; yesterday's date on it, then the shot.
        RecyclerView templates = camera.get().findViewById(R.id.rvTemplate);
        waitForOrFail(() -> templates.findViewHolderForAdapterPosition(1) != null);
        templates.findViewHolderForAdapterPosition(1).itemView.performClick();
        camera.get().findViewById(R.id.ivDateBack).performClick();
        camera.get().findViewById(R.id.flShutter).performClick();
        waitForOrFail(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<TimeStampShareActivity> share = Robolectric.buildActivity(TimeStampShareActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        camera.pause().stop();
        ImageView photo = share.get().findViewById(R.id.ivShareImage);
        waitForOrFail(() -> photo.getDrawable() != null);
        ViewGroup template = share.get().findViewById(R.id.clTemplate);
        DateTime yesterday = DateTime.now().minusDays(1);
        String shown = this.<TextView>find(template, R.id.date).getText().toString();
        assertTrue(shown, shown.matches(yesterday.toString("MMM", Locale.ENGLISH) + " " + yesterday.getDayOfMonth() + "(st|nd|rd|th) " + yesterday.getYear()));
        assertTrue(this.<TextView>find(template, R.id.time).getText().toString().matches("\\d\\d:\\d\\d [AP]M"));

        // Shared to other apps: first saved to the gallery. (On a phone the public pictures lie under the external
        // storage root, which the app's FileProvider shares.)
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        share.get().findViewById(R.id.ivEtc).performClick();
        waitForOrFail(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        ShadowContentResolver.InsertStatement picture = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture.getUri());
        String name = picture.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        assertEquals(name, send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getLastPathSegment());
        byte[] stored = Files.readAllBytes(new File(app.getCacheDir(), "media-1").toPath());
        assertEquals(template.getWidth(), BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth());
        // The saved image: the photo, with the template's date and time drawn over its top left.
        Bitmap image = share.get().getSaveBitmap();
        assertTrue(isPhoto(image.getPixel(image.getWidth() - 1, image.getHeight() - 1)));
        TextView date = find(template, R.id.date);
        assertTrue(drawn(image, date.getLeft(), date.getTop(), date.getWidth(), date.getHeight()));
        share.pause().stop().destroy();
        camera.destroy();
    }

    @Test
    public void aPictureFromTheGalleryIsCroppedSquareAndTakenToTheShareScreen() throws Exception {
        // A wide red picture on the phone.
        Bitmap wide = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        File picture = new File(app.getCacheDir(), "gallery-picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            wide.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ActivityController<TimeStampActivity> screen = Robolectric.buildActivity(TimeStampActivity.class,
                new Intent(app, TimeStampActivity.class)).setup();
        this.<TabLayout>find((ViewGroup) screen.get().getWindow().getDecorView(), R.id.tbTimestamp).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        TimeStampGalleryFragment gallery = null;
        for (Object fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TimeStampGalleryFragment) gallery = (TimeStampGalleryFragment) fragment;
        }
        gallery.requireView().findViewById(R.id.flGallery).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The picked picture goes to the cropper, which crops it square.
        Intent crop = shadowOf(app).getNextStartedActivity();
        assertNotNull(crop.resolveActivity(app.getPackageManager()));
        ActivityController<UCropActivity> cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup();
        waitForOrFail(() -> this.<ImageView>find((ViewGroup) cropper.get().getWindow().getDecorView(),
                R.id.image_view_crop).getDrawable() != null);
        shadowOf(cropper.get()).clickMenuItem(R.id.menu_crop);
        waitForOrFail(() -> shadowOf(cropper.get()).getResultCode() == Activity.RESULT_OK);
        shadowOf(screen.get()).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper.get()).getResultIntent());
        File cropped = new File(app.getCacheDir(), "timestamp_gallery_pick.jpg");
        Bitmap square = BitmapFactory.decodeFile(cropped.getPath());
        assertEquals(square.getWidth(), square.getHeight());
        assertTrue(Color.red(square.getPixel(square.getWidth() / 2, square.getHeight() / 2)) > 200);

        // Done: the share screen gets the cropped picture.
        screen.get().findViewById(R.id.tvConfirm).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(TimeStampShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(Uri.fromFile(cropped).toString(), share.getStringExtra("EXTRA_SHARE_IMAGE_PATH"));
        cropper.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    /** The blue of the camera's photo, after its JPEG. */
    private static boolean isPhoto(int pixel) {
        return Color.blue(pixel) > 200 && Color.red(pixel) < 40 && Color.green(pixel) < 40;
    }

    /** Whether the area holds other colours than the photo's. */
    private static boolean drawn(Bitmap image, int left, int top, int width, int height) {
        for (int x = left; x < left + width; x++) {
            for (int y = top; y < top + height; y++) if (!isPhoto(image.getPixel(x, y))) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private <T> T find(ViewGroup root, int id) {
        return (T) root.findViewById(id);
    }
}
