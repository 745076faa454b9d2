/*
 * Inflates the fragment_detail layout, binds twenty-five descendant views by id plus the
 * CoordinatorLayout root, and exposes them as final fields. inflate delegates to bind, which walks
 * the ids in a fixed order and stops at the first absent one, throwing NullPointerException with
 * that id's resource name. A returned instance therefore has every field non-null. The root is
 * stored twice, once as rootView for getRoot and once as the public field main, so both refer to
 * the same CoordinatorLayout.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zalvabex.app.R;

/**
 * Holds only view references and no other state; every field is assigned once in the constructor
 * and never changes.
 */
public final class FragmentDetailBinding implements ViewBinding {
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final MaterialButton addButton;

@NonNull
public final AppBarLayout appBarLayout;

@NonNull
public final FloatingActionButton btnBack;

@NonNull
public final CollapsingToolbarLayout collapsingToolbarLayout;

@NonNull
public final Button decrementButton;

@NonNull
public final Button incrementButton;

@NonNull
public final TextView itemBarcode;

@NonNull
public final TextView itemCount;

@NonNull
public final TextView itemName;

@NonNull
public final TextView itemName2;

@NonNull
public final TextView itemPrice;

@NonNull
public final EditText itemQuantity;

@NonNull
public final MaterialButton itemShop;

@NonNull
public final OnlineImageView ivSimple;

@NonNull
public final TextView lblBrandName;

@NonNull
public final TextView lblCarName;

@NonNull
public final TextView lblCategoryName;

@NonNull
public final TextView lblCountryName;

@NonNull
public final TextView lblDescription;

@NonNull
public final TextView lblMaterialName;

@NonNull
public final TextView lblNotExists;

@NonNull
public final TextView lblWarrantyName;

@NonNull
public final LinearLayout llOrder;

/**
 * Not looked up by id: bind fills it with rootView itself, so main and getRoot() return the same
 * object.
 */
@NonNull
public final CoordinatorLayout main;

@NonNull
public final RelativeLayout rlPagerGallery;

@NonNull
public final RecyclerView viewPagerGallery;

/**
 * Private; the only caller is bind, which passes rootView for both the rootView and main
 * parameters.
 */
private FragmentDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton addButton,
        @NonNull AppBarLayout appBarLayout, @NonNull FloatingActionButton btnBack,
        @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull Button decrementButton,
        @NonNull Button incrementButton, @NonNull TextView itemBarcode, @NonNull TextView itemCount,
        @NonNull TextView itemName, @NonNull TextView itemName2, @NonNull TextView itemPrice,
        @NonNull EditText itemQuantity, @NonNull MaterialButton itemShop, @NonNull OnlineImageView ivSimple,
        @NonNull TextView lblBrandName, @NonNull TextView lblCarName, @NonNull TextView lblCategoryName,
        @NonNull TextView lblCountryName, @NonNull TextView lblDescription, @NonNull TextView lblMaterialName,
        @NonNull TextView lblNotExists, @NonNull TextView lblWarrantyName, @NonNull LinearLayout llOrder,
        @NonNull CoordinatorLayout main, @NonNull RelativeLayout rlPagerGallery,
        @NonNull RecyclerView viewPagerGallery) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
    this.itemBarcode = itemBarcode;
    this.itemCount = itemCount;
    this.itemName = itemName;
    this.itemName2 = itemName2;
    this.itemPrice = itemPrice;
    this.itemQuantity = itemQuantity;
    this.itemShop = itemShop;
    this.ivSimple = ivSimple;
    this.lblBrandName = lblBrandName;
    this.lblCarName = lblCarName;
    this.lblCategoryName = lblCategoryName;
    this.lblCountryName = lblCountryName;
    this.lblDescription = lblDescription;
    this.lblMaterialName = lblMaterialName;
    this.lblNotExists = lblNotExists;
    this.lblWarrantyName = lblWarrantyName;
    this.llOrder = llOrder;
    this.main = main;
    this.rlPagerGallery = rlPagerGallery;
    this.viewPagerGallery = viewPagerGallery;
}

@NonNull
@Override
public CoordinatorLayout getRoot() {
    return rootView;
}

/**
 * Inflates without a parent and without attaching, so the returned binding's root has no parent
 * until the caller adds it.
 */
public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root itself, not parent.
    // parent is still passed so the root receives layout params created from it. The manual
    // addView below then attaches the root, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * Order matters for the error: lookups run from addButton to viewPagerGallery, and id is written
 * before each one, so the exception names the first missing id in this order. For example, with
 * itemPrice and lblDescription both absent, the message names itemPrice and lblDescription is
 * never looked up.
 */
public static FragmentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        id = R.id.addButton;
        MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
        if (addButton == null) {
            break missingId;
        }

        // This id and collapsing_toolbar_layout below are the only snake_case ids here; the local
        // and field names are their camel-case forms.
        id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            break missingId;
        }

        id = R.id.btnBack;
        FloatingActionButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            break missingId;
        }

        id = R.id.collapsing_toolbar_layout;
        CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (collapsingToolbarLayout == null) {
            break missingId;
        }

        id = R.id.decrementButton;
        Button decrementButton = ViewBindings.findChildViewById(rootView, id);
        if (decrementButton == null) {
            break missingId;
        }

        id = R.id.incrementButton;
        Button incrementButton = ViewBindings.findChildViewById(rootView, id);
        if (incrementButton == null) {
            break missingId;
        }

        id = R.id.itemBarcode;
        TextView itemBarcode = ViewBindings.findChildViewById(rootView, id);
        if (itemBarcode == null) {
            break missingId;
        }

        id = R.id.itemCount;
        TextView itemCount = ViewBindings.findChildViewById(rootView, id);
        if (itemCount == null) {
            break missingId;
        }

        id = R.id.itemName;
        TextView itemName = ViewBindings.findChildViewById(rootView, id);
        if (itemName == null) {
            break missingId;
        }

        id = R.id.itemName2;
        TextView itemName2 = ViewBindings.findChildViewById(rootView, id);
        if (itemName2 == null) {
            break missingId;
        }

        id = R.id.itemPrice;
        TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
        if (itemPrice == null) {
            break missingId;
        }

        id = R.id.itemQuantity;
        EditText itemQuantity = ViewBindings.findChildViewById(rootView, id);
        if (itemQuantity == null) {
            break missingId;
        }

        id = R.id.itemShop;
        MaterialButton itemShop = ViewBindings.findChildViewById(rootView, id);
        if (itemShop == null) {
            break missingId;
        }

        id = R.id.ivSimple;
        // The generic lookup is assigned to an OnlineImageView, so a view of another type under
        // ivSimple fails with ClassCastException here rather than with the missing-view exception.
        OnlineImageView ivSimple = ViewBindings.findChildViewById(rootView, id);
        if (ivSimple == null) {
            break missingId;
        }

        id = R.id.lblBrandName;
        TextView lblBrandName = ViewBindings.findChildViewById(rootView, id);
        if (lblBrandName == null) {
            break missingId;
        }

        id = R.id.lblCarName;
        TextView lblCarName = ViewBindings.findChildViewById(rootView, id);
        if (lblCarName == null) {
            break missingId;
        }

        id = R.id.lblCategoryName;
        TextView lblCategoryName = ViewBindings.findChildViewById(rootView, id);
        if (lblCategoryName == null) {
            break missingId;
        }

        id = R.id.lblCountryName;
        TextView lblCountryName = ViewBindings.findChildViewById(rootView, id);
        if (lblCountryName == null) {
            break missingId;
        }

        id = R.id.lblDescription;
        TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
        if (lblDescription == null) {
            break missingId;
        }

        id = R.id.lblMaterialName;
        TextView lblMaterialName = ViewBindings.findChildViewById(rootView, id);
        if (lblMaterialName == null) {
            break missingId;
        }

        id = R.id.lblNotExists;
        TextView lblNotExists = ViewBindings.findChildViewById(rootView, id);
        if (lblNotExists == null) {
            break missingId;
        }

        id = R.id.lblWarrantyName;
        TextView lblWarrantyName = ViewBindings.findChildViewById(rootView, id);
        if (lblWarrantyName == null) {
            break missingId;
        }

        id = R.id.llOrder;
        LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
        if (llOrder == null) {
            break missingId;
        }

        // No lookup and no id update happen here; the root is cast directly. If rootView is not a
        // CoordinatorLayout, ClassCastException is thrown after twenty-three successful lookups
        // and before rlPagerGallery and viewPagerGallery are checked, so a wrong root type masks
        // any missing view later in the list.
        CoordinatorLayout main = (CoordinatorLayout) rootView;

        id = R.id.rlPagerGallery;
        RelativeLayout rlPagerGallery = ViewBindings.findChildViewById(rootView, id);
        if (rlPagerGallery == null) {
            break missingId;
        }

        id = R.id.viewPagerGallery;
        RecyclerView viewPagerGallery = ViewBindings.findChildViewById(rootView, id);
        if (viewPagerGallery == null) {
            break missingId;
        }

        // Casts rootView again for the rootView parameter. It is the same object already held in
        // main, so the two fields are always identical.
        return new FragmentDetailBinding((CoordinatorLayout) rootView, addButton, appBarLayout, btnBack,
                collapsingToolbarLayout, decrementButton, incrementButton, itemBarcode, itemCount, itemName, itemName2,
                itemPrice, itemQuantity, itemShop, ivSimple, lblBrandName, lblCarName, lblCategoryName, lblCountryName,
                lblDescription, lblMaterialName, lblNotExists, lblWarrantyName, llOrder, main, rlPagerGallery,
                viewPagerGallery);
    }
    // id holds the first id whose lookup returned null; getResourceName converts it to
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
