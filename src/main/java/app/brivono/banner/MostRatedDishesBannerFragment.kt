/*
 * Shows the user's top-rated dishes in a vertical list. newInstance packs a list of Product values
 * into arguments as a Parcelable array, and the lazy dishes property unpacks it. onViewCreated
 * builds a heading from the list size, then sets up a RecyclerView with an adapter fed that list.
 * Product carries its own Parcel code, and write and read must keep the same field order.
 */
package app.brivono.banner

import adapters.MostRatedDishesAdapter
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BrivoNoMostRatedDishesBannerBinding
import app.ui.dpToPx
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.ReviewSection
import by.kirich1409.viewbindingdelegate.viewBinding
import ui.decor.EdgeSpacingDecoration

class MostRatedDishesBannerFragment : BaseBannerFragment() {
    override val bannerType = ReviewSection.TOP_RATED_DISHES

    private val binding by viewBinding(BrivoNoMostRatedDishesBannerBinding::bind)

    /**
     * Yields an empty list when the key is absent. filterIsInstance drops any element that is not
     * a Product, and lazy makes the bundle read happen only once.
     */
    private val dishes: List<Product> by lazy {
        BundleCompat.getParcelableArray(requireArguments(), ARG_MOST_RATED_DISHES, Product::class.java)
            ?.filterIsInstance(Product::class.java)
            ?: emptyList()
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.year_review_most_rated_dishes_banner

    override fun bindViews() {
        super.bindViews()

        with(binding) {
            ivLogo.applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }
            cardView.applyInsetter {
                type(navigationBars = true) {
                    padding()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // The heading counts the list, so three dishes give "Топ 3 блюд" with "по вашим оценкам"
        // on the next line. An empty list gives "Топ 0".
        secondText.text = """Топ ${dishes.size} блюд
по вашим оценкам""".trimIndent()

        recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.VERTICAL, false)
        // Spacing is 28 dp converted to pixels by dpToPx.
        recycler.addItemDecoration(EdgeSpacingDecoration(dpToPx(28)))
        // The adapter is created and filled in one step, so the list shows the dishes as soon as
        // it is attached.
        recycler.adapter = MostRatedDishesAdapter().apply {
            submitList(dishes)
        }
    }

    /**
     * Fields are written as id, title, photo, and createFromParcel reads them in that same order.
     */
    data class Product(val id: String, val title: String, val photo: String?) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(photo)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Product> {
            /**
             * The non-null assertions throw if a parcel holds null for id or title. Only photo may
             * be null.
             */
            override fun createFromParcel(parcel: Parcel): Product =
                Product(parcel.readString()!!, parcel.readString()!!, parcel.readString())

            /**
             * Returns an array of nulls of the given size, as Parcelable.Creator expects.
             */
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }

    companion object MostRatedDishesFactory {
        private const val ARG_MOST_RATED_DISHES = "BrivoNoMostFavouriteDishesBannerFragment.ARG_MOST_RATED_DISHES"

        /**
         * toTypedArray turns the list into an Array<Product>, which bundleOf stores as a
         * Parcelable array. This is the form getParcelableArray reads back in dishes.
         */
        fun newInstance(dishes: List<Product>): MostRatedDishesBannerFragment {
            return MostRatedDishesBannerFragment().apply {
                setArguments(
                    bundleOf(
                        ARG_MOST_RATED_DISHES to dishes.toTypedArray()
                    )
                )
            }
        }
    }
}
