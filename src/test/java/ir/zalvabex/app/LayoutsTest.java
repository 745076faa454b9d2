/*
 * Inflates each layout in LAYOUTS, from both the app and the library, under the app's theme.
 * Failures are collected rather than stopping at the first one. A single assertion then names
 * every broken layout with the root cause of its error.
 */
package ir.zalvabex.app;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Inflates every layout that is used without a binding class. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * App and library layouts are mixed here; both must inflate under the app's theme.
     */
    private static final int[] LAYOUTS = {
            R.layout.activity_wizard, R.layout.custom_notification, R.layout.fragment_products,
            R.layout.fragment_search, R.layout.item_autocomplete, R.layout.item_comment,
            R.layout.item_comment_rel, R.layout.item_dropdown, R.layout.item_old_order,
            R.layout.item_order, R.layout.item_products, R.layout.item_search_base,
            R.layout.lay_user_box, R.layout.layout_message, R.layout.notify_msg,
            R.layout.simple_spinner_item, R.layout.story_item, R.layout.nav_header_admin,
            R.layout.activity_intro_slider, R.layout.slide_item_container, R.layout.splash,
            com.welrivo.R.layout.albume_pager, com.welrivo.R.layout.fullscreen_view,
            com.welrivo.R.layout.layout_content, com.welrivo.R.layout.layout_listview,
            com.welrivo.R.layout.dialog_file_explorer, com.welrivo.R.layout.dialog_file_explorer_row,
            com.welrivo.R.layout.dialog_wait, com.welrivo.R.layout.dialog_wait_custom,
            com.welrivo.R.layout.dialog_progress0, com.welrivo.R.layout.dialog_call,
            com.welrivo.R.layout.layout_dial, com.welrivo.R.layout.dialog_comment,
            com.welrivo.R.layout.dialog_confirm, com.welrivo.R.layout.dialog_message,
            com.welrivo.R.layout.dialog_date,
    };

    @Test
    public void everyLayoutInflates() {
        // The theme wrapper lets attributes that the layouts take from the theme resolve; the bare
        // application context lacks the app theme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MyCarApp);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        List<String> failed = new ArrayList<>();
        for (int id : LAYOUTS) {
            try {
                // attachToRoot is false, so the root's layout params are built for a FrameLayout
                // but no view is added to parent.
                inflater.inflate(id, parent, false);
            } catch (RuntimeException e) {
                Throwable t = e;
                while (t.getCause() != null) t = t.getCause();
                failed.add(context.getResources().getResourceEntryName(id) + ": " + t);
            }
        }
        // Comparing against an empty string puts every failure message into the assertion's
        // output.
        assertEquals("", String.join("\n", failed));
    }
}
