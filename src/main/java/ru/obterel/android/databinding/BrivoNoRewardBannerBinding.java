package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/** View binding for layout layout_reward_card, in the shape AGP generates it. */
public final class BrivoNoRewardBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView promocode;

  @NonNull
  public final GoulashButton bannerBtn;

  private BrivoNoRewardBannerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull TextView promocode,
      @NonNull GoulashButton bannerBtn) {
    this.rootView = rootView;
    this.title = title;
    this.promocode = promocode;
    this.bannerBtn = bannerBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrivoNoRewardBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrivoNoRewardBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own LinearLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.layout_reward_card, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrivoNoRewardBannerBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.promocode;
      TextView promocode = ViewBindings.findChildViewById(rootView, id);
      if (promocode == null) {
        break missingId;
      }

      id = R.id.banner_btn;
      // The generic lookup result is cast to GoulashButton on assignment. A banner_btn view of
      // another type throws ClassCastException rather than the missing-id message.
      GoulashButton bannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (bannerBtn == null) {
        break missingId;
      }

      return new BrivoNoRewardBannerBinding((LinearLayout) rootView, title, promocode, bannerBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
