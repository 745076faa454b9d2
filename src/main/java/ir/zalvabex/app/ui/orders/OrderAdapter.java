/*
 * A RecyclerView adapter that lists cart products, parsing each item's stored JSON for its title,
 * barcode, store, price and thumbnail, and showing its saved count in an editable quantity field.
 * Typing in that field and tapping the increment or decrement button all route to addBtn_Click
 * through the row's hidden add button. addBtn_Click stores the new count through
 * CartProductController, refreshes the activity's order count and calls the onChange listener.
 * Delete asks for confirmation, removes the database row and the list element, then redraws the
 * list.
 */
package ir.zalvabex.app.ui.orders;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivo.squareup.picasso.OnlineImageAsCatch;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.database.StorableObject;
import com.welrivo.utils.string.StringUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.data.CartProductController;
import ir.zalvabex.app.data.CartProductInfo;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    /**
     * The caller's Vector is kept rather than copied, so removals and clear() here change the
     * caller's list too; elements are cast to CartProductInfo when bound.
     */
    private final Vector<StorableObject> items;
    private final String rial;
    /**
     * Invoked with a null view after every saved quantity and every delete.
     */
    private View.OnClickListener _onChange;
    private final MainActivity _activity;

    // Constructor to pass the list of items to the adapter
    public OrderAdapter(Vector<StorableObject> list, String rial, View.OnClickListener onChange) {
        this.items = list;
        this.rial = rial;
        this._onChange = onChange;
        this._activity = MainActivity.getInstance();
    }

    // Create a new view holder which inflates the item_order layout
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(itemView);
    }

    // Bind data to the views of each item in the list
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Detach the watcher of a previous binding so recycling does not update the wrong product
        if (holder.quantityWatcher != null) {
            holder.quantity.removeTextChangedListener(holder.quantityWatcher);
        }
        // If parsing throws a JSONException, json stays null and is still set as the add button's
        // tag below, and only the message is logged.
        CartProductInfo product = null;
        JSONObject json = null;
        try {
            product = (CartProductInfo) items.elementAt(position);
            Utils.l(product._data);
            json = new JSONObject(product._data);
            holder.title.setText(json.getString("Title"));

            holder.itemBarcode.setText(json.getString(NameStrings.BarCode));
            holder.shop.setText(json.getString(NameStrings.StoreName));
            String priceFormat = StringUtils.getPersianNumber(StringUtils.toThousandsSeperator(json.getLong(NameStrings.Price))) + " " + rial;
            holder.price.setText(priceFormat);
            String url = "https://images.example/" + json.getString(NameStrings.thumb);
            holder.image.setImageUrl(url);

            // The count is set before the new watcher is attached, so filling the field during
            // binding does not trigger a save.
            holder.quantity.setText(String.valueOf(product._finalCount));
        } catch (JSONException e) {
            Utils.l(e.getMessage() + " search adapter");
        }

        holder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text saves, so each typed digit is stored; clearing the field
                // saves nothing.
                if (editable.length() > 0) {
                    addBtn_Click.onClick(holder.addButton);
                }
            }
        };
        holder.quantity.addTextChangedListener(holder.quantityWatcher);


        // An empty field counts as 0, so the first tap gives 1; text that is not an integer makes
        // parseInt throw.
        holder.incrementButton.setOnClickListener(view -> {
            String quantityString = holder.quantity.getText().toString();
            int quantityValue = Integer.parseInt(quantityString.isEmpty() ? "0" : quantityString);
            quantityValue++;
            holder.quantity.setText(String.valueOf(quantityValue));
            addBtn_Click.onClick(holder.addButton);
        });

        // An empty field counts as 1, and the count never drops below 1: from 3 a tap gives 2,
        // while at 1 the text is unchanged but the current count is still saved.
        holder.decrementButton.setOnClickListener(view -> {
            String quantityString = holder.quantity.getText().toString();
            int quantityValue = Integer.parseInt(quantityString.isEmpty() ? "1" : quantityString);
            if (quantityValue > 1) {
                quantityValue--;
                holder.quantity.setText(String.valueOf(quantityValue));
            }
            addBtn_Click.onClick(holder.addButton);
        });

        // product is assigned more than once, so a lambda cannot capture it; the delete button's
        // tag carries the bound item instead.
        CartProductInfo cartP = product;
        holder.btnDelete.setTag(cartP);
        holder.btnDelete.setOnClickListener(view -> {

            CartProductInfo cartP1 = (CartProductInfo) view.getTag();
            Utils.confirm(_activity.getString(R.string.confirm_delete), _activity.getString(R.string.title_orders), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CartProductController.getInstance(_activity).deleteRow(cartP1._id);
                    // Vector.remove(Object) removes the first element equal to the tagged item.
                    items.remove(cartP1);
                    _activity.refreshOrderCount();
                    // The whole list is rebound, because positions after the removed item have
                    // shifted.
                    OrderAdapter.this.notifyDataSetChanged();
                    _onChange.onClick(null);
                }
            }, _activity);


        });


        // The parsed JSON is the add button's tag so addBtn_Click can read the product id from it.
        holder.addButton.setTag(json);
        holder.addButton.setOnClickListener(addBtn_Click);

    }

    private View.OnClickListener addBtn_Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The add button's direct parent must be a LinearLayout that also holds itemQuantity,
            // so the count read is the one from the same row.
            LinearLayout container = (LinearLayout) v.getParent();
            String strCount = StringUtils.getOrgNumber(((EditText) container.findViewById(R.id.itemQuantity)).getText().toString());
            if (strCount.isEmpty()) {
                Utils.showMessage(MainActivity.getInstance().getString(R.string.fill_price_please), _activity);
                return;
            }
            JSONObject tag = (JSONObject) v.getTag();
            CartProductController controller = CartProductController.getInstance(_activity);
            // Loads the stored row whose productId matches the JSON id and takes the first match;
            // an empty result makes elementAt throw.
            CartProductInfo cartP = (CartProductInfo) controller.getItems("productId=" + Utils.getAttributeInt(tag, NameStrings.IdKey)).elementAt(0);
            cartP._finalCount = Convertor.toInt32(strCount);
            // A zero or negative count is rejected before update, so the stored row keeps its
            // previous count.
            if (cartP._finalCount <= 0) {
                Utils.showMessage(MainActivity.getInstance().getString(R.string.fill_price_please), _activity);
                return;
            }
            controller.update(cartP);

            // The order count is refreshed and the message shown before the onChange listener
            // runs.
            _activity.refreshOrderCount();
            Utils.showMessage("\u062a\u0639\u062f\u0627\u062f " + strCount + "\u062f\u0631 \u0633\u0641\u0627\u0631\u0634\u0627\u062a \u062b\u0628\u062a \u0634\u062f", _activity);

            _onChange.onClick(null);
        }
    };

    public Vector<StorableObject> getItems() {
        return items;
    }

    // Return the size of the list
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Empties the shared list without notifying the adapter, so the caller must trigger a redraw.
     */
    public void clear() {
        items.clear();
    }

    /**
     * Holds a row's views and its current quantity watcher, which onBindViewHolder removes before
     * attaching a new one.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title, shop, price, itemBarcode, quantity;
        public OnlineImageAsCatch image;
        public Button incrementButton, decrementButton;
        public FloatingActionButton btnDelete;
        public MaterialButton addButton;
        public TextWatcher quantityWatcher;
        public ViewHolder(final View itemView) {
            super(itemView);


            // The base text size scales ConfigurationUtils.START_SIZE by the device factor; shop
            // and barcode get 80% of it truncated to an int, so a size of 20 gives 16.
            float dFactore = ConfigurationUtils.getTextSizeDiferent((Activity) itemView.getContext());
            float textSize = ConfigurationUtils.START_SIZE * dFactore;
            ConfigurationUtils.initTypefacesAndSize(((ViewGroup) itemView), ConfigurationUtils.getLabelFont(itemView.getContext()), textSize);
            title = itemView.findViewById(R.id.itemName);
            shop = itemView.findViewById(R.id.itemShop);
            ConfigurationUtils.changeFont(shop, (int) (textSize * 0.8));
            price = itemView.findViewById(R.id.itemPrice);

            itemBarcode = itemView.findViewById(R.id.itemBarcode);
            ConfigurationUtils.changeFont(itemBarcode, (int) (textSize * 0.8));

            quantity = itemView.findViewById(R.id.itemQuantity);
            image = itemView.findViewById(R.id.itemImage);
            incrementButton = itemView.findViewById(R.id.incrementButton);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            decrementButton = itemView.findViewById(R.id.decrementButton);
            addButton = itemView.findViewById(R.id.addButton);
            // The add button stays hidden and serves only as the carrier for the JSON tag and the
            // parent lookup in addBtn_Click.
            addButton.setVisibility(View.GONE);
        }
    }
}
