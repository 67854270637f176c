package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import ru.obterel.android.R;

/** View binding for layout layout_celebrations_card, in the shape AGP generates it. */
public final class BrivoNoCountCelebrationsBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView rvCelebrations;

  private BrivoNoCountCelebrationsBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogo,
      @NonNull MaterialCardView cardView,
      @NonNull TextView title,
      @NonNull RecyclerView rvCelebrations) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.cardView = cardView;
    this.title = title;
    this.rvCelebrations = rvCelebrations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrivoNoCountCelebrationsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrivoNoCountCelebrationsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout params. The returned root is this
    // layout's LinearLayout, not parent.
    View root = inflater.inflate(R.layout.layout_celebrations_card, parent, false);
    // A true value needs a non-null parent. The view is attached only after inflation has
    // finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrivoNoCountCelebrationsBannerBinding bind(@NonNull View rootView) {
    // Lookups run in the order below and stop at the first missing view. Only that view's id
    // reaches the exception message.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rv_celebrations;
      RecyclerView rvCelebrations = ViewBindings.findChildViewById(rootView, id);
      if (rvCelebrations == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A missing view is therefore reported
      // before a root of the wrong type, which throws ClassCastException.
      return new BrivoNoCountCelebrationsBannerBinding((LinearLayout) rootView, ivLogo, cardView, title, rvCelebrations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
