/*
 * Hosts the bottom navigation bar and ties it to the NavController of a child NavHostFragment, so
 * tapping an item switches the destination in that container. It starts on the search item, sets
 * the toolbar title to the app's label and fetches the activity-scoped list view model.
 */
package com.zenrarel.sir.departmentallocations.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI

import com.zenrarel.sir.departmentallocations.R
import com.zenrarel.sir.departmentallocations.databinding.FragmentMainBinding
import com.zenrarel.sir.departmentallocations.viewmodels.DepartmentAllocationListViewModel

class MainFragment : Fragment() {

    private var _binding: FragmentMainBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: DepartmentAllocationListViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {


        // This local binding shadows the property until it is stored in _binding just before
        // returning.
        val binding = DataBindingUtil.inflate<FragmentMainBinding>(inflater, R.layout.fragment_main, container, false)

        // The cast assumes the inflated layout put a NavHostFragment under R.id.nav_host_container
        // in the child fragment manager, and it throws if not.
        val navHostFragment = (childFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
        val navController = navHostFragment.navController
        NavigationUI.setupWithNavController(binding.mainBottomNavigationView, navController)

        // Scoped to the activity, so other fragments of the same activity get the same instance.
        viewModel = ViewModelProvider(requireActivity())[DepartmentAllocationListViewModel::class.java]

        // Called after setupWithNavController, so the selection goes through its listener and
        // navigates to the search destination.
        binding.mainBottomNavigationView.setSelectedItemId(R.id.main_nav_search)

        // The title comes from the application's label resource.
        binding.toolFragmentMain.title = getString(requireActivity().applicationInfo.labelRes)

        _binding = binding
        return binding.root
    }
}
