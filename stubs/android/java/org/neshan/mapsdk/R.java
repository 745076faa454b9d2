// Stand-in for the Neshan SDK's resources (the SDK is not served here): its user-location pin is the app's ic_location.
package org.neshan.mapsdk;

public final class R {
    public static final class drawable {
        public static int ic_user_loc_3 = ir.zalvabex.app.R.drawable.ic_location;
    }
}
