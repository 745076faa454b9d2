/*
 * Provides an admin screen that creates a new product or edits an existing one, then posts it to a
 * web API. onCreate loads category types 1 to 6 from CatsController into _cats and wires the
 * pickers and buttons. Without an "id" extra it shows empty pickers; with one it calls loadProduct
 * to fill the form from the server. Picker choices and uploaded image names are kept in view tags,
 * and btnSend_click reads those tags to build the save request. Photos come back through
 * onActivityResult and go to addPhoto, which uploads them at once and stores the returned server
 * name in the tag of the view held in _currentImageView.
 */
package ir.zalvabex.app.ui.admin;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soundcloud.android.crop.Crop;
import com.welrivo.UI.widget.dialog.OnOkDialogListener;
import com.welrivo.network.MultipartUtility;
import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.database.StorableObject;
import com.welrivo.utils.string.StringUtils;

import ir.zalvabex.app.R;
import ir.zalvabex.app.data.CatsController;
import ir.zalvabex.app.data.CatsInfo;
import ir.zalvabex.app.databinding.ActivityAddProductBinding;
import ir.zalvabex.app.photo.PhotoActivity;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.io.File;
import java.util.Objects;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on state inherited from PhotoActivity. mPhoto holds the bitmap being handled,
 * _settingManager stores the camera capture path under the key "IMAGE_CAPTURE_SAVED_USER", and
 * _TakePhotoDialog offers the photo sources whose results arrive in onActivityResult.
 */
public class ProductsAddActivity extends PhotoActivity {
    private ActivityAddProductBinding binding;

    /**
     * Indexed by category type: fillBrands fills slots 1 to 6 and slot 0 stays null. Slot 2 feeds
     * acBrand, 3 acCategory, 4 acWarranty, 1 both acCar and spOtherCarId, 5 acMaterial and 6
     * acCountry.
     */
    private final CatsInfo[][] _cats = new CatsInfo[7][];
    /**
     * Target for the next photo result. It gets the bitmap, and later the uploaded file name in
     * its tag. btnUpload_click points it at profileImage, and btnAddMoreImages_click points it at
     * a new extra-image row.
     */
    private OnlineImageView _currentImageView;
    /**
     * Zero for a new product and positive when editing. It decides whether onCreate calls
     * loadProduct and whether the save request carries an "id" parameter.
     */
    private int _productId;

    /**
     * Stores the chosen category ids in the acCategory tag as a comma-wrapped list, so picking ids
     * 3 and 7 gives ",3,7,". With nothing selected, the tag keeps its previous value.
     */
    private final MultiSpinner.MultiSpinnerListener acCategory_selected = new MultiSpinner.MultiSpinnerListener() {
        public void onItemsSelected(Vector<CatsInfo> selecteds) {
            StringBuilder idsValue = new StringBuilder();
            for (CatsInfo CatsInfo : selecteds) {
                if (idsValue.length() > 0)
                    idsValue.append(",");
                // Ids are joined in the order the spinner reports the selection.
                idsValue.append(String.valueOf(CatsInfo._cat_id));
            }
            if (idsValue.length() > 0)
                binding.acCategory.setTag("," + idsValue.toString() + ",");
        }
    };
    /**
     * Uses the same encoding as acCategory_selected but writes to the spOtherCarId tag, so picking
     * only id 12 gives ",12,".
     */
    private final MultiSpinner.MultiSpinnerListener acOtherCar_selected = new MultiSpinner.MultiSpinnerListener() {
        public void onItemsSelected(Vector<CatsInfo> selecteds) {
            StringBuilder idsValue = new StringBuilder();
            for (CatsInfo CatsInfo : selecteds) {
                if (idsValue.length() > 0)
                    idsValue.append(",");
                idsValue.append(String.valueOf(CatsInfo._cat_id));
            }
            if (idsValue.length() > 0)
                binding.spOtherCarId.setTag("," + idsValue.toString() + ",");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddProductBinding.inflate(getLayoutInflater());

        // The id arrives as a string extra. Without it the screen works in create mode.
        String s = getIntent().getStringExtra("id");
        if (s != null)
            _productId = Convertor.toInt32(s);
        else
            _productId = 0;

        RelativeLayout view = binding.getRoot();
        // Fonts and sizes are applied to the whole view tree before it becomes the content view.
        ConfigurationUtils.initTypefacesAndSize(view, this);
        setContentView(view);

        // Each fillBrands call loads one category type into _cats, so these calls must stay ahead
        // of the setItems calls and loadProduct below, which read _cats[1] and _cats[3]. The
        // listener maps the tapped text back to an id by exact name match over _cats[2]. The first
        // match wins, so two entries with the same name both resolve to the earlier id.
        fillBrands(2, binding.acBrand, (parent, view1, position, id) -> {
            String selectedValue = ((TextView) view1).getText().toString();
            for (int i = 0; i < _cats[2].length; i++) {
                if (_cats[2][i]._cat_name.compareTo(selectedValue) == 0) {
                    binding.acBrand.setTag(_cats[2][i]._cat_id);
                    break;
                }
            }
        });
        // Passing null skips the adapter setup in fillBrands, so this call only fills _cats[3] for
        // the multi-choice category picker.
        fillBrands(3, null, (parent, view1, position, id) -> {
            String selectedValue = ((TextView) view1).getText().toString();
            for (int i = 0; i < _cats[3].length; i++) {
                if (_cats[3][i]._cat_name.compareTo(selectedValue) == 0) {
                    binding.acCategory.setTag(_cats[3][i]._cat_id);
                    break;
                }
            }
        });
        fillBrands(4, binding.acWarranty, (parent, view1, position, id) -> {
            String selectedValue = ((TextView) view1).getText().toString();
            for (int i = 0; i < _cats[4].length; i++) {
                if (_cats[4][i]._cat_name.compareTo(selectedValue) == 0) {
                    binding.acWarranty.setTag(_cats[4][i]._cat_id);
                    break;
                }
            }
        });
        // _cats[1] serves both the single car box and the multi-choice spOtherCarId picker.
        fillBrands(1, binding.acCar, (parent, view1, position, id) -> {
            String selectedValue = ((TextView) view1).getText().toString();
            for (int i = 0; i < _cats[1].length; i++) {
                if (_cats[1][i]._cat_name.compareTo(selectedValue) == 0) {
                    binding.acCar.setTag(_cats[1][i]._cat_id);
                    break;
                }
            }
        });
        fillBrands(5, binding.acMaterial, (parent, view1, position, id) -> {
            String selectedValue = ((TextView) view1).getText().toString();
            for (int i = 0; i < _cats[5].length; i++) {
                if (_cats[5][i]._cat_name.compareTo(selectedValue) == 0) {
                    binding.acMaterial.setTag(_cats[5][i]._cat_id);
                    break;
                }
            }
        });
        fillBrands(6, binding.acCountry, (parent, view1, position, id) -> {
            String selectedValue = ((TextView) view1).getText().toString();
            for (int i = 0; i < _cats[6].length; i++) {
                if (_cats[6][i]._cat_name.compareTo(selectedValue) == 0) {
                    binding.acCountry.setTag(_cats[6][i]._cat_id);
                    break;
                }
            }
        });
        binding.tePrice.setLblNumber(binding.lblPrice);

        // Both send buttons share one handler, so they validate and save the same way.
        binding.btnSend.setOnClickListener(btnSend_click);
        binding.btnSend2.setOnClickListener(btnSend_click);

        binding.deleteButton.setOnClickListener(btnDelete_click);
        binding.uploadButton.setOnClickListener(btnUpload_click);
        binding.btnBack.setOnClickListener(btnBack_click);
        binding.btnAddMoreImages.setOnClickListener(btnAddMoreImages_click);

        // A new product gets its multi-choice pickers at once. In edit mode setItems waits until
        // loadProduct knows which title to show for the current selection.
        if (_productId <= 0) {
            binding.acCategory.setItems(_cats[3], getString(R.string.select_one), acCategory_selected);
            binding.spOtherCarId.setItems(_cats[1], getString(R.string.select_one), acOtherCar_selected);
        } else
            loadProduct();
    }

    /**
     * Fetches the product for _productId and fills every field. A null or empty response shows the
     * internet error, and a response that is not JSON shows the same message. Picker tags get the
     * raw ids from the response, while their text comes from CatsController.getTitleOf with the
     * matching category type.
     */
    private void loadProduct() {
        WebRequest req = new WebRequest("https://carshop.example/admin/api/StProducts/editJson/" + _productId, 0, this, new WebRequest.ResponseListener() {
            public void gotResponse(final RequestSender sender, String Response) {
                sender.dismissWaitDialog();

                if (Response == null || Response.isEmpty()) {
                    Utils.showMessage(getString(R.string.internet_error), ProductsAddActivity.this);
                    return;
                }

                try {
                    // Parsing happens on the listener's thread; only the view updates are posted
                    // with runOnUiThread.
                    final JSONObject jobj = new JSONObject(Response);
                    runOnUiThread(new Runnable() {
                        public void run() {

                            binding.teTitle.setText(Utils.getAttribute(jobj, "Title"));
                            binding.tePrice.setText(Utils.getAttribute(jobj, NameStrings.Price));
                            binding.teBarCode.setText(Utils.getAttribute(jobj, NameStrings.BarCode));
                            binding.teExistsInStore.setText(Utils.getAttribute(jobj, NameStrings.ExistsInStore));
                            binding.teSize.setText(Utils.getAttribute(jobj, NameStrings.Size));
                            binding.teDescription.setText(StringUtils.removeHtmlFromString(Utils.getAttribute(jobj, "Description")));
                            binding.profileImage.setImageUrl("https://carshop.example/" + Utils.getAttribute(jobj, NameStrings.img1));
                            // The tag keeps the relative image name from the server, and
                            // btnSend_click sends that name, not the full URL, back as img1.
                            binding.profileImage.setTag(Utils.getAttribute(jobj, NameStrings.img1));

                            CatsController catsController = CatsController.getInstance(ProductsAddActivity.this);

                            // Here the tag holds the id as text from the response, whereas a
                            // drop-down pick stores the _cat_id value. btnSend_click only calls
                            // toString on it, so both forms are sent the same way.
                            binding.acBrand.setText(catsController.getTitleOf(Utils.getAttribute(jobj, NameStrings.BrandId), 2));
                            binding.acBrand.setTag(Utils.getAttribute(jobj, NameStrings.BrandId));

                            binding.acMaterial.setText(catsController.getTitleOf(Utils.getAttribute(jobj, NameStrings.MaterialId), 5));
                            binding.acMaterial.setTag(Utils.getAttribute(jobj, NameStrings.MaterialId));

                            binding.acCar.setText(catsController.getTitleOf(Utils.getAttribute(jobj, NameStrings.CarId), 1));
                            binding.acCar.setTag(Utils.getAttribute(jobj, NameStrings.CarId));

                            binding.acWarranty.setText(catsController.getTitleOf(Utils.getAttribute(jobj, NameStrings.warrantyId), 4));
                            binding.acWarranty.setTag(Utils.getAttribute(jobj, NameStrings.warrantyId));

                            binding.acCountry.setText(catsController.getTitleOf(Utils.getAttribute(jobj, NameStrings.CountryId), 6));
                            binding.acCountry.setTag(Utils.getAttribute(jobj, NameStrings.CountryId));

                            // The Categories value goes into the tag unchanged. It is sent back as
                            // is unless the user picks again.
                            binding.acCategory.setTag(Utils.getAttribute(jobj, NameStrings.Categories));
                            binding.cbxIsOriginal.setChecked(Utils.getAttributeInt(jobj, NameStrings.IsOriginal) == 1);
                            // State 0 means visible and any other value hidden. A hidden product
                            // is saved with State "2", so loading State 1 and saving again turns
                            // it into 2.
                            binding.isVisible.setChecked(Utils.getAttributeInt(jobj, NameStrings.State) == 0);
                            binding.isHidden.setChecked(Utils.getAttributeInt(jobj, NameStrings.State) != 0);

                            // An empty title means no category matched, and the picker then shows
                            // the generic select-one prompt.
                            String catsTitle = catsController.getTitleOf(Utils.getAttribute(jobj, NameStrings.Categories), 3);

                            binding.acCategory.setItems(_cats[3],(catsTitle.isEmpty() ? getString(R.string.select_one):catsTitle),acCategory_selected);

                            binding.spOtherCarId.setTag(Utils.getAttribute(jobj, NameStrings.OtherCarId));
                            String selectedTitle = catsController.getTitleOf(Utils.getAttribute(jobj, NameStrings.OtherCarId), 1);
                            binding.spOtherCarId.setItems(_cats[1],(selectedTitle.isEmpty() ? getString(R.string.select_one):selectedTitle),acOtherCar_selected);

                            binding.teTitle.setText(binding.teTitle.getText().toString());

                            // A missing or malformed moreImages array throws JSONException, which
                            // is swallowed here. The rest of the form stays filled and no extra
                            // image rows appear.
                            try {
                                JSONArray moreImages = jobj.getJSONArray(NameStrings.moreImages);

                                for (int i = 0; i < moreImages.length(); i++) {
                                    JSONObject jca = moreImages.getJSONObject(i);
                                    View v = getLayoutInflater().inflate(R.layout.lay_more_images, null);

                                    // _currentImageView is reused for each loaded row. After the
                                    // loop it points at the last row until a photo button resets
                                    // it.
                                    _currentImageView = v.findViewById(R.id.itemImage);
                                    // The tag holds the full image name to send back, while the
                                    // view shows the thumbnail.
                                    _currentImageView.setTag(Utils.getAttribute(jca, NameStrings.image));
                                    _currentImageView.setImageUrl("https://carshop.example/" + Utils.getAttribute(jca, NameStrings.thumbimage));

                                    v.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Removes the button's parent view from that view's
                                            // own parent. For a row whose delete button sits
                                            // directly in the row root, this drops the whole row
                                            // from llMoreImage and so from the next save.
                                            ViewGroup parent = (ViewGroup) v.getParent().getParent();
                                            View p = (View) v.getParent();
                                            parent.removeView(p);
                                        }
                                    });

                                    LinearLayout.LayoutParams lpParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // 10 dp is converted to pixels for the screen density and used
                                    // for both side margins. Rows added through
                                    // btnAddMoreImages_click get default layout parameters
                                    // instead.
                                    lpParam.leftMargin = Convertor.dp2px(10, ProductsAddActivity.this);
                                    lpParam.rightMargin = lpParam.leftMargin;
                                    binding.llMoreImage.addView(v, lpParam);
                                }
                            } catch (JSONException ex) {
                            }
                        }
                    });
                } catch (JSONException ex) {
                    Utils.showMessage(getString(R.string.internet_error), ProductsAddActivity.this);
                }
            }
        }, new Vector<WebRequestParam>());
        // The wait dialog is shown before start and closed first thing in the response listener.
        req.showWaitDialog();
        req.start();
    }

    private final View.OnClickListener btnBack_click = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Adds an empty image row and makes its image view current before opening the photo dialog, so
     * the chosen photo lands in that row. If the user backs out, the row stays on screen with a
     * null tag until deleted.
     */
    private final View.OnClickListener btnAddMoreImages_click = new View.OnClickListener() {
        public void onClick(View v) {
            View newView = getLayoutInflater().inflate(R.layout.lay_more_images, null);
            _currentImageView = newView.findViewById(R.id.itemImage);
            newView.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup parent = (ViewGroup) v.getParent().getParent();
                    View p = (View) v.getParent();
                    parent.removeView(p);
                }
            });
            binding.llMoreImage.addView(newView);
            takeAPhoto();
        }
    };

    /**
     * The dialog is kept in the inherited _TakePhotoDialog field, and the user's choice comes back
     * later through onActivityResult.
     */
    public void takeAPhoto() {
        _TakePhotoDialog = new TakePhotoDialog(this);
        _TakePhotoDialog.show();
    }

    /**
     * Checks required fields in a fixed order: title, price, stock, barcode, car, brand and
     * category. It stops at the first missing field with a message naming it. Otherwise it builds
     * the form parameters and posts them; on success a message box appears whose OK button closes
     * the screen.
     */
    private final View.OnClickListener btnSend_click = new View.OnClickListener() {
        public void onClick(View v) {
            if (binding.teTitle.getText().toString().isEmpty()) {
                Utils.showMessage(getString(R.string.pro_name) + " " + getString(R.string.please_fill_the), ProductsAddActivity.this);
                return;
            }
            if (binding.tePrice.getTextClean().isEmpty()) {
                Utils.showMessage(getString(R.string.price_rial) + " " + getString(R.string.please_fill_the), ProductsAddActivity.this);
                return;
            }
            if (binding.teExistsInStore.getTextClean().isEmpty()) {
                Utils.showMessage(getString(R.string.exists) + " " + getString(R.string.please_fill_the), ProductsAddActivity.this);
                return;
            }
            if (binding.teBarCode.getText().toString().isEmpty()) {
                Utils.showMessage(getString(R.string.barcode) + " " + getString(R.string.please_fill_the), ProductsAddActivity.this);
                return;
            }
            // Car, brand and category are tested by tag, so typed text alone does not count. Only
            // a drop-down pick, a spinner selection or a loaded product sets the tag.
            if (binding.acCar.getTag() == null) {
                Utils.showMessage(getString(R.string.car) + " " + getString(R.string.please_fill_the), ProductsAddActivity.this);
                return;
            }
            if (binding.acBrand.getTag() == null) {
                Utils.showMessage(getString(R.string.brand) + " " + getString(R.string.please_fill_the), ProductsAddActivity.this);
                return;
            }
            if (binding.acCategory.getTag() == null) {
                Utils.showMessage(getString(R.string.category) + " " + getString(R.string.please_fill_the), ProductsAddActivity.this);
                return;
            }

            // "id" is sent only when editing, so a request without it stands for a new product.
            Vector<WebRequestParam> webRequestParams = new Vector<>();
            if (_productId > 0)
                webRequestParams.addElement(new WebRequestParam("id", String.valueOf(_productId)));
            webRequestParams.addElement(new WebRequestParam("Title", binding.teTitle.getText().toString()));
            webRequestParams.addElement(new WebRequestParam("Description", binding.teDescription.getText().toString()));
            webRequestParams.addElement(new WebRequestParam(NameStrings.Size, binding.teSize.getText().toString()));
            webRequestParams.addElement(new WebRequestParam(NameStrings.Price, binding.tePrice.getTextClean()));
            webRequestParams.addElement(new WebRequestParam(NameStrings.BarCode, binding.teBarCode.getText().toString()));
            webRequestParams.addElement(new WebRequestParam(NameStrings.ExistsInStore, binding.teExistsInStore.getTextClean()));
            // SearchCode is filled from the barcode field as well.
            webRequestParams.addElement(new WebRequestParam("SearchCode", binding.teBarCode.getText().toString()));

            // A tag whose text is exactly "null" is treated like a missing tag and left out of the
            // request.
            if (binding.spOtherCarId.getTag() != null && binding.spOtherCarId.getTag().toString().compareTo("null") != 0)
                webRequestParams.addElement(new WebRequestParam(NameStrings.OtherCarId, binding.spOtherCarId.getTag().toString()));

            if (binding.acCategory.getTag() != null && binding.acCategory.getTag().toString().compareTo("null") != 0)
                webRequestParams.addElement(new WebRequestParam(NameStrings.Categories, binding.acCategory.getTag().toString()));
            if (binding.acCar.getTag() != null && binding.acCar.getTag().toString().compareTo("null") != 0)
                webRequestParams.addElement(new WebRequestParam(NameStrings.CarId, binding.acCar.getTag().toString()));
            if (binding.acBrand.getTag() != null && binding.acBrand.getTag().toString().compareTo("null") != 0)
                webRequestParams.addElement(new WebRequestParam(NameStrings.BrandId, binding.acBrand.getTag().toString()));
            if (binding.acMaterial.getTag() != null && binding.acMaterial.getTag().toString().compareTo("null") != 0)
                webRequestParams.addElement(new WebRequestParam(NameStrings.MaterialId, binding.acMaterial.getTag().toString()));
            if (binding.acWarranty.getTag() != null && binding.acWarranty.getTag().toString().compareTo("null") != 0)
                webRequestParams.addElement(new WebRequestParam(NameStrings.warrantyId, binding.acWarranty.getTag().toString()));
            if (binding.acCountry.getTag() != null && binding.acCountry.getTag().toString().compareTo("null") != 0)
                webRequestParams.addElement(new WebRequestParam(NameStrings.CountryId, binding.acCountry.getTag().toString()));

            // With no tag, or after the delete button set it to "", img1 is sent empty.
            String mainImg = binding.profileImage.getTag() != null ? binding.profileImage.getTag().toString() : "";
            webRequestParams.addElement(new WebRequestParam(NameStrings.img1, mainImg));
            if (binding.cbxIsOriginal.isChecked())
                webRequestParams.addElement(new WebRequestParam(NameStrings.IsOriginal, "1"));
            else
                webRequestParams.addElement(new WebRequestParam(NameStrings.IsOriginal, "0"));
            // A hidden product is sent as State "2" and a visible one as "0".
            if (binding.isHidden.isChecked())
                webRequestParams.addElement(new WebRequestParam(NameStrings.State, "2"));
            else
                webRequestParams.addElement(new WebRequestParam(NameStrings.State, "0"));

            // Each extra image is sent under the repeated key moreImages plus "[]", one entry per
            // row in row order.
            for (int i = 0; i < binding.llMoreImage.getChildCount(); i++) {
                View row = binding.llMoreImage.getChildAt(i);
                // Images whose upload never finished have no server name yet
                Object imageTag = row.findViewById(R.id.itemImage).getTag();
                if (imageTag != null)
                    webRequestParams.addElement(new WebRequestParam(NameStrings.moreImages + "[]", imageTag.toString()));
            }

            // The listener first closes the wait dialog. A null response shows the internet error,
            // and a response that is not JSON is shown to the user as raw text.
            WebRequest req = new WebRequest("https://carshop.example/admin/api/StProducts/save", 1, ProductsAddActivity.this, (sender, Response) -> {
                sender.dismissWaitDialog();

                if (Response == null) {
                    Utils.showMessage(getString(R.string.internet_error), ProductsAddActivity.this);
                    return;
                }

                try {
                    JSONObject jobj = new JSONObject(Response);
                    if (Utils.getAttributeBool(jobj, "success")) {
                        Utils.showMessageBox(Utils.getAttribute(jobj, "msg"), getString(R.string.edit_product), new OnOkDialogListener() {
                            public void onOkClick(Dialog dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        }, ProductsAddActivity.this);
                        // The new id is read after the message box is shown. If the data object is
                        // absent, the JSONException lands in the catch below and the raw response
                        // is shown as well.
                        JSONObject newUserObject = jobj.getJSONObject(NameStrings.data);
                        _productId = Utils.getAttributeInt(newUserObject, "id");
                    } else
                        Utils.showMessage(Utils.getAttribute(jobj, "msg"), ProductsAddActivity.this);
                } catch (JSONException ex) {
                    Utils.showMessage(Response, ProductsAddActivity.this);
                }
            }, webRequestParams);
            req.showWaitDialog();
            req.start();
        }
    };

    /**
     * Points the photo target at the main image before opening the dialog.
     */
    private final View.OnClickListener btnUpload_click = new View.OnClickListener() {
        public void onClick(View v) {
            _currentImageView = binding.profileImage;
            takeAPhoto();
        }
    };

    /**
     * Resets the main image to the placeholder and sets its tag to "", so the next save sends an
     * empty img1.
     */
    private final View.OnClickListener btnDelete_click = new View.OnClickListener() {
        public void onClick(View v) {
            binding.profileImage.setImageResource(R.drawable.profile);
            binding.profileImage.setTag("");
        }
    };

    /**
     * Loads every stored category whose cat_type equals catType and copies them into
     * _cats[catType] in the order CatsController returns them. When a box is given, it attaches an
     * adapter over that array plus the click listener. With no matching rows the array is empty
     * and the box offers nothing.
     */
    private void fillBrands(final int catType, AutoCompleteTextView autoCompleteTextView, AdapterView.OnItemClickListener onItemClickListener) {
        CatsController catsController = CatsController.getInstance(ProductsAddActivity.this);

        Vector<StorableObject> brandsVec = catsController.getItems("cat_type=" + String.valueOf(catType));
        _cats[catType] = new CatsInfo[brandsVec.size()];
        int i = 0;
        for (StorableObject cat : brandsVec) {
            _cats[catType][i] = (CatsInfo) cat;
            i++;
        }
        if (autoCompleteTextView != null) {
            ArrayAdapter<CatsInfo> adapter = new ArrayAdapter<CatsInfo>(this, R.layout.item_dropdown, _cats[catType]);
            autoCompleteTextView.setAdapter(adapter);
            autoCompleteTextView.setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    protected void save(boolean AskQuestion) {

    }

    /**
     * Handles the results of the photo flows. Each successful branch ends either in addPhoto with
     * mPhoto set, or in startCrop, whose result comes back here. A result that is not OK clears
     * the stored capture path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a crop, the temporary camera file named in settings is deleted and its key
        // cleared, then the cropped file is decoded. requireNonNull throws if getCropedFile
        // returns null.
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            String path = _settingManager.getStringValue("IMAGE_CAPTURE_SAVED_USER");
            File fdelete = new File(path);
            if (fdelete.exists())
                fdelete.delete();
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
            mPhoto = openBitmap(Objects.requireNonNull(getCropedFile()).getAbsolutePath());
            addPhoto();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                // The MediaStore DATA column gives a file path for the picked image. Any failure,
                // such as a null cursor, is swallowed and leaves realPath null.
                String realPath = null;
                try {
                    Uri selectedImageUri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    realPath = cursor.getString(columnIndex);
                    cursor.close();
                } catch (Exception ex) {
                }

                String filePath = data.getData() != null ? data.getData().getPath() : null;
                Uri imgUri = filePath != null ? Uri.fromFile(new File(filePath)) : null;
                _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
                Bundle extras = data.getExtras();
                // Without a file path, a bitmap in the "data" extra is used directly, without
                // cropping. With a path the image goes through startCrop, and with neither an
                // error message is shown.
                if (extras != null && realPath == null) {
                    mPhoto = extras.getParcelable("data");
                    addPhoto();
                } else {
                    if (realPath != null && realPath.length() > 0)
                        startCrop(realPath);
                    else
                        Utils.showMessage(getString(R.string.an_error), this);
                }
            } else if (requestCode == SELECT_CAMERA) {
                // The camera wrote to the path saved in settings earlier. The decoded bitmap goes
                // to mPhoto, and the same file is sent to the cropper.
                String path = _settingManager.getStringValue("IMAGE_CAPTURE_SAVED_USER");
                Uri mCapturedImageURI = null;
                if (path != null && path.length() > 0) {
                    File file = new File(path);
                    mCapturedImageURI = Uri.fromFile(file);
                }
                if (mCapturedImageURI != null) {
                    mPhoto = openBitmap(mCapturedImageURI.getPath());
                    startCrop(mCapturedImageURI.getPath());
                }
            } else if (requestCode == CROP_FROM_CAMERA) {
                Bitmap selectedBitmap = null;
                Bundle extra = data.getExtras();

                if (extra != null)
                    selectedBitmap = extra.getParcelable("data");
                else
                    selectedBitmap = openBitmap(getCropedFile().getPath());

                // The capture file is deleted and its key cleared once the crop result is in, so a
                // later flow never reuses it.
                String path = _settingManager.getStringValue("IMAGE_CAPTURE_SAVED_USER");
                Uri mCapturedImageURI = null;
                if (path != null && path.length() > 0) {
                    File file1 = new File(path);
                    mCapturedImageURI = Uri.fromFile(file1);
                }
                File fdelete = new File(path);
                if (fdelete.exists())
                    fdelete.delete();

                _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");

                mPhoto = selectedBitmap;
                // The bitmap is decoded from the cropped file, also when the extras carry none.
                if (mPhoto == null || extra != null)
                    mPhoto = openBitmap(getCropedFile().getAbsolutePath());
                addPhoto();
            }
        } else
            _settingManager.saveString("IMAGE_CAPTURE_SAVED_USER", "");
    }

    /**
     * Shows the bitmap at once in _currentImageView, then uploads it as the multipart field
     * "myfile". On success the view switches to the returned URL and its tag to the server's
     * random_name, which btnSend_click later sends. A failure reply shows the server message. An
     * unparsable reply is ignored, leaving the local bitmap with its old tag. Returns the view
     * that got the bitmap.
     */
    protected View addPhoto() {
        _currentImageView.setImageBitmap(mPhoto);
        Vector<Bitmap> vec = new Vector<Bitmap>();
        vec.add(mPhoto);
        MultipartUtility uni = new MultipartUtility("https://carshop.example/admin/api/FileUpload/upload", new MultipartUtility.RequestSenderListener() {
            @Override
            public void gotResponse(MultipartUtility sender, String Response, String Error) {
                sender.closeProgress();
                try {
                    final JSONObject obj = new JSONObject(Response);
                    // getBoolean throws JSONException when "success" is missing, which ends in the
                    // empty catch with no message.
                    if (obj.getBoolean("success"))
                        runOnUiThread(new Runnable() {
                            public void run() {
                                _currentImageView.setImageUrl(Utils.getAttribute(obj, NameStrings.url));
                                _currentImageView.setTag(Utils.getAttribute(obj, NameStrings.random_name));
                            }
                        });
                    else {
                        Utils.showMessageBox(getString(R.string.error), Utils.getAttribute(obj, "msg"), new OnOkDialogListener() {
                            public void onOkClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }, ProductsAddActivity.this);
                    }
                } catch (JSONException e) {
                }
            }
        }, this, new JSONObject(), vec, "myfile");
        uni.showProgress();
        // The progress shown here is closed first thing in the response listener.
        uni.start();
        return _currentImageView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
