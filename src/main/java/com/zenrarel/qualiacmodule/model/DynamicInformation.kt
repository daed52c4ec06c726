package com.zenrarel.qualiacmodule.model

/**
 * One line of a form shown in detail mode: its label (key) and value, and its kind:
 * 1 phone, 0 mail, -1 other.
 */
data class DynamicInformation(val keyValueObject: KeyValueObject, val type: Int)
