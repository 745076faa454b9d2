/*
 * Binds the activity_hamkar layout's WebView, Button, FloatingActionButton, ImageView and TextView
 * to public fields. The inflate overloads create the layout and call bind, which checks each child
 * by id in turn and throws a NullPointerException naming the first missing one. The root must be a
 * RelativeLayout for the final cast to succeed.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.R;

public final class ActivityHamkarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WebView activityMainWebview;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final FloatingActionButton btnVoiceSearch;

    @NonNull
    public final ImageView img;

    /**
     * This is typed as TextView, so callers get TextView methods on it without a cast.
     */
    @NonNull
    public final TextView videoView;

    private ActivityHamkarBinding(@NonNull RelativeLayout rootView,
            @NonNull WebView activityMainWebview, @NonNull Button btnRetry,
            @NonNull FloatingActionButton btnVoiceSearch, @NonNull ImageView img,
            @NonNull TextView videoView) {
        this.rootView = rootView;
        this.activityMainWebview = activityMainWebview;
        this.btnRetry = btnRetry;
        this.btnVoiceSearch = btnVoiceSearch;
        this.img = img;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHamkarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is attached nowhere and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHamkarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout root itself; attaching, if
        // requested, is done on the next lines.
        View root = inflater.inflate(R.layout.activity_hamkar, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHamkarBinding bind(@NonNull View rootView) {
        // Any required view missing from the layout breaks out to the exception below.
        int id;
        missingId: {
            // The resource id is activity_main_webview, and an error message would use that name.
            id = R.id.activity_main_webview;
            WebView activityMainWebview = ViewBindings.findChildViewById(rootView, id);
            if (activityMainWebview == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.btnVoiceSearch;
            FloatingActionButton btnVoiceSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnVoiceSearch == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.videoView;
            TextView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The cast runs only after all five lookups succeed; a non-RelativeLayout root throws
            // ClassCastException.
            return new ActivityHamkarBinding((RelativeLayout) rootView, activityMainWebview,
                    btnRetry, btnVoiceSearch, img, videoView);
        }
        // id still holds the last id assigned, which is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
