/*
 * Holds a user record made of profile strings, integer codes, a first-login flag and a token, and
 * carries it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * share one fixed field order, so adding a field means changing both at the same position.
 */
package com.alronor.android.driverless_car.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class User implements Parcelable {

  public long id;
  /**
   * Exposed as isFirstLogin() and setFirstLogin() rather than get/set pairs. It is the last value
   * written to the Parcel.
   */
  public boolean isFirstLogin;
  public String userName;
  public String realName;
  public String avatar;
  public String mobile;
  public int sex;
  public String idCardNo;
  public String idPhotoUrl;
  public int rpCertification;
  public String token;

  /**
   * Sample user with token and id 1. Every other field stays null, 0 or false.
   */
  public static User mock() {
    User user = new User();
    user.setToken("asd123456");
    user.setId(1L);

    return user;
  }

  public String getAvatar() {
    return this.avatar;
  }

  public long getId() {
    return this.id;
  }

  public String getIdCardNo() {
    return this.idCardNo;
  }

  public String getIdPhotoUrl() {
    return this.idPhotoUrl;
  }

  public String getMobile() {
    return this.mobile;
  }

  public String getRealName() {
    return this.realName;
  }

  public int getRpCertification() {
    return this.rpCertification;
  }

  public int getSex() {
    return this.sex;
  }

  public String getToken() {
    return this.token;
  }

  public String getUserName() {
    return this.userName;
  }

  public boolean isFirstLogin() {
    return this.isFirstLogin;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setFirstLogin(boolean firstLogin) {
    this.isFirstLogin = firstLogin;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setIdCardNo(String idCardNo) {
    this.idCardNo = idCardNo;
  }

  public void setIdPhotoUrl(String idPhotoUrl) {
    this.idPhotoUrl = idPhotoUrl;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public void setRpCertification(int rpCertification) {
    this.rpCertification = rpCertification;
  }

  public void setSex(int sex) {
    this.sex = sex;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public User() {
  }

  // --- Parcelable
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the boolean as a byte, 1 or 0, after token. The reader must decode it at that same
   * final position.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeLong(id);
    out.writeString(userName);
    out.writeString(realName);
    out.writeString(avatar);
    out.writeString(mobile);
    out.writeInt(sex);
    out.writeString(idCardNo);
    out.writeString(idPhotoUrl);
    out.writeInt(rpCertification);
    out.writeString(token);
    out.writeByte((byte) (isFirstLogin ? 1 : 0));
  }

  /**
   * Android uses this public static CREATOR to rebuild User objects and arrays from a Parcel.
   */
  public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
    @Override
    public User createFromParcel(Parcel in) {
      return new User(in);
    }

    @Override
    public User[] newArray(int size) {
      return new User[size];
    }
  };

  /**
   * Any nonzero byte read for isFirstLogin becomes true, not only 1.
   */
  public User(Parcel in) {
    id = in.readLong();
    userName = in.readString();
    realName = in.readString();
    avatar = in.readString();
    mobile = in.readString();
    sex = in.readInt();
    idCardNo = in.readString();
    idPhotoUrl = in.readString();
    rpCertification = in.readInt();
    token = in.readString();
    isFirstLogin = in.readByte() != 0;
  }
}
