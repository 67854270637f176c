package push

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.obterel.android.R

/**
 * Asks the user to turn notifications on (the order screen shows it about a month after the first
 * delivery while they are off). "Enable" opens the app's notification settings; "Later" closes it.
 */
class PushDialog : DialogFragment() {

    /**
     * Only the positive button acts; "Later" and dismissing the dialog change nothing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.push_dialog_title)
            .setMessage(R.string.push_dialog_message)
            .setPositiveButton(R.string.push_dialog_enable) { _, _ -> openNotificationSettings() }
            .setNegativeButton(R.string.push_dialog_later) { dialog, _ -> dialog.dismiss() }
            .create()

    private fun openNotificationSettings() {
        val context = requireContext()
        // The per-app notification settings screen exists only from Android O. Older versions get
        // the app details page instead.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            // The package: URI selects which app's details page opens.
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
        }
        // NEW_TASK opens the settings screen in a task of its own.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        /**
         * The dialog takes no arguments, so a plain instance survives recreation.
         */
        fun create() = PushDialog()
    }
}
