package utils

import android.content.Context

/** The address line the address check shows: the city, then the street without the house number. */
object AddressFormatter {

    fun format(context: Context, cityName: String, street: String): String {
        // Drop a trailing comma; blank parts are left out, so no stray ", " appears.
        val streetPart = street.trim().trimEnd(',')
        return listOf(cityName.trim(), streetPart).filter { it.isNotEmpty() }.joinToString(", ")
    }
}
