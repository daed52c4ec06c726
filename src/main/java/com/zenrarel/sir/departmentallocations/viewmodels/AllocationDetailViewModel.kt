package com.zenrarel.sir.departmentallocations.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenrarel.sir.departmentallocations.R
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsSearchBody
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocation
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocationManager
import com.zenrarel.sir.departmentallocations.model.Location
import com.zenrarel.sir.departmentallocations.model.SirArticle

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults

class AllocationDetailViewModel (
    application: Application,
    val realm: Realm,
    val departmentAllocationIdentifier: String,
    val searchBody: DepartmentAllocationsSearchBody? = null,
    location: String?,
    locationName: String?
) : AndroidViewModel(application) {

    private val mIsActionMode: MutableLiveData<Boolean> = MutableLiveData(false)
    private val refreshingArticles: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * These positions live in the ViewModel so they survive configuration changes. Only the
     * on...Selected methods change them.
     */
    var dptAllocationTabSelectedPosition = 0
        private set

    var locationPosition = 0
        private set

    var location: String? = location
        private set
    var locationName: String? = locationName
        private set

    /**
     * Runs once per instance. A location passed to the constructor is kept, and only a null or
     * empty one is replaced.
     */
    init {
        val isTablet = application.resources.getBoolean(R.bool.isTablet)
        val locations = this.locations
        val departmentAllocation = getDepartmentAllocation()
        // On tablets, preselect the first location when none is given and locations are displayed
        if(this.location.isNullOrEmpty() && locations.isNotEmpty() && isTablet && departmentAllocation != null && departmentAllocation.isDisplayEmplacement()) {

            // Code and name are taken from the same entry so they describe one location.
            // locationPosition stays 0, which matches index 0.
            this.location = locations[0].location
            this.locationName = locations[0].locationName
        }
    }

    /**
     * Get a list of the locations of articles contains in a given department allocation
     * @return a list of the locations of the articles
     */
    val locations: List<Location> get() {
        val departmentAllocation = DepartmentAllocationManager.getDptAllocation(realm, departmentAllocationIdentifier)
        // The localized no_location string is passed to getLocationsList. A missing allocation
        // yields an empty list rather than null.
        val locationsList: List<Location>? = departmentAllocation?.getLocationsList(getApplication<Application>().getString(R.string.no_location))

        return locationsList?: ArrayList()
    }

    /**
     * Get the live data that store if the department allocation is in action mode
     * @return the action mode live data
     */
    val isActionModeObservable: MutableLiveData<Boolean>
        get() = mIsActionMode

    /**
     * Set the new value of the live data for the state of the action mode
     * @param isActionMode the new value of action mode
     */
    fun setIsActionModeValue(isActionMode: Boolean) {
        this.mIsActionMode.value = isActionMode
    }

    /**
     * Get the live data that store if the department allocation articles are being refreshed
     * @return the refreshing articles live data
     */
    val refreshingArticlesObservable: MutableLiveData<Boolean>
        get() = refreshingArticles

    /**
     * Set the new value of the live data for the state of the articles
     * @param localRefreshingArticles the new value of refreshing articles
     */
    fun setRefreshingArticles(localRefreshingArticles: Boolean) {
        this.refreshingArticles.value = localRefreshingArticles
    }

    /**
     * Return the department allocation in database corresponding to the current selected allocation
     * @return DepartmentAllocation in database matching the identifier
     */
    fun getDepartmentAllocation(): DepartmentAllocation? {
        return DepartmentAllocationManager.getDptAllocation(realm, departmentAllocationIdentifier)
    }

    /**
     * Return the selected articles of this department allocation
     * stored in database
     * @return the selected articles
     */
    val selectedArticles: RealmResults<SirArticle> get() {
        // A missing allocation gives an empty unmanaged list, so the manager receives no articles.
        val articlesList: RealmList<SirArticle> = getDepartmentAllocation()?.articles ?: RealmList()

        return DepartmentAllocationManager.getSelectedArticles(articlesList)
    }

    /**
     * Return a sorted list of the articles in this department allocation
     * stored in database for a given fragment
     * @param currentTab position of the current selected tab in the fragment
     * @return a list of the sorted articles
     */
    fun getArticlesForTabPosition(currentTab: Int): RealmResults<SirArticle>? {
        // The result depends on the current location, so the same tab gives different articles
        // after onLocationSelected.
        return DepartmentAllocationManager.getDptAllocationArticlesForTabPosition(realm, currentTab, departmentAllocationIdentifier, location)
    }

    /**
     * Return if the locations should be shown for this department allocation
     * @return true if the location should be shown, otherwise false
     */
    val isDisplayLocation: Boolean get() {
        // A missing allocation counts as not displaying locations.
        return getDepartmentAllocation()?.isDisplayEmplacement() ?: false

    }

    /**
     * Return the kanban auto validation value of the department allocation
     * @return the auto validation kanban text
     */
    fun getAutoValidationKanban(): String {
        return getDepartmentAllocation()?.autovalidationKanban!!
    }

    /**
     * Return true if the sort method of the department allocation
     * puts unprocessed articles first
     * @return true if the sort is to be done by putting unprocessed article first
     */
    fun isSortByUnprocessed(): Boolean {
        return DepartmentAllocationManager.isSortByUnprocessed(getDepartmentAllocation()?.orderType)
    }

    /**
     * Set all the articles of the department allocation to unselected
     */
    fun setAllDepartmentAllocationArticlesUnselected() {
        // Managed Realm objects may only be changed inside a write transaction. The allocation is
        // re-read inside it, and a missing allocation or article list makes this a no-op.
        realm.executeTransaction {
            val dptAllocation = getDepartmentAllocation()
            dptAllocation?.articles?.forEach { article ->
                article.selectedInMultiSelection = false
            }
        }

    }

    /**
     * Location, name and position are set together so they stay consistent. position is not
     * checked against getLocations.
     */
    fun onLocationSelected(location: String, locationName: String, position: Int) {
        this.location = location
        this.locationName = locationName
        this.locationPosition = position
    }

    fun onArticlesTabSelected(position: Int) {
        dptAllocationTabSelectedPosition = position
    }

    fun getRefreshArticlesBody(): DepartmentAllocationsSearchBody {
        // departmentAllocation is the allocation identifier, and location is the current selection, which
        // onLocationSelected may have changed. The date is null when the allocation is not stored.
        // stockQuantity and kanban default to true when there is no search body or the value is
        // null. percentage passes through as is, and departmentAllocationsInProgress is always false.
        return DepartmentAllocationsSearchBody(departmentAllocation = departmentAllocationIdentifier,
                                               _location = this.location,
                                               _date = getDepartmentAllocation()?.date,
                                               _stockQuantity = this.searchBody?.stockQuantity?: true,
                                               _kanban = this.searchBody?.kanban?: true,
                                               _percentage = this.searchBody?.percentage,
                                               _departmentAllocationsInProgress = false)
    }

    class AllocationDetailViewModelFactory(
            private val application: Application,
            private val realm: Realm,
            private val dptAllocationIdentifier: String,
            private val location: String?,
            private val locationName: String?,
            private val searchBody: DepartmentAllocationsSearchBody?
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The constructor takes searchBody before location and locationName, which is a
            // different order from this factory's parameters.
            return AllocationDetailViewModel(
                    application,
                    realm,
                    dptAllocationIdentifier,
                    searchBody,
                    location,
                    locationName) as T
        }
    }
}
