/*
 * Checks CarControllerWriter's drive frames as Gson writes them inside a CarBaseBean: the speed
 * ramp, the steering scale of both formats, reverse and the stop flags.
 */
package com.alronor.android.driverless_car.iot.model;

import static org.junit.Assert.assertEquals;

import com.alronor.android.driverless_car.iot.data.CarBaseBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The drive frame the control loop puts on the data channel every 20 ms (CarWebRtcPresenter.startControlLoop). */
public class DriveFrameTest {

    /**
     * Wraps the frame in the "000" envelope the loop uses and returns its data, so the keys
     * checked are the names Gson writes.
     */
    private static JsonObject frame(Object data) {
        CarBaseBean<Object> bean = new CarBaseBean<>();
        bean.setCode("000");
        bean.setData(data);
        JsonObject json = new Gson().toJsonTree(bean).getAsJsonObject();
        assertEquals("000", json.get("code").getAsString());
        return json.getAsJsonObject("data");
    }

    @Test
    public void framesCarryTheRampedSpeedScaledAngleAndBrakeFlags() {
        CarControllerWriter writer = new CarControllerWriter();
        writer.reset();
        writer.speedPercent(1f);
        // Straight after reset a speed request leaves the target at 0; one is taken only after
        // emergencyBrake(false).
        assertEquals(0, writer.getDestSpeed());

        writer.emergencyBrake(false);
        writer.speedPercent(0.75f);
        writer.smoothSpeed();
        assertEquals(20, writer.getSpeed());
        // A hundred more steps give the ramp time to finish before the frames are read.
        for (int i = 0; i < 100; i++) {
            writer.smoothSpeed();
        }
        writer.setWheelDegree(270);
        JsonObject v3 = frame(writer.createV3());
        assertEquals(15.0, v3.get("Speed").getAsDouble(), 0);
        assertEquals(14, v3.get("Angle").getAsInt());
        assertEquals(0, v3.get("isStop").getAsInt());
        assertEquals(0, v3.get("Direction").getAsInt());
        // The settled speed reads 15.0 in V3 and 1500 in V1, a factor of 100; the 270° wheel gives
        // Angle 14 in V3 but 90 (270 / 3) in V1.
        JsonObject v1 = frame(writer.createV1());
        assertEquals(1500, v1.get("tyre_speed").getAsLong());
        assertEquals(90, v1.get("angle_speed").getAsInt());

        // Switching to reverse drops the current speed to 0 and turns Direction from 0 to 1.
        writer.setDriveMode(CarControllerWriter.DRIVE_MODE_R);
        assertEquals(0, writer.getSpeed());
        assertEquals(1, frame(writer.createV3()).get("Direction").getAsInt());

        // After an emergency stop, the pushed torque and the earlier steering are both written as
        // 0.
        writer.emergencyStop(true);
        writer.pushTorquePercent(0.5f);
        JsonObject stopped = frame(writer.createV3());
        assertEquals(1, stopped.get("isStop").getAsInt());
        assertEquals(1, stopped.get("isEmergencyStop").getAsInt());
        assertEquals(0, stopped.get("push").getAsInt());
        assertEquals(0, stopped.get("Angle").getAsInt());
    }
}
