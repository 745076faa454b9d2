/*
 * Takes MoreInfoActivity's profile photo from the gallery or the camera, through the crop screen,
 * up to the upload. It also sends the profile form while logged out. Media answers the gallery's
 * media query with the file written by photo. choose prepares the backend, location and camera
 * permission, opens the screen and picks the dialog button. cropAndUpload finishes the crop, hands
 * its result back and downloads the uploaded image through the path in profileImage's tag.
 */
package ir.zalvabex.app.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.welrivo.utils.database.SettingsManager;

import ir.zalvabex.app.AppDriver;
import ir.zalvabex.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The gallery's media store: each picked image's row gives its file path. */
    public static class Media extends ContentProvider {
        /**
         * The path is static and must be set before a query arrives. Every query, whatever its
         * uri, returns one DATA row holding it.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void photo(OutputStream out) throws Exception {
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        // The stream is closed after compressing. The 300x200 size is not square, which gives the
        // square assertions their point.
        try (out) { b.compress(Bitmap.CompressFormat.JPEG, 90, out); }
    }

    /** The profile screen as the profile tab opens it, after a location fix was stored; its photo button and the dialog's choice. */
    private MoreInfoActivity choose(int button) {
        AppDriver.backend();
        AppDriver.loggedOut();
        AppDriver.launch();
        AppDriver.next(5000);
        SettingsManager.getInstance(app).saveString("latitude", "36.3");
        SettingsManager.getInstance(app).saveString("longitude", "59.59");
        // Camera permission is granted so the camera button goes on without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MoreInfoActivity screen = (MoreInfoActivity) AppDriver.start(new Intent(app, MoreInfoActivity.class));
        screen.moreInfoFragment.binding.uploadButton.performClick();
        // The latest dialog is the source chooser, and the button id selects gallery or camera.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return screen;
    }

    /** Runs the crop screen the app starts, hands its result back and returns the uploaded image. */
    private Bitmap cropAndUpload(MoreInfoActivity screen) throws Exception {
        IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // The crop result must come back under this same request code.
        assertEquals(6709, crop.requestCode);
        Activity cropper = AppDriver.start(crop.intent);
        // Done is clicked on each poll until the cropper is finishing. performClick returns true
        // only when a listener is set.
        AppDriver.runUntil(5000, () -> cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick() && cropper.isFinishing());
        // The cropper's own result code and intent are fed back to the screen as an activity
        // result.
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The tag is set once the upload has been answered. It holds the server path the image is
        // fetched from next.
        assertTrue(AppDriver.runUntil(5000, () -> screen.moreInfoFragment.binding.profileImage.getTag() != null));
        byte[] got = new URL("https://carapp.example/" + screen.moreInfoFragment.binding.profileImage.getTag()).openStream().readAllBytes();
        return BitmapFactory.decodeByteArray(got, 0, got.length);
    }

    @Test
    public void aLoggedOutProfileFormIsSentWithoutTheHiddenCity() {
        AppDriver.backend();
        AppDriver.loggedOut();
        SettingsManager.getInstance(app).saveString("latitude", "36.3");
        SettingsManager.getInstance(app).saveString("longitude", "59.59");
        MoreInfoActivity form = (MoreInfoActivity) AppDriver.start(new Intent(app, MoreInfoActivity.class));
        // A logged-out user never sees the city button, so the form is sent without a city.
        assertEquals(View.GONE, form.moreInfoFragment.binding.cityButton.getVisibility());
        form.moreInfoFragment.binding.fullName.setText("مشتری تازه");
        form.moreInfoFragment.binding.mobile.setText("09120000005");
        form.moreInfoFragment.binding.btnSend.performClick();
        // the server's answer, as the form shows it
        assertTrue(AppDriver.runUntil(5000, () -> ShadowToast.getLatestToast() != null
                && "ابتدا وارد حساب کاربری شوید".equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.lblMessage)).getText().toString())));
    }

    @Test
    public void aGalleryPhotoIsCroppedAndUploadedAsTheProfilePhoto() throws Exception {
        File picked = new File(app.getCacheDir(), "IMG_1.jpg");
        photo(new FileOutputStream(picked));
        Media.path = picked.getPath();
        Robolectric.setupContentProvider(Media.class, "media");
        MoreInfoActivity screen = choose(R.id.btnGallery);
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));

        Bitmap uploaded = cropAndUpload(screen);
        // The 300x200 image comes back square after cropping.
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
    }

    @Test
    public void aCameraPhotoIsCroppedAndUploaded() throws Exception {
        MoreInfoActivity screen = choose(R.id.btnCamera);
        IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        // The photo is written to the uri in the camera intent's EXTRA_OUTPUT. The result is then
        // returned with null data, since the image is already in that uri.
        photo(app.getContentResolver().openOutputStream(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);

        Bitmap uploaded = cropAndUpload(screen);
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
    }
}
