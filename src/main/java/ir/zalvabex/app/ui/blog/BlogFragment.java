/*
 * Shows one blog post's page in a WebView and keeps a copy of it for use when loading fails.
 * createView loads the post's detail URL. When that page finishes, MyWebViewClient reveals it and,
 * if no copy is stored under "BLOG" plus the id, fetches the same URL again and saves the body
 * with SettingsManager. When loading fails, the stored copy is shown instead. The comments button
 * opens BlogCommentFragment for the same id, and loadViews opens it at once when a saved link
 * starts with "blog".
 */
package ir.zalvabex.app.ui.blog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.database.SettingsManager;

import ir.zalvabex.app.databinding.FragmentBlogBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Vector;

public class BlogFragment extends BaseFragment {

    private FragmentBlogBinding binding;

    private final View.OnClickListener btnBack_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getActivity().onBackPressed();
        }
    };
    private final View.OnClickListener btnComments_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the comments list for this same post.
            _MainPage.addFragment(new BlogCommentFragment(_blogId), "");
        }
    };

    private final int _blogId;

    public BlogFragment(int blogId) {
        super();
        _blogId = blogId;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBlogBinding.inflate(inflater, container, false);
        final RelativeLayout root = binding.getRoot();

        // The spinner stays visible until onPageFinished or one of the error callbacks hides it.
        binding.loading.setVisibility(View.VISIBLE);

        //show blog on html code
        binding.wvDetail.setWebViewClient(new MyWebViewClient());
        binding.wvDetail.loadUrl("https://app.example/admin/api/Mobile/newsDetail/" + _blogId);

        binding.btnBack.setOnClickListener(btnBack_click);
        binding.btnComments.setOnClickListener(btnComments_click);
        return root;
    }

    @Override
    protected void loadViews(View view) {
        String lastLink = Utils.getSharedPreferenceValue(getActivity(), "save_link");
        // Example: "blog-12" is longer than 5 characters and its first part is "blog", so the
        // comments open right away and the link is cleared so this happens only once. Only the
        // first part is checked; the comments opened are for this fragment's _blogId.
        if (lastLink != null && lastLink.length() > 5) {
            String[] arr = lastLink.split("-");
            if (arr[0].compareTo("blog") == 0) {
                btnComments_click.onClick(binding.btnComments);
                Utils.setSharedPreferenceValue(_MainPage, "save_link", "");
            }
        }



    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            // Example: "tel:123" has no host, so it goes to another app through ACTION_VIEW, as
            // does any URL ending in .apk; links that have a host, and file: URLs, load in the
            // WebView.
            if (url.endsWith(".apk") || (!url.startsWith("file:") && uri.getHost() == null)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            } else {
                return false; // Открываем внутри webview
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            Utils.l("error onReceivedHttpError from cache ..");
            binding.loading.setVisibility(View.GONE);
            // Same key that onPageFinished writes, so the copy belongs to this post only.
            String readCache = SettingsManager.getInstance(_MainPage).getStringValue("BLOG" + _blogId);
            if (readCache != null && !readCache.isEmpty()) {
                _MainPage.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removing this client before loading the copy means that load no longer
                        // reaches these callbacks, so it can't trigger the fallback again or start
                        // another fetch.
                        binding.wvDetail.setWebViewClient(null);
                        binding.wvDetail.loadDataWithBaseURL("file:///android_asset/", readCache, "text/html", "UTF-8", null);
                    }
                });

            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Same fallback for errors below the HTTP level; without a stored copy, only the
            // spinner is hidden.
            binding.loading.setVisibility(View.GONE);
            String readCache = SettingsManager.getInstance(_MainPage).getStringValue("BLOG" + _blogId);
            if (readCache != null && !readCache.isEmpty()) {
                Utils.l("error load from cache ..");

                _MainPage.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.wvDetail.setWebViewClient(null);
                        binding.wvDetail.loadDataWithBaseURL("file:///android_asset/", readCache, "text/html", "UTF-8", null);

                    }
                });
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            binding.wvDetail.setVisibility(View.VISIBLE);
            binding.loading.setVisibility(View.GONE);

            String catchFile = SettingsManager.getInstance(_MainPage).getStringValue("BLOG" + _blogId);
            // The fetch runs only while no copy exists, so each post's copy is written once and
            // this code never refreshes it; an empty body is not stored.
            if (catchFile == null || catchFile.isEmpty()) {
                Utils.l("catch is empty..!!!");
                WebRequest request = new WebRequest("https://app.example/admin/api/Mobile/newsDetail/" + _blogId, 0, _MainPage, new WebRequest.ResponseListener() {
                    @Override
                    public void gotResponse(RequestSender requestSender, String response) {
                        if (response != null && response.length() > 0) {
                            SettingsManager.getInstance(_MainPage).saveString("BLOG" + _blogId, response);
                        }
                    }
                }, new Vector<WebRequestParam>());
                request.start();
            }
        }

    }

}
