/*
 * Binds a screen whose root is a DrawerLayout, collecting plain child views and four nested
 * bindings for included sub-layouts. bind looks up each id in order. For an include, it finds that
 * sub-layout's root view and passes it to the nested binding class's own bind, so the result gives
 * typed access to views two levels deep. The root is also exposed as the drawer field. There is no
 * inflate method, so callers must already hold the inflated view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

/**
 * Root view: androidx.drawerlayout.widget.DrawerLayout
 */
public final class DrawerScreenBinding implements ViewBinding {
  /**
   * Holds the same DrawerLayout instance as the drawer field.
   */
  @NonNull
  private final DrawerLayout root;

  @NonNull
  public final MaterialCardView card;

  /**
   * switch2 and tag2 to tag4 each wrap the subtree of one included layout, found by the include's
   * id rather than by the ids inside it.
   */
  @NonNull
  public final NotificationListBinding switch2;

  @NonNull
  public final LinearRootBinding tag2;

  @NonNull
  public final ProfileHeaderBinding tag3;

  @NonNull
  public final SimpleTextBinding2 tag4;

  @NonNull
  public final FragmentContainerView content2;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final MaterialCardView listCard;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private DrawerScreenBinding(@NonNull final DrawerLayout root,
      @NonNull final MaterialCardView card, @NonNull final NotificationListBinding switch2,
      @NonNull final LinearRootBinding tag2, @NonNull final ProfileHeaderBinding tag3,
      @NonNull final SimpleTextBinding2 tag4, @NonNull final FragmentContainerView content2,
      @NonNull final DrawerLayout drawer, @NonNull final NestedScrollView content,
      @NonNull final MaterialCardView listCard, @NonNull final RecyclerView recycler,
      @NonNull final TextView title, @NonNull final TextView subtitle) {
    this.root = root;
    this.card = card;
    this.switch2 = switch2;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.content2 = content2;
    this.drawer = drawer;
    this.content = content;
    this.listCard = listCard;
    this.recycler = recycler;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  /**
   * Follows the same early-exit pattern as the other bindings: each failed lookup breaks to the
   * error path, with id left at the id that failed.
   */
  @NonNull
  public static DrawerScreenBinding bind(@NonNull final View root) {
    int id;
    missingId: {
      id = 2131296690;
      final MaterialCardView card = ViewBindings.findChildViewById(root, id);
      if (card == null) {
        break missingId;
      }

      id = 2131296715;
      final View switchView = ViewBindings.findChildViewById(root, id);
      if (switchView == null) {
        break missingId;
      }
      // Here the code only checks that the included root exists; checking the views inside it is
      // left to NotificationListBinding.bind.
      final NotificationListBinding switch2 = NotificationListBinding.bind(switchView);

      id = 2131296716;
      final View tag2View = ViewBindings.findChildViewById(root, id);
      if (tag2View == null) {
        break missingId;
      }
      final LinearRootBinding tag2 = LinearRootBinding.bind(tag2View);

      id = 2131296717;
      final View tag3View = ViewBindings.findChildViewById(root, id);
      if (tag3View == null) {
        break missingId;
      }
      final ProfileHeaderBinding tag3 = ProfileHeaderBinding.bind(tag3View);

      id = 2131296718;
      final View tag4View = ViewBindings.findChildViewById(root, id);
      if (tag4View == null) {
        break missingId;
      }
      final SimpleTextBinding2 tag4 = SimpleTextBinding2.bind(tag4View);

      id = 2131296723;
      final FragmentContainerView content2 = ViewBindings.findChildViewById(root, id);
      if (content2 == null) {
        break missingId;
      }

      // The cast sits in the middle of the sequence. A root that is not a DrawerLayout fails here
      // with ClassCastException before content and the later ids are checked, and the missing-id
      // message is never built.
      final DrawerLayout drawer = (DrawerLayout) root;

      id = 2131297298;
      final NestedScrollView content = ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = 2131297476;
      final MaterialCardView listCard = ViewBindings.findChildViewById(root, id);
      if (listCard == null) {
        break missingId;
      }

      id = 2131297617;
      final RecyclerView recycler = ViewBindings.findChildViewById(root, id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131298003;
      final TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = 2131298004;
      final TextView subtitle = ViewBindings.findChildViewById(root, id);
      if (subtitle == null) {
        break missingId;
      }

      // drawer is passed twice, once as the root and once as the drawer field, so getRoot() and
      // drawer return the same object.
      return new DrawerScreenBinding(drawer, card, switch2, tag2, tag3, tag4, content2, drawer,
          content, listCard, recycler, title, subtitle);
    }
    // id still holds the id of the lookup that failed, so the message names that view.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
