/*
 * Holds one car check record that is parsed from server JSON, stored in the local database and
 * posted back to the server. The JSON constructor resolves the brand and feature ids to cached
 * objects through their controllers. It then inserts itself to get a local id, inserts each detail
 * row tagged with that id, and inserts each category row. send collects the details stored under
 * that local id into form parameters and posts them. On a successful reply it stores the returned
 * server id through UcckCheckController.update. load and getFieldsSelect must list the columns in
 * the same order.
 */
package ir.zalvabex.app.data;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.database.StorableObject;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UcckCheckInfo extends StorableObject {
	public int _id = 0;
	public int _serverId = 0;
	public long _eventId;
	public CarBrandInfo _carBrandInfo = null;
	public CarBrandFeatuersInfo _carBrandFeatuersInfo = null;
	public int _carKm = 0;

	public UcckCheckInfo(String json, Context context) {
		loadMore(json, context);
	}

	public UcckCheckInfo() {

	}

	/**
	 * Parsing stops at the first missing or mistyped key and only logs the message. Rows inserted
	 * before that point stay in the database, because nothing here removes them.
	 */
	private void loadMore(String json, Context context) {
		try {
			JSONObject j = new JSONObject(json);
			_serverId = j.getInt("id");
			int carBrandId = j.getInt("carBrandId");
			_carBrandInfo = (CarBrandInfo) CarBrandController.getInstance(context)
			        .getItem(carBrandId);
			int carBrandFeatureId = j.getInt("carBrandFeatureId");
			_carBrandFeatuersInfo = (CarBrandFeatuersInfo) CarBrandFeatuersController
			        .getInstance(context).getItem(carBrandFeatureId);
			_carKm = j.getInt("carKm");
			// The insert has to come before the detail loop, because the returned local id becomes
			// each detail's checkId. _eventId is never read from the JSON and keeps its default.
			int checkId = UcckCheckController.getInstance(context).insert(this);
			_id = checkId;

			JSONArray dataJSONArray = j.getJSONArray(NameStrings.data);
			for (int i = 0; i < dataJSONArray.length(); i++) {
				JSONObject jsonObject = dataJSONArray.getJSONObject(i);
				UcckDetailsInfo detailsInfo = new UcckDetailsInfo(jsonObject);
				detailsInfo._checkId = checkId;
				UcckDetailsController.getInstance(context).insert(detailsInfo);
			}

			JSONArray myCats = j.getJSONArray("myCats");
			for (int i = 0; i < myCats.length(); i++) {
				JSONObject jsonObject = myCats.getJSONObject(i);
				UcckCatsInfo ucckct = new UcckCatsInfo(jsonObject);
				UcckCatsController.getInstance(context).insert(ucckct);
			}

		} catch (JSONException e) {
			Utils.l(e.getMessage());
		}
	}

	public void save() {

	}

	public void send(final Activity activity, final boolean finish, final boolean startMainActivity) {
		send(activity, finish, startMainActivity, true);
	}

	public void send(final Activity activity, final boolean finish, final boolean startMainActivity,
	        boolean showWait) {
		Vector<WebRequestParam> params = new Vector<WebRequestParam>();
		// The id is only sent once a server id above zero is known, so a record the server has
		// never acknowledged posts without it.
		if (_serverId > 0) {
			params.add(new WebRequestParam("id", String.valueOf(_serverId)));
		}
		params.add(new WebRequestParam("carKm", String.valueOf(_carKm)));
		// A missing brand or feature is sent as "0" rather than left out.
		if (_carBrandInfo != null) {
			params.add(new WebRequestParam("carBrandId", String.valueOf(_carBrandInfo._id)));
		} else {
			params.add(new WebRequestParam("carBrandId", "0"));
		}
		if (_carBrandFeatuersInfo != null) {
			params.add(new WebRequestParam("carBrandFeatureId", String
			        .valueOf(_carBrandFeatuersInfo._id)));
		} else {
			params.add(new WebRequestParam("carBrandFeatureId", "0"));
		}

		// Details are selected by the local _id. An object built with the no-argument constructor
		// and never loaded has _id 0, so it picks up the rows whose checkId is 0.
		Vector<StorableObject> items = UcckDetailsController.getInstance(activity).getItems(
		        "checkId=" + _id);
		StringBuilder sb = new StringBuilder();
		for (StorableObject item : items) {
			sb.append(",");
			sb.append(item.toString());

		}
		// Each item adds a comma before itself and substring(1) drops the first one. Two rows give
		// {..},{..} with no surrounding brackets, and no rows give an empty string.
		params.add(new WebRequestParam("data", sb.length() > 0 ? sb.substring(1) : ""));
		WebRequest webRequest = new WebRequest("https://carservice.example/admin/api/Mobile/addCarAlert2", 1, activity,
		        new WebRequest.ResponseListener() {

			        @Override
			        public void gotResponse(RequestSender requestSender, String result) {
				        // The wait dialog is dismissed first on every outcome, including an empty
				        // result.
				        requestSender.dismissWaitDialog();
				        if (result == null || result.isEmpty()) {
					        Utils.showMessage(activity.getString(R.string.internet_error), activity);
				        } else {
					        try {
						        JSONObject resultJSON = new JSONObject(result);
						        boolean success = resultJSON.getBoolean("success");
						        // A reply with success false is turned into a JSONException so
						        // that it reaches the same error message as unparsable JSON.
						        if (!success)
							        throw new JSONException("");
						        // The server's id comes from the "data" attribute and is written
						        // back to the database, so later sends include it.
						        _serverId = Utils.getAttributeInt(resultJSON, "data");
						        UcckCheckController.getInstance(requestSender.getContext())
						                .update(UcckCheckInfo.this);

						        if (startMainActivity) {
							        MainActivity.start(activity);
						        }
						        if (finish) {
							        // The activity is finished 2000 ms later on a Timer background
							        // thread, after MainActivity has already been started if both
							        // flags are set.
							        new Timer().schedule(new TimerTask() {

								        @Override
								        public void run() {
									        activity.finish();

								        }
							        }, 2000);
						        }
						        // Returning here skips the error message below, which only runs
						        // after a failure.
						        return;
					        } catch (JSONException e) {
					        }

					        Utils.showMessage(activity.getString(R.string.internet_error), activity);
				        }

			        }
		        }, params);
		// The three-argument overload always passes true. With false the request runs without any
		// dialog.
		if (showWait)
			webRequest.showWaitDialog();
		webRequest.start();

	}

	@Override
	public void load(Cursor cursor) {
		// Column indexes follow getFieldsSelect: id, serverId, carBrandId, carBrandFeatureId,
		// carKm, eventID. Brand lookups use MainActivity.getInstance() as the context because load
		// receives none.
		_id = cursor.getInt(0);
		_serverId = cursor.getInt(1);
		int carBrandId = cursor.getInt(2);
		_carBrandInfo = (CarBrandInfo) CarBrandController.getInstance(MainActivity.getInstance())
		        .getItem(carBrandId);
		int carBrandFeatureId = cursor.getInt(3);
		_carBrandFeatuersInfo = (CarBrandFeatuersInfo) CarBrandFeatuersController.getInstance(
		        MainActivity.getInstance()).getItem(carBrandFeatureId);
		_carKm = cursor.getInt(4);
		_eventId=cursor.getLong(5);

	}

	@Override
	public StorableObject clone() {
		// The brand and feature objects are shared by reference between the original and the copy.
		UcckCheckInfo ucckCheckInfo = new UcckCheckInfo();
		ucckCheckInfo._id = _id;
		ucckCheckInfo._serverId = _serverId;
		ucckCheckInfo._carKm = _carKm;
		ucckCheckInfo._carBrandFeatuersInfo = _carBrandFeatuersInfo;
		ucckCheckInfo._carBrandInfo = _carBrandInfo;
		ucckCheckInfo._eventId = _eventId;
		return ucckCheckInfo;
	}

	@Override
	public String getFieldsSelect() {
		return "id, serverId, carBrandId, carBrandFeatureId, carKm,eventID";
	}

	@Override
	public String toString() {
		return "_carBrandInfo.toString()";
	}

}
