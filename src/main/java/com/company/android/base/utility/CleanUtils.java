package com.company.android.base.utility;

import android.content.Context;

import java.io.File;

public class CleanUtils {

    /**
     * Empties /data/data/<package>/cache.
     */
    public static boolean cleanInternalCache(Context context) {
        return deleteFilesInDir(context.getCacheDir());
    }

    /**
     * Empties the app's cache folder on the SD card, when one is mounted.
     */
    public static boolean cleanExternalCache(Context context) {
        return SDCardUtils.isExternalStorageMounted() && deleteFilesInDir(context.getExternalCacheDir());
    }

    /**
     * Deletes everything inside dir, keeping dir itself. False if dir is not a folder or a file
     * could not be deleted.
     */
    public static boolean deleteFilesInDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return false;
        boolean deleted = true;
        for (File file : files) {
            if (file.isDirectory()) deleted &= deleteFilesInDir(file);
            deleted &= file.delete();
        }
        return deleted;
    }
}
