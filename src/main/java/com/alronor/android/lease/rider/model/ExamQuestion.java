/*
 * Holds one exam question, its raw option markup and the user's choices, filled by Gson and passed
 * as a Parcelable. The options list of ExamOption objects carries selection state: getAnswer joins
 * the labels of the selected options, and isDone reports whether any option is selected, so both
 * depend on the same flags. options has no JSON alternate and is matched only by its own name or
 * set through setOptions. The Parcel constructor and writeToParcel share one field order that ends
 * with the typed options list.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Random;

/**
 * @描述 考试问题
 */
@Keep
public class ExamQuestion implements Parcelable {
    @SerializedName(value = "id", alternate = {"questionid"})
    public String id;
    public String number;
    @SerializedName(value = "title", alternate = {"question"})
    public String title;
    @SerializedName(value = "type", alternate = {"questiontype"})
    public int type;//问题类型
    @SerializedName(value = "choiceType", alternate = {"questchoice"})
    public int choiceType;
    /**
     * optionValue holds all options as one markup string, and optionNumber is a separate count;
     * nothing in this class parses the markup or builds options from it.
     */
    @SerializedName(value = "optionValue", alternate = {"questionselect"})
    public String optionValue;
    @SerializedName(value = "optionNumber", alternate = {"questionselectnumber"})
    public int optionNumber;
    @SerializedName(value = "correctAnswer", alternate = {"questionanswer"})
    public String correctAnswer;
    public List<ExamOption> options;

    /**
     * Fills only title, option markup, type and option count; id, number, correctAnswer and
     * options stay null, so getAnswer returns "" and isDone returns false.
     */
    public static ExamQuestion mock() {
        ExamQuestion question = new ExamQuestion();

        question.setTitle("<p style=\"margin:0pt 0pt 0.0001pt; text-align:justify\"><span style=\"font-size:10.5pt\"><span style=\"line-height:150%\"><span style=\"font-family:Calibri\"><b><span style=\"font-size:15.0000pt\"><span style=\"background:#ffffff\"><span style=\"font-family:仿宋\"><span style=\"line-height:150%\"><span style=\"color:#333333\"><span style=\"font-weight:bold\">驾驶快递三轮车应当在非机动车道内行驶；在没有非机动车道的道路上，应当靠车行道的（）行驶。</span></span></span></span></span></span></b></span></span></span></p>");
        // The doubled backslashes put the literal characters \r\n into the text rather than line
        // breaks.
        question.setOptionValue("<p style=\"margin:0pt 0pt 0.0001pt; text-align:justify\"><span style=\"font-size:10.5pt\"><span style=\"font-family:Calibri\"><span style=\"font-size:15.0000pt\"><span style=\"font-family:仿宋\">A、右侧&nbsp; &nbsp;</span></span></span></span></p>\\r\\n" +
            "\\r\\n" +
            "<p style=\"margin:0pt 0pt 0.0001pt; text-align:justify\"><span style=\"font-size:10.5pt\"><span style=\"font-family:Calibri\"><span style=\"font-size:15.0000pt\"><span style=\"font-family:仿宋\">B、左侧</span></span></span></span></p>\\r\\n" +
            "\\r\\n" +
            "<p style=\"margin:0pt 0pt 0.0001pt; text-align:justify\"><span style=\"font-size:10.5pt\"><span style=\"font-family:Calibri\"><span style=\"font-size:15.0000pt\"><span style=\"font-family:仿宋\">C、中间 </span></span></span></span></p>");
        Random r = new Random();
        // nextInt(2) + 1 gives 1 or 2, and nextInt(3) + 2 on the next line gives 2, 3 or 4.
        question.setType(r.nextInt(2) + 1);
        question.setOptionNumber(r.nextInt(3) + 2);

        return question;
    }

    public ExamQuestion() {
    }

    public ExamQuestion(Parcel in) {
        id = in.readString();
        number = in.readString();
        title = in.readString();
        type = in.readInt();
        choiceType = in.readInt();
        optionValue = in.readString();
        optionNumber = in.readInt();
        correctAnswer = in.readString();
        // Rebuilt through ExamOption.CREATOR, so each option keeps both its label and its
        // selection flag after the trip.
        options = in.createTypedArrayList(ExamOption.CREATOR);
    }

    public static final Creator<ExamQuestion> CREATOR = new Creator<ExamQuestion>() {
        @Override
        public ExamQuestion createFromParcel(Parcel in) {
            return new ExamQuestion(in);
        }

        @Override
        public ExamQuestion[] newArray(int size) {
            return new ExamQuestion[size];
        }
    };

    /**
     * Walks options in list order and appends each selected label, so with A and C selected out of
     * A, B and C the result is "AC". The result follows list order, not the order of picking, and
     * a null list or no selection gives an empty string.
     */
    public String getAnswer() {
        StringBuilder answerBuilder = new StringBuilder("");
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).isSelected()) {
                    answerBuilder.append(options.get(i).getNumber());
                }
            }
        }
        return answerBuilder.toString();
    }

    public int getChoiceType() {
        return choiceType;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public int getOptionNumber() {
        return optionNumber;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public List<ExamOption> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns true at the first selected option, and false for a null or empty list or when no
     * option is selected.
     */
    public boolean isDone() {
        if (options != null) {
            for (ExamOption option : options) {
                if (option.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setChoiceType(int choiceType) {
        this.choiceType = choiceType;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOptionNumber(int optionNumber) {
        this.optionNumber = optionNumber;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public void setOptions(List<ExamOption> options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(number);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(choiceType);
        dest.writeString(optionValue);
        dest.writeInt(optionNumber);
        dest.writeString(correctAnswer);
        // Written last to match the createTypedArrayList call that ends the Parcel constructor.
        dest.writeTypedList(options);
    }
}
