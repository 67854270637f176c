/*
 * Binds a section made of a RecyclerView, a title TextView, a GoulashSwitch, a PromoInput and a
 * plain View named coverForDisablingScroll. inflate adds the layout's content directly into the
 * caller's parent and then binds that parent, so the parent becomes rootView. bind can also be
 * applied to any view that already contains these children. It checks five IDs in order and throws
 * for the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.obterel.android.view.component.PromoInput;
import ru.obterel.android.view.component.design_system.GoulashSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromoListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvPromocodes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final GoulashSwitch switchUsePromocodes;

  @NonNull
  public final PromoInput promoInput;

  /**
   * Declared as plain View, so a view of any type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View coverForDisablingScroll;

  private PromoListBinding(@NonNull View rootView, @NonNull RecyclerView rvPromocodes,
      @NonNull TextView tvTitle, @NonNull GoulashSwitch switchUsePromocodes, @NonNull PromoInput promoInput,
      @NonNull View coverForDisablingScroll) {
    this.rootView = rootView;
    this.rvPromocodes = rvPromocodes;
    this.tvTitle = tvTitle;
    this.switchUsePromocodes = switchUsePromocodes;
    this.promoInput = promoInput;
    this.coverForDisablingScroll = coverForDisablingScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static PromoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent cannot be null, because the new views are attached to it and it is the root that
    // getRoot later returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new views to parent; bind
    // receives parent directly, so the returned view is not needed.
    inflater.inflate(2131493050, parent);
    return bind(parent);
  }

  @NonNull
  public static PromoListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // Resolved first even though it is the constructor's last argument; if both it and
      // rvPromocodes are absent, the message names this view's ID.
      id = 2131296741;
      View coverForDisablingScroll = ViewBindings.findChildViewById(rootView, id);
      if (coverForDisablingScroll == null) {
        break missingId;
      }

      id = 2131297496;
      PromoInput promoInput = ViewBindings.findChildViewById(rootView, id);
      if (promoInput == null) {
        break missingId;
      }

      id = 2131297614;
      RecyclerView rvPromocodes = ViewBindings.findChildViewById(rootView, id);
      if (rvPromocodes == null) {
        break missingId;
      }

      id = 2131297813;
      GoulashSwitch switchUsePromocodes = ViewBindings.findChildViewById(rootView, id);
      if (switchUsePromocodes == null) {
        break missingId;
      }

      id = 2131298085;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast: rootView stays a plain View, which matches the parent passed in from inflate.
      return new PromoListBinding(rootView, rvPromocodes, tvTitle, switchUsePromocodes, promoInput, coverForDisablingScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
