/*
 * Drives the real app from tests. launch prepares providers and opens the launcher activity. next
 * then follows each activity the app asks for. runUntil lets the main looper and background
 * threads progress between steps. texts reads what is visible, and loggedOut and freshInstall
 * prepare on-device state. providersCreatedFor is the only state kept across calls.
 */
package ir.zalvabex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrivo.utils.database.DataBaseHelper;
import com.welrivo.utils.database.SettingsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import ir.zalvabex.app.utils.Utils;

/**
 * Runs the app as Android would under Robolectric: the backend replacement, the manifest's
 * launcher, each activity the app starts, its threads and the main looper.
 */
public final class AppDriver {
    private AppDriver() {
    }

    public static BackendServer backend() {
        return BackendServer.start();
    }

    /** Lets background threads and the main looper run until cond holds or ms pass. */
    public static boolean runUntil(long ms, BooleanSupplier cond) {
        // Each pass idles the main looper so posted tasks run, checks cond, then sleeps 30 ms of
        // real time so other threads can move. cond is tested at least once even when ms is 0.
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt counts as a timeout.
                return false;
            }
        }
    }

    /**
     * Robolectric gives each test a new Application, so comparing by identity creates providers
     * once per test, not once per launch.
     */
    private static Application providersCreatedFor;

    /**
     * Starts the activity the manifest names as launcher, after creating the manifest's content
     * providers once for this application, as a new process does.
     */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        try {
            if (providersCreatedFor != app)
                for (ProviderInfo p : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers)
                    Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            providersCreatedFor = app;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return start(pm.getLaunchIntentForPackage(app.getPackageName()));
    }

    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits up to ms for the app to start one of its activities, then starts it as Android would;
     * intents for other apps (browser, dialer, settings) are only printed.
     */
    public static Activity next(long ms) {
        Intent[] started = new Intent[1];
        runUntil(ms, () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Only intents with a component count as the app's own. The first such intent ends
                // the wait, and any queued after it stay for the next call. The assignment inside
                // the test always yields true.
                if (i.getComponent() != null) return (started[0] = i) != null;
                System.out.println("   (outside the app: " + i + ")");
            }
            return false;
        });
        // Null when none of the app's own activities started in time.
        return started[0] == null ? null : start(started[0]);
    }

    /** The texts a person sees on the activity's screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden or gone view skips its whole subtree. Buttons are TextViews, so their labels
        // are included, collected in depth-first order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * The app keeps its database at the device path /data/data/<package>/, which outlives the fresh
     * app Robolectric gives each test or run: this puts it in place, as Splash does, and logs out.
     */
    public static void loggedOut() {
        Context context = RuntimeEnvironment.getApplication();
        DataBaseHelper.getInstance(context).databaseHelper(context);
        Utils.logout(context);
    }

    /** A clean install: no app folder on the device path and no settings cached from an earlier test. */
    public static void freshInstall() {
        Context context = RuntimeEnvironment.getApplication();
        DataBaseHelper.getInstance(context).databaseHelper(context);
        SettingsManager.getInstance(context).clear();
        // Deleting the whole package folder also removes the database file just put in place, so
        // the next start begins from nothing.
        delete(new File("/data/data/" + context.getPackageName()));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        // Children go first because a directory is deleted only when empty; listFiles returns null
        // for a plain file or a missing path, which ends the recursion.
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
