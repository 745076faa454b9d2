/*
 * One detail row of a check: its category, kilometre reading, date, server id, local check id and
 * server parent id. It is built from a server JSON object or from a database cursor. toString
 * produces the JSON sent to the server, which carries only CatId, DoKM and DoDate.
 */
package ir.zalvabex.app.data;

import android.database.Cursor;

import com.welrivo.utils.calendar.ArmanDate;
import com.welrivo.utils.database.StorableObject;

import org.json.JSONException;
import org.json.JSONObject;

public class UcckDetailsInfo extends StorableObject {
	public int _id = 0;
	public int _serverId = 0;
	public ArmanDate _DoDate=null;
	public int _checkId=0;
	public int _DoKM=0;
	public int _CatId=0;
	public int _serverParentId = 0;

	public UcckDetailsInfo(JSONObject j) {
		loadMore(j);
	}

	public UcckDetailsInfo() {

	}

	/**
	 * Keys are read in order, and the first missing one stops parsing silently. For example, a
	 * missing DoKM leaves _DoKM at 0 and _DoDate null.
	 */
	private void loadMore(JSONObject j) {
		try {
			_serverId = j.getInt("id");
			_CatId = j.getInt("CatId");
			_DoKM = j.getInt("DoKM");
			_DoDate = new ArmanDate(j.getString("DoDate"));
		} catch (JSONException e) {
		}
	}

	public void save() {

	}

	@Override
	public void load(Cursor cursor) {
		// Column order matches getFieldsSelect. _DoDate is always rebuilt from the stored string.
		_id = cursor.getInt(0);
		_checkId = cursor.getInt(1);
		_CatId = cursor.getInt(2);
		_DoDate = new ArmanDate(cursor.getString(3));
		_DoKM = cursor.getInt(4);
		_serverId = cursor.getInt(5);
		_serverParentId = cursor.getInt(6);

	}

	@Override
	public StorableObject clone() {
		UcckDetailsInfo obj = new UcckDetailsInfo();
		obj._id = _id;
		obj._serverId = _serverId;
		obj._DoDate=_DoDate;
		obj._checkId=_checkId;
		obj._CatId=_CatId;
		obj._DoKM=_DoKM;
		obj._serverParentId = _serverParentId;
		return obj;
	}

	@Override
	public String getFieldsSelect() {
		return "id, checkId, CatId, DoDate, DoKM,serverId,serverParentId";
	}

	/**
	 * UcckCheckInfo.send comma-joins these strings for the "data" parameter. _DoDate must be
	 * non-null here.
	 */
	public String toString() {
		JSONObject js = new JSONObject();
		try {
	        js.put("CatId",_CatId);
	        js.put("DoKM",_DoKM);
	        js.put("DoDate",_DoDate.toString());
        } catch (JSONException e) {
        }
		return js.toString();
	}

}
