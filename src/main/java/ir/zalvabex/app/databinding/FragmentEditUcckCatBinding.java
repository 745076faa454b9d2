/*
 * Inflates the fragment_edit_ucck_cat layout and binds ten descendant views to final fields
 * alongside the RelativeLayout root. The views include a ScrollView, several text inputs and two
 * TextInputEditTextSeparated fields from the app's components package. Callers go through inflate,
 * which delegates to bind. bind checks each id in a fixed order and throws NullPointerException
 * naming the first absent view, so a returned instance never has a null field.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import ir.zalvabex.app.R;
import ir.zalvabex.app.components.TextInputEditTextSeparated;

/**
 * No state beyond the eleven final view references set once in the constructor.
 */
public final class FragmentEditUcckCatBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final AutoCompleteTextView acExpDays;

@NonNull
public final FloatingActionButton btnBack;

@NonNull
public final MaterialButton btnContinue;

@NonNull
public final TextView lblHead;

@NonNull
public final ScrollView svInfo;

/**
 * Declared as TextInputEditTextSeparated, so the layout must use that component class under
 * teExpDays and teExpKM for bind's typed assignments to succeed.
 */
@NonNull
public final TextInputEditTextSeparated teExpDays;

@NonNull
public final TextInputEditTextSeparated teExpKM;

@NonNull
public final TextInputEditText teMessageDate;

@NonNull
public final TextInputEditText teMessageKM;

@NonNull
public final TextInputEditText teTitle;

private FragmentEditUcckCatBinding(@NonNull RelativeLayout rootView, @NonNull AutoCompleteTextView acExpDays,
        @NonNull FloatingActionButton btnBack, @NonNull MaterialButton btnContinue, @NonNull TextView lblHead,
        @NonNull ScrollView svInfo, @NonNull TextInputEditTextSeparated teExpDays,
        @NonNull TextInputEditTextSeparated teExpKM, @NonNull TextInputEditText teMessageDate,
        @NonNull TextInputEditText teMessageKM, @NonNull TextInputEditText teTitle) {
    this.rootView = rootView;
    this.acExpDays = acExpDays;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.lblHead = lblHead;
    this.svInfo = svInfo;
    this.teExpDays = teExpDays;
    this.teExpKM = teExpKM;
    this.teMessageDate = teMessageDate;
    this.teMessageKM = teMessageKM;
    this.teTitle = teTitle;
}

@NonNull
@Override
public RelativeLayout getRoot() {
    return rootView;
}

/**
 * Equivalent to inflating with a null parent and no attach; layout_ attributes on the root are
 * then not turned into layout params.
 */
public static FragmentEditUcckCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

public static FragmentEditUcckCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
    // Always inflates unattached, so the returned View is the layout root, and then attaches by
    // hand. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_edit_ucck_cat, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * id is updated before every lookup so the failure path reports the right view. If acExpDays
 * through svInfo are found but teExpDays is missing, the message names teExpDays and teExpKM
 * onward are skipped.
 */
public static FragmentEditUcckCatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        id = R.id.acExpDays;
        AutoCompleteTextView acExpDays = ViewBindings.findChildViewById(rootView, id);
        if (acExpDays == null) {
            break missingId;
        }

        id = R.id.btnBack;
        FloatingActionButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            break missingId;
        }

        id = R.id.btnContinue;
        MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
        if (btnContinue == null) {
            break missingId;
        }

        id = R.id.lblHead;
        TextView lblHead = ViewBindings.findChildViewById(rootView, id);
        if (lblHead == null) {
            break missingId;
        }

        id = R.id.svInfo;
        ScrollView svInfo = ViewBindings.findChildViewById(rootView, id);
        if (svInfo == null) {
            break missingId;
        }

        id = R.id.teExpDays;
        TextInputEditTextSeparated teExpDays = ViewBindings.findChildViewById(rootView, id);
        if (teExpDays == null) {
            break missingId;
        }

        id = R.id.teExpKM;
        TextInputEditTextSeparated teExpKM = ViewBindings.findChildViewById(rootView, id);
        if (teExpKM == null) {
            break missingId;
        }

        id = R.id.teMessageDate;
        TextInputEditText teMessageDate = ViewBindings.findChildViewById(rootView, id);
        if (teMessageDate == null) {
            break missingId;
        }

        id = R.id.teMessageKM;
        TextInputEditText teMessageKM = ViewBindings.findChildViewById(rootView, id);
        if (teMessageKM == null) {
            break missingId;
        }

        id = R.id.teTitle;
        TextInputEditText teTitle = ViewBindings.findChildViewById(rootView, id);
        if (teTitle == null) {
            break missingId;
        }

        // Reached only after all ten lookups succeed; the cast requires a RelativeLayout root and
        // throws ClassCastException otherwise.
        return new FragmentEditUcckCatBinding((RelativeLayout) rootView, acExpDays, btnBack, btnContinue, lblHead,
                svInfo, teExpDays, teExpKM, teMessageDate, teMessageKM, teTitle);
    }
    // Turns the stored numeric id into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
