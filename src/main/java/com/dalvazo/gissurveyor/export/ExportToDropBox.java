/*
 * FILE_UPLOAD clears ManageLayerActivity's Dropbox flag and starts a named background thread. That
 * thread builds a fresh Dropbox client from the access token, streams the file up, and posts the
 * true/false outcome to the main looper for the toast. Nothing is kept between uploads except the
 * context and toast helper, so each call runs independently on its own thread.
 */
package com.dalvazo.gissurveyor.export;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.activity.ManageLayerActivity;
import com.dalvazo.gissurveyor.utility.CommonToast;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.WriteMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uploads an exported layer file to Dropbox as "/<app name>/<layer name>/<file name>",
 * replacing an earlier export of the same name. The upload runs on its own thread; a toast tells
 * the result.
 */
public class ExportToDropBox {
    private final Context context;
    private final CommonToast commonToast;

    public ExportToDropBox(Context context) {
        this.context = context;
        this.commonToast = new CommonToast();
    }

    public void FILE_UPLOAD(final String accessToken, final File file, final String layerName) {
        // ManageLayerActivity uploads on every resume while this is set: one upload per Dropbox tap.
        ManageLayerActivity.isDropboxClicked = false;
        // Read on the calling thread before the thread starts; it becomes the top folder. For
        // example, layer "Roads" and file "roads.kml" give "/<app name>/Roads/roads.kml".
        final String appName = context.getResources().getString(R.string.app_name);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean uploaded = upload(accessToken, file, "/" + appName + "/" + layerName + "/" + file.getName());
                // Toasts must be shown from the main thread, so the result is posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (uploaded)
                            commonToast.mdToast(context, file.getName() + " uploaded to Dropbox.");
                        else
                            commonToast.mdToastError(context, "Dropbox upload failed. Please retry.");
                    }
                });
            }
        }, "ExportToDropBox").start();
    }

    private boolean upload(String accessToken, File file, String dropboxPath) {
        // A new client is built for every upload, with the package name as the client identifier
        // sent with requests.
        DbxClientV2 client = new DbxClientV2(new DbxRequestConfig(context.getPackageName()), accessToken);
        try (InputStream inputStream = new FileInputStream(file)) {
            // OVERWRITE replaces a file already at that path instead of failing or renaming the
            // new one.
            client.files().uploadBuilder(dropboxPath).withMode(WriteMode.OVERWRITE).uploadAndFinish(inputStream);
            return true;
        } catch (DbxException | IOException e) {
            Log.e("ExportToDropBox", "Upload failed", e);
            return false;
        }
    }
}
