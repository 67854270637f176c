package invoice

import android.app.Activity
import android.content.Context

/**
 * Keeps the bank invoice of an SBP payment that was just opened, so the app can tell, when the
 * user comes back from the bank, which invoice is still waiting for its result. pendingInvoice
 * reads it back and clear forgets it.
 */
class InvoiceHandler {
    fun handle(activity: Activity, bankInvoiceId: String) {
        // There is one slot, so a new invoice replaces one still pending. apply updates memory at
        // once, so a read right after sees the new value.
        prefs(activity).edit().putString(KEY_PENDING_INVOICE, bankInvoiceId).apply()
    }

    /**
     * Null when nothing is pending or after clear.
     */
    fun pendingInvoice(context: Context): String? = prefs(context).getString(KEY_PENDING_INVOICE, null)

    fun clear(context: Context) {
        prefs(context).edit().remove(KEY_PENDING_INVOICE).apply()
    }

    /**
     * Private to the app and kept on disk, so a pending invoice outlives the process.
     */
    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private companion object {
        const val PREFS_NAME = "invoice_handler"
        const val KEY_PENDING_INVOICE = "pending_bank_invoice_id"
    }
}
