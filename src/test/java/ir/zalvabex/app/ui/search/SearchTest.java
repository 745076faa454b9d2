/*
 * Drives the app under Robolectric from its splash start into MainActivity, then checks product
 * search, the product detail page and the store list through their real views. home boots the
 * backend, lets the splash finish and starts MainActivity. Every test begins there. top commits
 * pending fragment work and takes the newest fragment as the visible one, and search fires the
 * same editor action as the keyboard's search key. rows reads only the rows laid out now, while
 * scrolled steps through every adapter position so rows that were off screen are bound too.
 */
package ir.zalvabex.app.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivo.utils.string.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import ir.zalvabex.app.AppDriver;
import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.data.CartProductController;
import ir.zalvabex.app.data.CartProductInfo;
import ir.zalvabex.app.ui.detail.DetailFragment;
import ir.zalvabex.app.ui.detail.ImageViewActivity;
import ir.zalvabex.app.utils.NameStrings;

/** Product search, product detail and the store list, from the home screen of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Splash fills the local tables and the lastUpdate snapshot; then Android opens MainActivity. */
    static MainActivity home() {
        AppDriver.backend();
        AppDriver.launch();
        // Waits until the splash has asked Android to start its next activity. That queued intent
        // is then cleared so later next-activity checks do not see it, and MainActivity is started
        // directly.
        AppDriver.runUntil(15000, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return (MainActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    public static Fragment top(Activity a) {
        // Idling the main looper first lets queued fragment transactions commit. Otherwise the
        // list could still end with the fragment that was on top before the last click.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        return fs.get(fs.size() - 1);
    }

    public static void search(MainActivity main, String text) {
        TextView box = main.findViewById(R.id.seText);
        box.setText(text);
        // The search runs even for an empty string, which the first test uses to list all
        // products.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The rows the list shows, each row's texts by view id. */
    static List<String> rows(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of view are missing from the
        // result.
        for (int i = 0; i < rv.getChildCount(); i++)
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    static long price(String shown) {
        // Every character outside 0-9 is removed from what getOrgNumber returns, so a shown
        // "12,500" gives 12500. If no digit is left, parseLong throws.
        return Long.parseLong(StringUtils.getOrgNumber(shown).replaceAll("[^0-9]", ""));
    }

    /** Scrolls through the whole list, collecting each row's text of the given view. */
    static List<String> scrolled(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // The item count is read again on every pass, so rows from a page that loads during the
        // scroll are collected as well.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            // Idling after each scroll binds the holder for position i. Without it
            // findViewHolderForAdapterPosition can return null and the next line throws.
            shadowOf(Looper.getMainLooper()).idle();
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void searchSortsByPriceAndLoadsTheSecondPage() {
        MainActivity main = home();
        search(main, "");
        SearchProductsFragment f = (SearchProductsFragment) top(main);
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        // Results must arrive before the sort button is pressed. The wait for exactly 10 then
        // catches the first page of the re-sorted list.
        AppDriver.runUntil(8000, () -> rv.getAdapter().getItemCount() > 0);
        f.getView().findViewById(R.id.btnCheapest).performClick();
        AppDriver.runUntil(8000, () -> rv.getAdapter().getItemCount() == 10);
        assertEquals("فیلتر بنزین", rows(rv, R.id.itemName).get(0));
        // Scrolling to the last row of the first page is what triggers loading the next page.
        rv.scrollToPosition(9);
        AppDriver.runUntil(8000, () -> rv.getAdapter().getItemCount() > 10);
        List<String> prices = scrolled(rv, R.id.itemPrice);
        // Every adjacent pair must be non-decreasing, including the pair across the page boundary.
        for (int i = 1; i < prices.size(); i++) assertTrue(price(prices.get(i - 1)) <= price(prices.get(i)));
    }

    @Test
    public void productOpensInDetailAndGoesToTheCart() {
        MainActivity main = home();
        CartProductController cart = CartProductController.getInstance(main);
        // The "1=1" condition deletes every cart row, so the single row checked later can only
        // come from this test.
        cart.deleteRows("1=1");
        search(main, "PR-1001");
        RecyclerView rv = top(main).getView().findViewById(R.id.recyclerView);
        AppDriver.runUntil(8000, () -> rv.getChildCount() == 2);
        // The row is chosen by its shop name rather than by position. If the name is missing,
        // indexOf gives -1, getChildAt returns null and the click throws.
        rv.getChildAt(rows(rv, R.id.itemShop).indexOf("لوازم یدکی آریا")).performClick();
        DetailFragment detail = (DetailFragment) top(main);
        View page = detail.getView();
        AppDriver.runUntil(8000, () -> ((TextView) page.findViewById(R.id.lblBrandName)).length() > 0);
        assertTrue(((TextView) page.findViewById(R.id.lblBrandName)).getText().toString().contains("بوش"));
        RecyclerView gallery = page.findViewById(R.id.viewPagerGallery);
        AppDriver.runUntil(3000, () -> gallery.getChildCount() > 0);
        gallery.getChildAt(0).performClick();
        // Clicking the first gallery image starts another activity, and its "image" extra must
        // name that product's picture.
        Activity viewer = AppDriver.next(3000);
        assertTrue(viewer instanceof ImageViewActivity);
        assertEquals("https://media-server.example/images/products/1.jpg", viewer.getIntent().getStringExtra("image"));

        ((TextView) page.findViewById(R.id.itemQuantity)).setText("2");
        page.findViewById(R.id.addButton).performClick();
        // One add with a typed quantity of 2 must give one cart row for productId 1 with
        // _finalCount 2, not two rows.
        Vector<?> rows = cart.getItems("productId=1");
        assertEquals(1, rows.size());
        assertEquals(2, ((CartProductInfo) rows.get(0))._finalCount);

        page.findViewById(R.id.itemShop).performClick();
        // The shop label on the detail page must open StoreFragment for that same shop.
        assertTrue(AppDriver.runUntil(5000, () -> top(main) instanceof StoreFragment));
        assertEquals("لوازم یدکی آریا", ((TextView) top(main).getView().findViewById(R.id.lblStore)).getText().toString());
    }

    @Test
    public void storeListSearchFindsTheStore() {
        MainActivity main = home();
        // The store list is opened through the view tagged NameStrings.colleague anywhere in the
        // window.
        main.getWindow().getDecorView().findViewWithTag(NameStrings.colleague).performClick();
        Fragment list = top(main);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        // At least three stores must load first, so the drop to one row shows that the text in
        // seText2 filtered the list.
        AppDriver.runUntil(8000, () -> rv.getChildCount() >= 3);
        ((TextView) list.getView().findViewById(R.id.seText2)).setText("پارس");
        AppDriver.runUntil(8000, () -> rv.getChildCount() == 1);
        assertEquals("قطعات خودرو پارس", rows(rv, R.id.itemName).get(0));
        rv.getChildAt(0).performClick();
        AppDriver.runUntil(3000, () -> top(main) instanceof StoreFragment);
        assertEquals("قطعات خودرو پارس", ((TextView) top(main).getView().findViewById(R.id.lblStore)).getText().toString());
    }
}
