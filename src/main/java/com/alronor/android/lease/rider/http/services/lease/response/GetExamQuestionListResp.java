/*
 * Payload that both the exam and the practice question endpoints return directly inside BaseResp.
 * It carries the question list plus a Meta block whose two server keys are renamed by
 * @SerializedName.
 */
package com.alronor.android.lease.rider.http.services.lease.response;

import com.alronor.android.lease.rider.model.ExamQuestion;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetExamQuestionListResp {

    public Meta meta;
    public List<ExamQuestion> data;

    public List<ExamQuestion> getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setData(List<ExamQuestion> data) {
        this.data = data;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public static class Meta {

        /**
         * Held as the raw int from the flag key; no code here converts it to a boolean.
         */
        @SerializedName("flag")
        public int isContinue;
        /**
         * Read from expire_time as a long; if the key is missing, it stays 0.
         */
        @SerializedName("expire_time")
        public long remainingTime;

        public int getIsContinue() {
            return isContinue;
        }

        public long getRemainingTime() {
            return remainingTime;
        }

        public void setIsContinue(int isContinue) {
            this.isContinue = isContinue;
        }

        public void setRemainingTime(long remainingTime) {
            this.remainingTime = remainingTime;
        }
    }
}
