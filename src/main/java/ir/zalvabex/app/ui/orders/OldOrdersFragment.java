/*
 * Lists orders matching a search query, backed by OldOrdersAdapter. A search button press, the
 * keyboard search action or picking an autocomplete suggestion each reset to page 1, clear the
 * adapter and call fetchSearchResults, which requests JSON from the URL that getUrlSearch builds.
 * The response callback appends a non-empty array to the adapter and drops unparseable content
 * silently. It shows a lazily built "nothing found" overlay for an empty first page or an empty
 * response. All views are bound in createView, which also runs the first fetch, so loadViews does
 * nothing. page, defaultSearch and the overlay are state shared between these paths.
 */
package ir.zalvabex.app.ui.orders;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivo.R;
import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.utils.config.ConfigurationUtils;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.databinding.FragmentOldOrdersBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.ui.admin.ProductsAddActivity;
import ir.zalvabex.app.ui.home.CustomAdapter;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

public class OldOrdersFragment extends BaseFragment {

    protected AutoCompleteTextView mainSearchView;
    private CustomAdapter adapterAuto;
    private ProgressBar waiting2;
    private Button clear_text2;
    private String defaultSearch;
    private CoordinatorLayout main;
    private Timer _typingTimer;
    private LinearLayout _llNothing;
    /**
     * Assigned in createView; it holds the fragment whose view was created most recently.
     */
    public static OldOrdersFragment _instance;

    /**
     * Keeps the defaults: the back button navigates back, and rows open in customer mode.
     */
    public OldOrdersFragment(BaseFragmentActivity activity) {
        _MainPage = activity;
    }

    private boolean _asCustomer = true;
    private boolean _finishOnBack = false;

    /**
     * finishOnBack makes the back button finish the whole activity; as_customer is passed on to
     * the adapter.
     */
    public OldOrdersFragment(BaseFragmentActivity activity, boolean finishOnBack, boolean as_customer) {
        _finishOnBack = finishOnBack;
        _MainPage = activity;
        _asCustomer = as_customer;
    }

    private FragmentOldOrdersBinding binding;

    /**
     * Requires createView to have run, since it uses the search view, adapter and list. Clearing
     * and notifying before the fetch makes the new first page replace the old rows instead of
     * being appended to them.
     */
    public void reloadSearch() {
        mainSearchView.dismissDropDown();
        page = 1;
        searchAdapter.clear();
        if (_llNothing != null)
            _llNothing.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        searchAdapter.notifyDataSetChanged();
        fetchSearchResults(page);
    }

    private final View.OnClickListener clearText_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing the text does not refetch; a new search needs one of the search triggers.
            mainSearchView.setText("");
        }
    };

    private final View.OnClickListener seLenz_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MainActivity.getInstance().takeALenzPhotoForHome();
        }
    };


    private final View.OnClickListener seSound_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Utils.speech2text(_MainPage);
        }
    };

    private final View.OnClickListener btnAddProduct_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent newIntent = new Intent(_MainPage, ProductsAddActivity.class);
            // The clicked view must carry a tag, which is forwarded as the "id" extra.
            newIntent.putExtra("id", v.getTag().toString());
            startActivity(newIntent);
        }
    };

    protected RecyclerView recyclerView;
    protected OldOrdersAdapter searchAdapter;

    private final View.OnClickListener btnSearch_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Remembered so createView can put the query back into the box if the view is rebuilt.
            defaultSearch = mainSearchView.getText().toString();
            reloadSearch();
        }
    };

    private final AdapterView.OnItemClickListener seTextItem_click = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // The suggestion's tag becomes defaultSearch, but the request itself still reads the
            // search box text in getUrlSearch.
            defaultSearch = view.getTag().toString();

            // Repeats the reset from reloadSearch, without dismissing the dropdown.
            page = 1;
            recyclerView.setVisibility(View.VISIBLE);
            searchAdapter.clear();
            searchAdapter.notifyDataSetChanged();
            if (_llNothing != null)
                _llNothing.setVisibility(View.GONE);
            fetchSearchResults(page);
        }
    };

    private final TextView.OnEditorActionListener seText_search_click = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is consumed; returning false lets other actions
            // keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                defaultSearch = v.getText().toString();
                reloadSearch();
                return true;
            }
            return false;
        }
    };

    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void loadViews(View mainView) {
    }

    @Override
    public View createView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOldOrdersBinding.inflate(inflater, container, false);
        main = (CoordinatorLayout) binding.getRoot();
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(_MainPage));
        binding.btnSearch.setOnClickListener(btnSearch_click);
        mainSearchView = binding.seText2;
        // Restores the last searched text; on first creation defaultSearch is still null.
        mainSearchView.setText(defaultSearch);
        adapterAuto = new CustomAdapter(_MainPage);
        mainSearchView.setAdapter(adapterAuto);
        mainSearchView.addTextChangedListener(searchTextWatcher);
        mainSearchView.setOnEditorActionListener(seText_search_click);
        mainSearchView.setOnItemClickListener(seTextItem_click);

        binding.btnBack.setOnClickListener(v->{
            if(_finishOnBack)
                _MainPage.finish();
            else
                _MainPage.onBackPressed();
        });

        // Starts from an empty array, which the first fetch fills.
        searchAdapter = new OldOrdersAdapter(new JSONArray(), getResources().getString(ir.zalvabex.app.R.string.rial), _MainPage, _asCustomer);
        recyclerView.setAdapter(searchAdapter);
        // page is 1 here, so this request shows the wait dialog.
        fetchSearchResults(page);
        _instance = this;
        Utils.setSharedPreferenceValue(_MainPage, "save_link", "");
        return (binding.getRoot());
    }

    private boolean isLoading = false;
    private int page = 1;

    /**
     * The first call builds the overlay, adds it to the root filling it (-1 is MATCH_PARENT) and
     * hides the list. Later calls only make the overlay visible again, and reloadSearch hides it
     * and shows the list.
     */
    private void noThingsFound() {
        if (_llNothing != null)
            _llNothing.setVisibility(View.VISIBLE);
        else {
            _llNothing = new LinearLayout(_MainPage);
            _llNothing.setBackgroundColor(_MainPage.getColor(R.color.default_bg_color));
            _llNothing.setGravity(Gravity.CENTER);
            TextView lbl = new TextView(_MainPage);
            lbl.setGravity(Gravity.CENTER);
            lbl.setText(ir.zalvabex.app.R.string.nothing_found);
            ConfigurationUtils.changeFont(lbl);
            _llNothing.addView(lbl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            main.addView(_llNothing, new ViewGroup.LayoutParams(-1, -1));
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void fetchSearchResults(int _page) {
        int pageNumber = _page;
        String request_url = getUrlSearch(pageNumber);
        Utils.l(request_url);
        WebRequest request = new WebRequest(request_url, 0, _MainPage, (sender, content) -> {
            sender.dismissWaitDialog();
            // Null or empty content is treated as a network failure: the overlay is shown and an
            // error message is displayed.
            if (content == null || content.isEmpty()) {
                // UI changes go through runOnUiThread so they run on the main thread, whichever
                // thread delivers the callback.
                _MainPage.runOnUiThread(() -> noThingsFound());
                Utils.showMessage(getString(ir.zalvabex.app.R.string.internet_error), _MainPage);
                return;
            }
            try {
                JSONArray array = new JSONArray(content);
                // A non-empty page is appended. An empty page counts as "nothing found" only when
                // it is the first, so an empty later page leaves the existing rows in place.
                if (array.length() > 0) {
                    _MainPage.runOnUiThread(() -> searchAdapter.addItems(array));
                    isLoading = false;
                } else if (pageNumber <= 1) {
                    _MainPage.runOnUiThread(() -> noThingsFound());
                }
            } catch (JSONException e) {
                // Unparseable content ends the callback without any message or overlay.
                return;
            }
        });
        // The wait dialog appears only for the first page.
        if (_page <= 1) request.showWaitDialog();
        request.start();

    }

    protected String getUrlSearch(int pageNumber) {
        // The query is the current box text, URI-encoded, so "a b" is sent as a%20b.
        return "https://shop.example/admin/api/StOrders/itemsJson?q=" + Uri.encode(binding.seText2.getText().toString());
    }
}
