/*
 * Wraps one autocomplete JSON entry and reads its integer fields through Utils.
 */
package ir.zalvabex.app.ui.home;

import ir.zalvabex.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Item {
    public JSONObject object;

    public Item(JSONObject object) {
        this.object = object;
    }

    public int getIdKey() {
        return Utils.getAttributeInt(this.object, "IdKey");
    }

    public int getIdType() {
        return Utils.getAttributeInt(this.object, "IdType");
    }
    public int getMoreText() {
        return Utils.getAttributeInt(this.object, "MoreText");
    }

    @Override
    public String toString() {
        try {
            // Throws an unchecked exception when Title is missing, unlike the getters above, which
            // go through Utils.
            return this.object.getString("Title");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
