/*
 * Mainboard telemetry holding CPU temperature, CPU usage and memory usage as doubles. Each stays
 * 0.0 when never set, so a missing reading looks the same as a real zero.
 */
package com.alronor.android.driverless_car.iot.data.read;

import androidx.annotation.Keep;

/**
 * 主板上报数据
 */
@Keep
public class CarMainboardReadBean {
    public double cpu_thermal;
    public double cpu_used;
    public double mem_used;


    public double getCpu_thermal() {
        return cpu_thermal;
    }

    public double getCpu_used() {
        return cpu_used;
    }

    public double getMem_used() {
        return mem_used;
    }

    public void setCpu_thermal(double cpu_thermal) {
        this.cpu_thermal = cpu_thermal;
    }

    public void setCpu_used(double cpu_used) {
        this.cpu_used = cpu_used;
    }

    public void setMem_used(double mem_used) {
        this.mem_used = mem_used;
    }

}
