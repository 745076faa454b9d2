/*
 * Feeds an autocomplete dropdown from a JSONArray passed in through setItems, instead of using
 * ArrayAdapter's own list. Each element is wrapped in an Item when it is requested. Each row shows
 * the item's Title and a type label taken from NameStrings.IdTypes, with font sizes scaled by the
 * app's text-size setting.
 */
package ir.zalvabex.app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrivo.utils.config.ConfigurationUtils;

import ir.zalvabex.app.R;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;

public class CustomAdapter extends ArrayAdapter<Item> {
    private final Context context;
    /**
     * Set only through setItems; getCount and getItem read it directly, so it must be set before
     * the adapter is used.
     */
    private JSONArray items;


    public CustomAdapter(Context context) {
        // Passing resource 0 is safe because getView inflates its own row layout.
        super(context, 0);
        this.context = context;
    }

    @Override
    public Item getItem(int position) {
        try {
            // Creates a new Item on every call; a malformed element causes an unchecked exception.
            return new Item(this.items.getJSONObject(position));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getCount() {
        return this.items.length();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_autocomplete, parent, false);
        }

        Item item = getItem(position);

        TextView textView = view.findViewById(R.id.textView);
        TextView imageView = view.findViewById(R.id.imageView);
        int idType = item.getIdType();
        // A negative IdType leaves the label blank; any other value is used as an index into
        // NameStrings.IdTypes.
        if (idType >= 0) {
            imageView.setText(NameStrings.IdTypes[idType]);
        } else {
            imageView.setText("");
        }

        textView.setText(Utils.getAttribute(item.object, "Title"));

        // The tag keeps the Item so code handling the row can get it back.
        view.setTag(item);
        ConfigurationUtils.setLabelFontSize(textView, (Activity) this.context);
        // The type label uses 0.8 of START_SIZE, scaled by the factor from getTextSizeDiferent.
        ConfigurationUtils.changeFont(imageView, (int) ((float) ConfigurationUtils.START_SIZE * ConfigurationUtils.getTextSizeDiferent(((Activity) this.context)) * 0.8f));
        return view;
    }

    public void setItems(JSONArray items) {
        this.items = items;
    }
}
