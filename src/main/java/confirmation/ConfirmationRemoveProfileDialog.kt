package confirmation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.obterel.android.R

/** Asks whether to delete the profile; a confirmed deletion is the CONFIRM result under REQUEST_KEY. */
class ConfirmationRemoveProfileDialog : DialogFragment() {

    /**
     * Only the positive button sets a result. Cancel, back or an outside tap set none under
     * REQUEST_KEY, so a listener hears only confirmations.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.remove_profile_title)
            .setMessage(R.string.remove_profile_message)
            .setPositiveButton(R.string.remove_profile_confirm) { _, _ ->
                setFragmentResult(REQUEST_KEY, bundleOf(CONFIRM to true))
            }
            .setNegativeButton(R.string.action_cancel, null)
            .create()

    companion object {
        // Listeners must use these exact constants. The keys are namespaced so they don't clash
        // with other results in the same FragmentManager.
        const val REQUEST_KEY = "ru.goulash.yoyu.ConfirmationRemoveProfileDialog.REQUEST_KEY"
        const val CONFIRM = "ru.goulash.yoyu.ConfirmationRemoveProfileDialog.CONFIRM"
    }
}
