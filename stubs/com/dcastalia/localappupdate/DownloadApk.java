/*
 * Small working replacement for the com.dcastalia.localappupdate library (not served by a
 * registry): downloads the APK at the given address into the app's files and starts the
 * package-install intent for it.
 */
package com.dcastalia.localappupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadApk {
    private static final String TAG = "DownloadApk";
    private final Context context;

    public DownloadApk(Context context) {
        this.context = context;
    }

    public void startDownloadingApk(String url) {
        new Thread(() -> {
            File apk = new File(context.getFilesDir(), "update.apk");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            } catch (Exception e) {
                Log.e(TAG, "download failed: " + url, e);
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            });
        }, TAG).start();
    }
}
