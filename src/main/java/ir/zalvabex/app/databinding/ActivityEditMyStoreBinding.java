/*
 * Binds the activity_edit_my_store layout's views to typed public fields: text inputs, check
 * boxes, radio groups and radio buttons, a spinner, two cards, an OnlineImageView, and a nested
 * binding for an included layout. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up every required child by id, stops at the first one that is absent and throws
 * a NullPointerException naming its resource. When every lookup succeeds, bind casts the root to
 * RelativeLayout and hands all views to the private constructor, so a returned instance carries no
 * null field.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import ir.zalvabex.app.R;

public final class ActivityEditMyStoreBinding implements ViewBinding {
    /**
     * This is the view given to bind, cast to RelativeLayout; unlike every other field, it is not
     * found by id, and getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox ReceiveNotify;

    @NonNull
    public final CheckBox ReceiveSMS;

    @NonNull
    public final TextInputEditText address;

    /**
     * This is typed as TextView, not a button class, so only TextView methods are available on it
     * without a cast.
     */
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final MaterialButton btnSend2;

    /**
     * This is found under the resource id city_button. A failed lookup is reported by that id
     * name, not by this field name.
     */
    @NonNull
    public final MaterialButton cityButton;

    @NonNull
    public final TextInputEditText coFullName;

    @NonNull
    public final TextInputEditText coNatinalCode;

    @NonNull
    public final TextInputEditText coSigners;

    @NonNull
    public final TextInputEditText coSpec;

    @NonNull
    public final RadioGroup coType;

    @NonNull
    public final RadioButton coType1;

    @NonNull
    public final RadioButton coType2;

    @NonNull
    public final ImageButton deleteButton;

    @NonNull
    public final TextInputEditText description;

    @NonNull
    public final MaterialCardView dvCompany;

    @NonNull
    public final MaterialCardView dvPeronal;

    @NonNull
    public final TextInputEditText etPhone;

    @NonNull
    public final TextInputEditText extraInfo;

    @NonNull
    public final TextInputEditText fullName;

    @NonNull
    public final RadioButton gender0;

    @NonNull
    public final RadioButton gender1;

    @NonNull
    public final RadioGroup genderGroup;

    @NonNull
    public final TextInputEditText idCode;

    @NonNull
    public final TextInputEditText introduced;

    @NonNull
    public final TextView lblHead;

    /**
     * This holds a nested binding, not a View. bind finds the included view by the id mapFrag and
     * builds this object with FragmentLocationBinding.bind.
     */
    @NonNull
    public final FragmentLocationBinding mapFrag;

    @NonNull
    public final RadioButton memberType1;

    @NonNull
    public final RadioButton memberType2;

    @NonNull
    public final RadioGroup memberTypeGroup;

    @NonNull
    public final TextInputEditText mobile;

    @NonNull
    public final TextInputEditText nationalCode;

    @NonNull
    public final TextInputEditText plaque;

    @NonNull
    public final TextInputEditText postalCode;

    @NonNull
    public final Spinner productsDif;

    /**
     * This is found under the resource id profile_image, which differs from the field name in its
     * spelling.
     */
    @NonNull
    public final OnlineImageView profileImage;

    @NonNull
    public final TextInputEditText shebaNumber;

    @NonNull
    public final TextInputEditText storeName;

    @NonNull
    public final ImageButton uploadButton;

    /**
     * The constructor is private, so only bind creates instances, after every lookup has returned
     * non-null. The parameters follow the field order.
     */
    private ActivityEditMyStoreBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox ReceiveNotify, @NonNull CheckBox ReceiveSMS,
            @NonNull TextInputEditText address, @NonNull TextView btnBack,
            @NonNull MaterialButton btnSave, @NonNull MaterialButton btnSend2,
            @NonNull MaterialButton cityButton, @NonNull TextInputEditText coFullName,
            @NonNull TextInputEditText coNatinalCode, @NonNull TextInputEditText coSigners,
            @NonNull TextInputEditText coSpec, @NonNull RadioGroup coType,
            @NonNull RadioButton coType1, @NonNull RadioButton coType2,
            @NonNull ImageButton deleteButton, @NonNull TextInputEditText description,
            @NonNull MaterialCardView dvCompany, @NonNull MaterialCardView dvPeronal,
            @NonNull TextInputEditText etPhone, @NonNull TextInputEditText extraInfo,
            @NonNull TextInputEditText fullName, @NonNull RadioButton gender0,
            @NonNull RadioButton gender1, @NonNull RadioGroup genderGroup,
            @NonNull TextInputEditText idCode, @NonNull TextInputEditText introduced,
            @NonNull TextView lblHead, @NonNull FragmentLocationBinding mapFrag,
            @NonNull RadioButton memberType1, @NonNull RadioButton memberType2,
            @NonNull RadioGroup memberTypeGroup, @NonNull TextInputEditText mobile,
            @NonNull TextInputEditText nationalCode, @NonNull TextInputEditText plaque,
            @NonNull TextInputEditText postalCode, @NonNull Spinner productsDif,
            @NonNull OnlineImageView profileImage, @NonNull TextInputEditText shebaNumber,
            @NonNull TextInputEditText storeName, @NonNull ImageButton uploadButton) {
        this.rootView = rootView;
        this.ReceiveNotify = ReceiveNotify;
        this.ReceiveSMS = ReceiveSMS;
        this.address = address;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.btnSend2 = btnSend2;
        this.cityButton = cityButton;
        this.coFullName = coFullName;
        this.coNatinalCode = coNatinalCode;
        this.coSigners = coSigners;
        this.coSpec = coSpec;
        this.coType = coType;
        this.coType1 = coType1;
        this.coType2 = coType2;
        this.deleteButton = deleteButton;
        this.description = description;
        this.dvCompany = dvCompany;
        this.dvPeronal = dvPeronal;
        this.etPhone = etPhone;
        this.extraInfo = extraInfo;
        this.fullName = fullName;
        this.gender0 = gender0;
        this.gender1 = gender1;
        this.genderGroup = genderGroup;
        this.idCode = idCode;
        this.introduced = introduced;
        this.lblHead = lblHead;
        this.mapFrag = mapFrag;
        this.memberType1 = memberType1;
        this.memberType2 = memberType2;
        this.memberTypeGroup = memberTypeGroup;
        this.mobile = mobile;
        this.nationalCode = nationalCode;
        this.plaque = plaque;
        this.postalCode = postalCode;
        this.productsDif = productsDif;
        this.profileImage = profileImage;
        this.shebaNumber = shebaNumber;
        this.storeName = storeName;
        this.uploadButton = uploadButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditMyStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent, so the root is attached to nothing and takes no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditMyStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create fitting layout params. attachToRoot
        // stays false so the call returns the layout's root, which bind needs, instead of the
        // parent.
        View root = inflater.inflate(R.layout.activity_edit_my_store, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditMyStoreBinding bind(@NonNull View rootView) {
        // Any required view missing from the layout breaks out to the exception below.
        int id;
        // Each break leaves this block with id set to the failed lookup's id. The only other exit
        // is the return at its end.
        missingId: {
            // Lookups follow the field names in code-point order, uppercase names first. When
            // several views are absent, only the first one in this order is reported.
            id = R.id.ReceiveNotify;
            CheckBox ReceiveNotify = ViewBindings.findChildViewById(rootView, id);
            if (ReceiveNotify == null) {
                break missingId;
            }

            id = R.id.ReceiveSMS;
            CheckBox ReceiveSMS = ViewBindings.findChildViewById(rootView, id);
            if (ReceiveSMS == null) {
                break missingId;
            }

            id = R.id.address;
            TextInputEditText address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.btnBack;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnSave;
            MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnSend2;
            MaterialButton btnSend2 = ViewBindings.findChildViewById(rootView, id);
            if (btnSend2 == null) {
                break missingId;
            }

            id = R.id.city_button;
            MaterialButton cityButton = ViewBindings.findChildViewById(rootView, id);
            if (cityButton == null) {
                break missingId;
            }

            id = R.id.co_full_name;
            TextInputEditText coFullName = ViewBindings.findChildViewById(rootView, id);
            if (coFullName == null) {
                break missingId;
            }

            id = R.id.co_natinalCode;
            TextInputEditText coNatinalCode = ViewBindings.findChildViewById(rootView, id);
            if (coNatinalCode == null) {
                break missingId;
            }

            id = R.id.co_signers;
            TextInputEditText coSigners = ViewBindings.findChildViewById(rootView, id);
            if (coSigners == null) {
                break missingId;
            }

            id = R.id.co_spec;
            TextInputEditText coSpec = ViewBindings.findChildViewById(rootView, id);
            if (coSpec == null) {
                break missingId;
            }

            id = R.id.co_type;
            RadioGroup coType = ViewBindings.findChildViewById(rootView, id);
            if (coType == null) {
                break missingId;
            }

            id = R.id.co_type1;
            RadioButton coType1 = ViewBindings.findChildViewById(rootView, id);
            if (coType1 == null) {
                break missingId;
            }

            id = R.id.co_type2;
            RadioButton coType2 = ViewBindings.findChildViewById(rootView, id);
            if (coType2 == null) {
                break missingId;
            }

            id = R.id.delete_button;
            ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.description;
            TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.dvCompany;
            MaterialCardView dvCompany = ViewBindings.findChildViewById(rootView, id);
            if (dvCompany == null) {
                break missingId;
            }

            id = R.id.dvPeronal;
            MaterialCardView dvPeronal = ViewBindings.findChildViewById(rootView, id);
            if (dvPeronal == null) {
                break missingId;
            }

            id = R.id.etPhone;
            TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.extraInfo;
            TextInputEditText extraInfo = ViewBindings.findChildViewById(rootView, id);
            if (extraInfo == null) {
                break missingId;
            }

            id = R.id.full_name;
            TextInputEditText fullName = ViewBindings.findChildViewById(rootView, id);
            if (fullName == null) {
                break missingId;
            }

            id = R.id.gender0;
            RadioButton gender0 = ViewBindings.findChildViewById(rootView, id);
            if (gender0 == null) {
                break missingId;
            }

            id = R.id.gender1;
            RadioButton gender1 = ViewBindings.findChildViewById(rootView, id);
            if (gender1 == null) {
                break missingId;
            }

            id = R.id.genderGroup;
            RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
            if (genderGroup == null) {
                break missingId;
            }

            id = R.id.idCode;
            TextInputEditText idCode = ViewBindings.findChildViewById(rootView, id);
            if (idCode == null) {
                break missingId;
            }

            id = R.id.introduced;
            TextInputEditText introduced = ViewBindings.findChildViewById(rootView, id);
            if (introduced == null) {
                break missingId;
            }

            id = R.id.lblHead;
            TextView lblHead = ViewBindings.findChildViewById(rootView, id);
            if (lblHead == null) {
                break missingId;
            }

            // The included layout's root is fetched as a plain View, since only its presence is
            // checked here.
            id = R.id.mapFrag;
            View mapFrag = ViewBindings.findChildViewById(rootView, id);
            if (mapFrag == null) {
                break missingId;
            }
            // The nested binding is built right here, so anything FragmentLocationBinding.bind
            // does happens before memberType1 and the later views are looked up.
            FragmentLocationBinding binding_mapFrag = FragmentLocationBinding.bind(mapFrag);

            id = R.id.memberType1;
            RadioButton memberType1 = ViewBindings.findChildViewById(rootView, id);
            if (memberType1 == null) {
                break missingId;
            }

            id = R.id.memberType2;
            RadioButton memberType2 = ViewBindings.findChildViewById(rootView, id);
            if (memberType2 == null) {
                break missingId;
            }

            id = R.id.memberTypeGroup;
            RadioGroup memberTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (memberTypeGroup == null) {
                break missingId;
            }

            id = R.id.mobile;
            TextInputEditText mobile = ViewBindings.findChildViewById(rootView, id);
            if (mobile == null) {
                break missingId;
            }

            id = R.id.nationalCode;
            TextInputEditText nationalCode = ViewBindings.findChildViewById(rootView, id);
            if (nationalCode == null) {
                break missingId;
            }

            id = R.id.plaque;
            TextInputEditText plaque = ViewBindings.findChildViewById(rootView, id);
            if (plaque == null) {
                break missingId;
            }

            id = R.id.postalCode;
            TextInputEditText postalCode = ViewBindings.findChildViewById(rootView, id);
            if (postalCode == null) {
                break missingId;
            }

            id = R.id.productsDif;
            Spinner productsDif = ViewBindings.findChildViewById(rootView, id);
            if (productsDif == null) {
                break missingId;
            }

            id = R.id.profile_image;
            OnlineImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.shebaNumber;
            TextInputEditText shebaNumber = ViewBindings.findChildViewById(rootView, id);
            if (shebaNumber == null) {
                break missingId;
            }

            id = R.id.storeName;
            TextInputEditText storeName = ViewBindings.findChildViewById(rootView, id);
            if (storeName == null) {
                break missingId;
            }

            id = R.id.upload_button;
            ImageButton uploadButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadButton == null) {
                break missingId;
            }

            // Many arguments share the type TextInputEditText, so swapping two of them would still
            // compile; the order must match the constructor's parameters one for one. The root
            // cast here throws ClassCastException if the layout's root is not a RelativeLayout,
            // and it is reached only after every lookup passes.
            return new ActivityEditMyStoreBinding((RelativeLayout) rootView, ReceiveNotify,
                    ReceiveSMS, address, btnBack, btnSave, btnSend2, cityButton, coFullName,
                    coNatinalCode, coSigners, coSpec, coType, coType1, coType2, deleteButton,
                    description, dvCompany, dvPeronal, etPhone, extraInfo, fullName, gender0,
                    gender1, genderGroup, idCode, introduced, lblHead, binding_mapFrag,
                    memberType1, memberType2, memberTypeGroup, mobile, nationalCode, plaque,
                    postalCode, productsDif, profileImage, shebaNumber, storeName, uploadButton);
        }
        // id holds the id that failed. For example, a missing co_natinalCode yields a message
        // ending in id/co_natinalCode, the resource name rather than the field name coNatinalCode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
