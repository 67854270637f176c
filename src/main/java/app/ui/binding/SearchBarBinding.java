/*
 * Binds a layout whose top element is merge, so its children have no wrapper of their own and join
 * an existing parent directly. inflate therefore inflates into the parent and then binds the
 * parent itself, which becomes the binding's root. bind checks ten ids in order and throws an
 * exception naming the first one absent. Because there is no cast, the root can be any view that
 * contains the ten children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Root view: merge
 */
public final class SearchBarBinding implements ViewBinding {
  /**
   * Typed as View because a merge layout has no root element of its own; it is whatever view bind
   * received, which is the parent when inflate is used.
   */
  @NonNull
  private final View root;

  /**
   * Several field types differ from what the names suggest, for example pickerLayout is a
   * TextView, pickerText a RelativeLayout and pickerNext a LinearLayout; rely on the declared
   * types.
   */
  @NonNull
  public final TextView pickerLayout;

  @NonNull
  public final AppCompatImageView pickerIcon;

  @NonNull
  public final AppCompatEditText pickerTitle;

  @NonNull
  public final RelativeLayout pickerText;

  @NonNull
  public final TextView pickerChip;

  @NonNull
  public final AppCompatImageView pickerBack;

  @NonNull
  public final AppCompatImageView pickerPage;

  @NonNull
  public final LinearLayout pickerNext;

  @NonNull
  public final TextView pickerPrev;

  @NonNull
  public final TextView search;

  private SearchBarBinding(@NonNull final View root, @NonNull final TextView pickerLayout,
      @NonNull final AppCompatImageView pickerIcon, @NonNull final AppCompatEditText pickerTitle,
      @NonNull final RelativeLayout pickerText, @NonNull final TextView pickerChip,
      @NonNull final AppCompatImageView pickerBack, @NonNull final AppCompatImageView pickerPage,
      @NonNull final LinearLayout pickerNext, @NonNull final TextView pickerPrev,
      @NonNull final TextView search) {
    this.root = root;
    this.pickerLayout = pickerLayout;
    this.pickerIcon = pickerIcon;
    this.pickerTitle = pickerTitle;
    this.pickerText = pickerText;
    this.pickerChip = pickerChip;
    this.pickerBack = pickerBack;
    this.pickerPage = pickerPage;
    this.pickerNext = pickerNext;
    this.pickerPrev = pickerPrev;
    this.search = search;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * parent is declared nullable but checked first, because a merge layout can only be inflated
   * into an existing parent. A null parent throws NullPointerException with the message "parent"
   * before any inflation. There is no attachToParent flag: the children are always attached.
   */
  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the merged children straight to parent. Its return value
    // is not needed, since bind works on parent.
    inflater.inflate(2131492922, parent);
    // Lookups run over the whole parent, including any views it held before this inflation.
    return bind(parent);
  }

  /**
   * Unlike the other bindings, bind never casts root, so it fails only when one of the ten ids is
   * missing.
   */
  @NonNull
  public static SearchBarBinding bind(@NonNull final View root) {
    int id;
    // Example: if pickerLayout and pickerIcon are found but pickerTitle is not, id is left at
    // pickerTitle's id when the break fires, and the message names it.
    missingId: {
      id = 2131296435;
      final TextView pickerLayout = ViewBindings.findChildViewById(root, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = 2131296662;
      final AppCompatImageView pickerIcon = ViewBindings.findChildViewById(root, id);
      if (pickerIcon == null) {
        break missingId;
      }

      id = 2131296833;
      final AppCompatEditText pickerTitle = ViewBindings.findChildViewById(root, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = 2131296852;
      final RelativeLayout pickerText = ViewBindings.findChildViewById(root, id);
      if (pickerText == null) {
        break missingId;
      }

      id = 2131296885;
      final TextView pickerChip = ViewBindings.findChildViewById(root, id);
      if (pickerChip == null) {
        break missingId;
      }

      id = 2131297021;
      final AppCompatImageView pickerBack = ViewBindings.findChildViewById(root, id);
      if (pickerBack == null) {
        break missingId;
      }

      id = 2131297025;
      final AppCompatImageView pickerPage = ViewBindings.findChildViewById(root, id);
      if (pickerPage == null) {
        break missingId;
      }

      id = 2131297091;
      final LinearLayout pickerNext = ViewBindings.findChildViewById(root, id);
      if (pickerNext == null) {
        break missingId;
      }

      id = 2131297740;
      final TextView pickerPrev = ViewBindings.findChildViewById(root, id);
      if (pickerPrev == null) {
        break missingId;
      }

      id = 2131298028;
      final TextView search = ViewBindings.findChildViewById(root, id);
      if (search == null) {
        break missingId;
      }

      // root is stored as given, so getRoot returns the container the children were found in.
      return new SearchBarBinding(root, pickerLayout, pickerIcon, pickerTitle, pickerText,
          pickerChip, pickerBack, pickerPage, pickerNext, pickerPrev, search);
    }
    // The failing id is turned into its full resource name for the message.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
