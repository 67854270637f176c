package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import ru.obterel.android.R;

/** View binding for layout year_review_favourite_dish_banner, in the shape AGP generates it. */
public final class BrivoNoFavouriteDishBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView description;

  private BrivoNoFavouriteDishBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogo,
      @NonNull MaterialCardView cardView,
      @NonNull TextView title,
      @NonNull ImageView ivPhoto,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.cardView = cardView;
    this.title = title;
    this.ivPhoto = ivPhoto;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrivoNoFavouriteDishBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrivoNoFavouriteDishBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.year_review_favourite_dish_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrivoNoFavouriteDishBannerBinding bind(@NonNull View rootView) {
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

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new BrivoNoFavouriteDishBannerBinding((LinearLayout) rootView, ivLogo, cardView, title, ivPhoto, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
