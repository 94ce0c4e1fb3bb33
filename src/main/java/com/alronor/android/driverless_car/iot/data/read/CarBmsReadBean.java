/*
 * Holds battery-management and board telemetry read from the car. @Keep stops code shrinking from
 * renaming or removing these fields, whose names act as the data keys. The BMS values stay raw
 * strings while the board metrics are doubles.
 */
package com.alronor.android.driverless_car.iot.data.read;

import androidx.annotation.Keep;

@Keep
public class CarBmsReadBean {
    /**
     * BMS03 to BMS05 are not parsed here, and callers must interpret the raw text themselves.
     */
    public String BMS03;
    public String BMS04;
    public String BMS05;
    /**
     * Same names and types as the three fields of CarMainboardReadBean.
     */
    public double cpu_thermal;
    public double cpu_used;
    public double mem_used;

    // 电锁的状态 1开锁 0 闭锁
    public int lockstate;

    public String getBMS03() {
        return BMS03;
    }

    public String getBMS04() {
        return BMS04;
    }

    public String getBMS05() {
        return BMS05;
    }

    public double getCpu_thermal() {
        return cpu_thermal;
    }

    public double getCpu_used() {
        return cpu_used;
    }

    /**
     * Returns 0, the locked value, when lockstate was never set, so a missing reading cannot be
     * told apart from a real locked state.
     */
    public int getLockstate() {
        return lockstate;
    }

    public double getMem_used() {
        return mem_used;
    }

    public void setBMS03(String BMS03) {
        this.BMS03 = BMS03;
    }

    public void setBMS04(String BMS04) {
        this.BMS04 = BMS04;
    }

    public void setBMS05(String BMS05) {
        this.BMS05 = BMS05;
    }

    public void setCpu_thermal(double cpu_thermal) {
        this.cpu_thermal = cpu_thermal;
    }

    public void setCpu_used(double cpu_used) {
        this.cpu_used = cpu_used;
    }

    public void setLockstate(int lockstate) {
        this.lockstate = lockstate;
    }

    public void setMem_used(double mem_used) {
        this.mem_used = mem_used;
    }

}
