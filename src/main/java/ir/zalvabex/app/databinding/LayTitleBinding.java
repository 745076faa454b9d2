/*
 * Binds lay_title, a RelativeLayout root holding a TextView lblTitle and an AppCompatButton
 * lblMore. bind takes the root as card, then finds lblMore and lblTitle by id. It throws with the
 * name of the first one missing.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.zalvabex.app.R;

public final class LayTitleBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, so card and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final AppCompatButton lblMore;

  @NonNull
  public final TextView lblTitle;

  private LayTitleBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout card,
      @NonNull AppCompatButton lblMore, @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.card = card;
    this.lblMore = lblMore;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.lay_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTitleBinding bind(@NonNull View rootView) {
    // The root view doubles as the card; the remaining children are required.
    RelativeLayout card = (RelativeLayout) rootView;

    int id;
    // lblMore is checked first, so if both views are missing the message names lblMore.
    missingId: {
      id = R.id.lblMore;
      AppCompatButton lblMore = ViewBindings.findChildViewById(rootView, id);
      if (lblMore == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // rootView and card are the same object, passed twice so that getRoot and card agree.
      return new LayTitleBinding((RelativeLayout) rootView, card, lblMore, lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
