/*
 * Wraps the lay_carosel_image layout, whose root is a MaskableFrameLayout holding one
 * OnlineImageView. The inflate methods create the layout and pass it to bind. bind casts the root,
 * looks up the image by id, and throws naming that id if the image is absent.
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
import com.google.android.material.carousel.MaskableFrameLayout;

import ir.zalvabex.app.R;

public final class LayCaroselImageBinding implements ViewBinding {

  @NonNull
  private final MaskableFrameLayout rootView;

  /**
   * Not a child: bind stores the root itself here, so this field and getRoot return the same view.
   */
  @NonNull
  public final MaskableFrameLayout carouselItemContainer;

  @NonNull
  public final OnlineImageView listItemImage;

  private LayCaroselImageBinding(@NonNull MaskableFrameLayout rootView,
      @NonNull MaskableFrameLayout carouselItemContainer,
      @NonNull OnlineImageView listItemImage) {
    this.rootView = rootView;
    this.carouselItemContainer = carouselItemContainer;
    this.listItemImage = listItemImage;
  }

  @Override
  @NonNull
  public MaskableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayCaroselImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayCaroselImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params for
    // that parent without adding it. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.lay_carosel_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayCaroselImageBinding bind(@NonNull View rootView) {
    // The root view doubles as the carousel item container.
    MaskableFrameLayout carouselItemContainer = (MaskableFrameLayout) rootView;

    int id;
    // The root cast above runs before this lookup, so a root of another type fails with
    // ClassCastException before any missing-id check. A missing image breaks out with id set to
    // R.id.list_item_image.
    missingId: {
      id = R.id.list_item_image;
      OnlineImageView listItemImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemImage == null) {
        break missingId;
      }

      return new LayCaroselImageBinding((MaskableFrameLayout) rootView, carouselItemContainer,
          listItemImage);
    }
    // Resolves the id to its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
