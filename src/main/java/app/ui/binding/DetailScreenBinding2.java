/*
 * Binds the views of a detail screen layout to typed fields, including two included sub-layouts
 * that are stored as their own binding objects rather than as plain views. bind walks the required
 * children one by one in ascending id order, casts each to its expected class, and stops at the
 * first one that is missing. When all are found it passes them to the private constructor. There
 * is no inflate method here, so callers must already hold the inflated root and pass it to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

public final class DetailScreenBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier baxx;

  public final GoulashButton button;

  public final MaterialCardView cd;

  public final View divider;

  /**
   * Holds the result of ChipGroupBinding.bind on the included view, not the View itself.
   */
  public final ChipGroupBinding cats;

  public final NestedScrollView sc;

  public final RatingBar xxxxr;

  public final RatingBar xxxxr2;

  public final RecyclerView units;

  public final RecyclerView units2;

  public final View divider2;

  /**
   * Like cats, holds the result of TextGroupBinding.bind on an included view.
   */
  public final TextGroupBinding rew;

  public final Chip chipFovarit;

  public final GoulashToolbar x;

  public final TextView txtBrand;

  public final TextView txtInfo;

  public final TextView txtKoll;

  public final TextView txtTitle;

  /**
   * Takes nineteen references in a fixed order. Several of them share a type (two RatingBars, two
   * RecyclerViews, two Views, four TextViews), so swapping arguments in bind would still compile
   * but would bind the wrong view.
   */
  private DetailScreenBinding2(ConstraintLayout rootView, Barrier baxx,
      GoulashButton button, MaterialCardView cd, View divider, ChipGroupBinding cats,
      NestedScrollView sc, RatingBar xxxxr, RatingBar xxxxr2, RecyclerView units,
      RecyclerView units2, View divider2, TextGroupBinding rew, Chip chipFovarit,
      GoulashToolbar x, TextView txtBrand, TextView txtInfo, TextView txtKoll,
      TextView txtTitle) {
    this.rootView = rootView;
    this.baxx = baxx;
    this.button = button;
    this.cd = cd;
    this.divider = divider;
    this.cats = cats;
    this.sc = sc;
    this.xxxxr = xxxxr;
    this.xxxxr2 = xxxxr2;
    this.units = units;
    this.units2 = units2;
    this.divider2 = divider2;
    this.rew = rew;
    this.chipFovarit = chipFovarit;
    this.x = x;
    this.txtBrand = txtBrand;
    this.txtInfo = txtInfo;
    this.txtKoll = txtKoll;
    this.txtTitle = txtTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DetailScreenBinding2 bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view, which the
    // throw below turns into a resource name.
    missingId: {
      id = 2131296425;
      Barrier baxx = (Barrier) ViewBindings.findChildViewById(rootView, 2131296425);
      if (baxx == null) {
        break missingId;
      }
      id = 2131296560;
      GoulashButton button = (GoulashButton) ViewBindings.findChildViewById(rootView, 2131296560);
      if (button == null) {
        break missingId;
      }
      id = 2131296675;
      MaterialCardView cd = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131296675);
      if (cd == null) {
        break missingId;
      }
      id = 2131296811;
      // divider is kept as a plain View, so there is no cast and a view of any class with this id
      // is accepted.
      View divider = ViewBindings.findChildViewById(rootView, 2131296811);
      if (divider == null) {
        break missingId;
      }
      id = 2131296923;
      View cats = ViewBindings.findChildViewById(rootView, 2131296923);
      if (cats == null) {
        break missingId;
      }
      // The included view is bound right after it is found, so anything thrown by
      // ChipGroupBinding.bind leaves this method before the later views are checked.
      ChipGroupBinding binding_cats = ChipGroupBinding.bind(cats);
      id = 2131297307;
      NestedScrollView sc = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131297307);
      if (sc == null) {
        break missingId;
      }
      id = 2131297539;
      RatingBar xxxxr = (RatingBar) ViewBindings.findChildViewById(rootView, 2131297539);
      if (xxxxr == null) {
        break missingId;
      }
      id = 2131297541;
      RatingBar xxxxr2 = (RatingBar) ViewBindings.findChildViewById(rootView, 2131297541);
      if (xxxxr2 == null) {
        break missingId;
      }
      id = 2131297608;
      RecyclerView units = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297608);
      if (units == null) {
        break missingId;
      }
      id = 2131297609;
      RecyclerView units2 = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297609);
      if (units2 == null) {
        break missingId;
      }
      id = 2131297693;
      View divider2 = ViewBindings.findChildViewById(rootView, 2131297693);
      if (divider2 == null) {
        break missingId;
      }
      id = 2131297700;
      View rew = ViewBindings.findChildViewById(rootView, 2131297700);
      if (rew == null) {
        break missingId;
      }
      // Same pattern as cats: the include is wrapped at once, and only the wrapper is stored.
      TextGroupBinding binding_rew = TextGroupBinding.bind(rew);
      id = 2131297831;
      Chip chipFovarit = (Chip) ViewBindings.findChildViewById(rootView, 2131297831);
      if (chipFovarit == null) {
        break missingId;
      }
      id = 2131297933;
      GoulashToolbar x = (GoulashToolbar) ViewBindings.findChildViewById(rootView, 2131297933);
      if (x == null) {
        break missingId;
      }
      id = 2131297984;
      TextView txtBrand = (TextView) ViewBindings.findChildViewById(rootView, 2131297984);
      if (txtBrand == null) {
        break missingId;
      }
      id = 2131297991;
      TextView txtInfo = (TextView) ViewBindings.findChildViewById(rootView, 2131297991);
      if (txtInfo == null) {
        break missingId;
      }
      id = 2131298018;
      TextView txtKoll = (TextView) ViewBindings.findChildViewById(rootView, 2131298018);
      if (txtKoll == null) {
        break missingId;
      }
      id = 2131298019;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131298019);
      if (txtTitle == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded. binding_cats and binding_rew take the place of
      // the raw included views, and the root cast throws ClassCastException unless the root is a
      // ConstraintLayout.
      return new DetailScreenBinding2((ConstraintLayout) rootView, baxx, button, cd, divider,
          binding_cats, sc, xxxxr, xxxxr2, units, units2, divider2, binding_rew, chipFovarit, x,
          txtBrand, txtInfo, txtKoll, txtTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message; this
    // NullPointerException is the only signal bind gives for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
