package response

import app.review.entity.UserBrivoNoEntity
import com.google.gson.annotations.SerializedName

/**
 * The user's year in review.
 */
data class YearReviewResponse(
    @field:SerializedName("success") val success: Boolean,
    @field:SerializedName("data") val data: UserBrivoNoEntity
)
