/*
 * Binds an already inflated panel whose root is a RelativeLayout, finding three TextViews and two
 * LinearLayouts below it. bind is the only factory: it checks the five children in order and
 * either returns a binding holding all of them or throws naming the first missing one. The caller
 * inflates the layout and passes its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeTextPanelBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    /**
     * The lookup result is assigned to this declared type, so a child of another class under this
     * ID fails with ClassCastException in bind.
     */
    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    private RelativeTextPanelBinding(@NonNull RelativeLayout root,
                                   @NonNull TextView titleText,
                                   @NonNull TextView subtitleText,
                                   @NonNull TextView priceText,
                                   @NonNull LinearLayout leftPanel,
                                   @NonNull LinearLayout rightPanel) {
        rootView = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeTextPanelBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment comes before its search, so on failure id belongs to the view that
        // was not found; e.g. a missing price text leaves the third value and both panels are
        // skipped.
        missingId: {
            id = 2131296409;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131296735;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = 2131297311;
                    TextView priceText = ViewBindings.findChildViewById(rootView, id);
                    if (priceText != null) {
                        id = 2131297536;
                        LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
                        if (leftPanel != null) {
                            id = 2131297840;
                            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
                            if (rightPanel != null) {
                                // The root must be a RelativeLayout for this cast to succeed.
                                return new RelativeTextPanelBinding((RelativeLayout) rootView, titleText, subtitleText, priceText, leftPanel, rightPanel);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only by break after a null lookup; getResourceName gives the view's full
        // resource name for the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
