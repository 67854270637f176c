package notify

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import ru.obterel.android.R

/**
 * Tells the user that a bank invoice (an SBP payment) waits to be paid in the bank's app: a
 * notification on the app's default channel that brings the app back when tapped. The invoice id
 * tags the notification, so a second call for the same invoice replaces the first.
 */
class InvoiceNotifier {

    fun show(activity: Activity, bankInvoiceId: String) {
        // On Android 13 and up without the notification permission, nothing is shown and no error
        // is raised.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return
        // SINGLE_TOP with CLEAR_TOP reuses this activity's running instance, clearing screens
        // above it, instead of stacking a new one.
        val intent = Intent(activity, activity.javaClass)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The invoice id's hash as request code gives one PendingIntent per invoice.
        // FLAG_IMMUTABLE is required from Android 12.
        val pendingIntent = PendingIntent.getActivity(
            activity, bankInvoiceId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(activity, activity.getString(R.string.default_notification_channel_id))
            .setSmallIcon(R.drawable.ic_chat_notification)
            .setContentTitle(activity.getString(R.string.app_name))
            .setContentText(activity.getString(R.string.invoice_waiting_payment, bankInvoiceId))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // The fixed id is shared by all invoices; the tag tells them apart.
        NotificationManagerCompat.from(activity).notify(bankInvoiceId, NOTIFICATION_ID, notification)
    }

    private companion object {
        const val NOTIFICATION_ID = 4201
    }
}
