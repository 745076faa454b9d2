/*
 * Binds the dialog_edit_address layout to typed fields: a back button, OK and Cancel buttons, a
 * text input, a header, an inner LinearLayout, and an embedded map section wrapped in its own
 * FragmentLocationBinding. Both inflate methods feed the inflated root into bind. bind checks the
 * required children in a fixed order and fails on the first one missing. llConfirm and getRoot are
 * the same RelativeLayout, and mapFrag holds a nested binding rather than a view.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.R;

public final class DialogEditAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnBack;

  @NonNull
  public final Button btnConfirmCancel;

  @NonNull
  public final Button btnConfirmOk;

  @NonNull
  public final EditText etText;

  @NonNull
  public final TextView lblConfirmHeader;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout llConfirm;

  /**
   * A nested binding over the view found under id mapFrag, so that section's children are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final FragmentLocationBinding mapFrag;

  private DialogEditAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnBack, @NonNull Button btnConfirmCancel,
      @NonNull Button btnConfirmOk, @NonNull EditText etText, @NonNull TextView lblConfirmHeader,
      @NonNull LinearLayout ll, @NonNull RelativeLayout llConfirm,
      @NonNull FragmentLocationBinding mapFrag) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirmCancel = btnConfirmCancel;
    this.btnConfirmOk = btnConfirmOk;
    this.etText = etText;
    this.lblConfirmHeader = lblConfirmHeader;
    this.ll = ll;
    this.llConfirm = llConfirm;
    this.mapFrag = mapFrag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so the inflater returns the layout root, not the parent;
    // bind needs the root. When requested, attaching happens in the addView below.
    View root = inflater.inflate(R.layout.dialog_edit_address, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id. The exception below turns that id into a readable resource name; for example, a missing
    // etText yields a message ending in id/etText.
    missingId: {
      id = R.id.btnBack;
      FloatingActionButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirmCancel;
      Button btnConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirmOk;
      Button btnConfirmOk = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOk == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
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

      // There is no lookup: llConfirm is the root itself. A root that is not a RelativeLayout
      // fails here with a ClassCastException rather than the missing-view error.
      RelativeLayout llConfirm = (RelativeLayout) rootView;

      id = R.id.mapFrag;
      // Kept as a plain View because only its presence is checked here; its type and contents are
      // left to FragmentLocationBinding.bind.
      View mapFrag = ViewBindings.findChildViewById(rootView, id);
      if (mapFrag == null) {
        break missingId;
      }
      // The break above covers only the mapFrag id itself. Any check of the nested layout's
      // children happens inside FragmentLocationBinding.bind and is not reported through this
      // method's id variable.
      FragmentLocationBinding binding_mapFrag = FragmentLocationBinding.bind(mapFrag);

      return new DialogEditAddressBinding((RelativeLayout) rootView, btnBack, btnConfirmCancel,
          btnConfirmOk, etText, lblConfirmHeader, ll, llConfirm, binding_mapFrag);
    }
    // Reached only through a break, so id is the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
