/*
 * Binds the fragment_admin_menu layout to typed public fields: a ConstraintLayout holding eight
 * MaterialButtons, three text labels, a MaterialCardView and a LinearLayout. Callers inflate
 * through either inflate method or pass an existing root to bind. Every route ends in bind, which
 * looks up the thirteen children in a fixed order and throws on the first one missing. Unlike the
 * other binding classes beside it, no field here aliases the root; the ConstraintLayout is
 * reachable only through getRoot.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.zalvabex.app.R;

public final class FragmentAdminMenuBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout. The cast in bind means a root of any other class fails
   * with ClassCastException when the object is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAdsVideo;

  @NonNull
  public final MaterialButton btnChargeState;

  @NonNull
  public final MaterialButton btnEditProfile;

  @NonNull
  public final MaterialButton btnEditStore;

  @NonNull
  public final MaterialButton btnEnterCarstun;

  @NonNull
  public final MaterialButton btnEnterShop;

  @NonNull
  public final MaterialButton btnOrders;

  @NonNull
  public final MaterialButton btnProducts;

  @NonNull
  public final TextView lblChargeMessage;

  @NonNull
  public final TextView lblKhorde;

  @NonNull
  public final TextView lblStoreName;

  @NonNull
  public final MaterialCardView mcvBuy;

  /**
   * Bound from R.id.text_gallery. The field takes the camel-case form, which makes it the only
   * field here whose name is not the id spelled verbatim.
   */
  @NonNull
  public final LinearLayout textGallery;

  /**
   * Private, so instances come only from bind, after every required view has been found non-null.
   */
  private FragmentAdminMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAdsVideo, @NonNull MaterialButton btnChargeState,
      @NonNull MaterialButton btnEditProfile, @NonNull MaterialButton btnEditStore,
      @NonNull MaterialButton btnEnterCarstun, @NonNull MaterialButton btnEnterShop,
      @NonNull MaterialButton btnOrders, @NonNull MaterialButton btnProducts,
      @NonNull TextView lblChargeMessage, @NonNull TextView lblKhorde,
      @NonNull TextView lblStoreName, @NonNull MaterialCardView mcvBuy,
      @NonNull LinearLayout textGallery) {
    this.rootView = rootView;
    this.btnAdsVideo = btnAdsVideo;
    this.btnChargeState = btnChargeState;
    this.btnEditProfile = btnEditProfile;
    this.btnEditStore = btnEditStore;
    this.btnEnterCarstun = btnEnterCarstun;
    this.btnEnterShop = btnEnterShop;
    this.btnOrders = btnOrders;
    this.btnProducts = btnProducts;
    this.lblChargeMessage = lblChargeMessage;
    this.lblKhorde = lblKhorde;
    this.lblStoreName = lblStoreName;
    this.mcvBuy = mcvBuy;
    this.textGallery = textGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below instead of here, because inflating with
    // attach set would return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.fragment_admin_menu, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run top to bottom and stop at the first null, with id always holding the id just
    // searched. If both btnOrders and lblKhorde are absent, the error names btnOrders, since it is
    // checked first.
    missingId: {
      id = R.id.btnAdsVideo;
      // findChildViewById searches the views under rootView, and the assignment casts to
      // MaterialButton. A view of another class under this id throws ClassCastException instead of
      // reaching the null check.
      MaterialButton btnAdsVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnAdsVideo == null) {
        break missingId;
      }

      id = R.id.btnChargeState;
      MaterialButton btnChargeState = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeState == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      MaterialButton btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnEditStore;
      MaterialButton btnEditStore = ViewBindings.findChildViewById(rootView, id);
      if (btnEditStore == null) {
        break missingId;
      }

      id = R.id.btnEnterCarstun;
      MaterialButton btnEnterCarstun = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterCarstun == null) {
        break missingId;
      }

      id = R.id.btnEnterShop;
      MaterialButton btnEnterShop = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterShop == null) {
        break missingId;
      }

      id = R.id.btnOrders;
      MaterialButton btnOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnOrders == null) {
        break missingId;
      }

      id = R.id.btnProducts;
      MaterialButton btnProducts = ViewBindings.findChildViewById(rootView, id);
      if (btnProducts == null) {
        break missingId;
      }

      id = R.id.lblChargeMessage;
      TextView lblChargeMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblChargeMessage == null) {
        break missingId;
      }

      id = R.id.lblKhorde;
      TextView lblKhorde = ViewBindings.findChildViewById(rootView, id);
      if (lblKhorde == null) {
        break missingId;
      }

      id = R.id.lblStoreName;
      TextView lblStoreName = ViewBindings.findChildViewById(rootView, id);
      if (lblStoreName == null) {
        break missingId;
      }

      id = R.id.mcvBuy;
      MaterialCardView mcvBuy = ViewBindings.findChildViewById(rootView, id);
      if (mcvBuy == null) {
        break missingId;
      }

      // The id is spelled with an underscore while the local variable and field use textGallery.
      // Renaming the id in the layout means updating this line.
      id = R.id.text_gallery;
      LinearLayout textGallery = ViewBindings.findChildViewById(rootView, id);
      if (textGallery == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups have succeeded. A missing child is
      // therefore reported before a wrong root type would be.
      return new FragmentAdminMenuBinding((ConstraintLayout) rootView, btnAdsVideo, btnChargeState,
          btnEditProfile, btnEditStore, btnEnterCarstun, btnEnterShop, btnOrders, btnProducts,
          lblChargeMessage, lblKhorde, lblStoreName, mcvBuy, textGallery);
    }
    // Runs only after a break. getResourceName yields the package:id/name form, so the last check
    // would report text_gallery rather than textGallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
