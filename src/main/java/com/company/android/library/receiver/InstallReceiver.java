/*
 * Reacts to DownloadManager's completion broadcast by looking up the finished download by its id
 * and passing the local file path to AndroidUtils.installApk.
 */
package com.company.android.library.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.company.android.base.core.util.AndroidUtils;
import com.company.android.library.util.LogUtils;

public class InstallReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
      // Falls back to -1 when the broadcast carries no id.
      long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
      LogUtils.log("downloadId-receiver:" + downloadId);
      DownloadManager.Query query = new DownloadManager.Query();
      query.setFilterById(downloadId);
      Cursor cursor = downloadManager.query(query);
      // When no row matches, nothing is installed, but the cursor is still closed below.
      if (cursor.moveToFirst()) {
        String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        // The local URI can be null when no file was recorded. getPath turns the URI into the
        // plain file path that installApk receives.
        if (localUri != null) {
          AndroidUtils.installApk(context, Uri.parse(localUri).getPath());
        }
      }
      cursor.close();
    }
  }
}
