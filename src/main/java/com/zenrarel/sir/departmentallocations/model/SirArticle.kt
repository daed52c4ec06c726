/*
 * A Realm-stored department allocation article that Gson also reads and writes under the listed
 * JSON names. Each article carries one quantity field per data entry type: Q uses stockQuantity, T
 * uses percentage and K uses kanbanQuantity, and dataEntryType picks which one is active for
 * display, for processed status and for outgoing bodies. setUpArticle gives a newly parsed article
 * its primary key and local placeholders (UNKNOWN_LOCATION and DEFAULT_ORDER). The companion's
 * body builders null those placeholders again before the article is sent. mergeFromJson folds a
 * freshly parsed article into a stored one inside a Realm write transaction and then recomputes
 * the processed flag.
 */
package com.zenrarel.sir.departmentallocations.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zenrarel.qualiacmodule.model.Action
import com.zenrarel.qualiacmodule.model.QlcDecimalNumber
import com.zenrarel.qualiacmodule.model.QlcLongNumber
import com.zenrarel.qualiacmodule.utils.NumberUtils
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationQuantitiesCalculationBody
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Random

open class SirArticle : RealmObject()
{
    /**
     * Primary key, filled by setUpArticle; marked so Gson does not serialize it.
     */
    @PrimaryKey
    @Expose(serialize = false)
    var localInternalNumber: String? = null
    var entityName: String = "DepartmentAllocationInterface"
    /**
     * The setter stores any value other than A or S, null included, as N. For example, assigning
     * "X" leaves "N".
     */
    var articleDisplayOption: String? = ARTICLE_DISPLAY_OPTION_DEFAULT
        set (value)
        {
            if (value != ARTICLE_DISPLAY_OPTION_CANCEL && value != ARTICLE_DISPLAY_OPTION_DELETE)
                field = ARTICLE_DISPLAY_OPTION_DEFAULT
            else field = value
        }
    /**
     * First choice for the primary key in setUpArticle.
     */
    var internalNumber: QlcLongNumber? = null

    @SerializedName("item")
    var code: String? = null

    @SerializedName("itemDescription")
    var description: String? = null

    var creationDate: String? = null
    var creationTime: String? = null
    var creationUser: String? = null
    var modificationDate: String? = null
    var modificationTime: String? = null
    var modificationUser: String? = null
    var dataEntryType: String? = null
    var date: String? = null
    var departmentAllocation: String? = null
    var departmentAllocationDescription: String? = null
    var departmentAllocationQuantity: QlcDecimalNumber? = null
    var entity: String? = null
    var itemReferenceSupplierNumber: QlcLongNumber? = null

    /**
     * Stored as UNKNOWN_LOCATION when absent. printLocation and the body builders turn that
     * placeholder back into a label or into null.
     */
    var location: String? = null
    var identifier: String? = null
    var itemInStock: String? = null

    @SerializedName("percentage")
    var percentage: QlcDecimalNumber? = null

    @SerializedName("stockQuantity")
    var stockQuantity: QlcDecimalNumber? = null

    /**
     * Whole-number quantity for kanban articles. It is sent and received as numberOfTrays.
     */
    @SerializedName("numberOfTrays")
    var kanbanQuantity: QlcLongNumber? = null

    @SerializedName("requestedQuantity")
    var requestedQuantity: QlcDecimalNumber? = null

    @SerializedName("minimumQuantity")
    var minimumQuantity: QlcDecimalNumber? = null

    @SerializedName("reorderQuantity")
    var reorderQuantity: QlcDecimalNumber? = null

    @SerializedName("missingQuantity")
    var missingQuantity: QlcDecimalNumber? = null

    /**
     * First choice in the decimal-count fallback chain, ahead of numberOfDecimalPlacesDefault.
     */
    @SerializedName("numberOfDecimalPlaces")
    var numberOfDecimal: QlcLongNumber? = null

    @SerializedName("numberOfDecimalPlacesDefault")
    var numberOfDecimalPlacesDefault: QlcLongNumber? = null

    /**
     * Holds DEFAULT_ORDER when the article came without an order; see setUpArticle.
     */
    var order: QlcLongNumber? = null
    var reference: String? = null
    /**
     * Only the SAS value enables the cancel and delete actions.
     */
    var flagOri: String? = null
    var unit: String? = null
    var unitDescription: String? = null
    var timestamp: String? = null
    var currentRequest: String? = null

    /**
     * Derived by setUpProcessed rather than set directly; isReplaceable reads it.
     */
    @Expose(serialize = false)
    var processed: Boolean = false

    /**
     * Local selection state only, left out of serialization.
     */
    @Expose(serialize = false)
    var selectedInMultiSelection: Boolean = false

    var flagEntry: Boolean = false
    var parameter1: String? = null
    var parameter2: String? = null
    var parameter3: String? = null
    var text1: String? = null
    var text2: String? = null

    @SerializedName("replacementItem")
    var replacementArticleCode: String? = null

    @SerializedName("replacementDescription")
    var replacementArticleDescription: String? = null

    /**
     * Reads only the field that matches dataEntryType and converts kanban's whole number to Float.
     * It returns null for an unknown type, or when that field is unset even if another type's
     * field holds a value.
     */
    fun getQuantityValue(): Float?
    {
        var displayedQuantity: Float? = null
        when (dataEntryType)
        {
            QUANTITY -> displayedQuantity = stockQuantity?.decimalValue
            PERCENTAGE -> displayedQuantity = percentage?.decimalValue
            KANBAN -> displayedQuantity = kanbanQuantity?.longValue?.toFloat()
        }
        return displayedQuantity
    }

    /**
     * Decimals come from getConvenientNumberOfDecimal, so kanban prints with 0 decimals and
     * percentage with 2. An unknown type or a missing value yields an empty string.
     */
    fun printQuantityValue(): String
    {
        val numberOfDecimals = getConvenientNumberOfDecimal()
        return when
        {
            isQuantity() && stockQuantity != null -> NumberUtils.printLocalizedFloat(stockQuantity?.decimalValue, numberOfDecimals)
            isKanban() && kanbanQuantity != null -> NumberUtils.printLocalizedFloat(kanbanQuantity?.longValue?.toFloat(), numberOfDecimals)
            isPercent() && percentage != null -> NumberUtils.printLocalizedFloat(percentage?.decimalValue, numberOfDecimals)
            else -> ""
        }
    }

    /**
     * Unlike printQuantityValue, this and the helpers below use the article's own decimal count
     * whatever the entry type; each prints an empty string for a null quantity.
     */
    fun printMissingQuantity() = missingQuantity?.let { NumberUtils.printLocalizedFloat(it.decimalValue, getNumberOfDecimals()) } ?: ""

    fun printMinimumQuantity() = minimumQuantity?.let { printCalculatedQuantity(it.decimalValue) } ?: ""

    fun printRestockQuantity() = reorderQuantity?.let { printCalculatedQuantity(it.decimalValue) } ?: ""

    fun printDptAllocationQuantity() = departmentAllocationQuantity?.let { printCalculatedQuantity(it.decimalValue) } ?: ""

    fun printRequestedQuantity() = requestedQuantity?.let { printCalculatedQuantity(it.decimalValue) } ?: ""

    fun printCalculatedQuantity(quantity: Float?): String
    {
        return NumberUtils.printLocalizedFloat(quantity, getNumberOfDecimals())
    }

    fun isQuantity(): Boolean
    {
        return QUANTITY == dataEntryType
    }

    fun isPercent(): Boolean
    {
        return PERCENTAGE == dataEntryType
    }

    fun isKanban(): Boolean
    {
        return KANBAN == dataEntryType
    }

    /**
     * All three conditions are needed: SAS origin, at least one of the four quantities set, and
     * display option A or N.
     */
    fun isCancelable(): Boolean
    {
        return FLAG_ORI_SAS == flagOri &&
                (stockQuantity != null ||
                        kanbanQuantity != null ||
                        percentage != null ||
                        requestedQuantity != null) && isDisplayOptionCancel()
    }

    /**
     * Because the setter folds every other value into N, N allows both cancel and delete, A allows
     * only cancel and S only delete.
     */
    private fun isDisplayOptionCancel() =
            articleDisplayOption == ARTICLE_DISPLAY_OPTION_CANCEL || articleDisplayOption == ARTICLE_DISPLAY_OPTION_DEFAULT

    private fun isDisplayOptionDelete() =
            articleDisplayOption == ARTICLE_DISPLAY_OPTION_DELETE || articleDisplayOption == ARTICLE_DISPLAY_OPTION_DEFAULT

    /**
     * Unlike cancel, delete needs no quantity to be set.
     */
    fun isDeletable() = FLAG_ORI_SAS == flagOri && isDisplayOptionDelete()

    /**
     * Once the article is processed it is no longer offered for replacement, even with a
     * replacement code present.
     */
    fun isReplaceable() = !replacementArticleCode.isNullOrEmpty() && !processed

    /**
     * Cancel comes first, then delete. An SAS article with option N and a quantity gets both; the
     * list is empty when neither applies.
     */
    fun getActions(actionCancel: Int, actionDelete: Int): MutableList<Action>
    {
        val actions: MutableList<Action> = mutableListOf()
        if (isCancelable()) actions.add(Action(actionCancel))
        if (isDeletable()) actions.add(Action(actionDelete))
        return actions
    }

    /**
     * A null, empty or placeholder location all fall back to the caller's label.
     */
    fun printLocation(unknownLocation: String): String
    {
        return if (location != null && location != "" && UNKNOWN_LOCATION != location) location!!
        else unknownLocation
    }

    /**
     * With every quantity and the requested quantity cleared, setUpProcessed always ends with
     * processed false.
     */
    fun cancelArticle()
    {
        requestedQuantity = null
        kanbanQuantity = null
        percentage = null
        stockQuantity = null
        setUpProcessed()
    }

    /**
     * Fallback chain: numberOfDecimal, then numberOfDecimalPlacesDefault, then 2. For example,
     * values null and 3 give 3, and null and null give 2.
     */
    fun getNumberOfDecimals(): Int
    {
        return numberOfDecimal?.longValue ?: numberOfDecimalPlacesDefault?.longValue ?: DEFAULT_NUMBER_OF_DECIMAL
    }

    /**
     * Kanban always uses 0 and percentage always uses 2, ignoring the article's own settings.
     * Other types use the same chain as getNumberOfDecimals.
     */
    fun getConvenientNumberOfDecimal(): Int
    {
        return when
        {
            isKanban() -> 0
            isPercent() -> DEFAULT_NUMBER_OF_DECIMAL
            else -> numberOfDecimal?.longValue ?: numberOfDecimalPlacesDefault?.longValue ?: DEFAULT_NUMBER_OF_DECIMAL
        }
    }

    /**
     * Prefers the unit description, then the unit code, then an empty string.
     */
    fun printUnit(): String
    {
        return if (unitDescription.isNullOrEmpty()) if (unit.isNullOrEmpty()) "" else unit!! else unitDescription!!
    }

    override fun toString(): String
    {
        return description ?: code ?: ""
    }

    companion object
    {
        const val FLAG_ORI_SAS = "SAS"
        const val FLAG_ORI_JOU = "JOU"
        const val FLAG_ORI_NEW = "NEW"

        // Values compared against dataEntryType.
        const val KANBAN: String = "K"
        const val PERCENTAGE: String = "T"
        const val QUANTITY: String = "Q"

        // Values the articleDisplayOption setter accepts. Anything else becomes the N default.
        const val ARTICLE_DISPLAY_OPTION_CANCEL = "A"
        const val ARTICLE_DISPLAY_OPTION_DELETE = "S"
        const val ARTICLE_DISPLAY_OPTION_DEFAULT = "N"
        const val UNKNOWN_LOCATION = "UNKNOWN_LOCATION"

        // Names matching this class's properties; FIELD_ORDER_NAME is a path into the nested order
        // number's longValue.
        const val FIELD_CODE_NAME = "code"
        const val FIELD_DESCRIPTION_NAME = "description"
        const val FIELD_KANBAN_QUANTITY_NAME = "kanbanQuantity"
        const val FIELD_STOCK_QUANTITY_NAME = "stockQuantity"
        const val FIELD_PERCENTAGE_QUANTITY_NAME = "percentage"
        const val FIELD_LOCATION_NAME = "location"
        const val FIELD_REQUESTED_QUANTITY_NAME = "requestedQuantity"
        const val FIELD_SELECTED_IN_MULTI_SELECTION_NAME = "selectedInMultiSelection"
        const val FIELD_ORDER_NAME = "order.longValue"
        const val FIELD_PROCESSED = "processed"
        const val FIELD_CREATION_DATE = "creationDate"
        const val FIELD_CREATION_TIME = "creationTime"
        const val FIELD_MODIFICATION_DATE = "modificationDate"
        const val FIELD_MODIFICATION_TIME = "modificationTime"
        // Placeholder order written by setUpArticle and removed again by
        // setUpLocationAndOrderBody.
        const val DEFAULT_ORDER = 9999999


        const val DEFAULT_NUMBER_OF_DECIMAL = 2

        // Mutates and returns the same instance. Only the quantity field of the article's own type
        // is cleared, plus the requested quantity; other types' fields stay as they were.
        fun setUpCancelQuantities(articleCopy: SirArticle): SirArticle
        {
            when (articleCopy.dataEntryType)
            {
                QUANTITY ->
                    articleCopy.stockQuantity = null
                PERCENTAGE ->
                    articleCopy.percentage = null
                KANBAN ->
                    articleCopy.kanbanQuantity = null
            }
            articleCopy.requestedQuantity = null
            setUpLocationAndOrderBody(articleCopy)
            return articleCopy
        }

        // Mutates and returns the argument. inputQuantity goes only into the field of the
        // article's type, and a null input clears that field. Kanban truncates toward zero, so 3.7
        // becomes 3. The requested quantity is set or cleared independently of the type.
        fun setUpPUTOrPOSTBody(articleCopy: SirArticle, inputQuantity: Float?, requestQuantity: Float?): SirArticle
        {
            if (articleCopy.isPercent())
            {
                if (inputQuantity != null)
                {
                    articleCopy.percentage = QlcDecimalNumber()
                    articleCopy.percentage?.setDecimalValue(inputQuantity)
                } else articleCopy.percentage = null
            }
            if (articleCopy.isQuantity())
            {
                if (inputQuantity != null)
                {
                    articleCopy.stockQuantity = QlcDecimalNumber()
                    articleCopy.stockQuantity?.setDecimalValue(inputQuantity)
                } else articleCopy.stockQuantity = null
            }
            if (articleCopy.isKanban())
            {
                if (inputQuantity != null)
                {
                    articleCopy.kanbanQuantity = QlcLongNumber()
                    articleCopy.kanbanQuantity?.longValue = inputQuantity.toInt()
                } else articleCopy.kanbanQuantity = null
            }
            if (requestQuantity != null)
            {
                articleCopy.requestedQuantity = QlcDecimalNumber()
                articleCopy.requestedQuantity?.setDecimalValue(requestQuantity)
            } else articleCopy.requestedQuantity = null
            setUpLocationAndOrderBody(articleCopy)
            return articleCopy
        }

        // Nulls the local placeholders that setUpArticle adds, so the outgoing article carries no
        // UNKNOWN_LOCATION or 9999999 order.
        private fun setUpLocationAndOrderBody(articleCopy: SirArticle)
        {
            if (UNKNOWN_LOCATION == articleCopy.location) articleCopy.location = null
            // Only an order exactly equal to DEFAULT_ORDER is removed; any real order is kept.
            if (articleCopy.order != null && articleCopy.order!!.longValue != null && DEFAULT_ORDER == articleCopy.order!!.longValue?.toInt()) articleCopy.order =
                    null
        }

        // Builds a new body and leaves the article untouched. Only the quantity of the article's
        // type receives inputQuantity (kanban truncated to Int) and the other two are null. The
        // placeholder location becomes null and order is not passed. The allocation quantity,
        // internal number and minimum quantity are always wrapped in new number objects, even when
        // their source is null. The arguments are positional, so their order must match the body's
        // constructor.
        fun toQuantitiesCalculateBody(article: SirArticle, inputQuantity: Float?, requestedQuantity: Float?): DepartmentAllocationQuantitiesCalculationBody
        {
            val stockQuantity =
                    if (article.isQuantity()) QlcDecimalNumber(inputQuantity)
                    else null
            val kanbanQuantity =
                    if (article.isKanban()) QlcLongNumber(inputQuantity?.toInt())
                    else null
            val percentage =
                    if (article.isPercent()) QlcDecimalNumber(inputQuantity)
                    else null
            val requestedQt =
                    if (requestedQuantity != null) QlcDecimalNumber(requestedQuantity)
                    else null
            return DepartmentAllocationQuantitiesCalculationBody(
                    article.dataEntryType,
                    article.departmentAllocation,
                    QlcDecimalNumber(article.departmentAllocationQuantity?.decimalValue),
                    article.entity,
                    article.date,
                    percentage,
                    QlcLongNumber(article.internalNumber?.longValue),
                    article.code,
                    if (UNKNOWN_LOCATION != article.location) article.location else null,
                    kanbanQuantity,
                    stockQuantity,
                    requestedQt,
                    QlcDecimalNumber(article.minimumQuantity?.decimalValue)
            )
        }

        // Articles with no actions are dropped, so once any article is skipped, list positions no
        // longer line up with selectedArticles. getActions runs twice for each kept article.
        fun getArticlesAvailableActionsList(selectedArticles: List<SirArticle>, actionCancel: Int, actionDelete: Int): List<List<Action>>
        {
            return selectedArticles.asSequence()
                    .filter { it.getActions(actionCancel, actionDelete).isNotEmpty() }
                    .map { it.getActions(actionCancel, actionDelete) }
                    .toList()
        }

        // Must run inside a Realm write transaction, because copyToRealm needs one. Most fields
        // keep the existing value when the new one is null. flagEntry is copied outright. Each
        // non-null number gets a new managed object created with copyToRealm, and its value is
        // then copied in.
        fun mergeFromJson(transaction: Realm, existingArticle: SirArticle, newArticle: SirArticle, overrideStockQuantity: Boolean = true): SirArticle
        {
            existingArticle.flagOri = newArticle.flagOri ?: existingArticle.flagOri
            existingArticle.creationDate = newArticle.creationDate ?: existingArticle.creationDate
            existingArticle.creationTime = newArticle.creationTime ?: existingArticle.creationTime
            // Falls back to the new article's creation date and time, not the existing value. For
            // example, new values null and "D" give "D", and if both are null the result is null.
            existingArticle.modificationDate = newArticle.modificationDate ?: newArticle.creationDate
            existingArticle.modificationTime = newArticle.modificationTime ?: newArticle.creationTime
            existingArticle.currentRequest = newArticle.currentRequest ?: existingArticle.currentRequest
            existingArticle.creationUser = newArticle.creationUser ?: existingArticle.creationUser
            existingArticle.dataEntryType = newArticle.dataEntryType ?: existingArticle.dataEntryType
            existingArticle.date = newArticle.date ?: existingArticle.date
            existingArticle.departmentAllocation = newArticle.departmentAllocation ?: existingArticle.departmentAllocation

            existingArticle.departmentAllocationDescription = newArticle.departmentAllocationDescription ?: existingArticle.departmentAllocationDescription

            // Unlike order and the decimal counts, a null allocation quantity from the new article
            // clears the stored one.
            if (newArticle.departmentAllocationQuantity != null)
            {
                existingArticle.departmentAllocationQuantity = transaction.copyToRealm(QlcDecimalNumber())
                existingArticle.departmentAllocationQuantity?.setDecimalValue(newArticle.departmentAllocationQuantity?.decimalValue)
            } else existingArticle.departmentAllocationQuantity = null

            existingArticle.flagEntry = newArticle.flagEntry
            existingArticle.location = newArticle.location ?: existingArticle.location
            // Keeps the same placeholder invariant as setUpArticle when neither side has a
            // location.
            if (existingArticle.location.isNullOrEmpty()) existingArticle.location = UNKNOWN_LOCATION
            if (newArticle.order != null)
            {
                existingArticle.order = transaction.copyToRealm(QlcLongNumber())
                existingArticle.order?.setLongValue(newArticle.order?.longValue)
            }
            if (newArticle.numberOfDecimal != null)
            {
                existingArticle.numberOfDecimal = transaction.copyToRealm(QlcLongNumber())
                existingArticle.numberOfDecimal?.setLongValue(newArticle.numberOfDecimal?.longValue)
            }
            if (newArticle.numberOfDecimalPlacesDefault != null)
            {
                existingArticle.numberOfDecimalPlacesDefault = transaction.copyToRealm(QlcLongNumber())
                existingArticle.numberOfDecimalPlacesDefault?.setLongValue(newArticle.numberOfDecimalPlacesDefault?.longValue)
            }
            existingArticle.timestamp = newArticle.timestamp ?: existingArticle.timestamp
            existingArticle.text1 = newArticle.text1 ?: existingArticle.text1
            existingArticle.text2 = newArticle.text2 ?: existingArticle.text2
            existingArticle.itemInStock = newArticle.itemInStock ?: existingArticle.itemInStock
            // Quantities
            mergeQuantities(newArticle, existingArticle, transaction, overrideStockQuantity)
            existingArticle.parameter1 = newArticle.parameter1 ?: existingArticle.parameter1
            existingArticle.parameter2 = newArticle.parameter2 ?: existingArticle.parameter2
            existingArticle.parameter3 = newArticle.parameter3 ?: existingArticle.parameter3
            existingArticle.unit = newArticle.unit ?: existingArticle.unit
            existingArticle.unitDescription = newArticle.unitDescription ?: existingArticle.unitDescription
            existingArticle.reference = newArticle.reference ?: existingArticle.reference
            // The elvis keeps the existing reference when the new one is null. When the new one is
            // non-null, the block below replaces it with a managed copy.
            existingArticle.itemReferenceSupplierNumber =
                    newArticle.itemReferenceSupplierNumber ?: existingArticle.itemReferenceSupplierNumber
            if (newArticle.itemReferenceSupplierNumber != null)
            {
                existingArticle.itemReferenceSupplierNumber = transaction.copyToRealm(QlcLongNumber())
                existingArticle.itemReferenceSupplierNumber?.setLongValue(newArticle.itemReferenceSupplierNumber?.longValue)
            }
            // Must follow mergeQuantities, since processed depends on the merged quantity fields.
            existingArticle.setUpProcessed()
            existingArticle.replacementArticleCode = newArticle.replacementArticleCode ?: existingArticle.replacementArticleCode
            existingArticle.replacementArticleDescription = newArticle.replacementArticleDescription ?: existingArticle.replacementArticleDescription
            return existingArticle
        }

        // The new article is authoritative for quantities: a null value clears the stored one.
        // With overrideStockQuantity false, the stored stockQuantity is kept whatever the new
        // article holds.
        private fun mergeQuantities(newArticle: SirArticle, existingArticle: SirArticle, transaction: Realm, overrideStockQuantity: Boolean)
        {
            if (newArticle.requestedQuantity != null)
            {
                existingArticle.requestedQuantity = transaction.copyToRealm(QlcDecimalNumber())
                existingArticle.requestedQuantity?.setDecimalValue(newArticle.requestedQuantity?.decimalValue)
            } else existingArticle.requestedQuantity = null
            if (newArticle.kanbanQuantity != null)
            {
                existingArticle.kanbanQuantity = transaction.copyToRealm(QlcLongNumber())
                existingArticle.kanbanQuantity?.setLongValue(newArticle.kanbanQuantity?.longValue)
            } else existingArticle.kanbanQuantity = null
            if (overrideStockQuantity)
            {
                if (newArticle.stockQuantity != null)
                {
                    existingArticle.stockQuantity = transaction.copyToRealm(QlcDecimalNumber())
                    existingArticle.stockQuantity?.setDecimalValue(newArticle.stockQuantity?.decimalValue)
                } else existingArticle.stockQuantity = null
            }
            if (newArticle.percentage != null)
            {
                existingArticle.percentage = transaction.copyToRealm(QlcDecimalNumber())
                existingArticle.percentage?.setDecimalValue(newArticle.percentage?.decimalValue)
            } else existingArticle.percentage = null
            if (newArticle.missingQuantity != null)
            {
                existingArticle.missingQuantity = transaction.copyToRealm(QlcDecimalNumber())
                existingArticle.missingQuantity?.setDecimalValue(newArticle.missingQuantity?.decimalValue)
            } else existingArticle.missingQuantity = null
            if (newArticle.minimumQuantity != null)
            {
                existingArticle.minimumQuantity = transaction.copyToRealm(QlcDecimalNumber())
                existingArticle.minimumQuantity?.setDecimalValue(newArticle.minimumQuantity?.decimalValue)
            } else existingArticle.minimumQuantity = null
            if (newArticle.reorderQuantity != null)
            {
                existingArticle.reorderQuantity = transaction.copyToRealm(QlcDecimalNumber())
                existingArticle.reorderQuantity?.setDecimalValue(newArticle.reorderQuantity?.decimalValue)
            } else existingArticle.reorderQuantity = null

        }
    }

    /**
     * Prepares a parsed article for storage; copyToRealm on the order requires an open write
     * transaction.
     */
    fun setUpArticle(realmTransaction: Realm, departmentAllocationDisplayArticleOption: String)
    {
        // The key comes from internalNumber, then identifier, then the current time plus a random
        // number.
        localInternalNumber = when
        {
            internalNumber != null -> internalNumber!!.longValue.toString()
            identifier != null -> identifier
            else -> (System.currentTimeMillis().toInt() + Random().nextInt()).toString()
        }
        entityName = "DepartmentAllocationInterface"
        setUpProcessed()
        // Placeholder so that stored articles always have a location; body builders null it again.
        if (location == null) location = UNKNOWN_LOCATION
        // An absent order becomes DEFAULT_ORDER, stored as a managed number.
        if (order == null)
        {
            order = realmTransaction.copyToRealm(QlcLongNumber())
            order!!.longValue = DEFAULT_ORDER
        }
        // Goes through the property setter, so any option other than A or S is stored as N.
        articleDisplayOption = departmentAllocationDisplayArticleOption
    }

    /**
     * Only the active type's quantity counts. For example, a Q article with only percentage set
     * stays unprocessed, while any requested quantity marks it processed.
     */
    fun setUpProcessed()
    {
        processed = (getQuantityValue() != null || requestedQuantity != null)
    }
}
