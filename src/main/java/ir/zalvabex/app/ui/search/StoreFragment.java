/*
 * Shows one store's page on top of the inherited product search: loadViews fills the header from
 * the stored NeshanMark (name, address with city prefix, rating, picture, call button) and
 * connects the listeners. A tab strip switches one shared recyclerView between the inherited
 * search adapter on tab 0 and a comment adapter that is created on first use. Comments load page
 * by page through the inherited Volley queue; each non-empty page is cached by URL and read back
 * when the request fails. Posting a comment needs a logged-in customer and sends a rating plus
 * text by POST. lblEmpty marks an empty comment list and lblEmptySearch an empty product list.
 */
package ir.zalvabex.app.ui.search;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.welrivo.UI.widget.dialog.CommentDialog;
import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.intent.IntentUtils;
import com.google.android.material.tabs.TabLayout;

import ir.zalvabex.app.R;
import ir.zalvabex.app.data.CityController;
import ir.zalvabex.app.data.CityInfo;
import ir.zalvabex.app.ui.location.NeshanMark;
import ir.zalvabex.app.ui.mechanic.CommentAdapter;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;
import ir.zalvabex.app.wizard.WizardActivity;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreFragment extends SearchProductsFragment {
	private OnlineImageView imgProfile;
	private TextView lblTitle, lblStore;
	private RelativeLayout lblEmpty, lblEmptySearch;
	private Button btnOpenLocation;
	private View btnAddComment;
	private CommentAdapter commentAdapter;
	private RatingBar rating;
	private TextView lblAddress;
	/**
	 * Opens the map at the mark's coordinates, with the store name as the label.
	 */
	private final View.OnClickListener btnOpenLocation_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			IntentUtils.openGoogleLocation(_neshanMark.getLatLng().getLatitude(), _neshanMark.getLatLng().getLongitude(), _neshanMark._stName, getActivity());
		}
	};

	private final TabLayout.OnTabSelectedListener tabLayout_selected = new TabLayout.OnTabSelectedListener() {
		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			// Position 0 is the product tab; every other position is handled as the comment tab.
			if (tab.getPosition() == 0)//جدول محصولات
			{
				btnAddComment.setVisibility(View.INVISIBLE);

				// Both tabs share this recyclerView, so each switch re-attaches the adapter and
				// recomputes which of the three views is visible.
				recyclerView.setAdapter(searchAdapter);
				searchAdapter.notifyDataSetChanged();
				if (searchAdapter.getItemCount() > 0) {
					recyclerView.setVisibility(View.VISIBLE);
					lblEmpty.setVisibility(View.GONE);
					lblEmptySearch.setVisibility(View.GONE);
				} else {
					recyclerView.setVisibility(View.GONE);
					lblEmpty.setVisibility(View.GONE);
					lblEmptySearch.setVisibility(View.VISIBLE);
				}
			} else {
				btnAddComment.setVisibility(View.VISIBLE);

				//اگر وارد این تب میشه و عبال چیزی نداره از مسیر زیر دریافت میکنه
				if (commentAdapter == null) {
					commentAdapter = new CommentAdapter(new JSONArray(), getResources().getString(R.string.noone));
					recyclerView.setAdapter(commentAdapter);
					fetchComments(1);
				} else {
					recyclerView.setAdapter(commentAdapter);
					searchAdapter.notifyDataSetChanged();
					if (commentAdapter.getItemCount() > 0) {
						recyclerView.setVisibility(View.VISIBLE);
						lblEmpty.setVisibility(View.GONE);
						lblEmptySearch.setVisibility(View.GONE);
					} else {
						recyclerView.setVisibility(View.GONE);
						lblEmpty.setVisibility(View.VISIBLE);
						lblEmptySearch.setVisibility(View.GONE);
					}
				}
			}
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab) {

		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {

		}
	};
	/**
	 * Attached to both btnAddComment and btnAddComment2.
	 */
	private final View.OnClickListener btnAddComment_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (Utils.isCustomerLogined(getActivity())) {
				new CommentDialog(_MainPage, getString(R.string.enter_comment) + _neshanMark._stName, getString(R.string.app_name), new OnOkDialogListener() {
							@Override
							public void onOkClick(Dialog dialog) {
								CommentDialog cdlg = ((CommentDialog) dialog);
								// A zero rating or empty text returns before dismiss(), so the
								// dialog stays open for the user to finish the form.
								if (cdlg.ratingBar.getRating() <= 0 || cdlg.editTextTextMultiLine.getText().toString().length() <= 0) {
									Utils.showMessage(getString(R.string.fill_form_please), getActivity());
									return;
								}
								Vector<WebRequestParam> params = new Vector<>();

								params.addElement(new WebRequestParam("storeId", String.valueOf(_neshanMark._stId)));
								// String.valueOf on the float rating sends text such as "4.0" for
								// four stars.
								params.addElement(new WebRequestParam("rating", String.valueOf(cdlg.ratingBar.getRating())));
								params.addElement(new WebRequestParam("comment_message", cdlg.editTextTextMultiLine.getText().toString()));
								// The dialog closes before the request is sent, so a failed
								// request does not bring it back.
								cdlg.dismiss();
								WebRequest request = new WebRequest("https://shop.example/admin/api/RatingStores/save", Request.Method.POST, _MainPage, new WebRequest.ResponseListener() {
									@Override
									public void gotResponse(RequestSender
																    response, String value) {
										// The wait dialog is closed first, so every path below
										// starts without it.
										response.dismissWaitDialog();
										if (value == null || value.isEmpty()) {
											Utils.showMessage(getString(R.string.error), getActivity());
											return;
										}

										// Both outcomes show the server's "msg"; the generic error
										// appears only when the body is not JSON or lacks
										// "success" or "msg".
										try {
											JSONObject obj = new JSONObject(value);
											if (obj.getBoolean("success")) {
												Utils.showMessageBox(obj.getString("msg"), getString(R.string.app_name), null,
														getActivity());
											} else {
												Utils.showMessageBox(obj.getString("msg"), getString(R.string.app_name), null,
														getActivity());
											}
										} catch (JSONException e) {
											Utils.showMessage(getString(R.string.error), getActivity());
										}
									}
								}, params);

								request.setEnableCookie(true);
								// The wait dialog is shown before start() so it is already up when
								// the response arrives.
								request.showWaitDialog();
								request.start();
							}
						}).

						show();

			} else {
				// Customers who are not logged in are sent to the wizard instead of the dialog.
				WizardActivity.start(getActivity());
			}
		}
	};


	private final View.OnClickListener btnCallUs_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			IntentUtils.callPhone(getActivity(), _neshanMark._phone);
		}
	};

	/**
	 * Source of the store's id, name, phone, address and coordinates for every handler and URL in
	 * this class.
	 */
	private NeshanMark _neshanMark;

	public StoreFragment(String title, NeshanMark neshanMark) {
		super(title);
		_neshanMark = neshanMark;
		// Set after super(title), so this fragment's inherited _resourceId points at
		// fragment_store.
		_resourceId = R.layout.fragment_store;
	}

	@Override
	protected void loadViews(View view) {
		imgProfile = (OnlineImageView) view.findViewById(R.id.imgProfile);
		lblTitle = view.findViewById(R.id.lblTitle);
		TextView lblStarCount = view.findViewById(R.id.lblStarCount);
		btnOpenLocation = view.findViewById(R.id.btnOpenLocation);
		rating = view.findViewById(R.id.rating);
		lblAddress = view.findViewById(R.id.lblAddress);
		lblStore = view.findViewById(R.id.lblStore);
		btnAddComment = view.findViewById(R.id.btnAddComment);
		btnAddComment.setOnClickListener(btnAddComment_click);
		view.findViewById(R.id.btnAddComment2).setOnClickListener(btnAddComment_click);
		// The name replaces the layout's text only when the store id is positive and the name is
		// non-empty.
		if (_neshanMark._stId > 0 && !_neshanMark._stName.isEmpty()) {
			lblStore.setText(_neshanMark._stName);
		}

		// The first matching city is put in front of the address, e.g. "CityName - Street 5". The
		// result is written back into _neshanMark._address, so the mark keeps the combined text.
		Vector cities = CityController.getInstance(getContext()).getItems("city_id=" + _neshanMark._CityId);
		if (!cities.isEmpty()) {
			_neshanMark._address = ((CityInfo) cities.elementAt(0))._city_name + " - " + _neshanMark._address;
		}
		lblAddress.setText(_neshanMark._address);
		rating.setRating(_neshanMark._star);
		if (_neshanMark._starCount > 0) {
			// The count is joined directly to the R.string.star_count text, e.g. 12 followed by
			// that suffix.
			lblStarCount.setText(_neshanMark._starCount + getString(R.string.star_count));
		} else {
			lblStarCount.setText(R.string.no_star_yet);
		}
		btnOpenLocation.setOnClickListener(btnOpenLocation_click);
		// A non-empty path is read relative to the site root; an empty one picks a bundled
		// drawable by _roleId.
		if (!_neshanMark._profileImage.isEmpty()) {
			imgProfile.setImageUrl("https://shop.example/" + _neshanMark._profileImage);
		} else {
			if (_neshanMark._roleId == 1) {
				imgProfile.setImageResource(R.drawable.us);
			} else {
				imgProfile.setImageResource(R.drawable.mc);
			}
		}
		TabLayout tab = view.findViewById(R.id.tabLayout);
		tab.setOnTabSelectedListener(tabLayout_selected);
		Button btnCallUs = (Button) view.findViewById(R.id.btnCallUs);
		// With no phone number the button is hidden and gets no listener.
		if (_neshanMark._phone == null || _neshanMark._phone.isEmpty()) {
			btnCallUs.setVisibility(View.GONE);
		} else {
			btnCallUs.setOnClickListener(btnCallUs_click);
		}
		// These views are looked up after the tab listener is attached; the listener uses them
		// only when a tab is selected.
		lblEmpty = view.findViewById(R.id.lblEmpty);
		lblEmptySearch = view.findViewById(R.id.lblEmptySearch);
	}

	protected String getUrlComment(int page) {
		// For store 42, page 2 this gives ".../commentsStore/42?page=2".
		return "https://shop.example/admin/api/Mobile/commentsStore/" + _neshanMark._stId + "?page=" + page;
	}

	private void fetchComments(final int page) {
		final String url = getUrlComment(page);
		Utils.l(url);
		JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,
				url, null,
				response -> {
					// A non-empty page is appended and cached under the URL without the API
					// prefix, e.g. "Mobile/commentsStore/42?page=1".
					if (response.length() > 0) {
						commentAdapter.addItems(response);
						Utils.setCatch(url.replace("https://shop.example/admin/api/", ""), response.toString(), getActivity());
						// Visibility is decided only for the first page; later pages are just
						// appended.
						if (page <= 1) {
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (commentAdapter.getItemCount() > 0) {
										recyclerView.setVisibility(View.VISIBLE);
										lblEmpty.setVisibility(View.GONE);
										lblEmptySearch.setVisibility(View.GONE);
									} else {
										recyclerView.setVisibility(View.GONE);
										lblEmpty.setVisibility(View.VISIBLE);
										lblEmptySearch.setVisibility(View.GONE);
									}
								}
							});

						}
					} else {
						// An empty first page means the store has no comments, so lblEmpty is
						// shown.
						if (page <= 1) {
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									recyclerView.setVisibility(View.GONE);
									lblEmpty.setVisibility(View.VISIBLE);
									lblEmptySearch.setVisibility(View.GONE);
								}
							});
						}
					}
				}, error -> {
			// After the error message, the cached copy of this same page is appended if it parses;
			// a cache that does not parse is skipped, and visibility is left as it was.
			Utils.showMessage(getString(R.string.internet_error), getActivity());
			// fall back to the cached copy of this page
			String jsonStr = Utils.getCatch(url.replace("https://shop.example/admin/api/", ""), getActivity());
			if (jsonStr != null && !jsonStr.isEmpty()) {
				try {
					JSONArray array = new JSONArray(jsonStr);
					commentAdapter.addItems(array);
				} catch (JSONException e) {
				}
			}
			error.printStackTrace();
		}
		);
		requestQueue.add(request);
	}

	@Override
	protected void noThingsFound() {
		// An empty product result shows lblEmptySearch, not lblEmpty.
		recyclerView.setVisibility(View.GONE);
		lblEmpty.setVisibility(View.GONE);
		lblEmptySearch.setVisibility(View.VISIBLE);
	}

	@Override
	protected String getUrlSearch(int page) {
		// Only "&StoreId=" is added, so this relies on the parent URL already having a query
		// string; store 42 adds "&StoreId=42".
		return super.getUrlSearch(page) + "&StoreId=" + _neshanMark._stId;
	}

	@Override
	protected String getUrlAutoComplete(String query) {
		// Narrows autocomplete to this store in the same way as getUrlSearch.
		return super.getUrlAutoComplete(query) + "&StoreId=" + _neshanMark._stId;
	}
}
