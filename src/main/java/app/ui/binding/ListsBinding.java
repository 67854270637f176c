/*
 * Binds a title AppCompatTextView and two RecyclerViews under a LinearLayoutCompat root. bind
 * resolves the three children in order and throws, naming the first one missing. inflate builds
 * the layout inside the given parent, optionally attaches it, and passes the result to bind, so
 * both ways of getting a binding run the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListsBinding implements ViewBinding {

    @NonNull
    private final LinearLayoutCompat root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    private ListsBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatTextView titleText,
                         @NonNull RecyclerView firstList, @NonNull RecyclerView secondList) {
        this.root = root;
        this.titleText = titleText;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static ListsBinding bind(@NonNull View rootView) {
        // If the title resolves but 2131297557 does not, id stays 2131297557 and the exception
        // names that view; the second list is then never looked up.
        int id;
        missingId: {
            id = 2131296630;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131297557;
                RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
                if (firstList != null) {
                    id = 2131297798;
                    RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
                    if (secondList != null) {
                        // The root must be a LinearLayoutCompat or the cast throws
                        // ClassCastException.
                        return new ListsBinding((LinearLayoutCompat) rootView, titleText, firstList, secondList);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ListsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                       boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than parent, so bind
        // receives the right view; parent still provides layout params. addView then attaches it
        // only when asked.
        View root = inflater.inflate(2131493052, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
