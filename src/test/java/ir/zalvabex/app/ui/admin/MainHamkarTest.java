/*
 * Checks which URL MainHamkar's WebView loads. With only the settings table's default URL stored,
 * that URL loads. Once a full link is saved in shared preferences, the saved link loads instead.
 * shownUrl builds a new activity on each call, so each call reads the settings as they are at that
 * moment.
 */
package ir.zalvabex.app.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import com.welrivo.utils.database.DataBaseHelper;
import com.welrivo.utils.database.SettingsManager;

import ir.zalvabex.app.R;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainHamkarTest {
    private String shownUrl() {
        // setup runs the activity through to resume, so its WebView has already loaded a URL when
        // the last one is read.
        MainHamkar activity = Robolectric.buildActivity(MainHamkar.class).setup().get();
        WebView webView = activity.findViewById(R.id.activity_main_webview);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void showsTheStoredDefaultUrlOrAFullSavedLink() {
        Context context = RuntimeEnvironment.getApplication();
        // as Splash does first: the bundled database, with its settings table, is copied in place
        DataBaseHelper.getInstance(context).databaseHelper(context);
        // The default URL goes into the settings table, which exists only after the copy above.
        SettingsManager.getInstance(context).saveString(NameStrings.DEFAULT_URL, "https://carapp.example/search?from=lastUpdate");
        assertEquals("https://carapp.example/search?from=lastUpdate", shownUrl());

        // The save_link preference wins over the default. The second shownUrl call starts a new
        // activity to show that.
        Utils.setSharedPreferenceValue(context, "save_link", "https://carapp.example/admin/UserAbouts");
        assertEquals("https://carapp.example/admin/UserAbouts", shownUrl());
    }
}
