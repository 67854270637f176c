/*
 * Routes the main screen's launch intent to a starting screen and schedules a daily background
 * push-token upload. On first creation, onCreate passes the intent to handleNavigationIntent. It
 * tries four sources in order: push extras, a feedback bundle, a navigation-action extra, and
 * finally the intent's data URL, handing the router one screen each time. Anything unmatched ends
 * on the stub screen. NavigationAction ties the action strings found in extras to screens, while
 * holder gets the navigator only while the activity is resumed, and results for request code 42
 * are forwarded into nested fragments.
 */
package ru.obterel.android

import android.content.Intent
import android.os.Bundle
import ui.base.BaseFragment
import androidx.core.view.ViewCompat
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment
import ru.obterel.android.view.base.BaseActivity
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity() {

    /**
     * Each constant's pushAction is the exact, case-sensitive string compared against the action
     * extras. Both intent handlers skip APP_LAUNCH, so an intent carrying it falls through to the
     * URL checks instead of opening a tabs screen.
     */
    enum class NavigationAction(
        val pushAction: String,
        private val deepLink: String
    ) {
        APP_LAUNCH("app_launch", ""),
        SCORE_ORDER("score_order", ""),
        SHOW_ORDER("show_order", ""),
        SHOW_CATEGORY("category", "/bluda"),
        SHOW_PRODUCT("product", ""),
        SHOW_CART("app_cart", "/order/products"),
        SHOW_CHAT("show_messages", ""),
        SHOW_PUSH_FEEDBACK("rate_department", ""),
        BONUS_CARD("show_bonus_card", "");

        companion object {
            /**
             * Linear search over the constants, where a null or unknown string yields null because
             * no pushAction is null. Example: "app_cart" gives SHOW_CART, while "App_Cart" gives
             * null.
             */
            fun fromPushAction(pushAction: String?): NavigationAction? = values()
                .firstOrNull { it.pushAction == pushAction }
        }
    }

    /**
     * Copies characters up to the first non-digit: "45-soup" gives "45", and "soup45" gives an
     * empty string.
     */
    private fun extractLeadingDigits(value: String): String = buildString {
        for (char in value) {
            if (char.isDigit()) append(char) else break
        }
    }

    /**
     * A missing department URL becomes an empty string, so the bundle always carries the
     * FEEDBACK_PUSH_URL key.
     */
    private fun buildFeedbackBundle(intent: Intent): Bundle =
        androidx.core.os.bundleOf(FEEDBACK_PUSH_URL to (intent.getStringExtra(KEY_DEPARTMENT_URL) ?: ""))

    private fun isProductUrl(url: String): Boolean = url.matches(".*/.*/product/.*".toRegex())

    /**
     * Returns true only when the push action extra names a known action other than APP_LAUNCH and
     * a tabs screen was opened. Returning false lets the caller try the other intent shapes.
     */
    private fun handlePushAction(intent: Intent): Boolean {
        val navigationData = NavigationAction.fromPushAction(intent.getStringExtra(KEY_ACTION))
        if (navigationData != null && navigationData != NavigationAction.APP_LAUNCH) {
            // Ids arrive as strings, and missing or non-numeric text becomes null: "12" gives 12,
            // and "12a" gives null.
            val orderId = (intent.getStringExtra(KEY_ORDER_ID) ?: "").toIntOrNull()
            val catId = (intent.getStringExtra(KEY_CATEGORY_ID) ?: "").toIntOrNull()
            val prodId = (intent.getStringExtra(KEY_PRODUCT_ID) ?: "").toIntOrNull()
            router.newRootScreen(
                Screens.mainTabsScreen(
                    action = navigationData,
                    orderId = orderId,
                    productCategoryId = catId,
                    productId = prodId,
                    params = buildFeedbackBundle(intent)
                )
            )
            return true
        }
        return false
    }

    private fun handleNavigationIntent(intent: Intent) {
        if (handlePushAction(intent)) return
        val navigationData = NavigationAction.fromPushAction(
            intent.getStringExtra(NAVIGATION_ACTION)
        )

        // The feedback bundle takes priority over the navigation action. If the extra exists but
        // is not a Bundle, getBundleExtra yields null and handleFeedbackPush opens nothing.
        if (intent.hasExtra(NAVIGATION_FEEDBACK_DATA)) {
            handleFeedbackPush(intent.getBundleExtra(NAVIGATION_FEEDBACK_DATA))
        } else if (navigationData != null && navigationData != NavigationAction.APP_LAUNCH) {
            // Unlike the push path, absent ids reach mainTabsScreen as Int.MIN_VALUE rather than
            // null. params is always null here, because this branch runs only when the feedback
            // extra is absent.
            router.newRootScreen(
                Screens.mainTabsScreen(
                    action = navigationData,
                    orderId = intent.getIntExtra(
                        NAVIGATION_ORDER_ID,
                        Int.MIN_VALUE
                    ),
                    productCategoryId = intent.getIntExtra(
                        NAVIGATION_CATEGORY_ID,
                        Int.MIN_VALUE
                    ),
                    productId = intent.getIntExtra(
                        NAVIGATION_PRODUCT_ID,
                        Int.MIN_VALUE
                    ),
                    params = intent.getBundleExtra(NAVIGATION_FEEDBACK_DATA)
                )
            )
        } else {
            // With no data URL the stub screen opens; otherwise the URL text is checked against
            // the payment and product patterns below.
            when (val action = intent.data?.toString()) {
                null -> router.newRootScreen(Screens.stubScreen())
                else -> when {
                    // The path term is matched ignoring case, but success=1 is not. For example,
                    // ".../api/cart/payment3dsresult?success=0" fails this check, fails the next
                    // one too, is not a product URL, and ends on the stub screen.
                    action.contains(
                        ORDER_STATUS_PATH_TERM,
                        ignoreCase = true
                    ) && action.contains(PAYMENT_STATUS_QUERY_PATH_TERM) -> router.newRootScreen(
                        Screens.mainTabsScreen(
                            action = NavigationAction.SHOW_ORDER,
                            restoreState = true
                        )
                    )
                    action.contains(
                        RE_EVALUATION_STATUS_PATH_TERM,
                        ignoreCase = true
                    ) -> router.newRootScreen(
                        Screens.mainTabsScreen(
                            action = NavigationAction.SHOW_ORDER,
                            restoreState = true
                        )
                    )
                    // A product URL whose last path segment does not start with a digit, such as
                    // one ending in a slash, falls back to the stub screen.
                    isProductUrl(action) ->
                        if (!handleProductUrl(action))
                            router.newRootScreen(Screens.stubScreen())
                    else -> router.newRootScreen(Screens.stubScreen())
                }
            }
        }
    }

    private fun handleFeedbackPush(feedbackData: Bundle?) {
        if (feedbackData != null) {
            // Opens the service screen through newChain instead of a new root. Because getString
            // with a default returns "" for a missing key, the !! does not throw in that case.
            router.newChain(
                Screens.serviceScreen(
                    feedbackData.getString(
                        FEEDBACK_PUSH_URL,
                        ""
                    )!!
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 42 goes to the CartPaymentFragment tagged "cart_payment" inside the
        // fragment nested in the top BaseFragment's container. Nothing happens if any level is
        // missing or of another type.
        if (requestCode == 42) {
            val f = supportFragmentManager.findFragmentById(getContainerId())
            if (f is BaseFragment) {
                val tsf = f.childFragmentManager.findFragmentById(f.getContainerId())
                if (tsf != null) {
                    val pf: CartPaymentFragment? =
                        tsf.childFragmentManager.findFragmentByTag("cart_payment") as? CartPaymentFragment
                    pf?.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
        // The same result is then also delivered to that nested fragment itself, so for code 42
        // both it and the payment fragment receive it.
        if (requestCode == 42) {
            val f = supportFragmentManager.findFragmentById(getContainerId())
            if (f is BaseFragment) {
                val tsf = f.childFragmentManager.findFragmentById(f.getContainerId())
                tsf?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Installs a listener on rootView that hands back the insets exactly as received.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets -> insets }
        // A non-null saved state means the activity is being recreated, and navigating again would
        // override the restored screens.
        if (savedInstanceState == null) {
            handleNavigationIntent(intent)
        }
        // Runs on every creation, including recreation. With CANCEL_AND_REENQUEUE, each call
        // replaces the work already enqueued under the same unique name.
        schedulePushTokenSync()
    }

    override fun onResume() {
        super.onResume()
        // The navigator is attached only between onResume and onPause: it is set after
        // super.onResume and removed before super.onPause.
        holder.setNavigator(navigator)
    }

    override fun onPause() {
        holder.removeNavigator()
        super.onPause()
    }

    private fun handleProductUrl(url: String): Boolean {
        val productId = extractLeadingDigits(url.split("/").last())
        return if (productId.isNotEmpty()) {
            router.newRootScreen(
                Screens.mainTabsScreen(
                    action = NavigationAction.SHOW_PRODUCT,
                    productId = productId.toInt()
                )
            )
            true
        } else {
            false
        }
    }

    private fun schedulePushTokenSync() {
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build()
        // Runs SendPushTokenWorker once a day when the device is connected and the battery is not
        // low. After a retry result, the wait grows linearly per attempt: 23, then 46, then 69
        // hours.
        val repeated = PeriodicWorkRequest.Builder(
            SendPushTokenWorker::class.java,
            1,
            TimeUnit.DAYS
        )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                23,
                TimeUnit.HOURS
            )
            .setConstraints(constraints)
            .build()
        WorkManager
            .getInstance(this)
            .enqueueUniquePeriodicWork(GOULASH_WORK_NAME, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, repeated)
    }

    companion object {
        private const val ORDER_STATUS_PATH_TERM = "/api/cart/payment3dsresult"
        private const val RE_EVALUATION_STATUS_PATH_TERM = "/paymentResult"
        private const val PAYMENT_STATUS_QUERY_PATH_TERM = "success=1"
        private const val KEY_ACTION = "action"
        private const val KEY_DEPARTMENT_URL = "department_url"
        private const val KEY_CATEGORY_ID = "category_id"
        private const val KEY_PRODUCT_ID = "product_id"
        private const val KEY_ORDER_ID = "order_id"
        private const val GOULASH_WORK_NAME = "goulashSendTokenWork"
        private const val FEEDBACK_PUSH_URL = "ru.goulash.yoyu.extra.FEEDBACK_PUSH.URL"
        private const val NAVIGATION_ACTION = "ru.goulash.yoyu.extra.NAVIGATION.ACTION"
        private const val NAVIGATION_FEEDBACK_DATA = "ru.goulash.yoyu.extra.NAVIGATION.FEEDBACK_PUSH"
        private const val NAVIGATION_ORDER_ID = "ru.goulash.yoyu.extra.NAVIGATION.ORDER_ID"
        private const val NAVIGATION_CATEGORY_ID = "ru.goulash.yoyu.extra.NAVIGATION.CATEGORY_ID"
        private const val NAVIGATION_PRODUCT_ID = "ru.goulash.yoyu.extra.NAVIGATION.PRODUCT_ID"
    }
}
