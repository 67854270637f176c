package plain

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ru.obterel.android.R
import androidx.fragment.app.Fragment

/**
 * The menu's "about the app" page: the app's name and the installed version, with a back button.
 * It takes no arguments and holds no state of its own.
 */
class PlainFragment : Fragment(R.layout.fragment_plain) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back goes through the dispatcher, so any registered back callbacks run as they would for
        // the system button.
        view.findViewById<View>(R.id.plainBack).setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        val context = requireContext()
        // versionName may be null; an empty string is shown then instead of "null".
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        view.findViewById<TextView>(R.id.plainVersion).text = getString(R.string.plain_version, version)
    }
}
