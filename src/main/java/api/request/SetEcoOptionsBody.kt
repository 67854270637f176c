package api.request

import serialization.Json

/**
 * Sends the selected eco options as a list of string keys.
 */
data class SetEcoOptionsBody(
        @Json("options") var options: List<String>)
