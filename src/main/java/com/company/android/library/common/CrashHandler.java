/*
 * Installs a handler for uncaught exceptions on every thread. On a crash it writes a report to
 * external storage, reports the error through MobclickAgent and then ends the process. `init` must
 * be called with a context before any crash: it stores the context that every later step uses and
 * registers the handler. On a crash, `collectDeviceInfo` fills the shared `deviceInfo` map.
 * `saveCrashLog` joins that map with the stack traces into one timestamped file under
 * `crashDirectory`, and `cleanOldLogs` does work only when `cleanEnabled` is set.
 */
package com.company.android.library.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.company.android.base.core.common.ActivityStacks;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 异常捕获
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created eagerly when the class loads; `getInstance` always returns this one object.
     */
    public static CrashHandler instance = new CrashHandler();
    public Context context;

    /**
     * Default path, used only until `init` replaces it with a folder named after the package.
     */
    public String crashDirectory = Environment.getExternalStorageDirectory().getPath()
            + "/temp/" + "crash/";

    /**
     * Filled by `collectDeviceInfo` and read by `saveCrashLog`; `put` replaces values under the
     * same key, so collecting twice adds no duplicates.
     */
    public Map<String, String> deviceInfo = new HashMap<String, String>();

    /**
     * Names go down to milliseconds, so two crashes within the same second still get separate
     * files.
     */
    public DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS",
            Locale.getDefault());

    public boolean cleanEnabled = false;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        this.crashDirectory = Environment.getExternalStorageDirectory().getPath()
                + "/" + this.context.getPackageName() + "/crash/";
        // Registered last, after the context and path are set, because `uncaughtException` reads
        // both.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        // `String.valueOf` turns a null message into text, since logging a null message throws.
        Log.e("CrashHandler", String.valueOf(ex.getMessage()));
        collectDeviceInfo(context);
        saveCrashLog(ex);
        cleanOldLogs(crashDirectory);
        MobclickAgent.reportError (context, ex);
        MobclickAgent.onKillProcess (context);
        // Called last, after the log file and the error report have been made.
        ActivityStacks.exitProcess(1);
    }

    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing `versionName` is stored as the text "null", so this map entry is never
                // null.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Every field declared on `Build` is tried, for example `MODEL` or `MANUFACTURER`, each
        // stored under its own field name.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // `get(null)` only works for static fields; instance fields, and null values whose
                // `toString` throws, are caught and skipped.
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }

    public final String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        // `HashMap` order is unspecified, so device lines may appear in any order in the report.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) { // 设备信息
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter); // 错误信息
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        try {
            String fileName = "crash" + "-" + dateFormat.format(new Date()) + ".log";
            // Nothing is written unless external storage is mounted, yet the name is still
            // returned; null comes back only when opening or writing the file throws.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File dir = new File(crashDirectory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(crashDirectory + fileName);
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
                Log.e("CrashHandler", "--- error --->>>" + sb.toString());
            }
            return fileName;
        } catch (Exception e) {
        }
        return null;
    }

    public final void cleanOldLogs(String dirpath) {
        // With `cleanEnabled` false, the default, the directory is never read.
        if (!cleanEnabled)
            return;
        File dir = new File(dirpath);
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null)
                return;
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().endsWith(".log")) {
                    // log files are only found here, nothing is removed
                }
            }
        }
    }
}
