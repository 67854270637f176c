package app.mapping

import app.catalog.PaymentTypeModel
import app.shop.PaymentType
import ru.obterel.android.data.cache.AppCache

/** A payment type of the cart as the checkout screen offers it; nothing saved is chosen yet. */
class TipsMapper(private val cache: AppCache) {
    fun map(paymentType: PaymentType): PaymentTypeModel = PaymentTypeModel(
        paymentType.payType.apiName,
        paymentType.title,
        paymentType.merchant,
        paymentType.gateway,
        paymentType.disabled,
        false,
        null,
        null,
    )
}
