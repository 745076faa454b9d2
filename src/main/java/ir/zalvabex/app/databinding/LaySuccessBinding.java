/*
 * Binds lay_success, a LinearLayout root with a single message label. With only one view to find,
 * bind checks it directly rather than through a labeled block. It throws naming lblMessage if the
 * label is absent.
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

import ir.zalvabex.app.R;

public final class LaySuccessBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblMessage;

  private LaySuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView lblMessage) {
    this.rootView = rootView;
    this.lblMessage = lblMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; when attachToParent is true, parent must be non-null so
    // the addView below does not throw.
    View root = inflater.inflate(R.layout.lay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaySuccessBinding bind(@NonNull View rootView) {
    int id = R.id.lblMessage;
    TextView lblMessage = ViewBindings.findChildViewById(rootView, id);
    // A missing label throws here, before the root is cast.
    if (lblMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a missing label is reported before a wrong root type
    // would raise ClassCastException.
    return new LaySuccessBinding((LinearLayout) rootView, lblMessage);
  }
}
