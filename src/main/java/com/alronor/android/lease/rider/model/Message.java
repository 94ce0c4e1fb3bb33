/*
 * Holds one message record that Gson fills from JSON and that Android passes between components as
 * a Parcelable. Most fields accept either of two JSON key names. The string getters turn a null
 * field into an empty string, while the public fields keep whatever was parsed or set.
 * writeToParcel and the Parcel constructor move the same eleven fields in the same order, and that
 * shared order is the one contract between them. mock builds a fixed unread sample.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

@Keep
public class Message implements Parcelable {

    public String id;
    /**
     * With value and alternate, Gson accepts either key when reading and writes only the value
     * name; if both keys appear in one object, the one read last wins.
     */
    @SerializedName(value = "title", alternate = {"message_title"})
    public String title;

    @SerializedName(value = "content", alternate = {"message_body"})
    public String content;
    public String icon;
    @SerializedName(value = "imageUrl", alternate = {"template_pic"})
    public String imageUrl;
    @SerializedName(value = "actionButton", alternate = {"buttonText"})
    public String actionButton;
    @SerializedName(value = "uriString", alternate = {"notice_andriod"})
    public String uriString;
    /**
     * Only the number is stored; nothing here converts or checks its unit.
     */
    @SerializedName(value = "createTime", alternate = {"message_time"})
    public long createTime;
    @SerializedName(value = "isReaded", alternate = {"is_read"})
    public int isReaded; // * 阅读状态：未阅读1  已阅读2
    @SerializedName(value = "templateId", alternate = {"template_id"})
    public String templateId;
    @SerializedName(value = "riderId", alternate = {"driver_id"})
    public String riderId;

    public Message() {
    }

    /**
     * Every String getter passes its field through StringUtils.defaultString, so callers get ""
     * for a null field and the field itself stays null.
     */
    public String getActionButton() {
        return StringUtils.defaultString(actionButton);
    }

    public String getContent() {
        return StringUtils.defaultString(content);
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return StringUtils.defaultString(icon);
    }

    public String getId() {
        return StringUtils.defaultString(id);
    }

    public String getImageUrl() {
        return StringUtils.defaultString(imageUrl);
    }

    /**
     * Returns the raw stored code; isReaded() is the boolean view of the same field.
     */
    public int getIsReaded() {
        return isReaded;
    }

    public String getRiderId() {
        return StringUtils.defaultString(riderId);
    }

    public String getTemplateId() {
        return StringUtils.defaultString(templateId);
    }

    public String getTitle() {
        return StringUtils.defaultString(title);
    }

    public String getUriString() {
        return StringUtils.defaultString(uriString);
    }

    /**
     * Only the value 2 counts as read, so 1, any other number, and the 0 left by a missing key all
     * report unread.
     */
    public boolean isReaded() {
        return isReaded == 2;
    }

    public void setActionButton(String actionButton) {
        this.actionButton = actionButton;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }

    /**
     * Returns 0 because the parcel carries only strings and primitives, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor must read back in exactly the
     * same order and types; inserting a field into only one of the two shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.icon);
        dest.writeString(this.imageUrl);
        dest.writeString(this.actionButton);
        dest.writeString(this.uriString);
        dest.writeLong(this.createTime);
        dest.writeInt(this.isReaded);
        dest.writeString(this.templateId);
        dest.writeString(this.riderId);
    }

    /**
     * Rebuilds a Message from a Parcel made by writeToParcel; readString gives back null where
     * null was written, so null fields survive the round trip.
     */
    public Message(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.icon = in.readString();
        this.imageUrl = in.readString();
        this.actionButton = in.readString();
        this.uriString = in.readString();
        this.createTime = in.readLong();
        this.isReaded = in.readInt();
        this.templateId = in.readString();
        this.riderId = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild Message objects and arrays from
     * a Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    /**
     * Builds an unread message (isReaded 1) with fixed sample title, body, image address, button
     * text, link and time; icon, templateId and riderId stay null, so their getters return "".
     */
    public static Message mock() {
        Message message = new Message();
        message.setId("17");
        message.setTitle("系统通知");
        message.setContent("尊敬的用户，你****************消息内容消息内容消息内容消息内容****************好吗？XXXXXXXXXX消息内容消息内容消息内容消息内容消息内容消息内容消息内容消息内容XXXXXXXXXXXXX呵呵呵");
        message.setImageUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1532346958043&di=5879298a1eb12e8416b150932b006a9e&imgtype=0&src=http%3A%2F%2Fwww.chinapoesy.com%2FUploadFiles%2FPoesy%2F20120412_a9b020f6-e6dd-4758-aa71-d4636a2ae6b6.jpg");
        message.setCreateTime(1532330413);
        message.setActionButton("前往我的支付单");
        message.setIsReaded(1);
        message.setUriString("http://AndroidPush/ui/order/list");

        return message;

    }
}
