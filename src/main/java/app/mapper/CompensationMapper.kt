package app.mapper

import app.shop.Compensation
import data.model.ApiResponse

/** The compensations the server offers (a sum off for a late or wrong order). */
class CompensationMapper {
    fun map(compensations: List<ApiResponse.CompensationResponse>?): List<Compensation> =
        compensations.orEmpty().map { Compensation(it.id, it.amount, it.code) }
}
