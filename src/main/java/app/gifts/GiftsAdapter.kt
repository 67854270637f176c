/*
 * Shows a list of PromoModel items as promo cards in a RecyclerView, matching items by id and
 * comparing contents with equality. A holder wires its click listeners once and looks up its item
 * in currentList when a click arrives, so the handlers follow list updates. bind sets the title,
 * the switch, the enabled state and the switch visibility. It then fills the reward tag and the
 * gift section according to the PromoReward subtype. The card, the change-quantity button and the
 * choose-gifts button all hand the item to onOpenDialogClick, while the switch hands its checked
 * state and the item to onActivatePromoEvent.
 */
package app.gifts

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.shop.PromoEvent
import app.ui.ViewUtils
import app.ui.binding.BarrierCardBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import app.cart.format.ImageLoader
import ru.obterel.android.R
import promo.ProductModel
import promo.PromoModel
import promo.PromoReward

/**
 * onOpenDialogClick is called with the clicked item; onActivatePromoEvent gets the switch's
 * checked state read at click time, plus the item.
 */
class GiftsAdapter(
    private val onOpenDialogClick: (PromoModel) -> Unit,
    private val onActivatePromoEvent: (Boolean, PromoModel) -> Unit
) :
    ListAdapter<PromoModel, GiftsAdapter.ViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the item view itself; parent is passed
        // only so the layout params resolve.
        val binding = BarrierCardBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Rows are the same item when their ids match, and their contents are the same only when
     * PromoModel's equals holds, so any field change in an item with the same id rebinds that row.
     */
    class DiffCallback : DiffUtil.ItemCallback<PromoModel>() {
        override fun areContentsTheSame(oldItem: PromoModel, newItem: PromoModel): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: PromoModel, newItem: PromoModel): Boolean {
            return oldItem.id == newItem.id
        }
    }

    inner class ViewHolder(private val binding: BarrierCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set once per holder, not per bind, so each one looks up its item by
         * position at click time instead of capturing a model.
         */
        init {
            // Click listeners ignore repeated clicks within one second
            binding.root.setOnClickListener(object : View.OnClickListener {
                // Each listener keeps its own timer, so a tap on the card does not block a tap on
                // a button. The timer starts at 0, so the first click always passes.
                private var lastClickTime: Long = 0

                override fun onClick(view: View) {
                    val now = System.currentTimeMillis()
                    // Example: clicks at 5000 ms and 5600 ms; the second is dropped because 600 is
                    // not above 1000, and a click at 6100 ms passes.
                    if (now - lastClickTime > 1000L) {
                        lastClickTime = now

                        // bindingAdapterPosition is -1 while the holder is detached or pending an
                        // update, and getOrNull then yields null, so the click is ignored.
                        val item = currentList.getOrNull(bindingAdapterPosition) ?: return

                        onOpenDialogClick(item)
                    }
                }
            })

            // Same one-second filter and lookup as the card click, with its own timer, leading to
            // the same dialog callback.
            binding.btnChangeQuantity.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0

                override fun onClick(view: View) {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime > 1000L) {
                        lastClickTime = now

                        val item = currentList.getOrNull(bindingAdapterPosition) ?: return

                        onOpenDialogClick(item)
                    }
                }
            })
            binding.btnChooseGifts.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0

                override fun onClick(view: View) {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime > 1000L) {
                        lastClickTime = now

                        val item = currentList.getOrNull(bindingAdapterPosition) ?: return

                        onOpenDialogClick(item)
                    }
                }
            })

            // A click listener rather than a checked-change listener, so setting isChecked in bind
            // never calls onActivatePromoEvent.
            binding.switcher.setOnClickListener { handleSwitcherClick(it) }
        }

        private fun handleSwitcherClick(view: View) {
            val isChecked = binding.switcher.isChecked
            val promo = currentList.getOrNull(bindingAdapterPosition) ?: return

            onActivatePromoEvent(isChecked, promo)
        }

        /**
         * isActive gates every view. With it true, isArchive picks the multi-gift text over the
         * single one, and isInactive shows the change-quantity button and the count tag. Example:
         * (true, false, true) shows the photos, the single text, the button and the tag, and hides
         * the multi text.
         */
        private fun applyVisibility(isActive: Boolean, isArchive: Boolean, isInactive: Boolean) {
            binding.cntrPhoto.visibility = if (isActive) View.VISIBLE else View.GONE
            binding.tvGiftSingle.visibility = if (!isArchive && isActive) View.VISIBLE else View.GONE
            binding.tvGiftMultiply.visibility = if (isArchive && isActive) View.VISIBLE else View.GONE
            binding.btnChangeQuantity.visibility =
                if (isInactive && isActive) View.VISIBLE else View.GONE
            binding.tagProductsCount.visibility = if (isInactive && isActive) View.VISIBLE else View.GONE
        }

        /**
         * Builds one photo view per product, with the given corner shape and centre-crop scaling,
         * using the holder's context.
         */
        private fun createPhotoView(shapeModel: ShapeAppearanceModel): ShapeableImageView {
            return ShapeableImageView(getContext2()).apply {
                shapeAppearanceModel = shapeModel
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        private fun getContext2(): Context {
            return binding.root.context
        }

        /**
         * Fills the order hint string with the chosen count and the maximum, e.g. 0 and
         * maxQuantity when nothing is chosen.
         */
        private fun formatCountText(orderCount: Int, maxQuantity: Int): String {
            return getContext2().getString(
                R.string.yandex_store_promos_order_hint,
                orderCount,
                maxQuantity
            )
        }

        /**
         * Builds the basket label, a space and the plural count phrase. For orderCount 3 the
         * plural form for 3 is picked and formatted with 3, and both the bold span and the color
         * span cover the whole result.
         */
        private fun buildGiftsText(orderCount: Int): SpannedString {
            val builder = SpannableStringBuilder()

            val c1 = ContextCompat.getColor(getContext2(), R.color.ic_ex_promo_text)
            val colorSpan = ForegroundColorSpan(c1)

            // Both starts are taken from the empty builder, so each is 0 and the spans begin at
            // the first character.
            val startBasket = builder.length
            val startCategory = builder.length

            val span = StyleSpan(Typeface.BOLD)
            builder.append(getContext2().getString(R.string.yandex_promos_basket))
            builder.append(" ")
            builder.append(
                getContext2().resources.getQuantityString(
                    R.plurals.yandex_promos_basket_format,
                    orderCount,
                    orderCount
                )
            )
            builder.setSpan(span, startCategory, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            builder.setSpan(
                colorSpan,
                startBasket,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Returns an immutable copy, so later changes to the builder cannot reach the
            // TextView.
            return SpannedString(builder)
        }

        /**
         * An empty list only hides the container and returns without removing photos already in
         * it.
         */
        private fun showProductPhotos(products: List<ProductModel>) {
            if (products.isEmpty()) {
                ViewUtils.hide(binding.cntrPhoto)
                return
            }

            val photoShift = ViewUtils.dpToPx(8)
            val photoLP = ViewGroup.MarginLayoutParams(
                ViewUtils.dpToPx(32),
                ViewUtils.dpToPx(32)
            )

            val shapeModel = ShapeAppearanceModel().withCornerSize(getContext2().resources.getDimension(R.dimen.ic_atom_shape_border_16))

            // Cleared before adding, so photos from a previously bound item do not pile up when
            // the holder is reused.
            binding.cntrPhoto.removeAllViews()

            products.forEachIndexed { index, product ->
                val photoView = createPhotoView(shapeModel)

                // Example: the third product (index 2) gets marginStart 16 dp; photoLP is a single
                // params object, assigned to every view in this loop.
                photoLP.marginStart = index * photoShift
                photoView.layoutParams = photoLP

                // Only a stack of two or more photos gets the 1 dp white stroke; a lone photo has
                // none.
                if (products.size > 1) {
                    photoView.strokeWidth = ViewUtils.dpToPx(1).toFloat()
                    photoView.strokeColor = ColorStateList.valueOf(Color.WHITE)
                }
                binding.cntrPhoto.addView(photoView)

                ImageLoader.load(photoView, product.photo)
            }
        }

        private fun showProductsCount(orderCount: Int, maxQuantity: Int) {
            binding.tagProductsCount.text = formatCountText(orderCount, maxQuantity)
        }

        /**
         * Null, empty and whitespace-only descriptions all hide the view.
         */
        private fun showDescription(description: String?) {
            if (!description.isNullOrBlank()) {
                ViewUtils.show(binding.tvDescription)
                binding.tvDescription.text = description
            } else {
                ViewUtils.hide(binding.tvDescription)
            }
        }

        /**
         * Picks the gift section layout from the reward subtype and its chosen counts; the reward
         * tag is handled separately by bindRewardTag.
         */
        private fun bindGiftsState(reward: PromoReward) {
            when (reward) {
                is PromoReward.Dish, is PromoReward.GiftSimple -> {
                    // Dish and GiftSimple show every product photo and the first product's name,
                    // with no chooser, count tag or change button.
                    ViewUtils.hide(binding.btnChooseGifts)
                    showProductPhotos(reward.products)
                    ViewUtils.show(binding.tvGiftSingle)
                    ViewUtils.hide(binding.tvGiftMultiply)
                    binding.tvGiftSingle.text = reward.products.firstOrNull()?.name

                    // applyVisibility runs last, so its values win for the views it touches: with
                    // products, the photos and single text stay visible; the multi text, change
                    // button and count tag are hidden.
                    applyVisibility(reward.products.isNotEmpty(), false, false)
                }

                is PromoReward.GiftSingle -> {
                    // Example: counts [2, 0, 1] give orderCount 3 and keep the two products whose
                    // count is above 0 for the photos and name.
                    val nonEmptyProducts = reward.products.filter { it.count > 0 }
                    val orderCount = reward.products.sumOf { it.count }

                    // When nothing is chosen yet, the choose button shows and the count reads 0 of
                    // maxQuantity. Photos and a name left by a recycled card are cleared from the
                    // container.
                    when (orderCount == 0) {
                        true -> {
                            ViewUtils.show(binding.btnChooseGifts)
                            binding.cntrPhoto.removeAllViews()
                            binding.tvGiftSingle.text = null

                            showProductsCount(orderCount, reward.maxQuantity)

                            // Passing isActive as products.isNotEmpty() shows the count tag and
                            // change button beside the choose button when the reward has products.
                            applyVisibility(reward.products.isNotEmpty(), false, true)

                        }

                        else -> {
                            ViewUtils.hide(binding.btnChooseGifts)

                            showProductsCount(orderCount, reward.maxQuantity)
                            showProductPhotos(nonEmptyProducts)

                            // applyVisibility shows the multi text and hides the single one here,
                            // and the next two calls reverse that, so GiftSingle ends up showing
                            // the single name.
                            applyVisibility(reward.products.isNotEmpty(), true, true)

                            ViewUtils.show(binding.tvGiftSingle)
                            ViewUtils.hide(binding.tvGiftMultiply)

                            binding.tvGiftSingle.text = nonEmptyProducts.firstOrNull()?.name
                        }
                    }
                }
                is PromoReward.GiftMultiply -> {
                    val nonEmptyProducts = reward.products.filter { it.count > 0 }
                    val orderCount = reward.products.sumOf { it.count }
                    // In the else branch below, orderCount is non-zero, so isOrdered is false
                    // there only if the counts sum to a negative number.
                    val isOrdered = orderCount > 0

                    when (orderCount == 0) {
                        true -> {
                            ViewUtils.show(binding.btnChooseGifts)
                            binding.cntrPhoto.removeAllViews()
                            binding.tvGiftSingle.text = null

                            showProductsCount(orderCount, reward.maxQuantity)

                            applyVisibility(reward.products.isNotEmpty(), false, true)
                        }

                        else -> {
                            ViewUtils.hide(binding.btnChooseGifts)

                            showProductsCount(orderCount, reward.maxQuantity)
                            showProductPhotos(nonEmptyProducts)

                            applyVisibility(reward.products.isNotEmpty(), true, true)

                            when (isOrdered) {
                                true -> {
                                    ViewUtils.hide(binding.tvGiftSingle)
                                    ViewUtils.show(binding.tvGiftMultiply)

                                    // With at least one gift chosen, the styled basket text
                                    // replaces the product name.
                                    binding.tvGiftMultiply.text = buildGiftsText(orderCount)
                                }

                                else -> {
                                    ViewUtils.show(binding.tvGiftSingle)
                                    ViewUtils.hide(binding.tvGiftMultiply)

                                    binding.tvGiftSingle.text = reward.products.firstOrNull()?.name
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Any other reward subtype hides the whole gift section, including the choose
                    // button.
                    ViewUtils.hide(binding.cntrPhoto)
                    ViewUtils.hide(binding.tvGiftSingle)
                    ViewUtils.hide(binding.tvGiftMultiply)
                    ViewUtils.hide(binding.btnChangeQuantity)
                    ViewUtils.hide(binding.tagProductsCount)
                    ViewUtils.hide(binding.btnChooseGifts)
                }
            }
        }

        /**
         * The tag is bound before the gift section; neither step reads views set by the other.
         */
        private fun bindPromoState(reward: PromoReward) {
            bindRewardTag(reward)
            bindGiftsState(reward)
        }

        /**
         * Gift subtypes always show the fixed active-card title with the wand icon. Every other
         * reward shows its own description without an icon, or hides the tag when that description
         * is empty.
         */
        private fun bindRewardTag(reward: PromoReward) {
            when (reward) {
                is PromoReward.GiftSingle, is PromoReward.GiftMultiply, is PromoReward.GiftSimple -> {
                    setRewardIcon(active = true)
                    binding.tagRewardDescription.text = getContext2().getString(R.string.promo_active_card_title)
                    ViewUtils.show(binding.tagRewardDescription)
                }

                else -> {
                    if (reward.description.isNotEmpty()) {
                        ViewUtils.show(binding.tagRewardDescription)
                        setRewardIcon(active = false)

                        binding.tagRewardDescription.text = reward.description
                    } else {
                        ViewUtils.hide(binding.tagRewardDescription)
                    }
                }
            }
        }

        /**
         * The relative variant puts the icon at the start side, so it follows right-to-left
         * layouts.
         */
        private fun setRewardIcon(active: Boolean) {
            if (active) {
                binding.tagRewardDescription.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(getContext2(), R.drawable.ic_atom_glass_wand_16),
                    null,
                    null,
                    null
                )
            } else {
                binding.tagRewardDescription.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
        }

        /**
         * Must run in full on every bind, since the holder is reused and each step overwrites
         * state left by the previous item.
         */
        fun bind(model: PromoModel) {
            val isActive = model.status == PromoEvent.PromoStatus.ACTIVE

            binding.footer.text = model.title
            binding.switcher.isChecked = isActive

            setControlsEnabled(isActive)

            val isGift =
                model.reward is PromoReward.GiftSingle || model.reward is PromoReward.GiftMultiply

            // Example: an auto promo with a GiftSingle reward, status not ACTIVE and counts [0, 0]
            // hides the switch; counts [1, 0] show it. A promo with isAuto false never shows it.
            val orderCount = model.reward.products.sumOf { it.count }
            val shouldSwitch = orderCount != 0

            // Inactive gift rewards without chosen gifts cannot be switched
            binding.switcher.visibility = if (!model.isAuto || (isGift && !isActive && !shouldSwitch)) View.GONE else View.VISIBLE

            showDescription(model.description)
            bindPromoState(model.reward)
        }

        /**
         * Enabled and selected both follow the promo's active status, so the card's styles can
         * react to either state.
         */
        fun setControlsEnabled(isEnabled: Boolean) {
            binding.tagProductsCount.isEnabled = isEnabled
            binding.tagProductsCount.isSelected = isEnabled
            binding.tagRewardDescription.isEnabled = isEnabled
            binding.tagRewardDescription.isSelected = isEnabled
            binding.btnChangeQuantity.isEnabled = isEnabled
            binding.tvGiftMultiply.isEnabled = isEnabled
            binding.tvGiftSingle.isEnabled = isEnabled
            binding.footer.isEnabled = isEnabled
            binding.tvDescription.isEnabled = isEnabled
            binding.card.isEnabled = isEnabled
        }
    }
}
