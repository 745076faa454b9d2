/*
 * Binds the fragment_more_info layout, a RelativeLayout root holding text inputs with
 * TextInputLayout containers, check boxes, radio buttons, a spinner, several buttons, an image
 * view and a nested layout. inflate turns the resource into a view tree and passes it to bind.
 * bind looks up twenty-six children by id in a fixed order and builds the binding only after all
 * of them are found. The child at mapFrag is itself wrapped by FragmentLocationBinding.bind, so
 * that field exposes a nested binding rather than a View. A missing child ends the lookups with an
 * exception naming its id.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.zalvabex.app.R;
import ir.zalvabex.app.components.TextInputEditTextSeparated;

public final class FragmentMoreInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names keep the capitalization of the resource ids, so ReceiveNotify and ReceiveSMS start
   * with a capital letter, unlike the other fields.
   */
  @NonNull
  public final CheckBox ReceiveNotify;

  @NonNull
  public final CheckBox ReceiveSMS;

  /**
   * address and addressInput are separate views, a TextInputEditText and a TextInputLayout, and
   * each is looked up and checked on its own.
   */
  @NonNull
  public final TextInputEditText address;

  @NonNull
  public final TextInputLayout addressInput;

  /**
   * A TextView here, unlike the FloatingActionButton bound as btnBack in the login layout; the
   * same id name maps to a different type in each layout.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialButton btnSend2;

  @NonNull
  public final MaterialButton cityButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextInputEditText extraInfo;

  @NonNull
  public final TextInputEditText fullName;

  @NonNull
  public final TextInputLayout fullNameInput;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final TextView lblHead;

  @NonNull
  public final LinearLayout llGender;

  /**
   * Holds a nested binding, not a View. bind wraps the view found at id mapFrag with
   * FragmentLocationBinding.bind, so the views of that included layout are reached through this
   * object.
   */
  @NonNull
  public final FragmentLocationBinding mapFrag;

  @NonNull
  public final LinearLayout mechanicLayout;

  @NonNull
  public final TextInputEditText mobile;

  @NonNull
  public final TextInputLayout mobileInput;

  @NonNull
  public final OnlineImageView profileImage;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioButton radioMale;

  /**
   * A Spinner, so it yields a selected item rather than typed text.
   */
  @NonNull
  public final Spinner subTitle;

  /**
   * Typed as the app's TextInputEditTextSeparated component. The generic lookup result is assigned
   * to this type, so if the view with this id were a plain TextInputEditText the assignment would
   * fail with ClassCastException.
   */
  @NonNull
  public final TextInputEditTextSeparated tariff;

  @NonNull
  public final ImageButton uploadButton;

  private FragmentMoreInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox ReceiveNotify, @NonNull CheckBox ReceiveSMS,
      @NonNull TextInputEditText address, @NonNull TextInputLayout addressInput,
      @NonNull TextView btnBack, @NonNull MaterialButton btnLogout,
      @NonNull MaterialButton btnSend, @NonNull MaterialButton btnSend2,
      @NonNull MaterialButton cityButton, @NonNull ImageButton deleteButton,
      @NonNull TextInputEditText extraInfo, @NonNull TextInputEditText fullName,
      @NonNull TextInputLayout fullNameInput, @NonNull RadioGroup genderRadioGroup,
      @NonNull TextView lblHead, @NonNull LinearLayout llGender,
      @NonNull FragmentLocationBinding mapFrag, @NonNull LinearLayout mechanicLayout,
      @NonNull TextInputEditText mobile, @NonNull TextInputLayout mobileInput,
      @NonNull OnlineImageView profileImage, @NonNull RadioButton radioFemale,
      @NonNull RadioButton radioMale, @NonNull Spinner subTitle,
      @NonNull TextInputEditTextSeparated tariff, @NonNull ImageButton uploadButton) {
    this.rootView = rootView;
    this.ReceiveNotify = ReceiveNotify;
    this.ReceiveSMS = ReceiveSMS;
    this.address = address;
    this.addressInput = addressInput;
    this.btnBack = btnBack;
    this.btnLogout = btnLogout;
    this.btnSend = btnSend;
    this.btnSend2 = btnSend2;
    this.cityButton = cityButton;
    this.deleteButton = deleteButton;
    this.extraInfo = extraInfo;
    this.fullName = fullName;
    this.fullNameInput = fullNameInput;
    this.genderRadioGroup = genderRadioGroup;
    this.lblHead = lblHead;
    this.llGender = llGender;
    this.mapFrag = mapFrag;
    this.mechanicLayout = mechanicLayout;
    this.mobile = mobile;
    this.mobileInput = mobileInput;
    this.profileImage = profileImage;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.subTitle = subTitle;
    this.tariff = tariff;
    this.uploadButton = uploadButton;
  }

  /**
   * Returns the same RelativeLayout that bind received as its root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it without adding the view. addView below does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so a break leaves it pointing at the first absent
    // view. For example, with both city_button and tariff absent, the message names city_button
    // because it is checked first.
    missingId: {
      id = R.id.ReceiveNotify;
      CheckBox ReceiveNotify = ViewBindings.findChildViewById(rootView, id);
      if (ReceiveNotify == null) {
        break missingId;
      }

      id = R.id.ReceiveSMS;
      CheckBox ReceiveSMS = ViewBindings.findChildViewById(rootView, id);
      if (ReceiveSMS == null) {
        break missingId;
      }

      id = R.id.address;
      TextInputEditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_input;
      TextInputLayout addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnSend2;
      MaterialButton btnSend2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSend2 == null) {
        break missingId;
      }

      id = R.id.city_button;
      MaterialButton cityButton = ViewBindings.findChildViewById(rootView, id);
      if (cityButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.extraInfo;
      TextInputEditText extraInfo = ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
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

      id = R.id.gender_radio_group;
      RadioGroup genderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.lblHead;
      TextView lblHead = ViewBindings.findChildViewById(rootView, id);
      if (lblHead == null) {
        break missingId;
      }

      id = R.id.llGender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.mapFrag;
      // Looked up as a plain View rather than a typed widget, because it is handed to another
      // binding instead of being stored directly.
      View mapFrag = ViewBindings.findChildViewById(rootView, id);
      if (mapFrag == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found, before mechanicLayout and the
      // later views are searched. Only binding_mapFrag is kept, not the local mapFrag view.
      FragmentLocationBinding binding_mapFrag = FragmentLocationBinding.bind(mapFrag);

      id = R.id.mechanicLayout;
      LinearLayout mechanicLayout = ViewBindings.findChildViewById(rootView, id);
      if (mechanicLayout == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextInputEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobile_input;
      TextInputLayout mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.profile_image;
      OnlineImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // radioFemale and radioMale are bound as their own fields alongside genderRadioGroup, and
      // all three are required.
      id = R.id.radio_female;
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radio_male;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.subTitle;
      Spinner subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tariff;
      TextInputEditTextSeparated tariff = ViewBindings.findChildViewById(rootView, id);
      if (tariff == null) {
        break missingId;
      }

      id = R.id.upload_button;
      ImageButton uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // binding_mapFrag, not the raw mapFrag view, fills the mapFrag field. The root cast needs a
      // RelativeLayout root or throws ClassCastException.
      return new FragmentMoreInfoBinding((RelativeLayout) rootView, ReceiveNotify, ReceiveSMS,
          address, addressInput, btnBack, btnLogout, btnSend, btnSend2, cityButton, deleteButton,
          extraInfo, fullName, fullNameInput, genderRadioGroup, lblHead, llGender,
          binding_mapFrag, mechanicLayout, mobile, mobileInput, profileImage, radioFemale,
          radioMale, subTitle, tariff, uploadButton);
    }
    // The message carries the full resource name. For example, a missing upload_button yields a
    // message ending in ir.zalvabex.app:id/upload_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
