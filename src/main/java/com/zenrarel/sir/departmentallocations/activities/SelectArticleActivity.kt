/*
 * Abstract base for an allocation detail screen that subclasses give a layout. It rebuilds an
 * AllocationDetailViewModel from the intent extras written by getParentIntent, and lets the user
 * search an article code by typing, Enter, Tab, the IME search action or a barcode scan. Each
 * search result opens the create screen, opens the edit screen or shows a snackbar. A long press
 * starts a support action mode for multi-selection, whose menu cancels or deletes the selected
 * articles through DptAllocationRequestUtil. One Realm instance is opened in onCreate, shared with
 * the view model and the requests, and closed in onDestroy.
 */
package com.zenrarel.sir.departmentallocations.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.view.ActionMode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.zenrarel.qualiacmodule.activity.BaseAbstractActivity
import com.zenrarel.qualiacmodule.model.Action
import com.zenrarel.qualiacmodule.qualiacbarcodereader.ScanActivity
import com.zenrarel.qualiacmodule.utils.FirebaseAnalyticsUtil
import com.zenrarel.qualiacmodule.utils.KeyboardUtils
import com.zenrarel.qualiacmodule.utils.MultiSelectionUtils
import com.zenrarel.qualiacmodule.utils.StringUtils
import com.zenrarel.qualiacmodule.utils.ui.QlcSnackBarUtils
import com.zenrarel.sir.departmentallocations.R
import com.zenrarel.sir.departmentallocations.adapters.ArticleAdapter
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationResponse
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsSearchBody
import com.zenrarel.sir.departmentallocations.api.QlcSupplyChainFoundationsService
import com.zenrarel.sir.departmentallocations.fragments.ArticlesListFragment
import com.zenrarel.sir.departmentallocations.fragments.DptAllocationDetailFragment
import com.zenrarel.sir.departmentallocations.model.ArticleManager
import com.zenrarel.sir.departmentallocations.model.SirArticle
import com.zenrarel.sir.departmentallocations.utils.ArticleUtils
import com.zenrarel.sir.departmentallocations.utils.DptAllocationDetailActivityUtils
import com.zenrarel.sir.departmentallocations.utils.DptAllocationRequestUtil
import com.zenrarel.sir.departmentallocations.viewmodels.AllocationDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.realm.Realm
import io.realm.RealmResults
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.Response
import timber.log.Timber

/**
 * Every DptAllocationRequestUtil call passes the activity twice, around service, so its results
 * come back through the listener methods this class implements.
 */
@AndroidEntryPoint(BaseAbstractActivity::class)
abstract class SelectArticleActivity : Hilt_SelectArticleActivity(),
    ArticleAdapter.OnArticleActionListener,
    ArticlesListFragment.OnArticlesListListener, DptAllocationRequestUtil.OnDepartmentAllocationActionRequestListener,
    DptAllocationRequestUtil.OnSearchArticleRequestListener, DptAllocationRequestUtil.OnArticlesActionsRequestListener {

    /**
     * Anchor for the cancel and delete snackbars. The search and edit snackbars anchor on
     * editArticleCode instead.
     */
    private lateinit var mParentView: ViewGroup

    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var service: QlcSupplyChainFoundationsService

    /**
     * Opened in onCreate before setUpViewModel, because the view model factory receives it, and
     * closed last in onDestroy.
     */
    protected lateinit var realm: Realm

    protected lateinit var viewModel: AllocationDetailViewModel

    /**
     * Read from the view model on every access, so it is only usable once setUpViewModel has run
     * in onCreate.
     */
    protected val mDptAllocIdentifier: String
        get() = viewModel.departmentAllocationIdentifier

    /**
     * Non-null while the multi-selection bar is shown. launchMultiSelectMode sets it, and
     * onDestroyActionMode sets it back to null.
     */
    protected var actionMode: ActionMode? = null

    /**
     * Its enabled state is driven by updateBtnSearchState and setUpLayoutWithMultiSelection.
     */
    internal lateinit var btnSearch: Button
    private lateinit var editArticleCode: EditText
    private lateinit var editLocation: EditText
    private lateinit var textInputLayoutArticleCode: TextInputLayout
    internal lateinit var searchLayout: ConstraintLayout

    /**
     * A restore flag only. The live selection state is whether actionMode is non-null.
     */
    private var mIsActionMode = false
    /**
     * One callback instance, reused by every launch of the action mode.
     */
    private val actionModeCallback = ActionModeCallback()

    /**
     * Scan results are ignored while this is true. Within this class it is only ever set to false.
     */
    protected var mIsOnPause = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before findViews, because findViewById only finds views in the
        // content view.
        setContentView(getLayoutId())
        // Must come before setUpViewModel, which hands this instance to the view model factory.
        realm = Realm.getDefaultInstance()

        setUpViewModel()

        // Whether multi-selection was active before recreation. The next onResume relaunches action
        // mode once when this is true, and onSaveInstanceState writes the value back.
        mIsActionMode = savedInstanceState?.getBoolean(KEY_IS_ACTION_MODE, false) ?: false
        // Runs after setContentView, so the subclass layout is already inflated.
        findViews()
    }

    /**
     * The layout from getLayoutId has to contain all six of these ids.
     */
    private fun findViews() {
        searchLayout = findViewById(R.id.dpt_allocation_detail_search_line)
        editArticleCode = findViewById(R.id.dpt_alloc_detail_edit_article_code)
        editLocation = findViewById(R.id.dpt_alloc_detail_edit_location)
        textInputLayoutArticleCode = findViewById(R.id.fragment_dpt_allocation_detail_input_article)
        btnSearch = findViewById(R.id.fgt_dpt_alloc_detail_btn_search)
        mParentView = findViewById(R.id.dpt_allocation_detail_layout)
    }

    /**
     * The intent must carry extras and the identifier extra, otherwise the two !! operators throw
     * NullPointerException. Location code, location name and search body are optional and stay
     * null when their key is absent.
     */
    private fun setUpViewModel() {
        val extras = intent.extras!!
        var locationCode: String? = null
        if (extras.containsKey(key_extras_location_code)) {
            locationCode = extras.getString(key_extras_location_code)
        }
        var locationName: String? = null
        if (extras.containsKey(key_extras_location_name)) {
            locationName = extras.getString(key_extras_location_name)
        }
        var allocationsSearchBody: DepartmentAllocationsSearchBody? = null
        if (extras.containsKey(key_extras_search_body)) {
            val json = extras.getString(key_extras_search_body)
            val gson = Gson()
            // Reverses the Gson().toJson in getParentIntent, so the search body crosses the intent
            // as a JSON string.
            allocationsSearchBody = gson.fromJson(json, DepartmentAllocationsSearchBody::class.java)
        }
        val factory = AllocationDetailViewModel.AllocationDetailViewModelFactory(
            application,
            realm,
            extras.getString(key_extras_dpt_allocation_identifier)!!,
            locationCode,
            locationName,
            allocationsSearchBody
        )
        // The provider is scoped to this activity. After recreation it returns the existing view
        // model, and the factory arguments are used only on first creation.
        viewModel = ViewModelProvider(this, factory).get(AllocationDetailViewModel::class.java)
    }

    /**
     * The key listener, editor-action listener and filters are re-set on every resume. The text
     * watcher is added again each time.
     */
    override fun onResume() {
        super.onResume()

        mIsOnPause = false

        if (mIsActionMode) {
            // Cleared before launching, so the action mode is restored on the first resume only
            // and not on later ones.
            mIsActionMode = false
            launchMultiSelectMode()
        }

        // Replaces any filters from the layout, so codes are upper-cased whether they are typed or
        // placed by setText.
        editArticleCode.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

        editArticleCode.setOnEditorActionListener { _, keyCode, _ ->
            if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                // Goes through the button's click listener, so the empty check and the analytics
                // event apply here too.
                btnSearch.performClick()
                return@setOnEditorActionListener true
            }
            false
        }

        editArticleCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Re-evaluates the button on every edit, so it tracks whether the field holds
                // non-blank text.
                updateBtnSearchState()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        setClickScanArticleCode()
        setOnKeyListenerArticleCodeEditText()

        KeyboardUtils.hideKeyboard(editArticleCode, this)
        setUpEditLocation()

        editArticleCode.requestFocus()
        // The watcher fires only on changes, so the button state is set here once for the text
        // already present.
        updateBtnSearchState()
        setUpButtonSearchClickListener()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_department_allocation, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Only sends the request. Closing the screen happens later, in
        // onPostValidateDepartmentAllocation, once the request reports back.
        if (menuItem.itemId == R.id.department_allocation_action_validate) {
            FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "da_detail_validate", null)
            DptAllocationRequestUtil.validateDepartmentAllocation(
                this,
                service,
                this,
                viewModel.departmentAllocationIdentifier
            )
        }

        return super.onOptionsItemSelected(menuItem)
    }

    override fun getApplicationApiKey() = "APPLICATION_API_KEY"

    override fun onPostValidateDepartmentAllocation() {
        // Callers treat result_code_department_allocation_validation_ok as "allocation validated".
        setResult(MainActivity.result_code_department_allocation_validation_ok)
        finish()
    }

    /**
     * When the view model has no location name, the field keeps whatever it already shows.
     */
    protected fun setUpEditLocation() {
        val location = viewModel.locationName
        if (location != null) {
            editLocation.setText(location)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Hides the keyboard for every returning child screen, whatever its request code.
        KeyboardUtils.hideKeyboard(editArticleCode, this)

        when (requestCode) {
            // result_code_department_allocation_validation_ok is the code set by
            // onPostValidateDepartmentAllocation. A child screen reporting validation therefore
            // closes this screen too, with the same result.
            MainActivity.request_code_department_allocation_detail -> {
                if (resultCode == MainActivity.result_code_department_allocation_validation_ok) {
                    onPostValidateDepartmentAllocation()
                }
            }
            DptAllocationDetailActivityUtils.REQUEST_CODE_EDIT_ARTICLE,
            DptAllocationDetailActivityUtils.REQUEST_CODE_CREATE_ARTICLE -> {
                onActivityResultEditArticle(resultCode)
                // Returning here keeps edit and create results out of the barcode handling below.
                return
            }
        }

        // Every other request code, request_code_department_allocation_detail included, falls
        // through to here. It only acts when the result carries a scanned barcode.
        data?.getStringExtra(ScanActivity.barcodeObject)?.let {
            onActivityResultScanBarcode(requestCode, it)
        }

    }

    /**
     * Example: a scan for REQUEST_CODE_SCAN_ARTICLE_CODE returns "ABC". The field is set to "ABC",
     * the search is sent, and launchSearchArticleRequest then clears the field, so it ends empty
     * either way. Any other request code is ignored.
     */
    private fun onActivityResultScanBarcode(requestCode: Int, codeValue: String) {
        if (!mIsOnPause) {
            when (requestCode) {
                // REQUEST_CODE_SCAN_ARTICLE_CODE comes from the scan icon on the article field.
                // REQUEST_CODE_SCAN_ARTICLE_CODE_TO_CREATE searches with the scanned code without
                // putting it in the field.
                DptAllocationDetailActivityUtils.REQUEST_CODE_SCAN_ARTICLE_CODE -> {
                    editArticleCode.setText(codeValue)
                    launchSearchArticleRequest(codeValue)
                    mIsOnPause = false
                }
                DptAllocationDetailActivityUtils.REQUEST_CODE_SCAN_ARTICLE_CODE_TO_CREATE -> {
                    launchSearchArticleRequest(codeValue)
                    mIsOnPause = false
                }
            }
        }
    }

    private fun onActivityResultEditArticle(resultCode: Int) {
        when (resultCode) {
            // RESULT_CODE_ARTICLE_PUT means the article was updated, RESULT_CODE_ARTICLE_POST that
            // it was added and RESULT_CODE_CREATE_OR_UPDATE_EXISTING_ARTICLE that the create
            // screen's search validated it automatically. Any other result shows nothing.
            DptAllocationDetailActivityUtils.RESULT_CODE_CREATE_OR_UPDATE_EXISTING_ARTICLE -> {
                QlcSnackBarUtils.getQlcSnackBar(
                    this,
                    editArticleCode,
                    getString(R.string.result_article_added_or_updated_automatically)
                ).show()
            }
            DptAllocationDetailActivityUtils.RESULT_CODE_ARTICLE_PUT -> {
                QlcSnackBarUtils.getQlcSnackBar(
                    this,
                    editArticleCode,
                    getString(R.string.result_article_updated)
                ).show()
            }
            DptAllocationDetailActivityUtils.RESULT_CODE_ARTICLE_POST -> {
                QlcSnackBarUtils.getQlcSnackBar(
                    this,
                    editArticleCode,
                    getString(R.string.result_article_added)
                ).show()
            }
        }
    }

    /**
     * The trim drops leading and trailing characters at or below a space. So "   " disables the
     * button, and " A1 " enables it.
     */
    private fun updateBtnSearchState() {
        btnSearch.isEnabled = editArticleCode.text.toString().trim { it <= ' ' }.isNotEmpty()
    }

    /**
     * The refreshing flag set for this request is cleared by both result callbacks below, on
     * success and on failure alike.
     */
    override fun onRefreshArticles() {
        FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "da_detail_refresh_articles", null)
        DptAllocationRequestUtil.getDptAllocationsItems(
            this,
            service,
            this,
            mDptAllocIdentifier,
            viewModel.getRefreshArticlesBody(),
            true
        )
    }

    override fun onClickAddArticle() {
        // Opens the create screen with no article and no code. When the view model has no search
        // body, an empty one is used.
        DptAllocationDetailActivityUtils.startCreateActivity(
            this,
            viewModel.departmentAllocationIdentifier,
            viewModel.searchBody ?: DepartmentAllocationsSearchBody(),
            null,
            null,
            viewModel.location,
            viewModel.locationName
        )
    }

    override fun onPostGetDepartmentAllocationArticlesSucceed(allocationIdentifier: String,
                                                          searchBody: DepartmentAllocationsSearchBody) {
        // Success and failure both clear the view model's refreshing flag, so neither outcome
        // leaves it set.
        viewModel.setRefreshingArticles(false)
    }

    override fun onPostGetDepartmentAllocationArticlesFailed() {
        viewModel.setRefreshingArticles(false)
    }

    /**
     * The action mode must exist before setUpActionModeTitle, because the title is written through
     * actionMode. endTransitions applies any pending transition on the root layout at once.
     */
    private fun launchMultiSelectMode() {
        actionMode = startSupportActionMode(actionModeCallback)
        setUpActionModeTitle()
        setUpLayoutWithMultiSelection(true)
        TransitionManager.endTransitions(findViewById(R.id.dpt_allocation_detail_layout))
        viewModel.setIsActionModeValue(true)
    }

    /**
     * With no selection no request is sent, and the action mode stays open.
     */
    private fun cancelArticles() {
        val selectedArticles = viewModel.selectedArticles

        if (selectedArticles.size > 0) {
            DptAllocationRequestUtil.cancelArticles(
                this,
                service,
                this,
                realm,
                selectedArticles,
                viewModel.departmentAllocationIdentifier
            )
        }
    }

    /**
     * Also reached from the single-item cancel, when no action mode is open and finisActionMode
     * does nothing. A count of zero closes the action mode but shows no snackbar.
     */
    override fun onPostCancelArticles(numberOfArticlesCancelled: Int) {
        finisActionMode()
        if (numberOfArticlesCancelled > 0 ) {
            QlcSnackBarUtils.getQlcSnackBar(
                this,
                mParentView,
                ArticleUtils.getArticlesCancelledString(this, numberOfArticlesCancelled)
            ).show()
        }
    }

    override fun onPostDeleteArticles(numberOfArticlesDeleted: Int) {
        finisActionMode()
        if (numberOfArticlesDeleted > 0) {
            QlcSnackBarUtils.getQlcSnackBar(
                this,
                mParentView,
                ArticleUtils.getArticlesDeletedString(this, numberOfArticlesDeleted)
            ).show()
        }
    }

    private fun deleteArticles() {
        val selectedArticles = viewModel.selectedArticles

        if (selectedArticles.size > 0) {
            DptAllocationRequestUtil.deleteArticles(
                this,
                service,
                this,
                realm,
                selectedArticles,
                mDptAllocIdentifier
            )
        }
    }

    /**
     * Example: size 0 or -1 gives the plain selection label, 1 gives the one-article string, and 3
     * fills number_plural_article with "3".
     */
    private fun setUpActionModeTitle() {
        val size = viewModel.selectedArticles.size
        actionMode?.title = when (size) {
            -1, 0 -> getString(R.string.selection)
            1 -> getString(R.string.one_article)
            else -> StringUtils.getStringWithValue(
                getString(R.string.number_plural_article),
                size.toString()
            )
        }
    }

    /**
     * Single-row actions from the adapter. They log an event and send a request for that one
     * article without any selection.
     */
    override fun cancelArticle(articleInternalNumber: String) {
        onActionArticle(articleInternalNumber, true)
    }

    override fun deleteArticle(articleInternalNumber: String) {
        onActionArticle(articleInternalNumber, false)
    }

    /**
     * Runs a normal search with the given code, which also clears the article field.
     */
    override fun replaceArticle(articleCode: String) {
        launchSearchArticleRequest(articleCode)
    }

    /**
     * Flips the article's selection flag in Realm first, so the new action mode's title and menu
     * count it.
     */
    override fun onLongClickArticle(clickedArticle: SirArticle) {
        setSelectedArticle(clickedArticle, !clickedArticle.selectedInMultiSelection)
        launchMultiSelectMode()
    }


    /**
     * When the last article is deselected, finishing the mode runs onDestroyActionMode. Otherwise
     * the title is refreshed, and invalidate makes onPrepareActionMode recompute the visible
     * actions.
     */
    override fun onMultiSelectionSelectArticle(clickedArticle: SirArticle) {
        setSelectedArticle(clickedArticle, !clickedArticle.selectedInMultiSelection)
        if (viewModel.selectedArticles.size == 0) {
            actionMode?.finish()
        } else {
            setUpActionModeTitle()
            actionMode?.invalidate()
        }
    }

    override fun onClickArticle(clickedArticle: SirArticle, position: Int) {
        FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "da_detail_article_item_select", null)
        // Only articles whose flagOri is "SAS" or "JOU" open the edit screen. Any other click only
        // logs the event. A null internal number is passed as "".
        when (clickedArticle.flagOri) {
            "SAS", "JOU" -> DptAllocationDetailActivityUtils.startEditActivity(
                this,
                clickedArticle.localInternalNumber ?: "",
                null
            )
        }
    }

    private fun onActionArticle(articleInternalNumber: String, canceled: Boolean) {
        FirebaseAnalyticsUtil.logEvent(
            mFirebaseAnalytics,
            if (canceled) "da_detail_article_item_cancel" else "da_detail_article_item_erase",
            null
        )
        // Looked up in the activity's Realm. If no article matches, nothing is sent, although the
        // event is already logged.
        val selectedArticle = ArticleManager.getArticle(realm, articleInternalNumber)
        if (selectedArticle != null) {
            // Wrapped in a one-element list so that the single-row action uses the same request as
            // the multi-selection menu.
            val articles = ArrayList<SirArticle>()
            articles.add(selectedArticle)
            if (canceled) {
                DptAllocationRequestUtil.cancelArticles(
                    this,
                    service,
                    this,
                    realm,
                    articles,
                    mDptAllocIdentifier
                )
            } else {
                DptAllocationRequestUtil.deleteArticles(
                    this,
                    service,
                    this,
                    realm,
                    articles,
                    mDptAllocIdentifier
                )
            }
        }
    }

    /**
     * Opens its own default Realm instance, closed by use, and re-fetches the article inside the
     * transaction. The write therefore targets an object managed by that instance. A missing
     * article changes nothing. Any exception is logged and swallowed, leaving the flag unchanged.
     */
    private fun setSelectedArticle(article: SirArticle, selected: Boolean) {
        try {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    val managedArticle = ArticleManager.getArticle(realm, article.localInternalNumber)
                    managedArticle?.selectedInMultiSelection = selected
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Does nothing when no action mode is open.
     */
    private fun finisActionMode() {
        actionMode?.finish()
    }

    private fun setUpButtonSearchClickListener() {
        btnSearch.setOnClickListener {
            FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "da_detail_search_article", null)
            // Checks the raw text without trimming. An empty field shows the required error
            // instead of searching.
            if (editArticleCode.text.toString().isNotEmpty()) {
                textInputLayoutArticleCode.isErrorEnabled = false
                textInputLayoutArticleCode.error = null
                launchSearchArticleRequest(editArticleCode.text.toString())
            } else {
                textInputLayoutArticleCode.isErrorEnabled = true
                textInputLayoutArticleCode.error = getString(R.string.field_required)
            }
        }
    }

    private fun setClickScanArticleCode() {
        // The scan result comes back through onActivityResult with REQUEST_CODE_SCAN_ARTICLE_CODE,
        // carrying the code in the barcodeObject extra.
        textInputLayoutArticleCode.setEndIconOnClickListener {
            FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "da_detail_scan_code", null)
            startActivityForResult(
                ScanActivity.getIntent(this, getString(R.string.article)),
                DptAllocationDetailActivityUtils.REQUEST_CODE_SCAN_ARTICLE_CODE
            )
        }
    }

    private fun setOnKeyListenerArticleCodeEditText() {
        // Because && binds tighter than ||, Enter counts only on key-up, while Tab matches every
        // action, both down and up. Matched keys are consumed, and only the key-up searches.
        editArticleCode.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER ||
                keyCode == KeyEvent.KEYCODE_TAB
            ) {
                // The no-argument Handler posts to the looper of the calling thread. The 10 ms
                // delay runs the search after the current key event has been dispatched.
                val handler = Handler()
                if (event.action == KeyEvent.ACTION_UP) handler.postDelayed({
                    KeyboardUtils.hideKeyboard(editArticleCode, this)
                    btnSearch.performClick()
                    // If the search ran, launchSearchArticleRequest has already cleared the field,
                    // so the cursor goes to 0. If the field was empty, the text is kept and the
                    // cursor goes to its end.
                    editArticleCode.requestFocus()
                    val articleCodeText = editArticleCode.text
                    if (articleCodeText != null) {
                        editArticleCode.setSelection(articleCodeText.length)
                    }
                }, 10)

                true
            } else {
                false
            }
        }
    }

    /**
     * The outcome arrives through exactly one of the onPostSearchArticle callbacks or
     * onErrorSearchingArticle. The date is null when the view model has no allocation.
     */
    private fun launchSearchArticleRequest(articleCode: String) {
        DptAllocationRequestUtil.searchArticleRequest(
            this,
            service,
            this,
            viewModel.searchBody,
            articleCode,
            mDptAllocIdentifier,
            viewModel.getDepartmentAllocation()?.date,
            viewModel.location,
            viewModel.getAutoValidationKanban()
        )
        KeyboardUtils.hideKeyboard(editArticleCode, this)
        // The field is cleared as soon as the request is sent, not when it answers. A failed
        // search therefore also loses the typed code.
        editArticleCode.setText("")
    }

    override fun onPostSearchArticleFindNewArticle(newArticle: SirArticle, articleCode: String) {
        // Opens the create screen prefilled with the article found and the code searched. An empty
        // search body is used when the view model has none.
        DptAllocationDetailActivityUtils.startCreateActivity(
            this,
            viewModel.departmentAllocationIdentifier,
            viewModel.searchBody ?: DepartmentAllocationsSearchBody(),
            newArticle, articleCode, viewModel.location, viewModel.locationName
        )
    }

    override fun onPostSearchArticleFindExistingArticle(
        localInternalNumber: String,
        preInputQuantity: Float?
    ) {
        // The pre-input quantity may be null and is passed through to the edit screen unchanged.
        DptAllocationDetailActivityUtils.startEditActivity(this, localInternalNumber, preInputQuantity)
    }

    override fun onPostSearchArticleAutomaticQuantityValidation() {
        QlcSnackBarUtils.getQlcSnackBar(
            this,
            editArticleCode,
            getString(R.string.result_article_added_or_updated_automatically)
        ).show()
    }

    override fun onErrorSearchingArticle(
        response: Response<DepartmentAllocationResponse?>?,
        t: Throwable?
    ) {
        // A response goes to handleError. The throwable is used only when there is no response.
        // When both are null, nothing is shown.
        response?.let { handleError(response) } ?: t?.let { handleTechnicalError(it) }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, so any open action mode is closed as the screen handles
        // back.
        finisActionMode()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores whether an action mode is open. onCreate reads this back into mIsActionMode.
        outState.putBoolean(KEY_IS_ACTION_MODE, actionMode != null)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The action mode is finished before realm.close(), so the view-model calls in
        // onDestroyActionMode run while this Realm instance is still open.
        actionMode?.finish()
        realm.close()
    }

    /**
     * Null when no fragment carries TAG_DETAIL. A fragment of another type under that tag makes
     * the cast throw.
     */
    private val detailFragment: DptAllocationDetailFragment?
        get() = supportFragmentManager.findFragmentByTag(TAG_DETAIL) as DptAllocationDetailFragment?

    private fun getSelectedArticles() : List<SirArticle> {
        // Only the articles of the currently selected tab that are flagged as selected. If that
        // tab has no list, an empty list is returned.
        return viewModel.getArticlesForTabPosition(viewModel.dptAllocationTabSelectedPosition)?.filter {
            it.selectedInMultiSelection
        } ?: ArrayList()
    }

    /**
     * Used by onCreate for setContentView. The layout must provide the ids looked up in findViews.
     */
    abstract fun getLayoutId(): Int

    protected inner class ActionModeCallback : ActionMode.Callback {

        override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            val inflater = actionMode.menuInflater
            inflater.inflate(R.menu.article_item, menu)
            return true
        }

        /**
         * With no detail fragment or no selected rows, the menu is left as it is. Otherwise an
         * item stays visible only when an Action built from its id is in the list returned by
         * MultiSelectionUtils.
         */
        override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            if (detailFragment != null) {
                val clickedRows = getSelectedArticles()
                if (clickedRows.isNotEmpty()) {
                    var availableActionsList =
                        SirArticle.getArticlesAvailableActionsList(clickedRows,
                            R.id.article_cancel,
                            R.id.article_delete
                        )
                    val commonActionsList = MultiSelectionUtils.getSelectedRowsCommonsActions(
                        availableActionsList
                    )
                    for (c in 0 until menu.size()) {
                        val action = Action(menu.getItem(c).itemId)
                        menu.getItem(c).isVisible = commonActionsList.contains(action)
                    }
                }
            }
            return true
        }

        /**
         * The action mode stays open while the request runs. onPostCancelArticles and
         * onPostDeleteArticles finish it.
         */
        override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.article_cancel -> {
                    cancelArticles()
                    true
                }
                R.id.article_delete -> {
                    deleteArticles()
                    true
                }
                else -> false
            }
        }

        /**
         * Clears actionMode before touching the view model, so a save taken afterwards records
         * that no action mode is open. Every article is then unselected, so the next long press
         * starts from an empty selection.
         */
        override fun onDestroyActionMode(actionMode: ActionMode) {
            TransitionManager.beginDelayedTransition(findViewById(R.id.dpt_allocation_detail_layout))
            setUpLayoutWithMultiSelection(false)
            this@SelectArticleActivity.actionMode = null
            viewModel.setIsActionModeValue(false)

            viewModel.setAllDepartmentAllocationArticlesUnselected()
            TransitionManager.endTransitions(findViewById(R.id.dpt_allocation_detail_layout))
        }
    }

    /**
     * Selection mode disables the search line, the button and the field. Leaving it re-checks the
     * button, so a blank field keeps the button disabled.
     */
    private fun setUpLayoutWithMultiSelection(selectMode: Boolean) {
        searchLayout.isEnabled = !selectMode
        btnSearch.isEnabled = !selectMode
        if (!selectMode) updateBtnSearchState()
        editArticleCode.isEnabled = !selectMode
    }

    companion object {
        const val KEY_IS_ACTION_MODE = "KEY_IS_ACTION_MODE"

        /**
         * These keys are shared by getParentIntent, which writes them, and setUpViewModel, which
         * reads them.
         */
        const val key_extras_dpt_allocation_identifier = "key_extras_dpt_allocation_identifier"
        const val key_extras_search_body = "key_extras_search_body"
        const val key_extras_location_code = "key_extras_location_code"
        const val key_extras_location_name = "key_extras_location_name"

        const val TAG_MASTER = "com.zenrarel.sir.departmentallocations.MASTER"
        /**
         * detailFragment looks up the fragment by this tag to decide whether onPrepareActionMode
         * filters the menu.
         */
        const val TAG_DETAIL = "com.zenrarel.sir.departmentallocations.DETAIL"

        /**
         * Fills the given intent in place and returns it. The identifier is always written. The
         * optional values are written only when non-null, so setUpViewModel's containsKey checks
         * leave them null. The search body goes in as Gson JSON, matching the fromJson call in
         * setUpViewModel.
         */
        @JvmStatic
        protected fun getParentIntent(
            intent: Intent,
            departmentAllocationIdentifier: String,
            searchBody: DepartmentAllocationsSearchBody?,
            locationCode: String?,
            locationName: String?
        ): Intent {
            intent.putExtra(
                key_extras_dpt_allocation_identifier,
                departmentAllocationIdentifier
            )
            if (searchBody != null) {
                intent.putExtra(
                    key_extras_search_body,
                    Gson().toJson(searchBody)
                )
            }
            if (locationCode != null) {
                intent.putExtra(
                    key_extras_location_code,
                    locationCode
                )
            }
            if (locationName != null) {
                intent.putExtra(
                    key_extras_location_name,
                    locationName
                )
            }
            return intent
        }
    }
}
