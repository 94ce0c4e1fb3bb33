/*
 * Request body for playing audio on several cars at once, addressed by a list of numeric car IDs
 * rather than a single string ID.
 */
package com.alronor.android.driverless_car.http.services.apicode.request;

import java.util.List;

public class SendCarVoiceReq {

    /**
     * Defaults to command code 05, so callers only need to set data and carIds. setCmd can still
     * replace it.
     */
    public String cmd = "05";
    public String data;
    public List<Long> carIds;

    public SendCarVoiceReq() {

    }


    public List<Long> getCarIds() {
        return carIds;
    }

    public String getCmd() {
        return cmd;
    }

    public String getData() {
        return data;
    }

    public void setCarIds(List<Long> carIds) {
        this.carIds = carIds;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(String data) {
        this.data = data;
    }
}
