/*
 * Binds a MaterialCardView with a single TextView child. inflate builds the layout and optionally
 * attaches it, and bind looks up the text and throws if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class TextCardBinding2 implements ViewBinding {
    private final MaterialCardView rootView;
    public final TextView textView;

    private TextCardBinding2(MaterialCardView materialCardView, TextView textView) {
        this.rootView = materialCardView;
        this.textView = textView;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup gives layout params while attach is false; addView runs only when z is true.
     */
    public static TextCardBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(2131493116, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * With only one lookup, the id is written out directly instead of tracked in a variable, and
     * the same id is used again in the failure message.
     */
    public static TextCardBinding2 bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131298085);
        if (textView != null) {
            return new TextCardBinding2((MaterialCardView) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131298085)));
    }
}
