/*
 * Request body carrying a single promocode string under the promocode key.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class AddPromocodeBody(
        @SerializedName("promocode") val promocode: String
)
