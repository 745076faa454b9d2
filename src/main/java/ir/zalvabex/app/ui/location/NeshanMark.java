/*
 * A map marker that also carries a place's details, read from JSON and kept in public fields that
 * LocationFragment reads directly. addTo builds a marker style, creates the mark and adds it to
 * the given map. fromJson creates one with no style and does not add it to any map, so it only
 * carries data. loadJson fills the fields on both paths.
 */
package ir.zalvabex.app.ui.location;

import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.carto.styles.MarkerStyle;
import com.carto.styles.MarkerStyleBuilder;
import com.carto.utils.BitmapUtils;

import org.json.JSONObject;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.model.Marker;

public class NeshanMark extends Marker {
    public String _stName, _address, _phone, _profileImage;
    /**
     * _id and _roleId start at 0 until loadJson sets them.
     */
    public int _stId, _id = 0, _CityId, _tariff, _roleId = 0;
    public float _star = 0;
    public int _starCount = 0;

    public NeshanMark(LatLng position, MarkerStyle style) {
        super(position, style);
    }

    /**
     * Puts a new mark on the map. All markers use size 40 and the decoded drawable as their bitmap.
     */
    public static NeshanMark addTo(MapView map, Resources res, LatLng position, int icon) {
        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(40f);
        Bitmap pinIcon = BitmapFactory.decodeResource(res, icon);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(pinIcon));
        NeshanMark marker = new NeshanMark(position, markStCr.buildStyle());
        // The mark is already on the map when returned, so callers only keep it in order to remove
        // it later.
        map.addMarker(marker);
        return marker;
    }

    /**
     * A page's mark from a list row or a store's details, placed at the row's latitude and
     * longitude.
     */
    public static NeshanMark fromJson(JSONObject js) {
        // Coordinates come through getAttributeDouble here, while fillMapMarks reads them with
        // getDouble.
        NeshanMark mark = new NeshanMark(new LatLng(Utils.getAttributeDouble(js, NameStrings.LATITUDE),
                Utils.getAttributeDouble(js, NameStrings.LONGITUDE)), null);
        mark.loadJson(js);
        return mark;
    }

    /**
     * Overwrites every detail field from its key in the object; the profile image comes from key
     * i.
     */
    public void loadJson(JSONObject js) {
        _id = Utils.getAttributeInt(js, "id");
        _profileImage = Utils.getAttribute(js, "i");
        _stName = Utils.getAttribute(js, NameStrings.ReadStoreName);
        _stId = Utils.getAttributeInt(js, NameStrings.ReadStoreId);
        _CityId = Utils.getAttributeInt(js, NameStrings.CityId);
        _roleId = Utils.getAttributeInt(js, NameStrings.ReadRoleId);
        // Narrowed to float, the type setRating takes, so 4.5 stays 4.5.
        _star = (float) Utils.getAttributeDouble(js, "star");
        _starCount = Utils.getAttributeInt(js, "starCount");
        _tariff = Utils.getAttributeInt(js, NameStrings.tariff);
        _address = Utils.getAttribute(js, NameStrings.address);
        _phone = Utils.getAttribute(js, NameStrings.phone);
    }
}
