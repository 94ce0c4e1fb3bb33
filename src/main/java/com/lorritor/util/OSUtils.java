/*
 * Classifies the device ROM into a ROM_TYPE int by looking for vendor-specific property keys.
 * getRomN loads build.prop from the system root directory into a Properties object and checks for
 * keys. getRomO reads live system properties through getSystemProperty, which calls
 * android.os.SystemProperties by reflection. getRomType delegates to getRomO alone. Both detectors
 * test groups in a fixed order, return the first match, and fall back to ROM_TYPE.OTHER.
 */
package com.lorritor.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.Properties;

public class OSUtils {

    /**
     * 小米 Rom MIUI
     */
    public static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    /**
     * Property names looked up in build.prop by getRomN and as system properties by getRomO; only
     * their presence matters, except for KEY_FLYME_ID_FALG_KEY, whose value must contain the
     * keyword.
     */
    public static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    public static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    public static final String KEY_OPPO_VERSION_CODE = "ro.build.version.opporom";
    public static final String KEY_VIVO_VERSION_CODE = "ro.vivo.os.version";
    /**
     * 魅族 Rom Flyme
     */
    public static final String KEY_FLYME_ID_FALG_KEY = "ro.build.display.id";
    public static final String KEY_FLYME_ID_FALG_VALUE_KEYWORD = "Flyme";
    public static final String KEY_FLYME_ICON_FALG = "persist.sys.use.flyme.icon";
    public static final String KEY_FLYME_SETUP_FALG = "ro.meizu.setupwizard.flyme";
    public static final String KEY_FLYME_PUBLISH_FALG = "ro.flyme.published";




    /**
     * 华为 Rom EMUI
     */
    public static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    public static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    public static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";


    /**
     * SOURCE retention keeps the annotation out of compiled classes; the int constants inside are
     * the values the detectors return.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ROM_TYPE {
        int OTHER = 0;
        int MIUI = 1;
        int FLYME = 2;
        int EMUI = 3;
        int VIVO =4;
        int OPPO = 5;
    }

    /**
     * 通过 build.prop 获取rom类型
     * @return
     */
    public static int getRomN() {
            // Checks key presence in order: ROM_TYPE.EMUI keys, then MIUI, then FLYME (the
            // display-id key only when its value contains the keyword), then VIVO before OPPO.
            try {
                Properties properties = new Properties();
                try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                    properties.load(in);
                }
                if (properties.containsKey(KEY_EMUI_VERSION_CODE) || properties.containsKey(KEY_EMUI_API_LEVEL) || properties.containsKey(KEY_EMUI_CONFIG_HW_SYS_VERSION)) {
                    return ROM_TYPE.EMUI;
                }
                if (properties.containsKey(KEY_MIUI_VERSION_CODE) || properties.containsKey(KEY_MIUI_VERSION_NAME) || properties.containsKey(KEY_MIUI_INTERNAL_STORAGE)) {
                    return ROM_TYPE.MIUI;
                }
                if (properties.containsKey(KEY_FLYME_ICON_FALG) || properties.containsKey(KEY_FLYME_SETUP_FALG) || properties.containsKey(KEY_FLYME_PUBLISH_FALG)) {
                    return ROM_TYPE.FLYME;
                }
                if (properties.containsKey(KEY_FLYME_ID_FALG_KEY)) {
                    String romName = properties.getProperty(KEY_FLYME_ID_FALG_KEY);
                    if (!TextUtils.isEmpty(romName) && romName.contains(KEY_FLYME_ID_FALG_VALUE_KEYWORD)) {
                        return ROM_TYPE.FLYME;
                    }
                }
                if (properties.containsKey(KEY_VIVO_VERSION_CODE)) {
                    return ROM_TYPE.VIVO;
                }
                if (properties.containsKey(KEY_OPPO_VERSION_CODE)) {
                    return ROM_TYPE.OPPO;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        return ROM_TYPE.OTHER;
    }

    /**
     * 通过系统属性判断rom
     */
    public static int getRomO(){
        // Each lookup defaults to "", so an absent or unreadable property counts as empty and is
        // skipped. The order is EMUI, MIUI, FLYME, then OPPO before VIVO, the reverse of getRomN's
        // last two checks.
        String property = getSystemProperty(KEY_EMUI_API_LEVEL,"");
        if(!TextUtils.isEmpty(property)){
            return ROM_TYPE.EMUI;
        }
        property = getSystemProperty(KEY_EMUI_VERSION_CODE,"");
        if(!TextUtils.isEmpty(property)){
            return ROM_TYPE.EMUI;
        }
        property = getSystemProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION,"");
        if(!TextUtils.isEmpty(property)){
            return ROM_TYPE.EMUI;
        }
        property = getSystemProperty(KEY_MIUI_INTERNAL_STORAGE,"");
        if(!TextUtils.isEmpty(property)){
            return ROM_TYPE.MIUI;
        }
        property = getSystemProperty(KEY_MIUI_VERSION_CODE,"");
        if(!TextUtils.isEmpty(property)){
            return ROM_TYPE.MIUI;
        }
        property = getSystemProperty(KEY_MIUI_VERSION_NAME,"");
        if(!TextUtils.isEmpty(property)){
            return ROM_TYPE.MIUI;
        }

        property = getSystemProperty(KEY_FLYME_ICON_FALG,"");
        if(!TextUtils.isEmpty(property)){
            return ROM_TYPE.FLYME;
        }
        property = getSystemProperty(KEY_FLYME_ID_FALG_KEY,"");
        if(!TextUtils.isEmpty(property) && property.contains(KEY_FLYME_ID_FALG_VALUE_KEYWORD)){
            return ROM_TYPE.FLYME;
        }
        property = getSystemProperty(KEY_FLYME_ID_FALG_VALUE_KEYWORD,"");
        if(!TextUtils.isEmpty(property)){
            return ROM_TYPE.FLYME;
        }
        property = getSystemProperty(KEY_FLYME_PUBLISH_FALG,"");
        if(!TextUtils.isEmpty(property)){
            return ROM_TYPE.FLYME;
        }
        property = getSystemProperty(KEY_FLYME_SETUP_FALG,"");
        if(!TextUtils.isEmpty(property)){
            return ROM_TYPE.FLYME;
        }
        
        property = getSystemProperty(KEY_OPPO_VERSION_CODE,"");
        if(!TextUtils.isEmpty(property)){
            return ROM_TYPE.OPPO;
        }
        property = getSystemProperty(KEY_VIVO_VERSION_CODE,"");

        if(!TextUtils.isEmpty(property)){
            return ROM_TYPE.VIVO;
        }
        return ROM_TYPE.OTHER;
    }


    public static int getRomType(){
        // Only the system-property route is used; getRomN is not called.
        return getRomO();
    }

    /**
     * Calls the static get(String, String) of android.os.SystemProperties by reflection, since
     * that class is not part of the public SDK; for a static method, invoke ignores the receiver
     * passed to it. Any exception, such as a missing class or method, returns defValue, and every
     * value read is logged.
     */
    public static String getSystemProperty(String propName, String defValue) {
        String value = defValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String)get.invoke(c, propName, defValue);  
            Log.e("test","getSystemProperty: "+value);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }   
        return value;   
    } 

}
