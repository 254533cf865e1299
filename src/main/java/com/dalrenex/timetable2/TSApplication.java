/*
 * Sets up process-wide services at startup and exposes them through static members. onCreate
 * stores the singleton and installs a crash handler that chains to the previous default. It then
 * initializes analytics, the messaging, ad and time libraries, caches display metrics and the
 * saved user id and authorization key, creates a notification channel on Android 8.0+, and
 * registers shutdown and boot receivers. As an activity lifecycle listener it tracks the latest
 * in-package activity and whether MainActivity or BoardPostActivity is alive, which other code
 * reads through static getters. Most static helpers go through getGlobalApplicationContext, so
 * they throw until onCreate has run.
 */
package com.dalrenex.timetable2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;

import com.valtator.Nimbus;
import com.valtator.request.FANDemandProvider;
import com.applovin.sdk.AppLovinSdk;
import com.coupang.ads.CoupangAds;
import com.facebook.stetho.Stetho;
import com.gomfactory.adpie.sdk.AdPieSDK;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kakao.sdk.common.KakaoSdk;
import com.veldatra.ads.Momento;
import com.veldatra.ads.MomentoInitializeOption;
import com.mitetix.admixer.common.AdMixer;
import com.altelin.exelbid.ExelBid;
import com.dalrenex.timetable2.util.BootReceiver;
import com.dalrenex.timetable2.util.DLog;
import com.dalrenex.timetable2.util.L;
import com.dalrenex.timetable2.util.RxEventBus;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils;
import com.dalrenex.timetable2.v2.di.component.AppComponent;
import com.dalrenex.timetable2.v2.di.component.DaggerAppComponent;
import com.dalrenex.timetable2.v2.error.DalreNexExceptionHandler;
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingDataModel;
import com.dalrenex.timetable2.v2.main.MainActivity;
import com.dalrenex.timetable2.v2.main.board.BoardActivity;
import com.dalrenex.timetable2.v2.main.board.post.BoardPostActivity;
import com.dalrenex.timetable2.v2.receiver.OnOffReceiver;
import com.dalrenex.timetable2.v2.repository.UserRepository;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

/**
 * Dagger builds the graph through applicationInjector. HasSupportFragmentInjector hands the
 * injected fragment injector to support fragments. The object registers itself for activity
 * callbacks at the start of onCreate.
 */
public class TSApplication extends DaggerApplication implements HasSupportFragmentInjector, Application.ActivityLifecycleCallbacks {
    /**
     * Keys into the "TSApplication" preferences file; restoreUserInfo and getUserId_2 read the
     * user id with them, and restoreUserInfo also reads the authorization key.
     */
    public static final String
            PREFS_KEY_AUTHORIZATION_KEY = "authorization_key",
            PREFS_KEY_USER_NAME = "user_name",
            PREFS_KEY_USER_ID = "user_id",
            PREFS_KEY_USER_EMAIL = "user_email";
    /**
     * Set in initDB, or lazily by setFirebaseUserId. sendFirebaseLogEvent dereferences it
     * directly, so events can only be sent once one of those has run.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Captured once in initDB from the display metrics at startup; nothing in this class updates
     * them afterwards, for example after a rotation.
     */
    public static int widthPixels, heightPixels, densityDpi;
    public static float scaledDensity;

    /**
     * Filled by appComponent.inject(this) in applicationInjector and handed out by
     * supportFragmentInjector.
     */
    @Inject DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Created in initDB and set to null in onTerminate, so it exists only while onCreate's setup
     * is in effect.
     */
    public static RxEventBus rxEventBus;
    /**
     * Distinct ids keep these notifications apart; posting again with the same id replaces the
     * earlier notification instead of adding a second one.
     */
    public static int notificationIdMissionAlarm = 1984;
    public static int notificationIdMissionAlarmMission = 1985;
    public static int notificationIdMissionAlarmDelay = 1986;
    public static int notificationIdMissionAlarmAlarm = 1987;
    public static int notificationIdMissionAlarmRegister = 1988;
    public static int notificationId = 1989;

    /**
     * Created eagerly when the class loads, so it is usable from any code without going through
     * the singleton.
     */
    public static LockingDataModel lockingDataModel = new LockingDataModel();
    /**
     * The handler that was the default before catchOutUncaughtException replaced it; the new
     * handler passes every crash on to it, so the platform's normal crash handling still runs.
     */
    private Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;

    //singleton
    private static volatile TSApplication instance = null;

    //user information
    private static long sUserId;
    /**
     * Null until restoreUserInfo or setAuthorizationkey sets it; getAuthorizationKey refills it
     * from SharedPreferencesUtil whenever it is empty.
     */
    private static String sAuthorizationKey;
    /**
     * Holds the live MainActivity between its created and destroyed callbacks, and is null
     * otherwise.
     */
    private static MainActivity mainActivity = null;

    /**
     * Changed only by the lifecycle callbacks below. If two MainActivity instances exist,
     * destroying either one clears the flag.
     */
    private static boolean isLiveMainActivity = false, isLiveMealsCommentReplyActivity = false;
    /**
     * Changed only through the public setters further down; this class never writes them itself.
     */
    private static boolean isActivityLive = false, isFragmentLive = false;

    public static boolean isLockingCreate;

    /**
     * Latest in-package activity seen in onActivityCreated or onActivityResumed. It is cleared in
     * onActivityDestroyed when the destroyed activity matches by toString.
     */
    private Activity mTopActivity = null;


    /**
     * Returns the field unchecked, so it yields null before onCreate and after onTerminate;
     * getGlobalApplicationContext throws in those cases instead.
     */
    public static TSApplication instance() {
        return instance;
    }

    private DalreNexExceptionHandler dalreNexExceptionHandler = null;

    /**
     * Null until onCreate builds the handler, which happens after the new default crash handler is
     * already installed.
     */
    public DalreNexExceptionHandler tsExHandler() {
        return dalreNexExceptionHandler;
    }


    /**
     * MultiDex.install runs here, before onCreate, so classes in secondary dex files can load on
     * platforms without native multidex support.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Reads the top activity of the first task returned by getRunningTasks(1) and compares fully
     * qualified class names. For example, passing MainActivity.class matches only when that task's
     * topActivity names the same class. A null cls or an empty task list gives false.
     */
    public static boolean isForegroundActivity(Context context, Class<?> cls) {
        if(cls == null) return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks.isEmpty()) return false;
        ComponentName cn = tasks.get(0).topActivity;
        String currentActivityName = cn.getClassName();
        String cmpActivityClassName = cls.getName();
        if(cmpActivityClassName.equals(currentActivityName)) return true;

        return false;
    }

    /**
     * Application.onCreate runs once in every process of the app, so each SDK below is initialized
     * again in any secondary process.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Registered first so the lifecycle callbacks are already in place when the first activity
        // is created.
        registerActivityLifecycleCallbacks(this);

        // 웹뷰 적용을 위해 프로세스명을 현재 패키지명과 비교해서 다르다면 웹뷰 디렉토리를 변경하여 분리한다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                // This must happen before any WebView is created in the process, because WebView
                // will not share one data directory between processes.
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // The singleton must be set before the SDK setup below, which calls
        // getGlobalApplicationContext and string(); both would throw IllegalStateException
        // otherwise.
        instance = this;
        JodaTimeAndroid.init(this);

        //handling uncaughtExceptions
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        catchOutUncaughtException();
        // Assigned after the new default handler is installed; a crash between these two lines
        // would reach the lambda while dalreNexExceptionHandler is still null.
        dalreNexExceptionHandler = new DalreNexExceptionHandler(this, defaultUncaughtExceptionHandler);

        // Crash collection is switched on only outside debug mode; in debug mode the existing
        // collection setting is left as it is.
        if (!DebugManagerUtils.INSTANCE.isDebug()) FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        //카카오톡
        KakaoSdk.init(this, getResources().getString(R.string.kakao_app_key));

        // Errors that RxJava cannot deliver to a subscriber are only logged here, instead of going
        // to the thread's uncaught-exception handler and ending the process.
        RxJavaPlugins.setErrorHandler(throwable -> DLog.e(throwable.toString()));

        ExelBid.setAppKey(this, getString(R.string.exelbid_appkey));


        MobileAds.initialize(this);

        AdPieSDK.getInstance().initialize(this, getString(R.string.adpie_media_key));

        CoupangAds.INSTANCE.init(this, getString(R.string.coupang_affiliate_id), "dalrenex");

        // Applovin
        TSApplication globalApplicationContext = TSApplication.getGlobalApplicationContext();
        AppLovinSdk.getInstance( globalApplicationContext ).setMediationProvider( "max" );
        AppLovinSdk.getInstance( globalApplicationContext ).initializeSdk();
        AppLovinSdk.getInstance( globalApplicationContext ).getSettings().setCreativeDebuggerEnabled(false);

        // Nimbus SDK
        Nimbus.initialize(globalApplicationContext, getString(R.string.nimbus_publisher_key), getString(R.string.nimbus_api_key));
        // Facebook Audience Network (FAN)
        FANDemandProvider.initialize(globalApplicationContext, getString(R.string.nimbus_meta_app_id));

        // The outcome is only logged; startup continues the same way on success or error.
        VungleAds.init(this, string(R.string.liftoff_app_id), new InitializationListener() {
            @Override public void onSuccess() {
                DLog.i("LIFTOFF INIT SUCCESS");
            }

            @Override public void onError(@NonNull VungleError vungleError) {
                DLog.i("LIFTOFF INIT ERROR : "+ vungleError.getErrorMessage());
            }
        });

        // The three ad unit ids come from string resources and are passed to AdMixer together with
        // the media key.
        ArrayList<String> unitId = new ArrayList<>();
        unitId.add(getString(R.string.admixer_adunit_id_native));
        unitId.add(getString(R.string.admixer_adunit_id_banner_50));
        unitId.add(getString(R.string.admixer_adunit_id_banner_100));
        AdMixer.getInstance().initialize(this, getString(R.string.admixer_media_key), unitId);

        // SDK에서 브라우저 리스트 지정
        ArrayList<String> browserList = new ArrayList<>();
        browserList.add( "com.android.chrome" );
        browserList.add( "com.sec.android.app.sbrowser" );
        AdMixer.setBrowser( browserList );

        // Debug-only tooling: inspection, debug logging, WebView remote debugging and test ads. No
        // Timber tree is planted here outside debug mode.
        if (DebugManagerUtils.INSTANCE.isDebug()) {
            Stetho.initializeWithDefaults(this);
            Timber.plant(new Timber.DebugTree());
            WebView.setWebContentsDebuggingEnabled(true);

            // Nimbus Test Mode
            Nimbus.testMode = true;

            // Nimbus Facebook Audience Test Mode
            FANDemandProvider.forceTestAd = true;

            Nimbus.addLogger(new Nimbus.Logger.Default(Log.DEBUG));
        }

        // initDB creates rxEventBus and mFirebaseAnalytics and caches display metrics, so any code
        // that uses those fields relies on onCreate having reached this point.
        initDB();
        restoreUserInfo();
        initMomentoSDK();

        // Notification channels exist only from API 26 onward, and createFCMNotificationChannel is
        // annotated to require that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createFCMNotificationChannel();
        }

        // moment sdk ver log.
        FirebaseAnalytics.getInstance(this).setUserProperty("momento_version", Momento.getVersion());
        // 기기 shutdown event receiver
        IntentFilter onOffFilter = new IntentFilter(Intent.ACTION_SHUTDOWN);
        OnOffReceiver onOffReceiver = new OnOffReceiver();
        // Registered at runtime, so ACTION_SHUTDOWN reaches this receiver only while this process
        // is running.
        registerReceiver(onOffReceiver,onOffFilter);

        // 기기가 부팅됨을 수신
        IntentFilter bootfilter = new IntentFilter(Intent.ACTION_BOOT_COMPLETED);

        // 사용자가 알림을 삭제한 경우를 위한 액션 추가
        bootfilter.addAction("boot_receiver_register_alarm_notification_deleted");

        // 부팅 또는 재부팅을 위해 리시버생성
        BootReceiver bootReceiver = new BootReceiver();

        // 리시버 등록
        ContextCompat.registerReceiver(this, bootReceiver, bootfilter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    /**
     * Called by Dagger's support fragment injection to get the injector that applicationInjector
     * filled.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * DaggerApplication calls this from its own onCreate, so inject(this) fills fragmentInjector
     * before the rest of TSApplication.onCreate runs.
     */
    @Override protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        final AppComponent appComponent = DaggerAppComponent.builder().application(this).build();
        appComponent.inject(this);
        return appComponent;
    }

    /**
     * Creates the channel with id "DalreNex", or updates it if it already exists. Once a channel
     * exists, later calls change only its name and description; importance and vibration keep the
     * values from first creation or from the user's settings.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createFCMNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) TSApplication.getGlobalApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "DalreNex"; // id
        String name = "중요 알림"; // 이름
        String description = "타임스프레드 알림입니다."; // 설명
        int importance = NotificationManager.IMPORTANCE_DEFAULT; // 중요도

        NotificationChannel mChannel = new NotificationChannel(id, name, importance);
        // 알림이 울릴때 무음, 진동 여부 지정
        mChannel.enableVibration(true);
        mChannel.setDescription(description);
        // 알림이 울릴때 진동 패턴 만들어서 넣을 수 있다.
        mChannel.setVibrationPattern(new long[]{1000, 1000});
        mChannel.setDescription("description");
        mChannel.setLockscreenVisibility(1);

        // 알림 매니저에 채널 등록
        notificationManager.createNotificationChannel(mChannel);
    }

    /**
     * The platform calls onTerminate only in emulated process environments, never on a real
     * device, so this cleanup does not run in production.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        rxEventBus = null;
        instance = null;

        // Passing null makes clearApplicationCache start from getCacheDir().
        clearApplicationCache(null);
        Process.killProcess(Process.myPid());
    }

    /**
     * Initializes Momento at most once; the isInitialized guard turns any repeat call into a
     * no-op. Its debug mode follows DebugManagerUtils.
     */
    private void initMomentoSDK() {
        if (!Momento.isInitialized()) {
            Momento.setDebugMode(DebugManagerUtils.INSTANCE.isDebug());

            //타겟과 같을시 처음 실행 브라우저에 대한 선택 다이얼로그 미노출
            //기본 적용 브라우저 설정 타겟 : 삼성 크롬
            //무시할 브라우저 : 네이버
            Momento.initialize(this,
                    new MomentoInitializeOption.Builder()
                            .setTargetBrowser("com.android.chrome","com.sec.android.app.sbrowser")
                            .setIgnoredBrowser("com.nhn.android.search")
                            .build()
                    );

        }

    }

    /**
     * Uses the invite code as the analytics user id; a null or empty code leaves the current id
     * unchanged. It creates mFirebaseAnalytics lazily, so it can run before initDB, but
     * getGlobalApplicationContext still throws before onCreate.
     */
    public static void setFirebaseUserId() {
        TSApplication tsApplication = TSApplication.getGlobalApplicationContext();
        if(mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(tsApplication);
        }

        String inviteCode = SharedPreferencesUtil.Companion.getInviteCode(tsApplication);
        if(inviteCode != null && !inviteCode.isEmpty()) {
            mFirebaseAnalytics.setUserId(inviteCode);
            return;
        }
    }

    /**
     * Sets up analytics, the event bus and the cached screen metrics; each later call overwrites
     * them with fresh values.
     */
    private void initDB() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setFirebaseUserId();

        rxEventBus = new RxEventBus();

        // init widthPixels, heightPixels
        densityDpi = getResources().getDisplayMetrics().densityDpi;
        scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        widthPixels = getResources().getDisplayMetrics().widthPixels;
        heightPixels = getResources().getDisplayMetrics().heightPixels;
    }

    public void restoreUserInfo() {
        // Mode 0 is MODE_PRIVATE. When nothing is stored, for example right after install, the
        // defaults 0 and null are used.
        final SharedPreferences sharedPreferences = getSharedPreferences("TSApplication", 0);
        sUserId = sharedPreferences.getLong(PREFS_KEY_USER_ID, 0);
        sAuthorizationKey = sharedPreferences.getString(PREFS_KEY_AUTHORIZATION_KEY, null);
    }

    /**
     * A cached id below 1 counts as unset and is re-read from preferences on each call, so the
     * method keeps returning 0 until a positive id is stored.
     */
    public static long getUserId_2() {
        if (sUserId < 1) sUserId = getGlobalApplicationContext().getSharedPreferences("TSApplication", 0).getLong(PREFS_KEY_USER_ID, 0);
        return sUserId;
    }

    /**
     * A null or empty cache falls back to SharedPreferencesUtil.getAuthKey and caches whatever
     * comes back, so an empty result is looked up again on the next call.
     */
    public static String getAuthorizationKey() {
        if(TextUtils.isEmpty(sAuthorizationKey)) sAuthorizationKey = SharedPreferencesUtil.Companion.getAuthKey(getGlobalApplicationContext());
        return sAuthorizationKey;
    }
    /**
     * Changes only the in-memory copy; nothing in this method writes the key to preferences.
     */
    public static void setAuthorizationkey(String sAuthorizationkey) {
        TSApplication.sAuthorizationKey = sAuthorizationkey;
    }

    /**
     * Deletes files depth-first under dir and keeps the directories themselves, so only their
     * contents are removed. An exception stops the walk of that directory only and is logged; the
     * parent call then goes on with its remaining children.
     */
    private void clearApplicationCache(File dir){
        if (dir == null) dir = getCacheDir();
        if (dir == null) return;

        File[] children = dir.listFiles();
        try{
            for (int i = 0; i < children.length; i++)
                if (children[i].isDirectory())
                    clearApplicationCache(children[i]);
                else children[i].delete();
        }
        catch(Exception e){
            DLog.e(e.toString());
        }
    }

    /**
     * Returns the shared UserRepository singleton rather than an injected instance.
     */
    public UserRepository getUserRepository() {
        return UserRepository.INSTANCE;
    }

    /**
     * An activity counts as in-package when its toString, normally the class name plus an identity
     * hash (e.g. com.dalrenex.timetable2.v2.main.MainActivity@1a2b), contains the package name.
     * Activities of other packages, such as SDK screens, never become mTopActivity.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        L.Companion.d("onActivityCreated activity=" + activity);
        if (activity.toString().contains(this.getPackageName())) {
            mTopActivity = activity;
        }
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
            isLiveMainActivity = true;
        } else if (activity instanceof BoardActivity) {
        } else if (activity instanceof BoardPostActivity) {
            isLiveMealsCommentReplyActivity = true;
        }
    }

    /**
     * Resuming makes the activity the tracked one again, so after returning from another screen
     * mTopActivity points to the one now visible.
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (activity.toString().contains(this.getPackageName())) {
            mTopActivity = activity;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    /**
     * Matching by toString includes the identity hash, so destroying a different instance of the
     * same class leaves mTopActivity in place.
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        L.Companion.d("onActivityDestroyed activity=" + activity);
        if (mTopActivity != null && mTopActivity.toString().equals(activity.toString())) {
            mTopActivity = null;
        }
        if (activity instanceof MainActivity) {
            mainActivity = null;
            isLiveMainActivity = false;
        } else if (activity instanceof BoardActivity) {
        } else if (activity instanceof BoardPostActivity) {
            isLiveMealsCommentReplyActivity = false;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    /**
     * Null whenever no MainActivity is alive, so callers need to check before using it.
     */
    public static MainActivity getMainActivity() {
        return mainActivity;
    }
    public static boolean isLiveMainActivity() {
        return isLiveMainActivity;
    }
    public static boolean isLiveMealsCommentReplyActivity() {
        return isLiveMealsCommentReplyActivity;
    }


    /**
     * Throws IllegalStateException before onCreate has stored the instance and after onTerminate
     * has cleared it; string(), color() and setFirebaseUserId all depend on it.
     */
    public static TSApplication getGlobalApplicationContext() {
        if (instance == null) {
            throw new IllegalStateException("this application does not inherit com.kakao.GlobalApplication");
        } else {
            return instance;
        }
    }

    /**
     * Resolves resources through the singleton, so code without a Context can still use them.
     */
    public static String string(int strId) {
        return getGlobalApplicationContext().getString(strId);
    }

    public static String string(int strId, Object... formatsVale) {
        return getGlobalApplicationContext().getString(strId, formatsVale);
    }

    public static int color(int colorId) {
        return ContextCompat.getColor(getGlobalApplicationContext(), colorId);
    }

    public static boolean isActivityLive() {
        return isActivityLive;
    }

    public static void setActivityLive(boolean activityLive) {
        isActivityLive = activityLive;
    }

    public static boolean isFragmentLive() {
        return isFragmentLive;
    }

    public static void setFragmentLive(boolean fragmentLive) {
        isFragmentLive = fragmentLive;
    }

    /**
     * The replacement handler always passes the crash on to the previous default handler, so the
     * usual crash reporting and process exit still happen. For debug or admin users it first hands
     * the crash to dalreNexExceptionHandler.
     */
    private void catchOutUncaughtException() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e)->{
            if (DebugManagerUtils.INSTANCE.isDebugOrAdmin(this)) {
                dalreNexExceptionHandler.uncaughtException(thread, e);
            }
            defaultUncaughtExceptionHandler.uncaughtException(thread,e);
        });
    }

    /**
     * content is stored under key first and bundle is copied over it, so a bundle entry with the
     * same key replaces content. key is also used as the event name.
     */
    public static void sendFirebaseLogEvent(String key, String content, Bundle bundle) {
        Bundle sendContent = new Bundle();
        sendContent.putString(key, content);
        sendContent.putAll(bundle);

        sendFirebaseLogEvent(key, sendContent);
    }

    public static void sendFirebaseLogEvent(String key, String content) {
        Bundle sendContent = new Bundle();
        sendContent.putString(key, content);

        sendFirebaseLogEvent(key, sendContent);
    }

    /**
     * Dereferences mFirebaseAnalytics, which stays null until initDB or setFirebaseUserId has run.
     */
    public static void sendFirebaseLogEvent(String key, Bundle content) {
        mFirebaseAnalytics.logEvent(key, content);
    }

}
