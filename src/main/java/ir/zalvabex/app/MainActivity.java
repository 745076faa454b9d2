/*
 * Hosts the app's bottom-navigation screen: it wires the nav bar to the navigation graph, shows
 * the cart item count as a badge, and handles photo and speech results. On creation it may attempt
 * a login, sets up notification permission or the push token, schedules a weekly alarm, and then
 * either opens the wizard once or runs a mileage check. The value stored under NO_SITE ties
 * several parts together. Login runs only while it is non-empty; the login callback sets it to "x"
 * on a bad reply and clears it on success. The fragment-adding methods hide the no-internet banner
 * only while it is empty. Gallery, camera and crop results fill mPhoto, which goes to the home
 * fragment for text recognition.
 */
package ir.zalvabex.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.soundcloud.android.crop.Crop;
import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.string.StringUtils;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.navigation.NavigationBarView;

import ir.zalvabex.app.data.CartProductController;
import ir.zalvabex.app.data.UcckCheckController;
import ir.zalvabex.app.databinding.ActivityMainBinding;
import ir.zalvabex.app.photo.PhotoActivity;
import ir.zalvabex.app.ui.home.HomeFragment;
import ir.zalvabex.app.ui.search.SearchProductsFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;
import ir.zalvabex.app.wizard.AlarmScheduler;
import ir.zalvabex.app.wizard.WizardActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends PhotoActivity {

    private ActivityMainBinding binding;

    /**
     * Assigned at the start of each onCreate and never cleared here, so it holds the most recently
     * created instance and is null before the first onCreate.
     */
    private static MainActivity _instance;

    public static MainActivity getInstance() {
        return _instance;
    }

    /**
     * Counts the cart's items, fetched with an empty string argument, and writes the count on the
     * notifications tab badge after converting it with getPersianNumber. The badge is visible only
     * for a positive count: 3 items show a badge, 0 items hide it.
     */
    public void refreshOrderCount(){
        int i = CartProductController.getInstance(this).getItems("").size();
        BadgeDrawable badgeDrawable = binding.navView.getOrCreateBadge(R.id.navigation_notifications);
        badgeDrawable.setText(StringUtils.getPersianNumber(String.valueOf(i)));
        badgeDrawable.setBackgroundColor(getColor(R.color.holo_blue_dark));
        badgeDrawable.setVisible(i > 0);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _instance = this;

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);


        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_profile, R.id.navigation_call_us)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        binding.navView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Utils.l("sss:"+item.getItemId());
                return false;
            }
        });
        checkLogin(this);

        NavigationUI.setupWithNavController(binding.navView, navController);
        ConfigurationUtils.initTypefaces(binding.navView);
        refreshOrderCount();

        // Without notification permission, the prompt flow is handed to Utils together with the
        // launcher below, which fetches the token only when that flow returns RESULT_OK. If
        // permission is already held, the token is fetched right away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            Utils.askNotificationPermissionLauncher(this, someActivityResultLauncher);
        } else {
            // Permission already granted
            Utils.fillNotifyToken(this);
        }

        AlarmScheduler.scheduleWeeklyAlarm(this);

        // A non-empty ADD_CAR_DATE is consumed once: it is cleared before the wizard opens with
        // the OPEN_CAR_KM extra, so the next launch falls through to the mileage check using the
        // last stored info.
        String s = SettingsManager.getInstance(this).getStringValue(NameStrings.ADD_CAR_DATE);
        if (s != null && !s.isEmpty()) {
            SettingsManager.getInstance(this).saveString(NameStrings.ADD_CAR_DATE, "");
            Intent intent = new Intent(this, WizardActivity.class);
            intent.putExtra("OPEN_CAR_KM", "x");
            startActivity(intent);
        } else {
            UcckCheckController.getInstance(this).checkWithKm(this, UcckCheckController.getInstance(this).getLastInfo());
        }
        Utils.checkVersion(this);
        Utils.openSavedLink(this);
    }

    /**
     * Does nothing unless NO_SITE is non-empty, the state the callback below leaves after an empty
     * or unparseable reply. It needs a saved email and activation code; if either is missing, the
     * no-internet banner is shown and no request is sent. Otherwise both are sent as uname and
     * psw.
     */
    private void checkLogin(final Activity _MainPage) {
        if (TextUtils.isEmpty(SettingsManager.getInstance(this).getStringValue(NameStrings.NO_SITE)))
            return;
        Vector<WebRequestParam> params = new Vector<WebRequestParam>();
        SettingsManager settingsManager = SettingsManager.newInstance(_MainPage);
        String userName = settingsManager.getStringValue("savedEmailLogin");
        if (userName == null || userName.isEmpty()) {
            binding.noInternet.setVisibility(View.VISIBLE);
            return;
        }
        params.addElement(new WebRequestParam("uname", userName));
        String pw = settingsManager.getStringValue("activeCode");
        if (pw.isEmpty()) {
            binding.noInternet.setVisibility(View.VISIBLE);
            return;
        }
        params.addElement(new WebRequestParam("psw", pw));

        WebRequest s = new WebRequest("https://app.example/admin/api/Mobile/loginMobile2", 1,
                _MainPage, new WebRequest.ResponseListener() {
            @Override
            public void gotResponse(RequestSender requestSender, String response) {
                if (response == null || response.isEmpty()) {
                    // The banner is a view, so the settings write and visibility change are posted
                    // to the UI thread rather than run in the listener directly.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SettingsManager.getInstance(MainActivity.this).saveString(NameStrings.NO_SITE, "x");
                            binding.noInternet.setVisibility(View.VISIBLE);
                        }
                    });


                    return;
                }
                try {
                    JSONObject jo = new JSONObject(response);
                    // A missing or non-boolean success field throws JSONException and takes the
                    // same path as unparseable text. A false value stores nothing and leaves
                    // NO_SITE unchanged.
                    boolean success = jo.getBoolean("success");
                    if (success) {
                        // For a reply such as {"success":true,"data":...}, the data attribute is
                        // saved under rud. Clearing NO_SITE means later fragment changes hide the
                        // banner and the next launch skips this login.
                        SettingsManager.getInstance(_MainPage).saveString("rud", Utils.getAttribute(jo, "data"));
                        SettingsManager.getInstance(MainActivity.this).saveString(NameStrings.NO_SITE, "");
                    }
                } catch (JSONException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SettingsManager.getInstance(MainActivity.this).saveString(NameStrings.NO_SITE, "x");
                            binding.noInternet.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }, params);
        s.start();
    }

    @Override
    public void addFragment(Fragment fragment, String tag) {
        // The tag argument is not forwarded; the fragment always goes into R.id.container.
        hideSoftKeyboard();
        super.addFragment(fragment, R.id.container);
        if (TextUtils.isEmpty(SettingsManager.getInstance(this).getStringValue(NameStrings.NO_SITE))) {
            binding.noInternet.setVisibility(View.GONE);
        }

    }

    @Override
    public void addFragmentFrom(Fragment fragment, View from) {
        hideSoftKeyboard();
        super.addFragmentFrombtn(fragment, R.id.container, from);
        if (TextUtils.isEmpty(SettingsManager.getInstance(this).getStringValue(NameStrings.NO_SITE))) {
            binding.noInternet.setVisibility(View.GONE);
        }
    }

    /**
     * Routes results by request code. Speech returns search for the first recognized phrase. A
     * finished crop loads the cropped file. For other successful results, gallery picks either use
     * the returned bitmap or go to the cropper, and camera shots go to the cropper. The capture
     * path under IMAGE_CAPTURE_SAVED_USER is cleared on every path except speech and camera
     * capture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        _settingManager = SettingsManager.getInstance(getBaseContext());
        // speech recognition result
        if (requestCode == 20281) {
            if (resultCode == RESULT_OK && null != data) {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // requireNonNull turns a missing results list into an immediate exception instead
                // of a later null dereference.
                addFragment(new SearchProductsFragment(Objects.requireNonNull(result).get(0)), "");
            }
            return;
        }
        // crop result
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            String savedFileName = _settingManager.getStringValue("IMAGE_CAPTURE_SAVED_USER");
            File saved = new File(savedFileName);
            if (savedFileName != null && savedFileName.length() > 0) {
                if (saved.exists()) {
                    saved.delete();
                }
            }
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
            mPhoto = openBitmap(getCropedFile().getAbsolutePath());
            addPhoto();
            return;
        }
        // Any other cancelled or failed result just forgets the capture path.
        if (resultCode != RESULT_OK) {
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
            return;
        }
        if (requestCode == SELECT_PICTURE) {
            String filePath = null;
            // The MediaStore DATA lookup is wrapped in a catch-all, so a failed query or missing
            // column leaves filePath null and the checks below pick another branch.
            try {
                Uri selectedImageUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int fieldIndex = cursor.getColumnIndex(filePathColumn[0]);
                filePath = cursor.getString(fieldIndex);
                cursor.close();
            } catch (Exception e) {
            }
            String filePath2 = data.getData().getPath();

            Uri preTempUri = Uri.fromFile(new File(filePath2));

            // The capture path is cleared, because a picked file belongs to the user and a later
            // crop result must not delete it.
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
            Bundle extras = data.getExtras();
            // The order decides the outcome: extras with no resolved path use the inline bitmap, a
            // non-empty path goes to the cropper, and anything else shows the generic error
            // message.
            if (extras != null && filePath == null) {
                mPhoto = extras.getParcelable("data");
                addPhoto();
            } else if (filePath != null && filePath.length() > 0) {
                startCrop(filePath);
            } else {
                Utils.showMessage(getString(R.string.an_error), this);
            }

        } else if (requestCode == SELECT_CAMERA) {
            // The path saved when the shot was taken is opened and sent to the cropper. It stays
            // in settings so the crop result can delete that file later. If no path was saved,
            // nothing happens.
            Uri imageUri = null;
            String cropedFile = _settingManager.getStringValue("IMAGE_CAPTURE_SAVED_USER");
            if (cropedFile != null && cropedFile.length() > 0) {
                imageUri = Uri.fromFile(new File(cropedFile));
            }
            if (imageUri != null) {
                mPhoto = openBitmap(imageUri.getPath());

                startCrop(imageUri.getPath());
            }


        } else if (requestCode == CROP_FROM_CAMERA) {
            // get the returned data
            Bundle extras = data.getExtras();
            // The crop output comes from the extras bitmap, or from the cropped file when there
            // are no extras. The captured original is then deleted and its path cleared. A
            // non-null result is reloaded from the cropped file before it goes to the home screen.
            if (extras != null) {
                mPhoto = extras.getParcelable("data");
            } else
                mPhoto = openBitmap(getCropedFile().getPath());
            Bitmap photo = mPhoto;
            String cropedFileName = _settingManager.getStringValue("IMAGE_CAPTURE_SAVED_USER");
            if (cropedFileName != null && cropedFileName.length() > 0) {
                Uri imageUri = Uri.fromFile(new File(cropedFileName));
            }
            File f = new File(cropedFileName);
            if (f.exists())
                f.delete();
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
            mPhoto = photo;

            if (mPhoto != null) {
                mPhoto = openBitmap(getCropedFile().getAbsolutePath());
            }

            addPhoto();
        }
    }

    @Override
    public void startFragment(Fragment fragment) {
        super.startFragment(fragment);
        // Same banner rule as the add methods: the banner is hidden only while NO_SITE is empty.
        if (TextUtils.isEmpty(SettingsManager.getInstance(this).getStringValue(NameStrings.NO_SITE))) {
            binding.noInternet.setVisibility(View.GONE);
        }
    }

    @Override
    protected void save(boolean isFromGallery) {

    }

    /**
     * Hands mPhoto to the home fragment's text recognition, so a HomeFragment instance must exist
     * when a photo result arrives. Always returns null.
     */
    protected View addPhoto() {
        HomeFragment.getInstance().recognizeText(mPhoto);
        return null;
    }

    /**
     * Creates a new take-photo dialog each time and stores it in the inherited field, replacing
     * any earlier dialog reference.
     */
    public void takeALenzPhotoForHome() {

        _TakePhotoDialog = new TakePhotoDialog(this);
        _TakePhotoDialog.show();
    }

    /**
     * Registered as a field initializer, so it exists before the activity is started, as the
     * result API requires. Only a RESULT_OK return triggers the token fetch, here with the extra
     * true flag.
     */
    private final ActivityResultLauncher<Intent> someActivityResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            Utils.fillNotifyToken(this, true);
                        }
                    }
            );

    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (!isGranted) {
                    Utils.showMessage(getString(R.string.no_notify), this);
                }
            });
}
