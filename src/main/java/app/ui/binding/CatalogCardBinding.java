/*
 * Binds the five required children of a catalog card layout to a ConstraintLayout root, or
 * inflates the layout first and then binds it. bind checks the children in a fixed order and
 * throws naming the first missing id. inflate delegates to bind after optionally adding the new
 * view to a parent. The root appears twice in the binding: as the private root behind getRoot and
 * as the public rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.catalog.CatalogButton;

/**
 * View Binding для {@code view_catalog_card.xml}.
 */
public final class CatalogCardBinding implements ViewBinding {
    /**
     * The same object as rootLayout; bind passes the cast view for both parameters.
     */
    @NonNull private final ConstraintLayout root;
    @NonNull public final CatalogButton catalogButton;
    @NonNull public final AppCompatImageView catalogImage;
    @NonNull public final MaterialCardView catalogCard;
    @NonNull public final AppCompatTextView catalogTitle;
    @NonNull public final AppCompatTextView labelText;
    /** Корневой layout, он же {@link #getRoot()}. */
    @NonNull public final ConstraintLayout rootLayout;

    /**
     * Private, so instances only come from bind or from inflate, which calls bind.
     */
    private CatalogCardBinding(@NonNull ConstraintLayout root,
                               @NonNull CatalogButton catalogButton,
                               @NonNull AppCompatImageView catalogImage,
                               @NonNull MaterialCardView catalogCard,
                               @NonNull AppCompatTextView catalogTitle,
                               @NonNull AppCompatTextView labelText,
                               @NonNull ConstraintLayout rootLayout) {
        this.root = root;
        this.catalogButton = catalogButton;
        this.catalogImage = catalogImage;
        this.catalogCard = catalogCard;
        this.catalogTitle = catalogTitle;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }

    /** Привязывает сгенерированный класс к существующему root. */
    @NonNull
    public static CatalogCardBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so if catalogTitle is the first child missing, the
        // message names R.id.catalogTitle.
        int id = R.id.catalogButton;
        CatalogButton catalogButton = ViewBindings.findChildViewById(view, R.id.catalogButton);
        if (catalogButton != null) {
            id = R.id.catalogImage;
            AppCompatImageView catalogImage = ViewBindings.findChildViewById(view, R.id.catalogImage);
            if (catalogImage != null) {
                id = R.id.catalogCard;
                MaterialCardView catalogCard = ViewBindings.findChildViewById(view, R.id.catalogCard);
                if (catalogCard != null) {
                    id = R.id.catalogTitle;
                    AppCompatTextView catalogTitle = ViewBindings.findChildViewById(view, R.id.catalogTitle);
                    if (catalogTitle != null) {
                        id = R.id.labelText;
                        AppCompatTextView labelText = ViewBindings.findChildViewById(view, R.id.labelText);
                        if (labelText != null) {
                            // The cast happens once and its result fills both root and rootLayout,
                            // so the two fields are always the same view.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            return new CatalogCardBinding(rootLayout, catalogButton, catalogImage, catalogCard,
                                    catalogTitle, labelText, rootLayout);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still set to that lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Раздувает layout через LayoutInflater и привязывает результат. */
    @NonNull
    public static CatalogCardBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                             @NonNull ViewGroup parent,
                                             boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without attaching the view. That way attachment can be decided by the flag below.
        View view = inflater.inflate(R.layout.view_catalog_card, parent, false);
        if (attachToParent) {
            // The view is added with the layout params it got during inflation.
            parent.addView(view);
        }
        // The inflated view goes through the same checks as any view passed to bind directly.
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
