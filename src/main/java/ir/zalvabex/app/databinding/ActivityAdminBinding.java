/*
 * Binds the admin screen layout, whose root is a DrawerLayout holding an included app bar and a
 * NavigationView. inflate builds activity_admin and calls bind, which wraps the app bar in its own
 * AppBarAdminBinding and throws a NullPointerException naming the first id it cannot find.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import ir.zalvabex.app.R;

public final class ActivityAdminBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The app bar is an included layout, so it is held as its own binding rather than as a plain
   * view.
   */
  @NonNull
  public final AppBarAdminBinding appBarAdmin;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityAdminBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarAdminBinding appBarAdmin, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarAdmin = appBarAdmin;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater is told not to attach and the view is added to parent
    // by hand, so bind gets the DrawerLayout root; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.app_bar_admin;
      View appBarAdmin = ViewBindings.findChildViewById(rootView, id);
      if (appBarAdmin == null) {
        break missingId;
      }
      // Binding the app bar's inner views is left to AppBarAdminBinding.bind.
      AppBarAdminBinding binding_appBarAdmin = AppBarAdminBinding.bind(appBarAdmin);

      // drawerLayout is the root itself, so it needs no lookup or null check; rootView and
      // drawerLayout are the same object.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityAdminBinding((DrawerLayout) rootView, binding_appBarAdmin, drawerLayout,
          navView);
    }
    // id still holds app_bar_admin or nav_view, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
