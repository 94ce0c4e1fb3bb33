/*
 * Holds a rider's profile as a plain data object that Gson fills from JSON and that Android can
 * pass between components as a Parcel. Several fields accept an alternate JSON key, so payloads
 * using either name map to the same field. writeToParcel and the Parcel constructor handle the
 * same twelve values in the same order, and CREATOR sends unparcelling through that constructor.
 * getRpAuthStr turns the numeric authentication state into a display label.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Random;

@Keep
public class User implements Parcelable {

    public String id;
    public String roleId;
    /**
     * Gson reads this from either avatarUrl or headPortrait in incoming JSON and writes it back
     * under avatarUrl. The other annotated fields below follow the same rule.
     */
    @SerializedName(value = "avatarUrl", alternate = {"headPortrait"})
    public String avatarUrl;
    @SerializedName("userName")
    public String userName;
    @SerializedName("realName")
    public String realName;
    @SerializedName(value = "mobile", alternate = {"phone"})
    public String mobile;
    @SerializedName(value = "jobNumber", alternate = {"jobNo"})
    public String jobNumber;
    @SerializedName(value = "idCard", alternate = {"identify"})
    public String idCard;
    public String birthday;
    /**
     * Authentication state as a number. getRpAuthStr knows 1, 2 and 3, and the default 0 of a new
     * or unparsed instance yields an empty label.
     */
    public int isAuthentication;
    public String emergencyContactName;
    public String emergencyContactPhone;

    public User() {
    }

    /**
     * Builds a filled instance with fixed name, contact and ID card values. The job number is the
     * decimal text of a random int from 0 to 99, so it can differ between calls. id, roleId,
     * avatarUrl, birthday and the emergency contact fields stay null, and isAuthentication stays
     * 0.
     */
    public static User mock() {
        User user = new User();
        user.setUserName("\u7b28\u7b28");
        user.setRealName("\u7b28\u7b28");
        user.setMobile("13888888888");
        user.setJobNumber(new Random().nextInt(100) + "");
        user.setIdCard("330501XXXXXXXX0920");
        return user;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }

    public String getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getRoleId() {
        return roleId;
    }

    /**
     * Maps isAuthentication to a label: 1 gives not authenticated, 2 gives authenticated and 3
     * gives in progress. Any other value, including the default 0, gives an empty string rather
     * than null, so callers can display the result without a null check.
     */
    public String getRpAuthStr() {
        switch (isAuthentication) {
            case 1:
                return "未认证";
            case 2:
                return "已认证";
            case 3:
                return "认证中";
            default:
                return "";
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /* Parcelable Interface */

    @NonNull
    public static final Creator<User> CREATOR = new Creator<User>() {
        @NonNull
        @Override
        public User createFromParcel(@NonNull Parcel in) {
            return new User(in);
        }

        @NonNull
        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.roleId);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.userName);
        dest.writeString(this.realName);
        dest.writeString(this.mobile);
        dest.writeString(this.jobNumber);
        dest.writeString(this.idCard);
        dest.writeString(this.birthday);
        dest.writeInt(this.isAuthentication);
        dest.writeString(this.emergencyContactName);
        dest.writeString(this.emergencyContactPhone);
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them. readString returns null
     * wherever a null String was written, so null fields survive the round trip.
     */
    public User(@NonNull Parcel in) {
        this.id = in.readString();
        this.roleId = in.readString();
        this.avatarUrl = in.readString();
        this.userName = in.readString();
        this.realName = in.readString();
        this.mobile = in.readString();
        this.jobNumber = in.readString();
        this.idCard = in.readString();
        this.birthday = in.readString();
        this.isAuthentication = in.readInt();
        this.emergencyContactName = in.readString();
        this.emergencyContactPhone = in.readString();
    }

}
