/*
 * Holds one user's car alert record: integer km fields, including _carKm and one km value for each
 * of five items named oil, lent, light, belt and checkup, plus an ArmanDate for each of those
 * items, the chosen car brand and brand feature, and an event id. A record is filled from a server
 * JSON string, from a database cursor row, or by callers setting fields directly. send posts the
 * record to the server, and on success stores the returned server id and passes the record to
 * UserCarAlertController.update. load and getFieldsSelect must keep one shared column order, and
 * clone gives StorableObject a shallow copy.
 */
package ir.zalvabex.app.data;

import android.app.Activity;
import android.database.Cursor;

import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.calendar.ArmanDate;
import com.welrivo.utils.database.StorableObject;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCarAlertInfo extends StorableObject {
    /**
     * _id is the local row id read from column 0, and _serverId is the server's id; _serverId
     * stays 0 until a successful send stores one, and send uses it to decide whether an id
     * parameter is included.
     */
    public int _id, _serverId, _carKm, _carKmOil, _carKmLent, _carKmLight, _carKmBelt, _carKmChekup;
    /**
     * Brand and feature infos are resolved from ids through their controllers and stay null until
     * set; send transmits a null one as id 0.
     */
    public CarBrandInfo _carBrandInfo = null;
    public CarBrandFeatuersInfo _carBrandFeatuersInfo = null;
    public ArmanDate _oilDate = null, _lentDate = null, _lightDate , _beltTimeDate, _checkupDate;
    /**
     * Read from the eventID key or cursor column 15 and copied by clone, but send does not
     * transmit it.
     */
    public long _eventId;


    /**
     * Starts _serverId and _carKm at 0, then lets loadMore overwrite them and the other fields
     * from the JSON text.
     */
    public UserCarAlertInfo(String json) {
        _serverId = 0;
        _carKm = 0;
        loadMore(json);
    }

    /**
     * Empty record for callers that fill the fields themselves; clone also starts from it.
     */
    public UserCarAlertInfo() {
        _serverId = 0;
        _carKm = 0;
    }

    /**
     * Reads the keys in a fixed order. getInt or getString throws JSONException on a missing or
     * mistyped key, which ends parsing at that key: fields read before it keep their new values
     * and later ones keep their defaults (0 or null). Brand and feature ids are looked up through
     * controllers obtained with MainActivity.getInstance().
     */
    private void loadMore(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            _serverId = jsonObject.getInt("id");


            int carBrandId = jsonObject.getInt("carBrandId");
            _carBrandInfo = (CarBrandInfo) CarBrandController.getInstance(MainActivity.getInstance()).getItem(carBrandId);

            int carBrandFeatureId = jsonObject.getInt("carBrandFeatureId");
            _carBrandFeatuersInfo = (CarBrandFeatuersInfo) CarBrandFeatuersController.getInstance(MainActivity.getInstance()).getItem(carBrandFeatureId);
            _carKm = jsonObject.getInt("carKm");
            String _oilDateString = jsonObject.getString("oilDate");
            _oilDate = new ArmanDate(_oilDateString);
            String _lentDateString = jsonObject.getString("lentDate");
            _lentDate = new ArmanDate(_lentDateString);
            String _lightDateString = jsonObject.getString("lightDate");
            _lightDate = new ArmanDate(_lightDateString);
            String _beltTimeDateString = jsonObject.getString("beltTimeDate");
            _beltTimeDate = new ArmanDate(_beltTimeDateString);
            String _checkupDateString = jsonObject.getString("checkupDate");
            _checkupDate = new ArmanDate(_checkupDateString);
            _carKmOil = jsonObject.getInt("carKmOil");
            _carKmLent = jsonObject.getInt("carKmLent");
            _carKmLight = jsonObject.getInt("carKmLight");
            _carKmBelt = jsonObject.getInt("carKmBelt");
            _carKmChekup = jsonObject.getInt("carKmChekup");
            // This key is spelled eventID with a capital ID, unlike the other keys.
            _eventId=jsonObject.getLong("eventID");
        } catch (JSONException e) {

        }
    }

    public void save() {
    }

    /**
     * Same as the four-argument send, with the wait dialog shown.
     */
    public void send(Activity activity, boolean finish, boolean startMain) {
        send(activity, finish, startMain, true);
    }

    /**
     * Builds the form parameters and starts the request; the reply is handled only in the
     * listener, so nothing after start() sees the result.
     */
    public void send(Activity activity, boolean finish, boolean startMain, boolean showWaitDialog) {
        Vector<WebRequestParam> webRequestParams = new Vector<>();
        // A record with no server id (0 or less) is sent without id; once _serverId is, say, 57,
        // the parameter id=57 is added as well.
        if (_serverId > 0)
            webRequestParams.add(new WebRequestParam("id", String.valueOf(_serverId)));
        webRequestParams.add(new WebRequestParam("carKm", String.valueOf(_carKm)));
        webRequestParams.add(new WebRequestParam("carKmChekup", String.valueOf(_carKmChekup)));
        webRequestParams.add(new WebRequestParam("carKmBelt", String.valueOf(_carKmBelt)));
        webRequestParams.add(new WebRequestParam("carKmLight", String.valueOf(_carKmLight)));
        webRequestParams.add(new WebRequestParam("carKmLent", String.valueOf(_carKmLent)));
        webRequestParams.add(new WebRequestParam("carKmOil", String.valueOf(_carKmOil)));
        // A missing brand or feature is sent as id 0 rather than left out.
        if (_carBrandInfo != null)
            webRequestParams.add(new WebRequestParam("carBrandId", String.valueOf(_carBrandInfo._id)));
        else
            webRequestParams.add(new WebRequestParam("carBrandId", "0"));
        if (_carBrandFeatuersInfo != null)
            webRequestParams.add(new WebRequestParam("carBrandFeatureId", String.valueOf(_carBrandFeatuersInfo._id)));
        else
            webRequestParams.add(new WebRequestParam("carBrandFeatureId", "0"));
        // All five dates must be set before send, because toString is called on each of them here,
        // before the request is built.
        webRequestParams.add(new WebRequestParam("oilDate", _oilDate.toString()));
        webRequestParams.add(new WebRequestParam("lentDate", _lentDate.toString()));
        webRequestParams.add(new WebRequestParam("lightDate", _lightDate.toString()));
        webRequestParams.add(new WebRequestParam("beltTimeDate", _beltTimeDate.toString()));
        webRequestParams.add(new WebRequestParam("checkupDate", _checkupDate.toString()));

        WebRequest getEpgCommand = new WebRequest("https://backend.example/admin/api/Mobile/addCarAlert2", 1, activity, new WebRequest.ResponseListener() {
            @Override
            public void gotResponse(RequestSender sender, String response) {
                // The wait dialog is dismissed before any check, so it closes on success and on
                // every error path alike.
                sender.dismissWaitDialog();
                if (response != null && !response.isEmpty()) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("success")) {
                            // The id returned in data is stored before the controller update, so
                            // the local copy carries the server id.
                            _serverId = Utils.getAttributeInt(jsonObject, "data");
                            UserCarAlertController.getInstance(sender.getContext()).update(UserCarAlertInfo.this);
                            if (startMain)
                                MainActivity.start(activity);
                            if (finish) {
                                // Finishing waits 2000 ms on a Timer, so the calling activity
                                // stays open for two seconds after success; MainActivity, if
                                // requested, has already been started by then.
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        activity.finish();
                                    }
                                }, 2000);
                            }
                            return;
                        } else
                            Utils.showMessage(activity.getString(R.string.internet_error), activity);
                    } catch (JSONException e) {
                        // show internet error
                        Utils.showMessage(activity.getString(R.string.internet_error), activity);
                    }
                } else
                    Utils.showMessage(activity.getString(R.string.internet_error), activity);
            }
        }, webRequestParams);
        if (showWaitDialog)
            getEpgCommand.showWaitDialog();
        getEpgCommand.start();
    }

    @Override
    public void load(Cursor cursor) {
        // Column indexes 0 to 15 follow the order in getFieldsSelect, so changing one list means
        // changing the other.
        _id = cursor.getInt(0);
        _serverId = cursor.getInt(1);
        int carBrandId = cursor.getInt(2);
        _carBrandInfo = (CarBrandInfo) CarBrandController.getInstance(MainActivity.getInstance()).getItem(carBrandId);
        int carBrandFeatureId = cursor.getInt(3);
        _carBrandFeatuersInfo = (CarBrandFeatuersInfo) CarBrandFeatuersController.getInstance(MainActivity.getInstance()).getItem(carBrandFeatureId);
        _carKm = cursor.getInt(4);
        String oilDateInfoString = cursor.getString(5);
        _oilDate = new ArmanDate(oilDateInfoString);
        String lentDateInfoString = cursor.getString(6);
        _lentDate = new ArmanDate(lentDateInfoString);
        String lightDateInfoString = cursor.getString(7);
        _lightDate = new ArmanDate(lightDateInfoString);
        String beltTimeDateInfoString = cursor.getString(8);
        _beltTimeDate = new ArmanDate(beltTimeDateInfoString);
        String checkupDateInfoString = cursor.getString(9);
        _checkupDate = new ArmanDate(checkupDateInfoString);
        _carKmOil = cursor.getInt(10);
        _carKmLent = cursor.getInt(11);
        _carKmLight = cursor.getInt(12);
        _carKmBelt = cursor.getInt(13);
        _carKmChekup = cursor.getInt(14);
        _eventId=cursor.getLong(15);
    }

    @Override
    public StorableObject clone() {
        // Shallow copy: the ArmanDate objects and the brand and feature infos are shared with the
        // original, so a change made to one of them in place shows in both records.
        UserCarAlertInfo userCarAlertInfoClone = new UserCarAlertInfo();
        userCarAlertInfoClone._id = this._id;
        userCarAlertInfoClone._serverId = this._serverId;
        userCarAlertInfoClone._carKm = this._carKm;
        userCarAlertInfoClone._lentDate = this._lentDate;
        userCarAlertInfoClone._lightDate = this._lightDate;
        userCarAlertInfoClone._beltTimeDate = this._beltTimeDate;
        userCarAlertInfoClone._checkupDate = this._checkupDate;
        userCarAlertInfoClone._carBrandFeatuersInfo = this._carBrandFeatuersInfo;
        userCarAlertInfoClone._carBrandInfo = this._carBrandInfo;
        userCarAlertInfoClone._oilDate = this._oilDate;
        userCarAlertInfoClone._carKmOil = this._carKmOil;
        userCarAlertInfoClone._carKmLent = this._carKmLent;
        userCarAlertInfoClone._carKmLight = this._carKmLight;
        userCarAlertInfoClone._carKmBelt = this._carKmBelt;
        userCarAlertInfoClone._carKmChekup = this._carKmChekup;
        userCarAlertInfoClone._eventId=this._eventId;
        return userCarAlertInfoClone;
    }

    @Override
    public String toString() {

        return "_carBrandInfo.toString()";

    }

    @Override
    public String getFieldsSelect() {
        // Column list for the queries whose rows load reads by position; id is index 0 and eventID
        // is index 15.
        return "id, serverId, carBrandId, carBrandFeatureId, carKm, oilDate, lentDate, lightDate, beltTimeDate, checkupDate,carKmOil,carKmLent,carKmLight,carKmBelt,carKmChekup,eventID";
    }
}
