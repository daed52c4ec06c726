/*
 * Small-screen page for the articles of one allocation location, which DptAllocationDetailActivity
 * starts for a result. It hosts a single DptAllocationDetailFragment under the DETAIL tag and
 * reuses one restored after recreation. Its allocation, search body and location come from an
 * intent packed by SelectArticleActivity.getParentIntent. The toolbar shows the passed location
 * name when there is one, and otherwise the allocation.
 */
package com.zenrarel.sir.departmentallocations.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zenrarel.qualiacmodule.exceptions.QlcServiceFunctionalException
import com.zenrarel.qualiacmodule.exceptions.QlcServiceTechnicalException
import com.zenrarel.sir.departmentallocations.R
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsSearchBody
import com.zenrarel.sir.departmentallocations.fragments.DptAllocationDetailFragment

import timber.log.Timber

class DptAllocationDetailArticlesActivity : SelectArticleActivity() {

    override fun logCrashlyticsServiceError(e: QlcServiceFunctionalException) {
        Timber.e(e, "$e")
    }

    override fun getToolbarId(): Int? = R.id.tool_dpt_allocation_articles

    override fun getLayoutId(): Int = R.layout.activity_dpt_allocation_articles

    /**
     * The title is set in onResume by setUpToolbarTitle instead.
     */
    override fun getToolbarTitle(): String? = null

    override fun getBuildType(): String = "release"

    override fun logCrashlyticsTechnicalError(e: QlcServiceTechnicalException) {
        Timber.e(e, "$e")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDtpAllocationsFragment()
    }

    override fun onResume() {
        super.onResume()
        setUpToolbarTitle()
    }

    private fun initDtpAllocationsFragment() {
        val fm = supportFragmentManager
        // In this activity only a DptAllocationDetailFragment is ever added under DETAIL, so the
        // cast matches what the tag can hold.
        val currentFragment = fm.findFragmentByTag("com.zenrarel.sir.departmentallocations.DETAIL") as DptAllocationDetailFragment?
        if (currentFragment != null) {
            fm.beginTransaction().replace(R.id.dpt_allocation_articles_fragment, currentFragment, "com.zenrarel.sir.departmentallocations.DETAIL").commit()
        } else {
            fm.beginTransaction().add(R.id.dpt_allocation_articles_fragment, DptAllocationDetailFragment.getInstance(), "com.zenrarel.sir.departmentallocations.DETAIL").commit()
        }
    }

    companion object {
        fun getIntent(context: Context, departmentAllocationIdentifier: String,
                      searchBody: DepartmentAllocationsSearchBody?, locationCode: String?, locationName: String?): Intent {
            return SelectArticleActivity.getParentIntent(Intent(context, DptAllocationDetailArticlesActivity::class.java),
                    departmentAllocationIdentifier, searchBody, locationCode, locationName)
        }
    }

    private fun setUpToolbarTitle() {
        // The location name takes priority; otherwise the allocation's toString is used. The title
        // is refreshed on every resume.
        supportActionBar?.title = if (viewModel.locationName != null) {
            viewModel.locationName
        } else {
            viewModel.getDepartmentAllocation().toString()
        }
    }
}
