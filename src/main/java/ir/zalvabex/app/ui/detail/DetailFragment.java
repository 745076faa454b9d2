/*
 * Shows one product. The screen is first filled from the JSON passed in, then from the full record
 * fetched from the detail endpoint, and the image gallery is built last. _object holds the data
 * that was passed in. _objectRead holds the fetched record and is set only when the detail request
 * succeeds; loadGallery reads it, so it is called only from that response. The add button merges
 * the entered quantity into the cart row for this product through CartProductController, and the
 * plus and minus buttons change that quantity field. Tapping the store label fetches the store's
 * details and opens a StoreFragment for it.
 */
package ir.zalvabex.app.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrivo.network.RequestSender;
import com.welrivo.network.WebRequestParam;
import com.welrivo.utils.calendar.ArmanDateUtils;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.convertors.Convertor;
import com.welrivo.utils.database.StorableObject;
import com.welrivo.utils.string.StringUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ir.zalvabex.app.MainActivity;
import ir.zalvabex.app.R;
import ir.zalvabex.app.data.CartProductController;
import ir.zalvabex.app.data.CartProductInfo;
import ir.zalvabex.app.databinding.FragmentDetailBinding;
import ir.zalvabex.app.ui.BaseFragment;
import ir.zalvabex.app.ui.location.NeshanMark;
import ir.zalvabex.app.ui.search.StoreFragment;
import ir.zalvabex.app.utils.NameStrings;
import ir.zalvabex.app.utils.Utils;
import ir.zalvabex.app.webRequest.WebRequest;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailFragment extends BaseFragment {

    private FragmentDetailBinding binding;
    /**
     * The product JSON passed to the constructor. It supplies the first fill, the ids used for
     * requests, and the data stored in cart rows.
     */
    private JSONObject _object;
    /**
     * The full record from the detail endpoint. It stays null until a successful reply arrives.
     */
    private JSONObject _objectRead;

    public DetailFragment(JSONObject object) {
        _object = object;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDetailBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // All reads share one try block, so a missing key skips every step after it, including the
        // stock visibility switch.
        try {
            binding.itemName.setText(_object.getString("Title"));
            binding.itemName2.setText(_object.getString("Title"));
            binding.itemBarcode.setText(_object.getString(NameStrings.BarCode));

            binding.itemShop.setText(Html.fromHtml("<strong>" + getString(R.string.store_title) + "</strong>:" + _object.getString(NameStrings.StoreName)));
            binding.itemShop.setOnClickListener(itemShop_click);

            // The price is read as a long, given thousands separators, converted to Persian
            // digits, and followed by the rial label.
            binding.itemPrice.setText(StringUtils.getPersianNumber(StringUtils.toThousandsSeperator(_object.getLong(NameStrings.Price))) + " " + getString(R.string.rial));
            int aval = Utils.getAttributeInt(_object, NameStrings.ExistsInStore);
            // A positive ExistsInStore value shows the order controls; any other value shows the
            // not-exists label instead.
            if (aval > 0) {
                binding.llOrder.setVisibility(View.VISIBLE);
                binding.lblNotExists.setVisibility(View.GONE);

            } else {
                binding.llOrder.setVisibility(View.GONE);
                binding.lblNotExists.setVisibility(View.VISIBLE);
            }

        } catch (JSONException ignored) {
        }

        // The detail request starts before the click listeners are attached; its reply fills the
        // views later.
        loadDetails();

        binding.btnBack.setOnClickListener(btnBack_click);

        binding.addButton.setOnClickListener(v -> {
            // getOrgNumber is applied to the quantity field's text before the empty check and the
            // integer conversion.
            String price = StringUtils.getOrgNumber(binding.itemQuantity.getText().toString());
            if (price.isEmpty())
            {
                Utils.showMessage(MainActivity.getInstance().getString(R.string.fill_price_please), MainActivity.getInstance());
                return;
            }

            JSONObject productInfoClone = _object;
            CartProductController controller = CartProductController.getInstance(MainActivity.getInstance());
            int productId = Utils.getAttributeInt(productInfoClone, NameStrings.IdKey);

            // An existing cart row for this productId gets the new quantity added to its stored
            // count; for example, a stored 3 plus an entered 2 becomes 5. Otherwise a new row
            // starts with the entered count.
            Vector<StorableObject> list = controller.getItems("productId=" + productId);
            CartProductInfo cpi;
            if (list != null && !list.isEmpty()) {
                cpi = (CartProductInfo) list.elementAt(0);
                cpi._finalCount = (cpi._finalCount + Convertor.toInt32(price));
            } else {
                cpi = new CartProductInfo();

                cpi._finalCount = Convertor.toInt32(price);
            }

            // A total of zero or less is rejected, for example an entered 0 on a product that is
            // not yet in the cart.
            if (cpi._finalCount <= 0) {
                Utils.showMessage(MainActivity.getInstance().getString(R.string.fill_price_please), MainActivity.getInstance());
                return;
            }

            // Every add refreshes the row's date, name, image, store and full JSON from _object,
            // even for a row that already exists.
            cpi._created_at = ArmanDateUtils.getCurrentShamsidate();
            cpi._productId = (productId);
            cpi._img1 = Utils.getAttribute(productInfoClone, NameStrings.img1);
            cpi._name = Utils.getAttribute(productInfoClone, "Title");
            cpi._storeId = Utils.getAttributeInt(productInfoClone, NameStrings.StoreId);
            cpi._data = (productInfoClone.toString());
            // A positive _id means the row came from the database, so it is updated; a fresh row
            // is inserted.
            if (cpi._id > 0) {
                controller.update(cpi);
            } else {
                controller.insert(cpi);
            }

            Utils.l("add edd ...");
            ((MainActivity) _MainPage).refreshOrderCount();
            Utils.showMessage(price + " عدد به سفارشات اضافه شد ", _MainPage);
        });


        // An empty field counts as 0, so the first tap shows 1.
        binding.incrementButton.setOnClickListener(v -> {
            String value = binding.itemQuantity.getText().toString();
            int tag = value.isEmpty() ? 0 : Integer.parseInt(value);
            tag++;
            binding.itemQuantity.setText(String.valueOf(tag));
        });

        // An empty field counts as 1, and the value never goes below 1.
        binding.decrementButton.setOnClickListener(v -> {
            String value = binding.itemQuantity.getText().toString();
            int tag = value.isEmpty() ? 1 : Integer.parseInt(value);
            if (tag > 1) {
                tag--;
                binding.itemQuantity.setText(String.valueOf(tag));
            }
        });


        return root;
    }

    /**
     * Fetches the store by StoreId and opens a StoreFragment built from the "data" object. When
     * success is false nothing is shown; a network or parse failure shows the error message.
     */
    private final View.OnClickListener itemShop_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            WebRequest webRequest = new WebRequest("https://shop.example/admin/api/Mobile/detailStore/" + Utils.getAttribute(_object, NameStrings.StoreId), 0, _MainPage, new WebRequest.ResponseListener() {
                @Override
                public void gotResponse(RequestSender sender, String response) {
                    sender.dismissWaitDialog();
                    if (response != null && !response.isEmpty()) {
                        try {
                            JSONObject data = new JSONObject(response);
                            boolean success = data.getBoolean("success");
                            if (success) {
                                JSONObject job = data.getJSONObject("data");
                                _MainPage.addFragment(new StoreFragment("", NeshanMark.fromJson(job)), "");
                            }
                        } catch (Exception e) {
                            Utils.showMessage(getString(R.string.error), _MainPage);
                        }
                    } else {
                        Utils.showMessage(getString(R.string.error), _MainPage);
                    }
                }
            });
            webRequest.showWaitDialog();
            webRequest.start();
        }
    };

    /**
     * Delegates to the hosting page's back handling, which closes this fragment.
     */
    private final View.OnClickListener btnBack_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _MainPage.onBackPressed();
        }
    };

    /**
     * Sends the request without a wait dialog. On success it stores the record in _objectRead on
     * the listener's thread, then fills the views on the UI thread. When success is false it shows
     * the server's "msg"; an empty reply or a parse failure shows the generic error.
     */
    protected void loadDetails() {
        WebRequest webRequest = new WebRequest("https://shop.example/admin/api/Mobile/detail/" + Utils.getAttribute(_object, NameStrings.IdKey), 0, _MainPage,
                new WebRequest.ResponseListener() {
                    @Override
                    public void gotResponse(RequestSender sender, String response) {
                        if (response != null && !response.isEmpty()) {
                            try {
                                JSONObject data = new JSONObject(response);
                                if (data.getBoolean("success")) {

                                    _objectRead = data.getJSONObject("data");


                                    _MainPage.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A page left before the answer came has no views to fill.
                                            if (!isAdded())
                                                return;

                                            try {
                                                // Overwrites the name, barcode and price from the
                                                // fetched record. The barcode now gets a bold label.
                                                binding.itemName.setText(_objectRead.getString("Title"));
                                                binding.itemBarcode.setText(Html.fromHtml("<strong>" + getString(R.string.barcode) + "</strong>:" + _objectRead.getString(NameStrings.BarCode), Html.FROM_HTML_MODE_COMPACT));
                                                binding.itemPrice.setText(StringUtils.getPersianNumber(StringUtils.toThousandsSeperator(_objectRead.getLong(NameStrings.Price))) + " " + getString(R.string.rial));

                                                // Each optional field is hidden when it is empty.
                                                // Material, country and warranty are also hidden
                                                // when their value is "x".
                                                String brand = Utils.getAttribute(_objectRead, "BrandName");
                                                if (!brand.isEmpty()) {
                                                    // replace("*", "") removes an asterisk from the
                                                    // brand label, and the category and car labels get
                                                    // the same treatment.
                                                    binding.lblBrandName.setText(Html.fromHtml("<strong>" + getString(R.string.brand).replace("*", "") + "</strong>:" + brand, Html.FROM_HTML_MODE_COMPACT));
                                                } else {
                                                    binding.lblBrandName.setVisibility(View.GONE);
                                                }

                                                String category = Utils.getAttribute(_objectRead, "CategoryName");
                                                if (!category.isEmpty()) {
                                                    binding.lblCategoryName.setText(Html.fromHtml("<strong>" + getString(R.string.category).replace("*", "") + "</strong>:" + category, Html.FROM_HTML_MODE_COMPACT));
                                                } else {
                                                    binding.lblCategoryName.setVisibility(View.GONE);
                                                }

                                                String car = Utils.getAttribute(_objectRead, "CarName");
                                                if (!car.isEmpty()) {
                                                    binding.lblCarName.setText(Html.fromHtml("<strong>" + getString(R.string.car).replace("*", "") + "</strong>:" + car, Html.FROM_HTML_MODE_COMPACT));
                                                } else {
                                                    binding.lblCarName.setVisibility(View.GONE);
                                                }

                                                String material = Utils.getAttribute(_objectRead, "MaterialName");
                                                if (!material.isEmpty() && material.compareTo("x") != 0) {
                                                    binding.lblMaterialName.setText(Html.fromHtml("<strong>" + getString(R.string.material) + "</strong>:" + material, Html.FROM_HTML_MODE_COMPACT));
                                                } else {
                                                    binding.lblMaterialName.setVisibility(View.GONE);
                                                }

                                                String country = Utils.getAttribute(_objectRead, "CountryName");
                                                if (!country.isEmpty() && country.compareTo("x") != 0) {
                                                    binding.lblCountryName.setText(Html.fromHtml("<strong>" + getString(R.string.country) + "</strong>:" + country, Html.FROM_HTML_MODE_COMPACT));
                                                } else {
                                                    binding.lblCountryName.setVisibility(View.GONE);
                                                }

                                                String warranty = Utils.getAttribute(_objectRead, "WarrantyName");
                                                if (!warranty.isEmpty() && warranty.compareTo("x") != 0) {
                                                    binding.lblWarrantyName.setText(Html.fromHtml("<strong>" + getString(R.string.warranty) + "</strong>:" + warranty, Html.FROM_HTML_MODE_COMPACT));
                                                } else {
                                                    binding.lblWarrantyName.setVisibility(View.GONE);
                                                }

                                                String description = Utils.getAttribute(_objectRead, "Description");
                                                if (!description.isEmpty()) {
                                                    // The description is rendered as HTML and starts on
                                                    // the line after its bold heading.
                                                    binding.lblDescription.setText(Html.fromHtml("<strong>" + getString(R.string.description) + "</strong>" + ":<br/>" + description, Html.FROM_HTML_MODE_COMPACT));
                                                } else {
                                                    binding.lblDescription.setVisibility(View.GONE);
                                                }

                                                // The gallery is built last. A JSONException in any
                                                // step above skips the remaining fields and the
                                                // gallery, and is only logged.
                                                loadGallery();
                                            }
                                            catch (JSONException ex)
                                            {
                                                Utils.l("33333:" + ex.getMessage());
                                            }
                                        }
                                    });

                                } else {
                                    Utils.showMessage(Utils.getAttribute(data, "msg"), _MainPage);
                                }
                            } catch (JSONException ex) {
                                Utils.showMessage(_MainPage.getString(R.string.error), _MainPage);
                            }
                        } else {
                            Utils.showMessage(_MainPage.getString(R.string.error), _MainPage);
                        }
                    }
                }, new Vector<WebRequestParam>());

        webRequest.start();
    }

    /**
     * Sizes the gallery to 63% of the screen width; for example, 1080 px gives 680 px. More than
     * one image uses the pager. Otherwise the first image is shown in ivSimple. With no images,
     * getJSONObject(0) throws and the catch skips all sizing, including the toolbar container.
     */
    private void loadGallery() {
        try {
            JSONArray imgs = _objectRead.getJSONArray(NameStrings.Images);
            int btnHeight = (int) (ConfigurationUtils.getScreenWidth(getContext()) * 0.63);
            if (imgs.length() > 1) {
                ImageAdapter adapter = new ImageAdapter(_MainPage, imgs);
                binding.viewPagerGallery.setAdapter(adapter);
                ViewGroup.LayoutParams galleryLayoutParams = binding.viewPagerGallery.getLayoutParams();
                galleryLayoutParams.height = btnHeight;
                binding.viewPagerGallery.setLayoutParams(galleryLayoutParams);

                adapter.notifyDataSetChanged();
                adapter.setOnItemClickListener(image_click);
            } else {
                JSONObject img = imgs.getJSONObject(0);
                String image_url = Utils.getAttribute(img, NameStrings.image);
                if (!image_url.isEmpty()) {
                    // The stored path is made absolute with the site root, and the tag keeps the
                    // full URL for the click handler.
                    image_url = "https://shop.example/" + image_url;
                    binding.ivSimple.setImageUrl(image_url);
                    binding.ivSimple.setTag(image_url);
                    binding.ivSimple.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            Intent intent = new Intent(_MainPage, ImageViewActivity.class);
                            intent.putExtra("image", v.getTag().toString());
                            startActivity(intent);
                        }
                    });
                }

                // ivSimple is shown and the pager hidden even when the image URL is empty.
                binding.ivSimple.setVisibility(View.VISIBLE);
                binding.viewPagerGallery.setVisibility(View.GONE);
                ViewGroup.LayoutParams galleryLayoutParams = binding.ivSimple.getLayoutParams();
                galleryLayoutParams.height = btnHeight;
                binding.ivSimple.setLayoutParams(galleryLayoutParams);

            }

            // The collapsing toolbar's container gets the same height so the image fills it
            // exactly.
            CollapsingToolbarLayout.LayoutParams collapsingToolbarLayoutParams = (CollapsingToolbarLayout.LayoutParams) binding.rlPagerGallery.getLayoutParams();
            collapsingToolbarLayoutParams.height = btnHeight;
            binding.rlPagerGallery.setLayoutParams(collapsingToolbarLayoutParams);


        } catch (JSONException ignored) {
        }
    }

    /**
     * Opens the full-screen viewer with the URL under the "image" extra, the same key that the
     * single-image click uses.
     */
    private ImageAdapter.OnItemClickListener image_click = new ImageAdapter.OnItemClickListener() {
        @Override
        public void onClick(String imageUrl)
        {
            Intent intent = new Intent(_MainPage, ImageViewActivity.class);
            intent.putExtra("image", imageUrl);
            startActivity(intent);
        }
    };

    /**
     * Scales the base font: names and price by 1.35 and the not-exists label by 1.45. For example,
     * a fontSize of 14 gives 18 and 20 after truncation.
     */
    @Override
    protected void loadViews(View root) {
        ConfigurationUtils.changeFont(binding.itemName, (int) (fontSize * 1.35));
        ConfigurationUtils.changeFont(binding.itemName2, (int) (fontSize * 1.35));
        ConfigurationUtils.changeFont(binding.itemPrice, (int) (fontSize * 1.35));
        ConfigurationUtils.changeFont(binding.lblNotExists, (int) (fontSize * 1.45));
    }
}
