package com.lorritor.module;

/** The upload answer: the name under which the server stored the image. */
public class SendFileResponse extends BaseResponse {
    public String filename;
}
