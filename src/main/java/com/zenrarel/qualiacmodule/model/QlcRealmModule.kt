package com.zenrarel.qualiacmodule.model

import io.realm.annotations.RealmModule

/**
 * The module's Realm classes, included by an app through its own Realm configuration.
 */
@RealmModule(
        classes = [QlcDecimalNumber::class,
            QlcLongNumber::class,
            QlcDocument::class],
        library = true)
class QlcRealmModule
