/*
 * Shows a bottom sheet of selectable chips for department filter tags and returns the chosen tag
 * ids through the fragment result API. Tags arrive as a parcelable list in the arguments set by
 * newInstance. After recreation they are restored from saved state, and they are written back on
 * save so toggles survive. Each chip click replaces the list with a copy in which that tag's
 * selection is flipped. The apply button sends the selected ids under REQUEST_KEY and dismisses
 * the sheet.
 */
package app.ui.filterdepartments

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.binding.DialogFilterDepartmentsBinding
import app.ui.builder.ModelBuilder
import app.ui.chip.StyledChip
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.obterel.android.R

class FilterDepartmentsDialog : BaseBottomSheet() {

    private val binding by viewBinding(DialogFilterDepartmentsBinding::bind)

    /**
     * Current tag states. The value is null only when neither saved state nor arguments held the
     * list, and that case makes onViewCreated dismiss the dialog.
     */
    private var tags: List<FilterDepartmentTagModel>? = null

    private fun submitSelection() {
        // Null tags produce an empty array, so the listener still gets a result. For example, ids
        // 1, 2 and 3 with only 2 selected yield [2].
        val selectedTagsIds =
            tags?.filter(FilterDepartmentTagModel::isSelected)?.map(FilterDepartmentTagModel::id)
                ?.toIntArray()
                ?: intArrayOf()
        setFragmentResult(REQUEST_KEY, bundleOf(REQUEST_FILTER_TAGS to selectedTagsIds))
        dismiss()
    }

    override fun getLayoutResId(): Int? = R.layout.filter_chips

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments so that toggles made before recreation are kept.
        tags =
            if (savedInstanceState != null && savedInstanceState.containsKey(FILTERED_TAGS)) {
                // The saved-state key is always written by onSaveInstanceState, so this branch
                // normally runs after recreation.
                BundleCompat.getParcelableArrayList(savedInstanceState,
                    FILTERED_TAGS,
                    FilterDepartmentTagModel::class.java
                )
            } else {
                // requireArguments throws if the dialog was created without arguments, for example
                // when newInstance was bypassed.
                BundleCompat.getParcelableArrayList(requireArguments(),
                    FILTERED_TAGS, FilterDepartmentTagModel::class.java)
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A fresh ArrayList is built because putParcelableArrayList needs one. Null tags are saved
        // as an empty list, which restores to an empty sheet rather than a dismiss.
        val tags = ArrayList<FilterDepartmentTagModel>()
        tags.addAll(this.tags ?: emptyList())
        outState.putParcelableArrayList(FILTERED_TAGS, tags)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (tags == null) {
            dismiss()
        } else {
            buildTagViews(tags!!).forEach(binding.chipGroup::addView)
        }
        binding.button.setOnClickListener(::onApplyClick)
    }

    /**
     * One ModelBuilder is shared across all chips, and each chip is built with the root view's
     * context.
     */
    private fun buildTagViews(tags: List<FilterDepartmentTagModel>) =
        ModelBuilder().let { builder ->
            tags.map { tag -> builder.build(binding.root.context) { buildTag(tag) } }
        }

    private fun ModelBuilder.buildTag(tag: FilterDepartmentTagModel) {
        text(tag.text)
        icon(tag.icon)
        size(StyledChip.ChipSize.M)
        selected(tag.isSelected)
        onClick { onTagClicked(tag, it) }
    }

    private fun onTagClicked(tag: FilterDepartmentTagModel, ignored: View) {
        toggleTag(tag.id)
    }

    private fun toggleTag(id: Int) {
        // Rebuilds the list instead of mutating it. Only the tag whose id matches flips, and an
        // unknown id leaves every tag as it was.
        tags = tags?.map { if (id == it.id) it.copy(isSelected = !it.isSelected) else it }
    }

    private fun onApplyClick(ignored: View) = submitSelection()

    data class FilterDepartmentTagModel constructor(
        val id: Int,
        val icon: String,
        val text: String,
        val isSelected: Boolean,
    ) : Parcelable {

        // Fields are read in the same order writeToParcel writes them: id, icon, text, then
        // selection as an int where any nonzero value means true.
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(icon)
            parcel.writeString(text)
            // Booleans are stored as 1 or 0 because of the int read in the parcel constructor.
            parcel.writeInt(if (isSelected) 1 else 0)
        }

        override fun describeContents() = 0

        override fun toString() =
            "FilterDepartmentTagModel(id=$id, icon=$icon, text=$text, isSelected=$isSelected)"

        // Android looks up this CREATOR field to rebuild tags from a parcel, including inside
        // parcelable array lists in bundles.
        public companion object CREATOR : Parcelable.Creator<FilterDepartmentTagModel?> {
            override fun createFromParcel(parcel: Parcel) = FilterDepartmentTagModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<FilterDepartmentTagModel>(size)
        }
    }

    /**
     * REQUEST_KEY and REQUEST_FILTER_TAGS are public so the caller can register a result listener
     * and read the IntArray of selected ids.
     */
    companion object CREATOR {

        const val REQUEST_KEY = "ru.goulash.yoyu.FilterDepartmentsDialog.REQUEST_KEY"
        const val REQUEST_FILTER_TAGS = "ru.goulash.yoyu.FilterDepartmentsDialog.REQUEST_KEY.REQUEST_FILTER_TAGS"
        private const val FILTERED_TAGS = "ru.goulash.yoyu.FilterDepartmentsDialog.ARG_FILTERED_TAGS"

        /**
         * The list is copied into an ArrayList because the bundle stores parcelable lists only in
         * that form.
         */
        fun newInstance(filteredTags: List<FilterDepartmentTagModel>) =
            FilterDepartmentsDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(FILTERED_TAGS, ArrayList(filteredTags))
                }
            }
    }
}
