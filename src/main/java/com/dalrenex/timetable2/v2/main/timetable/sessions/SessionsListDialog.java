/*
 * Activity shown as a dialog that lists the sessions passed in its launch Intent, grouped by day
 * of week, each paired with its course from a map keyed by course id. Tapping a row, or having
 * exactly one session, opens TimetableFormActivity for that session. An OK result from that form,
 * or a successful bulk delete through the presenter, sets RESULT_OK and closes this screen. When
 * MainActivity reports a lockscreen, the instance is kept in a static field and window flags let
 * it appear over the keyguard. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.dalrenex.timetable2.v2.main.timetable.sessions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrenex.timetable2.DrawCircle;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.room.CourseData;
import com.dalrenex.timetable2.room.SessionData;
import com.dalrenex.timetable2.util.L;
import com.dalrenex.timetable2.v2.base.BaseActivity;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.utility.TimetableFormActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * 내용: 각 과목의 리스트를 화면에 띄워주는 Dialog 입니다.
 */
public class SessionsListDialog extends BaseActivity implements SessionsListContract.View {
    
    private static final String KEY_TIMETABLE_ID = "KEY_TIMETABLE_ID";
    private static final String KEY_TIMETABLE_LOCAL_ID = "KEY_TIMETABLE_LOCAL_ID";
    private static final String KEY_SESSION_ITEMS = "KEY_SESSION_ITEMS";
    private static final String KEY_COURSE_ITEMS = "KEY_COURSE_ITEMS";

    /**
     * Set only in lockscreen mode and cleared in onDestroy, so other code can reach the open
     * dialog.
     */
    public static SessionsListDialog sessionsListDialog;

    private Button btnDeleteAll;
    private ListView sessionsListView;
    private ArrayList<SessionData.Item> sessionsList;
    private HashMap<Long, CourseData.Item> courseList;
    private Button closeButton;
    public Context thisContext;
    public int count;

    private int color_circle_width;
    private int[] rectSubColors;
    private Calendar tmpCal;

    // for lockscreen
    private boolean isLockscreen = false;

    /**
     * The "islockscreen" flag read in onCreate is not added here; callers who need lockscreen mode
     * must put it into the Intent themselves.
     */
    public static Intent newIntent(Context _context, long _id, long _local_id, ArrayList<SessionData.Item> _list, HashMap<Long, CourseData.Item> _course_list) {
        Intent i = new Intent(_context, SessionsListDialog.class);
        i.putExtra(SessionsListDialog.KEY_TIMETABLE_ID, _id);
        i.putExtra(SessionsListDialog.KEY_TIMETABLE_LOCAL_ID, _local_id);
        i.putExtra(SessionsListDialog.KEY_SESSION_ITEMS, _list);
        i.putExtra(SessionsListDialog.KEY_COURSE_ITEMS, _course_list);

        return i;
    }

    private SessionsListPresenter presenter = new SessionsListPresenter();
    private long timetableId;
    private long timetableLocalId;
    private final int REQ_CHANGE_TIMETABLE = 1001;
    private String[] strWeek = new String[7];

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.sessions_list_dialog);
        /* 회전 페턴 고정 */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        /* --- presenter 초기화 --- */
        presenter.takeView(this);
        Intent intent = getIntent();
        // Both ids default to 0 when the extras are missing, and they are passed on unchanged to
        // the presenter and the form.
        timetableId = intent.getLongExtra(KEY_TIMETABLE_ID, 0);
        timetableLocalId = intent.getLongExtra(KEY_TIMETABLE_LOCAL_ID, 0);

        if (MainActivity.Companion.getHasLockscreen()) {
            sessionsListDialog = this;
        }
        // These literals match KEY_SESSION_ITEMS and KEY_COURSE_ITEMS, which newIntent uses to
        // store the data. If the session extra is missing, the list is null and the size call
        // below throws.
        sessionsList = getIntent().getParcelableArrayListExtra("KEY_SESSION_ITEMS");
        courseList = (HashMap<Long, CourseData.Item>) getIntent().getSerializableExtra("KEY_COURSE_ITEMS");
        L.Companion.d("sessionsList=" + sessionsList);

        /*
         * 잠금화면에서의 과제목록 확인 여부
         */
        isLockscreen = getIntent().getBooleanExtra("islockscreen", false);

        count = sessionsList.size(); // 한 요일의 여러 과목들 개수

        // The colour table is indexed by each course's colour value when the row circles are
        // drawn.
        rectSubColors = MainActivity.Companion.getRectColors();
        color_circle_width = getResources().getDimensionPixelSize(R.dimen.color_circle_width);

        // A single calendar is reused by the adapter for formatting times. Only the hour and
        // minute are overwritten, so the date part stays at the current day.
        tmpCal = Calendar.getInstance(TimeZone.getDefault());

        btnDeleteAll = findViewById(R.id.btnDeleteAll);
        closeButton = findViewById(R.id.button_close);
        thisContext = this;

        // The index is read before ++i runs, so strWeek[0] gets day 1 and strWeek[6] gets day 7,
        // which matches the getDayOfWeek()-1 lookup in the adapter.
        for (int i = 0; i < 7; ) strWeek[i] = DateUtils.getDayOfWeekString(++i, DateUtils.LENGTH_MEDIUM);

        sessionsListView = findViewById(R.id.listview_sessions); // 리스트 할 뷰 정의

        // managing sessions
        if (count == 1) startModifyCourseActivity(0);
        // With a single session the form has already been started above, and the list is still
        // built behind it.
        sessionsListView.setAdapter(new sessionsListAdapter(this, R.layout.sessions_list_dialog_item, sessionsList)); // 리스트 뷰에 아답터 선언 
        sessionsListView.setOnItemClickListener((adapterView, view, i, l) -> {
                // The clicked position is used directly as the index into sessionsList, because
                // the adapter shows that same list in order.
                startModifyCourseActivity(i);
                view.invalidate(); });
        btnDeleteAll.setOnClickListener(v -> {
            AlertDialog.Builder db = new AlertDialog.Builder(thisContext);
            db.setTitle(getString(R.string.sure_delete))
                    .setPositiveButton(getString(android.R.string.yes), ((dialog, which) -> {
                        // Deletes every session in the list. On success the presenter calls
                        // resSucces, which closes this dialog.
                        presenter.deleteSessions(timetableLocalId, timetableId, sessionsList);
                    }))
                    .setNegativeButton(getString(android.R.string.cancel), ((dialog, which) -> {
                    }));
            db.create().show();
        });
        closeButton.setOnClickListener(view -> finish()); // 닫기 버튼 누를때 종료 시켜주기
    }

    /** Presenter Callback */
    @Override
    public void resSucces() {
        // Presenter callback after the delete: RESULT_OK tells the caller that the data changed.
        setResult(RESULT_OK);
        finish();
    }

    private void startModifyCourseActivity(int _position) {
        // HashMap.get returns null for a course id that is not in the map, and that null is passed
        // to the form as is.
        SessionData.Item session = sessionsList.get(_position);
        CourseData.Item course = courseList.get(session.getCourseId());
        startActivityForResult(TimetableFormActivity.newIntent(this, timetableLocalId, timetableId, session, isLockscreen, course), REQ_CHANGE_TIMETABLE);
    }

    @Override
    protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
        super.onActivityResult(_requestCode, _resultCode, _data);
        // Any result other than OK, for example cancelling the form, leaves this list open.
        if (_resultCode == RESULT_OK) {
            if (_requestCode == REQ_CHANGE_TIMETABLE) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * 잠금 플래그를 넣어준다.
     */
    @Override
    public void onAttachedToWindow() {
        if (MainActivity.Companion.getHasLockscreen()) {
            // The flags are added before super.onAttachedToWindow so they are already set when the
            // window is shown over the lock screen.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        super.onAttachedToWindow();
    }

    /**
     * 뒤로가기시 종료시키기
     *
     * @param _event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent _event) {
        // Both the down and the up events of Back are consumed, but finish runs only on the down
        // event, so it is called once per press.
        if (_event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(_event.getAction() == KeyEvent.ACTION_DOWN) {
                    finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(_event);
    }

    @Override
    public void onDestroy() {
        sessionsListView = null;
        sessionsList = null;
        thisContext = null;
        btnDeleteAll = null;
        closeButton = null;
        super.onDestroy();
        // The static reference is cleared after super.onDestroy whether or not this instance set
        // it, and then the presenter lets go of the view.
        sessionsListDialog = null;
        presenter.dropView();
    }

    /**
     * 해당 기기의 화면 회전을 고정한다
     *
     * @param _requestedOrientation
     */
    @Override
    public void setRequestedOrientation(int _requestedOrientation) {
        // Android 8.0 (API 26)에서는 방향 요청을 건너뛴다
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // onCreate calls this to lock the screen to portrait, so on Android 8.0 the screen is
            // not locked.
            super.setRequestedOrientation(_requestedOrientation);
        }
    }

    /**
     * Draws rows from the given session list, which must keep sessions of the same day next to
     * each other for the day headers and separators to group correctly.
     */
    private class sessionsListAdapter extends BaseAdapter {
        private DrawCircle circle;
        private LayoutInflater inflater;
        private int layout;
        private ArrayList<SessionData.Item> list;

        public sessionsListAdapter(Context _context, int _layout, ArrayList<SessionData.Item> _list) {
            inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = _layout;
            list = _list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int _position) {
            return list.get(_position);
        }

        @Override
        public long getItemId(int _position) {
            return _position;
        }

        @Override
        public View getView(int _position, View _convertView, ViewGroup _viewGroup) {
            // Recycled rows are reused, so every view inside is reset below instead of being left
            // in its old state.
            if (_convertView == null) _convertView = inflater.inflate(layout, _viewGroup, false); // 설정한 대로 인플레이션 시켜주기
            /* --- 시간 출력 부분 --- */
            int s = list.get(_position).getStartMinute();
            int e = list.get(_position).getEndMinute();
            // Minutes since midnight are split into hours and minutes; for example 545 gives 9 h 5
            // m, and 600 gives 10 h 0 m.
            int sh = s / 60;
            int eh = e / 60;
            int sm = s % 60;
            int em = e % 60;
            tmpCal.set(Calendar.HOUR_OF_DAY, sh);
            tmpCal.set(Calendar.MINUTE, sm);
            ((TextView) _convertView.findViewById(R.id.daily_txtSTime)).setText(DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
            tmpCal.set(Calendar.HOUR_OF_DAY, eh);
            tmpCal.set(Calendar.MINUTE, em);
            ((TextView) _convertView.findViewById(R.id.daily_txtETime)).setText(DateUtils.formatDateTime(thisContext, tmpCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
            /* --- 요일 출력 부분 --- */
            if (_position > 0 && list.get(_position-1).getDayOfWeek() == list.get(_position).getDayOfWeek()) {
                ((TextView) _convertView.findViewById(R.id.textview_dayofweek)).setVisibility(View.GONE);
                ((TextView) _convertView.findViewById(R.id.textview_dayofweek)).setText(null);
            } else {
                ((TextView) _convertView.findViewById(R.id.textview_dayofweek)).setVisibility(View.VISIBLE);
                ((TextView) _convertView.findViewById(R.id.textview_dayofweek)).setText(strWeek[list.get(_position).getDayOfWeek()-1]);
            }
            // The bottom line is hidden only on the last row.
            if (_position == list.size()-1) _convertView.findViewById(R.id.line_last).setVisibility(View.GONE);
            else _convertView.findViewById(R.id.line_last).setVisibility(View.VISIBLE);
            // When the row is not the last, the second test reduces to "the next row has a
            // different day", so line_first marks the boundary between day groups. For days 2, 2,
            // 3 it is shown only on row 1.
            if (_position != list.size()-1 && (_position >= list.size()-1 || list.get(_position+1).getDayOfWeek() != list.get(_position).getDayOfWeek())) _convertView.findViewById(R.id.line_first).setVisibility(View.VISIBLE);
            else _convertView.findViewById(R.id.line_first).setVisibility(View.GONE);
            L.Companion.d("position=" + _position + "\ncourseId=" + list.get(_position).getCourseId());
            // The course is looked up by the session's course id; title and colour below come from
            // it.
            CourseData.Item item = courseList.get(list.get(_position).getCourseId());
            ((TextView) _convertView.findViewById(R.id.daily_txtTitle)).setText(item.getTitle());
            ((TextView) _convertView.findViewById(R.id.daily_txtPlace)).setText(list.get(_position).getPlace());
            ((RelativeLayout) _convertView.findViewById(R.id.layout_circle)).removeAllViews();
            // Old children were removed just above, so a recycled row holds only this circle. The
            // course colour must be a valid index into rectSubColors.
            circle = new DrawCircle(thisContext, rectSubColors[item.getColor()]);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(color_circle_width, color_circle_width);
            circle.setLayoutParams(params);
            ((RelativeLayout) _convertView.findViewById(R.id.layout_circle)).addView(circle);

            return _convertView;
        }
    }
}
