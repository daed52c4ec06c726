/*
 * Shows department allocations in a RecyclerView, either the full list or search results, as
 * chosen by the searchResult navigation argument. The data comes from an activity-scoped view
 * model. The fragment observes that model's list LiveData and its refreshing flag, and on each
 * change it rebuilds the count title and the adapter contents. Swipe-to-refresh is passed on to
 * the host activity through the listener interface, so the host must implement it. onResume asks
 * the view model to set up its lists each time the fragment becomes visible.
 */
package com.zenrarel.sir.departmentallocations.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrarel.qualiacmodule.holder.EmptyViewHolder
import com.zenrarel.qualiacmodule.ui.VerticalSpaceItemDecoration
import com.zenrarel.qualiacmodule.utils.StringUtils
import com.zenrarel.qualiacmodule.utils.ui.QlcSwipeRefreshUtils
import com.zenrarel.qualiacmodule.utils.ui.RecyclerViewUtils
import com.zenrarel.sir.departmentallocations.R
import com.zenrarel.sir.departmentallocations.adapters.DepartmentAllocationAdapter
import com.zenrarel.sir.departmentallocations.databinding.FragmentDeptAllocationsListLayoutBinding
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocation
import com.zenrarel.sir.departmentallocations.viewmodels.DepartmentAllocationListViewModel
import io.realm.RealmResults

class DepartmentAllocationsListFragment : Fragment() {
    //View Binding
    private var _binding: FragmentDeptAllocationsListLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var listener: OnDepartmentAllocationListListener
    private lateinit var viewModel: DepartmentAllocationListViewModel

    interface OnDepartmentAllocationListListener {
        /**
         * The host activity implements this; displaySearchResult tells it whether to refresh the
         * search list or the full list.
         */
        fun refreshDepartmentAllocations(displaySearchResult: Boolean)
    }

    private val args: DepartmentAllocationsListFragmentArgs by navArgs()

    companion object {
        fun getInstance(): DepartmentAllocationsListFragment {
            return DepartmentAllocationsListFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement the listener
        // interface.
        listener = requireActivity() as OnDepartmentAllocationListListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares one view model instance with the
        // activity and any other fragment that asks for it the same way.
        viewModel = ViewModelProvider(requireActivity())[DepartmentAllocationListViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeptAllocationsListLayoutBinding.inflate(inflater, container, false)
        binding.let {
            it.viewModel = viewModel
            it.executePendingBindings()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpSwipeRefreshLayout()
        binding.fragmentDeptAllocationsRecycler.addItemDecoration(VerticalSpaceItemDecoration(1))
        // The toolbar with back navigation is shown only for search results.
        binding.toolDepartmentAllocationsList.visibility = if (args.searchResult) View.VISIBLE else View.GONE
        binding.toolDepartmentAllocationsList.setNavigationOnClickListener { findNavController().navigateUp() }
        // Each change of the refreshing flag reloads the list for the current mode and then
        // mirrors the flag on the swipe spinner.
        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            updateData(viewModel.getDepartmentAllocations(args.searchResult))
            binding.fragmentDeptAllocationsSwipeRefresh.isRefreshing = it
        }
        setUpRecycler()
        setUpRecyclerEmptyView()
        setUpListTitle()
        // Only one of the two lists is observed, matching the mode, so changes to the other list
        // do not touch this screen.
        if(args.searchResult){
            viewModel.searchDepartmentAllocations.observe(viewLifecycleOwner) {
                updateData(it)
            }
        }else{
            viewModel.departmentAllocations.observe(viewLifecycleOwner) {
                updateData(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.setUpDepartmentAllocationsLists()
    }

    /**
     * The title is updated before the adapter. Both read the latest results.
     */
    private fun updateData(data: RealmResults<DepartmentAllocation>){
        setUpListTitle()
        setUpRecyclerData(data)
    }

    /**
     * Set up department allocations list title dynamically according to the number of matching department allocations.
     */
    private fun setUpListTitle() {
        // The count comes from the view model for the current mode, not from the data passed to
        // updateData. With 3 results the title is shown with "3" substituted into the string; with
        // 0 it is hidden.
        val counter = viewModel.getDepartmentAllocations(args.searchResult).size
        binding.fragmentDeptAllocationTitle.visibility = if(counter > 0) View.VISIBLE else View.GONE
        binding.fragmentDeptAllocationTitle.text = StringUtils.getStringWithValue(
            getString(R.string.department_allocations_found),
            arrayOf(
                counter.toString()
            )
        )
    }

    /**
     * Set up Swipe to refresh layout
     */
    private fun setUpSwipeRefreshLayout() {
        binding.let {
            it.fragmentDeptAllocationsSwipeRefresh.setOnRefreshListener {
                listener.refreshDepartmentAllocations(args.searchResult)
            }
            QlcSwipeRefreshUtils.setSwipeRefreshProgressIndicatorColor(
                requireContext(),
                it.fragmentDeptAllocationsSwipeRefresh
            )
        }
    }

    private fun setUpRecycler() {
        val layoutManager = LinearLayoutManager(activity)
        binding.fragmentDeptAllocationsRecycler.layoutManager = layoutManager
    }

    /**
     * Set up data into recycler adapter
     * @param departmentAllocations
     */
    private fun setUpRecyclerData(departmentAllocations: RealmResults<DepartmentAllocation>) {
        // The adapter is created on the first call only. Later calls swap its data and redraw
        // every row with notifyDataSetChanged.
        if (binding.fragmentDeptAllocationsRecycler.adapter == null) {
            binding.fragmentDeptAllocationsRecycler.adapter = DepartmentAllocationAdapter(
                departmentAllocations, context, layoutInflater
            )
        } else {
            (binding.fragmentDeptAllocationsRecycler.adapter as DepartmentAllocationAdapter).apply {
                setDepartmentAllocations(departmentAllocations)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Set up recycler empty case layout
     */
    private fun setUpRecyclerEmptyView() {
        // The empty layout is found inside the root view. It has no image and shows the two texts.
        val emptyView = RecyclerViewUtils.initEmptyView(
            binding.root,
            R.id.fragment_dept_allocations_empty,
            EmptyViewHolder.EmptyViewHolderViewModel(
                null,
                emptyText = getString(R.string.no_department_allocation),
                emptySecondaryText = getString(R.string.you_will_find_your_department_allocations)
            )
        )
        // The recycler shows this view in place of its rows when the list is empty.
        binding.fragmentDeptAllocationsRecycler.emptyView = emptyView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the references to the destroyed views. Any later use of
        // binding throws until onCreateView runs again.
        _binding = null
    }
}
