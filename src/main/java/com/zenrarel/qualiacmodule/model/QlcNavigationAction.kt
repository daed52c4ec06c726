package com.zenrarel.qualiacmodule.model

/**
 * An entry that an activity lists at the top of its burger menu (getNavigationActions). Selecting
 * it calls onNavigationActionSelected with actionId.
 */
class QlcNavigationAction(val actionId: Int, val title: String)
