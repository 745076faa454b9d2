/*
 * Binds the fragment_wiz_full_name layout, whose root must be a RelativeLayout, to typed fields.
 * The inflate overloads inflate the layout and pass its root to bind. bind checks the four
 * required children in order and throws, naming the first missing id. The included wizard-states
 * view is exposed as its own LayWizardStatesBinding rather than as a raw view.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.zalvabex.app.R;

public final class FragmentWizFullNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextInputEditText fullName;

  @NonNull
  public final TextInputLayout fullNameInput;

  /**
   * Holds a nested binding, not a view; it is built by LayWizardStatesBinding.bind from the view
   * found under lay_wizard_states.
   */
  @NonNull
  public final LayWizardStatesBinding layWizardStates;

  private FragmentWizFullNameBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull TextInputEditText fullName,
      @NonNull TextInputLayout fullNameInput, @NonNull LayWizardStatesBinding layWizardStates) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.fullName = fullName;
    this.fullNameInput = fullNameInput;
    this.layWizardStates = layWizardStates;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizFullNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizFullNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so root is the layout itself; it is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wiz_full_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizFullNameBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in `id`.
    int id;
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextInputEditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.full_name_input;
      TextInputLayout fullNameInput = ViewBindings.findChildViewById(rootView, id);
      if (fullNameInput == null) {
        break missingId;
      }

      id = R.id.lay_wizard_states;
      // The include is looked up as a plain View, checked only for presence, and then handed to
      // LayWizardStatesBinding.bind on the next line.
      View layWizardStates = ViewBindings.findChildViewById(rootView, id);
      if (layWizardStates == null) {
        break missingId;
      }
      LayWizardStatesBinding binding_layWizardStates = LayWizardStatesBinding.bind(layWizardStates);

      return new FragmentWizFullNameBinding((RelativeLayout) rootView, btnContinue, fullName,
          fullNameInput, binding_layWizardStates);
    }
    // id is the last one assigned before the break; for example, it is lay_wizard_states if only
    // the include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
