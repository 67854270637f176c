package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/** View binding for layout year_review_main_banner, in the shape AGP generates it. */
public final class BrivoNoMainBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final GoulashButton bannerBtn;

  private BrivoNoMainBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogo,
      @NonNull GoulashButton bannerBtn) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.bannerBtn = bannerBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrivoNoMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrivoNoMainBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.year_review_main_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrivoNoMainBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.banner_btn;
      GoulashButton bannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (bannerBtn == null) {
        break missingId;
      }

      return new BrivoNoMainBannerBinding((LinearLayout) rootView, ivLogo, bannerBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
