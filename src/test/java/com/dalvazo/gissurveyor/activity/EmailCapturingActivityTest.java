/*
 * Tests the email sign-up screen, which sends a one-time code and then verifies it, against a
 * local API server started before each test and stopped after. requestOtp types an address and
 * taps Get OTP. The tests then wait for the toast, read the code the server issued and submit it.
 * A correct code stores the address, lower-cased, under "regd_email" and starts the main drawer
 * screen. A wrong code, a blank or malformed address and an unreachable server each leave the
 * screen open.
 */
package com.dalvazo.gissurveyor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvazo.gissurveyor.AppTestSupport;
import com.dalvazo.gissurveyor.config.SharedPreferenceCommon;
import com.dalvazo.gissurveyor.databinding.ActivityEmailCapturingBinding;
import com.dalvazo.gissurveyor.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmailCapturingActivityTest {

    private ApiServer server;
    private EmailCapturingActivity activity;
    private ActivityEmailCapturingBinding binding;

    @Before
    public void open() throws Exception {
        // Each test gets a fresh server; stopServer shuts it down even when a test fails.
        server = AppTestSupport.startApiServer();
        activity = Robolectric.buildActivity(EmailCapturingActivity.class).setup().get();
        binding = activity.activityEmailCapturingBinding;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void requestOtp(String email) {
        binding.regdEmailEdt.setText(email);
        binding.getOtpBtn.performClick();
    }

    @Test
    public void aVerifiedOtpRegistersTheEmailAndOpensTheMainScreen() {
        // Mixed case here is lower-cased on the way: the server's code is looked up under the
        // lower-case address, and the lower-case address is what gets stored.
        requestOtp("Surveyor@Example.com");
        // The request is answered asynchronously, so the test idles until the success toast
        // appears.
        AppTestSupport.idleUntil(() -> "OTP sent to your email".equals(ShadowToast.getTextOfLatestToast()));
        binding.OTPEdt.setText(server.getOtp("surveyor@example.com"));
        binding.validateOtpBtn.performClick();
        Intent next = AppTestSupport.nextStartedActivity(activity);
        assertEquals(ParentNavigationDrawerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("surveyor@example.com", new SharedPreferenceCommon().getPrefValue(activity, "regd_email"));
    }

    @Test
    public void aWrongOtpKeepsTheScreen() {
        requestOtp("surveyor@example.com");
        AppTestSupport.idleUntil(() -> "OTP sent to your email".equals(ShadowToast.getTextOfLatestToast()));
        String otp = server.getOtp("surveyor@example.com");
        // This picks a six-digit code that is sure to differ from the issued one.
        binding.OTPEdt.setText(otp.equals("000000") ? "111111" : "000000");
        binding.validateOtpBtn.performClick();
        // Waiting for a toast other than the "sent" one means the validation has answered before
        // the checks run.
        AppTestSupport.idleUntil(() -> !"OTP sent to your email".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A rejected code stores no address.
        assertNull(new SharedPreferenceCommon().getPrefValue(activity, "regd_email"));
    }

    @Test
    public void anEmptyOrMalformedEmailIsRefusedBeforeAnyRequest() {
        // An address of only spaces counts as blank.
        requestOtp("  ");
        assertEquals("Email id should not be blank.", ShadowToast.getTextOfLatestToast());
        requestOtp("surveyor@");
        assertEquals("Enter a valid email address.", ShadowToast.getTextOfLatestToast());
        // No code exists for the malformed address, which shows that no request reached the
        // server.
        assertNull(server.getOtp("surveyor@"));
    }

    @Test
    public void aServerThatIsDownAnswersFailure() {
        // Stopping the server before the request makes the connection fail, and the screen reports
        // "Failure".
        server.stop();
        requestOtp("surveyor@example.com");
        AppTestSupport.idleUntil(() -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }
}
