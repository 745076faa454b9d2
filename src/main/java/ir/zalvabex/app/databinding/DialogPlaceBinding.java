/*
 * Binds the dialog_place layout (a heading, a search field and a list) to typed fields. inflate
 * passes the freshly inflated root to bind. bind looks up the heading, ListView and SearchView
 * under the root and throws, naming the first one absent. llCity is the root itself, not a child.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.zalvabex.app.R;

public final class DialogPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblHead;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final ListView lvPlace;

  @NonNull
  public final SearchView svPlace;

  private DialogPlaceBinding(@NonNull LinearLayout rootView, @NonNull TextView lblHead,
      @NonNull LinearLayout llCity, @NonNull ListView lvPlace, @NonNull SearchView svPlace) {
    this.rootView = rootView;
    this.lblHead = lblHead;
    this.llCity = llCity;
    this.lvPlace = lvPlace;
    this.svPlace = svPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the new root, which bind needs. The addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.dialog_place, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id set to its own id before the break. If both lvPlace and svPlace
    // are absent, the message names lvPlace, the first one checked.
    missingId: {
      id = R.id.lblHead;
      TextView lblHead = ViewBindings.findChildViewById(rootView, id);
      if (lblHead == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it cannot be missing, only of the
      // wrong type.
      LinearLayout llCity = (LinearLayout) rootView;

      id = R.id.lvPlace;
      ListView lvPlace = ViewBindings.findChildViewById(rootView, id);
      if (lvPlace == null) {
        break missingId;
      }

      id = R.id.svPlace;
      // The assignment casts to android.widget.SearchView, so a view of another class under this
      // id throws ClassCastException rather than reaching the null check.
      SearchView svPlace = ViewBindings.findChildViewById(rootView, id);
      if (svPlace == null) {
        break missingId;
      }

      return new DialogPlaceBinding((LinearLayout) rootView, lblHead, llCity, lvPlace, svPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
