/*
 * Hosts MoreInfoFragment in the wizard layout and runs the profile photo flow: a gallery or camera
 * image goes through cropping, and the final bitmap is shown in the fragment and uploaded.
 * onActivityResult routes each request code, and the setting "IMAGE_CAPTURE_SAVED_USER" carries
 * the camera capture path from capture to crop; it is cleared after a crop, a gallery pick, a
 * camera-crop result or any result that is not RESULT_OK. addPhoto shows mPhoto, sends it as a
 * multipart upload and, on success, puts the server's url and random name on the profile image
 * view.
 */
package ir.zalvabex.app.wizard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.soundcloud.android.crop.Crop;
import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.network.MultipartUtility;

import ir.zalvabex.app.R;
import ir.zalvabex.app.photo.PhotoActivity;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import java.io.File;
import java.util.Objects;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreInfoActivity extends PhotoActivity {

    /**
     * Kept so addPhoto can reach the fragment's binding and set the profile image; it is assigned
     * in onCreate.
     */
    MoreInfoFragment moreInfoFragment;

    /**
     * Launches this activity from another activity without extras or a request code.
     */
    public static void start(Activity act) {
        Intent intent = new Intent(act, MoreInfoActivity.class);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);
        startFragment(moreInfoFragment = new MoreInfoFragment());
    }

    /**
     * Both fragment entry points hide the soft keyboard first and always place the fragment in
     * rlMain from activity_wizard.
     */
    @Override
    public void addFragment(Fragment fragment, String tag) {
        hideSoftKeyboard();
        super.addFragment(fragment, R.id.rlMain);
    }

    @Override
    public void startFragment(Fragment fragment) {
        hideSoftKeyboard();
        super.startFragment(fragment, R.id.rlMain, true);
    }

    @Override
    public void onDoubleBackPressed() {
        // A double back press goes to superOnBackPressed without calling the visible fragment's
        // onBackPress hook.
        superOnBackPressed();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = super.getVisibleFragment();
        // The visible fragment gets its onBackPress hook only if it is a BaseFragment; the base
        // back handling runs afterwards in every case.
        if (fragment != null && BaseFragment.class.isAssignableFrom(fragment.getClass())) {
            ((BaseFragment) fragment).onBackPress();
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // crop result
        if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            final String pathImage = _settingManager.getStringValue("IMAGE_CAPTURE_SAVED_USER");
            File file = new File(pathImage);
            if (file.exists())
                file.delete();
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
            mPhoto = openBitmap(Objects.requireNonNull(getCropedFile()).getAbsolutePath());
            addPhoto();
        } else if (resultCode == Activity.RESULT_OK) {

            final Uri tmpImg;
            String pathand = null;

            // 1: gallery, 2: camera, 2014: crop
            if (requestCode == SELECT_PICTURE) {
                try {
                    Uri selectedImage = data.getData();
                    // Asks the content resolver for the "_data" file path column; any exception,
                    // such as a null cursor, leaves pathand null.
                    String[] filePath = {"_data"};
                    Cursor cursor = getContentResolver().query(selectedImage, filePath, null, null, null);
                    cursor.moveToFirst();
                    pathand = cursor.getString(cursor.getColumnIndex(filePath[0]));
                    cursor.close();
                } catch (Exception ignored) {
                }

                String outPath = data.getData().getPath();
                final Uri fileUri = Uri.fromFile(new File(outPath));
                // A gallery pick stores no capture path, so a later crop result deletes no file.
                _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
                Bundle extras = data.getExtras();
                // Three outcomes: a bitmap from the extras when no path was found, a crop when a
                // non-empty path was found, and an error message otherwise, e.g. a path of ""
                // shows the message.
                if (extras != null && pathand == null) {
                    mPhoto = extras.getParcelable("data");
                    addPhoto();
                } else if (pathand != null && pathand.length() > 0) {
                    startCrop(pathand);
                } else {
                    Utils.showMessage(getString(R.string.an_error), this);
                }
            } else if (requestCode == SELECT_CAMERA) {

                // The capture path saved before the camera opened is read back; if none was saved,
                // nothing happens and no crop starts.
                final String pathImage = _settingManager.getStringValue("IMAGE_CAPTURE_SAVED_USER");
                tmpImg = pathImage != null && pathImage.length() > 0
                        ? Uri.fromFile(new File(pathImage)) : null;
                if (tmpImg != null) {
                    mPhoto = openBitmap(tmpImg.getPath());
                    startCrop(tmpImg.getPath());
                }
            } else if (requestCode == CROP_FROM_CAMERA) {
                // The cropped bitmap comes from the result extras when present, otherwise from the
                // cropped file.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    mPhoto = extras.getParcelable("data");
                } else {
                    final String croppedPath = getCropedFile().getPath();
                    mPhoto = openBitmap(croppedPath);
                }
                Bitmap bitmap = mPhoto;
                final String pathImage = _settingManager.getStringValue("IMAGE_CAPTURE_SAVED_USER");
                tmpImg = pathImage != null && pathImage.length() > 0
                        ? Uri.fromFile(new File(pathImage)) : null;
                File file = new File(pathImage);
                if (file.exists())
                    file.delete();
                _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
                mPhoto = bitmap;
                // The bitmap is loaded from the cropped file, also when the extras carry none.
                if (mPhoto == null || extras != null) {
                    mPhoto = openBitmap(getCropedFile().getAbsolutePath());
                }
                addPhoto();
            }
        } else {
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
        }
    }

    protected View addPhoto() {
        // The local bitmap is shown at once, before the upload finishes.
        moreInfoFragment.binding.profileImage.setImageBitmap(mPhoto);
        // The uploader takes a Vector of bitmaps; here it holds only mPhoto, sent under the field
        // name "myfile".
        Vector<Bitmap> utils = new Vector<>();
        utils.add(mPhoto);
        // The listener closes the progress first, then parses the reply: "success" true sets the
        // image url and random name on the UI thread, false shows "msg" in a message box, and a
        // reply that is not JSON or lacks "success" ends without any message.
        MultipartUtility.RequestSenderListener requestSenderListener = (superInstance, result, img) -> {
            superInstance.closeProgress();
            try {
                JSONObject obj = new JSONObject(result);
                if (obj.getBoolean("success")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            moreInfoFragment.binding.profileImage.setImageUrl(Utils.getAttribute(obj, NameStrings.url));
                            moreInfoFragment.binding.profileImage.setTag(Utils.getAttribute(obj, NameStrings.random_name));
                        }
                    });
                } else {
                    Utils.showMessageBox(getString(R.string.error), Utils.getAttribute(obj, "msg"), new OnOkDialogListener() {
                        @Override
                        public void onOkClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }, this);
                }
            } catch (JSONException e) {
            }
        };
        // The upload goes to a fixed endpoint with an empty JSON object as its extra fields.
        MultipartUtility sender = new MultipartUtility("https://uploads.example/admin/api/FileUpload/upload", requestSenderListener, this, new JSONObject(), utils, "myfile");
        // The progress shown here is closed by the listener when the reply arrives.
        sender.showProgress();
        sender.start();
        // Returns the same profile image view that the upload result later updates.
        return moreInfoFragment.binding.profileImage;
    }

    public void takeAPhoto() {
        // A new TakePhotoDialog is created on each call and kept in _TakePhotoDialog.
        _TakePhotoDialog = new TakePhotoDialog(this);
        _TakePhotoDialog.show();
    }

    @Override
    protected void save(boolean active) {

    }
}
