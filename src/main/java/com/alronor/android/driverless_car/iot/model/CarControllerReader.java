/*
 * Holds the latest feedback from the car: battery data, general vehicle info, link delay,
 * heartbeat time and the two radar reading lists. setBmsBean stores a raw BMS record and at once
 * parses its BMS03 text into voltage, capacities and temperatures. getBatteryPercent and
 * getBatteryTemperature then read those parsed values. The setters that replace beans or radar
 * lists are synchronized, but the getters hand back the stored objects and lists directly, so
 * callers see later updates to those lists.
 */
package com.alronor.android.driverless_car.iot.model;

import androidx.annotation.Keep;

import com.alronor.android.driverless_car.iot.data.read.CarBmsReadBean;
import com.alronor.android.driverless_car.iot.data.read.CarInfoReadBean;
import com.alronor.android.driverless_car.view.RadarWarningView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 车反馈数据
 */
@Keep
public class CarControllerReader implements Cloneable {
    public CarBmsReadBean bmsBean = new CarBmsReadBean();
    public static final String BMS_SPLIT = " ";//BMS数据的各字节以空格分隔

    public CarInfoReadBean carInfoBean = new CarInfoReadBean();

    public int nominalVoltage;
    public int nominalCapacity;
    public int residualCapacity;
    public float[] temperatures;

    public long delayMs = 999;
    public long lastHeartbeatTime;//最后一次心跳包时间


    public List<RadarWarningView.Item> ultrasonicRadars = new ArrayList<>(); //超音波雷达
    public List<RadarWarningView.Item> millimeterRadars = new ArrayList<>(); //毫米波雷达

    /**
     * description: 获取电池百分比
     */
    public float getBatteryPercent() {
        // Returns a fraction, not a 0-100 value: residual 25000 over nominal 50000 gives 0.5.
        // Before any successful parse, nominal is 0 and the result is 0.
        return nominalCapacity > 0 ? residualCapacity * 1f / nominalCapacity : 0;
    }

    /**
     * description: 获取电池温度
     */
    public float getBatteryTemperature() {
        // Uses only the first parsed temperature point. The result is 0 while the array is still
        // null (no parse has reached the temperature block) or empty (the frame reported zero
        // points).
        return (temperatures != null && temperatures.length > 0) ? temperatures[0] : 0;
    }

    public CarBmsReadBean getBmsBean() {
        return bmsBean;
    }

    public CarInfoReadBean getCarInfoBean() {
        return carInfoBean;
    }

    /**
     * description: 获取延迟值
     */
    public long getDelayMs() {
        return delayMs;
    }

    public long getLastHeartbeatTime() {
        return lastHeartbeatTime;
    }

    /**
     * description: 获取毫米波雷达数据
     */
    public List<RadarWarningView.Item> getMillimeterRadars() {
        return millimeterRadars;
    }

    /**
     * description: 获取超声波雷达数据
     */
    public List<RadarWarningView.Item> getUltrasonicRadars() {
        return ultrasonicRadars;
    }

    /**
     * description: 获取剩余里程(固定值)
     */
    public double getRemainingMilleage() {
        double kmR = 60;

        return kmR;
    }

    /**
     * description: 解析BMS03指令
     */
    private void parseBms03() {
        // Any frame that fails a check returns early and leaves the values from the previous
        // successful parse untouched.
        String bms03 = this.bmsBean.getBMS03();
        if (bms03 == null || bms03.length() <= 0) {
            return;
        }
        bms03 = bms03.substring(1);//去掉首字符,用于分割
        // Each remaining token must be a two-digit hex byte. Integer.decode throws
        // NumberFormatException on anything else, and that exception leaves setBmsBean after
        // bmsBean has already been replaced.
        String[] splits = bms03.split(BMS_SPLIT);
        if (splits.length < 4) {
            return;
        }

        //字段校验:开始标识、通道号、帧序、结束标识、数据长度,不符则略过
        if (Integer.decode("0x" + splits[0]) != 0xdd
                || Integer.decode("0x" + splits[1]) != 0x03
                || Integer.decode("0x" + splits[2]) != 0x00
                || Integer.decode("0x" + splits[splits.length - 1]) != 0x77
                || Integer.decode("0x" + splits[3]) <= 0) {
            return;
        }
        if (splits.length <= 11) {
            return;
        }

        //电压
        String volStr = splits[4] + splits[5];
        // Two adjacent byte tokens form one big-endian value, e.g. tokens 13 and 88 decode as
        // 0x1388 = 5000, stored as 50000.
        this.nominalVoltage = Integer.decode("0x" + volStr) * 10;
        //剩余容量
        String balanceStr = splits[8] + splits[9];
        this.residualCapacity = Integer.decode("0x" + balanceStr) * 10;
        //额定容量
        String beltedStr = splits[10] + splits[11];
        this.nominalCapacity = Integer.decode("0x" + beltedStr) * 10;

        //温度
        final int TEMPERATURE_START_INDEX = 26;
        if (splits.length <= TEMPERATURE_START_INDEX) {
            return;
        }
        final int TEMPERATURE_TOTAL = Integer.decode("0x" + splits[TEMPERATURE_START_INDEX]);//温度点数量
        // The bound keeps the last pair index, 26 + 2 * count, inside the token array; e.g. 31
        // tokens allow at most (31 - 27) / 2 = 2 points.
        if (TEMPERATURE_TOTAL < 0
                || TEMPERATURE_TOTAL > (splits.length - TEMPERATURE_START_INDEX - 1) / 2) {
            return;
        }
        this.temperatures = new float[TEMPERATURE_TOTAL];
        for (int i = 0; i < TEMPERATURE_TOTAL; i++) {
            String tempStr = splits[TEMPERATURE_START_INDEX + i * 2 + 1] + splits[TEMPERATURE_START_INDEX + i * 2 + 2];
            int v = Integer.decode("0x" + tempStr);//温度值
            // Worked example: tokens 0B and A5 give 2981, and (2981 - 2731) / 10 = 25.0.
            temperatures[i] = (v - 2731) / 10f;//转换为摄氏度
        }
    }

    public synchronized void setBmsBean(CarBmsReadBean bmsBean) {
        if (null == bmsBean) return;
        // Replaced before parsing, so getBmsBean returns the new record even when parsing stops
        // early.
        this.bmsBean = bmsBean;
        //解析电池信息
        parseBms03();
    }

    public synchronized void setCarInfoBean(CarInfoReadBean carInfoBean) {
        // Unlike setBmsBean, a null bean is stored as given.
        this.carInfoBean = carInfoBean;
    }

    public void setDelayMs(long delayMs) {
        this.delayMs = delayMs;
    }

    public void setLastHeartbeatTime(long lastHeartbeatTime) {
        this.lastHeartbeatTime = lastHeartbeatTime;
    }

    public synchronized void setMillimeterRadars(List<RadarWarningView.Item> millimeterRadars) {
        // Copies the elements into the owned list instead of keeping the caller's list; a null
        // argument just empties it.
        this.millimeterRadars.clear();
        if (null != millimeterRadars) {
            this.millimeterRadars.addAll(millimeterRadars);
        }
    }

    public synchronized void setUltrasonicRadars(List<RadarWarningView.Item> ultrasonicRadars) {
        this.ultrasonicRadars.clear();
        if (null != ultrasonicRadars) {
            this.ultrasonicRadars.addAll(ultrasonicRadars);
        }
    }

    /**
     * description: 清空超声波数据
     */
    public synchronized void clearUltrasonicRadars() {
        if (null != this.ultrasonicRadars) {
            this.ultrasonicRadars.clear();
        }
    }

    /**
     * description: 清空毫米波数据
     */
    public synchronized void clearMillimeterRadars() {
        if (null != this.millimeterRadars) {
            this.millimeterRadars.clear();
        }
    }
}
