/*
 * Bottom sheet whose height is set once the dialog is shown. The height is the screen height minus
 * a subclass-chosen top gap, or match-parent when the gap is not positive. The gap also picks the
 * dialog theme, and the sheet is then made hideable and expanded. The theme choice and the height
 * each call getTopGapDp separately.
 */
package ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.dpToPx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.obterel.android.R

abstract class FullHeightBottomSheet : BaseBottomSheet() {

  // Переопределять в наследниках: сколько dp оставить сверху.
  // Если 0 — займёт всё доступное пространство.
  protected abstract fun getTopGapDp(): Int

  /**
   * Replaces the base dialog setup and does the sizing in the show listener, once the sheet
   * container exists.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = BottomSheetDialog(requireContext(), getThemeResId())
    dialog.setOnShowListener { onDialogShown(it) }
    return dialog
  }

  /**
   * Negative gaps take the transparent theme, the same as zero.
   */
  private fun getThemeResId(): Int {
    return if (getTopGapDp() > 0) {
      R.style.AppBottomSheetDialog
    } else {
      R.style.AppBottomSheetDialog_Transparent
    }
  }

  private fun onDialogShown(di: DialogInterface) {
    setupBottomSheet(di)
  }

  private fun setupBottomSheet(di: DialogInterface) {
    // If the design_bottom_sheet view is not found, nothing is changed.
    val sheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
    if (sheet != null) {
      val behavior = BottomSheetBehavior.from(sheet)
      applyFullHeight(sheet)
      behavior.setHideable(true)
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
  }

  private fun applyFullHeight(sheet: View) {
    sheet.layoutParams.apply {
      height = if (getTopGapDp() > 0) {
        // Example: if dpToPx gives 48 px for the gap, a 2000 px tall display leaves a 1952 px
        // sheet.
        resources.displayMetrics.heightPixels - dpToPx(getTopGapDp())
      } else {
        ViewGroup.LayoutParams.MATCH_PARENT
      }
      // Assigning the params back makes the view lay out again with the new height.
      sheet.layoutParams = this
    }
  }
}
