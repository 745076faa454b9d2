/*
 * Shows one order fetched from the server and, when the viewer is not the customer, lets them
 * change its status and edit or delete its line items. createView wires the buttons and an empty
 * adapter, and loadViews calls loadDetails. loadDetails hands the response to reloadResult, which
 * stores the order and its products, fills the labels on the UI thread and passes the products to
 * the adapter. A status change sends a request and then calls loadDetails again, while item edits
 * and deletes pass their own response straight to reloadResult. Each row's edit controls depend on
 * whether binding.btnConfirmOk is visible when the row is bound, so reloadResult sets the button
 * visibility before it notifies the adapter.
 */
package ir.zalvabex.app.ui.orders;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.network.WebRequestParam;
import com.welrivo.squareup.picasso.OnlineImageAsCatch;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.intent.IntentUtils;
import com.welrivo.utils.string.StringUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.databinding.FragmentOrderDetailBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailFragment extends BaseFragment {
    /**
     * Goes into every request URL and is also sent as the "id" parameter of a status change.
     */
    private final int _orderId;
    /**
     * When true, the status buttons and each row's edit controls are hidden, and the store's name
     * and phone are shown instead of the customer's.
     */
    private final boolean _asCustomer;
    /**
     * Set by reloadResult from the last successful response and stays null until one arrives.
     */
    private JSONObject _objectOrder;
    private JSONArray _order_products;
    private FragmentOrderDetailBinding binding;
    protected OrderDetailAdapter orderAdapter;
    /**
     * Dials whatever text lblMobile currently shows, which reloadResult sets to the store phone or
     * the customer's mobile.
     */
    private final View.OnClickListener lblMobile_click = v -> IntentUtils.callPhone(_MainPage, ((TextView) v).getText().toString());
    private final AdapterView.OnItemSelectedListener spStatus_change = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * All three status buttons share this listener, and the status code to send is read from the
     * tapped button's tag, which createView sets.
     */
    private final View.OnClickListener btnState_click = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            Utils.confirm(getString(R.string.confirm_change_state), getString(R.string.app_name), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped button is disabled before the request goes out.
                    v.setEnabled(false);
                    // Tag "6" is the one btnSend carries, and sending it also hides
                    // btnOrderDenied, matching reloadResult, which hides that button when Status
                    // is 6.
                    if (String.valueOf(6).compareTo(v.getTag().toString()) == 0) {
                        binding.btnOrderDenied.setVisibility(View.GONE);
                    }
                    Vector<WebRequestParam> params = new Vector<>();
                    params.add(new WebRequestParam("id", String.valueOf(_orderId)));
                    params.add(new WebRequestParam("status", v.getTag().toString()));

                    WebRequest wr = new WebRequest("https://shop.example/admin/api/StOrders/changeStatus", 1, _MainPage, (sender, response) -> {
                        sender.dismissWaitDialog();
                        // A null or empty response is reported as a connection error. A reply
                        // without a "success" key makes getBoolean throw, which the catch below
                        // reports the same way.
                        if (response == null || response.isEmpty()) {
                            Utils.showMessage(getString(R.string.internet_error), _MainPage);
                            return;
                        }
                        try {
                            JSONObject data = new JSONObject(response);
                            if (data.getBoolean("success")) {
                                Utils.showMessage(Utils.getAttribute(data, "result"), _MainPage);
                                // Reloading the order makes the labels and button visibility
                                // follow the new status. The older-orders list is refreshed only
                                // if that fragment currently holds a static instance.
                                _MainPage.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadDetails();// update objectOrder to get latest status
                                        if (OldOrdersFragment._instance != null)
                                            OldOrdersFragment._instance.reloadSearch();

                                    }
                                });
                            } else {
                                Utils.showMessage(getString(R.string.internet_error), _MainPage);
                            }
                        } catch (JSONException e) {
                            Utils.showMessage(getString(R.string.internet_error), _MainPage);
                        }
                    }, params);
                    wr.showWaitDialog();
                    wr.start();
                }
            }, _MainPage);
        }
    };
    private final View.OnClickListener btnOpenLocation_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag has the form "latitude,longitude" and is set by reloadResult. Each part is
            // converted with 0.0 given as the fallback value.
            String latlng = v.getTag().toString();
            String[] arr = latlng.split(",");
            IntentUtils.openGoogleLocation(Convertor.toDouble(arr[0], 0.0), Convertor.toDouble(arr[1], 0.0), binding.lblFullName.getText().toString(), getActivity());

        }
    };

    /**
     * The fragment is built in code with its activity and order instead of from arguments.
     */
    public OrderDetailFragment(BaseFragmentActivity mainPage, int orderId, boolean asCustomer) {
        this._MainPage = mainPage;
        _orderId = orderId;
        _asCustomer = asCustomer;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the activity reference is gone, the fragment falls back to the activity's static
        // instance so later requests and dialogs still have a page.
        if (_MainPage == null) {
            _MainPage = MainActivity.getInstance();
        }
        binding = FragmentOrderDetailBinding.inflate(inflater, container, false);
        CoordinatorLayout rootView = binding.getRoot();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.btnOpenLocation.setOnClickListener(btnOpenLocation_click);
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _MainPage.onBackPressed();
            }
        });
        // Each status button carries its code as a string tag: btnSend "6", btnConfirmOk "2" and
        // btnOrderDenied "5". btnState_click sends whichever one was tapped.
        if (!_asCustomer) {
            binding.btnSend.setTag(String.valueOf(6));
            binding.btnSend.setOnClickListener(btnState_click);
            binding.btnConfirmOk.setTag(String.valueOf(2));
            binding.btnConfirmOk.setOnClickListener(btnState_click);
            binding.btnOrderDenied.setTag(String.valueOf(5));
            binding.btnOrderDenied.setOnClickListener(btnState_click);

        } else {
            binding.btnOrderDenied.setVisibility(View.GONE);
            binding.btnSend.setVisibility(View.GONE);
            binding.btnConfirmOk.setVisibility(View.GONE);
        }
        // The adapter starts with an empty array, and reloadResult replaces it once the order
        // arrives.
        orderAdapter = new OrderDetailAdapter(new JSONArray(), getString(R.string.rial));
        binding.recyclerView.setAdapter(orderAdapter);
        binding.lblMobile.setOnClickListener(lblMobile_click);
        return rootView;
    }


    @Override
    protected void loadViews(View rootView) {
        // The name label is drawn at 1.5 times the base font size and then truncated to an int, so
        // 15 becomes 22.
        ConfigurationUtils.changeFont(binding.lblFullName, (int) (this.fontSize * 1.5));

        loadDetails();
    }

    /**
     * Clearing binding here lets late request callbacks in reloadResult see null and skip touching
     * the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    protected void loadDetails() {
        // Fetches the order by id with no parameters. The callback closes the wait dialog before
        // parsing so that an error message is not hidden behind it.
        WebRequest wr = new WebRequest("https://shop.example/admin/api/StOrders/orderJson/" + _orderId, 0, _MainPage, (sender, response) -> {
            sender.dismissWaitDialog();
            reloadResult(response);

        }, new Vector<>());
        wr.showWaitDialog();
        wr.start();
    }

    /**
     * Handles the order fetch and the item delete and update replies alike. All of them are
     * expected to hold success, data.order, data.order.store and data.order_products. Parsing runs
     * on the calling thread, and only the view updates are posted to the UI thread.
     */
    private void reloadResult(String response) {
        if (response == null || response.isEmpty()) {
            Utils.showMessage(_MainPage.getString(R.string.error), _MainPage);
            return;
        }
        try {
            JSONObject data = new JSONObject(response);
            // A missing key in the response throws JSONException, which is reported with the
            // generic error text below.
            if (data.getBoolean("success")) {
                data = data.getJSONObject("data");
                _objectOrder = data.getJSONObject("order");
                JSONObject jsonStore = _objectOrder.getJSONObject("store");
                _order_products = data.getJSONArray("order_products");

                _MainPage.runOnUiThread(() -> {
                    // The view may have been destroyed while the request was running.
                    if (binding == null) return;

                    binding.lblAddress.setText(Html.fromHtml("<strong>" + getString(R.string.address) + "</strong>:" + Utils.getAttribute(_objectOrder, "Address"), Html.FROM_HTML_MODE_COMPACT));
                    String description = Utils.getAttribute(_objectOrder, "CustomerDescription");
                    // An empty customer description hides its label instead of showing an empty
                    // heading.
                    if (!description.isEmpty())
                        binding.lblDescription.setText(Html.fromHtml("<strong>" + getString(R.string.description) + "</strong>:" + description, Html.FROM_HTML_MODE_COMPACT));
                    else
                        binding.lblDescription.setVisibility(View.GONE);
                    binding.lblDate.setText(Utils.getAttribute(_objectOrder, "created_at"));
                    binding.lblStatus.setText(Html.fromHtml("<strong>" + getString(R.string.status) + "</strong>:" + Utils.getAttribute(_objectOrder, "StatusName"), Html.FROM_HTML_MODE_COMPACT));
                    // Only latitude is checked: an empty value or the literal text "null" hides
                    // the map button, and any other value shows it and stores both coordinates in
                    // its tag.
                    String latlng = Utils.getAttribute(_objectOrder, "latitude");
                    if (latlng.isEmpty() || latlng.compareTo("null") == 0)
                        binding.btnOpenLocation.setVisibility(View.GONE);
                    else {
                        binding.btnOpenLocation.setVisibility(View.VISIBLE);
                        binding.btnOpenLocation.setTag(Utils.getAttribute(_objectOrder, "latitude") + "," + Utils.getAttribute(_objectOrder, "longitude"));
                    }
                    if (!_asCustomer) {
                        int objectStatus = Utils.getAttributeInt(_objectOrder, "Status");
                        // Status 0, 1 or 8 shows confirm and hides send. Status 2 hides confirm
                        // and shows send. Any other status of 3 or more leaves both buttons as
                        // they were.
                        if (objectStatus >= 2 && objectStatus != 8) {
                            if (objectStatus == 2) {
                                binding.btnConfirmOk.setVisibility(View.GONE);
                                binding.btnSend.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.btnConfirmOk.setVisibility(View.VISIBLE);
                            binding.btnSend.setVisibility(View.GONE);
                        }
                        if (6 == objectStatus) {
                            binding.btnOrderDenied.setVisibility(View.GONE);
                        }

                    }


                    if (_asCustomer) {
                        binding.lblFullName.setText(Utils.getAttribute(jsonStore, "Name"));
                        binding.lblMobile.setText(Utils.getAttribute(jsonStore, "Phone"));
                    } else {
                        binding.lblFullName.setText(Utils.getAttribute(_objectOrder, "FullName"));
                        String mobile = Utils.getAttribute(_objectOrder, "Mobile");
                        Utils.l("m:" + mobile);
                        // When Mobile is empty, Phone is tried next. If both are empty, the label
                        // turns INVISIBLE, so it keeps its space in the layout.
                        if (mobile.isEmpty())
                            mobile = Utils.getAttribute(_objectOrder, "Phone");
                        if (mobile.isEmpty()) binding.lblMobile.setVisibility(View.INVISIBLE);
                        binding.lblMobile.setText(mobile);
                    }
                    // The integer sum is grouped into thousands and converted to Persian digits
                    // before the rial label is added, so 1250000 shows as a separated
                    // Persian-digit figure.
                    binding.lblSum.setText("مجموع:" + StringUtils.getPersianNumber(StringUtils.toThousandsSeperator(Utils.getAttributeInt(_objectOrder, "sum"))) + " " + getString(R.string.rial));
                    // This replaces the adapter's array reference rather than copying it.
                    // Rebinding every row makes each row read the btnConfirmOk visibility that was
                    // set just above.
                    orderAdapter.setItems(_order_products);
                    orderAdapter.notifyDataSetChanged();

                });

            } else {
                // When success is false, the server's own "msg" text is shown.
                Utils.showMessage(Utils.getAttribute(data, "msg"), _MainPage);
            }

        } catch (JSONException e) {
            Utils.showMessage(_MainPage.getString(R.string.error), _MainPage);
        }
    }

    /**
     * A missing "success" key gives false through optBoolean, and text that cannot be parsed also
     * gives false.
     */
    private static boolean isSuccess(String response) {
        try {
            return new JSONObject(response).optBoolean("success");
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Binds each element of the order_products array to one item_order row. It uses the outer
     * fragment's _orderId, _MainPage, binding and reloadResult for its actions.
     */
    private class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {
        private final String rial;

        private JSONArray items;

        public OrderDetailAdapter(JSONArray items, String rial) {
            this.items = items;
            this.rial = rial;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Fields are filled first and listeners attached after. If a JSON key is missing, the
         * remaining setText calls are skipped but the listeners are still attached, and item stays
         * null if the element itself could not be read.
         */
        @Override
        public void onBindViewHolder(OrderDetailAdapter.ViewHolder holder, int position) {
            JSONObject item = null;
            try {
                item = items.getJSONObject(position);
                holder.title.setText(item.getString("pro_title"));
                holder.itemBarcode.setText(Html.fromHtml("<strong> " + getString(R.string.barcode) + ":</strong>" + item.getString(NameStrings.BarCode), Html.FROM_HTML_MODE_COMPACT));
                holder.shop.setText("");
                holder.price.setText(StringUtils.getPersianNumber(StringUtils.toThousandsSeperator(item.getLong("FinalPrice"))) + " " + this.rial);
                holder.image.setImageUrl("https://shop.example/" + item.getString(NameStrings.thumb));
                holder.quantity.setText(Utils.getAttribute(item, "FinalCount"));
                holder.lblFinalCount.setText(Html.fromHtml(Utils.getAttribute(item, "FinalCount") + "<strong> " + getString(R.string.count) + "</strong>", Html.FROM_HTML_MODE_COMPACT));

            } catch (JSONException e) {
                Utils.l(e.getMessage() + " search adapter");
            }

            holder.incrementButton.setOnClickListener(view -> {
                // Empty text counts as 0, so the first tap on an empty field shows 1. Only the
                // field changes, and nothing is sent until addButton is pressed.
                int quantity = Integer.parseInt(holder.quantity.getText().toString().isEmpty() ? "0" : holder.quantity.getText().toString());
                quantity++;
                holder.quantity.setText(String.valueOf(quantity));
            });
            holder.decrementButton.setOnClickListener(view -> {
                // Empty text counts as 1 and the value never drops below 1, so 3 goes to 2, then
                // 1, then stays at 1.
                int quantity = Integer.parseInt(holder.quantity.getText().toString().isEmpty() ? "1" : holder.quantity.getText().toString());
                if (quantity > 1) {
                    quantity--;
                    holder.quantity.setText(String.valueOf(quantity));
                }
            });
            // The row's JSON object rides on the button tag so the click handler can read its
            // "id".
            holder.btnDelete.setTag(item);
            holder.btnDelete.setOnClickListener(v -> {
                JSONObject tag = (JSONObject) v.getTag();
                Utils.confirm(_MainPage.getString(R.string.confirm_delete), _MainPage.getString(R.string.title_orders), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Vector<WebRequestParam> params = new Vector<>();
                        // The delete flag and the row id are posted to the same order URL, and the
                        // reply is treated as a full order payload, which reloadResult redraws.
                        params.add(new WebRequestParam("delete", "x"));
                        params.add(new WebRequestParam("st_order_products_id", Utils.getAttribute(tag, "id")));

                        WebRequest wr = new WebRequest("https://shop.example/admin/api/StOrders/orderJson/" + _orderId, 1, _MainPage, (sender, response) -> {
                            sender.dismissWaitDialog();
                            _MainPage.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    reloadResult(response);
                                }
                            });
                        }, params);
                        wr.showWaitDialog();
                        wr.start();
                    }
                }, _MainPage);
            });

            holder.addButton.setTag(item);
            holder.addButton.setOnClickListener(view -> {
                // The quantity field is looked up inside addButton's direct parent, so the two
                // must stay siblings in item_order for the lookup to find it.
                LinearLayout detailView = (LinearLayout) view.getParent();
                EditText priceView = detailView.findViewById(R.id.itemQuantity);
                String txt = StringUtils.getOrgNumber(priceView.getText().toString());
                if (txt.isEmpty()) {
                    Utils.showMessage(MainActivity.getInstance().getString(R.string.fill_price_please), _MainPage);
                } else {

                    JSONObject tag = (JSONObject) view.getTag();
                    Vector<WebRequestParam> params = new Vector<>();
                    params.add(new WebRequestParam("update", "x"));
                    // The count is posted under a key built from the row id, so id 17 with text
                    // "3" sends Count[17]=3.
                    params.add(new WebRequestParam("Count[" + Utils.getAttribute(tag, "id") + "]", txt));

                    WebRequest wr = new WebRequest("https://shop.example/admin/api/StOrders/orderJson/" + _orderId, 1, _MainPage, (sender, response) -> {
                        sender.dismissWaitDialog();
                        _MainPage.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                reloadResult(response);
                                // The confirmation message appears only when the server reports
                                // success; reloadResult has already reported any error.
                                if (response != null && !response.isEmpty() && isSuccess(response)) {
                                    // This prints the Persian confirmation text with the entered
                                    // count.
                                    Utils.showMessage("تعداد " + txt + "در سفارشات ثبت شد", _MainPage);
                                }
                            }
                        });
                    }, params);
                    // Unlike delete, no wait dialog is shown before this request starts.
                    wr.start();
                }
            });
            // Customers, and any order whose confirm button is not visible, get a read-only row:
            // delete is hidden, the final count is shown, and the container two levels above
            // incrementButton (the quantity editor) is hidden.
            if (_asCustomer || binding.btnConfirmOk.getVisibility() != View.VISIBLE) {
                holder.btnDelete.setVisibility(View.GONE);
                holder.lblFinalCount.setVisibility(View.VISIBLE);
                ((ViewGroup) holder.incrementButton.getParent().getParent()).setVisibility(View.GONE);
            }


        }

        /**
         * Returns the live array the adapter is drawing, not a copy.
         */
        public JSONArray getItems() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items.length();
        }

        /**
         * This only swaps in a new empty array and does not notify the RecyclerView.
         */
        public void clear() {
            items = new JSONArray();
        }


        /**
         * Callers must call notifyDataSetChanged afterwards, as reloadResult does.
         */
        public void setItems(JSONArray items) {
            this.items = items;
        }

        /**
         * Looks up the row views once and applies the app's label font and size to the whole row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public TextView shop;
            public TextView price;
            public TextView itemBarcode;
            public TextView quantity;
            public TextView lblFinalCount;
            public Button incrementButton;
            public Button decrementButton;
            public MaterialButton addButton;
            public OnlineImageAsCatch image;
            public FloatingActionButton btnDelete;

            public ViewHolder(View itemView) {
                super(itemView);
                // The base size f is START_SIZE scaled by the device's text-size factor, and the
                // shop and barcode labels use 80 percent of it, so f of 20 gives 16. The cast
                // requires the row's context to be an Activity.
                float f = ConfigurationUtils.START_SIZE * ConfigurationUtils.getTextSizeDiferent((Activity) itemView.getContext());
                ConfigurationUtils.initTypefacesAndSize((ViewGroup) itemView, ConfigurationUtils.getLabelFont(itemView.getContext()), f);
                this.title = itemView.findViewById(R.id.itemName);
                this.shop = itemView.findViewById(R.id.itemShop);
                // The shop label is hidden for every row, and onBindViewHolder also sets its text
                // to empty.
                this.shop.setVisibility(View.GONE);
                ConfigurationUtils.changeFont(this.shop, (int) (f * .8));
                this.price = itemView.findViewById(R.id.itemPrice);

                this.itemBarcode = itemView.findViewById(R.id.itemBarcode);
                ConfigurationUtils.changeFont(this.itemBarcode, (int) (f * .8));

                this.quantity = itemView.findViewById(R.id.itemQuantity);
                this.lblFinalCount = itemView.findViewById(R.id.lblFinalCount);
                this.image = itemView.findViewById(R.id.itemImage);
                this.incrementButton = itemView.findViewById(R.id.incrementButton);
                this.btnDelete = itemView.findViewById(R.id.btnDelete);
                this.decrementButton = itemView.findViewById(R.id.decrementButton);
                this.addButton = itemView.findViewById(R.id.addButton);

            }
        }

    }
}
