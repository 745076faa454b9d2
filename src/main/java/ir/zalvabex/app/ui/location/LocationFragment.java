/*
 * Shows a map with the user's own marker and markers for nearby places fetched from the server,
 * plus a details box for whichever nearby marker is tapped. createView inflates the view, creates
 * the request queue, asks MainActivity for a position and at once centres on the stored
 * coordinates. Each position goes through setPosition, which replaces the user marker and moves
 * the camera on the UI thread, then calls loadNearMe. Its answer, or the cached list on error,
 * lands in _dataNearMe, and fillMapMarks redraws every nearby marker. The tapped mark is kept as
 * the box's tag for the open-location and card buttons, and onDestroyView nulls binding so late
 * callbacks stop.
 */
package ir.zalvabex.app.ui.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.intent.IntentUtils;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.databinding.FragmentLocationBinding;
import ir.zalvabex.app.photo.PhotoActivity;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.ui.mechanic.MechanicFragment;
import ir.zalvabex.app.ui.search.StoreFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.model.Marker;

public class LocationFragment extends BaseFragment {

    private FragmentLocationBinding binding;
    /**
     * Only the nearby marks now on the map; fillMapMarks empties and refills it, and marker_click
     * uses it to tell them from the user marker.
     */
    private final Vector<NeshanMark> _allMarks = new Vector<>();
    /**
     * The selected mark, set by a marker tap and cleared by the close and focus buttons.
     */
    private NeshanMark _marker;
    /**
     * One queue per view, created in createView and stopped in onDestroyView.
     */
    private RequestQueue requestQueue;
    /**
     * The last nearby list, from the server or from the cache; fillMapMarks reads it.
     */
    private JSONArray _dataNearMe;
    private final float _MoveCameraSpeed = .1f;
    /**
     * Kept so each new position removes the old user marker first and only one is shown.
     */
    private NeshanMark _userMarker;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).closeAllFragments();
        DashboardViewModel dashboardViewModel =
                new ViewModelProvider(this).get(DashboardViewModel.class);

        binding = FragmentLocationBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        ((MainActivity) getActivity()).startGetLocation(_afterGeolocation);
        // The queue must exist before the setPosition call below, because setPosition ends by
        // calling loadNearMe, which adds a request to it.
        requestQueue = Volley.newRequestQueue(getContext());

        // Centres on the stored coordinates straight away instead of waiting for a position; both
        // settings must parse as doubles.
        _afterGeolocation.setPosition(Double.parseDouble(SettingsManager.getInstance(getContext()).getStringValue("latitude")),
                Double.parseDouble(SettingsManager.getInstance(getContext()).getStringValue("longitude")));
        return root;
    }

    private void loadNearMe() {
        // The query uses the stored coordinates from settings, not the values passed to
        // setPosition.
        String url = "https://carservice.example/admin/api/Mobile/nearMe?lat=" + SettingsManager.getInstance(getContext()).getStringValue("latitude");
        url += "&lon=" + SettingsManager.getInstance(getContext()).getStringValue("longitude");
        Utils.l(url);
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    Utils.l("reponse .....");
                    // On success the NO_SITE setting is emptied, the marks are redrawn and the
                    // list is cached under CATCH_NEAR_ME for the error path below; a missing data
                    // array shows the internet error.
                    if (Utils.getAttributeBool(response, "success")) {
                        SettingsManager.getInstance(getActivity()).saveString(NameStrings.NO_SITE, "");
                        try {
                            _dataNearMe = response.getJSONArray("data");
                            _MainPage.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fillMapMarks();
                                }
                            });
                            Utils.setCatch("CATCH_NEAR_ME", _dataNearMe.toString(), getActivity());
                        } catch (JSONException e) {
                            Utils.showMessage(getString(R.string.internet_error), getActivity());
                        }
                    } else {
                        // A false success flag shows the server's own msg text and leaves the
                        // current marks in place.
                        Utils.showMessage(Utils.getAttribute(response, "msg"), getActivity());
                    }
                },
                error -> {
                    Utils.showMessage(getString(R.string.internet_error), getActivity());
                    // Fall back to the cached list from the last successful request
                    String mMarks = Utils.getCatch("CATCH_NEAR_ME", getActivity());
                    // With no cached list nothing is redrawn, and the marks already on the map
                    // stay.
                    if (mMarks != null && !mMarks.isEmpty()) {
                        try {
                            _dataNearMe = new JSONArray(mMarks);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fillMapMarks();
                                }
                            });
                        } catch (JSONException jsonException) {

                        }
                    }
                }) {

        };
        // Add the request to the RequestQueue.
        requestQueue.add(postRequest);
    }

    /**
     * Rebuilds all nearby marks from _dataNearMe: every old mark is removed first, then one is
     * added per row, with the mc icon for role 11 and us for any other role. It returns at once
     * when the view is gone.
     */
    private void fillMapMarks() {
        if (binding == null)
            return;
        for (NeshanMark _talar : _allMarks) {
            ((MapView) binding.map).removeMarker(_talar);
        }
        _allMarks.clear();
        // A row without a numeric latitude or longitude makes getDouble throw and is skipped
        // before any marker is added: of three rows where the second lacks a latitude, two marks
        // appear.
        for (int i = 0; i < _dataNearMe.length(); i++) {
            try {
                JSONObject js = _dataNearMe.getJSONObject(i);
                NeshanMark mark = addNeshanMarker(new LatLng(js.getDouble(NameStrings.LATITUDE), js.getDouble(NameStrings.LONGITUDE)),
                        Utils.getAttributeInt(js, NameStrings.ReadRoleId) == 11 ? R.drawable.mc : R.drawable.us);
                mark.loadJson(js);
                _allMarks.add(mark);
            } catch (JSONException e) {

            }
        }
    }

    private final PhotoActivity.AfterGeoLocation _afterGeolocation = new PhotoActivity.AfterGeoLocation() {
        @Override
        public void setPosition(double lt, double ln) {
            // Built outside the runnable so it can be captured as a final value.
            final LatLng center = new LatLng(lt, ln);
            // The marker and camera calls touch the map view, so they are posted to the UI thread.
            LocationFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the view is gone by the time this runs, nothing is drawn.
                    if (binding == null)
                        return;
                    if (_userMarker != null)
                        ((MapView) binding.map).removeMarker(_userMarker);
                    _userMarker = addNeshanMarker(center, org.neshan.mapsdk.R.drawable.ic_user_loc_3);
                    ((MapView) binding.map).moveCamera(center, _MoveCameraSpeed);
                }
            });
            // The nearby request is sent straight away, without waiting for the posted map update;
            // every position update sends a new one.
            loadNearMe();
        }

        @Override
        public void onFail() {
            // Falls back to the stored coordinates and routes them through setPosition, so the
            // marker, camera and nearby request work as they do for a real position.
            double position_latitude = Double.parseDouble(SettingsManager.getInstance(LocationFragment.this.getContext()).getStringValue("latitude"));
            double position_longitude = Double.parseDouble(SettingsManager.getInstance(LocationFragment.this.getContext()).getStringValue("longitude"));
            _afterGeolocation.setPosition(position_latitude, position_longitude);
        }
    };
    private final View.OnClickListener btnFocusUserLocation_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the selection before asking for a new position.
            _marker = null;
            ((MainActivity) getActivity()).startGetLocation(_afterGeolocation);
        }
    };
    private final View.OnClickListener btnZoomIn_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LocationFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Zoom stays within 3 to 20 in steps of one: from the starting 14, zooming in
                    // gives 15, and at 20 the tap does nothing.
                    if (_DefaultZoom < 20) {
                        _DefaultZoom++;
                        ((MapView) binding.map).setZoom(_DefaultZoom, 0);
                    }
                }
            });

        }
    };
    private final View.OnClickListener btnZoomOut_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same lower bound: at 3, zooming out does nothing.
            if (_DefaultZoom > 3) {
                _DefaultZoom--;
                ((MapView) binding.map).setZoom(_DefaultZoom, 0);
            }

        }
    };
    /**
     * Starting zoom applied in loadViews; both zoom buttons then change this shared value.
     */
    private float _DefaultZoom = 14;
    private final View.OnClickListener btnCloseUserBox_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the selection and hides the details box.
            _marker = null;
            LocationFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.rvSelectedItem.setVisibility(View.GONE);
                }
            });

        }
    };
    private final View.OnClickListener btnOpenLocation_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the mark stored by marker_click; without one, an error message is shown
            // instead of opening the location.
            if (binding.rvSelectedItem.getTag() != null) {
                NeshanMark um = (NeshanMark) binding.rvSelectedItem.getTag();
                IntentUtils.openGoogleLocation(um.getLatLng().getLatitude(), um.getLatLng().getLongitude(), um._stName, getActivity());
            } else {
                Utils.showMessage(getString(R.string.error), getActivity());
            }

        }
    };
    private final View.OnClickListener cardUser_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The card's parent must carry a NeshanMark as its tag, or the cast fails.
            ViewGroup vg = (ViewGroup) v.getParent();
            NeshanMark um = (NeshanMark) vg.getTag();
            // Role 11 opens the mechanic page, everything else the store page
            if (um._roleId == 11) {
                ((BaseFragmentActivity) getActivity()).addFragment(new MechanicFragment(um), "");
            } else {
                // The store page gets an empty first argument together with the mark.
                StoreFragment storeFragment = new StoreFragment("", um);
                ((BaseFragmentActivity) getActivity()).addFragment(storeFragment, "");
            }
        }
    };


    /**
     * A tap on a nearby mark selects it and shows it in the box; the user's own marker is ignored.
     */
    private final MapView.OnMarkerClickListener marker_click = new MapView.OnMarkerClickListener() {
        @Override
        public void OnMarkerClicked(Marker marker) {
            if (!_allMarks.contains(marker))
                return;
            // The cast holds because _allMarks holds only NeshanMark objects.
            _marker = (NeshanMark) marker;
            binding.lblTitle.setText(_marker._stName);
            binding.lblStore.setText(_marker._address);
            binding.rating.setRating(_marker._star);
            // A positive count is followed by the star_count text, so 5 ratings read as 5 and that
            // text; zero shows no_star_yet.
            if (_marker._starCount > 0)
                binding.lblStarCount.setText(_marker._starCount + getString(R.string.star_count));
            else
                binding.lblStarCount.setText(R.string.no_star_yet);
            // Stored on the box so the open-location button can find the selected mark.
            binding.rvSelectedItem.setTag(_marker);
            binding.rvSelectedItem.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Adds the mark to this fragment's map, so binding must not be null.
     */
    private NeshanMark addNeshanMarker(LatLng position, int icon) {
        return NeshanMark.addTo((MapView) binding.map, getResources(), position, icon);
    }

    @Override
    protected void loadViews(View root) {
        ((MapView) binding.map).setZoom(_DefaultZoom, 0);
        ((MapView) binding.map).setOnMarkerClickListener(marker_click);
        // Listeners are wired here, after the map has its starting zoom and marker listener.
        binding.btnZoomIn.setOnClickListener(btnZoomIn_click);
        binding.btnZoomOut.setOnClickListener(btnZoomOut_click);
        binding.btnFocusUserLocation.setOnClickListener(btnFocusUserLocation_click);
        binding.btnCloseUserBox.setOnClickListener(btnCloseUserBox_click);
        binding.btnOpenLocation.setOnClickListener(btnOpenLocation_click);
        binding.cardUser.setOnClickListener(cardUser_click);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With binding null, posted map updates and fillMapMarks return early instead of touching
        // the dropped view.
        binding = null;
        // Each view makes its own queue: answers still on their way are dropped and its threads stop.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
