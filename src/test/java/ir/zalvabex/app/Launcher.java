/*
 * Runs the Run test class through JUnitCore from a plain main, prints the trace of each failure,
 * and exits with 0 on success or 1 otherwise. Run starts the backend with no stored login,
 * launches the app, and follows each screen it opens, printing the class name and texts. The loop
 * stops once no new screen appears within five seconds.
 */
package ir.zalvabex.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the backend replacement and the app's launcher under
 * Robolectric, follows the screens it opens and prints what each shows.
 */
public class Launcher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() {
            AppDriver.backend();
            AppDriver.loggedOut();
            for (Activity screen = AppDriver.launch(); screen != null; screen = AppDriver.next(5000)) {
                // The condition never holds, so each screen gets a fixed 1.5 seconds to fill in
                // before its texts are printed.
                AppDriver.runUntil(1500, () -> false);
                System.out.println("== " + screen.getClass().getSimpleName());
                AppDriver.texts(screen).forEach(t -> System.out.println("   " + t));
            }
        }
    }
}
