/*
 * Wraps one service row of the wizard's dates step. Each inflate call builds a fresh row from
 * lay_wiz_item, and bind collects the row's four child views. Because every row is a separate
 * tree, each row needs its own binding, and that binding holds only its own row's views. bind
 * either returns a complete object or throws, naming the first missing view.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivo.UI.widget.calendar.PersianDatePicker;

import ir.zalvabex.app.R;
import ir.zalvabex.app.components.TextInputEditTextSeparated;

/**
 * Binding for lay_wiz_item, one service row of the dates step; the root is rlItem.
 */
public final class LayWizItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alItem;

  @NonNull
  public final PersianDatePicker btnDateItem;

  @NonNull
  public final TextInputEditTextSeparated carKmItem;

  @NonNull
  public final TextView lblTitle;

  /**
   * The same object as rootView: the row's top element is exposed under its rlItem name as well.
   */
  @NonNull
  public final RelativeLayout rlItem;

  private LayWizItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alItem,
      @NonNull PersianDatePicker btnDateItem, @NonNull TextInputEditTextSeparated carKmItem,
      @NonNull TextView lblTitle, @NonNull RelativeLayout rlItem) {
    this.rootView = rootView;
    this.alItem = alItem;
    this.btnDateItem = btnDateItem;
    this.carKmItem = carKmItem;
    this.lblTitle = lblTitle;
    this.rlItem = rlItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayWizItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the list container as parent with attachToParent true adds the row at once; parent
   * must then be non-null.
   */
  @NonNull
  public static LayWizItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_wiz_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayWizItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.alItem;
      ImageView alItem = ViewBindings.findChildViewById(rootView, id);
      if (alItem == null) {
        break missingId;
      }

      id = R.id.btnDateItem;
      PersianDatePicker btnDateItem = ViewBindings.findChildViewById(rootView, id);
      if (btnDateItem == null) {
        break missingId;
      }

      id = R.id.carKmItem;
      TextInputEditTextSeparated carKmItem = ViewBindings.findChildViewById(rootView, id);
      if (carKmItem == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches beneath the root, not the root itself, so the row
      // view is taken by a cast instead of a lookup. It cannot be missing, only of the wrong type.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      return new LayWizItemBinding((RelativeLayout) rootView, alItem, btnDateItem, carKmItem,
          lblTitle, rlItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
