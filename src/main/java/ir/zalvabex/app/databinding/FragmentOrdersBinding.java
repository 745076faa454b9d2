/*
 * Gives typed, non-null access to the views of the fragment_orders layout, whose root must be a
 * CoordinatorLayout. The inflate overloads create the tree and pass its root to bind. bind checks
 * nineteen ids one after another and uses the root itself for main. Only when every id is found
 * does it call the private constructor with all twenty views; the first absent id ends the search
 * with an exception naming it. The binding holds final references only, so it reflects the single
 * view tree it was created from.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.google.android.material.card.MaterialCardView;

import ir.zalvabex.app.R;

public final class FragmentOrdersBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and returned by getRoot; the same object as main.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnNewAddress;

  @NonNull
  public final MaterialButton btnOldOrders;

  @NonNull
  public final MaterialButton btnOpenSearch;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialCardView cardUser;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Typed as EditText, so the view with this id must be an EditText or subclass or the lookup's
   * implicit cast fails.
   */
  @NonNull
  public final EditText etDescription;

  /**
   * Held as a LinearLayout container rather than a text view; lblAddress is resolved as its own
   * field.
   */
  @NonNull
  public final LinearLayout layAddress;

  @NonNull
  public final LinearLayout layLogin;

  @NonNull
  public final TextView lblAddress;

  @NonNull
  public final RelativeLayout lblEmpty;

  @NonNull
  public final TextView lblEmptyMsg;

  @NonNull
  public final TextView lblFullName;

  /**
   * Typed here as a TextView. The layout must declare a TextView or a subclass for this id, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView lblMobile;

  @NonNull
  public final TextView lblPrice;

  /**
   * Not resolved by id: bind assigns the root view directly.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentOrdersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnNewAddress, @NonNull MaterialButton btnOldOrders,
      @NonNull MaterialButton btnOpenSearch, @NonNull MaterialButton btnSend,
      @NonNull MaterialCardView cardUser,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull EditText etDescription,
      @NonNull LinearLayout layAddress, @NonNull LinearLayout layLogin, @NonNull TextView lblAddress,
      @NonNull RelativeLayout lblEmpty, @NonNull TextView lblEmptyMsg,
      @NonNull TextView lblFullName, @NonNull TextView lblMobile, @NonNull TextView lblPrice,
      @NonNull CoordinatorLayout main, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    // Stores the views exactly as bind passes them. Several parameters share a type, so their
    // positions in the call in bind decide which view each field receives.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnLogin = btnLogin;
    this.btnNewAddress = btnNewAddress;
    this.btnOldOrders = btnOldOrders;
    this.btnOpenSearch = btnOpenSearch;
    this.btnSend = btnSend;
    this.cardUser = cardUser;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.etDescription = etDescription;
    this.layAddress = layAddress;
    this.layLogin = layLogin;
    this.lblAddress = lblAddress;
    this.lblEmpty = lblEmpty;
    this.lblEmptyMsg = lblEmptyMsg;
    this.lblFullName = lblFullName;
    this.lblMobile = lblMobile;
    this.lblPrice = lblPrice;
    this.main = main;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the return value is the layout's own root rather than the
    // parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    // Adds the root to parent when requested; this needs a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every step stores its id before looking it up, so breaking out leaves the failing id in
    // place. The sequence is fixed: with layLogin and toolbar both absent, the error names
    // layLogin.
    missingId: {
      id = R.id.app_bar_layout;
      // Null means no view with this id was found under the root. A view of the wrong type instead
      // throws a ClassCastException at this assignment.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnNewAddress;
      MaterialButton btnNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnNewAddress == null) {
        break missingId;
      }

      id = R.id.btnOldOrders;
      MaterialButton btnOldOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnOldOrders == null) {
        break missingId;
      }

      id = R.id.btnOpenSearch;
      MaterialButton btnOpenSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSearch == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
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

      id = R.id.etDescription;
      // Resolved like the others; a null here stops all later lookups, so no EditText from this
      // layout reaches a binding unless every other id is present too.
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.layAddress;
      LinearLayout layAddress = ViewBindings.findChildViewById(rootView, id);
      if (layAddress == null) {
        break missingId;
      }

      id = R.id.layLogin;
      LinearLayout layLogin = ViewBindings.findChildViewById(rootView, id);
      if (layLogin == null) {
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

      id = R.id.lblFullName;
      TextView lblFullName = ViewBindings.findChildViewById(rootView, id);
      if (lblFullName == null) {
        break missingId;
      }

      id = R.id.lblMobile;
      TextView lblMobile = ViewBindings.findChildViewById(rootView, id);
      if (lblMobile == null) {
        break missingId;
      }

      id = R.id.lblPrice;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      // Fails with a ClassCastException when the root is not a CoordinatorLayout, before
      // recyclerView and toolbar are looked up.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when none of the lookups broke out; the root is cast once more for the private
      // rootView field.
      return new FragmentOrdersBinding((CoordinatorLayout) rootView, appBarLayout, btnLogin,
          btnNewAddress, btnOldOrders, btnOpenSearch, btnSend, cardUser, collapsingToolbarLayout,
          etDescription, layAddress, layLogin, lblAddress, lblEmpty, lblEmptyMsg, lblFullName,
          lblMobile, lblPrice, main, recyclerView, toolbar);
    }
    // Turns the failed id into its full name, for example ir.zalvabex.app:id/lblPrice, and throws,
    // so bind never returns a partially filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
