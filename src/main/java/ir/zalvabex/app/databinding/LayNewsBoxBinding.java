/*
 * Binds lay_news_box: a MaterialCardView root showing a profile image, title, description, star
 * count label and a MyRatingBar. The inflate overloads build the layout and pass it to bind. bind
 * takes the root as card, then finds the five children in a fixed order and builds the binding
 * only when all are present. A missing view ends the search at once with a NullPointerException
 * naming it.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.google.android.material.card.MaterialCardView;

import ir.zalvabex.app.R;
import ir.zalvabex.app.components.MyRatingBar;

public final class LayNewsBoxBinding implements ViewBinding {

  @NonNull
  private final MaterialCardView rootView;

  /**
   * The root itself, not a separate child, so card and getRoot give the same view.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final OnlineImageView imgProfile;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblStarCount;

  @NonNull
  public final TextView lblTitle;

  /**
   * The lookup for this field returns whatever view carries the id. If that view is not a
   * MyRatingBar, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyRatingBar rating;

  private LayNewsBoxBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull OnlineImageView imgProfile, @NonNull TextView lblDescription,
      @NonNull TextView lblStarCount, @NonNull TextView lblTitle, @NonNull MyRatingBar rating) {
    this.rootView = rootView;
    this.card = card;
    this.imgProfile = imgProfile;
    this.lblDescription = lblDescription;
    this.lblStarCount = lblStarCount;
    this.lblTitle = lblTitle;
    this.rating = rating;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayNewsBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayNewsBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the root is added by hand when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.lay_news_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayNewsBoxBinding bind(@NonNull View rootView) {
    // The root view doubles as the card; the remaining children are required.
    MaterialCardView card = (MaterialCardView) rootView;

    int id;
    // Lookups run imgProfile, lblDescription, lblStarCount, lblTitle, rating. If lblTitle and
    // rating are both missing, only lblTitle is named, since the break skips rating.
    missingId: {
      id = R.id.imgProfile;
      OnlineImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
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

      return new LayNewsBoxBinding((MaterialCardView) rootView, card, imgProfile, lblDescription,
          lblStarCount, lblTitle, rating);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
