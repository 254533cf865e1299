/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is stored and, for a logged-in
 * user, uploaded by a WorkManager job; each data message becomes a system notification.
 * onMessageReceived tracks the payload, then routes on its "type" key to the event-subscriber path
 * or the general path, and the general path may first post a today-point event. That path builds
 * the notification, optionally loads a large icon and a big picture with Glide, and only the last
 * callback in that chain posts it. Posting wakes an off screen, creates the channel on Android O
 * and later, and runs tracking.
 */
package com.dalrenex.timetable2.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.RemoteMessage;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.TSApplication;
import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.tracking.FcmNotificationTracking;
import com.dalrenex.timetable2.util.CommonUtils;
import com.dalrenex.timetable2.util.DLog;
import com.dalrenex.timetable2.util.FcmTokenUploadWorker;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;
import com.dalrenex.timetable2.v2.gate.GateActivity;
import com.dalrenex.timetable2.v2.model.NewNotificationReceivedEvent;
import com.dalrenex.timetable2.v2.model.TodayUserGetCashPointData;

import java.util.Map;
import java.util.Objects;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * Shared tag on token-upload work, so a new request can cancel older ones still pending.
     */
    private static final String FCM_TOKEN_REFRESH_TAG = "FCM_TOKEN_REFRESH_TAG";

    public static final String EXTRA_FCM_INVITE_FRIEND_INVITEE_TAB_ID = "fcm_invite_friend_invitee";
    public static final String EXTRA_FCM_INVITE_FRIEND_INVITER_TAB_ID = "fcm_invite_friend_inviter";
    /**
     * Key for a Bundle that copies every key and value of the push payload into the launch Intent.
     */
    public static final String EXTRA_PUSH_DATA_BUNDLE = "extra_push_data_bundle";
    /**
     * Payload of the latest general message. sendNotification sets it before the image loads
     * start, and notifyForFirebaseMessage reads it afterwards to decide on quiz tracking.
     */
    private Map<String, String> notificationData;


    @Override
    public void onNewToken(@NonNull final String token) {
        super.onNewToken(token);

        DLog.e("firebase token : " + token);
        DLog.e("device token changed: " + token);

        // The token is saved whatever the login state; the upload is scheduled only for a
        // logged-in user.
        saveAndUploadUserFcmToken(token);
    }

    private void saveAndUploadUserFcmToken(final String token) {
        // Written to the private "token_pref" preferences under the key from
        // SharedPreferencesUtil; apply() commits asynchronously.
        getSharedPreferences("token_pref", Context.MODE_PRIVATE).edit()
                .putString(SharedPreferencesUtil.Companion.getKEY_DEVICE_TOKEN_NEW(), token)
                .apply();

        if (Manager.User.INSTANCE.isLogin()) {
            Data.Builder workData = new Data.Builder();
            // The worker receives the stored auth key as input data under "authorization_key".
            workData.putString("authorization_key", SharedPreferencesUtil.Companion.getAuthKey(this));
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(FcmTokenUploadWorker.class)
                    .addTag(FCM_TOKEN_REFRESH_TAG)
                    .setInputData(workData.build())
                    .build();

            // 연속으로 BG FCM worker 가 호출되는 경우 worker cancel
            WorkManager.getInstance().cancelAllWorkByTag(FCM_TOKEN_REFRESH_TAG);
            // Enqueue comes after cancelAllWorkByTag, so the new request, which carries the same
            // tag, is not itself cancelled.
            WorkManager.getInstance().enqueue(workRequest);
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        DLog.d("onMessageReceived() called with: remoteMessage = [" + remoteMessage + "]");
        Map<String, String> message = remoteMessage.getData();
        // A missing type, or any type other than the two event-subscriber values, goes to the
        // general path.
        String pushType = message.get("type");

        Bundle pushData = getBundleFromMap(message);
        // Tracking sees every message before routing, whatever its type.
        FcmNotificationTracking.Companion.pushReceivedTracking(pushData);

        if (pushType != null) {
            switch (pushType) {
                case "exp_event_subscriber":
                case "test_exp_event_subscriber":
                    sendGenietNotification(message);
                    break;

                default:
                    todayPointPushSend(message);
                    break;
            }

        } else {
            // 기존 기능 동작
            todayPointPushSend(message);
        }
    }

    private Bundle getBundleFromMap(Map<String, String> map) {
        Bundle pushDataBundle = new Bundle();

        // Each entry is copied as a string; an empty map yields an empty Bundle.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            pushDataBundle.putString(entry.getKey(), entry.getValue());
        }

        return pushDataBundle;
    }

    /**
     * 오늘의 포인트 (오늘의 캐시) PUSH
     */
    private void todayPointPushSend(Map<String, String> message) {
        // The value is parsed as an int. "30" posts TodayUserGetCashPointData with 30 points and
        // the current time. "abc" or a null value throws, is caught and printed, and the
        // notification is still shown.
        if (message.containsKey("today_point")) {
            try {
                int points = Integer.parseInt(Objects.requireNonNull(message.get("today_point")));
                TSApplication.rxEventBus.post(new TodayUserGetCashPointData(points, System.currentTimeMillis(), false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sendNotification(message);
    }

    /**
     * 일반 푸시 알림 표시
     */
    private void sendNotification(final Map<String, String> message) {

        DLog.d("notification data : " + message.toString());

        // A missing or empty "from_firebase_cloud_messaging" value sets the new-notification flag
        // and posts the event. Any non-empty value skips both.
        if (TextUtils.isEmpty(message.get("from_firebase_cloud_messaging"))) {
            SharedPreferencesUtil.Companion.putIsNewNotificationExisted(this, true);
            TSApplication.rxEventBus.post(new NewNotificationReceivedEvent(true));
        }

        final String notificationTitle = getNotificationTitle(message);
        final String notificationSubTitle = message.get("subtitle");
        // Payload keys that are absent become null extras on this Intent.
        final Intent intent = new Intent(this, GateActivity.class);

        // 기존 서버 push 내용에 대한 처리 코드
        intent.putExtra("tab", message.get("tab"));
        intent.putExtra("tab_id", message.get("id"));
        intent.putExtra("schoolType", message.get("schoolType"));
        intent.putExtra("replyCommentId", message.get("replyCommentId"));

        // tracking
        intent.putExtra("tracking_id", message.get("tracking_id"));

        // 커뮤니티 push 로 사용되는 변수
        intent.putExtra("replyId", message.get("replyId"));
        intent.putExtra("commentId", message.get("commentId"));
        intent.putExtra("mainId", message.get("mainId"));
        intent.putExtra("postId", message.get("postId"));

        intent.putExtra(EXTRA_PUSH_DATA_BUNDLE, getBundleFromMap(message));
        // web_type and nav_title are added only when tab equals "inapp_web".
        if (message.get("tab") != null && message.get("tab").equals("inapp_web")) {
            intent.putExtra("web_type", message.get("web_type"));
            intent.putExtra("nav_title", message.get("nav_title"));
        }

        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Each notification gets its own request code, so a newer PendingIntent does not replace
        // the extras of an older one, and tapping an earlier notification opens its own payload.
        int PENDING_REQUEST_CODE = (int) System.currentTimeMillis();
        // Casting the millisecond clock to int keeps only its low 32 bits, so the code can be
        // negative. It serves only as an identifier.
        final PendingIntent pi = PendingIntent.getActivity(this,
                PENDING_REQUEST_CODE,
                intent,
                CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        );

        final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel id must match the one created in notifyForFirebaseMessage. On Android O and
        // later, that channel's settings take over from the priority, sound and vibration set
        // here.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(FirebaseMessagingService.this, "CHANNEL_ID_FCM")
                .setChannelId("CHANNEL_ID_FCM")
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.noti_icon_tranparent)
                .setColor(ContextCompat.getColor(this, R.color.mainColor))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(notificationTitle)
                .setContentText(notificationSubTitle)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setVibrate(new long[]{1000, 1000})
                .setContentIntent(pi);

        // Stored for the posting step, which may run later in a Glide callback.
        notificationData = message;
        // This starts the image chain; the notification is posted at the end of it, not here.
        requestNotificationResources(builder, message);
    }

    /**
     * 지니앗 PUSH
     */
    private void sendGenietNotification(final Map<String, String> message) {

        DLog.d("geniet notification data : " + message.toString());

        final String notificationTitle = getNotificationTitle(message);
        // This path takes its text from "body" rather than "subtitle", and passes eventId to
        // GateActivity.
        final String notificationSubTitle = message.get("body");
        final String eventId = message.get("eventId");
        final Intent intent = new Intent(this, GateActivity.class);

        intent.putExtra("EXTRA_GENIET_EVENT_ID", eventId);
        intent.putExtra(EXTRA_PUSH_DATA_BUNDLE, getBundleFromMap(message));

        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        int PENDING_REQUEST_CODE = (int) System.currentTimeMillis();
        final PendingIntent pi = PendingIntent.getActivity(this,
                PENDING_REQUEST_CODE,
                intent,
                CommonUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        );

        final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Separate "ch_geniet" channel, grouped under "group" without a summary. The notification
        // is posted at once, with no image loading.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(FirebaseMessagingService.this, "ch_geniet")
                .setChannelId("ch_geniet")
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.noti_icon_tranparent)
                .setColor(ContextCompat.getColor(this, R.color.mainColor))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(notificationTitle)
                .setContentText(notificationSubTitle)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setGroup("group")
                .setGroupSummary(false)
                .setVibrate(new long[]{1000, 1000})
                .setContentIntent(pi);

        notifyForGenietFirebaseMessage(builder.build());
    }

    private void requestNotificationResources(final NotificationCompat.Builder builder, final Map<String, String> message) {
        // With a large_icon_url the icon is fetched first; otherwise the bundled drawable is used.
        // Either way, control continues to setNotificationBigPicture.
        if (!TextUtils.isEmpty(message.get("large_icon_url"))) {
            setNotificationLargeIcon(builder, message);
        } else {
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.dizi_back_cash));
            setNotificationBigPicture(builder, message);
        }
    }

    private void setNotificationLargeIcon(final NotificationCompat.Builder builder, final Map<String, String> message) {
        final String iconUrl = message.get("large_icon_url");

        // submit() starts an asynchronous load with no view target. Both the success and the
        // failure callback continue the chain, and returning false leaves Glide's own handling in
        // place.
        Glide.with(this)
                .asBitmap()
                .load(iconUrl)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model, @NonNull Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        // 대표 이미지 추가
                        builder.setLargeIcon(resource);
                        setNotificationBigPicture(builder, message);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
                        // 아이콘 로드 실패된 경우
                        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.dizi_back_cash));
                        setNotificationBigPicture(builder, message);
                        return false;
                    }
                }).submit();
    }

    private void setNotificationBigPicture(final NotificationCompat.Builder builder, final Map<String, String> message) {
        // Without image_url the notification is posted at once. Otherwise it is posted after the
        // load, with BigPictureStyle added only on success.
        if (!TextUtils.isEmpty(message.get("image_url"))) {
            final String notificationTitle = getNotificationTitle(message);
            final String notificationSubTitle = message.get("subtitle");
            final String imageUrl = message.get("image_url");

            Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model, @NonNull Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                            bigPictureStyle.bigPicture(resource);
                            // The expanded view shows the title, with the subtitle as summary
                            // text.
                            bigPictureStyle.setBigContentTitle(notificationTitle);
                            bigPictureStyle.setSummaryText(notificationSubTitle);
                            builder.setStyle(bigPictureStyle);
                            notifyForFirebaseMessage(builder.build());
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
                            // 이미지 로드 실패된 경우
                            notifyForFirebaseMessage(builder.build());
                            return false;
                        }
                    }).submit();
        } else {
            notifyForFirebaseMessage(builder.build());
        }
    }

    private void notifyForFirebaseMessage(final Notification noti) {
        wakeUpTurnedOffScreen();

        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // If the build version is greater than equal to OREO, we need a channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID_FCM", "FCM_NOTIFICATION", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The id is fixed, so each new general notification replaces the previous one instead of
        // stacking.
        int notificationId = 66584;
        notificationManager.notify(notificationId, noti);

        // 퀴즈 푸시인 경우 수신 트래킹
        if(notificationData != null && Objects.equals(notificationData.get("tab"), "quiz_detail")){
            FcmNotificationTracking.Companion.psQuiz();
            FcmNotificationTracking.Companion.trackWeatherNotificationNotifiedOrNot(getBaseContext(), notificationId);
        }
    }

    private void notifyForGenietFirebaseMessage(final Notification noti) {
        wakeUpTurnedOffScreen();

        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // If the build version is greater than equal to OREO, we need a channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel = new NotificationChannel("ch_geniet", "FCM_NOTIFICATION", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The id is random in 0 to 9999, so these notifications normally stack; two posts drawing
        // the same id replace one another.
        int notificationId = (int) (Math.random() * 10000);
        notificationManager.notify(notificationId, noti);
        // Unlike the general path, tracking here runs for every message.
        FcmNotificationTracking.Companion.psQuiz();
        FcmNotificationTracking.Companion.trackWeatherNotificationNotifiedOrNot(getBaseContext(), notificationId);
    }

    private void wakeUpTurnedOffScreen() {
        final PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
        // A non-interactive device means the screen is off.
        final Boolean needWakeUp = !powerManager.isInteractive();

        if (needWakeUp) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire. ON_AFTER_RELEASE keeps it lit
            // for a short time after release, so the immediate release still leaves it on. The
            // 3000 ms timeout caps the hold.
            final PowerManager.WakeLock wakeScreen = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "myApp:fcmWakeUpScreen");
            wakeScreen.acquire(3000);
            wakeScreen.release();
        }
    }

    private String getNotificationTitle(final Map<String, String> message) {
        // If the "title" key is present it wins, even with a null value; otherwise "maintitle" is
        // used, and when neither is present the title is null.
        return message.containsKey("title") ? message.get("title") : message.get("maintitle");
    }
}
