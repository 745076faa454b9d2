/*
 * The app is driven from launch to MainActivity, where the test taps the voice search button. It
 * answers the speech recogniser request with one spoken phrase. It then checks that the product
 * search screen opens, that a product whose title starts with the phrase is listed, and that the
 * phrase sits in the search field.
 */
package ir.zalvabex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.zalvabex.app.ui.search.SearchProductsFragment;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {
    @Test
    public void theSpokenWordsOpenTheProductSearch() {
        AppDriver.backend();
        AppDriver.loggedOut();
        AppDriver.launch();
        AppDriver.next(5000);
        MainActivity main = (MainActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.seSound).performClick();

        // the speech recogniser's answer, as Android hands it back
        IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // The click must have started an ACTION_RECOGNIZE_SPEECH request. Its own intent is passed
        // back, so the result matches that request.
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // EXTRA_RESULTS carries a list of candidate phrases. Only one is given here, so the app
        // has just that phrase to search for.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("روغن موتور"))));

        // Polls for up to 5000 ms until some view shows the full product title. The search results
        // arrive asynchronously.
        assertTrue(AppDriver.runUntil(5000, () -> AppDriver.texts(main).contains("روغن موتور ۴ لیتری")));
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof SearchProductsFragment);
        // The search field of the fragment now in the container must hold the spoken phrase
        // unchanged.
        assertEquals("روغن موتور", ((TextView) shown.getView().findViewById(R.id.seText2)).getText().toString());
    }
}
