package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The committed binding inflates its layout by the numeric id it hard-codes and finds each view by its pinned id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePairBindingTest {
    @Test
    public void inflatesTheLayoutItsNumericIdsName() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        // The theme is set before inflating so that themed attributes in the layout resolve.
        app.setTheme(ru.obterel.android.R.style.AppTheme);
        ImagePairBinding binding = ImagePairBinding.inflate(LayoutInflater.from(app), parent);

        // The root is the parent itself and the three views are its direct children.
        assertSame(parent, binding.getRoot());
        assertEquals(3, parent.getChildCount());
        assertSame(parent.getChildAt(0), binding.leftImage);
        assertSame(parent.getChildAt(2), binding.label);
        // This checks that the id the binding found by is the pinned label id.
        assertEquals("ru.obterel.android:id/label", app.getResources().getResourceName(binding.label.getId()));
    }
}
