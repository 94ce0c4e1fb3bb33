package com.lorritor.module;

/** An OCR request: the signed header and the uploaded photo names (side 0 front, 1 back). */
public class OCRDriveBean {
    public HeaderBean header = new HeaderBean();
    public Body body = new Body();

    public static class Body {
        public Integer side;
        public String driving_licence_photo;
        public String driving_photo_get;
        public String vehicle_licence_photo;
        public String bank_card_photo;
    }
}
