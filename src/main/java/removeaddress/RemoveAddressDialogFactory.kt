package removeaddress

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ru.obterel.android.R

/** Asks whether to remove the address; the answer goes back under the remove-address request key. */
object RemoveAddressDialogFactory {
    /**
     * Only the base type is returned; callers get the answer through the fragment result API.
     */
    fun newInstance(): AppCompatDialogFragment = RemoveAddressDialog()

    class RemoveAddressDialog : AppCompatDialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.remove_address_question)
                .setPositiveButton(R.string.remove_address_yes) { _, _ -> answer(true) }
                .setNegativeButton(R.string.remove_address_no) { _, _ -> answer(false) }
                .create()

        private fun answer(remove: Boolean) {
            // The listener must use this exact request key and read this result key. "Yes" sends
            // true, "No" sends false, and closing the dialog any other way sends nothing.
            setFragmentResult(
                "ru.goulash.yoyu.remove_address.request_key",
                bundleOf("ru.goulash.yoyu.remove_address.result_key" to remove),
            )
        }
    }
}
