/*
 * Robolectric checks that the app's compiled resources can be read from tests. The app_name string
 * must resolve to its literal text, and the three marker drawables must decode to bitmaps whose
 * centre pixels differ in every pair.
 */
package ir.zalvabex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void firstCommitIdsReachTheCompiledResources() {
        Context context = RuntimeEnvironment.getApplication();
        // The expected value is the exact app_name text, so any change to that resource fails this
        // test.
        assertEquals("کارآپ", context.getString(R.string.app_name));
    }

    /** NeshanMark.addTo decodes these into the map's marker bitmaps; each shows its own colour. */
    @Test
    public void markerArtDecodesToBitmapsInColoursOfTheirOwn() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap mechanic = BitmapFactory.decodeResource(context.getResources(), R.drawable.mc);
        Bitmap store = BitmapFactory.decodeResource(context.getResources(), R.drawable.us);
        Bitmap user = BitmapFactory.decodeResource(context.getResources(), org.neshan.mapsdk.R.drawable.ic_user_loc_3);
        // Each bitmap is sampled at its centre, for example at (32,32) in a 64×64 image, so one
        // ARGB int stands for each marker's colour.
        int mc = mechanic.getPixel(mechanic.getWidth() / 2, mechanic.getHeight() / 2);
        int us = store.getPixel(store.getWidth() / 2, store.getHeight() / 2);
        int loc = user.getPixel(user.getWidth() / 2, user.getHeight() / 2);
        // Three pairwise checks are needed because inequality is not transitive: with two checks,
        // two of the three colours could still be equal.
        assertNotEquals(mc, us);
        assertNotEquals(mc, loc);
        assertNotEquals(us, loc);
    }
}
