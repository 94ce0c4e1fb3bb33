/*
 * Carries twelve String values as a mutable bean; public fields, setters, getters and toString all
 * share the same state with no checks. Unlike the OCRDrive response classes, it extends no other
 * type, so it carries only these fields. It has no annotations, so a reflective mapper such as
 * Gson under default naming would match JSON keys to these exact field names.
 */
package com.lorritor.module;

/**
 * Function:行驶证背面返回参数使用类
 */
public class OCRVehicleBackResponse {

    public String note;
    /**
     * Mass, weight, size and capacity values are held as text, so their units and numbers are
     * neither parsed nor validated; a caller doing arithmetic must convert them and handle null or
     * non-numeric input.
     */
    public String traction_mass;
    public String kerb_weight;
    public String size;
    /**
     * plate_no and file_no also appear in other response classes, but each instance holds its own
     * copy and nothing here links them.
     */
    public String plate_no;
    public String approved_passengers_capacity;
    public String inspection_record;
    public String total_mass;
    public String file_no;
    public String barcode;
    public String ratified_load_capacity;
    /**
     * The photo value is kept as an opaque string and never inspected here.
     */
    public String vehicle_back_photo;

    public String getApproved_passengers_capacity() {
        return approved_passengers_capacity;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getFile_no() {
        return file_no;
    }

    public String getInspection_record() {
        return inspection_record;
    }

    public String getKerb_weight() {
        return kerb_weight;
    }

    public String getNote() {
        return note;
    }

    public String getPlate_no() {
        return plate_no;
    }

    public String getRatified_load_capacity() {
        return ratified_load_capacity;
    }

    public String getSize() {
        return size;
    }

    public String getTotal_mass() {
        return total_mass;
    }

    public String getTraction_mass() {
        return traction_mass;
    }

    public String getVehicle_back_photo() {
        return vehicle_back_photo;
    }

    public void setApproved_passengers_capacity(String approved_passengers_capacity) {
        this.approved_passengers_capacity = approved_passengers_capacity;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setFile_no(String file_no) {
        this.file_no = file_no;
    }

    public void setInspection_record(String inspection_record) {
        this.inspection_record = inspection_record;
    }

    public void setKerb_weight(String kerb_weight) {
        this.kerb_weight = kerb_weight;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPlate_no(String plate_no) {
        this.plate_no = plate_no;
    }

    public void setRatified_load_capacity(String ratified_load_capacity) {
        this.ratified_load_capacity = ratified_load_capacity;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTotal_mass(String total_mass) {
        this.total_mass = total_mass;
    }

    public void setTraction_mass(String traction_mass) {
        this.traction_mass = traction_mass;
    }

    public void setVehicle_back_photo(String vehicle_back_photo) {
        this.vehicle_back_photo = vehicle_back_photo;
    }

    @Override
    public String toString() {
        // Every field appears in declaration order, each wrapped in single quotes; a null field
        // prints as note='null', so an unset value reads the same as the literal text null.
        return "OCRVehicleBackResponse{" +
                "note='" + note + '\'' +
                ", traction_mass='" + traction_mass + '\'' +
                ", kerb_weight='" + kerb_weight + '\'' +
                ", size='" + size + '\'' +
                ", plate_no='" + plate_no + '\'' +
                ", approved_passengers_capacity='" + approved_passengers_capacity + '\'' +
                ", inspection_record='" + inspection_record + '\'' +
                ", total_mass='" + total_mass + '\'' +
                ", file_no='" + file_no + '\'' +
                ", barcode='" + barcode + '\'' +
                ", ratified_load_capacity='" + ratified_load_capacity + '\'' +
                ", vehicle_back_photo='" + vehicle_back_photo + '\'' +
                '}';
    }
}
