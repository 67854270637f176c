/*
 * Binds a layout whose root is a NestedScrollView, exposing a RecyclerView, a LinearLayout and
 * four text views. bind looks up all six children from the root in ascending id order, casting
 * each one and throwing on the first that is missing. It then hands them to the private
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollableListBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView linearLayoutText;

  public final RecyclerView recyclerList;

  /**
   * linearlayout and the text views are each looked up from the root, so this binding does not
   * depend on which of them are nested inside linearlayout.
   */
  public final LinearLayout linearlayout;

  public final TextView prNametv;

  public final TextView rtyrtyrty;

  public final AppCompatTextView titleTV;

  private ScrollableListBinding(NestedScrollView rootView,
      TextView linearLayoutText, RecyclerView recyclerList, LinearLayout linearlayout,
      TextView prNametv, TextView rtyrtyrty, AppCompatTextView titleTV) {
    this.rootView = rootView;
    this.linearLayoutText = linearLayoutText;
    this.recyclerList = recyclerList;
    this.linearlayout = linearlayout;
    this.prNametv = prNametv;
    this.rtyrtyrty = rtyrtyrty;
    this.titleTV = titleTV;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ScrollableListBinding bind(View rootView) {
    int id;
    // The message after the block depends on the id assignment before each lookup; without one, a
    // failure would report the previous view's id instead.
    missingId: {
      id = 2131296444;
      TextView linearLayoutText = (TextView) ViewBindings.findChildViewById(rootView, 2131296444);
      if (linearLayoutText == null) {
        break missingId;
      }
      id = 2131296446;
      RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131296446);
      if (recyclerList == null) {
        break missingId;
      }
      id = 2131296447;
      LinearLayout linearlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296447);
      if (linearlayout == null) {
        break missingId;
      }
      id = 2131296448;
      TextView prNametv = (TextView) ViewBindings.findChildViewById(rootView, 2131296448);
      if (prNametv == null) {
        break missingId;
      }
      id = 2131296449;
      TextView rtyrtyrty = (TextView) ViewBindings.findChildViewById(rootView, 2131296449);
      if (rtyrtyrty == null) {
        break missingId;
      }
      id = 2131297567;
      AppCompatTextView titleTV = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297567);
      if (titleTV == null) {
        break missingId;
      }
      // Reached only after all six lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a NestedScrollView.
      return new ScrollableListBinding((NestedScrollView) rootView, linearLayoutText, recyclerList,
          linearlayout, prNametv, rtyrtyrty, titleTV);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
