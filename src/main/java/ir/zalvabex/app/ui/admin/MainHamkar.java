/*
 * Hosts the site inside a WebView. onCreate turns on JavaScript, wires retry and voice search, and
 * loads either a pending address from shared preferences or the default address from settings.
 * Voice search comes back through onActivityResult, which loads the default page with the spoken
 * text as a query.
 */
package ir.zalvabex.app.ui.admin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.welrivo.utils.database.SettingsManager;

import ir.zalvabex.app.databinding.ActivityHamkarBinding;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import java.util.ArrayList;

/**
 * Main screen of the simple version: the site in a web view, with retry and voice search.
 */
public class MainHamkar extends AppCompatActivity {
    private ActivityHamkarBinding binding;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainHamkar.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHamkarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.activityMainWebview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser app.
        binding.activityMainWebview.setWebViewClient(new WebViewClient());
        // Retry reloads whatever page is current, not the default one.
        binding.btnRetry.setOnClickListener(v -> binding.activityMainWebview.reload());
        binding.btnVoiceSearch.setOnClickListener(v -> Utils.speech2text(this));

        // A full address left in save_link (a reminder, or AdminActivity) is shown once instead of
        // the default page; kind-id links belong to the other screens.
        String url = Utils.getSharedPreferenceValue(this, Utils.SAVE_LINK);
        if (URLUtil.isNetworkUrl(url))
            Utils.setSharedPreferenceValue(this, Utils.SAVE_LINK, "");
        else
            url = getDefaultUrl();
        binding.activityMainWebview.loadUrl(url);
    }

    /**
     * Read on each call, so a change in settings applies to the next load and the next voice
     * search.
     */
    private String getDefaultUrl() {
        return SettingsManager.getInstance(this).getStringValue(NameStrings.DEFAULT_URL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // speech recognition result
        if (requestCode == 20281 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first, best-ranked result is used; Uri.encode escapes it, so "oil filter"
            // is sent as ?q=oil%20filter after the default address.
            binding.activityMainWebview.loadUrl(getDefaultUrl() + "?q=" + Uri.encode(result.get(0)));
        }
    }
}
