/*
 * Builds a notification from a NotificationMessage, optionally with custom RemoteViews, posts it
 * under message.builderId and returns it. On Android O and later, each call first creates the
 * "default" channel from the message's channel name and importance, because a notification posted
 * to a channel that does not exist is not shown there.
 */
package com.company.android.library.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.company.android.library.R;
import com.company.android.library.model.NotificationMessage;

public class NotificationUtils {

  public static Notification showNotification(Context context, NotificationMessage message) {
    return showNotificationWithViews(context, message, null);
  }

  public static Notification showNotificationWithViews(
          Context context, NotificationMessage message, RemoteViews views) {
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(context, "default");

    // Custom views replace the standard layout; title and text are still set for the cases that
    // use them.
    if (views != null) {
      notificationBuilder.setContent(views);
    }
    if (message.pendingIntent != null) {
      notificationBuilder.setContentIntent(message.pendingIntent);
    }
    notificationBuilder.setContentTitle(message.title);
    notificationBuilder.setContentText(message.text);
    // A zero resource id counts as unset, so each icon falls back to the library placeholder on
    // its own.
    int largeIcon = message.largeIcon != 0 ?  message.largeIcon : R.drawable.imageloader_ic_placeholder;
    int smallIcon = message.smallIcon != 0 ?  message.smallIcon : R.drawable.imageloader_ic_placeholder;
    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
    notificationBuilder.setSmallIcon(smallIcon);

    notificationBuilder.setTicker(message.ticker);
    // Tapping the notification removes it.
    notificationBuilder.setAutoCancel(true);

    // Priority and defaults only take effect below Android O; from O onward the channel importance
    // governs.
    notificationBuilder.setPriority(message.priority);
    notificationBuilder.setDefaults(message.defaults);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The id must match the one given to the builder above, or the notification targets a
      // channel that was never created.
      NotificationChannel channel = new NotificationChannel("default",
          message.channelName,
          message.importance);
      notificationManager.createNotificationChannel(channel);
    }
    Notification notification = notificationBuilder.build();
    // A notification already posted with the same builderId is replaced.
    notificationManager.notify(message.builderId, notification);

    return notification;
  }
}
