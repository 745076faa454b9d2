/*
 * Binds the views of the fragment_wiz_weekly_reminder layout: a Spinner, a TimePicker, a button, a
 * label, an image and a ScrollView. inflate produces the layout root and passes it to bind. bind
 * finds all six children in field order and fails on the first one that is missing. Unlike the
 * wizard date bindings, there is no nested include binding here.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.zalvabex.app.R;

public final class FragmentWizWeeklyReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView lblMessage;

  @NonNull
  public final Spinner spDayOfWeek;

  @NonNull
  public final ScrollView svInfo;

  @NonNull
  public final TimePicker tpClock;

  /**
   * Private, so the only way to build an instance is bind, after every lookup has returned a view.
   */
  private FragmentWizWeeklyReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ImageView ivLogo,
      @NonNull TextView lblMessage, @NonNull Spinner spDayOfWeek, @NonNull ScrollView svInfo,
      @NonNull TimePicker tpClock) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivLogo = ivLogo;
    this.lblMessage = lblMessage;
    this.spDayOfWeek = spDayOfWeek;
    this.svInfo = svInfo;
    this.tpClock = tpClock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizWeeklyReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizWeeklyReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_wiz_weekly_reminder, parent, false);
    // Manual attach. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizWeeklyReminderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break from this block skips the constructor, so a partly found layout never yields a
    // binding.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lblMessage;
      TextView lblMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblMessage == null) {
        break missingId;
      }

      id = R.id.spDayOfWeek;
      Spinner spDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (spDayOfWeek == null) {
        break missingId;
      }

      id = R.id.svInfo;
      ScrollView svInfo = ViewBindings.findChildViewById(rootView, id);
      if (svInfo == null) {
        break missingId;
      }

      // tpClock is the last lookup. Reaching the return means all six views exist under rootView.
      id = R.id.tpClock;
      TimePicker tpClock = ViewBindings.findChildViewById(rootView, id);
      if (tpClock == null) {
        break missingId;
      }

      return new FragmentWizWeeklyReminderBinding((RelativeLayout) rootView, btnContinue, ivLogo,
          lblMessage, spDayOfWeek, svInfo, tpClock);
    }
    // id holds the last ID tried. For example, if spDayOfWeek is missing, the message names
    // spDayOfWeek and not svInfo or tpClock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
