/*
 * Sends the selected eco options as a list of strings.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class SetEcoOptionsBody(
        @SerializedName("options") var options: List<String>)
