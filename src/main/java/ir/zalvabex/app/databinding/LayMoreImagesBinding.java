/*
 * Binds the lay_more_images layout: a MaterialCardView root holding a delete FloatingActionButton
 * and an OnlineImageView. bind looks up btnDelete, takes the root as card, then looks up
 * itemImage. It throws with the resource name of the first missing view.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.R;

public final class LayMoreImagesBinding implements ViewBinding {

  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FloatingActionButton btnDelete;

  /**
   * Same object as the root view; getRoot returns this card too.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final OnlineImageView itemImage;

  /**
   * Private, so instances come only from bind once both children were found.
   */
  private LayMoreImagesBinding(@NonNull MaterialCardView rootView,
      @NonNull FloatingActionButton btnDelete, @NonNull MaterialCardView card,
      @NonNull OnlineImageView itemImage) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.card = card;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMoreImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMoreImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; if attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.lay_more_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMoreImagesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.btnDelete;
      FloatingActionButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A root of the wrong type raises ClassCastException
      // only after btnDelete is found, and before itemImage is checked.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.itemImage;
      OnlineImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      return new LayMoreImagesBinding((MaterialCardView) rootView, btnDelete, card, itemImage);
    }
    // Names the missing view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
