/*
 * Shows one image, given by URL in the fragment arguments, inside a full-height bottom sheet
 * dialog. createArguments builds the Bundle that setupRecyclerView later reads under the same key,
 * so the two keys must stay identical. onCreate injects dependencies and sets the dialog style.
 * onCreateView strips the dialog window's title and background before the base class inflates the
 * layout named by getLayoutResId, and onViewCreated wires the close toolbar and a one-item
 * horizontal RecyclerView. The shared image loader cache is cleared when the fragment is
 * destroyed.
 */
package ru.obterel.android.feature.chat

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import ui.base.FullHeightBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import app.feature.ImageAdapter
import app.di3.ChatInjector
import imageloader.ImageLoader
import javax.inject.Inject
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentViewImageBinding

class ImageViewerDialogFragment : FullHeightBottomSheet() {

    @Inject
    lateinit var presenterProvider: Router

    private var maxHeight = 0

    private val binding by viewBinding(FragmentViewImageBinding::bind)

    companion object {
        fun createArguments(url: String): Bundle {
            val arguments = Bundle()
            arguments.putString("ru.goulash.yoyu.IMAGE_ITEM_URL", url)
            return arguments
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so the injected field is already set when the
        // base class runs its own creation steps.
        requireComponent(ChatInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature must be requested before content is added to the window, so this runs
        // before the base class inflates the view; dialog!! throws if the fragment has no dialog.
        dialog!!.window?.let {
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Returns maxHeight, which the shown code leaves at 0, as the gap above the sheet.
     */
    override fun getTopGapDp() = maxHeight

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(R.string.close)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.progress.visibility = View.GONE

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val items = arrayListOf<String>().apply {
            // Reads the URL under the key written by createArguments, so the adapter always gets
            // exactly one entry and the snap helper has a single page to settle on.
            add(requireArguments().getString("ru.goulash.yoyu.IMAGE_ITEM_URL", null))
        }
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = ImageAdapter(items)
        LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
    }

    override fun getLayoutResId() = R.layout.fragment_view_image

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared ImageLoader instance's cache once the viewer is destroyed.
        ImageLoader.getInstance().clearCache()
    }
}
