package com.dalrenex.timetable2.v2.lockscreen;

import static com.dalrenex.timetable2.v2.lockscreen.SignedInLockScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.Started;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.v2.gate.GateActivity;
import com.dalrenex.timetable2.v2.lockscreen.news.detail.NewsDetailActivity;
import com.dalrenex.timetable2.v2.lockscreen.news.search.NewsSearchActivity;
import com.dalrenex.timetable2.v2.lockscreen.news.search.detail.NewsSearchDetailActivity;
import com.dalrenex.timetable2.v2.lockscreen.news.weather.WeatherSharedActivity;
import com.dalrenex.timetable2.v2.permission.PermissionUtils;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2;
import com.dalrenex.timetable2.v2.lockscreen.weather.WeatherActivity;
import com.dalrenex.timetable2.v2.qrcode.QRCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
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
import org.robolectric.shadows.ShadowDialog;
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
        View drawer = openDrawer(lockScreen.open(0));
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
        // the search is kept: the screen lists it, and a tap on it searches again
        RecyclerView history = search.findViewById(R.id.rvSearchList);
        waitFor(() -> history.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, history.getVisibility());
        row(history, R.id.tvTitle, "exam tips").performClick();
        results = started(NewsSearchDetailActivity.class);
        assertTrue(shadowOf((WebView) results.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("exam tips"));
    }

    @Test
    public void drawerKeepsAFavouriteAppChosenFromThePhonesAppsAndItsMenuOpensTheTimetable() throws Exception {
        // an app on the phone, which its launcher can start
        PackageManager phone = lockScreen.app.getPackageManager();
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(phone).installPackage(notes);
        shadowOf(phone).setApplicationIcon(notes.packageName, new ColorDrawable(Color.GREEN));
        ComponentName notesMain = new ComponentName(notes.packageName, notes.packageName + ".Main");
        shadowOf(phone).addActivityIfNotPresent(notesMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(phone).addIntentFilterForActivity(notesMain, launcher);

        View drawer = openDrawer(lockScreen.open(0));
        // "+" lists the phone's apps; the one tapped becomes a favourite, which the drawer starts
        drawer.findViewById(R.id.ivFavoriteAdd).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvItems) != null);
        Dialog apps = ShadowDialog.getLatestDialog();
        assertTrue(apps.isShowing());
        row(apps.findViewById(R.id.rvItems), R.id.tvName, "Notes").findViewById(R.id.llContent).performClick();
        assertFalse(apps.isShowing());
        RecyclerView favourites = drawer.findViewById(R.id.rvFavorite);
        waitFor(() -> favourites.getAdapter().getItemCount() > 0);
        while (shadowOf(lockScreen.app).getNextStartedActivity() != null) ; // what the lock screen started before
        laidOut(favourites).getChildAt(0).findViewById(R.id.ivIcon).performClick();
        assertEquals(notesMain, shadowOf(lockScreen.app).getNextStartedActivity().getComponent());

        // the menu's drop-down lists the app's screens; the timetable opens on its tab
        drawer.findViewById(R.id.ibDropDown).performClick();
        row(drawer.findViewById(R.id.rvMenu), R.id.tvTitle, "시간표").findViewById(R.id.tvTitle).performClick();
        assertEquals("val_tab_timetable", Started.next(GateActivity.class).getStringExtra("key_tab_index"));
    }

    /** The news drawer, opened from the lock screen. */
    private static View openDrawer(LockScreenActivityV2 screen) {
        screen.findViewById(R.id.ivDrawer).performClick();
        View drawers = screen.findViewById(R.id.dlNews);
        for (int frame = 0; frame < 60; frame++) { // the drawer slides in as the screen draws
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawers.computeScroll();
        }
        return screen.findViewById(R.id.fmNews);
    }

    /** The list laid out across a phone's width, as HomeMenu lays out the home menu (the drawer's layout gives its lists no height of their own). */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The list's row that shows the text. */
    private static View row(RecyclerView list, int textId, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(textId)).getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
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

    @Test
    public void qrReaderGoesOnScanningWhenTheCodeHoldsPlainWords() {
        shadowOf(lockScreen.app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(lockScreen.app).checkActivities(true); // as on a phone: no app opens plain words
        QRCodeActivity reader = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        reader.handleResult(new Result("Room 204", null, null, BarcodeFormat.QR_CODE));
        assertFalse(reader.isFinishing());
    }
}
