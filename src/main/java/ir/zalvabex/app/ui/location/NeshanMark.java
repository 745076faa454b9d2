package ir.zalvabex.app.ui.location;

import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import com.carto.styles.MarkerStyle;

import org.json.JSONObject;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.model.Marker;

/**
 * One nearby mechanic or store built from a nearMe entry. _id, _roleId, _star and _starCount start
 * at zero.
 */
public class NeshanMark extends Marker {
    public String _stName, _address, _phone, _profileImage;
    public int _stId, _id = 0, _CityId, _tariff, _roleId = 0;
    public float _star = 0;
    public int _starCount = 0;

    public NeshanMark(LatLng position, MarkerStyle style) {
        super(position, style);
    }

    /**
     * Overwrites every listed field with the Utils lookup for its key; the key "i" fills
     * _profileImage.
     */
    public void loadJson(JSONObject js) {
        _id = Utils.getAttributeInt(js, "id");
        _profileImage = Utils.getAttribute(js, "i");
        _stName = Utils.getAttribute(js, NameStrings.ReadStoreName);
        _stId = Utils.getAttributeInt(js, NameStrings.ReadStoreId);
        _CityId = Utils.getAttributeInt(js, NameStrings.CityId);
        _roleId = Utils.getAttributeInt(js, NameStrings.ReadRoleId);
        _star = (float) Utils.getAttributeDouble(js, "star");
        _starCount = Utils.getAttributeInt(js, "starCount");
        _tariff = Utils.getAttributeInt(js, NameStrings.tariff);
        _address = Utils.getAttribute(js, NameStrings.address);
        _phone = Utils.getAttribute(js, NameStrings.phone);
    }
}
