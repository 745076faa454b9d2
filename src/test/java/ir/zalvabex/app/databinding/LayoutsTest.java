/*
 * Inflates every view binding class that has a source file in the main source tree and is also
 * compiled into the test build. It uses the inflater of a themed AppCompatActivity. Failing
 * bindings, and bindings with no root, are gathered by name, so one assertion reports them all at
 * once. The two bindings whose nav host starts a screen that needs its own activity are skipped.
 */
package ir.zalvabex.app.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ir.zalvabex.app.AppDriver;
import ir.zalvabex.app.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyBindingInTheBuildBindsToItsLayout() throws Exception {
        // the fragments some layouts start read the app's settings: the database goes in place first
        AppDriver.loggedOut();
        // An activity host, because the nav host layouts need a FragmentManager.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before create, so inflation can resolve the app's theme attributes that
        // AppCompat and Material widgets read.
        controller.get().setTheme(R.style.Theme_MyCarApp);
        LayoutInflater inflater = controller.create().get().getLayoutInflater();

        List<String> failed = new ArrayList<>();
        int bound = 0;
        // The path is relative to the working directory, so the test must run from the module
        // root. If the folder is absent, list returns null and the loop throws
        // NullPointerException.
        for (String file : new File("src/main/java/ir/zalvabex/app/databinding").list()) {
            Class<?> binding;
            try {
                // A source name maps to its class by dropping .java. For example,
                // ActivityMainBinding.java gives ir.zalvabex.app.databinding.ActivityMainBinding.
                binding = Class.forName("ir.zalvabex.app.databinding." + file.replace(".java", ""));
            } catch (ClassNotFoundException notInTheBuild) {
                continue;
            }
            // a nav host <fragment> brings up its graph's first screen, which needs its own activity as
            // host (MainActivity, AdminActivity)
            if (binding == ActivityMainBinding.class || binding == AppBarAdminBinding.class) continue;
            try {
                // Generated bindings have a static inflate(LayoutInflater), so null is passed as
                // the receiver.
                ViewBinding b = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                if (b.getRoot() == null) failed.add(binding.getSimpleName());
                bound++;
            } catch (InvocationTargetException e) {
                // Errors thrown inside inflate arrive wrapped in InvocationTargetException. The
                // cause is kept, so the report shows the layout's own error.
                failed.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // Comparing with an empty list makes a failure print every failed binding in one message.
        assertEquals(new ArrayList<String>(), failed);
        System.out.println(bound + " binding classes bound");
    }
}
