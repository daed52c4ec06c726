/*
 * Screen that edits the quantities of one article and sends the change to the server. onCreate
 * reads the article's internal number and an optional preset quantity from the intent extras,
 * builds an ArticleEditionViewModel from a short-lived Realm and hosts the ArticleEditionFragment
 * form. When a quantity request comes in through onRequestQuantity, the activity calls
 * ArticleRequestUtils.requestQuantity and writes the four returned quantities back into the view
 * model. Pressing save sends a POST or a PUT depending on the article's flagOri. The
 * ArticleRequestUtils callbacks then either pass errors to the inherited error handlers, or set a
 * result code and finish.
 */
package com.zenrarel.sir.departmentallocations.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrarel.qualiacmodule.exceptions.QlcServiceFunctionalException
import com.zenrarel.qualiacmodule.exceptions.QlcServiceTechnicalException
import com.zenrarel.qualiacmodule.utils.FirebaseAnalyticsUtil
import com.zenrarel.qualiacmodule.utils.KeyboardUtils
import com.zenrarel.qualiacmodule.utils.StringUtils
import com.zenrarel.sir.departmentallocations.R
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationResponse
import com.zenrarel.sir.departmentallocations.api.QlcSupplyChainFoundationsService
import com.zenrarel.sir.departmentallocations.fragments.ArticleEditionFragment
import com.zenrarel.sir.departmentallocations.model.SirArticle
import com.zenrarel.sir.departmentallocations.utils.ArticleRequestUtils
import com.zenrarel.sir.departmentallocations.utils.DptAllocationDetailActivityUtils
import com.zenrarel.sir.departmentallocations.viewmodels.ArticleEditionViewModel

import dagger.hilt.android.AndroidEntryPoint

import io.realm.Realm

import javax.inject.Inject

import retrofit2.Response

import timber.log.Timber

@AndroidEntryPoint(BaseGenericActivity::class)
class EditArticleActivity : Hilt_EditArticleActivity(), ArticleEditionFragment.OnEditArticleListener,
    ArticleRequestUtils.OnQuantitiesRequestListener,
    ArticleRequestUtils.OnPostArticleRequestListener {

    companion object {
        /**
         * The extra carries the article's internal number as a String; the key text differs from
         * the constant name, so always refer to it through the constant.
         */
        const val KEY_EXTRA_ARTICLE_INTERNAL_NUMBER = "KEY_EXTRA_ARTICLE"
        /**
         * The extra is a Float that is only present when a preset was given, so its absence, not a
         * zero value, means that there is no preset.
         */
        const val KEY_EXTRA_ARTICLE_PRE_INPUT_QUANTITY = "KEY_EXTRA_ARTICLE_PRE_INPUT_QUANTITY"

        /**
         * The form fragment is registered under this tag both when it is first added and when it
         * is replaced.
         */
        const val TAG_FRAGMENT_FORM = "TAG_FRAGMENT_FORM"

        /**
         * Get intent for Article edition
         *
         * @param articlePreInputQuantity iff we report an preset input qte
         */
        fun getIntent(
            context: Context,
            internalNumber: String,
            articlePreInputQuantity: Float? = null
        ): Intent = Intent(context, EditArticleActivity::class.java).apply {
            putExtra(KEY_EXTRA_ARTICLE_INTERNAL_NUMBER, internalNumber)
            // A null preset leaves the key out entirely: getIntent(ctx, "123") yields no preset,
            // while getIntent(ctx, "123", 0f) yields a preset of 0.
            articlePreInputQuantity?.let {
                putExtra(KEY_EXTRA_ARTICLE_PRE_INPUT_QUANTITY, it)
            }
        }
    }

    /**
     * The same service instance is handed to every quantity, POST and PUT request made through
     * ArticleRequestUtils.
     */
    @Inject
    lateinit var qlcSupplyChainFoundationsService: QlcSupplyChainFoundationsService

    /**
     * The view model is assigned in onCreate, and every callback and click handler below reads it,
     * so none of them may run before onCreate.
     */
    private lateinit var viewModel: ArticleEditionViewModel

    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    override fun getToolbarId(): Int = R.id.tool_edit_article
    /**
     * No fixed title is given here; setUpToolbarTitle builds it from the article's description.
     */
    override fun getToolbarTitle(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_article)

        // containsKey is checked first because Bundle.getFloat returns 0f for a missing key, which
        // would be indistinguishable from a real preset of zero.
        val articlePreInputQuantity =
            if (intent.extras != null && intent.extras?.containsKey(
                    KEY_EXTRA_ARTICLE_PRE_INPUT_QUANTITY
                ) == true
            ) {
                intent.extras?.getFloat(KEY_EXTRA_ARTICLE_PRE_INPUT_QUANTITY)
            } else {
                null
            }

        // A missing extra becomes an empty string, so the factory always receives a non-null
        // String.
        val article = intent.extras?.getString(KEY_EXTRA_ARTICLE_INTERNAL_NUMBER).orEmpty()
        val realm = Realm.getDefaultInstance()
        val factory = ArticleEditionViewModel.ArticleEditionViewModelFactory(
            realm,
            article,
            isMultipleEdition = false,
            preInputArticleQuantity = articlePreInputQuantity
        )

        // ViewModelProvider only uses the factory when no view model exists yet, so after a
        // configuration change the existing view model and its article are kept, and the Realm
        // opened above is not read.
        viewModel = ViewModelProvider(this, factory)[ArticleEditionViewModel::class.java]
        // The view model holds an unmanaged copy of the article, not the Realm.
        realm.close()
        // When no article matches, the inherited handleBusinessError receives the
        // not_existing_item text with the internal number substituted into it.
        if (viewModel.mArticle == null) {
            handleBusinessError(
                StringUtils.getStringWithValue(
                    getString(R.string.not_existing_item),
                    arrayOf(article)
                )
            )
        }
        // These steps read viewModel, so they must stay after the assignment above.
        setUpToolbarTitle()
        setUpFragment()
        setClickBtnSave()
        viewModel.quantityToPost
    }

    override fun onResume() {
        super.onResume()
        // The toolbar becomes the support action bar in BaseAbstractActivity.onResume.
        setUpToolbarTitle()
    }

    private fun setUpToolbarTitle() {
        // supportActionBar may still be null at this point in onCreate, in which case nothing
        // happens. For a description of "Pen", the title becomes the modification string, a space,
        // then "Pen".
        supportActionBar?.let { toolbar ->
            toolbar.title = getString(R.string.modification) +
                    " " + viewModel.mArticle?.description
        }
    }

    private fun setUpFragment() {
        // After the activity is recreated, the FragmentManager has already restored the form in
        // this container. It is found here and re-registered under the tag, whereas on a first
        // launch a new instance is added.
        val fragment =
            supportFragmentManager.findFragmentById(R.id.activity_article_edition_frame_layout_form) as ArticleEditionFragment?
        // Add or replace form fragment
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.activity_article_edition_frame_layout_form,
                    fragment,
                    TAG_FRAGMENT_FORM
                )
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.activity_article_edition_frame_layout_form,
                    ArticleEditionFragment.getInstance(),
                    TAG_FRAGMENT_FORM
                )
                .commit()
        }
    }

    private fun setClickBtnSave() {
        findViewById<View>(R.id.edit_article_btn_save).setOnClickListener {
            // The event is logged on every click, including clicks that end up sending nothing.
            FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "article_update_save", null)

            // With no article the click does nothing. The same is true for any flagOri other than
            // JOU or SAS, because the when below has no else branch.
            viewModel.mArticle?.let { article ->
                val quantityToPost = viewModel.quantityToPost
                // Both quantities are read at click time, so any edits made in the form up to that
                // moment are included.
                val requestedQuantityToPost = viewModel.requestedQuantityToPost

                // JOU articles are created (POST), SAS articles are updated (PUT)
                when (article.flagOri) {
                    "JOU" -> {
                        Timber.d("okhttp ---> EditArticleActivity Ajout d'article JOU ==> POST")
                        // The outcome of the POST comes back through this activity's listener
                        // callbacks, not through a return value.
                        postArticle(article, quantityToPost, requestedQuantityToPost)
                    }

                    "SAS" -> {
                        Timber.d("okhttp ---> EditArticleActivity Mis à jour d'article SAS ==> PUT")
                        // The outcome of the PUT also comes back through this activity's listener
                        // callbacks.
                        putArticle(article, quantityToPost, requestedQuantityToPost)
                    }
                }
            }
        }
    }

    /**
     * The article and its current quantities are passed in, and the answer arrives in
     * onPostRequestQuantities; without an article, no request is made.
     */
    override fun onRequestQuantity() {
        viewModel.mArticle?.let { article ->
            ArticleRequestUtils.requestQuantity(
                this,
                qlcSupplyChainFoundationsService,
                this,
                article,
                viewModel.quantityToPost,
                viewModel.requestedQuantityToPost
            )
        }
    }

    /**
     * Each value is stored in the view model as received, and a null value is passed on unchanged
     * to its setter.
     */
    override fun onPostRequestQuantities(
        reorderQuantity: Float?,
        missingQuantity: Float?,
        departmentAllocationQuantity: Float?,
        minimumQuantity: Float?
    ) {

        viewModel.setMissingQuantityValue(missingQuantity)
        viewModel.setRestockQuantityValue(reorderQuantity)
        viewModel.setDptAllocationQuantityValue(departmentAllocationQuantity)
        viewModel.setMinimumQuantityValue(minimumQuantity)
    }

    /**
     * Post article to server
     */
    private fun postArticle(
        article: SirArticle,
        quantity: Float?,
        requestedQuantity: Float?
    ) {
        // The keyboard is hidden before the request starts, so it does not cover the screen while
        // the request is running.
        KeyboardUtils.hideKeyboard(currentFocus, this@EditArticleActivity)
        ArticleRequestUtils.postRequestArticle(
            this,
            this,
            qlcSupplyChainFoundationsService,
            Realm.getDefaultInstance(),
            article,
            quantity,
            requestedQuantity,
            false
        )
    }

    /**
     * The HTTP error response is checked before the throwable. Only when both are null is the call
     * treated as a success, in which case RESULT_CODE_ARTICLE_POST tells the caller that an add
     * took place before the activity closes.
     */
    override fun onPostAddArticle(
        errorResponse: retrofit2.Response<DepartmentAllocationResponse>?,
        error: Throwable?,
        closeActivityAfterPost: Boolean
    ) {
        if (errorResponse != null) {
            handleError(errorResponse)
        } else if (error != null) {
            handleTechnicalError(error)
        } else {
            // Post was a success
            setResult(DptAllocationDetailActivityUtils.RESULT_CODE_ARTICLE_POST)
            finish()
        }
    }

    /**
     * If both arguments are null, nothing happens and the activity stays open.
     */
    override fun onErrorUpdatingArticle(
        errorResponse: Response<DepartmentAllocationResponse>?,
        error: Throwable?
    ) {
        if (errorResponse != null) {
            handleError(errorResponse)
        } else if (error != null) {
            handleTechnicalError(error)
        }
    }

    /**
     * Update article on server
     */
    private fun putArticle(article: SirArticle, quantity: Float?, requestedQuantity: Float?) {
        // The keyboard is hidden for the same reason as in postArticle, before the update request
        // starts.
        KeyboardUtils.hideKeyboard(currentFocus, this@EditArticleActivity)
        ArticleRequestUtils.putRequestArticle(
            this,
            qlcSupplyChainFoundationsService,
            Realm.getDefaultInstance(),
            this,
            article,
            quantity,
            requestedQuantity
        )
    }

    /**
     * RESULT_CODE_ARTICLE_PUT lets the caller tell an update apart from an add.
     */
    override fun onPostUpdateArticle() {
        setResult(DptAllocationDetailActivityUtils.RESULT_CODE_ARTICLE_PUT)
        finish()
    }

    override fun getBuildType(): String = "release"
    override fun getApplicationApiKey(): String = "YOUR_APPLICATION_API_KEY"
    /**
     * Despite the names, both error hooks only log through Timber.
     */
    override fun logCrashlyticsServiceError(e: QlcServiceFunctionalException) =
        Timber.e(e, e.toString())

    override fun logCrashlyticsTechnicalError(e: QlcServiceTechnicalException) =
        Timber.e(e, e.toString())
}
