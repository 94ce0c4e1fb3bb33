/*
 * Carries the content and options of one notification, with title, text, messageId and body also
 * readable from alternate JSON keys. NotificationUtils reads every field except messageId, body,
 * url and date.
 */
package com.company.android.library.model;

import android.app.PendingIntent;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep public class NotificationMessage {
  /**
   * Used as the notify id, so messages that keep this default replace one another instead of
   * stacking.
   */
  public int builderId = 10001;
  @SerializedName(value = "title", alternate = "messageTitle") public String title;
  @SerializedName(value = "text", alternate = "messageBody") public String text;
  @SerializedName(value = "messageId", alternate = "messageDetailId") public String messageId;
  @SerializedName(value = "body", alternate = "json") public String body;
  public int priority = 0;
  /**
   * -1 has every bit set, the same value as Notification.DEFAULT_ALL.
   */
  public int defaults = -1;
  public String url;
  public String ticker;
  /**
   * 3 equals NotificationManager.IMPORTANCE_DEFAULT.
   */
  public int importance = 3;
  public CharSequence channelName = "默认通知";
  /**
   * Zero means unset; NotificationUtils then uses its placeholder drawable.
   */
  public int largeIcon;
  public int smallIcon;
  public long date;
  public PendingIntent pendingIntent;

  public static NotificationMessage mock() {
    NotificationMessage message = new NotificationMessage();
    message.title = "示例App";
    message.text = "收到消息啦";
    message.ticker = "什么鬼";
    return message;
  }
}
