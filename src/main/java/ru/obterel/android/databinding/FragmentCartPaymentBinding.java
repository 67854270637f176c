package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/**
 * View binding of the payment type picker (CartPaymentFragment): the type list, its empty text and the progress overlay
 * (layout fragment_cart_payment.xml, in the shape AGP generates it).
 */
public final class FragmentCartPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView paymentTypesEmpty;

  /**
   * Bound from the include with id headerBinding and wrapped as LayoutProgressBinding.
   */
  @NonNull
  public final LayoutProgressBinding headerBinding;

  private FragmentCartPaymentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recycler, @NonNull TextView paymentTypesEmpty, @NonNull LayoutProgressBinding headerBinding) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.paymentTypesEmpty = paymentTypesEmpty;
    this.headerBinding = headerBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind() gets the layout's own root. With attachToParent true, parent
    // must be non-null, and bind() runs only after the root is added.
    View root = inflater.inflate(R.layout.fragment_cart_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The id paymentTypesEmpty is camelCase; the lookup depends on that exact resource name.
      id = R.id.paymentTypesEmpty;
      TextView paymentTypesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypesEmpty == null) {
        break missingId;
      }

      id = R.id.headerBinding;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      // Binding the include can throw for ids inside that layout, outside the missingId path here.
      LayoutProgressBinding headerBinding = LayoutProgressBinding.bind(headerBindingView);

      // The root must be a FrameLayout, or a ClassCastException follows after all lookups succeed.
      return new FragmentCartPaymentBinding((FrameLayout) rootView, recycler, paymentTypesEmpty, headerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
