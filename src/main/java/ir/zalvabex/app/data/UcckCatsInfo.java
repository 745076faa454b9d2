/*
 * Category record for the "ucck_cats" store, filled from a server JSON object through loadMore or
 * from a cursor through load. The JSON "id" goes to _serverId, leaving _id for the local row key.
 */
package ir.zalvabex.app.data;

import android.database.Cursor;

import com.welrivo.utils.database.StorableObject;

import org.json.JSONException;
import org.json.JSONObject;

public class UcckCatsInfo extends StorableObject {
	public int _id = 0;

	

	

	public String _Title = null;
	
	
	public String _MessageKM = null;
	
	public String _MessageDate = null;
	


	public UcckCatsInfo(JSONObject x) {
		loadMore(x);
	}

	public UcckCatsInfo() {
	}

	public int _ExpKM = 0;
	public int _ExpDays = 0;
	public int _serverId = 0;

	

	/**
	 * All keys are read inside one try in this order, so a missing or mistyped key stops reading:
	 * without "MessageKM", _serverId and _Title are set but _MessageDate, _ExpDays and _ExpKM keep
	 * their defaults.
	 */
	private void loadMore(JSONObject x) {
		try {
			_serverId = x.getInt("id");
			_Title = x.getString("Title");
			_MessageKM = x.getString("MessageKM");
			_MessageDate = x.getString("MessageDate");
			_ExpDays = x.getInt("ExpDays");
			_ExpKM=x.getInt("ExpKM");
		} catch (JSONException e) {
		}
	}

	@Override
	public void load(Cursor cursor) {
		_id = cursor.getInt(0);
		_serverId = cursor.getInt(1);
		_Title= cursor.getString(2);
		_ExpDays= cursor.getInt(3);
		_ExpKM= cursor.getInt(4);
		_MessageKM = cursor.getString(5);
		_MessageDate= cursor.getString(6);
	}

	public StorableObject clone() {
		UcckCatsInfo copy = new UcckCatsInfo();
		copy._id = _id;
		copy._serverId = _serverId;
		copy._Title = _Title;
		copy._ExpKM = _ExpKM;
		copy._ExpDays = _ExpDays;
		copy._MessageKM = _MessageKM;
		copy._MessageDate = _MessageDate;
		return copy;
	}

	public String getFieldsSelect() {
		return "id,serverId,Title,ExpDays,ExpKM,MessageKM,MessageDate";
	}

	public String toString() {
		return _Title;
	}

	public void save() {

	}

	/**
	 * Text that is not valid JSON is ignored, leaving every field at its default.
	 */
	public UcckCatsInfo(String x) {

		try {
			JSONObject item = new JSONObject(x);

			loadMore(item);
		} catch (JSONException e) {
		}
	}
}
