/*
 * Wraps a product_modifier layout whose root view is itself a GoulashProductModifier, so no child
 * lookups are needed. inflate creates the view and bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashProductModifier;

public final class ProductModifierBinding implements ViewBinding {
  @NonNull
  private final GoulashProductModifier rootModifier;

  @NonNull
  public final GoulashProductModifier modifier;

  private ProductModifierBinding(@NonNull GoulashProductModifier rootModifier,
      @NonNull GoulashProductModifier modifier) {
    this.rootModifier = rootModifier;
    this.modifier = modifier;
  }

  @Override
  @NonNull
  public GoulashProductModifier getRoot() {
    return rootModifier;
  }

  @NonNull
  public static ProductModifierBinding bind(@NonNull View rootView) {
    // Explicit check so a null root fails with the message "rootView" instead of inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GoulashProductModifier modifier = (GoulashProductModifier) rootView;

    // The same object fills both fields, so getRoot() and modifier are one view; a root of another
    // type throws ClassCastException at the casts.
    return new ProductModifierBinding((GoulashProductModifier) rootView, modifier);
  }

  @NonNull
  public static ProductModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_modifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
