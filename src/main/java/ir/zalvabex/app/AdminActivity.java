/*
 * Hosts the admin home screen that a drawer menu leads out of. onCreate sets up the toolbar, the
 * drawer menu and the navigation controller, then fills the drawer header from stored JSON,
 * handles notification permission, schedules a weekly alarm and follows a saved link. The
 * permission launcher and the drawer listener are fields, so both exist before onCreate uses them.
 * Each drawer item opens another screen, asks to confirm logout, or hands over to the shop screen.
 */
package ir.zalvabex.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.intent.IntentUtils;
import com.google.android.material.navigation.NavigationView;

import ir.zalvabex.app.databinding.ActivityAdminBinding;
import ir.zalvabex.app.ui.admin.AdminOrdersActivity;
import ir.zalvabex.app.ui.admin.EditMyStoreActivity;
import ir.zalvabex.app.ui.admin.MainHamkar;
import ir.zalvabex.app.ui.admin.ProductsActivity;
import ir.zalvabex.app.ui.charge.ChargeActivity;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.wizard.AlarmScheduler;
import ir.zalvabex.app.wizard.HelpActivity;
import ir.zalvabex.app.wizard.MoreInfoActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminActivity extends AppCompatActivity {

    private ActivityAdminBinding binding;
    private AppBarConfiguration mAppBarConfiguration;

    /**
     * Launches this screen from any activity with a plain explicit intent and no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AdminActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as the content view before the toolbar, drawer and
        // header views below are read from it.
        binding = ActivityAdminBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appBarAdmin.toolbar);

        // Despite the button's name, tapping it opens the help screen.
        binding.appBarAdmin.btnAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(AdminActivity.this,HelpActivity.class);
                startActivity(intent);
            }
        });
        DrawerLayout drawer = binding.drawerLayout;

        // When isMobileHamkar is false, the drawer gets the mechanic menu instead; clearing first
        // keeps the layout's items from staying alongside the new ones.
        if(Utils.isMobileHamkar(this)==false)
        {
            binding.navView.getMenu().clear(); //clear old inflated items.
            binding.navView.inflateMenu(R.menu.activity_mechanic_drawer);
        }

        NavigationView navigationView = binding.navView;



        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_admin_menu,R.id.nav_charge)
                .setOpenableLayout(drawer)
                .build();


        // Header 0 is the only header these lookups assume; the store image and name views live
        // inside it.
        View headerview =  binding.navView.getHeaderView(0);
        OnlineImageView       ivStore= headerview.findViewById(R.id.ivStore);
        TextView tvStoreName= headerview.findViewById(R.id.tvStoreName);

        SettingsManager settingsManager =SettingsManager.getInstance(this);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_admin);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        // The custom listener decides what every drawer item does; items are never routed through
        // the nav controller.
        binding.navView.setNavigationItemSelectedListener(navigationView_click);

        // Stored store JSON takes priority: its "fixName" becomes both the header name and the
        // toolbar title. If nothing is stored, the "rud" JSON is used instead, with its full name.
        String store = settingsManager.getStringValue("STORE_UPDATE");
        if(store!=null&&store.isEmpty()==false)
        {
            try {
                JSONObject json=new JSONObject(store);
                String name= Utils.getAttribute(json,"fixName");
                tvStoreName.setText(name);
                binding.appBarAdmin.toolbar.setTitle(name);
                String img= Utils.getAttribute(json,NameStrings.img1);
                // An empty image attribute leaves the header image unchanged; otherwise the value
                // is appended to a fixed base address.
                if(img.isEmpty()==false)
                    ivStore.setImageUrl("https://shop.example/"+img);
            } catch (JSONException e) {
            }
        }else {
            // A JSON parse error in either branch is caught, leaving header and title as they were
            // laid out.
            try {
                String json = settingsManager.getStringValue("rud");
                if(json!=null&& json.isEmpty()==false) {
                    JSONObject jsonObject = new JSONObject(json);
                    String name = Utils.getAttribute(jsonObject, NameStrings.full_name);
                    tvStoreName.setText(name);
                    binding.appBarAdmin.toolbar.setTitle(name);

                    String img = Utils.getAttribute(jsonObject, NameStrings.img1);
                    if (img.isEmpty() == false)
                        ivStore.setImageUrl("https://shop.example/" + img);
                }
            } catch (JSONException e) {
            }

        }
        // Without notification permission the request goes through the launcher, whose callback
        // fills the token only on RESULT_OK; with permission already granted, the token is filled
        // at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            Utils.askNotificationPermissionLauncher(this,someActivityResultLauncher);

        } else {
            Utils.fillNotifyToken(this);
        }

        AlarmScheduler.scheduleWeeklyAlarm(this);
        // Saved links longer than five characters are split on "-". For example, "orders-12" gives
        // ["orders","12"], clears the saved link and opens the admin orders screen; "blog-3" opens
        // the main screen but keeps the link; "catalogue" has no hyphen, so it opens MainHamkar.
        // Any other prefix before a hyphen does nothing.
        String redirect= Utils.getSharedPreferenceValue(this, "save_link");
        if(redirect!=null&&redirect.length()>5)
        {
            String[] items=   redirect.split("-");
            if(items.length>1)
            {
                if(items[0].compareTo("blog")==0) {
                    MainActivity.start(this);
                }
                else if(items[0].compareTo("orders")==0)
                {
                    Utils.setSharedPreferenceValue(this,"save_link","");
                    Intent intent =new Intent(this,AdminOrdersActivity.class);
                    startActivity(intent);
                }

            }
            else
            {
                MainHamkar.start(this);
            }

        }
    }

    /**
     * Registered as a field initializer so it happens before the activity is started, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Utils.fillNotifyToken(AdminActivity.this,true);
                    }
                }
            });

    /**
     * The drawer is closed first so it is not left open when this screen resumes.
     */
    private final NavigationView.OnNavigationItemSelectedListener navigationView_click = new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            binding.drawerLayout.closeDrawers();
            int id = item.getItemId();
            if (id == R.id.nav_profile_edit) {
                MoreInfoActivity.start(AdminActivity.this);


            }
            else if (id == R.id.nav_edit_products) {
                Intent intent =new Intent(AdminActivity.this, ProductsActivity.class);
                startActivity(intent);


            }
            else if (id == R.id.nav_edit_store) {
                Intent intent =new Intent(AdminActivity.this, EditMyStoreActivity.class);
                startActivity(intent);
            }
            else if (id ==R.id.nav_orders){

                Intent intent =new Intent(AdminActivity.this, AdminOrdersActivity.class);
                startActivity(intent);
            }
            else if (id ==R.id.nav_logout){
                // Logout and app restart run only when the user confirms the dialog.
                Utils.confirm(getString(R.string.are_you_sure_logout),getString(com.welrivo.R.string.app_name),new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.logout(AdminActivity.this);
                        IntentUtils.restartApp(AdminActivity.this);

                    }
                },AdminActivity.this);
            }
            else if (id ==R.id.nav_open_shop){
                // MainActivity is started first, and this screen finishes four seconds later from
                // the timer's thread.
                Intent intent =new Intent(AdminActivity.this, MainActivity.class);
                startActivity(intent);
                Timer timer= new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        finish();
                    }
                },4000);


            }
            else if (id ==R.id.nav_charge)


                ChargeActivity.start(AdminActivity.this);



            // Returning false means the tapped item is not shown as selected in the drawer.
            return false;
        }
    };



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items inflated shows an empty options menu.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled by the nav controller using the top-level destinations set in onCreate; if
        // it does not consume the event, the default up behaviour runs.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_admin);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }
}
