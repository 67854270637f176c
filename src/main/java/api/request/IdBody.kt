/*
 * Sends one integer under the id key. The field is private and is read only by Gson's reflection.
 */
package api.request

import com.google.gson.annotations.SerializedName

class IdBody(@field:SerializedName("id") private val id: Int)
