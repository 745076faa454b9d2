/*
 * Provides a screen for editing a store profile and sending it to the server, with a map for
 * picking the store's location and a photo picker for the profile image. onCreate fills the form
 * from two JSON strings cached in SettingsManager ("rud" for user data, "STORE_UPDATE" for store
 * data), then loadMaping centres the map and records a starting location. Map taps and geolocation
 * write the shared store_latitude/store_longitude fields and move a single marker. A chosen photo
 * is uploaded at once through addPhoto, and the returned file name is kept in the image view's
 * tag. The save click checks the form, sends every field with the coordinates and that tag, and
 * writes the returned user and store JSON back to the same two cached keys.
 */
package ir.zalvabex.app.ui.admin;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import com.soundcloud.android.crop.Crop;
import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.network.MultipartUtility;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.database.StorableObject;

import ir.zalvabex.app.R;
import ir.zalvabex.app.components.CityDialogFull;
import ir.zalvabex.app.data.CityController;
import ir.zalvabex.app.data.CityInfo;
import ir.zalvabex.app.databinding.ActivityEditMyStoreBinding;
import ir.zalvabex.app.photo.PhotoActivity;
import ir.zalvabex.app.ui.location.NeshanMark;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.io.File;
import java.util.Objects;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;

/**
 * The photo flow relies on members of PhotoActivity (mPhoto, _settingManager, _TakePhotoDialog,
 * startCrop, getCropedFile, openBitmap and the request codes), which this class reads and writes
 * directly.
 */
public class EditMyStoreActivity extends PhotoActivity {

    private ActivityEditMyStoreBinding binding;
    /**
     * The coordinates sent on save; zero on either axis counts as not chosen and blocks the save.
     */
    private double store_latitude;
    private double store_longitude;

    /**
     * Speed passed to moveCamera each time the marker is placed.
     */
    private final float _MoveCameraSpeed = 0.1F;
    /**
     * Current map zoom; the zoom buttons keep it between 3 and 20, starting from 14.
     */
    private float _DefaultZoom = 14;
    /**
     * The only marker on the map; each new position removes it before adding a replacement, so one
     * marker at most is shown.
     */
    private NeshanMark _userMarker;

    /**
     * Does nothing here; in this class the image upload happens in addPhoto as soon as a photo is
     * obtained.
     */
    @Override
    protected void save(boolean isStoreImage) {

    }

    /**
     * Shared by btnSave and btnSend2. Checks run in order and stop at the first failure with a
     * message, so nothing is sent unless every check passes.
     */
    private View.OnClickListener btnSave_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (binding.fullName.getText().toString().isEmpty()) {

                Utils.showMessage(getString(R.string.fill_form_full_name), EditMyStoreActivity.this);
                return;
            }

            if (binding.mobile.getText().toString().isEmpty()) {
                Utils.showMessage(getString(R.string.fill_form_mobile), EditMyStoreActivity.this);
                return;
            }

            // The address and city checks apply only while those views are visible, so a hidden
            // field never blocks saving.
            if (binding.address.getVisibility() == View.VISIBLE && binding.address.getText().toString().length() <= 0) {
                Utils.showMessage(getString(R.string.fill_form_address), EditMyStoreActivity.this);
                return;
            }
            // The tag is an Integer when loaded in onCreate and a String after the city dialog;
            // toString gives "0" for both when no city is set, and that also fails this check.
            if (binding.cityButton.getVisibility() == View.VISIBLE && (binding.cityButton.getTag() == null || (binding.cityButton.getTag() != null && binding.cityButton.getTag().toString().compareTo("0") == 0))) {
                Utils.showMessage(getString(R.string.fill_form_city), EditMyStoreActivity.this);
                return;
            }

            Vector params = new Vector();
            // Rejects a zero coordinate and also the exact NameStrings.shohada_lat/shohada_lon
            // point, which counts as not chosen.
            if (store_latitude == 0 || store_longitude == 0 || (store_latitude == NameStrings.shohada_lat && store_longitude == NameStrings.shohada_lon)) {
                Utils.showMessage("موقعیت مکانی مغاره روی نقشه را انتخاب کنید", EditMyStoreActivity.this);
                return;
            }
            params.addElement(new WebRequestParam(NameStrings.store_latitude, String.valueOf(store_latitude)));
            params.addElement(new WebRequestParam(NameStrings.store_longitude, String.valueOf(store_longitude)));
            params.add(new WebRequestParam("full_name", binding.fullName.getText().toString()));
            params.add(new WebRequestParam("idCode", binding.idCode.getText().toString()));
            params.add(new WebRequestParam("nationalCode", binding.nationalCode.getText().toString()));
            params.add(new WebRequestParam("email", binding.etPhone.getText().toString()));
            params.add(new WebRequestParam("Phone", binding.etPhone.getText().toString()));

            params.add(new WebRequestParam("mobile", binding.mobile.getText().toString()));

            params.add(new WebRequestParam("co_full_name", binding.coFullName.getText().toString()));
            params.add(new WebRequestParam("co_spec", binding.coSpec.getText().toString()));
            params.add(new WebRequestParam("co_natinalCode", binding.coNatinalCode.getText().toString()));
            params.add(new WebRequestParam("co_signers", binding.coSigners.getText().toString()));
            params.add(new WebRequestParam("address", binding.address.getText().toString()));
            params.add(new WebRequestParam("plaque", binding.plaque.getText().toString()));
            params.add(new WebRequestParam("postalCode", binding.postalCode.getText().toString()));
            params.add(new WebRequestParam("storeName", binding.storeName.getText().toString()));
            params.add(new WebRequestParam("extraInfo", binding.extraInfo.getText().toString()));
            params.add(new WebRequestParam("Description", binding.description.getText().toString()));
            params.add(new WebRequestParam("shebaNumber", binding.shebaNumber.getText().toString()));
            params.add(new WebRequestParam("introduced", binding.introduced.getText().toString()));
            // Each radio pair is sent as a code: memberType "1" or "2", gender "0" or "1", co_type
            // "1" or "2".
            params.add(new WebRequestParam("memberType", binding.memberType1.isChecked() ? "1" : "2"));
            params.add(new WebRequestParam("gender", binding.gender0.isChecked() ? "0" : "1"));
            params.add(new WebRequestParam("co_type", binding.coType1.isChecked() ? "1" : "2"));
            params.addElement(new WebRequestParam("city", binding.cityButton.getTag().toString()));
            // The state id is looked up from the local city table by city id; with no matching row
            // "0" is sent.
            Vector<StorableObject> stateVars = CityController.getInstance(EditMyStoreActivity.this).getItems("city_id=" + binding.cityButton.getTag().toString());
            if (stateVars != null && !stateVars.isEmpty())
                params.addElement(new WebRequestParam("state", String.valueOf(((CityInfo) stateVars.get(0))._ostan_id)));
            else
                params.addElement(new WebRequestParam("state", "0"));

            if (binding.productsDif.getSelectedItem() != null) {
                // Turns the spinner label back into the server form, e.g. "10 الی 100" becomes
                // "10-100"; onCreate reverses this when loading.
                String a = binding.productsDif.getSelectedItem().toString().replace(" الی ", "-");
                params.add(new WebRequestParam(NameStrings.productsDif, a));
            }
            // The two notification flags are added only when checked; an unchecked box sends no
            // parameter at all.
            if (binding.ReceiveSMS.isChecked()) {
                params.add(new WebRequestParam(NameStrings.ReceiveSMS, "1"));
            }
            if (binding.ReceiveNotify.isChecked()) {
                params.add(new WebRequestParam(NameStrings.ReceiveNotify, "1"));
            }

            // The tag holds the server file name from the last successful upload, or "" after
            // delete; with no tag, "" is sent too.
            if (binding.profileImage.getTag() != null)
                params.addElement(new WebRequestParam("img1", binding.profileImage.getTag().toString()));
            else {
                params.addElement(new WebRequestParam("img1", ""));
            }

            // Response handler: the wait dialog is always closed first. An empty or null response
            // shows an internet error; text that is not JSON is shown as is.
            WebRequest a = new WebRequest("https://app.example/admin/api/Mobile/saveProfile", 1, EditMyStoreActivity.this, (sender, response) -> {
                sender.dismissWaitDialog();
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject temp = new JSONObject(response);
                        // On success the returned userData and store JSON replace the cached "rud"
                        // and "STORE_UPDATE" values, which onCreate and loadMaping read on the
                        // next opening.
                        if (Utils.getAttributeBool(temp, "success")) {
                            JSONObject data = temp.getJSONObject(NameStrings.data);
                            String userData = Utils.getAttribute(data, NameStrings.userData);
                            if (!userData.isEmpty()) {
                                if (SettingsManager.getInstance(EditMyStoreActivity.this).getStringValue("rud").compareTo(userData) != 0)
                                    SettingsManager.getInstance(EditMyStoreActivity.this).saveString("rud", userData);
                            }
                            String store = Utils.getAttribute(data, NameStrings.store);
                            if (!store.isEmpty()) {
                                String oldData = SettingsManager.getInstance(EditMyStoreActivity.this).getStringValue("STORE_UPDATE");
                                if (oldData == null || oldData.compareTo(store) != 0)
                                    SettingsManager.getInstance(EditMyStoreActivity.this).saveString("STORE_UPDATE", store);
                            }
                        }
                        // The server's msg is shown whether or not success was true, and pressing
                        // OK closes the screen in both cases.
                        Utils.showMessageBox(Utils.getAttribute(temp, "msg"), getString(R.string.app_name), new OnOkDialogListener() {
                            @Override
                            public void onOkClick(Dialog dialog) {
                                dialog.dismiss();
                                EditMyStoreActivity.this.finish();
                            }
                        }, EditMyStoreActivity.this);
                    } catch (JSONException e) {
                        Utils.showMessage(response, EditMyStoreActivity.this);
                    }
                    return;
                } else {
                    Utils.showMessage(getString(R.string.internet_error), EditMyStoreActivity.this);
                    return;
                }
            }, params);
            // The wait dialog is shown before the request starts, so the handler always has a
            // dialog to dismiss.
            a.showWaitDialog();
            a.start();
        }
    };

    /**
     * memberType2 shows the company panel and hides the personal one; any other id does the
     * opposite.
     */
    private RadioGroup.OnCheckedChangeListener memberTypeGroup_change = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == binding.memberType2.getId()) {
                binding.dvPeronal.setVisibility(View.GONE);
                binding.dvCompany.setVisibility(View.VISIBLE);
            } else {
                binding.dvPeronal.setVisibility(View.VISIBLE);
                binding.dvCompany.setVisibility(View.GONE);
            }
        }
    };

    private View.OnClickListener btnBack_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    private View.OnClickListener btnCity_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the dialog closes, the chosen city is saved to settings ("city" and
            // "CITY_NAME") and also put on the button, whose tag as a String is what the save
            // sends.
            CityDialogFull a = new CityDialogFull(EditMyStoreActivity.this, new CityDialogFull.OnClose() {
                @Override
                public void doClose(CityDialogFull obj) {
                    obj.dismiss();
                    SettingsManager set = SettingsManager.getInstance(EditMyStoreActivity.this);
                    set.saveInteger("city", obj.getSelectedId());
                    set.saveString("CITY_NAME", obj.getSelectedCity());
                    binding.cityButton.setText(obj.getSelectedCity());
                    binding.cityButton.setTag(String.valueOf(obj.getSelectedId()));
                }
            });
            // Set before show so the dialog starts with this value.
            a._finishOnback = false;
            a.show();
        }
    };

    private View.OnClickListener btnFocusUserLocation_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A location fix goes through _afterGeolocation, so it replaces the chosen store
            // coordinates as well as moving the marker.
            startGetLocation(_afterGeolocation);
        }
    };

    private View.OnClickListener btnZoomIn_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Steps by one up to 20; from the start value 14, six clicks reach 20 and
                    // further clicks do nothing.
                    if (_DefaultZoom < 20) {
                        _DefaultZoom++;
                        ((MapView) binding.mapFrag.map).setZoom(_DefaultZoom, 0);
                    }
                }
            });
        }
    };

    private View.OnClickListener btnZoomOut_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Steps by one down to 3; from 14, eleven clicks reach the floor.
            if (_DefaultZoom > 3) {
                _DefaultZoom--;
                ((MapView) binding.mapFrag.map).setZoom(_DefaultZoom, 0);
            }
        }
    };

    /**
     * Used for location results and for the first placement in loadMaping; a position passed here
     * becomes the store location that the save sends.
     */
    private AfterGeoLocation _afterGeolocation = new AfterGeoLocation() {
        @Override
        public void setPosition(double lat, double lng) {
            // The fields are written at once on the calling thread, while marker and camera
            // changes are posted to the UI thread.
            store_latitude = lat;
            store_longitude = lng;
            final LatLng DefaultCenter = new LatLng(lat, lng);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (_userMarker != null)
                        ((MapView) binding.mapFrag.map).removeMarker(_userMarker);
                    _userMarker = addNeshanMarker(DefaultCenter, org.neshan.mapsdk.R.drawable.ic_user_loc_3);
                    ((MapView) binding.mapFrag.map).moveCamera(DefaultCenter, _MoveCameraSpeed);
                }
            });
        }

        @Override
        public void onFail() {
            // When no fix is available, falls back to the coordinates saved in settings under
            // "latitude" and "longitude" and places the marker there.
            String lat = SettingsManager.getInstance(EditMyStoreActivity.this).getStringValue("latitude");
            String lng = SettingsManager.getInstance(EditMyStoreActivity.this).getStringValue("longitude");
            _afterGeolocation.setPosition(Double.parseDouble(lat), Double.parseDouble(lng));
        }

    };

    /**
     * A tap on the map picks the store location: it overwrites both coordinates and moves the
     * single marker to the tapped point.
     */
    private MapView.OnMapClickListener map_click = new MapView.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng central) {
            store_longitude = central.getLongitude();
            store_latitude = central.getLatitude();
            final LatLng DefaultCenter = new LatLng(central.getLatitude(), central.getLongitude());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (_userMarker != null)
                        ((MapView) binding.mapFrag.map).removeMarker(_userMarker);
                    _userMarker = addNeshanMarker(DefaultCenter, org.neshan.mapsdk.R.drawable.ic_user_loc_3);
                    ((MapView) binding.mapFrag.map).moveCamera(DefaultCenter, _MoveCameraSpeed);
                }
            });
        }
    };

    private View.OnClickListener btnUpload_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            takeAPhoto();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Shows the placeholder image and sets the tag to "", so the next save sends an empty img1.
     */
    private View.OnClickListener btnDelete_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            binding.profileImage.setImageResource(R.drawable.profile);
            binding.profileImage.setTag("");
        }
    };

    /**
     * Listeners are attached before the fields are loaded, so setting memberType1 or memberType2
     * checked during loading already runs memberTypeGroup_change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditMyStoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ConfigurationUtils.initTypefacesAndSize(binding.getRoot(), this);
        binding.btnSave.setOnClickListener(btnSave_click);
        binding.btnSend2.setOnClickListener(btnSave_click);
        binding.memberTypeGroup.setOnCheckedChangeListener(memberTypeGroup_change);
        binding.cityButton.setOnClickListener(btnCity_click);
        // The four ranges are matched by index when loading; the same strings are converted on
        // save.
        String[] dif = {"1 الی 10", "10 الی 100", "100 الی 1000", "1000 الی 10000"};
        ArrayAdapter aa = new ArrayAdapter(this, R.layout.simple_spinner_item, dif);
        this.binding.productsDif.setAdapter(aa);

        binding.btnBack.setOnClickListener(btnBack_click);
        binding.deleteButton.setOnClickListener(btnDelete_click);
        binding.uploadButton.setOnClickListener(btnUpload_click);
        String userData = SettingsManager.getInstance(this).getStringValue("rud");
        String storeData = SettingsManager.getInstance(this).getStringValue("STORE_UPDATE");
        // Fields are filled only when both cached JSON strings exist and are longer than 5
        // characters; otherwise the form starts empty.
        if (userData != null && userData.length() > 5 && storeData != null && storeData.length() > 5) {
            try {
                JSONObject temp = new JSONObject(userData);
                binding.address.setText(Utils.getAttribute(temp, NameStrings.address));
                binding.mobile.setText(Utils.getAttribute(temp, "mobile"));
                binding.fullName.setText(Utils.getAttribute(temp, NameStrings.full_name));

                // A missing city id comes back as 0, which the save check treats as no city
                // chosen.
                int cityId = Utils.getAttributeInt(temp, NameStrings.CityId);
                binding.cityButton.setTag(cityId);
                Vector<StorableObject> stateVars = CityController.getInstance(EditMyStoreActivity.this).getItems("city_id=" + cityId);
                if (stateVars != null && !stateVars.isEmpty()) {
                    binding.cityButton.setText(((CityInfo) stateVars.get(0))._city_name);
                }

                int gender = Utils.getAttributeInt(temp, NameStrings.gender);
                if (gender == 1)
                    binding.gender1.setChecked(true);
                else
                    binding.gender0.setChecked(true);

                JSONObject storeTemp = new JSONObject(storeData);
                if (Utils.getAttributeInt(storeTemp, "co_type") == 1)
                    binding.coType1.setChecked(true);
                else
                    binding.coType2.setChecked(true);
                if (Utils.getAttributeInt(storeTemp, "memberType") == 1)
                    binding.memberType1.setChecked(true);
                else
                    binding.memberType2.setChecked(true);
                // coFullName and storeName are both filled from the store's "Name".
                binding.coFullName.setText(Utils.getAttribute(storeTemp, "Name"));
                binding.coNatinalCode.setText(Utils.getAttribute(storeTemp, "co_natinalCode"));
                binding.coSigners.setText(Utils.getAttribute(storeTemp, "co_signers"));
                binding.coSpec.setText(Utils.getAttribute(storeTemp, "co_spec"));
                binding.idCode.setText(Utils.getAttribute(storeTemp, "idCode"));
                binding.description.setText(Utils.getAttribute(storeTemp, "Description"));

                binding.extraInfo.setText(Utils.getAttribute(temp, "extraInfo"));
                binding.introduced.setText(Utils.getAttribute(temp, "introduced"));
                binding.shebaNumber.setText(Utils.getAttribute(storeTemp, "shebaNumber"));
                binding.storeName.setText(Utils.getAttribute(storeTemp, "Name"));
                binding.plaque.setText(Utils.getAttribute(temp, "plaque"));
                // If the store has no Phone, the mobile number just loaded is shown instead.
                String phone = Utils.getAttribute(storeTemp, "Phone");
                if (phone.isEmpty()) phone = binding.mobile.getText().toString();
                binding.etPhone.setText(phone);
                binding.nationalCode.setText(Utils.getAttribute(temp, "nationalCode"));
                binding.ReceiveSMS.setChecked(Utils.getAttributeInt(temp, NameStrings.ReceiveSMS) == 1);
                binding.ReceiveNotify.setChecked(Utils.getAttributeInt(temp, NameStrings.ReceiveNotify) == 1);


                binding.postalCode.setText(Utils.getAttribute(storeTemp, "postalCode"));
                // Maps "100-1000" to "100 الی 1000", which matches index 2; with no match the
                // spinner stays at its first entry.
                String productsDif = Utils.getAttribute(storeTemp, NameStrings.productsDif).replace("-", " الی ");
                for (int i = 0; i < 4; i++) {
                    if (dif[i].compareTo(productsDif) == 0) {
                        binding.productsDif.setSelection(i);
                        break;
                    }
                }
                // Only a name longer than 5 characters is kept; the tag keeps the bare name to
                // send back on save, and the image loads from the server base address plus that
                // name.
                String img1 = Utils.getAttribute(storeTemp, NameStrings.img1);
                if (img1.length() > 5) {
                    binding.profileImage.setTag(img1);
                    binding.profileImage.setImageUrl("https://app.example/" + img1);
                }
            } catch (JSONException e) {
            }
        }
        memberTypeGroup_change.onCheckedChanged(binding.memberTypeGroup, binding.memberType1.getId());
        loadMaping();
    }

    /**
     * Picks the first map centre: the settings coordinates, replaced axis by axis by the cached
     * store coordinates when they are nonzero.
     */
    private void loadMaping() {
        double lat = Double.parseDouble(SettingsManager.getInstance(this).getStringValue("latitude"));
        double lng = Double.parseDouble(SettingsManager.getInstance(this).getStringValue("longitude"));
        try {
            String savedProfile = SettingsManager.getInstance(this).getStringValue("STORE_UPDATE");
            JSONObject temp = new JSONObject(savedProfile);
            // A missing coordinate comes back as 0, and that axis keeps the settings value.
            this.store_latitude = Utils.getAttributeDouble(temp, NameStrings.store_latitude);
            this.store_longitude = Utils.getAttributeDouble(temp, NameStrings.store_longitude);
            if (store_latitude != 0)
                lat = store_latitude;
            if (store_longitude != 0)
                lng = store_longitude;
        } catch (JSONException e) {
        }
        binding.mapFrag.btnFocusUserLocation.setOnClickListener(btnFocusUserLocation_click);
        binding.mapFrag.btnZoomIn.setOnClickListener(btnZoomIn_click);
        binding.mapFrag.btnZoomOut.setOnClickListener(btnZoomOut_click);
        ((MapView) binding.mapFrag.map).setZoom(_DefaultZoom, 0);
        ((MapView) binding.mapFrag.map).setOnMapClickListener(map_click);
        // Places the marker and also sets store_latitude/store_longitude to this centre, so an
        // existing store starts with its saved location.
        _afterGeolocation.setPosition(lat, lng);
    }

    /**
     * Adds a marker with the given icon at the given position
     *
     * @param position LatLng object containing point coordinates
     */
    private NeshanMark addNeshanMarker(LatLng position, int icon) {
        // Returns the new marker so the caller can keep it and remove it before the next one is
        // placed.
        return NeshanMark.addTo((MapView) binding.mapFrag.map, getResources(), position, icon);
    }


    /**
     * Keeps the dialog in the inherited _TakePhotoDialog field before showing it.
     */
    public void takeAPhoto() {
        this._TakePhotoDialog = new PhotoActivity.TakePhotoDialog(this);
        this._TakePhotoDialog.show();
    }

    /**
     * The crop result is handled first because it comes back with RESULT_OK; the capture file
     * recorded under "IMAGE_CAPTURE_SAVED_USER" is deleted, the key cleared, and the cropped file
     * decoded and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the crop screen
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            String oldPhotoAddress = _settingManager.getStringValue("IMAGE_CAPTURE_SAVED_USER");
            File oldPhoto = new File(oldPhotoAddress);
            if (oldPhoto.exists())
                oldPhoto.delete();
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
            this.mPhoto = openBitmap(Objects.requireNonNull(getCropedFile()).getAbsolutePath());
            addPhoto();
            return;
        }
        // A cancelled or failed result for any other request only clears the recorded capture
        // path.
        if (resultCode != RESULT_OK) {
            this._settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
            return;
        }
        if (requestCode == SELECT_PICTURE) {
            String picturePath = null;
            try {
                //Getting the Bitmap from Gallery
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Reads the file path from the MediaStore DATA column; any exception leaves
                // picturePath null, which leads to the extras or error branch below.
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
                cursor.close();
            } catch (Exception e) {
            }
            // A gallery pick records no capture path, so the crop branch deletes no file. A
            // thumbnail in extras is used only when no file path was resolved; a resolved path goes
            // to the crop screen; anything else shows an error.
            String a = data.getData().getPath();
            File oldPhoto = new File(a);
            Uri oldCropedFile = Uri.fromFile(oldPhoto);
            this._settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
            Bundle extras = data.getExtras();
            if (extras != null && picturePath == null) {
                //Get the returned data
                this.mPhoto = extras.getParcelable("data");
                addPhoto();
            } else if (picturePath != null && !picturePath.isEmpty()) {
                startCrop(picturePath);
            } else {
                Utils.showMessage(getString(R.string.an_error), this);
            }
        } else if (requestCode == SELECT_CAMERA) {
            // A camera capture is decoded from the recorded path and sent to cropping; with no
            // recorded path nothing happens.
            String path = _settingManager.getStringValue("IMAGE_CAPTURE_SAVED_USER");
            Uri oldCropedFile = null;
            if (path != null && path.length() > 0) {
                File currentAvatar = new File(path);
                oldCropedFile = Uri.fromFile(currentAvatar);
            }
            if (oldCropedFile != null) {
                mPhoto = openBitmap(oldCropedFile.getPath());
                startCrop(oldCropedFile.getPath());
            }
        } else if (requestCode == CROP_FROM_CAMERA) {
            // Whatever bitmap is obtained here is replaced by a decode of the crop file, also when
            // the extras carry none. The recorded capture file is deleted and cleared before the
            // upload.
            Bundle extras = data.getExtras();
            if (extras != null) {
                //Get the returned data
                this.mPhoto = extras.getParcelable("data");
            } else
                this.mPhoto = openBitmap(getCropedFile().getPath());

            // The bitmap is held aside while the capture file is deleted and then put back, so
            // clearing the recorded path does not lose it.
            Bitmap myCropedBitmap = this.mPhoto;
            String path = _settingManager.getStringValue("IMAGE_CAPTURE_SAVED_USER");
            Uri oldCropedFile = null;
            if (path != null && path.length() > 0) {
                File currentAvatar = new File(path);
                oldCropedFile = Uri.fromFile(currentAvatar);
            }
            String oldPhotoAddress = _settingManager.getStringValue("IMAGE_CAPTURE_SAVED_USER");
            File oldPhoto = new File(oldPhotoAddress);
            if (oldPhoto.exists())
                oldPhoto.delete();
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");

            this.mPhoto = myCropedBitmap;
            if (this.mPhoto == null || extras != null) {
                this.mPhoto = openBitmap(getCropedFile().getAbsolutePath());
            }
            addPhoto();
        }
    }

    /**
     * Shows the new bitmap at once and uploads it as the "myfile" multipart field with empty JSON
     * params; the returned view is the profile image view.
     */
    protected View addPhoto() {
        binding.profileImage.setImageBitmap(mPhoto);
        Vector images = new Vector();
        images.add(mPhoto);
        // On success the view switches to the server URL and its tag to the server's random_name,
        // which is what the save sends as img1; until then the tag keeps its previous value.
        MultipartUtility m = new MultipartUtility("https://app.example/admin/api/FileUpload/upload", (sender, response, params) -> {
            sender.closeProgress();
            try {
                JSONObject temp = new JSONObject(response);
                if (temp.getBoolean("success")) {
                    runOnUiThread(() -> {
                        binding.profileImage.setImageUrl(Utils.getAttribute(temp, NameStrings.url));
                        binding.profileImage.setTag(Utils.getAttribute(temp, NameStrings.random_name));
                    });
                } else {
                    // On a failed upload only the server's msg is shown; the local bitmap stays
                    // displayed and the tag is not changed.
                    Utils.showMessageBox(getString(R.string.error), Utils.getAttribute(temp, "msg"), new OnOkDialogListener() {
                        @Override
                        public void onOkClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }, EditMyStoreActivity.this);
                }
            } catch (JSONException e) {

            }
        }, this, new JSONObject(), images, "myfile");
        m.showProgress();
        m.start();
        return binding.profileImage;
    }



}
