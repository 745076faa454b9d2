/*
 * Holds typed references into the take-photo screen's layout. inflate builds the view tree and
 * hands its root to bind. bind finds the one required child and wraps it in its own nested
 * binding. The binding is built only when that child is present; otherwise bind throws before any
 * field is set, so a caller never gets a half-filled object.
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

import ir.zalvabex.app.R;

/**
 * Binding for activity_take_photo, with the included photo form as a nested binding.
 */
public final class ActivityTakePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TakeAPhotoFormBinding takeAPhotoForm;

  private ActivityTakePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull TakeAPhotoFormBinding takeAPhotoForm) {
    this.rootView = rootView;
    this.takeAPhotoForm = takeAPhotoForm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than parent,
    // while still taking layout params from parent; attaching is then done by hand. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.take_a_photo_form;
      View takeAPhotoForm = ViewBindings.findChildViewById(rootView, id);
      if (takeAPhotoForm == null) {
        break missingId;
      }
      TakeAPhotoFormBinding binding_takeAPhotoForm = TakeAPhotoFormBinding.bind(takeAPhotoForm);

      return new ActivityTakePhotoBinding((RelativeLayout) rootView, binding_takeAPhotoForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
