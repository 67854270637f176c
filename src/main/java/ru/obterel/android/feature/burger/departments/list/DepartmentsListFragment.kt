/*
 * Shows a scrollable list of departments taken from fragment arguments and routes every row action
 * to the presenter, the parent fragment, or an outside app. The injected presenter is handed to
 * Moxy through createPresenter, which also passes it the departments and the parent's location
 * stream. The presenter pushes lists back through showReviews into the adapter. Row clicks go
 * through AdapterListener, which can dial, open a map app, toggle selection, switch the parent to
 * its map mode, or show a legal-info dialog.
 */
package ru.obterel.android.feature.burger.departments.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding
import app.catalog.Department
import ui.decor.EdgeSpacingDecoration
import app.di3.DepartmentsInjector
import legalinfo.DepartmentLegalInfoDialog
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.callbacks.DepartmentPage
import app.review.view.ReviewPagesView
import ru.obterel.android.R
import app.ui.binding.FragmentDepartmentsListBinding
import ru.obterel.android.feature.burger.departments.DepartmentsInfoActions
import ru.obterel.android.feature.burger.departments.list.adapters.DepartmentsListAdapter

class DepartmentsListFragment: BaseFragment2(), ReviewPagesView, DepartmentPage {

    companion object {

        private const val ARG_DEPARTMENTS = "ru.goulash.yoyu.DEPARTMENTS"

        /**
         * Departments are stored as a parcelable array and read back in createPresenter.
         */
        fun newInstance(departments: List<Department>) = DepartmentsListFragment().apply {
            arguments = Bundle().apply {
                putParcelableArray(ARG_DEPARTMENTS, departments.toTypedArray())
            }
        }

    }

    private val binding by viewBinding(FragmentDepartmentsListBinding::bind)

    @InjectPresenter
    lateinit var presenter: DepartmentsListPresenter

    /**
     * Built on first use, either in setupRecyclerView or in showReviews.
     */
    private val adapter by lazy { DepartmentsListAdapter(AdapterListener(this)) }

    override fun getLayoutResId(): Int? = R.layout.recycler_container

    override fun onCreate(savedInstanceState: Bundle?) {
        // createPresenter returns the injected presenter field, so injection must happen before
        // super.onCreate; otherwise an early presenter request would hit an uninitialized
        // lateinit.
        requireComponent(DepartmentsInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }


    @ProvidePresenter
    fun createPresenter(): DepartmentsListPresenter {
        // If the argument is missing, the presenter gets an empty list; filterIsInstance drops any
        // entry that is not a Department.
        val departments = BundleCompat.getParcelableArray(requireArguments(), ARG_DEPARTMENTS, Department::class.java)
            ?.filterIsInstance<Department>() ?: emptyList()
        // When the parent does not implement DepartmentsInfoActions, a null stream is passed and
        // no distances are computed.
        presenter.setDepartments(departments, (parentFragment as? DepartmentsInfoActions)?.getLocationStream())
        return presenter
    }

    override fun showReviews(data: List<Department>?) {
        adapter.submitList(data)
    }

    override fun showReviewPage(id: Int) {
        // The index is -1 when the id is not in the adapter's current list, and then no scrolling
        // happens.
        val index = adapter.currentList.indexOfFirst { id == it.id }
        if (index != -1) {
            binding.list.scrollToPosition(index)
        }
    }

    override fun onIndexChanged(id: Int) {
        presenter.highlightDepartment(id)
    }

    private fun setupRecyclerView() {
        binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@DepartmentsListFragment.adapter
            addItemDecoration(EdgeSpacingDecoration(resources.getDimensionPixelOffset(R.dimen.click_collect__reviews_spacing)))
        }
    }

    /**
     * Holds the fragment itself, so every callback can reach its private helpers and presenter.
     */
    private class AdapterListener(
        private val fragment: DepartmentsListFragment
    ): DepartmentsListAdapter.DepartmentActionListener {

        override fun onCallClick(departmentPhone: String) {
            fragment.dialPhone(departmentPhone)
        }

        override fun onBuildRouteClick(address: String, latitude: Double, longitude: Double) {
            fragment.openMap(address, latitude, longitude)
        }

        override fun onDepartmentClick(departmentId: Int) {
            fragment.presenter.selectDepartment(departmentId)
        }

        override fun onShowOnMapClick(departmentId: Int) {
            // Does nothing if the parent fragment does not implement DepartmentsInfoActions.
            fragment.withDepartmentsParentFragment {
                selectChild(DepartmentsInfoActions.DisplayMode.MAP, departmentId)
            }
        }

        override fun onLegalInfoClick(info: Department.CatalogBadgeModel) {
            fragment.showLegalInfo(info)
        }
    }

    private fun openMap(address: String, latitude: Double, longitude: Double) {
        // Only spaces are replaced. For example, "Main St 5" at 55.7, 37.6 gives
        // "geo:55.7,37.6?q=55.7,37.6(Main+St+5)".
        val transformedAddress = address.replace(" ", "+")
        val geoUri = "geo:$latitude,$longitude?q=$latitude,$longitude($transformedAddress)"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)))
    }

    private fun showLegalInfo(model: Department.CatalogBadgeModel) {
        DepartmentLegalInfoDialog.newInstance(model).show(childFragmentManager, "ru.goulash.yoyu.DepartmentLegalInfoDialog")
    }

    private fun withDepartmentsParentFragment(operation: DepartmentsInfoActions.() -> Unit) {
        (parentFragment as? DepartmentsInfoActions)?.operation()
    }
}
