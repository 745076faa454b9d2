/*
 * Stores cart entries in the cart_products table, keyed on id. It has no JSON import. Items are
 * written through the base controller, with putUpdates mapping a CartProductInfo onto its columns.
 */
package ir.zalvabex.app.data;

import android.content.ContentValues;
import android.content.Context;

import com.welrivo.utils.database.StorableController;

public class CartProductController extends StorableController {

    private static CartProductController instance = null;

    public static CartProductController getInstance(Context context) {
        if (instance == null)
            instance = new CartProductController(context);
        return instance;
    }

    public CartProductController(Context context) {
        super("cart_products","id",new CartProductInfo(),context);
    }

    /**
     * Seven columns are written but id is not; the item's _id is only returned to the caller.
     */
    @Override
    protected int putUpdates(ContentValues values, Object object) {
        CartProductInfo item = (CartProductInfo)object;
        values.put("data", item._data);
        values.put("productId", item._productId);
        values.put("storeId", item._storeId);
        values.put("created_at",item._created_at);
        values.put("finalCount",item._finalCount);
        values.put("name",item._name);
        values.put("img1",item._img1);
        return item._id;
    }
}
