/*
 * Holds the two shapes of drive command sent to the car: V1 for the older protocol and V3 for the
 * newer one. Each is a plain bean of public fields with matching getters and setters.
 * CarControllerWriter.createV1 and createV3 fill them, scaling its internal speed and angle into
 * each protocol's units. The beans themselves do no checking or conversion.
 */
package com.alronor.android.driverless_car.iot.data.write;

import androidx.annotation.Keep;

/**
 * description:车数据传输类,新旧两版协议分别对应V1、V3两个车数据类
 */
@Keep
public class CarWriteMainBean {

    /**
     * description: 老版本车数据
     */
    @Keep
    public static class V1 {
        /**
         * Starts at 1, so a freshly built V1 reads as stopped until setIsStop overrides it;
         * createV1 always sets it from the emergency-brake flag.
         */
        public int isStop = 1;//是否停止;0否，1是
        /**
         * 车轮转速
         */
        public long tyre_speed = 0;
        /**
         * 角度pwm数据
         */
        public int angle_speed = 0;
        /**
         * 方向
         * 0前进,1后退
         */
        public int direction = 0;

        public int getAngle_speed() {
            return angle_speed;
        }

        public int getDirection() {
            return direction;
        }

        public int getIsStop() {
            return isStop;
        }

        public long getTyre_speed() {
            return tyre_speed;
        }

        /**
         * Stores the steering value unchanged; createV1 passes angle scaled so that 540 maps to
         * 180, e.g. 270 arrives as 90.
         */
        public void setAngle_speed(int anglePWM) {
            this.angle_speed = anglePWM;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setIsStop(int isStop) {
            this.isStop = isStop;
        }

        public void setTyre_speed(long tyreSpeed) {
            this.tyre_speed = tyreSpeed;
        }
    }

    /**
     * description: 新版本车数据
     */
    @Keep
    public static class V3 {
        /**
         * 刹车
         * 1为停止；0为行驶状态；
         */
        public int isStop = 1;
        /**
         * 紧急停车
         * 1为急停；0为恢复。
         */
        public int isEmergencyStop = 0;
        /**
         * 速度
         * 0-20
         */
        public double Speed = 0;

        /**
         * 角度pwm数据
         * 0-28
         */
        public int Angle = 0;
        /**
         * 方向
         * 0前进,1后退
         */
        public int Direction = 0;
        /**
         * 推力
         */
        public int push = 0;
        /**
         * 刹车力
         */
        public int brake = 0;

        public int getAngle() {
            return Angle;
        }

        public int getBrake() {
            return brake;
        }

        public int getDirection() {
            return Direction;
        }

        public int getIsEmergencyStop() {
            return isEmergencyStop;
        }

        public int getIsStop() {
            return isStop;
        }

        public int getPush() {
            return push;
        }

        public double getSpeed() {
            return Speed;
        }

        /**
         * createV3 passes angle times 28 over 540, truncated, so 270 arrives as 14 and 540 as 28.
         */
        public void setAngle(int angle) {
            Angle = angle;
        }

        public void setBrake(int brake) {
            this.brake = brake;
        }

        public void setDirection(int direction) {
            Direction = direction;
        }

        public void setIsEmergencyStop(int isEmergencyStop) {
            this.isEmergencyStop = isEmergencyStop;
        }

        public void setIsStop(int isStop) {
            this.isStop = isStop;
        }

        public void setPush(int push) {
            this.push = push;
        }

        /**
         * createV3 passes the internal speed divided by 100 and capped at 20, so an internal 1500
         * arrives here as 15.0.
         */
        public void setSpeed(double speed) {
            Speed = speed;
        }
    }
}
