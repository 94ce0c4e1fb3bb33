/*
 * Describes one exam sitting for a student, with personal details, place, subject, timing and
 * result, filled by Gson and passed between components as a Parcelable. Annotated fields accept a
 * primary or an alternate JSON key, while id, remainingTime, takeTime and score are matched only
 * by field name. Display helpers turn raw values into text or a boolean: getSexStr maps the sex
 * code, getScoreStr formats the score, and isPass reads the int flag. The Parcel constructor and
 * writeToParcel share one field order that must change on both sides together.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

/**
 * @描述 考试
 */
@Keep
public class Exam implements Parcelable {

    public String id;
    @SerializedName(value = "studentName", alternate = {"real_name"})
    public String studentName;
    @SerializedName(value = "studentSex", alternate = {"sex"})
    public int studentSex;//性别：1男，其他女
    @SerializedName(value = "studentIdCard", alternate = {"identify"})
    public String studentIdCard;
    @SerializedName(value = "studentCompany", alternate = {"company_name"})
    public String studentCompany;
    @SerializedName(value = "place", alternate = {"basic"})
    public String place;
    @SerializedName(value = "subject", alternate = {"exam_name"})
    public String subject;//考试科目名称
    @SerializedName(value = "duration", alternate = {"examtime"})
    public long duration; //时长
    /**
     * Filled only by a matching key or setRemainingTime; no method here computes it from duration
     * or takeTime.
     */
    public long remainingTime;
    public long takeTime;//考试用时
    /**
     * openTime and closeTime are kept as raw longs; no method here compares or converts them.
     */
    @SerializedName(value = "openTime", alternate = {"start_time"})
    public long openTime;
    @SerializedName(value = "closeTime", alternate = {"end_time"})
    public long closeTime;
    public float score;
    /**
     * Read from isPass or ehispass as an int; isPass() treats any value above 0 as passed.
     */
    @SerializedName(value = "isPass", alternate = {"ehispass"})
    public int isPass;

    /**
     * The local variable is named Exam, so each Exam.setX call below acts on this instance, not on
     * the class. id, remainingTime and isPass keep their defaults.
     */
    public static Exam mock() {
        Exam Exam = new Exam();

        Exam.setStudentName("喵喵喵");
        Exam.setStudentSex(1);
        Exam.setStudentIdCard("33xxxxxxxxxxxxxx33");
        Exam.setStudentCompany("浙江省杭州市顺丰快递公司子公司的子公司");
        Exam.setPlace("安徽省电动三轮车考试");
        Exam.setSubject("三轮车考试");

        Exam.setOpenTime(1542643200);
        Exam.setCloseTime(1546250400);
        Exam.setDuration(3600);
        Exam.setTakeTime(3000);

        Random r = new Random();
        // nextInt(1000) gives 0 to 999, and dividing by 10.0f gives 0.0 to 99.9; for example 873
        // becomes 87.3.
        Exam.score = r.nextInt(1000) / 10.0f;

        return Exam;
    }

    public Exam() {
    }

    /**
     * Reads the fourteen fields in the same order writeToParcel writes them; a mismatch shifts
     * every later value.
     */
    public Exam(Parcel in) {
        id = in.readString();
        studentName = in.readString();
        studentSex = in.readInt();
        studentIdCard = in.readString();
        studentCompany = in.readString();
        place = in.readString();
        subject = in.readString();
        duration = in.readLong();
        remainingTime = in.readLong();
        takeTime = in.readLong();
        openTime = in.readLong();
        closeTime = in.readLong();
        score = in.readFloat();
        isPass = in.readInt();
    }

    public static final Creator<Exam> CREATOR = new Creator<Exam>() {
        @Override
        public Exam createFromParcel(Parcel in) {
            return new Exam(in);
        }

        @Override
        public Exam[] newArray(int size) {
            return new Exam[size];
        }
    };

    public long getCloseTime() {
        return closeTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getId() {
        return StringUtils.defaultString(id);
    }

    public int getIsPass() {
        return isPass;
    }

    public long getOpenTime() {
        return openTime;
    }

    public String getPlace() {
        return StringUtils.defaultString(place);
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public float getScore() {
        return score;
    }

    /**
     * Formats with one decimal in the device locale: 90f gives "90.0" and 87.46f gives "87.5", or
     * "87,5" where the locale uses a decimal comma.
     */
    public String getScoreStr() {
        return String.format(Locale.getDefault(), "%.1f", score);
    }

    /**
     * Any code other than 1, including the default 0 when the key is missing, yields 女.
     */
    public String getSexStr() {
        return studentSex == 1 ? "男" : "女";
    }

    public String getStudentCompany() {
        return StringUtils.defaultString(studentCompany);
    }

    public String getStudentIdCard() {
        return StringUtils.defaultString(studentIdCard);
    }

    public String getStudentName() {
        return StringUtils.defaultString(studentName);
    }

    public int getStudentSex() {
        return studentSex;
    }

    public String getSubject() {
        return StringUtils.defaultString(subject);
    }

    public long getTakeTime() {
        return takeTime;
    }

    /**
     * Any positive isPass counts as passed; 0, which is the default when the key is missing, and
     * negative values do not.
     */
    public boolean isPass() {
        return isPass > 0;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStudentCompany(String studentCompany) {
        this.studentCompany = studentCompany;
    }

    public void setStudentIdCard(String studentIdCard) {
        this.studentIdCard = studentIdCard;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentSex(int studentSex) {
        this.studentSex = studentSex;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; score goes as a float and isPass as an int, so
        // their reads must use the matching types.
        dest.writeString(id);
        dest.writeString(studentName);
        dest.writeInt(studentSex);
        dest.writeString(studentIdCard);
        dest.writeString(studentCompany);
        dest.writeString(place);
        dest.writeString(subject);
        dest.writeLong(duration);
        dest.writeLong(remainingTime);
        dest.writeLong(takeTime);
        dest.writeLong(openTime);
        dest.writeLong(closeTime);
        dest.writeFloat(score);
        dest.writeInt(isPass);
    }

}
