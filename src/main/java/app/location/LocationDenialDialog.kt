/*
 * Bottom sheet with two buttons. The secondary button opens the system details screen for this app
 * and closes the sheet, while the primary button only closes it. The layout comes from
 * getLayoutResId, and the view binding is bound through a delegate once the view exists.
 */
package app.location

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import ru.obterel.android.R
import app.ui.binding.DialogLocationDenialBinding
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

class LocationDenialDialog : BaseBottomSheet() {

    override fun getLayoutResId(): Int? =
        R.layout.dialog_location_denial

    /**
     * Valid only while the view exists, so it is read in onViewCreated and click handlers, not
     * earlier.
     */
    private val binding: DialogLocationDenialBinding by viewBinding(DialogLocationDenialBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.secondaryButton.setOnClickListener {
            openAppSettings()
        }
        binding.primaryButton.setOnClickListener {
            dismiss()
        }
    }

    private fun openAppSettings() {
        // A "package" URI with this app's package name makes the settings screen open on this
        // app's details.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri).apply {
            // NEW_TASK starts the settings screen in its own task; the sheet is dismissed right
            // after launching it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        dismiss()
    }

    companion object
}
