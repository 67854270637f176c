package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** The views of layout/dialog_select_delivery_search.xml. */
public final class DialogSelectDeliverySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  /**
   * nestedScroll and addressList are both required. bind throws if either is absent.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final TextView empty;

  private DialogSelectDeliverySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput, @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView addressList, @NonNull TextView empty) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.nestedScroll = nestedScroll;
    this.addressList = addressList;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDeliverySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDeliverySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root. Attaching needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_delivery_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDeliverySearchBinding bind(@NonNull View rootView) {
    int id;
    // Order is search_input, nested_scroll, address_list, empty. The first missing view is the one
    // named in the exception.
    missingId: {
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // Each lookup starts from the root, not from the previous view, so address_list is found
      // whether or not it sits inside nested_scroll.
      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.address_list;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      // empty is required like the others. A layout without it makes bind throw.
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSelectDeliverySearchBinding((LinearLayout) rootView, searchInput, nestedScroll, addressList, empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
