package com.dalrenex.timetable2.v2.lockscreen;

import static com.dalrenex.timetable2.v2.lockscreen.SignedInLockScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.v2.lockscreen.news.detail.NewsDetailActivity;
import com.dalrenex.timetable2.v2.lockscreen.news.search.NewsSearchActivity;
import com.dalrenex.timetable2.v2.lockscreen.news.search.detail.NewsSearchDetailActivity;
import com.dalrenex.timetable2.v2.lockscreen.news.weather.WeatherSharedActivity;
import com.dalrenex.timetable2.v2.permission.PermissionUtils;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2;
import com.dalrenex.timetable2.v2.lockscreen.weather.WeatherActivity;
import com.dalrenex.timetable2.v2.qrcode.QRCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.CameraWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The lock screen's news drawer (NewsFragment) and tools: the server's stories, one opened, a search, the weather for a place, the QR reader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class NewsTest {
    @Rule
    public final SignedInLockScreen lockScreen = new SignedInLockScreen();

    private <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(lockScreen.app).getNextStartedActivity();
        while (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
            intent = shadowOf(lockScreen.app).getNextStartedActivity();
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void drawerListsTheStoriesOpensOneSearchesAndShowsTheWeather() throws Exception {
        shadowOf(lockScreen.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LockScreenActivityV2 screen = lockScreen.open(0);
        screen.findViewById(R.id.ivDrawer).performClick();
        View drawers = screen.findViewById(R.id.dlNews);
        for (int frame = 0; frame < 60; frame++) { // the drawer slides in as the screen draws
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawers.computeScroll();
        }
        View drawer = screen.findViewById(R.id.fmNews);
        TextView first = drawer.findViewById(R.id.listType1).findViewById(R.id.tvTitle1);
        waitFor(() -> first.getText().length() > 0);
        assertEquals("Campus library opens all night for exams", first.getText().toString());

        // a story opens on its page
        drawer.findViewById(R.id.listType1).findViewById(R.id.llContent1).performClick();
        NewsDetailActivity story = started(NewsDetailActivity.class);
        assertEquals(StandInServer.baseUrl() + "news/story?nid=1",
                shadowOf((WebView) story.findViewById(R.id.webview)).getLastLoadedUrl());

        // no location from the phone within 5 s: the weather for a place the app falls back to, named by the server
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TextView place = drawer.findViewById(R.id.tv_location);
        waitFor(() -> place.getText().length() > 0);
        assertTrue(place.getText().toString(), place.getText().toString().matches("Seoul \\w+-gu"));
        assertEquals("21.5", ((TextView) drawer.findViewById(R.id.tv_weather_now_temp)).getText().toString());
        // shared, the weather's picture opens on the share screen
        shadowOf(lockScreen.app).grantPermissions(PermissionUtils.INSTANCE.getEXTERNAL_STORAGE_PERMISSIONS().toArray(new String[0]));
        drawer.findViewById(R.id.llShare).performClick();
        WeatherSharedActivity share = started(WeatherSharedActivity.class);
        assertEquals(View.VISIBLE, share.findViewById(R.id.ivShareImage).getVisibility());

        // search: nothing typed is refused with the app's message; a keyword opens the results
        drawer.findViewById(R.id.tvSearch).performClick();
        NewsSearchActivity search = started(NewsSearchActivity.class);
        EditText keyword = search.findViewById(R.id.etTitle);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("검색어를 입력해주세요", ShadowToast.getTextOfLatestToast());
        keyword.setText("exam tips");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        NewsSearchDetailActivity results = started(NewsSearchDetailActivity.class);
        String url = shadowOf((WebView) results.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("exam tips"));
    }

    /** The camera's picture of a QR code, in NV21 as a phone's camera gives preview frames: the code fills the viewfinder's square. */
    private static byte[] qrPicture(String text, int width, int height, Rect viewfinder) throws Exception {
        int side = Math.min(viewfinder.width(), viewfinder.height());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - viewfinder.centerX() + side / 2, cy = y - viewfinder.centerY() + side / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < side && cy < side && code.get(cx, cy);
                frame[y * width + x] = (byte) (dark ? 16 : 235);
            }
        }
        return frame;
    }

    @Test
    public void weatherPageForThePlaceAndQrReaderOpensWhatTheCodeHolds() throws Exception {
        shadowOf(lockScreen.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        LockScreenActivityV2 screen = lockScreen.open(0);
        // the lock screen's weather (for a place the app falls back to with no location within 5 s) opens its page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TextView temperature = screen.findViewById(R.id.tvTemperature);
        waitFor(() -> temperature.getText().length() > 0);
        assertEquals("21.5°", temperature.getText().toString());
        screen.findViewById(R.id.viewWeather).performClick();
        WeatherActivity weather = started(WeatherActivity.class);
        android.net.Uri page = android.net.Uri.parse(shadowOf((WebView) weather.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(page.getQueryParameter("locationText").matches("Seoul \\w+-gu"));
        assertEquals("21.5", page.getQueryParameter("temp"));

        // the drawer's QR reader: the phone's back camera sees a code, and what it holds is opened
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        View drawer = screen.findViewById(R.id.fmNews);
        drawer.findViewById(R.id.ivSearchQr).performClick();
        QRCodeActivity reader = started(QRCodeActivity.class);
        View scanner = ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> ReflectionHelpers.getField(scanner, "mPreview") != null);
        // the preview's surface is up (Robolectric's surface holder has no Surface, so the library's surfaceChanged,
        // which starts the preview on a phone, stops short of it)
        ((CameraPreview) ReflectionHelpers.getField(scanner, "mPreview")).showCameraPreview();
        Camera camera = ((CameraWrapper) ReflectionHelpers.getField(scanner, "mCameraWrapper")).mCamera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        Rect viewfinder = ((BarcodeScannerView) scanner).getFramingRectInPreview(size.width, size.height);
        shadowOf(camera).invokePreviewCallback(qrPicture("https://www.example.com/event", size.width, size.height, viewfinder));
        waitFor(reader::isFinishing);
        Intent opened = shadowOf(lockScreen.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.com/event", opened.getDataString());
    }
}
