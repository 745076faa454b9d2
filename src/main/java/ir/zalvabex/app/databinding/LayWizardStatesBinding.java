/*
 * Gives each wizard step its shared header: four step labels and the page title under a
 * LinearLayout root. inflate creates the header, and bind resolves the five labels in order. bind
 * returns a binding only when all five exist; otherwise it throws with the missing view's resource
 * name. The fields are final, so a binding always points at the one tree it was built from.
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

/**
 * Binding for lay_wizard_states, the step markers and page title on top of each wizard step.
 */
public final class LayWizardStatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Steps are four separate fields, not an array; code that needs the label for step n must map n
   * to a field itself, for example 3 to lblStep3.
   */
  @NonNull
  public final TextView lblStep1;

  @NonNull
  public final TextView lblStep2;

  @NonNull
  public final TextView lblStep3;

  @NonNull
  public final TextView lblStep4;

  @NonNull
  public final TextView lblTitlePage;

  private LayWizardStatesBinding(@NonNull LinearLayout rootView, @NonNull TextView lblStep1,
      @NonNull TextView lblStep2, @NonNull TextView lblStep3, @NonNull TextView lblStep4,
      @NonNull TextView lblTitlePage) {
    this.rootView = rootView;
    this.lblStep1 = lblStep1;
    this.lblStep2 = lblStep2;
    this.lblStep3 = lblStep3;
    this.lblStep4 = lblStep4;
    this.lblTitlePage = lblTitlePage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayWizardStatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayWizardStatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_wizard_states, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a header placed inside another layout, provided the view passed in is the
   * header's LinearLayout root; any other view type fails the cast at the end.
   */
  @NonNull
  public static LayWizardStatesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.lblStep1;
      TextView lblStep1 = ViewBindings.findChildViewById(rootView, id);
      if (lblStep1 == null) {
        break missingId;
      }

      id = R.id.lblStep2;
      TextView lblStep2 = ViewBindings.findChildViewById(rootView, id);
      if (lblStep2 == null) {
        break missingId;
      }

      id = R.id.lblStep3;
      TextView lblStep3 = ViewBindings.findChildViewById(rootView, id);
      if (lblStep3 == null) {
        break missingId;
      }

      id = R.id.lblStep4;
      TextView lblStep4 = ViewBindings.findChildViewById(rootView, id);
      if (lblStep4 == null) {
        break missingId;
      }

      id = R.id.lblTitlePage;
      TextView lblTitlePage = ViewBindings.findChildViewById(rootView, id);
      if (lblTitlePage == null) {
        break missingId;
      }

      return new LayWizardStatesBinding((LinearLayout) rootView, lblStep1, lblStep2, lblStep3,
          lblStep4, lblTitlePage);
    }
    // Here id is the first id that failed, for example lblStep4 when steps 1 to 3 were found;
    // lblTitlePage is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
