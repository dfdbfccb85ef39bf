package com.dalvazo.gissurveyor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalvazo.gissurveyor.activity.ParentNavigationDrawerActivity;
import com.dalvazo.gissurveyor.activity.SplashActivity;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.fragment.NewHomeFragment;
import com.dalvazo.gissurveyor.databasemanager.DataHelpManager;
import com.dalvazo.gissurveyor.stub.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests and the start share: the stand-in API server and the main looper. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the API stand-in on a free port and points APIClient's base URL at it. */
    public static ApiServer startApiServer() throws IOException {
        ApiServer server = new ApiServer();
        server.start(0);
        System.setProperty("gissurveyor.api.url", server.getBaseUrl());
        return server;
    }

    /** The state the launcher leaves (defaults seeded, session reset) and a registered e-mail. */
    public static void launched() {
        Robolectric.buildActivity(SplashActivity.class).create();
        new SharedPreferenceCommon().setPrefValue(RuntimeEnvironment.getApplication(), "regd_email", "surveyor@example.com");
    }

    /** Stores a layer, not active and not in view, as the layer form does (colours as colour ints). */
    public static void storeLayer(String type, String name, String attribute, String timeStamp) {
        new DataHelpManager(RuntimeEnvironment.getApplication()).insertManageLayers(name, "", attribute, "", "1", type,
                "false", "false", "", "-16776961", "-16776961", "-65536", "false", timeStamp);
    }

    /** A column of a stored feature (its first row, for a line or polygon); null when there is none. */
    public static String featureValue(String id, String column) {
        try (Cursor row = new DataHelpManager(RuntimeEnvironment.getApplication()).fetchSpecificPolygonLineData(id)) {
            return row.moveToFirst() ? row.getString(row.getColumnIndexOrThrow(column)) : null;
        }
    }

    /** As launched, with the location permissions granted and the GPS provider on. */
    public static void launchedWithLocation() {
        launched();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The main screen, set up, with the main looper run. */
    public static ActivityController<ParentNavigationDrawerActivity> mainScreen() {
        ActivityController<ParentNavigationDrawerActivity> controller =
                Robolectric.buildActivity(ParentNavigationDrawerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The home map fragment of a main screen. */
    public static NewHomeFragment home(ActivityController<ParentNavigationDrawerActivity> controller) {
        return (NewHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.homeFragmentContainer);
    }

    /** A GPS fix from the host's location provider, 3 s after the last (the fused stand-in asks for 2 s). */
    public static void feedFix(double lat, double lon) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(3f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** The next activity the given one starts, running the main looper until it starts one. */
    public static Intent nextStartedActivity(Activity activity) {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The texts of the visible TextViews under a view. */
    public static void visibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Whether the image button shows the platform's icon (the app's drawables point at it), as its image or as the sign over its background. */
    public static boolean showsPlatformIcon(View button, int platformDrawable) {
        Drawable image = ((ImageView) button).getDrawable();
        Bitmap shown = ((BitmapDrawable) (image != null ? image : ((LayerDrawable) button.getBackground()).getDrawable(1))).getBitmap();
        return shown.sameAs(((BitmapDrawable) button.getContext().getDrawable(platformDrawable)).getBitmap());
    }

    /** Whether the toolbar's title shows whole, not cut short by the actions beside it (text is measured under native graphics). */
    public static boolean showsTitleWhole(Toolbar bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(bar.getTitle().toString())) {
                return ((TextView) child).getLayout().getEllipsisCount(0) == 0;
            }
        }
        return false;
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File out) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
