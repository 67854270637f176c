package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

/**
 * Binding of layout/nutrients_detail: the nutrients of a product per 100 g and per portion, each
 * set under a group that hides it as a whole. Included as "detail" by TextIncludeBinding.
 */
public final class DetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group nutrients100Group;

  @NonNull
  public final Group nutrientsWeightGroup;

  @NonNull
  public final TextView calories100;

  @NonNull
  public final TextView proteins100;

  @NonNull
  public final TextView fats100;

  @NonNull
  public final TextView carbohydrates100;

  @NonNull
  public final TextView weight;

  @NonNull
  public final TextView calories;

  @NonNull
  public final TextView proteins;

  @NonNull
  public final TextView fats;

  @NonNull
  public final TextView carbohydrates;

  private DetailBinding(@NonNull ConstraintLayout rootView, @NonNull Group nutrients100Group, @NonNull Group nutrientsWeightGroup, @NonNull TextView calories100, @NonNull TextView proteins100, @NonNull TextView fats100, @NonNull TextView carbohydrates100, @NonNull TextView weight, @NonNull TextView calories, @NonNull TextView proteins, @NonNull TextView fats, @NonNull TextView carbohydrates) {
    this.rootView = rootView;
    this.nutrients100Group = nutrients100Group;
    this.nutrientsWeightGroup = nutrientsWeightGroup;
    this.calories100 = calories100;
    this.proteins100 = proteins100;
    this.fats100 = fats100;
    this.carbohydrates100 = carbohydrates100;
    this.weight = weight;
    this.calories = calories;
    this.proteins = proteins;
    this.fats = fats;
    this.carbohydrates = carbohydrates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This form is the only way this class inflates nutrients_detail. Pass the container so the
   * root's layout_ attributes get LayoutParams. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false returns the ConstraintLayout root itself, not parent, while parent still
    // supplies the LayoutParams.
    View root = inflater.inflate(R.layout.nutrients_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    int id;
    // Both groups are looked up first, then the per-100 g texts, then the rest. The first view not
    // found ends the block and is the one named.
    missingId: {
      id = R.id.nutrients100Group;
      // The groups are found like any other view. Which TextViews each one hides is set by its
      // referenced ids, and bind does not check those.
      Group nutrients100Group = ViewBindings.findChildViewById(rootView, id);
      if (nutrients100Group == null) {
        break missingId;
      }

      id = R.id.nutrientsWeightGroup;
      Group nutrientsWeightGroup = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsWeightGroup == null) {
        break missingId;
      }

      id = R.id.calories100;
      TextView calories100 = ViewBindings.findChildViewById(rootView, id);
      if (calories100 == null) {
        break missingId;
      }

      id = R.id.proteins100;
      TextView proteins100 = ViewBindings.findChildViewById(rootView, id);
      if (proteins100 == null) {
        break missingId;
      }

      id = R.id.fats100;
      TextView fats100 = ViewBindings.findChildViewById(rootView, id);
      if (fats100 == null) {
        break missingId;
      }

      id = R.id.carbohydrates100;
      TextView carbohydrates100 = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrates100 == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.proteins;
      TextView proteins = ViewBindings.findChildViewById(rootView, id);
      if (proteins == null) {
        break missingId;
      }

      id = R.id.fats;
      TextView fats = ViewBindings.findChildViewById(rootView, id);
      if (fats == null) {
        break missingId;
      }

      id = R.id.carbohydrates;
      TextView carbohydrates = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrates == null) {
        break missingId;
      }

      // ClassCastException if the root of nutrients_detail is not a ConstraintLayout. This comes
      // only after all eleven views are found.
      return new DetailBinding((ConstraintLayout) rootView, nutrients100Group, nutrientsWeightGroup, calories100, proteins100, fats100, carbohydrates100, weight, calories, proteins, fats, carbohydrates);
    }
    // getResourceName gives the package-qualified name, e.g. ru.obterel.android:id/calories100,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
