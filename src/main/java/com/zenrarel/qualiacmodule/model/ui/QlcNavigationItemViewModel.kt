package com.zenrarel.qualiacmodule.model.ui

import com.zenrarel.qualiacmodule.model.QlcApp
import com.zenrarel.qualiacmodule.model.QlcNavigationAction

/**
 * One row of the burger menu: a navigation action of the screen, a divider, another installed
 * application (isFirstApp marks the first one, which opens their section) or the footer.
 */
class QlcNavigationItemViewModel private constructor(
    val type: Int,
    val navigationAction: QlcNavigationAction? = null,
    val app: QlcApp? = null,
    val isFirstApp: Boolean = false
) {

    companion object {
        const val TYPE_NAVIGATION_ACTION = 0
        const val TYPE_DIVIDER = 1
        const val TYPE_APP = 2
        const val TYPE_FOOTER = 3

        fun getNavigationActionInstance(navigationAction: QlcNavigationAction) =
            QlcNavigationItemViewModel(TYPE_NAVIGATION_ACTION, navigationAction = navigationAction)

        fun getDividerInstance() = QlcNavigationItemViewModel(TYPE_DIVIDER)

        fun getAppInstance(app: QlcApp, isFirst: Boolean) =
            QlcNavigationItemViewModel(TYPE_APP, app = app, isFirstApp = isFirst)

        fun getFooterInstance() = QlcNavigationItemViewModel(TYPE_FOOTER)
    }
}
