package com.zenrarel.sir.departmentallocations.activities

import com.zenrarel.qualiacmodule.activity.BaseAbstractActivity

/**
 * Base of the article creation screen: the shared activity frame (toolbar, progress and error
 * dialogs), with the toolbar, build type, API key and crash logging supplied by the subclass.
 */
abstract class QlcAppCompatActivity : BaseAbstractActivity()
