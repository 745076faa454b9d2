/*
 * Before each Robolectric test sets up its application state, this plugin sets every field of
 * MlKitContext that has MlKitContext's own type to null, so ML Kit's init provider can set the
 * context again.
 */
package ir.zalvabex.app;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test is a new process to the app, so ML Kit's process-wide context, which its init provider
 * sets once per process and refuses to set twice, starts empty again.
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        for (Field f : MlKitContext.class.getDeclaredFields()) {
            if (f.getType() != MlKitContext.class) continue;
            // The field is made accessible first; otherwise set throws IllegalAccessException when
            // the field is private.
            f.setAccessible(true);
            try {
                // A null target object addresses a static field.
                f.set(null, null);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
