/*
 * Binds the activity_image_view layout's back FloatingActionButton and ZoomageView to fields.
 * inflate creates the layout, and bind looks both views up by id, failing with a
 * NullPointerException that names whichever is missing first.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jsibbold.zoomage.ZoomageView;

import ir.zalvabex.app.R;

public final class ActivityImageViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FloatingActionButton btnBack;

    @NonNull
    public final ZoomageView imageView;

    private ActivityImageViewBinding(@NonNull RelativeLayout rootView,
            @NonNull FloatingActionButton btnBack, @NonNull ZoomageView imageView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent. A true
        // attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageViewBinding bind(@NonNull View rootView) {
        // Any required view missing from the layout breaks out to the exception below.
        int id;
        // Success returns inside this block; a break leaves id set to the lookup that failed.
        missingId: {
            id = R.id.btnBack;
            FloatingActionButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.imageView;
            ZoomageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ActivityImageViewBinding((RelativeLayout) rootView, btnBack, imageView);
        }
        // For example, a missing ZoomageView yields a message ending in id/imageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
