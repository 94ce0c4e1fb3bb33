/*
 * Turns a response code and message into display text: codes in a fixed list show the message
 * alone, and any other code shows as "code:message". getInstance builds one shared instance
 * lazily.
 */
package com.lorritor.util;

import com.lorritor.module.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class FormatMessage {
    public List<String> errorCodes;

    public static volatile FormatMessage instance;

    public FormatMessage() {
        errorCodes = new ArrayList<>();
        errorCodes.add("900001");
        errorCodes.add("900002");
        errorCodes.add("900003");
        errorCodes.add("900004");
        errorCodes.add("900005");
        errorCodes.add("900006");
        errorCodes.add("900007");
        errorCodes.add("900011");
        errorCodes.add("900012");
        errorCodes.add("900013");
        errorCodes.add("900014");
        errorCodes.add("900015");
        errorCodes.add("900016");
        errorCodes.add("900017");
        errorCodes.add("900018");
        errorCodes.add("90001");
        errorCodes.add("500016");
    }

    /**
     * Double-checked locking: because the field is volatile, the unsynchronized first check sees
     * either null or a fully built instance.
     */
    public static FormatMessage getInstance() {
        if (null == instance) {
            synchronized (FormatMessage.class) {
                if (null == instance) {
                    instance = new FormatMessage();
                }
            }
        }
        return instance;
    }


    public String formatMessage(BaseResponse response) {
        if (errorCodes.contains(response.getRet_code())) {
            return response.getRet_msg();
        } else {
            return response.getRet_code() + ":" + response.getRet_msg();
        }
    }

    /**
     * Example: ("900001", "x") gives "x", and ("123", "x") gives "123:x"; a null code is not in
     * the list, so it gives "null:x".
     */
    public String formatMessage(String code, String message) {
        if (errorCodes.contains(code)) {
            return message;
        } else {
            return code + ":" + message;
        }
    }



}
