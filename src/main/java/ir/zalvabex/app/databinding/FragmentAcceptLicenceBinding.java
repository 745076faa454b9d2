/*
 * Binds the fragment_accept_licence layout to typed fields: a heading, a checkbox, an accept
 * control typed as a TextView and a bottom LinearLayout, all inside a root RelativeLayout. Both
 * inflate paths end in bind, which requires each child in order and fails with the id of the first
 * one not found. The ll field and getRoot give the same RelativeLayout.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.zalvabex.app.R;

public final class FragmentAcceptLicenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, not a Button, so the cast in bind accepts any TextView or subclass
   * found under this id.
   */
  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final CheckBox cbxAccept;

  @NonNull
  public final TextView lblh1;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final LinearLayout llBottom;

  private FragmentAcceptLicenceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAccept, @NonNull CheckBox cbxAccept, @NonNull TextView lblh1,
      @NonNull RelativeLayout ll, @NonNull LinearLayout llBottom) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.cbxAccept = cbxAccept;
    this.lblh1 = lblh1;
    this.ll = ll;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root and not the parent; the
    // addView below attaches when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_accept_licence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptLicenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left by break only when a lookup returns null, with id naming that view. A
    // complete layout returns from inside and never reaches the throw.
    missingId: {
      id = R.id.btnAccept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.cbxAccept;
      CheckBox cbxAccept = ViewBindings.findChildViewById(rootView, id);
      if (cbxAccept == null) {
        break missingId;
      }

      id = R.id.lblh1;
      TextView lblh1 = ViewBindings.findChildViewById(rootView, id);
      if (lblh1 == null) {
        break missingId;
      }

      // ll is the root itself, obtained by cast. It sits between lblh1 and llBottom in the
      // checking order but cannot fail as missing, only as a wrong root type.
      RelativeLayout ll = (RelativeLayout) rootView;

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      return new FragmentAcceptLicenceBinding((RelativeLayout) rootView, btnAccept, cbxAccept,
          lblh1, ll, llBottom);
    }
    // getResourceName turns the numeric id into package:id/name form; for example, a missing
    // cbxAccept produces a message ending in id/cbxAccept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
