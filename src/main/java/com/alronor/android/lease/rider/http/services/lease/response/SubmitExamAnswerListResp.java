/*
 * Result of submitting exam or practice answers, wrapped in BaseData by both submit endpoints.
 * Gson maps the server keys ehispass, ehscore and use_time onto isPass, score and takeTime, while
 * subject keeps its own name.
 */
package com.alronor.android.lease.rider.http.services.lease.response;

import com.google.gson.annotations.SerializedName;

public class SubmitExamAnswerListResp {

    /**
     * An int, not a boolean, so callers compare the raw value.
     */
    @SerializedName("ehispass")
    public int isPass;
    @SerializedName("ehscore")
    public float score;
    public String subject;
    @SerializedName("use_time")
    public long takeTime;

    public int getIsPass() {
        return isPass;
    }

    public float getScore() {
        return score;
    }

    public String getSubject() {
        return subject;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }
}
