/*
 * Checks that a clean install copies the bundled database into place. The data controllers must
 * then read the car models of one brand and the cities of one province, in the expected order.
 * Every test starts from, and ends with, a fresh install, so no database file stays behind between
 * tests.
 */
package ir.zalvabex.app.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.welrivo.utils.database.DataBaseHelper;
import com.welrivo.utils.database.StorableObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ir.zalvabex.app.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAssetTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cleanInstallCopiesTheAssetAndTheControllersReadBrandsModelsProvincesCities() {
        // Starting from a fresh install ensures the rows read come from the copied asset and not
        // from a file an earlier test left.
        AppDriver.freshInstall();
        // The copy happens in databaseHelper, so it must run before any controller query.
        DataBaseHelper.getInstance(context).databaseHelper(context);

        // The brand is looked up by name, and its _id links the models through car_brand_id.
        // Likewise, the province's _city_id links the cities through ostan_id.
        CarBrandInfo saipa = (CarBrandInfo) CarBrandController.getInstance(context).getItems("name='سایپا'").get(0);
        // The expected lists are in code-point order of the names, and the test relies on the
        // second getItems argument producing that order.
        assertEquals("[تیبا, ساینا, شاهین, پراید ۱۳۱, کوییک]",
                CarBrandFeatuersController.getInstance(context).getItems("car_brand_id=" + saipa._id, "name").toString());
        OstanInfo khorasan = (OstanInfo) OstanController.getInstance(context).getItems("city_name='خراسان رضوی'").get(0);
        List<String> cities = new ArrayList<>();
        for (StorableObject city : CityController.getInstance(context).getItems("ostan_id=" + khorasan._city_id, "city_name"))
            cities.add(((CityInfo) city)._city_name);
        assertEquals("[سبزوار, مشهد, نیشابور]", cities.toString());
    }

    @After
    public void removeDeviceFiles() {
        // DataBaseHelper copies to the device path /data/data/<package>/, here on the host
        AppDriver.freshInstall();
    }
}
