/*
 * exportToFTP reads the four connection preferences on the calling thread. A named background
 * thread then connects, logs in, enters the layer folder and stores the file, and the main looper
 * shows the outcome. Each failing step in upload returns false, and the finally block disconnects
 * on every path, so one result covers connect, login, folder and transfer errors.
 */
package com.dalvazo.gissurveyor.export;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.utility.CommonToast;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uploads an exported layer file to the FTP server saved in Settings -> Remote Connections
 * (prefs "ftp_server_ip", "ftp_server_port", "ftp_server_username", "ftp_server_password"), into
 * a folder named after the layer. The upload runs on its own thread; a toast tells the result.
 */
public class ExportToFTP {
    private final SharedPreferenceCommon sharedPreferenceCommon;
    private final CommonToast commonToast;

    public ExportToFTP(Context context) {
        this.sharedPreferenceCommon = new SharedPreferenceCommon();
        this.commonToast = new CommonToast();
    }

    /**
     * fileName is the name stored on the server; file only supplies the bytes, so the two can
     * differ.
     */
    public void exportToFTP(final Context ctx, final File file, final String fileName, final String layerName) {
        final String host = sharedPreferenceCommon.getPrefValue(ctx, "ftp_server_ip");
        final String port = sharedPreferenceCommon.getPrefValue(ctx, "ftp_server_port");
        final String userName = sharedPreferenceCommon.getPrefValue(ctx, "ftp_server_username");
        final String password = sharedPreferenceCommon.getPrefValue(ctx, "ftp_server_password");

        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean uploaded = upload(host, port, userName, password, file, fileName, layerName);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (uploaded)
                            commonToast.mdToast(ctx, fileName + " uploaded to the FTP server.");
                        else
                            commonToast.mdToastError(ctx, "FTP upload failed. Check credential in 'Settings->Remote Connections' and retry.");
                    }
                });
            }
        }, "ExportToFTP").start();
    }

    private boolean upload(String host, String port, String userName, String password, File file, String fileName, String layerName) {
        FTPClient ftpClient = new FTPClient();
        try {
            // Ten seconds, and it applies to the TCP connect only.
            ftpClient.setConnectTimeout(10 * 1000);
            // An empty port falls back to FTP.DEFAULT_PORT (21). A non-numeric one such as "21a"
            // throws NumberFormatException, which the catch below turns into a failed upload.
            ftpClient.connect(host, TextUtils.isEmpty(port) ? FTP.DEFAULT_PORT : Integer.parseInt(port));
            // A rejected login or a non-2xx reply ends the upload here; finally still disconnects.
            if (!ftpClient.login(userName, password) || !FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                return false;
            }
            // Binary mode keeps the bytes unchanged, whereas the default ASCII mode would rewrite
            // line endings.
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            // Passive mode makes the client open the data connection, which is what firewalls and
            // NAT usually allow.
            ftpClient.enterLocalPassiveMode();
            // The layer folder may already be there from an earlier export.
            ftpClient.makeDirectory(layerName);
            // The folder is relative to the login directory. If it could neither be made nor
            // entered, nothing is stored.
            if (!ftpClient.changeWorkingDirectory(layerName)) {
                return false;
            }
            boolean stored;
            try (InputStream inputStream = new FileInputStream(file)) {
                stored = ftpClient.storeFile(fileName, inputStream);
            }
            // The reply to logout is not checked; the storeFile result alone decides the outcome.
            ftpClient.logout();
            return stored;
        } catch (IOException | NumberFormatException e) {
            Log.e("ExportToFTP", "Upload failed", e);
            return false;
        } finally {
            // isConnected is false when connect itself failed, so disconnect runs only on an open
            // session. Its errors are dropped because the result is already decided.
            if (ftpClient.isConnected()) {
                try {
                    ftpClient.disconnect();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
