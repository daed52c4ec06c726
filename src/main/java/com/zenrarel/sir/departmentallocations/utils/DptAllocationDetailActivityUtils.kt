/*
 * Holds the request and result codes for the allocation detail screen and starts the edit and
 * create article screens for a result. The calling activity receives the outcome in
 * onActivityResult under REQUEST_CODE_EDIT_ARTICLE or REQUEST_CODE_CREATE_ARTICLE, so those
 * constants must stay in step with the result handling.
 */
package com.zenrarel.sir.departmentallocations.utils

import android.app.Activity

import com.zenrarel.sir.departmentallocations.activities.CreateArticleActivity
import com.zenrarel.sir.departmentallocations.activities.EditArticleActivity
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsSearchBody
import com.zenrarel.sir.departmentallocations.model.SirArticle

object DptAllocationDetailActivityUtils {

    /**
     * Request codes in this object must stay distinct, or results from different screens cannot be
     * told apart.
     */
    const val REQUEST_CODE_SCAN_ARTICLE_CODE = 9201
    const val RESULT_CODE_ARTICLE_PUT = 10001
    const val RESULT_CODE_ARTICLE_POST = 10002

    const val REQUEST_CODE_EDIT_ARTICLE = 9203
    const val REQUEST_CODE_SCAN_ARTICLE_CODE_TO_CREATE = 9204
    const val REQUEST_CODE_CREATE_ARTICLE = 9205
    const val RESULT_CODE_CREATE_OR_UPDATE_EXISTING_ARTICLE = 9207

    fun startEditActivity(context: Activity, internalNumber: String, preInputQuantity: Float?) {
        context.startActivityForResult(EditArticleActivity.getIntent(context, internalNumber, preInputQuantity), REQUEST_CODE_EDIT_ARTICLE)
    }

    /**
     * tempArticle comes fourth here but is passed last to CreateArticleActivity.getIntent, so keep
     * that order when changing either signature.
     */
    fun startCreateActivity(context: Activity, dptAllocationIdentifier: String, body: DepartmentAllocationsSearchBody, tempArticle: SirArticle?, articleCode: String?, locationCode: String?, locationName: String?) {
        context.startActivityForResult(
            CreateArticleActivity.getIntent(context, dptAllocationIdentifier, body, articleCode, locationCode, locationName, tempArticle),
            REQUEST_CODE_CREATE_ARTICLE
        )
    }
}
