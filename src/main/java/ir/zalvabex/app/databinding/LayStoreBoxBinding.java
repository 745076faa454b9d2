/*
 * Binds lay_store_box: a MaterialCardView root with a profile image, title, address, description,
 * star count, a MyRatingBar and an inner CardView. The inflate methods create the layout and pass
 * it to bind. bind takes the root as card, then looks up seven children in a fixed order. It
 * returns a binding only if all seven are found, and otherwise throws naming the first missing
 * one.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.google.android.material.card.MaterialCardView;

import ir.zalvabex.app.R;
import ir.zalvabex.app.components.MyRatingBar;

public final class LayStoreBoxBinding implements ViewBinding {

  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as the root view, not the inner CardView.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final OnlineImageView imgProfile;

  @NonNull
  public final TextView lblAddress;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblStarCount;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final MyRatingBar rating;

  /**
   * A CardView found by id under the root, distinct from card, which is the root itself.
   */
  @NonNull
  public final CardView view2;

  /**
   * Private, so only bind creates instances, after checking each child.
   */
  private LayStoreBoxBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull OnlineImageView imgProfile, @NonNull TextView lblAddress,
      @NonNull TextView lblDescription, @NonNull TextView lblStarCount, @NonNull TextView lblTitle,
      @NonNull MyRatingBar rating, @NonNull CardView view2) {
    this.rootView = rootView;
    this.card = card;
    this.imgProfile = imgProfile;
    this.lblAddress = lblAddress;
    this.lblDescription = lblDescription;
    this.lblStarCount = lblStarCount;
    this.lblTitle = lblTitle;
    this.rating = rating;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayStoreBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayStoreBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lay_store_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayStoreBoxBinding bind(@NonNull View rootView) {
    // The root view doubles as the card; the remaining children are required.
    MaterialCardView card = (MaterialCardView) rootView;

    int id;
    // The root cast above runs first, so a root that is not a MaterialCardView fails with
    // ClassCastException before any lookup. After that, each break leaves id naming the child that
    // was not found.
    missingId: {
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

      id = R.id.lblDescription;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lblStarCount;
      TextView lblStarCount = ViewBindings.findChildViewById(rootView, id);
      if (lblStarCount == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.rating;
      MyRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // Last lookup; getting past it means all seven children exist.
      id = R.id.view2;
      CardView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new LayStoreBoxBinding((MaterialCardView) rootView, card, imgProfile, lblAddress,
          lblDescription, lblStarCount, lblTitle, rating, view2);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
