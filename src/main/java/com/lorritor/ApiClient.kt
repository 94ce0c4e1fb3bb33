/*
 * Runs the SDK's server calls and returns each answer as a BaseResponse. uploadFile builds a
 * multipart request itself and sends it through HttpRequest.execute. The other functions give a
 * JSON body, a transaction code and a path to DeviceUtil, which builds either a plain or an OCR
 * request that is then posted. Exceptions become failure responses, so callers check the response
 * rather than catching.
 */
package com.lorritor

import android.content.Context
import com.lorritor.module.BaseResponse
import com.lorritor.util.Constants
import com.lorritor.util.DeviceUtil
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

/** The SDK's server calls, synchronous (call them off the main thread). Every URL carries the SDK's key. */
object ApiClient {

    /** Multipart POST of a JPEG with the device parameters to sdk/photoup. */
    fun uploadFile(image: ByteArray, params: Map<String, String?>): BaseResponse {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Null values are sent as empty fields, so every key in params appears in the form.
        for ((k, v) in params) body.addFormDataPart(k, v ?: "")
        // The image part is always named file, with filename image.jpg and a JPEG media type,
        // whatever the bytes hold.
        body.addFormDataPart("file", "image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), image))
        // execute turns network errors into a failure response instead of throwing.
        return HttpRequest.execute(Request.Builder().url(Constants.getRequestUrl(Constants.PHOTO_UP)).post(body.build()).build())
    }

    /**
     * The quality check goes through the OCR request builder, like the bank card and licence
     * calls, not the plain one.
     */
    fun checkQuality(context: Context, json: String) = ocr(context, json, Constants.TRANS_CODE_IDCARD_QUALITY, Constants.IDCARD_QUALITY)

    fun getDeviceConfig(context: Context, json: String) = post(context, json, Constants.TRANSCODE_QUERY_CONFIG, Constants.QUERY_CONFIG)

    fun getDeviceModel(context: Context, json: String) = post(context, json, Constants.TRANS_CODE_MODEL_CONFIG, Constants.MODEL_CONFIG)

    /**
     * For the card sides the caller supplies the transaction code, which may be null.
     */
    fun postFrontCard(context: Context, json: String, typeOrder: String?) = post(context, json, typeOrder, Constants.INFO_PRE)

    fun postBackCard(context: Context, json: String, typeOrder: String?) = post(context, json, typeOrder, Constants.INFO_BACK)

    fun postIdCardSingleOcr(context: Context, json: String) =
        post(context, json, Constants.TRANSCODE_ID_SINGLE_RECOGNTION, Constants.ID_SINGLE_RECOGNTION)

    fun ocrBankCard(context: Context, json: String) = ocr(context, json, Constants.TRANS_CODE_BANK_OCR, Constants.BANK_CARD_OCR)

    fun recognizeDrivingLicense(context: Context, json: String) =
        ocr(context, json, Constants.TRANS_CODE_DRIVE_OCR, Constants.DRIVING_LICENCE_OCR)

    fun recognizeVehicleLicense(context: Context, json: String) =
        ocr(context, json, Constants.TRANS_CODE_VEHICLE_OCR, Constants.VEHICLE_LICENCE_OCR)

    /**
     * The try covers building the request as well as posting it.
     */
    private fun post(context: Context, json: String, transcode: String?, path: String): BaseResponse =
        try { DeviceUtil.INSTANCE.createRequest(context, json, transcode, path).post() } catch (e: Exception) { HttpRequest.failure(e) }

    private fun ocr(context: Context, json: String, transcode: String, path: String): BaseResponse =
        try { DeviceUtil.INSTANCE.createOCRRequest(context, json, transcode, path).post() } catch (e: Exception) { HttpRequest.failure(e) }
}
