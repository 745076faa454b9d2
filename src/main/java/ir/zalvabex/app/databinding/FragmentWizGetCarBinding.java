/*
 * Binds the fragment_wiz_get_car layout, rooted in a RelativeLayout, to typed fields for its two
 * autocomplete inputs, two buttons, message label, scroll view and included wizard-states layout.
 * Both inflate overloads inflate the layout unattached and pass its root to bind. bind checks the
 * required ids in a fixed order and wraps the include in a LayWizardStatesBinding as soon as it is
 * found. It throws a NullPointerException naming the first missing id, and only a full match
 * constructs the binding.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.zalvabex.app.R;

public final class FragmentWizGetCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView acCarBrand;

  @NonNull
  public final AutoCompleteTextView acCarTip;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnFillLater;

  @NonNull
  public final LayWizardStatesBinding layWizardStates;

  @NonNull
  public final TextView lblMessage;

  @NonNull
  public final ScrollView svInfo;

  /**
   * Private, and bind is the only caller, after every argument has been found, so the fields are
   * non-null as annotated.
   */
  private FragmentWizGetCarBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView acCarBrand, @NonNull AutoCompleteTextView acCarTip,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnFillLater,
      @NonNull LayWizardStatesBinding layWizardStates, @NonNull TextView lblMessage,
      @NonNull ScrollView svInfo) {
    this.rootView = rootView;
    this.acCarBrand = acCarBrand;
    this.acCarTip = acCarTip;
    this.btnContinue = btnContinue;
    this.btnFillLater = btnFillLater;
    this.layWizardStates = layWizardStates;
    this.lblMessage = lblMessage;
    this.svInfo = svInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizGetCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizGetCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's root and not parent; when
    // attaching is asked for, it is done by hand.
    View root = inflater.inflate(R.layout.fragment_wiz_get_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizGetCarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in `id`.
    int id;
    missingId: {
      id = R.id.acCarBrand;
      AutoCompleteTextView acCarBrand = ViewBindings.findChildViewById(rootView, id);
      if (acCarBrand == null) {
        break missingId;
      }

      id = R.id.acCarTip;
      AutoCompleteTextView acCarTip = ViewBindings.findChildViewById(rootView, id);
      if (acCarTip == null) {
        break missingId;
      }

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

      // Lookup order decides which id is reported: with both lblMessage and svInfo missing, the
      // message names lblMessage.
      id = R.id.lay_wizard_states;
      View layWizardStates = ViewBindings.findChildViewById(rootView, id);
      if (layWizardStates == null) {
        break missingId;
      }
      // The nested bind runs before lblMessage and svInfo are checked, so it runs even when one of
      // those later turns out missing and this method throws.
      LayWizardStatesBinding binding_layWizardStates = LayWizardStatesBinding.bind(layWizardStates);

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

      // The root is cast to RelativeLayout only here, so a root of another type throws
      // ClassCastException after all lookups pass.
      return new FragmentWizGetCarBinding((RelativeLayout) rootView, acCarBrand, acCarTip,
          btnContinue, btnFillLater, binding_layWizardStates, lblMessage, svInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
