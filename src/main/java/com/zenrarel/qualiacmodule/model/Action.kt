package com.zenrarel.qualiacmodule.model

/**
 * An action offered on a list item (a menu item id); two actions with the same id are equal.
 */
data class Action(val itemId: Int)
