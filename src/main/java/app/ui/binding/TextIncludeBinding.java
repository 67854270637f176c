/*
 * Binds a TextView and an included view, the latter wrapped in a DetailBinding. inflate adds the
 * layout's content into the given parent and binds the parent as root. bind checks the text first,
 * then the included view, and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DetailBinding detail;

  @NonNull
  public final TextView consist;

  private TextIncludeBinding(@NonNull View rootView, @NonNull DetailBinding detail,
      @NonNull TextView consist) {
    this.rootView = rootView;
    this.detail = detail;
    this.consist = consist;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static TextIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent must be non-null because it receives the inflated views and becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the content to parent, which bind then searches.
    inflater.inflate(2131493048, parent);
    return bind(parent);
  }

  @NonNull
  public static TextIncludeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296706;
      TextView consist = ViewBindings.findChildViewById(rootView, id);
      if (consist == null) {
        break missingId;
      }

      id = 2131297337;
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // The included view is handed to DetailBinding.bind, and the resulting binding, not the raw
      // view, is what the field stores.
      DetailBinding binding_detail = DetailBinding.bind(detail);

      return new TextIncludeBinding(rootView, binding_detail, consist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
