/*
 * Holds the operator's driving state and turns it into V1 or V3 command beans for the car. That
 * state covers target and current speed, steering angle, torques, gear, emergency flags and an
 * eight-character switch string. Public actions route through private setters that clamp or scale
 * values. The accelerate, steer and push-torque actions are blocked or zeroed while the gear is N
 * or either emergency flag is set. Speed actions change only destSpeed; smoothSpeed must be called
 * repeatedly to move speed toward it, and the create methods read speed, not destSpeed.
 */
package com.alronor.android.driverless_car.iot.model;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.alronor.android.driverless_car.iot.data.write.CarWriteMainBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description: 车辆控制数据，用于生成下发给车的协议数据
 */
@Keep
public class CarControllerWriter {
    public static final int DRIVE_MODE_N = 0;
    public static final int DRIVE_MODE_D = 1;
    public static final int DRIVE_MODE_R = 2;
    public static final int DRIVE_MODE_S = 3;

    /**
     * Source-retention lint check only: setDriveMode accepts any int at runtime, and an unknown
     * value is stored with no change to direction or speed.
     */
    @IntDef({DRIVE_MODE_N, DRIVE_MODE_D, DRIVE_MODE_R, DRIVE_MODE_S})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DriveMode {
    }

    /**
     * STEP_SPEED is the per-call change in smoothSpeed, and ACCELERATED_SPEED is the change in
     * destSpeed per speedUp or speedDown. The two MAX constants are upper clamps, and
     * CAR_MAX_ANGLE is also the divisor when scaling angle into each protocol.
     */
    public static final int STEP_SPEED = 20;
    public static final int ACCELERATED_SPEED = 100;
    public static final int CAR_MAX_SPEED = 2000;
    public static final int CAR_MAX_ANGLE = 540;

    /**
     * speed is the value that gets sent; destSpeed is the target that smoothSpeed moves it toward.
     */
    public int speed = 0;
    public int destSpeed = 0;
    public int angle = 0;
    public int direction = 0;

    public int pushTorque = 0;
    public int brakeTorque = 0;

    public int driveMode = DRIVE_MODE_D;
    /**
     * Each character is a switch: index 4 is disinfection, 6 the door and 7 the horn. The toggling
     * methods index into it directly, so a string shorter than eight characters makes them throw.
     */
    public String controller8Bit = "00000000";
    public boolean emergencyBrake;
    public boolean emergencyStop;
    public int volume = 63;
    public boolean radarEnabled = true;

    public long lastUpdateTime;

    /**
     * description: 刹车，目标速度与角度归零
     */
    public synchronized void brake() {
        // Not gated by gear or emergency flags, and it leaves speed itself alone, so the car slows
        // only as smoothSpeed steps speed down to 0.
        setCustomDestSpeed(0);
        setCustomAngle(0);
    }

    /**
     * description: 刹车扭矩百分比
     */
    public synchronized void brakeTorquePercent(float percent) {
        // Worked example: 0.5 becomes 50, which setCustomBrakeTorque scales by 0.4 to 20.
        setCustomBrakeTorque((int) (percent * 100));
    }

    /**
     * description: 旧协议数据
     */
    public synchronized CarWriteMainBean.V1 createV1() {
        CarWriteMainBean.V1 v1 = new CarWriteMainBean.V1();
        v1.setIsStop(emergencyBrake ? 1 : 0);
        v1.setTyre_speed(Math.min(CAR_MAX_SPEED, speed));//速度
        // Truncating float scaling, e.g. angle 270 gives 90; negative angles stay negative because
        // only the upper end is clamped.
        v1.setAngle_speed((int) (angle * 180f / CAR_MAX_ANGLE));//角度
        v1.setDirection(direction);
        return v1;
    }


    /**
     * description: 新协议数据
     */
    public synchronized CarWriteMainBean.V3 createV3() {
        CarWriteMainBean.V3 v3 = new CarWriteMainBean.V3();
        v3.setIsStop(emergencyBrake ? 1 : 0);
        v3.setIsEmergencyStop(emergencyStop ? 1 : 0);
        // speed never exceeds 2000, so this yields 0-20 in steps of 0.01, e.g. 1500 becomes 15.0.
        v3.setSpeed(Math.min(20, speed / 100f));
        v3.setAngle((int) (angle * 28f / CAR_MAX_ANGLE));
        v3.setDirection(direction);

        v3.setPush(pushTorque);
        v3.setBrake(brakeTorque);
        return v3;
    }

    /**
     * description: 消毒
     */
    public synchronized void disinfect(boolean enable) {
        char[] chars = getController8Bit().toCharArray();
        // Copying to a char array and writing it back keeps the other seven switch characters as
        // they were.
        chars[4] = enable ? '1' : '0';
        setCustomController8Bit(String.valueOf(chars));
    }

    /**
     * description: 紧急刹车
     */
    public synchronized void emergencyBrake(boolean enable) {
        // Disabling also zeroes both speeds and the angle, so releasing the brake never resumes
        // the previous motion.
        setCustomEmergencyBrake(enable ? 1 : 0);
        setCustomDestSpeed(0);
        setCustomSpeed(0);
        setCustomAngle(0);
    }

    /**
     * description: 紧急停车
     */
    public synchronized void emergencyStop(boolean enable) {
        setCustomEmergencyBrake(enable ? 1 : 0);
        // Sets the brake flag together with the stop flag, so after emergencyStop(false) both
        // flags are clear.
        setCustomEmergencyStop(enable ? 1 : 0);
        setCustomDestSpeed(0);
        setCustomSpeed(0);
        setCustomAngle(0);
    }

    public int getAngle() {
        return angle;
    }

    public String getController8Bit() {
        return controller8Bit;
    }

    public int getDestSpeed() {
        return destSpeed;
    }

    public int getDirection() {
        return direction;
    }

    public int getDriveMode() {
        return driveMode;
    }

    public boolean isEmergencyStop() {
        return emergencyStop;
    }

    public boolean isEmergencyBrake() {
        return emergencyBrake;
    }

    public int getPushTorque() {
        return pushTorque;
    }

    public int getSpeed() {
        return speed;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * description: 车门操作
     */
    public synchronized void openTheDoor(boolean open) {
        char[] chars = getController8Bit().toCharArray();
        chars[6] = open ? '1' : '0';
        setCustomController8Bit(String.valueOf(chars));
    }

    /**
     * description: 推力扭矩百分比
     */
    public synchronized void pushTorquePercent(float percent) {
        // In blocked states it still calls through with 0, so any push torque applied earlier is
        // cleared.
        if (driveMode == DRIVE_MODE_N || emergencyBrake || emergencyStop) {
            setCustomPushTorque(0);
            return;
        }
        // Worked example: 0.5 gives 50, stored after scaling as 20 in gear S and 12 otherwise.
        setCustomPushTorque((int) (percent * 100));
    }

    /**
     * description: 雷达开关
     */
    public synchronized void radarEnabled(boolean enabled) {
        setCustomRadarEnabled(enabled);
    }

    public boolean isRadarEnabled() {
        return radarEnabled;
    }

    /**
     * description: 重置
     */
    public synchronized void reset() {
        // Leaves the emergency brake engaged, so speed, steering and push commands stay blocked
        // until emergencyBrake(false) is called. Volume and the radar setting are not reset.
        setCustomEmergencyBrake(1);
        setCustomEmergencyStop(0);
        setDriveMode(DRIVE_MODE_D);
        setCustomDestSpeed(0);
        setCustomSpeed(0);
        setCustomAngle(0);
        setCustomDirection(0);

        setCustomController8Bit("00000000");

        setCustomPushTorque(0);
        setCustomBrakeTorque(0);
    }

    private synchronized void setCustomAngle(int angle) {
        this.angle = Math.min(CAR_MAX_ANGLE, angle);
    }

    public synchronized void setCustomController8Bit(String controller8Bit) {
        this.controller8Bit = controller8Bit;
    }

    private synchronized void setCustomDestSpeed(int destSpeed) {
        this.destSpeed = Math.min(CAR_MAX_SPEED, destSpeed);
    }

    private synchronized void setCustomBrakeTorque(int brakeTorque) {
        // Scales by 0.4, truncating toward zero.
        this.brakeTorque = (int) (brakeTorque * 0.4f);
    }

    private synchronized void setCustomDirection(int direction) {
        this.direction = direction;
    }

    private synchronized void setCustomDriveMode(int driveMode) {
        this.driveMode = driveMode;
    }

    private synchronized void setCustomPushTorque(int pushTorque) {
        // The factor depends on driveMode at call time, which is why setDriveMode assigns the mode
        // before calling here.
        if (driveMode == DRIVE_MODE_S) {
            this.pushTorque = (int) (pushTorque * 0.4f);
        } else {
            this.pushTorque = (int) (pushTorque * 0.25f);
        }
    }

    private synchronized void setCustomSpeed(int speed) {
        this.speed = Math.min(CAR_MAX_SPEED, speed);
    }

    private synchronized void setCustomEmergencyBrake(int emergencyBrake) {
        this.emergencyBrake = emergencyBrake == 1;
    }

    private synchronized void setCustomEmergencyStop(int emergencyStop) {
        this.emergencyStop = emergencyStop == 1;
    }

    private synchronized void setCustomVolume(int volume) {
        this.volume = volume;
    }

    private synchronized void setCustomRadarEnabled(boolean enabled) {
        this.radarEnabled = enabled;
    }

    /**
     * description: 设置档位，切换方向时速度归零
     */
    public synchronized void setDriveMode(@DriveMode int driveMode) {
        // Assigned before the switch so that setCustomPushTorque sees the new mode.
        this.driveMode = driveMode;
        switch (driveMode) {
            case DRIVE_MODE_N:
                setCustomPushTorque(0);
                return;
            case DRIVE_MODE_D:
            case DRIVE_MODE_S:
                // Only a change of travel direction zeroes speed: D to S keeps the current speed,
                // while D to R or R to D stops it.
                if (direction != 0) {
                    setCustomDestSpeed(0);
                    setCustomSpeed(0);
                }
                setCustomDirection(0);
                return;
            case DRIVE_MODE_R:
                if (direction != 1) {
                    setCustomDestSpeed(0);
                    setCustomSpeed(0);
                }
                setCustomDirection(1);
                return;
        }
    }

    public synchronized void setWheelDegree(int angle) {
        if (driveMode == DRIVE_MODE_N || emergencyBrake || emergencyStop) {
            return;
        }
        setCustomAngle(angle);
    }

    /**
     * description: 平滑速度
     */
    public synchronized void smoothSpeed() {
        // With speed 0 and destSpeed 100, five calls give 20, 40, 60, 80, 100; the max and min
        // keep each step from overshooting the target.
        if (getSpeed() > destSpeed) {
            setCustomSpeed(Math.max(getSpeed() - STEP_SPEED, destSpeed));
        } else if (getSpeed() < destSpeed) {
            setCustomSpeed(Math.min(getSpeed() + STEP_SPEED, destSpeed));
        }
    }

    /**
     * description: 速度减
     */
    public synchronized void speedDown() {
        // Not gated, so the target can still be lowered while other actions are blocked; it is
        // floored at 0.
        destSpeed = Math.max(0, destSpeed - ACCELERATED_SPEED);
    }

    /**
     * description: 加速百分比
     */
    public synchronized void speedPercent(float percent) {
        if (driveMode == DRIVE_MODE_N || emergencyBrake || emergencyStop) {
            return;
        }
        // Worked example: 0.75 gives a target of 1500. Values above 1 clamp to 2000, while a
        // negative percent gives a negative target because only the upper end is clamped.
        setCustomDestSpeed((int) (percent * CAR_MAX_SPEED));
    }

    /**
     * description: 加速
     */
    public synchronized void speedUp() {
        if (driveMode == DRIVE_MODE_N || emergencyBrake || emergencyStop) {
            return;
        }
        // Clamped at the top, e.g. from 1950 the target becomes 2000.
        setCustomDestSpeed(destSpeed + ACCELERATED_SPEED);
    }

    /**
     * description: 喇叭操作
     */
    public synchronized void trumpet(boolean open) {
        char[] chars = getController8Bit().toCharArray();
        chars[7] = open ? '1' : '0';
        setCustomController8Bit(String.valueOf(chars));
    }

    /**
     * description: 音量
     */
    public synchronized void volume(int volume) {
        setCustomVolume(volume);
    }
}
