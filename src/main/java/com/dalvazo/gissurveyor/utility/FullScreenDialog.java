package com.dalvazo.gissurveyor.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a dialog and then sizes its window. Callers build the dialog and leave showing it to
 * these methods.
 */
public class FullScreenDialog {
    private final Context context;

    public FullScreenDialog(Context context) {
        this.context = context;
    }

    /**
     * Shows the dialog at 90% of the screen width; its height wraps the content.
     */
    public void setDialogWidth(Dialog dialog) {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shows the dialog across the full screen width. The height stays what the dialog's theme
     * gives: the whole screen for a non-floating theme, the content's height otherwise.
     */
    public void setFullWidthDialog(Dialog dialog) {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, window.getAttributes().height);
        }
    }
}
