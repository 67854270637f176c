/*
 * Binds an order status layout: a Barrier, a LinearLayout content area, an OrderStatusInfo view
 * and four TextViews under a ConstraintLayout root. bind resolves them one by one in a fixed order
 * and throws at the first one it cannot find, naming it. inflate creates the view tree and then
 * calls bind, so inflated and existing views go through the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.order.OrderStatusInfo;

public final class OrderStatusBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final OrderStatusInfo statusInfo;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    private OrderStatusBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
                               @NonNull LinearLayout content, @NonNull OrderStatusInfo statusInfo,
                               @NonNull TextView firstText, @NonNull TextView secondText,
                               @NonNull TextView thirdText, @NonNull TextView fourthText) {
        this.root = root;
        this.barrier = barrier;
        this.content = content;
        this.statusInfo = statusInfo;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OrderStatusBinding bind(@NonNull View rootView) {
        // If the barrier, content and status view resolve but 2131298030 does not, id still holds
        // 2131298030 and the exception names it; the later three texts are skipped.
        int id;
        missingId: {
            id = 2131296426;
            // A Barrier is a View, so it can be found by id like any other child even though it
            // draws nothing itself.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = 2131296719;
                LinearLayout content = ViewBindings.findChildViewById(rootView, id);
                if (content != null) {
                    id = 2131297384;
                    // A view with this id of any type other than OrderStatusInfo throws
                    // ClassCastException at this assignment.
                    OrderStatusInfo statusInfo = ViewBindings.findChildViewById(rootView, id);
                    if (statusInfo != null) {
                        id = 2131298030;
                        TextView firstText = ViewBindings.findChildViewById(rootView, id);
                        if (firstText != null) {
                            id = 2131298051;
                            TextView secondText = ViewBindings.findChildViewById(rootView, id);
                            if (secondText != null) {
                                id = 2131298053;
                                TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                if (thirdText != null) {
                                    id = 2131298054;
                                    TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                    if (fourthText != null) {
                                        // The root cast requires a ConstraintLayout.
                                        return new OrderStatusBinding((ConstraintLayout) rootView, barrier,
                                                content, statusInfo, firstText, secondText, thirdText, fourthText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the missing view
        // readable in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static OrderStatusBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root that bind expects;
        // attachment happens only through addView when attachToParent is true.
        View root = inflater.inflate(2131493130, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
