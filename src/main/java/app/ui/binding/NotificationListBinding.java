/*
 * Binds a LinearLayout root holding five TextViews and one NotificationTextView. Only bind creates
 * instances: it looks up all six children by id and throws a NullPointerException that names the
 * first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.other.NotificationTextView;

public final class NotificationListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView fourthText;

    /**
     * Looked up by R.id.tv_notification; it is the only child of a custom type.
     */
    @NonNull
    public final NotificationTextView notificationText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * The TextView parameters run first, fifth, fourth, then notificationText, then second and
     * third. Since they share a type, bind must pass them in exactly this order, or fields would
     * get the wrong views with no compile error.
     */
    private NotificationListBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
            @NonNull TextView fifthText, @NonNull TextView fourthText,
            @NonNull NotificationTextView notificationText, @NonNull TextView secondText,
            @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.fifthText = fifthText;
        this.fourthText = fourthText;
        this.notificationText = notificationText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named.
        int id;
        // Lookups follow the constructor's order: tv_first, tv_fifth, tv_fourth, tv_notification,
        // tv_second, tv_third. With tv_fourth and tv_second both absent, the message names
        // tv_fourth.
        missingId: {
            id = R.id.tv_first;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.tv_fifth;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = R.id.tv_fourth;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.tv_notification;
            NotificationTextView notificationText = ViewBindings.findChildViewById(rootView, id);
            if (notificationText == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.tv_third;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, else it throws ClassCastException.
            return new NotificationListBinding((LinearLayout) rootView, firstText, fifthText,
                    fourthText, notificationText, secondText, thirdText);
        }
        // getResourceName turns the int id left by the failed step into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
