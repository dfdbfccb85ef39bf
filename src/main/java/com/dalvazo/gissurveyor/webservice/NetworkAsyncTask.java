/*
 * Fetches the text at a given URL off the main thread and hands it back to the activity that
 * started it. The mode string picks both the receiver and whether a blocking progress dialog is
 * shown. "WMS" shows a dialog and passes the result to WMSInfoActivity, while "Home" passes it to
 * ParentNavigationDrawerActivity without a dialog.
 */
package com.dalvazo.gissurveyor.webservice;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dalvazo.gissurveyor.activity.ParentNavigationDrawerActivity;
import com.dalvazo.gissurveyor.activity.WMSInfoActivity;

public class NetworkAsyncTask extends AsyncTask<String, Void, String> {

    private Context mContext;
    private ConnectionHelperForAsync connectionHelperForAsync;
    public String resJson = "";
    ProgressDialog progressDialog;
    String mapUrl = "";
    private String activityTypeName = "";

    /**
     * The context must be the activity that matches the mode, since onPostExecute casts it; a
     * mismatch throws ClassCastException.
     */
    public NetworkAsyncTask(Context contexts, String url, String mDiffClass) {
        mContext = contexts;
        progressDialog = new ProgressDialog(mContext);
        mapUrl = url;

        activityTypeName = mDiffClass;

        connectionHelperForAsync = new ConnectionHelperForAsync(mContext);
    }

    @Override
    protected void onPreExecute() {

        if (activityTypeName.equalsIgnoreCase("WMS")) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("Please Wait.. Getting Info");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... Strings) {

        String infoResponse = null;
        // The arguments passed to execute are ignored and the URL from the constructor is used
        // instead. resJson stays empty when the response is null or the mode is neither WMS nor
        // Home.
        infoResponse = connectionHelperForAsync.getXmlResponse(mapUrl);

        if (activityTypeName.equalsIgnoreCase("WMS")) {
            if (infoResponse != null)
                resJson =  infoResponse.toString();

        } else if (activityTypeName.equalsIgnoreCase("Home")) {
            if (infoResponse != null)
                resJson =  infoResponse.toString();
        }

        return resJson;
    }

    @Override
    protected void onPostExecute(String s) {
        // Mode matching is case-insensitive, and any other mode drops the result.
        if (activityTypeName.equalsIgnoreCase("WMS")) {
            ((WMSInfoActivity) mContext).getWMSXmlResp(s);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else if (activityTypeName.equalsIgnoreCase("Home")) {
            ((ParentNavigationDrawerActivity) mContext).getEsriWFSMapFromGeoJson(s);
        }

        super.onPostExecute(s);
    }

}
