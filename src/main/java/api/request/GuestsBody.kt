/*
 * Mutable request body that holds the guest count, serialized as persons_count.
 */
package api.request

import annotations.Marker
import com.google.gson.annotations.SerializedName

@Marker
class GuestsBody(
        @SerializedName("persons_count") var personsCount: Int)
