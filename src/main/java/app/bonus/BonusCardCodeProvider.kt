package app.bonus

/**
 * The bonus system settings: whether it is on, the share of an order bonuses may pay, and how
 * the bonus card code is shown.
 */
data class BonusCardCodeProvider(
    val isBonusSystemEnabled: Boolean,
    val maxPaymentPercent: Int,
    val isAutoAddBonus: Boolean,
    val hasBirthdayPromo: Boolean,
    val canBonusesPieced: Boolean,
    val cardCodeRequest: CardCodeRequest,
    val isPromoBonusesEnabled: Boolean,
) {
    /**
     * How the card code is to be shown. NOT_SELECTED stands for no format chosen.
     */
    enum class CardCodeRequest {
        NOT_SELECTED,
        QR_CODE,
        BAR_CODE,
    }
}
