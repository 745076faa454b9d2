/*
 * Wraps the views of the story_item_delete layout in one holder. The inflate methods build the
 * view tree and hand it to bind, which finds each required child by id and stores it with the
 * LinearLayout root. Callers use getRoot() for the tree and the public fields for the children. If
 * a child is missing, bind throws an exception that names its id.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivo.squareup.picasso.OnlineRoundedImageView;

import ir.zalvabex.app.R;

public final class StoryItemDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final OnlineRoundedImageView ivUser;

  @NonNull
  public final TextView lblDelete;

  @NonNull
  public final TextView tvUser;

  private StoryItemDeleteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBorder,
      @NonNull OnlineRoundedImageView ivUser, @NonNull TextView lblDelete,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivBorder = ivBorder;
    this.ivUser = ivUser;
    this.lblDelete = lblDelete;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is done by hand
    // below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.story_item_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the lookup in progress, so a break leaves it on the first missing child and
    // the message names that one; lookup order decides which id is reported.
    missingId: {
      id = R.id.ivBorder;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.ivUser;
      OnlineRoundedImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.lblDelete;
      TextView lblDelete = ViewBindings.findChildViewById(rootView, id);
      if (lblDelete == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new StoryItemDeleteBinding((LinearLayout) rootView, ivBorder, ivUser, lblDelete,
          tvUser);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
