/*
 * Holds the editable quantities of one article as text fields for two-way data binding, along with
 * read-only quantity texts that the screen can recompute. The factory loads the article from Realm
 * by its internal number and hands over an unmanaged copy. The view model may change that copy,
 * and it may be null. The two init blocks must stay in this order: an optional pre-input quantity
 * is written into the article first, and the fields are formatted from it afterwards.
 * quantityToPost and requestedQuantityToPost parse the typed text back into numbers.
 * isCurrentArticleQuantitiesChanged compares those numbers with what the article reports.
 */
package com.zenrarel.sir.departmentallocations.viewmodels

import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableField
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenrarel.qualiacmodule.model.QlcDecimalNumber
import com.zenrarel.sir.departmentallocations.model.ArticleManager
import com.zenrarel.sir.departmentallocations.model.SirArticle

import io.realm.Realm

import timber.log.Timber

class ArticleEditionViewModel(
        val mArticle: SirArticle?,
        val isMultipleEdition: Boolean,
        preInputArticleQuantity: Float?
) : ViewModel(), Observable {

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block runs before
     * articleQuantity and the second init block read the article. Anything they derive from
     * stockQuantity therefore already shows the pre-input value. The stock quantity is replaced by
     * a new QlcDecimalNumber and not edited in place.
     */
    init {
        if (preInputArticleQuantity != null) {
            mArticle?.stockQuantity = QlcDecimalNumber()
            mArticle?.stockQuantity?.decimalValue = preInputArticleQuantity
        }
    }

    val inputQuantity = ObservableField<String>()
    val inputRequestedQuantity = ObservableField<String>()
    /**
     * Computed on every read rather than captured at construction, so it follows any later change
     * to mArticle.
     */
    private val articleOriginalQuantity: Float?
        get() = mArticle?.getQuantityValue()
    val missingQuantity = ObservableField<String>()
    val restockQuantity = ObservableField<String>()
    val minimumQuantity = ObservableField<String>()
    val departmentAllocationQuantity = ObservableField<String>()
    /**
     * Captured once at construction, unlike the computed getters around it.
     */
    var articleQuantity = mArticle?.printQuantityValue()

    private val articleExistingRequestedQuantity: Float?
        get() = mArticle?.requestedQuantity?.decimalValue
    var mFirstFocusForRequestedQuantity = true
    var articleRequestedQuantity = mArticle?.requestedQuantity?.decimalValue

    init {
        inputQuantity.set(printQuantity())
        // Unlike the other fields, this one can be set to null when the article is null or prints
        // no requested quantity.
        inputRequestedQuantity.set(mArticle?.printRequestedQuantity())
        missingQuantity.set(printMissingQuantity())
        restockQuantity.set(printRestockQuantity())
        departmentAllocationQuantity.set(printDptAllocationQuantity())
        minimumQuantity.set(printMinimumQuantity())
    }

    /*
     * Return true if article quantity or requested quantity has changed.
     */
    fun isCurrentArticleQuantitiesChanged(): Boolean {
        // Nullable Float comparison: an empty field and a missing stored value compare equal, so
        // that counts as unchanged. Unparsable text becomes null, so it counts as changed against
        // any stored number. Example: typing "1,5" parses to 1.5f, and if the article reports 1.5f
        // the result is false.
        return quantityToPost != articleOriginalQuantity
                || requestedQuantityToPost != articleExistingRequestedQuantity
    }

    /**
     * Bindings that use this getter through the registry below refresh only when
     * notifyPropertyChanged or notifyChange is called. Setting inputQuantity notifies only that
     * field's own listeners.
     */
    @Bindable
    fun getQuantity(): String? {
        return inputQuantity.get()
    }

    val quantityToPost: Float? get() {

        val quantity = getQuantity()
        var quantityToPost: Float? = null

        if (!quantity.isNullOrEmpty()) {

            try {
                // Accepts a comma as the decimal separator: "2,5" becomes "2.5", which parses to
                // 2.5f. Input such as "1.234,5" becomes "1.234.5", fails to parse, and ends up
                // null.
                quantityToPost = quantity.replace(",", ".").toFloat()

            } catch (e: NumberFormatException) {
                // The parse failure is only logged, and the property returns null, the same as for
                // an empty field.
                Timber.e(e)
            }
        }

        return quantityToPost
    }

    @Bindable
    fun getRequestedQuantity(): String? {
        return inputRequestedQuantity.get()
    }

    val requestedQuantityToPost: Float? get() {

        val requestedQuantity = getRequestedQuantity()
        var requestedQuantityToPost: Float? = null

        if (!requestedQuantity.isNullOrEmpty()) {

            try {
                // Parsed the same way as quantityToPost: commas are turned into dots, and a
                // failure is logged and gives null.
                requestedQuantityToPost = requestedQuantity.replace(",", ".").toFloat()

            } catch (e: NumberFormatException) {
                Timber.e(e)
            }
        }

        return requestedQuantityToPost
    }

    /**
     * Formatting is delegated to the article's printCalculatedQuantity. With no article, nothing
     * happens and the field keeps its text. The three setters below follow the same pattern.
     */
    fun setMissingQuantityValue(value: Float?) {
        mArticle?.let {
            missingQuantity.set(it.printCalculatedQuantity(value))
        }
    }

    fun setRestockQuantityValue(value: Float?) {
        mArticle?.let {
            restockQuantity.set(it.printCalculatedQuantity(value))
        }
    }

    fun setDptAllocationQuantityValue(value: Float?) {
        mArticle?.let {
            departmentAllocationQuantity.set(it.printCalculatedQuantity(value))
        }
    }

    fun setMinimumQuantityValue(value: Float?) {
        mArticle?.let {
            minimumQuantity.set(it.printCalculatedQuantity(value))
        }
    }

    private fun printQuantity(): String {
        // Falls back to an empty string when there is no article. An empty inputQuantity then
        // makes quantityToPost null.
        return mArticle?.printQuantityValue() ?: ""
    }

    private fun printMissingQuantity(): String {
        return mArticle?.printMissingQuantity() ?: ""
    }

    private fun printMinimumQuantity(): String {
        return mArticle?.printMinimumQuantity() ?: ""
    }

    private fun printRestockQuantity(): String {
        return mArticle?.printRestockQuantity() ?: ""
    }

    private fun printDptAllocationQuantity(): String {
        return mArticle?.printDptAllocationQuantity() ?: ""
    }

    /**
     * copyFromRealm detaches the article, so the view model can change it (for example the
     * pre-input stock quantity) without a write transaction and without touching the stored
     * object. An unknown internal number yields a view model with a null article and empty fields.
     * modelClass is ignored, and this type is always returned through an unchecked cast.
     */
    class ArticleEditionViewModelFactory(val realm: Realm, private val articleInternalNumber: String, private val isMultipleEdition: Boolean, private val preInputArticleQuantity: Float?) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            val realmArticle = ArticleManager.getArticle(realm, articleInternalNumber)
            val viewModel = if (realmArticle != null) {
                ArticleEditionViewModel(realm.copyFromRealm(realmArticle), isMultipleEdition, preInputArticleQuantity)

            } else {
                ArticleEditionViewModel(null, isMultipleEdition, preInputArticleQuantity)
            }

            return viewModel as T
        }
    }

    /**
     * Created on first use by add, remove or notify. Field id 0 in notifyChange tells listeners
     * that every property may have changed.
     */
    private val callbacks: PropertyChangeRegistry by lazy { PropertyChangeRegistry() }

    override fun removeOnPropertyChangedCallback(callback: OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    override fun addOnPropertyChangedCallback(callback: OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    fun notifyChange() {
        callbacks.notifyCallbacks(this, 0, null)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }
}
