/*
 * Shows a year-review banner about when the user's deliveries usually arrive. newInstance stores a
 * Serializable UsuallyDeliveryTime in the arguments, the lazy time property reads it back, and
 * onViewCreated turns it into a two-line caption and a day or night picture. Insets pad the logo
 * below the status bar and the card above the navigation bar.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.ui.binding.BrivoNoUsuallyDeliveryTimeBannerBinding
import auth.UserYearReview.DeliverySchedule.DayOfWeek
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.ReviewSection
import java.io.Serializable
import by.kirich1409.viewbindingdelegate.viewBinding

class UsuallyDeliveryTimeBannerFragment : BaseBannerFragment() {

    private val category: ReviewSection = ReviewSection.USUALLY_TIME_DELIVERY

    private val binding by viewBinding(BrivoNoUsuallyDeliveryTimeBannerBinding::bind)

    /**
     * This is null when the argument key is missing, in which case onViewCreated leaves the
     * caption and image untouched. requireArguments throws if there are no arguments at all.
     */
    private val time by lazy {
        BundleCompat.getSerializable(requireArguments(), ARG_USUALLY_DELIVERY_TIME, UsuallyDeliveryTime::class.java)
    }

    override fun getLayoutId(): Int = R.layout.year_review_usually_delivery_time_banner

    override fun applyInsets(
    ) {
        super.applyInsets()

        binding.ivLogo.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.cardView.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        time?.let {
            // The caption is the weekday phrase, then a comma and line break, then the evening or
            // daytime phrase. For example, MONDAY with isEvening true gives "по
            // понедельникам,\nпосле 18:00".
            binding.captionText.text = buildString {
                append(
                    when (it.dayOfWeek) {
                        DayOfWeek.MONDAY -> "по понедельникам"
                        DayOfWeek.TUESDAY -> "по вторникам"
                        DayOfWeek.WEDNESDAY -> "по средам"
                        DayOfWeek.THURSDAY -> "по четвергам"
                        DayOfWeek.FRIDAY -> "по пятницам"
                        DayOfWeek.SATURDAY -> "по субботам"
                        DayOfWeek.SUNDAY -> "по воскресеньям"
                    }
                )
                append(",\n")
                append(if (it.isEvening) "после 18:00" else "до 18:00")
            }
            // The same isEvening flag picks the moon image for evening and the sun image
            // otherwise, so the caption and the picture always agree.
            binding.imageView.setImageResource(if (it.isEvening) R.drawable.year_review_banner_moon else R.drawable.year_review_banner_sun)
        }
    }

    data class UsuallyDeliveryTime(
        val dayOfWeek: DayOfWeek,
        val isEvening: Boolean,
    ) : Serializable

    companion object {

        fun newInstance(
            time: UsuallyDeliveryTime,
        ) = UsuallyDeliveryTimeBannerFragment().apply {
            arguments = bundleOf(ARG_USUALLY_DELIVERY_TIME to time)
        }

        private const val ARG_USUALLY_DELIVERY_TIME =
            "BrivoNoUsuallyDeliveryTimeBannerFragment.ARG_USUALLY_DELIVERY_TIME"
    }
}
