/*
 * Holds the service base URLs, endpoint path names, transaction code strings and mode names shared
 * across the SDK, plus two helpers that turn a path into a full request URL. getRequestUrl starts
 * from SERVER_URL and adds "sdk/" unless the path begins with "api/". It then appends the platform
 * suffix and puts AuthBuilder.AUTH_KEY into its %s slot. getOCRRequestUrl fills the path and the
 * same key into the OCR_SERVER_URL template. DeviceUtil calls both helpers when it builds
 * requests. SERVER_URL and OCR_SERVER_URL are non-final, so reassigning either one changes every
 * URL built afterwards.
 */
package com.lorritor.util;

import com.lorritor.api.AuthBuilder;

public class Constants {
    public static final String DEBUG_OUT_URL = "https://api.example/front/4.0/";

    /**
     * DeviceUtil's request builders send this as the ver_sdk field; it is non-final, so a
     * reassignment shows up in every later request.
     */
    public static String VER_SDK = "V4.0.LL190912.20200109";

    /**
     * Format string with two %s slots, which getOCRRequestUrl fills in order: first the OCR path,
     * then AuthBuilder.AUTH_KEY.
     */
    public static final String OCR_RELEASE_URL = "https://api.example/front/1.0/ocr-sdk/%s/platform/android/pub_key/%s";
    /**
     * Non-final template used by getOCRRequestUrl; any replacement must keep the same two %s slots
     * in the same order.
     */
    public static String OCR_SERVER_URL = OCR_RELEASE_URL;
    /**
     * Base for getRequestUrl; the next segment is appended directly, so the value needs its
     * trailing slash.
     */
    public static String SERVER_URL = "https://api.example/front/4.0/";


    public static String DFP_APP_KEY = "YOUR_DFP_APP_KEY";
    public static String DFP_URL = "https://device.example/front/4.0/";
    /**
     * When one of these names is passed to getRequestUrl, it gets sdk/ in front, because none of
     * them starts with api/.
     */
    public static final String MODEL_CONFIG = "model_config";
    public static final String QUERY_CONFIG = "queryconfig";
    public static final String PHOTO_UP = "photoup";
    public static final String VIDEO_FACE_AUTH = "video_faceauth";
    public static final String VIDEO_VIDEO_UPLOAD = "video_upload";
    public static final String SINGLE_AUTH = "singlecomparerealauth";
    public static final String SUPER_AUTH = "superrealauth";
    public static final String IDENTIFY_SPECIAL = "simplefacecompare";
    public static final String IDENTIFY = "livingfacerealauth";
    public static final String SIMPLE_AUTH_USER = "identityauthquery";
    public static final String SIMPLE_AUTH = "simplesuperrealauth";
    public static final String SIMPLE_AUTH_PHOTO = "simplesuperauthphoto";
    public static final String SIMPLE_AUTH_SEPARATE = "sectionalchargesimpleauth";
    /**
     * Code strings; DeviceUtil.createRequest writes whichever code it is given into the transcode
     * field and also passes it to NoProductResolver.resolve.
     */
    public static final String TRANS_CODE_MODEL_CONFIG = "20181203";
    public static final String TRANS_CODE_IDCARD_QUALITY = "F20190121";
    public static final String TRANS_CODE_BANK_OCR = "F20181023";
    public static final String TRANS_CODE_VEHICLE_OCR = "F20181022";
    public static final String TRANS_CODE_DRIVE_OCR = "F20181010";
    public static final String TRANSCODE_IDENTIFY = "1011";
    public static final String TRANSCODE_VIDEO_FACE_AUTH = "1023";
    public static final String TRANSCODE_VIDEO_UPLOAD = "1024";
    public static final String TRANSCODE_PHOTO_UP = "1000";
    public static final String TRANSCODE_QUERY_CONFIG = "1001";
    public static final String TRANSCODE_SINGLE_AUTH = "1007";
    public static final String TRANSCODE_SUPER_AUTH = "1008";
    public static final String TRANSCODE_IDENTIFY_SPECIAL = "1018";
    public static final String TRANSCODE_SIMPLE_AUTH_USER = "1016";
    public static final String TRANSCODE_SIMPLE_AUTH = "1012";
    public static final String TRANSCODE_SIMPLE_PHOTO = "1013";
    public static final String TRANSCODE_SIMPLE_AUTH_SEPARATE = "1012";
    public static final String TRANSCODE_ID_SINGLE_RECOGNTION = "1021";
    public static final String TRANSCODE_AUTH_ID = "1022";

    public static final String ID_SINGLE_RECOGNTION = "idcardsingleocr";
    public static final String INFO_PRE = "idcardinfopre";
    public static final String INFO_BACK = "idcardinfoOcr";

    /**
     * Mode names compare as plain strings, so spelling matters: BANK_CARD_OCR equals
     * MODE_BANK_CARD_OCR, but DRIVING_LICENCE_OCR and MODE_DRIVE_LICENCE_OCR are different values.
     */
    public static final String MODE_SINGLE_AUTH = "single_auth";
    public static final String MODE_AUTH = "auth";
    public static final String MODE_QUERY = "query";
    public static final String MODE_IDENTIFY = "identify";
    public static final String MODE_IDENTIFY_SPECIAL = "identify_special";
    public static final String MODE_BANK_CARD_OCR = "bank_card_ocr";
    public static final String MODE_VEHICLE_LICENCE_OCR = "vehicle_licence_ocr";
    public static final String MODE_DRIVE_LICENCE_OCR = "drive_licence_ocr";
    public static final String BANK_CARD_OCR = "bank_card_ocr";
    public static final String VEHICLE_LICENCE_OCR = "vehicle_licence_ocr";
    public static final String DRIVING_LICENCE_OCR = "driving_licence_ocr";
    public static final String MODE_ID_RECOGNIZE = "recognize";

    public static final String IDCARD_QUALITY = "idcard_quality";

    public static final String MODE_ID_SINGLE_RECOGNIZE = "idcardsingleocr";
    public static final String MODE_AUTH_SIMPLE = "auth_simple";

    public static final String MODE_AUTH_SEPARATE_SIMPLE = "auth_separate_simple";


    /**
     * The constructor is public but throws AssertionError, so no instance can be created and every
     * member is used statically.
     */
    public Constants() {
        throw new AssertionError();
    }

    /**
     * REST_API decides the branch in getRequestUrl, and URL_SUFFIX carries the %s that receives
     * the auth key.
     */
    public static final String REST_API = "api/";
    public static final String REST_SDK = "sdk/";
    public static final String URL_SUFFIX = "/platform/android/pub_key/%s";

    /**
     * Starts with api/, so getRequestUrl adds no sdk/ segment; the same holds for AUTH_WELCOME and
     * AUTH_QUERY, while AUTH_ID gets sdk/.
     */
    public static final String AUTH_KEY = "api/authkey";

    public static final String AUTH_WELCOME = "api/authInviteCode";

    public static final String AUTH_ID = "identityauthsdk";

    public static final String AUTH_QUERY = "api/orderauthquery";

    /**
     * Example with path "queryconfig": SERVER_URL + "sdk/" + "queryconfig" +
     * "/platform/android/pub_key/%s", after which String.format puts AuthBuilder.AUTH_KEY into the
     * %s. The whole string goes through String.format, so a % in SERVER_URL or in the path is read
     * as a format specifier.
     */
    public static String getRequestUrl(String path) {
        String mUrl = SERVER_URL;
        mUrl += path.startsWith(REST_API) ? "" : REST_SDK;
        mUrl = mUrl + path + URL_SUFFIX;
        return String.format(mUrl, AuthBuilder.AUTH_KEY);
    }

    /**
     * No sdk/ or api/ logic applies here; the path goes straight into the first slot of
     * OCR_SERVER_URL.
     */
    public static String getOCRRequestUrl(String path) {
        return String.format(OCR_SERVER_URL, path, AuthBuilder.AUTH_KEY);
    }
}
