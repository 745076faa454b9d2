/*
 * Binds the lay_login layout: a LinearLayout root holding two MaterialButtons and a phone field
 * inside a TextInputLayout. The inflate methods create the layout and delegate to bind. bind looks
 * up the four child views in a fixed order, stops at the first one missing, and throws a
 * NullPointerException carrying its resource name. llMain is the root itself, so it needs no
 * lookup.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.zalvabex.app.R;

public final class LayLoginBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNoEmail;

  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final TextInputEditText etPhone;

  /**
   * Held apart from etPhone; both must exist for bind to succeed.
   */
  @NonNull
  public final TextInputLayout etPhoneInput;

  @NonNull
  public final LinearLayout llMain;

  /**
   * Private, so a LayLoginBinding only ever comes from bind, with every reference already checked.
   */
  private LayLoginBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnNoEmail,
      @NonNull MaterialButton btnSignIn, @NonNull TextInputEditText etPhone,
      @NonNull TextInputLayout etPhoneInput, @NonNull LinearLayout llMain) {
    this.rootView = rootView;
    this.btnNoEmail = btnNoEmail;
    this.btnSignIn = btnSignIn;
    this.etPhone = etPhone;
    this.etPhoneInput = etPhoneInput;
    this.llMain = llMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Lookups run btnNoEmail, btnSignIn, etPhone, etPhoneInput. If etPhone and etPhoneInput are
    // both missing, only etPhone is named, because the break skips the later lookup.
    missingId: {
      id = R.id.btnNoEmail;
      MaterialButton btnNoEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnNoEmail == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPhoneInput;
      TextInputLayout etPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneInput == null) {
        break missingId;
      }

      // The root serves as llMain, so llMain and getRoot refer to one view. This cast runs only
      // after all four lookups pass.
      LinearLayout llMain = (LinearLayout) rootView;

      return new LayLoginBinding((LinearLayout) rootView, btnNoEmail, btnSignIn, etPhone,
          etPhoneInput, llMain);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
