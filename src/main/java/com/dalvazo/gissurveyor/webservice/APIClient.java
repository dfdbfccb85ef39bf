package com.dalvazo.gissurveyor.webservice;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the app's back-end (the endpoints of ApiInterface).
 * <p>
 * The base URL is a setting: the Java system property "gissurveyor.api.url" (for example
 * -Dgissurveyor.api.url=http://127.0.0.1:8085/api/). It must end with "/", since every endpoint
 * path is relative. Unset, it is DEFAULT_BASE_URL on this machine.
 */
public class APIClient {
    private static final String BASE_URL_PROPERTY = "gissurveyor.api.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8085/api/";

    private static Retrofit retrofit = null;
    private static String retrofitBaseUrl = null;

    /**
     * Callbacks are posted to the main thread, since every caller updates views in them.
     */
    private static final Executor MAIN_THREAD_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    /**
     * The client is built once and kept; it is built again when the base URL setting has changed
     * since.
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD_EXECUTOR)
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
