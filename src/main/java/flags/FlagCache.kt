package flags

import android.content.Context
import android.content.SharedPreferences

/**
 * One-time flags of the catalog home screen, kept in the "flag_cache" preferences file: whether the
 * city confirmation and the long-delivery type chooser were already shown.
 */
class FlagCache(context: Context) {

    /**
     * A missing flag reads false, and this class only ever sets flags to true; nothing here clears
     * them.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("flag_cache", Context.MODE_PRIVATE)

    fun isCityDialogShown(): Boolean = prefs.getBoolean("key_city_dialog_shown", false)

    fun setCityDialogShown() {
        // Saved in the background; reads see it at once.
        prefs.edit().putBoolean("key_city_dialog_shown", true).apply()
    }

    fun isLongDeliveryTypesShown(): Boolean = prefs.getBoolean("key_long_delivery_types_shown", false)

    fun setLongDeliveryTypesShown() {
        prefs.edit().putBoolean("key_long_delivery_types_shown", true).apply()
    }
}
