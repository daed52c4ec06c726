/*
 * Base activity for the module's screens, covering layout, navigation, dialogs and error display.
 * It can wrap the content in a bottom app bar whose button opens a burger menu in a bottom sheet,
 * and it sets up the toolbar on every resume. At most one progress dialog and one alert dialog are
 * held in fields; each new one dismisses the old, and onPause dismisses both. The error handlers
 * close any open dialog, then show a dialog built from the response, throwable or message, and
 * some pass an exception to the abstract logCrashlytics hooks. Logout removes the account, deletes
 * the service instances and relaunches the launcher activity, while the companion builds RxJava
 * callbacks that drive the progress dialog and route errors to handleTechnicalError.
 */
package com.zenrarel.qualiacmodule.activity

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.adapter.QlcNavigationItemAdapter
import com.zenrarel.qualiacmodule.databinding.BottomAppBarLayoutBinding
import com.zenrarel.qualiacmodule.databinding.BurgerLayoutBinding
import com.zenrarel.qualiacmodule.exceptions.QlcServiceFunctionalException
import com.zenrarel.qualiacmodule.exceptions.QlcServiceTechnicalException
import com.zenrarel.qualiacmodule.model.QlcNavigationAction
import com.zenrarel.qualiacmodule.model.ui.QlcNavigationItemViewModel
import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager
import com.zenrarel.qualiacmodule.services.ServiceManager
import com.zenrarel.qualiacmodule.utils.APIError
import com.zenrarel.qualiacmodule.utils.ErrorDialog
import com.zenrarel.qualiacmodule.utils.ErrorUtils
import com.zenrarel.qualiacmodule.utils.network.CgdResponse
import com.zenrarel.qualiacmodule.viewmodel.BurgerFragmentViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import retrofit2.Response
import timber.log.Timber

abstract class BaseAbstractActivity : AppCompatActivity() {

    /**
     * Cleared in onDestroy; clear disposes every subscription yet leaves the container usable,
     * unlike dispose.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    @JvmField
    protected var mToolbar: Toolbar? = null

    protected var isLoginActivityAlreadyLaunch = false

    /**
     * Only one progress dialog is kept: both show methods dismiss the previous one before
     * replacing it, and onPause dismisses it.
     */
    protected var progressDialog: ProgressDialog? = null

    /**
     * The single error dialog: each handler closes the previous one before assigning a new dialog
     * here.
     */
    protected var alertDialog: AlertDialog? = null

    /**
     * Assigned at the start of onCreate, before super.onCreate; any access earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var cgdAccountManager: CgdAccountManager

    protected abstract fun getBuildType(): String

    protected abstract fun getApplicationApiKey(): String

    /**
     * Called by handleError(Response) and handleInitOrLogoutError with an exception built from the
     * parsed APIError and the current userId.
     */
    protected abstract fun logCrashlyticsServiceError(cgdServiceFunctionalException: QlcServiceFunctionalException)

    /**
     * Called by both handleTechnicalError overloads and by handleInitOrLogoutTechnicalError, and
     * only when the throwable or message is non-null.
     */
    protected abstract fun logCrashlyticsTechnicalError(cgdServiceTechnicalException: QlcServiceTechnicalException)

    /**
     * Null skips toolbar setup in onResume; a non-null id must name a Toolbar in the content view,
     * because the findViewById result goes to setSupportActionBar.
     */
    protected abstract fun getToolbarId(): Int?

    protected open fun getToolbarTitle(): String? = null

    /**
     * Drives setDisplayHomeAsUpEnabled; a tap on the up arrow reaches onOptionsItemSelected and
     * becomes onBackPressed.
     */
    protected open fun idDisplayBackInToolbar(): Boolean {
        return true
    }

    /**
     * Id of the view that is shown above the bottom app bar. With the default View.NO_ID, or an id
     * that the content view does not hold, the content is set as it is, without the bar.
     */
    open fun getRootLayoutId(): Int = View.NO_ID

    // Footer entries of the burger menu; a null intent leaves the entry out.
    open fun getSettingsIntent(): Intent? = null

    open fun getAboutIntent(): Intent? = null

    // View that snack bars are made from; by default the bottom app bar when there is one.
    open fun getSnackBarAnchorView(): View? = bottomAppBarBinding?.bottomAppBar

    // Entries listed at the top of the burger menu; the selected one's actionId comes back in
    // onNavigationActionSelected.
    open fun getNavigationActions(): List<QlcNavigationAction> = ArrayList()

    /**
     * Default does nothing; called from onBurgerItemSelected with the actionId of the tapped
     * entry.
     */
    open fun onNavigationActionSelected(actionId: Int) {}

    /**
     * Non-null only after setContentView(View) found the root layout; otherwise
     * getSnackBarAnchorView returns null by default.
     */
    protected var bottomAppBarBinding: BottomAppBarLayoutBinding? = null

    /**
     * Only the View overload is overridden; setContentView(layoutResId) goes straight to
     * AppCompatActivity without the bar.
     */
    override fun setContentView(view: View) {
        // View.findViewById returns null for NO_ID, so the default getRootLayoutId keeps the plain
        // content; the passed view itself matches if it carries the id.
        val rootLayout: View? = view.findViewById(getRootLayoutId())
        if (rootLayout == null) {
            super.setContentView(view)
            return
        }
        (rootLayout.parent as? ViewGroup)?.removeView(rootLayout)
        val binding = BottomAppBarLayoutBinding.inflate(layoutInflater)
        binding.bottomAppBarContent.addView(rootLayout)
        // An icon set in the bar layout is kept; the system sort icon is only a fallback.
        if (binding.bottomAppBar.navigationIcon == null) {
            binding.bottomAppBar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size)
        }
        binding.bottomAppBar.setNavigationOnClickListener { showBurgerMenu() }
        bottomAppBarBinding = binding
        super.setContentView(binding.root)
    }

    /**
     * Opens the burger menu in a bottom sheet: the user's header, getNavigationActions, the other
     * installed applications, then About, Settings and Logout.
     */
    protected open fun showBurgerMenu() {
        val dialog = BottomSheetDialog(this)
        val burgerBinding = BurgerLayoutBinding.inflate(layoutInflater)
        // The factory's create is called directly, so each opening builds a new view model, not
        // one kept by a ViewModelProvider.
        val burgerViewModel = BurgerFragmentViewModel.BurgerFragmentViewModelFactory(
            application,
            getNavigationActions(),
            cgdAccountManager
        ).create(BurgerFragmentViewModel::class.java)
        burgerBinding.headerInfo = burgerViewModel
        // Binds the header at once, so it is filled before the sheet is shown.
        burgerBinding.executePendingBindings()
        // Footer order is About, Settings, then Logout; About and Settings appear only when their
        // intents are non-null, while Logout is always added.
        val footerEntries = ArrayList<Pair<String, () -> Unit>>()
        getAboutIntent()?.let { intent ->
            footerEntries.add(Pair(getString(R.string.burger_about)) { startActivity(intent) })
        }
        getSettingsIntent()?.let { intent ->
            footerEntries.add(Pair(getString(R.string.burger_settings)) { startActivity(intent) })
        }
        footerEntries.add(Pair(getString(R.string.burger_logout)) { disconnectAndStartInitActivity() })
        burgerBinding.bottomNavigationDrawerRecycler.layoutManager = LinearLayoutManager(this)
        burgerBinding.bottomNavigationDrawerRecycler.adapter = QlcNavigationItemAdapter(
            burgerViewModel.navigationActions,
            footerEntries.map { (label, action) -> Pair(label) { dialog.dismiss(); action() } }
        ) { item ->
            dialog.dismiss()
            onBurgerItemSelected(item)
        }
        burgerBinding.closeImageview.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(burgerBinding.root)
        dialog.show()
    }

    /**
     * An item may carry a navigation action, an app, or both; each non-null part is handled, and
     * an app with no launch intent does nothing.
     */
    private fun onBurgerItemSelected(item: QlcNavigationItemViewModel) {
        item.navigationAction?.let { onNavigationActionSelected(it.actionId) }
        item.app?.let { app ->
            packageManager.getLaunchIntentForPackage(app.packageName)?.let { startActivity(it) }
        }
    }

    /**
     * The account manager is set before super.onCreate, so it is ready for code that runs during
     * that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        cgdAccountManager = CgdAccountManager.getInstance(this)
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait; when R.bool.isTablet is true the orientation is left
        // free.
        val isTablet = resources.getBoolean(R.bool.isTablet)
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Logs only whether extras exist, never their contents.
        Timber.d(
            "%s -> onCreate %s, with extras : %s",
            "CGDLOG_",
            this.javaClass.toString(),
            (intent?.extras != null).toString()
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar reflects the current overrides each time the screen
        // returns.
        if (getToolbarId() != null) {
            setUpToolbar()
        }
        Timber.d("%s -> onResume %s", "CGDLOG_", this.javaClass.toString())
    }

    protected fun setUpToolbar() {
        if (getToolbarId() != null) {
            mToolbar = findViewById(getToolbarId()!!)
            setSupportActionBar(mToolbar)
            val actionBar: ActionBar? = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(idDisplayBackInToolbar())
                // With a null title the action bar keeps whatever title it already has.
                if (getToolbarTitle() != null) {
                    actionBar.title =
                        getToolbarTitle() ?: getString(applicationInfo.labelRes)
                }
            }
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled by idDisplayBackInToolbar; it is consumed here
        // and acts like the back button.
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * A null title or message is replaced by the loading string; exceptions while building or
     * showing are logged, not rethrown.
     */
    open fun showProgressDialog(title: String?, message: String?) {
        try {
            // As below, an earlier progress dialog is dismissed before the field is overwritten.
            if (progressDialog != null) {
                closeProgressDialog()
            }
            progressDialog = ProgressDialog(this)
            progressDialog!!.setTitle(title ?: getString(R.string.loading))
            progressDialog?.let {
                it.setMessage(message ?: getString(R.string.loading))
            }
            progressDialog?.show()
        } catch (e: Exception) {
            Timber.e("%s%s %s", "CGDLOG_", DEBUG_TAG, e.stackTrace)
        }
    }

    /**
     * The dialog getDefaultDisposableConsumer shows; outside touches do not cancel it.
     */
    open fun showProgressDialogWithoutTitle(loadingMessage: String?) {
        try {
            if (progressDialog != null) {
                closeProgressDialog()
            }
            progressDialog = ProgressDialog(this)
            progressDialog?.setMessage(loadingMessage ?: getString(R.string.loading))
            // A window feature must be requested before the dialog's content is created, so this
            // comes before show.
            progressDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.show()
        } catch (e: Exception) {
            Timber.e("%s%s %s", "CGDLOG_", DEBUG_TAG, e.stackTrace)
        }
    }

    val accountManager: CgdAccountManager
        get() = cgdAccountManager

    /**
     * Not cancelable, so OK is the only way out, and it leads to the full logout path.
     */
    fun onRefreshTokenExpiration() {
        MaterialAlertDialogBuilder(this).setTitle(getString(R.string.technical_error))
            .setMessage(getString(R.string.expired_refresh_token)).setCancelable(false)
            .setPositiveButton(
                R.string.ok
            ) { _, _ -> disconnectAndStartInitActivity() }
            .show()
    }

    /**
     * Order: the stored account is removed, the service instances are dropped, then the launcher
     * activity starts with the restart flag.
     */
    protected open fun disconnectAndStartInitActivity() {
        cgdAccountManager.removeUserAccount(this)
        ServiceManager.deleteServicesInstances()
        startInitActivity(true)
    }

    // Relaunches the application's launcher activity and closes this one
    protected open fun startInitActivity(shouldRestartApplication: Boolean) {
        val intent: Intent? =
            baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
        if (intent != null && shouldRestartApplication) {
            // Only disconnectAndStartInitActivity passes true; the restart from an error dialog
            // passes false and sets no extra.
            intent.putExtra("KEY_EXTRA_START_AFTER_LOGOUT", true)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Plain error path: both dialog listeners do nothing, so the user stays on the screen; the
     * error is logged. Skipped once the activity is finishing.
     */
    open fun handleError(response: Response<*>?) {
        if (!isFinishing) {
            closeProgressDialog()
            closeAlertDialog()
            val apiError: APIError? = ErrorUtils.parseError(this, response)
            convertErrorToDialog(apiError, false, false)
            val cgdServiceFunctionalException: QlcServiceFunctionalException =
                QlcServiceFunctionalException.QlcCrashlyticsServiceErrorBuilder.fromApiError(
                    this,
                    apiError,
                    cgdAccountManager.userId
                )
            logCrashlyticsServiceError(cgdServiceFunctionalException)
        }
    }

    /**
     * Same parsing as handleError(Response), but OK relaunches the launcher activity without
     * removing the account, and nothing is logged.
     */
    open fun handleErrorRestartApplication(response: Response<*>?) {
        if (!isFinishing) {
            closeProgressDialog()
            closeAlertDialog()
            convertErrorToDialog(ErrorUtils.parseError(this, response), false, true)
        }
    }

    open fun handleTechnicalError(throwable: Throwable?) {
        if (!isFinishing) {
            closeProgressDialog()
            closeAlertDialog()
            // A null throwable gives an empty message and is not logged, though a dialog is still
            // shown.
            val debugMessage = if (throwable != null) throwable.message else ""
            alertDialog = ErrorUtils.handleTechnicalError(this, throwable).create()
            showAlertDialog()
            if (throwable != null) {
                logCrashlyticsTechnicalError(QlcServiceTechnicalException(debugMessage, throwable))
            }
        }
    }

    /**
     * Shows ErrorUtils' network dialog; unlike the technical path, nothing is logged.
     */
    open fun handleNetworkError(throwable: Throwable?) {
        if (!isFinishing) {
            closeProgressDialog()
            closeAlertDialog()
            alertDialog = ErrorUtils.handleNetworkError(this, throwable).create()
            showAlertDialog()
        }
    }

    /**
     * Message variant: a technical_error titled dialog whose button does nothing; logged only when
     * message is non-null.
     */
    open fun handleTechnicalError(message: String?) {
        if (!isFinishing) {
            closeProgressDialog()
            closeAlertDialog()
            alertDialog =
                ErrorDialog.onErrorDialog(
                    this,
                    getString(R.string.technical_error),
                    message,
                    null
                ) { _, _ -> }
                    .create()
            showAlertDialog()
            if (message != null) {
                logCrashlyticsTechnicalError(QlcServiceTechnicalException(message))
            }
        }
    }

    /**
     * Like the message handleTechnicalError but titled business_error and never logged.
     */
    open fun handleBusinessError(message: String?) {
        if (!isFinishing) {
            closeProgressDialog()
            closeAlertDialog()
            alertDialog =
                ErrorDialog.onErrorDialog(
                    this,
                    getString(R.string.business_error),
                    message,
                    null
                ) { _, _ -> }
                    .create()
            showAlertDialog()
        }
    }

    /**
     * Free title and message; used by handleServiceResponseWarnings with the warning title.
     */
    open fun handleError(title: String, message: String) {
        if (!isFinishing) {
            closeProgressDialog()
            closeAlertDialog()
            alertDialog =
                ErrorDialog.onErrorDialog(this, title, message, null) { _, _ -> }.create()
            showAlertDialog()
        }
    }

    /**
     * Codes, then texts after a newline: codes "X" and texts "Y" give "X\nY"; texts alone give
     * "\nY"; a null response or empty parts show nothing.
     */
    open fun handleServiceResponseWarnings(cgdResponse: CgdResponse<*>?) {
        val errorCodeConcat: String? = cgdResponse?.getConcatenatedErrorCodes()
        val errorTextConcat = cgdResponse?.getConcatenatedErrorTexts()
        var errors = ""
        if (!errorCodeConcat.isNullOrEmpty()) {
            errors += errorCodeConcat
        }
        if (!errorTextConcat.isNullOrEmpty()) {
            errors += "\n$errorTextConcat"
        }
        if (errors.isNotEmpty()) {
            handleError(getString(R.string.warning), errors)
        }
    }

    /**
     * Like handleError(Response) but with shouldRemoveUserAccount true, so confirming the dialog
     * logs the user out.
     */
    open fun handleInitOrLogoutError(response: Response<*>?) {
        if (!isFinishing) {
            closeProgressDialog()
            closeAlertDialog()
            val apiError: APIError? = ErrorUtils.parseError(this, response)
            convertErrorToDialog(apiError, true, false)
            val cgdServiceFunctionalException: QlcServiceFunctionalException =
                QlcServiceFunctionalException.QlcCrashlyticsServiceErrorBuilder.fromApiError(
                    this,
                    apiError,
                    cgdAccountManager.userId
                )
            logCrashlyticsServiceError(cgdServiceFunctionalException)
        }
    }

    /**
     * Not cancelable, and both the dialog's own callback and OK run
     * disconnectAndStartInitActivity, so any dismissal leads to logout.
     */
    open fun handleInitOrLogoutTechnicalError(throwable: Throwable?) {
        if (!isFinishing) {
            closeProgressDialog()
            closeAlertDialog()
            val errorTechnical =
                ErrorDialog.onErrorDialog(
                    this,
                    getString(R.string.technical_error),
                    getString(R.string.error_during_web_service_call),
                    throwable?.message
                ) { _, _ -> disconnectAndStartInitActivity() }
            errorTechnical.setPositiveButton(
                getString(R.string.ok)
            ) { _, _ -> disconnectAndStartInitActivity() }
            errorTechnical.create()
            errorTechnical.setCancelable(false)
            alertDialog = errorTechnical.create()
            showAlertDialog()
            if (throwable != null) {
                logCrashlyticsTechnicalError(
                    QlcServiceTechnicalException(
                        throwable.message,
                        throwable
                    )
                )
            }
        }
    }

    /**
     * Network counterpart of the init/logout technical handler: a non-cancelable dialog that logs
     * out, with no logging.
     */
    open fun handleInitOrLogoutNetworkError(throwable: Throwable?) {
        if (!isFinishing) {
            closeAlertDialog()
            closeProgressDialog()
            val errorTechnical =
                ErrorDialog.onErrorDialog(
                    this,
                    getString(R.string.technical_error),
                    getString(R.string.network_error),
                    throwable?.toString()
                ) { _, _ -> disconnectAndStartInitActivity() }
            errorTechnical.create()
            errorTechnical.setCancelable(false)
            alertDialog = errorTechnical.create()
            showAlertDialog()
        }
    }

    /**
     * Precondition: apiError must be non-null unless it is the 401 case caught first; a null
     * apiError reaches the !! below and throws NullPointerException.
     */
    protected open fun convertErrorToDialog(
        apiError: APIError?,
        shouldRemoveUserAccount: Boolean,
        shouldRestartApplication: Boolean
    ) {
        // A 401 once the interceptor has ended the session (no account left): the refresh token expired.
        if (apiError?.status == 401 && cgdAccountManager.userAccount == null) return onRefreshTokenExpiration()
        // The first listener always logs out; the other two follow the flags through the two
        // helpers below.
        alertDialog = ErrorUtils.convertErrorToDialog(
            this,
            apiError!!,
            { _, _ -> disconnectAndStartInitActivity() },
            getDetailPositiveButtonClickListener(
                shouldRemoveUserAccount,
                shouldRestartApplication
            ),
            getPositiveButtonClickListener(
                shouldRemoveUserAccount,
                shouldRestartApplication
            )
        ).create()
        showAlertDialog()
    }

    /**
     * Account removal wins over restart: (true, true) logs out; (false, true) only relaunches;
     * (false, false) just closes the dialog.
     */
    private fun getDetailPositiveButtonClickListener(
        shouldRemoveUserAccount: Boolean,
        shouldRestartApplication: Boolean
    ): DialogInterface.OnClickListener {
        if (shouldRemoveUserAccount) {
            return DialogInterface.OnClickListener { _, _ -> disconnectAndStartInitActivity() }
        } else if (shouldRestartApplication) {
            return DialogInterface.OnClickListener { _, _ -> startInitActivity(false) }
        } else {
            return DialogInterface.OnClickListener { _, _ -> }
        }
    }

    /**
     * Same choice as the detail listener, so both buttons act alike for any pair of flags.
     */
    private fun getPositiveButtonClickListener(
        shouldRemoveUserAccount: Boolean,
        shouldRestartApplication: Boolean
    ): DialogInterface.OnClickListener {
        if (shouldRemoveUserAccount) {
            return DialogInterface.OnClickListener { _, _ -> disconnectAndStartInitActivity() }
        } else if (shouldRestartApplication) {
            return DialogInterface.OnClickListener { _, _ -> startInitActivity(false) }
        } else {
            return DialogInterface.OnClickListener { _, _ -> }
        }
    }

    private fun showAlertDialog() {
        alertDialog?.show()
    }

    open fun closeProgressDialog() {
        progressDialog?.dismiss()
    }

    open fun closeAlertDialog() {
        alertDialog?.dismiss()
    }

    /**
     * Both dialogs are dismissed so none outlives the visible window; nothing re-shows them on
     * resume.
     */
    override fun onPause() {
        super.onPause()
        Timber.d("%s -> onPause %s", "CGDLOG_", this.javaClass.toString())
        progressDialog?.dismiss()
        alertDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("%s -> onDestroy %s", "CGDLOG_", this.javaClass.toString())
        compositeDisposable.clear()
    }

    /**
     * Each factory binds one activity: the Disposable consumer shows the untitled progress dialog,
     * the Action closes it, and the Throwable consumer sends errors to handleTechnicalError.
     */
    companion object {
        const val DEBUG_TAG = "BaseAbstractActivity"

        fun getDefaultConsumerThrowable(activity: BaseAbstractActivity): Consumer<Throwable> =
            Consumer { throwable: Throwable -> activity.handleTechnicalError(throwable) }

        fun getDefaultAction(activity: BaseAbstractActivity): Action =
            Action { activity.closeProgressDialog() }

        fun getDefaultDisposableConsumer(activity: BaseAbstractActivity): Consumer<Disposable> =
            Consumer<Disposable> { activity.showProgressDialogWithoutTitle(null) }
    }
}
