/*
 * Runs the main screen under Robolectric after open() registers a brand-new customer against the
 * AppDriver backend. The registration uses a random number, the code read back from the backend's
 * last SMS and a name, then stores a location and starts MainActivity. Tests then work home's
 * boxes, search, stories, tabs, profile edit and logout, finding views by id, text or tag and
 * checking which fragment or activity comes up. Helpers such as tab, box, okDialog and pick wrap
 * the clicks and waits, while leaveAtOnce keeps the backend busy as a page is left, so answers
 * reach pages already closed. The _mobile field carries the registered number from open() to the
 * profile test's own login call.
 */
package ir.zalvabex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.database.SettingsManager;

import ir.zalvabex.app.ui.blog.BlogFragment;
import ir.zalvabex.app.ui.home.StoriesActivity;
import ir.zalvabex.app.ui.search.SearchProductsFragment;
import ir.zalvabex.app.ui.search.SearchTest;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.webRequest.WebRequest;
import ir.zalvabex.app.wizard.MoreInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/** The shop's main screen as a newly registered customer reaches it, with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by open(); the profile test logs in with it again to read back what the server stored.
     */
    private String _mobile;

    @Test
    public void opensHomeWithTheStoredStoriesAndSectionsAndEachTab() {
        MainActivity main = open();
        // The home screen must show these section titles and items from the stored data at once.
        assertTrue(AppDriver.texts(main).containsAll(List.of("تخفیف لنت", "روغن موتور", "همکاران", "مکانیک ها", "مقالات")));
        List<String> tabs = new ArrayList<>();
        // Each bottom tab in turn; the shown fragment is recorded by its simple class name so all
        // four are compared in one assertion.
        for (int id : new int[]{R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_profile, R.id.navigation_call_us}) {
            tab(main, id);
            tabs.add(shown(main).getClass().getSimpleName());
        }
        assertEquals(List.of("LocationFragment", "OrdersFragment", "YouFragment", "CallUsFragment"), tabs);
        // Visiting the call-us tab leaves a dial intent as the activity's next started one.
        assertEquals("tel:05138000000", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeBoxesOpenTheStoreMechanicAndArticleTheyShow() {
        MainActivity main = open();
        // The box is searched only inside the row tagged with the colleague section key.
        box(main, NameStrings.colleague, "لوازم یدکی آریا").performClick();
        // SearchTest.top gives the fragment on top, whose view is the store page the box opened.
        View store = SearchTest.top(main).getView();
        assertEquals("لوازم یدکی آریا", ((TextView) store.findViewById(R.id.lblStore)).getText().toString());
        // The location button must hand the store's coordinates, with six decimals, to a map app.
        assertEquals("geo:36.310500,59.572100", openedLocation(main, store));
        // Back returns to home, so the next box can be found there.
        main.onBackPressed();

        box(main, NameStrings.mechanics, "حسن مکانیک").performClick();
        View mechanic = SearchTest.top(main).getView();
        // The mechanic's address starts with the city prefix.
        assertTrue(((TextView) mechanic.findViewById(R.id.lblAddress)).getText().toString().startsWith("مشهد - "));
        assertEquals("geo:36.323000,59.549000", openedLocation(main, mechanic));
        main.onBackPressed();

        box(main, "blogs", "نشانه های خرابی لنت ترمز").performClick();
        // An article box opens the blog fragment rather than a store or mechanic page.
        assertTrue(SearchTest.top(main) instanceof BlogFragment);
    }

    @Test
    public void pagesLeftBeforeTheirAnswersArriveCloseQuietly() {
        MainActivity main = open();
        box(main, NameStrings.colleague, "لوازم یدکی آریا").performClick();
        // On the store page the second tab is selected before the page is left.
        leaveAtOnce(main, () -> ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select());
        box(main, NameStrings.mechanics, "محمد برق کار").performClick();
        leaveAtOnce(main, () -> { });
        box(main, "blogs", "راهنمای استفاده از برنامه").performClick();
        // Runs the pending transaction so the article's comments button is on screen before it is
        // clicked.
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.btnComments).performClick();
        leaveAtOnce(main, () -> { });
        main.onBackPressed();
        // Searches by a product's barcode.
        SearchTest.search(main, "PR-1001");
        RecyclerView rv = SearchTest.top(main).getView().findViewById(R.id.recyclerView);
        // Waits up to eight seconds for the first result row before clicking it.
        AppDriver.runUntil(8000, () -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        leaveAtOnce(main, () -> { });
        // Leaving the product page must return to the search results fragment.
        assertTrue(SearchTest.top(main) instanceof SearchProductsFragment);
    }

    @Test
    public void anAutocompletePickOpensItsScreen() {
        MainActivity main = open();
        AutoCompleteTextView search = main.findViewById(R.id.seText);
        List<String> items = suggestions(main, "لنت ترمز");
        assertTrue(items.toString(), items.containsAll(List.of("لنت ترمز جلو پراید", "نشانه های خرابی لنت ترمز")));
        // The first suggestion is selected and the looper runs 100 ms so the selection is in place
        // before performCompletion uses it.
        search.setListSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        search.performCompletion();
        // The product screen shows its barcode line once the pick has opened it.
        assertTrue(AppDriver.runUntil(5000, () -> AppDriver.texts(main).contains("بارکد:PR-1001")));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SearchProductsFragment);
    }

    @Test
    public void aCarChosenOnHomeNarrowsTheSearchToItsMaker() {
        MainActivity main = open();
        // The car spinner opens the place-style picker dialog that pick reads.
        main.findViewById(R.id.spCar).performClick();
        pick("ایران‌خودرو");
        List<String> items = suggestions(main, "فیلتر");
        // Only the chosen maker's parts remain: one of its items must be listed and an item for
        // another maker must be gone.
        assertTrue(items.toString(), items.contains("فیلتر روغن پژو ۲۰۶") && !items.contains("فیلتر هوا پراید"));
    }

    @Test
    public void anUnreachableSiteLogsInAgainWhenTheMainScreenOpens() {
        MainActivity main = open();
        SettingsManager settings = SettingsManager.getInstance(main);
        settings.saveString(NameStrings.NO_SITE, "x"); // as loadBases keeps a lastUpdate that failed
        AppDriver.start(new Intent(main, MainActivity.class));
        // The value is cleared to an empty string, not removed, since the wait calls isEmpty on
        // it.
        assertTrue(AppDriver.runUntil(5000, () -> settings.getStringValue(NameStrings.NO_SITE).isEmpty()));
    }

    @Test
    public void theStoryViewerStepsToTheNextStory() {
        MainActivity main = open();
        ViewGroup stories = main.findViewById(R.id.llStories);
        // Tapping the first story opens the viewer activity.
        stories.getChildAt(0).performClick();
        StoriesActivity viewer = (StoriesActivity) AppDriver.next(3000);
        TextView title = viewer.findViewById(R.id.lblTitle);
        // The viewer's title shows the user of the tapped story.
        assertEquals(((TextView) stories.getChildAt(0).findViewById(R.id.tvUser)).getText(), title.getText());
        View next = viewer.findViewById(R.id.btnPlayNext);
        next.performClick();
        // One step forward shows the second story's user.
        assertEquals(((TextView) stories.getChildAt(1).findViewById(R.id.tvUser)).getText(), title.getText());

        // past the last story, stepping back twice lets the viewer step forward to the last one again
        while (next.getVisibility() == View.VISIBLE) next.performClick();
        viewer.findViewById(R.id.btnPlayPrevious).performClick();
        viewer.findViewById(R.id.btnPlayPrevious).performClick();
        // The next button is back in view after stepping back twice.
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        // Stepping forward again lands on the last story.
        assertEquals(((TextView) stories.getChildAt(stories.getChildCount() - 1).findViewById(R.id.tvUser)).getText(), title.getText());
    }

    @Test
    public void profileEditSavesANameAndCityThatTheServerReturns() throws Exception {
        MainActivity main = open();
        tab(main, R.id.navigation_profile);
        main.findViewById(R.id.btnEditProfile).performClick();
        MoreInfoActivity edit = (MoreInfoActivity) AppDriver.next(3000);
        ((TextView) edit.findViewById(R.id.full_name)).setText("رضا نو");
        ((TextView) edit.findViewById(R.id.address)).setText("نیشابور، خیابان امام");
        edit.findViewById(R.id.city_button).performClick();
        // Each pick works on the latest dialog, so the city pick runs in the list that the
        // province pick brings up.
        pick("خراسان رضوی");
        pick("نیشابور");
        edit.findViewById(R.id.btnSend).performClick();
        // Confirms the dialog the send raises; the edit screen then finishes.
        okDialog();
        assertTrue(edit.isFinishing());

        // Logs in again outside the app with the stored code, so the profile is read from the
        // server and not from the app's own copy.
        Vector<WebRequestParam> params = new Vector<>();
        params.add(new WebRequestParam("uname", _mobile));
        params.add(new WebRequestParam("psw", SettingsManager.getInstance(edit).getStringValue("activeCode")));
        String[] answer = new String[1];
        new WebRequest("https://carapp.example/admin/api/Mobile/loginMobile2", 1, edit, (rs, r) -> answer[0] = r, params).start();
        AppDriver.runUntil(5000, () -> answer[0] != null);
        // The answer's data field is itself a JSON string, so it is parsed a second time.
        JSONObject user = new JSONObject(new JSONObject(answer[0]).getString("data"));
        assertEquals("رضا نو", user.getString("full_name"));
        // The city id must be the one the server gives the picked city.
        assertEquals(202, user.getInt("CityId"));
    }

    @Test
    public void logoutClearsTheStoredLogin() {
        MainActivity main = open();
        tab(main, R.id.navigation_profile);
        main.findViewById(R.id.btnLogout).performClick();
        // the app restarts by System.exit(0): a process's end can't be had inside a test, so it is refused
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so only the exit is refused.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the test can check the app exits with 0.
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            // okDialog confirms the logout, and the app's exit call surfaces here as the thrown
            // exception.
            assertEquals("System.exit(0)", assertThrows(SecurityException.class, MainActivityTest::okDialog).getMessage());
        } finally {
            // Reset even when the assertion fails, so the refusal does not outlive this test.
            System.setSecurityManager(null);
        }
        // Both stored login values are gone after logout.
        assertNull(SettingsManager.getInstance(main).getStringValue("rud"));
        assertNull(SettingsManager.getInstance(main).getStringValue("activeCode"));

        // Android brings the task's activity back in a new process
        MainActivity again = (MainActivity) AppDriver.start(new Intent(main, MainActivity.class));
        tab(again, R.id.navigation_profile);
        // The login card shows on the profile tab only for someone logged out.
        assertEquals(View.VISIBLE, again.findViewById(R.id.cvLogin).getVisibility());
    }

    /**
     * A fresh install on which a new customer registers through the wizard, then MainActivity
     * started as the admin screen and a car check do. The device's location is stored as
     * PhotoActivity stores a fix (Play services' location does not run here).
     */
    private MainActivity open() {
        AppDriver.freshInstall();
        // nextInt(900000) gives 0 to 899999, so the suffix is 100000 to 999999 and always six
        // digits, e.g. 234567 gives 334567 and an eleven-digit number.
        _mobile = "09121" + (100000 + new Random().nextInt(900000));
        AppDriver.backend();
        AppDriver.launch();
        Activity wizard = AppDriver.next(8000);
        TextView phone = wizard.findViewById(R.id.etPhone);
        phone.setText(_mobile);
        wizard.findViewById(R.id.btnSignIn).performClick();
        okDialog();
        // Only the digits of the backend's last SMS to this number are kept and typed as the code.
        phone.setText(AppDriver.backend().lastSmsText(_mobile).replaceAll("\\D", ""));
        wizard.findViewById(R.id.btnSignIn).performClick();
        // The name field shows for a new number once the code is accepted.
        AppDriver.runUntil(5000, () -> wizard.findViewById(R.id.full_name) != null);
        ((TextView) wizard.findViewById(R.id.full_name)).setText("مشتری تازه");
        wizard.findViewById(R.id.btnContinue).performClick();
        Activity next = AppDriver.next(8000);
        SettingsManager.getInstance(next).saveString("latitude", "36.3");
        SettingsManager.getInstance(next).saveString("longitude", "59.6");
        // Starts MainActivity directly; the cast holds because the intent names it.
        return (MainActivity) AppDriver.start(new Intent(next, MainActivity.class));
    }

    /** The home search's suggestions for a text, as its drop-down shows them. */
    private static List<String> suggestions(MainActivity main, String text) {
        // what the window manager does for a shown activity, which Robolectric leaves out
        main.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Without visibility and window focus the drop-down does not show.
        main.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
        AutoCompleteTextView search = main.findViewById(R.id.seText);
        // The field needs focus for its drop-down to show.
        search.requestFocus();
        search.setText(text);
        // Filtering is asynchronous, so the wait lasts until the popup is showing, up to eight
        // seconds.
        AppDriver.runUntil(8000, search::isPopupShowing);
        List<String> items = new ArrayList<>();
        // Reads every item the filtered adapter holds, by toString.
        for (int i = 0; i < search.getAdapter().getCount(); i++) items.add(search.getAdapter().getItem(i).toString());
        return items;
    }

    /** The box in a home section (its row is tagged with the section's key) that shows a title. */
    private static View box(MainActivity main, String key, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Gathers every view whose text contains the title.
        main.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // For each match, climbs parents until one whose parent is tagged with the key; that child
        // is the box, so its own click listener gets the click, and matches outside the section
        // are passed over.
        for (View v : found)
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent())
                if (key.equals(((View) p.getParent()).getTag())) return p;
        // No match lay inside a row tagged with the key.
        throw new AssertionError(title + " is not in " + key);
    }

    /** Opens the page a tap asked for and does what is given there; leaves it while the server is slow, then lets the answers arrive. */
    private static void leaveAtOnce(MainActivity main, Runnable onThePage) {
        // Everything in here runs while the backend is held busy, so the page is opened, used and
        // left before any answer arrives.
        AppDriver.backend().whileBusy(() -> {
            main.getSupportFragmentManager().executePendingTransactions();
            onThePage.run();
            main.onBackPressed();
            // Two seconds of looper time pass while the backend is still busy, so pending work
            // runs on a page already gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        });
        // Once the backend is free the held answers come in; a condition that never holds makes
        // this wait out 1.5 seconds for them.
        AppDriver.runUntil(1500, () -> false);
    }

    /** The place a page's location button hands to a map app. */
    private static String openedLocation(MainActivity main, View page) {
        // Cleared so the activity read below is the one this button starts.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        page.findViewById(R.id.btnOpenLocation).performClick();
        return shadowOf(main.getApplication()).getNextStartedActivity().getDataString();
    }

    private static void tab(MainActivity main, int id) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(id);
        // A condition that never holds makes this wait half a second for the tab's fragment to
        // come up.
        AppDriver.runUntil(500, () -> false);
    }

    private static Fragment shown(MainActivity main) {
        // The nav host's child manager holds the current tab's fragment as its primary navigation
        // fragment.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void okDialog() {
        // Waits up to five seconds for a showing dialog that has the confirm button, then confirms
        // it.
        AppDriver.runUntil(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.welrivo.R.id.btnConfirmOk) != null);
        ShadowDialog.getLatestDialog().findViewById(com.welrivo.R.id.btnConfirmOk).performClick();
    }

    private static void pick(String name) {
        // The picker is the latest dialog, holding its choices in lvPlace.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lvPlace);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (name.equals(((TextView) list.getAdapter().getView(i, null, list)).getText().toString()))
                list.performItemClick(null, i, i);
    }
}
