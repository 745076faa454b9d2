/*
 * Binds the fragment_exercise_select layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds seven child views by id and hands them, with the root, to
 * the private constructor. If any view is missing, bind throws a NullPointerException naming its
 * id instead. As a result, every instance holds non-null references that stay fixed for its life.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.zalvabex.app.R;

public final class FragmentExerciseSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final MaterialCardView btnExercise1;

  @NonNull
  public final MaterialCardView btnExercise2;

  @NonNull
  public final MaterialCardView btnExercise3;

  @NonNull
  public final TextView lblH1;

  @NonNull
  public final TextView lblH2;

  @NonNull
  public final TextView lblH3;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private FragmentExerciseSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnBack, @NonNull MaterialCardView btnExercise1,
      @NonNull MaterialCardView btnExercise2, @NonNull MaterialCardView btnExercise3,
      @NonNull TextView lblH1, @NonNull TextView lblH2, @NonNull TextView lblH3) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnExercise1 = btnExercise1;
    this.btnExercise2 = btnExercise2;
    this.btnExercise3 = btnExercise3;
    this.lblH1 = lblH1;
    this.lblH2 = lblH2;
    this.lblH3 = lblH3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // yet still return the layout's own root, which bind needs. Attaching happens by hand below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_exercise_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseSelectBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns null when no view under rootView has the id. Its result is cast
      // to the declared type, so a view of another class with this id throws ClassCastException
      // here rather than breaking out.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnExercise1;
      MaterialCardView btnExercise1 = ViewBindings.findChildViewById(rootView, id);
      if (btnExercise1 == null) {
        break missingId;
      }

      // Lookups stop at the first missing view: if btnExercise2 is absent, id still holds
      // R.id.btnExercise2 at the break and the later views are never searched.
      id = R.id.btnExercise2;
      MaterialCardView btnExercise2 = ViewBindings.findChildViewById(rootView, id);
      if (btnExercise2 == null) {
        break missingId;
      }

      id = R.id.btnExercise3;
      MaterialCardView btnExercise3 = ViewBindings.findChildViewById(rootView, id);
      if (btnExercise3 == null) {
        break missingId;
      }

      id = R.id.lblH1;
      TextView lblH1 = ViewBindings.findChildViewById(rootView, id);
      if (lblH1 == null) {
        break missingId;
      }

      id = R.id.lblH2;
      TextView lblH2 = ViewBindings.findChildViewById(rootView, id);
      if (lblH2 == null) {
        break missingId;
      }

      id = R.id.lblH3;
      TextView lblH3 = ViewBindings.findChildViewById(rootView, id);
      if (lblH3 == null) {
        break missingId;
      }

      return new FragmentExerciseSelectBinding((RelativeLayout) rootView, btnBack, btnExercise1,
          btnExercise2, btnExercise3, lblH1, lblH2, lblH3);
    }
    // Reached only by a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
