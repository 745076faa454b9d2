/*
 * Holds typed references to the views of the item_search layout, so callers can reach its buttons,
 * quantity field, labels, image and order row without looking them up again. Callers can use one
 * of the inflate methods, which create the layout and hand the new view to bind. They can also
 * call bind on a view they already have. bind looks up all twelve child views by id and builds a
 * binding only when every one is present; otherwise it throws, naming the first id it could not
 * find. The root must be a LinearLayout.
 */
package ir.zalvabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivo.squareup.picasso.OnlineImageAsCatch;
import com.google.android.material.button.MaterialButton;

import ir.zalvabex.app.R;

/**
 * Instances are made only by bind, after every lookup has succeeded, so every public field refers
 * to a view found under the root and keeps pointing at it for the binding's life.
 */
public final class ItemSearchBinding implements ViewBinding {

  /**
   * The inflated or bound root, returned by getRoot with its LinearLayout type so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final Button decrementButton;

  @NonNull
  public final Button incrementButton;

  @NonNull
  public final TextView itemBarcode;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final OnlineImageAsCatch itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final EditText itemQuantity;

  @NonNull
  public final TextView itemShop;

  @NonNull
  public final TextView lblNotExists;

  @NonNull
  public final LinearLayout llOrder;

  /**
   * Private so that a binding can exist only once bind has checked every view; it stores the
   * references exactly as given.
   */
  private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addButton,
      @NonNull Button decrementButton, @NonNull Button incrementButton,
      @NonNull TextView itemBarcode, @NonNull TextView itemCount,
      @NonNull OnlineImageAsCatch itemImage, @NonNull TextView itemName,
      @NonNull TextView itemPrice, @NonNull EditText itemQuantity, @NonNull TextView itemShop,
      @NonNull TextView lblNotExists, @NonNull LinearLayout llOrder) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
    this.itemBarcode = itemBarcode;
    this.itemCount = itemCount;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemQuantity = itemQuantity;
    this.itemShop = itemShop;
    this.lblNotExists = lblNotExists;
    this.llOrder = llOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater only uses parent to build the root's layout params;
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, and the views are found the same way whether or not the root
    // sits in a parent.
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks out with id still holding the view being sought and skips the rest.
    // For example, if addButton through incrementButton are found but itemBarcode is missing, id
    // is R.id.itemBarcode and itemCount onward are never looked up.
    missingId: {
      id = R.id.addButton;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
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

      id = R.id.itemImage;
      OnlineImageAsCatch itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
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
      TextView itemShop = ViewBindings.findChildViewById(rootView, id);
      if (itemShop == null) {
        break missingId;
      }

      id = R.id.lblNotExists;
      TextView lblNotExists = ViewBindings.findChildViewById(rootView, id);
      if (lblNotExists == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast then throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemSearchBinding((LinearLayout) rootView, addButton, decrementButton,
          incrementButton, itemBarcode, itemCount, itemImage, itemName, itemPrice, itemQuantity,
          itemShop, lblNotExists, llOrder);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
