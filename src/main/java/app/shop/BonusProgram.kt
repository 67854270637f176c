package app.shop

/**
 * Настройки программы бонусов.
 */
data class BonusProgram(
    val levels: List<BonusProgramLevel>,
    val title: String,
    val subtitle: String,
    val agreementLinkTitle: String,
    /**
     * Идентификатор страницы с cms-блока.
     * Используется для получения пользовательского соглашения.
     */
    val agreementPageId: Int,
    /**
     * Период расчета суммы покупок в сутках.
     */
    val statusPeriod: Int
) {

    /**
     * Уровень программы
     */
    data class BonusProgramLevel(
        /**
         * Наименование
         */
        val title: String,
        /**
         * Процент кэшбэка
         */
        val percent: Int,
        /**
         * Минимальная сумма для текущего уровня
         */
        val minSum: Float?,
        /**
         * Максимальная сумма для текущего уровня (используется при расчете суммы до нового уровня)
         */
        val maxSum: Float?,
    )
}
