/*
 * Base activity that lets a subclass obtain a square-cropped photo from the camera or gallery and,
 * separately, the device's last known location. The camera and gallery click listeners, shared by
 * the nested dialog and subclasses, check the camera permission and call clearMemo. They then
 * record in SettingsManager, under IMAGE_CAPTURE_SAVED_USER, the file the camera should write to
 * (an empty string for the gallery) and start an activity for result. The subclass handles that
 * result, typically through startCrop, getCropedFile and openBitmap. Location flows from
 * startGetLocation through the permission request and onRequestPermissionsResult to
 * getLastKnownLocation, which saves the coordinates and reports to the stored AfterGeoLocation
 * callback; when no fix exists, it sends the user to location settings and onResume retries.
 */
package ir.zalvabex.app.photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import ir.zalvabex.app.R;
import com.soundcloud.android.crop.Crop;
import ir.zalvabex.app.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * بعد از گرفتن عکس
 * در اکتیویتی مورد نظر، متدهای زیر
 * باید صدا کزده شوند
 * save
 * openBitmap
 * گرفتن عکس از دوربین
 */
public abstract class PhotoActivity extends BaseFragmentActivity {

    /**
     * Matched in onRequestPermissionsResult; only requests made with this code lead on to
     * getLastKnownLocation or the failure callback.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1214;
    /**
     * SELECT_PICTURE and SELECT_CAMERA are the request codes the listeners pass to
     * startActivityForResult, so a subclass's onActivityResult can tell a gallery pick from a
     * camera capture.
     */
    protected final static int SELECT_PICTURE = 1;
    protected static final int SELECT_CAMERA = 2;
    protected static final int CROP_FROM_CAMERA = 2014;
    protected static final int REQUEST_PERMISSIONS_REQUEST_CODE = 20054;
    /**
     * Set when the location provider returns no fix, so that onResume asks again after the user
     * comes back from the location settings screen.
     */
    private boolean _locationAccessIsOff = false;
    /**
     * Holds the capture path under IMAGE_CAPTURE_SAVED_USER between starting the camera and
     * handling its result, because the activity may be recreated while the camera app is in front.
     */
    protected SettingsManager _settingManager;
    /**
     * Receives the outcome of startGetLocation; it is dereferenced without a null check on denial,
     * failure and success, so startGetLocation must run first.
     */
    private AfterGeoLocation _afterGeoLocation;
    protected TakePhotoDialog _TakePhotoDialog;
    private FusedLocationProviderClient fusedLocationClient;
    protected Bitmap mPhoto;

    public interface AfterGeoLocation {
        void onFail();

        void setPosition(double mLatitudeText, double mLongitudeText);
    }

    /**
     * اگر اکتیویتی مورد نظر
     * mPhoto
     * دارد این متد باید
     * override
     * شود
     */
    protected void clearMemo() {
        // The default hook only persists state through the subclass's save, passing false.
        save(false);
    }

    /**
     * Only the camera grant is checked, but the storage permissions are requested with it; the
     * request uses code 0, which onRequestPermissionsResult ignores, so after granting the user
     * has to tap the button again.
     */
    protected boolean checkPermissions() {
        int permissionState1 = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);

        if (permissionState1 != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                    0);

            // A false result makes both click listeners return without opening anything.
            return false;
        }
        return true;
    }

    protected final View.OnClickListener btnGalleryClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!checkPermissions())
                return;
            if (_TakePhotoDialog != null)
                _TakePhotoDialog.dismiss();
            // Runs before the pick starts so the subclass can persist or release its current state
            // first.
            clearMemo();
            _settingManager = SettingsManager.getInstance(getBaseContext());
            // An empty capture path tells later result handling that there is no camera file of
            // its own to delete.
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");

            @SuppressLint("QueryPermissionsNeeded") Intent i =
                    new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            PhotoActivity.this.startActivityForResult(i, SELECT_PICTURE);

        }
    };

    protected final View.OnClickListener btnCameraClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (!checkPermissions())
                return;
            if (_TakePhotoDialog != null)
                _TakePhotoDialog.dismiss();
            clearMemo();
            // The temp file is created and its path saved before launching the camera, so the
            // result handler can read the image back from disk.
            String action = "android.media.action.IMAGE_CAPTURE";
            @SuppressLint("QueryPermissionsNeeded") Intent intent = new Intent(action);
            Uri ia = getImageContentUri();
            _settingManager = SettingsManager.getInstance(getBaseContext());
            // The saved path is rebuilt from the pictures directory plus the URI's last path
            // segment, so it names the temp file only when getFileURI keeps the file name as that
            // last segment.
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), ia.getLastPathSegment()).getPath());


            intent.putExtra(MediaStore.EXTRA_OUTPUT, ia);

            // When no camera app can handle the intent, the click ends silently, leaving the empty
            // temp file and its recorded path in place.
            try {
                intent.putExtra("return-data", true);
                PhotoActivity.this.startActivityForResult(intent, SELECT_CAMERA);
            } catch (ActivityNotFoundException e) {
                // Do nothing for now
            }

        }

    };


    protected Uri getImageContentUri() {
        // File.createTempFile inserts random characters between this prefix and the .jpg suffix,
        // so every capture gets a new file in the app's own pictures directory.
        String fname = "tmp_contact_" + String.valueOf(System.currentTimeMillis());

        File tmpd = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(
                    fname,  /* prefix */
                    ".jpg",         /* suffix */
                    tmpd      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is turned into a URI through ConfigurationUtils, and that URI is what the
        // camera app receives as EXTRA_OUTPUT.
        return ConfigurationUtils.getFileURI(image, this);
    }

    protected abstract void save(boolean saveSettings);

    /**
     * Decodes the whole file at full size; it returns null for a null or empty path, for a file
     * that cannot be opened, and for content BitmapFactory cannot decode.
     */
    public static Bitmap openBitmap(String filePath) {
        if (filePath != null && filePath.length() > 0) {
            File file = new File(filePath);
            Bitmap photo = null;
            FileInputStream in;

            try {
                in = new FileInputStream(file);

                photo = BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            if (photo == null) {
                return null;

            } else {
                return photo;
            }
        } else
            return null;
    }

    protected void startCrop(String filePath) {
        // The source is cropped to a square and written to the single crop file; the Crop library
        // reports back through onActivityResult with Crop.REQUEST_CROP.
        Crop.of(Uri.fromFile(new File(filePath)), Uri.fromFile(new File(getCropedFile().getAbsolutePath())))
                .asSquare()
                .start(this);

    }

    /**
     * کپی شده فایل برای رسایز
     */
    protected File getCropedFile() {
        return getCropedFile(this);
    }

    public static File getCropedFile(Activity act) {
        // getExternalFilesDir is app-specific storage, so no storage permission is needed to write
        // here.
        File path = act.getExternalFilesDir
                (Environment.DIRECTORY_PICTURES);
        // No separator is added, so the crop file lies beside the pictures directory: for example
        // .../files/Pictures becomes .../files/Picturescroped.jpg. The name is fixed, so each crop
        // overwrites the previous one.
        File CropedFile = new File(path.getAbsolutePath() + "croped.jpg");
        return CropedFile;
    }

    protected boolean isSDCARDMounted() {
        String status = Environment.getExternalStorageState();
        // A read-only mount reports a different state, so only writable storage counts as mounted.
        return status.equals(Environment.MEDIA_MOUNTED);

    }

    public void onResume() {
        super.onResume();
        // Retries only when a location request is in progress and the previous attempt found no
        // fix; this covers the return from the location settings screen.
        if (_afterGeoLocation != null)
            if (_locationAccessIsOff == true) {
                getLastKnownLocation();
            }
    }

    public void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // An empty grantResults array, which can occur when the request is interrupted, is
            // treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastKnownLocation();
            } else {
                Utils.showMessage("Permission denied", this);
                // The callback is told of the failure after the message, so callers can stop
                // waiting.
                _afterGeoLocation.onFail();
            }
        }
    }

    public class TakePhotoDialog extends Dialog {
        private Button btnCamera;
        private Button btnGallery;

        public TakePhotoDialog(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.take_a_photo_form);
            // The dialog is 80 percent of the screen width, for example 1080 pixels gives 864, and
            // its height follows the content.
            int dialogWidth = (int) (ConfigurationUtils.getScreenWidth(PhotoActivity.this) * 0.8f);
            int dialogHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
            LinearLayout lin = findViewById(R.id.llPhotoTake);
            FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) lin.getLayoutParams();
            parms.width = dialogWidth;
            parms.height = dialogHeight;
            lin.setLayoutParams(parms);
            // A transparent window background lets the layout's own background and shape show
            // instead of the default dialog frame.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // initComponents must come first because it looks up the buttons that initGraphics
            // attaches the listeners to.
            initComponents();
            initGraphics();
            setCanceledOnTouchOutside(true);
        }

        private void initGraphics() {
            btnGallery.setOnClickListener(btnGalleryClick);
            btnCamera.setOnClickListener(btnCameraClick);
        }

        private void initComponents() {
            btnCamera = (Button) findViewById(R.id.btnCamera);
            btnGallery = (Button) findViewById(R.id.btnGallery);
            float diff = ConfigurationUtils.getTextSizeDiferent(PhotoActivity.this);
            // The label size scales the base text size by the device factor from
            // ConfigurationUtils.
            float labelSize = ConfigurationUtils.START_SIZE * diff;
            ViewGroup myV = findViewById(R.id.llPhotoTake);
            ConfigurationUtils.initTypefaces(myV, ConfigurationUtils.getLabelFont(PhotoActivity.this), (int) labelSize);
        }
    }

    /**
     * Stores the callback before anything else because both the permission result and the location
     * listeners report through it.
     */
    public void startGetLocation(AfterGeoLocation afterGeoLocation) {

        this._afterGeoLocation = afterGeoLocation;
        // The client must be created here before getLastKnownLocation is called, including the
        // retry from onResume.
        fusedLocationClient = LocationServices
                .getFusedLocationProviderClient(this);
        if (ContextCompat.
                checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the fine-location grant, the flow continues in onRequestPermissionsResult
            // under LOCATION_PERMISSION_REQUEST_CODE.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.
                    ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            getLastKnownLocation();
        }
    }

    private void getLastKnownLocation() {
        // Either the fine or the coarse grant is enough to read the last location; only when both
        // are missing is fine access requested again.
        if (ActivityCompat.
                checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.
                        checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.
                    requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }
        // The listeners are tied to this activity, so the Tasks API removes them when the activity
        // stops.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            // Have Latitude And Longitude Information when available
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // The coordinates are saved as strings so other screens can read the
                            // last known position from settings.
                            SettingsManager.getInstance(PhotoActivity.this).
                                    saveString("latitude", String.valueOf(latitude));
                            SettingsManager.getInstance(PhotoActivity.this).
                                    saveString("longitude", String.valueOf(longitude));
                            _afterGeoLocation.setPosition(latitude, longitude);
                            Utils.l("Latitude: " + latitude + ", Longitude: " + longitude);
                        } else {
                            // A null location means no recent fix is cached; the flag lets
                            // onResume retry after the user returns from the settings screen
                            // opened below.
                            _locationAccessIsOff = true;
                            Utils.confirm(getString(R.string.location_access),
                                    getString(R.string.app_name), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivity(intent);
                                        }
                                    }, PhotoActivity.this);

                            // Have No Location Information
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Utils.showMessage("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0645\u06a9\u0627\u0646 \u06a9\u0646\u0648\u0646\u06cc \u0634\u0645\u0627 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f", PhotoActivity.this);

                        // On a task failure, the callback gets onFail just as on a denied
                        // permission.
                        _afterGeoLocation.onFail();
                    }
                });
    }

}
