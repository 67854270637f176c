package ru.obterel.android.view.component.design_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.obterel.android.R;
import ru.obterel.android.view.component.SearchShimmerLinearLayout;

/** The design-system views build from their attributes and resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DesignSystemViewsTest {
    private Application app;

    @Before
    public void setUp() {
        // With @Config naming the plain Application, the app's own application class is not
        // started here.
        app = RuntimeEnvironment.getApplication();
        // Without the app theme, the themed attributes these views read would not resolve.
        app.setTheme(R.style.AppTheme);
    }

    @Test
    public void toolbarReadsItsTextsByIndexAndLoadsItsFonts() {
        // Only the title comes from attributes; the subtitle comes from the setter below.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.toolbarTitle, "Menu")
                .build();
        GoulashToolbar toolbar = new GoulashToolbar(app, attrs);
        toolbar.setSubtitleText("Moscow");

        assertEquals("Menu", toolbar.getTitleText());
        assertEquals("Moscow", toolbar.getSubtitleText());
        // This assumes the subtitle is the toolbar's second child, so reordering its children
        // breaks the test.
        TextView subtitle = (TextView) toolbar.getChildAt(1);
        assertEquals("Moscow", subtitle.getText().toString());
        assertNotNull(subtitle.getTypeface());
    }

    @Test
    public void buttonShowsItsTextAndIgnoresClicksWhileLoading() {
        GoulashButton button = new GoulashButton(app, null);
        button.setText("Pay");
        // Loading is set after the text, which must still read back while loading.
        button.setLoading(true);

        assertEquals("Pay", button.getText());
        assertFalse(button.isClickable());
    }

    @Test
    public void tagDrawsAShapeSizedByItsAttribute() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tagSize, "1")
                .build();
        GoulashTag tag = new GoulashTag(app, attrs);

        assertTrue(tag.getBackground() instanceof MaterialShapeDrawable);
    }

    @Test
    public void switchAndRadioButtonGetTheirSelectorDrawables() {
        GoulashSwitch goulashSwitch = new GoulashSwitch(app, null);
        GoulashRadioButton radioButton = new GoulashRadioButton(app, null);

        assertNotNull(goulashSwitch.getThumbDrawable());
        assertNotNull(goulashSwitch.getTrackDrawable());
        Drawable mark = radioButton.getButtonDrawable();
        assertNotNull(mark);
        assertTrue(mark.isStateful());
    }

    @Test
    public void bonusesViewShowsItsBadgeForShortText() {
        GoulashBonusesView bonuses = new GoulashBonusesView(app, null);
        bonuses.setText("120");

        // Index 0 of the relative compound drawables is the start side.
        assertNotNull(bonuses.getCompoundDrawablesRelative()[0]);
    }

    @Test
    public void shimmerFillsTheScreenWithPlaceholders() {
        SearchShimmerLinearLayout shimmer = new SearchShimmerLinearLayout(app, null);

        assertTrue(shimmer.getChildCount() > 1);
    }
}
