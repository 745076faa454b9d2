/*
 * Binds the fragment_home layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which finds 23 child views by id in field order and hands them, with the root, to the
 * private constructor. The first view not found stops the search and ends in a
 * NullPointerException naming its id. An instance therefore exists only when every view is
 * present, and all its fields are non-null and fixed. Callers reach the root through getRoot and
 * the other views through the public fields.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import ir.zalvabex.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnCallUs;

  @NonNull
  public final MaterialButton btnOpenProfile;

  /**
   * Bound from the id clear_text, not clearText, and clearText2 likewise from clear_text2, so
   * searching the layout for the field name alone will miss these.
   */
  @NonNull
  public final Button clearText;

  @NonNull
  public final Button clearText2;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llDefaults;

  @NonNull
  public final LinearLayout llStories;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Declared as Button, so the layout may use Button or any subclass, such as MaterialButton,
   * under this id.
   */
  @NonNull
  public final Button seLenz;

  @NonNull
  public final Button seLenz2;

  @NonNull
  public final Button seSound;

  @NonNull
  public final Button seSound2;

  @NonNull
  public final AutoCompleteTextView seText;

  @NonNull
  public final AutoCompleteTextView seText2;

  @NonNull
  public final RelativeLayout seTextRel;

  @NonNull
  public final TextView spCar;

  @NonNull
  public final TextView spCar2;

  /**
   * This is the AppCompat Toolbar class; a platform android.widget.Toolbar under this id would
   * fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar waiting;

  @NonNull
  public final ProgressBar waiting2;

  /**
   * Private, so instances come only from bind. Many parameters share a type, such as the six
   * Buttons, so swapping two of them would still compile but bind views to the wrong fields.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton btnCallUs, @NonNull MaterialButton btnOpenProfile,
      @NonNull Button clearText, @NonNull Button clearText2,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llDefaults, @NonNull LinearLayout llStories,
      @NonNull BottomNavigationView navigation, @NonNull NestedScrollView nestedScrollView,
      @NonNull Button seLenz, @NonNull Button seLenz2, @NonNull Button seSound,
      @NonNull Button seSound2, @NonNull AutoCompleteTextView seText,
      @NonNull AutoCompleteTextView seText2, @NonNull RelativeLayout seTextRel,
      @NonNull TextView spCar, @NonNull TextView spCar2, @NonNull Toolbar toolbar,
      @NonNull ProgressBar waiting, @NonNull ProgressBar waiting2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCallUs = btnCallUs;
    this.btnOpenProfile = btnOpenProfile;
    this.clearText = clearText;
    this.clearText2 = clearText2;
    this.coordinatorLayout = coordinatorLayout;
    this.ivLogo = ivLogo;
    this.llDefaults = llDefaults;
    this.llStories = llStories;
    this.navigation = navigation;
    this.nestedScrollView = nestedScrollView;
    this.seLenz = seLenz;
    this.seLenz2 = seLenz2;
    this.seSound = seSound;
    this.seSound2 = seSound2;
    this.seText = seText;
    this.seText2 = seText2;
    this.seTextRel = seTextRel;
    this.spCar = spCar;
    this.spCar2 = spCar2;
    this.toolbar = toolbar;
    this.waiting = waiting;
    this.waiting2 = waiting2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from it
    // while returning this layout's own root for bind. The manual addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns null when no view under rootView carries the id. Its result is
      // cast to the declared type, so a view of another class here throws ClassCastException
      // rather than breaking out.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnCallUs;
      MaterialButton btnCallUs = ViewBindings.findChildViewById(rootView, id);
      if (btnCallUs == null) {
        break missingId;
      }

      id = R.id.btnOpenProfile;
      MaterialButton btnOpenProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenProfile == null) {
        break missingId;
      }

      id = R.id.clear_text;
      Button clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.clear_text2;
      Button clearText2 = ViewBindings.findChildViewById(rootView, id);
      if (clearText2 == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llDefaults;
      LinearLayout llDefaults = ViewBindings.findChildViewById(rootView, id);
      if (llDefaults == null) {
        break missingId;
      }

      id = R.id.llStories;
      LinearLayout llStories = ViewBindings.findChildViewById(rootView, id);
      if (llStories == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // Each lookup searches the whole tree below rootView, not only its direct children, so views
      // nested inside containers are found the same way.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.seLenz;
      Button seLenz = ViewBindings.findChildViewById(rootView, id);
      if (seLenz == null) {
        break missingId;
      }

      id = R.id.seLenz2;
      Button seLenz2 = ViewBindings.findChildViewById(rootView, id);
      if (seLenz2 == null) {
        break missingId;
      }

      id = R.id.seSound;
      Button seSound = ViewBindings.findChildViewById(rootView, id);
      if (seSound == null) {
        break missingId;
      }

      id = R.id.seSound2;
      Button seSound2 = ViewBindings.findChildViewById(rootView, id);
      if (seSound2 == null) {
        break missingId;
      }

      id = R.id.seText;
      AutoCompleteTextView seText = ViewBindings.findChildViewById(rootView, id);
      if (seText == null) {
        break missingId;
      }

      id = R.id.seText2;
      AutoCompleteTextView seText2 = ViewBindings.findChildViewById(rootView, id);
      if (seText2 == null) {
        break missingId;
      }

      id = R.id.seTextRel;
      RelativeLayout seTextRel = ViewBindings.findChildViewById(rootView, id);
      if (seTextRel == null) {
        break missingId;
      }

      id = R.id.spCar;
      TextView spCar = ViewBindings.findChildViewById(rootView, id);
      if (spCar == null) {
        break missingId;
      }

      id = R.id.spCar2;
      TextView spCar2 = ViewBindings.findChildViewById(rootView, id);
      if (spCar2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waiting;
      ProgressBar waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      // As the last lookup, a missing waiting2 is reported only after all 22 earlier views were
      // found; with two views missing, the message names the one earlier in this order.
      id = R.id.waiting2;
      ProgressBar waiting2 = ViewBindings.findChildViewById(rootView, id);
      if (waiting2 == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, appBar, btnCallUs, btnOpenProfile,
          clearText, clearText2, coordinatorLayout, ivLogo, llDefaults, llStories, navigation,
          nestedScrollView, seLenz, seLenz2, seSound, seSound2, seText, seText2, seTextRel, spCar,
          spCar2, toolbar, waiting, waiting2);
    }
    // Reached only by a break, with id holding the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
