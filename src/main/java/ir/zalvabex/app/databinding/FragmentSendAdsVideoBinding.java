/*
 * Exposes the story video screen's views as typed, non-null fields, so screen code never calls
 * findViewById itself. inflate creates the layout and passes its root to bind. bind looks up
 * twelve views in a fixed order and builds the object only once all are found; otherwise it
 * throws, naming the first missing view. The fields point at the live views in the hierarchy, so
 * changes made through them show on screen directly.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.R;

/**
 * Binding for fragment_send_ads_video: the story video form and the list of sent stories.
 */
public final class FragmentSendAdsVideoBinding implements ViewBinding {
  /**
   * The layout's top view; getRoot returns it so the whole tree can be placed on screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnBack;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final MaterialButton btnSelectVideo;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView lblCompress;

  @NonNull
  public final TextView lblMessage;

  @NonNull
  public final LinearLayout llStories;

  @NonNull
  public final ProgressBar pgProgress;

  @NonNull
  public final RelativeLayout rlSelectedFile;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView tvFileName;

  /**
   * Every argument comes from bind after a successful lookup, so no field is ever null even though
   * the constructor itself checks nothing.
   */
  private FragmentSendAdsVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnBack, @NonNull ImageButton btnDelete,
      @NonNull MaterialButton btnSelectVideo, @NonNull MaterialButton btnSend,
      @NonNull EditText description, @NonNull TextView lblCompress, @NonNull TextView lblMessage,
      @NonNull LinearLayout llStories, @NonNull ProgressBar pgProgress,
      @NonNull RelativeLayout rlSelectedFile, @NonNull EditText title,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnSelectVideo = btnSelectVideo;
    this.btnSend = btnSend;
    this.description = description;
    this.lblCompress = lblCompress;
    this.lblMessage = lblMessage;
    this.llStories = llStories;
    this.pgProgress = pgProgress;
    this.rlSelectedFile = rlSelectedFile;
    this.title = title;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendAdsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Fragments use this form, passing their container with attachToParent false so that only the
   * fragment machinery adds the view; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentSendAdsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_send_ads_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only a freshly inflated one, as long as
   * rootView itself is a RelativeLayout.
   */
  @NonNull
  public static FragmentSendAdsVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run top to bottom and stop at the first null, so if both btnSend and title were
    // absent the error would name btnSend only.
    missingId: {
      id = R.id.btnBack;
      FloatingActionButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSelectVideo;
      MaterialButton btnSelectVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectVideo == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lblCompress;
      TextView lblCompress = ViewBindings.findChildViewById(rootView, id);
      if (lblCompress == null) {
        break missingId;
      }

      id = R.id.lblMessage;
      TextView lblMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblMessage == null) {
        break missingId;
      }

      id = R.id.llStories;
      LinearLayout llStories = ViewBindings.findChildViewById(rootView, id);
      if (llStories == null) {
        break missingId;
      }

      id = R.id.pgProgress;
      ProgressBar pgProgress = ViewBindings.findChildViewById(rootView, id);
      if (pgProgress == null) {
        break missingId;
      }

      id = R.id.rlSelectedFile;
      RelativeLayout rlSelectedFile = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedFile == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // rootView is cast rather than looked up; binding a view that is not a RelativeLayout fails
      // here with ClassCastException, after all twelve lookups have succeeded.
      return new FragmentSendAdsVideoBinding((RelativeLayout) rootView, btnBack, btnDelete,
          btnSelectVideo, btnSend, description, lblCompress, lblMessage, llStories, pgProgress,
          rlSelectedFile, title, tvFileName);
    }
    // Reached only through break; getResourceName turns the int id into its package-qualified
    // name, which makes the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
