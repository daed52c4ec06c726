package com.zenrarel.qualiacmodule.model

/**
 * Another app of the suite installed on the device, launched through its package's launch intent.
 */
data class QlcApp(val packageName: String, val name: String)
