/*
 * Pairs a key with a display value, both nullable and empty by default, with Gson names for JSON;
 * the companion finds entries in lists by key or by value and returns -1 or an empty string when
 * nothing matches.
 */
package com.zenrarel.qualiacmodule.model

import com.google.gson.annotations.SerializedName
import com.zenrarel.qualiacmodule.utils.StringUtils

/**
 * Associe une clé (label unique)
 * et le libellé correspondant à afficher
 */
data class KeyValueObject(@SerializedName("key") var key: String? = "",
                          @SerializedName("value") var value: String? = "") {


    override fun toString(): String {
        return value ?: ""
    }

    /**
     * A null value gives null, and a null key falls back to the bare value.
     */
    fun printValueWithKeyInParenthesis(): String? {
        return value?.let { v ->
            key?.let { k ->
                StringUtils.printValueWithParenthesisCode(v, k)
            } ?: v
        }
    }


    companion object {

        fun getValueForKeyInList(keyValueObjects: MutableList<KeyValueObject>, key: String?): String? {
            // Entries with a null key are skipped, so a null key never matches; the elvis also
            // turns a matching entry's null value into an empty string.
            return keyValueObjects.firstOrNull { it.key != null && it.key == key }?.value
                ?: "" //return desired value or an empty string if not found
        }

        fun getPositionInList(keyValue: String?, keyValueObjects: List<KeyValueObject>?): Int {
            // Unlike the lookup above, a null keyValue matches the first entry whose key is null;
            // a null list gives -1.
            return keyValueObjects?.indexOfFirst { it.key == keyValue } ?: -1
        }

        fun toKeysList(keyValueObjects: List<KeyValueObject>): List<String?> {
            return keyValueObjects.map { it.key }
        }

        // equalsKey: compare also against the key, not only the value
        fun getPositionInListIgnoringCaseAndOrder(value: String, keyValueObjects: List<KeyValueObject>?, equalsKey: Boolean = false): Int {
            return keyValueObjects?.indexOfFirst {
                if (equalsKey) {
                    // or does not short-circuit, so the key is compared even when the value
                    // already matched.
                    StringUtils.equalsIgnoreCaseAndOrder(it.value ?: "", value) or StringUtils.equalsIgnoreCaseAndOrder(it.key ?: "", value)
                } else {
                    StringUtils.equalsIgnoreCaseAndOrder(it.value ?: "", value)
                }
            } ?: -1
        }
    }
}
