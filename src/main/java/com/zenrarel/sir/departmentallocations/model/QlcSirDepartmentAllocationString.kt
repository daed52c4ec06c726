/*
 * Stores one department allocation code and its description as a Realm object filled from JSON
 * through Gson. Lists of these entries can be turned into key-value pairs for other modules.
 */
package com.zenrarel.sir.departmentallocations.model

import com.google.gson.annotations.SerializedName
import com.zenrarel.qualiacmodule.model.KeyValueObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Department allocation list entry
 */
open class QlcSirDepartmentAllocationString() : RealmObject() {

    /**
     * Primary key in Realm, read from the JSON field id, so each id can exist only once in the
     * realm.
     */
    @PrimaryKey
    @SerializedName("id")
    private var code: String? = null

    @SerializedName("listDescription")
    private var description: String? = null

    fun getCode(): String? = code

    fun setCode(code: String?) {
        this.code = code
    }

    fun getDescription(): String? = description

    fun setDescription(description: String?) {
        this.description = description
    }

    override fun toString(): String {
        return description ?: ""
    }

    companion object {
        /**
         * Must match the property name code, since queries pass it as the Realm field name.
         */
        const val CODE_FIELD_ID = "code"

        /**
         * Keeps the input order, pairing each code with its description.
         */
        fun toKeyValueObjects(departmentAllocations: List<QlcSirDepartmentAllocationString>): List<KeyValueObject> {
            return departmentAllocations.map { KeyValueObject(it.getCode(), it.getDescription()) }
        }
    }
}
