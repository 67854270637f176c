package checkout.models

/**
 * Данные для отображения бонусов.
 *
 * @param isEnableBonusSystem можно ли использовать бонусы.
 * @param canBonusesPieced можно ли разделять бонусы.
 * @param maxPercentPaying максимальный процент оплаты бонусами.
 * @param userBonuses количество бонусов, доступное пользователю.
 * @param chosenBonuses выбранное количество бонусов для использования.
 * @param gainedBonuses количество бонусов, получаемое пользователем.
 * @param maxBonusesPaying максимальное количество бонусов для оплаты.
 */
public data class BonusesCartModel(
    val isEnableBonusSystem: Boolean,
    val canBonusesPieced: Boolean,
    val maxPercentPaying: Int,
    val userBonuses: Int,
    var chosenBonuses: Int,
    var gainedBonuses: Int,
    var maxBonusesPaying: Int
)
