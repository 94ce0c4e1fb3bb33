/*
 * Turns an AppVersion into a VersionUpdateDialog. showAppUpdate targets the top activity,
 * showAppUpdateIn drops null versions and those with isShowUpdate false, and showUpdateDialog
 * builds the dialog and shows it.
 */
package com.company.android.library.util;

import android.app.Activity;
import android.content.Context;

import com.company.android.base.core.common.ActivityStacks;
import com.company.android.component.version.update.VersionUpdateDialog;
import com.company.android.library.model.AppVersion;

public class CommonUtils {

  public static void showAppUpdate(AppVersion version) {
    // The dialog goes to whichever activity ActivityStacks reports as topmost at the moment of the
    // call.
    showAppUpdateIn(ActivityStacks.getTopActivity(), version);
  }

  public static void showAppUpdateIn(Activity context, AppVersion version) {
    if (version != null && version.isShowUpdate()) {
      showUpdateDialog(
          context,
          version.getNewVersionName(),
          version.getDesc(),
          version.getUrl(),
          version.getApkName(),
          version.isForeUpdate());
    }
  }

  public static void showUpdateDialog(
      final Context context,
      final String newVersion,
      String desc,
      String url,
      String apkName,
      boolean forceUpdate) {
    VersionUpdateDialog.Builder builder = new VersionUpdateDialog.Builder(context);
    builder.withUrl(url);
    // Prefixes the raw version name, e.g. "2.0.1" follows the "V".
    builder.withTitle("发现新版本V" + newVersion);
    builder.withMessage(desc);
    builder.withForce(forceUpdate);
    // Joins the apk name, the version and ".apk", e.g. "download.apk" and "2.0.1" give
    // "download.apk2.0.1.apk".
    builder.withExtra(apkName + newVersion + ".apk");
    builder.build().show();
  }
}
