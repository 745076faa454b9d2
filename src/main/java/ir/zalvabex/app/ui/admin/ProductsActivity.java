/*
 * Shows an admin list of products fetched page by page as JSON and filtered by a search query.
 * Pressing the search button or the keyboard's search action, or picking a suggestion, stores the
 * query in defaultSearch, resets to page 1, clears ProductsAdapter and requests the first page.
 * Scrolling to the last fully visible row requests the next page, and isLoading keeps one request
 * in flight at a time. Each response is parsed as a JSON array and appended to the adapter on the
 * UI thread. An empty first page or a null or empty response shows a "nothing found" layer, which
 * is built once and reused.
 */
package ir.zalvabex.app.ui.admin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.welrivo.network.RequestSender;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.string.StringUtils;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.ui.home.CustomAdapter;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductsActivity extends AppCompatActivity {

    private final View.OnClickListener clearText_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mainSearchView.setText("");
        }
    };

    private final View.OnClickListener seLenz_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MainActivity.getInstance().takeALenzPhotoForHome();
        }
    };

    private final View.OnClickListener seSound_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Utils.speech2text(ProductsActivity.this);
        }
    };

    /**
     * Passes the clicked view's tag as the "id" extra, so the add button needs a tag set; without
     * one, toString throws a NullPointerException.
     */
    private final View.OnClickListener btnAddProduct_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(ProductsActivity.this, ProductsAddActivity.class);
            i.putExtra("id", v.getTag().toString());
            startActivity(i);
        }
    };

    /**
     * Uses the box text exactly as typed as the new query, then restarts from page 1.
     */
    private final View.OnClickListener btnSearch_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            defaultSearch = mainSearchView.getText().toString();
            reloadSearch();
        }
    };

    /**
     * A picked suggestion supplies its query from the row's tag rather than from the box text. The
     * steps below repeat reloadSearch's reset, except for dismissing the dropdown.
     */
    private final AdapterView.OnItemClickListener seTextItem_click = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView adapterView, View view, int i, long l) {
            defaultSearch = view.getTag().toString();
            page = 1;
            recyclerView.setVisibility(View.VISIBLE);
            searchAdapter.clear();
            searchAdapter.notifyDataSetChanged();
            if (_llNothing != null) {
                _llNothing.setVisibility(View.GONE);
            }
            fetchSearchResults(page);
        }
    };

    /**
     * Only the IME search action starts a search. Returning true consumes it, while other actions
     * return false so the view handles them as usual.
     */
    private final TextView.OnEditorActionListener seText_search_click = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                defaultSearch = textView.getText().toString();
                reloadSearch();
                return true;
            }
            return false;
        }
    };

    private final TextWatcher tv = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private CoordinatorLayout main;
    protected RecyclerView recyclerView;
    protected AutoCompleteTextView mainSearchView;
    private CustomAdapter adapterAuto;
    private Button clear_text2;
    /**
     * The query sent as the q parameter. While it is null, getUrlSearch sends an empty q.
     */
    private String defaultSearch;
    private Timer _typingTimer;
    private ProgressBar waiting2;

    protected ProductsAdapter searchAdapter;
    /**
     * Set by the scroll listener before requesting the next page and cleared only when a response
     * holds at least one item, so scrolling cannot start overlapping page requests.
     */
    private boolean isLoading = false;
    /**
     * The 1-based number of the most recently requested page.
     */
    private int page = 1;
    /**
     * Created on the first empty result, then only shown or hidden.
     */
    private LinearLayout _llNothing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_products);
        main = findViewById(R.id.main);
        recyclerView = main.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        main.findViewById(R.id.btnSearch).setOnClickListener(btnSearch_click);
        mainSearchView = main.findViewById(R.id.seText2);
        waiting2 = main.findViewById(R.id.waiting2);
        mainSearchView.setText(defaultSearch);
        adapterAuto = new CustomAdapter(this);
        mainSearchView.setAdapter(adapterAuto);
        mainSearchView.addTextChangedListener(tv);

        mainSearchView.setOnEditorActionListener(seText_search_click);
        mainSearchView.setOnItemClickListener(seTextItem_click);


        main.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter starts with an empty array, and the rial string is appended after each
        // price.
        searchAdapter = new ProductsAdapter(new JSONArray(),getResources().getString(R.string.rial), this);
        recyclerView.setAdapter(searchAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    // With 20 loaded items, the next page is requested only when position 19 is
                    // completely visible. The length() > 0 check matters because an empty list
                    // reports -1 (NO_POSITION), which would equal 0 - 1.
                    if (layoutManager != null && searchAdapter.length() > 0 && layoutManager.findLastCompletelyVisibleItemPosition() == searchAdapter.length() - 1) {
                        isLoading = true;
                        page++;
                        fetchSearchResults(page);
                    }
                }
            }
        });
        findViewById(R.id.btnAddProduct).setOnClickListener(btnAddProduct_click);
    }

    /**
     * Clears the adapter and hides the empty layer before fetching, so page 1 of the new query
     * replaces the old rows instead of being appended to them.
     */
    private void reloadSearch() {
        mainSearchView.dismissDropDown();
        page = 1;
        searchAdapter.clear();
        if (_llNothing != null) {
            _llNothing.setVisibility(View.GONE);
        }
        recyclerView.setVisibility(View.VISIBLE);
        searchAdapter.notifyDataSetChanged();
        fetchSearchResults(page);
    }

    private void fetchItemsAutoComplete(String text) {
        String url = getUrlAutoComplete(text);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                adapterAuto.clear();
                adapterAuto.setItems(response);
                adapterAuto.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    protected String getUrlAutoComplete(String text) {
        return "https://app.example//ApiCarts/search/" + Uri.encode(StringUtils.getOrgNumber(StringUtils.getNormalString(text))) + "?public_stores=1";
    }

    /**
     * The first call adds a full-size centered message layer on top of main and hides the list.
     * Later calls only make the existing layer visible again.
     */
    private void noThingsFound() {
        if (_llNothing != null) {
            _llNothing.setVisibility(View.VISIBLE);
        } else {
            _llNothing = new LinearLayout(this);
            _llNothing.setBackgroundColor(getColor(com.welrivo.R.color.default_bg_color));
            _llNothing.setGravity(Gravity.CENTER);
            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setText(R.string.nothing_found);
            ConfigurationUtils.changeFont(tv);
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: the text wraps inside a layer that
            // fills main.
            _llNothing.addView(tv, new LinearLayout.LayoutParams(-2, -2));
            main.addView(_llNothing, new ViewGroup.LayoutParams(-1, -1));
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The page parameter shadows the field and fixes which page this callback handles. The
     * callback dismisses the wait dialog and adds parsed items on the UI thread. Malformed JSON is
     * ignored.
     */
    private void fetchSearchResults(int page) {

        String url = getUrlSearch(page);
        Utils.l(url);
        WebRequest request = new WebRequest(url, Request.Method.GET, this, new WebRequest.ResponseListener() {
            @Override
            public void gotResponse(RequestSender sender, String response) {
                sender.dismissWaitDialog();
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONArray items = new JSONArray(response);
                        // An empty array on page 2 or later leaves isLoading true, so scrolling
                        // makes no further page requests until reloadSearch runs.
                        if (items.length() > 0) {
                            runOnUiThread(() -> searchAdapter.addItems(items));
                            isLoading = false;
                        } else {
                            if (page <= 1) {
                                runOnUiThread(() -> noThingsFound());
                            }
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            noThingsFound();
                        }
                    });
                    Utils.showMessage(getString(R.string.internet_error), ProductsActivity.this);
                }
            }
        });
        // The blocking wait dialog appears only for a first-page load, so requests made while
        // scrolling do not interrupt the list.
        if (page <= 1) request.showWaitDialog();
        request.start();
    }

    /**
     * With page 2 and query "a b", the URL ends with "&page=2&q=a%20b". Uri.encode escapes the
     * query, and results are sorted by State ascending, then id descending.
     */
    protected String getUrlSearch(int page) {
        return "https://app.example/admin/api/StProducts/itemsJson" + "?order=State_ASC,id_DESC&page=" + page + "&q=" + (defaultSearch == null ? "" : Uri.encode(defaultSearch));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.l("onResume ... .");
        // onResume also runs right after onCreate, so this call does the initial load as well as a
        // full refetch each time the screen returns.
        runOnUiThread(()->reloadSearch());
    }
}
