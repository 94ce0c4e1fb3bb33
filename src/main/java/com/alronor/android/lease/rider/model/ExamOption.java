/*
 * Represents one answer label in an exam question together with whether the user has picked it,
 * carried as a Parcelable. The label travels as a string and the selection as one byte, in that
 * order on both the write and the read side.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * @描述 考试选项
 */
@Keep
public class ExamOption implements Parcelable {

    public String number;
    /**
     * Starts unselected; ExamQuestion reads this flag to build the answer string and to decide
     * whether the question is done.
     */
    public boolean isSelected = false;

    public static ExamOption mock() {
        ExamOption examOption = new ExamOption();
        examOption.setNumber("A");
        examOption.setSelected(true);
        return examOption;
    }

    public ExamOption() {
    }

    public ExamOption(String number) {
        this.number = number;
    }

    public ExamOption(Parcel in) {
        number = in.readString();
        // Any nonzero byte reads back as selected.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<ExamOption> CREATOR = new Creator<ExamOption>() {
        @Override
        public ExamOption createFromParcel(Parcel in) {
            return new ExamOption(in);
        }

        @Override
        public ExamOption[] newArray(int size) {
            return new ExamOption[size];
        }
    };

    public String getNumber() {
        return number;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
