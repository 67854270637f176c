/*
 * Turns a list of catalog categories into the rows of one RecyclerView and binds them. setCatalog
 * flattens the categories into one of two shapes: one horizontal row per category, or a header, a
 * tag row, an optional banner and product rows. It then hands the list to ListAdapter, whose
 * DIFF_CALLBACK picks an Int payload for a changed row so that onBindViewHolder can rebind only
 * that part. Nested lists inside the rows are driven by CategoryAdapter for product cards and
 * TagsAdapter for tag chips. Card and chip views are recycled through two pools shared by every
 * row of one adapter, and taps return to the caller through the action and onTagClickListener
 * lambdas.
 */
package catalog.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import app.menu.model.MainCatalogAdapterModel
import app.ui.binding.CatalogItemBinding
import app.ui.binding.ListsBinding
import app.ui.dpToPx
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.screens.home.adapter.CatalogHorizontalLayoutManager
import app.catalog.model.CatalogAdapterModel as CatalogItems
import app.catalog.model.CatalogAdapterModel.CatalogCategoryAdapterModel
import app.catalog.model.CatalogAdapterModel.CatalogHorizontalModel
import app.catalog.model.CatalogAdapterModel.CatalogItemAdapterModel
import app.catalog.model.CatalogAdapterModel.CatalogTagModel
import app.catalog.model.CatalogViewType
import app.catalog.model.isSameModelClass
import ui.decor.SpacingDecoration

/**
 * horizontalMode is fixed for the adapter's life and decides in setCatalog which row kinds the
 * list holds. action receives card taps from every nested product list, and onTagClickListener
 * receives (tag id, category id) from every tag row.
 */
class CatalogAdapter(
        private val horizontalMode: Boolean,
        private val action: (Action) -> Unit,
        private val onTagClickListener: (Int, Int) -> Unit
) : ListAdapter<CatalogItems, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Card events passed to action; each carries the model last bound to the tapped card.
     */
    sealed class Action {
        data class ADD(val item: CatalogItemAdapterModel) : Action()
        data class OPEN(val item: CatalogItemAdapterModel) : Action()
        data class REMOVE(val item: CatalogItemAdapterModel) : Action()
    }

    /**
     * Created on first use and then given to the product list of every HorizontalViewHolder this
     * adapter makes, so card views scrolled out of one category row can be bound in another.
     */
    private val horizontalViewPool by lazy {
        createHorizontalViewPool()
    }

    /**
     * One pool for the tag lists of both SubcategoryViewHolder and HorizontalViewHolder rows; both
     * fill it with TagsAdapter chips.
     */
    private val tagsViewPool by lazy {
        createTagsViewPool()
    }

    private fun createCategoryView(context: Context): TextView {
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The bottom margin is passed through from the freshly built params, so only the
                // side and top margins are set here.
                setMargins(
                        16.dpToPx(),
                        24.dpToPx(),
                        16.dpToPx(),
                        bottomMargin
                )
            }
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextColor(ContextCompat.getColor(context, R.color.black))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        }
    }

    /**
     * No layout manager is set here; SubcategoryViewHolder adds the horizontal one.
     */
    private fun createRecyclerView(context: Context): RecyclerView {
        return RecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Linear scan that returns the index of the first CATEGORY or NEW row whose itemCategoryId
     * matches, or -1 when none does, for example when the category is not in the current list.
     */
    fun findPositionOfCategory(categoryId: Int): Int {
        currentList.forEachIndexed { index, catalogAdapterModel ->
            if ((catalogAdapterModel.catalogViewType == CatalogViewType.CATEGORY || catalogAdapterModel.catalogViewType == CatalogViewType.NEW)
                    && catalogAdapterModel.itemCategoryId == categoryId
            ) {
                return index
            }
        }
        return -1
    }

    /**
     * Maps a row to the id of the category it belongs to: a header's own id, a product's
     * categoryId or a horizontal row's category id. Any other row gives 0.
     */
    fun getItemIdAt(position: Int): Int {
        return when (val item = getItem(position)) {
            is CatalogCategoryAdapterModel -> item.id
            is CatalogItemAdapterModel -> item.categoryId
            is CatalogHorizontalModel -> item.catalog.category.id
            else -> 0
        }
    }

    /**
     * In vertical mode each category becomes, in order, its header, a CatalogTagModel built from
     * its id and subcategories, its banner card if there is one, and its products minus the one
     * whose id equals the banner's. For example, products 5, 6 and 7 with banner 6 give header,
     * tags, banner, 5, 7. In horizontal mode each category becomes one CatalogHorizontalModel.
     * Each call replaces the whole previous list.
     */
    fun setCatalog(catalog: List<MainCatalogAdapterModel>) {
        val flatCatalog = mutableListOf<CatalogItems>()
        if (horizontalMode) {
            flatCatalog.addAll(catalog.map { CatalogHorizontalModel(it, false) })
        } else {
            catalog.forEach { mainCatalogModel ->
                flatCatalog.add(mainCatalogModel.category)
                flatCatalog.add(CatalogTagModel(mainCatalogModel.category.id, mainCatalogModel.subcategories))
                val bannerCard = mainCatalogModel.bannerCard
                if (null != bannerCard) {
                    flatCatalog.add(bannerCard)
                }
                mainCatalogModel.products
                        .filter { product -> product.id != mainCatalogModel.bannerCard?.id }
                        .let {
                            flatCatalog.addAll(it)
                        }
            }
        }
        // ListAdapter diffs against the current list off the main thread and applies the changes
        // later. Until then currentList, and so findPositionOfCategory and getItemIdAt, still read
        // the old list.
        submitList(flatCatalog)
    }

    /**
     * The view type is the ordinal of the row's CatalogViewType, which onCreateViewHolder matches
     * back. Reordering the enum changes the numbers, but both sides follow. A negative position
     * gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < 0) return -1

        return when (getItem(position).catalogViewType) {
            CatalogViewType.ITEM -> CatalogViewType.ITEM.ordinal
            CatalogViewType.CATEGORY -> CatalogViewType.CATEGORY.ordinal
            CatalogViewType.NEW -> CatalogViewType.NEW.ordinal
            CatalogViewType.HORIZONTAL -> CatalogViewType.HORIZONTAL.ordinal
            CatalogViewType.SUBCATEGORY -> CatalogViewType.SUBCATEGORY.ordinal
            CatalogViewType.BANNER_CARD -> CatalogViewType.BANNER_CARD.ordinal
        }
    }

    /**
     * Full bind: the row model is cast to the class that matches the holder; a holder of any other
     * class is left as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryViewHolder ->
                holder.bind((getItem(position) as CatalogCategoryAdapterModel).title)
            is CatalogItemViewHolder ->
                holder.bind(getItem(position) as CatalogItemAdapterModel)
            is SubcategoryViewHolder ->
                holder.bind(getItem(position) as CatalogTagModel)
            is HorizontalViewHolder ->
                holder.bind(getItem(position) as CatalogHorizontalModel)
        }
    }

    /**
     * Only the first payload is read, so when RecyclerView hands over several payloads for one row
     * the rest are ignored. A payload whose holder is not of the matching class rebinds nothing.
     * An empty list falls through to the superclass, which runs the full bind above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            when (payloads.first()) {
                PAY_LOAD_UPDATE_SUBCATEGORIES -> {
                    if (holder is SubcategoryViewHolder) {
                        holder.bind(getItem(position) as CatalogTagModel)
                    }
                }
                // This branch only rebinds the row's title, products and tags; no scroll call is
                // made here.
                PAY_LOAD_SCROLL_TO_START -> {
                    if (holder is HorizontalViewHolder) {
                        holder.bind(getItem(position) as CatalogHorizontalModel)
                    }
                }
                PAY_LOAD_SCROLL_TO_START_ON_CHANGE -> {
                    if (holder is HorizontalViewHolder) {
                        // The observer has to be registered before bind submits the new products,
                        // so that the move update from that submission is the one that triggers
                        // the scroll to position 0.
                        holder.scrollToStartOnChange()
                        holder.bind(getItem(position) as CatalogHorizontalModel)
                    }
                }
                PAY_LOAD_ITEM_CHANGE -> {
                    if (holder is CatalogItemViewHolder) {
                        holder.bind(getItem(position) as CatalogItemAdapterModel)
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * ITEM and BANNER_CARD rows both use the full-width card, with isHorizontal false. Every type
     * not listed, HORIZONTAL included, gets a HorizontalViewHolder. Inflation passes parent with
     * attachToRoot false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CatalogViewType.ITEM.ordinal,
            CatalogViewType.BANNER_CARD.ordinal -> {
                val view = CatalogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CatalogItemViewHolder(view, action, false)
            }
            CatalogViewType.CATEGORY.ordinal -> CategoryViewHolder(createCategoryView(parent.context))
            CatalogViewType.SUBCATEGORY.ordinal -> SubcategoryViewHolder(
                    createRecyclerView(parent.context),
                    onTagClickListener,
                    tagsViewPool
            )
            else -> HorizontalViewHolder(
                    ListsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    action,
                    horizontalViewPool,
                    onTagClickListener,
                    tagsViewPool
            )
        }
    }

    /**
     * A category row with a title, a product list (firstList) and a tag list (secondList), each
     * fed by the row's own adapter. The RecycledViewPools passed in are shared with the other
     * rows.
     */
    class HorizontalViewHolder(
            val binding: ListsBinding,
            action: (Action) -> Unit,
            viewPool: RecycledViewPool,
            onTagClickListener: (Int, Int) -> Unit,
            tagsViewPool: RecycledViewPool
    ) : RecyclerView.ViewHolder(binding.root) {
        val categoryAdapter = CategoryAdapter(action)
        private val tagsAdapter = TagsAdapter(onTagClickListener)

        init {
            with(binding) {
                with(firstList) {
                    // firstList gets the catalog's horizontal layout manager, space_16 spacing,
                    // the shared card pool and three off-screen cached views. Fixed size means
                    // changes to the product list do not make the row re-measure its own size.
                    layoutManager = CatalogHorizontalLayoutManager(context, 0.4f)
                    adapter = categoryAdapter
                    val spacing = resources.getDimensionPixelOffset(R.dimen.space_16)
                    addItemDecoration(SpacingDecoration(spacing))
                    setRecycledViewPool(viewPool)
                    setItemViewCacheSize(3)
                    setHasFixedSize(true)
                }

                with(secondList) {
                    adapter = tagsAdapter
                    val topSpacing = resources.getDimensionPixelOffset(R.dimen.space_20)
                    val verticalSpacing = resources.getDimensionPixelOffset(R.dimen.space_20)
                    val spacing = resources.getDimensionPixelOffset(R.dimen.space_16)
                    addItemDecoration(
                            SpacingDecoration(
                                    topSpacing,
                                    verticalSpacing,
                                    spacing
                            )
                    )
                    // Uses the same three spacing values and the same shared tag pool as the
                    // SubcategoryViewHolder list.
                    setRecycledViewPool(tagsViewPool)
                }
            }
        }

        /**
         * Both submitList calls diff against the row's previous lists, so rebinding with equal
         * lists changes nothing visible. The payload branches in onBindViewHolder use this to
         * update a row in place.
         */
        fun bind(catalog: CatalogHorizontalModel) {
            with(binding) {
                titleText.text = catalog.catalog.category.title
                categoryAdapter.submitList(catalog.catalog.products)
                tagsAdapter.submitList(catalog.catalog.subcategories)
            }
        }

        // Scrolls the product list back to the start once the next move update arrives, then stops listening.
        fun scrollToStartOnChange() {
            binding.firstList.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    binding.firstList.scrollToPosition(0)
                    binding.firstList.adapter?.unregisterAdapterDataObserver(this)
                }
            })
        }
    }

    /**
     * The tag row of the vertical layout, used for every SUBCATEGORY row. Its chips scroll
     * horizontally and come from the shared tag pool.
     */
    class SubcategoryViewHolder(
            recyclerView: RecyclerView,
            onTagClickListener: (Int, Int) -> Unit,
            viewPool: RecycledViewPool
    ) : RecyclerView.ViewHolder(recyclerView) {
        private val tagsAdapter = TagsAdapter(onTagClickListener)
        init {
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = tagsAdapter
                val topSpacing = resources.getDimensionPixelOffset(R.dimen.space_20)
                val verticalSpacing = resources.getDimensionPixelOffset(R.dimen.space_20)
                val spacing = resources.getDimensionPixelOffset(R.dimen.space_16)
                addItemDecoration(
                        SpacingDecoration(
                                topSpacing,
                                verticalSpacing,
                                spacing
                        )
                )
                setRecycledViewPool(viewPool)
            }
        }
        fun bind(model: CatalogTagModel) {
            // Rebinding reuses the holder's TagsAdapter, so only the chips that changed are
            // updated.
            tagsAdapter.submitList(model.tags)
        }
    }

    class CategoryViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
        fun bind(title: String) {
            textView.text = title
        }
    }

    companion object {
        /**
         * The payload values only need to differ from one another. getChangePayload returns them,
         * and onBindViewHolder compares the first payload against each with ==.
         */
        const val PAY_LOAD_UPDATE_SUBCATEGORIES = 222
        const val PAY_LOAD_SCROLL_TO_START = 122
        const val PAY_LOAD_SCROLL_TO_START_ON_CHANGE = 133
        const val PAY_LOAD_ITEM_CHANGE = 244

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CatalogItems>() {
            override fun areItemsTheSame(oldItem: CatalogItems, newItem: CatalogItems): Boolean {
                // Two rows count as the same row when their catalogUniqueId matches. Only then
                // does DiffUtil call areContentsTheSame and, if that returns false,
                // getChangePayload.
                return oldItem.catalogUniqueId == newItem.catalogUniqueId
            }

            override fun areContentsTheSame(oldItem: CatalogItems, newItem: CatalogItems): Boolean {
                return oldItem.isSameModelClass(newItem)
            }

            // Returns a payload only for a changed row whose old and new models are of the same
            // class. Otherwise the superclass result, null, causes a full bind. A tag row gets a
            // payload only when its tag lists differ, and a product row gets ITEM_CHANGE when the
            // models are not equal.
            override fun getChangePayload(oldItem: CatalogItems, newItem: CatalogItems): Any? {
                when {
                    oldItem is CatalogTagModel && newItem is CatalogTagModel -> {
                        if (oldItem.tags != newItem.tags) return PAY_LOAD_UPDATE_SUBCATEGORIES
                    }
                    // A horizontal row always gets a payload. Products of equal size that differ
                    // and have different first ids, for example [4, 8] to [9, 8], give
                    // SCROLL_TO_START_ON_CHANGE. [4, 8] to [4, 9], a change in size, or equal
                    // lists all give SCROLL_TO_START.
                    oldItem is CatalogHorizontalModel && newItem is CatalogHorizontalModel -> {
                        if (oldItem.catalog.products.size == newItem.catalog.products.size
                                && oldItem.catalog.products != newItem.catalog.products) {
                            if (oldItem.catalog.products.firstOrNull()?.id != newItem.catalog.products.firstOrNull()?.id) {
                                return PAY_LOAD_SCROLL_TO_START_ON_CHANGE
                            }
                            return PAY_LOAD_SCROLL_TO_START
                        } else {
                            return PAY_LOAD_SCROLL_TO_START
                        }
                    }
                    oldItem is CatalogItemAdapterModel && newItem is CatalogItemAdapterModel -> {
                        if (oldItem != newItem) return PAY_LOAD_ITEM_CHANGE
                    }
                }
                return super.getChangePayload(oldItem, newItem)
            }
        }

        /**
         * Each call builds a new pool. The lazy fields call these once per adapter, so two
         * CatalogAdapter instances do not share pools.
         */
        private fun createHorizontalViewPool(): RecycledViewPool {
            return RecycledViewPool()
        }

        private fun createTagsViewPool(): RecycledViewPool {
            return RecycledViewPool()
        }
    }

}

/**
 * A product card of the catalog: photo, title, weight and price, with the minus and plus buttons.
 * Tapping the card opens the product; plus adds it (or opens it when it has modifiers, which must
 * be chosen first); minus is shown only while the product is in the cart. [isHorizontal] cards sit
 * in a category's horizontal row and take a fixed share of its width from the layout manager.
 */
class CatalogItemViewHolder(
        private val binding: CatalogItemBinding,
        private val action: (CatalogAdapter.Action) -> Unit,
        private val isHorizontal: Boolean
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the first bind. The click listeners set in init read it at tap time, so they act
     * on the model bound last and do nothing before any bind.
     */
    private var item: CatalogItemAdapterModel? = null

    init {
        binding.root.setOnClickListener { item?.let { action(CatalogAdapter.Action.OPEN(it)) } }
        binding.addButton.setOnClickListener {
            item?.let { action(if (it.hasModifiers) CatalogAdapter.Action.OPEN(it) else CatalogAdapter.Action.ADD(it)) }
        }
        binding.removeButton.setOnClickListener { item?.let { action(CatalogAdapter.Action.REMOVE(it)) } }
    }

    fun bind(model: CatalogItemAdapterModel) {
        item = model
        with(binding) {
            app.cart.format.ImageLoader.load(catalogImage, model.photo)
            catalogTitle.text = model.title
            catalogWeight.text = model.weight
            // Horizontal cards get one title line, full-width cards two.
            catalogTitle.maxLines = if (isHorizontal) 1 else 2
            // Count and price are shown together only when the product is in the cart and has no
            // modifiers; for example, cartCount 2 shows "2 × " followed by the formatted price.
            // Otherwise only the price is shown.
            priceText.text = if (model.cartCount > 0 && !model.hasModifiers) {
                "${model.cartCount} × ${app.cart.format.PriceFormatter.format(model.price)}"
            } else {
                app.cart.format.PriceFormatter.format(model.price)
            }
            // Uses the same condition as the price text. INVISIBLE rather than GONE keeps the
            // button's space, so the card layout does not shift.
            removeButton.visibility = if (model.cartCount > 0 && !model.hasModifiers) android.view.View.VISIBLE else android.view.View.INVISIBLE
        }
    }
}

/** The products of one category in a horizontal row. */
class CategoryAdapter(
        private val action: (CatalogAdapter.Action) -> Unit
) : ListAdapter<CatalogItemAdapterModel, CatalogItemViewHolder>(object : DiffUtil.ItemCallback<CatalogItemAdapterModel>() {
    /**
     * Cards match by catalogUniqueId and are rebound when the models are not equal.
     */
    override fun areItemsTheSame(oldItem: CatalogItemAdapterModel, newItem: CatalogItemAdapterModel) =
            oldItem.catalogUniqueId == newItem.catalogUniqueId

    override fun areContentsTheSame(oldItem: CatalogItemAdapterModel, newItem: CatalogItemAdapterModel) =
            oldItem == newItem
}) {
    // Every card made here is horizontal, so its title gets one line.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogItemViewHolder =
            CatalogItemViewHolder(CatalogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), action, true)

    override fun onBindViewHolder(holder: CatalogItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}

/**
 * A category's subcategory tags as a row of chips; the selected one is checked. A tap reports the
 * tag and its category to [onTagClickListener] as (tag id, category id).
 */
class TagsAdapter(
        private val onTagClickListener: (Int, Int) -> Unit
) : ListAdapter<app.catalog.model.CatalogAdapterModel.CatalogSubcategoryAdapterModel, TagsAdapter.TagViewHolder>(
        object : DiffUtil.ItemCallback<app.catalog.model.CatalogAdapterModel.CatalogSubcategoryAdapterModel>() {
            override fun areItemsTheSame(
                    oldItem: app.catalog.model.CatalogAdapterModel.CatalogSubcategoryAdapterModel,
                    newItem: app.catalog.model.CatalogAdapterModel.CatalogSubcategoryAdapterModel
            ) = oldItem.catalogUniqueId == newItem.catalogUniqueId

            override fun areContentsTheSame(
                    oldItem: app.catalog.model.CatalogAdapterModel.CatalogSubcategoryAdapterModel,
                    newItem: app.catalog.model.CatalogAdapterModel.CatalogSubcategoryAdapterModel
            ) = oldItem == newItem
        }) {

    // isCheckable lets a tap toggle the chip's checked look at once; the next bind sets it back
    // from isSelected.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
            TagViewHolder(com.google.android.material.chip.Chip(parent.context).apply { isCheckable = true })

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // Inner so the holder can reach the adapter's onTagClickListener.
    inner class TagViewHolder(private val chip: com.google.android.material.chip.Chip) : RecyclerView.ViewHolder(chip) {
        fun bind(tag: app.catalog.model.CatalogAdapterModel.CatalogSubcategoryAdapterModel) {
            chip.text = tag.title
            chip.isChecked = tag.isSelected
            // The listener is replaced on each bind, so a recycled chip reports the tag it now
            // shows.
            chip.setOnClickListener { onTagClickListener(tag.id, tag.categoryId) }
        }
    }
}
