/*
 * Looks up the views of a search screen inside an inflated root and holds them as final fields.
 * bind checks eight children by id in a fixed order, wraps the moduleHeader child in its own
 * IncludedHeaderBinding, and passes the results to the private constructor. The first id that
 * cannot be found is turned into its resource name and thrown in a NullPointerException, so every
 * field of a returned instance is set. No inflate method is offered here, so the caller must
 * inflate the layout and pass in its root, which has to be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashCatalogCartButton;

public final class CatalogSearchBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout instead
   * of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashCatalogCartButton cartButton;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextInputEditText searchEdit;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextInputLayout searchLayout;

  /**
   * This field holds a nested binding rather than a view; its root is the child with id
   * moduleHeader, and the header's own children are reached through its fields.
   */
  @NonNull
  public final IncludedHeaderBinding header;

  private CatalogSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoulashCatalogCartButton cartButton, @NonNull LinearLayout emptyLayout,
      @NonNull AppCompatImageView backIcon, @NonNull RecyclerView itemsList,
      @NonNull TextInputEditText searchEdit, @NonNull ConstraintLayout searchContainer,
      @NonNull TextInputLayout searchLayout, @NonNull IncludedHeaderBinding header) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.emptyLayout = emptyLayout;
    this.backIcon = backIcon;
    this.itemsList = itemsList;
    this.searchEdit = searchEdit;
    this.searchContainer = searchContainer;
    this.searchLayout = searchLayout;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id is assigned before each lookup, so when a lookup returns null the break leaves id holding
   * that view's id; the check order therefore decides which id is reported when several are
   * absent.
   */
  @NonNull
  public static CatalogSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cartButton;
      GoulashCatalogCartButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.backIcon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      TextInputEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.moduleHeader;
      View moduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleHeader == null) {
        break missingId;
      }
      // This runs only after moduleHeader was found, so it never receives null; any exception it
      // raises propagates out of this method unchanged.
      IncludedHeaderBinding header = IncludedHeaderBinding.bind(moduleHeader);

      // The cast runs only after every child was found and throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new CatalogSearchBinding((ConstraintLayout) rootView, cartButton, emptyLayout,
          backIcon, itemsList, searchEdit, searchContainer, searchLayout, header);
    }
    // Control reaches this line only through a break. The String named missingId does not clash
    // with the label of the same name, because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
