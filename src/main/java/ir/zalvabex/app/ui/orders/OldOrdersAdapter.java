/*
 * Binds a JSONArray of order objects to item_old_order rows, each showing the address, customer
 * name, order id, shop, creation time, a colored status label and a phone number. Each row view is
 * tagged with the order's "id". Tapping a row parses that tag and opens OrderDetailFragment on the
 * owning activity, passing the customer/admin flag given at construction. The phone line is shown
 * only when Utils.isMobileAdmin allows it, and tapping it dials the number. addItems grows the
 * list and refreshes the view, while clear only swaps in an empty array and leaves notification to
 * the caller.
 */
package ir.zalvabex.app.ui.orders;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.intent.IntentUtils;

import ir.zalvabex.app.R;
import ir.zalvabex.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OldOrdersAdapter extends RecyclerView.Adapter<OldOrdersAdapter.ViewHolder> {

    private JSONArray items;

    private final String rial;
    public BaseFragmentActivity _activity;

    public OldOrdersAdapter(JSONArray items, String rial, BaseFragmentActivity activity, boolean asCustomer) {
        this.items = items;
        this.rial = rial;
        _activity = activity;
        _asCustomer = asCustomer;
        // Colors are indexed by each order's integer Status, so every Status must be a valid index
        // into R.array.statuscolors.
        _statuscolors = activity.getResources().getIntArray(R.array.statuscolors);
    }

    /**
     * Forwarded to OrderDetailFragment when a row is tapped.
     */
    private boolean _asCustomer = true;
    private final int[] _statuscolors;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_old_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject item = null;

        try {
            // A missing key throws JSONException, which skips every setter after it in this block;
            // the error is only logged.
            item = items.getJSONObject(position);
            holder.itemAddress.setText(Html.fromHtml("<strong>" + _activity.getString(R.string.address) + "</strong>:" + item.getString("Address")));
            holder.title.setText(item.getString("user_full_name"));
            holder.itemOrderId.setText(Html.fromHtml("<strong>" + _activity.getString(R.string.order_id) + "</strong>:" + item.getString("id")));
            holder.shop.setText(item.getString("stName"));
            holder.createdAt.setText(item.getString("created_at"));
            holder.btnStatus.setText(item.getString("StatusName"));
            // A Status of 2 picks the third color; a value outside the array throws
            // ArrayIndexOutOfBoundsException, which is not caught here.
            holder.btnStatus.setBackgroundColor(_statuscolors[item.getInt("Status")]);
            holder.itemPhone.setText(item.getString("user_mobile"));
        } catch (JSONException e) {
            Utils.l(e.getMessage() + " search adapter");
        }
        // The tag carries the order id that the row click handler in ViewHolder parses.
        holder.itemView.setTag(Utils.getAttribute(item, "id"));
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    /**
     * Appends elements in order. A non-object element throws, rethrown as RuntimeException, after
     * the earlier elements were already added and before notifyDataSetChanged runs.
     */
    public void addItems(JSONArray items) {
        for (int i = 0; i < items.length(); i++) {
            try {
                this.items.put(items.getJSONObject(i));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        notifyDataSetChanged();
    }


    public int length() {
        return items.length();
    }

    public void clear() {
        // Does not notify the view; callers must call notifyDataSetChanged themselves after
        // clearing.
        items = new JSONArray();
    }

    /**
     * Inner, non-static class, so its listeners can read the adapter's _activity and _asCustomer.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, itemAddress, itemPhone, shop, createdAt, itemOrderId, btnStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Requires the row's context to be an Activity; otherwise the cast throws
            // ClassCastException.
            float defFontSize = ConfigurationUtils.getTextSizeDiferent((Activity) itemView.getContext()) * ConfigurationUtils.START_SIZE;
            ConfigurationUtils.initTypefacesAndSize((ViewGroup) itemView, ConfigurationUtils.getLabelFont(itemView.getContext()), defFontSize);
            title = itemView.findViewById(R.id.itemName);
            itemAddress = itemView.findViewById(R.id.itemAddress);
            itemPhone = itemView.findViewById(R.id.itemPhone);
            shop = itemView.findViewById(R.id.itemShop);
            // Secondary labels use 80% of the default size, truncated: a default of 45 px gives
            // 36.
            int smallfont = (int)(defFontSize*0.8);
            ConfigurationUtils.changeFont(shop, smallfont);
            createdAt = itemView.findViewById(R.id.createdAt);
            itemOrderId = itemView.findViewById(R.id.itemOrderId);
            ConfigurationUtils.changeFont(itemOrderId, smallfont);
            btnStatus = itemView.findViewById(R.id.btnStatus);
            ConfigurationUtils.changeFont(btnStatus, smallfont);
            if (!Utils.isMobileAdmin(_activity))
                itemPhone.setVisibility(View.GONE);
            itemPhone.setOnClickListener(v -> {
                // Dials whatever text the phone view shows at the moment of the tap.
                IntentUtils.callPhone(_activity, ((TextView) v).getText().toString());
            });

            itemView.setOnClickListener(v -> {
                // Relies on onBindViewHolder having set the tag; calling toString on a null tag
                // would throw.
                OrderDetailFragment fragment = new OrderDetailFragment(_activity, Convertor.toInt32(v.getTag().toString()), _asCustomer);
                _activity.addFragment(fragment, "");
            });
        }
    }
}
