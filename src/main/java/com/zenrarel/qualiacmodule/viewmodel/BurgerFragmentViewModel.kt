/*
 * Holds the burger menu data: app label, user full name, initials, installed apps and the
 * navigation item list. The factory assembles the navigation list in a fixed order (caller
 * actions, a divider when there are actions, installed apps, a divider, a footer) and passes it to
 * the constructor. The init block reads the user fields from the account manager once and queries
 * the installed apps, so the values stay fixed for the ViewModel's lifetime. Creating through the
 * factory queries the installed apps twice, once in create and once in init.
 */
package com.zenrarel.qualiacmodule.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenrarel.qualiacmodule.model.QlcApp
import com.zenrarel.qualiacmodule.model.QlcNavigationAction
import com.zenrarel.qualiacmodule.model.ui.QlcNavigationItemViewModel
import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager
import com.zenrarel.qualiacmodule.utils.BurgerMenuUtils
import com.zenrarel.qualiacmodule.utils.ui.AvatarManager

/**
 * burgerItems may be null; navigationActions turns that into an empty list.
 */
class BurgerFragmentViewModel(
    application: Application,
    private var burgerItems: List<QlcNavigationItemViewModel>?,
    val accountManager: CgdAccountManager
) :
    AndroidViewModel(application) {

    private var mApplicationList: List<QlcApp>? = null
    private var mAppName = ""
    private var mUsername = ""
    private var mInitials = ""

    init {
        mAppName =
            application.getString(application.applicationInfo.labelRes)
        mUsername = accountManager.printUserFullName()
        // Initials come from the separate first and last names, while mUsername uses the account
        // manager's printed full name.
        mInitials = AvatarManager.getInitials(
            accountManager.getUserFirstName(),
            accountManager.getUserLastName()
        )
        val packageManager = application.applicationContext.packageManager
        val applicationPackageName = application.applicationInfo.packageName
        mApplicationList =
            BurgerMenuUtils.createInstalledAppsList(packageManager, applicationPackageName)
    }

    /**
     * Returns an empty list instead of null when no app list was built.
     */
    val applicationList: List<QlcApp>
        get() = mApplicationList ?: ArrayList()

    val navigationActions: List<QlcNavigationItemViewModel>
        get() = burgerItems ?: ArrayList()

    val appName: String
        get() = mAppName

    val userName: String
        get() = mUsername

    val initials: String
        get() = mInitials

    class BurgerFragmentViewModelFactory(
        private val mApplication: Application,
        private val mNavigationActionsList: List<QlcNavigationAction>?,
        private val accountManager: CgdAccountManager
    ) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Builds and returns a BurgerFragmentViewModel whatever modelClass asks for; the unchecked
         * cast matches only when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val packageManager = mApplication.applicationContext.packageManager
            val applicationPackageName = mApplication.applicationInfo.packageName
            val applicationList =
                BurgerMenuUtils.createInstalledAppsList(packageManager, applicationPackageName)
            val navigationItems = ArrayList<QlcNavigationItemViewModel>()
            // A null action list adds nothing; an empty one also adds no divider.
            if (mNavigationActionsList != null) {
                for (navigationAction in mNavigationActionsList) {
                    navigationItems.add(
                        QlcNavigationItemViewModel.getNavigationActionInstance(
                            navigationAction
                        )
                    )
                }
                if (mNavigationActionsList.isNotEmpty()) navigationItems.add(QlcNavigationItemViewModel.getDividerInstance())
            }
            // Only the first app gets true for the flag. For example, 2 actions and 3 apps give:
            // action, action, divider, app(true), app, app, divider, footer, which is 8 items.
            for ((index, app) in applicationList.withIndex()) {
                navigationItems.add(
                    QlcNavigationItemViewModel.getAppInstance(
                        app,
                        index == 0
                    )
                )
            }
            // The closing divider and footer are added even when there are no actions and no apps.
            navigationItems.add(QlcNavigationItemViewModel.getDividerInstance())
            navigationItems.add(QlcNavigationItemViewModel.getFooterInstance())
            return BurgerFragmentViewModel(
                mApplication,
                navigationItems,
                accountManager
            ) as T
        }
    }
}
