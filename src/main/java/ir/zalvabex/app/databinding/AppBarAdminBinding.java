/*
 * Gives the admin screen typed access to its toolbar and add-product button. inflate creates the
 * layout, and bind looks both views up under the root and throws as soon as either is missing.
 * Fields are final and set once in the private constructor, so inflate and bind are the only ways
 * to get an instance.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.R;

/**
 * Binding for app_bar_admin, the admin screen's toolbar and floating button.
 */
public final class AppBarAdminBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddProduct;

  @NonNull
  public final Toolbar toolbar;

  private AppBarAdminBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btnAddProduct, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnAddProduct = btnAddProduct;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarAdminBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the view being looked up, so when a lookup breaks out of this block the
    // message below names exactly that view, for example the toolbar when only it is absent.
    missingId: {
      id = R.id.btnAddProduct;
      FloatingActionButton btnAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProduct == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the view passed in is the layout's CoordinatorLayout root; binding any
      // other view type throws ClassCastException here.
      return new AppBarAdminBinding((CoordinatorLayout) rootView, btnAddProduct, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
