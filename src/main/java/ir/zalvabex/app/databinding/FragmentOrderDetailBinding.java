/*
 * Gives typed, non-null access to the views of the fragment_order_detail layout, whose root must
 * be a CoordinatorLayout. Either inflate overload creates the tree and forwards its root to bind.
 * bind performs nineteen id lookups in a fixed order and takes the root itself as main. If every
 * lookup succeeds it hands all twenty views to the private constructor; otherwise it stops at the
 * first absent id and throws with that id's resource name. Fields are final, so a binding never
 * changes after construction and holds exactly the views it was built from.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.R;

public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * Private root reference, returned unchanged by getRoot and identical to main.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Here the back control is a FloatingActionButton, so the layout must declare that type for this
   * id or bind fails with a ClassCastException.
   */
  @NonNull
  public final FloatingActionButton btnBack;

  @NonNull
  public final MaterialButton btnConfirmOk;

  @NonNull
  public final MaterialButton btnOpenLocation;

  @NonNull
  public final MaterialButton btnOrderDenied;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialCardView cardUser;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView lblAddress;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblDescription;

  /**
   * Holds a RelativeLayout, not a text view; lblEmptyMsg is looked up separately and may sit
   * inside it.
   */
  @NonNull
  public final RelativeLayout lblEmpty;

  @NonNull
  public final TextView lblEmptyMsg;

  @NonNull
  public final TextView lblFullName;

  /**
   * Typed as MaterialButton, so the view with this id in the layout must be a MaterialButton or a
   * subclass.
   */
  @NonNull
  public final MaterialButton lblMobile;

  @NonNull
  public final TextView lblStatus;

  @NonNull
  public final TextView lblSum;

  /**
   * Not looked up by id: bind assigns the root view itself.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentOrderDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FloatingActionButton btnBack,
      @NonNull MaterialButton btnConfirmOk, @NonNull MaterialButton btnOpenLocation,
      @NonNull MaterialButton btnOrderDenied, @NonNull MaterialButton btnSend,
      @NonNull MaterialCardView cardUser,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull TextView lblAddress,
      @NonNull TextView lblDate, @NonNull TextView lblDescription, @NonNull RelativeLayout lblEmpty,
      @NonNull TextView lblEmptyMsg, @NonNull TextView lblFullName,
      @NonNull MaterialButton lblMobile, @NonNull TextView lblStatus, @NonNull TextView lblSum,
      @NonNull CoordinatorLayout main, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    // Parameters arrive in the order of the single call in bind. Many share the TextView or
    // MaterialButton type, so swapping two of them there would still compile but store the wrong
    // view in a field.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnConfirmOk = btnConfirmOk;
    this.btnOpenLocation = btnOpenLocation;
    this.btnOrderDenied = btnOrderDenied;
    this.btnSend = btnSend;
    this.cardUser = cardUser;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.lblAddress = lblAddress;
    this.lblDate = lblDate;
    this.lblDescription = lblDescription;
    this.lblEmpty = lblEmpty;
    this.lblEmptyMsg = lblEmptyMsg;
    this.lblFullName = lblFullName;
    this.lblMobile = lblMobile;
    this.lblStatus = lblStatus;
    this.lblSum = lblSum;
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
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: without a parent the root gets no container layout params and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so inflate returns the layout root rather than the
    // parent. The parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    // Attaching by hand needs a non-null parent; with attachToParent true and parent null, addView
    // is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break jumps past the return to the throw at the end. At that point id still holds the last
    // id assigned, which is the one whose lookup returned null.
    missingId: {
      id = R.id.app_bar_layout;
      // On success the result is already of the declared type, so no cast is written. On a type
      // mismatch the implicit cast on assignment throws a ClassCastException.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FloatingActionButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirmOk;
      MaterialButton btnConfirmOk = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOk == null) {
        break missingId;
      }

      id = R.id.btnOpenLocation;
      MaterialButton btnOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLocation == null) {
        break missingId;
      }

      id = R.id.btnOrderDenied;
      MaterialButton btnOrderDenied = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderDenied == null) {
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

      id = R.id.lblAddress;
      TextView lblAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblAddress == null) {
        break missingId;
      }

      id = R.id.lblDate;
      TextView lblDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lblDescription;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      // This id is expected to resolve to a RelativeLayout; a TextView with this id would fail the
      // assignment even though the name resembles the other text fields.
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
      MaterialButton lblMobile = ViewBindings.findChildViewById(rootView, id);
      if (lblMobile == null) {
        break missingId;
      }

      id = R.id.lblStatus;
      TextView lblStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.lblSum;
      TextView lblSum = ViewBindings.findChildViewById(rootView, id);
      if (lblSum == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException if the root is not a CoordinatorLayout. When
      // that happens, recyclerView and toolbar are never looked up.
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

      // Reached only after all nineteen lookups found their views; the root is cast again for the
      // private rootView field.
      return new FragmentOrderDetailBinding((CoordinatorLayout) rootView, appBarLayout, btnBack,
          btnConfirmOk, btnOpenLocation, btnOrderDenied, btnSend, cardUser, collapsingToolbarLayout,
          lblAddress, lblDate, lblDescription, lblEmpty, lblEmptyMsg, lblFullName, lblMobile,
          lblStatus, lblSum, main, recyclerView, toolbar);
    }
    // Builds the message from the failed id. For example, if lblSum alone is absent the exception
    // names ir.zalvabex.app:id/lblSum, and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
