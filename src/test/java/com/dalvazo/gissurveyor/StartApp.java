package com.dalvazo.gissurveyor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalvazo.gissurveyor.activity.EmailCapturingActivity;
import com.dalvazo.gissurveyor.activity.ParentNavigationDrawerActivity;
import com.dalvazo.gissurveyor.activity.SplashActivity;
import com.dalvazo.gissurveyor.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start in its host, Robolectric (README: mvn -B test -Dtest=StartApp): starts the
 * stand-in API server, launches the manifest's launcher, follows it to the main screen and prints
 * what each screen shows, with a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = AppTestSupport.startApiServer();
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Follows each screen to the next one it starts, until one stays.
            while (true) {
                if (!screen.isFinishing()) {
                    show(screen);
                }
                if (screen instanceof EmailCapturingActivity) {
                    register((EmailCapturingActivity) screen, server);
                }
                Intent next;
                try {
                    next = AppTestSupport.nextStartedActivity(screen);
                } catch (AssertionError staysHere) {
                    if (!(screen instanceof ParentNavigationDrawerActivity)) {
                        throw new AssertionError("the start ended on " + screen.getClass().getName() + ", not the main screen");
                    }
                    break;
                }
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }
    }

    /** Registers an e-mail the way a user does: asks for the OTP, waits for the app's "OTP sent", then enters the one the server sent. */
    private static void register(EmailCapturingActivity screen, ApiServer server) {
        ((EditText) screen.findViewById(R.id.regdEmailEdt)).setText("surveyor@example.com");
        screen.findViewById(R.id.getOtpBtn).performClick();
        AppTestSupport.idleUntil(() -> "OTP sent to your email".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.OTPEdt)).setText(server.getOtp("surveyor@example.com"));
        screen.findViewById(R.id.validateOtpBtn).performClick();
    }

    private static void show(Activity activity) throws Exception {
        List<String> texts = new ArrayList<>();
        AppTestSupport.visibleTexts(activity.getWindow().getDecorView(), texts);
        File png = AppTestSupport.screenshot(activity,
                new File("target/screens/" + activity.getClass().getSimpleName() + ".png"));
        System.out.println("screen " + activity.getClass().getName() + " shows " + texts + " -> " + png);
    }
}
