/*
 * Request body for sending one command to one car. carId picks the car, clientId names the sender,
 * cmd holds a two-digit code from the nested Cmd constants, and data carries that command's
 * parameters as a string. The fields are public and are also exposed through getters and setters.
 */
package com.alronor.android.driverless_car.http.services.apicode.request;

public class SendCarInstructionReq {
    public String carId;
    public String clientId;
    public String cmd;
    public String data;


    /**
     * 车辆ID
     */
    public String getCarId() {
        return carId;
    }

    /**
     * 客户端唯一ID
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * 指令编号
     */
    public String getCmd() {
        return cmd;
    }

    /**
     * 参数数据
     */
    public String getData() {
        return data;
    }



    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     *  01：连接loT
     * 02：断开连接
     * 03：进行查找全部
     * 04：确认查找全部
     * 06：音量设置
     * 07：开启雷达
     */
    public static class Cmd{
        /**
         * RESET uses code 00, which the list above does not cover. Code 05 has no constant here
         * and is the default cmd of SendCarVoiceReq.
         */
        public static final String RESET = "00";
        public static final String CONNECT  = "01";
        public static final String DISCONNECT = "02";
        public static final String FIND = "03";
        public static final String CHECK = "04";
        public static final String VOLUME = "06";
        public static final String RADAR = "07";
     }

}
