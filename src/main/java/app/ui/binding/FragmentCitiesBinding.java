/*
 * Binds a ConstraintLayout screen holding a TextInputLayout with a TextInputEditText, a
 * RecyclerView, a TextView, an image view, a LinearLayoutCompat and two included sections. The
 * included sections' bindings are built by ComposeContainerBinding and FrameBinding. There is no
 * inflate method, so callers pass an already-inflated root to bind. bind resolves eight children
 * in a fixed order, building each nested binding right after its include is found, and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.obterel.android.R;

public final class FragmentCitiesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by R.id.filter_container in bind.
     */
    @NonNull
    public final LinearLayoutCompat selectCityTitle;

    /**
     * Looked up by R.id.search_icon in bind.
     */
    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final ComposeContainerBinding includedHeader;

    @NonNull
    public final FrameBinding includedFooter;

    /**
     * Looked up by R.id.empty_text in bind.
     */
    @NonNull
    public final TextView cityNotFound;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextInputEditText searchInput;

    @NonNull
    public final TextInputLayout searchLayout;

    /**
     * The parameter order differs from the field order, with cityNotFound last; the call at the
     * end of bind follows this signature.
     */
    private FragmentCitiesBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat selectCityTitle,
            @NonNull AppCompatImageView clearIcon,
            @NonNull ComposeContainerBinding includedHeader,
            @NonNull FrameBinding includedFooter,
            @NonNull RecyclerView recyclerView,
            @NonNull TextInputEditText searchInput,
            @NonNull TextInputLayout searchLayout,
            @NonNull TextView cityNotFound) {
        this.rootView = rootView;
        this.selectCityTitle = selectCityTitle;
        this.clearIcon = clearIcon;
        this.includedHeader = includedHeader;
        this.includedFooter = includedFooter;
        this.cityNotFound = cityNotFound;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCitiesBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named.
        int id;
        // Lookup order is filter_container, search_icon, included_header, included_footer,
        // recycler_view, searchInput, searchLayout, empty_text. A layout missing both
        // recycler_view and empty_text therefore reports recycler_view.
        missingId: {
            id = R.id.filter_container;
            LinearLayoutCompat selectCityTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectCityTitle == null) {
                break missingId;
            }

            id = R.id.search_icon;
            AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.included_header;
            View includedHeader = ViewBindings.findChildViewById(rootView, id);
            if (includedHeader == null) {
                break missingId;
            }
            // The nested binding is built as soon as its include is found, so if
            // ComposeContainerBinding.bind throws, the later views are never looked up.
            ComposeContainerBinding binding_includedHeader = ComposeContainerBinding.bind(includedHeader);

            id = R.id.included_footer;
            View includedFooter = ViewBindings.findChildViewById(rootView, id);
            if (includedFooter == null) {
                break missingId;
            }
            // Built before recycler_view is searched, so a failure inside FrameBinding.bind
            // surfaces before any later missing id could be reported.
            FrameBinding binding_includedFooter = FrameBinding.bind(includedFooter);

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchInput;
            TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView cityNotFound = ViewBindings.findChildViewById(rootView, id);
            if (cityNotFound == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, else it throws ClassCastException.
            return new FragmentCitiesBinding((ConstraintLayout) rootView, selectCityTitle, clearIcon,
                    binding_includedHeader, binding_includedFooter, recyclerView,
                    searchInput, searchLayout, cityNotFound);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
