package com.dalrenex.timetable2.v2.activity;

import static com.dalrenex.timetable2.Started.waitForOrFail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.HostTSApplication;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.AccountApi;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.server.AccountServerState;
import com.dalrenex.timetable2.server.StandInServer;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.home.HomeFragment;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.main.board.BoardActivity;
import com.dalrenex.timetable2.v2.model.SignInVO;
import com.dalrenex.timetable2.v2.model.UserProfileVO;
import com.dalrenex.timetable2.v2.selectuserinfo.SelectUserInfoActivity;
import com.dalrenex.timetable2.v2.selectuserinfo.SignUpSchoolItemsAdapter;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A member without school or job opens Home's old community: nickname, photo, university and major, then the board. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTSApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileCreateTest {
    private static final int PHOTO_COLOUR = Color.rgb(30, 140, 220);
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void signUpMember() throws Exception {
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        // A member who signed up with Kakao and skipped the rest, as the sign-up screens post it.
        String key = ApiService.Companion.build().create(AccountApi.class)
                .loginWithKakao("fresh-kakao", "Kim", "", "", "", "", "device-1", "", false, null).blockingFirst().getAuthorizationKey();
        SharedPreferencesUtil.Companion.setAuthKey(app, key);
        Manager.User.INSTANCE.setLogin(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }

    @Test
    public void nicknamePhotoUniversityAndMajorReachTheServerAndHome() throws Exception {
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("KEY_IS_LOGIN_START", true)).setup();
        started.add(mainScreen);
        MainActivity main = mainScreen.get();
        HomeFragment home = visibleHome(main);
        TextView homeName = home.requireView().findViewById(R.id.tvName);
        waitForOrFail(() -> "Kim님".contentEquals(homeName.getText()));
        clickRow(home.requireView().findViewById(R.id.rvMenu), menuPosition(home, R.string.home_menu_title_old_community), R.id.clContainer);
        ShadowActivity.IntentForResult toCreate = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("no school or job yet: the profile first", UserProfileCreateActivity.class.getName(), toCreate.intent.getComponent().getClassName());
        mainScreen.pause().stop();
        Activity create = start(UserProfileCreateActivity.class, toCreate.intent);

        ((EditText) create.findViewById(R.id.txt_name_edit)).setText("Kim Minji");
        create.findViewById(R.id.img_user_parent).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        shadowOf(create).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        ShadowActivity.IntentForResult crop = shadowOf(create).getNextStartedActivityForResult();
        Activity cropper = start(CropImageActivity.class, crop.intent);
        shadowOf(create).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitForOrFail(() -> AccountServerState.uploadedImages().size() == 1);
        ImageView userImage = create.findViewById(R.id.img_user);
        waitForOrFail(() -> showsPhotoAtCentre(userImage)); // the cropped photo from the address given back, not img_profile_default
        create.findViewById(R.id.btn_confirm).performClick();
        ShadowActivity.IntentForResult toSelect = nextForResult(create);
        assertEquals(SelectUserInfoActivity.class.getName(), toSelect.intent.getComponent().getClassName());
        Activity select = start(SelectUserInfoActivity.class, toSelect.intent);

        RecyclerView schools = select.findViewById(R.id.univer_school_list);
        waitForOrFail(() -> ((SignUpSchoolItemsAdapter) schools.getAdapter()).getSchoolItem() != null); // the school list came
        select.findViewById(R.id.select_job_4).performClick();
        idle();
        select.findViewById(R.id.btn_select_job_confirm).performClick();
        idle();
        ((EditText) select.findViewById(R.id.univer_edit_find_school)).setText("demo");
        clickRow(schools, 0, R.id.ctMain);
        EditText major = select.findViewById(R.id.univer_edit_find_major);
        waitForOrFail(major::isFocused); // the university's majors came
        major.setText("computer");
        clickRow(select.findViewById(R.id.univer_major), 0, R.id.ctMain);
        select.findViewById(R.id.univer_age_parent_click).performClick();
        idle();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birth.updateDate(2004, 2, 1);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        select.findViewById(R.id.tvUnivercityMan).performClick();
        idle();
        assertTrue(select.findViewById(R.id.btn_signup_confirm).isEnabled());
        select.findViewById(R.id.btn_signup_confirm).performClick();
        waitForOrFail(select::isFinishing);
        shadowOf(create).receiveResult(toSelect.intent, shadowOf(select).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        shadowOf(main).receiveResult(toCreate.intent, shadowOf(create).getResultCode(), null);
        assertEquals("on to the board", BoardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        UserProfileVO kept = ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst();
        String photoUrl = StandInServer.baseUrl() + "media/profile/1.jpg";
        assertEquals("Kim Minji", kept.getName());
        assertEquals(photoUrl, kept.getProfileImage());
        assertEquals("Demo University", kept.getUniversity().getName());
        assertEquals("Computer Science", kept.getUniversity().getMajor());
        assertEquals("2004-03-01", kept.getBirth());
        assertEquals(Integer.valueOf(1), kept.getGender());
        mainScreen.restart().start().resume(); // Home again
        waitForOrFail(() -> "Kim Minji님".contentEquals(homeName.getText()));
        assertEquals(photoUrl, Manager.User.INSTANCE.getUserProfileImg());
    }

    @Test
    public void aCameraPhotoGoesToTheCropAfterThePhoneLetTheScreenGo() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<UserProfileCreateActivity> screen = Robolectric.buildActivity(UserProfileCreateActivity.class,
                UserProfileCreateActivity.Companion.newIntent(app, null)).setup();
        started.add(screen);
        screen.get().findViewById(R.id.img_user_parent).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File taken = new File(new File(app.getExternalFilesDir(null), "path"), "tempProfile.png");
        Files.copy(new File(photo().getPath()).toPath(), taken.toPath()); // what the camera app writes there

        screen.recreate(); // the phone closed the screen while the camera was open, and builds it again for the result
        shadowOf(screen.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(taken), crop.intent.getParcelableExtra("CROP_IMAGE_EXTRA_SOURCE"));
    }

    /** A picture in the phone's gallery. */
    private Uri photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOUR);
        File file = new File(app.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Whether the view's centre shows the gallery photo's colour, give or take the crop's JPEG. */
    private static boolean showsPhotoAtCentre(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        return Math.abs(Color.red(centre) - Color.red(PHOTO_COLOUR)) <= 8 && Math.abs(Color.green(centre) - Color.green(PHOTO_COLOUR)) <= 8
                && Math.abs(Color.blue(centre) - Color.blue(PHOTO_COLOUR)) <= 8;
    }

    /** The Home menu's row with this title, scrolled into view. */
    private static int menuPosition(HomeFragment home, int title) throws InterruptedException {
        RecyclerView menu = home.requireView().findViewById(R.id.rvMenu);
        waitForOrFail(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(i);
            if (row != null && home.getString(title).contentEquals(((TextView) row.itemView.findViewById(R.id.tvTitle)).getText())) return i;
        }
        throw new AssertionError("no menu item " + home.getString(title));
    }

    private static void clickRow(RecyclerView list, int position, int id) throws InterruptedException {
        waitForOrFail(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitForOrFail(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity from) throws InterruptedException {
        waitForOrFail(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        return shadowOf(from).getNextStartedActivityForResult();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static HomeFragment visibleHome(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment && fragment.isVisible()) return (HomeFragment) fragment;
        }
        throw new AssertionError("Home is not shown");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMemberWithNoGenderStoredConfirmsOnlyAfterTappingOne() throws Exception {
        Manager.User.INSTANCE.setUserData(ApiService.Companion.build().create(AccountApi.class).getUserProfile().blockingFirst(), app); // as the start loads it
        Activity select = start(SelectUserInfoActivity.class, SelectUserInfoActivity.Companion.newIntent(app, false, (SignInVO) null));
        select.findViewById(R.id.select_job_5).performClick();
        idle();
        select.findViewById(R.id.btn_select_job_confirm).performClick();
        idle();
        select.findViewById(R.id.etc_job_parent).performClick();
        idle();
        clickRow(select.findViewById(R.id.etc_job_list), 4, R.id.job_text);
        select.findViewById(R.id.etc_age_parent_click).performClick();
        idle();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birth.updateDate(1998, 4, 20);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse("no gender chosen yet", select.findViewById(R.id.btn_signup_confirm).isEnabled());
        select.findViewById(R.id.tvEtcMan).performClick();
        idle();
        assertTrue(select.findViewById(R.id.btn_signup_confirm).isEnabled());
    }
}
