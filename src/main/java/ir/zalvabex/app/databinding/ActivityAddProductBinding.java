/*
 * Binds the add-product screen's layout to typed fields, so activity code can reach each widget
 * without doing its own lookups. inflate builds the activity_add_product layout and hands its root
 * to bind. bind finds all 29 child views by id and, only when every one is present, passes them
 * with the root to the private constructor, which just stores them. The first id that is not found
 * stops binding with a NullPointerException naming it, so any instance that exists has every field
 * non-null.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ir.zalvabex.app.R;
import ir.zalvabex.app.components.TextInputEditTextSeparated;
import ir.zalvabex.app.ui.admin.MultiSpinner;

public final class ActivityAddProductBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts it to RelativeLayout, so the layout's top
   * element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView acBrand;

  @NonNull
  public final AutoCompleteTextView acCar;

  /**
   * Typed as MultiSpinner although named like the AutoCompleteTextView fields around it; code
   * using it, like code using spOtherCarId, must treat it as a MultiSpinner.
   */
  @NonNull
  public final MultiSpinner acCategory;

  @NonNull
  public final AutoCompleteTextView acCountry;

  @NonNull
  public final AutoCompleteTextView acMaterial;

  @NonNull
  public final AutoCompleteTextView acWarranty;

  @NonNull
  public final MaterialButton btnAddMoreImages;

  @NonNull
  public final TextView btnBack;

  /**
   * btnSend and btnSend2 are separate buttons with separate ids, and each needs its own listener.
   */
  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialButton btnSend2;

  @NonNull
  public final CheckBox cbxIsOriginal;

  @NonNull
  public final ImageButton deleteButton;

  /**
   * isHidden and isVisible are bound on their own as well as through their group radioState, so
   * code can read either button directly.
   */
  @NonNull
  public final RadioButton isHidden;

  @NonNull
  public final RadioButton isVisible;

  @NonNull
  public final TextView lblHead;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final LinearLayout llMoreImage;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final OnlineImageView profileImage;

  @NonNull
  public final RadioGroup radioState;

  @NonNull
  public final MultiSpinner spOtherCarId;

  @NonNull
  public final HorizontalScrollView svMoreImages;

  @NonNull
  public final TextInputEditText teBarCode;

  @NonNull
  public final TextInputEditText teDescription;

  /**
   * teExistsInStore and tePrice are typed as the app's TextInputEditTextSeparated rather than
   * plain TextInputEditText, so callers get that class's methods without a cast.
   */
  @NonNull
  public final TextInputEditTextSeparated teExistsInStore;

  @NonNull
  public final TextInputEditTextSeparated tePrice;

  @NonNull
  public final TextInputEditText teSize;

  @NonNull
  public final TextInputEditText teTitle;

  @NonNull
  public final ImageButton uploadButton;

  /**
   * Private, so instances come only from bind, which has already checked every view for null
   * before calling it.
   */
  private ActivityAddProductBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView acBrand, @NonNull AutoCompleteTextView acCar,
      @NonNull MultiSpinner acCategory, @NonNull AutoCompleteTextView acCountry,
      @NonNull AutoCompleteTextView acMaterial, @NonNull AutoCompleteTextView acWarranty,
      @NonNull MaterialButton btnAddMoreImages, @NonNull TextView btnBack,
      @NonNull MaterialButton btnSend, @NonNull MaterialButton btnSend2,
      @NonNull CheckBox cbxIsOriginal, @NonNull ImageButton deleteButton,
      @NonNull RadioButton isHidden, @NonNull RadioButton isVisible, @NonNull TextView lblHead,
      @NonNull TextView lblPrice, @NonNull LinearLayout llMoreImage, @NonNull LinearLayout llState,
      @NonNull OnlineImageView profileImage, @NonNull RadioGroup radioState,
      @NonNull MultiSpinner spOtherCarId, @NonNull HorizontalScrollView svMoreImages,
      @NonNull TextInputEditText teBarCode, @NonNull TextInputEditText teDescription,
      @NonNull TextInputEditTextSeparated teExistsInStore,
      @NonNull TextInputEditTextSeparated tePrice, @NonNull TextInputEditText teSize,
      @NonNull TextInputEditText teTitle, @NonNull ImageButton uploadButton) {
    this.rootView = rootView;
    this.acBrand = acBrand;
    this.acCar = acCar;
    this.acCategory = acCategory;
    this.acCountry = acCountry;
    this.acMaterial = acMaterial;
    this.acWarranty = acWarranty;
    this.btnAddMoreImages = btnAddMoreImages;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.btnSend2 = btnSend2;
    this.cbxIsOriginal = cbxIsOriginal;
    this.deleteButton = deleteButton;
    this.isHidden = isHidden;
    this.isVisible = isVisible;
    this.lblHead = lblHead;
    this.lblPrice = lblPrice;
    this.llMoreImage = llMoreImage;
    this.llState = llState;
    this.profileImage = profileImage;
    this.radioState = radioState;
    this.spOtherCarId = spOtherCarId;
    this.svMoreImages = svMoreImages;
    this.teBarCode = teBarCode;
    this.teDescription = teDescription;
    this.teExistsInStore = teExistsInStore;
    this.tePrice = tePrice;
    this.teSize = teSize;
    this.teTitle = teTitle;
    this.uploadButton = uploadButton;
  }

  /**
   * Returns the RelativeLayout root, which an activity passes to setContentView to show the
   * screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not fitted to any container; suited
   * to activities that set the root as their content.
   */
  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards, because
    // attaching through the inflater would return the parent rather than the layout root that bind
    // expects. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in field order and returns a binding only when all of them are
   * found; the first one missing decides the error message.
   */
  @NonNull
  public static ActivityAddProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below without
    // nesting; the block's end is reached only through a break, since the success path returns
    // inside it.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      id = R.id.acBrand;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the id is absent; its generic result is cast at the assignment, so a view of another
      // class fails with ClassCastException rather than null.
      AutoCompleteTextView acBrand = ViewBindings.findChildViewById(rootView, id);
      if (acBrand == null) {
        break missingId;
      }

      id = R.id.acCar;
      AutoCompleteTextView acCar = ViewBindings.findChildViewById(rootView, id);
      if (acCar == null) {
        break missingId;
      }

      id = R.id.acCategory;
      MultiSpinner acCategory = ViewBindings.findChildViewById(rootView, id);
      if (acCategory == null) {
        break missingId;
      }

      id = R.id.acCountry;
      AutoCompleteTextView acCountry = ViewBindings.findChildViewById(rootView, id);
      if (acCountry == null) {
        break missingId;
      }

      id = R.id.acMaterial;
      AutoCompleteTextView acMaterial = ViewBindings.findChildViewById(rootView, id);
      if (acMaterial == null) {
        break missingId;
      }

      id = R.id.acWarranty;
      AutoCompleteTextView acWarranty = ViewBindings.findChildViewById(rootView, id);
      if (acWarranty == null) {
        break missingId;
      }

      id = R.id.btnAddMoreImages;
      MaterialButton btnAddMoreImages = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoreImages == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.cbxIsOriginal;
      CheckBox cbxIsOriginal = ViewBindings.findChildViewById(rootView, id);
      if (cbxIsOriginal == null) {
        break missingId;
      }

      // Layout ids written in snake case map to camelCase fields: delete_button becomes
      // deleteButton, and the same holds for profile_image and upload_button.
      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.isHidden;
      RadioButton isHidden = ViewBindings.findChildViewById(rootView, id);
      if (isHidden == null) {
        break missingId;
      }

      id = R.id.isVisible;
      RadioButton isVisible = ViewBindings.findChildViewById(rootView, id);
      if (isVisible == null) {
        break missingId;
      }

      id = R.id.lblHead;
      TextView lblHead = ViewBindings.findChildViewById(rootView, id);
      if (lblHead == null) {
        break missingId;
      }

      id = R.id.lblPrice;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.llMoreImage;
      LinearLayout llMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (llMoreImage == null) {
        break missingId;
      }

      id = R.id.llState;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.profile_image;
      OnlineImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.radioState;
      RadioGroup radioState = ViewBindings.findChildViewById(rootView, id);
      if (radioState == null) {
        break missingId;
      }

      id = R.id.spOtherCarId;
      MultiSpinner spOtherCarId = ViewBindings.findChildViewById(rootView, id);
      if (spOtherCarId == null) {
        break missingId;
      }

      id = R.id.svMoreImages;
      HorizontalScrollView svMoreImages = ViewBindings.findChildViewById(rootView, id);
      if (svMoreImages == null) {
        break missingId;
      }

      id = R.id.teBarCode;
      TextInputEditText teBarCode = ViewBindings.findChildViewById(rootView, id);
      if (teBarCode == null) {
        break missingId;
      }

      id = R.id.teDescription;
      TextInputEditText teDescription = ViewBindings.findChildViewById(rootView, id);
      if (teDescription == null) {
        break missingId;
      }

      id = R.id.teExistsInStore;
      TextInputEditTextSeparated teExistsInStore = ViewBindings.findChildViewById(rootView, id);
      if (teExistsInStore == null) {
        break missingId;
      }

      id = R.id.tePrice;
      TextInputEditTextSeparated tePrice = ViewBindings.findChildViewById(rootView, id);
      if (tePrice == null) {
        break missingId;
      }

      id = R.id.teSize;
      TextInputEditText teSize = ViewBindings.findChildViewById(rootView, id);
      if (teSize == null) {
        break missingId;
      }

      id = R.id.teTitle;
      TextInputEditText teTitle = ViewBindings.findChildViewById(rootView, id);
      if (teTitle == null) {
        break missingId;
      }

      id = R.id.upload_button;
      ImageButton uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded; the root cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new ActivityAddProductBinding((RelativeLayout) rootView, acBrand, acCar, acCategory,
          acCountry, acMaterial, acWarranty, btnAddMoreImages, btnBack, btnSend, btnSend2,
          cbxIsOriginal, deleteButton, isHidden, isVisible, lblHead, lblPrice, llMoreImage, llState,
          profileImage, radioState, spOtherCarId, svMoreImages, teBarCode, teDescription,
          teExistsInStore, tePrice, teSize, teTitle, uploadButton);
    }
    // Turns the failing id into its full resource name. For example, if teSize were missing, id
    // would still hold R.id.teSize and the message would end with that resource's name, in the
    // form package:id/teSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
