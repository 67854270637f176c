package api.request

import annotations.Marker
import serialization.Json

/**
 * Request body carrying only the number of persons.
 */
@Marker
class GuestsBody(
        @Json("persons_count") var personsCount: Int)
