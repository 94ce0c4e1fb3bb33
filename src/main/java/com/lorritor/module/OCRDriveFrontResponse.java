/*
 * Carries thirteen String values as a mutable bean that extends BaseResponse; public fields,
 * setters, getters and toString all touch the same state with no checks. If Gson fills it from
 * JSON, each field is matched by reflection, so under default naming the JSON key is the field
 * name unless an annotation says otherwise. Renaming a field therefore makes Gson leave it null
 * without any error.
 */
package com.lorritor.module;

import com.google.gson.annotations.SerializedName;

/**
 * Function:驾驶证正面返回参数使用类
 */
public class OCRDriveFrontResponse extends BaseResponse {

    /**
     * Dates and validity values are kept as raw text; nothing here parses or checks their format,
     * so comparing or ordering them needs conversion by the caller.
     */
    public String birthday;
    public String valid_date;
    public String address;
    public String gender;
    public String nationality;
    public String issue_date;
    public String driving_name;
    public String valid_from;
    /**
     * Gson reads and writes this field under the JSON key class, which cannot be a Java field name
     * because class is a reserved word; without the annotation the key would be classType.
     */
    @SerializedName("class")
    public String classType;
    public String valid_for;

    /**
     * Photo values are stored as opaque strings; their content or encoding is not interpreted
     * here.
     */
    public String driving_front_photo;
    public String driving_portrait_photo;
    public String driving_id;

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDriving_front_photo() {
        return driving_front_photo;
    }

    public String getDriving_id() {
        return driving_id;
    }

    public String getDriving_name() {
        return driving_name;
    }

    public String getDriving_portrait_photo() {
        return driving_portrait_photo;
    }

    public String getGender() {
        return gender;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public String getNationality() {
        return nationality;
    }

    public String getValid_date() {
        return valid_date;
    }

    public String getValid_for() {
        return valid_for;
    }

    public String getValid_from() {
        return valid_from;
    }

    /**
     * The classType accessors use a lowercase c after get and set; Gson works on the field itself,
     * so these method names do not affect the JSON mapping.
     */
    public String getclassType() {
        return classType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDriving_front_photo(String driving_front_photo) {
        this.driving_front_photo = driving_front_photo;
    }

    public void setDriving_id(String driving_id) {
        this.driving_id = driving_id;
    }

    public void setDriving_name(String driving_name) {
        this.driving_name = driving_name;
    }

    public void setDriving_portrait_photo(String driving_portrait_photo) {
        this.driving_portrait_photo = driving_portrait_photo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    public void setValid_for(String valid_for) {
        this.valid_for = valid_for;
    }

    public void setValid_from(String valid_from) {
        this.valid_from = valid_from;
    }

    public void setclassType(String classType) {
        this.classType = classType;
    }

    @Override
    public String toString() {
        // Prints classType under its field name, not under the JSON key class, and shows any null
        // field as 'null' within quotes.
        return "OCRDriveFrontResponse{" +
                "birthday='" + birthday + '\'' +
                ", valid_date='" + valid_date + '\'' +
                ", address='" + address + '\'' +
                ", gender='" + gender + '\'' +
                ", nationality='" + nationality + '\'' +
                ", issue_date='" + issue_date + '\'' +
                ", driving_name='" + driving_name + '\'' +
                ", valid_from='" + valid_from + '\'' +
                ", classType='" + classType + '\'' +
                ", valid_for='" + valid_for + '\'' +
                ", driving_front_photo='" + driving_front_photo + '\'' +
                ", driving_portrait_photo='" + driving_portrait_photo + '\'' +
                ", driving_id='" + driving_id + '\'' +
                '}';
    }
}
