/*
 * Binds the lay_detail_fragment layout: a LinearLayout root with two required text views. bind
 * looks up lblDate, then lblKm, and throws naming the first one missing. The root itself serves as
 * llConfirm.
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

public final class LayDetailFragmentBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblKm;

  /**
   * Not looked up: bind stores the root here, so this is the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout llConfirm;

  private LayDetailFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView lblDate,
      @NonNull TextView lblKm, @NonNull LinearLayout llConfirm) {
    this.rootView = rootView;
    this.lblDate = lblDate;
    this.lblKm = lblKm;
    this.llConfirm = llConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand when asked;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.lay_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDetailFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.lblDate;
      TextView lblDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDate == null) {
        break missingId;
      }

      // Reached only when lblDate was found, so if both labels are missing the message names
      // lblDate, not lblKm.
      id = R.id.lblKm;
      TextView lblKm = ViewBindings.findChildViewById(rootView, id);
      if (lblKm == null) {
        break missingId;
      }

      // This cast runs only after both lookups pass, so a missing label is reported before a wrong
      // root type would raise ClassCastException.
      LinearLayout llConfirm = (LinearLayout) rootView;

      return new LayDetailFragmentBinding((LinearLayout) rootView, lblDate, lblKm, llConfirm);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
