/*
 * Builds the home screen: two linked search fields, a stories strip and sections of cards read
 * from the locally cached "Mobile/lastUpdate" record. The main field seText and the field seText2
 * inside the seTextRel bar share one adapter, one text watcher and the same click and editor
 * listeners; a scroll listener shows one or the other and copies the text across. Each edit
 * restarts a 1200 ms timer whose task calls fetchItems, which appends the saved car name, sends a
 * Volley GET and loads the JSON array into the adapter. The car chooser writes CAR_NAME, which
 * fetchItems reads on every search. onDestroyView cancels the timer and the queue and nulls
 * binding, and the network callbacks check binding before touching views.
 */
package ir.zalvabex.app.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.squareup.picasso.OnlineRoundedImageView;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.database.SettingsManager;
import com.welrivo.utils.database.StorableObject;
import com.welrivo.utils.intent.IntentUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.card.MaterialCardView;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import ir.zalvabex.app.AdminActivity;
import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.components.CarDialogFull;
import ir.zalvabex.app.components.MyRatingBar;
import ir.zalvabex.app.data.CityController;
import ir.zalvabex.app.data.CityInfo;
import ir.zalvabex.app.data.SmalTableController;
import ir.zalvabex.app.data.SmalTableInfo;
import ir.zalvabex.app.data.UcckCheckController;
import ir.zalvabex.app.data.UcckCheckInfo;
import ir.zalvabex.app.databinding.FragmentHomeBinding;
import ir.zalvabex.app.ui.blog.BlogFragment;
import ir.zalvabex.app.ui.location.NeshanMark;
import ir.zalvabex.app.ui.mechanic.MechanicFragment;
import ir.zalvabex.app.ui.search.SearchMechanicsFragment;
import ir.zalvabex.app.ui.search.SearchNewsFragment;
import ir.zalvabex.app.ui.search.SearchProductsFragment;
import ir.zalvabex.app.ui.search.SearchStoresFragment;
import ir.zalvabex.app.ui.search.StoreFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.UrlController;
import ir.zalvabex.app.wizard.WizardActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Other classes reach the live fragment through getInstance, and recognizeText is public so that
 * photo text can be fed into both search fields.
 */
public class HomeFragment extends Fragment {

    /**
     * Set in onCreateView and not cleared in onDestroyView, so between those two calls getInstance
     * returns a fragment whose binding is null.
     */
    private static HomeFragment _instance = null;
    /**
     * Debounce timer: every text change cancels the pending task and schedules a new one, so only
     * the last edit in a 1200 ms quiet gap reaches fetchItems.
     */
    private Timer _typingTimer;
    /**
     * Last horizontal offset of a "colleague" row. horizontalScrollView_change writes it and the
     * snap in horizontalScrollView_touch reads it; all such rows share this one field.
     */
    private int _curentXScoll = 0;
    private RequestQueue requestQueue;
    /**
     * A single adapter serves both search fields, so results fetched from either field appear in
     * the drop-down of both.
     */
    private CustomAdapter adapter;
    /**
     * Set in onCreateView before fillObjects runs, because card widths and the snap page size are
     * both derived from it.
     */
    private int _screenWidth = 0;
    /**
     * Both lens buttons share this listener and hand the photo capture to MainActivity.
     */
    private final View.OnClickListener seLenz_click = v -> {
        MainActivity.getInstance().takeALenzPhotoForHome();

    };
    private final View.OnClickListener seSound_click = v -> Utils.speech2text(getActivity());
    /**
     * Emptying both fields fires the shared text watcher with empty text, which hides the clear
     * buttons; the fetch it schedules then stops early because the query is shorter than two
     * characters.
     */
    private final View.OnClickListener clearText_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            binding.seText2.setText("");
            binding.seText.setText("");
            // waiting2 is hidden only while the seTextRel bar is shown; otherwise it stays as it
            // is.
            binding.waiting.setVisibility(View.INVISIBLE);
            if (binding.seTextRel.getVisibility() == View.VISIBLE)
                binding.waiting2.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * The tag is the story id that fillStories stored on the row. The ring animation starts before
     * the activity is launched, so it is visible while the new screen opens.
     */
    private final View.OnClickListener story_item_click = v -> {
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), com.welrivo.R.anim.rotate);
        v.findViewById(R.id.ivBorder).startAnimation(rotateAnimation);

        Intent intent = new Intent(getActivity(), StoriesActivity.class);
        intent.putExtra("id", v.getTag().toString());
        startActivity(intent);
    };
    private final View.OnScrollChangeListener horizontalScrollView_change = new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Only the latest offset is kept; the snap logic runs when the finger lifts.
            _curentXScoll = scrollX;
        }
    };
    /**
     * For horizontal scroll.
     */
    private View.OnTouchListener horizontalScrollView_touch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The snap runs only on finger-up and is posted, so it runs after the scroll view has
            // handled the event. Returning false lets HorizontalScrollView still scroll and fling
            // normally.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ((HorizontalScrollView) v).post(new Runnable() {
                    @Override
                    public void run() {
                        int scrollTo = 0;
                        // Rounds to the nearest page of one screen width. With width 1080 and
                        // offset 1700, the remainder is 620, which is over 540, so the row snaps
                        // to 2160; with offset 1500 the remainder is 420, so it snaps back to
                        // 1080.
                        if (_curentXScoll % _screenWidth > _screenWidth / 2)
                            scrollTo = _curentXScoll - _curentXScoll % _screenWidth + _screenWidth;
                        else
                            scrollTo = _curentXScoll - _curentXScoll % _screenWidth;

                        ((HorizontalScrollView) v).smoothScrollTo(scrollTo, 0);
                    }
                });

            }
            return false;
        }
    };
    private final View.OnClickListener tvMore_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the section key set in fillFirst: colleague opens the store search,
            // mechanics opens the mechanic search, and any other key opens the news search.
            if ((v.getTag().toString().compareTo(NameStrings.colleague) == 0)) {
                ((BaseFragmentActivity) getActivity()).addFragment(new SearchStoresFragment("", R.drawable.us, false), "");
            } else if ((v.getTag().toString().compareTo(NameStrings.mechanics) == 0)) {
                ((BaseFragmentActivity) getActivity()).addFragment(new SearchMechanicsFragment("", R.drawable.mc, false), "");
            } else {
                ((BaseFragmentActivity) getActivity()).addFragment(new SearchNewsFragment("", R.drawable.thumb), "");
            }
        }
    };
    private final View.OnClickListener layUser_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The card's tag is its item JSON object as set in fillFirst; store and mechanic pages
            // build a NeshanMark from it, and other sections use its "id" as the blog id.
            final JSONObject jsonObject = (JSONObject) v.getTag();
            // The row's parent holds its section's key, as fillFirst sets it.
            String key = ((View) v.getParent()).getTag().toString();
            if (key.compareTo(NameStrings.colleague) == 0) {
                ((BaseFragmentActivity) getActivity()).addFragment(new StoreFragment("", NeshanMark.fromJson(jsonObject)), "");
            } else if (key.compareTo(NameStrings.mechanics) == 0) {
                ((BaseFragmentActivity) getActivity()).addFragment(new MechanicFragment(NeshanMark.fromJson(jsonObject)), "");
            } else {
                ((BaseFragmentActivity) getActivity()).addFragment(new BlogFragment(Utils.getAttributeInt(jsonObject, "id")), "");
            }
        }
    };
    private final View.OnClickListener btnCallUs_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            SmalTableController controller = SmalTableController.getInstance(getActivity());
            // Reads the cached "Mobile/lastUpdate" record; element 0 must exist, just as in
            // fillObjects.
            Vector<SmalTableInfo> objs = controller.getItem("Mobile/lastUpdate", null, null);
            SmalTableInfo info = (SmalTableInfo) objs.elementAt(0);
            // If the cached fields lack a phone entry, the hard-coded fallback number is dialled
            // instead.
            String message = Utils.getAttribute(info._fieldsValuesObject, NameStrings.phone, "05100000000");
            IntentUtils.callPhone(getContext(), message);
        }
    };
    private final View.OnClickListener btnOpenProfile_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Admins open AdminActivity; everyone else is sent to the wizard.
            if (Utils.isMobileAdmin(getActivity())) {
                Intent intent = new Intent(getActivity(), AdminActivity.class);
                getActivity().startActivity(intent);
            } else
                WizardActivity.start(getActivity());
        }
    };
    private final View.OnClickListener spCar_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CarDialogFull carDialog = new CarDialogFull(getActivity(), new CarDialogFull.OnClose() {
                @Override
                public void doClose(CarDialogFull dialog) {
                    dialog.dismiss();

                    // Saving CAR_NAME here changes every later search, because fetchItems appends
                    // it to the query.
                    SettingsManager.getInstance(getActivity()).saveString("CAR_NAME", dialog.getSelectedCity());
                    binding.spCar.setText(dialog.getSelectedCity());
                    // Both car labels get the same name, and their tags hold the chosen id as a
                    // string, so the two bars stay in step.
                    binding.spCar.setTag(String.valueOf(dialog.getSelectedId()));

                    binding.spCar2.setText(dialog.getSelectedCity());
                    binding.spCar2.setTag(String.valueOf(dialog.getSelectedId()));
                }
            });

            carDialog._finishOnback = false;
            carDialog.show();
        }
    };
    /**
     * Drop-down rows carry an Item in their tag; its type selects the target screen, and any type
     * other than 0 to 3 does nothing.
     */
    private final AdapterView.OnItemClickListener seTextItem_click = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            MainActivity activity = (MainActivity) getActivity();
            final Item item = (Item) view.getTag();
            final int type = item.getIdType();
            if (type == 0) {
                activity.addFragmentFrom(new SearchProductsFragment(item.toString()), view);
            } else if (type == 1) {
                activity.addFragmentFrom(new SearchMechanicsFragment(item.toString(), R.drawable.mc, true), view);
            } else if (type == 2) {
                activity.addFragmentFrom(new SearchStoresFragment(item.toString(), R.drawable.us, true), view);
            } else if (type == 3) {
                activity.addFragmentFrom(new BlogFragment(item.getIdKey()), view);
            }
        }
    };
    /**
     * Search action listener of the search fields, opens the product search.
     */
    private final TextView.OnEditorActionListener seText_search_click = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard search action is handled; returning false for other actions leaves
            // them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                MainActivity activity = (MainActivity) getActivity();
                String search = v.getText().toString();
                // Both drop-downs are closed, because the shared adapter may have opened either
                // one.
                binding.seText2.dismissDropDown();
                binding.seText.dismissDropDown();
                activity.addFragment(new SearchProductsFragment(search), "");
                return true;
            }
            return false;
        }
    };
    /**
     * Text watcher for search edittext.
     */
    private final TextWatcher tv = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text only hides the clear buttons; fetchItems and the scroll listener are what
            // show them again.
            if (s.length() <= 0)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.clearText.setVisibility(View.INVISIBLE);
                        binding.clearText2.setVisibility(View.INVISIBLE);
                    }
                });

            // Cancelling the old timer discards a fetch that has not run yet, so quick typing
            // sends one request instead of one per key.
            if (_typingTimer != null) {
                _typingTimer.cancel();
            }
            _typingTimer = new Timer();
            _typingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    _typingTimer.cancel();
                    _typingTimer.purge();
                    // This runs on the Timer thread and reads the Editable only when it fires, so
                    // it searches the field's text as it is then, not as it was when scheduled.
                    fetchItems(s.toString());
                }
            }, 1200);
        }
    };
    /**
     * Non-null only from onCreateView to onDestroyView; code that runs late must check it first.
     */
    public FragmentHomeBinding binding;

    public static HomeFragment getInstance() {
        return _instance;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ((MainActivity) getActivity()).closeAllFragments();
        // Must be set before fillObjects, which sizes the colleague cards from it.
        _screenWidth = ConfigurationUtils.getScreenWidth(getActivity());
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        // Published before the views exist, so getInstance can return this fragment while binding
        // is still being set up.
        _instance = this;

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        // Fonts and sizes are applied to the whole inflated tree before individual views are
        // changed below.
        ConfigurationUtils.initTypefacesAndSize((ViewGroup) root, getActivity());

        final AutoCompleteTextView mainSearchView = binding.seText;
        final NestedScrollView nestedScrollView = binding.nestedScrollView;
        final ImageView ivLogo = binding.ivLogo;
        binding.btnCallUs.setOnClickListener(btnCallUs_click);
        binding.btnOpenProfile.setOnClickListener(btnOpenProfile_click);
        binding.seLenz2.setOnClickListener(seLenz_click);
        binding.seLenz.setOnClickListener(seLenz_click);
        binding.seSound.setOnClickListener(seSound_click);
        binding.seSound2.setOnClickListener(seSound_click);

        // The profile icon depends on whether a customer is logged in; the click handler checks
        // admin status separately.
        if (Utils.isCustomerLogined(getActivity()))
            binding.btnOpenProfile.setIconResource(R.drawable.user_edit_svgrepo_com);
        else
            binding.btnOpenProfile.setIconResource(R.drawable.user_svgrepo_com);

        binding.clearText.setOnClickListener(clearText_click);
        binding.clearText2.setOnClickListener(clearText_click);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // When the main field is on screen, it and the logo are shown and the bar is
                // hidden, and the bar's text is carried over. setText fires the shared watcher, so
                // every scroll event with text present restarts the typing timer.
                if (isSearchViewVisible(v, mainSearchView)) {
                    binding.seTextRel.setVisibility(View.INVISIBLE);
                    ivLogo.setVisibility(View.VISIBLE);
                    mainSearchView.setVisibility(View.VISIBLE);
                    if (binding.seText2.getText().length() > 0) {
                        binding.seText.setText(binding.seText2.getText());
                        binding.clearText.setVisibility(View.VISIBLE);
                        binding.clearText2.setVisibility(View.VISIBLE);
                    } else {
                        binding.clearText.setVisibility(View.INVISIBLE);
                        binding.clearText2.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // When the main field scrolls out of view, the bar takes its place and
                    // receives its text, with the clear buttons following whether text is present.
                    binding.seTextRel.setVisibility(View.VISIBLE);
                    ivLogo.setVisibility(View.INVISIBLE);
                    mainSearchView.setVisibility(View.INVISIBLE);
                    if (binding.seText.getText().length() > 0) {
                        binding.seText2.setText(binding.seText.getText());
                        binding.clearText.setVisibility(View.VISIBLE);
                        binding.clearText2.setVisibility(View.VISIBLE);
                    } else {
                        binding.clearText.setVisibility(View.INVISIBLE);
                        binding.clearText2.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });


        // Needs binding and _screenWidth set, and builds the stories strip and the sections once
        // for each created view.
        fillObjects(getActivity());


        adapter = new CustomAdapter(getActivity());
        binding.seText.setAdapter(adapter);
        binding.seText2.setAdapter(adapter);

        // The queue belongs to this view and is stopped in onDestroyView.
        requestQueue = Volley.newRequestQueue(getActivity());
        binding.seText.addTextChangedListener(tv);
        binding.seText2.addTextChangedListener(tv);
        binding.seText.setOnEditorActionListener(seText_search_click);
        binding.seText2.setOnEditorActionListener(seText_search_click);

        binding.seText2.setOnItemClickListener(seTextItem_click);
        binding.seText.setOnItemClickListener(seTextItem_click);


        SettingsManager settingsManager = SettingsManager.getInstance(getActivity());
        String carName = settingsManager.getStringValue("CAR_NAME");

        // A saved CAR_NAME takes priority. Otherwise the brand from the last check is shown and
        // saved. If neither exists, the label reads all_cars but nothing is saved, so fetchItems
        // reads null and appends no car name.
        if ((carName == null) || (carName.isEmpty())) {
            final UcckCheckController controller = UcckCheckController.getInstance(getActivity());
            UcckCheckInfo ucckCheckInfo = controller.getLastInfo();
            if ((ucckCheckInfo != null) && (ucckCheckInfo._carBrandInfo != null)) {
                binding.spCar.setText(ucckCheckInfo._carBrandInfo._name);
                binding.spCar2.setText(ucckCheckInfo._carBrandInfo._name);
                settingsManager.saveString("CAR_NAME", ucckCheckInfo._carBrandInfo._name);
            } else {
                binding.spCar.setText(R.string.all_cars);
                binding.spCar2.setText(R.string.all_cars);
            }
        } else {
            binding.spCar.setText(settingsManager.getStringValue("CAR_NAME"));
            binding.spCar2.setText(settingsManager.getStringValue("CAR_NAME"));
        }
        binding.spCar2.setOnClickListener(spCar_click);
        binding.spCar.setOnClickListener(spCar_click);

        return root;
    }

    public void recognizeText(Bitmap bitmap) {
        // The bitmap is read with rotation 0, so it is assumed to be upright.
        InputImage image = InputImage.fromBitmap(bitmap, 0);

        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).process(image)
                .addOnSuccessListener(new OnSuccessListener<Text>() {
                    @Override
                    public void onSuccess(Text visionText) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Blocks are joined with a space after each one; blocks "AB" and "12" give
                        // "AB 12 ", and the trailing space is trimmed later in fetchItems.
                        for (Text.TextBlock block : visionText.getTextBlocks()) {
                            stringBuilder.append(block.getText());
                            stringBuilder.append(" ");
                        }
                        if (!stringBuilder.toString().isEmpty()) {
                            Utils.l(stringBuilder.toString());
                            // Filling both fields fires the text watcher, so the recognised text
                            // is searched after the usual 1200 ms delay.
                            binding.seText.setText(stringBuilder.toString());
                            binding.seText2.setText(stringBuilder.toString());
                        } else
                            Utils.showMessage(getString(R.string.no_text_detected), getActivity());
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Utils.showMessage(getString(R.string.text_recognize_error), getActivity());
                            }
                        });
    }

    /**
     * Called from the timer thread, so UI changes below are posted to the main thread.
     */
    private void fetchItems(String query) {

        // Empty and one-character queries send no request and leave the adapter unchanged.
        if (query.length() <= 1) return;
        // The fragment may have been detached by the time the timer fires; without an activity,
        // settings and resources cannot be read.
        if (getActivity() == null) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.clearText.setVisibility(View.VISIBLE);
                binding.waiting.setVisibility(View.VISIBLE);
                if (binding.seTextRel.getVisibility() == View.VISIBLE) {
                    binding.waiting2.setVisibility(View.VISIBLE);
                    binding.clearText2.setVisibility(View.VISIBLE);
                }
            }
        });

        SettingsManager settingsManager = SettingsManager.getInstance(getActivity());
        final String carName = settingsManager.getStringValue("CAR_NAME");

        // The car name is appended unless it is the all_cars label; for example, "filter" with car
        // "X" becomes "filter X".
        if ((carName != null) && (carName.compareTo(getString(R.string.all_cars)) != 0))
            query += " " + carName;
        query = query.trim();
        // Uri.encode percent-encodes spaces and slashes, so the whole query travels as a single
        // path segment.
        final String url = "https://app.example/admin/api/Mobile/searchAll/" + Uri.encode(query);
        Utils.l(url);

        // no request body for GET requests
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // After onDestroyView the views are gone, so a late answer is dropped.
                        if (binding == null) return;
                        // Old suggestions are cleared before the new array is loaded, so the list
                        // shows only the latest answer.
                        adapter.clear();
                        adapter.setItems(response);
                        adapter.notifyDataSetChanged();

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.waiting.setVisibility(View.INVISIBLE);
                                // waiting2 is hidden only if the bar is showing, matching the way
                                // it was shown.
                                if (binding.seTextRel.getVisibility() == View.VISIBLE)
                                    binding.waiting2.setVisibility(View.INVISIBLE);
                            }
                        });

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure after the view is destroyed is ignored; otherwise a message is shown
                // and both spinners are hidden.
                if (binding == null) return;
                Utils.showMessage(getString(R.string.internet_error), getActivity());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.waiting.setVisibility(View.INVISIBLE);
                        binding.waiting2.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });

        // add the request object to the queue to be executed
        requestQueue.add(req);
    }

    /**
     * Both builders read the "defaults" object of the cached record; if that object is missing,
     * the JSONException is swallowed and the stories and sections stay empty.
     */
    private void fillObjects(Activity activity) {

        // The base size is the configured start size scaled by the user's text factor; stories use
        // 80% of it.
        float mainSize = ConfigurationUtils.getTextSizeDiferent(activity);
        final int baseTextSize = (int) (mainSize * ConfigurationUtils.START_SIZE);
        final SmalTableController controller = SmalTableController.getInstance(getActivity());

        // Get mobile/lastUpdate.
        Vector<SmalTableInfo> vector = controller.getItem("Mobile/lastUpdate", null, null);
        // Element 0 must exist; an empty vector throws here before the try block.
        SmalTableInfo smalTableInfo = (SmalTableInfo) vector.get(0);

        try {
            JSONObject value = smalTableInfo._fieldsValuesObject.getJSONObject(NameStrings.defaults);

            fillStories(activity, value, (int) (baseTextSize * 0.8));
            fillFirst(activity, value, baseTextSize);

        } catch (JSONException e) {
        }

    }

    /**
     * One tappable story view per array entry, tagged with its id for story_item_click.
     */
    private void fillStories(Activity activity, JSONObject value, final int baseTextSize) {
        JSONArray array = Utils.getAtJsonAr(value, NameStrings.stories);
        // Clearing first means a refill never duplicates stories.
        binding.llStories.removeAllViews();
        Convertor.px2dp(30, activity);
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jsonObject = array.getJSONObject(i);
                ViewGroup v = (ViewGroup) getLayoutInflater().inflate(R.layout.story_item, null);
                v.setTag(Utils.getAttribute(jsonObject, "id"));
                v.setOnClickListener(story_item_click);
                TextView tvUser = (TextView) v.findViewById(R.id.tvUser);
                OnlineRoundedImageView ivUser = (OnlineRoundedImageView) v.findViewById(R.id.ivUser);
                String image1 = Utils.getAttribute(jsonObject, "image1");
                // An empty image1 or the literal "null" falls back to the logo field before it is
                // turned into a full URL.
                if (image1.isEmpty() || (image1.compareTo("null") == 0))
                    image1 = Utils.getAttribute(jsonObject, "logo");
                image1 = UrlController.getUrl(image1);
                Utils.l(image1);
                ivUser.setImageUrl(image1);
                tvUser.setText(Utils.getAttribute(jsonObject, "title"));
                ConfigurationUtils.changeFont(tvUser, baseTextSize);
                tvUser.setTypeface(ConfigurationUtils.getLabelFont(getContext()));
                binding.llStories.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } catch (JSONException e) {

            }
        }
    }

    /**
     * Each entry in "first" becomes a title row plus a horizontal strip of cards. The strip's
     * LinearLayout carries the section key, which layUser_click reads from each card's parent.
     */
    private void fillFirst(Activity activity, JSONObject value, final int baseTextSize) throws JSONException {

        JSONArray array = Utils.getAtJsonAr(value, NameStrings.first);

        final int px25 = Convertor.px2dp(25, activity);
        final int px12 = Convertor.px2dp(12, activity);

        for (int i = 0; i < array.length(); i++) {
            JSONObject itemJson = array.getJSONObject(i);

            String key = Utils.getAttribute(itemJson, "key");
            JSONArray items = itemJson.getJSONArray("data");
            // Sections with no data add neither a title nor a strip.
            if (items.length() <= 0) continue;

            final RelativeLayout layTitle = (RelativeLayout) getLayoutInflater().inflate(R.layout.lay_title, null);
            String title = Utils.getAttribute(itemJson, "title");
            TextView lblTitle = (TextView) layTitle.findViewById(R.id.lblTitle);
            ConfigurationUtils.changeFont(lblTitle, (int) (baseTextSize * 1.2));
            lblTitle.setTypeface(ConfigurationUtils.getLabelFont(activity));
            lblTitle.setText(title);
            Button lblMore = (Button) layTitle.findViewById(R.id.lblMore);
            lblMore.setTypeface(ConfigurationUtils.getLabelFont(activity));
            lblMore.setText(R.string.show_all);
            // The "show all" button gets the section key for tvMore_click.
            lblMore.setTag(key);
            lblMore.setOnClickListener(tvMore_click);
            ConfigurationUtils.changeFont(lblMore, (int) (baseTextSize * 0.85));
            binding.llDefaults.addView(layTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setTag(key);
            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getActivity());

            int viewLayId = 0;
            int width = LinearLayout.LayoutParams.WRAP_CONTENT;
            // Colleague cards use the store layout and snap paging, and are as wide as the screen
            // minus both side margins; blog sections use the news layout, and all others use the
            // user layout at wrap width.
            if (key.compareTo("colleague") == 0) {
                horizontalScrollView.setOnScrollChangeListener(horizontalScrollView_change);
                horizontalScrollView.setOnTouchListener(horizontalScrollView_touch);
                // With px25 margins on both sides, each card plus its margins fills exactly one
                // screen width, which matches the snap page size.
                width = _screenWidth - px25 * 2;
                viewLayId = R.layout.lay_store_box;
            } else if (key.compareTo("blogs") == 0) {
                viewLayId = R.layout.lay_news_box;
            } else {
                viewLayId = R.layout.lay_user_box;
            }
            horizontalScrollView.addView(linearLayout);
            binding.llDefaults.addView(horizontalScrollView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            for (int z = 0; z < items.length(); z++) {
                final JSONObject jsonObject = items.getJSONObject(z);
                // Items use short keys: "i" for the image path, "t" for the title, "d" for the
                // description.
                final String image = Utils.getAttribute(jsonObject, "i");
                final String name = Utils.getAttribute(jsonObject, "t");
                MaterialCardView llBox = (MaterialCardView) getLayoutInflater().inflate(viewLayId, null);
                llBox.setTag(jsonObject);

                TextView lblTitle2 = (TextView) llBox.findViewById(R.id.lblTitle);
                MyRatingBar rating = (MyRatingBar) llBox.findViewById(R.id.rating);
                String description = Utils.getAttribute(jsonObject, "d");

                TextView lblDescription = (TextView) llBox.findViewById(R.id.lblDescription);
                ConfigurationUtils.changeFont(lblDescription, (int) (baseTextSize * 0.71));
                TextView lblAddress = (TextView) llBox.findViewById(R.id.lblAddress);
                // Only layouts that contain an address label get one. The city name is looked up
                // locally by city_id and gives "City - address", or just the address when no city
                // matches.
                if (lblAddress != null) {
                    final CityController cityController = CityController.getInstance(getContext());
                    Vector<StorableObject> cityObjs = cityController.getItems("city_id=" + Utils.getAttribute(jsonObject, NameStrings.CityId));
                    StringBuilder tmpSt = new StringBuilder();
                    if (!cityObjs.isEmpty()) {
                        tmpSt.append(((CityInfo) cityObjs.elementAt(0))._city_name);
                        tmpSt.append(" - ");
                    }
                    tmpSt.append(Utils.getAttribute(jsonObject, NameStrings.address));
                    lblAddress.setText(tmpSt.toString());
                }

                // A literal "null" description leaves the layout's default text.
                if (description.compareTo("null") != 0)
                    lblDescription.setText(description);
                rating.setRating((float) Utils.getAttributeDouble(jsonObject, "star"));


                TextView lblStarCount = (TextView) llBox.findViewById(R.id.lblStarCount);
                ConfigurationUtils.changeFont(lblStarCount, (int) (baseTextSize * 0.91));
                lblStarCount.setTypeface(ConfigurationUtils.getLabelFont(activity));
                final int starCount = Utils.getAttributeInt(jsonObject, "starCount");
                // A zero or negative count shows the "no stars yet" text instead of a number.
                if (starCount > 0)
                    lblStarCount.setText(starCount + getString(R.string.star_count));
                else
                    lblStarCount.setText(R.string.no_star_yet);

                OnlineImageView imgProfile = (OnlineImageView) llBox.findViewById(R.id.imgProfile);
                // A real image path is fetched from the server; otherwise a drawable is looked up
                // by the name in "r", which defaults to the wrench icon.
                if (!image.isEmpty() && (image.compareTo("null") != 0))
                    imgProfile.setImageUrl("https://app.example/" + image);
                else {
                    String iconName = Utils.getAttribute(jsonObject, "r", "automobile_with_wrench_svgrepo_com");
                    if (!iconName.isEmpty()) {
                        int roundId = getResources().getIdentifier(iconName, "drawable", activity.getPackageName());
                        imgProfile.setImageResource(roundId);
                    }
                }
                lblTitle2.setText(name);

                ConfigurationUtils.changeFont(lblTitle2, (int) (baseTextSize * 0.9));
                // This later call sets the size that stays on the star count: 70% of the base,
                // replacing the 91% set above.
                ConfigurationUtils.changeFont(lblStarCount, (int) (baseTextSize * 0.7));
                lblTitle2.setTypeface(ConfigurationUtils.getLabelFont(activity));
                // Each card gets horizontal margins of px25 on both sides and vertical margins of
                // px12, so neighbouring cards are 2 × px25 apart.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.leftMargin = px25;
                param.rightMargin = px25;
                param.topMargin = px12;
                param.bottomMargin = px12;
                llBox.setOnClickListener(layUser_click);
                linearLayout.addView(llBox, param);

            }
        }
    }

    /**
     * Works in the scroll content's coordinates: the drawing rect covers the visible window
     * including the scroll offset, and the summed getY values give the view's top. The view must
     * sit inside a NestedScrollView, or the loop runs past the root.
     */
    private boolean isSearchViewVisible(NestedScrollView nestedScrollView, View searchView) {
        Rect nestedScrollViewRect = new Rect();
        nestedScrollView.getDrawingRect(nestedScrollViewRect);

        float searchViewTop = 0;

        View parent = searchView;
        // Iterate up the view hierarchy to accumulate the Y positions of views until we reach the NestedScrollView.
        while (!(parent instanceof NestedScrollView)) {
            searchViewTop += parent.getY();
            parent = (View) parent.getParent();
        }

        float searchViewBottom = searchViewTop + searchView.getHeight();

        // Checks whether the two ranges overlap. A view at 300 to 400 is visible at scroll 350
        // (350 < 400) but not at scroll 400.
        return nestedScrollViewRect.top < searchViewBottom && nestedScrollViewRect.bottom > searchViewTop;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops a pending search from running after the views are gone.
        if (_typingTimer != null) {
            _typingTimer.cancel();
        }
        // Nulling binding makes late Volley callbacks return early.
        binding = null;
        // Each view makes its own queue: answers still on their way are dropped and its threads stop.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
