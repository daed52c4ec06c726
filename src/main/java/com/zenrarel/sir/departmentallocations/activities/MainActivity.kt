/*
 * Runs the department-allocation screens. On start it clears cached allocations, strings and
 * articles from Realm, fetches allocations and lists from the supply-chain service in parallel,
 * and then lets the search view model rebuild its data. It handles callbacks from the adapter, the
 * list and search fragments and the request utility, turning them into detail requests,
 * validations, refreshes and searches. Search results are written to Realm with a flag marking
 * them as shown after a search, and the list view model rereads Realm whenever a request
 * completes. The mRealm field lives from onCreate to onDestroy, and subscriptions go into the
 * inherited compositeDisposable.
 */
package com.zenrarel.sir.departmentallocations.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrarel.qualiacmodule.activity.BaseAbstractActivity
import com.zenrarel.qualiacmodule.exceptions.QlcServiceFunctionalException
import com.zenrarel.qualiacmodule.exceptions.QlcServiceTechnicalException
import com.zenrarel.qualiacmodule.model.QlcNavigationAction
import com.zenrarel.qualiacmodule.utils.FirebaseAnalyticsUtil
import com.zenrarel.qualiacmodule.utils.KeyboardUtils
import com.zenrarel.qualiacmodule.utils.QlcDisposableObserver
import com.zenrarel.qualiacmodule.utils.rx.ZipRequestsResponse
import com.zenrarel.qualiacmodule.utils.ui.QlcSnackBarUtils
import com.zenrarel.sir.departmentallocations.R
import com.zenrarel.sir.departmentallocations.adapters.DepartmentAllocationAdapter
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsGetResponse
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsListsResponse
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsSearchBody
import com.zenrarel.sir.departmentallocations.api.QlcSupplyChainFoundationsService
import com.zenrarel.sir.departmentallocations.databinding.BottomActivityMainBinding
import com.zenrarel.sir.departmentallocations.fragments.DepartmentAllocationsListFragment
import com.zenrarel.sir.departmentallocations.fragments.MainFragmentDirections
import com.zenrarel.sir.departmentallocations.fragments.SearchDptAllocationFragment
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocation
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocationManager
import com.zenrarel.sir.departmentallocations.model.QlcSirDepartmentAllocationString
import com.zenrarel.sir.departmentallocations.model.SirArticle
import com.zenrarel.sir.departmentallocations.utils.DptAllocationRequestUtil
import com.zenrarel.sir.departmentallocations.viewmodels.DepartmentAllocationListViewModel
import com.zenrarel.sir.departmentallocations.viewmodels.SearchDptAllocationFormViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(BaseAbstractActivity::class)
class MainActivity : Hilt_MainActivity(), DepartmentAllocationAdapter.OnDepartmentAllocationsInteraction,
    SearchDptAllocationFragment.OnSearchDepartmentAllocationListener, DepartmentAllocationsListFragment.OnDepartmentAllocationListListener, DptAllocationRequestUtil.OnDepartmentAllocationActionRequestListener{
    @Inject lateinit var qlcSupplyChainFoundationsService: QlcSupplyChainFoundationsService

    @Inject lateinit var mFirebaseAnalytics: FirebaseAnalytics
    private lateinit var searchViewModel : SearchDptAllocationFormViewModel
    lateinit var dptAllocationListViewModel: DepartmentAllocationListViewModel
    /**
     * Used on the main thread to clear the cache at startup and to reset search flags; it is
     * closed in onDestroy.
     */
    private lateinit var mRealm: Realm
    lateinit var binding : BottomActivityMainBinding

    companion object {
        /**
         * onActivityResult treats only this request code, together with
         * result_code_department_allocation_validation_ok, as a successful validation in the
         * detail screen; any other pair goes straight to super.
         */
        const val request_code_department_allocation_detail = 7001
        const val result_code_department_allocation_validation_ok = 8001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before any callback touches binding.root or navHostContainer.
        binding = BottomActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This instance is not the mRealm field's. The field is assigned separately below, and
        // only the field's instance is closed in onDestroy.
        val listRealm = Realm.getDefaultInstance()
        val factory = DepartmentAllocationListViewModel.DepartmentAllocationViewModelFactory(listRealm)
        dptAllocationListViewModel = ViewModelProvider(this, factory).get(DepartmentAllocationListViewModel::class.java)

        // Must be assigned before getData runs, because getData uses it for its delete
        // transaction.
        this.mRealm = Realm.getDefaultInstance()
        val searchViewModelFactory = SearchDptAllocationFormViewModel.SearchDptAllocationViewModelFactory(Realm.getDefaultInstance())
        searchViewModel = ViewModelProvider(this, searchViewModelFactory).get(SearchDptAllocationFormViewModel::class.java)

        // Runs on every onCreate, including recreation after a configuration change, so the cached
        // data is wiped and fetched again each time.
        getData()
    }

    private fun getData() {
        // The delete runs synchronously in one transaction, so the three tables are empty before
        // either request is issued.
        mRealm.executeTransaction { realm ->
            realm.where(DepartmentAllocation::class.java).findAll().deleteAllFromRealm()
            realm.where(QlcSirDepartmentAllocationString::class.java).findAll().deleteAllFromRealm()
            realm.where(SirArticle::class.java).findAll().deleteAllFromRealm()
        }
        val list: MutableList<Observable<*>> = ArrayList()
        list.add(getGetDptAllocationsObservable())
        list.add(getGetDptAllocationsListObservable())
        // zip emits one ZipRequestsResponse once both requests have emitted, with the results in
        // list order (allocations first, lists second); if either stream errors, the error handler
        // runs instead.
        val observable = Observable.zip(list) { objects -> ZipRequestsResponse(objects, true) }
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(
            observable.subscribe(
                { zipRequestsResponse ->
                    if (zipRequestsResponse.manageRequestsResponse(this)) {
                        searchViewModel.setUpDepartmentAllocations()
                    }
                }, { t -> handleInitOrLogoutTechnicalError(t) }, getDefaultAction(this))
        )
    }

    private fun getGetDptAllocationsListObservable(): Observable<Result<DepartmentAllocationsListsResponse>> {
        return DptAllocationRequestUtil.getGetDptAllocationsListObservable(qlcSupplyChainFoundationsService)
    }

    private fun getGetDptAllocationsObservable(): Observable<Result<DepartmentAllocationsGetResponse>> {
        // The initial load passes true as the last argument, while refreshDepartmentAllocations
        // passes false to the same call.
        return DptAllocationRequestUtil.getGetDptAllocationsObservable(qlcSupplyChainFoundationsService, this, true)
    }

    override fun getApplicationApiKey(): String {
        return "YOUR_API_KEY"
    }

    override fun getBuildType(): String { return "release" }

    /**
     * These overrides supply the base activity with its root layout, settings and about intents
     * and the snackbar anchor.
     */
    override fun getRootLayoutId(): Int = R.id.bottom_activity_main_root_layout_id

    override fun getSettingsIntent(): Intent  = SettingsActivity.getIntent(this)

    override fun getSnackBarAnchorView(): View { return binding.navHostContainer }

    override fun getAboutIntent(): Intent { return AboutActivity.newInstance(this) }

    /**
     * Both logging hooks only hand the exception to Timber.
     */
    override fun logCrashlyticsServiceError(e: QlcServiceFunctionalException) {
        Timber.e(e, e.toString())
    }

    override fun logCrashlyticsTechnicalError(e: QlcServiceTechnicalException) {
        Timber.e(e, e.toString())
    }

    /**
     * Logs the tap, asks the search view model for a body for this identifier and date, and has
     * the request utility fetch the items; the result comes back through the Succeed or Failed
     * callback below.
     */
    override fun onDptAllocationSelected(identifier: String, date: String) {
        FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "main_item_tap", null)

        val dptAllocationSearchBody = searchViewModel.getDepartmentAllocationSelectedSearchBody(identifier, date)
        DptAllocationRequestUtil.getDptAllocationsItems(this, qlcSupplyChainFoundationsService, this,
            identifier, dptAllocationSearchBody,
            false)
    }

    override fun onPostGetDepartmentAllocationArticlesSucceed(
        dptAllocationIdentifier: String,
        searchBody : DepartmentAllocationsSearchBody
    ) {
        // Started for a result so that a validation done in the detail screen comes back through
        // onActivityResult.
        startActivityForResult( DptAllocationDetailActivity.getIntent(this,
            dptAllocationIdentifier, searchBody, null, null)
            , request_code_department_allocation_detail)
    }

    /**
     * A failed fetch leaves the current screen as it is.
     */
    override fun onPostGetDepartmentAllocationArticlesFailed() {
        //Do nothing
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == request_code_department_allocation_detail && resultCode == result_code_department_allocation_validation_ok) {
            // Same path as a validation done here: the list is reloaded from Realm and the
            // snackbar shown.
            onPostValidateDepartmentAllocation()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    // Display the validation result
    private fun showDepartmentAllocationValidationResult() {
        QlcSnackBarUtils.getQlcSnackBar(this, binding.root, getString(R.string.department_allocation_validated) ).show()
    }

    // Valid the selected department allocation
    override fun onDptAllocationValidated(identifier: String?) {
        FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "main_item_validate", null)
        // The activity is passed as the listener, so completion is reported back through its
        // callbacks.
        DptAllocationRequestUtil.validateDepartmentAllocation(this, qlcSupplyChainFoundationsService, this, identifier)
    }

    // Refresh the department allocation list and display the department_allocation_validate result
    override fun onPostValidateDepartmentAllocation() {
        // Rereads the lists from Realm before showing the confirmation.
        dptAllocationListViewModel.setUpDepartmentAllocationsLists()
        showDepartmentAllocationValidationResult()
    }

    //DepartmentAllocationsListFragment.OnDepartmentAllocationListListener
    override fun refreshDepartmentAllocations(displaySearchResult: Boolean) {
        // The spinner is switched on here and switched off in onComplete of whichever request
        // runs.
        dptAllocationListViewModel.isRefreshing.value = true
        FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "main_refresh", null)
        // True re-runs the current search without clearing flags or navigating; false reloads the
        // full allocation list.
        if (displaySearchResult) {
            searchDepartmentAllocations(true)
        } else {
            val dptObservable = DptAllocationRequestUtil.getGetDptAllocationsObservable(qlcSupplyChainFoundationsService, this, false)
            compositeDisposable.add(dptObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : QlcDisposableObserver<Result<DepartmentAllocationsGetResponse>>(this@MainActivity, false) {
                    override fun onNext(getResult: Result<DepartmentAllocationsGetResponse>) {
                        // A Result carries a network failure as isError, while a received HTTP
                        // error response is not isError, so it is checked separately through
                        // isSuccessful. A successful response needs no work here, because
                        // onComplete reloads the list.
                        if (!getResult.isError) {
                            if (getResult.response() != null && !getResult.response()!!.isSuccessful) {
                                handleError(getResult.response())
                            }
                        } else {
                            // We have some error to handle here.
                            val error = getResult.error()
                            // isError is true only when error() is non-null, so the assertion
                            // holds.
                            onError(error!!)
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Clears the spinner and rereads the lists from Realm after the single
                        // response.
                        dptAllocationListViewModel.isRefreshing.value = false
                        dptAllocationListViewModel.setUpDepartmentAllocationsLists()
                    }
                }))
        }
    }

//SearchDptAllocationFragment.OnSearchDepartmentAllocationListener
    override fun onClickSearchDepartmentAllocation() {
        searchDepartmentAllocations(false)
    }

    /**
     * With false this is a new search: old flags are cleared, the observer is built with true, and
     * the app navigates to the results. With true it only refreshes the results screen already
     * shown.
     */
    private fun searchDepartmentAllocations(isRefreshingSearchResult: Boolean) {
        if ( !isRefreshingSearchResult ) {
            // Clearing first means allocations from an earlier search that are missing from this
            // response drop out of the results.
            resetSearchResultDepartmentAllocation()
        }
        //Get query
        val bodySearch: DepartmentAllocationsSearchBody = searchViewModel.getDefaultSearchBody()

        //Fetch the department allocations
        val call = qlcSupplyChainFoundationsService.getDeptAllocations(bodySearch)
        val dptObservable = call.observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(dptObservable
            .subscribeWith(object : QlcDisposableObserver<Result<DepartmentAllocationsGetResponse>>(this@MainActivity, !isRefreshingSearchResult) {
                public override fun onNext(getResult: Result<DepartmentAllocationsGetResponse>) {
                    if (!getResult.isError) {
                        try {
                            // A separate Realm instance is opened for this callback and closed by
                            // use. executeTransaction cancels the write and rethrows if the body
                            // throws, so nothing is half saved and the catch forwards the
                            // exception to onError.
                            Realm.getDefaultInstance().use { realm -> realm.executeTransaction { realm ->
                                if (getResult.response() != null && getResult.response()!!.isSuccessful) {
                                    onPostSearchDepartmentAllocations(getResult.response()!!, realm)
                                    // Navigation and hiding the keyboard happen only for a new
                                    // search; a refresh stays on the results screen.
                                    if ( !isRefreshingSearchResult ) {
                                        //Go to search results
                                        val actionDestination : NavDirections = MainFragmentDirections.actionMainSearchFragmentToSearchResultFragment(true)
                                        findNavController(R.id.nav_host_container).navigate(actionDestination)
                                        KeyboardUtils.hideKeyboard(binding.root, this@MainActivity)
                                    }
                                } else {
                                    handleError(getResult.response())
                                }
                            } }
                        } catch (e: Exception) {
                            onError(e)
                        }
                    } else {
                        // We have some error to handle here.
                        val error = getResult.error()
                        onError(error!!)
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    dptAllocationListViewModel.isRefreshing.value = false
                    dptAllocationListViewModel.setUpDepartmentAllocationsLists()
                }
            }))
    }

    /**
     * For each payload item, builds an allocation with fromJson, flags it as a search result,
     * copies isInProgress from the stored row with the same identifier, and upserts it. A null
     * body or payload writes nothing. For example, if stored A is in progress and the response
     * holds A and B, A is saved still in progress and B keeps the state fromJson gave it. A null
     * element fails the assertion, and the caller's catch passes that to onError.
     */
    fun onPostSearchDepartmentAllocations(getResult: Response<DepartmentAllocationsGetResponse>, realm: Realm) {
        if (getResult.body() != null) {
            if (getResult.body()!!.payload != null) {
                for (myDptAllocation in getResult.body()!!.payload!!) {
                    val dptAllocation = DepartmentAllocation.fromJson(myDptAllocation!!)
                    dptAllocation.isDisplayAfterSearch = true

                    // We save the current state of the department allocation (if in progress or not)
                    val dptAllocation_DB = DepartmentAllocationManager.getDptAllocation(realm, dptAllocation.identifier)
                    if ( dptAllocation_DB != null ) {
                        dptAllocation.isInProgress = dptAllocation_DB.isInProgress
                    }

                    realm.insertOrUpdate(dptAllocation)
                }
            }
        }
    }

    /**
     * The query is read outside the transaction, but flags change inside it because managed
     * objects may only be modified in a write transaction. Flagged items are first copied into a
     * plain list and then cleared, so every flagged allocation returned by getAllDptAllocations
     * ends unflagged.
     */
    private fun resetSearchResultDepartmentAllocation() {
        val allDptAllocations = DepartmentAllocationManager.getAllDptAllocations(mRealm)
        mRealm.executeTransaction {
            val displayedDptAllocations = ArrayList<DepartmentAllocation>()
            for (dptAllocation in allDptAllocations) {
                if (dptAllocation.isDisplayAfterSearch) {
                    displayedDptAllocations.add(dptAllocation)
                }
            }
            for (dptAllocationItem in displayedDptAllocations) {
                dptAllocationItem.isDisplayAfterSearch = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes only the field's instance.
        mRealm.close()
    }

    /**
     * This screen has no toolbar, no navigation actions and no back button, and it ignores action
     * selection.
     */
    override fun getToolbarId(): Int? { return null }

    override fun getNavigationActions(): ArrayList<QlcNavigationAction> { return ArrayList() }

    override fun idDisplayBackInToolbar(): Boolean { return false }

    override fun onNavigationActionSelected(actionId: Int) {}
}
