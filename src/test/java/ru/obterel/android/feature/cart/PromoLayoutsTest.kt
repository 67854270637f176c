package ru.obterel.android.feature.cart

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.BarrierCardBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.obterel.android.R

/**
 * The number 0x7f090725, which BarrierCardBinding, PromoListBinding, FragmentSeparateBonusesAndPromocodesBinding
 * and the card bindings hard-code for their title or text, is text_view; the gift card (barrier_card) binds with
 * its single-gift text found by that number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoLayoutsTest {

    /**
     * The app theme is set before any inflation so theme attributes in the layouts resolve.
     */
    private val app: Application = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }

    @Test
    fun theSharedHardCodedIdIsTextView() {
        // If resource ids are renumbered, this fails first, which points at the bindings that
        // hard-code the number.
        assertEquals(0x7f090725, R.id.text_view)
    }

    @Test
    fun giftCardBindsWithItsTextFoundByTheSharedNumber() {
        val binding = BarrierCardBinding.inflate(LayoutInflater.from(app), FrameLayout(app), false)
        assertEquals(0x7f090725, binding.tvGiftSingle.id)
    }
}
