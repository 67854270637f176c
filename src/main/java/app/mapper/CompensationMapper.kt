package app.mapper

import app.shop.Compensation
import data.model.ApiResponse

/** The compensations the server offers on a cart. */
class CompensationMapper {
    /**
     * A missing list maps to an empty one, never null.
     */
    fun map(list: List<ApiResponse.CompensationResponse>?): List<Compensation> =
        list.orEmpty().map { Compensation(it.id, it.amount, it.code) }
}
