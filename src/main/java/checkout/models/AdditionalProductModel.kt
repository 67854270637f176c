package checkout.models

/**
 * Дополнительный товар.
 *
 * @param id идентификатор.
 * @param title заголовок.
 * @param count количество.
 * @param price цена.
 * @param freeCount количество бесплатных единиц.
 * @param groupId идентификатор группы для дополнения товара.
 * @param isCanAddExtra можно ли добавить данный продукт как дополнительный.
 */
public data class AdditionalProductModel(
    val id: Int,
    val title: String?,
    val count: Int,
    val price: Float,
    val freeCount: Int,
    val groupId: String,
    val isCanAddExtra: Boolean
)
