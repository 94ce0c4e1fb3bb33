/*
 * Flattens an OCR service reply into a JSONObject that the caller owns. When the reply's "result"
 * object has success true, every key of its "data" object is copied into the target and ret_code
 * becomes "000000". Any other reply takes ret_code from result.errorcode. Both paths then write
 * ret_msg from result.message. The three-argument form drops the "back" key when parsing a front
 * side and the "front" key when parsing a back side, so one target can gather both sides without
 * either call overwriting the other side's block.
 */
package com.lorritor;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResultParser extends BaseTask {
    /**
     * 对结果做解析并写入 resultJson，正面时跳过 back 字段，反面时跳过 front 字段
     *
     * @param jsonResult 返回的jsonString
     * @param resultJson 存放解析结果
     * @param isFront 是否是正面，true 代表正面，false 代表反面
     */
    public void parseResult(String jsonResult, JSONObject resultJson, boolean isFront) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            JSONObject resultObect = jsonObject.optJSONObject("result");
            // These defaults apply when "result" is missing or is not an object: the reply counts
            // as a failure, and ret_code and ret_msg are both written as empty strings.
            boolean isSuccess = false;
            String errcode = "";
            String message = "";
            if (resultObect != null) {
                isSuccess = resultObect.optBoolean("success");
                errcode = resultObect.optString("errorcode");
                message = resultObect.optString("message");
            }
            if (isSuccess) {
                JSONObject data = jsonObject.optJSONObject("data");
                // A successful reply with no "data" object still gets ret_code "000000", just with
                // no copied fields.
                if (data == null) {
                    data = new JSONObject();
                }

                // put replaces a key that already exists, so fields from an earlier call on the
                // same target are overwritten by name. Example: with isFront true and data
                // {"name":"A","back":{...}}, only name is copied, then ret_code "000000" is added.
                Iterator<String> iterator = data.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (isFront) {
                        if ("back".equals(key)) {
                            continue;
                        } else {
                            resultJson.put(key, data.opt(key));
                        }
                    } else {
                        if ("front".equals(key)) {
                            continue;
                        } else {
                            resultJson.put(key, data.opt(key));
                        }
                    }
                }
                resultJson.put("ret_code", "000000");
            } else {
                resultJson.put("ret_code", errcode);
            }
            resultJson.put("ret_msg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理返回结果
     * @param jsonResult 返回的jsonString
     * @param resultJson 该回调的结果
     *                   当回调成功时，写入 data 中的全部字段，ret_code 为 000000
     *                   当回调失败时，返回错误码
     *                   ret_msg 为返回的 message
     */
    public void parseResult(String jsonResult, JSONObject resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            JSONObject resultObect = jsonObject.optJSONObject("result");
            boolean isSuccess = false;
            String errcode = "";
            String message = "";
            if (resultObect != null) {
                isSuccess = resultObect.optBoolean("success");
                errcode = resultObect.optString("errorcode");
                message = resultObect.optString("message");
            }
            if (isSuccess) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data == null) {
                    data = new JSONObject();
                }

                // Same copy as the three-argument form but with no side filtering: every data key
                // lands in the target.
                Iterator<String> iterator = data.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    resultJson.put(key, data.opt(key));
                }
                resultJson.put("ret_code", "000000");
            } else {
                resultJson.put("ret_code", errcode);
            }
            resultJson.put("ret_msg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
