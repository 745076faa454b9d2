/*
 * Runs one order from a customer's cart through the store's confirmation and back to the customer,
 * switching accounts through the wizard's login each time. ok taps a view, answers only the
 * confirm box raised after that tap, and returns the box's text. row waits for a RecyclerView row
 * whose text view contains a given string. cart switches to the cart tab and returns its
 * fragment's view. Product search and the top fragment come from SearchTest.
 */
package ir.zalvabex.app.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ir.zalvabex.app.ui.search.SearchTest.search;
import static ir.zalvabex.app.ui.search.SearchTest.top;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ir.zalvabex.app.AppDriver;
import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.components.LoginView;
import ir.zalvabex.app.data.CartProductController;
import ir.zalvabex.app.ui.admin.AdminOrdersActivity;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.wizard.WizardActivity;

/** Cart -> order -> the store's staff confirm it -> the customer sees the new status. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps the view, then OK on the message or confirm box the app shows for it; returns its text. */
    static String ok(View tapped) {
        // Only dialogs shown after the tap are considered, so a confirm box left over from an
        // earlier step is never pressed again.
        int before = ShadowDialog.getShownDialogs().size();
        tapped.performClick();
        Dialog[] box = {null};
        AppDriver.runUntil(8000, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (Dialog d : shown.subList(before, shown.size()))
                if (d.isShowing() && d.findViewById(com.welrivo.R.id.btnConfirmOk) != null) box[0] = d;
            return box[0] != null;
        });
        // The text is read before OK closes the box, because the order test takes the order number
        // from it.
        String text = ((TextView) box[0].findViewById(com.welrivo.R.id.lblConfirmText)).getText().toString();
        box[0].findViewById(com.welrivo.R.id.btnConfirmOk).performClick();
        return text;
    }

    /** Logs out, then logs in through the wizard's login form as a person does. */
    static void login(String mobile, String code) {
        // Logging out first makes the next login replace whichever account is signed in.
        Utils.logout(app());
        Activity wizard = AppDriver.start(new Intent(app(), WizardActivity.class));
        LoginView form = wizard.findViewById(R.id.lvLoginView);
        form.etPhone.setText(mobile);
        // The first Sign in sends the mobile number, and its confirm box is answered. The same
        // field then takes the code.
        ok(wizard.findViewById(R.id.btnSignIn));
        form.etPhone.setText(code);
        wizard.findViewById(R.id.btnSignIn).performClick();
        AppDriver.runUntil(8000, () -> Utils.isCustomerLogined(app()));
        // Activities started during the login are cleared, so later checks of started activities
        // see only newer ones.
        shadowOf(app()).clearNextStartedActivities();
    }

    static View row(RecyclerView rv, int id, String text) {
        // Polls for up to 8000 ms, then searches again to return the row. Only attached child
        // views are searched, so a row scrolled out of view is never found, and the result is an
        // AssertionError.
        AppDriver.runUntil(8000, () -> {
            for (int i = 0; i < rv.getChildCount(); i++)
                if (((TextView) rv.getChildAt(i).findViewById(id)).getText().toString().contains(text)) return true;
            return false;
        });
        for (int i = 0; i < rv.getChildCount(); i++)
            if (((TextView) rv.getChildAt(i).findViewById(id)).getText().toString().contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row with " + text);
    }

    static View cart(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        // Idling the main looper runs the tab's fragment transaction, so the cart fragment's view
        // exists when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return OrdersFragment.getInstance().getView();
    }

    @Test
    public void orderIsConfirmedByTheStoreAndTheCustomerSeesIt() {
        AppDriver.backend();
        AppDriver.launch();
        // Waits up to 15000 ms for the launch to start its next activity before logging in.
        AppDriver.runUntil(15000, () -> shadowOf(app()).peekNextStartedActivity() != null);
        login("09120000005", "55555");
        // The local cart table is emptied, so only this test's product counts toward the total.
        CartProductController.getInstance(app()).deleteRows("1=1");
        MainActivity main = (MainActivity) AppDriver.start(new Intent(app(), MainActivity.class));

        search(main, "PG-2001");
        RecyclerView found = top(main).getView().findViewById(R.id.recyclerView);
        View product = row(found, R.id.itemName, "فیلتر روغن");
        ((TextView) product.findViewById(R.id.itemQuantity)).setText("2");
        product.findViewById(R.id.addButton).performClick();
        AppDriver.runUntil(2000, () -> false); // home's typing suggestions come in meanwhile

        View page = cart(main);
        // Totals show in Persian digits with comma groups, so ۹۰۰,۰۰۰ is 900,000.
        AppDriver.runUntil(3000, () -> ((TextView) page.findViewById(R.id.lblPrice)).getText().toString().contains("۹۰۰,۰۰۰"));
        assertTrue(((TextView) page.findViewById(R.id.lblPrice)).getText().toString().contains("۹۰۰,۰۰۰"));
        page.findViewById(R.id.btnNewAddress).performClick();
        View address = top(main).getView();
        ((TextView) address.findViewById(R.id.etText)).setText("بلوار سجاد، سجاد ۱۲");
        // The address form's own OK button is tapped, and the confirm box it raises is then
        // answered.
        ok(address.findViewById(R.id.btnConfirmOk));
        String sent = ok(page.findViewById(R.id.btnSend));
        // In Java regex, \D matches everything except ASCII 0-9. The order number must therefore
        // be in Latin digits to survive. For example, a message with order 123 gives "123".
        String orderId = sent.replaceAll("\\D+", "");
        assertTrue(sent, !orderId.isEmpty());
        // Sending the order empties the local cart.
        assertEquals(0, CartProductController.getInstance(app()).getItems("").size());

        login("09120000001", "11111");
        Activity staff = AppDriver.start(new Intent(app(), AdminOrdersActivity.class));
        RecyclerView orders = top(staff).getView().findViewById(R.id.recyclerView);
        // The colon marks where the number starts, so order 12 never matches a row for order 112.
        row(orders, R.id.itemOrderId, ":" + orderId).performClick();
        View detail = top(staff).getView();
        // Waits for both the confirm button and the address the customer typed, which together
        // show that the detail has loaded.
        AppDriver.runUntil(8000, () -> detail.findViewById(R.id.btnConfirmOk).getVisibility() == View.VISIBLE
                && ((TextView) detail.findViewById(R.id.lblAddress)).getText().toString().contains("سجاد ۱۲"));
        View line = row(detail.findViewById(R.id.recyclerView), R.id.itemName, "فیلتر روغن");
        ((TextView) line.findViewById(R.id.itemQuantity)).setText("3");
        line.findViewById(R.id.addButton).performClick();
        AppDriver.runUntil(8000, () -> ((TextView) detail.findViewById(R.id.lblSum)).getText().toString().contains("۱,۳۵۰,۰۰۰"));
        assertTrue(((TextView) detail.findViewById(R.id.lblSum)).getText().toString().contains("۱,۳۵۰,۰۰۰"));
        ok(detail.findViewById(R.id.btnConfirmOk));
        // After confirmation, Send appears and Confirm is hidden, which reflects the order's new
        // status.
        AppDriver.runUntil(8000, () -> detail.findViewById(R.id.btnSend).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.btnConfirmOk).getVisibility());

        login("09120000005", "55555");
        // A new MainActivity is started for the customer, whose cart tab lists their past orders.
        main = (MainActivity) AppDriver.start(new Intent(app(), MainActivity.class));
        RecyclerView old = cart(main).findViewById(R.id.recyclerView);
        View mine = row(old, R.id.itemOrderId, ":" + orderId);
        // The expected label means confirmed and awaiting payment. trim drops any padding around
        // it.
        assertEquals("تایید شده و در انتظار پرداخت", ((TextView) mine.findViewById(R.id.btnStatus)).getText().toString().trim());
    }
}
