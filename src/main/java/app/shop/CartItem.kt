package app.shop

import app.order.ModifiersToCart

/**
 * Товар в корзине
 * @param id Id
 * @param photo Фото
 * @param name Наименование
 * @param weight Фасовка
 * @param price Цена
 * @param priceBeforeDiscount Цена до скидки
 * @param discount Скидка
 * @param isCountable В граммах
 * @param countStep Шаг количества
 * @param quantity Количество
 * @param isGift Признак подарочного товара
 * @param parentId Id родительского товара, если текущий является дочерним
 * @param maxQuantity Максимальное количество
 * @param modifiers Модификаторы, добавленные в заказ
 * @param ingredientsChanges Список ингридиентов для исключения.
 * @param comments Список комментариев
 * @param offerId Id предложения со скидкой
 */
data class CartItem(
    val id: Int,
    val photo: String?,
    val name: String?,
    val weight: String?,
    val price: Double,
    val priceBeforeDiscount: Float?,
    val discount: Int?,
    val salePrice: Double,
    val isCountable: Boolean,
    val countStep: Double,
    val quantity: Double,
    val isGift: Boolean,
    val parentId: Int?,
    val maxQuantity: Double?,
    val modifiers: List<CartItemModifier>,
    val ingredientsChanges: List<Int>,
    val comments: List<Comment>?,
    val offerId: Int?,
    val stopListMessage: String?,
    val flags: List<String>
) {


    /**
     * Уникальный ключ для модификаторов
     */
    val cartKey: String = modifiers
        .map { "${it.groupId}:${it.id}:${it.amount}" }
        .toList()
        .joinToString(separator = "_", prefix = "{$id}_")

    /**
     * Id выбранных модификаторов
     */
    val modifierIds: List<Int> by lazy {
        // Computed once on first access; the data class is immutable, so the cached list stays in
        // step with modifiers.
        collectModifierIds(this)
    }

    /**
     * Выбранные модификаторы
     */
    val modifierItems: List<ModifiersToCart> by lazy {
        // Built lazily from modifiers, keeping their order; an empty modifier list gives an empty
        // result.
        buildModifierItems(this)
    }

    /**
     * Совпадают ли модификаторы с переданными
     */
    fun matchesModifiers(modifiers: List<app.order.CartItem>): Boolean {
        // True only when both lists have the same size and every own modifier finds an entry with
        // equal id, groupId and quantity; extra duplicates on the other side are not detected.
        return modifiers.size == this.modifiers.size && this.modifiers.all { mod ->
            modifiers.any { c ->
                c.id == mod.id && c.groupId == mod.groupId && c.quantity == mod.amount
            }
        }
    }

    /**
     * Модификаторы, добавленные в заказ
     */
    data class CartItemModifier(
        val id: Int,
        val name: String,
        val groupId: Int,
        val isDefault: Boolean,
        val amount: Int
    )

    /**
     * Keeps modifier order and repeats an id if it appears in several entries.
     */
    private fun collectModifierIds(item: CartItem): List<Int> = item.modifiers.map { it.id }

    private fun buildModifierItems(item: CartItem): List<ModifiersToCart> {
        val modifiers = item.modifiers.map {
            ModifiersToCart(
                id = it.id,
                groupId = it.groupId,
                quantity = it.amount,
                name = it.name
            )
        }
        return modifiers
    }
}
