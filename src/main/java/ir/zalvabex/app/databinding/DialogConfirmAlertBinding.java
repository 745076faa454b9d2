/*
 * Binds the views of the dialog_confirm_alert layout (a header, a message text, and OK and Cancel
 * buttons) to typed fields, so callers do not repeat lookups. Callers either inflate the layout
 * through one of the two inflate methods or pass an existing root to bind. Both paths end in bind,
 * which checks each required child and builds the instance through the private constructor.
 * getRoot and llConfirm return the same LinearLayout.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.zalvabex.app.R;

public final class DialogConfirmAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirmCancel;

  @NonNull
  public final MaterialButton btnConfirmOk;

  @NonNull
  public final TextView lblConfirmHeader;

  @NonNull
  public final TextView lblConfirmText;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final LinearLayout llConfirm;

  private DialogConfirmAlertBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirmCancel, @NonNull MaterialButton btnConfirmOk,
      @NonNull TextView lblConfirmHeader, @NonNull TextView lblConfirmText,
      @NonNull LinearLayout llConfirm) {
    this.rootView = rootView;
    this.btnConfirmCancel = btnConfirmCancel;
    this.btnConfirmOk = btnConfirmOk;
    this.lblConfirmHeader = lblConfirmHeader;
    this.lblConfirmText = lblConfirmText;
    this.llConfirm = llConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root, so
    // the root's layout_ attributes take effect only once it is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent is passed only so the root's layout parameters can
    // be built. Attaching is done by hand below, so bind always receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_confirm_alert, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id that failed, and
    // success returns from inside. The code after the block therefore runs only when a view is
    // missing. For example, if btnConfirmOk is absent, id is R.id.btnConfirmOk at the break, and
    // the message ends with its resource name in package:id/btnConfirmOk form.
    missingId: {
      id = R.id.btnConfirmCancel;
      // The found view is cast to the declared type on assignment. A view of another class under
      // this id raises a ClassCastException instead of the missing-view error.
      MaterialButton btnConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirmOk;
      MaterialButton btnConfirmOk = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOk == null) {
        break missingId;
      }

      id = R.id.lblConfirmHeader;
      TextView lblConfirmHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblConfirmHeader == null) {
        break missingId;
      }

      id = R.id.lblConfirmText;
      TextView lblConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (lblConfirmText == null) {
        break missingId;
      }

      // The root itself serves as llConfirm, so a root that is not a LinearLayout fails this cast.
      LinearLayout llConfirm = (LinearLayout) rootView;

      return new DialogConfirmAlertBinding((LinearLayout) rootView, btnConfirmCancel, btnConfirmOk,
          lblConfirmHeader, lblConfirmText, llConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
