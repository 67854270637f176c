/*
 * Shows a year-review banner card for the celebrations the user took part in. newInstance packs
 * the names into the fragment arguments as a string array, and the celebrations property reads
 * them back lazily on first use. onViewCreated then picks one of two layouts from how many names
 * there are.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dpToPx
import app.ui.hide
import app.brivono.adapter.CelebrationsAdapter
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoCountCelebrationsBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView
import by.kirich1409.viewbindingdelegate.viewBinding
import ui.decor.EdgeSpacingDecoration

/**
 * Отображаются праздники, которые праздновали с нами.
 */
internal class CelebrationsBannerFragment : BaseBannerFragment() {

    private val type = UserBrivoNoView.ReviewSection.COUNT_CELEBRATIONS

    private val binding by viewBinding(BrivoNoCountCelebrationsBannerBinding::bind)

    /**
     * This is lazy, so the arguments are read only on first use, after the fragment has them. A
     * bundle without the key gives an empty array rather than null.
     */
    private val celebrations by lazy { requireArguments().readCelebrations() }

    override fun getLayoutId() = R.layout.layout_celebrations_card

    override fun setupViews() {
        super.setupViews()
        // The logo and the card take their margins from different window-inset types, which are
        // chosen by the positional flags.
        binding.ivLogo.applyInsetter { type(false, false, true) { margin() } }
        binding.cardView.applyInsetter { type(false, true) { margin() } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            // More than five names hide the list and show a single summary title; for example, six
            // names give only the title. Five or fewer, including none, are shown in the list.
            if (celebrations.size > 5) {
                title.text = "Ни один праздник в этом году не обошелся\nбез вас!"
                rvCelebrations.hide()
            } else {
                title.text = "Праздновали\nс нами"
                rvCelebrations.apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    // spacingDp, which is 8, is converted to pixels here, so the gap scales with
                    // screen density.
                    addItemDecoration(EdgeSpacingDecoration(dpToPx(spacingDp)))
                    adapter = CelebrationsAdapter(celebrations.toList())
                }
            }
        }
    }

    companion object {
        private const val spacingDp = 8

        private const val ARG_LIST_CELEBRATIONS = "BrivoNoCountCelebrationsBannerFragment.ARG_LIST_CELEBRATIONS"

        fun newInstance(listCelebrations: List<String>) = CelebrationsBannerFragment().apply {
            // The names are stored as a string array under the same key that readCelebrations
            // reads.
            arguments = bundleOf(ARG_LIST_CELEBRATIONS to listCelebrations.toTypedArray())
        }

        private fun Bundle.readCelebrations(): Array<String> = getStringArray(ARG_LIST_CELEBRATIONS) ?: emptyArray()
    }

}
