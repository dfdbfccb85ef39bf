package com.dalvazo.gissurveyor.utility;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Paints the status bar of an activity in the given ARGB colour (the app theme's toolbar colour).
 */
public class StatusBarColor {

    public void changeStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The bar draws its own background only when it is not translucent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
