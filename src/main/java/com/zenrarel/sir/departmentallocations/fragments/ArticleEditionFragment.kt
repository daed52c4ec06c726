package com.zenrarel.sir.departmentallocations.fragments

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrarel.qualiacmodule.utils.FirebaseAnalyticsUtil
import com.zenrarel.qualiacmodule.utils.KeyboardUtils
import com.zenrarel.qualiacmodule.utils.ui.EditTextUtils
import com.zenrarel.sir.departmentallocations.databinding.FragmentEditArticleBinding
import com.zenrarel.sir.departmentallocations.model.SirArticle
import com.zenrarel.sir.departmentallocations.utils.ArticleUtils
import com.zenrarel.sir.departmentallocations.viewmodels.ArticleEditionViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.realm.Realm
import javax.inject.Inject
import timber.log.Timber

/**
 * Fragment with the form of article editing.
 *
 * [mContext] Fragment context.
 * [viewModel] [ArticleEditionViewModel] handles the business logic of edit articles.
 * [mRealm] Realm instance.
 */
@AndroidEntryPoint(Fragment::class)
class ArticleEditionFragment : Hilt_ArticleEditionFragment() {

	/**
	 * Set in onCreateView; reading it earlier throws.
	 */
	private lateinit var mContext: Context

    private lateinit var viewModel: ArticleEditionViewModel

    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    private lateinit var mRealm: Realm

    /**
     * Stays null when the host does not implement OnEditArticleListener, and quantity requests
     * then do nothing.
     */
    private var listener: OnEditArticleListener? = null

    private lateinit var binding: FragmentEditArticleBinding

    //<editor-fold desc="Initialisation">
    interface OnEditArticleListener {
        fun onRequestQuantity()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as OnEditArticleListener
        } catch (e: ClassCastException) {
            Timber.e(
                "%s must implements ArticleEditionFragment.OnEditArticleListener",
                context.toString()
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened here and closed in onDestroy, so each fragment holds exactly one Realm instance.
        mRealm = Realm.getDefaultInstance()
        // A page of a multiple edition edits the article of its arguments in its own view model.
        // Otherwise activity-scoped, so every fragment of the same activity shares this view model
        // and its stored quantities.
        val articleInternalNumber = arguments?.getString(KEY_ARG_ARTICLE_INTERNAL_NUMBER)
        viewModel = if (articleInternalNumber != null)
            ViewModelProvider(this, ArticleEditionViewModel.ArticleEditionViewModelFactory(mRealm, articleInternalNumber,
                requireArguments().getBoolean(KEY_ARG_IS_MULTIPLE_ARTICLE_EDITION), null)).get(ArticleEditionViewModel::class.java)
        else ViewModelProvider(requireActivity()).get(ArticleEditionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = inflater.context
        binding = FragmentEditArticleBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    override fun onResume() {
        super.onResume()
        setFocusChangeListenerEditQuantity()
        setFocusChangeListenerEditRequestedQuantity()
    }

    override fun onPause() {
        // Until onResume sets them again, focus changes on the two quantity fields no longer log
        // or request a quantity.
        binding.editArticleEditQuantity.onFocusChangeListener = null
        binding.editArticleEditRequestedQuantity.onFocusChangeListener = null
        super.onPause()
    }
    //</editor-fold>

    //<editor-fold desc="ViewModel">
    fun isCurrentArticleChangedInViewPager(): Boolean =
        viewModel.isMultipleEdition && viewModel.isCurrentArticleQuantitiesChanged()
    //</editor-fold>

    //<editor-fold desc="Views building">
    /**
     * Set up all the view
     */
    private fun setUpView() {
        //Edit text quantity
        binding.editArticleTextInputQuantity.hint = ArticleUtils.printQuantityHintField(
            getArticle(),
            mContext
        )

        setUpEditQuantitiesInputFilters()
        setEditorActionClickListener()
    }
    //</editor-fold>

    /**
     * Return the instance of article
     *
     * @return [SirArticle] instance
     */
    private fun getArticle(): SirArticle? = viewModel.mArticle

    /**
     * Initialize the input editText filter depending on the contents of the article.
     */
    private fun setUpEditQuantitiesInputFilters() {
        // Falls back to two decimals when there is no article or no decimal count.
        val nbDecimal = getArticle()?.getConvenientNumberOfDecimal() ?: SirArticle.DEFAULT_NUMBER_OF_DECIMAL
        binding.editArticleTextInputQuantity.editText
            ?.filters = arrayOf<InputFilter>(EditTextUtils.getMaxDecimalsDigitsInputFilter(nbDecimal))
        binding.editArticleTextInputRequestedQuantity.editText
            ?.filters = arrayOf<InputFilter>(EditTextUtils.getMaxDecimalsDigitsInputFilter(nbDecimal))
    }

    //<editor-fold desc="KeyboardUtils">
    private fun setFocusChangeListenerEditQuantity() {
        binding.editArticleEditQuantity.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val newQuantity = binding.editArticleEditQuantity.text.toString()
                // With no stored value yet, the first loss of focus always requests. After that,
                // only a changed text requests. The text is then stored either way.
                if (viewModel.articleQuantity != null) {
                    if (newQuantity != viewModel.articleQuantity)
                        onInputQuantity()
                } else
                    onInputQuantity()

                //storage of the last value entered
                viewModel.articleQuantity = newQuantity
            }
        }
    }

    private fun setFocusChangeListenerEditRequestedQuantity() {
        // The first focus event only clears the flag. Later, each loss of focus checks for a
        // change, and gaining focus keeps the flag false.
        binding.editArticleEditRequestedQuantity.setOnFocusChangeListener { _, hasFocus ->
            if (!viewModel.mFirstFocusForRequestedQuantity && !hasFocus) {
                onRequestedQuantityChanged()
            } else {
                viewModel.mFirstFocusForRequestedQuantity = false
            }
        }
    }

    private fun onRequestedQuantityChanged() {
        val newValue: String = binding.editArticleEditRequestedQuantity.text.toString()
        // The stored Float prints with a decimal, so typing "5" against a stored 5.0 compares "5"
        // with "5.0" and counts as a change. Empty text against a null value does not.
        val oldValue: String = (viewModel.articleRequestedQuantity?.toString()) ?: ""
        if (newValue != oldValue)
            onInputRequestedQuantity()

        try {
            // A non-numeric text makes toFloat throw. It is logged, and the previous value is
            // kept.
            viewModel.articleRequestedQuantity = newValue.takeIf { it.isNotEmpty() }?.toFloat()
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    private fun setEditorActionClickListener() {
        //action click ("Ok") on the last edit text
        binding.editArticleEditRequestedQuantity.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                //Close the keyboard
                KeyboardUtils.hideKeyboard(
                    binding.editArticleEditQuantity.findFocus(),
                    mContext
                )

                val newValue: String = binding.editArticleEditRequestedQuantity.text.toString()
                val oldValue: String? = viewModel.articleRequestedQuantity?.toString()
                // With no stored requested quantity, the request is always sent, and the new text
                // is stored as well.
                if (oldValue != null) {
                    if (newValue != oldValue) {
                        //Stand by the new string in requested quantity
                        viewModel.articleRequestedQuantity = newValue.takeIf { it.isNotEmpty() }?.toFloatOrNull()
                        requestQuantity()
                    }
                } else {
                    viewModel.articleRequestedQuantity = newValue.takeIf { it.isNotEmpty() }?.toFloatOrNull()
                    requestQuantity()
                }
                // Returning true consumes the GO action; other actions keep default handling.
                true
            } else {
                false
            }
        }
    }

    /**
     * Log the quantity update and request the quantity.
     */
    private fun onInputQuantity() {
        FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "article_upd_quantity", null)
        requestQuantity()
    }

    /**
     * Log the requested quantity update and request the quantity.
     */
    private fun onInputRequestedQuantity() {
        FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "article_upd_requested_quantity", null)
        requestQuantity()
    }

	/**
	 * Do actions on article after a new quantity is entered.
	 */
	private fun requestQuantity() {
		listener?.onRequestQuantity()
	}
    //</editor-fold>

    override fun onDestroy() {
        super.onDestroy()
        mRealm.close()
    }

    companion object {

        /**
         * Id Bundle arguments
         */
        private const val KEY_ARG_ARTICLE_INTERNAL_NUMBER = "KEY_ARG_ARTICLE_INTERNAL_NUMBER"
        private const val KEY_ARG_IS_MULTIPLE_ARTICLE_EDITION =
            "KEY_ARG_IS_MULTIPLE_ARTICLE_EDITION"

        /**
         * Get new instance of the fragment for editing a single article
         */
        fun getInstance(): ArticleEditionFragment = ArticleEditionFragment().apply {
            this.arguments = Bundle().apply {
                putBoolean(KEY_ARG_IS_MULTIPLE_ARTICLE_EDITION, false)
            }
        }

        /**
         * Get new instance of the fragment to edit multiple articles via the viewPager
         *
         * @param articleInternalNumber The id that allows linking article in realm.
         * @param isMultipleEdition If true, allows multi-article editing. If false, simple editing.
         * @return instance of the current fragment.
         */
        @Deprecated("use only with viewPager in @EditArticleActivityViewPager")
        fun getMultiEditionInstance(
            articleInternalNumber: String,
            isMultipleEdition: Boolean): ArticleEditionFragment = ArticleEditionFragment().apply {
            // The Bundle is assigned as arguments before it is filled. It is the same object, so
            // the keys still reach the fragment.
            Bundle().apply {
                arguments = this
                putBoolean(KEY_ARG_IS_MULTIPLE_ARTICLE_EDITION, isMultipleEdition)
                putString(KEY_ARG_ARTICLE_INTERNAL_NUMBER, articleInternalNumber)
            }
        }
    }
}
