/*
 * Shows an editable text screen with a header, a text field prefilled with the given text, and OK
 * and Cancel buttons that call the caller's listeners or fall back to the page's back navigation
 * when a listener is null. Setup runs in a fixed order. createView inflates the binding, then
 * loadViews calls initComponents to look up views, size fonts and wire the location and zoom
 * buttons, and only then calls initGraphics to attach the OK/Cancel handlers and fill the text.
 * The location button and loadMaping both end in _afterGeolocation, which writes a coordinate pair
 * into the "latitude" and "longitude" settings. The zoom buttons only move the _DefaultZoom field
 * within its bounds.
 */
package ir.zalvabex.app.ui.orders;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.databinding.DialogEditAddressBinding;
import ir.zalvabex.app.photo.PhotoActivity;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.ui.location.NeshanMark;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers read the edited value through getText once a listener fires; both listeners receive this
 * instance so they can query it.
 */
public class EditAddressDialog extends BaseFragment {
    private Button btnConfirmOk, btnConfirmCancel;
    private TextView lblConfirmHeader;
    private EditText etText;
    private final float _MoveCameraSpeed = 0.1f;
    private Context _context;
    /**
     * Starts at 14 and is kept between 3 and 20 by the zoom button checks.
     */
    private float _DefaultZoom = 14f;
    private String text;
    private String header;

    /**
     * Protected, so a subclass overriding setOnOkClick can still call it.
     */
    protected OnOkAddressListener okClick;
    private OnOkAddressListener cancelClick;
    NeshanMark _userMarker;

    /**
     * One callback type serves both buttons; onOkClick receives the dialog itself whether it was
     * OK or Cancel that was pressed.
     */
    public interface OnOkAddressListener {
        void onOkClick(EditAddressDialog d);
    }

    /**
     * Every other constructor delegates here; a null okClick or cancelClick makes that button
     * navigate back instead of calling a listener.
     */
    public EditAddressDialog(Context context, String text, String header, OnOkAddressListener okClick, OnOkAddressListener cancelClick, int layout_id) {
        _context = context;
        this.text = text;
        this.header = header;
        this.okClick = okClick;
        this.cancelClick = cancelClick;
    }

    public EditAddressDialog(Context context, String text, String header, OnOkAddressListener okClick, int layout_id) {
        this(context, text, header, okClick, null, layout_id);
    }

    /**
     * Uses dialog_edit_address and no cancel listener, so Cancel navigates back.
     */
    public EditAddressDialog(Context context, String text, String header, OnOkAddressListener okClick) {
        this(context, text, header, okClick, R.layout.dialog_edit_address);
    }

    public EditAddressDialog(Context context, String text, String header, OnOkAddressListener okClick, OnOkAddressListener cancelClick) {
        this(context, text, header, okClick, cancelClick, R.layout.dialog_edit_address);
    }

    DialogEditAddressBinding binding;

    @Override
    public View createView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field because initComponents later reads binding.btnBack from it.
        binding = DialogEditAddressBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void loadViews(View parent) {
        // initComponents must run first, because initGraphics dereferences the buttons, label and
        // field it assigns and would throw NullPointerException otherwise.
        initComponents(parent);
        initGraphics();
    }

    protected void initGraphics() {
        // With no cancel listener, Cancel behaves like the back button.
        if (cancelClick != null)
            btnConfirmCancel.setOnClickListener(v -> cancelClick.onOkClick(this));
        else
            btnConfirmCancel.setOnClickListener(v -> _MainPage.onBackPressed());

        setOnOkClick();

        lblConfirmHeader.setText(header);
        etText.setText(text);
    }

    /**
     * Protected so a subclass may override it to change what OK does; by default OK passes this
     * dialog to okClick, or navigates back when okClick is null.
     */
    protected void setOnOkClick() {
        if (okClick != null)
            btnConfirmOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    okClick.onOkClick(EditAddressDialog.this);
                }
            });
        else
            btnConfirmOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _MainPage.onBackPressed();
                }
            });
    }

    protected void initComponents(View rootView) {
        // Requires createView to have run, since binding is null before that.
        binding.btnBack.setOnClickListener(btnBack_click);

        lblConfirmHeader = rootView.findViewById(R.id.lblConfirmHeader);
        etText = rootView.findViewById(R.id.etText);
        btnConfirmOk = rootView.findViewById(R.id.btnConfirmOk);
        btnConfirmCancel = rootView.findViewById(R.id.btnConfirmCancel);
        FloatingActionButton btnFocusUserLocation = rootView.findViewById(R.id.btnFocusUserLocation);
        FloatingActionButton btnZoomIn = rootView.findViewById(R.id.btnZoomIn);
        FloatingActionButton btnZoomOut = rootView.findViewById(R.id.btnZoomOut);


        btnFocusUserLocation.setOnClickListener(btnFocusUserLocation_click);
        btnZoomIn.setOnClickListener(btnZoomIn_click);
        btnZoomOut.setOnClickListener(btnZoomOut_click);
        ConfigurationUtils.initTypefaces(rootView.findViewById(R.id.llConfirm), ConfigurationUtils.getLabelFont(getContext()));
        Activity aContext = null;
        // The context is used as an Activity only when it really is one; otherwise null is passed
        // to getTextSizeDiferent.
        if (Activity.class.isAssignableFrom(_context.getClass()))
            aContext = (Activity) _context;
        float f = ConfigurationUtils.getTextSizeDiferent(aContext);
        // Scales the base size by the device factor. For example, a START_SIZE of 30 with a factor
        // of 1.2 gives 36, applied in raw pixels so no further density scaling happens.
        float size = ConfigurationUtils.START_SIZE * f;
        lblConfirmHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        etText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        btnConfirmOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        btnConfirmCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);


        // Runs last, after every view is bound, and seeds the stored position.
        loadMaping();

    }

    private final View.OnClickListener btnBack_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _MainPage.onBackPressed();
        }
    };

    private final View.OnClickListener btnFocusUserLocation_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MainActivity.getInstance().startGetLocation(_afterGeolocation);
        }
    };

    private final View.OnClickListener btnZoomIn_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MainActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Caps at 20: a value of 19 becomes 20, and 20 stays 20.
                    if (_DefaultZoom < 20)
                        _DefaultZoom++;
                }
            });
        }
    };

    private final View.OnClickListener btnZoomOut_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Floors at 3: a value of 4 becomes 3, and 3 stays 3.
            if (_DefaultZoom > 3)
                _DefaultZoom--;
        }
    };
    /**
     * Shared by the location button and loadMaping; setPosition stores both coordinates as decimal
     * strings.
     */
    private final PhotoActivity.AfterGeoLocation _afterGeolocation = new PhotoActivity.AfterGeoLocation() {
        @Override
        public void setPosition(double lat, double lon) {
            SettingsManager.getInstance(MainActivity.getInstance()).saveString("latitude", String.valueOf(lat));
            SettingsManager.getInstance(MainActivity.getInstance()).saveString("longitude", String.valueOf(lon));
        }

        @Override
        public void onFail() {
            // On failure, the last saved pair is written back unchanged. Both settings must hold
            // parseable numbers, because Double.parseDouble throws otherwise.
            double lat = Double.parseDouble(SettingsManager.getInstance(MainActivity.getInstance()).getStringValue("latitude"));
            double lon = Double.parseDouble(SettingsManager.getInstance(MainActivity.getInstance()).getStringValue("longitude"));
            _afterGeolocation.setPosition(lat, lon);
        }
    };


    private void loadMaping() {
        // Starting values come from the last saved position, with the same parse requirement as
        // onFail.
        double lat = Double.parseDouble(SettingsManager.getInstance(MainActivity.getInstance()).getStringValue("latitude"));
        double lon = Double.parseDouble(SettingsManager.getInstance(MainActivity.getInstance()).getStringValue("longitude"));



        try {
            // Prefer the coordinates stored in the user's saved data when they are set
            String rudStr = SettingsManager.getInstance(MainActivity.getInstance()).getStringValue("rud");
            // Malformed or absent text makes this throw JSONException, which is caught below so
            // the settings values stay in effect.
            JSONObject rudObj = new JSONObject(rudStr);
            double ulat = Utils.getAttributeDouble(rudObj, NameStrings.user_latitude);
            double ulon = Utils.getAttributeDouble(rudObj, NameStrings.user_longitude);
            // Zero counts as unset, and each coordinate is replaced on its own. With user_latitude
            // 35.7 and user_longitude 0, lat becomes 35.7 and lon keeps the saved value.
            if (ulat != 0) lat = ulat;
            if (ulon != 0) lon = ulon;
        } catch (JSONException e) {
        }
        // Writes the chosen pair back, so the settings hold the user-data coordinates whenever
        // they were set.
        _afterGeolocation.setPosition(lat, lon);
    }

    /**
     * Valid only after loadViews has assigned etText.
     */
    public void setSingleLine(boolean singleLine) {
        etText.setSingleLine(singleLine);
    }

    public String getText() {
        return etText.getText().toString();
    }

    public NeshanMark getUserMarker() {
        return _userMarker;
    }

    /**
     * Only switches to numeric input; passing false leaves the current input type as it is.
     */
    public void setNumberMod(boolean isNumbermod) {
        if (isNumbermod)
            etText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
