/*
 * Handles Firebase Cloud Messaging for the app. On a new token it stores the token on the
 * application and, if a member id is saved in preferences, sends it to the server. On a message it
 * parses the data map into PushData, reports receipt to the server, and then posts a notification
 * whatever the outcome, letting the server's reply replace the text or add an image. Each
 * notification is followed, from API 24 on, by a group summary under a fixed id. Both server paths
 * share the lazily created restClient and collect their subscriptions in disposable.
 */
package kr.co.tellevo.tomatoapp.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.model.rest.PushData;
import kr.co.tellevo.tomatoapp.model.rest.ResPush;
import kr.co.tellevo.tomatoapp.model.rest.ResultMap;
import kr.co.tellevo.tomatoapp.rest.RetrofitCreator;
import kr.co.tellevo.tomatoapp.rest.RetrofitService;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.text.Constants;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.StringUtil;
import kr.co.tellevo.tomatoapp.view.SplashActivity;

import timber.log.Timber;

public class TomatoFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Fixed id of the group summary; getNotificationID starts at 1, so item notifications never
     * take this id.
     */
    private final int NOTIFICATION_GROUP_ID = 0;

    /**
     * Built in onCreate from the package name; every item notification and the summary use it as
     * their group key, so it must be set before any notification is built.
     */
    private String GROUP_KEY_DEFAULT_NOTIFICATION;
    /**
     * Created by whichever server call runs first, then reused by both.
     */
    RetrofitService restClient;

    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onNewToken(String s) {
        Timber.d("onNewToken >>> %s", s);
        // Logs the raw token only in debuggable builds, tested through the FLAG_DEBUGGABLE bit of
        // the application info.
        if ( (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Log.i("test23", "onNewToken() : " + s);
        }
        sendRegistrationToServer(s);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.GROUP_KEY_DEFAULT_NOTIFICATION = getPackageName() + ".defaultnotification";
    }

    /**
     * 서버로 토큰 전송
     */
    private void sendRegistrationToServer(String token) {
        // The token is handed to the application first, so it is kept even when no member is
        // signed in and the server request below is skipped.
        TomatoApplication.getInstance().setFcmRegId(token);

        String OP_MSHP_ID = PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_RAN_MSHP_ID, "");
        // With no saved member id there is nothing to link the token to, so no request is made.
        if(TextUtils.isEmpty(OP_MSHP_ID)) {
            return ;
        }

        if(restClient == null) {
            restClient = RetrofitCreator.createService(RetrofitService.class, getApplicationContext());
        }
        Single<? extends ResultMap> single = restClient.updatePushMobToken(OP_MSHP_ID, token, "kr.co.tellevo.tomatoapp");
        // Both outcomes are ignored; the call matters only for its effect on the server.
        DisposableSingleObserver<ResultMap> disposableSingleObserver = new DisposableSingleObserver<ResultMap>() {
            @Override
            public void onSuccess(ResultMap unused) {
            }
            @Override
            public void onError(Throwable e) {

            }
        };
        // Runs the request on the io scheduler and delivers the result on the main thread.
        disposable.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableSingleObserver));

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("remoteMessage >>> %s", remoteMessage.getData());
        try
        {
            // The data map is turned into its toString form and then parsed by strToObj into
            // PushData; an exception while parsing or building the request lands in the catch
            // below, and no notification is shown.
            String message = remoteMessage.getData().toString();

            if ( (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                Log.i("test23", "onMessageReceived() : " + message);
            }

            if (StringUtil.isNotEmpty(message)) {
                PushData pushData = StringUtil.strToObj(message, PushData.class) ;
                if(restClient == null) {
                    restClient = RetrofitCreator.createService(RetrofitService.class, getApplicationContext());
                }
                // Reports receipt with the notification number, the saved member id (an empty
                // string if none) and the literal "A".
                Single<? extends ResultMap> single = restClient.appPushReceive(pushData.getData().getOP_MSHP_NOTI_NO(),
                        PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_RAN_MSHP_ID, ""),
                        "A");
                DisposableSingleObserver<ResultMap> disposableSingleObserver = new DisposableSingleObserver<ResultMap>() {
                    @Override
                    public void onSuccess(ResultMap result) {
                        // A success code lets the server's push data supply the text and image;
                        // any other code, like an error, still shows a notification built from the
                        // incoming push alone.
                        ResPush rsltMap = (ResPush) result.rsltMap;
                        if(rsltMap.getRST_CD().equals(BaseCommand.RESPONSE_RESULT_SUCCESS)) {
                            sendNotification(pushData, rsltMap.getPUSH_DATA());
                        }else{
                            sendNotification(pushData, null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        sendNotification(pushData, null);
                    }
                };
                disposable.add(single.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(disposableSingleObserver));

            }
        } catch ( Exception e ) {
            Timber.e("%s", e.toString());
        }
    }

    /**
     * Derives a request code from the numeric notification number so that each push gets its own
     * PendingIntent; for example 2147483650 % 2147483647 gives 3. A value that is not a number
     * makes Long.valueOf throw NumberFormatException.
     */
    private int getPendingIntentRequestCode(String OP_MSHP_NOTI_NO) {
        return (int) (Long.valueOf(OP_MSHP_NOTI_NO) % Integer.MAX_VALUE);
    }
    private void sendGroupNotification(NotificationManager notificationManager, String msgTitle,
                                       String msgData) {

        // The summary is posted only from API 24 (N) on; below that the item notifications stand
        // alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        //Intent를 통해 넘기고자 하는 데이터 세팅
        Intent goTLApplication = new Intent(getApplicationContext() , SplashActivity.class);
        goTLApplication.putExtra(BaseCommand.CMD_DIRECT_TYPE, Constants.DIRECT_TYPE_PUSH);
        // The summary carries "-1" as its notification number and the store code saved in
        // preferences, not the values of any one push.
        goTLApplication.putExtra(BaseCommand.OP_MSHP_NOTI_NO, "-1");
        goTLApplication.putExtra(BaseCommand.CMD_STR_CD, PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, ""));
        goTLApplication.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT means each new summary's extras overwrite those
        // of the previous summary intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, goTLApplication, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        Notification summaryNoti = new NotificationCompat.Builder(getApplicationContext(), BaseCommand.NOTIFICATION_CHANNEL_ID)
                .setContentTitle(StringUtil.urlDecode(msgTitle))
                .setContentText(StringUtil.urlDecode(msgData))
                .setSmallIcon(R.mipmap.icon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setGroup(GROUP_KEY_DEFAULT_NOTIFICATION)
                .setGroupSummary(true)
                .build();
        // Reusing id 0 replaces the earlier summary instead of stacking a new one.
        notificationManager.notify(NOTIFICATION_GROUP_ID, summaryNoti);
    }
    private void sendNotification(PushData pushData, ResPush.ResPushData resPushData) {

        int notificationID = getNotificationID();

        //Intent를 통해 넘기고자 하는 데이터 세팅
        Intent goActivity = new Intent(getApplicationContext() , SplashActivity.class);
        goActivity.putExtra(BaseCommand.CMD_DIRECT_TYPE, Constants.DIRECT_TYPE_PUSH);
        goActivity.putExtra(BaseCommand.OP_MSHP_NOTI_NO, pushData.getData().getOP_MSHP_NOTI_NO());
        goActivity.putExtra(BaseCommand.CMD_STR_CD, pushData.getData().getSTR_CD());
        goActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Without FLAG_UPDATE_CURRENT, a PendingIntent that already exists for the same request
        // code keeps its original extras, so the per-push request code is what keeps the targets
        // of different pushes apart.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), getPendingIntentRequestCode(pushData.getData().getOP_MSHP_NOTI_NO()), goActivity, PendingIntent.FLAG_IMMUTABLE);

        Uri defaltSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26. The channel is recreated for every push,
        // and its description follows the latest push's title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  // 26

            //  IMPORTANCE_HIGH : 모든 알림 표시 (헤드 업 알림을 표시하는 중요도 설정)

            //  알림 채널을 만들거나(이미 존재 할 경우 무시됨) 업데이트
            NotificationChannel channel = new NotificationChannel(BaseCommand.NOTIFICATION_CHANNEL_ID, Constants.NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            channel.setDescription(StringUtil.urlDecode(pushData.getTitle()));
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }

        try {
            NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(getApplicationContext(), BaseCommand.NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle(StringUtil.urlDecode(pushData.getTitle()))
                    .setContentText(StringUtil.urlDecode(resPushData != null ? resPushData.getMSG() : pushData.getMsg()))
                    .setAutoCancel(true)
                    .setSound(defaltSoundUri)
                    .setGroup(GROUP_KEY_DEFAULT_NOTIFICATION)
                    .setContentIntent(pendingIntent);

            // From API 26 the channel importance set above governs; on older versions the builder
            // priority decides how prominently the notification shows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  // 26
                notiBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // 16
                notiBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            }

            // There are three paths. Server data with an image or a message goes to the expanded
            // style. Server data with neither, or no server data at all, posts the plain
            // notification. The summary follows in every case, and only the first path uses the
            // server's title and message for it.
            if(resPushData != null) {
                if(StringUtil.isNotEmpty(resPushData.getIMG()) || StringUtil.isNotEmpty(resPushData.getMSG())) { // 이미지 또는 메세지 존재
                    notificationBigStyle(notificationID, notificationManager, notiBuilder
                            , StringUtil.urlDecode(resPushData.getTITLE()), StringUtil.urlDecode(resPushData.getMSG()), resPushData.getIMG()
                    );
                    // Passes the raw values because sendGroupNotification URL-decodes them itself.
                    sendGroupNotification(notificationManager, resPushData.getTITLE(), resPushData.getMSG());
                }else{
                    notificationManager.notify(notificationID, notiBuilder.build()); // 알림 생성
                    sendGroupNotification(notificationManager, pushData.getTitle(), pushData.getMsg());
                }
            }else{
                notificationManager.notify(notificationID, notiBuilder.build()); // 알림 생성
                sendGroupNotification(notificationManager, pushData.getTitle(), pushData.getMsg());
            }
        }catch (Exception e){
        }

    }
    /**
     * With an image URL, Glide loads the bitmap asynchronously and the notification is posted only
     * in a callback: with the picture on success, or with the plain builder on failure. The
     * summary that the caller posts right after this returns can therefore appear before the item.
     */
    private void notificationBigStyle(int notificationID, NotificationManager notificationManager, NotificationCompat.Builder notificationBuilder, String bigTitle, String bigMsg, String imgPath) {
        if(StringUtil.isNotEmpty(imgPath)) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(imgPath)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bigPictureStyle.setBigContentTitle(bigTitle);
                            bigPictureStyle.setSummaryText(bigMsg);
                            bigPictureStyle.bigPicture(resource);
                            notificationBuilder.setStyle(bigPictureStyle);
                            notificationManager.notify(notificationID, notificationBuilder.build()); // 알림 생성
                        }
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            notificationManager.notify(notificationID, notificationBuilder.build()); // 알림 생성
                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }else{
            // Without an image, the expanded text style shows the full message and the
            // notification is posted at once.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(bigTitle);
            bigTextStyle.bigText(bigMsg);
            notificationBuilder.setStyle(bigTextStyle);
            notificationManager.notify(notificationID, notificationBuilder.build()); // 알림 생성
        }
    }

    /**
     * Returns 1..999, never the summary's id 0. A repeated value replaces an earlier notification
     * that is still showing.
     */
    private int getNotificationID() {
        int min = 1;
        int max = 1000;
        // Math.random() lies in [0,1), so the product lies in [0,999). For example, 0.5 gives
        // 499.5 + 1 = 500.5, which is truncated to 500.
        return (int) ((Math.random() * (max - min)) + min);
    }
}
