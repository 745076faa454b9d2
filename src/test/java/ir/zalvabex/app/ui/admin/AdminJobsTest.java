/*
 * Runs a store account's admin tasks end to end in Robolectric. Each test logs in through the
 * app's own login screen and opens AdminActivity. The open helper then follows each activity the
 * app starts. Results are checked both in the UI and through direct HTTP calls that carry the
 * app's session cookie. ok answers the app's confirm boxes, photo and Gallery answer image and
 * video picks, and small helpers type text, pick drop-down entries and search the view tree. The
 * store form test puts the shared store profile back in a finally block.
 */
package ir.zalvabex.app.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.welrivo.utils.config.ConfigurationUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ir.zalvabex.app.AdminActivity;
import ir.zalvabex.app.AppDriver;
import ir.zalvabex.app.R;
import ir.zalvabex.app.components.LoginView;
import ir.zalvabex.app.ui.charge.ChargeActivity;

/** The admin jobs, each from the admin screen a store account reaches after logging in. */
@RunWith(RobolectricTestRunner.class)
public class AdminJobsTest {

    /**
     * Counts the products the backend lists on page 1 and waits until the admin list shows that
     * many. It then adds a product with two gallery images. The new product must appear in the
     * list and in the customer search, with an uploads/ image path.
     */
    @Test
    public void aNewProductWithItsImagesIsListedAndFoundByCustomers() throws Exception {
        // The nanoTime suffix makes both the title and the barcode unique, so a search by barcode
        // finds only this run's product.
        String code = "J13-" + System.nanoTime();
        admin("09120000006", "66666").findViewById(R.id.btnProducts).performClick();
        ActivityController<ProductsActivity> list = open(ProductsActivity.class);
        // A null form makes http send a GET.
        int held = new JSONArray(http("StProducts/itemsJson?page=1", null)).length();
        AppDriver.runUntil(5000, () -> list.get().searchAdapter.length() >= held);
        // A condition that is never true just runs the loopers for 1000 ms. This lets any further
        // page load finish before the exact count is asserted.
        AppDriver.runUntil(1000, () -> false);
        assertEquals(held, list.get().searchAdapter.length());
        list.get().findViewById(R.id.btnAddProduct).performClick();
        // The list is paused, as it would be when the add screen covers it, and resumed after the
        // save. The new product is then looked for in that same list.
        list.pause();
        Activity add = open(ProductsAddActivity.class).get();
        text(add, R.id.teTitle, "بوق دو تن " + code);
        text(add, R.id.tePrice, "1250000");
        text(add, R.id.teExistsInStore, "7");
        text(add, R.id.teBarCode, code);
        // choose selects through the adapter and item listener, so the app handles the choice as
        // it would a user's tap.
        choose(add, R.id.acCar, "پراید");
        choose(add, R.id.acBrand, "بوش");
        add.findViewById(R.id.acCategory).performClick();
        // The category picker is a platform AlertDialog. Its first item is checked, then confirmed
        // with the positive button.
        AlertDialog cats = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = cats.getListView();
        items.performItemClick(null, 0, items.getItemIdAtPosition(0));
        cats.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        add.findViewById(R.id.upload_button).performClick();
        // Each photo call waits until one more uploaded image appears, so the second upload is not
        // mistaken for the first.
        photo(add);
        add.findViewById(R.id.btnAddMoreImages).performClick();
        photo(add);
        add.findViewById(R.id.btnSend).performClick();
        ok();
        list.resume();
        assertTrue(AppDriver.runUntil(10000, () -> AppDriver.texts(list.get()).contains("بوق دو تن " + code)));
        // The search response is a JSON array of hits, and each hit's _source object holds the
        // stored fields.
        JSONObject found = new JSONArray(http("Mobile/search?q=" + code, null)).getJSONObject(0).getJSONObject("_source");
        assertEquals("بوق دو تن " + code, found.getString("Title"));
        assertTrue(found.getString("img1").startsWith("uploads/"));
    }

    /**
     * Creates a product priced at 900000 through the backend and finds it by barcode in the admin
     * list. It then edits the price to 1150000 and checks that the list shows the new price and no
     * longer the old one.
     */
    @Test
    public void anEditChangesThePrice() throws Exception {
        String code = "J13-" + System.nanoTime();
        Activity admin = admin("09120000006", "66666");
        // The form body is not URL-encoded. This works because code holds only ASCII letters,
        // digits and a hyphen.
        http("StProducts/save", "Title=" + code + "&Price=900000&BarCode=" + code + "&ExistsInStore=3&State=0");
        admin.findViewById(R.id.btnProducts).performClick();
        ActivityController<ProductsActivity> list = open(ProductsActivity.class);
        text(list.get(), R.id.seText2, code);
        list.get().findViewById(R.id.btnSearch).performClick();
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        // Exactly one row is expected, since the barcode is unique to this run.
        AppDriver.runUntil(10000, () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        list.pause();
        Activity edit = open(ProductsAddActivity.class).get();
        // The edit screen loads the product asynchronously. The new price is typed only after the
        // title has arrived, or the loaded values could overwrite it.
        AppDriver.runUntil(10000, () -> code.equals(((TextView) edit.findViewById(R.id.teTitle)).getText().toString()));
        text(edit, R.id.tePrice, "1150000");
        edit.findViewById(R.id.btnSend).performClick();
        ok();
        list.resume();
        // Prices show in Persian digits with comma groups, so 1150000 appears as ۱,۱۵۰,۰۰۰.
        // startsWith allows more text after the number.
        assertTrue(AppDriver.runUntil(10000, () -> AppDriver.texts(list.get()).stream().anyMatch(t -> t.startsWith("۱,۱۵۰,۰۰۰"))));
        assertFalse(AppDriver.texts(list.get()).stream().anyMatch(t -> t.startsWith("۹۰۰,۰۰۰")));
    }

    /**
     * Saves a new store name and a map point through the store form, then reads them back from
     * lastUpdate. It also checks that fields the form sent back untouched keep their values.
     */
    @Test
    public void theStoreFormSavesNameAndMapPointThatLastUpdateReturns() throws Exception {
        admin("09120000006", "66666").findViewById(R.id.btnEditStore).performClick();
        Activity form = open(EditMyStoreActivity.class).get();
        text(form, R.id.storeName, "یدکی نوین نو");
        ((MapView) form.findViewById(R.id.map)).tap(new LatLng(35.75, 51.45));
        form.findViewById(R.id.btnSave).performClick();
        ok();
        try {
            // lastUpdate returns the store as a JSON string inside the JSON response, hence the
            // second parse.
            JSONObject store = new JSONObject(new JSONObject(http("Mobile/lastUpdate", "")).getString("store"));
            assertEquals("یدکی نوین نو", store.getString("Name"));
            // A delta of 1e-9 accepts only the tapped point itself, allowing for double rounding.
            assertEquals(35.75, store.getDouble("store_latitude"), 1e-9);
            assertEquals(51.45, store.getDouble("store_longitude"), 1e-9);
            // fields the form showed and sent back untouched keep their own values
            assertEquals("10103456789", store.getString("co_natinalCode"));
            assertEquals("واردات قطعات آسیایی", store.getString("co_spec"));
        } finally {
            // The finally block saves the store profile back to fixed values, so later tests and
            // runs see the same store. The Persian name is URL-encoded for the form body.
            http("Mobile/saveProfile", "storeName=" + URLEncoder.encode("یدکی نوین", "UTF-8") + "&store_latitude=35.7&store_longitude=51.4&memberType=2&co_type=2&city=101&state=1&ReceiveSMS=1&ReceiveNotify=1");
        }
    }

    /**
     * Requests a charge plan from ChargeActivity. A payment link must open, and the page it points
     * to must report the payment as unpaid. The app must also try to exit, and the account must
     * still have no charge.
     */
    @Test
    public void aChargeRequestOpensThePaymentLinkAndLeavesTheAccountUnpaid() throws Exception {
        Activity admin = admin("09120000001", "11111");
        assertEquals("لوازم یدکی آریا", ((TextView) admin.findViewById(R.id.tvStoreName)).getText().toString());
        ((NavigationView) admin.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_charge, 0);
        Activity charge = AppDriver.next(5000);
        assertTrue(charge instanceof ChargeActivity);
        RadioGroup plans = charge.findViewById(R.id.lblTitles);
        plans.check(plans.getChildAt(0).getId());
        CountDownLatch restart = new CountDownLatch(1);
        // This SecurityManager turns the app's System.exit into a SecurityException and counts
        // down the latch, so the test sees the exit attempt without the JVM ending.
        // checkPermission allows every other action.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                restart.countDown();
                throw new SecurityException("the app's restart is held back by the test");
            }
        });
        try {
            charge.findViewById(R.id.btnSend).performClick();
            Intent[] opened = new Intent[1];
            // The one-element array lets the lambda hand the intent it found back to the test.
            // getNextStartedActivity also removes that intent from the queue.
            AppDriver.runUntil(10000, () -> (opened[0] = shadowOf(app()).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
            // The payment page is fetched directly, with the session cookie.
            assertTrue(http(opened[0].getDataString(), null).contains("پرداخت نشده"));
            assertTrue(restart.await(10, TimeUnit.SECONDS));
        } finally {
            // Setting null in finally keeps the exit-blocking manager out of later tests, even
            // when an assertion fails.
            System.setSecurityManager(null);
        }
        // userData is also a JSON string nested in the lastUpdate response.
        JSONObject rud = new JSONObject(new JSONObject(http("Mobile/lastUpdate", "")).getString("userData"));
        assertFalse(rud.getJSONObject("charge").getBoolean("hasCharge"));
    }

    /**
     * Uploads a story video picked through the Gallery provider and checks that its title is
     * listed. It then deletes the video from its row and checks that the title disappears.
     */
    @Test
    public void aStoryVideoIsUploadedListedAndDeleted() throws Exception {
        // The title takes the last five digits of nanoTime, so runs rarely collide. For example,
        // 1234567890 % 100000 = 67890.
        String title = "ویدیو " + System.nanoTime() % 100000;
        File video = new File(app().getCacheDir(), "clip.mp4");
        try (OutputStream out = new FileOutputStream(video)) {
            out.write(new byte[20000]);
        }
        // Gallery is registered under the media authority, so the picked media uri reaches it. Its
        // path must be set before the pick result is delivered.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        Gallery.path = video.getAbsolutePath();
        Activity admin = admin("09120000002", "22222");
        admin.findViewById(R.id.btnAdsVideo).performClick();
        Activity send = open(SendAdsVideoFragment.class).get();
        send.findViewById(R.id.btnSelectVideo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(send).getNextStartedActivityForResult();
        shadowOf(send).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/1")));
        // Waits until the select button gets a tag, which the test takes as the sign that the
        // picked video was accepted.
        AppDriver.runUntil(10000, () -> send.findViewById(R.id.btnSelectVideo).getTag() != null);
        text(send, R.id.title, title);
        text(send, R.id.description, "تخفیف ویژه تا پایان هفته");
        send.findViewById(R.id.btnSend).performClick();
        ok();
        admin.findViewById(R.id.btnAdsVideo).performClick();
        // Opening the video screen again gives a fresh list, which must now include the new title.
        Activity mine = open(SendAdsVideoFragment.class).get();
        assertTrue(AppDriver.runUntil(10000, () -> AppDriver.texts(mine).contains(title)));
        ((View) shown(mine.getWindow().getDecorView(), title).getParent()).findViewById(R.id.lblDelete).performClick();
        ok();
        assertTrue(AppDriver.runUntil(10000, () -> !AppDriver.texts(mine).contains(title)));
    }

    /**
     * Logs in through the app's login screen, lets it restart through Splash to its main screen, then
     * opens the admin screen as the full version's Splash does for these accounts.
     */
    private static Activity admin(String mobile, String password) {
        AppDriver.backend();
        AppDriver.loggedOut();
        AppDriver.launch();
        // After launch, the first activity started is the login wizard.
        Activity wizard = AppDriver.next(10000);
        LoginView login = wizard.findViewById(R.id.lvLoginView);
        // The same field takes the mobile number first and then the code. The first Sign in sends
        // the number and raises a confirm box, and the second sends the password.
        login.etPhone.setText(mobile);
        login.findViewById(R.id.btnSignIn).performClick();
        ok();
        login.etPhone.setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
        AppDriver.next(10000);
        // Only the second activity start is checked. It must be MainHamkar.
        assertTrue(AppDriver.next(10000) instanceof MainHamkar);
        return AppDriver.start(new Intent(app(), AdminActivity.class));
    }

    /** Presses OK on the message or confirm box the app shows. */
    private static void ok() {
        // The one-element array lets the lambda hand back the button it found. The app's confirm
        // box is recognised by its btnConfirmOk view, and the first showing dialog that has one is
        // used.
        View[] button = new View[1];
        AppDriver.runUntil(10000, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && (button[0] = d.findViewById(com.welrivo.R.id.btnConfirmOk)) != null) return true;
            return false;
        });
        button[0].performClick();
        // A 300 ms idle run lets the click's effects settle before the caller goes on.
        AppDriver.runUntil(300, () -> false);
    }

    /** The next activity the app starts, created as Android would, with its lifecycle controller. */
    private static <T extends Activity> ActivityController<T> open(Class<T> c) {
        Intent[] started = new Intent[1];
        // If nothing starts within 5000 ms, started[0] stays null and the next line fails.
        AppDriver.runUntil(5000, () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(c.getName(), started[0].getComponent().getClassName());
        // The activity is built from the app's own intent, so its extras arrive. setup runs it
        // through create, start and resume.
        return Robolectric.buildActivity(c, started[0]).setup();
    }

    private static void text(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Picks the named entry from the field's drop-down list. */
    private static void choose(Activity a, int id, String name) {
        AutoCompleteTextView field = a.findViewById(id);
        // Entries are matched by their toString. If none equals name, an AssertionError names the
        // missing entry.
        for (int i = 0; i < field.getAdapter().getCount(); i++)
            if (field.getAdapter().getItem(i).toString().equals(name)) {
                // The row view is built with the field's parent, so the item listener receives a
                // real row. The text is set before the listener is called.
                View row = field.getAdapter().getView(i, null, (ViewGroup) field.getParent());
                field.setText(name);
                field.getOnItemClickListener().onItemClick(null, row, i, i);
                return;
            }
        throw new AssertionError(name + " is not offered");
    }

    /** Takes a photo from the gallery through the app's photo dialog, then waits for its upload. */
    private static void photo(Activity a) {
        // CAMERA is granted before the photo dialog's gallery button is used.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        int before = uploads(a.getWindow().getDecorView());
        // The pick result carries both a content uri and a 64×64 ARGB bitmap under the data extra.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .setData(Uri.parse("content://media/external/images/media/1"))
                .putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        // Success means one more view tagged with an uploads/ name than before the pick.
        assertTrue(AppDriver.runUntil(10000, () -> uploads(a.getWindow().getDecorView()) > before));
    }

    /** How many views show an uploaded file: their tag is the server's name of it. */
    private static int uploads(View v) {
        // A view counts when its tag is a String starting with uploads/. The count adds up over
        // the whole subtree.
        int n = v.getTag() instanceof String && ((String) v.getTag()).startsWith("uploads/") ? 1 : 0;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += uploads(((ViewGroup) v).getChildAt(i));
        return n;
    }

    /** The text view showing text. */
    private static View shown(View v, String text) {
        // The search is depth-first. It returns the first TextView, in child order, whose text
        // equals the given text exactly, or null if none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A request to the backend with the app's session, as a browser or the customer's app would send it. */
    private static String http(String path, String form) throws IOException {
        // Paths that start with http are used unchanged, so full links from the app can be fetched
        // too. Any other path goes under the admin API base.
        String url = path.startsWith("http") ? path : "https://carparts.example/admin/api/" + path;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The cookie stored in the app's shared preferences makes these requests run as the
        // logged-in account.
        c.setRequestProperty("Cookie", ConfigurationUtils.getSharedPreferenceValue(app(), "cookie"));
        // A non-null form makes this a POST with a UTF-8 url-encoded body. An empty string, as in
        // the lastUpdate calls, posts an empty body.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response is what sends the request. An error status makes getInputStream
        // throw IOException.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The phone's media store, answering the file path of a picked item. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the pick. Every query answers one row with this path in the DATA
         * column, whatever the uri.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is typed video/mp4.
            return "video/mp4";
        }

        /**
         * insert, delete and update change nothing and report no result.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
