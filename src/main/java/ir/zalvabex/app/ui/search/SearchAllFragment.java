/*
 * Shows paged results for a search term in a RecyclerView and fetches each page as a JSON array
 * through Volley. Each answer is appended to the list and cached under its URL, and a failed
 * request falls back to that cache. When the first page yields nothing, a nothing-found panel
 * covers the list. A new term can come from the constructor, the search box's editor action or an
 * autocomplete pick, and each of these, like a swipe refresh, resets the page to 1, empties the
 * adapter and fetches again. Scrolling to the last row fetches the next page while no request is
 * pending. The nested SearchAllAdapter shows each result's title and type label and opens a
 * product or blog screen on click.
 */
package ir.zalvabex.app.ui.search;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.welrivo.utils.string.StringUtils;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.ui.blog.BlogFragment;
import ir.zalvabex.app.ui.detail.DetailFragment;
import ir.zalvabex.app.ui.home.CustomAdapter;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAllFragment extends BaseFragment {


    private LinearLayout _llNothing;
    /**
     * Set when a page request starts and cleared when it answers or fails; the scroll listener
     * asks for another page only while it is false.
     */
    private boolean isLoading = false;
    protected RequestQueue requestQueue;
    protected SearchAllAdapter searchAdapter;
    protected RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Number of the last requested result page; a new search or a refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Term that getUrlSearch encodes into the request URL; replaced by the editor action or an
     * autocomplete pick.
     */
    private String defaultSearch;
    private CoordinatorLayout main;
    private Timer _typingTimer;
    private CustomAdapter adapterAuto;
    protected AutoCompleteTextView mainSearchView;
    /**
     * Layout that createView inflates; the constructor sets it to fragment_search.
     */
    protected int _resourceId;
    private Button seSound2, seLenz2, clear_text2;
    private ProgressBar waiting2;

    /**
     * The constructor passes the term through getNormalString and then getOrgNumber; terms typed
     * later into the search box are stored as they come.
     */
    public SearchAllFragment(String defaultSearch) {
        super();
        defaultSearch= StringUtils.getNormalString(defaultSearch);
        defaultSearch = StringUtils.getOrgNumber(defaultSearch);
        this.defaultSearch = defaultSearch;
        _resourceId= R.layout.fragment_search;
    }

    @Override
    protected void loadViews(View view) {
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(_resourceId, container, false);

        swipeRefreshLayout= view.findViewById(R.id.swipeRefreshLayout);
       main = view.findViewById(R.id.main);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        seSound2 = view.findViewById(R.id.seSound2);
        seSound2.setOnClickListener(seSound_click);

        seLenz2 = view.findViewById(R.id.seLenz2);
        seLenz2.setOnClickListener(seLenz_click);

        mainSearchView = view.findViewById(R.id.seText2);
        clear_text2 = view.findViewById(R.id.clear_text2);
        waiting2=view.findViewById(R.id.waiting2);
        clear_text2.setOnClickListener(clearText_click);

        mainSearchView.setText(defaultSearch);
        mainSearchView.setOnEditorActionListener(seText_search_click);
        mainSearchView.setOnItemClickListener(seTextItem_click);

        view.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _MainPage.onBackPressed();
            }
        });

        // The adapter starts empty, and page 1 is requested as soon as the view and queue exist.
        searchAdapter = new SearchAllAdapter(new JSONArray(), getResources().getString(R.string.rial));
        recyclerView.setAdapter(searchAdapter);

        requestQueue = Volley.newRequestQueue(getContext());

        fetchSearchResults(page);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1, hides the nothing-found panel and empties the list before
                // fetching, so old rows are not left above the new ones.
                page = 1;
                if (_llNothing != null) {
                    _llNothing.setVisibility(View.GONE);
                }
                recyclerView.setVisibility(View.VISIBLE);

                searchAdapter.clear();
                searchAdapter.notifyDataSetChanged();
                fetchSearchResults(page);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // With 20 rows loaded, a fully visible position of 19 equals length minus 1, so
                // page goes from 1 to 2 and is fetched; isLoading blocks repeats until that
                // request ends.
                if (!isLoading) {
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == searchAdapter.length() - 1) {
                        // End has been reached, load more
                        isLoading = true;
                        page++;
                        fetchSearchResults(page);
                    }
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

    private void fetchItemsAutoComplete(String query) {
        var url = getUrlAutoComplete(query);
        JsonArrayRequest request = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                response -> {

                    // Suggestions are replaced, not appended; a failed request is ignored, and the
                    // previous suggestions stay.
                    adapterAuto.clear();
                    adapterAuto.setItems(response);
                    adapterAuto.notifyDataSetChanged();
                },
                error->{});

        requestQueue.add(request);
    }
    protected String getUrlAutoComplete(String query) {
      return  "https://shop.example//ApiCarts/search/" + Uri.encode(StringUtils.getOrgNumber(StringUtils.getNormalString(query))) + "?public_stores=1";
    }

    /**
     * Builds the panel once and adds it over the list in main; later calls only show it again.
     * Every path that starts a new search hides it and shows the list again.
     */
    protected void noThingsFound() {
        if (_llNothing != null) {
            _llNothing.setVisibility(View.VISIBLE);
            return;
        }
        // 20 dp converted to pixels, used as padding for both the panel and its label.
        var ValFrom20 = Convertor.dp2px(20,getActivity());
        _llNothing = new LinearLayout(getContext());
        _llNothing.setBackgroundColor(getActivity().getColor(com.welrivo.R.color.default_bg_color));
        _llNothing.setGravity(Gravity.CENTER);
        _llNothing.setPadding(ValFrom20, ValFrom20, ValFrom20, ValFrom20);


        TextView _lblErr = new TextView(getContext());


        _lblErr.setGravity(Gravity.CENTER);
        _lblErr.setText(R.string.nothing_found);
        _lblErr.setPadding(ValFrom20, ValFrom20, ValFrom20, ValFrom20);

        ConfigurationUtils.changeFont(_lblErr);
        _llNothing.addView(_lblErr, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        main.addView(_llNothing, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        recyclerView.setVisibility(View.GONE);

    }

    private void fetchSearchResults(int page) {
        String url = getUrlSearch(page);
        // For page 1 every pending request tagged with this fragment is cancelled, so an answer
        // for an earlier search cannot append to the new list; later pages leave pending requests
        // running.
        if (page <= 1) requestQueue.cancelAll(this);
        isLoading = true;



        Utils.l(url);

        JsonArrayRequest request = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        if (response.length() > 0) {


                                searchAdapter.addItems(response);

                                isLoading = false;
                                swipeRefreshLayout.setRefreshing(false);

                                // The cache key is the URL without the API prefix, e.g.
                                // Mobile/searchAll/abc?page=2, and the error path reads the same
                                // key back.
                                Utils.setCatch(url.replace("https://shop.example/admin/api/", ""), response.toString(), getActivity());

                        } else {
                            // An empty first page shows the panel; an empty later page adds
                            // nothing.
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();

                        // fall back to the cached result of this request
                        String ret = Utils.getCatch(url.replace("https://shop.example/admin/api/", ""), getActivity());

                        // The network error message is shown even when a cached copy is found and
                        // displayed.
                        Utils.showMessage(getString(R.string.internet_error), getActivity());
                        if (ret != null && ret.length() > 0) {
                            try {

                                // A cached page is appended like a fresh one; unparsable cached
                                // text on page 1 is handled like a missing cache.
                                JSONArray response = new JSONArray(ret);


                                searchAdapter.addItems(response);

                                isLoading = false;
                                swipeRefreshLayout.setRefreshing(false);

                            } catch (JSONException e) {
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
                            if (page <= 1) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        noThingsFound();
                                    }
                                });


                            }
                        }

                        // Reset on every error path, including those that found no cache, so
                        // scrolling can trigger a fetch again.
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

        request.setTag(this);
        requestQueue.add(request);
    }

    protected String getUrlSearch(int page) {
        // The term is URL-encoded and the page number is sent as a query parameter.
        return "https://shop.example/admin/api/Mobile/searchAll/" + Uri.encode(defaultSearch) + "?page=" + page;
    }

    private final View.OnClickListener clearText_click = v -> mainSearchView.setText("");
    private final View.OnClickListener seLenz_click = v ->
    {
        MainActivity.getInstance().takeALenzPhotoForHome();
    };
    private final View.OnClickListener seSound_click = v -> Utils.speech2text(getActivity());

    /**
     * Each edit cancels the pending timer and starts a new one, so suggestions are requested 1200
     * ms after the last change, on the Timer's own thread.
     */
    private final TextWatcher tv = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            if (_typingTimer != null)
                _typingTimer.cancel();
            _typingTimer = new Timer();
            _typingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                _typingTimer.cancel();
                _typingTimer.purge();
                fetchItemsAutoComplete(s.toString());
                }
            }, 1200);

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private final TextView.OnEditorActionListener seText_search_click = (v, actionId, event) ->
    {
        // Only action id 3 starts a search; any other action returns false, so the editor's
        // default handling goes on.
        if (actionId == 3) {
            // The typed text becomes the new term; the suggestions close, the list is emptied, the
            // panel hidden and page 1 fetched.
            defaultSearch= v.getText().toString();
            mainSearchView.dismissDropDown();
            page = 1;
            searchAdapter.clear();

            if (_llNothing != null) {
                _llNothing.setVisibility(View.GONE);
            }

            recyclerView.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();

            fetchSearchResults(page);
            return true;
        }
        return false;
    };

    private final AdapterView.OnItemClickListener seTextItem_click = (parent, view, position, id) -> {
        // The tag's string form of the picked suggestion row becomes the new term.
        defaultSearch= view.getTag().toString();
        page = 1;
        recyclerView.setVisibility(View.VISIBLE);
        searchAdapter.clear();
        searchAdapter.notifyDataSetChanged();

        if (_llNothing != null) {
            _llNothing.setVisibility(View.GONE);
        }
        fetchSearchResults(page);
    };

    /**
     * Lists search results as a title and a type label; unlike SearchAdapter it reads fields
     * straight from each array element, not from a nested object.
     */
    public static class SearchAllAdapter extends RecyclerView.Adapter<SearchAllAdapter.ViewHolder> {
        private JSONArray items;


        private MainActivity _activity;

        public SearchAllAdapter(JSONArray items, String rial) {
            this.items = items;

            _activity = MainActivity.getInstance();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_autocomplete, parent, false);
            return new SearchAllAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            JSONObject temp = null;
            try {

                temp = items.getJSONObject(position);


                holder.textView.setText(temp.getString("Title"));

                // The type number indexes NameStrings.IdTypes to pick the label text shown in
                // imageView.
                var idType = temp.getInt(NameStrings.IdType);

                holder.imageView.setText(NameStrings.IdTypes[idType]);

            } catch (JSONException e) {
                Utils.l(e.getMessage() + " search adapter");
            }

            holder.itemView.setTag(temp);
        }

        @Override
        public int getItemCount() {
            return items.length();
        }

        /**
         * Elements that are not JSON objects are skipped without notice.
         */
        public void addItems(JSONArray newItems) {
            for (int i = 0; i < newItems.length(); i++) {
                try {
                    items.put(newItems.getJSONObject(i));
                } catch (JSONException e) {
                }
            }
            notifyDataSetChanged();
        }

        public int length() {
            return items.length();
        }

        public void clear() {
            items = new JSONArray();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView, imageView;

            public ViewHolder(@NonNull View view) {
                super(view);
                //set fonts and sizes
                float factor = (ConfigurationUtils.START_SIZE * ConfigurationUtils.getTextSizeDiferent((Activity) view.getContext()));
                ConfigurationUtils.initTypefacesAndSize((ViewGroup) view, ConfigurationUtils.getLabelFont(view.getContext()), factor);


                textView = view.findViewById(R.id.textView);


                imageView = view.findViewById(R.id.imageView);
                ConfigurationUtils.changeFont(imageView, (int) (factor * 0.8));

                // type 0 opens a product, type 3 a blog post
                view.setOnClickListener(v -> {

                    var data = (JSONObject) v.getTag();

                    // The type is read with getAttributeInt, so no JSONException reaches the
                    // click, and any type other than the two cases falls through the switch
                    // without action.
                    var idType = Utils.getAttributeInt(data, NameStrings.IdType);
                    switch (idType) {
                        case 0: {
                            DetailFragment fragment = new DetailFragment(data);
                            MainActivity.getInstance().addFragment(fragment, "");
                            break;
                        }
                        case 3:
                        {


                            MainActivity.getInstance().addFragment(new BlogFragment(Utils.getAttributeInt(data, NameStrings.IdKey)), "");
                            break;
                        }
                    }


                });
            }
        }

    }
}
