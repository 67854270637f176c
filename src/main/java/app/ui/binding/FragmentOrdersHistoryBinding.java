/*
 * Collects the views of an orders-history screen whose root is a ConstraintLayout. The header, the
 * section and a bottom loading area are each wrapped in their own binding, next to a fragment
 * container, recycler, progress bar, scroll view and toolbar. bind resolves the eight child ids in
 * a fixed order and wraps each nested view as soon as it is found. It throws a
 * NullPointerException naming the first id it cannot find. Callers reach the views through the
 * final public fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/**
 * Компонент "Экран с тулбаром, заголовком, секциями и рециклером".
 */
public final class FragmentOrdersHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * This field is filled from the view with id shimmer_layout, not from an id named bottomSection.
   * Search layouts by that id when tracing it.
   */
  @NonNull
  public final ShimmerListBinding2 bottomSection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ComposeContainerBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SectionOneBinding section;

  @NonNull
  public final GoulashToolbar toolbar;

  /**
   * Parameters follow the lookup order in bind rather than the field declaration order. Since they
   * are positional, adding a view means changing both the constructor and the call at the end of
   * bind.
   */
  private FragmentOrdersHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeContainerBinding header,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull SectionOneBinding section,
      @NonNull ShimmerListBinding2 bottomSection,
      @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView,
      @NonNull GoulashToolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.fragmentContainer = fragmentContainer;
    this.section = section;
    this.bottomSection = bottomSection;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that failed.
    // For example, with header and fragment_container present but section absent, the message
    // reports the section entry, and shimmer_layout and everything after it are never looked up.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped right away; an exception from ComposeContainerBinding.bind
      // propagates before fragment_container is looked up.
      ComposeContainerBinding b_header = ComposeContainerBinding.bind(header);

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.section;
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }
      SectionOneBinding b_section = SectionOneBinding.bind(section);

      id = R.id.shimmer_layout;
      View bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }
      // An exception from the nested bind propagates here, before recyclerView is looked up, so it
      // takes precedence over any later missing id.
      ShimmerListBinding2 b_bottomSection = ShimmerListBinding2.bind(bottomSection);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, and only
      // after all eight lookups have succeeded.
      return new FragmentOrdersHistoryBinding((ConstraintLayout) rootView, b_header, fragmentContainer, b_section,
          b_bottomSection, recyclerView, progressBar, scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
