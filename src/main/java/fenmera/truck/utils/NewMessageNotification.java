/*
 * Turns a push payload into a system notification whose sound follows the bell chosen in settings.
 * notify first makes sure a channel keyed by the bell's title exists, then wakes the screen and
 * builds a tap intent for the order named in the payload. It splits the contents into title and
 * text and posts the result under NOTIFICATION_TAG with a random id. Any exception while building
 * is logged and the notification is dropped, and the wake lock is released in every case.
 */
package fenmera.truck.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Map;
import java.util.Random;

import fenmera.truck.MainActivity;
import fenmera.truck.OrderDetailActivity;
import fenmera.truck.R;
import fenmera.truck.constants.Const;
import fenmera.truck.objects.SettingBellEnum;

public class NewMessageNotification {

    /**
     * Tag shared by posting and cancel; the id is what separates individual notifications.
     */
    private static final String NOTIFICATION_TAG = "NewMessage";

    /**
     * Removes only the notification posted with this tag and id 0.
     */
    public static void cancel(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(NOTIFICATION_TAG, 0);
    }

    /**
     * On Android O and above the channel id is the bell title, so every bell gets its own channel.
     * A channel's sound is fixed once created, so choosing another bell takes effect through a new
     * channel rather than by changing the old one. Re-creating an existing id leaves its sound as
     * it was.
     */
    private static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            int soundResId = 0;
            // The setting is stored as a title; "Point Blank" is the default when nothing is
            // stored.
            SettingBellEnum bellEnum = SettingBellEnum.getBellSoundFromTitleName(SP.getData(context, "KOREALOGIS_setting_push_bell", "Point Blank"));
            if ("Beyond Doubt".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.beyond_doubt;
            }
            if ("Beyond Doubt2".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.beyond_doubt2;
            }
            if ("Open Ended".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.open_ended;
            }
            if ("Point Blank".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.point_blank;
            }
            if ("Eventually".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.eventually;
            }
            if ("Maybe One Day".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.maybe_one_day;
            }
            if ("Slow Spring Board".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.slow_spring_board;
            }
            if ("Happy New Year".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.and_a_happy_new_year;
            }
            if ("Arpeggio".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.arpeggio;
            }
            if ("Guitar".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.this_guitar;
            }
            if ("Oringz 436".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.oringz_w436;
            }
            if ("Oringz 437".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.oringz_w437;
            }
            // soundResId stays 0 when the title matches none of the names above, and the URI then
            // ends in /raw/0.
            Uri uri =Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + soundResId);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel channel = new NotificationChannel(bellEnum.getTitleName(), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);

            channel.setDescription("화물나누리 알림설정");
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            // The same 100/200 ms pattern is set on the builder for versions without channels.
            channel.setVibrationPattern(new long[]{100, 200, 100, 200});
            // VISIBILITY_PUBLIC shows the full content on the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(false);
            channel.setSound(uri, audioAttributes);

            notificationManager.createNotificationChannel(channel);
        }
    }

    private static void deleteChannel(Context context, String _id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // id의 값은 createNotificationChannel() 메서드에서 알림 위한 채널을 생성할 때 사용했던 id 값과 같아야 한다.
            notificationManager.deleteNotificationChannel(_id);
            Log.e("알림 메시지", _id);
        }
    }

    /**
     * Deletes the channel with the fixed Const.CHANNEL_ID, not one of the bell-titled channels
     * that createChannel makes.
     */
    private static void deleteChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // id의 값은 createNotificationChannel() 메서드에서 알림 위한 채널을 생성할 때 사용했던 id 값과 같아야 한다.
            notificationManager.deleteNotificationChannel(Const.CHANNEL_ID);
        }
    }

    /**
     * Needs the payload keys OrderSeq and contents; when either is null the resulting exception
     * reaches the outer catch, is logged, and nothing is posted.
     */
    public static void notify(Context context, Map<String, String> map) {
        createChannel(context);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the push arrives; it is released once
        // the post is done, and ON_AFTER_RELEASE keeps the screen on a little longer.
        PowerManager.WakeLock wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                                PowerManager.FULL_WAKE_LOCK |
                                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                                PowerManager.ON_AFTER_RELEASE,
                        "myapp:tag");
        // Acquired without a timeout, so the finally block below is the only release.
        wakeLock.acquire();

        try {
            Intent intent = null;
            PendingIntent pending = null;
            // Request code for the PendingIntent, so each order gets its own intent and
            // FLAG_UPDATE_CURRENT only replaces extras of a pending intent with the same code.
            Integer seq = 0;
            try {
                String orderSeq = map.get("OrderSeq");
                // Only the last seven digits are kept so the value fits in an int: "123456789"
                // gives 3456789. A non-numeric value leaves seq at 0.
                if (orderSeq.length() > 7) {
                    seq = Integer.valueOf(orderSeq.substring(orderSeq.length() - 7));
                } else {
                    seq = Integer.valueOf(orderSeq);
                }
            } catch (NumberFormatException e) {

            }

            // When MainActivity reports it is running, the tap opens OrderDetailActivity straight
            // away; otherwise the app's launch intent is started in a new task and carries the
            // order along.
            if(MainActivity.sActivityIsRunning) {
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order", map.get("OrderSeq"));
                // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE
                // is added there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pending = PendingIntent.getActivity(context, seq, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pending = PendingIntent.getActivity(context, seq, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
            }else{
                // getLaunchIntentForPackage returns the intent for the app's launcher activity, or
                // null if the package has none. FLAG_ACTIVITY_NEW_TASK is needed because the start
                // comes from outside an activity.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("fenmera.truck");
                launchIntent.putExtra("order", map.get("OrderSeq"));
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pending = PendingIntent.getActivity(context, seq, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pending = PendingIntent.getActivity(context, seq, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
            }
            // Same bell lookup as in createChannel; the sound set here is what plays below Android
            // O, where channels don't exist.
            int soundResId = 0;
            SettingBellEnum bellEnum = SettingBellEnum.getBellSoundFromTitleName(SP.getData(context, "KOREALOGIS_setting_push_bell", "Point Blank"));
            if ("Beyond Doubt".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.beyond_doubt;
            }
            if ("Beyond Doubt2".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.beyond_doubt2;
            }
            if ("Open Ended".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.open_ended;
            }
            if ("Point Blank".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.point_blank;
            }
            if ("Eventually".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.eventually;
            }
            if ("Maybe One Day".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.maybe_one_day;
            }
            if ("Slow Spring Board".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.slow_spring_board;
            }
            if ("Happy New Year".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.and_a_happy_new_year;
            }
            if ("Arpeggio".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.arpeggio;
            }
            if ("Guitar".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.this_guitar;
            }
            if ("Oringz 436".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.oringz_w436;
            }
            if ("Oringz 437".equals(bellEnum.getTitleName())) {
                soundResId = R.raw.oringz_w437;
            }
            Uri uri =Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + soundResId);

            // Contents are "title#!#text": "Arrival#!#Truck 12" gives title Arrival and text Truck
            // 12; without the separator the app name is the title and the whole string the text.
            String[] cons = map.get("contents").split("#!#");

            // The builder's channel id is the bell title, matching the channel createChannel just
            // made; the placeholder big text is replaced below.
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, bellEnum.getTitleName())
                    .setSmallIcon(R.drawable.push_icon)
                    .setContentIntent(pending)
                    .setNumber(1)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText("테스트테스트"))
                    .setSound(uri)
                    .setVibrate(new long[] {100, 200, 100, 200})
                    .setAutoCancel(true);

            //Oreo 버전 이상에서는 Channel이 반드시 필요하다
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                builder.setChannelId(bellEnum.getTitleName());
            }

            try {
                // Extra pieces after the second are ignored.
                if (cons.length > 1) {
                    builder.setContentTitle(cons[0]);
                    builder.setContentText(cons[1]);
                    builder.setStyle(new NotificationCompat.BigTextStyle().bigText(cons[1]));
                } else {
                    builder.setContentTitle("화물나누리");
                    builder.setContentText(cons[0]);
                    builder.setStyle(new NotificationCompat.BigTextStyle().bigText(cons[0]));
                }
            } catch (Exception e) {
                // Reached only if setting the title or text throws; the title then shows the raw
                // contents.
                builder.setContentTitle("!!!");
                builder.setContentTitle(map.get("contents"));
            }


            notify(context, builder.build(), cons);
        } catch (Exception e) {
            Log.e("notify", e.getMessage() + "");
        } finally {
            // Runs even when building fails, so the lock is always released.
            wakeLock.release();
        }
    }

    /**
     * A random id makes each post a new notification instead of replacing an earlier one with the
     * same tag.
     */
    private static void notify(Context context, final Notification notification, String[] cons) {

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(NOTIFICATION_TAG, new Random().nextInt(), notification);

    }

}
