/*
 * Static entry point for the chat plugin: initialize creates one instance that sets up the store,
 * the socket and activity tracking, and installs an uncaught-exception handler. Check-in first
 * asks the server whether this plugin version is still supported. It then posts the user's details
 * and identifying headers. On success it stores the returned data, registers the push token,
 * connects the socket and broadcasts CHECKED_IN over RxBus, and check-out undoes these steps. A
 * shared counter stamps each check-in attempt so that responses arriving after a newer attempt or
 * a check-out are dropped. Showing the chat list needs both initialization and a completed
 * check-in.
 */
package com.dordavel.channel.plugin.android;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.text.TextUtils;

import com.splunk.mint.Mint;
import com.dordavel.channel.plugin.android.activity.chat.ChatManager;
import com.dordavel.channel.plugin.android.activity.userchat_list.UserChatListActivity;
import com.dordavel.channel.plugin.android.enumerate.Command;
import com.dordavel.channel.plugin.android.event.CommandBus;
import com.dordavel.channel.plugin.android.event.LauncherBus;
import com.dordavel.channel.plugin.android.event.RxBus;
import com.dordavel.channel.plugin.android.global.CheckInPrefSupervisor;
import com.dordavel.channel.plugin.android.global.PrefSupervisor;
import com.dordavel.channel.plugin.android.model.rest.Channel;
import com.dordavel.channel.plugin.android.model.rest.Event;
import com.dordavel.channel.plugin.android.model.wrapper.PackageWrapper;
import com.dordavel.channel.plugin.android.model.wrapper.PluginWrapper;
import com.dordavel.channel.plugin.android.network.ChannelApi;
import com.dordavel.channel.plugin.android.network.RestSubscriber;
import com.dordavel.channel.plugin.android.network.RetrofitException;
import com.dordavel.channel.plugin.android.network.ServiceFactory;
import com.dordavel.channel.plugin.android.push.ChannelPushManager;
import com.dordavel.channel.plugin.android.socket.SocketManager;
import com.dordavel.channel.plugin.android.util.CompareUtils;
import com.dordavel.channel.plugin.android.util.IntentUtils;
import com.dordavel.channel.plugin.android.util.L;
import com.dordavel.channel.plugin.android.util.RequestUtils;
import com.dordavel.okhttp3.RequestBody;
import com.dordavel.rx.android.schedulers.AndroidSchedulers;
import com.dordavel.rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public class ChannelPlugin {
    private static final String MINT_DEBUG_KEY = "YOUR_MINT_DEBUG_KEY";
    private static final String MINT_PROD_KEY = "YOUR_MINT_PROD_KEY";

    private Application application;
    private String pluginKey;
    private ActivityLifecycleManager activityLifecycleManager;
    /**
     * Singleton set once by initialize; null means not initialized, which many public methods
     * check through isInitialized.
     */
    private static ChannelPlugin channelPlugin;
    private static boolean isDebugMode;
    /**
     * Defaults to true and is replaced only by the four-argument initialize, which the shorter
     * overloads call with true.
     */
    private static boolean isEnabledTrackDefaultEvent = true;
    private static ChannelApi channelApi;
    /**
     * Check-in generation number: each check-in attempt increments it and remembers its value, and
     * check-out increments it too, so a callback whose remembered value no longer matches returns
     * early. Example: a check-in takes 1, check-out raises it to 2, and the late response carrying
     * 1 is ignored.
     */
    private AtomicInteger checkInCounter = new AtomicInteger(0);
    /**
     * Default handler installed before this plugin's, kept so that crashes can still reach it; may
     * be null.
     */
    private Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;
    /**
     * Static, so it does not depend on the instance and is read back by getOnChatListener.
     */
    private static OnChatListener onChatListener;

    /**
     * Initialize channel plugin.
     */
    public static void initialize(Application application, String pluginKey) {
        ChannelPlugin.initialize(application, pluginKey, false, true);
    }

    public static void initialize(Application application, String pluginKey, boolean isDebugMode) {
        ChannelPlugin.initialize(application, pluginKey, isDebugMode, true);
    }

    /**
     * Only the first call with a non-null application and key creates the instance; later calls
     * just log. On a null argument nothing is assigned, so the debug and tracking flags keep their
     * previous values and the plugin stays uninitialized.
     */
    public static void initialize(Application application, String pluginKey, boolean isDebugMode, boolean isEnabledTrackDefaultEvent) {
        if (channelPlugin != null) {
            L.i("Channel plugin already initialized");
            return;
        }

        if (application == null) {
            L.e("Application cannot be null");
            return;
        }

        if (pluginKey == null) {
            L.e("Plugin key cannot be null");
            return;
        }
        ChannelPlugin.isDebugMode = isDebugMode;
        ChannelPlugin.isEnabledTrackDefaultEvent = isEnabledTrackDefaultEvent;

        channelPlugin = new ChannelPlugin(application, pluginKey);
    }

    private ChannelPlugin(Application application, String pluginKey) {
        this.application = application;
        this.pluginKey = pluginKey;
        this.activityLifecycleManager = new ActivityLifecycleManager();

        // Store and socket managers are created before lifecycle callbacks are registered, so they
        // exist before any tracked activity event arrives.
        ChannelStore.create(application, pluginKey);
        SocketManager.create(application);

        application.registerActivityLifecycleCallbacks(this.activityLifecycleManager);

        // Read before the replacement below; reading it afterwards would return the new handler
        // and lose the previous one.
        mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        // Main thread crashes go to the previous handler; rejected executions on other threads reconnect the socket
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                // On any other thread, RejectedExecutionException triggers a socket reconnect;
                // everything else is passed to the previous handler, if there is one.
                if (Looper.getMainLooper().getThread() == thread) {
                    mUncaughtExceptionHandler.uncaughtException(thread, e);
                    return;
                }
                if (e instanceof RejectedExecutionException) {
                    SocketManager.reconnect();
                } else if (mUncaughtExceptionHandler != null) {
                    mUncaughtExceptionHandler.uncaughtException(thread, e);
                }
            }
        });
    }

    /**
     * Show ChatListActivity.
     */
    @Deprecated
    public static boolean launch(@NonNull Context context) {
        return show(context);
    }

    /**
     * Show ChatListActivity.
     */
    public static boolean show(@NonNull Context context) {
        // Returns false without opening anything unless the plugin is initialized and checked in;
        // isInitialized also logs its own error.
        if (!isInitialized() || !isDataStored()) {
            L.e("Please check in first");
            return false;
        }

        // Registered listeners are told before the activity starts; null entries are skipped.
        for (OnChannelPluginChangedListener listener : ChannelStore.getOnChannelPluginChangedListeners()) {
            if (listener != null) listener.willShowChatList();
        }

        IntentUtils.setNextActivity(context, UserChatListActivity.class)
                .startActivity();
        return true;
    }

    /**
     * Hide ChatListActivity.
     * Make sure that the plugin is already initialized.
     */
    public static void hide() {
        if (!ChannelPlugin.isInitialized()) return;
        // Delegates to the lifecycle manager that the constructor registered with the application.
        channelPlugin.finishAll();
    }

    /**
     * Finish all channel plugin activities.
     */
    private void finishAll() {
        if (activityLifecycleManager != null) activityLifecycleManager.finish();
    }

    /**
     * Shows channel plugin launcher button. (notify to the rxbus)
     * Make sure that the plugin is already initialized.
     */
    public static void showLauncher() {
        // Only posts a LauncherBus event with true; whatever subscribes to RxBus acts on it.
        RxBus.post(new LauncherBus(true));
    }

    /**
     * Hides channel plugin launcher button. (notify to the rxbus)
     * Make sure that the plugin is already initialized.
     */
    public static void hideLauncher() {
        // Posts the same event with false.
        RxBus.post(new LauncherBus(false));
    }

    /**
     * set for listen chat event when Channel plugin chat activity it runs.
     * Make sure that the plugin is already initialized
     */
    public static void setOnChatListener(@NonNull OnChatListener onChatListener) {
        // Before initialization the listener is dropped silently, so getOnChatListener keeps
        // returning the earlier value.
        if (!ChannelPlugin.isInitialized()) return;
        ChannelPlugin.onChatListener = onChatListener;
    }

    /**
     * get listener for listen chat event when Channel plugin chat activity it runs.
     */
    @Nullable
    public static OnChatListener getOnChatListener() {
        return onChatListener;
    }

    /**
     * Get channel api for rest.
     */
    public static ChannelApi getApi() {
        // Built by ServiceFactory on first use and reused afterwards; this does not depend on
        // initialization.
        if (channelApi == null) channelApi = ServiceFactory.create();
        return channelApi;
    }

    /**
     * Get plugin key of client.
     */
    @Nullable
    public static String getPluginKey() {
        // Null until initialize succeeds.
        if (channelPlugin == null) return null;
        return channelPlugin.pluginKey;
    }

    /**
     * Initialize bug tracking system.
     */
    private void initBugTracking(Channel channel) {
        // Called only after a successful check-in; starts a Mint session with the production key
        // and tags it with the plugin version and, when present, the channel id and name.
        if (application == null) return;

        Mint.disableNetworkMonitoring();
        Mint.initAndStartSession(application, MINT_PROD_KEY);

        Mint.addExtraData("plugin_version", "2.3.1");
        if (channel != null) {
            Mint.addExtraData("channel_id", channel.getId());
            Mint.addExtraData("channel_name", channel.getName());
        }
    }

    /**
     * Release bug tracking system.
     */
    private void releaseBugTracking() {
        // Clears the tags added at check-in before closing the session, then calls flush.
        if (application == null) return;
        Mint.clearExtraData();
        Mint.closeSession(application);
        Mint.flush();
    }

    /**
     * Check if plugin initialized or not
     */
    public static boolean isInitialized() {
        // Besides answering, this logs an error when not initialized, so callers that only check
        // still produce a log line.
        if (channelPlugin == null) {
            L.e("Please initialize first");
            return false;
        }

        return true;
    }

    /**
     * Returns whether debug mode is used.
     */
    public static boolean isDebugMode() {
        return isDebugMode;
    }

    /**
     * Returns default event tracking enabled.
     */
    public static boolean isEnabledTrackDefaultEvent() {
        return isEnabledTrackDefaultEvent;
    }

    /**
     * Return if data has stored or not.
     */
    public static boolean isDataStored() {
        // Used here as the checked-in test: check-in refuses when it is true and show refuses when
        // it is false.
        return ChannelStore.isDataStored();
    }

    /**
     * Update guest information.
     * Just call update me action.
     */
    public static void updateGuest() {
        ChannelPlugin.updateGuest(null);
    }

    public static void updateGuest(OnGuestUpdatedListener listener) {
        // The listener may be null, which is what the no-argument overload passes; fetching is
        // left to ChannelStore.
        ChannelStore.fetchMe(listener);
    }

    /**
     * Add listener to listen plugin changes.
     */
    public static void addOnChannelPluginChangedListener(OnChannelPluginChangedListener listener) {
        // Listeners are kept by ChannelStore; show notifies them before opening the chat list.
        ChannelStore.addOnChannelPluginChangedListener(listener);
    }

    /**
     * Remove listener.
     */
    public static void removeOnChannelPluginChangedListener(OnChannelPluginChangedListener listener) {
        ChannelStore.removeOnChannelPluginChangedListener(listener);
    }

    /**
     * Check version and check in.
     */
    public static void checkIn() {
        ChannelPlugin.checkIn(null, null);
    }

    public static void checkIn(OnCheckInListener listener) {
        ChannelPlugin.checkIn(null, listener);
    }

    public static void checkIn(CheckIn checkIn) {
        ChannelPlugin.checkIn(checkIn, null);
    }

    /**
     * Both checkIn and listener may be null. A null checkIn checks in without user details,
     * sending the stored veil id if there is one. The listener hears about each rejected
     * precondition here and otherwise gets its result from the asynchronous steps.
     */
    public static void checkIn(CheckIn checkIn, OnCheckInListener listener) {
        boolean isInitialized = ChannelPlugin.isInitialized();
        if (!isInitialized) {
            if (listener != null)
                listener.onFailed(new ChannelException(ChannelException.StatusCode.NOT_INITIALIZED, "Please initialize first"));
            return;
        }

        // A second check-in while data is stored fails with ALREADY_CHECKED_IN; check out first.
        boolean isDataStored = ChannelPlugin.isDataStored();
        if (isDataStored) {
            if (listener != null)
                listener.onFailed(new ChannelException(ChannelException.StatusCode.ALREADY_CHECKED_IN, "Already checked in. Please check out and try again."));
            return;
        }

        channelPlugin.checkVersion(checkIn, listener);
    }

    private void checkVersion(CheckIn checkIn, OnCheckInListener listener) {
        // Takes a new generation, so only the callbacks of the latest check-in attempt still pass
        // the checks below.
        final int counter = checkInCounter.incrementAndGet();

        // Asks for the latest package for this plugin id and version; the request runs on a new
        // thread and results come back on the main thread, so listeners are called there.
        ChannelPlugin.getApi()
                .getLastestPackage("com.dordavel.channel.plugin.android", "2.3.1")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<PackageWrapper>() {
                    @Override
                    public void onError(Throwable e) {
                        // A stale response, from an attempt that was superseded or cancelled by
                        // check-out, is dropped without notifying anyone.
                        if (counter != checkInCounter.get()) return;

                        // Every version-check error is reported as NETWORK_TIMEOUT, whatever its
                        // cause.
                        if (listener != null)
                            listener.onFailed(new ChannelException(ChannelException.StatusCode.NETWORK_TIMEOUT, e.getMessage()));
                    }

                    @Override
                    public void onNext(PackageWrapper packageWrapper) {
                        if (counter != checkInCounter.get()) return;

                        // An upgrade requirement stops check-in here and reports the minimum
                        // compatible version.
                        if (packageWrapper.isNeedToUpgrade()) {
                            if (listener != null)
                                listener.onFailed(new ChannelException(ChannelException.StatusCode.NOT_AVAILABLE_VERSION, "Need to upgrade, Minimum version is: " + packageWrapper.getMinCompatibleVersion()));

                            return;
                        }

                        // A different newest version is only logged; check-in still continues.
                        if (!CompareUtils.isSame(packageWrapper.getVersionString(), "2.3.1")) {
                            L.i("Newest version is: " + packageWrapper.getVersionString());
                        }

                        // Passes the same counter so that the check-in callbacks stay tied to this
                        // attempt.
                        ChannelPlugin.this.checkInProcess(checkIn, listener, counter);
                    }
                });
    }

    private void checkInProcess(final CheckIn checkIn, final OnCheckInListener listener, final int counter) {
        // Form fields are added only when user details are given; a null checkIn builds the form
        // from an empty map.
        Map<String, Object> map = new HashMap<>();
        if (checkIn != null) {
            map.put("name", checkIn.getName());
            map.put("mobileNumber", checkIn.getMobileNumber());
            map.put("avatarUrl", checkIn.getAvatarUrl());
            map.put("meta", checkIn.getMeta());
        }

        RequestBody body = RequestUtils.form(map).create();

        Map<String, String> customHeaders = new HashMap<>();
        // X-User-Id is added only for a non-null user id, and X-Veil-Id only when one was stored
        // earlier.
        if (checkIn != null && checkIn.getUserId() != null) {
            customHeaders.put("X-User-Id", checkIn.getUserId());
        }

        if (PrefSupervisor.getVeilId(application) != null) {
            customHeaders.put("X-Veil-Id", PrefSupervisor.getVeilId(application));
        }

        ChannelPlugin.getApi()
                .checkIn(customHeaders, pluginKey, null, body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<PluginWrapper>() {
                    @Override
                    public void onError(Throwable e) {
                        if (counter != checkInCounter.get()) return;

                        L.e(e.getMessage());
                        if (listener != null) {
                            // Defaults to CHECK_IN_ERROR, which also covers errors that are not
                            // RetrofitException. Example: a NETWORK kind becomes NETWORK_TIMEOUT
                            // and an UNEXPECTED kind becomes UNKNOWN.
                            ChannelException.StatusCode statusCode = ChannelException.StatusCode.CHECK_IN_ERROR;

                            if (e instanceof RetrofitException) {
                                switch (((RetrofitException) e).getKind()) {
                                    case HTTP:
                                        statusCode = ChannelException.StatusCode.CHECK_IN_ERROR;
                                        break;

                                    case NETWORK:
                                        statusCode = ChannelException.StatusCode.NETWORK_TIMEOUT;
                                        break;

                                    case UNEXPECTED:
                                        statusCode = ChannelException.StatusCode.UNKNOWN;
                                        break;

                                    default:
                                        break;
                                }
                            }

                            listener.onFailed(new ChannelException(statusCode, e.getMessage()));
                        }
                    }

                    @Override
                    public void onNext(PluginWrapper pluginWrapper) {
                        if (counter != checkInCounter.get()) return;

                        // Steps run in this order: bug tracking, saved identity, store, push
                        // token, socket, event, tracking, and the listener last, so it sees a
                        // fully checked-in state.
                        ChannelPlugin.this.initBugTracking(pluginWrapper.getChannel());

                        // store
                        if (checkIn == null) {
                            // Without user details the server's veil is kept; otherwise the given
                            // details are saved. Check-out clears either one.
                            CheckInPrefSupervisor.setVeil(application, pluginWrapper.getVeil());
                        } else {
                            CheckInPrefSupervisor.set(application, checkIn);
                        }

                        ChannelStore.checkIn(pluginWrapper);

                        ChannelPushManager.sendTokenToChannelPlugin(application);

                        // The channel id is set before connecting; check-out resets it to null and
                        // disconnects.
                        SocketManager.setChannelId(pluginWrapper.getChannel().getId());
                        SocketManager.connect();

                        // event
                        RxBus.post(new CommandBus(Command.CHECKED_IN, pluginWrapper.getPlugin()));

                        // The CheckIn event is sent only when default event tracking was left
                        // enabled at initialization.
                        if (isEnabledTrackDefaultEvent()) {
                            ChannelPlugin.track(application, "CheckIn", null);
                        }

                        if (listener != null) {
                            listener.onSuccessed();
                        }
                    }
                });
    }

    /**
     * Check out.
     * Removes all stored data.
     */
    public static void checkOut() {
        // Does nothing before initialization; otherwise it clears state even if no check-in has
        // completed.
        if (!ChannelPlugin.isInitialized()) return;

        channelPlugin.checkOutProcess();
    }

    private void checkOutProcess() {
        // Bumping the generation first makes any in-flight version check or check-in response
        // stale, so it cannot store data after this clears it.
        checkInCounter.incrementAndGet();

        // Token and saved identity go first, then the in-memory store, then the CHECKED_OUT event,
        // the socket, chat state and the bug-tracking session.
        ChannelPushManager.deleteToken(application);
        CheckInPrefSupervisor.clear(application);

        // remove channel data
        ChannelStore.clear();

        // event
        RxBus.post(new CommandBus(Command.CHECKED_OUT));

        SocketManager.setChannelId(null);
        SocketManager.disconnect();

        ChatManager.release();

        releaseBugTracking();
    }

    /**
     * Track event to the server.
     */
    public static void track(@NonNull Context context, @NonNull @Size(min = 1, max = 30) String eventName, @Nullable Map<String, Object> meta) {
        // Names must be 1 to 30 characters long; anything else is dropped with no request and no
        // error. Example: a 31-character name returns here.
        if (TextUtils.isEmpty(eventName) || eventName.length() > 30) {
            return;
        }

        track(new Event(context, eventName, meta));
    }
    private static void track(@NonNull Event event) {
        // Fire-and-forget: a plain RestSubscriber receives the result and nothing is returned to
        // the caller.
        ChannelPlugin.getApi()
                .trackEvent(event)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber());
    }
}
