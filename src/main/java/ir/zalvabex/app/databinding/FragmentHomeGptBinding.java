/*
 * Binds the fragment_home_gpt layout to typed fields. inflate builds the view tree, and bind finds
 * five child views by id and passes them with the root to the private constructor. A missing view
 * ends in a NullPointerException naming its id instead, so each instance's fields are non-null and
 * fixed.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ir.zalvabex.app.R;

public final class FragmentHomeGptBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Backed by R.id.appbar, a different id from the R.id.appBar that FragmentHomeBinding looks up,
   * since resource names are case-sensitive.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * The fields btnProfile, searchBoxLayout and searchText come from the snake-case ids
   * btn_profile, search_box_layout and search_text.
   */
  @NonNull
  public final Button btnProfile;

  @NonNull
  public final LinearLayout searchBoxLayout;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentHomeGptBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Button btnProfile, @NonNull LinearLayout searchBoxLayout,
      @NonNull EditText searchText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnProfile = btnProfile;
    this.searchBoxLayout = searchBoxLayout;
    this.searchText = searchText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns this layout's own root for bind while
    // taking layout params from parent. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_home_gpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeGptBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      Button btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.search_box_layout;
      LinearLayout searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // Uses the same R.id.toolbar as FragmentHomeBinding; each search is limited to its own
      // rootView, so the shared id does not clash.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentHomeGptBinding((CoordinatorLayout) rootView, appbar, btnProfile,
          searchBoxLayout, searchText, toolbar);
    }
    // Reached only by a break, with id holding the first of the five views not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
