/*
 * Models a store with contact details, location, opening hours, counts and a list of StoreType
 * entries. Gson can fill it from JSON under alternate key spellings, and Android can pass it
 * between components as a Parcelable. String getters return an empty string for null. Latitude and
 * longitude are kept as text and are parsed to doubles only when getLatitude, getLongitude or
 * getLatLng is called. The is...Type methods answer whether the types list holds a given numeric
 * code, and the parcel methods move all eighteen fields in one shared order.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

@Keep
public class Store implements Parcelable {

    /**
     * id also accepts the storeId key; when neither key is present it stays 0.
     */
    @SerializedName(alternate = {"storeId"}, value = "id")
    public long id;
    public long storeInsId;
    @SerializedName(
            alternate = {"storeName"},
            value = "name"
    )
    public String name;
    @SerializedName(
            alternate = {"imgUrl"},
            value = "imageUrl"
    )
    public String imageUrl;
    @SerializedName(
            alternate = {"storeAddress"},
            value = "address"
    )
    public String address;
    @SerializedName(
            alternate = {"linkMan"},
            value = "contactName"
    )
    public String contactName;
    @SerializedName(
            alternate = {"phone"},
            value = "mobile"
    )
    public String mobile;
    @SerializedName(
            alternate = {"lat"},
            value = "latitude"
    )
    public String latitude;
    /**
     * Two alternate keys are accepted, so JSON with longitude, lng or long all fill this field.
     */
    @SerializedName(
            alternate = {"lng", "long"},
            value = "longitude"
    )
    public String longitude;
    public String businessScope;
    @SerializedName(alternate = {"bussinessHours"}, value = "businessHours")
    public String businessHours;
    @SerializedName(
            alternate = {"startAt"},
            value = "businessHourStart"
    )
    public String businessHourStart;
    @SerializedName(
            alternate = {"endAt"},
            value = "businessHourEnd"
    )
    public String businessHourEnd;
    /**
     * May be null when the JSON omits it; getTypes returns it as it is, while the is...Type checks
     * treat null as holding no types.
     */
    @SerializedName(
            alternate = {"attributeList"},
            value = "types"
    )
    public List<StoreType> types;
    @SerializedName(
            alternate = {"vehicleCountNum"},
            value = "vehicleNumber"
    )
    public int vehicleNumber;
    /**
     * The count fields default to 0 when the JSON has none of their keys; this one reads from
     * chargeCountNum in the alternate spelling.
     */
    @SerializedName(
            alternate = {"chargeCountNum"},
            value = "changeBatteryNumber"
    )
    public int changeBatteryNumber;
    @SerializedName(
            alternate = {"repairCountNum"},
            value = "repairNumber"
    )
    public int repairNumber;
    @SerializedName(
            alternate = {"batteryCountNum"},
            value = "batteryNumber"
    )
    public int batteryNumber;

    /**
     * Rebuilds stores through the Parcel constructor when a parcel is unmarshalled.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {

        public Store createFromParcel(Parcel parcel) {
            return new Store(parcel);
        }

        public Store[] newArray(int i) {
            return new Store[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    public Store() {

    }

    /**
     * nextInt(10000) times 0.000001f adds at most about 0.01 degrees, so each mock lands in
     * latitude 30.18 to 30.19 and longitude 120.18 to 120.19; for example, a draw of 5000 gives
     * roughly 30.185. The offset is a float, so the stored string can carry float rounding digits.
     * Counts, id and types stay at their defaults.
     */
    public static Store mock() {
        Store store = new Store();
        store.setName("示例维修店");
        store.setImageUrl("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2823258720,1101257943&fm=27&gp=0.jpg");
        store.setAddress("示例市示例区示例路1号");
        store.setMobile("13000000000");
        store.setLatitude(String.valueOf(30.18 + new Random().nextInt(10000) * 0.000001f));
        store.setLongitude(String.valueOf(120.18 + new Random().nextInt(10000) * 0.000001f));
        store.setBusinessScope("联保、租赁");
        store.setBusinessHours("08:00-21:00");
        return store;
    }

    public int getBatteryNumber() {
        return batteryNumber;
    }

    public int getChangeBatteryNumber() {
        return changeBatteryNumber;
    }

    public long getId() {
        return id;
    }

    public int getRepairNumber() {
        return repairNumber;
    }

    public long getStoreInsId() {
        return storeInsId;
    }

    /**
     * Unlike the string getters it does not replace null, so callers must check before iterating.
     */
    public List<StoreType> getTypes() {
        return types;
    }

    public int getVehicleNumber() {
        return vehicleNumber;
    }

    public String getAddress() {
        return StringUtils.defaultString(address);
    }

    public String getBusinessHourEnd() {
        return StringUtils.defaultString(businessHourEnd);
    }

    public String getBusinessHourStart() {
        return StringUtils.defaultString(businessHourStart);
    }

    /**
     * businessHours is a single text field, independent of businessHourStart and businessHourEnd;
     * nothing here derives one from the others.
     */
    public String getBusinessHours() {
        return StringUtils.defaultString(businessHours);
    }

    public String getBusinessScope() {
        return StringUtils.defaultString(businessScope);
    }

    public String getContactName() {
        return StringUtils.defaultString(contactName);
    }

    public String getImageUrl() {
        return StringUtils.defaultString(imageUrl);
    }

    /**
     * Parses both strings on every call. A null or empty coordinate becomes 0.0, and text that is
     * not a number makes Double.parseDouble throw NumberFormatException.
     */
    public LatLng getLatLng() {
        return new LatLng(getLatitude(), getLongitude());
    }

    // The CharSequence overload is the empty check
    public double getLatitude() {
        return StringUtils.isEmpty(latitude) ? 0.0D : Double.parseDouble(latitude);
    }

    public double getLongitude() {
        return StringUtils.isEmpty(longitude) ? 0.0D : Double.parseDouble(longitude);
    }

    public String getMobile() {
        return StringUtils.defaultString(mobile);
    }

    public String getName() {
        return StringUtils.defaultString(name);
    }

    /**
     * Scans the types list for an entry with code 3 and returns on the first match, so duplicates
     * make no difference. A null list or no match gives false. The three checks below work the
     * same way with codes 8, 1 and 2.
     */
    public boolean isBatteryChargingType() {
        if (this.types != null) {
            for (StoreType storeType : types) {
                if (storeType.getType() == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * StoreType.getIconDrawableResId has no branch for code 8 and returns 0 for it.
     */
    public boolean isBatteryRentType() {
        if (this.types != null) {
            for (StoreType storeType : types) {
                if (storeType.getType() == 8) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isRepairType() {
        if (this.types != null) {
            for (StoreType storeType : types) {
                if (storeType.getType() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isVehicleType() {
        if (this.types != null) {
            for (StoreType storeType : types) {
                if (storeType.getType() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBatteryNumber(int batteryNumber) {
        this.batteryNumber = batteryNumber;
    }

    public void setBusinessHourEnd(String businessHourEnd) {
        this.businessHourEnd = businessHourEnd;
    }

    public void setBusinessHourStart(String businessHourStart) {
        this.businessHourStart = businessHourStart;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setChangeBatteryNumber(int changeBatteryNumber) {
        this.changeBatteryNumber = changeBatteryNumber;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepairNumber(int repairNumber) {
        this.repairNumber = repairNumber;
    }

    public void setStoreInsId(long storeInsId) {
        this.storeInsId = storeInsId;
    }

    /**
     * Stores the list reference as given, null included; the is...Type checks read it directly.
     */
    public void setTypes(List<StoreType> types) {
        this.types = types;
    }

    public void setVehicleNumber(int vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    /**
     * The field order here is the wire format and must match the Parcel constructor exactly.
     * writeTypedList writes a -1 length for a null list, and each StoreType writes itself through
     * its own writeToParcel.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        parcel.writeLong(this.storeInsId);
        parcel.writeString(this.name);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.address);
        parcel.writeString(this.contactName);
        parcel.writeString(this.mobile);
        parcel.writeString(this.latitude);
        parcel.writeString(this.longitude);
        parcel.writeString(this.businessScope);
        parcel.writeString(this.businessHours);
        parcel.writeString(this.businessHourStart);
        parcel.writeString(this.businessHourEnd);
        parcel.writeTypedList(this.types);
        parcel.writeInt(this.vehicleNumber);
        parcel.writeInt(this.changeBatteryNumber);
        parcel.writeInt(this.repairNumber);
        parcel.writeInt(this.batteryNumber);
    }

    public Store(Parcel parcel) {
        // Reads in exactly the order writeToParcel wrote; a mismatch in any slot shifts every
        // later read.
        this.id = parcel.readLong();
        this.storeInsId = parcel.readLong();
        this.name = parcel.readString();
        this.imageUrl = parcel.readString();
        this.address = parcel.readString();
        this.contactName = parcel.readString();
        this.mobile = parcel.readString();
        this.latitude = parcel.readString();
        this.longitude = parcel.readString();
        this.businessScope = parcel.readString();
        this.businessHours = parcel.readString();
        this.businessHourStart = parcel.readString();
        this.businessHourEnd = parcel.readString();
        // createTypedArrayList returns null when -1 was written, so a null types list comes back
        // as null. Otherwise it rebuilds each entry through StoreType.CREATOR.
        this.types = parcel.createTypedArrayList(StoreType.CREATOR);
        this.vehicleNumber = parcel.readInt();
        this.changeBatteryNumber = parcel.readInt();
        this.repairNumber = parcel.readInt();
        this.batteryNumber = parcel.readInt();
    }
}
