package com.company.android.component.version.update

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import java.io.File

object Util {
    /**
     * Returns null when the package is not installed, after printing the `NameNotFoundException`.
     */
    fun packageInfo(context: Context, packageName: String?): PackageInfo? {
        try {
            val manager: PackageManager = context.getPackageManager()
            return manager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    /** 获取PackageInfo  */
    fun packageInfo(context: Context): PackageInfo? {
        return packageInfo(context, context.getPackageName())
    }

    /** 升级apk  */
    fun installApk(context: Context, path: String?) {
        // A null or empty path, or a file that does not exist, makes this a silent no-op.
        val file = if (TextUtils.isEmpty(path)) null else File(path)
        if (file != null && file.exists()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // `NEW_TASK` lets the intent start from a context that is not an Activity, such as
                // an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uri: Uri
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(file)
                    intent.setDataAndType(uri, "application/vnd.android.package-archive")
                    context.startActivity(intent)
                    return
                }
                // Missing package info throws here, and the catch below swallows it, so no
                // installer opens.
                val pi = packageInfo(context) ?: throw NullPointerException()
                // Android7.0之后uri赋值方式
                val targetSdkVersion = pi.applicationInfo.targetSdkVersion
                if (targetSdkVersion >= Build.VERSION_CODES.N) {
                    // The authority is the package name plus ".FileProvider", and it must match a
                    // provider declared by the app, or `getUriForFile` throws and the install is
                    // skipped.
                    uri = FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".FileProvider",
                        file
                    )
                    // Without this grant, the installer could not read the content uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    uri = Uri.fromFile(file)
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
