package app.mapping

import app.catalog.PaymentTypeModel
import app.shop.PaymentType
import ru.obterel.android.data.cache.AppCache

/** A payment type of the cart as the checkout screen offers it; nothing saved is chosen yet. */
class TipsMapper(private val cache: AppCache) {
    /**
     * The pay type goes out by its API name, and map(models) reads it back with fromApiName, so
     * the two must stay in step.
     */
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

    /** The ways to pay a tip, from the payment types the tips screen is opened with; missing ones are skipped. */
    fun map(models: List<PaymentTypeModel?>?): List<PaymentType> =
        models.orEmpty().filterNotNull().map { model ->
            PaymentType(PaymentType.PayMethod.fromApiName(model.type), model.title, model.merchant, model.gateway, model.disabled)
        }
}
