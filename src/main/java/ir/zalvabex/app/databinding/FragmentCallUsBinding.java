/*
 * Inflates the fragment_call_us layout and keeps its LinearLayout root together with a
 * MaterialButton and an ImageView found by id. It follows the same inflate-then-bind path: bind
 * returns an instance only when both views exist, and otherwise throws NullPointerException naming
 * the missing id.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.zalvabex.app.R;

public final class FragmentCallUsBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final MaterialButton btnCallUs;

@NonNull
public final ImageView ivLogo;

private FragmentCallUsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCallUs,
        @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.btnCallUs = btnCallUs;
    this.ivLogo = ivLogo;
}

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

public static FragmentCallUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * parent may be null only when attachToParent is false, since attaching calls parent.addView
 * directly.
 */
public static FragmentCallUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_us, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * btnCallUs is checked before ivLogo, so if both are absent the error names btnCallUs.
 */
public static FragmentCallUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        id = R.id.btnCallUs;
        MaterialButton btnCallUs = ViewBindings.findChildViewById(rootView, id);
        if (btnCallUs == null) {
            break missingId;
        }

        id = R.id.ivLogo;
        ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivLogo == null) {
            break missingId;
        }

        // The cast requires the inflated root to be a LinearLayout; any other root type fails here
        // with ClassCastException.
        return new FragmentCallUsBinding((LinearLayout) rootView, btnCallUs, ivLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
