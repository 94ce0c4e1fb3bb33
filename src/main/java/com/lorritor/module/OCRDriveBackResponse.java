/*
 * Carries six String values as a mutable bean whose public fields, setters, getters and toString
 * all act on the same state with no checks. It extends BaseResponse, so an instance also holds
 * whatever that type declares.
 */
package com.lorritor.module;

/**
 * Function:驾驶证背面返回参数使用类
 */
public class OCRDriveBackResponse extends BaseResponse {

    public String record;
    public String driving_name;
    /**
     * drving_id and driving_id are separate fields with separate accessors; setting one leaves the
     * other untouched, and toString prints both.
     */
    public String drving_id;
    public String bar_code_no;
    public String file_no;
    public String driving_id;

    public String getBar_code_no() {
        return bar_code_no;
    }

    public String getDriving_id() {
        return driving_id;
    }

    public String getDriving_name() {
        return driving_name;
    }

    public String getDrving_id() {
        return drving_id;
    }

    public String getFile_no() {
        return file_no;
    }

    public String getRecord() {
        return record;
    }

    public void setBar_code_no(String bar_code_no) {
        this.bar_code_no = bar_code_no;
    }

    public void setDriving_id(String driving_id) {
        this.driving_id = driving_id;
    }

    public void setDriving_name(String driving_name) {
        this.driving_name = driving_name;
    }

    public void setDrving_id(String drving_id) {
        this.drving_id = drving_id;
    }

    public void setFile_no(String file_no) {
        this.file_no = file_no;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, so an empty instance shows
        // record='null', which cannot be told apart from a real value spelled null.
        return "OCRDriveBackResponse{" +
                "record='" + record + '\'' +
                ", driving_name='" + driving_name + '\'' +
                ", drving_id='" + drving_id + '\'' +
                ", bar_code_no='" + bar_code_no + '\'' +
                ", file_no='" + file_no + '\'' +
                ", driving_id='" + driving_id + '\'' +
                '}';
    }

}
