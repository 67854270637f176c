/*
 * Opens the courier-position flow. launch puts the order number into the intent, and on a first
 * start the activity moves its router to the order info screen with that number, or with an empty
 * string if the extra is absent.
 */
package ru.obterel.android.feature.courier

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.obterel.android.Screens
import ru.obterel.android.view.base.BaseActivity

class CourierPositionActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped when the activity is rebuilt from saved state, so the screen is not pushed a
        // second time.
        if (savedInstanceState == null) {
            router.navigateTo(Screens.orderInfoScreen(intent.getStringExtra(ARG_ORDER_NUMBER).orEmpty()))
        }
    }

    companion object {
        private const val ARG_ORDER_NUMBER = "ARG_ORDER_NUMBER"

        fun launch(context: Context, orderNumber: String) {
            val intent = Intent(context, CourierPositionActivity::class.java).apply {
                putExtra(ARG_ORDER_NUMBER, orderNumber)
            }
            context.startActivity(intent)
        }
    }
}
