/*
 * Keeps app settings and session data across launches in two private SharedPreferences files:
 * "app_cache" for most values and "push_cache" for integer push values. Flags and numbers are
 * stored directly. Sessions, chat state, addresses and payment objects are stored as Gson JSON
 * strings and read back through safe or runCatching, so unreadable JSON reads as null. Writes use
 * apply(), which updates the in-memory preferences at once and saves to disk in the background.
 * Several getters turn a sentinel default into null or a computed value, such as 0 for an unset id
 * or -1 for an unmeasured screen size.
 */
package ru.obterel.android.data.cache

import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics
import android.view.WindowManager
import chat.ChatState
import com.google.gson.Gson
import data.model.CartPaymentInfo
import data.model.SessionDto
import payment.PaymentType
import payment.SpbPaymentModel
import app.shop.Address
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class AppCache(private val context: Context) {

    /**
     * Held only in memory, so it starts false for each new AppCache instance until markInitialized
     * is called.
     */
    private var initialized: Boolean = false
    private val prefs: SharedPreferences =
            context.getSharedPreferences("app_cache", Context.MODE_PRIVATE)
    /**
     * Opened on first use, so only the push-value methods touch the "push_cache" file.
     */
    private val pushPrefs by lazy {
        context.getSharedPreferences("push_cache",
                Context.MODE_PRIVATE)
    }
    /**
     * Created once on first use and shared by every JSON property here.
     */
    private val gson by lazy { Gson() }
    /**
     * Returned when key_banknotes was never stored. The values are strings because
     * SharedPreferences string sets hold strings.
     */
    private val banknoteDefaults by lazy { setOf("5000", "2000", "1000", "500", "200", "100", "50") }

    /**
     * What the last start left unfinished; null clears it.
     */
    fun setStartupState(state: String?) {
        // In SharedPreferences, putString with null works like remove, which is how a null state
        // clears the key.
        prefs.edit().putString("key_startup_state", state).apply()
    }

    fun markInitialized() {
        initialized = true
    }

    fun markTutorialShown() {
        prefs.edit().putBoolean("tutorial", true).apply()
    }

    fun isTutorialShown() = prefs.getBoolean("tutorial", false)

    fun markAppRated() {
        prefs.edit().putBoolean("app_rate_click", true).apply()
    }

    fun shouldShowRate() = !prefs.getBoolean("app_rate_click", false)

    /**
     * contains is checked first, so a missing key gives null rather than the -1 default, while a
     * stored -1 still reads as -1.
     */
    fun getPushValue(key: String?): Int? = if (pushPrefs.contains(key)) pushPrefs.getInt(key, -1)
    else null

    fun getCartToken(): String? = prefs.getString("cart_token", null)
    /**
     * value!! throws NullPointerException when value is null, so callers must pass a number.
     */
    fun putPushValue(key: String?, value: Int?) = pushPrefs.edit().putInt(key, value!!).apply()

    fun removePushValue(key: String?) = pushPrefs.edit().remove(key).apply()

    /**
     * Clears the stored user, temporary phone and name, and chat state. Cart, draft and settings
     * keys are left as they are.
     */
    fun clearSession() {
        user = null
        setTempPhone(null)
        setTempName(null)
        rocketChat = null
    }

    /**
     * Stored as Gson JSON under "user". A string that fails to parse reads as null instead of
     * throwing, and null removes the key.
     */
    var user: SessionDto?
        get() = prefs.getString("user", null)
            ?.let { s -> safe { gson.fromJson(s, SessionDto::class.java) } }
        set(value) {
            if (value == null) {
                prefs.edit().remove("user").apply()
            } else {
                val s = gson.toJson(value)
                prefs.edit().putString("user", s).apply()
            }
        }

    fun setTempPhone(phone: String?) {
        prefs.edit().putString("temp_phone", phone).apply()
    }

    fun setTempName(name: String?) {
        prefs.edit().putString("temp_name", name).apply()
    }

    fun markCatalogShown() {
        prefs.edit().putBoolean("catalog_shown", true).apply()
    }

    /**
     * Defaults to true until disableNotificationPrompt stores false.
     */
    fun isNotificationPossible(): Boolean {
        return prefs.getBoolean("key_possible_show_notification", true)
    }

    fun disableNotificationPrompt() {
        prefs.edit().putBoolean("key_possible_show_notification", false).apply()
    }

    fun isCatalogShown() = prefs.getBoolean("catalog_shown", false)
    var isNotificationEnabled
        get() = prefs.getBoolean("key_is_notification_enabled", false)
        set(value) {
            prefs.edit().putBoolean("key_is_notification_enabled", value).apply()
        }
    var isPermissionShown
        get() = prefs.getBoolean("key_is_show_permission", false)
        set(value) {
            prefs.edit().putBoolean("key_is_show_permission", value).apply()
        }
    /**
     * A stored 0, or no value, reads as null. Otherwise the milliseconds become a Date, so
     * 86400000 gives one day after the epoch.
     */
    val notificationDay
        get() = prefs.getLong("key_show_notification_day", 0L).takeIf { it != 0L }?.let { Date(it) }

    fun setNotificationDay(date: Date) {
        prefs.edit().putLong("key_show_notification_day", date.time).apply()
    }

    /** A support chat is open: one was started and is not finished. */
    fun isActiveChat(): Boolean = rocketChat?.isClosed == false

    /**
     * Parsed from JSON on every read, including each isActiveChat call. An unparsable value gives
     * null, which makes isActiveChat false.
     */
    var rocketChat: ChatState?
        get() = prefs.getString("rocket_chat", null)
            ?.let { s -> runCatching { gson.fromJson(s, ChatState::class.java) }.getOrNull() }
        set(value) {
            if (value == null) {
                prefs.edit().remove("rocket_chat").apply()
            } else {
                val s = gson.toJson(value)
                prefs.edit().putString("rocket_chat", s).apply()
            }
        }

    /**
     * -1 marks an unmeasured size. The first read measures the display and stores both dimensions,
     * so later reads of either one come from prefs.
     */
    val screenWidth: Int
        get() = prefs.getInt("screen_width", -1).let { if (it == -1) measureScreen() else it }

    /**
     * Passing true makes measureScreen return the height it stores together with the width.
     */
    val screenHeight: Int
        get() = prefs.getInt("screen_height", -1).let { if (it == -1) measureScreen(true) else it }


    var isChatEnabled
        get() = prefs.getBoolean("key_is_chat_enabled", false)
        set(value) {
            prefs.edit().putBoolean("key_is_chat_enabled", value).apply()
        }


    var isBonusSystemEnabled: Boolean
        get() = prefs.getBoolean("key_is_bonus_system_enabled", false)
        set(value) {
            prefs.edit().putBoolean("key_is_bonus_system_enabled", value).apply()
        }


    /**
     * Reads -1 when no city is stored.
     */
    var city: Int
        get() = prefs.getInt("key_city", -1)
        set(value) {
            prefs.edit().putInt("key_city", value).apply()
        }

    /**
     * Uses -2 as the default, unlike city, so a stored -1 still counts as set. Only an absent key,
     * or a stored -2, gives false.
     */
    val hasCity: Boolean
        get() = prefs.getInt("key_city", -2) != -2

    var horizontalCatalog: Boolean
        get() = prefs.getBoolean("horizontal_catalog", false)
        set(value) {
            prefs.edit().putBoolean("horizontal_catalog", value).apply()
        }


    /**
     * Parsed through CartAddressTypeToken so Gson gets the full Address type. A parse failure
     * reads as null.
     */
    var cartAddress: Address?
        get() = prefs.getString("cart_address", null)?.let { s ->
            val typeToken = CartAddressTypeToken()
            safe { gson.fromJson<Address>(s, typeToken.type) }
        }
        set(value) {
            if (value == null) {
                prefs.edit().remove("cart_address").apply()
            } else {
                // Gson's default toJson rejects NaN doubles, so NaN coordinates are replaced with
                // 0.0 first. This also changes the caller's Address object.
                if (value.latitude.isNaN() || value.longitude.isNaN()) {
                    value.latitude = 0.0
                    value.longitude = 0.0
                }

                val s = gson.toJson(value)
                prefs.edit().putString("cart_address", s).apply()
            }
        }

    /**
     * Falls back to banknoteDefaults when nothing is stored. Entries that do not parse as Int are
     * dropped and toSet removes duplicates. The list follows the stored set's iteration order and
     * is not sorted.
     */
    var banknotes: List<Int>
        get() = prefs.getStringSet("key_banknotes", banknoteDefaults)
            .let { it ?: banknoteDefaults }
            .mapNotNull { it.toIntOrNull() }
            .toSet().toList()
        set(value) {
            // Saved as a string set, so duplicate values collapse and the list order is lost.
            prefs.edit().putStringSet("key_banknotes", value.map { it.toString() }.toSet()).apply()
        }

    var cartEmail: String?
        get() = prefs.getString("cart_email", null)
        set(value) {
            prefs.edit().putString("cart_email", value).apply()
        }

    /**
     * Parsed from JSON on each read. Malformed JSON gives null, and so does a missing key.
     */
    val cartPayType: CartPaymentInfo?
        get() = prefs.getString("cart_pay_type", null)
            ?.let { s ->
                runCatching { gson.fromJson(s, CartPaymentInfo::class.java) }
                    .getOrNull()
            }

    fun setCartPayType(info: CartPaymentInfo) {
        val s = gson.toJson(info)
        prefs.edit().putString("cart_pay_type", s).apply()
    }

    /**
     * Reads 0 when nothing is stored.
     */
    var cartPayChange: Int
        get() = prefs.getInt("cart_pay_change", 0)
        set(value) {
            prefs.edit().putInt("cart_pay_change", value).apply()
        }

    val paymentModel
        get() = prefs.getString("key_spb_payment_model", null)
            ?.let { s -> safe { gson.fromJson(s, SpbPaymentModel::class.java) } }

    fun setPaymentModel(model: SpbPaymentModel) {
        val s = gson.toJson(model)
        prefs.edit().putString("key_spb_payment_model", s).apply()
    }

    // A stored 0 means that no id is set.
    var paymentTypeAdditionallyId
        get() = prefs.getInt("key_payment_type_additionally_id", 0).takeIf { it != 0 }
        set(value) {
            // Removing the key and storing 0 both read back as null through the getter.
            if (value == null) {
                prefs.edit().remove("key_payment_type_additionally_id").apply()
            } else {
                prefs.edit().putInt("key_payment_type_additionally_id", value).apply()
            }
        }

    /**
     * Stored by enum name. Reading uses valueOf, which throws IllegalArgumentException if the
     * stored name is not a PaymentType constant.
     */
    var paymentTypeAdditionally
        get() = prefs.getString("key_payment_type_additionally", null)
            ?.let { PaymentType.valueOf(it) }
        set(value) {
            if (value == null) {
                prefs.edit().remove("key_payment_type_additionally").apply()
            } else {
                prefs.edit().putString("key_payment_type_additionally", value.name).apply()
            }
        }

    fun setDeliveryType(type: String?) {
        prefs.edit().putString("key_delivery_type", type).apply()
    }

    /**
     * Defaults to true, unlike most flags here, which default to false.
     */
    var promoBonusesEnabled
        get() = prefs.getBoolean("key_xor_promoevents_bonuses", true)
        set(value) {
            prefs.edit().putBoolean("key_xor_promoevents_bonuses", value).apply()
        }

    var isWelcomeBonusShown: Boolean
        get() = prefs.getBoolean("key_welcome_bonus_was_showed", false)
        set(value) {
            prefs.edit().putBoolean("key_welcome_bonus_was_showed", value).apply()
        }

    /**
     * With no stored date, the -1 default makes the difference about the whole epoch time, so the
     * modal is due. Otherwise it is due only after more than 7 whole days. For example, 7 days and
     * 23 hours gives toDays 7, which is not due.
     */
    val isUpdateModalDue: Boolean
        get() {
            val lastModalView = prefs.getLong("key_date_update_modal_shown", -1L)
            val diffInMillis = Date().time - lastModalView
            return TimeUnit.MILLISECONDS.toDays(diffInMillis) > 7
        }

    /** Whether the delivery types were shown once (the home screen shows them on first launch). */
    fun isDeliveryTypesShown() = prefs.getBoolean("key_delivery_types_shown", false)

    fun setDeliveryTypesShown() {
        prefs.edit().putBoolean("key_delivery_types_shown", true).apply()
    }

    /** The saved card chosen for paying; null when none is chosen. */
    var selectedCardId: Int?
        get() = prefs.getInt("key_selected_card_id", 0).takeIf { it != 0 }
        set(value) {
            // Removing the key and storing 0 both read back as null.
            if (value == null) {
                prefs.edit().remove("key_selected_card_id").apply()
            } else {
                prefs.edit().putInt("key_selected_card_id", value).apply()
            }
        }

    /** The car number given for pickup to the car; 0 when none. */
    fun getSelfCarNumber() = prefs.getInt("key_self_car_number", 0)

    fun setSelfCarNumber(number: Int) {
        prefs.edit().putInt("key_self_car_number", number).apply()
    }

    fun setOrderNote(note: String?) {
        prefs.edit().putString("key_order_note", note).apply()
    }

    /**
     * Saves the current time in milliseconds, which isUpdateModalDue compares with now.
     */
    fun markUpdateModalShown() {
        prefs.edit().putLong("key_date_update_modal_shown", Date().time).apply()
    }

    // Measures the screen in dp and caches both dimensions.
    private fun measureScreen(isHeight: Boolean = false): Int {
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
            .getMetrics(displayMetrics)
        // Pixels are divided by density and rounded up. For example, 1080 px at density 2.625
        // gives 411.43, stored as 412.
        val screenWidth = ceil(displayMetrics.widthPixels / displayMetrics.density).toInt()
        val screenHeight = ceil(displayMetrics.heightPixels / displayMetrics.density).toInt()
        // Both sizes are saved on every call, so one measurement serves both screenWidth and
        // screenHeight.
        prefs.edit().putInt("screen_height", screenHeight).apply()
        prefs.edit().putInt("screen_width", screenWidth).apply()
        return if (isHeight) screenHeight else screenWidth
    }

    /** What the checkout screen kept of an unfinished order (address details, order, payment); dropped once it is placed. */
    var addressDraft: String?
        get() = prefs.getString("key_address_draft", null)
        set(value) = prefs.edit().putString("key_address_draft", value).apply()

    var orderDraft: String?
        get() = prefs.getString("key_order_draft", null)
        set(value) = prefs.edit().putString("key_order_draft", value).apply()

    var paymentDraft: String?
        get() = prefs.getString("key_payment_draft", null)
        set(value) = prefs.edit().putString("key_payment_draft", value).apply()

    /** Drops what was kept of an unfinished order (address details, order, payment). */
    fun clearOrders() {
        // Each null assignment goes through putString, which removes that draft key.
        addressDraft = null
        orderDraft = null
        paymentDraft = null
    }

    // Returns null when the handler throws.
    private fun <T> safe(handler: () -> T): T? {
        // runCatching catches any Throwable, so parse errors of any kind give null.
        return runCatching {
            handler()
        }.getOrNull()
    }

    companion object

    /** The hourly-delivery fanfara is shown until it has been marked shown. */
    fun canShowFanfara() = !prefs.getBoolean("key_fanfara_shown", false)

    /** Whether the catalog shows the delivery time bar for a signed-in user. */
    fun isDeliveryTimeBarEnabled() = prefs.getBoolean("key_delivery_time_bar_enabled", false)

    /** Whether the catalog's address hint was shown (and closed), so it is not shown again. */
    fun setCatalogHintShown(shown: Boolean) {
        // Stores the flag as given, so passing false resets it.
        prefs.edit().putBoolean("key_catalog_hint_shown", shown).apply()
    }
}
