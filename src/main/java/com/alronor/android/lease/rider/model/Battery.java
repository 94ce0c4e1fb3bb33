/*
 * Battery record that Gson fills from server JSON and that is passed between Android components as
 * a Parcelable. Each @SerializedName pairs a primary key with an alternate, so two response shapes
 * (for example id versus batteryId) fill the same field. Getters normalise the raw data: null
 * strings become "", coordinate and signal strings are parsed to numbers with 0 for empty, and
 * status codes become display text. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order, including the instruction list.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

@Keep
public class Battery implements Parcelable {

    /**
     * On reading, Gson accepts either key, so {"batteryId": 7} and {"id": 7} both give id 7; on
     * writing, it always uses the value name, id.
     */
    @SerializedName(value = "id", alternate = "batteryId")
    public long id;
    @SerializedName(value = "number", alternate = "batterySn")
    public String number;
    @SerializedName(value = "name", alternate = "batteryName")
    public String name;
    @SerializedName(value = "imageUrl", alternate = "imgUrl")
    public String imageUrl;// 【电池图片】
    @SerializedName(value = "qrcode", alternate = "batteryQrCode")
    public String qrcode;
    public String brandName;
    public String modelName;
    /**
     * Kept as the raw string; getNorminalVoltage appends the unit.
     */
    @SerializedName(value = "norminalVoltage", alternate = "voltage")
    public String norminalVoltage;
    /**
     * Readings use a boxed Double, so a value absent from the JSON stays null instead of looking
     * like a real 0.
     */
    @SerializedName(value = "realVoltage", alternate = "batteryVoltage")
    public Double realVoltage;
    @SerializedName(value = "electricity", alternate = "batteryCurrent")
    public Double electricity;
    public int chargeStatus;// 电池充电状态 0 空闲中 1 充电中，2 放电中
    @SerializedName(value = "power", alternate = "batteryPower")
    public Double power;
    @SerializedName(value = "temperature", alternate = "batteryTemperature")
    public Double temperature;
    @SerializedName(value = "skuValue", alternate = "skuValues")
    public String skuValue;// 电池商品具体信息
    @SerializedName(value = "comboId", alternate = "packageId")
    public String comboId;
    public int num;
    @SerializedName(value = "status", alternate = "batteryStatus")
    public int status;// 电池状态(1-未启用，2-启用，3-试用，4-禁用 5-故障)
    @SerializedName(value = "rentStatus", alternate = "batteryViewStatus")
    public int rentStatus;// 电池租赁状态
    public int overdueStatus;// 是否逾期
    /**
     * Filled from either supportChange or isChange; isSupportChange turns it into a boolean.
     */
    @SerializedName(value = "supportChange", alternate = "isChange")
    public int supportChange;// 是否支持换电 0：否，1：是
    @SerializedName(value = "signal", alternate = "batterySign")
    public String signal;// 信号
    /**
     * Stored as strings exactly as received; getBatteryLat and getBatteryLng parse them on each
     * call.
     */
    public String batteryLat;// 【电池位置】
    public String batteryLng;
    public String batteryAddress;// 【地址】
    /**
     * A boxed Integer, unlike the other status ints, so callers must null-check before unboxing.
     */
    @SerializedName(value = "onlineStatus", alternate = "onlineState")
    public Integer onlineStatus;
    /**
     * A primitive long, so a missing timestamp reads as 0.
     */
    @SerializedName(value = "lastCommunicationTime", alternate = "messageTimestamp")
    public long lastCommunicationTime;
    public long storeId;// 店铺id
    public long storeInsId;
    /**
     * Store coordinates get the same string-then-parse handling as the battery coordinates.
     */
    @SerializedName(value = "storeLat", alternate = "lat")
    public String storeLat;// 【门店位置】
    @SerializedName(value = "storeLng", alternate = "lng")
    public String storeLng;
    @SerializedName(value = "storePhone", alternate = "linkPhone")
    public String storePhone;
    @SerializedName(value = "storeAddress", alternate = "address")
    public String storeAddress;// 【门店地址】
    @SerializedName(value = "storeBusinessHourBegin", alternate = "startAt")
    public String storeBusinessHourBegin;// 【开始营业时间】
    @SerializedName(value = "storeBusinessHourEnd", alternate = "endAt")
    public String storeBusinessHourEnd;// 【结束营业时间】
    public long serviceOrderId;// 【服务订单ID】
    /**
     * Nested list parcelled with BatteryInstruction.CREATOR; it may be null when the JSON has no
     * list.
     */
    public List<BatteryInstruction> instructList;

    /**
     * Sets only imageUrl; every other field keeps its Java default of 0 or null.
     */
    public Battery(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel carries no field
     * names, so adding, removing or reordering a field on one side only shifts every later read
     * onto the wrong value.
     */
    public Battery(Parcel in) {
        id = in.readLong();
        number = in.readString();
        name = in.readString();
        imageUrl = in.readString();
        qrcode = in.readString();
        brandName = in.readString();
        modelName = in.readString();
        norminalVoltage = in.readString();
        // readValue pairs with writeValue and returns null when null was written, which keeps the
        // nullable readings distinct from 0.
        realVoltage = (Double) in.readValue(Double.class.getClassLoader());
        electricity = (Double) in.readValue(Double.class.getClassLoader());
        chargeStatus = in.readInt();
        power = (Double) in.readValue(Double.class.getClassLoader());
        temperature = (Double) in.readValue(Double.class.getClassLoader());
        skuValue = in.readString();
        comboId = in.readString();
        num = in.readInt();
        status = in.readInt();
        rentStatus = in.readInt();
        overdueStatus = in.readInt();
        supportChange = in.readInt();
        signal = in.readString();
        batteryLat = in.readString();
        batteryLng = in.readString();
        batteryAddress = in.readString();
        onlineStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        lastCommunicationTime = in.readLong();
        storeId = in.readLong();
        storeInsId = in.readLong();
        storeLat = in.readString();
        storeLng = in.readString();
        storePhone = in.readString();
        storeAddress = in.readString();
        storeBusinessHourBegin = in.readString();
        storeBusinessHourEnd = in.readString();
        serviceOrderId = in.readLong();
        // Reads the list written by writeTypedList; a null list comes back as null rather than
        // empty.
        instructList = in.createTypedArrayList(BatteryInstruction.CREATOR);
    }

    public String getBatteryAddress() {
        return batteryAddress;
    }

    /**
     * Null or empty gives 0; otherwise the text is parsed, so "31.2" gives 31.2 and a non-numeric
     * string throws NumberFormatException.
     */
    public double getBatteryLat() {
        return StringUtils.isEmpty(batteryLat) ? 0 : Double.parseDouble(batteryLat);
    }

    public double getBatteryLng() {
        return StringUtils.isEmpty(batteryLng) ? 0 : Double.parseDouble(batteryLng);
    }

    /**
     * StringUtils.defaultString turns null into "", so views can display the result without a null
     * check. The other String getters that use it behave the same way.
     */
    public String getBrandName() {
        return StringUtils.defaultString(brandName);
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    /**
     * Maps the code to display text; any value other than 1 or 2, including unknown ones, falls
     * through to the idle text.
     */
    public String getChargeStatusStr() {
            /*
            电池充电状态（0空闲中，1充电中，2放电中）
             */
        switch (chargeStatus) {
            case 1:
                return "充电中";
            case 2:
                return "放电中";
            case 0:
            default:
                return "空闲中";
        }
    }

    public String getComboId() {
        return comboId;
    }

    /**
     * May return null; unboxing the result to double on the caller's side would throw
     * NullPointerException.
     */
    public Double getElectricity() {
        return electricity;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return StringUtils.defaultString(imageUrl);
    }

    public List<BatteryInstruction> getInstructList() {
        return instructList;
    }

    public long getLastCommunicationTime() {
        return lastCommunicationTime;
    }

    public String getModelName() {
        return StringUtils.defaultString(modelName);
    }

    public String getName() {
        return StringUtils.defaultString(name);
    }

    public String getNorminalVoltage() {
        // Substitutes "0" only for null, then appends V: "48" gives "48V", null gives "0V", and an
        // empty string gives just "V".
        return StringUtils.defaultString(norminalVoltage, "0") + "V";
    }

    public int getNum() {
        return num;
    }

    public String getNumber() {
        return StringUtils.defaultString(number);
    }

    public Integer getOnlineStatus() {
        return onlineStatus;
    }

    public int getOverdueStatus() {
        return overdueStatus;
    }

    public Double getPower() {
        return power;
    }

    public String getQrcode() {
        return StringUtils.defaultString(qrcode);
    }

    public Double getRealVoltage() {
        return realVoltage;
    }

    public int getRentStatus() {
        return rentStatus;
    }

    public long getServiceOrderId() {
        return serviceOrderId;
    }

    /**
     * Returns 0 for null or empty; otherwise it parses the whole string as an int, so "3" gives 3
     * and "3.5" throws NumberFormatException.
     */
    public int getSignal() {
        return StringUtils.isEmpty(signal) ? 0 : Integer.parseInt(signal);
    }

    public String getSkuValue() {
        return StringUtils.defaultString(skuValue);
    }

    public int getStatus() {
        return status;
    }

    /**
     * Codes outside 1 to 5 return the empty string rather than a default label.
     */
    public String getStatusStr() {
            /*
            电池状态（1未启用，2启用中，3试用中，4禁用，5故障）
             */
        String statusStr = "";
        switch (status) {
            case 1:
                statusStr = "未启用";
                break;
            case 2:
                statusStr = "启用中";
                break;
            case 3:
                statusStr = "试用中";
                break;
            case 4:
                statusStr = "禁用";
                break;
            case 5:
                statusStr = "故障";
                break;
        }
        return statusStr;
    }

    public String getStoreAddress() {
        return StringUtils.defaultString(storeAddress);
    }

    public String getStoreBusinessHourBegin() {
        return StringUtils.defaultString(storeBusinessHourBegin);
    }

    public String getStoreBusinessHourEnd() {
        return StringUtils.defaultString(storeBusinessHourEnd);
    }

    public long getStoreId() {
        return storeId;
    }

    public long getStoreInsId() {
        return storeInsId;
    }

    /**
     * Same rule as getBatteryLat, applied to the store's latitude.
     */
    public double getStoreLat() {
        return StringUtils.isEmpty(storeLat) ? 0 : Double.parseDouble(storeLat);
    }

    public double getStoreLng() {
        return StringUtils.isEmpty(storeLng) ? 0 : Double.parseDouble(storeLng);
    }

    public String getStorePhone() {
        return StringUtils.defaultString(storePhone);
    }

    public int getSupportChange() {
        return supportChange;
    }

    public Double getTemperature() {
        return temperature;
    }

    /**
     * True only for 1; discharging (2) and idle (0) both count as not charging.
     */
    public boolean isCharging() {
        return chargeStatus == 1;
    }

    /**
     * Only 1 counts as supported; 0 and any other value mean not supported.
     */
    public boolean isSupportChange() {
        return supportChange == 1;
    }

    public void setBatteryAddress(String batteryAddress) {
        this.batteryAddress = batteryAddress;
    }

    /**
     * Takes the raw string, which is parsed only when read through the getter, so a malformed
     * value fails later rather than here.
     */
    public void setBatteryLat(String batteryLat) {
        this.batteryLat = batteryLat;
    }

    public void setBatteryLng(String batteryLng) {
        this.batteryLng = batteryLng;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setElectricity(Double electricity) {
        this.electricity = electricity;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInstructList(List<BatteryInstruction> instructList) {
        this.instructList = instructList;
    }

    public void setLastCommunicationTime(long lastCommunicationTime) {
        this.lastCommunicationTime = lastCommunicationTime;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNorminalVoltage(String norminalVoltage) {
        this.norminalVoltage = norminalVoltage;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOverdueStatus(int overdueStatus) {
        this.overdueStatus = overdueStatus;
    }

    public void setPower(Double power) {
        this.power = power;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setRealVoltage(Double realVoltage) {
        this.realVoltage = realVoltage;
    }

    public void setRentStatus(int rentStatus) {
        this.rentStatus = rentStatus;
    }

    public void setServiceOrderId(long serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    /**
     * Stored as given; getSignal parses it on read, so a non-integer string only fails when it is
     * read.
     */
    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreBusinessHourBegin(String storeBusinessHourBegin) {
        this.storeBusinessHourBegin = storeBusinessHourBegin;
    }

    public void setStoreBusinessHourEnd(String storeBusinessHourEnd) {
        this.storeBusinessHourEnd = storeBusinessHourEnd;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreInsId(long storeInsId) {
        this.storeInsId = storeInsId;
    }

    public void setStoreLat(String storeLat) {
        this.storeLat = storeLat;
    }

    public void setStoreLng(String storeLng) {
        this.storeLng = storeLng;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public void setSupportChange(int supportChange) {
        this.supportChange = supportChange;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; the field must be public, static and
     * named CREATOR.
     */
    public static final Creator<Battery> CREATOR = new Creator<Battery>() {
        @Override
        public Battery createFromParcel(Parcel in) {
            return new Battery(in);
        }

        @Override
        public Battery[] newArray(int size) {
            // Returns an array of the given size with every element null, as the Parcelable
            // contract expects.
            return new Battery[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order defines the format the Parcel constructor reads back, so the two must
        // change together.
        parcel.writeLong(id);
        parcel.writeString(number);
        parcel.writeString(name);
        parcel.writeString(imageUrl);
        parcel.writeString(qrcode);
        parcel.writeString(brandName);
        parcel.writeString(modelName);
        parcel.writeString(norminalVoltage);
        // writeValue is used for the boxed fields so that null survives the round trip;
        // writeDouble would unbox a null and throw.
        parcel.writeValue(realVoltage);
        parcel.writeValue(electricity);
        parcel.writeInt(chargeStatus);
        parcel.writeValue(power);
        parcel.writeValue(temperature);
        parcel.writeString(skuValue);
        parcel.writeString(comboId);
        parcel.writeInt(num);
        parcel.writeInt(status);
        parcel.writeInt(rentStatus);
        parcel.writeInt(overdueStatus);
        parcel.writeInt(supportChange);
        parcel.writeString(signal);
        parcel.writeString(batteryLat);
        parcel.writeString(batteryLng);
        parcel.writeString(batteryAddress);
        parcel.writeValue(onlineStatus);
        parcel.writeLong(lastCommunicationTime);
        parcel.writeLong(storeId);
        parcel.writeLong(storeInsId);
        parcel.writeString(storeLat);
        parcel.writeString(storeLng);
        parcel.writeString(storePhone);
        parcel.writeString(storeAddress);
        parcel.writeString(storeBusinessHourBegin);
        parcel.writeString(storeBusinessHourEnd);
        parcel.writeLong(serviceOrderId);
        // writeTypedList writes a null list as a marker that createTypedArrayList reads back as
        // null.
        parcel.writeTypedList(instructList);
    }

}
