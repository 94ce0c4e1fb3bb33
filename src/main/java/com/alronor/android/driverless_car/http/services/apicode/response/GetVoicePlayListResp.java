/*
 * Response payload listing playable audio entries in three separate groups, areaA, areaB and
 * areaC. No field is initialised, so each list stays null until it is set, and callers must check
 * before iterating.
 */
package com.alronor.android.driverless_car.http.services.apicode.response;

import com.alronor.android.driverless_car.model.VoicePlay;

import java.util.List;

public class GetVoicePlayListResp {

    public List<VoicePlay> areaA;
    public List<VoicePlay> areaB;
    public List<VoicePlay> areaC;

    public List<VoicePlay> getAreaA() {
        return areaA;
    }

    public List<VoicePlay> getAreaB() {
        return areaB;
    }

    public List<VoicePlay> getAreaC() {
        return areaC;
    }

    public void setAreaA(List<VoicePlay> areaA) {
        this.areaA = areaA;
    }

    public void setAreaB(List<VoicePlay> areaB) {
        this.areaB = areaB;
    }

    public void setAreaC(List<VoicePlay> areaC) {
        this.areaC = areaC;
    }

}
