/*
 * Screen that offers a feedback link. It reads a service URL from its arguments in onCreate, then
 * onViewCreated sets the title and wires two buttons. The close button exits through the main
 * router, and the feedback button opens the stored URL. onViewReady pushes the feedback button
 * clear of the navigation bar.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import app.ui.binding.FragmentPushFeedbackBinding
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding

class PushFeedbackFragment : BaseFragment2() {

  companion object {

    private const val ARG_SERVICE_URL = "service_url"

    fun newInstance(serviceUrl: String): PushFeedbackFragment {
      return PushFeedbackFragment().apply {
        arguments = Bundle(1).apply {
          putString(ARG_SERVICE_URL, serviceUrl)
        }
      }
    }

  }

  override fun getLayoutResId(): Int = R.layout.fragment_push_feedback

  override fun onViewReady() {
    // Applies the navigation bar inset as a margin, so the button sits above the system navigation
    // bar.
    binding.btnLeaveFeedback.applyInsetter {
      type(navigationBars = true) {
        margin()
      }
    }
  }

  private val binding by viewBinding(FragmentPushFeedbackBinding::bind)

  private var serviceUrl = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.run {
      // If there are no arguments or no URL in them, serviceUrl stays empty, and the feedback
      // button passes that empty string to openUrl.
      serviceUrl = getString(ARG_SERVICE_URL, "")
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindClickListeners()
    binding.title.text = getString(R.string.push_feedback_title)
  }

  private fun bindClickListeners() {
    with(binding) {
      closeButton.setOnClickListener {
        // Leaves through the main router rather than dismissing a dialog, since this is a full
        // fragment.
        getMainRouter().exit()
      }
      btnLeaveFeedback.setOnClickListener {
        openUrl(serviceUrl)
      }
    }
  }

}
