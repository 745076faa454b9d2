/*
 * Screen that shows the photo form with camera and gallery buttons, takes the chosen image through
 * cropping and hands the cropped bitmap and its file path to the static OnImageSelected callback
 * before finishing. onActivityResult routes each request code. A gallery pick resolves the file
 * path through MediaStore and starts the crop, a camera capture reads the path stored under
 * IMAGE_CAPTURE_SAVED_USER and starts the crop, and the crop result deletes the captured original,
 * decodes the crop file and calls addPhoto. The class also handles multipart upload responses,
 * closing the screen and broadcasting the user update on a "true" reply. save persists _final_obj
 * as JSON; the base class calls it before each new pick.
 */
package ir.zalvabex.app.photo;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.soundcloud.android.crop.Crop;
import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.network.MultipartUtility;
import com.welrivo.network.RequestSender;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;

import ir.zalvabex.app.R;
import ir.zalvabex.app.databinding.ActivityTakePhotoBinding;
import ir.zalvabex.app.utils.NotificationCenter;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.io.File;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class TakePhotoActivity extends PhotoActivity implements
        MultipartUtility.RequestSenderListener, LocationListener {

    private ActivityTakePhotoBinding binding;
    /**
     * Counts location updates so that onLocationChanged stops after the fourth.
     */
    private int _locationSet = 0;

    /**
     * Static, so the screen that opens this activity sets it beforehand; addPhoto calls it and
     * finishes only when it is set.
     */
    public static OnImageSelected OnImageSelected;

    /**
     * JSON state written by save and sent with the user-updated notification; save creates an
     * empty object when none exists.
     */
    private JSONObject _final_obj;

    /**
     * Returns the full resource name in Android's package:type/entry form, or "no-id" for a view
     * without an id.
     */
    public static String getId(View v) {
        if (v.getId() == View.NO_ID)
            return "no-id";
        else
            return v.getResources().getResourceName(v.getId());
    }

    private OnOkDialogListener _onOk;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTakePhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        _settingManager = SettingsManager.getInstance(this);
        float diff = ConfigurationUtils.getTextSizeDiferent(this);
        float labelSize = ConfigurationUtils.START_SIZE * diff;
        binding.takeAPhotoForm.btnCamera.setOnClickListener(btnCameraClick);
        binding.takeAPhotoForm.btnGallery.setOnClickListener(btnGalleryClick);
        ConfigurationUtils.initTypefacesAndSize(binding.getRoot(),
                ConfigurationUtils.getLabelFont(this), labelSize);
        // The photo-type spinner is shown only when the caller passes a positive showSpPhotoType
        // extra; addPhoto reads its position in any case.
        int showSpPhotoType = getIntent().getIntExtra("showSpPhotoType", 0);
        if (showSpPhotoType > 0)
            binding.takeAPhotoForm.spPhotoType.setVisibility(View.VISIBLE);

    }

    protected void loadViews(View view) {
        float diff = ConfigurationUtils.getTextSizeDiferent(this);
        float labelSize = ConfigurationUtils.START_SIZE * diff;
        ViewGroup myV = (ViewGroup) view;
        ConfigurationUtils.initTypefacesAndSize(myV, ConfigurationUtils.getLabelFont(this), labelSize);
        getIntent().putExtra("IMAGE_CAPTURE_SAVED_USER", "");

        reload();

    }

    private void reload() {


        Vector<View> views = new Vector<>();


    }

    private void loadParams(ViewGroup group, Hashtable<String, String> form_params) {

    }


    private final WebRequest.ResponseListener postFormResult = new WebRequest.ResponseListener() {
        @Override
        public void gotResponse(RequestSender requestSender, String result) {
            // The wait dialog is dismissed before parsing so it closes even when the body is not
            // valid JSON.
            requestSender.dismissWaitDialog();
            try {
                JSONObject jObj = new JSONObject(result);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void gotResponse(MultipartUtility multipartUtility, String response, String filename) {

        // The progress is closed before the checks so it never stays open, whatever the reply.
        multipartUtility.closeProgress();
        if (response != null && response.length() > 0) {
            // Only the exact string "true" counts as success; any other non-empty reply is shown
            // to the user as the message text.
            if (response.compareTo("true") == 0) {
                SettingsManager.getInstance(this).saveString("rud", response);
                SettingsManager.getInstance(this).saveString("PREREGISTER_PHONE", "");
                // runOnUiThread posts the Runnable when called off the UI thread, so save and the
                // notification below can run before the screen closes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                        if (_onOk != null)
                            _onOk.onOkClick(null);
                    }
                });
                save(false);
                NotificationCenter.getInstance().
                        postNotificationName(NotificationCenter.didUserUpdated, _final_obj);
            } else
                Utils.showMessage(response, TakePhotoActivity.this);
        } else
            Utils.showMessage(getString(R.string.internet_error), TakePhotoActivity.this);
    }

    /**
     * The crop result is checked before the generic resultCode test, so a cancelled crop falls
     * through to that test and only clears the stored capture path.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the crop screen
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            String fileUrl = _settingManager.getStringValue(
                    "IMAGE_CAPTURE_SAVED_USER");
            // Only the camera flow records a real file under this key, so only a captured original
            // is deleted once the crop is done.
            File fdelete = new File(fileUrl);
            if (fdelete.exists()) {
                fdelete.delete();
            }
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");

            // The crop output is always read from the fixed crop file, whichever source the crop
            // started from.
            mPhoto = openBitmap(Objects.requireNonNull(getCropedFile()).getAbsolutePath());
            addPhoto();
            return;
        }
        if (resultCode != RESULT_OK) {
            // A cancelled pick or capture clears the stored path so a later crop result does not
            // delete an unrelated file.
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
            return;
        }

        String imgDecodableString = null;
        Uri target = null;
        if (requestCode == SELECT_PICTURE) {// pick from gallery
            try {

                Uri selectedImage = data.getData();
                // The MediaStore DATA column gives a file system path that startCrop can wrap with
                // Uri.fromFile; if the query fails, the exception is swallowed and the path stays
                // null.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                imgDecodableString = cursor.getString(columnIndex);
                cursor.close();
            } catch (Exception e) {

            }
            String filePath = data.getData().getPath();

            File picFile = new File(filePath);

            target = Uri.fromFile(picFile);

            // A picked file belongs to the user, so no capture path is recorded for a crop
            // result to delete.
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
            Bundle extras = data.getExtras();

            // When no path was found but the result carries extras, the bitmap in the "data" extra
            // is used directly without cropping.
            if ((extras != null) && (imgDecodableString == null)) {
                mPhoto = extras.getParcelable("data");
                addPhoto();
            } else {
                if (imgDecodableString != null && imgDecodableString.length() > 0)
                    startCrop(imgDecodableString);
                else
                    Utils.showMessage(getString(R.string.an_error), TakePhotoActivity.this);
            }


        } else if (requestCode == SELECT_CAMERA) {

            // The camera wrote to the file prepared by btnCameraClick, whose path was saved before
            // launch.
            String fileUrl = _settingManager.getStringValue(
                    "IMAGE_CAPTURE_SAVED_USER");
            if (fileUrl != null && fileUrl.length() > 0) {
                File picFile = new File(fileUrl);
                target = Uri.fromFile(picFile);
            }

            // With no saved path, nothing happens and the screen stays open.
            if (target != null) {
                mPhoto = openBitmap(target.getPath());
                startCrop(target.getPath());

            }
        } else if (requestCode == CROP_FROM_CAMERA) {
            Bundle extras = data.getExtras();
            if (extras != null) {

                mPhoto = extras.getParcelable("data");
            } else
                mPhoto = openBitmap(getCropedFile().getPath());

            Bitmap photo = mPhoto;
            String fileUrl = _settingManager.getStringValue(
                    "IMAGE_CAPTURE_SAVED_USER");
            File picFile;
            if (fileUrl != null && fileUrl.length() > 0) {
                picFile = new File(fileUrl);
                target = Uri.fromFile(picFile);
            }
            String fdelete = fileUrl;

            // The full-size capture is deleted once the crop exists; the stored path is cleared
            // next so it is not deleted twice.
            File fbigimage = new File(fdelete);

            if (fbigimage.exists()) {
                fbigimage.delete();
            }
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
            mPhoto = photo;
            // The crop file is decoded, also when the extras carry no bitmap.
            if (mPhoto == null || extras != null) {
                mPhoto = openBitmap(getCropedFile().getAbsolutePath());
            }

            addPhoto();

        }
    }


    protected void addPhoto() {
        int type = binding.takeAPhotoForm.spPhotoType.getSelectedItemPosition();
        // Spinner position 5 is sent as type 100; every other position is passed through
        // unchanged, for example position 2 stays 2.
        if (type == 5)
            type = 100;


        // These flags are saved for other screens even when no callback is set.
        SettingsManager.getInstance(this).saveString("ADD_CROP_PHOTO", "x");
        SettingsManager.getInstance(this).saveString("ADD_PHOTO_TYPE", String.valueOf(type));


        if (OnImageSelected != null) {
            // The path handed on is the shared crop file, which the next crop overwrites.
            OnImageSelected.onSelect(mPhoto, getCropedFile().getPath(), type);
            finish();

        }

    }

    public interface OnImageSelected {
        void onSelect(Bitmap bitmap, String path, int type);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    @Override
    public void onLocationChanged(Location location) {

        // The fourth call raises the counter to 4; after that, every update is ignored.
        if (_locationSet > 3)
            return;
        _locationSet++;

    }


    @Override
    protected void save(boolean isLineinCarts) {
        if (_final_obj == null)
            _final_obj = new JSONObject();

        // The object is stored as a JSON string under REGISTER_SAVED_OBJECT; the flag argument is
        // not used here.
        _settingManager.saveString("REGISTER_SAVED_OBJECT", _final_obj.toString());
    }

}
