/*
 * Binds the views of the fragment_wiz_get_dates layout to typed final fields. inflate produces the
 * layout root and hands it to bind, which finds eight required children in a fixed order. An
 * included layout is wrapped in a nested LayWizardStatesBinding. Unlike the per-item rows of the
 * back variant, the only container this layout exposes is a single LinearLayout.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.zalvabex.app.R;

public final class FragmentWizGetDatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ard;

  @NonNull
  public final MaterialButton btnAddCat;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnFillLater;

  /**
   * Binding for the included layout with ID lay_wizard_states, created inside bind.
   */
  @NonNull
  public final LayWizardStatesBinding layWizardStates;

  @NonNull
  public final TextView lblNextKm;

  @NonNull
  public final LinearLayout llItemDetails;

  @NonNull
  public final ScrollView svInfo;

  /**
   * Private, so every instance comes from bind with all views found.
   */
  private FragmentWizGetDatesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ard,
      @NonNull MaterialButton btnAddCat, @NonNull MaterialButton btnContinue,
      @NonNull MaterialButton btnFillLater, @NonNull LayWizardStatesBinding layWizardStates,
      @NonNull TextView lblNextKm, @NonNull LinearLayout llItemDetails,
      @NonNull ScrollView svInfo) {
    this.rootView = rootView;
    this.ard = ard;
    this.btnAddCat = btnAddCat;
    this.btnContinue = btnContinue;
    this.btnFillLater = btnFillLater;
    this.layWizardStates = layWizardStates;
    this.lblNextKm = lblNextKm;
    this.llItemDetails = llItemDetails;
    this.svInfo = svInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizGetDatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizGetDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, while a non-null parent still supplies
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_wiz_get_dates, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizGetDatesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any null lookup breaks out here with id still set to that lookup's ID.
    missingId: {
      id = R.id.ard;
      ImageView ard = ViewBindings.findChildViewById(rootView, id);
      if (ard == null) {
        break missingId;
      }

      id = R.id.btnAddCat;
      MaterialButton btnAddCat = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCat == null) {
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

      // The included layout must be present before its own bind runs. That bind runs between the
      // btnFillLater and lblNextKm lookups.
      id = R.id.lay_wizard_states;
      View layWizardStates = ViewBindings.findChildViewById(rootView, id);
      if (layWizardStates == null) {
        break missingId;
      }
      LayWizardStatesBinding binding_layWizardStates = LayWizardStatesBinding.bind(layWizardStates);

      id = R.id.lblNextKm;
      TextView lblNextKm = ViewBindings.findChildViewById(rootView, id);
      if (lblNextKm == null) {
        break missingId;
      }

      id = R.id.llItemDetails;
      LinearLayout llItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (llItemDetails == null) {
        break missingId;
      }

      id = R.id.svInfo;
      ScrollView svInfo = ViewBindings.findChildViewById(rootView, id);
      if (svInfo == null) {
        break missingId;
      }

      // The cast to RelativeLayout is reached only after all eight lookups succeed.
      return new FragmentWizGetDatesBinding((RelativeLayout) rootView, ard, btnAddCat, btnContinue,
          btnFillLater, binding_layWizardStates, lblNextKm, llItemDetails, svInfo);
    }
    // Turns the failing ID into its resource name, for example package:id/llItemDetails when that
    // container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
