package app.mapping

import app.catalog.PaymentTypeModel
import app.shop.PaymentType

/** The ways to pay a tip, from the payment types the tips screen is opened with; missing ones are skipped. */
class TipsMapper {
    fun map(models: List<PaymentTypeModel?>?): List<PaymentType> =
        models.orEmpty().filterNotNull().map { model ->
            PaymentType(PaymentType.PayMethod.fromApiName(model.type), model.title, model.merchant, model.gateway, model.disabled)
        }
}
