/*
 * Parses one NMEA $GPRMC sentence into a CarGps holding position in decimal degrees, speed in km/h
 * and heading. parseGPRMC splits the comma-separated fields and converts both coordinates through
 * ddmmToDegrees. It then prints the result, and main feeds it a fixed sample.
 */
package com.alronor.android.driverless_car.model;

import androidx.annotation.Keep;

@Keep
public class CarGps {

  public Double lat;
  public Double lng;
  public Float speed;
  public Float direction;
  public String NS;
  public String EW;
  public Long updateTime;

  /**
   * Returns null for null input or for text not starting with "$GPRMC". If field 2 is anything but
   * "A", it returns a CarGps whose fields are all null. updateTime is never set here. An empty
   * numeric field makes parseFloat or parseDouble throw NumberFormatException.
   */
  public static CarGps parseGPRMC(String source) {
    if (source == null) return null;
    if (!source.startsWith("$GPRMC")) {
      return null;
    }

    CarGps carGps = new CarGps();
    String[] arr = source.split(",");
    if (arr[2] != null && arr[2].equals("A")) {
      // 数据有效

      // 纬度
      if (arr[3] != null) {
        // Converts degrees and minutes to decimal degrees. The sample's 4546.40891 becomes about
        // 45.7734818, and for longitude 12639.65641 becomes about 126.6609402.
        carGps.setLat(ddmmToDegrees(arr[3]));
      }

      // 北纬、南纬
      carGps.setNS(arr[4]);

      // 经度
      if (arr[5] != null) {
        carGps.setLng(ddmmToDegrees(arr[5]));
      }

      // 东经、西经
      carGps.setEW(arr[6]);

      // 速度节转换成千米每小时，乘以1.852
      if (arr[7] != null) {
        // For the sample, 1.045 × 1.852 gives about 1.935.
        carGps.setSpeed(Float.parseFloat(arr[7]) * 1.852f);
      }

      // 方向角
      if (arr[8] != null) {
        carGps.setDirection(Float.parseFloat(arr[8]));
      }
    }

    System.out.println(carGps.toString());

    return carGps;
  }

  public static void main(String[] args) {
    String sample = "$GPRMC,080655.00,A,4546.40891,N,12639.65641,E,1.045,328.42,170809,,,A*60";
    parseGPRMC(sample);
  }

  /**
   * Splits ddmm.mmmm into whole degrees and minutes. For example, 3015.5 / 100 floors to 30,
   * leaving 15.5 minutes, so the result is 30 + 15.5 / 60 ≈ 30.2583. The letters at index 4 and 6
   * are stored separately and do not change the sign.
   */
  private static double ddmmToDegrees(String value) {
    double raw = Double.parseDouble(value);
    double degrees = Math.floor(raw / 100);
    return degrees + (raw - degrees * 100) / 60;
  }

  @Override
  public String toString() {
    return "CarGps{" +
        "lat=" + lat +
        ", lng=" + lng +
        ", speed=" + speed +
        ", direction=" + direction +
        ", NS='" + NS + '\'' +
        ", EW='" + EW + '\'' +
        ", updateTime=" + updateTime +
        '}';
  }

  public Float getDirection() {
    return this.direction;
  }

  public String getEW() {
    return this.EW;
  }

  public Double getLat() {
    return this.lat;
  }

  public Double getLng() {
    return this.lng;
  }

  public String getNS() {
    return this.NS;
  }

  public Float getSpeed() {
    return this.speed;
  }

  public Long getUpdateTime() {
    return this.updateTime;
  }

  public void setDirection(Float direction) {
    this.direction = direction;
  }

  public void setEW(String EW) {
    this.EW = EW;
  }

  public void setLat(Double lat) {
    this.lat = lat;
  }

  public void setLng(Double lng) {
    this.lng = lng;
  }

  public void setNS(String NS) {
    this.NS = NS;
  }

  public void setSpeed(Float speed) {
    this.speed = speed;
  }

  public void setUpdateTime(Long updateTime) {
    this.updateTime = updateTime;
  }
}
