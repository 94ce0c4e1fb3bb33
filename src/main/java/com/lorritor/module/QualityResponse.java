/*
 * Holds eight String values as a mutable bean extending BaseResponse, readable and writable
 * through public fields or get and set methods with no checks. It declares no toString, so its
 * text form is whatever it inherits.
 */
package com.lorritor.module;

public class QualityResponse extends BaseResponse {

    /**
     * 不完整
     */
    public String incomplete;
    /**
     * 模糊
     */
    public String blurry;
    /**
     * 遮挡
     */
    public String occluded;
    /**
     * Like the other flags, side is kept as text and not parsed; the values it may take are not
     * defined here.
     */
    public String side;
    /**
     * 清晰
     */
    public String normal;
    /**
     * 光照过亮
     */
    public String high_light;
    /**
     * 光照过暗
     */
    public String dim_light;
    /**
     * The photo value is an opaque string, stored and returned unchanged.
     */
    public String idcard_photo;

    /**
     * The setters and getters are listed in a different order from the fields, but each one pairs
     * with the field of its own name.
     */
    public void setBlurry(String blurry) {
        this.blurry = blurry;
    }

    public void setDim_light(String dim_light) {
        this.dim_light = dim_light;
    }

    public void setHigh_light(String high_light) {
        this.high_light = high_light;
    }

    public void setIdcard_photo(String idcard_photo) {
        this.idcard_photo = idcard_photo;
    }

    public void setIncomplete(String incomplete) {
        this.incomplete = incomplete;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public void setOccluded(String occluded) {
        this.occluded = occluded;
    }

    public String getSide() {
        return side;
    }

    public String getOccluded() {
        return occluded;
    }

    public String getBlurry() {
        return blurry;
    }

    public String getDim_light() {
        return dim_light;
    }

    public String getHigh_light() {
        return high_light;
    }

    public String getIdcard_photo() {
        return idcard_photo;
    }

    public String getIncomplete() {
        return incomplete;
    }

    public String getNormal() {
        return normal;
    }
}
