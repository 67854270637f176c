/*
 * A single tutorial page whose layout and two-part title both come from its arguments, so one
 * class serves every page. newInstance packs the layout id, the two string ids and the colour flag
 * into a Bundle. getLayoutResId and onViewCreated read them back, and buildTitle joins the two
 * strings with a space, colouring one part green and the other dark.
 */
package ui.tutorial

import android.os.Bundle
import android.text.SpannedString
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import ru.obterel.android.R
import ui.base.BaseFragment2

class TutorialPageFragment : BaseFragment2() {

    /**
     * requireArguments throws if the fragment was not created through newInstance, so each page
     * must carry its layout id.
     */
    override fun getLayoutResId(): Int = requireArguments().getInt(EXTRA_LAYOUT)

    override fun onCreate(savedInstanceState: Bundle?) {
        allowBackPress = false
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every layout passed in must contain a TextView with id title, or findViewById returns
        // null and the assignment fails.
        view.findViewById<TextView>(R.id.title).text =
            buildTitle(
                requireArguments().getInt(EXTRA_TITLE_PART1),
                requireArguments().getInt(EXTRA_TITLE_PART2),
                requireArguments().getBoolean(EXTRA_TITLE_COLORED1)
            )
    }

    /**
     * colored picks which half is green: true gives part one green and part two dark, while false
     * gives part one dark and part two green, with a single plain space between them either way.
     */
    private fun buildTitle(titlePart1: Int, titlePart2: Int, colored: Boolean): SpannedString {
        val darkColor = ContextCompat.getColor(requireContext(), R.color.color_black_80)
        val greenColor = ContextCompat.getColor(requireContext(), R.color.color_green_1)
        return buildSpannedString {
            if (colored) {
                color(greenColor) {
                    append(getString(titlePart1))
                }
                append(" ")
                color(darkColor) {
                    append(getString(titlePart2))
                }
            } else {
                color(darkColor) {
                    append(getString(titlePart1))
                }
                append(" ")
                color(greenColor) {
                    append(getString(titlePart2))
                }
            }
        }
    }

    companion object {

        private const val EXTRA_LAYOUT = "ru.goulash.yoyu.extra.LAYOUT"
        private const val EXTRA_TITLE_PART1 = "ru.goulash.yoyu.extra.TITLE_PART1"
        private const val EXTRA_TITLE_PART2 = "ru.goulash.yoyu.extra.TITLE_PART2"
        private const val EXTRA_TITLE_COLORED1 = "ru.goulash.yoyu.extra.TITLE_COLORED1"

        fun newInstance(@LayoutRes layoutId: Int, @StringRes titlePart1: Int, @StringRes titlePart2: Int, colored1: Boolean): TutorialPageFragment {
            return TutorialPageFragment().apply {
                // The capacity of 4 matches the four values stored.
                arguments = Bundle(4).apply {
                    putInt(EXTRA_LAYOUT, layoutId)
                    putInt(EXTRA_TITLE_PART1, titlePart1)
                    putInt(EXTRA_TITLE_PART2, titlePart2)
                    putBoolean(EXTRA_TITLE_COLORED1, colored1)
                }
            }
        }
    }
}
