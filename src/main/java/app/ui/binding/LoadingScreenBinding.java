/*
 * Binds a loading screen: a LinearLayout content area, a LottieAnimationView and two TextViews
 * under a CoordinatorLayout root. bind looks up the four children in a fixed order and builds the
 * binding only when all are found. inflate creates the view tree first, then routes it through the
 * same bind checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingScreenBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private LoadingScreenBinding(@NonNull CoordinatorLayout root, @NonNull LinearLayout content,
                                 @NonNull LottieAnimationView animation, @NonNull TextView firstText,
                                 @NonNull TextView secondText) {
        this.root = root;
        this.content = content;
        this.animation = animation;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoadingScreenBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a failed lookup it names the missing
        // view. For example, if content and the animation resolve but 2131298021 does not, the
        // message names 2131298021 and the second text is never searched.
        int id;
        missingId: {
            id = 2131296671;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = 2131297172;
                LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
                if (animation != null) {
                    id = 2131298021;
                    TextView firstText = ViewBindings.findChildViewById(rootView, id);
                    if (firstText != null) {
                        id = 2131298032;
                        TextView secondText = ViewBindings.findChildViewById(rootView, id);
                        if (secondText != null) {
                            // The cast requires a CoordinatorLayout root; any other root type
                            // throws ClassCastException here.
                            return new LoadingScreenBinding((CoordinatorLayout) rootView, content,
                                    animation, firstText, secondText);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root, not parent; the
        // caller's flag decides attachment through addView below.
        View root = inflater.inflate(2131492903, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
