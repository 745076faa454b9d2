/*
 * Binds product JSON objects to rows of item_products, showing stock, title, barcode, published
 * state and price. All rows live in one JSONArray: addItems appends to it and redraws, while clear
 * swaps in an empty array without notifying, so the caller must call notifyDataSetChanged. Each
 * row and its button carry the item's "id" as a tag, and a click on either opens
 * ProductsAddActivity with that id.
 */
package ir.zalvabex.app.ui.admin;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.string.StringUtils;
import com.google.android.material.button.MaterialButton;

import ir.zalvabex.app.R;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {

    /**
     * The currency label appended after every formatted price.
     */
    private final String rial;
    private JSONArray items;
    public Activity _activity;
    /**
     * The color for rows whose State is not 0, read once from the purple_700 resource.
     */
    private int _redColor;
    private int _defaultColor;

    /**
     * The context cast to Activity requires rows to be inflated with an activity context. Font
     * sizes scale from a base size: with a base of 20, the shop label gets 22 and the barcode and
     * button get 16, because the int cast truncates the products.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, price, shop, itemCount, itemBarcode;
        public MaterialButton addButton;

        public ViewHolder(View itemView) {
            super(itemView);
            float size = ConfigurationUtils.getTextSizeDiferent((Activity) itemView.getContext()) * ConfigurationUtils.START_SIZE;
            ConfigurationUtils.initTypefacesAndSize((ViewGroup) itemView, ConfigurationUtils.getLabelFont(itemView.getContext()), size);
            this.title = (TextView) itemView.findViewById(R.id.itemName);
            this.itemCount = (TextView) itemView.findViewById(R.id.itemCount);
            this.shop = (TextView) itemView.findViewById(R.id.itemShop);
            ConfigurationUtils.changeFont(this.shop, (int) (((double) size) * 1.1d));
            this.price = (TextView) itemView.findViewById(R.id.itemPrice);
            this.itemBarcode = (TextView) itemView.findViewById(R.id.itemBarcode);
            ConfigurationUtils.changeFont(this.itemBarcode, (int) (((double) size) * 0.8d));
            this.addButton = (MaterialButton) itemView.findViewById(R.id.addButton);
            ConfigurationUtils.changeFont(this.addButton, (int) (((double) size) * 0.8d));
            // Both click listeners read the id tag set in onBindViewHolder, so they open the item
            // bound to the row at click time.
            itemView.setOnClickListener(view -> {
                Intent i = new Intent(_activity, ProductsAddActivity.class);
                i.putExtra("id", view.getTag().toString());
                _activity.startActivity(i);
            });
            this.addButton.setOnClickListener(view -> {
                Intent i = new Intent(_activity, ProductsAddActivity.class);
                i.putExtra("id", view.getTag().toString());
                _activity.startActivity(i);
            });
        }
    }

    public ProductsAdapter(JSONArray items, String rial, Activity activity) {
        this.items = items;
        this.rial = rial;
        _activity = activity;
        _redColor = activity.getResources().getColor(R.color.purple_700);
        _defaultColor = activity.getResources().getColor(com.welrivo.R.color.default_text_color);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_products, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JSONObject item = null;
        try {
            item = items.getJSONObject(position);
            int itemCount = Convertor.toInt32(item.getString(NameStrings.ExistsInStore));
            if (itemCount<6) {
                holder.itemCount.setTextColor(0xff880000);
            } else {
                holder.itemCount.setTextColor(_activity.getColor(com.welrivo.R.color.default_text_color));
            }
            holder.itemCount.setText(Html.fromHtml("<strong>" + _activity.getString(R.string.exists) + "</strong>:" + itemCount));
            holder.title.setText(item.getString("Title"));
            holder.itemBarcode.setText(Html.fromHtml("<strong>" + _activity.getString(R.string.barcode) + "</strong>:" + item.getString(NameStrings.BarCode)));

            if (item.getInt("State") == 0) {
                holder.shop.setText(R.string.published);
                holder.shop.setTextColor(_defaultColor);
            } else {
                holder.shop.setTextColor(_redColor);
                holder.shop.setText(R.string.hidden);

            }
            holder.price.setText(StringUtils.getPersianNumber(StringUtils.toThousandsSeperator(item.getLong(NameStrings.Price))) + " " + rial);
        } catch (JSONException e) {
            Utils.l(e.getMessage() + " search adapter");
        }
        // Runs even after an exception, so the click target still follows the current item when it
        // was read.
        holder.addButton.setTag(Utils.getAttribute(item, "id"));
        holder.itemView.setTag(Utils.getAttribute(item, "id"));
    }


    @Override
    public int getItemCount() {
        return items.length();
    }

    /**
     * Appends every element of newItems in order. An element that is not a JSON object throws a
     * RuntimeException, and the whole list is redrawn afterwards.
     */
    public void addItems(JSONArray newItems) {
        for (int i = 0; i < newItems.length(); i++) {
            try {
                items.put(newItems.getJSONObject(i));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        notifyDataSetChanged();
    }

    public int length() {
        return items.length();
    }

    /**
     * Replaces the array rather than emptying it and does not notify the RecyclerView, so the
     * caller must call notifyDataSetChanged.
     */
    public void clear() {
        items = new JSONArray();
    }
}
