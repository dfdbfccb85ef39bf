/*
 * Thin wrappers that show an MDToast at once, each passing its own fixed type code (1, 2, 0 and 3)
 * to MDToast.makeText with the given context and message.
 */
package com.dalvazo.gissurveyor.utility;

import android.content.Context;

import com.valdesekamdem.library.mdtoast.MDToast;

public class CommonToast {
    public void mdToast(Context context, String toastMessage) {
        MDToast.makeText(context, toastMessage, 1).show();
    }

    public void mdToastWarning(Context context, String toastMessage) {
        MDToast.makeText(context, toastMessage, 2).show();
    }

    public void mdToastInfo(Context context, String toastMessage) {
        MDToast.makeText(context, toastMessage, 0).show();
    }

    public void mdToastError(Context context, String toastMessage) {
        MDToast.makeText(context, toastMessage, 3).show();
    }
}
