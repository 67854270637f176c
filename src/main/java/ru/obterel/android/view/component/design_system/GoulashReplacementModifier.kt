/*
 * Lays out selectable variants as a grid of text cells, with at most 3 columns on screens up to
 * 320dp wide and 4 otherwise. setItems rebuilds all children: full rows become grid cells, and
 * leftover variants go into one weighted LinearLayout added as the last child. Each cell's tag
 * holds its variant id, and setNewCheckable activates the cell with that tag and reports the id to
 * the listener. getAllVariants and setEnabled rely on hasExtraRow to know that the last child is a
 * row container rather than a cell.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.gridlayout.widget.GridLayout
import app.ui.binding.SimpleTextBinding
import kotlin.math.min
import ru.obterel.android.R
import app.ui.dpToPx
import app.ui.hide

class GoulashReplacementModifier @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet
) : GridLayout(context, attrs) {

	/**
	 * Checked state is cleared before rebuilding so that setNewCheckable(checkedId) sees a change
	 * and activates the new cell. A null checkedId equals the cleared value, so nothing is
	 * activated or reported.
	 */
	fun setItems(listItems: List<Variant>, checkedId: Int? = null) {
		variants = listItems
		removeAllViews()
		hasExtraRow = false
		this.checkedId = null
		buildGrid()
		setNewCheckable(checkedId)
		// Reassigning isEnabled runs the setEnabled override, so newly created cells take the
		// container's current enabled state.
		isEnabled = isEnabled
	}

	private fun addExtraRow(list: List<Variant>) {
		val itemLayoutParams = GridLayout.LayoutParams()
		itemLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
		itemLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
		// Integer.MIN_VALUE as the start lets GridLayout place the row after the existing cells.
		// The column spec spans every column.
		itemLayoutParams.rowSpec = GridLayout.spec(Integer.MIN_VALUE, 1)
		itemLayoutParams.columnSpec = GridLayout.spec(Integer.MIN_VALUE, columnCount)
		val row = LinearLayout(context)
		row.layoutParams = itemLayoutParams
		row.orientation = LinearLayout.HORIZONTAL
		// Each extra cell has weight 1, so with weightSum equal to the count the cells share the
		// row width equally.
		row.weightSum = list.size.toFloat()
		val views = list.map { bindVariant(inflateExtraCell(), it) }
		views.forEach { row.addView(it) }
		addView(row)
	}

	private fun inflateGridCell(): SimpleTextBinding {
		return SimpleTextBinding.inflateWithAttach(LayoutInflater.from(context), this, false)
	}

	private fun inflateExtraCell(): SimpleTextBinding {
		val result = SimpleTextBinding.inflate(LayoutInflater.from(context))
		val cardLp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).also { it.weight = 1F }
		val margin = dpToPx(2)
		cardLp.setMargins(margin, margin, margin, margin)
		result.root.layoutParams = cardLp
		return result
	}

	private fun buildGrid() {
		if (variants.isEmpty()) return
		columnCount = min(maxColumns, variants.size)
		// Despite its name, rowsCount is the number of leftover variants. Example: 7 variants and
		// 4 columns give rowsCount 3, gridList of 4, one main row, and the last 3 in the extra
		// row.
		val rowsCount = variants.size % columnCount
		val gridList = variants.take(variants.size - rowsCount)
		val mainGridRowCount = gridList.size / columnCount
		repeat(mainGridRowCount) { rowIndex ->
			repeat(columnCount) { columnIndex ->
				val variant = gridList[rowIndex * columnCount + columnIndex]
				val view = inflateGridCell()
				addView(bindVariant(view, variant))
			}
		}
		// Variants that don't fill a whole row go into one weighted row spanning all columns
		if (rowsCount != 0) {
			hasExtraRow = true
			val replacementList = variants.takeLast(rowsCount)
			addExtraRow(replacementList)
		}
	}

	private fun bindVariant(view: SimpleTextBinding, variant: Variant): View {
		view.subtitleView.text = variant.title
		if (variant.price != null) {
			view.titleView.text = variant.price
		} else {
			view.titleView.hide()
		}
		view.root.tag = variant.id
		view.root.isActivated = false
		view.root.setOnClickListener {
			setNewCheckable(variant.id)
		}
		return view.root
	}

	private fun applyContainerStyle() {
		val padding = resources.getDimensionPixelSize(R.dimen.gt_padding_medium) / 2
		setPadding(padding, padding, padding, padding)
		setBackgroundResource(R.drawable.goulash_bg_selector_replacement)
		orientation = HORIZONTAL
	}

	private fun setNewCheckable(variantId: Int?) {
		val variants = getAllVariants()
		// Reselecting the current id returns without calling the listener.
		if (variantId == checkedId) return
		val oldCheckedChild = variants.find { it.tag == checkedId }
		val newCheckedChild = variants.findLast { it.tag == variantId }
		newCheckedChild?.let {
			oldCheckedChild?.isActivated = false
			it.isActivated = true
			checkedId = variantId
		}
		// The listener runs even when no cell carries the id, receiving -1 for null. In that case
		// the previous cell stays active and checkedId is unchanged.
		checkedChangeListener?.onCheckedChange(variantId ?: -1)
	}

	/**
	 * Returns cells in layout order: all direct children, except that with hasExtraRow the last
	 * child is replaced by its own children.
	 */
	private fun getAllVariants(): List<View> {
		return mutableListOf<View>().also { viewList ->
			if (hasExtraRow) {
				viewList.addAll(children.take(childCount - 1))
				val extraRow = getChildAt(childCount - 1)
				if (extraRow is ViewGroup) {
					viewList.addAll(extraRow.children)
				}
			} else {
				viewList.addAll(children)
			}
		}.toList()
	}

	fun interface OnCheckedChangeListener {
		fun onCheckedChange(checkedId: Int)
	}

	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
		// Direct children include the extra row container itself, so its cells are updated
		// separately below.
		children.forEach {
			it.isEnabled = enabled
		}
		if (hasExtraRow) {
			val extraRow = getChildAt(childCount - 1)
			if (extraRow is ViewGroup) {
				extraRow.children.forEach {
					it.isEnabled = enabled
				}
			}
		}
	}

	fun setOnChangeCheckedListener(listener: OnCheckedChangeListener?) {
		this.checkedChangeListener = listener
	}

	data class Variant(
		val id: Int,
		val title: String,
		val price: String?
	)

	private var checkedId: Int? = null
	private var hasExtraRow = false

	private var checkedChangeListener: OnCheckedChangeListener? = null

	private var variants: List<Variant> = emptyList()

	private val maxColumns = if (resources.displayMetrics.widthPixels <= dpToPx(320)) 3 else 4

	/**
	 * Kotlin runs property initializers and init blocks in declaration order, so the fields above
	 * are ready here. With the empty list, buildGrid returns at once.
	 */
	init {
		applyContainerStyle()
		setItems(variants)
	}

}
