/*
 * Binds the fragment_mechanic layout, whose root is a CoordinatorLayout, to typed fields for its
 * app bar, toolbar, buttons, card, list, rating and text views. inflate builds the tree from the
 * resource and hands it to bind. bind fetches twenty-one children by id in a fixed order, takes
 * one more field directly from the root, and only then calls the private constructor, so every
 * field of a returned binding is non-null. A missing child stops the lookups and becomes an
 * exception naming that id.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

import ir.zalvabex.app.R;

public final class FragmentMechanicBinding implements ViewBinding {
  /**
   * The same object as main; it is kept private and reached through getRoot, while main exposes it
   * as a public field.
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
  public final MaterialButton btnCallUs;

  @NonNull
  public final FloatingActionButton btnClose;

  @NonNull
  public final Button btnOpenLocation;

  @NonNull
  public final MaterialCardView cardUser;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RecyclerView commentRView;

  @NonNull
  public final OnlineImageView imgProfile;

  @NonNull
  public final TextView lblAddress;

  /**
   * Typed as a RelativeLayout despite the lbl prefix, so TextView calls do not apply to it;
   * lblEmptyMsg is the separate TextView.
   */
  @NonNull
  public final RelativeLayout lblEmpty;

  @NonNull
  public final TextView lblEmptyMsg;

  @NonNull
  public final TextView lblStarCount;

  @NonNull
  public final TextView lblStore;

  @NonNull
  public final TextView lblTariff;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final FrameLayout lfSpace;

  /**
   * Holds the root view itself rather than a child, so it is the same instance as rootView.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, and bind reaches it only after every
   * lookup has succeeded.
   */
  private FragmentMechanicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FloatingActionButton btnAddComment,
      @NonNull MaterialButton btnAddComment2, @NonNull MaterialButton btnCallUs,
      @NonNull FloatingActionButton btnClose, @NonNull Button btnOpenLocation,
      @NonNull MaterialCardView cardUser,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull RecyclerView commentRView,
      @NonNull OnlineImageView imgProfile, @NonNull TextView lblAddress,
      @NonNull RelativeLayout lblEmpty, @NonNull TextView lblEmptyMsg,
      @NonNull TextView lblStarCount, @NonNull TextView lblStore, @NonNull TextView lblTariff,
      @NonNull TextView lblTitle, @NonNull FrameLayout lfSpace, @NonNull CoordinatorLayout main,
      @NonNull RatingBar rating, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAddComment = btnAddComment;
    this.btnAddComment2 = btnAddComment2;
    this.btnCallUs = btnCallUs;
    this.btnClose = btnClose;
    this.btnOpenLocation = btnOpenLocation;
    this.cardUser = cardUser;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.commentRView = commentRView;
    this.imgProfile = imgProfile;
    this.lblAddress = lblAddress;
    this.lblEmpty = lblEmpty;
    this.lblEmptyMsg = lblEmptyMsg;
    this.lblStarCount = lblStarCount;
    this.lblStore = lblStore;
    this.lblTariff = lblTariff;
    this.lblTitle = lblTitle;
    this.lfSpace = lfSpace;
    this.main = main;
    this.rating = rating;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout type, narrowing the View return type declared by ViewBinding,
    // so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentMechanicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and stays detached; the caller
    // must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMechanicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate layout params. The tree is attached
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mechanic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMechanicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes id before it searches, so when a break leaves the block, id names the
    // view that was not found. Views later in the order are never searched.
    missingId: {
      // Lookups use the resource id, not the field name: the snake-case app_bar_layout id fills
      // the appBarLayout field.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // btnAddComment and btnAddComment2 are separate views of different types, a
      // FloatingActionButton and a MaterialButton, and both must be present.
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

      id = R.id.btnCallUs;
      MaterialButton btnCallUs = ViewBindings.findChildViewById(rootView, id);
      if (btnCallUs == null) {
        break missingId;
      }

      id = R.id.btnClose;
      FloatingActionButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.commentRView;
      RecyclerView commentRView = ViewBindings.findChildViewById(rootView, id);
      if (commentRView == null) {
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

      id = R.id.lblTariff;
      TextView lblTariff = ViewBindings.findChildViewById(rootView, id);
      if (lblTariff == null) {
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

      // findChildViewById searches only the root's descendants and never matches the root itself,
      // so main is taken by casting the root instead of by a lookup. No missing-view check applies
      // to it. This cast runs before rating is searched, so a root of another type fails here with
      // ClassCastException.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time here. With a non-CoordinatorLayout root this line is never
      // reached, because the earlier cast for main already threw.
      return new FragmentMechanicBinding((CoordinatorLayout) rootView, appBarLayout, btnAddComment,
          btnAddComment2, btnCallUs, btnClose, btnOpenLocation, cardUser, collapsingToolbarLayout,
          commentRView, imgProfile, lblAddress, lblEmpty, lblEmptyMsg, lblStarCount, lblStore,
          lblTariff, lblTitle, lfSpace, main, rating, swipeRefreshLayout, toolbar);
    }
    // The full resource name is in package:type/entry form. For example, a missing toolbar yields
    // a message ending in ir.zalvabex.app:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
