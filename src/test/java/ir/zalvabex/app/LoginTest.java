/*
 * Tests the login paths from Splash against the backend replacement, each starting with the
 * backend running and no stored login. askCode carries a number from splash through the wizard's
 * form to the server's "code sent" box. Each test then goes down one path: the code delivered by
 * an SMS broadcast with a name given after it, a known code typed as the password, or a wrong
 * code. messageBox waits for a showing dialog that has an OK button and returns it.
 */
package ir.zalvabex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ir.zalvabex.app.ui.admin.MainHamkar;
import ir.zalvabex.app.wizard.WizardActivity;

/** Start, login by SMS code and registration, from Splash against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void start() {
        AppDriver.backend();
        AppDriver.loggedOut();
    }

    private static Dialog messageBox() {
        // Returns the latest dialog even if the ten seconds run out. A missing box then shows up
        // as a failure on its first use.
        AppDriver.runUntil(10000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.welrivo.R.id.btnConfirmOk) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Splash, the login form, the number, then OK on the server's "code sent" box. */
    private static Activity askCode(String mobile) {
        AppDriver.launch();
        Activity wizard = AppDriver.next(10000);
        // With no stored login, the screen after splash must be the wizard.
        assertTrue(wizard instanceof WizardActivity);
        ((TextView) wizard.findViewById(R.id.etPhone)).setText(mobile);
        wizard.findViewById(R.id.btnSignIn).performClick();
        messageBox().findViewById(com.welrivo.R.id.btnConfirmOk).performClick();
        return wizard;
    }

    @Test
    public void aNewNumberLogsInByTheSmsCodeAndGivesItsName() {
        Activity wizard = askCode("09125559091");
        // the backend's SMS to the number, delivered as Android delivers one (no service-centre address)
        byte[] pdu = SmsMessage.getSmsPdu(1, SmsManager.STATUS_ON_ICC_UNREAD, null, "+98300010",
                AppDriver.backend().lastSmsText("09125559091"), System.currentTimeMillis()).encodedMessage;
        // raw is the PDU shifted right by one byte, so its first byte stays zero.
        byte[] raw = new byte[pdu.length + 1];
        System.arraycopy(pdu, 0, raw, 1, pdu.length);
        // The intent carries the "pdus" and "format" extras that an SMS_RECEIVED broadcast has, so
        // the app's receiver reads the backend's code from it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{raw}).putExtra("format", "3gpp"));

        // Receiving the code moves the wizard on to the name form; the test waits for its
        // full_name field.
        AppDriver.runUntil(10000, () -> wizard.findViewById(R.id.full_name) != null);
        ((TextView) wizard.findViewById(R.id.full_name)).setText("رضا آزمون");
        wizard.findViewById(R.id.btnContinue).performClick();
        // Finishing the name form must lead straight to MainHamkar.
        assertTrue(AppDriver.next(10000) instanceof MainHamkar);
    }

    @Test
    public void aKnownUserGoesThroughSplashToTheMainScreenAndSoDoesTheNextStart() {
        Activity wizard = askCode("09120000005");
        // the code of an earlier SMS, which stays the account's password
        ((TextView) wizard.findViewById(R.id.etPhone)).setText("55555");
        wizard.findViewById(R.id.btnSignIn).performClick();
        // A successful sign-in goes back through Splash before MainHamkar opens.
        assertTrue(AppDriver.next(10000) instanceof Splash);
        assertTrue(AppDriver.next(10000) instanceof MainHamkar);

        // A second launch with the login now stored must skip the wizard and open MainHamkar.
        AppDriver.launch();
        Activity main = AppDriver.next(10000);
        assertTrue(main instanceof MainHamkar);
        // the DEFAULT_URL the backend's lastUpdate sent
        assertEquals("https://carapp.example/search",
                shadowOf((WebView) main.findViewById(R.id.activity_main_webview)).getLastLoadedUrl());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        Activity wizard = askCode("09125559093");
        ((TextView) wizard.findViewById(R.id.etPhone)).setText("00000");
        wizard.findViewById(R.id.btnSignIn).performClick();
        assertEquals("رمز ورود اشتباه است",
                ((TextView) messageBox().findViewById(com.welrivo.R.id.lblConfirmText)).getText().toString());
        // No new screen may open within half a second, so the user stays on the wizard after the
        // refusal.
        assertNull(AppDriver.next(500));
    }
}
