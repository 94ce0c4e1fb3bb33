/*
 * Holds one fileURI string, read from the JSON key of the same name.
 */
package com.alronor.android.lease.rider.http.services.lease.response;

public class UploadFileResp {

    public String fileURI;

    public String getFileURI() {
        return fileURI;
    }

    public void setFileURI(String fileURI) {
        this.fileURI = fileURI;
    }
}
