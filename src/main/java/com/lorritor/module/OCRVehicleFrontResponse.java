/*
 * Carries eleven String values as a mutable bean with no superclass besides Object; public fields,
 * setters, getters and toString all act on the same state without checks. Nothing requires any
 * field to be set, so each getter may return null until a value is written.
 */
package com.lorritor.module;

/**
 * Function:行驶证正面返回参数使用类
 */
public class OCRVehicleFrontResponse {

    public String owner;
    public String address;
    public String engine_no;
    /**
     * issue_date and register_date are both raw text; no date parsing or ordering check is done,
     * so a caller must convert them before comparing.
     */
    public String issue_date;
    public String plate_no;
    /**
     * vehicle_type and vehicle are distinct fields with distinct accessors; writing one does not
     * change the other.
     */
    public String vehicle_type;
    public String model;
    /**
     * vin is stored exactly as given, with no length or character check.
     */
    public String vin;
    public String register_date;
    public String vehicle;
    /**
     * The photo value is an opaque string that this class never decodes.
     */
    public String vehicle_front_photo;

    public String getAddress() {
        return address;
    }

    public String getEngine_no() {
        return engine_no;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public String getModel() {
        return model;
    }

    public String getOwner() {
        return owner;
    }

    public String getPlate_no() {
        return plate_no;
    }

    public String getRegister_date() {
        return register_date;
    }

    public String getVehicle() {
        return vehicle;
    }

    public String getVehicle_front_photo() {
        return vehicle_front_photo;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public String getVin() {
        return vin;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEngine_no(String engine_no) {
        this.engine_no = engine_no;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPlate_no(String plate_no) {
        this.plate_no = plate_no;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicle_front_photo(String vehicle_front_photo) {
        this.vehicle_front_photo = vehicle_front_photo;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        // Fields print in declaration order inside single quotes, so an untouched instance yields
        // owner='null', address='null' and so on.
        return "OCRVehicleFrontResponse{" +
                "owner='" + owner + '\'' +
                ", address='" + address + '\'' +
                ", engine_no='" + engine_no + '\'' +
                ", issue_date='" + issue_date + '\'' +
                ", plate_no='" + plate_no + '\'' +
                ", vehicle_type='" + vehicle_type + '\'' +
                ", model='" + model + '\'' +
                ", vin='" + vin + '\'' +
                ", register_date='" + register_date + '\'' +
                ", vehicle='" + vehicle + '\'' +
                ", vehicle_front_photo='" + vehicle_front_photo + '\'' +
                '}';
    }
}
