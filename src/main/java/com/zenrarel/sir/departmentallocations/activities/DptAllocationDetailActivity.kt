/*
 * Shows one department allocation in a master/detail layout, built on members inherited from
 * SelectArticleActivity such as viewModel, realm, the search views and actionMode. The layout
 * decides the mode. When it has a master container, the location list sits there and the article
 * details sit beside it. Otherwise one container holds either the list or the details. Fragments
 * are looked up by their MASTER and DETAIL tags, so fragments restored after recreation are reused
 * instead of duplicated. Picking a location updates the view model, then either swaps the detail
 * pane or starts DptAllocationDetailArticlesActivity for a result.
 */
package com.zenrarel.sir.departmentallocations.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.zenrarel.qualiacmodule.exceptions.QlcServiceFunctionalException
import com.zenrarel.qualiacmodule.exceptions.QlcServiceTechnicalException
import com.zenrarel.sir.departmentallocations.R
import com.zenrarel.sir.departmentallocations.adapters.LocationAdapter
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsSearchBody
import com.zenrarel.sir.departmentallocations.fragments.DptAllocationDetailFragment
import com.zenrarel.sir.departmentallocations.fragments.DptAllocationMasterFragment

import io.realm.Realm

import timber.log.Timber

class DptAllocationDetailActivity : SelectArticleActivity(), LocationAdapter.OnLocationInteraction {
    /**
     * Null when the layout has no master container; this absence is the only screen-size test used
     * here.
     */
    private var frameMaster: FrameLayout? = null

    private val isLargeScreen get() = frameMaster != null

    private val isSmallScreen get() = frameMaster == null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened here and closed in onDestroy; every getDefaultInstance needs a matching close.
        realm = Realm.getDefaultInstance()

        // Must be set before initializeView, because isLargeScreen reads it.
        frameMaster = findViewById(R.id.dpt_allocation_container_fragment)
        initializeView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title follows the current allocation; a null allocation
        // gives an empty title.
        setUpToolbarTitle()
    }

    private fun setUpToolbarTitle() {
        supportActionBar?.title = viewModel.getDepartmentAllocation()?.toString() ?: ""
    }

    private fun initializeView() {
        if (isLargeScreen) {
            initializeLargeScreen()
        } else {
            initializeSingleScreen()
        }
    }

    /**
     * The detail pane is set up first. The master pane then shows the location list only when the
     * view model asks for locations, and is hidden otherwise.
     */
    private fun initializeLargeScreen() {
        initializeSingleScreen()
        val fm = supportFragmentManager
        if (viewModel.isDisplayLocation) {
            frameMaster?.visibility = View.VISIBLE
            // A master fragment restored under this tag is attached again; if there is none, a new
            // one is added.
            val masterFragment = fm.findFragmentByTag("com.zenrarel.sir.departmentallocations.MASTER") as DptAllocationMasterFragment?
            if (masterFragment != null) {
                fm.beginTransaction().replace(R.id.dpt_allocation_container_fragment, masterFragment, "com.zenrarel.sir.departmentallocations.MASTER").commit()
            } else {
                fm.beginTransaction().add(R.id.dpt_allocation_container_fragment, DptAllocationMasterFragment.getInstance(), "com.zenrarel.sir.departmentallocations.MASTER").commit()
            }
        } else {
            frameMaster?.visibility = View.GONE
        }
    }

    /**
     * There are three cases. A detail fragment already tagged DETAIL is attached again. An empty
     * container gets a new fragment. A container that already holds something is kept, and only
     * the search views may be hidden.
     */
    private fun initializeSingleScreen() {
        val fm = supportFragmentManager
        // On small screens the DETAIL tag may hold the location list, which then takes the branch below.
        val currentFragment = fm.findFragmentByTag("com.zenrarel.sir.departmentallocations.DETAIL") as? DptAllocationDetailFragment
        if (currentFragment != null) {
            fm.beginTransaction().replace(R.id.dpt_allocation_container_fragment_detail, currentFragment, "com.zenrarel.sir.departmentallocations.DETAIL").commit()
        } else {
            val detailFragment = fm.findFragmentById(R.id.dpt_allocation_container_fragment_detail)
            if (detailFragment == null) {
                // On small screens with locations shown, the location list takes the detail
                // container under the DETAIL tag, and the search views are hidden while it shows.
                if (viewModel.isDisplayLocation && isSmallScreen) {
                    fm.beginTransaction().add(R.id.dpt_allocation_container_fragment_detail, DptAllocationMasterFragment.getInstance(), "com.zenrarel.sir.departmentallocations.DETAIL").commit()
                    searchLayout.visibility = View.GONE
                    btnSearch.visibility = View.GONE
                } else {
                    fm.beginTransaction().add(R.id.dpt_allocation_container_fragment_detail, DptAllocationDetailFragment.getInstance(), "com.zenrarel.sir.departmentallocations.DETAIL").commit()
                }
            } else {
                // A restored location list stays in place, but the search views are hidden again
                // as in the branch above.
                if (viewModel.isDisplayLocation && isSmallScreen) {
                    searchLayout.visibility = View.GONE
                    btnSearch.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The choice is stored in the view model first, so the intent below carries the new location
     * and locationName.
     */
    override fun onLocationSelected(location: String, locationName: String, position: Int) {
        viewModel.onLocationSelected(location, locationName, position)
        setUpEditLocation()
        val fm = supportFragmentManager
        if (isLargeScreen) {
            // On large screens, a new detail fragment replaces any tagged one. If the container is
            // empty, one is added; if it holds an untagged fragment, nothing changes.
            val detailFragment = fm.findFragmentByTag("com.zenrarel.sir.departmentallocations.DETAIL")
            if (detailFragment != null) {
                fm.beginTransaction().replace(R.id.dpt_allocation_container_fragment_detail, DptAllocationDetailFragment.getInstance(), "com.zenrarel.sir.departmentallocations.DETAIL").commit()
            } else {
                val f = fm.findFragmentById(R.id.dpt_allocation_container_fragment_detail)
                if (f == null) {
                    fm.beginTransaction().add(R.id.dpt_allocation_container_fragment_detail, DptAllocationDetailFragment.getInstance(), "com.zenrarel.sir.departmentallocations.DETAIL").commit()
                }
            }
        } else {
            // On small screens articles open in their own activity, and the result comes back
            // under request_code_department_allocation_detail.
            mIsOnPause = true
            startActivityForResult(DptAllocationDetailArticlesActivity.getIntent(this,
                    mDptAllocIdentifier, viewModel.searchBody, viewModel.location, viewModel.locationName), MainActivity.request_code_department_allocation_detail)
        }
        // Any open action mode is closed after each selection, in either layout.
        actionMode?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    override fun logCrashlyticsServiceError(qlcServiceFunctionalException: QlcServiceFunctionalException) {
        Timber.e(qlcServiceFunctionalException, "$qlcServiceFunctionalException")
    }

    override fun getToolbarId(): Int? = R.id.tool_dpt_allocation_detail

    override fun getLayoutId(): Int = R.layout.activity_dpt_allocation_detail

    /**
     * The title is set in onResume by setUpToolbarTitle instead.
     */
    override fun getToolbarTitle(): String? = null

    override fun getBuildType(): String = "release"

    override fun logCrashlyticsTechnicalError(e: QlcServiceTechnicalException) {
        Timber.e(e, "$e")
    }

    companion object {
        /**
         * Arguments are packed by SelectArticleActivity.getParentIntent, the same way
         * DptAllocationDetailArticlesActivity packs its own, so both screens take the same inputs.
         */
        fun getIntent(context: Context, departmentAllocationIdentifier: String, searchBody: DepartmentAllocationsSearchBody?, locationCode: String?, locationName: String?): Intent {
            return SelectArticleActivity.getParentIntent(Intent(context, DptAllocationDetailActivity::class.java),
                    departmentAllocationIdentifier, searchBody, locationCode, locationName)
        }
    }
}
