/*
 * Keeps a server answer's raw JSON text and pulls ret_code and ret_msg from it; ret_code "000000"
 * counts as success.
 */
package com.lorritor.module;

import com.google.gson.Gson;

import org.json.JSONObject;

/** A server answer: ret_code / ret_msg at the top level; toJson() gives back the answer as received. */
public class BaseResponse {
    public String ret_code;
    public String ret_msg;
    /**
     * Transient, so Gson neither fills nor writes it.
     */
    private transient String json;

    public BaseResponse() {
    }

    public BaseResponse(String json) {
        this.json = json;
        // Text that isn't a JSON object leaves both codes null but is still kept for toJson.
        JSONObject o = json == null ? null : parse(json);
        if (o != null) {
            ret_code = o.optString("ret_code", null);
            ret_msg = o.optString("ret_msg", null);
        }
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return "000000".equals(ret_code);
    }

    public String getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public String toJson() {
        // When the no-arg constructor built the object, as Gson does, the answer is re-serialised
        // from its fields.
        return json != null ? json : new Gson().toJson(this);
    }
}
