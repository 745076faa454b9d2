/*
 * Binds the views of the fragment_you layout to typed final fields: text labels, several
 * MaterialButtons, a FloatingActionButton, two OnlineImageViews and two containers, one a
 * LinearLayout and one a ScrollView. inflate produces the layout root and passes it to bind. bind
 * looks up all fourteen children in field order and builds the instance only when every one is
 * found. Some field names differ from their resource IDs, for example fullName for full_name.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.R;

public final class FragmentYouBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. It is typed RelativeLayout because bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final MaterialButton btnCarInfo;

  @NonNull
  public final MaterialButton btnEditProfile;

  @NonNull
  public final MaterialButton btnEnterAdmin;

  @NonNull
  public final FloatingActionButton btnHelp;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialButton btnReminder;

  /**
   * cvLogin is a LinearLayout while cvLogined is a ScrollView. Changing either view's type in the
   * layout needs the matching field type changed here too, or bind's lookup result will not fit
   * the field.
   */
  @NonNull
  public final LinearLayout cvLogin;

  @NonNull
  public final ScrollView cvLogined;

  @NonNull
  public final TextView fullName;

  /**
   * map and profileImage share the OnlineImageView type; bind finds each under its own ID.
   */
  @NonNull
  public final OnlineImageView map;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final OnlineImageView profileImage;

  /**
   * Private. Its argument order must match the order used in the return statement of bind, because
   * the two TextView pairs and the OnlineImageView pair could be swapped without a compile error.
   */
  private FragmentYouBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull MaterialButton btnCarInfo, @NonNull MaterialButton btnEditProfile,
      @NonNull MaterialButton btnEnterAdmin, @NonNull FloatingActionButton btnHelp,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnLogout,
      @NonNull MaterialButton btnReminder, @NonNull LinearLayout cvLogin,
      @NonNull ScrollView cvLogined, @NonNull TextView fullName, @NonNull OnlineImageView map,
      @NonNull TextView mobile, @NonNull OnlineImageView profileImage) {
    this.rootView = rootView;
    this.address = address;
    this.btnCarInfo = btnCarInfo;
    this.btnEditProfile = btnEditProfile;
    this.btnEnterAdmin = btnEnterAdmin;
    this.btnHelp = btnHelp;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.btnReminder = btnReminder;
    this.cvLogin = cvLogin;
    this.cvLogined = cvLogined;
    this.fullName = fullName;
    this.map = map;
    this.mobile = mobile;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no parent layout params and is not attached.
   */
  @NonNull
  public static FragmentYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflated layout root, not the parent, comes back and reaches bind.
    View root = inflater.inflate(R.layout.fragment_you, parent, false);
    // Attach is done here instead of by the inflater. A true flag with a null parent throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYouBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id tracks the current lookup, so a break leaves the missing view's ID in it. All fourteen
    // lookups must succeed to reach the return.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.btnCarInfo;
      MaterialButton btnCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCarInfo == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      MaterialButton btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnEnterAdmin;
      MaterialButton btnEnterAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterAdmin == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      FloatingActionButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnReminder;
      MaterialButton btnReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnReminder == null) {
        break missingId;
      }

      id = R.id.cvLogin;
      LinearLayout cvLogin = ViewBindings.findChildViewById(rootView, id);
      if (cvLogin == null) {
        break missingId;
      }

      id = R.id.cvLogined;
      ScrollView cvLogined = ViewBindings.findChildViewById(rootView, id);
      if (cvLogined == null) {
        break missingId;
      }

      // The resource ID is full_name, while the field is fullName. Search the layout by the
      // underscore name.
      id = R.id.full_name;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.map;
      OnlineImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      // The resource ID is profile_image for the profileImage field, and it is the last lookup in
      // the order.
      id = R.id.profile_image;
      OnlineImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter order. Same-typed views such as
      // address, fullName and mobile would compile if swapped but bind to the wrong fields.
      return new FragmentYouBinding((RelativeLayout) rootView, address, btnCarInfo, btnEditProfile,
          btnEnterAdmin, btnHelp, btnLogin, btnLogout, btnReminder, cvLogin, cvLogined, fullName,
          map, mobile, profileImage);
    }
    // Example: if btnLogout is absent but all earlier views exist, id still holds R.id.btnLogout,
    // and the message names it in package:id/btnLogout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
