/*
 * Reads SMS messages from the system SMS received broadcast, keeps those that contain a fixed
 * keyword and forwards the last five digits of each such message as an OTP through
 * LocalBroadcastManager, where LoginFragment's receiver puts it into the login view.
 */
package ir.zalvabex.app.wizard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SmsBroadcastReceiver extends BroadcastReceiver {
    /**
     * Its value is the platform's SMS received action, which onReceive matches against the
     * incoming intent.
     */
    public static final String SMS_RETRIEVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * App-specific action shared with LoginFragment, which registers its receiver for it.
     */
    public static final String OTP_RECEIVED = "ir.zalvabex.app.OTP_RECEIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            if (intent.getExtras() != null) {
                SmsMessage[] messages = getMessagesFromIntent(intent);
                if (messages != null) {
                    // Loop through each message in the array
                    for (SmsMessage message : messages) {
                        // Get the message body
                        String messageBody = message.getMessageBody();
                        // Check if the message body contains "رمز"
                        if (messageBody.contains("رمز")) {
                            // Extract the number from the message body
                            String number = messageBody.replaceAll("[^0-9]", "");
                            // Digits are taken from the whole body and fewer than five are
                            // ignored, e.g. "ref 9 code 12345" gives "912345", and the OTP becomes
                            // "12345".
                            if (number.length() >= 5) {
                                // Take the last 5 characters as the OTP
                                String otp = number.substring(number.length() - 5);
                                // Send the OTP to the LoginFragment using LocalBroadcastManager
                                Intent otpIntent = new Intent(OTP_RECEIVED);
                                otpIntent.putExtra("otp", otp);
                                LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent);
                            }
                        }
                    }
                }
            }
        }
    }

    private SmsMessage[] getMessagesFromIntent(Intent intent) {
        // The "pdus" extra holds one byte array per message part; without it, null is returned and
        // onReceive does nothing.
        Object[] pdus = (Object[]) intent.getExtras().get("pdus");
        if (pdus == null) {
            return null;
        }
        SmsMessage[] messages = new SmsMessage[pdus.length];
        for (int i = 0; i < pdus.length; i++) {
            // Each part becomes its own SmsMessage, so a long SMS split into parts is checked part
            // by part.
            messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
        }
        return messages;
    }
}
