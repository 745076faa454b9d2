/*
 * Binds the views of the fragment_wiz_get_dates_back layout to typed final fields, so fragment
 * code can reach them without repeated lookups. Both inflate overloads end in bind, which can also
 * be called directly with a root view that is already inflated. bind looks up every required child
 * in a fixed order and builds the instance through the private constructor. Five name groups
 * (Belt, Checkup/Chekup, Lent, Light, Oil) each have a RelativeLayout, an ImageView, a
 * PersianDatePicker and a TextInputEditTextSeparated. An included layout is wrapped in its own
 * LayWizardStatesBinding.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivo.UI.widget.calendar.PersianDatePicker;
import com.google.android.material.button.MaterialButton;

import ir.zalvabex.app.R;
import ir.zalvabex.app.components.TextInputEditTextSeparated;

public final class FragmentWizGetDatesBackBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot. It is typed RelativeLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, so after bind returns a
   * binding never points at a different view.
   */
  @NonNull
  public final ImageView alBelt;

  @NonNull
  public final ImageView alCheckup;

  @NonNull
  public final ImageView alLent;

  @NonNull
  public final ImageView alLight;

  @NonNull
  public final ImageView alOil;

  @NonNull
  public final ImageView ard;

  @NonNull
  public final PersianDatePicker btnBeltDate;

  @NonNull
  public final PersianDatePicker btnCheckupDate;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnFillLater;

  @NonNull
  public final PersianDatePicker btnLentDate;

  @NonNull
  public final PersianDatePicker btnLightDate;

  @NonNull
  public final PersianDatePicker btnOilDate;

  /**
   * Field names follow the R.id entries looked up in bind, including the carKmChekup spelling, so
   * a layout ID leads straight to its field.
   */
  @NonNull
  public final TextInputEditTextSeparated carKmBelt;

  @NonNull
  public final TextInputEditTextSeparated carKmChekup;

  @NonNull
  public final TextInputEditTextSeparated carKmLent;

  @NonNull
  public final TextInputEditTextSeparated carKmLight;

  @NonNull
  public final TextInputEditTextSeparated carKmOil;

  /**
   * Holds a binding for the included layout with ID lay_wizard_states rather than a raw View, so
   * that layout's own views are reached through it.
   */
  @NonNull
  public final LayWizardStatesBinding layWizardStates;

  @NonNull
  public final TextView lblNextKm;

  @NonNull
  public final RelativeLayout rlBelt;

  @NonNull
  public final RelativeLayout rlCheckup;

  @NonNull
  public final RelativeLayout rlLent;

  @NonNull
  public final RelativeLayout rlLight;

  @NonNull
  public final RelativeLayout rlOil;

  @NonNull
  public final ScrollView svInfo;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private FragmentWizGetDatesBackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alBelt,
      @NonNull ImageView alCheckup, @NonNull ImageView alLent, @NonNull ImageView alLight,
      @NonNull ImageView alOil, @NonNull ImageView ard, @NonNull PersianDatePicker btnBeltDate,
      @NonNull PersianDatePicker btnCheckupDate, @NonNull MaterialButton btnContinue,
      @NonNull MaterialButton btnFillLater, @NonNull PersianDatePicker btnLentDate,
      @NonNull PersianDatePicker btnLightDate, @NonNull PersianDatePicker btnOilDate,
      @NonNull TextInputEditTextSeparated carKmBelt,
      @NonNull TextInputEditTextSeparated carKmChekup,
      @NonNull TextInputEditTextSeparated carKmLent,
      @NonNull TextInputEditTextSeparated carKmLight,
      @NonNull TextInputEditTextSeparated carKmOil, @NonNull LayWizardStatesBinding layWizardStates,
      @NonNull TextView lblNextKm, @NonNull RelativeLayout rlBelt,
      @NonNull RelativeLayout rlCheckup, @NonNull RelativeLayout rlLent,
      @NonNull RelativeLayout rlLight, @NonNull RelativeLayout rlOil, @NonNull ScrollView svInfo) {
    this.rootView = rootView;
    this.alBelt = alBelt;
    this.alCheckup = alCheckup;
    this.alLent = alLent;
    this.alLight = alLight;
    this.alOil = alOil;
    this.ard = ard;
    this.btnBeltDate = btnBeltDate;
    this.btnCheckupDate = btnCheckupDate;
    this.btnContinue = btnContinue;
    this.btnFillLater = btnFillLater;
    this.btnLentDate = btnLentDate;
    this.btnLightDate = btnLightDate;
    this.btnOilDate = btnOilDate;
    this.carKmBelt = carKmBelt;
    this.carKmChekup = carKmChekup;
    this.carKmLent = carKmLent;
    this.carKmLight = carKmLight;
    this.carKmOil = carKmOil;
    this.layWizardStates = layWizardStates;
    this.lblNextKm = lblNextKm;
    this.rlBelt = rlBelt;
    this.rlCheckup = rlCheckup;
    this.rlLent = rlLent;
    this.rlLight = rlLight;
    this.rlOil = rlOil;
    this.svInfo = svInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was given to bind, or that inflate produced.
    return rootView;
  }

  @NonNull
  public static FragmentWizGetDatesBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizGetDatesBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, because LayoutInflater.inflate returns the parent instead of the layout
    // root when it attaches. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_wiz_get_dates_back, parent, false);
    // Attaching is done by hand after inflation. attachToParent set to true needs a non-null
    // parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root RelativeLayout, because the children are searched under it
   * and the root itself is cast at the end.
   */
  @NonNull
  public static FragmentWizGetDatesBackBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup leaves this block and skips the return. Only when all 26 lookups succeed
    // does control reach the constructor call.
    missingId: {
      id = R.id.alBelt;
      ImageView alBelt = ViewBindings.findChildViewById(rootView, id);
      if (alBelt == null) {
        break missingId;
      }

      id = R.id.alCheckup;
      ImageView alCheckup = ViewBindings.findChildViewById(rootView, id);
      if (alCheckup == null) {
        break missingId;
      }

      id = R.id.alLent;
      ImageView alLent = ViewBindings.findChildViewById(rootView, id);
      if (alLent == null) {
        break missingId;
      }

      id = R.id.alLight;
      ImageView alLight = ViewBindings.findChildViewById(rootView, id);
      if (alLight == null) {
        break missingId;
      }

      id = R.id.alOil;
      ImageView alOil = ViewBindings.findChildViewById(rootView, id);
      if (alOil == null) {
        break missingId;
      }

      id = R.id.ard;
      ImageView ard = ViewBindings.findChildViewById(rootView, id);
      if (ard == null) {
        break missingId;
      }

      id = R.id.btnBeltDate;
      PersianDatePicker btnBeltDate = ViewBindings.findChildViewById(rootView, id);
      if (btnBeltDate == null) {
        break missingId;
      }

      id = R.id.btnCheckupDate;
      PersianDatePicker btnCheckupDate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckupDate == null) {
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

      id = R.id.btnLentDate;
      PersianDatePicker btnLentDate = ViewBindings.findChildViewById(rootView, id);
      if (btnLentDate == null) {
        break missingId;
      }

      id = R.id.btnLightDate;
      PersianDatePicker btnLightDate = ViewBindings.findChildViewById(rootView, id);
      if (btnLightDate == null) {
        break missingId;
      }

      id = R.id.btnOilDate;
      PersianDatePicker btnOilDate = ViewBindings.findChildViewById(rootView, id);
      if (btnOilDate == null) {
        break missingId;
      }

      id = R.id.carKmBelt;
      TextInputEditTextSeparated carKmBelt = ViewBindings.findChildViewById(rootView, id);
      if (carKmBelt == null) {
        break missingId;
      }

      id = R.id.carKmChekup;
      TextInputEditTextSeparated carKmChekup = ViewBindings.findChildViewById(rootView, id);
      if (carKmChekup == null) {
        break missingId;
      }

      id = R.id.carKmLent;
      TextInputEditTextSeparated carKmLent = ViewBindings.findChildViewById(rootView, id);
      if (carKmLent == null) {
        break missingId;
      }

      id = R.id.carKmLight;
      TextInputEditTextSeparated carKmLight = ViewBindings.findChildViewById(rootView, id);
      if (carKmLight == null) {
        break missingId;
      }

      id = R.id.carKmOil;
      TextInputEditTextSeparated carKmOil = ViewBindings.findChildViewById(rootView, id);
      if (carKmOil == null) {
        break missingId;
      }

      // The included layout is first found as a plain View. LayWizardStatesBinding.bind then runs
      // on it before the remaining lookups. The resource name uses underscores, while the field is
      // camelCase.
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

      id = R.id.rlBelt;
      RelativeLayout rlBelt = ViewBindings.findChildViewById(rootView, id);
      if (rlBelt == null) {
        break missingId;
      }

      id = R.id.rlCheckup;
      RelativeLayout rlCheckup = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckup == null) {
        break missingId;
      }

      id = R.id.rlLent;
      RelativeLayout rlLent = ViewBindings.findChildViewById(rootView, id);
      if (rlLent == null) {
        break missingId;
      }

      id = R.id.rlLight;
      RelativeLayout rlLight = ViewBindings.findChildViewById(rootView, id);
      if (rlLight == null) {
        break missingId;
      }

      id = R.id.rlOil;
      RelativeLayout rlOil = ViewBindings.findChildViewById(rootView, id);
      if (rlOil == null) {
        break missingId;
      }

      id = R.id.svInfo;
      ScrollView svInfo = ViewBindings.findChildViewById(rootView, id);
      if (svInfo == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentWizGetDatesBackBinding((RelativeLayout) rootView, alBelt, alCheckup,
          alLent, alLight, alOil, ard, btnBeltDate, btnCheckupDate, btnContinue, btnFillLater,
          btnLentDate, btnLightDate, btnOilDate, carKmBelt, carKmChekup, carKmLent, carKmLight,
          carKmOil, binding_layWizardStates, lblNextKm, rlBelt, rlCheckup, rlLent, rlLight, rlOil,
          svInfo);
    }
    // Example: if alBelt is found but alCheckup is not, id still holds R.id.alCheckup, so the
    // message ends with a name of the form package:id/alCheckup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
