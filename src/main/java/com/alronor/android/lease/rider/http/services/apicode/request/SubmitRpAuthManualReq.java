/*
 * Gathers identity photo addresses, an id number, personal details, three region ids and a
 * verification code into one object with plain accessors. Gson maps five of the fields to JSON
 * keys that differ from their Java names. No setter validates its input; each one stores the value
 * as passed, null strings included.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

import com.google.gson.annotations.SerializedName;

public class SubmitRpAuthManualReq {

    /**
     * The annotated keys are lowercase and have no separators, as in idcardbackpic, so only the
     * annotation value decides what key Gson reads and writes.
     */
    @SerializedName("idcardbackpic")
    public String idCardBackUrl; // 身份证反面照片地址
    @SerializedName("idcardfrontpic")
    public String idCardFrontUrl; // 身份证正面照片地址
    @SerializedName("facepic")
    public String idCardPeopleUrl; // 人脸识别照片地址
    @SerializedName("identificationnumber")
    public String idCardNo; // 证件号

    public String name; // 姓名
    /**
     * Stored as a long but sent under the key age. The class does no conversion between the two,
     * so whatever value the caller puts here goes out as it is.
     */
    @SerializedName("age")
    public long birthday; // 出生日期
    public String phone; // 手机号
    /**
     * An int with no range check; it reads 0 if never set.
     */
    public int sex; // 性别
    public String nation; // 民族

    /**
     * The three region ids are primitives, so an unset id reads 0 rather than null.
     */
    public long provinceId; // 省ID
    public long cityId;   // 市ID
    public long areaId; // 区县ID

    public String verificationCode; // 验证码

    public long getAreaId() {
        return areaId;
    }

    public long getBirthday() {
        return birthday;
    }

    public long getCityId() {
        return cityId;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public String getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardPeopleUrl() {
        return idCardPeopleUrl;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getPhone() {
        return phone;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public int getSex() {
        return sex;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
    }

    public void setIdCardFrontUrl(String idCardFrontUrl) {
        this.idCardFrontUrl = idCardFrontUrl;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardPeopleUrl(String idCardPeopleUrl) {
        this.idCardPeopleUrl = idCardPeopleUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

}
