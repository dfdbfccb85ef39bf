/*
 * Wraps the app's single private preference file, storing every value as a string or a string set
 * and parsing it back on read. Callers pass a Context on each call; the only instance state is the
 * wake lock that screenKeepOn acquires and releases, so matching calls must go through the same
 * instance. The colour and thickness readers fall back to app resources when nothing is stored.
 */
package com.dalvazo.gissurveyor.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.text.TextUtils;

import com.dalvazo.gissurveyor.R;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SharedPreferenceCommon {
    /**
     * Kept across calls so a later screenKeepOn on this same instance can release what an earlier
     * call acquired.
     */
    private PowerManager.WakeLock mWakeLock = null;
    private static final String APP_SETTINGS = "APP_SETTINGS";

    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
    }

    public String getPrefValue(Context context, String key) {
        SharedPreferences sharedPrefs = getSharedPreferences(context);
        return sharedPrefs.getString(key, null);
    }

    public void setPrefValue(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk asynchronously, so a
        // following getPrefValue already sees the new value.
        editor.apply();
    }

    /**
     * Copying into a HashSet collapses duplicates and loses order, e.g. ["a", "b", "a"] is stored
     * as {"a", "b"}.
     */
    public void setPrefListValue(Context context, String key, ArrayList<String> value) {
        SharedPreferences.Editor pe = getSharedPreferences(context).edit();
        Set<String> dialogSet = new HashSet<>();
        dialogSet.addAll(value);
        pe.putStringSet(key, dialogSet);
        pe.apply();
    }

    /**
     * An absent key yields a new empty set rather than null.
     */
    public Set<String> getPrefListValue(Context context, String key) {
        SharedPreferences prefs = getSharedPreferences(context);
        return prefs.getStringSet(key, new HashSet<>());
    }

    /**
     * An absent or empty value gives position 0, while stored text that is not a decimal integer
     * throws NumberFormatException.
     */
    public int getAppThemeColorState(Context context) {
        if (!TextUtils.isEmpty(getPrefValue(context, GISSurveyorConstants.APP_THEME_SELECTED_ITEM_POSITION))) {
            return Integer.parseInt(getPrefValue(context, GISSurveyorConstants.APP_THEME_SELECTED_ITEM_POSITION));
        } else {
            return 0;
        }
    }

    /**
     * Absent or empty reads as false; parseBoolean accepts only "true", ignoring case, so "yes" or
     * "1" also give false.
     */
    public boolean toggleStatus(Context context, String key) {
        String headValue = getPrefValue(context, key);
        headValue = TextUtils.isEmpty(headValue) ? "false" : headValue;
        return Boolean.parseBoolean(headValue);
    }

    /**
     * When the key reads "true", this creates and acquires a new screen-bright wake lock,
     * unless this instance already holds one.
     * Otherwise it releases only a lock this same instance still holds.
     */
    public void screenKeepOn(Context context, String key) {
        String headValue = getPrefValue(context, key);
        if (!TextUtils.isEmpty(headValue) && Boolean.parseBoolean(headValue)) {
            if (mWakeLock == null || !mWakeLock.isHeld()) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
                mWakeLock.acquire();
            }
        } else {
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
    }

    /**
     * Stored text is parsed as a signed decimal int holding ARGB, e.g. "-16776961" becomes
     * 0xFF0000FF; non-numeric text throws NumberFormatException.
     */
    public int featurePointColor(Context context, String val) {
        String arrList = getPrefValue(context, val);
        // With nothing stored, the colour of a theme resource.
        if (!TextUtils.isEmpty(arrList)) {
            return Integer.parseInt(arrList);
        } else {
            return context.getResources().getColor(R.color.color_tuesday);
        }
    }

    /**
     * Same parsing as featurePointColor, with a different resource colour as the fallback.
     */
    public int featureLineColor(Context context, String val) {
        String arrList = getPrefValue(context, val);
        if (!TextUtils.isEmpty(arrList)) {
            return Integer.parseInt(arrList);
        } else {
            return context.getResources().getColor(R.color.color_friday);
        }
    }

    public int featurePolygonFillColor(Context context, String val) {
        String arrList = getPrefValue(context, val);
        if (!TextUtils.isEmpty(arrList)) {
            return Integer.parseInt(arrList);
        } else {
            return context.getResources().getColor(R.color.color_tuesday);
        }
    }

    public int featurePolygonColor(Context context, String val) {
        String arrList = getPrefValue(context, val);
        if (!TextUtils.isEmpty(arrList)) {
            return Integer.parseInt(arrList);
        } else {
            return context.getResources().getColor(R.color.color_friday);
        }
    }

    /**
     * The fallback is a string resource parsed the same way, so it must also hold a decimal
     * integer.
     */
    public int linePolygonThickness(Context context, String val) {
        String arrList = getPrefValue(context, val);
        if (!TextUtils.isEmpty(arrList)) {
            return Integer.parseInt(arrList);
        } else {
            return Integer.parseInt(context.getResources().getString(R.string.default_line_polygon_width));
        }
    }
}
