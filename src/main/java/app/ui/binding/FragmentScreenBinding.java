/*
 * Binds the fifteen required children of a screen layout to a RelativeLayout root and exposes them
 * as final public fields. bind looks up each child in a fixed order, starting with the
 * RecyclerView, and returns a binding only when every lookup succeeds. The first null result makes
 * it throw with the resource name of the id being searched. The lookup order, the field order and
 * the constructor's parameter order all differ, so each one has to be kept in line separately when
 * a view is added or removed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/**
 * View Binding для {@code view_fragment_screen.xml}.
 */
public final class FragmentScreenBinding implements ViewBinding {
    /**
     * The view given to bind, returned by getRoot.
     */
    @NonNull private final RelativeLayout root;
    @NonNull public final ImageView backImage;
    /**
     * Filled from R.id.screenTitleText.
     */
    @NonNull public final TextView titleText;
    /**
     * Filled from R.id.screenSubtitleText.
     */
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView infoText;
    @NonNull public final TextView hintText;
    @NonNull public final TextView actionText;
    /**
     * Holds a FragmentContainerView that sits inside the screen's layout, not the root itself.
     */
    @NonNull public final FragmentContainerView fragmentContainer;
    @NonNull public final AppCompatTextView counterText;
    @NonNull public final ImageView closeImage;
    @NonNull public final RecyclerView recyclerView ;
    @NonNull public final ImageView shareImage ;
    /**
     * Filled from R.id.screenPriceText.
     */
    @NonNull public final TextView priceText;
    @NonNull public final TextView footerText;
    @NonNull public final TextView bottomText;
    /**
     * Found by R.id.toolbar, which is the second-to-last lookup before the three text views at the
     * end.
     */
    @NonNull public final GoulashToolbar toolbar;

    /**
     * The parameter order differs from the field order: actionText comes after bottomText here,
     * and footerText comes just before toolbar. Calls must follow this list, not the field
     * declarations.
     */
    private FragmentScreenBinding(@NonNull RelativeLayout root,
                                  @NonNull ImageView backImage,
                                  @NonNull TextView titleText,
                                  @NonNull TextView subtitleText,
                                  @NonNull TextView infoText,
                                  @NonNull TextView hintText,
                                  @NonNull FragmentContainerView fragmentContainer,
                                  @NonNull AppCompatTextView counterText,
                                  @NonNull ImageView closeImage,
                                  @NonNull RecyclerView recyclerView,
                                  @NonNull ImageView shareImage,
                                  @NonNull TextView priceText,
                                  @NonNull TextView bottomText,
                                  @NonNull TextView actionText,
                                  @NonNull TextView footerText,
                                  @NonNull GoulashToolbar toolbar
                                  ) {
        // Each parameter is stored as given. No null check happens here because bind only calls
        // this after every lookup returned a view.
        this.root = root;
        this.backImage = backImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.hintText = hintText;
        // Assigned from the actionText parameter, which is fourteenth in the list even though the
        // field is declared sixth.
        this.actionText = actionText;
        this.fragmentContainer = fragmentContainer;
        this.counterText = counterText;
        this.closeImage = closeImage;
        this.recyclerView = recyclerView;
        this.shareImage = shareImage;
        this.priceText = priceText;
        this.bottomText = bottomText;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    /** Привязывает сгенерированный класс к существующему корню. */
    @NonNull
    public static FragmentScreenBinding bind(@NonNull View view) {
        // id always names the lookup in progress. For example, if every view up to shareImage is
        // found but bottomText is not, id is R.id.bottomText when control reaches the throw.
        int id = R.id.recyclerView;
        // findChildViewById returns null when no view with this id is found under the root. Each
        // later lookup runs only after the earlier ones have succeeded.
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, R.id.fragmentContainer);
            if (fragmentContainer != null) {
                id = R.id.backImage;
                ImageView backImage = ViewBindings.findChildViewById(view, R.id.backImage);
                if (backImage != null){
                    // The title is found by R.id.screenTitleText. The id does not match the field
                    // name.
                    id = R.id.screenTitleText;
                    TextView titleText = ViewBindings.findChildViewById(view, R.id.screenTitleText);
                    if (titleText != null){
                        id = R.id.screenSubtitleText;
                        TextView subtitleText = ViewBindings.findChildViewById(view, R.id.screenSubtitleText);
                        if (subtitleText != null){
                            id = R.id.counterText;
                            AppCompatTextView counterText = ViewBindings.findChildViewById(view, R.id.counterText);
                            if (counterText != null){
                                id = R.id.closeImage;
                                ImageView closeImage = ViewBindings.findChildViewById(view, R.id.closeImage);
                                if (closeImage != null){
                                    // The price view is found by R.id.screenPriceText.
                                    id = R.id.screenPriceText;
                                    TextView priceText = ViewBindings.findChildViewById(view, R.id.screenPriceText);
                                    if (priceText != null){
                                        id = R.id.shareImage;
                                        ImageView shareImage = ViewBindings.findChildViewById(view, R.id.shareImage);
                                        if (shareImage != null){
                                            id = R.id.bottomText;
                                            TextView bottomText = ViewBindings.findChildViewById(view, R.id.bottomText);
                                            if (bottomText != null){
                                                id = R.id.actionText;
                                                TextView actionText = ViewBindings.findChildViewById(view, R.id.actionText);
                                                if (actionText != null){
                                                    id = R.id.toolbar;
                                                    // The value is assigned to a GoulashToolbar
                                                    // variable. If the view found under this id is of
                                                    // another class, the assignment fails with
                                                    // ClassCastException instead of returning null.
                                                    GoulashToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                    if (toolbar != null){
                                                        id = R.id.footerText;
                                                        TextView footerText = ViewBindings.findChildViewById(view, R.id.footerText);
                                                        if (footerText != null){
                                                            id = R.id.infoText;
                                                            TextView infoText = ViewBindings.findChildViewById(view, R.id.infoText);
                                                            if (infoText != null){
                                                                id = R.id.hintText;
                                                                TextView hintText = ViewBindings.findChildViewById(view, R.id.hintText);
                                                                if (hintText != null){
                                                                    // The arguments are positional and many share the
                                                                    // type TextView. Swapping bottomText, actionText and
                                                                    // footerText would still compile but would put views
                                                                    // into the wrong fields, so this list must match the
                                                                    // constructor's order exactly. The RelativeLayout
                                                                    // cast of the root happens only after all fifteen
                                                                    // children were found.
                                                                    return new FragmentScreenBinding(
                                                                            (RelativeLayout) view,
                                                                            backImage,
                                                                            titleText,
                                                                            subtitleText,
                                                                            infoText,
                                                                            hintText,
                                                                            fragmentContainer,
                                                                            counterText,
                                                                            closeImage,
                                                                            recyclerView,
                                                                            shareImage,
                                                                            priceText,
                                                                            bottomText,
                                                                            actionText,
                                                                            footerText,
                                                                            toolbar
                                                                    );
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        // Reached only when one of the fifteen lookups returned null. getResourceName gives that
        // id's full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the view passed to bind, typed as RelativeLayout.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
