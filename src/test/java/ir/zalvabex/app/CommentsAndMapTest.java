/*
 * Drives the app end to end under Robolectric against the backend that AppDriver sets up. Each
 * test logs the seeded customer in through the wizard's phone form, then opens either a news page
 * or the map tab and works the screens by clicks and dialog buttons. The helpers build on each
 * other: openFromMap calls login, stores a location, opens the map, taps a place and opens its
 * page. After that, comment fills the rating dialog and saidOk confirms the server's answer.
 * Checks wait with AppDriver.runUntil because answers come on later looper turns, and the @Before
 * reset keeps logins and settings from carrying over between tests.
 */
package ir.zalvabex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welrivo.utils.database.SettingsManager;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.zalvabex.app.ui.location.NeshanMark;
import ir.zalvabex.app.utils.Utils;

/** News page and its comments, the map of nearby stores and mechanics, their pages and ratings. */
@RunWith(RobolectricTestRunner.class)
public class CommentsAndMapTest {

    /** A fresh install: no database file on the device path and no settings cached from the last test. */
    @Before
    public void freshInstall() {
        AppDriver.freshInstall();
    }

    /** Logs the seeded customer in through the login form; returns the wizard once the login is stored. */
    private static Activity login() {
        // The backend is set up before the app launches, so the app's first requests already reach
        // it.
        AppDriver.backend();
        AppDriver.launch();
        // Waits up to ten seconds for the activity the launch starts, which is the wizard holding
        // the phone form.
        Activity wizard = AppDriver.next(10000);
        ((TextView) wizard.findViewById(R.id.etPhone)).setText("09120000005");
        // The first press sends the number; the wait below expects a confirm dialog as the answer.
        wizard.findViewById(R.id.btnSignIn).performClick();
        AppDriver.runUntil(10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.welrivo.R.id.btnConfirmOk) != null);
        // Confirming dismisses the dialog so the same form can take the code.
        ShadowDialog.getLatestDialog().findViewById(com.welrivo.R.id.btnConfirmOk).performClick();
        ((TextView) wizard.findViewById(R.id.etPhone)).setText("55555");
        wizard.findViewById(R.id.btnSignIn).performClick();
        // isCustomerLogined reads the stored login, so this passes only once the code was accepted
        // and the login saved.
        assertTrue(AppDriver.runUntil(10000, () -> Utils.isCustomerLogined(wizard)));
        return wizard;
    }

    private static MainActivity main(Activity from) {
        // Started from the wizard's context; the cast holds because the intent names MainActivity.
        return (MainActivity) AppDriver.start(new Intent(from, MainActivity.class));
    }

    private static boolean shows(Activity a, String text) {
        // A substring match: any shown text that contains the given text counts, so a row with
        // more words around a comment still matches.
        return AppDriver.texts(a).stream().anyMatch(t -> t.contains(text));
    }

    /** The map tab at the given point: taps the mark at place and opens its page from the box. */
    private static MainActivity openFromMap(double lat, double lon, LatLng place) {
        Activity wizard = login();
        // Saved before MainActivity starts, so the map tab already has this point when it opens.
        SettingsManager.getInstance(wizard).saveString("latitude", String.valueOf(lat));
        SettingsManager.getInstance(wizard).saveString("longitude", String.valueOf(lon));
        MainActivity main = main(wizard);
        main.findViewById(R.id.navigation_dashboard).performClick();
        // Waits for the map view to exist and hold more than one marker before anything is tapped.
        assertTrue(AppDriver.runUntil(10000, () -> main.findViewById(R.id.map) != null
                && ((MapView) main.findViewById(R.id.map)).getMarkers().size() > 1));
        ((MapView) main.findViewById(R.id.map)).tap(place);
        // Cleared so the next started activity read below is the one the location button starts,
        // not an earlier one.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.btnOpenLocation).performClick();
        // With Locale.ENGLISH and %f the coordinates get six decimals and a dot, so 36.3105,
        // 59.5721 becomes geo:36.310500,59.572100; the box must hand on exactly the tapped place.
        assertEquals(String.format(Locale.ENGLISH, "geo:%f,%f", place.getLatitude(), place.getLongitude()),
                shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
        // The user card in the box opens the page of the selected place, which callers then work
        // on.
        main.findViewById(R.id.cardUser).performClick();
        return main;
    }

    /** Fills and confirms the comment dialog the page's add-comment button opens. */
    private static Dialog comment(MainActivity main, float stars, String text) {
        // The wait's result is not checked; if the button never appears, the click below fails on
        // a null view instead.
        AppDriver.runUntil(5000, () -> main.findViewById(R.id.btnAddComment) != null);
        main.findViewById(R.id.btnAddComment).performClick();
        // The latest dialog is the one the add-comment button has just opened.
        Dialog d = ShadowDialog.getLatestDialog();
        ((RatingBar) d.findViewById(com.welrivo.R.id.ratingBar)).setRating(stars);
        ((EditText) d.findViewById(com.welrivo.R.id.editTextTextMultiLine)).setText(text);
        // The dialog is returned so a caller can check whether it stayed open, as the empty-text
        // test does.
        d.findViewById(com.welrivo.R.id.btnConfirmOk).performClick();
        return d;
    }

    /** The server's answer in a message box: confirms it when it says the comment is saved. */
    private static boolean saidOk(Dialog box) {
        TextView msg = box.findViewById(com.welrivo.R.id.lblConfirmText);
        // The comparison is exact, not a substring; a box without the label or with another
        // message gives false, so runUntil keeps waiting.
        if (msg == null || !msg.getText().toString().equals("نظر شما ثبت شد")) return false;
        // performClick returns true when the button has a click listener, so the wait ends once
        // the box is confirmed.
        return box.findViewById(com.welrivo.R.id.btnConfirmOk).performClick();
    }

    /** The page's load fails as it does with no network. */
    private static void offline(WebView page) {
        // Calls the page's own WebViewClient as the WebView would on a failed load, with a
        // main-frame GET for the last loaded URL.
        shadowOf(page).getWebViewClient().onReceivedError(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(shadowOf(page).getLastLoadedUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, new WebResourceError() {
            // A host-lookup failure is the error a load gets with no network.
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "offline"; }
        });
        // A condition that never holds makes this wait out the whole second, giving the client's
        // error handling time to run.
        AppDriver.runUntil(1000, () -> false);
    }

    @Test
    public void aSavedNewsLinkOpensThePageAndItsRatedCommentIsSavedAndListed() {
        Activity wizard = login();
        // The stored link is read when MainActivity starts; blog-3 makes it load news item 3, as
        // the next assertion checks.
        Utils.setSharedPreferenceValue(wizard, "save_link", "blog-3");
        MainActivity main = main(wizard);
        WebView page = main.findViewById(R.id.wvDetail);
        assertEquals("https://app.example/admin/api/Mobile/newsDetail/3", shadowOf(page).getLastLoadedUrl());
        // offline before a copy is kept: the page is left as it is, not emptied
        offline(page);
        // Nothing has been loaded into the page as data, so the failed load left the page
        // untouched.
        assertNull(shadowOf(page).getLastLoadDataWithBaseURL());
        // Finishing the load is what makes the app keep its copy, which the wait below looks for
        // under BLOG3.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertTrue(AppDriver.runUntil(10000, () -> SettingsManager.getInstance(main).getStringValue("BLOG3") != null));
        offline(page);
        // With a copy kept, the offline handler loads it as data, so the article's heading is in
        // the page again.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("نشانه های خرابی لنت ترمز"));

        // the saved link opened the comments at once
        String text = "لنت را زود عوض کنید " + System.nanoTime();
        send(main, text);

        // ten newer comments move it to the second page, which scrolling to the end brings
        for (int i = 1; i <= 10; i++) send(main, "نظر " + i + " " + System.nanoTime());
        RecyclerView list = main.findViewById(R.id.commentRView);
        // Each try scrolls to the last row so the list reaches for its next page; the loop ends
        // once the first comment shows.
        assertTrue(AppDriver.runUntil(10000, () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(main, text);
        }));
    }

    /** Sends a rated comment from the news page's form and waits for the form to clear and the list to show it. */
    private static void send(MainActivity main, String text) {
        EditText form = main.findViewById(R.id.teComment);
        form.setText(text);
        ((RatingBar) main.findViewById(R.id.ratingBar)).setRating(4);
        main.findViewById(R.id.btnSend).performClick();
        // Both parts are needed: a cleared form alone would pass even if the comment never reached
        // the list.
        assertTrue(AppDriver.runUntil(10000, () -> form.length() == 0 && shows(main, text)));
    }

    @Test
    public void theMapTabListsTheStoresNearAPointAndOpensAStorePage() {
        // The tapped place is the seeded store that MainActivityTest opens at
        // geo:36.310500,59.572100.
        MainActivity main = openFromMap(36.3, 59.59, new LatLng(36.3105, 59.5721));
        // Only marks that carry a store name are kept, so other marks on the map do not enter the
        // name list.
        List<String> marks = ((MapView) main.findViewById(R.id.map)).getMarkers().stream()
                .filter(m -> m instanceof NeshanMark && ((NeshanMark) m)._stName != null)
                .map(m -> ((NeshanMark) m)._stName).collect(Collectors.toList());
        // The name list is the failure message, so a failing run shows which names the map did
        // get.
        assertTrue(marks.toString(), marks.contains("لوازم یدکی آریا") && marks.contains("قطعات خودرو پارس"));
        // The opened store page must list one of the store's products.
        assertTrue(AppDriver.runUntil(10000, () -> shows(main, "تسمه تایم سمند")));
    }

    @Test
    public void aStoreGetsARatedCommentThatItsListThenShows() {
        MainActivity main = openFromMap(36.3, 59.59, new LatLng(36.288, 59.615));
        AppDriver.runUntil(5000, () -> main.findViewById(R.id.tabLayout) != null);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        String text = "فروشنده خوش برخورد " + System.nanoTime();
        comment(main, 4, text);
        // Waits until the latest dialog says the comment is saved, then confirms it.
        assertTrue(AppDriver.runUntil(10000, () -> saidOk(ShadowDialog.getLatestDialog())));
        // Going back and clicking the user card again reopens the page, so the list read below is
        // loaded after the comment was saved.
        main.onBackPressed();
        main.findViewById(R.id.cardUser).performClick();
        AppDriver.runUntil(5000, () -> main.findViewById(R.id.tabLayout) != null);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(AppDriver.runUntil(10000, () -> shows(main, text)));
    }

    @Test
    public void aMechanicGetsARatedCommentThatItsListThenShows() {
        // The place tapped here is the seeded mechanic, whose page has no tabs to pick.
        MainActivity main = openFromMap(36.3, 59.59, new LatLng(36.323, 59.549));
        String text = "تعمیر دقیق و سریع " + System.nanoTime();
        comment(main, 5, text);
        assertTrue(AppDriver.runUntil(10000, () -> saidOk(ShadowDialog.getLatestDialog())));
        main.onBackPressed();
        main.findViewById(R.id.cardUser).performClick();
        assertTrue(AppDriver.runUntil(10000, () -> shows(main, text)));
    }

    @Test
    public void aCommentWithAnEmptyTextIsRefused() {
        MainActivity main = openFromMap(36.3, 59.59, new LatLng(36.323, 59.549));
        // Three stars but no text is sent.
        Dialog d = comment(main, 3, "");
        // Gives the app a second to answer before the dialog is checked.
        AppDriver.runUntil(1000, () -> false);
        // The dialog stays open when the comment is refused.
        assertTrue(d.isShowing());
        // The refusal shows as a toast with a custom view, whose lblMessage label holds the
        // fill-the-form text.
        assertEquals(main.getString(R.string.fill_form_please),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.lblMessage)).getText().toString());
    }
}
