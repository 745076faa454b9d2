/*
 * Binds the fragment_location layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which finds 15 child views by id in field order and hands them, with the root, to
 * the private constructor. The first view not found stops the search and ends in a
 * NullPointerException naming its id, so every instance has all fields non-null and fixed. The
 * view types declared here, such as the four FloatingActionButtons and the OnlineImageView, must
 * match the layout's elements or bind throws ClassCastException.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.R;

public final class FragmentLocationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the inflated root, so the layout's top element must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnCloseUserBox;

  @NonNull
  public final FloatingActionButton btnFocusUserLocation;

  @NonNull
  public final Button btnOpenLocation;

  @NonNull
  public final FloatingActionButton btnZoomIn;

  @NonNull
  public final FloatingActionButton btnZoomOut;

  @NonNull
  public final MaterialCardView cardUser;

  /**
   * Declared as OnlineImageView, so the layout must use that class or a subclass for imgProfile; a
   * plain ImageView under this id would fail the cast.
   */
  @NonNull
  public final OnlineImageView imgProfile;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView lblSpace;

  @NonNull
  public final TextView lblStarCount;

  @NonNull
  public final TextView lblStore;

  @NonNull
  public final TextView lblTitle;

  /**
   * Bound as a TextView, so whatever the layout puts under R.id.map must be a TextView or
   * subclass.
   */
  @NonNull
  public final TextView map;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final RelativeLayout rvSelectedItem;

  /**
   * Private, so instances come only from bind. Five parameters are TextViews and four are
   * FloatingActionButtons, so two swapped arguments of one type would still compile but bind views
   * to the wrong fields.
   */
  private FragmentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnCloseUserBox,
      @NonNull FloatingActionButton btnFocusUserLocation, @NonNull Button btnOpenLocation,
      @NonNull FloatingActionButton btnZoomIn, @NonNull FloatingActionButton btnZoomOut,
      @NonNull MaterialCardView cardUser, @NonNull OnlineImageView imgProfile,
      @NonNull ImageView ivArrow, @NonNull TextView lblSpace, @NonNull TextView lblStarCount,
      @NonNull TextView lblStore, @NonNull TextView lblTitle, @NonNull TextView map,
      @NonNull RatingBar rating, @NonNull RelativeLayout rvSelectedItem) {
    this.rootView = rootView;
    this.btnCloseUserBox = btnCloseUserBox;
    this.btnFocusUserLocation = btnFocusUserLocation;
    this.btnOpenLocation = btnOpenLocation;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.cardUser = cardUser;
    this.imgProfile = imgProfile;
    this.ivArrow = ivArrow;
    this.lblSpace = lblSpace;
    this.lblStarCount = lblStarCount;
    this.lblStore = lblStore;
    this.lblTitle = lblTitle;
    this.map = map;
    this.rating = rating;
    this.rvSelectedItem = rvSelectedItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from it
    // while returning this layout's own root for bind. The manual addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnCloseUserBox;
      // findChildViewById returns null when no view below rootView has the id, which triggers the
      // break; a found view of the wrong class throws ClassCastException on assignment instead.
      FloatingActionButton btnCloseUserBox = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseUserBox == null) {
        break missingId;
      }

      id = R.id.btnFocusUserLocation;
      FloatingActionButton btnFocusUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnFocusUserLocation == null) {
        break missingId;
      }

      id = R.id.btnOpenLocation;
      // A plain Button, unlike the four FloatingActionButtons around it, so it accepts any Button
      // subclass in the layout.
      Button btnOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLocation == null) {
        break missingId;
      }

      id = R.id.btnZoomIn;
      FloatingActionButton btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btnZoomOut;
      FloatingActionButton btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.cardUser;
      MaterialCardView cardUser = ViewBindings.findChildViewById(rootView, id);
      if (cardUser == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      OnlineImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.lblSpace;
      TextView lblSpace = ViewBindings.findChildViewById(rootView, id);
      if (lblSpace == null) {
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

      id = R.id.map;
      TextView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rating;
      // With both rating and rvSelectedItem missing, id holds R.id.rating at the break, so only
      // rating is named and rvSelectedItem is never searched.
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rvSelectedItem;
      RelativeLayout rvSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedItem == null) {
        break missingId;
      }

      // Reached only when all 15 lookups succeeded.
      return new FragmentLocationBinding((ConstraintLayout) rootView, btnCloseUserBox,
          btnFocusUserLocation, btnOpenLocation, btnZoomIn, btnZoomOut, cardUser, imgProfile,
          ivArrow, lblSpace, lblStarCount, lblStore, lblTitle, map, rating, rvSelectedItem);
    }
    // The name has the form package:type/entry. For example, a missing rating view gives "Missing
    // required view with ID: ir.zalvabex.app:id/rating".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, with id holding the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
