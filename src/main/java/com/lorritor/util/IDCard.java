/*
 * Checks 18-character identity numbers with a weighted checksum, masks numbers and addresses for
 * display, and tests whether a name consists only of CJK characters. isValidate splits off the
 * last character and converts the first 17 digits to ints with convertCharToInt. It weights and
 * sums them with getPowerSum, then compares verifyCode at sum mod 11 with that last character.
 */
package com.lorritor.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class IDCard {
    /**
     * power holds one weight for each of the first 17 positions; verifyCode has 11 entries, one
     * for each possible remainder.
     */
    public   static int power[] = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    public   static String verifyCode[] = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};

    public static  boolean isDigital(String str) {
        return !TextUtils.isEmpty(str) && str.matches("^[0-9]*$");
    }

    /**
     * 将字符数组转换成数字数组
     *
     * @param ca 字符数组
     * @return 数字数组
     * @throws NumberFormatException
     */
    public static int[] convertCharToInt(char[] ca) throws NumberFormatException {
        int len = ca.length;
        int[] iArr = new int[len];
        for (int i = 0; i < len; i++) {
            iArr[i] = Integer.parseInt(String.valueOf(ca[i]));
        }
        return iArr;
    }

    /**
     * 效验身份证格式
     * @param idCard18
     * @return
     */
    public static boolean isValidate(String idCard18) {
        // idCard18 must be non-null. Example: "10000000000000000" sums to 1*7 = 7, and 7 % 11 = 7
        // selects verifyCode[7] = "5", so "100000000000000005" passes; a lower-case x also matches
        // "X".
        if (idCard18.length() != 18) {
            return false;
        }

        String idCardIgnoreLastOne = idCard18.substring(0, 17);
        String lastOne = idCard18.substring(17, 18);
        if (isDigital(idCardIgnoreLastOne)) {
            char[] cArr = idCardIgnoreLastOne.toCharArray();
            int iSum17 = getPowerSum(convertCharToInt(cArr));
            int index = iSum17 % 11;
            return lastOne.equalsIgnoreCase(verifyCode[index]);
        } else {
            return false;
        }
    }

    /**
     * 将身份证的每位和对应位的加权因子相乘之后，再得到和值
     *
     * @param iArr
     * @return 身份证的每位和对应位的加权因子相乘之后的和值
     */
    public static int getPowerSum(int[] iArr) {
        // Returns the sum of iArr[i]*power[i]; an array without exactly 17 entries gives 0.
        int iSum = 0;
        if (power.length == iArr.length) {
            for (int i = 0; i < iArr.length; i++) {
                for (int j = 0; j < power.length; j++) {
                    if (i == j) {
                        iSum = iSum + iArr[i] * power[j];
                    }
                }
            }
        }
        return iSum;
    }

    public static String formatIDCardNumber(String idNumber){
        if (TextUtils.isEmpty(idNumber)){
            return "";
        }
        // Keeps the first four and last two characters with twelve asterisks between them, so the
        // input needs at least four characters.
        return idNumber.subSequence(0,4)+"************"+idNumber.substring(idNumber.length()-2);
    }

    public static String formatAddress(String address){
        if (TextUtils.isEmpty(address)){
            return "";
        }
        if (address.length()<6){
            return address;
        }
        return address.subSequence(0,6)+"****************";
    }


    public static boolean isChinaName(String cnName) {
        if (TextUtils.isEmpty(cnName)){
            return false;
        }
        // Length is checked after trimming, but the final pattern runs on the untrimmed string, so
        // surrounding spaces still fail.
        if (cnName.trim().length()<2){
            return false;
        }

        if (Pattern.matches("[0-9]", cnName)) {
            return false;
        }

        if (Pattern.matches(".*[a-zA-Z]+.*", cnName)) {
            return false;
        }

        // Requires two or more CJK characters from two Unicode ranges, where a middle dot may sit
        // only between characters; digits, Latin letters and spaces all fail.
        return Pattern.matches("^([\\u4e00-\\u9fa5\\u3400-\\u4db5]+(·[\\u4e00-\\u9fa5\\u3400-\\u4db5]+)*){2,}$", cnName);
    }
}
