/*
 * Binds the view_search_bar layout, whose views are inflated straight into a caller-supplied
 * parent rather than returned under a root of their own. inflate requires that parent, inflates
 * into it, and binds the parent itself, so getRoot returns the caller's container. bind finds the
 * edit field, the searchCloseIcon image, the hint text and the submit button by id. It throws a
 * NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View-binding для layout поиска.
 */
public final class SearchBarBinding2 implements ViewBinding {

    /**
     * Typed as a plain View and never cast, because the root is whatever container the caller
     * passed.
     */
    private final View root;

    @NonNull
    public final AppCompatEditText edit;

    @NonNull
    public final AppCompatImageView ellipsize;

    @NonNull
    public final TextView hint;

    @NonNull
    public final GoulashButton submitButton;

    private SearchBarBinding2(@NonNull View root, @NonNull AppCompatEditText edit,
            @NonNull AppCompatImageView ellipsize, @NonNull TextView hint,
            @NonNull GoulashButton submitButton) {
        this.root = root;
        this.edit = edit;
        this.ellipsize = ellipsize;
        this.hint = hint;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // The layout cannot be inflated without a container, so a null parent fails at once, with
        // the argument named in the message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent, so
        // no addView call follows.
        inflater.inflate(R.layout.view_search_bar, parent);
        // Binds parent rather than a new root; the lookups search parent's descendants, which now
        // include the inflated views.
        return bind(parent);
    }

    @NonNull
    public static SearchBarBinding2 bind(@NonNull View rootView) {
        int id;
        id = R.id.simpleSearchInput;
        AppCompatEditText edit = ViewBindings.findChildViewById(rootView, id);
        if (edit == null) {
            throw missingId(rootView, id);
        }

        id = R.id.searchCloseIcon;
        AppCompatImageView ellipsize = ViewBindings.findChildViewById(rootView, id);
        if (ellipsize == null) {
            throw missingId(rootView, id);
        }

        id = R.id.searchHint;
        TextView hint = ViewBindings.findChildViewById(rootView, id);
        if (hint == null) {
            throw missingId(rootView, id);
        }

        id = R.id.searchButton;
        GoulashButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw missingId(rootView, id);
        }

        return new SearchBarBinding2(rootView, edit,
                ellipsize, hint, submitButton);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
