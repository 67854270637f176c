package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/**
 * View binding of the SBP bank list sheet (SbpPaymentDialog): search field, loading shimmer, bank list and its empty text
 * (layout dialog_sbp_payment.xml, in the shape AGP generates it).
 */
public final class DialogSbpPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText search;

  @NonNull
  public final LayoutSearchShimmerBinding header;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView empty;

  private DialogSbpPaymentBinding(@NonNull LinearLayout rootView, @NonNull EditText search, @NonNull LayoutSearchShimmerBinding header, @NonNull RecyclerView recycler, @NonNull TextView empty) {
    this.rootView = rootView;
    this.search = search;
    this.header = header;
    this.recycler = recycler;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSbpPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSbpPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sbp_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSbpPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is found as a plain View, because only its ID is checked here. Its contents are
      // checked by the nested bind.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind checks the shimmer layout's own children and throws its own missing-view
      // exception. That exception passes straight through, so the message names the inner ID, not
      // header.
      LayoutSearchShimmerBinding header = LayoutSearchShimmerBinding.bind(headerView);

      // id is reassigned only after the nested bind succeeds, so a break below never reports
      // header.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // header is passed as its binding object. The raw header view is not kept as a field.
      return new DialogSbpPaymentBinding((LinearLayout) rootView, search, header, recycler, empty);
    }
    // The reported ID is that of the first missing view among search, header, recycler and empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
