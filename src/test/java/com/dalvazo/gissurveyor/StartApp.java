package com.dalvazo.gissurveyor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalvazo.gissurveyor.activity.SplashActivity;
import com.dalvazo.gissurveyor.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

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
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = AppTestSupport.startApiServer();
        try {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            show(splash.get());
            final Intent[] next = new Intent[1];
            AppTestSupport.idleUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
            ActivityController<? extends Activity> main = Robolectric.buildActivity(
                    Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup();
            shadowOf(Looper.getMainLooper()).idle();
            show(main.get());
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity) throws Exception {
        List<String> texts = new ArrayList<>();
        AppTestSupport.visibleTexts(activity.getWindow().getDecorView(), texts);
        File png = AppTestSupport.screenshot(activity,
                new File("target/screens/" + activity.getClass().getSimpleName() + ".png"));
        System.out.println("screen " + activity.getClass().getName() + " shows " + texts + " -> " + png);
    }
}
