/*
 * Main status snapshot read from the car, combining stop state, speed, ultrasonic channels,
 * battery level and millimetre-wave targets. @SerializedName maps payload keys such as Speed, soc
 * and sr73 onto the Java field names. The nested value types come from CarRadarReadBean.
 */
package com.alronor.android.driverless_car.iot.data.read;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CarInfoReadBean {

    //0 停止 1启动
    public int isStop = 0;
    /**
     * Gson matches this key exactly, so only the capitalised key Speed fills the field.
     */
    @SerializedName("Speed")
    public double speed = 0;
    /**
     * Holds four channel values and stays null unless set, so callers must check it before reading
     * channels.
     */
    @SerializedName("Ultrasonic")
    public CarRadarReadBean.Ultrasonic ultrasonic;
    /**
     * The payload key soc lands in battery as an int, keeping its initial 0 when the key is
     * absent.
     */
    @SerializedName("soc")
    public int battery = 0;
    /**
     * Has no annotation, so the payload key must match the field name DAM0808D exactly.
     */
    public String DAM0808D;
    /**
     * sr73 arrives as an array of targets, each mapped to one MillimeterWare, and the list stays
     * null when absent.
     */
    @SerializedName("sr73")
    public List<CarRadarReadBean.MillimeterWare> millimeterWare;


    public int getBattery() {
        return battery;
    }

    public String getDAM0808D() {
        return DAM0808D;
    }

    public int getIsStop() {
        return isStop;
    }

    public List<CarRadarReadBean.MillimeterWare> getMillimeterWare() {
        return millimeterWare;
    }

    public double getSpeed() {
        return speed;
    }


    public CarRadarReadBean.Ultrasonic getUltrasonic() {
        return ultrasonic;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setDAM0808D(String DAM0808D) {
        this.DAM0808D = DAM0808D;
    }

    public void setIsStop(int isStop) {
        this.isStop = isStop;
    }

    public void setMillimeterWare(List<CarRadarReadBean.MillimeterWare> millimeterWare) {
        this.millimeterWare = millimeterWare;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setUltrasonic(CarRadarReadBean.Ultrasonic ultrasonic) {
        this.ultrasonic = ultrasonic;
    }
}
