package com.dalrenex.timetable2.v2.lockscreen;

import static com.dalrenex.timetable2.v2.lockscreen.SignedInLockScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen;
import com.dalrenex.timetable2.v2.lockscreen.menu.ChangeBackgroundLockscreenActivity;
import com.dalrenex.timetable2.v2.lockscreen.v2.ui.LockScreenActivityV2;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Changing the lock screen's background: a picture from the server's list, kept on the phone and shown on the lock screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
public class ChangeBackgroundTest {
    @Rule
    public final SignedInLockScreen lockScreen = new SignedInLockScreen();

    @Test
    public void pictureChosenFromTheDrawerIsKeptAndShownOnTheLockScreen() throws Exception {
        LockScreenActivityV2 screen = lockScreen.open(0);
        screen.findViewById(R.id.fmNews).findViewById(R.id.ivChangeBackground).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChangeBackgroundLockscreenActivity.class.getName(), opened.intent.getComponent().getClassName());

        ChangeBackgroundLockscreenActivity change = Robolectric.buildActivity(ChangeBackgroundLockscreenActivity.class, opened.intent).setup().get();
        RecyclerView pictures = change.findViewById(R.id.changeBackgroundList);
        waitFor(() -> pictures.getAdapter() != null);
        assertEquals("the gallery, then the server's three pictures", 4, pictures.getAdapter().getItemCount());
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 1920);
        pictures.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        File kept = new File(PrefLockscreen.Companion.getLockscreenBackgroundImage());
        assertTrue(kept.getPath(), kept.isFile());

        // back on the lock screen, the kept picture is its background
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, null);
        ImageView background = screen.findViewById(R.id.backgroundImage);
        waitFor(() -> background.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) background.getDrawable()).getBitmap().getHeight() == 640);
        Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
        int pixel = shown.getPixel(180, 320);
        // the second picture is 0x009688 (the kept copy is a JPEG)
        assertEquals(0x00, Color.red(pixel), 8);
        assertEquals(0x96, Color.green(pixel), 8);
        assertEquals(0x88, Color.blue(pixel), 8);
    }

    @Test
    public void cropScreenLeftWithBackKeepsTheChoiceOpen() throws Exception {
        LockScreenActivityV2 screen = lockScreen.open(0);
        screen.findViewById(R.id.fmNews).findViewById(R.id.ivChangeBackground).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        ChangeBackgroundLockscreenActivity change = Robolectric.buildActivity(ChangeBackgroundLockscreenActivity.class, opened.intent).setup().get();
        RecyclerView pictures = change.findViewById(R.id.changeBackgroundList);
        waitFor(() -> pictures.getAdapter() != null);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 1920);

        // a picture from the phone's gallery goes to the crop screen
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(change).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.getAction());
        shadowOf(change).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(change).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());

        // back on the crop screen gives no picture: the choice stays open
        shadowOf(change).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertFalse(change.isFinishing());
    }
}
