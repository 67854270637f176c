/*
 * Binds the image, title and changed-quantity views of the view_product_horizontal layout into
 * typed fields. inflate creates the tree, optionally attaches it, and calls bind. bind finds the
 * three views by id and builds the instance; any failed lookup falls through to a single
 * NullPointerException naming the id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import ru.obterel.android.R;

/** View binding for layout view_product_horizontal, in the shape AGP generates it. */
public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageProduct;

  @NonNull
  public final TextView tvTitleProduct;

  @NonNull
  public final TextView tvChangedQuantity;

  private ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imageProduct, @NonNull TextView tvTitleProduct, @NonNull TextView tvChangedQuantity) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.tvTitleProduct = tvTitleProduct;
    this.tvChangedQuantity = tvChangedQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is not attached; the
    // caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it;
    // inflation itself never attaches.
    View root = inflater.inflate(R.layout.view_product_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the shared throw after it, and id still
    // holds the id that failed. For example, if tv_title_product is absent, id is left at
    // R.id.tv_title_product.
    missingId: {
      id = R.id.image_product;
      ShapeableImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.tv_title_product;
      TextView tvTitleProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleProduct == null) {
        break missingId;
      }

      id = R.id.tv_changed_quantity;
      TextView tvChangedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvChangedQuantity == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new ProductItemBinding((ConstraintLayout) rootView, imageProduct, tvTitleProduct, tvChangedQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
