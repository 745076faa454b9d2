/*
 * Binds the views of the fragment_store layout to typed fields, so callers reach each widget
 * without doing their own id lookups. Either inflate overload inflates the layout and hands its
 * root to bind, and bind can also be called directly on a view that already holds this layout.
 * bind looks up every required child by id in a fixed order and stops at the first one not found,
 * throwing with that id's resource name. It builds an instance only when every view is found. The
 * root must be a CoordinatorLayout, and it is stored twice: as the private root that getRoot
 * returns and as the public main field.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ir.zalvabex.app.R;

/**
 * Holds one final reference per required view; instances come only from bind, because the
 * constructor is private.
 */
public final class FragmentStoreBinding implements ViewBinding {
  /**
   * Backing view for getRoot, set from the same object passed to bind, so it is the layout's
   * top-level view rather than a child found by id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton btnAddComment;

  @NonNull
  public final MaterialButton btnAddComment2;

  @NonNull
  public final FloatingActionButton btnBack;

  @NonNull
  public final MaterialButton btnCallUs;

  @NonNull
  public final Button btnOpenLocation;

  @NonNull
  public final MaterialCardView cardUser;

  @NonNull
  public final Button clearText2;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final OnlineImageView imgProfile;

  @NonNull
  public final TextView lblAddress;

  @NonNull
  public final RelativeLayout lblEmpty;

  @NonNull
  public final TextView lblEmptyMsg;

  @NonNull
  public final TextView lblEmptyMsgSearch;

  @NonNull
  public final RelativeLayout lblEmptySearch;

  @NonNull
  public final TextView lblStarCount;

  @NonNull
  public final TextView lblStore;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final FrameLayout lfSpace;

  @NonNull
  public final FrameLayout lfSpace2;

  /**
   * Unlike the other public views, main is not looked up by id: bind sets it to the root view
   * itself, so main and getRoot() are the same object for any instance.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button seLenz2;

  @NonNull
  public final Button seSound2;

  @NonNull
  public final AutoCompleteTextView seText2;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar waiting2;

  /**
   * Stores each argument as given, with no checks of its own, so the non-null fields depend on
   * bind rejecting every missing view before it calls here. Parameters follow the field order, so
   * adding a view means changing the field list, this signature, the assignments and the call in
   * bind together.
   */
  private FragmentStoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FloatingActionButton btnAddComment,
      @NonNull MaterialButton btnAddComment2, @NonNull FloatingActionButton btnBack,
      @NonNull MaterialButton btnCallUs, @NonNull Button btnOpenLocation,
      @NonNull MaterialCardView cardUser, @NonNull Button clearText2,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull OnlineImageView imgProfile, @NonNull TextView lblAddress,
      @NonNull RelativeLayout lblEmpty, @NonNull TextView lblEmptyMsg,
      @NonNull TextView lblEmptyMsgSearch, @NonNull RelativeLayout lblEmptySearch,
      @NonNull TextView lblStarCount, @NonNull TextView lblStore, @NonNull TextView lblTitle,
      @NonNull FrameLayout lfSpace, @NonNull FrameLayout lfSpace2, @NonNull CoordinatorLayout main,
      @NonNull RatingBar rating, @NonNull RecyclerView recyclerView, @NonNull Button seLenz2,
      @NonNull Button seSound2, @NonNull AutoCompleteTextView seText2,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ProgressBar waiting2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAddComment = btnAddComment;
    this.btnAddComment2 = btnAddComment2;
    this.btnBack = btnBack;
    this.btnCallUs = btnCallUs;
    this.btnOpenLocation = btnOpenLocation;
    this.cardUser = cardUser;
    this.clearText2 = clearText2;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.imgProfile = imgProfile;
    this.lblAddress = lblAddress;
    this.lblEmpty = lblEmpty;
    this.lblEmptyMsg = lblEmptyMsg;
    this.lblEmptyMsgSearch = lblEmptyMsgSearch;
    this.lblEmptySearch = lblEmptySearch;
    this.lblStarCount = lblStarCount;
    this.lblStore = lblStore;
    this.lblTitle = lblTitle;
    this.lfSpace = lfSpace;
    this.lfSpace2 = lfSpace2;
    this.main = main;
    this.rating = rating;
    this.recyclerView = recyclerView;
    this.seLenz2 = seLenz2;
    this.seSound2 = seSound2;
    this.seText2 = seText2;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.waiting2 = waiting2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root the binding was built from; no new lookup is done.
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the layout is inflated without a parent's layout params and is left
    // unattached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater uses
    // parent only to build layout params and returns the layout's own root. If the inflater
    // attached the view, it would return parent instead, and bind would run against the wrong
    // root.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout itself; parent must be
    // non-null on this branch because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout missing any required id fails here with the
    // same exception as a direct bind call.
    return bind(root);
  }

  /**
   * Accepts any view that already holds the fragment_store layout; rootView must be a
   * CoordinatorLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in `id`.
    int id;
    // The labeled block lets each check leave with break instead of repeating the throw; the block
    // never ends normally, because its last statement returns.
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each one, so when several
      // views are missing only the first in this order is reported. For example, if both btnBack
      // and toolbar are absent, the message names btnBack.
      id = R.id.app_bar_layout;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // none matches. The result is cast on assignment to the typed local, so a view of another
      // class under this id throws ClassCastException instead of breaking out.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAddComment;
      FloatingActionButton btnAddComment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddComment == null) {
        break missingId;
      }

      id = R.id.btnAddComment2;
      MaterialButton btnAddComment2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddComment2 == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FloatingActionButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCallUs;
      MaterialButton btnCallUs = ViewBindings.findChildViewById(rootView, id);
      if (btnCallUs == null) {
        break missingId;
      }

      id = R.id.btnOpenLocation;
      Button btnOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLocation == null) {
        break missingId;
      }

      id = R.id.cardUser;
      MaterialCardView cardUser = ViewBindings.findChildViewById(rootView, id);
      if (cardUser == null) {
        break missingId;
      }

      id = R.id.clear_text2;
      Button clearText2 = ViewBindings.findChildViewById(rootView, id);
      if (clearText2 == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      OnlineImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.lblAddress;
      TextView lblAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblAddress == null) {
        break missingId;
      }

      id = R.id.lblEmpty;
      RelativeLayout lblEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lblEmpty == null) {
        break missingId;
      }

      id = R.id.lblEmptyMsg;
      TextView lblEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (lblEmptyMsg == null) {
        break missingId;
      }

      id = R.id.lblEmptyMsgSearch;
      TextView lblEmptyMsgSearch = ViewBindings.findChildViewById(rootView, id);
      if (lblEmptyMsgSearch == null) {
        break missingId;
      }

      id = R.id.lblEmptySearch;
      RelativeLayout lblEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (lblEmptySearch == null) {
        break missingId;
      }

      id = R.id.lblStarCount;
      TextView lblStarCount = ViewBindings.findChildViewById(rootView, id);
      if (lblStarCount == null) {
        break missingId;
      }

      id = R.id.lblStore;
      TextView lblStore = ViewBindings.findChildViewById(rootView, id);
      if (lblStore == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lfSpace;
      FrameLayout lfSpace = ViewBindings.findChildViewById(rootView, id);
      if (lfSpace == null) {
        break missingId;
      }

      id = R.id.lfSpace2;
      FrameLayout lfSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (lfSpace2 == null) {
        break missingId;
      }

      // The root is cast here, between the lfSpace2 and rating checks, so a root that is not a
      // CoordinatorLayout fails with ClassCastException after the earlier lookups succeed but
      // before rating is checked.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seLenz2;
      Button seLenz2 = ViewBindings.findChildViewById(rootView, id);
      if (seLenz2 == null) {
        break missingId;
      }

      id = R.id.seSound2;
      Button seSound2 = ViewBindings.findChildViewById(rootView, id);
      if (seSound2 == null) {
        break missingId;
      }

      id = R.id.seText2;
      AutoCompleteTextView seText2 = ViewBindings.findChildViewById(rootView, id);
      if (seText2 == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waiting2;
      ProgressBar waiting2 = ViewBindings.findChildViewById(rootView, id);
      if (waiting2 == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the root is cast again for the rootView
      // parameter, and main is that same object.
      return new FragmentStoreBinding((CoordinatorLayout) rootView, appBarLayout, btnAddComment,
          btnAddComment2, btnBack, btnCallUs, btnOpenLocation, cardUser, clearText2,
          collapsingToolbarLayout, imgProfile, lblAddress, lblEmpty, lblEmptyMsg, lblEmptyMsgSearch,
          lblEmptySearch, lblStarCount, lblStore, lblTitle, lfSpace, lfSpace2, main, rating,
          recyclerView, seLenz2, seSound2, seText2, swipeRefreshLayout, tabLayout, toolbar,
          waiting2);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into the
    // package:type/entry form. For example, a missing waiting2 gives a name ending in id/waiting2.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown explicitly with the resource name, so it reports which
    // view is absent instead of failing later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
