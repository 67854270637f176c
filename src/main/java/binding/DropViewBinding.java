package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Binding of layout/drop_view, a merge layout: the bar of GoulashDropView (title, counter and
 * expand icon) inflated into the drop view itself, which is the root.
 */
public final class DropViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout barView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  private DropViewBinding(@NonNull View rootView, @NonNull LinearLayout barView,
      @NonNull TextView count, @NonNull ImageView iconView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.barView = barView;
    this.count = count;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added to parent, which becomes the root. */
  @NonNull
  public static DropViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so a null parent is rejected before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged views straight into parent. This is required
    // for a merge and is why there is no parent-less inflate.
    inflater.inflate(R.layout.drop_view, parent);
    // The root is parent itself, so getRoot returns the drop view and not a new view.
    return bind(parent);
  }

  @NonNull
  public static DropViewBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the message names the first missing view.
    int id;
    missingId: {
      id = R.id.barView;
      LinearLayout barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // There is no cast here: the root is any View, unlike the frame-rooted bindings.
      return new DropViewBinding(rootView, barView, count, iconView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
