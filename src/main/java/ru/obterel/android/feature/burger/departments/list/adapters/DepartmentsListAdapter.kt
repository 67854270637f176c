/*
 * Shows departments in a RecyclerView, where each row has a header and an expandable section. The
 * header holds the name, schedule, address, distance and contact chips. The expandable section
 * holds a horizontal photo pager and action buttons. The diff callback matches rows by id and
 * attaches a payload when only the expansion flag or the distance changed, so onBindViewHolder
 * with payloads rebinds just that part. Expansion is read from each Department's isExpanded, and
 * every click is forwarded to the DepartmentActionListener passed to the constructor.
 */
package ru.obterel.android.feature.burger.departments.list.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DepartmentItemBinding
import app.ui.builder.ModelBuilder
import app.catalog.Department
import app.ui.chip.StyledChip
import ui.decor.SpacingDecoration
import photos.PhotosAdapter
import ru.obterel.android.R
import app.ui.dpToPx
import app.ui.hide
import app.ui.show

class DepartmentsListAdapter(
    private val actionOnClick: DepartmentActionListener
) : ListAdapter<Department, DepartmentsListAdapter.DepartmentViewHolder>(
    object : DiffUtil.ItemCallback<Department>() {
        /**
         * Rows are matched by id, so a department whose fields change is animated as a change
         * rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: Department, newItem: Department): Boolean =
            oldItem.id == newItem.id

        /**
         * Uses Department's equals, so whatever equals covers decides whether a matched row is
         * rebound at all.
         */
        override fun areContentsTheSame(oldItem: Department, newItem: Department): Boolean =
            oldItem == newItem

        /**
         * The first matching branch wins, so when both isExpanded and distance differ only
         * CHANGED_EXPANDED is returned. The fallback to super yields DiffUtil's default null
         * payload, which leads to a full bind.
         */
        override fun getChangePayload(oldItem: Department, newItem: Department): Any? =
            when {
                oldItem.isExpanded != newItem.isExpanded -> CHANGED_EXPANDED
                oldItem.distance != newItem.distance -> CHANGED_LOCATION
                else -> super.getChangePayload(oldItem, newItem)
            }
    }
) {

    companion object {
        private val ICON_COLLAPSED = R.drawable.ic_arrow_chevron_down_24
        private val ICON_EXPANDED = R.drawable.ic_arrow_chevron_up_24

        /**
         * Value in dp, converted with dpToPx into the pixel gap between photos.
         */
        private const val itemSpacing = 8

        /**
         * Markers are only tested with `in payloads`, so each just needs to differ from the other.
         */
        private const val CHANGED_EXPANDED = "ChangedTypePayload"
        private const val CHANGED_LOCATION = "ChangedUserLocation"
    }

    interface DepartmentActionListener {
        fun onBuildRouteClick(address: String, latitude: Double, longitude: Double)
        fun onShowOnMapClick(id: Int)
        fun onCallClick(phone: String)
        fun onLegalInfoClick(legalInfo: Department.CatalogBadgeModel)
        fun onDepartmentClick(id: Int)
    }

    inner class DepartmentViewHolder(private val binding: DepartmentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One photos adapter per holder, created on first access in init and reused for every
         * department bound to this holder.
         */
        private val photosAdapter: PhotosAdapter by lazy { PhotosAdapter() }

        init {
            val ctx = binding.root.context

            val photosLayoutManager =
                object : LinearLayoutManager(ctx, HORIZONTAL, false) {

                    // RecyclerView checks each child's params through this method, so overriding
                    // it lets the width be set before layout. With a 400 px wide list and two or
                    // more photos, each photo becomes 320 px, leaving the next one partly visible.
                    override fun checkLayoutParams(
                        lp: RecyclerView.LayoutParams?
                    ): Boolean {
                        // if there are more than 1 item, then limit size to 80% of the view width.
                        if (itemCount > 1) {
                            lp?.width = (width.toDouble() * .8).toInt()
                        } else {
                            // else the view size
                            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        // items always take the full height of the list
                        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
                        return super.checkLayoutParams(lp)
                    }
                }

            binding.rvPhotos.layoutManager = photosLayoutManager

            // Snaps to a single photo after a scroll or fling, giving pager-like paging.
            PagerSnapHelper().attachToRecyclerView(binding.rvPhotos)

            binding.rvPhotos.adapter = photosAdapter

            // Added once here because the holder is reused, and adding it on every bind would
            // stack the spacing.
            binding.rvPhotos.addItemDecoration(SpacingDecoration(dpToPx(itemSpacing)))
        }

        /**
         * Builds one XS chip per contact from its title and subtitle, using the chip group's
         * context.
         */
        private fun buildContactViews(contacts: List<Department.CatalogAttributeModel>): List<View> {
            val chipModelBuilder = ModelBuilder()

            return contacts.map { contact ->
                chipModelBuilder.build(binding.header.chipGroup.context) {
                    title(contact.title)
                    subtitle(contact.subtitle)
                    size(StyledChip.ChipSize.XS)
                }
            }
        }

        private fun bindContacts(contacts: List<Department.CatalogAttributeModel>) {
            val chipGroup = binding.header.chipGroup

            if (contacts.isNotEmpty()) {
                // Clears chips left over from the previous department this recycled holder showed,
                // so they do not accumulate.
                chipGroup.removeAllViews()
                buildContactViews(contacts).forEach { contactView ->
                    chipGroup.addView(contactView)
                }
                chipGroup.show()
            } else {
                chipGroup.hide()
            }
        }

        private fun bindWorkTime(view: TextView, schedule: List<String>) {
            // Joins the schedule lines with newlines and no trailing newline. For example,
            // ["Mon-Fri 9-18", "Sat 10-16"] becomes "Mon-Fri 9-18\nSat 10-16", and an empty list
            // gives "".
            val scheduleString = schedule.foldIndexed("") { index, acc, s ->
                acc + s + if (index != schedule.lastIndex) "\n" else ""
            }
            with(view) {
                text = context.getString(R.string.departments_screen_schedule_template, scheduleString)
            }
        }

        /**
         * Full bind: the header always, then either the expanded or the collapsed state.
         */
        fun bind(item: Department) {
            bindItem(item)
            if (item.isExpanded) {
                bindExpanded(item)
            } else {
                bindCollapsed()
            }
        }

        private fun bindItem(item: Department) {
            with(binding.header) {
                // The root and the header button fire the same callback. The listeners capture
                // item, so they are replaced on every bind.
                binding.root.setOnClickListener {
                    actionOnClick.onDepartmentClick(item.id)
                }
                button.setOnClickListener {
                    actionOnClick.onDepartmentClick(item.id)
                }
                titleView.text = item.name
                bindWorkTime(tvWorkTime, item.workTime)
                subtitleView.text = item.address
                bindDistance(item)
                bindContacts(item.contacts)
            }
        }

        fun bindDistance(item: Department) {
            with(binding.header) {
                if (item.distance != null) {
                    // The replace below turns every "." in the formatted string into ",",
                    // including any dot that comes from the template text itself.
                    val distanceFormatted = item.distance.toDouble()

                    tvDistance.text = tvDistance.context
                        .getString(R.string.departments_screen_distance_template, distanceFormatted)
                        .replace(".", ",")
                    tvDistance.show()
                } else {
                    tvDistance.hide()
                }
            }
        }

        fun bindExpanded(item: Department) {
            with(binding.header) {
                // The expanded state shows the whole address, and bindCollapsed restores two lines
                // with an end ellipsis.
                subtitleView.maxLines = Int.MAX_VALUE
                subtitleView.ellipsize = null
                button.setStartIconDrawable(ICON_EXPANDED)
            }
            binding.groupExpandedViews.visibility = View.VISIBLE
            binding.btnShowOnMap.show()
            // Photos and buttons are bound only on the expanded path, so a collapsed row keeps
            // whatever the holder last bound in its hidden views.
            bindPhotos(item)
        }

        private fun bindPhotos(item: Department) {
            // The buttons are bound here, so every path that shows photos also refreshes the
            // button listeners.
            bindButtons(item)
            if (item.photos.isNotEmpty()) {
                photosAdapter.setPhotos(item.photos)
                binding.rvPhotos.show()
            } else {
                binding.rvPhotos.hide()
            }
        }

        private fun bindButtons(item: Department) {
            binding.btnShowOnMap.setOnClickListener {
                actionOnClick.onShowOnMapClick(item.id)
            }

            // The call button is shown only when a phone exists, and the listener captures the
            // non-null local value.
            val contactPhone = item.contact.phone
            if (contactPhone != null) {
                binding.btnCallDepartment.setOnClickListener {
                    actionOnClick.onCallClick(contactPhone)
                }
                binding.btnCallDepartment.show()
            } else {
                binding.btnCallDepartment.hide()
            }

            // The legal-info button follows the same pattern: hidden when legalInfo is null.
            val headAccount = item.legalInfo

            if (headAccount != null) {
                binding.btnShowLegalInfo.setOnClickListener {
                    actionOnClick.onLegalInfoClick(headAccount)
                }
                binding.btnShowLegalInfo.show()
            } else {
                binding.btnShowLegalInfo.hide()
            }

            // Passes item.name as the address argument, along with the coordinates.
            binding.btnBuildRouteDepartment.setOnClickListener {
                actionOnClick.onBuildRouteClick(item.name, item.latitude, item.longitude)
            }
            binding.btnBuildRouteDepartment.show()
            binding.flVariantsContact.show()
        }

        /**
         * Hiding the group is enough to hide the photos and buttons, so they are not unbound here.
         */
        fun bindCollapsed() {
            with(binding.header) {
                subtitleView.maxLines = 2
                subtitleView.ellipsize = TextUtils.TruncateAt.END
                button.setStartIconDrawable(ICON_COLLAPSED)
            }
            binding.groupExpandedViews.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(holder: DepartmentViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // The payloads list can hold several merged payloads. Expansion is checked first. An empty
    // list, or one without a known marker, falls through to the full bind.
    override fun onBindViewHolder(
        holder: DepartmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (CHANGED_EXPANDED in payloads) {
            val item = getItem(position)
            if (item.isExpanded) {
                holder.bindExpanded(item)
            } else {
                holder.bindCollapsed()
            }
        } else if (CHANGED_LOCATION in payloads) {
            val item = getItem(position)
            holder.bindDistance(item)
        } else {
            onBindViewHolder(holder, position)
        }

    }

    // The view is inflated with attachToRoot false because RecyclerView attaches item views
    // itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DepartmentItemBinding.inflate(inflater, parent, false)
        return DepartmentViewHolder(binding)
    }
}
