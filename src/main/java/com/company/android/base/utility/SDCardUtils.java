/*
 * Returns a per-app storage directory path ending in a separator, creating the directory if it is
 * missing. The path is the package name under external storage when that storage is mounted;
 * otherwise it is the package name under the app's internal files directory.
 */
package com.company.android.base.utility;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    /**
     * The SD card is mounted
     */
    public static boolean isExternalStorageMounted() {
        // Only the read-write mounted state counts, so MEDIA_MOUNTED_READ_ONLY falls back to
        // internal storage.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getAppStorageDir(Context context) {
        String storageDir;
        File parentFile;

        if(isExternalStorageMounted()) {
            //sd card
            storageDir = Environment.getExternalStorageDirectory() + File.separator +
                    context.getPackageName() + File.separator;
        } else {
            //data directory
            storageDir = context.getFilesDir().getPath() + File.separator +
                    context.getPackageName() + File.separator;
        }
        //check
        parentFile = new File(storageDir);
        boolean exist = parentFile.exists();
        // The result of mkdirs is not checked, so the path is returned whether or not the
        // directory now exists.
        if(!exist) {
            parentFile.mkdirs();
        }
        return storageDir;
    }

}
