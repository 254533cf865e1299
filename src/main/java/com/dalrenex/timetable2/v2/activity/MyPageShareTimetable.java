/*
 * Draws the chosen timetable into this screen and saves the screen as a PNG. The "export" flag
 * only saves the file, while "share" saves it and returns its URI to the caller. onCreate applies
 * the theme background and adds the grid, day header and hour column, then showTimetable adds the
 * course layer, asks the presenter for courses and starts the permission check for the flag. Once
 * the permission is granted, a confirm dialog runs export, which fills filename. shareTimetable
 * then reads filename to choose between share and finish.
 */
package com.dalrenex.timetable2.v2.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.util.tspreference.PrefTimetable;
import com.dalrenex.timetable2.v2.base.BaseActivity;
import com.dalrenex.timetable2.v2.main.timetable.share.MyPageShareTimetableContract;
import com.dalrenex.timetable2.v2.main.timetable.share.MyPageShareTimetablePresenter;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;
import com.dalrenex.timetable2.v2.view.DrawMixSessions;
import com.dalrenex.timetable2.v2.view.DrawTableLeftHours;
import com.dalrenex.timetable2.v2.view.DrawTableTable;
import com.dalrenex.timetable2.v2.view.DrawTableTopDayOfWeeks;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Renders a timetable off-screen-style view and, depending on the "flag" extra ("export" or
 * "share"), saves it as a PNG or saves it and hands it back to be sent.
 */
public class MyPageShareTimetable extends BaseActivity implements View.OnClickListener, MyPageShareTimetableContract.View {

    /**
     * The view is attached in showTimetable and detached in onDestroy, which bounds when presenter
     * replies can reach resCourseWithSession.
     */
    private final MyPageShareTimetablePresenter presenter = new MyPageShareTimetablePresenter();

    private String flag;
    private long private_timetable_id;
    public String[] logs = new String[50];
    private RelativeLayout layout_main, timetable00;
    private int c_day_of_week = 0;
    /**
     * Day-of-month numbers for the coming seven days, indexed by weekday with 0 for Sunday, filled
     * in onCreate.
     */
    private int[] c_days = new int[7];
    private int theme;
    private TextView txtDalreNex;
    private Calendar c;
    /**
     * Medium weekday names with index 0 for Sunday.
     */
    private String[] strWeek = new String[7];
    private Context thisContext;
    private DrawMixSessions drawtime0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held while the lock screen is on, so the lock screen can close this screen.
        if (com.dalrenex.timetable2.v2.main.MainActivity.Companion.getHasLockscreen()) myPageShareTimetable = this;

        setContentView(R.layout.my_timetables_share);
        TSApplication.sendFirebaseLogEvent("screen_view", "MyPageShareTimetable");

        theme = PrefTimetable.Companion.getTimetableTheme();
        thisContext = this;

        // getExtras returns null when the intent has no extras. A missing "flag" extra leaves flag
        // null.
        Bundle bundle = getIntent().getExtras();
        private_timetable_id = bundle.getLong("private_timetable_id");
        flag = bundle.getString("flag");

        theme = PrefTimetable.Companion.getTimetableTheme();

        for (int i = 0; i < 7; i++) {
            // i + 1 maps indexes 0..6 onto Calendar.SUNDAY..Calendar.SATURDAY, which DateUtils
            // expects.
            strWeek[i] = DateUtils.getDayOfWeekString((i + 1), DateUtils.LENGTH_MEDIUM);
        }

        txtDalreNex = (TextView) findViewById(R.id.txtDalreNex);
        layout_main = (RelativeLayout) findViewById(R.id.layout_main);
        RelativeLayout layout_left = (RelativeLayout) findViewById(R.id.layout_left);
        RelativeLayout layout_top = (RelativeLayout) findViewById(R.id.layout_top);
        RelativeLayout layout_table = (RelativeLayout) findViewById(R.id.layout_table);

        initTheme();

        c = Calendar.getInstance();
        c_day_of_week = c.get(Calendar.DAY_OF_WEEK);

        // The loop starts at today's weekday index and wraps indexes past 6 by subtracting 7,
        // stepping c one day per pass. On a Wednesday (DAY_OF_WEEK 4), j runs 3..9: c_days[3] is
        // today, c_days[6] is Saturday, and j = 7, 8, 9 fill next Sunday, Monday and Tuesday.
        // Afterwards c sits seven days ahead.
        for (int j = c_day_of_week - 1; j < c_day_of_week + 6; j++) {
            if (j >= 7) {
                c_days[j - 7] = c.get(Calendar.DATE);
            } else {
                c_days[j] = c.get(Calendar.DATE);
            }
            c.add(Calendar.DATE, 1);
        }

        // Create table layouts
        layout_table.addView(new DrawTableTable(this, false, theme));
        layout_top.addView(new DrawTableTopDayOfWeeks(this, 0, false, theme));
        layout_left.addView(new DrawTableLeftHours(thisContext, PrefTimetable.Companion.getStartHour(), PrefTimetable.Companion.getEndHour(), PrefTimetable.Companion.getHourFormat(), theme));

        timetable00 = (RelativeLayout) findViewById(R.id.timetable00);
        showTimetable(private_timetable_id);
    }

    private void showTimetable(long private_timetable_id) {
        // The course layer takes the preferred start and end weekday as well as the hour range,
        // while the grid is built from theme only.
        drawtime0 = new DrawMixSessions(this, PrefTimetable.Companion.getStartDayOfWeek(), PrefTimetable.Companion.getEndDayOfWeek(), PrefTimetable.Companion.getStartHour(), PrefTimetable.Companion.getEndHour(), theme);
        timetable00.addView(drawtime0);
        // The view is attached before the request so that the reply can reach
        // resCourseWithSession.
        presenter.takeView(this);
        presenter.getCourserWithSession(private_timetable_id);

        // Any other flag value draws the timetable with no prompt; a null flag throws here. Saving the image needs the
        // storage permission (the media one from Android 13), asked for through the PermissionsDispatcher.
        boolean tiramisu = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        if (flag.equals("export")) {
            if (tiramisu) MyPageShareTimetablePermissionsDispatcher.exportTimetableTiramisuWithCheck(this);
            else MyPageShareTimetablePermissionsDispatcher.exportTimetableWithCheck(this);
        } else if (flag.equals("share")) {
            if (tiramisu) MyPageShareTimetablePermissionsDispatcher.shareTimetableTiramisuWithCheck(this);
            else MyPageShareTimetablePermissionsDispatcher.shareTimetableWithCheck(this);
        }
    }

    void exportTimetable() {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(getString(R.string.save_timetable_message))
                .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        TSApplication.sendFirebaseLogEvent("Timetable", "Export");
                        // The save shows a toast with the file path. The screen closes whether or
                        // not the write succeeded.
                        export(true);
                        finish();
                    }
                })
                .setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        /* User clicked Cancel */
                        finish();
                    }
                });

        AlertDialog alert = ad.create();
        alert.show();
    }

    void shareTimetable() {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(getString(R.string.share_timetable_message))
                .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        TSApplication.sendFirebaseLogEvent("Timetable", "Share");
                        // A share shows no toast. export empties filename when the write fails,
                        // and that case closes the screen without setting a result.
                        export(false);
                        if (filename.isEmpty()) finish();
                        else share();
                    }
                })
                .setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        /* User clicked Cancel */
                        finish();
                    }
                });

        AlertDialog alert = ad.create();
        alert.show();
    }

    // Android 13 asks for the media permission instead of storage; saving and sharing are the same.
    void exportTimetableTiramisu() {
        exportTimetable();
    }

    void shareTimetableTiramisu() {
        shareTimetable();
    }

    /**
     * Reached when the permission is refused. Only a toast appears, and the drawn timetable stays
     * open.
     */
    void showDeniedForStorage() {
        Toast.makeText(this, getString(R.string.need_permission_storage), Toast.LENGTH_SHORT).show();
    }

    void showNeverAskForStorage() {
        showDeniedForStorage();
    }

    void showDeniedForStorageTiramisu() {
        showDeniedForStorage();
    }

    void showNeverAskForStorageTiramisu() {
        showDeniedForStorage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets PermissionsDispatcher call the matching granted or denied method for this request
        // code.
        MyPageShareTimetablePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void resCourseWithSession(List<CourseData.WithSessionItem> res) {
        // drawtime0 is null after onDestroy, so a reply arriving then is dropped. The list is
        // copied into a new ArrayList before drawing.
        if (drawtime0 != null) drawtime0.drawCourseSessions(new ArrayList<>(res));
    }

    /**
     * Hands the saved image back to the timetable tab, which sends it with the timetable's share code
     * (TimetableFragment.resCreatePublicTimetable).
     */
    private void share() {
        // filename is empty unless the last export succeeded.
        Uri uri = Uri.fromFile(new File(filename));

        setResult(RESULT_OK, new Intent().setData(uri));

        finish();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            strSelect[0] = getString(R.string.save_img);
            strSelect[1] = getString(R.string.save_and_share);
            strSelect[2] = getString(android.R.string.cancel);

            AlertDialog.Builder ad = new AlertDialog.Builder(thisContext);
            ad.setItems(strSelect, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    switch (id) {
                        case 0:
                            // save_img
                            break;
                        case 1:
                            // save and share
                            break;
                        case 2:
                            // cancel
                            finish();
                            break;
                    }
                    dialog.dismiss();
                }
            });
            AlertDialog alert = ad.create();
            alert.show();
        }
    };

    String[] strSelect = new String[3];
    private String filename = "";

    @Override
    public void onClick(View v) {
        // A click only redraws the clicked view.
        v.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * Captures the whole window through the root view's drawing cache, so the image holds
     * everything on screen and not just layout_main.
     */
    private void export(boolean isToast) {
        View v = layout_main.getRootView();

        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap srcimg = Bitmap.createBitmap(v.getDrawingCache());

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DalreNex");
        if (!dir.exists()) {
            // Creates Pictures/DalreNex and any missing parent folders on first use.
            dir.mkdirs();
        }

        // The name carries the current time in milliseconds, so saves made in different
        // milliseconds never overwrite each other.
        String path = dir + "/dalrenex" + System.currentTimeMillis() + ".png";
        // filename is set before the write so that share can use it. The catch block resets it to
        // empty on failure.
        filename = path;
        File f = new File(path);
        FileOutputStream out;
        try {
            out = new FileOutputStream(f);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            srcimg.compress(Bitmap.CompressFormat.PNG, 100, out);

            // The media scanner broadcast makes the new picture appear in gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + f)));

            if (isToast) {
                Toast.makeText(MyPageShareTimetable.this, getString(R.string.save_complete) + "\n(" + path + ")", Toast.LENGTH_SHORT).show();
            }

            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing filename and deleting the partial file tells shareTimetable not to share.
            // The toast shows the exception message, or "null" when it has none.
            filename = "";
            f.delete();
            Toast.makeText(MyPageShareTimetable.this, String.valueOf(e.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On the key-down of Back, this sets result code 999 and closes. Both the down and up events
     * of Back are consumed because ret stays true, while every other key goes through normal
     * dispatch.
     */
    public boolean dispatchKeyEvent(KeyEvent e) {
        boolean ret = true;

        int keyCode = e.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (e.getAction() == KeyEvent.ACTION_DOWN) {
                    setResult(999);
                    finish();
                }
                break;

            default:
                ret = super.dispatchKeyEvent(e);
                break;
        }
        return ret;
    }

    private void initTheme() {
        // Grey is kept as the label colour for themes that set no colour: 999, 106, 3, 4 and the
        // default case.
        int text_values_font_color = Color.rgb(136, 136, 136);

        switch (theme) {
            // 999 uses the custom background colour saved with the theme rather than a resource.
            case 999:
                layout_main.setBackgroundColor(new DrawColorUtils(this, theme).getTableColors().getBgColor());
                break;
            case 101:
                layout_main.setBackgroundResource(R.drawable.bg_repeat_101);
                text_values_font_color = Color.rgb(148, 111, 85);
                break;
            case 102:
                layout_main.setBackgroundColor(getResources().getColor(R.color.col_102_bg));
                text_values_font_color = Color.rgb(239, 116, 116);
                break;
            case 103:
                layout_main.setBackgroundResource(R.drawable.bg_repeat_103);
                text_values_font_color = Color.rgb(102, 102, 102);
                break;
            case 104:
                layout_main.setBackgroundResource(R.drawable.bg_repeat_104);
                text_values_font_color = Color.rgb(147, 147, 147);
                break;
            case 105:
                layout_main.setBackgroundColor(Color.WHITE);
                text_values_font_color = Color.rgb(255, 153, 153);
                break;
            case 106:
                layout_main.setBackgroundColor(Color.parseColor("#e4ede9"));
                break;
            case 3:
                layout_main.setBackgroundColor(getResources().getColor(R.color.col_03_left_bg));
                break;
            case 4:
                layout_main.setBackgroundColor(getResources().getColor(R.color.col_04_left_bg));
                break;
            // Any theme code not listed above gets the col_02_bg background.
            default:
                layout_main.setBackgroundColor(getResources().getColor(R.color.col_02_bg));
                break;
        }

        txtDalreNex.setTextColor(text_values_font_color);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        layout_main = null;
        // With drawtime0 cleared, resCourseWithSession ignores any course reply that arrives after
        // this point.
        drawtime0 = null;
        timetable00 = null;
        presenter.dropView();

        super.onDestroy();
        // The static field is cleared after super.onDestroy, even when the lock screen never set
        // it.
        myPageShareTimetable = null;
        System.gc();
    }

    /**
     * Set in onCreate only while the lock screen is on, and kept until onDestroy.
     */
    public static MyPageShareTimetable myPageShareTimetable;
}
