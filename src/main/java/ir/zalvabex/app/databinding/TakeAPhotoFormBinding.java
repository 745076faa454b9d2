/*
 * Wraps the views of the take_a_photo_form layout: two buttons, a spinner and the root
 * LinearLayout. The inflate methods build the tree and pass it to bind, which finds the required
 * children by id and returns a holder of final references. The llPhotoTake field is the root view
 * itself, not a separate child. A missing child makes bind throw with that child's id.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.zalvabex.app.R;

public final class TakeAPhotoFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCamera;

  @NonNull
  public final MaterialButton btnGallery;

  @NonNull
  public final LinearLayout llPhotoTake;

  @NonNull
  public final Spinner spPhotoType;

  private TakeAPhotoFormBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCamera,
      @NonNull MaterialButton btnGallery, @NonNull LinearLayout llPhotoTake,
      @NonNull Spinner spPhotoType) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
    this.llPhotoTake = llPhotoTake;
    this.spPhotoType = spPhotoType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeAPhotoFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeAPhotoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply; attaching is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.take_a_photo_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeAPhotoFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the first child that was
      // not found.
      id = R.id.btnCamera;
      MaterialButton btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      MaterialButton btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      // llPhotoTake is the root itself, so no lookup is made and it can never be the missing id;
      // id still holds btnGallery's value here, which is harmless since no break follows before
      // the next assignment.
      LinearLayout llPhotoTake = (LinearLayout) rootView;

      id = R.id.spPhotoType;
      Spinner spPhotoType = ViewBindings.findChildViewById(rootView, id);
      if (spPhotoType == null) {
        break missingId;
      }

      // rootView and llPhotoTake are the same object, reached through getRoot() and through the
      // field.
      return new TakeAPhotoFormBinding((LinearLayout) rootView, btnCamera, btnGallery, llPhotoTake,
          spPhotoType);
    }
    // Only reached through a break; getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
