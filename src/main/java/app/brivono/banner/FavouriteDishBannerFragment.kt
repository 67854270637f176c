/*
 * Shows a year-review banner about the user's most-bought dish. newInstance puts a FavouriteDish
 * into the fragment arguments, the lazy dish property reads it back, and onViewCreated fills in
 * the title, the photo and a coloured purchase-count sentence. FavouriteDish is Parcelable by
 * hand, so its write and read orders must match. applyInsets pads the logo below the status bar
 * and the card above the navigation bar.
 */
package app.brivono.banner

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import app.ui.binding.BrivoNoFavouriteDishBannerBinding
import app.cart.format.ImageLoader
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.ReviewSection
import by.kirich1409.viewbindingdelegate.viewBinding

class FavouriteDishBannerFragment : BaseBannerFragment() {

    private val category: ReviewSection = ReviewSection.FAVOURITE_DISH

    private val binding by viewBinding(BrivoNoFavouriteDishBannerBinding::bind)

    /**
     * The value is read once, on first access. requireArguments throws if the fragment was built
     * without arguments, and a missing key yields null.
     */
    private val dish by lazy {
        BundleCompat.getParcelable(requireArguments(), ARG_FAVOURITE_DISH, FavouriteDish::class.java)
    }

    override fun getLayoutId(): Int = R.layout.year_review_favourite_dish_banner

    override fun applyInsets(
    ) {
        super.applyInsets()

        // Status-bar padding keeps the logo clear of the top system bar, and navigation-bar
        // padding on the card keeps it clear of the bottom bar.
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
        val dish = dish
        // With no dish in the arguments, the views keep whatever the layout defines.
        if (dish != null) {
            binding.title.text = dish.title
            ImageLoader.load(binding.ivPhoto, dish.photo)
            // Only the number gets the orange colour, and the text before and after it uses the
            // accepted colour. A count of 3 therefore renders as one sentence with just "3"
            // highlighted.
            binding.description.text = buildSpannedString {
                val acceptedColor = ContextCompat.getColor(requireContext(), R.color.text_accepted)
                color(acceptedColor) {
                    append("Вы купили его ")
                }
                color(ContextCompat.getColor(requireContext(), R.color.year_review_banner_oranges_text)) {
                    append(dish.count.toString())
                }
                color(acceptedColor) {
                    append(" раз")
                }
            }
        }
    }

    data class FavouriteDish(
        val id: String,
        val title: String,
        val photo: String?,
        val count: Int,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Fields are written in the order id, title, photo, count, and createFromParcel reads
            // them back in exactly that order. Changing one order without the other misreads the
            // data.
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(photo)
            dest.writeInt(count)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<FavouriteDish> = object :
                Parcelable.Creator<FavouriteDish> {
                // id and title are asserted non-null here, so a null string in the parcel throws,
                // while photo may stay null.
                override fun createFromParcel(
                    source: Parcel,
                ) = FavouriteDish(
                    id = source.readString()!!,
                    title = source.readString()!!,
                    photo = source.readString(),
                    count = source.readInt(),
                )

                override fun newArray(
                    size: Int,
                ): Array<FavouriteDish?> = arrayOfNulls(size)
            }
        }
    }

    companion object {

        fun newInstance(
            dish: FavouriteDish,
        ) = FavouriteDishBannerFragment().apply {
            arguments = bundleOf(ARG_FAVOURITE_DISH to dish)
        }

        private const val ARG_FAVOURITE_DISH = "BrivoNoFavouriteDishBannerFragment.ARG_FAVOURITE_DISH"
    }
}
