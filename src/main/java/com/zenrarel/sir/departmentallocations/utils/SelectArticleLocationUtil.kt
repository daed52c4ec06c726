/*
 * Shows single-choice AlertDialogs that pick either a location or one of two articles. The
 * caller's listeners do the real work: the choice listener receives the index of the tapped item,
 * and the positive listener acts on whatever that listener recorded. Cancel only logs a debug
 * message and dismisses the dialog.
 */
package com.zenrarel.sir.departmentallocations.utils

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.zenrarel.qualiacmodule.utils.StringUtils.getStringWithValue
import com.zenrarel.sir.departmentallocations.R

import timber.log.Timber

object SelectArticleLocationUtil {

    /**
     * Item indices match locationsList indices, so the index passed to choiceClickListener can be
     * used directly on the caller's list.
     */
    fun showDialogToSelectLocation(context: Context, locationsList: List<String>, choiceClickListener: DialogInterface.OnClickListener, positiveClickListener: DialogInterface.OnClickListener) {
        val items = locationsList.toTypedArray()
        // -1 leaves no row preselected, so OK can be pressed before any choice reaches
        // choiceClickListener.
        val checkedItem = intArrayOf(-1)

        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.location_choice))
                .setSingleChoiceItems(items, checkedItem[0], choiceClickListener)

                // Set the action buttons
                .setPositiveButton(context.getString(R.string.ok), positiveClickListener)
                .setNegativeButton(context.getString(R.string.cancel)) { _: DialogInterface, _: Int ->
                    Timber.d("------------> Annulation de recherche")
                }

        builder.create()
        builder.show()
    }

    /**
     * The replacement article is item 0 and is preselected, and the original is item 1; a null
     * code or description is shown as an empty string.
     */
    fun showDialogToSelectArticle(context: Context, articleCode: String?, articleDescription: String?, replacementArticleCode: String?, replacementArticleDescription: String?, choiceClickListener: DialogInterface.OnClickListener, positiveClickListener: DialogInterface.OnClickListener) {
        val articleCodeDescription = context.getString(R.string.origin_article_with_value)
                .getStringWithValue(arrayOf(articleCode ?: "", articleDescription ?: ""))
        val replacementArticleCodeDescription = context.getString(R.string.replacement_article_with_value)
                .getStringWithValue(arrayOf(replacementArticleCode ?: "", replacementArticleDescription ?: ""))
        val items = arrayOf<CharSequence>(replacementArticleCodeDescription, articleCodeDescription)
        val checkedItem = intArrayOf(0)

        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.replacement_article_exist_choice_of_article))
                .setSingleChoiceItems(items, checkedItem[0], choiceClickListener)

                // Set the action buttons
                .setPositiveButton(context.getString(R.string.ok), positiveClickListener)
                .setNegativeButton(context.getString(R.string.cancel)) { _: DialogInterface, _: Int ->
                    Timber.d("------------> Annulation de recherche")
                }

        builder.create()
        builder.show()
    }
}
