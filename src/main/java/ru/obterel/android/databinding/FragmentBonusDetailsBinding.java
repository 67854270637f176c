package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ComposeContainerBinding;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/** View binding for layout product_list_screen, in the shape AGP generates it. */
public final class FragmentBonusDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final GoulashToolbar toolbar;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView itemCountText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final TextView statusCount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tillNextStatus;

  @NonNull
  public final LinearLayout bubbleInfo;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView bonusSecondRule;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BonusDetailsFooterBinding footerIncluded;

  @NonNull
  public final ComposeContainerBinding composeContainer;

  private FragmentBonusDetailsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout parentLayout, @NonNull GoulashToolbar toolbar, @NonNull LinearLayout card, @NonNull TextView itemCountText, @NonNull TextView subtitleText, @NonNull ImageView codeImage, @NonNull TextView statusCount, @NonNull ProgressBar progressBar, @NonNull TextView tillNextStatus, @NonNull LinearLayout bubbleInfo, @NonNull TextView emptyText, @NonNull TextView bonusSecondRule, @NonNull RecyclerView recyclerView, @NonNull BonusDetailsFooterBinding footerIncluded, @NonNull ComposeContainerBinding composeContainer) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.toolbar = toolbar;
    this.card = card;
    this.itemCountText = itemCountText;
    this.subtitleText = subtitleText;
    this.codeImage = codeImage;
    this.statusCount = statusCount;
    this.progressBar = progressBar;
    this.tillNextStatus = tillNextStatus;
    this.bubbleInfo = bubbleInfo;
    this.emptyText = emptyText;
    this.bonusSecondRule = bonusSecondRule;
    this.recyclerView = recyclerView;
    this.footerIncluded = footerIncluded;
    this.composeContainer = composeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build the root's layout params here; attaching happens below so
    // the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.product_list_screen, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in this order and the first missing one ends the search, so only that
    // one is reported even if several are absent.
    missingId: {
      // ViewBindings.findChildViewById searches only the views below rootView, so the root itself
      // never matches an id.
      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.item_count_text;
      TextView itemCountText = ViewBindings.findChildViewById(rootView, id);
      if (itemCountText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.code_image;
      ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.status_count;
      TextView statusCount = ViewBindings.findChildViewById(rootView, id);
      if (statusCount == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.till_next_status;
      TextView tillNextStatus = ViewBindings.findChildViewById(rootView, id);
      if (tillNextStatus == null) {
        break missingId;
      }

      id = R.id.bubble_info;
      LinearLayout bubbleInfo = ViewBindings.findChildViewById(rootView, id);
      if (bubbleInfo == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.bonus_second_rule;
      TextView bonusSecondRule = ViewBindings.findChildViewById(rootView, id);
      if (bonusSecondRule == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.footer_included;
      // The include is found as a plain View and handed to BonusDetailsFooterBinding.bind, which
      // resolves its own children; a missing view inside the footer throws from there with that
      // inner id, after every lookup above has succeeded.
      View footerIncludedView = ViewBindings.findChildViewById(rootView, id);
      if (footerIncludedView == null) {
        break missingId;
      }
      BonusDetailsFooterBinding footerIncluded = BonusDetailsFooterBinding.bind(footerIncludedView);

      id = R.id.compose_container;
      // Same as the footer: ComposeContainerBinding.bind can throw for an id inside the included
      // layout rather than one listed here.
      View composeContainerView = ViewBindings.findChildViewById(rootView, id);
      if (composeContainerView == null) {
        break missingId;
      }
      ComposeContainerBinding composeContainer = ComposeContainerBinding.bind(composeContainerView);

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentBonusDetailsBinding((FrameLayout) rootView, parentLayout, toolbar, card, itemCountText, subtitleText, codeImage, statusCount, progressBar, tillNextStatus, bubbleInfo, emptyText, bonusSecondRule, recyclerView, footerIncluded, composeContainer);
    }
    // getResourceName returns the package:type/entry form, so a missing toolbar reads "Missing
    // required view with ID: ru.obterel.android:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
