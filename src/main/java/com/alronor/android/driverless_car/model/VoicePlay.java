package com.alronor.android.driverless_car.model;

/**
 * One voice prompt: the question shown in the list and the answer the car plays.
 */
public class VoicePlay {
    public String question;
    public String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
