/*
 * Runs UserFeedbackActivity under Robolectric against a stub ApiServer, with a new activity and
 * server for every test. Each test fills the email and feedback fields through the activity's view
 * binding and clicks send. The tests then check the toast, whether the activity finished, and what
 * the server's feedback list received.
 */
package com.dalvazo.gissurveyor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.databinding.ActivityUserFeedbackBinding;
import com.dalvazo.gissurveyor.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserFeedbackActivityTest {

    private ApiServer server;
    private UserFeedbackActivity activity;
    /**
     * Read straight from the activity's field, so the tests drive the same views the activity
     * validates.
     */
    private ActivityUserFeedbackBinding binding;

    @Before
    public void open() throws Exception {
        server = AppTestSupport.startApiServer();
        activity = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        binding = activity.activityUserFeedbackBinding;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * No looper idling here: the validation toasts appear at once, while a server answer needs the
     * caller to wait.
     */
    private void send(String email, String feedback) {
        binding.feedbackEmailEdt.setText(email);
        binding.feedbackEdt.setText(feedback);
        binding.sendFeedbackBtn.performClick();
    }

    @Test
    public void feedbackReachesTheServerAndItsAnswerIsShown() {
        send("surveyor@example.com", "The polygon tool works well.");
        // A successful send ends by finishing the activity, so the test waits for that.
        AppTestSupport.idleUntil(activity::isFinishing);
        assertEquals("The polygon tool works well.", server.getFeedbackList().get(0).feedback);
        // Only that the toast carries some text is checked; its wording comes from the server's
        // answer.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void theEmailAndLengthRulesAreCheckedFirst() {
        // Without an "@" the email check fails before the length is looked at.
        send("surveyor.example.com", "text");
        assertEquals("Enter a valid email address.", ShadowToast.getTextOfLatestToast());
        StringBuilder longText = new StringBuilder();
        // 501 characters, one over the 500 limit.
        for (int i = 0; i < 501; i++) {
            longText.append('x');
        }
        send("surveyor@example.com", longText.toString());
        assertEquals("Feedback should not be more than 500 character", ShadowToast.getTextOfLatestToast());
        // Neither rejected send reached the server.
        assertTrue(server.getFeedbackList().isEmpty());
    }

    @Test
    public void aServerThatIsDownKeepsTheText() {
        // Stopping the server before sending makes the request fail.
        server.stop();
        send("surveyor@example.com", "text");
        AppTestSupport.idleUntil(() -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the activity stays open and the typed feedback is kept.
        assertFalse(activity.isFinishing());
        assertEquals("text", binding.feedbackEdt.getText().toString());
    }
}
