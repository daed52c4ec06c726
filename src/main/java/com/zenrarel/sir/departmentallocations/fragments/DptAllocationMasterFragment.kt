/*
 * Lists the locations of the current department allocation in a RecyclerView, with a counter of
 * processed locations above it, both read from the activity-scoped AllocationDetailViewModel. The
 * Realm and its change listener live from onCreate to onDestroy, beyond any single view. onResume
 * creates the adapter the first time and refreshes it afterwards, and the listener repeats that
 * refresh after each Realm commit once an adapter exists.
 */
package com.zenrarel.sir.departmentallocations.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenrarel.qualiacmodule.ui.VerticalSpaceItemDecoration
import com.zenrarel.qualiacmodule.utils.StringUtils
import com.zenrarel.sir.departmentallocations.R
import com.zenrarel.sir.departmentallocations.adapters.LocationAdapter
import com.zenrarel.sir.departmentallocations.databinding.FragmentDptAllocationMasterBinding
import com.zenrarel.sir.departmentallocations.viewmodels.AllocationDetailViewModel

import io.realm.Realm
import io.realm.RealmChangeListener

class DptAllocationMasterFragment : Fragment() {

    /**
     * Reassigned on every onCreateView, so after a return from the back stack it points at the new
     * view.
     */
    private lateinit var binding: FragmentDptAllocationMasterBinding

    private var changeListener: RealmChangeListener<Realm>? = null
    private var realm: Realm? = null
    private lateinit var viewModel: AllocationDetailViewModel


    companion object {
        fun getInstance(): DptAllocationMasterFragment {
            return DptAllocationMasterFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        realm = Realm.getDefaultInstance()

        // Does nothing until setUpRecyclerAdapter has set an adapter in onResume, so commits
        // before then are ignored.
        changeListener = RealmChangeListener<Realm> {
            val adapter = (binding.fragmentDptAllocationDetailRecycler.adapter as LocationAdapter?)
            if (adapter != null) {
                adapter.setLocations(viewModel.locations)
                adapter.notifyDataSetChanged()
                setUpLocationsCounter()
            }
        }
        realm?.addChangeListener(changeListener!!)

        // The listener reads viewModel only when it fires, after onCreate has finished assigning
        // it.
        viewModel = ViewModelProvider(requireActivity())[AllocationDetailViewModel::class.java]

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding = FragmentDptAllocationMasterBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpRecycler()

    }

    private fun setUpRecycler() {

        val linearLayoutManager = LinearLayoutManager(activity)
        binding.fragmentDptAllocationDetailRecycler.layoutManager = linearLayoutManager

        // Added once per created view; each onCreateView inflates a new RecyclerView, so
        // decorations do not pile up.
        val itemDecoration = VerticalSpaceItemDecoration(1)
        binding.fragmentDptAllocationDetailRecycler.addItemDecoration(itemDecoration)
    }

    override fun onResume() {
        super.onResume()
        // Both steps run on each resume, so the counter and list also catch changes made while the
        // fragment was paused.
        setUpLocationsCounter()
        setUpRecyclerAdapter()
    }

    private fun setUpLocationsCounter() {

        // Null when there is no allocation or no result; the text then keeps its last value.
        val stats = viewModel.getDepartmentAllocation()?.getProcessedLocations(realm)

        if (stats != null) {
            val label = StringUtils.formatTextWithDoublePunctuation(getString(R.string.processed_locations), ":")


            // The label comes first, then stats.first and stats.second joined by a slash; for the
            // pair (3, 10) the text ends in "3/10".
            binding.fragmentDptAllocationDetailProcessedNumber.text = StringUtils.getStringWithValue(
                    "\$1 \$2/\$3", arrayOf(label, stats.first.toString(), stats.second.toString())
            )
        }

    }

    private fun setUpRecyclerAdapter() {
        // While the view survives the adapter is refreshed in place; a recreated view has a new
        // RecyclerView without an adapter, so a new one is built.
        val adapter = binding.fragmentDptAllocationDetailRecycler.adapter as LocationAdapter?
        if (adapter != null) {
            adapter.setLocations(viewModel.locations)
            adapter.notifyDataSetChanged()
        } else {
            // locationPosition is read only here; later refreshes through setLocations do not pass
            // it again.
            binding.fragmentDptAllocationDetailRecycler.adapter = LocationAdapter(
                    requireActivity(),
                    layoutInflater,
                    viewModel.locations,
                    viewModel.locationPosition
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released at destroy, as onCreate opened them: onResume still queries after a back-stack
        // return. The listener is removed before close because a closed Realm rejects further calls.
        realm?.removeChangeListener(changeListener!!)
        realm?.close()
    }
}
