/*
 * Runs a paged search list backed by a JSON web service. Subclasses supply the URL for a page and
 * query, and the action for a chosen result. A new search can come from a typing pause, the
 * keyboard search action, a suggestion tap or pull-to-refresh; each resets to page 1, empties the
 * adapter and calls fetchSearchResults. Scrolling to the last row asks for the next page.
 * Responses are appended to the inner adapter and cached by URL, and on a network error the cached
 * copy is shown instead. The fields page and isLoading and the adapter are shared by all these
 * paths, and every path needs the views and queue that createView sets up.
 */
package ir.zalvabex.app.ui.search;

import android.app.Activity;
import android.database.DatabaseUtils;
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
import android.widget.RatingBar;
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
import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.StorableObject;
import com.welrivo.utils.string.StringUtils;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.data.CityController;
import ir.zalvabex.app.data.CityInfo;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SearchBaseFragment extends BaseFragment
{
    private CoordinatorLayout main;
    /**
     * Set by the constructor to the fragment_search layout and inflated in createView.
     */
    protected int _resourceId;
    protected RequestQueue requestQueue;
    protected RecyclerView recyclerView;
    protected SearchBaseAdapter SearchBaseAdapter;
    private final int _resTitle;
    private final int imgResourceId;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout _llNothing;
    protected AutoCompleteTextView mainSearchView;
    private Button clear_text2;
    private Button seLenz2;
    private Button seSound2;
    private ProgressBar waiting2;

    private boolean _openFirst=false;
    /**
     * defaultSearch goes through two StringUtils calls before it is stored and later put in the
     * search box. resTitle becomes the box hint, and imgResourceId is the placeholder image for
     * results without a picture. With openFirst, a response holding one item opens its details
     * directly.
     */
    public SearchBaseFragment(String defaultSearch, int resTitle, int imgResourceId, boolean openFirst)
    {
        defaultSearch= StringUtils.getOrgNumber(StringUtils.getNormalString(defaultSearch));
        _openFirst=openFirst;
        this.defaultSearch=defaultSearch;
        _resourceId=R.layout.fragment_search;
        _resTitle=resTitle;
        this.imgResourceId=imgResourceId;
    }

    /**
     * Starts a fresh search: page goes back to 1, the nothing-found panel is hidden and the list
     * shown again, and the adapter is emptied and redrawn before page 1 is requested. The typing
     * debounce also calls it directly.
     */
    private final SwipeRefreshLayout.OnRefreshListener swipeRefresh=new SwipeRefreshLayout.OnRefreshListener()
    {
        @Override
        public void onRefresh()
        {
            page = 1;
            if(_llNothing!=null)
            _llNothing.setVisibility(LinearLayout.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            SearchBaseAdapter.clear();
            SearchBaseAdapter.notifyDataSetChanged();
            fetchSearchResults(page);
        }
    };

    /**
     * Receives a result's JSON object when its row is tapped, or the single result of a response
     * when openFirst is set.
     */
    protected abstract void openDetails(JSONObject jObj);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view= inflater.inflate(_resourceId, container, false);
        swipeRefreshLayout=view.findViewById(R.id.swipeRefreshLayout);
        main=view.findViewById(R.id.main);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        seSound2=view.findViewById(R.id.seSound2);
        seSound2.setOnClickListener(seSound_click);
        seLenz2=view.findViewById(R.id.seLenz2);
        seLenz2.setOnClickListener(seLenz_click);
        mainSearchView=view.findViewById(R.id.seText2);
        clear_text2=view.findViewById(R.id.clear_text2);
        waiting2=view.findViewById(R.id.waiting2);
        clear_text2.setOnClickListener(clearText_click);
        // The default text is set before the watcher is added, so it does not schedule a debounced
        // search; the first page is fetched explicitly below.
        mainSearchView.setText(defaultSearch);
        mainSearchView.addTextChangedListener(typingWatcher);
        mainSearchView.setOnEditorActionListener(seText_search_click);
        mainSearchView.setOnItemClickListener(seTextItem_click);
        mainSearchView.setHint(_resTitle);
        view.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _MainPage.onBackPressed();
            }
        });
        // The adapter and the queue must exist before the first fetchSearchResults call, because
        // the request is added to the queue and its response is added to the adapter.
        SearchBaseAdapter =new SearchBaseAdapter(new JSONArray(), getResources().getString(R.string.rial));
        recyclerView.setAdapter(SearchBaseAdapter);
        requestQueue = Volley.newRequestQueue(getContext());
        fetchSearchResults(page);
        swipeRefreshLayout.setOnRefreshListener(swipeRefresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads the next page once the last row is fully visible. With 20 rows, position
                // 19 becoming fully visible raises page to 2. isLoading blocks repeat requests
                // while one is pending; it is cleared by a response that brings items or by an
                // error.
                if (!isLoading && layoutManager != null && SearchBaseAdapter.length() > 0 && layoutManager.findLastCompletelyVisibleItemPosition() == SearchBaseAdapter.length() - 1) {
                    isLoading = true;
                    page++;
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

    @Override
    protected void loadViews(View view)
    {
    }

    /**
     * Query last picked by the user; fetchSearchResults builds its URL from the search box text,
     * not from this field.
     */
    private String defaultSearch;
    private boolean isLoading = false;
    /**
     * 1-based number of the last page requested; the scroll listener increments it and every new
     * search sets it back to 1.
     */
    private int page = 1;

    private final View.OnClickListener clearText_click=new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Emptying the text fires the typing watcher, so an unfiltered search follows after
            // the delay.
            mainSearchView.setText("");
        }
    };

    private final View.OnClickListener seLenz_click=new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            MainActivity.getInstance().takeALenzPhotoForHome();
        }
    };
    private final View.OnClickListener seSound_click=new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Utils.speech2text(getActivity());
        }
    };

    /**
     * Pending debounce timer, replaced on each text change so that only the latest one fires.
     */
    private Timer _typingTimer;

    // Restarts the search shortly after the user stops typing
    private final TextWatcher typingWatcher=new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        @Override
        public void afterTextChanged(final Editable editable)
        {
            // Cancelling the previous timer means only a 1200 ms pause reaches the refresh. Typing
            // three letters quickly schedules three timers, but only the one from the last letter
            // runs.
            if(_typingTimer!=null)
                _typingTimer.cancel();
            _typingTimer=new Timer();
            _typingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    _typingTimer.cancel();
                    _typingTimer.purge();
                    // A TimerTask runs on the timer's own thread, so the refresh, which touches
                    // views, is posted to the UI thread.
                    _MainPage.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.onRefresh();
                        }
                    });
                }
            }, 1200);
        }
    };

    private final AdapterView.OnItemClickListener seTextItem_click=new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView parent, View v, int position, long rowId)
        {
            // The tapped suggestion view's tag holds its text, which becomes defaultSearch; the
            // request that follows still uses the box's text.
            defaultSearch = v.getTag().toString();
            page = 1;
            recyclerView.setVisibility(View.VISIBLE);
            SearchBaseAdapter.clear();
            SearchBaseAdapter.notifyDataSetChanged();
            if(_llNothing!=null)
                _llNothing.setVisibility(LinearLayout.GONE);
            fetchSearchResults(page);
        }
    };

    private final TextView.OnEditorActionListener seText_search_click=new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
        {
            // Only the keyboard search action is handled; returning false lets other actions take
            // their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                defaultSearch = view.getText().toString();
                mainSearchView.dismissDropDown();
                page = 1;
                SearchBaseAdapter.clear();
                if(_llNothing!=null)
                    _llNothing.setVisibility(LinearLayout.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                SearchBaseAdapter.notifyDataSetChanged();
                fetchSearchResults(page);
                return true;
            }
            return false;
        }
    };

    /**
     * Shows the nothing-found panel. The first call builds it as centered text on the default
     * background, filling main, and hides the list. Later calls only make the existing panel
     * visible again.
     */
    private void noThingsFound() {
        if(_llNothing!=null)
        {
            _llNothing.setVisibility(LinearLayout.VISIBLE);
        }else {
            _llNothing=new LinearLayout(getContext());
            _llNothing.setBackgroundColor(getActivity().getColor(com.welrivo.R.color.default_bg_color));
            _llNothing.setGravity(Gravity.CENTER);
            TextView txtNothing=new TextView(getContext());
            txtNothing.setGravity(Gravity.CENTER);
            txtNothing.setText(R.string.nothing_found);
            ConfigurationUtils.changeFont(txtNothing);
            _llNothing.addView(txtNothing,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            main.addView(_llNothing,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the full URL for one page of results; search is the box text and may be empty.
     */
    protected abstract String getUrlSearch(int page, String search);

    private void fetchSearchResults(final int page) {
        // A page-1 request cancels every earlier request tagged with this fragment, so pages of an
        // older query cannot land in the emptied list. Requests for later pages leave queued ones
        // alone.
        if (page <= 1)
            requestQueue.cancelAll(this);
        final String searchQuery = mainSearchView.getText().toString();
        String url = getUrlSearch(page, searchQuery);
        Utils.l(url);
        JsonArrayRequest request = new JsonArrayRequest
        (
            Request.Method.GET, url, null, new Response.Listener<JSONArray>()
            {
                @Override
                public void onResponse(JSONArray result)
                {
                    // Only a non-empty page clears isLoading.
                    if (result.length() > 0)
                    {
                        SearchBaseAdapter.addItems(result);
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        // The response is cached under the URL with the backend prefix removed,
                        // which is the same key the error path reads back.
                        Utils.setCatch(url.replace("https://search-backend.example/admin/api/",""),result.toString(),getActivity());
                        // With openFirst, a response of exactly one result opens it at once, and
                        // the row is still added to the list.
                        if(_openFirst && result.length()==1)
                        {
                            try
                            {
                                openDetails(result.getJSONObject(0));
                            }
                            catch (JSONException e) {}
                        }
                    }
                    else
                    {
                        swipeRefreshLayout.setRefreshing(false);
                        // An empty page 1 means the query matched nothing, while an empty later
                        // page just ends paging. getActivity is checked because the response can
                        // arrive after the fragment has detached.
                        if (page <= 1 && getActivity() != null)
                        {
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    noThingsFound();
                                }
                            });
                        }
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    error.printStackTrace();
                    // Fall back to the cached response for this request
                    String result=Utils.getCatch(url.replace("https://search-backend.example/admin/api/",""),getActivity());
                    Utils.showMessage(getActivity().getString(R.string.internet_error),getActivity());
                    if(result!=null && !result.isEmpty())
                    {
                        try
                        {
                            JSONArray mResult=new JSONArray(result);
                            SearchBaseAdapter.addItems(mResult);
                            isLoading = false;
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        catch (JSONException e)
                        {
                            // Cached text that does not parse counts as no results when it is for
                            // page 1.
                            if (page <= 1)
                            {
                                getActivity().runOnUiThread(new Runnable()
                                {
                                @Override
                                public void run()
                                {
                                    noThingsFound();
                                }
                                });
                            }
                        }
                    }
                    else
                    {
                        if (page <= 1)
                        {
                            getActivity().runOnUiThread(new Runnable()
                            {
                            @Override
                                public void run()
                                {
                                    noThingsFound();
                                }
                            });
                        }
                    }
                    // Every error path ends here, so the spinner stops and scrolling may request
                    // again.
                    isLoading=false;
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        );
        // The tag lets the page-1 cancelAll(this) find this request.
        request.setTag(this);
        requestQueue.add(request);
    }

    /**
     * Holds results as a JSONArray of objects and binds each one to an item_search_base row. It is
     * an inner class, so it reads the fragment's getContext, getString and imgResourceId.
     */
    public class SearchBaseAdapter extends RecyclerView.Adapter<SearchBaseAdapter.ViewHolder>
    {
        private JSONArray items;
        private final String rial;
        private MainActivity _activity;

        public SearchBaseAdapter(JSONArray items, String rial)
        {
            this.items = items;
            this.rial = rial;
            _activity = MainActivity.getInstance();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_base, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {
            // item stays null if this position cannot be read as an object, and the tag set at the
            // end then holds null.
            JSONObject item = null;
            try
            {
                item = items.getJSONObject(position);
                holder.title.setText(Utils.getAttribute(item, "t"));
                double rates=Utils.getAttributeDouble(item, "star");
                holder.rating.setRating((float) rates);
                String des=Utils.getAttribute(item, "d");
                // A JSON null read as text comes back as the word null, which is shown as an empty
                // description.
                des=des.compareTo("null")==0?"":des;
                holder.lblDescription.setText(des);
                // Rows with a city id look the city up in the local database, with the id escaped
                // by sqlEscapeString for the where clause. City A with address B shows "A - B"; an
                // id with no match shows the address alone.
                if(!Utils.getAttribute(item, NameStrings.CityId).isEmpty())
                {
                    Vector<StorableObject> vc=CityController.getInstance(getContext()).getItems("city_id="+DatabaseUtils.sqlEscapeString(Utils.getAttribute(item, NameStrings.CityId)));
                    StringBuilder adr=new StringBuilder();
                    if (!vc.isEmpty())
                    {
                        CityInfo ci=(CityInfo)vc.elementAt(0);
                        adr.append(ci._city_name).append(" - ");
                    }
                    adr.append(Utils.getAttribute(item, NameStrings.address));
                    holder.lblAddress.setText(adr.toString());
                    holder.lblAddress.setVisibility(TextView.VISIBLE);
                }
                else
                    holder.lblAddress.setVisibility(TextView.GONE);
                int starCount=Utils.getAttributeInt(item, "starCount");
                // A positive count is shown followed by the star_count string, so 12 shows as 12
                // and that text; zero or below shows no_star_yet.
                if(starCount>0)
                {
                    holder.lblStarCount.setText(starCount+getString(R.string.star_count));
                }
                else
                    holder.lblStarCount.setText(R.string.no_star_yet);
                String imgUrl=Utils.getAttribute(item, "i");
                // The image field is a path relative to the backend host; an empty value or the
                // word null falls back to the placeholder passed to the fragment.
                if(!imgUrl.isEmpty() && imgUrl.compareTo("null")!=0)
                    holder.image.setImageUrl("https://search-backend.example/"+imgUrl);
                else
                    holder.image.setImageResource(imgResourceId);
            }
            catch (JSONException je)
            {
                Utils.l(je.getMessage()+" search adapter");
            }
            // The click listener in ViewHolder reads this tag to know which object to open.
            holder.itemView.setTag(item);
        }

        @Override
        public int getItemCount() {
            return items.length();
        }

        /**
         * Appends in order and then redraws. An entry that is not a JSON object throws a
         * RuntimeException, and the entries of the batch before it stay added.
         */
        public void addItems(JSONArray newItems)
        {
            for (int i = 0; i < newItems.length(); i++)
            {
                try
                {
                    items.put(newItems.getJSONObject(i));
                }
                catch (JSONException e)
                {
                    throw new RuntimeException(e);
                }
            }
            notifyDataSetChanged();
        }

        public int length() {
            return items.length();
        }

        /**
         * Swaps in an empty array without notifying; every caller here follows it with
         * notifyDataSetChanged.
         */
        public void clear() {
            items = new JSONArray();
        }

        /**
         * Applies the configured font and a scaled text size to each row when it is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            public TextView title;
            public TextView lblAddress;
            public TextView lblStarCount;
            public TextView lblDescription;
            public RatingBar rating;
            public OnlineImageView image;

            public ViewHolder(View itemView) {
                super(itemView);
                // Base size times the user's size factor; the cast needs rows inflated from an
                // activity context.
                float sz=ConfigurationUtils.START_SIZE *ConfigurationUtils.getTextSizeDiferent((Activity) itemView.getContext());
                ConfigurationUtils.initTypefacesAndSize((ViewGroup) itemView, ConfigurationUtils.getLabelFont(itemView.getContext()),sz);
                title = itemView.findViewById(R.id.itemName);
                rating=itemView.findViewById(R.id.rating);
                lblAddress=itemView.findViewById(R.id.lblAddress);
                lblDescription=itemView.findViewById(R.id.lblDescription);
                // Description text uses 80% of sz and star count 70%, so an sz of 20 gives 16 and
                // 14.
                ConfigurationUtils.changeFont(lblDescription,(int)(sz*0.8));
                lblStarCount=itemView.findViewById(R.id.lblStarCount);
                ConfigurationUtils.changeFont(lblStarCount,(int)(sz*0.7));
                image = itemView.findViewById(R.id.itemImage);
                // Passes the row's tag, the JSON object set during binding, to the fragment's
                // openDetails.
                itemView.setOnClickListener(view -> SearchBaseFragment.this.openDetails((JSONObject) view.getTag()));
            }
        }
    }
}
