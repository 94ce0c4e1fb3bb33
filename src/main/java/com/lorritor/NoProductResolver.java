package com.lorritor;

/** The product number a request is billed under: the SDK's products are numbered by their transcode. */
public class NoProductResolver {
    public static String resolve(String transcode) {
        return transcode == null ? "" : transcode;
    }
}
