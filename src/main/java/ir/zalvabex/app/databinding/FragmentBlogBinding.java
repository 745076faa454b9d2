/*
 * Binds the fragment_blog layout (a WebView, a ProgressBar and two floating action buttons inside
 * a root RelativeLayout) to typed fields. inflate hands the inflated root to bind. bind finds the
 * children in a fixed order and throws, naming the first absent id. rlMain is the root itself, so
 * getRoot and rlMain return the same object.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.R;

public final class FragmentBlogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnBack;

  @NonNull
  public final FloatingActionButton btnComments;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Held as the framework WebView type; the cast in bind rejects any view under wvDetail that is
   * not a WebView or a subclass.
   */
  @NonNull
  public final WebView wvDetail;

  private FragmentBlogBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnBack, @NonNull FloatingActionButton btnComments,
      @NonNull ProgressBar loading, @NonNull RelativeLayout rlMain, @NonNull WebView wvDetail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnComments = btnComments;
    this.loading = loading;
    this.rlMain = rlMain;
    this.wvDetail = wvDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root rather than the parent, which bind
    // relies on.
    View root = inflater.inflate(R.layout.fragment_blog, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id set to the view that failed, for example R.id.loading when
    // no ProgressBar is found. The code after the block turns that id into the error message, and
    // a complete layout returns from inside.
    missingId: {
      id = R.id.btnBack;
      FloatingActionButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnComments;
      FloatingActionButton btnComments = ViewBindings.findChildViewById(rootView, id);
      if (btnComments == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Cast rather than looked up. It is checked between loading and wvDetail and can fail only
      // as a wrong root type, never as missing.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.wvDetail;
      WebView wvDetail = ViewBindings.findChildViewById(rootView, id);
      if (wvDetail == null) {
        break missingId;
      }

      return new FragmentBlogBinding((RelativeLayout) rootView, btnBack, btnComments, loading,
          rlMain, wvDetail);
    }
    // Reached only by a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
