/*
 * Binds the fragment_wiz_get_carkm layout, rooted in a RelativeLayout, to typed fields, including
 * a TextInputEditTextSeparated input and the included wizard-states layout. The inflate overloads
 * inflate the layout unattached and hand the root to bind. bind resolves each required id in turn
 * and wraps the include in a LayWizardStatesBinding right after finding it. It throws a
 * NullPointerException with the resource name of the first missing id, so the private constructor
 * only ever receives a complete set.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.zalvabex.app.R;
import ir.zalvabex.app.components.TextInputEditTextSeparated;

public final class FragmentWizGetCarkmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnFillLater;

  @NonNull
  public final LayWizardStatesBinding layWizardStates;

  @NonNull
  public final TextView lblKarNum2w;

  @NonNull
  public final TextView lblMessage;

  @NonNull
  public final ScrollView svInfo;

  /**
   * Typed as TextInputEditTextSeparated, so the view under teCarKm must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditTextSeparated teCarKm;

  private FragmentWizGetCarkmBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnFillLater,
      @NonNull LayWizardStatesBinding layWizardStates, @NonNull TextView lblKarNum2w,
      @NonNull TextView lblMessage, @NonNull ScrollView svInfo,
      @NonNull TextInputEditTextSeparated teCarKm) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnFillLater = btnFillLater;
    this.layWizardStates = layWizardStates;
    this.lblKarNum2w = lblKarNum2w;
    this.lblMessage = lblMessage;
    this.svInfo = svInfo;
    this.teCarKm = teCarKm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizGetCarkmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizGetCarkmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so root is the layout itself, which bind needs, and parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_wiz_get_carkm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizGetCarkmBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in `id`.
    int id;
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnFillLater;
      MaterialButton btnFillLater = ViewBindings.findChildViewById(rootView, id);
      if (btnFillLater == null) {
        break missingId;
      }

      id = R.id.lay_wizard_states;
      View layWizardStates = ViewBindings.findChildViewById(rootView, id);
      if (layWizardStates == null) {
        break missingId;
      }
      // The include is wrapped before lblKarNum2w, lblMessage, svInfo and teCarKm are checked, so
      // the nested bind runs even when a later lookup fails.
      LayWizardStatesBinding binding_layWizardStates = LayWizardStatesBinding.bind(layWizardStates);

      id = R.id.lblKarNum2w;
      TextView lblKarNum2w = ViewBindings.findChildViewById(rootView, id);
      if (lblKarNum2w == null) {
        break missingId;
      }

      id = R.id.lblMessage;
      TextView lblMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblMessage == null) {
        break missingId;
      }

      id = R.id.svInfo;
      ScrollView svInfo = ViewBindings.findChildViewById(rootView, id);
      if (svInfo == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every earlier view exists.
      id = R.id.teCarKm;
      TextInputEditTextSeparated teCarKm = ViewBindings.findChildViewById(rootView, id);
      if (teCarKm == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all lookups succeed; a root of another type
      // throws ClassCastException at this point.
      return new FragmentWizGetCarkmBinding((RelativeLayout) rootView, btnContinue, btnFillLater,
          binding_layWizardStates, lblKarNum2w, lblMessage, svInfo, teCarKm);
    }
    // For example, with teCarKm absent the id resolves to a name ending in id/teCarKm, and the
    // message is "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
