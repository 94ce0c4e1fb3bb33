/*
 * Request body that submits all exam answers together, one Answer per question, with a timestamp
 * the caller sets.
 */
package com.alronor.android.lease.rider.http.services.lease.request;

import java.util.List;

public class SubmitExamAnswerListReq {
    /**
     * One entry per answered question; setData stores the list it is given and does not copy it.
     */
    public List<Answer> data;
    public long timestamp;

    public void setData(List<Answer> data) {
        this.data = data;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** The answer given to one question: the option letters, e.g. "AB". */
    public static class Answer {
        /**
         * Id of the question this answer belongs to.
         */
        public String id;
        public String answer;

        public Answer(String id, String answer) {
            this.id = id;
            this.answer = answer;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
