/*
 * Keeps the local cats table filled from a JSON array of category entries. Each entry carries a
 * cat_id, a cat_type, a name and an icon. saveUrlResult inserts each element as it parses it and
 * only then deletes the old rows. getTitleOf turns a comma-separated list of cat_ids of one type
 * into their names.
 */
package ir.zalvabex.app.data;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.widget.ProgressBar;

import com.welrivo.utils.database.StorableController;
import com.welrivo.utils.database.StorableObject;

import ir.zalvabex.app.utils.Utils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatsController extends StorableController implements  TableSaver {

    private static CatsController instance = null;

    public static CatsController getInstance(Context context) {
        if (instance == null)
            instance = new CatsController(context);
        return instance;
    }

    public CatsController(Context context) {
        super("cats","id",new CatsInfo(), context);
    }


    /**
     * The key column id is not written; the row holds cat_id, icon, name and type, and only _id is
     * returned.
     */
    @Override
    protected int putUpdates(ContentValues values, Object object) {
        CatsInfo item = (CatsInfo) object;
        values.put("cat_id", item._cat_id);
        values.put("cat_icon", item._cat_icon);
        values.put("cat_name", item._cat_name);
	values.put("cat_type", item._cat_type);
        return item._id;
    }

    public ProgressBar _progressBar;

    @Override
    public void saveUrlResult(String url) {
        // The pre-call maximum key separates the old rows from those this call inserts.
        int maxId = getMaxId();
        try {
            JSONArray arr = new JSONArray(url);
            int total = arr.length();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                CatsInfo item = new CatsInfo();
                item._cat_id = Utils.getAttributeInt(obj, "cat_id");
                item._cat_icon = Utils.getAttribute(obj, "cat_icon");
                // An icon given as the text "undefined" is stored as an empty string.
                if (item._cat_icon.compareTo("undefined") == 0)item._cat_icon = "";
                item._cat_name = Utils.getAttribute(obj, "cat_name");
                item._cat_type = Utils.getAttributeInt(obj, "cat_type");
                // Rows are inserted while the array is still being read, so a failure part-way
                // leaves the earlier elements already in the table.
                insertSimple(item);
                if (_progressBar != null)
                    setProgressState((int) (i * 100f / total));
            }
            // Old rows are removed only after every element has been inserted.
            this.runQuery("DELETE FROM " + this._TableName + " WHERE " + this._KeyFieldName + "<=" + maxId);
        } catch (JSONException ex) {
            ex.printStackTrace();
            // On a parse error, rows keyed above the pre-call maximum are deleted and the old
            // rows, not yet removed, remain.
            this.runQuery("DELETE FROM " + this._TableName + " WHERE " + this._KeyFieldName + ">" + maxId);
        }
    }

    public void setProgressState(final int progress) {
        // The null guard makes the call a no-op when no bar is attached; the halved value shows
        // 0–49.
        if (_progressBar==null)return;
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                _progressBar.setProgress(progress / 2);
            }
        });
    }

    /**
     * catIds must not be null. Blank or non-numeric parts are skipped, and each kept part is
     * rebuilt from its parsed long, so only digits reach the SQL. For example, " 3, x,,7" with
     * catType 2 queries "cat_id IN (3,7) AND cat_type=2" and returns the matching names joined by
     * commas.
     */
    public String getTitleOf (String catIds/*comma separate*/, int catType){
	String [] ids_tmp = catIds.split(",");
	StringBuilder ids = new StringBuilder();
	for (String id : ids_tmp){
	    if (id.trim().length()>0) {
            long idValue;
            try {
                idValue = Long.parseLong(id.trim());
            } catch (NumberFormatException ex) {
                continue;
            }
            if (ids.length() > 0) ids.append(",");
            ids.append(idValue);
	    }
	}
	// No usable ids, or no matching rows, gives an empty string.
	if (ids.length()<=0)return "";
	Vector<StorableObject> data = getItems("cat_id IN ("+ids+") AND cat_type="+catType);
	if (data==null || data.isEmpty())return "";
	ids = new StringBuilder();
	for (StorableObject item:data){
	    if (ids.length() > 0) ids.append(",");
            ids.append(((CatsInfo)item)._cat_name);
        }
	return ids.toString();
    }

}
