/*
 * Handles Firebase token refreshes: each new token is saved in shared preferences under "token"
 * and then passed to ServerUtilities.register.
 */
package ir.zalvabex.app.fcm;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

import ir.zalvabex.app.utils.Utils;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
    public MyFirebaseInstanceIDService() {
    }


    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        sendRegistrationToServer(token);
        System.out.println("xxxxx :" + "Refreshed token");
        // Saved before registering, so the stored value already matches the newest token when
        // register runs.
        Utils.setSharedPreferenceValue(this, "token", token);

        ServerUtilities.register(this, token);
    }

    private void sendRegistrationToServer(String refreshedToken) {
    }
}
