/*
 * Shows product search hits in item_search rows and lets the user add a product to the local cart
 * from its row. Each element of the held JSONArray keeps its product fields in a nested object
 * under NameStrings._source. addItems appends to that array and clear swaps in a new one. Each
 * bind stores the product object as the tag of both the row and its add button, and the click
 * listeners read that tag back to open DetailFragment or to build and save a CartProductInfo. The
 * plus and minus buttons edit the quantity field, which the add button reads.
 */
package ir.zalvabex.app.ui.search;

import android.app.Activity;
import android.text.Html;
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
import com.welrivo.utils.calendar.ArmanDateUtils;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.database.StorableObject;
import com.welrivo.utils.string.StringUtils;
import com.google.android.material.button.MaterialButton;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.data.CartProductController;
import ir.zalvabex.app.data.CartProductInfo;
import ir.zalvabex.app.ui.detail.DetailFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAdapter extends RecyclerView.Adapter<ir.zalvabex.app.ui.search.SearchAdapter.ViewHolder> {
    /**
     * Rows in display order; getItemCount and length both read its size, and clear replaces the
     * array object instead of emptying it.
     */
    private JSONArray items;
    private final String rial;
    private MainActivity _activity;

    public SearchAdapter(JSONArray items, String _rial) {
        this.items = items;
        this.rial = _rial;
        _activity = MainActivity.getInstance();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject temp = null;
        try {

            // A missing key throws JSONException, which is logged, and the fields after it in this
            // row stay unbound.
            temp = items.getJSONObject(position).getJSONObject(NameStrings._source);


            holder.title.setText(temp.getString("Title"));

            holder.itemBarcode.setText(Html.fromHtml("<strong>" + _activity.getString(R.string.barcode) + "</strong>:" + temp.getString(NameStrings.BarCode)));


            holder.shop.setText(temp.getString(NameStrings.StoreName));

            // Price is read as a long, grouped in thousands, turned into Persian digits and
            // followed by the currency label given to the constructor.
            holder.price.setText(StringUtils.getPersianNumber(StringUtils.toThousandsSeperator((temp.getLong(NameStrings.Price)))) + " " + rial);

            holder.image.setImageUrl("https://shop.example/" + temp.getString(NameStrings.thumb));



            // A positive stock value shows the order controls; zero or below shows the
            // not-available label instead.
            if( Utils.getAttributeInt(temp, NameStrings.ExistsInStore)>0){
                holder.llOrder.setVisibility(View.VISIBLE);
                holder.lblNotExists.setVisibility(View.GONE);
            }else{
                holder.llOrder.setVisibility(View.GONE);
                holder.lblNotExists.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            Utils.l(e.getMessage() + " search adapter");
        }

        // The tags are set outside the try, so every bind overwrites the product that a recycled
        // holder kept from its previous row.
        holder.addButton.setTag(temp);
        holder.itemView.setTag(temp);
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    /**
     * Appends rather than replaces; an element that is not a JSON object ends the loop with a
     * RuntimeException, and elements before it stay added.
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

    public int length(){
        return items.length();
    }

    /**
     * Sends no change notification, so a caller must call notifyDataSetChanged to redraw.
     */
    public void clear() {
        items = new JSONArray();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title,itemBarcode,shop,price,quantity,lblNotExists;
        public OnlineImageAsCatch image;
        public MaterialButton addButton;
        public LinearLayout llOrder;
        public Button incrementButton,decrementButton;

        public ViewHolder(@NonNull View view) {
            super(view);
            //set fonts and sizes
            float factor = (ConfigurationUtils.START_SIZE * ConfigurationUtils.getTextSizeDiferent((Activity) view.getContext()));
            // The factor casts the view's context to Activity, so rows must be inflated from an
            // Activity context; shop and barcode are later set to 80 percent of it, e.g. 16 for a
            // factor of 20.
            ConfigurationUtils.initTypefacesAndSize((ViewGroup) view, ConfigurationUtils.getLabelFont(view.getContext()), factor);

            llOrder = view.findViewById(R.id.llOrder);
            lblNotExists= view.findViewById(R.id.lblNotExists);

            title = view.findViewById(R.id.itemName);

            shop = view.findViewById(R.id.itemShop);
            ConfigurationUtils.changeFont(shop, (int) (factor * 0.8));

            price = view.findViewById(R.id.itemPrice);

            itemBarcode= view.findViewById(R.id.itemBarcode);
            ConfigurationUtils.changeFont(itemBarcode, (int)(factor * 0.8));

            quantity = view.findViewById(R.id.itemQuantity);

            image = view.findViewById(R.id.itemImage);

            incrementButton = view.findViewById(R.id.incrementButton);
            decrementButton = view.findViewById(R.id.decrementButton);



            addButton = view.findViewById(R.id.addButton);



            //action
            view.setOnClickListener(v -> {
                DetailFragment fragment = new DetailFragment((JSONObject) v.getTag());
                MainActivity.getInstance().addFragment(fragment, "");
            });

            incrementButton.setOnClickListener(v -> {
                // The quantity box is found through the button's parent, so both buttons and
                // itemQuantity must sit in one LinearLayout; an empty box counts as 0, so the
                // first press shows 1.
                EditText quantity = ((LinearLayout) v.getParent()).findViewById(R.id.itemQuantity);
                var temp = quantity.getText().toString();
                if(temp.isEmpty()) temp= "0";
                quantity.setText(String.valueOf(Integer.parseInt(temp) + 1));
            });

            decrementButton.setOnClickListener(v -> {
                EditText quantity = ((LinearLayout)v.getParent()).findViewById(R.id.itemQuantity);
                var temp = quantity.getText().toString();
                // Empty counts as 1 and the value drops only while above 1, so 3 becomes 2 but 1
                // stays 1.
                if(temp.isEmpty()) temp= "1";
                var val = Integer.parseInt(temp);
                if(val>1)
                quantity.setText(String.valueOf(val - 1));
            });

            addButton.setOnClickListener(v->{
                EditText quantity = ((LinearLayout)v.getParent()).findViewById(R.id.itemQuantity);

                var temp = quantity.getText().toString();
                // An empty result after getOrgNumber stops with a message before the cart is
                // touched.
                temp= StringUtils.getOrgNumber(temp);
                    if(temp.isEmpty()){
                        Utils.showMessage(MainActivity.getInstance().getString(R.string.fill_price_please), MainActivity.getInstance());
                        return;
                    }
                    JSONObject product = (JSONObject) v.getTag();
                    CartProductController cPC = CartProductController.getInstance(MainActivity.getInstance());
                    CartProductInfo CartProductInfo;
                    var productId=Utils.getAttributeInt(product, NameStrings.IdKey);
                    // Merging into an existing row keeps one cart row per product id: with 2
                    // already stored and 3 entered, the count becomes 5 and that row is updated.
                    Vector<StorableObject> vector_products = cPC.getItems("productId=" + productId);
                    if (vector_products != null && !vector_products.isEmpty()) {
                        CartProductInfo = (CartProductInfo) vector_products.elementAt(0);
                        // product already in the cart: add to its count
                        CartProductInfo._finalCount+=Convertor.toInt32( temp);
                    } else
                    {
                        CartProductInfo = new CartProductInfo();
                        CartProductInfo._finalCount=Convertor.toInt32(temp);
                    }

                    // Rejects a total of zero or less, for example 0 entered for a product not yet
                    // in the cart.
                    if (CartProductInfo._finalCount <= 0) {
                        Utils.showMessage(MainActivity.getInstance().getString(R.string.fill_price_please), MainActivity.getInstance());
                        return;
                    }

                    // These fields are rewritten on every add, so an existing row takes the latest
                    // product data, with the full JSON kept in _data.
                    CartProductInfo._created_at = ArmanDateUtils.getCurrentShamsidate();
                    CartProductInfo._productId = productId;
                    CartProductInfo._img1 = Utils.getAttribute(product, NameStrings.img1);
                    CartProductInfo._name = Utils.getAttribute(product, "Title");
                    CartProductInfo._storeId= Utils.getAttributeInt(product, NameStrings.StoreId);

                    CartProductInfo._data = product.toString();

                    // A row found above is updated when its _id is positive; otherwise the object
                    // is inserted.
                    if (CartProductInfo._id > 0)
                        cPC.update(CartProductInfo);
                    else
                        cPC.insert(CartProductInfo);
                    Utils.l("add edd ...");
                        _activity.refreshOrderCount();

                    Utils.showMessage(temp +" عدد به سفارشات اضافه شد " , _activity,R.layout.lay_success);

            });
        }
    }


}
