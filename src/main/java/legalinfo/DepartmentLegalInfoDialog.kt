/*
 * Shows a bottom sheet with a department's legal details. The model passed to newInstance is read
 * lazily from the arguments, and its four lines are joined into one text. That text is displayed,
 * copied to the clipboard or shared. If the argument is missing, the sheet dismisses itself in
 * onViewCreated before any button is wired.
 */
package legalinfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.catalog.Department
import app.ui.binding.DialogDepartmentLegalInfoBinding
import ru.obterel.android.R
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

class DepartmentLegalInfoDialog : BaseBottomSheet() {

    companion object Factory {
        private const val ARG_LEGAL_INFO = "ru.goulash.yoyu.DepartmentLegalInfoDialog.ARG_LEGAL_INFO"

        fun newInstance(info: Department.CatalogBadgeModel) =
            DepartmentLegalInfoDialog().apply {
                // bundleOf stores the model as a Parcelable under the same key that the lazy info
                // property reads back.
                arguments = bundleOf(ARG_LEGAL_INFO to info)
            }
    }

    private val binding by viewBinding(DialogDepartmentLegalInfoBinding::bind)

    /**
     * Lazy, so the arguments are read only on first access; it is null when no parcelable is
     * stored under the key.
     */
    private val info: Department.CatalogBadgeModel? by lazy {
        BundleCompat.getParcelable(
            requireArguments(),
            ARG_LEGAL_INFO,
            Department.CatalogBadgeModel::class.java
        )
    }

    override fun getLayoutResId(): Int? =
        R.layout.dialog_department_legal_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)

        // A null info dismisses the sheet and returns early, so neither setText nor setupButtons
        // runs.
        val legalInfoText = info?.let { buildLegalText(it) } ?: run {
            dismiss()
            return
        }

        binding.textLegalInfo.setText(legalInfoText)
        setupButtons(legalInfoText)
    }

    /**
     * True if at least one value is non-null and non-blank; false when no values are passed.
     */
    private fun anyNotBlank(vararg values: String?): Boolean {
        return values.any { !it.isNullOrBlank() }
    }

    /**
     * Keeps only non-blank lines and puts "\n" only between kept lines, with none trailing: first
     * "A", second blank, third "C", fourth blank gives "A\nC". If all four are blank, the result
     * is an empty string.
     */
    private fun buildLegalText(legal: Department.CatalogBadgeModel) = buildString {
        if (legal.firstLine.isNotBlank()) {
            append(legal.firstLine)
            if (anyNotBlank(legal.secondLine, legal.thirdLine, legal.fourthLine)) append("\n")
        }
        if (legal.secondLine.isNotBlank()) {
            append(legal.secondLine)
            if (anyNotBlank(legal.thirdLine, legal.fourthLine)) append("\n")
        }
        if (legal.thirdLine.isNotBlank()) {
            append(legal.thirdLine)
            if (anyNotBlank(legal.fourthLine)) append("\n")
        }
        if (legal.fourthLine.isNotBlank()) {
            append(legal.fourthLine)
        }
    }

    private fun setupButtons(legalInfoText: String) {
        binding.closeButton.setOnClickListener { dismiss() }

        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        binding.copyButton.setOnClickListener {
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(
                    "Legal Info Department",
                    legalInfoText
                )
            )
            // Marks the copy as done; nothing in this class resets the icon afterwards.
            binding.copyButton.setEndIconDrawable(R.drawable.ic_done_12)
        }

        binding.shareButton.setOnClickListener {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, legalInfoText)
            shareIntent.type = "text/plain"
            // The chooser title is the first line, which may be blank or null.
            startActivity(Intent.createChooser(shareIntent, info?.firstLine))
        }
    }
}
