package com.company.android.library.util.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;

/**
 * Hashing and RSA helpers. Every failure shows up as an empty string rather than an exception.
 */
public class SecurityUtils {

    /**
     * 获取md5加密字符串
     *
     * @param address 需要MD5加密的内容
     * @return 返回MD5加密后的内容
     */
    public static String md5(String address) {

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            // With no MD5 provider the result is "", not a hash.
            return "";
        }

        // A null address throws here.
        // UTF-8, so every char counts in full; ASCII text gives the same bytes as before.
        byte[] byteArray = address.getBytes(StandardCharsets.UTF_8);

        byte[] md5Bytes = md.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = ((int) md5Bytes[i]) & 0xff;
            // Pads single digits, e.g. 0x0a gives "0a", so the result is always 32 hex chars.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }


    /**
     * RSA加密
     *
     * @param address 需要加密的内容
     * @param key     公钥
     * @return 加密完成后的内容
     */
    public static String rsaEncrypt(String address, String key) {
        // Any exception is printed and becomes the "" returned below.
        try {
            RSAPublicKey rsaPublicKey = RSAUtils.getPublicKey(key);
            return RSAUtils.encrypt(rsaPublicKey, address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}
