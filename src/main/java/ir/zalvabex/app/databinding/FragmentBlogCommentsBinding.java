/*
 * Inflates the fragment_blog_comments layout and gathers nine descendant views, plus its
 * RelativeLayout root, into final fields so callers reach each widget without repeated lookups.
 * Both inflate overloads end in bind, which looks up every id in a fixed order and either returns
 * a fully populated instance or throws. No instance is built with a missing view. bind can also be
 * called directly on a hierarchy inflated elsewhere, as long as its root is a RelativeLayout
 * containing all nine ids.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.R;

public final class FragmentBlogCommentsBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final AppCompatButton btnArrowUp;

@NonNull
public final FloatingActionButton btnBack;

@NonNull
public final MaterialButton btnSend;

@NonNull
public final AppCompatButton closeReply;

@NonNull
public final RecyclerView commentRView;

@NonNull
public final TextView lblEmpty;

@NonNull
public final RatingBar ratingBar;

@NonNull
public final RelativeLayout rlSendComment;

@NonNull
public final EditText teComment;

/**
 * Private so that instances come only from bind, which has already checked every argument for
 * null.
 */
private FragmentBlogCommentsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnArrowUp,
        @NonNull FloatingActionButton btnBack, @NonNull MaterialButton btnSend, @NonNull AppCompatButton closeReply,
        @NonNull RecyclerView commentRView, @NonNull TextView lblEmpty, @NonNull RatingBar ratingBar,
        @NonNull RelativeLayout rlSendComment, @NonNull EditText teComment) {
    this.rootView = rootView;
    this.btnArrowUp = btnArrowUp;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.closeReply = closeReply;
    this.commentRView = commentRView;
    this.lblEmpty = lblEmpty;
    this.ratingBar = ratingBar;
    this.rlSendComment = rlSendComment;
    this.teComment = teComment;
}

@NonNull
@Override
public RelativeLayout getRoot() {
    return rootView;
}

/**
 * Inflates with no parent, so the root comes back unattached and LayoutInflater ignores the root's
 * layout_ attributes, because there is no parent to create layout params from.
 */
public static FragmentBlogCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

public static FragmentBlogCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, while passing parent still gives the root layout params created from it. Attaching
    // is then done by hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blog_comments, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * Each step stores the id before its lookup, so when a lookup yields null the break leaves id
 * naming the first missing view. For example, if btnArrowUp is found but btnBack is not, the
 * exception names btnBack and the later ids are never checked.
 */
public static FragmentBlogCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        id = R.id.btnArrowUp;
        AppCompatButton btnArrowUp = ViewBindings.findChildViewById(rootView, id);
        if (btnArrowUp == null) {
            break missingId;
        }

        id = R.id.btnBack;
        FloatingActionButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            break missingId;
        }

        id = R.id.btnSend;
        MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
        if (btnSend == null) {
            break missingId;
        }

        id = R.id.closeReply;
        AppCompatButton closeReply = ViewBindings.findChildViewById(rootView, id);
        if (closeReply == null) {
            break missingId;
        }

        id = R.id.commentRView;
        RecyclerView commentRView = ViewBindings.findChildViewById(rootView, id);
        if (commentRView == null) {
            break missingId;
        }

        id = R.id.lblEmpty;
        TextView lblEmpty = ViewBindings.findChildViewById(rootView, id);
        if (lblEmpty == null) {
            break missingId;
        }

        id = R.id.ratingBar;
        RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
        if (ratingBar == null) {
            break missingId;
        }

        id = R.id.rlSendComment;
        RelativeLayout rlSendComment = ViewBindings.findChildViewById(rootView, id);
        if (rlSendComment == null) {
            break missingId;
        }

        id = R.id.teComment;
        EditText teComment = ViewBindings.findChildViewById(rootView, id);
        if (teComment == null) {
            break missingId;
        }

        // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
        // rootView is not a RelativeLayout.
        return new FragmentBlogCommentsBinding((RelativeLayout) rootView, btnArrowUp, btnBack, btnSend, closeReply,
                commentRView, lblEmpty, ratingBar, rlSendComment, teComment);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
