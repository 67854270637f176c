package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout catalog_item (a product card of the catalog), in the shape AGP generates it. */
public final class CatalogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView catalogImage;

  @NonNull
  public final TextView catalogTitle;

  @NonNull
  public final TextView catalogWeight;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView removeButton;

  private CatalogItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView addButton,
      @NonNull ImageView catalogImage, @NonNull TextView catalogTitle, @NonNull TextView catalogWeight,
      @NonNull TextView priceText, @NonNull ImageView removeButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.catalogImage = catalogImage;
    this.catalogTitle = catalogTitle;
    this.catalogWeight = catalogWeight;
    this.priceText = priceText;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from catalog_item get no LayoutParams. Pass
    // the container when the item goes into a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false makes inflate return the item root, not parent, while a non-null parent still
    // supplies its LayoutParams. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.catalog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogItemBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in alphabetical id order, add_button first. The first absent one stops
    // the search and is the one named.
    missingId: {
      id = R.id.add_button;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      id = R.id.catalog_image;
      ImageView catalogImage = ViewBindings.findChildViewById(rootView, id);
      if (catalogImage == null) {
        break missingId;
      }
      id = R.id.catalog_title;
      TextView catalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (catalogTitle == null) {
        break missingId;
      }
      id = R.id.catalog_weight;
      TextView catalogWeight = ViewBindings.findChildViewById(rootView, id);
      if (catalogWeight == null) {
        break missingId;
      }
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.remove_button;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }
      // ClassCastException if the root of catalog_item is not a LinearLayout.
      return new CatalogItemBinding((LinearLayout) rootView, addButton, catalogImage, catalogTitle,
          catalogWeight, priceText, removeButton);
    }
    // getResourceName turns id into e.g. ru.obterel.android:id/price_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
