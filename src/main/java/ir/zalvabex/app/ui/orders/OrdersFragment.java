/*
 * The fragment shows the customer's cart with its total price and sends it as an order; when the
 * cart is empty it lists previous orders fetched from the server. createView inflates the binding,
 * records the instance and calls doLoginLayouts, which picks the address or login panel, fills
 * name, mobile and address from the stored "rud" profile JSON, and attaches either the cart
 * adapter or the old-orders adapter. onAdapterEvents is the shared refresh step: it re-reads the
 * cart, recomputes the total and toggles the empty text, send button, description field and
 * old-orders button. The cart adapter, the order callback and the old-orders fetch all call it.
 */
package ir.zalvabex.app.ui.orders;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.database.StorableObject;
import com.welrivo.utils.string.StringUtils;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.data.CartProductController;
import ir.zalvabex.app.data.CartProductInfo;
import ir.zalvabex.app.data.CityController;
import ir.zalvabex.app.data.CityInfo;
import ir.zalvabex.app.databinding.FragmentOrdersBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;
import ir.zalvabex.app.wizard.WizardActivity;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment showing the cart and sending orders; falls back to old orders when the cart is empty.
 */
public class OrdersFragment extends BaseFragment {
    /**
     * Static reference set in createView to the fragment whose view was created most recently;
     * getInstance returns null before any view is created.
     */
    private static OrdersFragment _instance;
    private FragmentOrdersBinding binding;
    //Adapter for old orders
    protected OldOrdersAdapter searchAdapter;
    protected RequestQueue requestQueue;
    /**
     * Receives onAdapterEvents, so changes made through the cart list recompute the total and
     * visibility.
     */
    protected OrderAdapter orderAdapter;

    public static OrdersFragment getInstance() {
        return _instance;
    }

    /**
     * Opens the address dialog prefilled with the customer's address; on OK the new address goes
     * to the label, the locally stored profile and the server, in that order.
     */
    private final OnClickListener btnNewAddress_click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            EditAddressDialog frmEditAddressDialog = new EditAddressDialog(_MainPage, Utils.customerAddress(getContext()), _MainPage.getString(R.string.add_address), new EditAddressDialog.OnOkAddressListener() {
                @Override
                public void onOkClick(EditAddressDialog dialog) {
                    String address = dialog.getText().toString();
                    dialog.getUserMarker();
                    // An empty address stops here, before the label, the stored profile or the
                    // server is touched.
                    if (address.isEmpty()) {
                        Utils.showMessage(getString(R.string.fill_form_address), getActivity());
                        return;
                    }
                    binding.lblAddress.setText(address);
                    //Update user address on server and local storage
                    String allPreferences = SettingsManager.getInstance(getContext()).getStringValue("rud");
                    try {
                        JSONObject profileObject = new JSONObject(allPreferences);
                        profileObject.put(NameStrings.address, address);
                        SettingsManager.getInstance(getContext()).saveString("rud", profileObject.toString());
                    } catch (JSONException e) {
                    }
                    Vector<WebRequestParam> params = new Vector<>();
                    params.add(new WebRequestParam(NameStrings.address, address));
                    // Only the address is posted. The callback dismisses the wait dialog first, so
                    // the empty-response, parse-error and success paths all end with it closed.
                    WebRequest loginRequest = new WebRequest("https://shop.example/admin/api/Mobile/updateAddress", Request.Method.POST, _MainPage, (sender, response) -> {
                        sender.dismissWaitDialog();
                        if (response == null || response.isEmpty()) {
                            Utils.showMessage(getString(R.string.error), getActivity());
                            return;
                        }
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            // Shows the server's "msg" text; pressing OK performs a back press on
                            // the main page.
                            Utils.showMessageBox(Utils.getAttribute(responseObject, "msg"), getString(R.string.app_name), new OnOkDialogListener() {
                                @Override
                                public void onOkClick(Dialog dialog) {
                                    _MainPage.onBackPressed();
                                }
                            }, _MainPage);
                        } catch (JSONException e) {
                            Utils.showMessage(getString(R.string.error), getActivity());
                        }
                    }, params);
                    loginRequest.showWaitDialog();
                    loginRequest.start();
                }
            });
            _MainPage.addFragment(frmEditAddressDialog, "");
        }
    };

    /**
     * The clicked view is never read, so callers pass null. UI changes are posted with
     * runOnUiThread, which lets network callbacks call this directly; posts from one call run in
     * order, so later ones overwrite earlier label text.
     */
    private final OnClickListener onAdapterEvents = new OnClickListener() {
        @Override
        public void onClick(View view) {
            final Vector<StorableObject> items = CartProductController.getInstance(getContext()).getItems("");
            //Calculate price
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The total is the sum of _finalCount × Price taken from each item's JSON
                    // _data. For example, counts 2 and 3 at prices 15000 and 4000 give 30000 +
                    // 12000 = 42000. An item whose data does not parse or lacks a price adds
                    // nothing.
                    long totalPrice = 0;
                    for (StorableObject item : items) {
                        CartProductInfo cartItem = (CartProductInfo) item;
                        try {
                            JSONObject object = new JSONObject(cartItem._data);
                            totalPrice += (cartItem._finalCount * object.getLong(NameStrings.Price));
                        } catch (JSONException e) {
                        }
                    }
                    // The total gets thousands separators, then Persian digits, then the rial
                    // unit, and is wrapped in bold HTML.
                    binding.lblPrice.setText(Html.fromHtml(getActivity().getString(R.string.sum_price) + ":<strong>" + StringUtils.getPersianNumber(StringUtils.toThousandsSeperator(totalPrice)) + " " + getString(R.string.rial) + "</strong>"));
                }
            });

            //Show or hide "No Order" text
            if (items.isEmpty()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With an empty cart, the list is shown when there is no old-orders
                        // adapter or it has rows; the price label then becomes a full-width
                        // old-orders heading. Only an adapter with zero rows shows the empty text.
                        if (searchAdapter == null || searchAdapter.getItemCount() > 0) {
                            binding.lblEmpty.setVisibility(View.GONE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            // This replaces the total written by the first runnable, which is
                            // posted earlier and therefore runs first.
                            binding.lblPrice.setText(R.string.old_orders);
                            ViewGroup.LayoutParams params = binding.lblPrice.getLayoutParams();
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            binding.lblPrice.setLayoutParams(params);
                            binding.btnOldOrders.setVisibility(View.INVISIBLE);
                        } else {
                            binding.lblEmpty.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.INVISIBLE);
                            binding.lblPrice.setText("");
                        }
                        // Both are hidden in either empty-cart branch because there is nothing to
                        // send.
                        binding.btnSend.setVisibility(View.INVISIBLE);
                        binding.etDescription.setVisibility(View.GONE);
                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.lblEmpty.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.btnSend.setVisibility(View.VISIBLE);
                        binding.etDescription.setVisibility(View.VISIBLE);
                        binding.btnOldOrders.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    };
    /**
     * Leaves this screen by performing a back press on the main activity.
     */
    private final OnClickListener btnOpenSearch_click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            MainActivity.getInstance().onBackPressed();
        }
    };
    private final OnClickListener btnOldOrders_click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            OldOrdersFragment frmOldOrdersFragment = new OldOrdersFragment(_MainPage);
            _MainPage.addFragment(frmOldOrdersFragment, "");
        }
    };
    /**
     * Also serves as the send button's action while the customer is logged out; see
     * doLoginLayouts.
     */
    private final OnClickListener btnLogin_click = view -> WizardActivity.start(getActivity());
    /**
     * An order is only sent when the cart has items and the address label is non-empty; each check
     * shows its own message and returns.
     */
    private final OnClickListener btnSend_click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            final Vector<StorableObject> items = CartProductController.getInstance(getContext()).getItems("");
            if (items.isEmpty()) {
                Utils.showMessage(getString(R.string.no_order_found), getActivity());
                return;
            }
            if (binding.lblAddress.getText().toString().length() <= 0) {
                Utils.showMessage(getString(R.string.fill_form_address), getActivity());
                return;
            }
            Vector<WebRequestParam> params = new Vector<>();
            params.add(new WebRequestParam(NameStrings.address, binding.lblAddress.getText().toString()));
            params.add(new WebRequestParam(NameStrings.full_name, binding.lblFullName.getText().toString()));
            params.add(new WebRequestParam("mobile", binding.lblMobile.getText().toString()));
            // The coordinates are read from settings as stored; whatever string is there is sent
            // unchanged.
            params.add(new WebRequestParam("latitude", SettingsManager.getInstance(_MainPage).getStringValue("latitude")));
            params.add(new WebRequestParam("longitude", SettingsManager.getInstance(_MainPage).getStringValue("longitude")));
            params.add(new WebRequestParam("CustomerDescription", binding.etDescription.getText().toString()));
            // Each cart item adds two parameters. Product 7 with count 2 gives ids[]=7 and
            // Count[7]=2, and a repeated product id repeats both entries.
            for (StorableObject item : items) {
                CartProductInfo info = (CartProductInfo) item;
                params.add(new WebRequestParam("ids[]", String.valueOf(info._productId)));
                params.add(new WebRequestParam("Count[" + String.valueOf(info._productId) + "]", String.valueOf(info._finalCount)));
            }

            //Send order
            WebRequest sendOrder = new WebRequest("https://shop.example/admin/api/Mobile/addToOrders", Request.Method.POST, _MainPage, (sender, response) -> {
                sender.dismissWaitDialog();
                if (response == null || response.isEmpty()) {
                    Utils.showMessage(getString(R.string.internet_error), getActivity());
                    return;
                }
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // getBoolean throws when "success" is missing or not a boolean, which lands in
                    // the catch as an internet error.
                    boolean success = responseObject.getBoolean("success");
                    if (success) {
                        //Clear the cart
                        CartProductController.getInstance(_MainPage).deleteRows("1=1");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The old-orders adapter is created and fetched only if none
                                // exists yet; an existing one is kept without refetching.
                                if (searchAdapter == null) {
                                    searchAdapter = new OldOrdersAdapter(new JSONArray(), getResources().getString(R.string.rial), (BaseFragmentActivity) getActivity(), true);
                                    binding.recyclerView.setAdapter(searchAdapter);
                                    fetchSearchResults(0);
                                }
                                // The cart is now empty, so this hides the send controls and
                                // switches the heading; MainActivity is then asked to refresh its
                                // order count.
                                onAdapterEvents.onClick(null);
                                MainActivity.getInstance().refreshOrderCount();
                            }
                        });
                    }
                    // The server message box appears after both successful and unsuccessful
                    // orders.
                    Utils.showMessageBox(Utils.getAttribute(responseObject, "msg"), getString(R.string.app_name), dialog -> dialog.dismiss(), _MainPage);
                } catch (JSONException e) {
                    Utils.showMessage(getString(R.string.internet_error), getActivity());
                }
            }, params);
            sendOrder.showWaitDialog();
            sendOrder.start();
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).closeAllFragments();
        _instance = this;
        binding = FragmentOrdersBinding.inflate(inflater, container, false);
        final CoordinatorLayout root = binding.getRoot();

        //Orders list
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs after the binding and layout manager exist, because it writes labels and sets the
        // recycler's adapter.
        doLoginLayouts();


        //Login or signup
        binding.btnLogin.setOnClickListener(btnLogin_click);
        //Address part
        binding.btnNewAddress.setOnClickListener(btnNewAddress_click);
        //Open search box
        binding.btnOpenSearch.setOnClickListener(btnOpenSearch_click);
        //Old orders
        binding.btnOldOrders.setOnClickListener(btnOldOrders_click);


        return root;
    }


    /**
     * Sets the login-dependent panels and the send action, fills the profile fields, then chooses
     * the cart list or the old-orders list according to the cart contents.
     */
    public void doLoginLayouts() {
        if (Utils.isCustomerLogined(_MainPage)) {
            //Show address and hide login

            binding.layAddress.setVisibility(View.VISIBLE);
            binding.layLogin.setVisibility(View.GONE);
            // While logged in, send posts the order; the else branch makes it open the login
            // wizard instead.
            binding.btnSend.setOnClickListener(btnSend_click);
            //Set default address and info
            String allPreferences = SettingsManager.getInstance(getContext()).getStringValue("rud");
            // Strings of five characters or fewer are treated as no profile, and the labels keep
            // their current text.
            if (allPreferences != null && allPreferences.length() > 5) {
                try {
                    JSONObject mainObject = new JSONObject(allPreferences);
                    binding.lblFullName.setText(Utils.getAttribute(mainObject, NameStrings.full_name));
                    binding.lblMobile.setText(Utils.getAttribute(mainObject, "mobile"));
                    String fullAddress = getFullAddress(mainObject);
                    binding.lblAddress.setText(fullAddress);
                } catch (JSONException e) {
                    Utils.showMessage(getString(R.string.error), getActivity());
                }
            }
        } else {
            //Show login and hide address
            binding.layAddress.setVisibility(View.GONE);
            binding.layLogin.setVisibility(View.VISIBLE);
            binding.btnSend.setOnClickListener(btnLogin_click);
        }
        // The address button's caption depends on whether an address was filled in above; an empty
        // address gets the literal caption, otherwise the add_address string.
        if (binding.lblAddress.getText().length() <= 0) {
            binding.btnNewAddress.setText("ثبت آدرس");
        } else {
            binding.btnNewAddress.setText(getString(R.string.add_address));
        }

        //Orders
        final Vector<StorableObject> items = CartProductController.getInstance(getContext()).getItems("");
        // With items in the cart, the total is computed here and then again inside
        // onAdapterEvents.
        if (!items.isEmpty()) {
            //Calculate total price
            long totalPrice = 0;
            for (StorableObject item : items) {
                CartProductInfo cartItem = (CartProductInfo) item;
                try {
                    JSONObject object = new JSONObject(cartItem._data);
                    totalPrice += (cartItem._finalCount * object.getLong(NameStrings.Price));
                } catch (JSONException e) {
                }
            }
            binding.lblPrice.setText(Html.fromHtml(getActivity().getString(R.string.sum_price) + ":<strong>" + StringUtils.getPersianNumber(StringUtils.toThousandsSeperator(totalPrice)) + " " + getString(R.string.rial) + "</strong>"));
            // Runs before the adapter is attached; it reads the cart itself and makes the send
            // button and description visible.
            onAdapterEvents.onClick(null);
            orderAdapter = new OrderAdapter(items, getResources().getString(R.string.rial), onAdapterEvents);
            binding.recyclerView.setAdapter(orderAdapter);
            orderAdapter.notifyDataSetChanged();
        } else {
            // An empty cart starts with an empty old-orders adapter; fetchSearchResults fills it
            // and then calls onAdapterEvents to choose between the list and the empty text.
            searchAdapter = new OldOrdersAdapter(new JSONArray(), getResources().getString(R.string.rial), (BaseFragmentActivity) getActivity(), true);
            binding.recyclerView.setAdapter(searchAdapter);
            fetchSearchResults(0);
        }
    }

    /**
     * Looks up the profile's CityId in the local city table and prefixes the first match's name.
     * City "X" with address "Street 5" gives "X - Street 5"; with no match only the address is
     * returned.
     */
    private String getFullAddress(JSONObject mainObject) {
        int cityId = Utils.getAttributeInt(mainObject, NameStrings.CityId);

        Vector<StorableObject> cities = CityController.getInstance(getContext()).getItems("city_id=" + cityId);
        String cityName = "";
        if (cities != null && !cities.isEmpty()) {
            CityInfo cityInfo = (CityInfo) cities.get(0);
            cityName = cityInfo._city_name + " - ";
        }
        return cityName + Utils.getAttribute(mainObject, NameStrings.address);
    }

    @Override
    protected void loadViews(View relative) {
        // The name label uses 1.5 times the base font size, truncated to an int: 14 gives 21 and
        // 15 gives 22.
        ConfigurationUtils.changeFont(binding.lblFullName, (int) (fontSize * 1.5));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released with the view; the fetch callback checks it for null before
        // touching views.
        binding = null;
    }

    /**
     * Makes one GET request for old orders and appends the result to searchAdapter, which must
     * already exist when a non-empty array arrives.
     */
    private void fetchSearchResults(int offset) {
        String url = getUrlSearch(offset);
        Utils.l(url);
        WebRequest request = new WebRequest(url, Request.Method.GET, getActivity(), (sender, response) -> {
            sender.dismissWaitDialog();
            // The response can arrive after the view is destroyed or the fragment is detached; it
            // is dropped in that case.
            if (binding == null || getActivity() == null) {
                return;
            }
            if (response == null || response.isEmpty()) {
                // After a failed request the visibility is still refreshed, so an empty adapter
                // shows the empty text.
                getActivity().runOnUiThread(() -> onAdapterEvents.onClick(null));
                Utils.showMessage(getString(R.string.internet_error), getActivity());
                return;
            }
            try {

                JSONArray responseObject = new JSONArray(response);
                // A non-empty array is appended and the view refreshed; an empty array only
                // refreshes. A response that is not a JSON array changes nothing, though the wait
                // dialog is already closed.
                if (responseObject.length() > 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            searchAdapter.addItems(responseObject);
                            onAdapterEvents.onClick(null);
                        }
                    });
                } else {
                    getActivity().runOnUiThread(() -> onAdapterEvents.onClick(null));
                }
            } catch (JSONException e) {
            }
        });
        request.showWaitDialog();
        request.start();
    }

    /**
     * Returns the same endpoint for every offset.
     */
    protected String getUrlSearch(int offset) {
        return "https://shop.example/admin/api/StOrders/itemsJson";
    }
}
