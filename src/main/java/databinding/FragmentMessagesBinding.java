package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.databinding.LayoutChatEmptyBinding;
import ru.obterel.android.databinding.LayoutChatLoadingBinding;
import ru.obterel.android.databinding.LayoutNetworkErrorBinding;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/** View binding for layout fragment_messages, in the shape AGP generates it. */
public final class FragmentMessagesBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout; the cast happens only after every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoulashToolbar appbar;

  @NonNull
  public final LinearLayout attachLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView btnAttach;

  /**
   * Typed as TextView, so any click handling for this control is set on a TextView.
   */
  @NonNull
  public final TextView btnGallery;

  @NonNull
  public final TextView btnPhoto;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ProgressBar chatLoading;

  @NonNull
  public final LayoutNetworkErrorBinding connectionError;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LayoutChatEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutChatLoadingBinding layoutLoading;

  @NonNull
  public final TextView operatorName;

  @NonNull
  public final LinearLayout operatorPanel;

  @NonNull
  public final ProgressBar progressLoadMore;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout sendMessageLayout;

  private FragmentMessagesBinding(@NonNull LinearLayout rootView, @NonNull GoulashToolbar appbar, @NonNull LinearLayout attachLayout, @NonNull ImageView avatar, @NonNull ImageView btnAttach, @NonNull TextView btnGallery, @NonNull TextView btnPhoto, @NonNull ImageView btnSend, @NonNull ProgressBar chatLoading, @NonNull LayoutNetworkErrorBinding connectionError, @NonNull EditText etMessage, @NonNull LayoutChatEmptyBinding layoutEmpty, @NonNull LayoutChatLoadingBinding layoutLoading, @NonNull TextView operatorName, @NonNull LinearLayout operatorPanel, @NonNull ProgressBar progressLoadMore, @NonNull RecyclerView recycler, @NonNull LinearLayout sendMessageLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.attachLayout = attachLayout;
    this.avatar = avatar;
    this.btnAttach = btnAttach;
    this.btnGallery = btnGallery;
    this.btnPhoto = btnPhoto;
    this.btnSend = btnSend;
    this.chatLoading = chatLoading;
    this.connectionError = connectionError;
    this.etMessage = etMessage;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.operatorName = operatorName;
    this.operatorPanel = operatorPanel;
    this.progressLoadMore = progressLoadMore;
    this.recycler = recycler;
    this.sendMessageLayout = sendMessageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams until a
    // caller adds the view with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. Passing parent
    // still lets its LayoutParams type apply to the root's layout_* attributes.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    int id;
    // The error names the first missing child in this order; appbar is checked before every other
    // view.
    missingId: {
      id = R.id.appbar;
      GoulashToolbar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.attach_layout;
      LinearLayout attachLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_attach;
      ImageView btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      TextView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      TextView btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chat_loading;
      ProgressBar chatLoading = ViewBindings.findChildViewById(rootView, id);
      if (chatLoading == null) {
        break missingId;
      }

      // connection_error is an included layout. LayoutNetworkErrorBinding.bind can throw for its
      // own missing children before et_message is looked up.
      id = R.id.connection_error;
      View connectionErrorView = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorView == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding connectionError = LayoutNetworkErrorBinding.bind(connectionErrorView);

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      // The empty-state include is bound the same way, and a failure inside it stops the remaining
      // lookups.
      id = R.id.layout_empty;
      View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      LayoutChatEmptyBinding layoutEmpty = LayoutChatEmptyBinding.bind(layoutEmptyView);

      // The loading include is required too, separately from the chatLoading progress bar found
      // earlier.
      id = R.id.layout_loading;
      View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }
      LayoutChatLoadingBinding layoutLoading = LayoutChatLoadingBinding.bind(layoutLoadingView);

      id = R.id.operator_name;
      TextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      id = R.id.operator_panel;
      LinearLayout operatorPanel = ViewBindings.findChildViewById(rootView, id);
      if (operatorPanel == null) {
        break missingId;
      }

      id = R.id.progress_load_more;
      ProgressBar progressLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadMore == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.send_message_layout;
      LinearLayout sendMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLayout == null) {
        break missingId;
      }

      // A root of a type other than LinearLayout that holds every child fails only at this cast,
      // with ClassCastException.
      return new FragmentMessagesBinding((LinearLayout) rootView, appbar, attachLayout, avatar, btnAttach, btnGallery, btnPhoto, btnSend, chatLoading, connectionError, etMessage, layoutEmpty, layoutLoading, operatorName, operatorPanel, progressLoadMore, recycler, sendMessageLayout);
    }
    // Resolving through rootView's resources throws Resources.NotFoundException for an ID those
    // resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
