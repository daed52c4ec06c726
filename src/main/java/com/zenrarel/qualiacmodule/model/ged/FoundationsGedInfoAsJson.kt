/*
 * Holds one document's metadata and data as strings and turns it into JSON with Gson, writing
 * mnemonique under the key mnemo; Gson's default settings leave out null fields.
 */
package com.zenrarel.qualiacmodule.model.ged

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class FoundationsGedInfoAsJson(
    val fileName: String,
    val fileExtension: String,
    val fileDescription: String,
    val identifier: String,
    val documentData: String,
    @SerializedName("mnemo") val mnemonique: String?,
    val documentType: String?,
) {
    companion object {
        fun toJson(gedInfoAsJson: FoundationsGedInfoAsJson): String {
            return Gson().toJson(gedInfoAsJson)
        }
    }
}
