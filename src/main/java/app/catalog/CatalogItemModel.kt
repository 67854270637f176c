/*
 * Models a catalog item and links its modifier groups to cart contents. The groups split into at
 * most one replacement group, whose selected modifier replaces the base price, and compliment
 * groups, which that replacement group may filter. getAllModifiers, getFlatModifiers,
 * calculatePrice and findFirstAvailableModifier all build on that split. applyCart copies cart
 * quantities into per-instance state, which getTotalPrice reads for whatever configuration is
 * selected at call time, so applyCart must run first or the result is 0.0. Tag, Info and
 * SetProduct write their own Parcelable code, and each reader consumes fields in exactly the order
 * its writer wrote them.
 */
package app.catalog

import android.os.Parcel
import android.os.Parcelable
import app.shop.CartItem
import app.shop.CatalogItem
import modifier.ComplimentModifierGroup
import modifier.ModifierGroup
import modifier.ReplacementModifierGroup
import util.MapKeys

data class CatalogItemModel(
    val id: Int,
    val categoryId: Int,
    val photo: String?,
    val photos: List<String>,
    val title: String,
    val consist: String,
    val description: String,
    val price: Double,
    val pricePer: Double?,
    val priceBeforeDiscount: Float?,
    val minPrice: Double,
    val maxQuantity: Double?,
    val isCountable: Boolean,
    val countStep: Double,
    val weight: String,
    val calories: String,
    val proteins: String,
    val fats: String,
    val carbohydrates: String,
    val calories100: String,
    val proteins100: String,
    val fats100: String,
    val carbohydrates100: String,
    val isUsedInPromo: Boolean,
    val score: Float,
    val scoresCount: Int,
    val scores: List<Int>,
    val rating: Int,
    val preference: Double,
    val sortOrder: Int,
    val hasModifiers: Boolean,
    val modifiers: List<ModifierGroup>,
    val tagsId: List<Int>,
    val comments: List<Comment>,
    val setProducts: List<SetProduct>?,
    val tags: List<Tag>,
    val selfDiscountPercent: Int?,
    val cartQuantity: Double = 0.0
) {

    /**
     * For items without modifiers, applyCart stores the quantity of the first cart entry with this
     * id here, or 0.0 when none matches. Declared in the class body, this field and the map below
     * take no part in the generated equals, hashCode or copy, so a copy() starts again from 0.0
     * and an empty map.
     */
    private var selectedPrice = 0.0

    // Cart quantity per modifier configuration, keyed by the configuration's key
    private val quantityByKey: MutableMap<Int, Double> by lazy {
        mutableMapOf()
    }
    /**
     * Computed once on first access, so later changes to modifier quantities do not update it.
     * toInt truncates toward zero, so 149.9 becomes 149.
     */
    private val totalCostInt : Int by lazy {
        calculatePrice().toInt()
    }
    /**
     * Recomputed on every read from the modifiers selected at that moment, mapping each id to its
     * quantity. If two flat modifiers share an id, associate keeps the later one.
     */
    private val quantityKey: Int
        get() = MapKeys.keyOf(getFlatModifiers().associate { it.id to it.quantity })

    /**
     * Returns the compliment groups in list order. When a replacement group exists, only those its
     * filterByCondition returns are kept.
     */
    fun getAllModifiers(): List<ComplimentModifierGroup> {
        val allowedModifiers = getSubModifiers()
        val rootModifier = getRootModifier()

        if (rootModifier != null) {
            return rootModifier.filterByCondition(allowedModifiers)
        }

        return allowedModifiers
    }

    private fun getSubModifiers(): List<ComplimentModifierGroup> =
        modifiers.filterIsInstance<ComplimentModifierGroup>()

    fun getRootModifier(): ReplacementModifierGroup? =
        modifiers.filterIsInstance<ReplacementModifierGroup>().firstOrNull()

    /**
     * Puts the replacement group's selected modifier first, then the selected modifiers of each
     * compliment group that remains visible, in group order. Without a replacement group, every
     * compliment group contributes.
     */
    fun getFlatModifiers(): List<Modifier> {
        val resultList = mutableListOf<Modifier>()
        val allModifiers = getSubModifiers()
        val rootModifier = getRootModifier()

        if (rootModifier != null) {
            val rootItem = rootModifier.selectedModifier
            resultList.add(rootItem)

            val visibleModifiers = rootModifier.filterByCondition(allModifiers)
            visibleModifiers.forEach { group ->
                resultList.addAll(group.selectedModifiers)
            }

            return resultList.toList()
        } else {
            allModifiers.forEach { group ->
                resultList.addAll(group.selectedModifiers)
            }
            return resultList.toList()
        }
    }

    /**
     * Must be called again after the cart changes, because getTotalPrice only reads what this
     * method stored.
     */
    fun applyCart(cartItems: List<CartItem>) {
        if (!hasModifiers) {
            selectedPrice = cartItems.find { it.id == this.id }?.quantity ?: 0.0
            return
        }

        // Clearing first stops configurations that have left the cart from keeping old quantities.
        quantityByKey.clear()

        quantityByKey.apply {
            putAll(
                cartItems
                    .filter { it.id == this@CatalogItemModel.id }
                    .associate {
                        // Keys are built from the cart modifiers' id and amount, while quantityKey
                        // uses the selected modifiers' id and quantity. A lookup hits only when
                        // MapKeys.keyOf gives equal keys for both. Two cart entries with the same
                        // key collapse, and the later quantity wins.
                        val key = MapKeys.keyOf(it.modifiers.associate {
                            cartModifier -> cartModifier.id to cartModifier.amount
                        })

                        key to it.quantity
                    }
            )
        }
    }

    // Without modifiers: this item's cart quantity; with modifiers: number of cart items using any of its modifier groups
    fun countMatchingCartItems(cartItems: List<CartItem>): Double {
        if (!hasModifiers) {
            return cartItems.find { it.id == this.id }?.quantity ?: 0.0
        }

        // Each cart item is counted at most once, however many of its modifiers match, and
        // modifiers with an amount of 0 never match. An empty cart gives 0.0.
        val matchedCartItems = cartItems.filter { cartItem ->
            cartItem.modifiers.any { cartItemModifier ->
                modifiers.any { modifier ->
                    modifier.groupId == cartItemModifier.id && cartItemModifier.amount > 0
                }
            }
        }

        // Counts entries, not their quantities. Two matching entries of quantity 3 each give 2.0.
        return matchedCartItems.size.toDouble()
    }

    fun calculatePrice(): Double {
        if (!hasModifiers) {
            return price
        }

        // getRootItem is null only when there is no replacement group, because its selected
        // modifier is non-null whenever the group exists. Example: with a price of 300, a selected
        // root modifier priced 350 with quantity 1, and a compliment priced 50 with quantity 2,
        // the result is 0 + 350 + 100 = 450. Without a replacement group it is 300 + 100 = 400.
        val initialPrice = if (getRootItem() == null) price else 0.0
        return initialPrice + getFlatModifiers().sumOf { it.price * it.quantity }
    }

    fun getTotalPrice(): Double {
        // The lookup uses the current selection, so changing modifier quantities after applyCart
        // changes which stored quantity is returned. An unknown configuration gives 0.0.
        return if (!hasModifiers) selectedPrice else quantityByKey[quantityKey] ?: 0.0
    }

    /**
     * Visible compliment groups are checked in order first. The replacement group is returned only
     * once all of them are valid but it has no selection. Null means every check passed.
     */
    fun findFirstAvailableModifier(): ModifierGroup? {
        getAllModifiers().forEach { modifier ->
            if (!modifier.isSelectionValid()) {
                return modifier
            }
        }

        val rootModifier = getRootModifier()
        if (rootModifier != null && !rootModifier.hasSelectedModifier()) {
            return rootModifier
        }

        return null
    }

    fun getRootItem(): Modifier? = getRootModifier()?.selectedModifier

    fun getVisibleComments(): List<Comment> = comments.filter { it.isChecked() }

    fun getComboModifiers(): List<ComplimentModifierGroup> {
        return getAllModifiers().filter {
            it.type == CatalogItem.VisualType.COMBO
        }
    }

    /**
     * quantity is a constructor var, so it takes part in equals and hashCode. Changing it alters
     * both, as well as the results of calculatePrice and quantityKey.
     */
    data class Modifier(
        val id: Int,
        val categoryId: Int,
        val photos: List<String>,
        val title: String,
        val consist: String,
        val description: String,
        val price: Double,
        val pricePer: Double?,
        val maxQuantity: Double?,
        val isCountable: Boolean,
        val countStep: Double,
        val weight: String,
        val calories: String,
        val proteins: String,
        val fats: String,
        val carbohydrates: String,
        val calories100: String,
        val proteins100: String,
        val fats100: String,
        val carbohydrates100: String,
        val score: Float,
        val scoresCount: Int,
        val goodScoresCount: Int,
        val normScoresCount: Int,
        val badScoresCount: Int,
        val rating: Int,
        val preference: Double,
        val sortOrder: Int,
        val isUsedInPromo: Boolean,
        val tags: List<Int>?,
        val comments: List<Comment>?,
        val offerId: Int?,
        val groupId: Int,
        var quantity: Int
    ) {

        val isInCart: Boolean
            get() = quantity > 0

        companion object
    }

    data class Tag(
        val id: Int,
        val title: String,
        val isGeneral: Boolean,
        val icon: String
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The Boolean is written as an int, 1 or 0. createFromParcel reads any non-zero value as
         * true.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.id)
            dest.writeString(this.title)
            dest.writeInt(if (this.isGeneral) 1 else 0)
            dest.writeString(this.icon)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
                override fun createFromParcel(source: Parcel): Tag = Tag(
                    id = source.readInt(),
                    title = source.readString()!!,
                    isGeneral = source.readInt() != 0,
                    icon = source.readString()!!
                )

                override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
            }
        }
    }

    data class Info(
        val weight: String,
        val calories: String,
        val proteins: String,
        val fats: String,
        val carbohydrates: String,
        val calories100: String,
        val proteins100: String,
        val fats100: String,
        val carbohydrates100: String
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * All nine strings are written in declaration order. createFromParcel reads them back in
         * that same order, each with !!, so none may be null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.weight)
            dest.writeString(this.calories)
            dest.writeString(this.proteins)
            dest.writeString(this.fats)
            dest.writeString(this.carbohydrates)
            dest.writeString(this.calories100)
            dest.writeString(this.proteins100)
            dest.writeString(this.fats100)
            dest.writeString(this.carbohydrates100)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Info> = object : Parcelable.Creator<Info> {
                override fun createFromParcel(source: Parcel): Info = Info(
                    weight = source.readString()!!,
                    calories = source.readString()!!,
                    proteins = source.readString()!!,
                    fats = source.readString()!!,
                    carbohydrates = source.readString()!!,
                    calories100 = source.readString()!!,
                    proteins100 = source.readString()!!,
                    fats100 = source.readString()!!,
                    carbohydrates100 = source.readString()!!
                )

                override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
            }
        }
    }

    data class SetProduct(
        val id: Int,
        val title: String,
        val content: String,
        val photo: String?,
        val consist: String,
        val info: Info?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.id)
            dest.writeString(this.title)
            dest.writeString(this.content)
            dest.writeString(this.photo)
            dest.writeString(this.consist)
            // The 0/1 flag tells the reader whether Info's fields follow directly. Info writes its
            // fields inline into the same parcel, so nothing is written between the flag and those
            // fields.
            if (this.info == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                this.info.writeToParcel(dest, flags)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SetProduct> = object : Parcelable.Creator<SetProduct> {
                override fun createFromParcel(source: Parcel): SetProduct = SetProduct(
                    id = source.readInt(),
                    title = source.readString()!!,
                    content = source.readString()!!,
                    photo = source.readString(),
                    consist = source.readString()!!,
                    info = if (source.readInt() == 0) null else Info.CREATOR.createFromParcel(source)
                )

                override fun newArray(size: Int): Array<SetProduct?> = arrayOfNulls(size)
            }
        }
    }
}
