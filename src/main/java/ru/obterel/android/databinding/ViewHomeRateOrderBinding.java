package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.catalog.RateLastOrderPhotoLayout;

/** View binding for layout view_home_rate_order (the last order rating sheet), in the shape AGP generates it. */
public final class ViewHomeRateOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final RateLastOrderPhotoLayout photosView;

  @NonNull
  public final RatingBar ratingBar;

  private ViewHomeRateOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet,
      @NonNull TextView tvDate,
      @NonNull TextView tvOrderNumber,
      @NonNull RateLastOrderPhotoLayout photosView,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.tvDate = tvDate;
    this.tvOrderNumber = tvOrderNumber;
    this.photosView = photosView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeRateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeRateOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the addView below does the attaching, so the
    // root is never attached twice.
    View root = inflater.inflate(R.layout.view_home_rate_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeRateOrderBinding bind(@NonNull View rootView) {
    // Each lookup sets id before it searches, so when the block is left early, id still names the
    // view that was not found.
    int id;
    missingId: {
      // The root itself serves as bottomSheet. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup runs.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.tvDate;
      // Only the root's descendants are searched.
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.photosView;
      RateLastOrderPhotoLayout photosView = ViewBindings.findChildViewById(rootView, id);
      if (photosView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Reached only when all four views were found. rootView and bottomSheet are the same object.
      return new ViewHomeRateOrderBinding((ConstraintLayout) rootView, bottomSheet, tvDate, tvOrderNumber, photosView, ratingBar);
    }
    // getResourceName returns "package:type/entry", for example "ru.obterel.android:id/ratingBar"
    // when the rating bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
