/*
 * Groups the two radar reading types used by CarInfoReadBean, and the outer class has no fields of
 * its own. Ultrasonic holds four channel values. MillimeterWare describes one tracked target by
 * its lateral and longitudinal position, relative speeds and an id, with each payload key matched
 * exactly. @Keep on each nested class as well as the outer one keeps their fields intact under
 * code shrinking, which the key mapping depends on.
 */
package com.alronor.android.driverless_car.iot.data.read;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 返回雷达的值
 */
@Keep
public class CarRadarReadBean {


    @Keep
    public static class Ultrasonic {

        public long Channel1;
        public long Channel2;
        public long Channel3;
        public long Channel4;

        public long getChannel1() {
            return Channel1;
        }

        public long getChannel2() {
            return Channel2;
        }

        public long getChannel3() {
            return Channel3;
        }

        public long getChannel4() {
            return Channel4;
        }

        public void setChannel1(long channel1) {
            this.Channel1 = channel1;
        }

        public void setChannel2(long channel2) {
            this.Channel2 = channel2;
        }

        public void setChannel3(long channel3) {
            this.Channel3 = channel3;
        }

        public void setChannel4(long channel4) {
            this.Channel4 = channel4;
        }

    }

    @Keep
    public static class MillimeterWare {


        //vrellat
        @SerializedName("VrelLat")
        public float speedX;
        //vrellong
        @SerializedName("VrelLong")
        public float speedY;

        public float tan;


        //distlat
        @SerializedName("Distlat")
        public float x;
        //distlong
        @SerializedName("DistLong")
        public float y;

        //id
        @SerializedName("ID")
        public long id;

        public long getId() {
            return id;
        }

        public float getSpeedX() {
            return speedX;
        }

        public float getSpeedY() {
            return speedY;
        }

        public float getTan() {
            return tan;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setSpeedX(float speedX) {
            this.speedX = speedX;
        }

        public void setSpeedY(float speedY) {
            this.speedY = speedY;
        }

        public void setTan(float tan) {
            this.tan = tan;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

}
