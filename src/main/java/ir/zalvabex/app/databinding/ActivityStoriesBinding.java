/*
 * Typed access to the eleven required views of the stories layout, whose root is a RelativeLayout.
 * inflate creates the layout and passes it to bind. bind finds each view by id in a fixed order
 * and returns the binding only when all eleven exist; the first absent one stops it with its
 * resource name. Holders then use the fields in place of findViewById.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jsibbold.zoomage.ZoomageView;

import ir.zalvabex.app.R;

/**
 * Binding for activity_stories: the story video or image with its player controls.
 */
public final class ActivityStoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding only holds references and links none of these views to each other, so any code
   * that uses seekBar, tvTime and videoView together must keep them in step itself.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnPlayNext;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageButton btnPlayPrevious;

  /**
   * Image view type from the Zoomage library, which supports pinch zooming.
   */
  @NonNull
  public final ZoomageView ivZoomable;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final ProgressBar pbStatus;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * Private; bind is its only caller and passes every view non-null.
   */
  private ActivityStoriesBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnPlayNext, @NonNull ImageButton btnPlayPause,
      @NonNull ImageButton btnPlayPrevious, @NonNull ZoomageView ivZoomable,
      @NonNull TextView lblTitle, @NonNull LinearLayout llMore, @NonNull ProgressBar pbStatus,
      @NonNull SeekBar seekBar, @NonNull TextView tvTime, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlayNext = btnPlayNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPlayPrevious = btnPlayPrevious;
    this.ivZoomable = ivZoomable;
    this.lblTitle = lblTitle;
    this.llMore = llMore;
    this.pbStatus = pbStatus;
    this.seekBar = seekBar;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets layout parameters be resolved while still returning
    // the root itself; attaching here would return parent.
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    // Throws if attachToParent is true with a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order with id reassigned before each, so the error names the
    // first missing view even if later ones are absent too.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPlayNext;
      ImageButton btnPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayNext == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPlayPrevious;
      ImageButton btnPlayPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPrevious == null) {
        break missingId;
      }

      id = R.id.ivZoomable;
      // The lookup is generic, so a view with this id but of another type fails here with
      // ClassCastException instead of the missing-id error.
      ZoomageView ivZoomable = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomable == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.pbStatus;
      ProgressBar pbStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbStatus == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast needs activity_stories to have a RelativeLayout root.
      return new ActivityStoriesBinding((RelativeLayout) rootView, btnBack, btnPlayNext,
          btnPlayPause, btnPlayPrevious, ivZoomable, lblTitle, llMore, pbStatus, seekBar, tvTime,
          videoView);
    }
    // getResourceName turns the int id into a readable name, of the form package:id/videoView, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
