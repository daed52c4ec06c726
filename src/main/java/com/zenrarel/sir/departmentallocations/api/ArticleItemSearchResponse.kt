/*
 * Holds the parsed result of an article item search: status, dpc, and a payload with record
 * status, a replacement article, locations and dae. Outside code can only read these properties,
 * so values come from deserialization.
 */
package com.zenrarel.sir.departmentallocations.api

import com.google.gson.annotations.SerializedName
import com.zenrarel.qualiacmodule.pojo.RecordStatus
import com.zenrarel.sir.departmentallocations.model.SirArticle

class ArticleItemSearchResponse {
    var payload: ArticleItemSearchPayload? = null
        private set
    var status: Int? = null
        private set
    var dpc: Boolean? = null
        private set

    class ArticleItemSearchPayload {
        var entityName: String? = null
            private set
        var recordStatus: RecordStatus? = null
            private set
        var replacementItem: SirArticle? = null
            private set
        /**
         * The JSON key is locationsList, so the property can keep a shorter name.
         */
        @SerializedName("locationsList")
        var locations: MutableList<String>? = null
            private set
        var dae: SirArticle? = null
            private set
    }
}
