/*
 * Wraps the views of the ucck_detail_fragment layout: a back button, close and delete buttons, a
 * header label and several layouts, all under a RelativeLayout root. The inflate methods build the
 * tree and call bind. bind looks up each child by id in a fixed order and stops at the first one
 * that is missing, throwing with that id's name. llConfirm is not looked up: it is the root view
 * itself, so it and getRoot() return the same object.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.R;

public final class UcckDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnBack;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final TextView lblConfirmHeader;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout llConfirm;

  @NonNull
  public final LinearLayout llItems;

  private UcckDetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnBack, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton btnDelete, @NonNull TextView lblConfirmHeader, @NonNull LinearLayout ll,
      @NonNull RelativeLayout llConfirm, @NonNull LinearLayout llItems) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.lblConfirmHeader = lblConfirmHeader;
    this.ll = ll;
    this.llConfirm = llConfirm;
    this.llItems = llItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcckDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcckDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching; when attachToParent is
    // true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.ucck_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcckDetailFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order, and id is set just before each one so that a break reports
      // exactly the child that was missing.
      id = R.id.btnBack;
      FloatingActionButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.lblConfirmHeader;
      TextView lblConfirmHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblConfirmHeader == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // llConfirm is the root cast to RelativeLayout, with no id lookup, so it can never cause the
      // exception; id keeps ll's value until llItems is looked up.
      RelativeLayout llConfirm = (RelativeLayout) rootView;

      id = R.id.llItems;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llConfirm, so both references point to one
      // view.
      return new UcckDetailFragmentBinding((RelativeLayout) rootView, btnBack, btnClose, btnDelete,
          lblConfirmHeader, ll, llConfirm, llItems);
    }
    // Only reached through a break; converts the failing id into its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
