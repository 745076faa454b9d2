/*
 * Wraps the fragment_old_orders layout so callers get typed, non-null references to its views
 * instead of looking each id up themselves. Both inflate overloads produce the layout's root view
 * and pass it to bind. bind resolves each required id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. All fields are final and set once by
 * the private constructor, so a binding stays tied to the one view tree it was built from;
 * inflating again yields a new tree and a new binding.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.R;

public final class FragmentOldOrdersBinding implements ViewBinding {
  /**
   * Same object as main. It is private and reached through getRoot, which is the accessor the
   * ViewBinding interface defines.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton btnAddOrder;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it and getRoot refer to the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoCompleteTextView seText2;

  @NonNull
  public final Toolbar toolbar;

  private FragmentOldOrdersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FloatingActionButton btnAddOrder,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnSearch,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull CoordinatorLayout main,
      @NonNull RecyclerView recyclerView, @NonNull AutoCompleteTextView seText2,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAddOrder = btnAddOrder;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.main = main;
    this.recyclerView = recyclerView;
    this.seText2 = seText2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOldOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOldOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params while still
    // returning the layout's own root rather than the parent. Attaching is then done by hand, so
    // bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_old_orders, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOldOrdersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the view that failed.
    // Because the order is fixed, if both btnBack and toolbar are absent the message names
    // btnBack.
    missingId: {
      id = R.id.app_bar_layout;
      // The assignment fixes the expected type. If a view with this id exists but is not an
      // AppBarLayout, a ClassCastException is thrown here instead of the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAddOrder;
      FloatingActionButton btnAddOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOrder == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      MaterialButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout. Any other root type fails this cast before
      // the remaining lookups run.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seText2;
      AutoCompleteTextView seText2 = ViewBindings.findChildViewById(rootView, id);
      if (seText2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every field of the new binding is non-null.
      return new FragmentOldOrdersBinding((CoordinatorLayout) rootView, appBarLayout, btnAddOrder,
          btnBack, btnSearch, collapsingToolbarLayout, main, recyclerView, seText2, toolbar);
    }
    // getResourceName returns the full name, e.g. ir.zalvabex.app:id/btnSearch, so the message
    // points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
