package data.model

import com.google.gson.annotations.SerializedName

/**
 * The bonus program: its levels by purchase sum over statusPeriod days, and the page with its rules.
 */
data class BonusProgram(
    @field:SerializedName("levels") val levels: List<Level>,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("subtitle") val subtitle: String,
    @field:SerializedName("agreement_link_title") val agreementLinkTitle: String,
    @field:SerializedName("agreement_page_id") val agreementPageId: Int,
    @field:SerializedName("status_period") val statusPeriod: Int
) {
    /**
     * One level: its percent applies to a purchase sum over statusPeriod days between minSum and
     * maxSum. Either bound may be absent and then reads as null.
     */
    data class Level(
        @field:SerializedName("title") val title: String,
        @field:SerializedName("percent") val percent: Int,
        @field:SerializedName("min_sum") val minSum: Float?,
        @field:SerializedName("max_sum") val maxSum: Float?
    )
}
