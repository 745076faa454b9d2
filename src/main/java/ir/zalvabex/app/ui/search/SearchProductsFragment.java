/*
 * Shows paged product search results in a RecyclerView, fed by a text box with delayed
 * autocomplete suggestions and three sort toggles of which at most one is active. Every path that
 * starts a new search (the keyboard search action, picking a suggestion, swipe refresh, a toggle
 * click, the location callback) sets page back to 1, clears the adapter, hides the nothing-found
 * panel and calls fetchSearchResults. fetchSearchResults builds its URL through getUrlSearch from
 * defaultSearch and the toggle tags. Scrolling to the last fully visible row sets isLoading and
 * asks for the next page, and the response or error handler clears it again. On a network error
 * the handler falls back to a copy saved by Utils.setCatch after an earlier success, keyed on the
 * URL with the API prefix removed.
 */
package ir.zalvabex.app.ui.search;

import android.content.res.ColorStateList;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.string.StringUtils;
import com.google.android.material.button.MaterialButton;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.photo.PhotoActivity;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.ui.home.CustomAdapter;
import ir.zalvabex.app.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchProductsFragment extends BaseFragment {

    protected RecyclerView recyclerView;
    protected SearchAdapter searchAdapter;

    protected RequestQueue requestQueue;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CoordinatorLayout main;

    protected AutoCompleteTextView mainSearchView;

    /**
     * Layout that createView inflates; the constructor sets it to R.layout.fragment_search.
     */
    protected int _resourceId;
    private View btnNearest, btnCheapest, btnStars, hvTools;
    /**
     * Static, so shared by every instance: written by _afterGeolocation and read by getUrlSearch
     * only when the nearest toggle is on.
     */
    private static double _lat, _lon;


    /*****************Timer part*******************/
    private Timer _typingTimer;

    private Button seLenz2;
    private Button seSound2;
    private Button clear_text2;
    private ProgressBar waiting2;

    /**
     * Sort state lives only in the view tags: a non-null tag marks the active order. Each handler
     * resets all three tints and clears the other two tags, so at most one tag is ever set.
     * Turning nearest on does not refresh here; the refresh comes from _afterGeolocation once a
     * position (or the stored fallback) is known. Turning it off refreshes at once, and its tint
     * was already reset above.
     */
    private final View.OnClickListener btnNearest_click = new View.OnClickListener(){
        public void onClick(View v) {
            btnCheapest.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holo_blue_dark)));
            btnNearest.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holo_blue_dark)));
            btnStars.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holo_blue_dark)));
            btnCheapest.setTag(null);
            btnStars.setTag(null);
            if (v.getTag() == null) {
                ((MaterialButton)v).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple_700)));
                ((MainActivity) getActivity()).startGetLocation(_afterGeolocation);
                v.setTag("x");
            } else {
                v.setTag(null);
                refreshPageData();
            }
        }
    };

    /**
     * Unlike nearest, needs no location, so it refreshes in both branches.
     */
    private final View.OnClickListener btnCheapest_click = new View.OnClickListener(){
        public void onClick(View v) {
            btnCheapest.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holo_blue_dark)));
            btnNearest.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holo_blue_dark)));
            btnStars.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holo_blue_dark)));
            btnNearest.setTag(null);
            btnStars.setTag(null);
            if (v.getTag() == null) {
                ((MaterialButton)v).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple_700)));
                v.setTag("x");
            }  else {
                ((MaterialButton)v).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holo_blue_dark)));
                v.setTag(null);
            }
            refreshPageData();
        }
    };

    /**
     * Same toggle logic as cheapest, for the star order.
     */
    private final View.OnClickListener btnStars_click = new View.OnClickListener(){
        public void onClick(View v) {
            btnCheapest.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holo_blue_dark)));
            btnNearest.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holo_blue_dark)));
            btnStars.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holo_blue_dark)));
            btnCheapest.setTag(null);
            btnNearest.setTag(null);
            if (v.getTag() == null) {
                ((MaterialButton)v).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple_700)));
                v.setTag("x");
            } else {
                ((MaterialButton)v).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holo_blue_dark)));
                v.setTag(null);
            }
            refreshPageData();
        }
    };

    // Variables for lazy loading
    private boolean isLoading = false; // Flag to track data loading
    /**
     * Last page requested. The scroll listener increments it before fetching, and the error
     * handler may roll it back by one.
     */
    private int page = 1; // Starting page for lazy loading

    /**
     * The initial query goes through StringUtils.getNormalString, then getOrgNumber. Queries
     * entered later through the editor or a suggestion are stored without this step.
     */
    public SearchProductsFragment(String defaultSearch) {
        this.defaultSearch = StringUtils.getOrgNumber(StringUtils.getNormalString(defaultSearch));
        _resourceId = R.layout.fragment_search;
    }

    /*============================================================================================================== Views loading*/
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(_resourceId, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        main = view.findViewById(R.id.main);
        recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        btnNearest = view.findViewById(R.id.btnNearest);
        // The sort toggles may be absent from the layout, so each is null-checked here and in
        // getUrlSearch. The search bar views below are used without checks.
        if (btnNearest != null) btnNearest.setOnClickListener(btnNearest_click);
        btnCheapest = view.findViewById(R.id.btnCheapest);
        hvTools = view.findViewById(R.id.hvTools);
        if (btnCheapest != null) btnCheapest.setOnClickListener(btnCheapest_click);
        btnStars = view.findViewById(R.id.btnStars);
        if (btnStars != null) btnStars.setOnClickListener(btnStars_click);

        seSound2 = view.findViewById(R.id.seSound2);
        seSound2.setOnClickListener(seSound_click);
        seLenz2 = view.findViewById(R.id.seLenz2);
        seLenz2.setOnClickListener(seLenz_click);
        mainSearchView = view.findViewById(R.id.seText2);
        clear_text2 = view.findViewById(R.id.clear_text2);
        waiting2 = view.findViewById(R.id.waiting2);
        clear_text2.setOnClickListener(clearText_click);

        /*****************Auto complete search***************************************************/
        mainSearchView.setText(defaultSearch);
        adapterAuto = new CustomAdapter(getActivity());
        mainSearchView.setAdapter(adapterAuto);
        // The text was set above before this watcher was attached, so the initial query does not
        // start an autocomplete request.
        mainSearchView.addTextChangedListener(textWatcher);
        mainSearchView.setOnEditorActionListener(seText_search_click);
        mainSearchView.setOnItemClickListener(seTextItem_click);

        view.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _MainPage.onBackPressed();
            }
        });

        // Starts empty; each page from fetchSearchResults is appended to it.
        searchAdapter = new SearchAdapter(new JSONArray(), getResources().getString(R.string.rial));
        recyclerView.setAdapter(searchAdapter);

        // Initialize Volley request queue
        requestQueue = Volley.newRequestQueue(getContext());

        // Fetch the first page of search results
        fetchSearchResults(page);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPageData();
            }
        });

        // Paging trigger: fires when the last adapter row is fully visible. It needs at least one
        // row, so an empty list never pages.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Check if the last item is visible and data is not already being loaded
                if (!isLoading && linearLayoutManager != null && searchAdapter.length() > 0 &&
                        linearLayoutManager.findLastCompletelyVisibleItemPosition() == searchAdapter.length() - 1) {
                    // Set before the request so further onScrolled calls during the same load do
                    // not ask for the page again. An empty later page leaves it set, so scrolling
                    // requests nothing more until a later non-empty response or an error clears
                    // it.
                    isLoading = true;
                    page++; // Increment the page for the next request

                    fetchSearchResults(page);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view makes its own queue: answers still on their way are dropped and its threads stop.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    /**
     * Used by swipe refresh, the toggles and the location callback. It searches the stored
     * defaultSearch, not the current box text, so typed but unsubmitted text is ignored.
     */
    private void refreshPageData() {
        page = 1;
        if (_llNothing != null) _llNothing.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        searchAdapter.clear();
        // Notified before the fetch so the old rows disappear while the first page loads.
        searchAdapter.notifyDataSetChanged();
        fetchSearchResults(page);
    }

    /**********************************autoComplete*************************************/
    private void fetchItemsAutoComplete(String cse) {
        // URL to fetch autocomplete items from
        String url = getUrlAutoComplete(cse);

        // Create a request to fetch items
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                response -> {
                    // Each answer replaces the suggestion list. The error listener is empty, so a
                    // failed request leaves the previous suggestions in place.
                    adapterAuto.clear();
                    adapterAuto.setItems(response);
                    adapterAuto.notifyDataSetChanged();
                },
                error -> {
                }
        );

        // Add the request to the request queue
        requestQueue.add(request);
    }

    /**
     * The query is normalized the same way as the constructor's initial query.
     */
    protected String getUrlAutoComplete(String cse) {
        return "https://carparts.example//ApiCarts/search/" + StringUtils.getOrgNumber(StringUtils.getNormalString(cse)) +
                "?public_stores=1";
    }

    /**
     * Builds the nothing-found panel on the first call and adds it to main, filling the parent
     * with an opaque background. Later calls only make it visible again. Padding is 20dp converted
     * to pixels.
     */
    protected void noThingsFound() {
        if (_llNothing != null) _llNothing.setVisibility(View.VISIBLE);
        else {

            int _20 = Convertor.dp2px(20, getActivity());
            _llNothing = new LinearLayout(getContext());
            _llNothing.setBackgroundColor(getActivity().getColor(com.welrivo.R.color.default_bg_color));
            _llNothing.setGravity(Gravity.CENTER);
            _llNothing.setPadding(_20, _20, _20, _20);

            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(R.string.nothing_found);
            text.setPadding(_20, _20, _20, _20);
            ConfigurationUtils.changeFont(text);
            _llNothing.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            main.addView(_llNothing,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            recyclerView.setVisibility(View.GONE);
        }

    }

    private CustomAdapter adapterAuto;


    private final View.OnClickListener seLenz_click = new View.OnClickListener(){
        public void onClick(View v) {
            MainActivity.getInstance().takeALenzPhotoForHome();
        }
    };
    private final View.OnClickListener seSound_click = new View.OnClickListener(){
        public void onClick(View v) {
            Utils.speech2text(getActivity());
        }
    };
    /**
     * The new query comes from the tapped row's view tag, not from the text box.
     */
    private final AdapterView.OnItemClickListener seTextItem_click = new AdapterView.OnItemClickListener(){
        public void onItemClick(AdapterView parent, View tappedView, int position, long id) {
            defaultSearch = tappedView.getTag().toString();
            page = 1;
            recyclerView.setVisibility(View.VISIBLE);

            searchAdapter.clear();
            searchAdapter.notifyDataSetChanged();
            if (_llNothing != null) _llNothing.setVisibility(View.GONE);
            fetchSearchResults(page);
        }
    };

    /**
     * Only IME_ACTION_SEARCH is handled. Returning false for other actions leaves them to the
     * default handling.
     */
    private final TextView.OnEditorActionListener seText_search_click = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                defaultSearch = v.getText().toString();
                mainSearchView.dismissDropDown();
                page = 1;

                searchAdapter.clear();
                if (_llNothing != null) _llNothing.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                searchAdapter.notifyDataSetChanged();
                fetchSearchResults(page);
                return true;
            }
            return false;
        }
    };

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Debounce: each edit cancels the pending timer and schedules a new one 1200 ms ahead,
            // so only a pause in typing sends a request. For example, edits at 0 ms and 500 ms
            // give one request at about 1700 ms.
            if (_typingTimer != null) _typingTimer.cancel();
            _typingTimer = new Timer();
            _typingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, not the UI thread. Cancelling here ends that
                    // thread after this single task. s.toString() is read when the task runs, so
                    // it reflects the text at that moment.
                    _typingTimer.cancel();
                    _typingTimer.purge();
                    //search in autocomplete
                    fetchItemsAutoComplete(s.toString());
                }
            }, 1200/* delay in ms */);

        }
    };

    private final View.OnClickListener clearText_click = new View.OnClickListener(){
        public void onClick(View v) {
            // Clearing the text fires textWatcher, so an autocomplete request with an empty query
            // follows 1200 ms later.
            mainSearchView.setText("");
        }
    };
    /*================================================================================== loading of views =======================================================================*/
    @Override
    protected void loadViews(View view) {
        // Scales the fonts inside llButtons to 80% of fontSize.
        ConfigurationUtils.initFontSize((ViewGroup) view.findViewById(R.id.llButtons), (float)(fontSize * 0.8));
    }

    private String defaultSearch;

    private LinearLayout _llNothing;
    /**
     * The page parameter shadows the field. The error handler compares the two to tell whether a
     * newer request has changed the field since this one was sent.
     */
    private void fetchSearchResults(int page) {

        final String url = getUrlSearch(page);
        Utils.l(url);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (response.length() > 0) {
                            searchAdapter.addItems(response);
                            isLoading = false; // Reset the loading flag
                            swipeRefreshLayout.setRefreshing(false);
                            Utils.setCatch(url.replace("https://carparts.example/admin/api/", ""), response.toString(), getActivity());
                        } else {
                            // An empty page 1 shows the nothing-found panel. An empty later page
                            // only marks the end of results.
                            if (page <= 1) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        noThingsFound();
                                    }
                                });
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The internet error message is shown even when a cached copy is found and
                // displayed.
                error.printStackTrace();
                String result = Utils.getCatch(url.replace("https://carparts.example/admin/api/", ""), getActivity());
                Utils.showMessage(getString(R.string.internet_error), getActivity());
                if(result != null && !result.isEmpty()) {
                    try {
                        JSONArray json = new JSONArray(result);
                        searchAdapter.addItems(json);
                        isLoading = false; // Reset the loading flag
                        swipeRefreshLayout.setRefreshing(false);

                    } catch (JSONException e) {
                        // Rolls the page back only if no newer request changed the field. For
                        // example, a failed page 3 with the field still 3 sets it to 2, so the
                        // next scroll retries page 3.
                        if (page > 1 && SearchProductsFragment.this.page == page) SearchProductsFragment.this.page = page - 1;
                        if (page <= 1) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    noThingsFound();
                                }
                            });
                        }
                    }
                } else {
                    if (page > 1 && SearchProductsFragment.this.page == page) SearchProductsFragment.this.page = page - 1;
                    if (page <= 1) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                noThingsFound();
                            }
                        });
                    }
                }
                // Reached on every error branch, so a failure never blocks paging or leaves the
                // refresh spinner running.
                isLoading = false; // Reset the loading flag
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        requestQueue.add(request);
    }

    /**
     * Also makes the hvTools bar visible, posted to the UI thread. The order checks run cheapest,
     * then nearest, then stars. For example, page 2, query "brake pads" and nearest on give
     * "...search?page=2&q=brake%20pads&order=near&lat=<_lat>&lon=<_lon>".
     */
    protected String getUrlSearch(int page) {
        if (hvTools != null) getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hvTools.setVisibility(View.VISIBLE);
            }
        });
        // defaultSearch is percent-encoded before it is appended.
        StringBuilder url = new StringBuilder("https://carparts.example/admin/api/Mobile/search"
                + "?page=" + page + "&q=" + android.net.Uri.encode(defaultSearch) );
        if (btnCheapest != null && btnCheapest.getTag() != null) url.append("&order=price");
        else
            if (btnNearest != null && btnNearest.getTag() != null) {
                url.append("&order=near");
                url.append("&lat=" + _lat);
                url.append("&lon=" + _lon);
            } else if (btnStars != null && btnStars.getTag() != null) {
                url.append("&order=star");
            }

        return url.toString();
    }

    /**
     * Receives the result of startGetLocation from the nearest toggle. It stores the coordinates
     * in the static fields before refreshing, so getUrlSearch sees them.
     */
    private final PhotoActivity.AfterGeoLocation _afterGeolocation = new PhotoActivity.AfterGeoLocation() {
        @Override
        public void setPosition(double lat, double lon) {
            _lat = lat;
            _lon = lon;
            refreshPageData();
        }

        @Override
        public void onFail() {
            // Falls back to the "latitude" and "longitude" settings. Double.parseDouble throws if
            // either is null or not numeric, so these settings must hold numbers.
            double lat, lon;
            lat = Double.parseDouble(SettingsManager.getInstance(getContext()).getStringValue("latitude"));
            lon = Double.parseDouble(SettingsManager.getInstance(getContext()).getStringValue("longitude"));
            _lat = lat;
            _lon = lon;
            refreshPageData();
        }
    };



}
