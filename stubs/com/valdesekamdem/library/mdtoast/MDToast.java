/*
 * Stand-in for md-toast (com.valdesekamdem.library:md-toast), the styled toast library, which is
 * not served here. Only the members the app calls. The message is shown through a plain
 * Toast.makeText toast, so Robolectric's ShadowToast records its text; the type is not drawn.
 */
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.widget.Toast;

public class MDToast extends Toast {
    public static int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static int LENGTH_LONG = Toast.LENGTH_LONG;

    public static final int TYPE_INFO = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_WARNING = 2;
    public static final int TYPE_ERROR = 3;

    private final Toast toast;

    private MDToast(Context context, Toast toast) {
        super(context);
        this.toast = toast;
    }

    public static MDToast makeText(Context context, String message) {
        return makeText(context, message, LENGTH_SHORT, TYPE_INFO);
    }

    public static MDToast makeText(Context context, String message, int duration) {
        return makeText(context, message, duration, TYPE_INFO);
    }

    public static MDToast makeText(Context context, String message, int duration, int type) {
        return new MDToast(context, Toast.makeText(context, message, duration));
    }

    @Override
    public void show() {
        toast.show();
    }
}
