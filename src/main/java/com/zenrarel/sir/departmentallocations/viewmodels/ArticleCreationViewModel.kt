package com.zenrarel.sir.departmentallocations.viewmodels

import android.app.Application

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenrarel.sir.departmentallocations.R
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsSearchBody
import com.zenrarel.sir.departmentallocations.model.ArticleManager
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocation
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocationManager
import com.zenrarel.sir.departmentallocations.model.SirArticle

import io.realm.Realm

class ArticleCreationViewModel (
        application: Application,
        val realm: Realm,
        val departmentAllocationIdentifier: String,
        val departmentAllocationsSearchBody: DepartmentAllocationsSearchBody,
        var articleCode: ObservableField<String>?,
        val locationCode: String?,
        val locationName: String?
) : AndroidViewModel(application), Observable {

    /**
     * The registry is created on the first add, remove or notify call.
     */
    private val callbacks by lazy { PropertyChangeRegistry() }

    /**
     * the created article that is currently displayed in the view
     */
    val createdArticle : ObservableField<SirArticle> = ObservableField()

    /**
     *  The quantity input in the edit text of the fragment
     */
    val inputQuantity : ObservableField<String> = ObservableField("")

    /**
     * Return the department allocation in database corresponding to the current selected allocation
     * @return DepartmentAllocation in database matching the identifier
     */
    fun getDepartmentAllocation(): DepartmentAllocation? {
        return DepartmentAllocationManager.getDptAllocation(realm, departmentAllocationIdentifier)
    }

    fun getAutomaticKanbanValidation():String{
        return getDepartmentAllocation()?.autovalidationKanban!!
    }

    fun getArticleCodeValue() : String? {
        // When articleCode is null, get returns null and set does nothing.
        return articleCode?.get()
    }

    fun setArticleCodeValue(code: String) {
        articleCode?.set(code)
    }

    fun getInputQuantityValue() : String {
        // The template turns a null field value into the text "null". The field starts as "" and
        // the setter only accepts non-null strings.
        return "${inputQuantity.get()}"
    }

    fun setInputQuantityValue(quantity: String) {

        inputQuantity.set(quantity)
    }

    fun getArticle() : SirArticle? {
        return createdArticle.get()
    }

    fun setArticle(article: SirArticle?) {
        createdArticle.set(article)
    }

    fun printLocation(): String {
        val article = getArticle()
        val articleLocation = article?.printLocation("")
        // Fallback order: the article's own location, then locationName, then an empty string.
        return if(!articleLocation.isNullOrEmpty())
                   articleLocation
               else if (!locationName.isNullOrEmpty())
                   locationName
               else ""
    }

    fun printQuantityHint(): String {
        return getApplication<Application>().getString(R.string.asked_quantity)
    }


    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callbacks.remove(callback)
    }

    override fun addOnPropertyChangedCallback( callback: Observable.OnPropertyChangedCallback?) {
        callbacks.add(callback)
    }

    /**
     * Notifies listeners that all properties of this instance have changed.
     */
    fun notifyChange() {
        callbacks.notifyCallbacks(this, 0, null)
    }

    /**
     * Notifies listeners that a specific property has changed. The getter for the
     * property that changes should be marked with [Bindable] to generate a field in
     * `BR` to be used as `fieldId`.
     *
     * @param fieldId The generated BR id for the Bindable field.
     */
    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }

    class ArticleCreationViewModelFactory(
            val application: Application,
            val realm: Realm,
            private val dptAllocationIdentifier: String,
            private val articleCode: String?,
            private val location: String?,
            private val locationName: String?,
            private val searchBody: DepartmentAllocationsSearchBody,
            private var article: SirArticle?
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory wraps articleCode in a new ObservableField, so viewModels built here
            // never have a null articleCode field, though its value may be null.
            val viewModel = ArticleCreationViewModel(
                    application,
                    realm,
                    dptAllocationIdentifier,
                    searchBody,
                    ObservableField(articleCode),
                    location,
                    locationName)
            // A null article becomes a temporary article for the given location. It is stored back
            // in the factory field, so later create calls reuse it instead of making another.
            if (article == null)
                article = ArticleManager.createTempArticle(location)

            viewModel.setArticle(article!!)

            return viewModel as T
        }
    }
}
