/*
 * Turns an order minimum, a flat delivery cost and a list of price steps into the ordered list of
 * delivery conditions shown to the user. buildLevels picks one case from the signs of the minimum
 * and the cost and from whether any steps exist. With steps, it walks them in the given order and
 * pairs each step with the one after it to get the range end and the next price. Whenever a
 * positive minimum is present, a PaidMinimal entry heads the list. Nothing here sorts the steps.
 */
package delivery

import app.shop.DeliveryParams

class DeliveryLevelCalculator {

    // Each delivery parameter becomes a level bounded by the next parameter's threshold; the last one is open-ended.
    fun buildLevels(
        minimumOrderAmount: Float,
        deliveryCost: Float,
        deliveryParams: List<DeliveryParams>
    ): List<DeliveryCondition> {
        // Cases are checked from top to bottom and the first match wins. Negative or NaN amounts
        // match no case and reach the empty-list fallback. For example, minimum 0, cost 0 and no
        // steps give only FreeNoMinimal.
        return when {
            minimumOrderAmount == 0f &&
            deliveryCost == 0f &&
            deliveryParams.isEmpty() -> {
                listOf(DeliveryCondition.FreeNoMinimal)
            }
            minimumOrderAmount > 0f &&
            deliveryCost == 0f &&
            deliveryParams.isEmpty() -> {
                listOf(DeliveryCondition.FreeMinimal(minimumOrderAmount))
            }
            minimumOrderAmount == 0f &&
            deliveryCost > 0f &&
            deliveryParams.isEmpty() -> {
                listOf(DeliveryCondition.PaidSingle(deliveryCost))
            }
            minimumOrderAmount == 0f &&
            deliveryCost >= 0f &&
            deliveryParams.isNotEmpty() -> {
                // With no minimum, a single step gives one PaidSingle, priced from the flat cost
                // when it is positive and from the step otherwise. Two or more steps become ranged
                // levels. For example, steps (from 0, price 300), (1000, 150), (2000, 0) give
                // PaidDefault 0–1000 at 300 with next price 150, then PaidDefault 1000–2000 at 150
                // with next price 0, then PaidLastDefault from 2000 at 0.
                buildList {
                    if (deliveryParams.size > 1) {
                        val iterator = deliveryParams.listIterator()
                        while (iterator.hasNext()) {
                            // Read before next(), so it tells whether the current step is the
                            // first one.
                            val hasPrevious = iterator.hasPrevious()
                            val params = iterator.next()
                            // After next(), nextIndex() is the index of the following step. That
                            // step supplies this level's upper bound and the next price.
                            if (iterator.hasNext()) {
                                if (hasPrevious) {
                                    add(
                                        DeliveryCondition.PaidDefault(
                                            sumOrderFrom = params.sumOrderFrom,
                                            sumOrderTo = deliveryParams[iterator.nextIndex()].sumOrderFrom,
                                            deliveryPrice = params.deliveryPrice,
                                            nextLevelDeliveryPrice = deliveryParams[iterator.nextIndex()].deliveryPrice,
                                        )
                                    )
                                } else {
                                    add(
                                        DeliveryCondition.PaidDefault(
                                            sumOrderFrom = params.sumOrderFrom,
                                            sumOrderTo = deliveryParams[iterator.nextIndex()].sumOrderFrom,
                                            deliveryPrice = params.deliveryPrice,
                                            nextLevelDeliveryPrice = deliveryParams[iterator.nextIndex()].deliveryPrice,
                                        )
                                    )
                                }
                            } else {
                                // The last step has no following threshold, so it becomes an
                                // open-ended level.
                                add(
                                    DeliveryCondition.PaidLastDefault(
                                        sumOrderFrom = params.sumOrderFrom,
                                        deliveryPrice = params.deliveryPrice,
                                    )
                                )
                            }
                        }
                    } else if (deliveryCost > 0f) {
                        add(DeliveryCondition.PaidSingle(deliveryCost))
                    } else {
                        add(DeliveryCondition.PaidSingle(deliveryParams.first().deliveryPrice))
                    }
                }
            }
            minimumOrderAmount > 0f &&
            deliveryCost > 0f &&
            deliveryParams.isEmpty() -> {
                // A minimum with a flat cost and no steps gives two entries. Minimum 500 and cost
                // 200 give PaidMinimal(500), then PaidLastDefault from 500 at 200.
                buildList(2) {
                    add(DeliveryCondition.PaidMinimal(minimumOrderAmount))
                    add(
                        DeliveryCondition.PaidLastDefault(
                            sumOrderFrom = minimumOrderAmount,
                            deliveryPrice = deliveryCost
                        )
                    )
                }
            }
            minimumOrderAmount > 0 &&
            deliveryCost >= 0 &&
            deliveryParams.isNotEmpty() -> {
                // The flat cost only has to be non-negative here; its value is not used. Even a
                // single step goes through the loop. For example, the steps above with minimum 500
                // give PaidMinimal(500), PaidDefault 0–1000 at 300 with next price 150,
                // PaidPreFree 1000–2000 at 150, and PaidLastFree from 2000.
                buildList {
                    add(DeliveryCondition.PaidMinimal(minimumOrderAmount))
                    val iterator = deliveryParams.listIterator()
                    while (iterator.hasNext()) {
                        val deliveryParam = iterator.next()
                        if (iterator.hasNext()) {
                            // True only for the second-to-last step, and only when the last step
                            // has a price of 0.
                            if (iterator.nextIndex() == deliveryParams.lastIndex && deliveryParams[iterator.nextIndex()].deliveryPrice == 0f) {
                                add(
                                    DeliveryCondition.PaidPreFree(
                                        sumOrderFrom = deliveryParam.sumOrderFrom,
                                        sumOrderTo = deliveryParams[iterator.nextIndex()].sumOrderFrom,
                                        deliveryPrice = deliveryParam.deliveryPrice,
                                    )
                                )
                            } else {
                                add(
                                    DeliveryCondition.PaidDefault(
                                        sumOrderFrom = deliveryParam.sumOrderFrom,
                                        sumOrderTo = deliveryParams[iterator.nextIndex()].sumOrderFrom,
                                        deliveryPrice = deliveryParam.deliveryPrice,
                                        nextLevelDeliveryPrice = deliveryParams[iterator.nextIndex()].deliveryPrice,
                                    )
                                )
                            }
                        } else {
                            // A free last step becomes PaidLastFree, which carries no price.
                            if (deliveryParam.deliveryPrice == 0f) {
                                add(
                                    DeliveryCondition.PaidLastFree(
                                        sumOrderFrom = deliveryParam.sumOrderFrom
                                    )
                                )
                            } else {
                                add(
                                    DeliveryCondition.PaidLastDefault(
                                        sumOrderFrom = deliveryParam.sumOrderFrom,
                                        deliveryPrice = deliveryParam.deliveryPrice
                                    )
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // Reached for negative or NaN amounts.
                emptyList()
            }
        }
    }
}
