/*
 * Runs a department allocation search form whose layout is bound to a view model owned by the host
 * activity, so values typed, scanned or picked here stay available to the code that runs the
 * search. The scan icons start ScanActivity with one of two request codes, and onActivityResult
 * uses that code to send the returned barcode into either the code field or the location field,
 * and into the view model. The department allocation dropdown is rebuilt each time the view
 * model's list emits. The date field opens a picker whose millisecond result is stored and shown
 * formatted. The search button only notifies the host through the listener interface; the fragment
 * runs no query itself.
 */
package com.zenrarel.sir.departmentallocations.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrarel.qualiacmodule.qualiacbarcodereader.ScanActivity
import com.zenrarel.qualiacmodule.utils.DateTimeUtils
import com.zenrarel.qualiacmodule.utils.FirebaseAnalyticsUtil
import com.zenrarel.qualiacmodule.utils.KeyboardUtils
import com.zenrarel.qualiacmodule.utils.ui.DatePickerUtils
import com.zenrarel.qualiacmodule.utils.ui.TextViewUtils
import com.zenrarel.sir.departmentallocations.R
import com.zenrarel.sir.departmentallocations.databinding.FragmentSearchDepartmentAllocationsBinding
import com.zenrarel.sir.departmentallocations.model.QlcSirDepartmentAllocationString
import com.zenrarel.sir.departmentallocations.viewmodels.SearchDptAllocationFormViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class SearchDptAllocationFragment : Hilt_SearchDptAllocationFragment() {

    companion object {
        /**
         * The two request codes must differ, because onActivityResult uses them alone to decide
         * which field a scanned value belongs to.
         */
        const val REQUEST_CODE_SCAN_CODE = 9001
        const val REQUEST_CODE_SCAN_LOCATION = 9002
    }

    private var _binding: FragmentSearchDepartmentAllocationsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * The host activity must implement the interface; onAttach only logs otherwise, and this field
     * then stays uninitialized.
     */
    private lateinit var listener: OnSearchDepartmentAllocationListener

    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    private lateinit var searchViewModel: SearchDptAllocationFormViewModel

    interface OnSearchDepartmentAllocationListener {
        fun onClickSearchDepartmentAllocation()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host of the wrong type raises ClassCastException here, which the catch below turns
            // into a log line.
            listener = context as OnSearchDepartmentAllocationListener
        } catch (e: Exception) {
            Timber.e("%s must implements OnSearchDepartmentAllocationListener", context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping to the activity lets the form values outlive this fragment's view and be read by
        // the host when search is pressed.
        searchViewModel = ViewModelProvider(requireActivity()).get(SearchDptAllocationFormViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_department_allocations, container, false)
        binding.searchViewModel = searchViewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mainEditDepartmentAllocationCode.apply {
            // Typed code and location text is upper-cased as it is entered.
            filters = arrayOf(InputFilter.AllCaps())
        }
        binding.mainEditLocation.apply {
            filters = arrayOf(InputFilter.AllCaps())
        }

        setClickListenerScanCode()
        setClickListenerScanLocalization()
        setClickListenerButtonSearch()

        setEditDateFocusChangeListener()
        setUpEditDateClickListener()

        // Observing with viewLifecycleOwner stops updates once the view, and so the binding, is
        // gone; each new list rebuilds the dropdown.
        searchViewModel.departmentAllocations.observe(viewLifecycleOwner, { departmentAllocations ->
            setUpSpinnerDptAllocationsList(departmentAllocations)
        })
    }

    private fun setClickListenerScanCode() {
        binding.mainTextInputCode.setEndIconOnClickListener {
            FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "main_scan_code", null)
            startActivityForResult(ScanActivity.getIntent(requireContext(), getString(R.string.code)), REQUEST_CODE_SCAN_CODE)
        }
    }

    private fun setClickListenerScanLocalization() {
        binding.mainTextInputLocalization.setEndIconOnClickListener {
            FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "main_scan_location", null)
            startActivityForResult(ScanActivity.getIntent(requireActivity(), getString(R.string.location)), REQUEST_CODE_SCAN_LOCATION)
        }
    }

    private fun setClickListenerButtonSearch() {
        binding.searchDptAllocationButtonSearch.setOnClickListener {
            listener.onClickSearchDepartmentAllocation()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The resultCode is not checked: any result carrying the barcode extra is applied, and a
        // scan that returns no data changes nothing.
        if (data != null) {
            data.getStringExtra(ScanActivity.barcodeObject)?.let { result ->
                when (requestCode) {
                    REQUEST_CODE_SCAN_CODE -> {
                        binding.mainEditDepartmentAllocationCode.setText(result)
                        searchViewModel.code = result
                    }
                    REQUEST_CODE_SCAN_LOCATION -> {
                        binding.mainEditLocation.setText(result)
                        searchViewModel.location = result
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setEditDateFocusChangeListener() {
        binding.mainEditDate.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focusing the field, for example by moving focus from the keyboard, opens the
                // date picker just as a tap does.
                binding.mainEditDate.performClick()
            }
        }
    }

    /**
     * The item callback ignores -1 and out-of-range positions; with three entries, position 1 is
     * stored while 3 or -1 leave the selection unchanged.
     */
    private fun setUpSpinnerDptAllocationsList(departmentAllocations: List<QlcSirDepartmentAllocationString>) {
        val autocompleteLayout = binding.mainDepartmentAllocationSpinner
        val departmentAllocationStringsToDisplay = QlcSirDepartmentAllocationString.toKeyValueObjects(departmentAllocations)
        TextViewUtils.setUpAutocompleteTextView(
            requireContext(),
            autocompleteLayout.dynamicFormAutoCompleteTextInputLayout,
            autocompleteLayout.dynamicFormAutoCompleteTextView,
            autocompleteLayout.dynamicFormAutoCompleteEndIcon,
            departmentAllocationStringsToDisplay,
            getString(R.string.department_allocations_full),
            false,
            searchViewModel.getDepartmentAllocationSelectedDescription(),
            { _, _, position, _ ->
                if (position != -1 && departmentAllocationStringsToDisplay.size > position) {
                    searchViewModel.departmentAllocationSelectedPosition = position
                    FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "main_tap_da", null)
                }
            }
        ) {
            // The clear action empties the text and resets the position to -1, the same value the
            // item callback treats as no selection.
            autocompleteLayout.dynamicFormAutoCompleteTextView.setText(null as String?)
            searchViewModel.departmentAllocationSelectedPosition = -1
        }

        // Not focusable, so a value can only come from the list, never from typing.
        autocompleteLayout.dynamicFormAutoCompleteTextView.setFocusable(false)
    }

    private fun setUpEditDateClickListener() {
        binding.mainEditDate.setOnClickListener {
            //Date picker
            val datePicker = DatePickerUtils.getDatePicker(getString(R.string.date), searchViewModel.date, null, null) {
                // A null result leaves the stored date and the field untouched.
                it?.let {
                    searchViewModel.date = it
                    // The stored value is milliseconds since the epoch, wrapped in a Date only to
                    // format it for display.
                    binding.mainEditDate.setText(DateTimeUtils.getToEditDateFormat(Date(it)))
                    KeyboardUtils.hideKeyboard(binding.mainEditDate, requireActivity())
                    FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "main_pick_date", null)
                }
            }
            datePicker.show(childFragmentManager, "PICK_DATE")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be freed while the fragment
        // instance lives on.
        _binding = null
    }
}
