/*
 * Binds a form screen with a FrameLayout root: four text inputs with their layouts, three labels,
 * three GoulashButton instances, a scroll view, and several containers and images. One nested
 * FrameBinding is also bound from a child view. bind looks up each child in a fixed order and
 * stops at the first absent one. Once all are found, it passes them to the private constructor,
 * which stores them in public final fields for the screen's code to read; getRoot returns the root
 * FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.obterel.android.view.component.design_system.GoulashButton;

/**
 * After bind returns, every public field is non-null, because bind builds an instance only when
 * all of its lookups succeed.
 */
public final class FormScreenBinding2 implements ViewBinding {
    public final Barrier barrier;
    public final GoulashButton button;
    public final ConstraintLayout contentLayout;
    public final TextView descriptionTextView;
    public final TextInputEditText editText1;
    public final TextInputEditText editText2;
    public final TextInputEditText editText3;
    public final TextInputEditText editText4;
    public final AppCompatImageView hintView;
    /**
     * Unlike the other fields, this holds a nested binding and not a view, so callers reach its
     * views through that binding's own fields.
     */
    public final FrameBinding informationLayout;
    public final ImageView isEditAllowedImageView;
    public final TextInputLayout layout1;
    public final TextInputLayout layout2;
    public final TextInputLayout layout3;
    public final TextInputLayout layout4;
    public final ConstraintLayout layoutNotification;
    public final AppCompatTextView label1;
    public final AppCompatTextView label2;
    public final AppCompatTextView label3;
    public final FrameLayout lineLayout;
    public final GoulashButton primaryButton;
    public final TextView progressView;
    public final GoulashButton reverseButton;
    public final NestedScrollView scrollView;
    /**
     * Kept private and exposed only through getRoot, which returns it typed as FrameLayout.
     */
    private final FrameLayout rootView;

    /**
     * The parameters come in a different order from the field declarations, and several share a
     * type: four TextInputEditText, four TextInputLayout, three AppCompatTextView and three
     * GoulashButton. Swapping two arguments of the same type still compiles but wires a field to
     * the wrong view, so bind's call must follow this exact order.
     */
    private FormScreenBinding2(FrameLayout frameLayout, Barrier barrier, GoulashButton goulashButton, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, TextInputEditText textInputEditText4, FrameLayout frameLayout2, ConstraintLayout constraintLayout, TextView textView, ImageView imageView, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, FrameBinding frameBinding, GoulashButton goulashButton2, GoulashButton goulashButton3, TextView textView3, NestedScrollView nestedScrollView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4) {
        this.rootView = frameLayout;
        this.barrier = barrier;
        this.button = goulashButton;
        this.editText1 = textInputEditText;
        this.editText2 = textInputEditText2;
        this.editText3 = textInputEditText3;
        this.editText4 = textInputEditText4;
        this.lineLayout = frameLayout2;
        this.contentLayout = constraintLayout;
        this.descriptionTextView = textView;
        this.isEditAllowedImageView = imageView;
        this.layoutNotification = constraintLayout2;
        this.hintView = appCompatImageView;
        this.informationLayout = frameBinding;
        this.primaryButton = goulashButton2;
        this.reverseButton = goulashButton3;
        this.progressView = textView3;
        this.scrollView = nestedScrollView;
        this.label1 = appCompatTextView;
        this.label2 = appCompatTextView2;
        this.label3 = appCompatTextView3;
        this.layout1 = textInputLayout;
        this.layout2 = textInputLayout2;
        this.layout3 = textInputLayout3;
        this.layout4 = textInputLayout4;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookups are nested, so each one runs only after all earlier ones succeeded. Any null
     * stops the chain at once and leads to the single throw at the end. If a found view has a
     * different type from the one cast to, ClassCastException is thrown in place of the
     * missing-view message.
     */
    public static FormScreenBinding2 bind(View view) {
        // i always holds the id of the lookup in progress. For example, if the third edit text
        // lookup returns null, i is 2131296843 when the throw runs, so the message names that id.
        int i = 2131296425;
        // findChildViewById searches the descendants of view for this id; a Barrier is only a
        // constraint helper, but it is still required here like every other child.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, 2131296425);
        if (barrier != null) {
            i = 2131296646;
            GoulashButton goulashButton = (GoulashButton) ViewBindings.findChildViewById(view, 2131296646);
            if (goulashButton != null) {
                i = 2131296841;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, 2131296841);
                if (textInputEditText != null) {
                    i = 2131296842;
                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, 2131296842);
                    if (textInputEditText2 != null) {
                        i = 2131296843;
                        TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(view, 2131296843);
                        if (textInputEditText3 != null) {
                            i = 2131296844;
                            TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(view, 2131296844);
                            if (textInputEditText4 != null) {
                                i = 2131296979;
                                // lineLayout is a FrameLayout child, separate from the root
                                // FrameLayout that the whole binding is cast to at the end.
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131296979);
                                if (frameLayout != null) {
                                    i = 2131296980;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131296980);
                                    if (constraintLayout != null) {
                                        i = 2131297075;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131297075);
                                        if (textView != null) {
                                            i = 2131297078;
                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131297078);
                                            if (imageView != null) {
                                                i = 2131297079;
                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131297079);
                                                if (constraintLayout2 != null) {
                                                    i = 2131297080;
                                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131297080);
                                                    if (appCompatImageView != null) {
                                                        i = 2131297158;
                                                        // This lookup stays untyped because the child is not
                                                        // stored as a view. It is handed to
                                                        // FrameBinding.bind, which wraps it in its own
                                                        // binding.
                                                        View informationView = ViewBindings.findChildViewById(view, 2131297158);
                                                        if (informationView != null) {
                                                            // i still holds this lookup's id while
                                                            // FrameBinding.bind runs. If that call throws, its
                                                            // exception propagates from here instead of this
                                                            // method's missing-view message.
                                                            FrameBinding frameBinding = FrameBinding.bind(informationView);
                                                            // i is updated only after the nested binding exists,
                                                            // so the next failure is reported against the next
                                                            // id.
                                                            i = 2131297575;
                                                            GoulashButton goulashButton2 = (GoulashButton) ViewBindings.findChildViewById(view, 2131297575);
                                                            if (goulashButton2 != null) {
                                                                i = 2131297576;
                                                                GoulashButton goulashButton3 = (GoulashButton) ViewBindings.findChildViewById(view, 2131297576);
                                                                if (goulashButton3 != null) {
                                                                    i = 2131297577;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131297577);
                                                                    if (textView3 != null) {
                                                                        i = 2131297647;
                                                                        // The scroll view is bound as a sibling lookup under
                                                                        // the same root, not through contentLayout.
                                                                        // findChildViewById searches the whole tree below
                                                                        // view, so nesting depth does not change how it is
                                                                        // found.
                                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, 2131297647);
                                                                        if (nestedScrollView != null) {
                                                                            i = 2131297742;
                                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131297742);
                                                                            if (appCompatTextView != null) {
                                                                                i = 2131297743;
                                                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131297743);
                                                                                if (appCompatTextView2 != null) {
                                                                                    i = 2131297744;
                                                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131297744);
                                                                                    if (appCompatTextView3 != null) {
                                                                                        i = 2131297886;
                                                                                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297886);
                                                                                        if (textInputLayout != null) {
                                                                                            i = 2131297887;
                                                                                            TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297887);
                                                                                            if (textInputLayout2 != null) {
                                                                                                i = 2131297888;
                                                                                                TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297888);
                                                                                                if (textInputLayout3 != null) {
                                                                                                    i = 2131297889;
                                                                                                    TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297889);
                                                                                                    if (textInputLayout4 != null) {
                                                                                                        // The root cast to FrameLayout happens only here,
                                                                                                        // after every child was found. A root of another
                                                                                                        // type fails with ClassCastException only when all
                                                                                                        // children are present.
                                                                                                        return new FormScreenBinding2((FrameLayout) view, barrier, goulashButton, textInputEditText, textInputEditText2, textInputEditText3, textInputEditText4, frameLayout, constraintLayout, textView, imageView, constraintLayout2, appCompatImageView, frameBinding, goulashButton2, goulashButton3, textView3, nestedScrollView, appCompatTextView, appCompatTextView2, appCompatTextView3, textInputLayout, textInputLayout2, textInputLayout3, textInputLayout4);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a null lookup; getResourceName turns i into a readable name, and
        // throws Resources.NotFoundException itself if the id is unknown to the resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
