/*
 * Shows one NeshanMark's profile (address with city name, tariff, rating, phone and map location)
 * above a paged list of its comments, and lets a logged-in customer post a rating and comment.
 * Comment pages are fetched with Volley into a CommentAdapter. fetchComments requests page N,
 * setResultComment appends the result, and loadNothingComment shows the empty state when page 1
 * has nothing. The page and isLoading fields are shared by the pull-to-refresh handler, the scroll
 * listener and these callbacks, so the scroll listener starts no further page until a response or
 * error clears isLoading. Each non-empty page is cached, and the cached copy is used when the
 * network call fails.
 */
package ir.zalvabex.app.ui.mechanic;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.welrivo.UI.widget.dialog.CommentDialog;
import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.database.StorableObject;
import com.welrivo.utils.intent.IntentUtils;
import com.welrivo.utils.string.StringUtils;

import ir.zalvabex.app.R;
import ir.zalvabex.app.data.CityController;
import ir.zalvabex.app.data.CityInfo;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.ui.location.NeshanMark;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;
import ir.zalvabex.app.wizard.WizardActivity;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MechanicFragment extends BaseFragment {
    private OnlineImageView imgProfile;
    private TextView lblTitle, lblAddress, lblStore, lblTariff;
    private RatingBar rating;
    private Button btnOpenLocation;
    private ProgressBar waiting2;

    private RecyclerView commentRView;
    private RequestQueue requestQueue;
    private CommentAdapter commentAdapter;
    private RelativeLayout lblEmpty;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Dials the stored phone number; loadViews attaches this only when the number is non-empty.
     */
    private final View.OnClickListener btnCallUs_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            IntentUtils.callPhone(getActivity(), _neshanMark._phone);
        }
    };

    private final View.OnClickListener btnAddComment_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Guests are sent to the WizardActivity flow instead of the comment dialog.
            if (!Utils.isCustomerLogined(getActivity())) {
                WizardActivity.start(getActivity());
            } else {
                CommentDialog dialog = new CommentDialog(_MainPage, getString(R.string.enter_comment), getString(R.string.app_name), new OnOkDialogListener() {
                    @Override
                    public void onOkClick(Dialog dialog) {
                        CommentDialog commentDialog = (CommentDialog) dialog;
                        // Leaves the dialog open with a notice when no stars are chosen or the
                        // text is empty.
                        if (commentDialog.ratingBar.getRating() <= 0 || commentDialog.editTextTextMultiLine.getText().toString().length() <= 0) {
                            Utils.showMessage(getString(R.string.fill_form_please), getActivity());
                            return;
                        }


                        Vector<WebRequestParam> params = new Vector<>();
                        // userId carries the id of the shown NeshanMark, the one being rated.
                        params.addElement(new WebRequestParam("userId", String.valueOf(_neshanMark._id)));
                        // getRating returns a float, so four stars is sent as "4.0".
                        params.addElement(new WebRequestParam("rating", String.valueOf(commentDialog.ratingBar.getRating())));
                        params.addElement(new WebRequestParam("comment_message", commentDialog.editTextTextMultiLine.getText().toString()));
                        // The dialog closes only after its values have been copied into params.
                        commentDialog.dismiss();

                        WebRequest notificationReadWebRequest = new WebRequest("https://app.example/admin/api/RatingUsers/save", Request.Method.POST, _MainPage,
                                new WebRequest.ResponseListener() {
                                    @Override
                                    public void gotResponse(RequestSender sender, String result_json) {
                                        sender.dismissWaitDialog();
                                        if (result_json != null && !result_json.isEmpty()) {
                                            JSONObject json = null;
                                            try {
                                                json = new JSONObject(result_json);

                                                // Success and failure both show the server's msg
                                                // text in a message box; only an empty body or
                                                // unparseable JSON falls back to the generic error.
                                                if (json.getBoolean("success")) {
                                                    Utils.showMessageBox(
                                                            json.getString("msg"),
                                                            getString(R.string.app_name),
                                                            null, getActivity());
                                                } else {
                                                    Utils.showMessageBox(
                                                            json.getString("msg"),
                                                            getString(R.string.app_name),
                                                            null, getActivity());
                                                }
                                            } catch (JSONException e) {
                                                Utils.showMessage(getString(R.string.error), getActivity());
                                            }
                                        } else {
                                            Utils.showMessage(getString(R.string.error), getActivity());
                                        }
                                    }
                                }

                                , params);

                        notificationReadWebRequest.setEnableCookie(true);
                        // The wait dialog is shown before the request starts and is dismissed by
                        // gotResponse.
                        notificationReadWebRequest.showWaitDialog();
                        notificationReadWebRequest.start();
                    }
                });
                dialog.show();
            }

        }
    };
    private final NeshanMark _neshanMark;
    /**
     * True while a scroll-triggered page request is outstanding; setResultComment and
     * loadNothingComment clear it.
     */
    private boolean isLoading = false;
    /**
     * Number of the last comment page requested, starting at 1; pull-to-refresh resets it and the
     * scroll listener increments it.
     */
    private int page = 1;
    private final View.OnClickListener btnOpenLocation_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            IntentUtils.openGoogleLocation(_neshanMark.getLatLng().getLatitude(), _neshanMark.getLatLng().getLongitude(), _neshanMark._stName, getActivity());
        }
    };

    /**
     * The item is kept for the fragment's whole life and read by every view callback.
     */
    public MechanicFragment(NeshanMark item) {
        _neshanMark = item;
    }

    /**
     * createView inflates whatever layout this holds.
     */
    protected int _resourceId = R.layout.fragment_mechanic;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(_resourceId, container, false);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        commentRView = view.findViewById(R.id.commentRView);
        lblEmpty = view.findViewById(R.id.lblEmpty);
        commentRView.setLayoutManager(new LinearLayoutManager(getContext()));
        waiting2 = view.findViewById(R.id.waiting2);
        view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _MainPage.onBackPressed();
            }
        });

        // The noone string is the name shown for commenters without one.
        commentAdapter = new CommentAdapter(new JSONArray(), getResources().getString(R.string.noone));
        commentRView.setAdapter(commentAdapter);
        // A new queue is made for each created view and stopped in onDestroyView.
        requestQueue = Volley.newRequestQueue(getContext());
        fetchComments(page);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1. The list is shown again in case the empty label
                // replaced it, and old rows are dropped before the first page is appended.
                page = 1;
                commentRView.setVisibility(View.VISIBLE);
                lblEmpty.setVisibility(View.GONE);
                commentAdapter.clear();
                fetchComments(page);
            }
        });
        commentRView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    // Loads the next page once the last row is fully visible. For example, with 10
                    // rows, index 9 fully on screen sets isLoading and requests page 2, and
                    // further scrolls are ignored until that response is handled.
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == commentAdapter.length() - 1) {
                        isLoading = true;
                        page++;
                        fetchComments(page);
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

    /**
     * Swaps the list for the empty label; pull-to-refresh swaps them back.
     */
    private void noThingsFound() {
        commentRView.setVisibility(View.GONE);
        lblEmpty.setVisibility(View.VISIBLE);
    }


    @Override
    protected void loadViews(View view) {
        imgProfile = (OnlineImageView) view.findViewById(R.id.imgProfile);
        lblTitle = (TextView) view.findViewById(R.id.lblTitle);
        TextView lblStarCount = (TextView) view.findViewById(R.id.lblStarCount);
        view.findViewById(R.id.btnAddComment).setOnClickListener(btnAddComment_click);
        view.findViewById(R.id.btnAddComment2).setOnClickListener(btnAddComment_click);
        btnOpenLocation = (Button) view.findViewById(R.id.btnOpenLocation);
        rating = (RatingBar) view.findViewById(R.id.rating);
        lblAddress = (TextView) view.findViewById(R.id.lblAddress);
        lblTariff = (TextView) view.findViewById(R.id.lblTariff);
        lblStore = (TextView) view.findViewById(R.id.lblStore);

        Button btnCallUs = view.findViewById(R.id.btnCallUs);
        if (_neshanMark._phone == null || _neshanMark._phone.isEmpty())
            btnCallUs.setVisibility(View.GONE);
        else
            btnCallUs.setOnClickListener(btnCallUs_click);

        // The store name is shown only for a positive store id with a non-empty name; otherwise
        // the layout's own text stays.
        if (_neshanMark._stId > 0 && !_neshanMark._stName.isEmpty())
            lblStore.setText(_neshanMark._stName);

        // When the city row is found, its name is prepended as "City - street", and the result is
        // stored back on the NeshanMark object itself.
        Vector<StorableObject> items = CityController.getInstance(getContext()).getItems("city_id=" + _neshanMark._CityId);
        if (!items.isEmpty())
            _neshanMark._address = ((CityInfo) items.elementAt(0))._city_name + " - " + _neshanMark._address;


        lblAddress.setText(_neshanMark._address);

        // Builds a bold tariff label with its currency unit, followed by the amount formatted with
        // thousands separators; a tariff of zero or less hides the line.
        if (_neshanMark._tariff > 0)
            lblTariff.setText(Html.fromHtml("<strong>" + getString(R.string.tariff) + "(ریال):</strong>" + StringUtils.toThousandsSeperator(_neshanMark._tariff)));
        else
            lblTariff.setVisibility(View.GONE);

        ConfigurationUtils.initTypefacesAndSize((Toolbar) view.findViewById(R.id.toolbar), _MainPage);

        rating.setRating(_neshanMark._star);
        // A count of, say, 12 is placed before the star_count text; with no ratings the
        // no_star_yet text is shown instead.
        if (_neshanMark._starCount > 0)
            lblStarCount.setText(_neshanMark._starCount + getString(R.string.star_count));
        else
            lblStarCount.setText(R.string.no_star_yet);
        btnOpenLocation.setOnClickListener(btnOpenLocation_click);

    }

    /**
     * Requests one page of comments. A non-empty array is appended and cached under the URL's path
     * after the API base (for example Mobile/commentsUser/42?page=2). An empty array goes to
     * loadNothingComment.
     */
    private void fetchComments(int page) {
        String urlString = getUrlComment(page);
        Utils.l(urlString);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET, urlString,
                null,
                response -> {
                    if (response.length() > 0) {
                        setResultComment(response);
                        Utils.setCatch(urlString.replace("https://app.example/admin/api/", ""), response.toString(), getActivity());
                    } else {
                        loadNothingComment(page);
                    }
                },
                error -> {
                    error.printStackTrace();
                    Utils.showMessage(getString(R.string.internet_error), getActivity());
                    // fall back to the cached copy of this page
                    String cat = Utils.getCatch(urlString.replace("https://app.example/admin/api/", ""), getActivity());
                    // No cached copy, or a copy that does not parse as a JSON array, is treated
                    // like an empty page.
                    if (cat != null && !cat.isEmpty()) {
                        try {
                            setResultComment(new JSONArray(cat));
                        } catch (JSONException e) {
                            loadNothingComment(page);
                            return;
                        }
                    } else
                        loadNothingComment(page);
                }
        );


        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Appends a page and clears both the scroll guard and the refresh spinner, so the next page
     * can be requested.
     */
    private void setResultComment(JSONArray response) {
        commentAdapter.addItems(response);
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        commentRView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the loading state for any page but shows the empty label only for page 1; an empty
     * later page leaves the rows already shown in place.
     */
    private void loadNothingComment(int page) {


        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        if (page <= 1) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noThingsFound();
                }
            });

        }
    }

    /**
     * Builds the URL for a page from the NeshanMark id; for example, id 42 and page 3 give
     * Mobile/commentsUser/42?page=3 after the API base.
     */
    protected String getUrlComment(int page) {
        String sb = "https://app.example/admin/api/" + "Mobile/commentsUser/" + _neshanMark._id + "?page=" + page;
        return sb;
    }
}
