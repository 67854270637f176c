/*
 * Binds a layout whose views are inflated straight into a caller's container: inflate adds the
 * layout's contents to parent and then binds parent itself, while bind can also be used on an
 * existing container. bind checks eight ids in order and throws NullPointerException with the
 * resource name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlowItemBinding implements ViewBinding {

    /**
     * Flow is a ConstraintLayout helper and a View, so it is found by id like any other child.
     */
    public final Flow flowFirst;

    public final Flow flowSecond;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    /**
     * Held as plain View because the root is whatever container bind received, with no cast.
     */
    private final View rootView;

    private FlowItemBinding(View rootView, Flow flowFirst, Flow flowSecond, ImageView firstImage, ImageView secondImage, ProgressBar progressBar, TextView titleText, TextView subtitleText, TextView valueText) {
        this.rootView = rootView;
        this.flowFirst = flowFirst;
        this.flowSecond = flowSecond;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FlowItemBinding bind(View view) {
        int id;
        // Each successful lookup nests the next; a null leaves the block with id holding the
        // failed id, for example the second Flow's id when only the first Flow is present.
        missingId:
        {
            id = 2131296940;
            Flow flowFirst = ViewBindings.findChildViewById(view, id);
            if (flowFirst != null) {
                id = 2131296941;
                Flow flowSecond = ViewBindings.findChildViewById(view, id);
                if (flowSecond != null) {
                    id = 2131297082;
                    ImageView firstImage = ViewBindings.findChildViewById(view, id);
                    if (firstImage != null) {
                        id = 2131297083;
                        ImageView secondImage = ViewBindings.findChildViewById(view, id);
                        if (secondImage != null) {
                            id = 2131297479;
                            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                            if (progressBar != null) {
                                id = 2131298026;
                                TextView titleText = ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    id = 2131298078;
                                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                                    if (subtitleText != null) {
                                        id = 2131298083;
                                        TextView valueText = ViewBindings.findChildViewById(view, id);
                                        if (valueText != null) {
                                            // The container view itself becomes the root; no cast
                                            // is made, so any View type is accepted here.
                                            return new FlowItemBinding(view, flowFirst, flowSecond, firstImage, secondImage, progressBar, titleText, subtitleText, valueText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FlowItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected up front because the layout's views must land inside it and
        // bind then searches it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent, so
        // bind(parent) finds them among parent's descendants.
        inflater.inflate(2131492923, parent);
        return bind(parent);
    }
}
