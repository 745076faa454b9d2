/*
 * Binds the views of the activity_charge layout to typed fields so callers need no repeated
 * lookups. Either inflate overload inflates the layout and passes the new root to bind. bind finds
 * each required child by id in a fixed order, casts the root to RelativeLayout and hands
 * everything to the private constructor. The first child not found stops the search and becomes a
 * NullPointerException naming that id's resource, so a binding that is returned has no null field.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.R;

public final class ActivityChargeBinding implements ViewBinding {
    /**
     * This is the same object as llMain, because bind passes the root view for both; getRoot
     * returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnArrowUp;

    @NonNull
    public final FloatingActionButton btnBack;

    @NonNull
    public final MaterialButton btnSend;

    @NonNull
    public final ScrollView commentRView;

    @NonNull
    public final TextView lblMessage;

    @NonNull
    public final LinearLayout lblPrices;

    @NonNull
    public final RadioGroup lblTitles;

    @NonNull
    public final LinearLayout llChargePlans;

    /**
     * This is not looked up by id: bind fills it with the root view itself, cast to
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout llMain;

    @NonNull
    public final LinearLayout llMessage;

    @NonNull
    public final RelativeLayout rlSendComment;

    /**
     * The constructor is private, so instances come only from bind, which checks every view for
     * null before calling it; here the views are only stored.
     */
    private ActivityChargeBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnArrowUp,
            @NonNull FloatingActionButton btnBack, @NonNull MaterialButton btnSend,
            @NonNull ScrollView commentRView, @NonNull TextView lblMessage,
            @NonNull LinearLayout lblPrices, @NonNull RadioGroup lblTitles,
            @NonNull LinearLayout llChargePlans, @NonNull RelativeLayout llMain,
            @NonNull LinearLayout llMessage, @NonNull RelativeLayout rlSendComment) {
        this.rootView = rootView;
        this.btnArrowUp = btnArrowUp;
        this.btnBack = btnBack;
        this.btnSend = btnSend;
        this.commentRView = commentRView;
        this.lblMessage = lblMessage;
        this.lblPrices = lblPrices;
        this.lblTitles = lblTitles;
        this.llChargePlans = llChargePlans;
        this.llMain = llMain;
        this.llMessage = llMessage;
        this.rlSendComment = rlSendComment;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent, so the new root is attached nowhere and gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. The inflater then returns the layout's own root rather than
        // parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.activity_charge, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChargeBinding bind(@NonNull View rootView) {
        // Any required view missing from the layout breaks out to the exception below.
        int id;
        // Success returns from inside this block, so the code after it runs only through a break.
        // At that point id still holds the id whose lookup failed.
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

            id = R.id.commentRView;
            ScrollView commentRView = ViewBindings.findChildViewById(rootView, id);
            if (commentRView == null) {
                break missingId;
            }

            id = R.id.lblMessage;
            TextView lblMessage = ViewBindings.findChildViewById(rootView, id);
            if (lblMessage == null) {
                break missingId;
            }

            id = R.id.lblPrices;
            LinearLayout lblPrices = ViewBindings.findChildViewById(rootView, id);
            if (lblPrices == null) {
                break missingId;
            }

            id = R.id.lblTitles;
            RadioGroup lblTitles = ViewBindings.findChildViewById(rootView, id);
            if (lblTitles == null) {
                break missingId;
            }

            id = R.id.llChargePlans;
            LinearLayout llChargePlans = ViewBindings.findChildViewById(rootView, id);
            if (llChargePlans == null) {
                break missingId;
            }

            // The root is used directly rather than searched for. The cast throws
            // ClassCastException if the layout's root is not a RelativeLayout, and it runs before
            // llMessage and rlSendComment are checked.
            RelativeLayout llMain = (RelativeLayout) rootView;

            id = R.id.llMessage;
            LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
            if (llMessage == null) {
                break missingId;
            }

            id = R.id.rlSendComment;
            RelativeLayout rlSendComment = ViewBindings.findChildViewById(rootView, id);
            if (rlSendComment == null) {
                break missingId;
            }

            // The first argument and llMain are the same object, the root cast once more.
            return new ActivityChargeBinding((RelativeLayout) rootView, btnArrowUp, btnBack, btnSend,
                    commentRView, lblMessage, lblPrices, lblTitles, llChargePlans, llMain,
                    llMessage, rlSendComment);
        }
        // getResourceName returns the package:type/entry form. For example, a missing lblTitles
        // gives a message ending in id/lblTitles.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
